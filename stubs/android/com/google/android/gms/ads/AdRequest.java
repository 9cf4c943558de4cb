// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads): a request for an ad. The ad
// service can't be had, so a request asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
