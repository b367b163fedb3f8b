/*
 * Shows a remove-ads paywall as a local HTML page in a WebView and connects the page's buttons to
 * billing and analytics. onCreate reads the remote-config variant and the launch source, logs the
 * screen, builds the WebView and asks billing for a price. The page sends "ready" through the
 * JavaScript bridge, and from then on pushPaywallState injects safe-area insets, language, title
 * and a JSON config, then calls the page's render function. Buy and restore set a busy flag that
 * blocks repeat taps and close until the billing callback, moved onto the UI thread, either
 * finishes the activity or clears the flag. Price, inset and ready events can arrive in any order,
 * and each one re-pushes state once the page is ready.
 */
package com.meldalor.harmonize;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.os.ConfigurationCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import app.audio.SoundEffects;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.rhythm2.AdPlacement;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingEvent;
import app.rhythm2.BillingManager;
import app.rhythm2.CardStyle;
import app.rhythm2.PaywallSource;
import app.rhythm2.ProductId;
import app.rhythm2.RemoteConfigManager;
import app.rhythm2.ResultCode;
import app.rhythm2.ScreenRoute;

public final class RemoveAdPaywallActivity extends AppCompatActivity {
	public static final Companion companion = new Companion();
	public static final int DEFAULT_INSET_DP = 8;
	/**
	 * Holds the value of AdPlacement.SETTING, the same placement onCreate falls back to when the
	 * intent has no recognised source.
	 */
	private static final String defaultSourceName;
	/**
	 * Assigned in onCreate before any other method runs; trackPurchaseEvent and
	 * buildPaywallConfigJson dereference it without a null check.
	 */
	private CardStyle variant;
	/**
	 * Stays null until the billing price callback lands; null or blank makes the page show the
	 * generic call-to-action text.
	 */
	private String price;
	/**
	 * Set by markBusy and cleared by markIdle or left set until finish(); it rejects a second buy
	 * or restore and ignores close while a billing flow is pending.
	 */
	private boolean purchaseInProgress;
	/**
	 * Only the page's "ready" message sets this. Until then pushPaywallState does nothing, and the
	 * first ready push sends whatever price and insets arrived earlier.
	 */
	private boolean pageReady;
	private WebView webView;
	/**
	 * Both are zero until the first insets dispatch reaches onApplyInsets.
	 */
	private int safeTopDp;
	private int safeBottomDp;
	private AdPlacement source;

	static {
		defaultSourceName = AdPlacement.SETTING.getValue();
	}

	private final void buyTapped() {
		if (this.purchaseInProgress) {
			return;
		}
		markBusy();
		SoundEffects.INSTANCE.playGoodForced(this);
		trackPurchaseEvent(BillingEvent.PURCHASE_START, null);
		// The billing callback can run off the main thread, so postPurchaseResult moves handling
		// onto the UI thread before touching views or toasts.
		BillingManager.INSTANCE.launchRemoveAdsPurchase(this, (purchaseStarted, alreadyOwned, message) -> RemoveAdPaywallActivity.postPurchaseResult(RemoveAdPaywallActivity.this, purchaseStarted, alreadyOwned, message));
	}

	private static final void postPurchaseResult(final RemoveAdPaywallActivity activity, final boolean started, final boolean alreadyOwned, final String message) {
		activity.runOnUiThread(() -> RemoveAdPaywallActivity.handlePurchaseResult(started, activity, alreadyOwned, message));
	}

