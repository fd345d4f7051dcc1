/*
 * Shows a single block of text under a toolbar in portrait mode. The string comes from
 * textPantalla, so a subclass can change only the text, and the Up button finishes the activity
 * with a slide animation.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.R;

/**
 * Activity que mostra la informació de l'aplicació.
 */
public class InfoFiftyActivity extends AppCompatActivity {

    /**
     * Text que mostra la pantalla.
     */
    protected int textPantalla() {
        // Default text; a subclass overrides this method to reuse the whole screen with another
        // string resource.
        return R.string.info_fifty_text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquejar l'orientació de la pantalla
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before the findViewById calls below, which find nothing until the layout is
        // set.
        setContentView(R.layout.activity_info_fifty);

        ((TextView) findViewById(R.id.tv_info_fifty)).setText(textPantalla());

        Toolbar toolbar = findViewById(R.id.detail_tb_info_fifty);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called right after finish, so the closing uses these animations instead of the
            // default ones.
            overridePendingTransition(R.anim.right_out, R.anim.right_in);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
