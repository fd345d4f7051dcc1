/*
 * Runs each new-record screen from the home screen's floating menu. obre clicks the menu button,
 * checks the intent home starts for a result and builds that screen from it; the test fills the
 * pickers and fields; desa presses done, waits for RESULT_OK and hands the result back to home,
 * which shows the saved toast. registre then reads the single parent record joined to its factor
 * row, and fila builds the expected row from the factor, the shown date and time, and the child's
 * columns. Other tests cover BMI updates, the date and time dialogs, the activity-type spinner,
 * invalid-input toasts, comma decimals, and search and Up. @Before seeds the database and opens
 * home, so each test starts with no records.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.FiftyHomeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricActivitatActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricAlimentacioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricSobrepesActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricTabaquismeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.HistoricTensioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.NouRegActivitatActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.NouRegAlimentacioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.NouRegSobrepesActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.NouRegTabaquismeActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.NouRegTensioActivity;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FiftyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Les cinc pantalles de nou registre: s'obren des del menú flotant de la pantalla inicial, desen
 * el registre pare i el del factor, i la inicial mostra el missatge de registre desat.
 */
@RunWith(RobolectricTestRunner.class)
public class NouRegTest extends FiftyTestBase {

    /**
     * Seeded database, fresh for each test because the base class drops its singleton afterwards.
     */
    private FiftyAppDatabase db;
    /**
     * The home screen that starts every new-record screen and receives its result.
     */
    private FiftyHomeActivity home;

    @Before
    public void obreInici() {
        db = seededDatabase();
        home = Robolectric.buildActivity(FiftyHomeActivity.class).setup().get();
    }

    @Test
    public void tensioDesaElRegistre() {
        NouRegTensioActivity a = obre(R.id.nou_tensio, NouRegTensioActivity.class);
        ((NumberPicker) a.findViewById(R.id.np_sistolica)).setValue(135);
        ((NumberPicker) a.findViewById(R.id.np_diastolica)).setValue(85);
        ((NumberPicker) a.findViewById(R.id.np_ppm)).setValue(66);
        // The third measure button; the expected row has num_mesura 3.
        a.findViewById(R.id.rb_mesura3).performClick();
        dataHora(a, R.id.tiet_data_9_tensio, "05/03/2024", R.id.tiet_hora_9_tensio, "09:30");

        desa(a, R.id.detail_tb_9_tensio, R.string.factor_tensio);
        // Factor 5, then tas, tad, ppm and num_mesura as set above.
        assertArrayEquals(fila("5", "05/03/2024 09:30", "135", "85", "66", "3"),
                registre("rh_tensio f", "tas, tad, ppm, num_mesura"));
    }

    @Test
    public void sobrepesDesaElRegistre() {
        NouRegSobrepesActivity a = obre(R.id.nou_sobrepes, NouRegSobrepesActivity.class);
        ((NumberPicker) a.findViewById(R.id.np_enter_pes)).setValue(80);
        ((NumberPicker) a.findViewById(R.id.np_fraccio_pes)).setValue(5);
        NumberPicker alt = a.findViewById(R.id.np_fraccio_alt);
        alt.setValue(80);
        // NumberPicker.setValue does not call the value-change listener, so the screen's handler
        // is called by hand with old value 74 to make it recompute from the new height.
        a.onValueChange(alt, 74, 80);
        dataHora(a, R.id.tiet_data_9_sobrepes, "06/03/2024", R.id.tiet_hora_9_sobrepes, "08:15");

        desa(a, R.id.detail_tb_9_sobrepes, R.string.factor_sobrepes);
        // 80,50 kg i 1,80 m: IMC 24,85
        assertArrayEquals(fila("4", "06/03/2024 08:15", "80.5", "1.8", "24.85"),
                registre("rh_sobrepes f", "pes, ROUND(alt, 2), ROUND(imc, 2)"));
    }

