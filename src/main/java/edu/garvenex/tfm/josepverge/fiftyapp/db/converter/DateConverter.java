package edu.garvenex.tfm.josepverge.fiftyapp.db.converter;

import android.arch.persistence.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        // Stored as INTEGER milliseconds since the epoch; null is kept as null in both directions.
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }


    /**
     * Create a Date object with the given string date "gg/mm/aaaa hh:mm" of java.text.SimpleDateFormat("dd/MM/yyyy HH:mm")
     *
     * @param sDataHora date String to convert
     * @return Date with the date and hour to the current timezone (included in the Date information)
     */
    public static Date toDateFromString(String sDataHora) {
        // Formats like this are built per call because SimpleDateFormat is not thread-safe, and
        // parsing uses the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        Date dataHora = null;
        try {
            // A ParseException is only printed, so callers get null for a string that fails to
            // parse.
            dataHora = dateFormat.parse(sDataHora);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dataHora;
    }

    /**
     * An unrecognised tipus yields an empty list; month names follow the default locale.
     */
    public static List<String> mesosAny(String tipus) {
        Calendar c1 = Calendar.getInstance(); // today

        List<String> items = new ArrayList<>(12); // up to 12 items

        if (tipus.equalsIgnoreCase("mesos")) {
            // 12 mesos de l'any
            String itemText;
            // dia 1 perquè els mesos curts no saltin al mes següent
            c1.set(Calendar.DAY_OF_MONTH, 1);
            for (int i=0; i<12; i++) {
                c1.set(Calendar.MONTH, i);
                itemText = new SimpleDateFormat("MMMM", Locale.getDefault()).format(c1.getTime());
                items.add(itemText);
            }

        } else if (tipus.equalsIgnoreCase("anys")) {
            // l'any anterior, l'actual i el següent
            int anyActual = c1.get(Calendar.YEAR) - 1;
            // If the current year is Y, the result is Y-1, Y and Y+1 as strings.
            for (int i=1; i<=3; i++) {
                items.add(Integer.toString(anyActual));
                anyActual++;
            }
        }
        return items;
    }
}
