/*
 * Robolectric tests of the home page. Each test starts it through start(), which runs feed loading
 * inline against the local server from the Feeds rule. The tests then check the button labels, the
 * house ad built from ads.json, offline behaviour, the store links and the exit dialog. The tap,
 * settle and offline helpers are reused by the other test classes.
 */
package db.hanumandada.bhakti.ringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Before every test it clears the stub bodies and the request log and starts the server;
     * afterwards it stops the server, so stubs set in one test never reach the next.
     */
    @Rule
    public final Feeds feeds = new Feeds();

    /**
     * Starts HomePage as the launcher does. AsyncTasks run at once on the calling thread, so a feed
     * is read by the time the main looper settles. Frames wait for the clock, as the ad's zoom
     * animations restart each other without end.
     */
    static HomePage start() {
        // Must come before the activity is built, since the feed tasks are started during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Paused frames only advance with the looper's clock, so the 100 ms in settle bounds how
        // many animation frames run.
        ShadowChoreographer.setPaused(true);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Lets work posted during setup, such as AsyncTask results, run before the test looks.
        settle();
        return home;
    }

    /** Runs the main looper through a few frames, which lets the posted work through. */
    static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectionDetector reads as disconnected; it stays in
        // effect for screens started later in the same test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static Intent tap(Activity from, View view) {
        view.performClick();
        // Returns the next intent the activity started, or null if the click started none; each
        // call consumes one intent.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void startShowsTitledButtonsAndZoomingAd() {
        HomePage home = start();
        int[][] titles = {
                {R.id.btnRingtones, R.string.ringtones_title}, {R.id.btnMantra, R.string.mantra_title},
                {R.id.btnChalisa, R.string.hanumanchalisa_title}, {R.id.btnBajarangBaan, R.string.bajarang_baan_title},
                {R.id.btnAarti, R.string.aarti_title}, {R.id.btnNamavali, R.string.namavali_title},
                {R.id.btnAbout, R.string.about_title}, {R.id.btnSMS, R.string.message_title},
                {R.id.btnMoreApps, R.string.moreapp_title}, {R.id.btnRateUs, R.string.rate_title},
                {R.id.btnMangalMurti, R.string.mangal_murti_marut_nandan_title},
                {R.id.btnSankatMochan, R.string.sankat_mochan_hanumanstak_title}};
        // Each pair is {view id, string id}.
        for (int[] title : titles) {
            assertEquals(home.getString(title[1]), ((Button) home.findViewById(title[0])).getText().toString());
        }
        // An animation set on the ad image means the zoom was started.
        assertNotNull(home.imgViewNative.getAnimation());
        // Also checks that the manifest makes HomePage the launcher entry.
        Intent launch = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName());
        assertEquals(HomePage.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void houseAdShowsOneEntryAndTapOpensIt() throws Exception {
        HomePage home = start();
        assertEquals(View.VISIBLE, home.imgViewNative.getVisibility());
        assertNotNull(home.imgViewNative.getDrawable());
        JSONArray feed = Feeds.read("ads.json", "Campaign");
        JSONObject shown = null;
        // The shown entry is found by matching its description text, since the test does not fix
        // which entry is shown.
        for (int i = 0; i < feed.length(); i++) {
            if (feed.getJSONObject(i).getString("CampDesc").equals(home.lblNative.getText().toString())) shown = feed.getJSONObject(i);
        }
        assertNotNull(shown);
        // The server's last request must be the shown entry's image path, which means the image
        // was fetched after the feed was read.
        assertTrue(shown.getString("ImagURL").endsWith("/" + Feeds.requests.get(Feeds.requests.size() - 1)));
        // A tap on the ad container must open CampURL as a view intent.
        Intent opened = tap(home, home.linearNative);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(shown.getString("CampURL"), opened.getDataString());
    }

    @Test
    public void feedEntryLackingAKeyEndsTheList() {
        // The second entry has no ImagURL; only the complete first entry is expected to be shown
        // and opened.
        Feeds.bodies.put("ads.json", "{\"Campaign\":[{\"CampDesc\":\"A\",\"CampURL\":\"market://a\",\"ImagURL\":\"http://localhost:8088/ad1\"},"
                + "{\"CampDesc\":\"B\",\"CampURL\":\"market://b\"}]}");
        HomePage home = start();
        assertEquals("A", home.lblNative.getText().toString());
        assertEquals("market://a", tap(home, home.linearNative).getDataString());
    }

    @Test
    public void withoutAFeedOrAConnectionTheAdStaysHiddenAndTapDoesNothing() {
        // A null body makes the server answer 404 even though stubs/feed/ads.json exists.
        Feeds.bodies.put("ads.json", null);
        HomePage home = start();
        assertEquals(View.GONE, home.imgViewNative.getVisibility());
        // With no ad loaded, the tap starts nothing.
        assertNull(tap(home, home.linearNative));

        offline();
        // The rule cleared requests before the test, but the first start in this test made its
        // own, so they are cleared again; an empty log then proves that the offline start
        // requested nothing.
        Feeds.requests.clear();
        home = start();
        assertTrue(Feeds.requests.isEmpty());
        assertEquals(View.GONE, home.imgAd.getVisibility());
        assertNull(tap(home, home.linearNative));
    }

    @Test
    public void messagesWithoutConnectionShowDialogAndNoScreen() {
        offline();
        HomePage home = start();
        // Offline, the messages button starts no screen and shows an AlertDialog titled Internet
        // Connection instead.
        assertNull(tap(home, home.btnSMS));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Internet Connection", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void moreAppsAndRateUsOpenTheStore() {
        HomePage home = start();
        Intent more = tap(home, home.btnMoreApps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The developer page link is checked only by a path fragment, while the rating link must
        // name this package exactly.
        assertTrue(more.getDataString().contains("/developer?id="));
        Intent rate = tap(home, home.btnRateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=db.hanumandada.bhakti.ringtones", rate.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomePage home = start();
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are posted to the main looper, so settle runs them before
        // isFinishing is read.
        settle();
        assertFalse(home.isFinishing());

        // getLatestDialog picks whichever dialog this back press showed.
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }
}
