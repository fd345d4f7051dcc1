package edu.garvenex.tfm.josepverge.fiftyapp.ui.adapters;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.FiftyHomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Els BindingAdapters serveixen per poder manipular elements de la UI usant DataBinding com
 * si es tractés d'un BindingAdapter nadiu del framework d'Android
 */
public class BindingAdapters {


    /**
     * BiningAdapter per convertir el Boolean a visibleGone per el XML
     */
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * BindingAdapter per canviar el recurs de la icona segons el tipus de factor de risc
     *
     * @param view
     * @param factor
     */
    @BindingAdapter("tipusHabitIcon")
    public static void loadIcona (ImageView view, int factor) {
        // factor is 1-based, so 1 maps to FACTORS_RISC[0]. A 0, or a value above the array length,
        // throws ArrayIndexOutOfBoundsException.
        int recurs = FiftyHomeActivity.FACTORS_RISC[factor-1].getIcona();
        view.setImageResource(recurs);
    }

    /**
     * BindingAdapter per canviar la descripció segons el factor de risc seleccionat
     *
     * @param view
     * @param factor
     */
    @BindingAdapter("tipusHabitDesc")
    public static void loadTipusHabitDesc(TextView view, int factor) {
            // Same 1-based indexing as loadIcona.
            int recurs = FiftyHomeActivity.FACTORS_RISC[factor-1].getDescripcio();
            view.setText(recurs);
    }

    /**
     * BindingAdapter per canviar el risc segons el factor de risc seleccionat
     *
     * @param view
     * @param factor
     */
    @BindingAdapter("tipusHabitRisc")
    public static void loadTipusHabitRisc(TextView view, int factor) {
        // Same 1-based indexing as loadIcona.
        int recurs = FiftyHomeActivity.FACTORS_RISC[factor-1].getRisc();
        view.setText(recurs);
    }

    /**
     * BindingAdapter per canviar el format de la data
     *
     * @param view
     * @param data
     */
    @BindingAdapter("dataHoraHabit")
    public static void formatDataHora(TextView view, Date data) {
        //Formatejar la data
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy   HH:mm", Locale.getDefault());
        // A null date leaves whatever text the view already had.
        if(data != null) {
            String sDataHora = dateFormat.format(data);
            view.setText(sDataHora);
        }
    }

    /**
     * BindingAdapter per canviar el format de la data
     *
     * @param view
     * @param data
     */
    @BindingAdapter("dataCurta")
    public static void formatDataCurta(TextView view, Date data) {
        //Formatejar la data
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // A null date leaves whatever text the view already had.
        if(data != null) {
            String sData = dateFormat.format(data);
            view.setText(sData);
        }
    }

    /**
     * BindingAdapter per canviar la la visualització del temps d'un intèrval
     *
     * @param view
     * @param temps
     */
    @BindingAdapter("tempsEnMinuts")
    public static void tempsEnMinuts(TextView view, int temps) {
        // For example, 45 becomes "45'".
        String minuts = Integer.toString(temps) + "\'";
        view.setText(minuts);
    }

    /**
     * BindingAdapter per canviar la la visualització dels decimals d'un float
     *
     * @param view
     * @param numero
     */
    @BindingAdapter("floatDosDecimals")
    public static void formatFloat(TextView view, float numero) {
        // Uses the device locale, so 3.14159 shows as "3.14" or "3,14" depending on the decimal
        // separator.
        String numDosDecimals = String.format(Locale.getDefault(), "%.2f", numero);
        view.setText(numDosDecimals);
    }

    /**
     * BindingAdapter per canviar el color segons el consum de cigarretes
     *
     * @param view
     * @param consum
     */
    @BindingAdapter("tipusCorTabac")
    public static void loadCorTabac(ImageView view, int consum) {
        int recurs;
        // Values 1 to 3 each get their own heart. Any other value, including 0 or a negative, gets
        // the fourth image.
        switch (consum) {
            case 1:
                recurs = R.drawable.img_cor_1_rosat;
                break;
            case 2:
                recurs = R.drawable.img_cor_2_vermell;
                break;
            case 3:
                recurs = R.drawable.img_cor_3_gris;
                break;
            default:
                recurs = R.drawable.img_cor_4_negre;
                break;
        }
        view.setImageResource(recurs);
    }

    /**
     * BindingAdapter per marcar el RadioButton del sexe per defecte
     *
     * @param view
     * @param sexe
     */
    @BindingAdapter("checkRadioButton")
    public static void setRadioButtonSexe(RadioGroup view, int sexe) {
        // get the radio button by sexe
        int recursRadioButton = 0; // default
        // Codes 1, 2 and 3 are the same ones onSaveMenuTap in UsuariActivity writes.
        switch (sexe) {
            case 1:
                recursRadioButton = R.id.rb_user_home;
                break;
            case 2:
                recursRadioButton = R.id.rb_user_dona;
                break;
            case 3:
                recursRadioButton = R.id.rb_user_no_sexe;
                break;
        }
        // Any other code leaves the group's current selection as it is.
        if(recursRadioButton != 0) {
            view.check(recursRadioButton);
        }
    }

    /**
     * Per defecte, mes 0 = Desembre
     *
     * @param view
     * @param mes
     */
    @BindingAdapter("mesEnLletres")
    public static void monthToString(TextView view, int mes) {
            Calendar c1 = Calendar.getInstance();
            // Primer dia del mes, perquè el canvi de mes no salti al mes següent
            c1.set(Calendar.DAY_OF_MONTH, 1);
            // mes is 1-based: 1 gives January and 12 gives December. Calendar is lenient, so 0
            // becomes month -1 and rolls back to December of the previous year.
            c1.set(Calendar.MONTH, mes-1);
            // The month name comes out in the device language, for example "March" in English.
            String mesText = new SimpleDateFormat("MMMM", Locale.getDefault()).format(c1.getTime());
            view.setText(mesText);
    }

    /**
     * BindingAdapter per canviar la icona segons el nivell de satisfacció
     *
     * @param view
     * @param satisfaccio
     */
    @BindingAdapter("smiley")
    public static void loadSmiley(ImageView view, int satisfaccio) {
        int recurs;
        // 1 is good and 2 is bad; any other level shows the neutral face.
        switch (satisfaccio) {
            case 1:
                recurs = R.drawable.ic_smiley_good_verd;
                break;
            case 2:
                recurs = R.drawable.ic_smiley_bad_vermell;
                break;
            default:
                recurs = R.drawable.ic_smiley_neutre_gris;
        }
        view.setImageResource(recurs);
    }

}
