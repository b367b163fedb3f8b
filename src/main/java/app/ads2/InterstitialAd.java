package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.y00;
import com.google.android.gms.internal.ads.ze0;

import k8.AdRequest;
import k8.k_2;
import k8.t_2;

import m9.Preconditions;

import s8.y_2;

/**
 * Interstitial ad, loaded only through the static load method.
 */
public abstract class InterstitialAd {
    public abstract t_2 a();

    public abstract void c(k_2 callback);

    public abstract void setImmersiveMode(boolean z);

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback interstitialAdLoadCallback) {
        Preconditions.m(context, "Context cannot be null.");
        Preconditions.m(adUnitId, "AdUnitId cannot be null.");
        Preconditions.m(adRequest, "AdRequest cannot be null.");
        Preconditions.m(interstitialAdLoadCallback, "LoadCallback cannot be null.");
        Preconditions.e("#008 Must be called on the main UI thread.");
        nr.a(context);
        fr flag = nr.G9;
        // Only when both flag checks are true does the load go through AdLoadTask on the ze0.b
        // executor. Otherwise it runs inline on the calling thread.
        if (((Boolean) gt.i.e()).booleanValue() && ((Boolean) y_2.c().b(flag)).booleanValue()) {
            ze0.b.execute(new AdLoadTask(context, adUnitId, adRequest, interstitialAdLoadCallback));
        } else {
            new y00(context, adUnitId).f(adRequest.a(), interstitialAdLoadCallback);
        }
    }
}
