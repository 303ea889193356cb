/*
 * Stand-in for the ad service's MobileAds, which no registry here serves. It only answers the one
 * call the app makes, so that HomePage starts; it shows and fetches no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
