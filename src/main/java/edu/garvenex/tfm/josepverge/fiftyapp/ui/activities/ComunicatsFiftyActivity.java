package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import edu.garvenex.tfm.josepverge.fiftyapp.R;

/**
 * Activity que mostra els avisos i comunicats de Fifty, amb la mateixa pantalla que la informació.
 */
public class ComunicatsFiftyActivity extends InfoFiftyActivity {

    @Override
    protected int textPantalla() {
        return R.string.comunicats_fifty_text;
    }
}
