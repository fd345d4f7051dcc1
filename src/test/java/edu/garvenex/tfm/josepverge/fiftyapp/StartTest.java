/*
 * Launches the home activity under Robolectric and waits for the database to hold its seeded rows.
 * It then checks the seeded user and languages, and gathers the visible texts of the home list,
 * the five new-record buttons and the drawer slider. Two static helpers do the gathering: drawerOf
 * reaches the private drawer through reflection, and texts walks a view tree. The findings are
 * printed as a short summary of the home screen, so the test also gives a readable dump of what
 * the screen holds.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.mikepenz.materialdrawer.Drawer;

import edu.garvenex.tfm.josepverge.fiftyapp.ui.activities.FiftyHomeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher screen opens, the database is created and seeded, and the home shows
 * its list, the five new-record buttons and the drawer. Also the README's start command: it prints
 * what the home screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends FiftyTestBase {

    /**
     * Reads the activity's private drawerMenu field by reflection; if that field is renamed,
     * getDeclaredField throws NoSuchFieldException and the test fails.
     */
    static Drawer drawerOf(FiftyHomeActivity home) throws Exception {
        Field field = FiftyHomeActivity.class.getDeclaredField("drawerMenu");
        field.setAccessible(true);
        return (Drawer) field.get(home);
    }

    /**
     * Walks the tree depth-first and appends, in child order, the text of every visible TextView
     * whose text is not empty; it searches other views only if they are ViewGroups, so a hidden or
     * blank TextView adds nothing.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsHomeScreen() throws Exception {
        FiftyHomeActivity home = Robolectric.buildActivity(FiftyHomeActivity.class).setup().get();

        // The count is polled rather than asserted once, so the rest of the test runs only after
        // all 12 activity-type rows exist.
        waitFor("the seeded activity types",
                () -> "12".equals(firstValue("SELECT COUNT(*) FROM tipus_activitat")));
        assertEquals(app().getString(R.string.user_name), firstValue("SELECT nom_cognoms FROM usuaris"));
        assertEquals("1", firstValue("SELECT COUNT(*) FROM usuaris"));
        // The ordered subquery makes group_concat join the ids in sort order, which gives exactly
        // CA,EN,ES.
        assertEquals("CA,EN,ES", firstValue("SELECT group_concat(id) FROM (SELECT id FROM idiomes ORDER BY id)"));

        RecyclerView list = home.findViewById(R.id.items_list);
        assertNotNull("home list", list);
        waitFor("the home list", () -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        texts(list, rows);

        List<String> buttons = new ArrayList<>();
        for (int id : new int[]{R.id.nou_activitat, R.id.nou_alimentacio, R.id.nou_tabaquisme,
                R.id.nou_sobrepes, R.id.nou_tensio}) {
            FloatingActionButton button = home.findViewById(id);
            buttons.add(button.getTitle());
        }
        assertEquals(5, buttons.size());

        Drawer drawer = drawerOf(home);
        List<String> items = new ArrayList<>();
        texts(drawer.getSlider(), items);
        assertTrue(items.toString(), items.contains(app().getString(R.string.drawer_item_usuari)));
        assertTrue(items.toString(), items.contains(app().getString(R.string.drawer_item_info)));

        System.out.println("== " + app().getString(R.string.app_name) + ": home screen ==");
        System.out.println("Latest records: " + (rows.isEmpty() ? "(none yet)" : rows));
        System.out.println("New-record buttons: " + buttons);
        System.out.println("Drawer: " + items);
    }
}
