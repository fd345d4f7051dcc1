/*
 * Gives each data binding variable a fixed int id, counting from 0 with _all first;
 * DataBinderMapperImpl.InnerBrLookup lists the names in the same order, so each id indexes its own
 * name.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

public class BR {
  public static final int _all = 0;
  public static final int callback = 1;
  public static final int isLoading = 2;
  public static final int objGlobal = 3;
  public static final int objMensual = 4;
  public static final int regActivitat = 5;
  public static final int regAlimentacio = 6;
  public static final int regHab = 7;
  public static final int regSobrepes = 8;
  public static final int regTabaquisme = 9;
  public static final int regTensio = 10;
  public static final int tipusActivitat = 11;
  public static final int usuari = 12;
  public static final int usuariViewModel = 13;
}
