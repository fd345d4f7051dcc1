/*
 * Drives the settings screens for activity types, global goals and monthly goals through their
 * real dialogs, lists and swipe actions, then checks the result both on screen and with SQL
 * against the database. Each test gets a freshly seeded database in obreBaseDades, builds an
 * activity with Robolectric and waits until its RecyclerView shows the expected rows. Dialog
 * buttons are pressed and the main looper is drained, so toasts and replacement dialogs exist
 * before the assertions. Some tests use holdDisk to delay database work, so that they can check
 * that clicks and swipes are still saved when the disk answers late.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.SwipeControllerActions;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.ObjectiuGlobalActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.ObjectiuMensualActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.TipusActivitatActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuGlobalViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.ObjectiuMensualViewModel;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paràmetres: tipus d'activitat, objectius globals i objectius mensuals, a través dels seus
 * diàlegs i llistes.
 */
@RunWith(RobolectricTestRunner.class)
public class ParametresTest extends FiftyTestBase {

    /**
     * Reassigned before every test and read by num, and by the direct SQL inserts, so every query
     * sees the same seeded data the screens use.
     */
    private FiftyAppDatabase db;

    @Before
    public void obrirBaseDades() {
        db = seededDatabase();
    }

    // --- Tipus d'activitat ---

    @Test
    public void nouTipusActivitatDemanaTextIEsDesaAmbMajuscula() {
        TipusActivitatActivity act = Robolectric.buildActivity(TipusActivitatActivity.class).setup().get();
        RecyclerView llista = llista(act, R.id.fl_frame_tip_act_list);
        // The seeded data has 12 activity types, so waiting for that count ensures the list has
        // loaded before any dialog is opened.
        waitFor("els tipus sembrats", () -> llista.getAdapter().getItemCount() == 12);

        // Text buit: avís i un diàleg nou
        AlertDialog dialeg = obreDialeg(act, R.id.fab_nou_tipus_activitat);
        ((EditText) dialeg.findViewById(R.id.input_nou_tip_act)).setText("   ");
        // A text of only spaces counts as empty: it must produce the error toast and a different,
        // still showing dialog instead of a saved row.
        accepta(dialeg);
        assertEquals(act.getString(R.string.error_text_buit), ShadowToast.getTextOfLatestToast());
        AlertDialog nou = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialeg, nou);
        assertTrue(nou.isShowing());

