/*
 * Builds the app's home screen: a set of labelled buttons that open the ringtone list,
 * text-reading screens and store pages, plus a promotional banner. onCreate wires every view, font
 * and click handler. If the device is online at that moment, it starts loadAds, which fetches a
 * JSON campaign list off the UI thread, stores it in arrayListAds, picks a random index and starts
 * LoadImageNativeAd to fetch that campaign's image. The banner image stays hidden until that image
 * decodes, and a tap on the banner opens the URL of the entry at the chosen index. Back presses
 * show a custom dialog instead of leaving.
 */
package db.hanumandada.bhakti.ringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePage extends Activity {

    Button btnRingtone, btnRateUs, btnMoreApps, btnMantra, btnChalisa, btnBajarangbaan;
    Button btnAarti, btnNamavali, btnSankatMochan, btnmangalMurti, btnAbout, btnSMS;
    /**
     * Written by LoadImageNativeAd on its background thread and returned from there; being a
     * field, it keeps the last decoded bitmap from one load to the next.
     */
    Bitmap bitmapNative;
    ImageView imgViewNative,imgAd;
    /**
     * Empty until loadAds.onPostExecute replaces it wholesale with the parsed list; the banner
     * click handler checks for that empty state.
     */
    ArrayList<AdsClass> arrayListAds;
    ConnectionDetector cd;
    /**
     * element and the three campaign strings are scratch values overwritten for each JSON entry
     * during parsing; after a run they hold the last entry read.
     */
    JSONObject element;
    String strCampDesc, strCampURL, strImageURL,strAdsURL;
    RelativeLayout linearNative;
    TextView lblNative;

    /**
     * Index into arrayListAds of the campaign on show; set only in loadAds.onPostExecute and read
     * by the banner click handler.
     */
    int random;
    Animation zoomin,zoomout;
    Random rand = new Random();

    /**
     * Key names in the ad feed: a top-level Campaign array whose objects each carry CampDesc,
     * CampURL and ImagURL strings.
     */
    private static final String TAG_Campaign = "Campaign";
    private static final String TAG_CampDesc = "CampDesc";
    private static final String TAG_CampURL = "CampURL";
    private static final String TAG_ImagURL = "ImagURL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage);

        // Initialises the Mobile Ads SDK with the application id kept in string resources.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));



        lblNative= (TextView) findViewById(R.id.lblNative);
        linearNative = (RelativeLayout) findViewById(R.id.linearNative);
        imgViewNative = (ImageView) findViewById(R.id.imgViewNative);

        imgAd= (ImageView) findViewById(R.id.imgAd);
        // The ad image and its badge start hidden and are shown only by
        // LoadImageNativeAd.onPostExecute once a bitmap arrives, so an offline or failed load
        // leaves no empty frame; lblNative keeps the visibility its layout gives it.
        imgAd.setVisibility(View.GONE);
        imgViewNative.setVisibility(View.GONE);

        Typeface shrutiTypeface = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lblNative.setTypeface(shrutiTypeface);

        strAdsURL = getResources().getString(R.string.AdURL);
        arrayListAds = new ArrayList<>();

        cd = new ConnectionDetector(getApplicationContext());

        // Connectivity is checked once, here: if the device is offline when this activity instance
        // is created, no ad is fetched for it at all.
        if (cd.isConnectingToInternet()) {
            new loadAds().execute();
        }

        linearNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No ad has been loaded yet
                if (arrayListAds.isEmpty()) return;

                // Opens the campaign link in whatever app handles a VIEW intent for it; random
                // only points at a real entry once loadAds has filled the list, which the empty
                // check above guards.
                if (arrayListAds.get(random).getCampURL() != null)startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arrayListAds.get(random).getCampURL())));


            }
        });

        zoomin= AnimationUtils.loadAnimation(this,R.anim.zoomin);
        zoomout= AnimationUtils.loadAnimation(this,R.anim.zoomout);

        // The second setAnimation call replaces this one; the actual loop is driven by
        // startAnimation below and the two end listeners.
        imgViewNative.setAnimation(zoomin);
        imgViewNative.setAnimation(zoomout);

        // Alternate zoom in and zoom out endlessly
        imgViewNative.startAnimation(zoomin);
        // Each animation's end starts the other, so zoomin, zoomout, zoomin repeats with no stop
        // condition for as long as the view exists.
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgViewNative.startAnimation(zoomout);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imgViewNative.startAnimation(zoomin);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        btnRingtone = (Button) findViewById(R.id.btnRingtones);
        btnMoreApps = (Button) findViewById(R.id.btnMoreApps);
        btnRateUs = (Button) findViewById(R.id.btnRateUs);
        btnMantra = (Button) findViewById(R.id.btnMantra);
        btnChalisa = (Button) findViewById(R.id.btnChalisa);
        btnBajarangbaan = (Button) findViewById(R.id.btnBajarangBaan);
        btnAarti = (Button) findViewById(R.id.btnAarti);
        btnNamavali = (Button) findViewById(R.id.btnNamavali);
        btnSankatMochan = (Button) findViewById(R.id.btnSankatMochan);
        btnmangalMurti = (Button) findViewById(R.id.btnMangalMurti);
        btnAbout = (Button) findViewById(R.id.btnAbout);
        btnSMS = (Button) findViewById(R.id.btnSMS);


        // This loads the same font file again as shrutiTypeface above. Each createFromAsset call
        // reads the asset afresh.
        Typeface face2 = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        btnRingtone.setTypeface(face2);
        btnMantra.setTypeface(face2);
        btnChalisa.setTypeface(face2);
        btnBajarangbaan.setTypeface(face2);
        btnAarti.setTypeface(face2);
        btnNamavali.setTypeface(face2);
        btnAbout.setTypeface(face2);
        btnSMS.setTypeface(face2);
        btnMoreApps.setTypeface(face2);
        btnRateUs.setTypeface(face2);

        // Only the Sankat Mochan and Mangal Murti buttons get the Gujarati font; the other ten
        // buttons use the SHRUTIB.TTF face above.
        Typeface face3 = Typeface.createFromAsset(getAssets(), "GUJARATI_SARAL.TTF");
        btnSankatMochan.setTypeface(face3);
        btnmangalMurti.setTypeface(face3);


        btnRingtone.setText(getResources().getString(R.string.ringtones_title));
        btnMantra.setText(getResources().getString(R.string.mantra_title));
        btnChalisa.setText(getResources().getString(R.string.hanumanchalisa_title));
        btnBajarangbaan.setText(getResources().getString(R.string.bajarang_baan_title));
        btnAarti.setText(getResources().getString(R.string.aarti_title));
        btnNamavali.setText(getResources().getString(R.string.namavali_title));
        btnAbout.setText(getResources().getString(R.string.about_title));
        btnSMS.setText(getResources().getString(R.string.message_title));
        btnMoreApps.setText(getResources().getString(R.string.moreapp_title));
        btnRateUs.setText(getResources().getString(R.string.rate_title));

        btnmangalMurti.setText(getResources().getString(R.string.mangal_murti_marut_nandan_title));
        btnSankatMochan.setText(getResources().getString(R.string.sankat_mochan_hanumanstak_title));


        // Each button below resolves its titles and texts from string resources at tap time and
        // passes them as intent extras, so the target screens need no knowledge of which prayer
        // they show.
        btnRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePage.this, MainActivity.class);
                startActivity(i);
            }
        });

        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePage.this, HanumanDadaKahani.class);
                startActivity(i);
            }
        });

        // Selection receives two title/text pairs under the keys Title1/Details1 and
        // Title2/Details2; the Aarti and Bajarangbaan buttons use the same four keys.
        btnChalisa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(HomePage.this, Selection.class);
                i.putExtra("Title1", HomePage.this.getResources().getString(R.string.hanumanchalisa_gujarati_title));
                i.putExtra("Details1", HomePage.this.getResources().getString(R.string.hanumanchalisa_gujarati));
                i.putExtra("Title2", HomePage.this.getResources().getString(R.string.hanumanchalisa_title));
                i.putExtra("Details2", HomePage.this.getResources().getString(R.string.hanuamchalisa_hindi));
                startActivity(i);
            }
        });

        btnMantra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomePage.this, Mantra.class);
                startActivity(i);
            }
        });
        btnNamavali.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same four-key contract as Selection, but sent to SelectionNamavali.
                Intent i = new Intent(HomePage.this, SelectionNamavali.class);
                i.putExtra("Title1", HomePage.this.getResources().getString(R.string.namavali_title));
                i.putExtra("Details1", HomePage.this.getResources().getString(R.string.hanumandada_108_namavali));
                i.putExtra("Title2", HomePage.this.getResources().getString(R.string.hanumandada_1000_name_title));
                i.putExtra("Details2", HomePage.this.getResources().getString(R.string.hanumandada_1008_name_1));
                startActivity(i);
            }
        });
        btnAarti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(HomePage.this, Selection.class);
                i.putExtra("Title1", HomePage.this.getResources().getString(R.string.jay_kapi_balvanta_title));
                i.putExtra("Details1", HomePage.this.getResources().getString(R.string.jay_kapi_balvanta));
                i.putExtra("Title2", HomePage.this.getResources().getString(R.string.aarti_title));
                i.putExtra("Details2", HomePage.this.getResources().getString(R.string.hanumandadad_aarti));
                startActivity(i);
            }
        });

        btnBajarangbaan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(HomePage.this, Selection.class);
                i.putExtra("Title1", HomePage.this.getResources().getString(R.string.bajarang_baan_gujrati_title));
                i.putExtra("Details1", HomePage.this.getResources().getString(R.string.bajarang_baan_gujarati));
                i.putExtra("Title2", HomePage.this.getResources().getString(R.string.bajarang_baan_title));
                i.putExtra("Details2", HomePage.this.getResources().getString(R.string.bajarang_baan));
                startActivity(i);
            }
        });

        btnSankatMochan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Display takes a single pair under the keys Title and Details, unlike the
                // two-pair Selection screens.
                Intent i = new Intent(HomePage.this, Display.class);
                i.putExtra("Title", HomePage.this.getResources().getString(R.string.sankat_mochan_hanumanstak_title));
                i.putExtra("Details", HomePage.this.getResources().getString(R.string.sankat_mochan_hanumanstak));
                startActivity(i);
            }
        });

        btnmangalMurti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(HomePage.this, Display.class);
                i.putExtra("Title", HomePage.this.getResources().getString(R.string.mangal_murti_marut_nandan_title));
                i.putExtra("Details", HomePage.this.getResources().getString(R.string.mangal_murti_marut_nandan));

                startActivity(i);
            }
        });


        btnSMS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike the ad fetch, this checks connectivity on every tap; an offline tap shows
                // a closable dialog and SMS is not opened.
                if (!cd.isConnectingToInternet()) {//Internet Connection is not present
                    AlertDialog.Builder alertDialog;
                    alertDialog = new AlertDialog.Builder(HomePage.this);
                    // Setting Dialog Title
                    alertDialog.setTitle("Internet Connection");
                    // Setting Dialog Message
                    alertDialog.setMessage("Please turn on your internet connection for access this.");
                    // Setting Icon to Dialog
                    alertDialog.setIcon(R.drawable.ic_launcher);
                    // Setting Close Button
                    alertDialog.setCancelable(true).setPositiveButton(
                            "Close",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                    dialog.cancel();
                                }
                            });

                    // Showing Alert Message
                    alertDialog.create().show();
                } else {
                    Intent i = new Intent(HomePage.this, SMS.class);
                    startActivity(i);
                }


            }
        });

        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publisher's store listing in whatever app handles the web link.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
                startActivity(i);
            }
        });
        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a market: link from this app's own package name, so it targets the store
                // details page of the installed app.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HomePage.this.getPackageName()));
                startActivity(i);
            }
        });
    }

    /**
     * Runs the ad feed request on a worker thread and hands the parsed list to the activity on the
     * UI thread; as an inner class it reads strAdsURL and writes the activity's fields directly.
     */
    class loadAds extends AsyncTask<String, String, String> {

        /**
         * Filled only by doInBackground and handed over in onPostExecute, so the activity's list
         * is never mutated while the worker runs.
         */
        ArrayList<AdsClass> adsArrayList = new ArrayList<>();

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override

        protected String doInBackground(String... params) {

            try {

                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response

                String jsonStr = sh.makeServiceCall(strAdsURL);

                JSONObject jsonObject = new JSONObject(jsonStr);

                JSONArray jsonArray = jsonObject.getJSONArray(TAG_Campaign);

                Log.i("TAG", "JSON ARRAY: " + jsonArray);

                // An exception inside the loop, such as an entry lacking one of the three keys,
                // ends parsing there; entries added before it stay in adsArrayList.
                for (int i = 0; i < jsonArray.length(); i++) {

                    element = jsonArray.getJSONObject(i);

                    strCampDesc = element.getString(TAG_CampDesc);

                    strCampURL = element.getString(TAG_CampURL);

                    strImageURL = element.getString(TAG_ImagURL);

                    Log.i("TAG","Camp Description: " + strCampDesc);

                    // For a feed of one entry with CampDesc "A", CampURL "u" and ImagURL "i", the
                    // list gets one AdsClass holding "A", "u" and "i" in that order.
                    adsArrayList.add(new AdsClass(strCampDesc, strCampURL, strImageURL));

                }

            } catch (Exception e) {

                Log.i("TAG", "Exception: " + e);

            }

            // The return value is not used. onPostExecute hands adsArrayList to arrayListAds instead.
            return null;

        }

        @Override

        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // This runs on the UI thread, so swapping the reference here is seen by the banner
            // click handler without any locking.
            arrayListAds = adsArrayList;

            try {

                // onPostExecute already runs on the UI thread, where Activity.runOnUiThread
                // executes the Runnable at once, so this and the nested call below run immediately
                // and in order.
                runOnUiThread(new Runnable() {

                    @Override

                    public void run() {

                        // pick a random ad to show
                       random =rand.nextInt(arrayListAds.size());

                        runOnUiThread(new Runnable() {

                            @Override

                            public void run() {
                                // With three campaigns, nextInt(3) yields 0, 1 or 2, and that one
                                // index picks both the text shown here and the image fetched next.
                                lblNative.setText(arrayListAds.get(random).getCampDesc());
                                // A new LoadImageNativeAd starts after each finished feed load and
                                // fetches the chosen entry's image URL.
                                new LoadImageNativeAd().execute(arrayListAds.get(random).getImgURL());


                            }
                        });

                    }

                });

            } catch (Exception f) {

            }

        }



        /**
         * Though nested in loadAds, it reaches the activity's views and bitmapNative through the
         * enclosing instances.
         */
        private class LoadImageNativeAd extends AsyncTask<String, String, Bitmap> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Bitmap doInBackground(String... args) {
                try {
                    // For an http(s) URL, getContent yields an InputStream, hence the cast;
                    // decodeStream returns null when the bytes are not an image it can read.
                    InputStream in = (InputStream) new URL(args[0]).getContent();
                    bitmapNative = BitmapFactory.decodeStream(in);
                    in.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns the field, not a local, so when this load fails it returns whatever
                // bitmap an earlier load left there, or null if none did.
                return bitmapNative;
            }

            @Override
            protected void onPostExecute(Bitmap image) {
                // A null image leaves the banner views as they were, so the ad stays hidden when
                // nothing decoded.
                if(image != null){
                    imgViewNative.setVisibility(View.VISIBLE);
                    lblNative.setVisibility(View.VISIBLE);
                    imgAd.setVisibility(View.VISIBLE);
                    // Selecting the label lets it scroll if its layout sets marquee ellipsizing,
                    // which only moves while the TextView is selected.
                    lblNative.setSelected(true);
                    imgViewNative.setImageBitmap(image);

                }
            }
        }

    }

    /**
     * Does not call super, so back never closes this screen by itself; leaving is left to the
     * CustomDialoges it shows. The local cd hides the ConnectionDetector field only inside this
     * method.
     */
    public void onBackPressed() {

        CustomDialoges cd = new CustomDialoges(HomePage.this);
        cd.show();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
