package edu.garvenex.tfm.josepverge.fiftyapp.utils;

import edu.garvenex.tfm.josepverge.fiftyapp.R;

/**
 * Enumerat que recull tots els factors de risc.
 */
public enum FactorRisc {
    /**
     * Each new record stores tipus through setFactorRisc, so the codes 1 to 5 must stay unique and
     * unchanged. The view models use getTipus and not ordinal, so reordering the constants is
     * harmless.
     */
    ACTIVITAT(1, R.string.factor_activitat, R.string.risc_activitat,
            R.drawable.ic_fifty_sedentarisme, R.drawable.ic_fifty_activ_fisica),
    ALIMENTACIO(2, R.string.factor_alimentacio, R.string.risc_alimentacio,
            R.drawable.ic_fifty_alimenta, R.drawable.ic_fifty_medium_apple),
    TABAQUISME(3, R.string.factor_tabac, R.string.risc_tabac,
            R.drawable.ic_fifty_tabaquisme, R.drawable.ic_fifty_cendrer),
    SOBREPES(4, R.string.factor_sobrepes, R.string.risc_sobrepes,
            R.drawable.ic_fifty_sobrepes, R.drawable.ic_fifty_bascula),
    TENSIO(5, R.string.factor_tensio, R.string.risc_tensio,
            R.drawable.ic_fifty_tensio_arterial, R.drawable.ic_fifty_mesura_tensio);

    private final int tipus;
    private final int descripcio;
    private final int risc;
    private final int icona;
    private final int icona_nou_reg;

    /**
     * Arguments go in this order: type code, description string, risk string, icon, new-record
     * icon. Every argument but the first is a resource id.
     */
    FactorRisc(int pTipus, int pDescripcio, int pRisc,int pIcona,int pIconaNouReg) {
        tipus = pTipus;
        descripcio = pDescripcio;
        risc = pRisc;
        icona = pIcona;
        icona_nou_reg = pIconaNouReg;
    }

    /**
     * Retorna el tipus de factor de risc.
     *
     * @return tipus de factor de risc.
     */
    public int getTipus() {
        return tipus;
    }

    /**
     * Retorna la descripció del factor de risc.
     *
     * @return identificador del recurs <b>String</b> amb la descripcio.
     */
    public int getDescripcio() {
        return descripcio;
    }

    /**
     * Retorna el risc que suposa el factor de risc pel pacient.
     *
     * @return identificador del recurs <b>String</b> amb el risc.
     */
    public int getRisc() {
        return risc;
    }

    /**
     * Retorna la imatge associada al factor de risc.
     *
     * @return identificador de la imatge del factor de risc.
     */
    public int getIcona() {
        return icona;
    }

    /**
     * Retorna la imatge associada al factor de risc en el cas de crear un nou registre.
     *
     * @return identificador de la imatge del nou registre.
     */
    public int getIcona_nou_reg() {
        return icona_nou_reg;
    }
}
