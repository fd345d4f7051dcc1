/*
 * Stand-in for the Ionicons icon font of the Iconics library, which no registry serves here.
 * It holds only the icon the app uses (the drawer's activity-types item) and draws it as a plain
 * solid circle in the system's default typeface.
 */
package com.mikepenz.ionicons_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class Ionicons implements ITypeface {

    private static HashMap<String, Character> mChars;

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (mChars == null) {
            mChars = new HashMap<>();
            for (Icon icon : Icon.values()) {
                mChars.put(icon.name(), icon.character);
            }
        }
        return mChars;
    }

    @Override
    public String getMappingPrefix() {
        return "ion";
    }

    @Override
    public String getFontName() {
        return "Ionicons";
    }

    @Override
    public String getVersion() {
        return "0";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        // Returns the system default typeface, unlike the Iconics Ionicons font, which loads its
        // own icon font, so icons here draw as plain text glyphs.
        return Typeface.DEFAULT;
    }

    public enum Icon implements IIcon {
        /**
         * Only one icon exists here, unlike the full Ionicons set.
         */
        ion_ios_body('\u25CF');

        char character;

        Icon(char character) {
            this.character = character;
        }

        public String getFormattedName() {
            return "{" + name() + "}";
        }

        public char getCharacter() {
            return character;
        }

        public String getName() {
            return name();
        }

        private static ITypeface typeface;

        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new Ionicons();
            }
            return typeface;
        }
    }
}
