/*
 * Checks the home list, the five history screens and swipe-to-delete under Robolectric. Records
 * are saved through the same view models and repository the app uses, always on the disk executor
 * via onDisk. Each test calls seededDatabase before inserting, so the schema and seed rows exist
 * and the base class's teardown finds a database to close. Gestures are made by dispatching
 * MotionEvents to the list and drawing it to a bitmap after each move, so code that runs while the
 * list draws follows the finger. The last test writes one row per table, then passes a changed
 * copy to insertOrReplace and checks that every table took the new value.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.UsuariFifty;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.FiftyHomeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricActivitatActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricAlimentacioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricSobrepesActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricTabaquismeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricTensioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegActivitatFisicaViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegAlimentacioViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegSobrepesViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegTabaquismeViewModel;
import edu.garvenex.tfm.josepverge.fiftyapp.viewmodel.NouRegTensioViewModel;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The home list (latest record per factor, a click opens its history), the five history screens,
 * and the swipe that deletes an open record and keeps a closed one.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricTest extends FiftyTestBase {

    /**
     * Builds a time of 10:30:00 on day d of one fixed month, so tests can order records by day
     * alone. Calendar.set leaves the milliseconds from the current time, so two calls for the same
     * day can differ by less than a second.
     */
    private static Date dia(int d) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, d, 10, 30, 0);
        return c.getTime();
    }

    /**
     * Saves a blood-pressure record as the new-record screen would, through its view model's
     * insert, on the disk executor. Only tas and the date vary; tad 80, ppm 70 and measure number
     * 1 are fixed.
     */
    private void nouRegTensio(int tas, Date data) {
        onDisk(() -> {
            RegistreTensio t = new RegistreTensio();
            t.setTas(tas);
            t.setTad(80);
            t.setPpm(70);
            t.setNumMesura(1);
            t.setDataHora(data);
            new NouRegTensioViewModel.Factory(app()).create(NouRegTensioViewModel.class).insert(t);
            return null;
        });
    }

    /**
     * Returns column 0 of the first row as a long, so the query must yield a row; COUNT does, even
     * on an empty table. The cursor is closed by hand after the read.
     */
    private long count(String sql) {
        return onDisk(() -> {
            Cursor c = FiftyAppDatabase.getInstance(app(), app().getmAppExecutors())
                    .query(sql, null);
            c.moveToFirst();
            long n = c.getLong(0);
            c.close();
            return n;
        });
    }

    /**
     * Draws the view onto a bitmap of its own size, which must be above zero in both directions or
     * createBitmap throws. This runs the list's drawing code for the current touch position.
     */
    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888)));
    }

    /**
     * Builds one touch event from the gesture's down time, its own event time and the point, with
     * no meta state. It dispatches the event, then recycles it, since obtain hands out pooled
     * events.
     */
    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Swipes the row to the left as a finger would, then taps the delete button it shows. */
    private static void swipeAndTapDelete(RecyclerView list, int position) {
        View fila = row(list, position);
        // Vertical centre of the row, so every event of the gesture stays on it.
        float y = fila.getTop() + fila.getHeight() / 2f;
        // The finger starts at 90% of the list width and moves left from there.
        float x = list.getWidth() * 0.9f;
        // Travel is one and a half delete-button widths, so the drag goes past the button: a 120
        // px button gives 180 px of travel, covered in steps of 18 px.
        float cami = list.getResources().getDimension(R.dimen.amplada_boto_esborrar) * 1.5f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves, 10 ms apart, each a tenth further along, with a redraw after each; for
        // example, step 4 is at x − 0.4 × travel, at time down + 40.
        for (int i = 1; i <= 10; i++) {
            touch(list, down, down + 10 * i, MotionEvent.ACTION_MOVE, x - cami * i / 10, y);
            draw(list);
        }
        // Lifts at down + 110 ms at the full travel, 10 ms after the last move.
        touch(list, down, down + 110, MotionEvent.ACTION_UP, x - cami, y);
        // The row's return animation runs; the row stays open with the button beside it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(list);

        // A new down time makes the tap a separate gesture from the swipe. It lands 5 px in from
        // the row's right edge, where the delete button is shown.
        long tap = SystemClock.uptimeMillis();
        touch(list, tap, tap, MotionEvent.ACTION_DOWN, fila.getRight() - 5, y);
        touch(list, tap, tap + 50, MotionEvent.ACTION_UP, fila.getRight() - 5, y);
    }

    /**
     * Scrolls the position into view, then polls until the layout manager has a view for it.
     * waitFor also runs the main looper, so layout happens while it polls, and it fails after
     * thirty seconds.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position,
                () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void homeListShowsLatestRecordPerFactorAndOpensItsHistory() {
        seededDatabase();
        // Two blood-pressure records, on day 1 and day 2, so the row must show the later one.
        nouRegTensio(120, dia(1));
        nouRegTensio(135, dia(2));
        // Factors 1 to 4 get one parent record each on day 3, with no factor row, and that alone
        // gives each of them its own row in the list.
        for (int factor = 1; factor <= 4; factor++) {
            final int f = factor;
            onDisk(() -> {
                RegistreHabitSaludable r = new RegistreHabitSaludable();
                r.setIdUsuari(app().getRepository().getIdCurrentUser());
                r.setFactorRisc(f);
                r.setDataHora(dia(3));
                return app().getRepository().insertRegistreHabit(r);
            });
        }

        FiftyHomeActivity home = Robolectric.buildActivity(FiftyHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.items_list);
        // Five rows, one per factor 1 to 5.
        waitFor("the five rows", () -> list.getAdapter().getItemCount() == 5);

        // Rows come in factor order; the blood-pressure row shows its latest record
        View tensio = row(list, 4);
        assertEquals(home.getString(R.string.risc_tensio),
                ((TextView) tensio.findViewById(R.id.tv_tipus_factor)).getText().toString());
        String data = ((TextView) tensio.findViewById(R.id.tv_last_datahora)).getText().toString();
        // The shown date starts with day 2 in day/month/year form, the newer of the two
        // blood-pressure records.
        assertTrue(data, data.startsWith("02/03/2024"));

        // Listed in row order, factors 1 to 5, so index i is the screen that row i must open.
        Class<?>[] historics = {HistoricActivitatActivity.class, HistoricAlimentacioActivity.class,
                HistoricTabaquismeActivity.class, HistoricSobrepesActivity.class,
                HistoricTensioActivity.class};
        for (int i = 0; i < 5; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // click just made.
            row(list, i).performClick();
            assertEquals(historics[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Opens the screen, waits until the list has laid out exactly one row, compares the text of
     * the given view in that row, then presses Up.
     */
    private static void showsRow(Class<? extends Activity> screen, int view, String expected) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = a.findViewById(R.id.items_list);
        // getChildCount counts laid-out row views, not adapter items, so this also waits for
        // layout.
        waitFor(screen.getSimpleName(), () -> list.getChildCount() == 1);
        assertEquals(expected,
                ((TextView) list.getChildAt(0).findViewById(view)).getText().toString());
        // Up closes the screen
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    /** One open record of each factor, dated 2 March 2024, saved as the new-record screens do. */
    private void oneRecordPerFactor() {
        // All five records share one day, so each history screen shows exactly its one row.
        nouRegTensio(135, dia(2));
        onDisk(() -> {
            RegistreTabaquisme t = new RegistreTabaquisme();
            t.setQuantitat(2);
            t.setDataHora(dia(2));
            new NouRegTabaquismeViewModel.Factory(app()).create(NouRegTabaquismeViewModel.class)
                    .insert(t);
            RegistreSobrepes s = new RegistreSobrepes();
            s.setPes(80.5f);
            s.setAlt(1.8f);
            // imc is set by hand to match 80.5 / 1.8² = 24.846..., rounded to 24.85.
            s.setImc(24.85f);
            s.setDataHora(dia(2));
            new NouRegSobrepesViewModel.Factory(app()).create(NouRegSobrepesViewModel.class)
                    .insert(s);
            RegistreAlimentacio al = new RegistreAlimentacio();
            al.setQuantitat(3);
            al.setFruita(true);
            al.setDataHora(dia(2));
            new NouRegAlimentacioViewModel.Factory(app()).create(NouRegAlimentacioViewModel.class)
                    .insert(al);
            RegistreActivitat ac = new RegistreActivitat();
            ac.setTipusActivitat("Natació");
            ac.setTemps(45);
            ac.setDataHora(dia(2));
            new NouRegActivitatFisicaViewModel.Factory(app())
                    .create(NouRegActivitatFisicaViewModel.class).insert(ac);
            return null;
        });
    }

    @Test
    public void eachHistoryScreenListsItsRecords() {
        seededDatabase();
        oneRecordPerFactor();

        showsRow(HistoricTensioActivity.class, R.id.tv_hten_tas_item, "135");
        showsRow(HistoricTabaquismeActivity.class, R.id.tv_htab_quantitat_item, "2");
        // Formatted with the default locale, so the expected text follows its decimal mark: 80.5
        // gives "80.50" or "80,50".
        showsRow(HistoricSobrepesActivity.class, R.id.tv_hsob_pes_item,
                String.format(Locale.getDefault(), "%.2f", 80.5f));
        showsRow(HistoricAlimentacioActivity.class, R.id.tv_hali_quantitat_item, "3");
        showsRow(HistoricActivitatActivity.class, R.id.tv_hact_tipus_act_item, "Natació");
    }

    @Test
    public void swipeDeletesOpenRecordAndKeepsClosedOne() {
        seededDatabase();
        // The open record, on day 1, saved through the view model, so its row is the older one.
        nouRegTensio(120, dia(1));
        // A closed record (tancat true) of factor 5 on day 2, with tas 150, written straight
        // through the repository. Its id is returned so the end checks can find it.
        long tancat = onDisk(() -> {
            FiftyAppRepository repo = app().getRepository();
            RegistreHabitSaludable r = new RegistreHabitSaludable();
            r.setIdUsuari(repo.getIdCurrentUser());
            r.setFactorRisc(5);
            r.setDataHora(dia(2));
            r.setTancat(true);
            long id = repo.insertRegistreHabit(r);
            RHTensio t = new RHTensio();
            t.setIdRegistre(id);
            t.setTas(150);
            repo.insertRHTensio(t);
            return id;
        });

        HistoricTensioActivity a = Robolectric.buildActivity(HistoricTensioActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.items_list);
        // One row per record.
        waitFor("two rows", () -> list.getChildCount() == 2);

        // Newest first: row 0 is the closed record
        swipeAndTapDelete(list, 0);
        // Deleting the closed record is refused with the closed-record toast, and both rh_tensio
        // rows are still there.
        assertEquals(a.getString(R.string.error_registre_tancat), ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("SELECT COUNT(*) FROM rh_tensio"));

        // Row 1 is the older, open record.
        swipeAndTapDelete(list, 1);
        waitFor("the open record deleted", () -> list.getChildCount() == 1);
        // The highest remaining id is the closed one and only one row is left, which shows that
        // only the open record went.
        assertEquals(tancat, count("SELECT MAX(id) FROM registres_habits"));
        assertEquals(1, count("SELECT COUNT(*) FROM registres_habits"));
        // The open record's rh_tensio row is gone along with its parent.
        assertEquals(1, count("SELECT COUNT(*) FROM rh_tensio"));
    }

    @Test
    public void swipeDeletesEvenWhenTheScreenClosesBeforeTheDisk() {
        seededDatabase();
        oneRecordPerFactor();
        // All five history screens, each holding the one record from oneRecordPerFactor.
        Class<?>[] historics = {HistoricActivitatActivity.class, HistoricAlimentacioActivity.class,
                HistoricTabaquismeActivity.class, HistoricSobrepesActivity.class,
                HistoricTensioActivity.class};
        for (Class<?> historic : historics) {
            @SuppressWarnings("unchecked")
            ActivityController<Activity> screen =
                    Robolectric.buildActivity((Class<Activity>) historic).setup();
            RecyclerView list = screen.get().findViewById(R.id.items_list);
            waitFor(historic.getSimpleName(), () -> list.getChildCount() == 1);

            // Blocks the disk executor, so the delete the tap starts waits behind the latch.
            CountDownLatch disc = holdDisk();
            swipeAndTapDelete(list, 0);
            // The screen is paused, stopped and destroyed while its delete is still queued.
            screen.pause().stop().destroy();
            // Releasing the latch lets the queued delete run with no screen left.
            disc.countDown();
        }
        // Zero parents means all five deletes ran even though their screens were gone.
        assertEquals(0, count("SELECT COUNT(*) FROM registres_habits"));
    }

    @Test
    public void insertOrReplaceOverwritesStoredRows() {
        FiftyAppDatabase db = seededDatabase();
        // Each row is inserted, changed and passed to insertOrReplace under the same key. Parents
        // go first, since replacing a parent row cascades to its children.
        onDisk(() -> {
            // Each value is set, stored, then changed before insertOrReplace, so a query that
            // still returns the first value shows the replace did not overwrite.
            Usuari u = new Usuari();
            u.setId(100);
            u.setNomCognoms("Abans");
            db.usuariDao().insert(u);
            u.setNomCognoms("Després");
            db.usuariDao().insertOrReplace(u);

            RegistreHabitSaludable r = new RegistreHabitSaludable(100, 100, 1, null, false);
            db.registreHabitSaludableDao().insert(r);
            r.setFactorRisc(2);
            db.registreHabitSaludableDao().insertOrReplace(r);

            // Each child table keys on id_registre 100, so insertOrReplace meets the row just
            // inserted.
            RHTensio t = new RHTensio();
            t.setIdRegistre(100);
            t.setTas(120);
            db.rhTensioDao().insert(t);
            t.setTas(140);
            db.rhTensioDao().insertOrReplace(t);

            RHTabaquisme tb = new RHTabaquisme();
            tb.setIdRegistre(100);
            tb.setQuantitat(1);
            db.rhTabaquismeDao().insert(tb);
            tb.setQuantitat(2);
            db.rhTabaquismeDao().insertOrReplace(tb);

            RHSobrepes s = new RHSobrepes();
            s.setIdRegistre(100);
            s.setPes(70.5f);
            db.rhSobrepesDao().insert(s);
            s.setPes(75.5f);
            db.rhSobrepesDao().insertOrReplace(s);

            RHAlimentacio al = new RHAlimentacio();
            al.setIdRegistre(100);
            al.setQuantitat(1);
            db.rhAlimentacioDao().insert(al);
            al.setQuantitat(2);
            db.rhAlimentacioDao().insertOrReplace(al);

            RHActivitatFisica ac = new RHActivitatFisica();
            ac.setIdRegistre(100);
            ac.setIdTipusActivitat(1);
            ac.setTemps(30);
            db.rhActivitatFisicaDao().insert(ac);
            ac.setTemps(60);
            db.rhActivitatFisicaDao().insertOrReplace(ac);

            Objectiu o = new Objectiu(100, 100, 1, "Abans", 0, null);
            db.objectiuDao().insert(o);
            o.setDescObjectiu("Després");
            db.objectiuDao().insertOrReplace(o);

            ObjGlobal g = new ObjGlobal();
            g.setIdObjectiu(100);
            g.setFactorRisc(1);
            db.objGlobalDao().insert(g);
            g.setFactorRisc(2);
            db.objGlobalDao().insertOrReplace(g);

            ObjMensual m = new ObjMensual();
            m.setIdObjectiu(100);
            m.setMes(1);
            db.objMensualDao().insert(m);
            m.setMes(2);
            db.objMensualDao().insertOrReplace(m);

            // usuaris_fifty keys on nick_name, so the replace is matched by "nick", as its query
            // below is.
            UsuariFifty f = new UsuariFifty();
            f.setNickName("nick");
            f.setIdUsuari(100);
            f.setIdGrup("A");
            db.usuariFiftyDao().insert(f);
            f.setIdGrup("B");
            db.usuariFiftyDao().insertOrReplace(f);
            return null;
        });

        // Each entry holds the expected text, the query and its single argument.
        Object[][] esperat = {
                {"Després", "SELECT nom_cognoms FROM usuaris WHERE id = ?", 100},
                {"2", "SELECT factor_risc FROM registres_habits WHERE id = ?", 100},
                {"140", "SELECT tas FROM rh_tensio WHERE id_registre = ?", 100},
                {"2", "SELECT quantitat FROM rh_tabaquisme WHERE id_registre = ?", 100},
                {"75.5", "SELECT pes FROM rh_sobrepes WHERE id_registre = ?", 100},
                {"2", "SELECT quantitat FROM rh_alimentacio WHERE id_registre = ?", 100},
                {"60", "SELECT temps FROM rh_activitat_fisica WHERE id_registre = ?", 100},
                {"Després", "SELECT desc_objectiu FROM objectius WHERE id = ?", 100},
                {"2", "SELECT factor_risc FROM obj_globals WHERE id_objectiu = ?", 100},
                {"2", "SELECT mes FROM obj_mensuals WHERE id_objectiu = ?", 100},
                {"B", "SELECT id_grup FROM usuaris_fifty WHERE nick_name = ?", "nick"},
        };
        // Collects every mismatch instead of failing on the first, so one run names every table
        // that kept its old value. REAL values come back as text such as "75.5".
        StringBuilder unchanged = new StringBuilder();
        for (Object[] e : esperat) {
            String valor = firstValue((String) e[1], e[2]);
            if (!e[0].equals(valor)) {
                unchanged.append(e[1]).append(" -> ").append(valor).append('\n');
            }
        }
        // Empty text means every table returned its new value.
        assertEquals("", unchanged.toString());
    }
}