	/**
	 * A started purchase logs success and finishes with a thanks toast. When alreadyOwned is true,
	 * the revenue-style purchase event is skipped. A failure logs a cancel event with the billing
	 * message, clears busy and leaves the paywall open.
	 */
	private static final void handlePurchaseResult(boolean started, RemoveAdPaywallActivity activity, boolean alreadyOwned, String message) {
		if (started) {
			AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
			tracker.setUserProperties(activity);
			activity.trackPurchaseEvent(BillingEvent.PURCHASE_SUCCESS, null);
			if (!alreadyOwned) {
				AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
				AdPlacement adPlacement = activity.source;
				String value = adPlacement.getValue();
				ProductId productId = ProductId.REMOVE_AD;
				String label = productId.getLabel();
				CardStyle cardStyle3 = activity.variant;
				String label2 = cardStyle3.getLabel();
				BillingManager billingManager = BillingManager.INSTANCE;
				// getCachedPrice is read twice: the first element as a Double and the second as a
				// String. Either is null when nothing is cached.
				Pair pair = billingManager.getCachedPrice("remove_ads");
				Double priceDouble = pair != null ? (Double)pair.getFirst() : null;
				Pair pair2 = billingManager.getCachedPrice("remove_ads");
				String str = pair2 != null ? (String)pair2.getSecond() : null;
				tracker.logEvent(activity, companion.purchase("remove_ads", value, label, label2, priceDouble, str));
			}
			Toast.makeText(activity, R.string.game_settings_remove_ad_thanks, Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		activity.trackPurchaseEvent(BillingEvent.PURCHASE_CANCEL, message);
		activity.markIdle();
		Toast.makeText(activity, R.string.game_settings_remove_ad_unavailable, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds the object handed to window.Paywall.render. With price "1,99 €" the CTA uses the
	 * price-bearing string and "price" is "1,99 €". With null or blank, the plain hero CTA is used
	 * and "price" is "".
	 */
	private final String buildPaywallConfigJson() {
		try {
			String currentPrice = price;
			if (currentPrice == null) {
				currentPrice = "";
			}
			String priceText;
			if (StringsKt.isBlank(currentPrice)) {
				priceText = getString(R.string.remove_ad_hero_cta);
			} else {
				priceText = getString(R.string.remove_ad_paywall_cta_with_price, currentPrice);
			}
			JSONObject config = new JSONObject()
				.put("tier", "removeAd")
				.put("variant", variant.getLabel())
				.put("ctaText", priceText)
				.put("price", currentPrice)
				.put("assetBase", "assets/")
				.put("strings", new JSONObject()
					.put("title", getString(R.string.remove_ad_hero_title))
					.put("subtitle", getString(R.string.remove_ad_hero_subtitle))
					.put("benefit1", getString(R.string.remove_ad_paywall_benefit1))
					.put("benefit2", getString(R.string.remove_ad_paywall_benefit2))
					.put("benefit3", getString(R.string.remove_ad_paywall_benefit3))
					.put("reassure", getString(R.string.remove_ad_paywall_reassure))
					.put("restore", getString(R.string.remove_ad_paywall_restore))
					.put("titlePop", getString(R.string.remove_ad_paywall_title_pop))
					.put("popSubtitle", getString(R.string.remove_ad_paywall_pop_subtitle))
					.put("chip1", getString(R.string.remove_ad_paywall_chip1))
					.put("chip2", getString(R.string.remove_ad_paywall_chip2))
					.put("chip3", getString(R.string.remove_ad_paywall_chip3))
					.put("close", "✕"));
			String string = config.toString();
			return string;
		} catch (JSONException e) {
			// sneakyThrow never returns. The leading throw only satisfies the compiler; the
			// JSONException propagates unchanged.
			throw sneakyThrow(e);
		}
	}

	private final void markBusy() {
		purchaseInProgress = true;
		setWebBusy(true);
	}

	private final void markIdle() {
		purchaseInProgress = false;
		setWebBusy(false);
	}

	/**
	 * Unknown actions and "log" do nothing. Close is ignored while busy so the activity cannot
	 * finish before the billing callback arrives.
	 */
	private final void handleBridgeAction(String action) {
		switch (action) {
			case "buy":
				buyTapped();
				break;
			case "restore":
				restoreTapped();
				break;
			case "close":
				if (!purchaseInProgress) {
					SoundEffects.INSTANCE.playGoodForced(this);
					finish();
				}
				break;
			case "ready":
				pageReady = true;
				pushPaywallState();
				break;
			case "log":
				break;
		}
	}

	/**
	 * Always attributes the restore result to the PAYWALL source.
	 */
	private final void sendPaywallResult(ResultCode resultCode) {
		AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
		AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
		PaywallSource paywallSource = PaywallSource.PAYWALL;
		tracker.logEvent(this, companion.restoreResult(paywallSource, resultCode));
	}

	private final void trackPurchaseEvent(BillingEvent billingEvent, String str) {
		AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
		AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
		ProductId productId = ProductId.REMOVE_AD;
		CardStyle cardStyle = variant;
		String label = cardStyle.getLabel();
		tracker.logEvent(this, companion.unlockScreenAction(productId, billingEvent, label, str));
	}

	/**
	 * Returns Unit because billing takes a Kotlin function. The price is applied on the UI thread.
	 */
	private static final Unit onPriceReceived(final RemoveAdPaywallActivity activity, final String formattedPrice) {
		activity.runOnUiThread(() -> RemoveAdPaywallActivity.applyPrice(activity, formattedPrice));
		return Unit.INSTANCE;
	}

	private static final void applyPrice(RemoveAdPaywallActivity activity, String formattedPrice) {
		// onDestroy may already have destroyed the WebView, so late price callbacks are dropped.
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		activity.price = formattedPrice;
		activity.pushPaywallState();
	}

	private final void pushPaywallState() {
		if (!pageReady || webView == null) {
			return;
		}
		// Uses the first configured locale and falls back to "en" when none is available.
		Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
		String currentLanguage = locale != null ? locale.toLanguageTag() : null;
		if (currentLanguage == null) {
			currentLanguage = "en";
		}
		String documentTitle = getString(R.string.remove_ad_hero_title);
		WebView webView = this.webView;
		// JSONObject.quote escapes the language and title into JS string literals, and the config
		// JSON is inlined as an object literal. For example, safeTopDp 24 becomes '--safe-top',
		// '24px'. The window.Paywall guard skips render if the page script has not defined it.
		String js = "document.documentElement.style.setProperty('--safe-top', '" + safeTopDp + "px'); document.documentElement.style.setProperty('--safe-bottom', '" + safeBottomDp + "px'); document.documentElement.lang = " + JSONObject.quote(currentLanguage) + "; document.title = " + JSONObject.quote(documentTitle) + "; window.Paywall && window.Paywall.render(" + buildPaywallConfigJson() + ")";
		webView.evaluateJavascript(js, null);
		// Re-sends busy after rendering so a re-render that arrives mid-purchase leaves the page
		// in its busy state.
		if (purchaseInProgress) {
			setWebBusy(true);
		}
	}

	/**
	 * Logs the restore tap, then runs BillingManager.purchaseRemoveAds. Its result goes through
	 * postRestoreResult rather than the purchase handler.
	 */
	private final void restoreTapped() {
		if (purchaseInProgress) {
			return;
		}
		markBusy();
		AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
		AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
		PaywallSource paywallSource = PaywallSource.PAYWALL;
		tracker.logEvent(this, companion.restoreTap(paywallSource));
		SoundEffects.INSTANCE.playGoodForced(this);
		BillingManager.INSTANCE.purchaseRemoveAds(this, (purchaseStarted, alreadyOwned, message) -> RemoveAdPaywallActivity.postRestoreResult(RemoveAdPaywallActivity.this, purchaseStarted, alreadyOwned, message));
	}

	/**
	 * Only the first flag and the message are forwarded; the second flag is not used.
	 */
	private static final void postRestoreResult(final RemoveAdPaywallActivity activity, final boolean success, final boolean refunded, final String message) {
		activity.runOnUiThread(() -> RemoveAdPaywallActivity.handleRestoreResult(success, activity, message));
	}

	/**
	 * A failure maps the billing message to a ResultCode for the restore-result event, then clears
	 * busy so the user can retry.
	 */
	private static final void handleRestoreResult(boolean success, RemoveAdPaywallActivity activity, String message) {
		if (success) {
			AnalyticsTracker.INSTANCE.setUserProperties(activity);
			activity.trackPurchaseEvent(BillingEvent.RESTORE_SUCCESS, null);
			activity.sendPaywallResult(ResultCode.SUCCESS);
			Toast.makeText(activity, R.string.game_settings_remove_ad_restored, Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		activity.trackPurchaseEvent(BillingEvent.RESTORE_NONE, message);
		activity.sendPaywallResult(ResultCode.Companion.fromCode(message));
		activity.markIdle();
		Toast.makeText(activity, R.string.remove_ad_paywall_not_purchased, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Does nothing before setupWebView or if the WebView is absent. With busy true the script is
	 * "window.Paywall && window.Paywall.setBusy(true)".
	 */
	private final void setWebBusy(boolean busy) {
		WebView webView = this.webView;
		if (webView == null) {
			return;
		}
		String js = "window.Paywall && window.Paywall.setBusy(" + busy + ')';
		webView.evaluateJavascript(js, null);
	}

	/**
	 * The bridge is registered before loadUrl so the page's script can post messages from its
	 * first run.
	 */
	private final void setupWebView() {
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new NativePaywallBridge(), NativePaywallBridge.NAME);
		webView.loadUrl("file:///android_asset/webpaywall/paywall.html");
		this.webView = webView;
		ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) -> RemoveAdPaywallActivity.onApplyInsets(RemoveAdPaywallActivity.this, v, insets));
		WebView webView2 = this.webView;
		setContentView(webView2, new ViewGroup.LayoutParams(-1, -1));
	}

	// Passes the system bar and cutout insets (in dp) to the page as safe-area values.
	private static final WindowInsetsCompat onApplyInsets(final RemoveAdPaywallActivity activity, View view, final WindowInsetsCompat insets) {
		// Combines system bars and display cutout so content clears both notches and navigation
		// bars.
		final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
		final float density = activity.getResources().getDisplayMetrics().density;
		// Converts pixels to dp by truncation. For example, 63 px at density 2.625 gives 24 dp,
		// and 64 px also gives 24.
		activity.safeTopDp = (int)(bars.top / density);
		activity.safeBottomDp = (int)(bars.bottom / density);
		activity.pushPaywallState();
		// The insets are returned unconsumed.
		return insets;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Edge-to-edge layout makes the system deliver raw insets to the WebView, which then
		// forwards them to the page as CSS variables.
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		CardStyle paywallVariant = RemoteConfigManager.INSTANCE.getPaywallVariant(this);
		variant = paywallVariant;
		// Reads the "source" extra. A missing or unrecognised value yields null from fromValue and
		// falls back to SETTING.
		AdPlacement adPlacement = AdPlacement.Companion.fromValue(getIntent().getStringExtra("source"));
		source = adPlacement != null ? adPlacement : AdPlacement.SETTING;
		AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
		ScreenRoute route = ScreenRoute.UNLOCK_SCREEN;
		String simpleName = RemoveAdPaywallActivity.class.getSimpleName();
		tracker.logScreen(this, route, simpleName);
		AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
		ProductId productId = ProductId.REMOVE_AD;
		AdPlacement adPlacement2 = source;
		CardStyle cardStyle2 = variant;
		String label = cardStyle2.getLabel();
		tracker.logEvent(this, companion.unlockScreenShow(productId, adPlacement2, label));
		CardStyle cardStyle = variant;
		String label2 = cardStyle.getLabel();
		tracker.setUserProperty(this, "paywall_variant", label2);
		setupWebView();
		// Price lookup starts after the WebView exists. Its result is applied whenever it arrives,
		// before or after the page's ready message.
		BillingManager.INSTANCE.queryRemoveAds(this, price -> RemoveAdPaywallActivity.onPriceReceived(RemoveAdPaywallActivity.this, (String) price));
	}

	@Override
	protected void onDestroy() {
		// Detaches the WebView from its parent and removes the bridge before destroy(), so no view
		// or page still references it.
		WebView webView = this.webView;
		if (webView != null) {
			ViewParent parent = webView.getParent();
			ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
			if (container != null) {
				container.removeView(webView);
			}
			webView.removeJavascriptInterface(NativePaywallBridge.NAME);
			webView.destroy();
		}
		super.onDestroy();
	}

	// Rethrows a checked exception without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so any Throwable is thrown as-is without a
		// checked-exception declaration.
		throw (T) thrown;
	}

	public static final class Companion {
		public final String getDefaultSourceName() {
			return defaultSourceName;
		}

		private Companion() {
		}
	}

	// JavaScript bridge: the page posts JSON messages of the form {"action": "..."}.
	private final class NativePaywallBridge {
		public static final String NAME = "NativePaywall";

		@JavascriptInterface
		public final void postMessage(String json) {
			String action;
			try {
				action = new JSONObject(json).optString("action");
			} catch (Throwable th) {
				action = null;
			}
			if (action == null || StringsKt.isBlank(action)) {
				return;
			}
			final String bridgeAction = action;
			RemoveAdPaywallActivity activity = RemoveAdPaywallActivity.this;
			activity.runOnUiThread(() -> activity.handleBridgeAction(bridgeAction));
		}
	}
}
