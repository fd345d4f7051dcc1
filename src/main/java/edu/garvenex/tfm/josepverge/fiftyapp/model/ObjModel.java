/*
 * Read-only contract for an objective: id, owner id, description, nivell satisfaccio, timestamp,
 * type.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.model;

import java.util.Date;

public interface ObjModel {
    long getId();
    long getIdUsuari();
    String getDescObjectiu();
    int getNivellSatisfaccio();
    Date getDataHora();
    int getTipusObjectiu();
}
