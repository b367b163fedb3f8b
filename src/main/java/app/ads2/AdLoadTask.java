/*
 * Wraps one interstitial load request so it can run on an executor instead of on the caller's
 * thread. The constructor captures the four load inputs. When run is called, it builds a y00 for
 * the context and ad unit and calls its f with the request's zza() value and the callback. An
 * IllegalStateException from that call does not propagate; it goes to k80 with an
 * "InterstitialAd.load" label.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.k80;
import com.google.android.gms.internal.ads.y00;

import com.google.android.gms.ads.AdRequest;

public final class AdLoadTask implements Runnable {

    public final Context context;

    public final String adUnitId;

    public final AdRequest adRequest;

    public final InterstitialAdLoadCallback loadCallback;

    public AdLoadTask(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback interstitialAdLoadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = interstitialAdLoadCallback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest adRequest = this.adRequest;
        InterstitialAdLoadCallback interstitialAdLoadCallback = this.loadCallback;
        try {
            new y00(context, adUnitId).f(adRequest.zza(), interstitialAdLoadCallback);
        } catch (IllegalStateException e) {
            k80.c(context).a(e, "InterstitialAd.load");
        }
    }
}
