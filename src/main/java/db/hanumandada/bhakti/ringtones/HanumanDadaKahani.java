/*
 * Fills a ListView from the string-array resource in titles and, on a tap, uses the same index in
 * the details array so Display gets a matching pair. Subclasses change only the two resource ids
 * in their constructors, which run before onCreate reads them, and the two arrays must hold
 * entries at the same positions.
 */
package db.hanumandada.bhakti.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the stories' titles. A tap opens that story in Display. Other lists set titles and
 * details to their own string arrays.
 */
public class HanumanDadaKahani extends Activity implements AdapterView.OnItemClickListener {

    int titles = R.array.kahani_titles, details = R.array.kahani_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new List_Adapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(titles)))));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, Display.class);
        // position indexes both arrays: for example, the third row sends titles[2] with
        // details[2].
        i.putExtra("Title", getResources().getStringArray(titles)[position]);
        i.putExtra("Details", getResources().getStringArray(details)[position]);
        startActivity(i);
    }
}
