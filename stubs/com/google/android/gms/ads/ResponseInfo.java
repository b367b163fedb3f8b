// Stand-in for Google Mobile Ads (not served here): details of an ad response (there are none).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
