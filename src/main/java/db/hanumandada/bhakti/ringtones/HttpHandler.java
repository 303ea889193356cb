/*
 * Opens an HttpURLConnection for the URL, reads the body as UTF-8 line by line and returns it,
 * turning any failure into a logged null.
 */
package db.hanumandada.bhakti.ringtones;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a feed with a GET request.
 */
public class HttpHandler {

    /**
     * Returns the response body, or null when the request fails.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws on error statuses such as 404, so those also end in the catch
            // and give null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line read gets a '\n' back; an empty body
                // gives an empty string.
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.i("TAG", "Exception: " + e);
            return null;
        }
    }
}
