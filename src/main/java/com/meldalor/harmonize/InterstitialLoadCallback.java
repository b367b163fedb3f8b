/*
 * Gets the result of one interstitial load and passes it to the manager only if the manager's load
 * token still equals the token captured when the request was made, so results of loads begun
 * before a reset are dropped.
 */
package com.meldalor.harmonize;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialAdManager manager;
    final int loadToken;

    InterstitialLoadCallback(int loadToken, InterstitialAdManager interstitialAdManager) {
        this.loadToken = loadToken;
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        if (this.loadToken != InterstitialAdManager.getLoadToken(this.manager)) {
            return;
        }
        this.manager.setLoadedAd(interstitialAd);
    }



    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure clears the held ad under the same token check.
        if (this.loadToken != InterstitialAdManager.getLoadToken(this.manager)) {
            return;
        }
        this.manager.setLoadedAd(null);
    }
}
