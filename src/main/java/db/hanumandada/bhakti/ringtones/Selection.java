/*
 * Reads everything from its launching intent: choice labels each of the two buttons with Title1 or
 * Title2 and, on click, forwards that number's title and details to Display under the plain keys
 * Title and Details. No state is kept, so each click reads the intent again.
 */
package db.hanumandada.bhakti.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Offers two versions of a text, given as Title1/Details1 and Title2/Details2. Each button opens
 * its own version in Display.
 */
public class Selection extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection);
        choice((Button) findViewById(R.id.btnTitle1), "1");
        choice((Button) findViewById(R.id.btnTitle2), "2");
    }

    void choice(Button button, final String number) {
        // getStringExtra gives null for a missing key, which a TextView shows as empty text.
        button.setText(getIntent().getStringExtra("Title" + number));
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Selection.this, Display.class);
                i.putExtra("Title", getIntent().getStringExtra("Title" + number));
                i.putExtra("Details", getIntent().getStringExtra("Details" + number));
                startActivity(i);
            }
        });
    }
}
