package edu.garvenex.tfm.josepverge.fiftyapp.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Diàleg per escollir una hora. Rep l'hora inicial a l'argument "hora" (mil·lisegons) i
 * passa l'hora escollida al listener.
 */
public class DialegSelectorHora extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener listener;

    public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Hora inicial del selector, en format de 24 hores
        Calendar calendari = Calendar.getInstance();
        calendari.setTimeInMillis(getArguments().getLong("hora"));

        return new TimePickerDialog(getActivity(), listener,
                calendari.get(Calendar.HOUR_OF_DAY),
                calendari.get(Calendar.MINUTE), true);
    }
}
