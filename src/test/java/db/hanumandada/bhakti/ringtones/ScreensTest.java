/*
 * Shared helpers and tests for the list, selection and single-text screens. open taps a view and
 * builds the requested activity from the resulting intent, tapRow checks a row's text before
 * clicking it, and assertDisplay builds Display from the next started intent and compares its two
 * text views. The assert helpers chain these steps, starting each time from a fresh home page.
 */
package db.hanumandada.bhakti.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Taps the view with this id and starts the screen that the tap asks for. */
    static Activity open(Activity from, int id, Class<? extends Activity> expected) {
        Intent intent = HomePageTest.tap(from, from.findViewById(id));
        // Fails if the tap targets another screen; a tap that starts nothing leaves intent null,
        // and this line then throws.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the tap's intent so its extras reach the new screen, then settled so work
        // posted during setup, such as the SMS feed result, has landed.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        HomePageTest.settle();
        return screen;
    }

    static Activity tapRow(Activity screen, int position, String text) {
        ListView list = (ListView) screen.findViewById(R.id.list);
        // Builds a fresh row view from the adapter instead of reading a laid-out child; the row
        // must be a TextView.
        TextView row = (TextView) list.getAdapter().getView(position, null, list);
        assertEquals(text, row.getText().toString());
        // Calls the list's OnItemClickListener with this position, which is also used as the id.
        list.performItemClick(row, position, position);
        return screen;
    }

    static void assertDisplay(Activity from, String title, String details) {
        // Consumes the next started intent, so each call checks the result of one tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity display = Robolectric.buildActivity(Display.class, intent).setup().get();
        assertEquals(title, ((TextView) display.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(details, ((TextView) display.findViewById(R.id.tvDetails)).getText().toString());
    }

    static void assertListOpensDisplay(int button, Class<? extends Activity> screenClass, int titles, int details) {
        Activity screen = open(HomePageTest.start(), button, screenClass);
        String[] t = screen.getResources().getStringArray(titles);
        // The row count must match the titles array; row 1 is used next, so each array needs at
        // least two entries.
        assertEquals(t.length, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        tapRow(screen, 1, t[1]);
        // Details come from the same index, matching the pairing that HanumanDadaKahani makes on a
        // tap.
        assertDisplay(screen, t[1], screen.getResources().getStringArray(details)[1]);
    }

    static void assertSelectionOpensBoth(int button, Class<? extends Activity> screenClass, int title1, int details1, int title2, int details2) {
        Activity screen = open(HomePageTest.start(), button, screenClass);
        assertEquals(screen.getString(title1), ((Button) screen.findViewById(R.id.btnTitle1)).getText().toString());
        assertEquals(screen.getString(title2), ((Button) screen.findViewById(R.id.btnTitle2)).getText().toString());
        // Each click is checked right after it, since assertDisplay takes started intents in
        // order.
        screen.findViewById(R.id.btnTitle1).performClick();
        assertDisplay(screen, screen.getString(title1), screen.getString(details1));
        screen.findViewById(R.id.btnTitle2).performClick();
        assertDisplay(screen, screen.getString(title2), screen.getString(details2));
    }

    @Test
    public void aboutListsStoriesAndOpensOne() {
        assertListOpensDisplay(R.id.btnAbout, HanumanDadaKahani.class, R.array.kahani_titles, R.array.kahani_details);
    }

    @Test
    public void mantraListsMantrasAndOpensOne() {
        assertListOpensDisplay(R.id.btnMantra, Mantra.class, R.array.mantra_titles, R.array.mantra_details);
    }

    @Test
    public void twoVersionTextsEachOpenTheirOwn() {
        assertSelectionOpensBoth(R.id.btnChalisa, Selection.class, R.string.hanumanchalisa_gujarati_title,
                R.string.hanumanchalisa_gujarati, R.string.hanumanchalisa_title, R.string.hanuamchalisa_hindi);
        // SelectionNamavali is tested through the same Selection behaviour, with the namavali
        // resources as its two versions.
        assertSelectionOpensBoth(R.id.btnNamavali, SelectionNamavali.class, R.string.namavali_title,
                R.string.hanumandada_108_namavali, R.string.hanumandada_1000_name_title, R.string.hanumandada_1008_name_1);
    }

    @Test
    public void singleTextOpensInDisplay() {
        HomePage home = HomePageTest.start();
        // This button opens Display straight from the home page, with no list or selection screen
        // in between.
        home.btnSankatMochan.performClick();
        assertDisplay(home, home.getString(R.string.sankat_mochan_hanumanstak_title), home.getString(R.string.sankat_mochan_hanumanstak));
    }
}
