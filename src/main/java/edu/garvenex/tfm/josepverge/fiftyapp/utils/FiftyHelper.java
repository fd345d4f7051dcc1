package edu.garvenex.tfm.josepverge.fiftyapp.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Classe per ajudar en diferents processaments de l'app.
 */
public class FiftyHelper implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * These are the fields the pickers write back to. canviarData and canviarHora set them before
     * showing the dialog, so one helper serves one pending date field and one pending time field
     * at a time.
     */
    private TextInputEditText pTietData, pTietHora;

    /**
     * Darrer valor calculat en format text.
     */
    public String sValor;

    /**
     * Calcula el valor segons l'operació.
     *
     * @param in        Valor d'entrada.
     * @param decimals  Número de decimals
     * @param operacio  Indica l'operació.
     * @param valIncDec Valor a incrementar o decrementar.
     */
    public String calculateValueToString(String in, int decimals, String operacio, float valIncDec) {
        // A comma is read as the decimal point, so a value this method printed in a comma locale
        // can be passed back in; empty input throws NumberFormatException. Any operacio other
        // than the two cases below leaves the value as it is and only reformats it.
        float valor = Float.parseFloat(in.replace(",", "."));
        switch (operacio) {
            case "incrementa":
                valor += valIncDec;
                break;
            case "decrementa":
                valor -= valIncDec;
                break;
        }
        // The value is printed with exactly the given decimals, rounds half-even and uses the
        // default locale's separator. It prints no leading zero below one, so 0.5 with two
        // decimals gives ".50". The result also replaces sValor.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        decimalFormat.setMinimumFractionDigits(decimals);
        decimalFormat.setMaximumFractionDigits(decimals);
        sValor = decimalFormat.format(valor);

        return sValor;
    }

    /**
     * Calcula el IMC segons el pes i l'alçada.
     *
     * @param enterPes  Part entera del pes
     * @param fraccioPes Part decimal del pes
     * @param enterAlt   Part entera de l'alçada
     * @param fraccioAlt  Part decimal de l'alçada
     */
    public String calculaImcToString(String enterPes, String fraccioPes, String enterAlt, String fraccioAlt) {
        float pes = pesToFloat(enterPes,fraccioPes);
        float alt = altToFloat(enterAlt,fraccioAlt);
        float imc;
        // A zero height gives infinity, not an exception. Example: pes 70.0 and alt 1.75 give 70 /
        // 3.0625 = 22.857, shown as 22.86 or 22,86 depending on locale.
        imc = pes / (alt*alt);
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        sValor = decimalFormat.format(imc);

        return sValor;
    }

    /**
     * Junta la part entera i decimal del pes i torna el valor.
     *
     * @param enterPes  Part entera del pes
     * @param fraccioPes Part decimal del pes
     * @return Pes en format <b>float<b/>
     */
    public Float pesToFloat(String enterPes, String fraccioPes){
        // The fraction is read as the literal digits after the point, so "70" and "05" give 70.05,
        // not 70.5. An empty fraction still parses ("70." is 70.0), but both parts empty throws.
        return Float.parseFloat(enterPes+"."+fraccioPes);
    }

    /**
     * Junta la part entera i decimal de la alçada i torna el valor.
     *
     * @param enterAlt   Part entera de l'alçada
     * @param fraccioAlt  Part decimal de l'alçada
     * @return Alçada en format <b>float<b/>
     */
    public Float altToFloat(String enterAlt, String fraccioAlt){
        return Float.parseFloat(enterAlt +"."+ fraccioAlt);
    }

    /**
     * Converteix el IMC en text a valor numèric.
     *
     * @param imc IMC
     * @return IMC en format <b>float<b/>
     */
    public Float imcToFloat(String imc){
        // This undoes the comma that DecimalFormat prints in comma locales.
        return Float.parseFloat(imc.replace(",", "."));
    }

    /**
     * Mostra el selector de data per canviar la data del camp.
     *
     * @param ara Data per defecte si el camp no té una data vàlida
     * @param tietData TextInputEditText per mostrar la data
     * @param fm FragmentManager
     */
    public void canviarData(long ara, TextInputEditText tietData, FragmentManager fm){
        pTietData = tietData;
        long dataActual = ara;

        DialegSelectorData dialeg = new DialegSelectorData();
        dialeg.setOnDateSetListener(this);
        Bundle args = new Bundle();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // An empty or unparseable field is caught here, and ara stays as the picker's start
            // date.
            Date data = sdf.parse(tietData.getText().toString());
            dataActual = data.getTime();
        }  catch (ParseException e) {
            e.printStackTrace();
        }
        args.putLong("data", dataActual);
        dialeg.setArguments(args);
        dialeg.show(fm, "selectorData");
    }

    /**
     * Mostra el selector d'hora per canviar la hora del camp.
     *
     * @param ara Hora per defecte si el camp no té una hora vàlida
     * @param tietHora TextInputEditText per mostrar la hora
     * @param fm FragmentManager
     */
    public void canviarHora(long ara, TextInputEditText tietHora, FragmentManager fm){
        pTietHora = tietHora;
        long horaActual = ara;

        DialegSelectorHora dialeg = new DialegSelectorHora();
        dialeg.setOnTimeSetListener(this);
        Bundle args = new Bundle();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Parsing HH:mm alone gives a time on the epoch day in the default zone. Only the time
            // of day in horaActual means anything, whereas ara is a full timestamp.
            Date data = sdf.parse(tietHora.getText().toString());
            horaActual = data.getTime();
        }  catch (ParseException e) {
            e.printStackTrace();
        }
        args.putLong("hora",horaActual);
        dialeg.setArguments(args);
        dialeg.show(fm, "selectorHora");
    }

    /**
     * Canvia la visivilitat del teclat.
     *
     * @param activity Activity actual.
     * @param action accio a realitzar, <b>SHOW<b/> per mostrar el teclat, <b>HIDE<b/> per amagar-lo.
     */
    public void toggleSoftKeyboard(Activity activity, FiftyHelper.visible action) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (action){
            case HIDE:
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                break;
            case SHOW:
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker,int any, int mes, int dia) {
        // mes is zero-based like Calendar.MONTH, so it goes in without adjustment. The time fields
        // keep the current clock, but only the date is written to the field.
        long ara = System.currentTimeMillis();

        Calendar calendari = Calendar.getInstance();
        calendari.setTimeInMillis(ara);
        calendari.set(Calendar.YEAR, any);
        calendari.set(Calendar.MONTH, mes);
        calendari.set(Calendar.DAY_OF_MONTH, dia);
        ara = calendari.getTimeInMillis();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        pTietData.setText(dateFormat.format(new Date(ara)));
    }

    @Override
    public void onTimeSet(TimePicker view, int hora, int minut) {
        //Capturem tots els valors necessaris per obtenir y mostrar un format de data
        long ara = System.currentTimeMillis();
        // Starting from now keeps today's date, and only hour and minute come from the picker. The
        // HH:mm output drops seconds.
        Calendar calendari = Calendar.getInstance();
        calendari.setTimeInMillis(ara);
        calendari.set(Calendar.HOUR_OF_DAY,hora);
        calendari.set(Calendar.MINUTE, minut);
        ara = calendari.getTimeInMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        pTietHora.setText(sdf.format(new Date(ara)));
    }

    public enum visible {
        HIDE, SHOW
    }
}
