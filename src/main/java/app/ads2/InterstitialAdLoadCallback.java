package app.ads2;

import k8.AdLoadCallback;

/**
 * Type marker for interstitial load callbacks, adding nothing to AdLoadCallback.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
