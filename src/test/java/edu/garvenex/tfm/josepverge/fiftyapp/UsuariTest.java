/*
 * Drives the user profile activity under Robolectric against a seeded database: it checks the
 * stored user shown on opening, edits and saves through the toolbar menu, and cancels an edit.
 * obrir opens the screen and waits for the name to load, menu presses a toolbar item as a user
 * would, and usuariDesat reads back the stored user. Together they let each test compare what the
 * screen shows with what is on disk.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.UsuariActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: la fitxa d'usuari mostra l'usuari desat, s'edita, es desa i es cancel·la. */
@RunWith(RobolectricTestRunner.class)
public class UsuariTest extends FiftyTestBase {

    /**
     * Waits until the name field is filled, because the stored user may reach the form after setup
     * returns.
     */
    private UsuariActivity obrir(Intent intent) {
        UsuariActivity activity = Robolectric.buildActivity(UsuariActivity.class, intent).setup().get();
        waitFor("el nom a la fitxa", () -> text(activity, R.id.input_user_nom).length() > 0);
        return activity;
    }

    private static String text(UsuariActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Prem un botó del menú de la toolbar, com ho fa l'usuari. */
    private static void menu(UsuariActivity activity, int id) {
        // Runs the queued main-looper work first, so that anything posted during setup, such as
        // menu changes, settles before the item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.detail_tb_profile_usuari);
        // A failure here means the item is hidden in the current mode, so a user could not have
        // pressed it.
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        assertTrue(activity.onOptionsItemSelected(toolbar.getMenu().findItem(id)));
    }

    private Usuari usuariDesat(FiftyAppDatabase db) {
        return onDisk(() -> db.usuariDao().getUsuariByDefault());
    }

    @Test
    public void showsStoredUserEditsAndSaves() {
        FiftyAppDatabase db = seededDatabase();
        UsuariActivity activity = obrir(new Intent(app(), UsuariActivity.class));

        assertEquals(app().getString(R.string.user_name), text(activity, R.id.input_user_nom));
        // Una sola fitxa a la pantalla: la que l'activity llegeix en desar
        ArrayList<View> camps = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(camps,
                app().getString(R.string.user_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, camps.size());
        assertEquals(app().getString(R.string.user_mail), text(activity, R.id.input_user_mail));
        assertEquals("123 456 789", text(activity, R.id.input_user_phone));
        assertEquals("15/12/1974", text(activity, R.id.input_user_neix));
        RadioGroup sexe = activity.findViewById(R.id.rg_user_sexe);
        assertEquals(R.id.rb_user_home, sexe.getCheckedRadioButtonId());
        // Bloquejat fins que es prem Editar
        assertFalse(activity.findViewById(R.id.input_user_nom).isFocusable());

        menu(activity, R.id.action_edit);
        assertTrue(activity.findViewById(R.id.input_user_nom).isFocusable());
        ((TextView) activity.findViewById(R.id.input_user_nom)).setText("Josep Proves");
        // Choosing the rb_user_dona option is what makes the stored sex 2 in the check below; the
        // form opens with rb_user_home selected.
        activity.findViewById(R.id.rb_user_dona).performClick();
        menu(activity, R.id.action_done);

        // The save is polled on disk rather than asserted once; the later checks show that the
        // fields left unedited keep their stored values.
        waitFor("el nom desat", () -> "Josep Proves".equals(usuariDesat(db).getNomCognoms()));
        Usuari usuari = usuariDesat(db);
        assertEquals(2, usuari.getSexe());
        assertEquals(app().getString(R.string.user_mail), usuari.getMail());
        assertEquals("123 456 789", usuari.getTelefon());
        assertEquals("15/12/1974",
                new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(usuari.getDataNaixement()));
        // The save ends by showing this toast and by locking the form again.
        assertEquals("Registre desat", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.input_user_nom).isFocusable());
    }

    @Test
    public void cancelRestartsWithStoredValues() {
        FiftyAppDatabase db = seededDatabase();
        UsuariActivity activity = obrir(new Intent(app(), UsuariActivity.class));

        // Fora d'edició la data no obre el selector; en edició sí.
        activity.findViewById(R.id.input_user_neix).performClick();
        // The tag selectorData names the date picker fragment; while the form is locked, clicking
        // the date adds none.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("selectorData"));
        menu(activity, R.id.action_edit);
        activity.findViewById(R.id.input_user_neix).performClick();
        // Fragment transactions are committed asynchronously, so they are run here before the
        // lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("selectorData"));

        ((TextView) activity.findViewById(R.id.input_user_nom)).setText("Descartat");
        menu(activity, R.id.action_cancel);

        // Cancel finishes this activity and starts a new one; opening that recorded intent shows
        // the stored name again.
        assertTrue(activity.isFinishing());
        Intent reinici = shadowOf(activity).getNextStartedActivity();
        UsuariActivity nova = obrir(reinici);
        assertEquals(app().getString(R.string.user_name), text(nova, R.id.input_user_nom));
        // The typed text Descartat was never written, so the stored name is still the seeded one.
        assertEquals(app().getString(R.string.user_name), usuariDesat(db).getNomCognoms());
    }
}
