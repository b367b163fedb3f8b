package app.ui.home

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Reports each outcome to onResult: false when the load fails, true when it loads.
 */
class ProblemAdListener(private val onResult: (Boolean) -> Unit) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        onResult(false)
    }
    override fun onAdLoaded() {
        onResult(true)
    }
}
