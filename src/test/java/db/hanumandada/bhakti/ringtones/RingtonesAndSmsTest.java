/*
 * Robolectric tests of the ringtone and message screens, each opened from a started home page
 * through ScreensTest.open, with Feeds serving the message feed. The ringtone test follows
 * MediaPlayer instances through the mp field and checks that each one is released, reaching state
 * END, when it is stopped, replaced or destroyed.
 */
package db.hanumandada.bhakti.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;


@RunWith(RobolectricTestRunner.class)
public class RingtonesAndSmsTest {

    @Rule
    public final Feeds feeds = new Feeds();

    @Test
    public void ringtoneTapPlaysAndSecondTapStops() {
        // Gives every data source a 500 ms length and no preparation delay, so MediaPlayer.create
        // succeeds under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity screen = (MainActivity) ScreensTest.open(HomePageTest.start(), R.id.btnRingtones, MainActivity.class);
        String[] titles = screen.getResources().getStringArray(R.array.ringtone_titles);
        ScreensTest.tapRow(screen, 0, titles[0]);
        MediaPlayer first = screen.mp;
        assertTrue(first.isPlaying());
        // A second tap on the playing row releases the player and starts none, so mp becomes null.
        ScreensTest.tapRow(screen, 0, titles[0]);
        assertNull(screen.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        ScreensTest.tapRow(screen, 0, titles[0]);
        first = screen.mp;
        // Tapping row 1 while row 0 plays must release the first player and start a new one.
        ScreensTest.tapRow(screen, 1, titles[1]);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(screen.mp.isPlaying());
        MediaPlayer second = screen.mp;
        // Calling onDestroy directly runs stopTone without driving the rest of the lifecycle.
        screen.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void messagesListTheFeedAndTapSharesOne() throws Exception {
        SMS screen = (SMS) ScreensTest.open(HomePageTest.start(), R.id.btnSMS, SMS.class);
        JSONArray feed = Feeds.read("sms.json", "SMS");
        ListView list = (ListView) screen.findViewById(R.id.list);
        // One row for each string in the feed.
        assertEquals(feed.length(), list.getCount());
        ScreensTest.tapRow(screen, 1, feed.getString(1));
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals(feed.getString(1), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedMessageFeedLeavesListEmpty() {
        // The server answers 404 for sms.json; the request must still be made and the list must
        // stay empty.
        Feeds.bodies.put("sms.json", null);
        SMS screen = (SMS) ScreensTest.open(HomePageTest.start(), R.id.btnSMS, SMS.class);
        assertTrue(Feeds.requests.contains("sms.json"));
        assertEquals(0, ((ListView) screen.findViewById(R.id.list)).getCount());
    }
}
