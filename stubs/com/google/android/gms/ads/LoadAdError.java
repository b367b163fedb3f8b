// Stand-in for Google Mobile Ads (not served here): the failure every load gets, as nothing fills.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The error of a request that found no ad. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad to show (stand-in: ads never fill)", "com.google.android.gms.ads");
    }
}
