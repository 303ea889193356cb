package db.hanumandada.bhakti.ringtones;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the text given under the extra "Details", headed by the extra "Title".
 */
public class Display extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.tvDetails)).setText(getIntent().getStringExtra("Details"));
    }
}