        ((EditText) nou.findViewById(R.id.input_nou_tip_act)).setText("petanca");
        ((CheckBox) nou.findViewById(R.id.checkbox_nou_tip_act)).setChecked(false);
        // The checkbox was unchecked, so the new type must be stored with actiu 0. The lowercase
        // input "petanca" must appear and be stored as "Petanca".
        accepta(nou);
        assertEquals(act.getString(R.string.nou) + " " + act.getString(R.string.label_tipus_activitat)
                + "\n" + act.getString(R.string.desat), ShadowToast.getTextOfLatestToast());
        waitFor("el tipus a la llista", () -> fila(llista, "Petanca") != null);
        assertEquals(1, num("SELECT COUNT(*) FROM tipus_activitat WHERE desc_activitat = ? AND actiu = 0", "Petanca"));
        // 12 seeded types plus the one accepted insert gives 13, which also shows that the
        // rejected blank attempt wrote nothing.
        assertEquals(13, num("SELECT COUNT(*) FROM tipus_activitat"));
    }

    @Test
    public void clicTipusActivitatCanviaActiu() {
        TipusActivitatActivity act = Robolectric.buildActivity(TipusActivitatActivity.class).setup().get();
        RecyclerView llista = llista(act, R.id.fl_frame_tip_act_list);
        waitFor("la fila Tennis", () -> fila(llista, "Tennis") != null);

        // The seeded Tennis starts active, so the first click must turn actiu to 0 and the second
        // back to 1. Each pass waits for both the stored value and the row's checkbox to agree.
        for (int actiu : new int[]{0, 1}) {
            fila(llista, "Tennis").performClick();
            waitFor("Tennis actiu " + actiu, () -> num("SELECT actiu FROM tipus_activitat WHERE desc_activitat = ?", "Tennis") == actiu);
            waitFor("la casella " + actiu, () -> ((CheckBox) fila(llista, "Tennis")
                    .findViewById(R.id.cb_tip_act_actiu_item)).isChecked() == (actiu == 1));
        }
    }

    @Test
    public void lliscarEsborraTipusNoUsatIAvisaDelUsat() throws Exception {
        // Un registre d'activitat física fa servir Futbol
        long idFutbol = num("SELECT id FROM tipus_activitat WHERE desc_activitat = ?", "Futbol");
        // Adds a habit record (id 50) with a physical activity entry that points at Futbol. This
        // makes Futbol a type in use that the swipe must refuse to delete.
        onDisk(() -> {
            SupportSQLiteDatabase w = db.getOpenHelper().getWritableDatabase();
            w.execSQL("INSERT INTO registres_habits (id, id_usuari, factor_risc, data_hora, tancat) VALUES (?, ?, ?, ?, ?)",
                    new Object[]{50, 1, 1, System.currentTimeMillis(), 0});
            w.execSQL("INSERT INTO rh_activitat_fisica (id_registre, id_tipus_activitat, temps) VALUES (?, ?, ?)",
                    new Object[]{50, idFutbol, 30});
            return null;
        });
        TipusActivitatActivity act = Robolectric.buildActivity(TipusActivitatActivity.class).setup().get();
        RecyclerView llista = llista(act, R.id.fl_frame_tip_act_list);
        waitFor("els tipus sembrats", () -> llista.getAdapter().getItemCount() == 12);
        Fragment fragment = act.getSupportFragmentManager().findFragmentById(R.id.fl_frame_tip_act_list);

        // El disc és lent: la comprovació acaba després del lliscament
        CountDownLatch disc = holdDisk();
        // The swipe happens while the disk is held, and the latch is released only afterwards, so
        // the in-use check has to complete after the swipe instead of before it.
        llisca(fragment, posicio(llista, "Futbol"));
        disc.countDown();
        waitFor("l'avís", () -> act.getString(R.string.error_tipus_act_utilitzat)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Futbol must still exist after the warning toast, showing that the refusal also left the
        // database untouched.
        assertEquals(1, num("SELECT COUNT(*) FROM tipus_activitat WHERE id = ?", idFutbol));

        llisca(fragment, posicio(llista, "Basquet"));
        // Basquet has no references, so its swipe must delete it, taking the list from 12 to 11
        // rows.
        waitFor("la llista sense Basquet", () -> llista.getAdapter().getItemCount() == 11);
        assertEquals(0, num("SELECT COUNT(*) FROM tipus_activitat WHERE desc_activitat = ?", "Basquet"));
    }

    // --- Objectius globals ---

    @Test
    public void nouObjectiuGlobalDemanaTextIFactor() {
        ObjectiuGlobalActivity act = Robolectric.buildActivity(ObjectiuGlobalActivity.class).setup().get();
        RecyclerView llista = llista(act, R.id.fl_frame_obj_globals_list);

        // Sense text: avís i un diàleg nou
        AlertDialog dialeg = obreDialeg(act, R.id.fab_nou_objectiu_global);
        ((Spinner) dialeg.findViewById(R.id.spinner_factors_obj_global)).setSelection(1);
        // Only the spinner was set, with no description, so the empty-text error must be shown
        // first.
        accepta(dialeg);
        assertEquals(act.getString(R.string.error_text_buit), ShadowToast.getTextOfLatestToast());

        // Sense factor: avís i un diàleg nou
        dialeg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialeg.findViewById(R.id.input_obj_global_desc)).setText("Caminar cada dia");
        // The description is set on the replacement dialog but its spinner was never moved, so
        // this time the missing-factor error is expected.
        accepta(dialeg);
        assertEquals(act.getString(R.string.error_falta_factor), ShadowToast.getTextOfLatestToast());

        dialeg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialeg.isShowing());
        ((EditText) dialeg.findViewById(R.id.input_obj_global_desc)).setText("Caminar cada dia");
        ((Spinner) dialeg.findViewById(R.id.spinner_factors_obj_global)).setSelection(4);
        // Spinner position 4 must be stored as factor_risc 4 and shown in the row with the
        // risc_sobrepes label.
        accepta(dialeg);

        waitFor("l'objectiu a la llista", () -> fila(llista, "Caminar cada dia") != null);
        assertEquals(act.getString(R.string.risc_sobrepes),
                ((TextView) fila(llista, "Caminar cada dia").findViewById(R.id.tv_obj_global_factor_item)).getText().toString());
        // The join confirms that the goal row and its obj_globals row were both written, with
        // factor 4, tipus_objectiu 1 and user 1.
        assertEquals(1, num("SELECT COUNT(*) FROM objectius AS O INNER JOIN obj_globals AS OG ON OG.id_objectiu = O.id"
                + " WHERE O.desc_objectiu = ? AND OG.factor_risc = ? AND O.tipus_objectiu = ? AND O.id_usuari = ?", "Caminar cada dia", 4, 1, 1));
        // Exactly one goal in total means neither rejected dialog inserted anything.
        assertEquals(1, num("SELECT COUNT(*) FROM objectius"));
    }

    @Test
    public void clicObjectiuGlobalCanviaSatisfaccioILliscarEsborra() throws Exception {
        ObjectiuGlobalActivity act = Robolectric.buildActivity(ObjectiuGlobalActivity.class).setup().get();
        RecyclerView llista = llista(act, R.id.fl_frame_obj_globals_list);
        AlertDialog dialeg = obreDialeg(act, R.id.fab_nou_objectiu_global);
        ((EditText) dialeg.findViewById(R.id.input_obj_global_desc)).setText("Deixar de fumar");
        ((Spinner) dialeg.findViewById(R.id.spinner_factors_obj_global)).setSelection(3);
        accepta(dialeg);
        waitFor("l'objectiu a la llista", () -> fila(llista, "Deixar de fumar") != null);

        // 0 -> 1 -> 2 -> 0
        for (int nivell : new int[]{1, 2, 0}) {
            // Each click moves the satisfaction one step. Starting from 0, the three clicks give
            // 1, 2 and then back to 0, and each value is awaited before the next click.
            fila(llista, "Deixar de fumar").performClick();
            waitFor("satisfacció " + nivell, () -> num("SELECT nivell_satisfaccio FROM objectius WHERE desc_objectiu = ?", "Deixar de fumar") == nivell);
        }

        llisca(act.getSupportFragmentManager().findFragmentById(R.id.fl_frame_obj_globals_list), 0);
        waitFor("la llista buida", () -> llista.getAdapter().getItemCount() == 0);
        // The sum being 0 checks that the swipe removed both the objectius row and its obj_globals
        // row.
        assertEquals(0, num("SELECT COUNT(*) FROM objectius") + num("SELECT COUNT(*) FROM obj_globals"));
    }

    // --- Objectius mensuals ---

    @Test
    public void nouObjectiuMensualAmbMesIAnyDelsSpinnersEsCanviaIEsEsborra() throws Exception {
        ObjectiuMensualActivity act = Robolectric.buildActivity(ObjectiuMensualActivity.class).setup().get();
        RecyclerView llista = llista(act, R.id.fl_frame_obj_mensuals_list);

        AlertDialog dialeg = obreDialeg(act, R.id.fab_nou_objectiu_mensual);
        Spinner mesos = dialeg.findViewById(R.id.spinner_mesos_obj_mensual);
        Spinner anys = dialeg.findViewById(R.id.spinner_anys_obj_mensual);
        // Per defecte el mes i l'any actuals, d'entre els de DateConverter.mesosAny
        Calendar avui = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it indexes the month list from DateConverter.mesosAny
        // directly to find the expected default.
        assertEquals(DateConverter.mesosAny("mesos").get(avui.get(Calendar.MONTH)), mesos.getSelectedItem());
        assertEquals(Integer.toString(avui.get(Calendar.YEAR)), anys.getSelectedItem());
        assertEquals(12, mesos.getCount());
        // The year spinner has three entries, and the current year is selected by default.
        assertEquals(3, anys.getCount());

        ((EditText) dialeg.findViewById(R.id.input_obj_mensual_desc)).setText("Anar al gimnàs");
        mesos.setSelection(0);
        // Month position 0 is stored as mes 1, and year position 2 must be stored as the current
        // year plus one, as the query below checks.
        anys.setSelection(2);
        accepta(dialeg);

        int anySeguent = avui.get(Calendar.YEAR) + 1;
        waitFor("l'objectiu a la llista", () -> fila(llista, "Anar al gimnàs") != null);
        assertEquals(1, num("SELECT COUNT(*) FROM objectius AS O INNER JOIN obj_mensuals AS OM ON OM.id_objectiu = O.id"
                + " WHERE O.desc_objectiu = ? AND OM.mes = ? AND OM.any = ? AND O.tipus_objectiu = ?", "Anar al gimnàs", 1, anySeguent, 2));
        View fila = fila(llista, "Anar al gimnàs");
        // The row must show the month name at list position 0 and the following year's number,
        // matching what was stored.
        assertEquals(DateConverter.mesosAny("mesos").get(0),
                ((TextView) fila.findViewById(R.id.tv_obj_mensual_mes_item)).getText().toString());
        assertEquals(Integer.toString(anySeguent),
                ((TextView) fila.findViewById(R.id.tv_obj_mensual_any_item)).getText().toString());

        fila.performClick();
        waitFor("satisfacció 1", () -> num("SELECT nivell_satisfaccio FROM objectius WHERE desc_objectiu = ?", "Anar al gimnàs") == 1);
        llisca(act.getSupportFragmentManager().findFragmentById(R.id.fl_frame_obj_mensuals_list), 0);
        waitFor("la llista buida", () -> llista.getAdapter().getItemCount() == 0);
        // As with global goals, the swipe must remove the obj_mensuals row together with its
        // objectius row.
        assertEquals(0, num("SELECT COUNT(*) FROM objectius") + num("SELECT COUNT(*) FROM obj_mensuals"));
    }

    @Test
    public void clicILliscamentEsDesenEncaraQueEsSurtiAbansQueElDisc() throws Exception {
        // Seeds two global and two monthly goals through the view models' insert, called inside
        // onDisk, rather than through the dialogs. The monthly names get the " al mes" suffix so
        // they differ from the global ones.
        onDisk(() -> {
            for (String desc : new String[]{"Caminar", "Nedar"}) {
                ObjectiuGlobal g = new ObjectiuGlobal();
                g.setDescObjectiu(desc);
                g.setFactorRisc(1);
                new ObjectiuGlobalViewModel.Factory(app(), 0L).create(ObjectiuGlobalViewModel.class).insert(g);
                ObjectiuMensual m = new ObjectiuMensual();
                m.setDescObjectiu(desc + " al mes");
                m.setMes(1);
                m.setAny(2025);
                new ObjectiuMensualViewModel.Factory(app(), 0L).create(ObjectiuMensualViewModel.class).insert(m);
            }
            return null;
        });
        // Each entry is the activity class, the id of the frame holding its list, and the suffix
        // added to the seeded names on that screen.
        Object[][] pantalles = {
                {ObjectiuGlobalActivity.class, R.id.fl_frame_obj_globals_list, ""},
                {ObjectiuMensualActivity.class, R.id.fl_frame_obj_mensuals_list, " al mes"},
        };
        for (Object[] p : pantalles) {
            @SuppressWarnings("unchecked")
            ActivityController<AppCompatActivity> pantalla =
                    Robolectric.buildActivity((Class<AppCompatActivity>) p[0]).setup();
            RecyclerView llista = llista(pantalla.get(), (Integer) p[1]);
            waitFor("els dos objectius", () -> fila(llista, "Nedar" + p[2]) != null
                    && fila(llista, "Caminar" + p[2]) != null);

            // L'usuari toca i llisca i surt de la pantalla abans que el disc hi arribi
            CountDownLatch disc = holdDisk();
            // The click on Caminar and the swipe on Nedar are both issued while the disk is held.
            // The activity is then destroyed before the latch is released.
            fila(llista, "Caminar" + p[2]).performClick();
            llisca(pantalla.get().getSupportFragmentManager().findFragmentById((Integer) p[1]),
                    posicio(llista, "Nedar" + p[2]));
            pantalla.pause().stop().destroy();
            disc.countDown();

            // Even though the screen is gone, the click must have raised Caminar's satisfaction to
            // 1 and the swipe must have deleted Nedar.
            assertEquals(1, num("SELECT nivell_satisfaccio FROM objectius WHERE desc_objectiu = ?", "Caminar" + p[2]));
            assertEquals(0, num("SELECT COUNT(*) FROM objectius WHERE desc_objectiu = ?", "Nedar" + p[2]));
        }
    }

    // --- Ajudes ---

    /** Fa clic al FAB i torna el diàleg nou que obre. */
    private AlertDialog obreDialeg(Activity act, int fab) {
        // The previous latest dialog is kept so the wait can tell the newly opened dialog apart
        // from one left over from an earlier step.
        Dialog abans = ShadowDialog.getLatestDialog();
        act.findViewById(fab).performClick();
        waitFor("el diàleg", () -> ShadowDialog.getLatestDialog() != abans && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void accepta(AlertDialog dialeg) {
        dialeg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs the work posted by the button handler, such as toasts and
        // a replacement dialog, before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView llista(AppCompatActivity act, int frame) {
        return trobaLlista(act.findViewById(frame));
    }

    /**
     * Searches depth first and returns the first RecyclerView found under the frame, or null if
     * there is none.
     */
    private static RecyclerView trobaLlista(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = trobaLlista(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** La fila de la llista que mostra el text, o null. */
    private static View fila(RecyclerView llista, String text) {
        // Measures and lays out the list at 1080 by 4000 pixels so it creates its child row views.
        // Only the rows placed by that layout are searched.
        llista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        llista.layout(0, 0, 1080, 4000);
        for (int i = 0; i < llista.getChildCount(); i++) {
            if (mostra(llista.getChildAt(i), text)) return llista.getChildAt(i);
        }
        return null;
    }

    private static boolean mostra(View v, String text) {
        // CheckBox extends TextView, so it is skipped. A row matches when any other TextView
        // inside it shows exactly the given text.
        if (v instanceof TextView && !(v instanceof CheckBox)) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (mostra(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static int posicio(RecyclerView llista, String text) {
        // Converts the matching row view into its adapter position, which is the index llisca
        // passes on.
        return llista.getChildAdapterPosition(fila(llista, text));
    }

    /** Prem el botó d'esborrar que mostra el lliscament, com fa el SwipeControllerCallback. */
    private static void llisca(Fragment fragment, int posicio) throws Exception {
        // getDeclaredField looks only at the fragment's own class, so the field named
        // swipeController must be declared there and not in a superclass.
        Field camp = fragment.getClass().getDeclaredField("swipeController");
        camp.setAccessible(true);
        Object callback = camp.get(fragment);
        // The first field of the callback whose type implements SwipeControllerActions receives
        // onRightClicked. This is the same action the swipe's delete button triggers.
        for (Field f : callback.getClass().getDeclaredFields()) {
            if (SwipeControllerActions.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                ((SwipeControllerActions) f.get(callback)).onRightClicked(posicio);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when the callback holds no SwipeControllerActions field, and it fails the
        // test.
        throw new AssertionError("SwipeControllerCallback sense accions");
    }

    private long num(String sql, Object... args) {
        return onDisk(() -> {
            try (Cursor c = db.query(sql, args)) {
                // Returns the first column of the first row as a long, or -1 when the query
                // returns no rows. The try block closes the cursor in both cases.
                return c.moveToFirst() ? c.getLong(0) : -1L;
            }
        });
    }
}
