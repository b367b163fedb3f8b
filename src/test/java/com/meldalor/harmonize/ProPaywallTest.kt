/*
 * Checks the Pro paywall with no billing store present. The test launches ProPaywallActivity,
 * sends the "buy" and then the "restore" action straight to its page, and reads the latest toast
 * after each one. It then checks that ProUnlock reports nothing unlocked.
 */
package com.meldalor.harmonize

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.rhythm2.ProUnlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Pro paywall's buy and restore without a store: Pro stays locked and the page says so. */
@RunWith(RobolectricTestRunner::class)
class ProPaywallTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * onActivity runs on the main thread; if paywallPage returns null, the !! fails the test at
     * this point.
     */
    private fun post(scenario: ActivityScenario<ProPaywallActivity>, action: String) =
        scenario.onActivity { postToPaywall(paywallPage(it)!!, action) }

    @Test
    fun buyAndRestoreWithoutAStoreLeaveProLocked() {
        ActivityScenario.launch(ProPaywallActivity::class.java).use { scenario ->
            post(scenario, "buy")
            assertEquals(context.getString(R.string.pro_paywall_unavailable), ShadowToast.getTextOfLatestToast())
            // Each toast is checked right after its action, because getTextOfLatestToast sees only
            // the most recent toast.
            post(scenario, "restore")
            assertEquals(context.getString(R.string.pro_paywall_not_purchased), ShadowToast.getTextOfLatestToast())
            assertFalse(ProUnlock.INSTANCE.isAnyUnlocked(context))
        }
    }
}
