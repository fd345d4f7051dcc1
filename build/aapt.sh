#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes R and the resource apk with aapt.
# Usage: aapt.sh <folder of the AAR files> <Maven target folder>
set -euo pipefail
aars=$1
target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
gen=$target/generated-sources/r
assets=$target/assets
mkdir -p "$classes" "$gen" "$assets" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$aars"/*.aar; do
    d=${aar%.aar}/
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ -d "$d"res ]; then res+=(-S "$d"res); fi
    if [ -d "$d"assets ]; then cp -r "$d"assets/. "$assets/"; fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=edu.garvenex.tfm.josepverge.fiftyapp
PROPS
