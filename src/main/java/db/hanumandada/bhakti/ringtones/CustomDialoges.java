/*
 * Sets up the whole AlertDialog in its constructor, so a caller only creates it and shows it; both
 * button listeners capture the activity passed in.
 */
package db.hanumandada.bhakti.ringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the app. Yes finishes the activity, no only closes the dialog.
 */
public class CustomDialoges extends AlertDialog {

    public CustomDialoges(final Activity activity) {
        super(activity);
        setMessage("Do you want to exit?");
        setButton(BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                activity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // cancel only closes the dialog; the activity keeps running.
                dialog.cancel();
            }
        });
    }
}
