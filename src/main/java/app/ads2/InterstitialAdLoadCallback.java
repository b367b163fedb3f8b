/*
 * Adds nothing to AdLoadCallback; it only fixes the callback type that InterstitialAd.load
 * accepts.
 */
package app.ads2;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
