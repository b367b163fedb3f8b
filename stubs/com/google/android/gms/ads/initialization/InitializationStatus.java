// Stand-in for Google Mobile Ads (not served here): the state of the ad adapters after start-up.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
