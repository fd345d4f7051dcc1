/*
 * Robolectric tests that drive the home screen's navigation drawer, the logo shortcut, the
 * database manager screen and the info and notices screens. Each test builds a real activity, acts
 * on it through clicks, touches or drawer selections, and checks the result. Results are read from
 * the shadow's started-activity queue, the clipboard, the latest dialog or toast, and SQL counts.
 * nextStarted pops one started intent at a time, so every check sees only what the preceding
 * action started.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.ComunicatsFiftyActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.DbManagerSecretActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.FiftyHomeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.InfoFiftyActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.ObjectiuGlobalActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.ObjectiuMensualActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.TipusActivitatActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.UsuariActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's items, the hidden database manager and the info and notices screens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends FiftyTestBase {

    /**
     * Sends a down and an up event at the same instant and at the view's origin, so the view
     * receives a tap with no delay.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Takes the next queued started intent off the shadow and turns its component into a Class. It
     * returns null when nothing was started, which the assertNull checks rely on.
     */
    private static Class<?> nextStarted(FiftyHomeActivity home) throws ClassNotFoundException {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensShareAndWarn() throws Exception {
        FiftyHomeActivity home = Robolectric.buildActivity(FiftyHomeActivity.class).setup().get();
        Drawer drawer = StartTest.drawerOf(home);

        // Drawer item identifiers, paired by index with the screens below; item 1 must start
        // UsuariActivity, and so on.
        long[] items = {1, 5, 21, 22, 23};
        Class<?>[] screens = {UsuariActivity.class, ComunicatsFiftyActivity.class,
                TipusActivitatActivity.class, ObjectiuGlobalActivity.class, ObjectiuMensualActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Items above 20 are sub-items of the row with identifier 2, which must be expanded
            // before they have a position.
            if (items[i] > 20) {
                // The parameter screens are sub-items: the parameters row opens them first.
                android.support.v7.widget.RecyclerView rows = drawer.getRecyclerView();
                // The row's view holder may not be laid out yet, so the test waits for it before
                // clicking.
                waitFor("the parameters row", () -> rows.findViewHolderForAdapterPosition(drawer.getPosition(2)) != null);
                rows.findViewHolderForAdapterPosition(drawer.getPosition(2)).itemView.performClick();
                // Item 21 getting a non-negative position shows the expansion has taken effect.
                waitFor("the parameters sub-items", () -> drawer.getPosition(21L) >= 0);
            }
            drawer.setSelection(items[i], true);
            assertEquals(screens[i], nextStarted(home));
        }
        // The info item is the sticky footer.
        ((ViewGroup) drawer.getStickyFooter()).getChildAt(0).performClick();
        assertEquals(InfoFiftyActivity.class, nextStarted(home));

        // Items with no screen (access, score, sign out, mail) open nothing.
        for (long item : new long[]{3, 4, 6, 7}) {
            drawer.setSelection(item, true);
            assertNull(nextStarted(home));
        }

        // Item 9 copies the shared text to the clipboard and shows a dialog confirming the copy.
        drawer.setSelection(9, true);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(home.getString(R.string.shared_text),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.shared_text_copied),
                shadowOf(dialog).getMessage().toString());
        // Dismissed so that the next getLatestAlertDialog call returns the dialog raised by item
        // 8.
        dialog.dismiss();

        // As on a device without WhatsApp, an intent that no installed app takes fails to start.
        shadowOf(app()).checkActivities(true);
        drawer.setSelection(8, true);
        assertEquals(home.getString(R.string.whatsapp_not_installed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After item 8, the drawer must be closed even though the intent could not start.
        assertFalse(drawer.isDrawerOpen());
    }

    @Test
    public void threeQuickTapsOnTheLogoOpenTheDatabaseManager() throws Exception {
        FiftyHomeActivity home = Robolectric.buildActivity(FiftyHomeActivity.class).setup().get();
        View logo = home.findViewById(R.id.iv_logoFifty);
        tap(logo);
        tap(logo);
        // Two taps are not enough; nothing has been started yet.
        assertNull(nextStarted(home));
        tap(logo);
        assertEquals(DbManagerSecretActivity.class, nextStarted(home));
        // The third tap also shows an access toast.
        assertEquals(home.getString(R.string.db_mng_missatge_acces), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void databaseManagerDeletesCheckedTablesAndReaddsDefaultTypes() {
        // Uses the seeded database, then adds two habit records on the disk thread. Only the
        // smoking one gets a child row, with quantity 5.
        seededDatabase();
        FiftyAppRepository repository = app().getRepository();
        onDisk(() -> {
            for (FactorRisc factor : new FactorRisc[]{FactorRisc.TABAQUISME, FactorRisc.TENSIO}) {
                long id = repository.insertRegistreHabit(new RegistreHabitSaludable(
                        0, repository.getIdCurrentUser(), factor.getTipus(), new Date(), false));
                if (factor == FactorRisc.TABAQUISME) {
                    RHTabaquisme tabac = new RHTabaquisme();
                    tabac.setIdRegistre(id);
                    tabac.setQuantitat(5);
                    repository.insertRHTabaquisme(tabac);
                }
            }
            return null;
        });

        ActivityController<DbManagerSecretActivity> controller =
                Robolectric.buildActivity(DbManagerSecretActivity.class).setup();
        DbManagerSecretActivity manager = controller.get();
        CheckBox total = manager.findViewById(R.id.cb_total_db);
        CheckBox regActivitat = manager.findViewById(R.id.cb_reghab_activitat);
        CheckBox tipusActivitat = manager.findViewById(R.id.cb_tipus_activitats);
        CheckBox tabac = manager.findViewById(R.id.cb_reghab_tabac);

        // The total box checks every box; unchecking the activity records unchecks the types and
        // the total; checking the types checks the activity records.
        total.performClick();
        assertTrue(regActivitat.isChecked() && tipusActivitat.isChecked() && tabac.isChecked());
        regActivitat.performClick();
        assertFalse(tipusActivitat.isChecked());
        assertFalse(total.isChecked());
        tipusActivitat.performClick();
        assertTrue(regActivitat.isChecked());

        // Only the smoking records go.
        total.performClick();
        total.performClick();
        tabac.performClick();
        manager.findViewById(R.id.btn_del_db_manager).performClick();
        // The screen finishes and toasts at once, while the deletion may still be running; hence
        // the waitFor below.
        assertTrue(manager.isFinishing());
        assertEquals(manager.getString(R.string.db_mng_missatge_ok), ShadowToast.getTextOfLatestToast());
        waitFor("the smoking records deleted",
                () -> "0".equals(firstValue("SELECT COUNT(*) FROM registres_habits WHERE factor_risc = 3")));
        assertEquals("0", firstValue("SELECT COUNT(*) FROM rh_tabaquisme"));
        // Both of these counts must be unchanged: the other factor's record and the activity types
        // were not checked for deletion.
        assertEquals("1", firstValue("SELECT COUNT(*) FROM registres_habits WHERE factor_risc = 5"));
        assertEquals("12", firstValue("SELECT COUNT(*) FROM tipus_activitat"));

        // A new manager is built because the first one is already finishing.
        DbManagerSecretActivity again = Robolectric.buildActivity(DbManagerSecretActivity.class).setup().get();
        again.findViewById(R.id.btn_add_db_manager).performClick();
        // Adding the defaults raises the count from 12 to 24, so the add inserts 12 rows on top of
        // the existing types rather than replacing them.
        waitFor("the default types added again",
                () -> "24".equals(firstValue("SELECT COUNT(*) FROM tipus_activitat")));
    }

    @Test
    public void infoAndNoticesScreensShowTheirTextAndGoBack() {
        // Both screens are checked the same way; only the expected text differs.
        for (Class<? extends android.app.Activity> screen
                : java.util.Arrays.asList(InfoFiftyActivity.class, ComunicatsFiftyActivity.class)) {
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            StringBuilder shown = new StringBuilder();
            java.util.List<String> texts = new java.util.ArrayList<>();
            StartTest.texts(activity.getWindow().getDecorView(), texts);
            shown.append(texts);
            String expected = activity.getString(screen == InfoFiftyActivity.class
                    ? R.string.info_fifty_text : R.string.comunicats_fifty_text);
            // The collected texts form the failure message, so a failing run shows what was
            // actually on screen.
            assertTrue(shown.toString(), texts.contains(expected));
            // Simulates the toolbar's up button, which must finish the screen.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
