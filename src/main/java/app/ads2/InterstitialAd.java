/*
 * Declares the interstitial ad contract (response info, full-screen callback, immersive mode,
 * showing) and a static load entry point. load checks its four arguments and the calling thread,
 * then calls nr.a(context). It then either queues an AdLoadTask on ze0.b or calls y00 directly on
 * the main thread, depending on two flags.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.y00;
import com.google.android.gms.internal.ads.ze0;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

import com.google.android.gms.common.internal.Preconditions;

import s8.y_2;

public abstract class InterstitialAd {
    public abstract ResponseInfo a();

    public abstract void c(FullScreenContentCallback callback);

    public abstract void setImmersiveMode(boolean z);

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback interstitialAdLoadCallback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(interstitialAdLoadCallback, "LoadCallback cannot be null.");
        // The null checks run first, so a null argument is reported even when the call is also on
        // the wrong thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        nr.a(context);
        fr flag = nr.G9;
        // Both gt.i and the y_2 lookup of nr.G9 must be true for the executor path. Otherwise the
        // load starts here, and an IllegalStateException from it reaches the caller rather than
        // going to k80 as it does in AdLoadTask.
        if (((Boolean) gt.i.e()).booleanValue() && ((Boolean) y_2.c().b(flag)).booleanValue()) {
            ze0.b.execute(new AdLoadTask(context, adUnitId, adRequest, interstitialAdLoadCallback));
        } else {
            new y00(context, adUnitId).f(adRequest.zza(), interstitialAdLoadCallback);
        }
    }
}
