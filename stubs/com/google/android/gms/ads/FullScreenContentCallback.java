// Stand-in for Google Mobile Ads (not served here): told when a full-screen ad closes (never happens, as none loads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
