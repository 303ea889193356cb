/*
 * Shows an empty list at once, then fetches the message feed on an AsyncTask. doInBackground
 * downloads and parses it off the UI thread, and onPostExecute, back on the UI thread, appends the
 * messages to the adapter's listname and refreshes the list. A tap reads the tapped message from
 * that same listname, so row positions and shared text come from one list.
 */
package db.hanumandada.bhakti.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the messages of the feed at R.string.SMSURL, {"SMS":["…","…"]}. A tap shares that message.
 */
public class SMS extends Activity implements AdapterView.OnItemClickListener {

    List_Adapter_SMS adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        ListView list = (ListView) findViewById(R.id.list);
        // Starts empty so the screen can show before the feed arrives.
        adapter = new List_Adapter_SMS(this, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        new loadSMS().execute(getResources().getString(R.string.SMSURL));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, adapter.listname.get(position));
        startActivity(i);
    }

    /**
     * Reads the feed off the UI thread. A feed that fails leaves the list as it is.
     */
    class loadSMS extends AsyncTask<String, String, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            ArrayList<String> messages = new ArrayList<>();
            try {
                // A null body from HttpHandler makes parsing throw, so a failed download lands in
                // the catch just like malformed JSON or a missing SMS key.
                JSONArray jsonArray = new JSONObject(new HttpHandler().makeServiceCall(params[0])).getJSONArray("SMS");
                for (int i = 0; i < jsonArray.length(); i++) {
                    messages.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                // Whatever was added before the failure is still returned; after a failed download
                // that is nothing.
                Log.i("TAG", "Exception: " + e);
            }
            return messages;
        }

        @Override
        protected void onPostExecute(ArrayList<String> messages) {
            // Appends to the list created in onCreate; an empty result adds nothing, and
            // notifyDataSetChanged makes the ListView redraw its rows.
            adapter.listname.addAll(messages);
            adapter.notifyDataSetChanged();
        }
    }
}