    @Test
    public void sobrepesAmbCentimetresDUnaXifra() {
        NouRegSobrepesActivity a = obre(R.id.nou_sobrepes, NouRegSobrepesActivity.class);
        ((NumberPicker) a.findViewById(R.id.np_enter_pes)).setValue(90);
        ((NumberPicker) a.findViewById(R.id.np_fraccio_pes)).setValue(0);
        ((NumberPicker) a.findViewById(R.id.np_enter_alt)).setValue(2);
        NumberPicker alt = a.findViewById(R.id.np_fraccio_alt);
        alt.setValue(5);
        // Height 2 plus fraction 5 must mean 2.05 m, not 2.50 m: 90 / 2.05² = 90 / 4.2025 =
        // 21.416, shown as 21.42.
        a.onValueChange(alt, 74, 5);
        // 90 / 2,05² = 21,42; la roda mostra "05", no "50"
        assertEquals("21.42", text(a, R.id.tv_imc));
        dataHora(a, R.id.tiet_data_9_sobrepes, "07/01/2025", R.id.tiet_hora_9_sobrepes, "09:00");

        desa(a, R.id.detail_tb_9_sobrepes, R.string.factor_sobrepes);
        assertArrayEquals(fila("4", "07/01/2025 09:00", "90", "2.05", "21.42"),
                registre("rh_sobrepes f", "pes, ROUND(alt, 2), ROUND(imc, 2)"));
    }

    @Test
    public void tabaquismeDesaElRegistre() {
        NouRegTabaquismeActivity a = obre(R.id.nou_tabaquisme, NouRegTabaquismeActivity.class);
        ((NumberPicker) a.findViewById(R.id.np_tabac)).setValue(12);
        dataHora(a, R.id.tiet_data_9_tabaquisme, "07/03/2024", R.id.tiet_hora_9_tabaquisme, "22:05");

        desa(a, R.id.detail_tb_9_tabaquisme, R.string.factor_tabac);
        // Factor 3, then the 12 from the picker.
        assertArrayEquals(fila("3", "07/03/2024 22:05", "12"),
                registre("rh_tabaquisme f", "quantitat"));
    }

    @Test
    public void alimentacioDesaElRegistre() {
        NouRegAlimentacioActivity a = obre(R.id.nou_alimentacio, NouRegAlimentacioActivity.class);
        ((NumberPicker) a.findViewById(R.id.np_alimentacio)).setValue(4);
        ((Switch) a.findViewById(R.id.switch_verdura)).setChecked(true);
        dataHora(a, R.id.tiet_data_9_alimentacio, "08/03/2024", R.id.tiet_hora_9_alimentacio, "13:45");

        desa(a, R.id.detail_tb_9_alimentacio, R.string.factor_alimentacio);
        // Pins the exact text with its line break, beyond desa's check built from resources.
        assertEquals("Registre Alimentació\ndesat", ShadowToast.getTextOfLatestToast());
        // Factor 2; fruita stays 0, since only verdura was switched on.
        assertArrayEquals(fila("2", "08/03/2024 13:45", "4", "0", "1"),
                registre("rh_alimentacio f", "quantitat, fruita, verdura"));
    }

    @Test
    public void activitatDesaElRegistreAmbLaDuradaEscrita() {
        NouRegActivitatActivity a = obre(R.id.nou_activitat, NouRegActivitatActivity.class);
        Spinner sp = spinnerCarregat(a);
        // Picks by label, so the test does not depend on the spinner's order.
        sp.setSelection(opcions(sp).indexOf("Natació"));
        // 45 minuts i Enter: l'inici passa a ser 45 minuts abans de la fi
        EditText temps = a.findViewById(R.id.et_temps_9_activitat);
        temps.setText("45");
        // Enter in the duration field makes the screen move the start back from the end; 45
        // minutes is 2,700,000 ms.
        temps.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        String fi = text(a, R.id.tiet_data_fi_9_activitat) + " " + text(a, R.id.tiet_hora_fi_9_activitat);
        String inici = text(a, R.id.tiet_data_ini_9_activitat) + " " + text(a, R.id.tiet_hora_ini_9_activitat);
        assertEquals(45 * 60000L, DateConverter.toDateFromString(fi).getTime()
                - DateConverter.toDateFromString(inici).getTime());

        desa(a, R.id.detail_tb_9_activitat, R.string.factor_activitat);
        // The parent's date is the end time. The activity is stored by type id, so the join brings
        // back its label.
        assertArrayEquals(fila("1", fi, "Natació", "45"),
                registre("rh_activitat_fisica f JOIN tipus_activitat t ON t.id = f.id_tipus_activitat",
                        "t.desc_activitat, f.temps"));
    }

