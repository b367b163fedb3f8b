/*
 * Launches activities under Robolectric and checks which activity each action starts. nextStarted
 * reads the next started intent from the activity's shadow, which removes it from the queue, so a
 * later call sees only starts made since. The tests cover the interstitial manager's house-ad
 * fallback, its cooldown and the cases that block it. They also cover the house ad screen and its
 * button, the consent flow, and the paywall's buy action with no billing store.
 */
package com.meldalor.harmonize

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.consent.AdConsentManager
import app.rhythm2.BillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Interstitial gate and cooldown with the house-ad fallback, consent, and the unpaid paywall path. */
@RunWith(RobolectricTestRunner::class)
class AdsAndPaywallTest {
    /**
     * An empty rule, because the launched activities set their own content; the rule only finds
     * and clicks nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun nextStarted(scenario: ActivityScenario<out android.app.Activity>): String? {
        var name: String? = null
        // The lambda runs against the activity, so the result is carried out through a local var.
        scenario.onActivity { name = shadowOf(it).nextStartedActivity?.component?.className }
        return name
    }

    @Test
    fun withNoNetworkAdTheHouseAdShowsThenTheCooldownHoldsTheNextOne() {
        ActivityScenario.launch(HomeCardOrderActivity::class.java).use { scenario ->
            scenario.onActivity { InterstitialAdManager.getInstance().maybeShow(it, false, true) }
            // No network ad is loaded, so the manager starts the house interstitial instead.
            assertEquals(HouseInterstitialActivity::class.java.name, nextStarted(scenario))
            scenario.onActivity { InterstitialAdManager.getInstance().maybeShow(it, false, true) }
            // The same call made straight after starts nothing while the cooldown runs.
            assertNull(nextStarted(scenario))
        }
    }

    @Test
    fun houseInterstitialShowsTheAppAndItsButtonOpensTheStorePage() {
        // The app_id extra picks which app the house ad presents.
        val intent = android.content.Intent(context, HouseInterstitialActivity::class.java).putExtra("app_id", "metronome")
        ActivityScenario.launch<HouseInterstitialActivity>(intent).use { scenario ->
            rule.onNodeWithText("Metronome").assertExists()
            // Matched as a substring, since the button text may hold more than this string.
            rule.onNodeWithText(context.getString(R.string.house_ad_other_app_cta), substring = true).performClick()
            scenario.onActivity { assertEquals("https://publisher.example/apps/metronome", shadowOf(it).nextStartedActivity.dataString) }
        }
    }

    @Test
    fun noAdWhileCelebratingOrAfterAdsAreRemoved() {
        ActivityScenario.launch(HomeCardOrderActivity::class.java).use { scenario ->
            scenario.onActivity { InterstitialAdManager.getInstance().maybeShow(it, true, true) }
            // Passing true as the first argument keeps the ad back.
            assertNull(nextStarted(scenario))
            // The purchase flag in the app's own store, as BillingManager writes it after a purchase.
            context.getSharedPreferences("purchase", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).commit()
            scenario.onActivity { InterstitialAdManager.getInstance().maybeShow(it, false, true) }
            // The stored flag alone is enough to stop the ad.
            assertNull(nextStarted(scenario))
        }
    }

    @Test
    fun consentFlowEndsWithAdsAllowedAndNoForm() {
        ActivityScenario.launch(HomeCardOrderActivity::class.java).use { scenario ->
            var done = false
            scenario.onActivity { AdConsentManager.INSTANCE.requestConsent(it) { done = true; kotlin.Unit } }
            // Runs the posted work so the consent callback has fired before it is checked.
            ShadowLooper.idleMainLooper()
            assertTrue(done)
            assertTrue(AdConsentManager.INSTANCE.canRequestAds(context))
            assertFalse(AdConsentManager.INSTANCE.isConsentRequired(context))
        }
    }

    @Test
    fun buyingOnThePaywallWithoutAStoreLeavesAdsOn() {
        ActivityScenario.launch(RemoveAdPaywallActivity::class.java).use { scenario ->
            scenario.onActivity { postToPaywall(paywallPage(it)!!, "buy") }
            assertFalse(BillingManager.INSTANCE.isAdRemoved(context))
            // With no billing store the purchase fails, the flag stays unset and the unavailable
            // message shows as a toast.
            assertEquals(context.getString(R.string.game_settings_remove_ad_unavailable), ShadowToast.getTextOfLatestToast())
        }
    }
}
