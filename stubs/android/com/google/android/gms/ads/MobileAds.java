// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads): starts the ad service,
// which can't be had here, so it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