    @Test
    public void activitatDeMilMinutsAvisaUnCopIDeixaLInici() {
        NouRegActivitatActivity a = obre(R.id.nou_activitat, NouRegActivitatActivity.class);
        Spinner sp = spinnerCarregat(a);
        sp.setSelection(opcions(sp).indexOf("Tennis"));
        String inici = text(a, R.id.tiet_data_ini_9_activitat) + " " + text(a, R.id.tiet_hora_ini_9_activitat);
        String fi = text(a, R.id.tiet_data_fi_9_activitat) + " " + text(a, R.id.tiet_hora_fi_9_activitat);
        EditText temps = a.findViewById(R.id.et_temps_9_activitat);
        // 2000 minutes is refused.
        temps.setText("2000");
        // Clears earlier toasts, so the count below is only what this Enter produced.
        ShadowToast.reset();
        temps.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.error_valor_incorrecte), ShadowToast.getTextOfLatestToast());
        // The start is left as it was, and the field shows 60, the value it had when the screen
        // opened (see fiAbansDeLIniciAvisaIDeixaElsCamps).
        assertEquals(inici, text(a, R.id.tiet_data_ini_9_activitat) + " " + text(a, R.id.tiet_hora_ini_9_activitat));
        assertEquals("60", text(a, R.id.et_temps_9_activitat));

        desa(a, R.id.detail_tb_9_activitat, R.string.factor_activitat);
        // Saved with the untouched end time and 60 minutes.
        assertArrayEquals(fila("1", fi, "Tennis", "60"),
                registre("rh_activitat_fisica f JOIN tipus_activitat t ON t.id = f.id_tipus_activitat",
                        "t.desc_activitat, f.temps"));
    }

    @Test
    public void dialegsDeDataIHoraEscriuenAlCamp() {
        NouRegTensioActivity a = obre(R.id.nou_tensio, NouRegTensioActivity.class);
        dataHora(a, R.id.tiet_data_9_tensio, "05/03/2024", R.id.tiet_hora_9_tensio, "09:30");

        a.findViewById(R.id.iv_calendari_9_tensio).performClick();
        // The calendar icon opens a dialog fragment tagged "selectorData".
        DatePickerDialog dData = (DatePickerDialog) dialeg(a, "selectorData");
        // S'obre a la data del camp
        assertEquals(2024, dData.getDatePicker().getYear());
        // DatePicker months count from zero, so 2 is the third month; 11 below is the twelfth.
        assertEquals(2, dData.getDatePicker().getMonth());
        assertEquals(5, dData.getDatePicker().getDayOfMonth());
        dData.updateDate(2023, 11, 24);
        dData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal runs through the main looper, so the test waits for it.
        waitFor("the picked date", () -> !dData.isShowing());
        assertEquals("24/12/2023", text(a, R.id.tiet_data_9_tensio));

        // Clicking the time field itself opens the time dialog tagged "selectorHora".
        a.findViewById(R.id.tiet_hora_9_tensio).performClick();
        TimePickerDialog dHora = (TimePickerDialog) dialeg(a, "selectorHora");
        dHora.updateTime(18, 7);
        dHora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the picked time", () -> !dHora.isShowing());
        assertEquals("18:07", text(a, R.id.tiet_hora_9_tensio));

        desa(a, R.id.detail_tb_9_tensio, R.string.factor_tensio);
        // Element 1 of registre's row is data_hora in milliseconds, so the picked date and time
        // must have reached the saved record.
        assertEquals(String.valueOf(DateConverter.toDateFromString("24/12/2023 18:07").getTime()),
                registre("rh_tensio f", "f.tas")[1]);
    }

    @Test
    public void imcSegueixElsSelectorsDePesIAlcada() {
        NouRegSobrepesActivity a = obre(R.id.nou_sobrepes, NouRegSobrepesActivity.class);
        TextView imc = a.findViewById(R.id.tv_imc);
        // FiftyHelper computes the same text the screen shows, so the expected values come from
        // the pickers' digits.
        FiftyHelper helper = new FiftyHelper();
        // Per defecte 75,20 kg i 1,74 m
        assertEquals(helper.calculaImcToString("75", "20", "1", "74"), imc.getText().toString());

        NumberPicker pes = a.findViewById(R.id.np_enter_pes);
        pes.setValue(95);
        // setValue does not notify listeners, so the handler is called with the old value 75.
        a.onValueChange(pes, 75, 95);
        assertEquals(helper.calculaImcToString("95", "20", "1", "74"), imc.getText().toString());
        NumberPicker fraccio = a.findViewById(R.id.np_fraccio_pes);
        fraccio.setValue(9);
        // The test expects 9 on the fraction picker to enter the helper as the text "90".
        a.onValueChange(fraccio, 2, 9);
        assertEquals(helper.calculaImcToString("95", "90", "1", "74"), imc.getText().toString());
    }

    @Test
    public void spinnerLlistaLesActivitatsActivesDespresDelTitol() {
        onDisk(() -> {
            // Marks one seeded type inactive, so the spinner must leave it out.
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "UPDATE tipus_activitat SET actiu = 0 WHERE desc_activitat = ?", new Object[]{"Futbol"});
            return null;
        });
        // El disc és lent: les activitats arriben quan la pantalla ja es veu
        CountDownLatch disc = holdDisk();
        // Opened while the disk is held, so the spinner's adapter can only be set after setup.
        NouRegActivitatActivity a = obre(R.id.nou_activitat, NouRegActivitatActivity.class);
        // Releasing the latch lets the types load.
        disc.countDown();
        Spinner sp = spinnerCarregat(a);
        // Position 0 is the title prompt, not an activity.
        assertEquals(0, sp.getSelectedItemPosition());
        List<String> esperades = new ArrayList<>();
        esperades.add(a.getString(R.string.escull_activitat));
        // The expected list is read straight from the table: the title, then the active types by
        // name.
        onDisk(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "SELECT desc_activitat FROM tipus_activitat WHERE actiu = ? ORDER BY desc_activitat",
                    new Object[]{1})) {
                while (c.moveToNext()) esperades.add(c.getString(0));
            }
            return null;
        });
        // The title plus eleven active types.
        assertEquals(12, esperades.size());
        assertFalse(esperades.contains("Futbol"));
        assertEquals(esperades, opcions(sp));
    }

    @Test
    public void fiAbansDeLIniciAvisaIDeixaElsCamps() {
        NouRegActivitatActivity a = obre(R.id.nou_activitat, NouRegActivitatActivity.class);
        TextView dataFi = a.findViewById(R.id.tiet_data_fi_9_activitat);
        String abans = dataFi.getText().toString();

        // An end date before the start is refused: the toast shows, the old text is put back, and
        // the duration keeps 60.
        dataFi.setText("01/01/2000");
        assertEquals(a.getString(R.string.error_valor_incorrecte), ShadowToast.getTextOfLatestToast());
        assertEquals(abans, dataFi.getText().toString());
        assertEquals("60", text(a, R.id.et_temps_9_activitat));
    }

    @Test
    public void senseActivitatAvisaINoDesa() {
        NouRegActivitatActivity a = obre(R.id.nou_activitat, NouRegActivitatActivity.class);
        // Waits for the types, then leaves the title selected.
        assertEquals(0, spinnerCarregat(a).getSelectedItemPosition());

        Toolbar tb = a.findViewById(R.id.detail_tb_9_activitat);
        // Calls the done handler directly with the toolbar's own item.
        a.onOptionsItemSelected(tb.getMenu().findItem(R.id.action_done));
        assertEquals(a.getString(R.string.error_falta_activitat), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // No parent record was written; firstValue returns the count as text.
        assertEquals("0", firstValue("SELECT COUNT(*) FROM registres_habits"));
    }

    @Test
    public void duradaBuidaAvisaINoDesa() {
        NouRegActivitatActivity a = obre(R.id.nou_activitat, NouRegActivitatActivity.class);
        Spinner sp = spinnerCarregat(a);
        sp.setSelection(opcions(sp).indexOf("Tennis"));
        ((EditText) a.findViewById(R.id.et_temps_9_activitat)).setText("");

        Toolbar tb = a.findViewById(R.id.detail_tb_9_activitat);
        a.onOptionsItemSelected(tb.getMenu().findItem(R.id.action_done));
        // Polled through waitFor, which keeps the main looper running until the toast appears.
        waitFor("l'avís", () -> a.getString(R.string.error_valor_incorrecte)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The emptied field is set back to 60.
        assertEquals("60", text(a, R.id.et_temps_9_activitat));
        assertEquals("0", firstValue("SELECT COUNT(*) FROM registres_habits"));
    }

    @Test
    public void valorAmbComaDecimalEsPotTornarACalcular() {
        Locale abans = Locale.getDefault();
        // A Catalan locale with a comma decimal mark. The previous locale is restored in finally,
        // so later tests are unaffected.
        Locale.setDefault(new Locale("ca", "ES"));
        try {
            FiftyHelper helper = new FiftyHelper();
            // Adds 0.1 to 75.20 with two decimals, giving 75,30 with the locale's comma.
            String valor = helper.calculateValueToString("75.20", 2, "incrementa", 0.1f);
            assertEquals("75,30", valor);
            // Feeding that comma text back in and subtracting 0.1 gives 75,20, so the helper reads
            // its own output.
            assertEquals("75,20", helper.calculateValueToString(valor, 2, "decrementa", 0.1f));
        } finally {
            Locale.setDefault(abans);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cercaObreLHistoricIAmuntTanca() {
        // Each row holds the home menu button, the new-record screen, its toolbar, and the history
        // screen that search must open.
        Object[][] pantalles = {
                {R.id.nou_tensio, NouRegTensioActivity.class, R.id.detail_tb_9_tensio, HistoricTensioActivity.class},
                {R.id.nou_sobrepes, NouRegSobrepesActivity.class, R.id.detail_tb_9_sobrepes, HistoricSobrepesActivity.class},
                {R.id.nou_tabaquisme, NouRegTabaquismeActivity.class, R.id.detail_tb_9_tabaquisme, HistoricTabaquismeActivity.class},
                {R.id.nou_alimentacio, NouRegAlimentacioActivity.class, R.id.detail_tb_9_alimentacio, HistoricAlimentacioActivity.class},
                {R.id.nou_activitat, NouRegActivitatActivity.class, R.id.detail_tb_9_activitat, HistoricActivitatActivity.class},
        };
        for (Object[] p : pantalles) {
            Activity a = obre((Integer) p[0], (Class<? extends Activity>) p[1]);
            Toolbar tb = a.findViewById((Integer) p[2]);
            // Calls the search handler directly with the toolbar's own item.
            a.onOptionsItemSelected(tb.getMenu().findItem(R.id.action_search));
            assertEquals(((Class<?>) p[3]).getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            shadowOf(a).clickMenuItem(android.R.id.home);
            // Up finishes the new-record screen.
            assertTrue(a.isFinishing());
        }
    }

    // ---------------------------------------------------------------- ajudes

    /** Toca el botó del menú flotant de la inicial i obre la pantalla que aquesta demana. */
    private <A extends Activity> A obre(int boto, Class<A> classe) {
        home.findViewById(boto).performClick();
        // Home starts the screen for a result; that intent is reused, so the screen gets what home
        // put in it.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** Prem "desar", espera que la pantalla es tanqui amb RESULT_OK i torna el resultat a la inicial. */
    private void desa(Activity a, int toolbar, int factor) {
        Toolbar tb = a.findViewById(toolbar);
        a.onOptionsItemSelected(tb.getMenu().findItem(R.id.action_done));
        // waitFor keeps the main looper running until the save finishes the screen.
        waitFor("the screen to close", a::isFinishing);
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // Delivers the screen's result to home as a return would, which is what makes home show
        // the saved toast.
        shadowOf(home).receiveResult(a.getIntent(), RESULT_OK, shadowOf(a).getResultIntent());
        // The toast joins registre, the factor name, a line break and desat.
        assertEquals(a.getString(R.string.registre) + a.getString(factor) + "\n" + a.getString(R.string.desat),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes the date and time as plain text into the fields, in the form the screen shows.
     */
    private static void dataHora(Activity a, int idData, String data, int idHora, String hora) {
        ((TextView) a.findViewById(idData)).setText(data);
        ((TextView) a.findViewById(idHora)).setText(hora);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fila esperada: factor, data i hora (en mil·lisegons), no tancat, usuari per defecte, i la resta. */
    private static String[] fila(String factor, String dataHora, String... resta) {
        List<String> f = new ArrayList<>();
        f.add(factor);
        // Parses the shown text with the app's converter, so the expected data_hora is the same
        // millisecond count.
        f.add(String.valueOf(DateConverter.toDateFromString(dataHora).getTime()));
        // tancat 0: new records are open.
        f.add("0");
        // 1 is the SQL comparison in registre being true, meaning the record belongs to the lowest
        // user id.
        f.add("1");
        for (String r : resta) f.add(r);
        return f.toArray(new String[0]);
    }

    /**
     * L'únic registre pare (factor, data_hora, tancat, és de l'usuari per defecte) seguit de les
     * columnes del registre fill "f" que hi apunta.
     */
    private String[] registre(String fill, String columnes) {
        return onDisk(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "SELECT r.factor_risc, r.data_hora, r.tancat, "
                            + "r.id_usuari = (SELECT MIN(id) FROM usuaris), " + columnes
                            + " FROM registres_habits r, " + fill + " WHERE f.id_registre = r.id")) {
                // Exactly one joined pair, so the tables hold only the record just saved.
                assertEquals(1, c.getCount());
                c.moveToFirst();
                String[] f = new String[c.getColumnCount()];
                // getString turns integers and REALs into text, for example 80.5 into "80.5".
                for (int i = 0; i < f.length; i++) f[i] = c.getString(i);
                return f;
            }
        });
    }

    private Spinner spinnerCarregat(Activity a) {
        Spinner sp = a.findViewById(R.id.spinner_tipus_9_activitat);
        // The adapter is set once the types have loaded.
        waitFor("the activity types", () -> sp.getAdapter() != null);
        return sp;
    }

    private static List<String> opcions(Spinner sp) {
        List<String> o = new ArrayList<>();
        // The items are the labels as Strings, title included.
        for (int i = 0; i < sp.getAdapter().getCount(); i++) o.add((String) sp.getAdapter().getItem(i));
        return o;
    }

    private static Dialog dialeg(AppCompatActivity a, String tag) {
        // The dialog fragment is added through the fragment manager after the click, so it is
        // polled for by tag.
        waitFor("the dialog " + tag,
                () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        // The dialog must be showing, so its buttons can be clicked.
        assertTrue(d.isShowing());
        return d;
    }
}
