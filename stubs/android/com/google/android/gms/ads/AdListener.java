// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads): told when an ad loads or
// closes. No ad is ever delivered, so neither happens.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
