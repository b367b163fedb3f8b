package com.meldalor.harmonize

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.ComposeTestRule
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Compose's clock and the main looper (the game's own delays) move on together, a tenth of a second at a time. */
fun ComposeTestRule.pass(ms: Long) {
    repeat((ms / 100).toInt()) {
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    waitForIdle()
}

/** The main looper's clock moves on by ms, then Compose settles. */
fun ComposeTestRule.idle(ms: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    waitForIdle()
}

/** A paywall's local page: the WebView that is the activity's content, when it is one. */
fun paywallPage(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? WebView

/** Posts a message to the app as the page's script would (its script does not run under Robolectric). */
fun postToPaywall(web: WebView, action: String) {
    val bridge = shadowOf(web).getJavascriptInterface("NativePaywall")
    bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, "{\"action\":\"$action\"}")
    ShadowLooper.idleMainLooper()
}
