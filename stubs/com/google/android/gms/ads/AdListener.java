// Stand-in for the Google Mobile Ads SDK (not served here): banner events; only the failure ever arrives.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
