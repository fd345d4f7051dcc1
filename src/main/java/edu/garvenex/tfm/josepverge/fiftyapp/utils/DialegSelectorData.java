package edu.garvenex.tfm.josepverge.fiftyapp.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Diàleg per escollir una data. Rep la data inicial a l'argument "data" (mil·lisegons) i
 * passa la data escollida al listener.
 */
public class DialegSelectorData extends DialogFragment {

    private DatePickerDialog.OnDateSetListener listener;

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Data inicial del selector
        Calendar calendari = Calendar.getInstance();
        calendari.setTimeInMillis(getArguments().getLong("data"));

        return new DatePickerDialog(getActivity(), listener,
                calendari.get(Calendar.YEAR),
                calendari.get(Calendar.MONTH),
                calendari.get(Calendar.DAY_OF_MONTH));
    }
}
