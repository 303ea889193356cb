package db.hanumandada.bhakti.ringtones;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

/**
 * Lists the ringtones. A tap plays that ringtone, a second tap on it stops it, and a tap on another
 * stops the first and plays the other. Playing stops when the screen closes.
 */
public class MainActivity extends HanumanDadaKahani {

    static final int[] TONES = {R.raw.ringtone1, R.raw.ringtone2, R.raw.ringtone3};
    MediaPlayer mp;
    int playing = -1;

    public MainActivity() {
        titles = R.array.ringtone_titles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean again = position == playing && mp.isPlaying();
        stopTone();
        if (again) return;
        mp = MediaPlayer.create(this, TONES[position]);
        mp.start();
        playing = position;
    }

    void stopTone() {
        if (mp != null) mp.release();
        mp = null;
        playing = -1;
    }

    @Override
    protected void onDestroy() {
        stopTone();
        super.onDestroy();
    }
}
