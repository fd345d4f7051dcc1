/*
 * Contract for habit records: id, owner id, timestamp, tancat flag, factor risc.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import java.util.Date;

public interface RegHab {
    long getId();
    long getIdUsuari();

    // Atributs a onTime tuples
    Date getDataHora();
    boolean isTancat();
    int getFactorRisc();
}
