/*
 * Shows a full-screen paywall for the rhythm unlock, drawn by a local HTML page inside a WebView
 * and driven from native code. The page reports taps through a JavaScript bridge; each message is
 * parsed, moved to the UI thread and dispatched to buy, restore, close or render handling.
 * Rendering waits until the page reports "ready", then pushes insets, language, title and a JSON
 * payload built from the queried price and star progress. A shared busy flag, mirrored into the
 * page, blocks a second purchase or restore while one is pending. Billing callbacks return to the
 * UI thread, log analytics, show a toast and either finish the screen or clear busy.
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

import app.rhythm2.AdPlacement;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingEvent;
import app.rhythm2.BillingManager;
import app.rhythm2.PaywallSource;
import app.rhythm2.ProductId;
import app.rhythm2.ResultCode;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.UnlockChecker2;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.audio.SoundEffects;

public final class RhythmPaywallActivity extends AppCompatActivity {
    public static final RhythmPaywallActivity.Companion companion = new RhythmPaywallActivity.Companion();
    public static final int $stable = 8;

    /**
     * Null until setupWebView runs in onCreate; renderPaywall and setBusy return early while it is
     * null.
     */
    private WebView webView;
    /**
     * Set only by the page's "ready" action; until then price and inset updates are kept in fields
     * and sent with the first render.
     */
    private boolean pageReady;
    /**
     * Null until the billing price query returns; buildPaywallJson treats null as an empty string.
     */
    private String price;
    /**
     * True from markBusy until resetBusy or finish; it gates startPurchase, startRestore and the
     * close action.
     */
    private boolean busy;
    /**
     * Top and bottom bar insets in dp, written by applyInsets and sent to the page as CSS
     * variables.
     */
    private int safeTop;
    private int safeBottom;
    /**
     * Star progress, read once in onCreate and not refreshed while the screen is open.
     */
    private int starCurrent;
    private int starRemaining;

    /**
     * On success the purchase analytics event is logged only when the item was not already owned,
     * so a confirmation of existing ownership is not counted as a sale. On failure the reason is
     * logged, busy is cleared so the buttons work again, and the screen stays open.
     */
    private static final void handlePurchaseResult(boolean success, final RhythmPaywallActivity activity, final boolean alreadyOwned, final String reason) {
        if (success) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            analyticsTracker.setUserProperties(activity);
            activity.trackEvent(BillingEvent.PURCHASE_SUCCESS, null);
            if (!alreadyOwned) {
                String value = AdPlacement.STAGE_LOCK.getValue();
                String label = ProductId.RHYTHM.getLabel();
                BillingManager billingManager = BillingManager.INSTANCE;
                Pair pair = billingManager.getCachedPrice("rhythm_unlock");
                // A null cached price pair leaves both price and currency null in the purchase
                // event.
                Double price = pair != null ? (Double) pair.getFirst() : null;
                Pair pair2 = billingManager.getCachedPrice("rhythm_unlock");
                String currencyCode = pair2 != null ? (String) pair2.getSecond() : null;
                analyticsTracker.logEvent(activity, AnalyticsEvent.Companion.purchase("rhythm_unlock", value, label, "concept1", price, currencyCode));
            }
            Toast.makeText(activity, R.string.rhythm_paywall_purchased, 0).show();
            activity.finish();
            return;
        }
        activity.trackEvent(BillingEvent.PURCHASE_CANCEL, reason);
        activity.resetBusy();
        Toast.makeText(activity, R.string.rhythm_paywall_unavailable, 0).show();
    }

    /**
     * Returns at once while busy, so repeated taps launch at most one billing flow; busy is set
     * before the launch so the page shows its busy state first.
     */
    private final void startPurchase() {
        if (this.busy) {
            return;
        }
        this.markBusy();
        SoundEffects.INSTANCE.playGoodForced(this);
        this.trackEvent(BillingEvent.PURCHASE_START, null);
        BillingManager.INSTANCE.launchRhythmPurchase(this, (success, alreadyOwned, reason) -> RhythmPaywallActivity.onPurchaseCallback(this, success, alreadyOwned, reason));
    }

    /**
     * Posts the result to the UI thread because the handler shows a toast, updates the page and
     * may finish the activity.
     */
    private static final void onPurchaseCallback(final RhythmPaywallActivity activity, boolean success, boolean alreadyOwned, String reason) {
        activity.runOnUiThread(() -> RhythmPaywallActivity.handlePurchaseResult(success, activity, alreadyOwned, reason));
    }

    /**
     * With price "$2.99" the button text comes from the with-price string formatted with "$2.99";
     * with null or blank price the plain button string is used, and "price" carries the text as
     * stored ("" for null).
     */
    private final String buildPaywallJson() {
        try {
            String priceText = this.price;
            if (priceText == null) priceText = "";

            CharSequence charSequence = priceText;
            boolean z = StringsKt.isBlank(charSequence);
            String ctaText = z ? getString(R.string.rhythm_paywall_web_cta) : getString(R.string.rhythm_paywall_web_cta_with_price, priceText);
            // "req" is fixed at 500 whatever the stored progress; "remain" also fills the star
            // caption string.
            String string = new JSONObject().put("tier", "rhythm").put("variant", "concept1").put("ctaText", ctaText).put("price", priceText).put("assetBase", "assets/").put("star", new JSONObject().put("cur", this.starCurrent).put("req", 500).put("remain", this.starRemaining)).put("strings", new JSONObject().put("title", getString(R.string.rhythm_paywall_web_title)).put("subtitle", getString(R.string.rhythm_paywall_web_subtitle)).put("benefit1", getString(R.string.rhythm_paywall_web_benefit1)).put("benefit2", getString(R.string.rhythm_paywall_web_benefit2)).put("benefit3", getString(R.string.rhythm_paywall_web_benefit3)).put("reassure", getString(R.string.rhythm_paywall_web_reassure)).put("restore", getString(R.string.rhythm_paywall_web_restore)).put("starCaption", getString(R.string.rhythm_paywall_web_star_caption, Integer.valueOf(this.starRemaining))).put("close", "✕")).toString();
            return string;
        } catch (JSONException e) {
            // Rethrows the checked JSONException unchanged as an unchecked throw; the throw
            // statement lets the method end without a return value.
            throw sneakyThrow(e);
        }
    }

    private final void resetBusy() {
        this.busy = false;
        this.setBusy(false);
    }

    /**
     * Only the listed actions do anything; "log" and unknown actions are dropped.
     */
    private final void handleAction(String action) {
        switch (action) {
            case "buy":
                this.startPurchase();
                break;
            case "restore":
                this.startRestore();
                break;
            case "close":
                // Close is ignored while busy, so the screen stays open until the pending billing
                // callback arrives.
                if (this.busy) break;
                SoundEffects.INSTANCE.playGoodForced(this);
                this.finish();
                break;
            case "ready":
                // The first render after "ready" uses whatever price and insets were stored before
                // the page loaded.
                this.pageReady = true;
                this.renderPaywall();
                break;
            case "log":
                // log messages from the page are ignored
                break;
            default:
        }
    }

    private final void sendResultEvent(ResultCode resultCode) {
        AnalyticsTracker.INSTANCE.logEvent(this, (AnalyticsEvent.Companion.restoreResult(PaywallSource.PAYWALL, resultCode)));
    }

    private final void trackEvent(BillingEvent event, String reason) {
        AnalyticsTracker.INSTANCE.logEvent(this, (AnalyticsEvent.Companion.unlockScreenAction(ProductId.RHYTHM, event, "concept1", reason)));
    }

    /**
     * Skips a finishing or destroyed activity, since onDestroy destroys the WebView; otherwise
     * stores the price and renders now if the page is ready.
     */
    private static final void storePriceAndRender(final RhythmPaywallActivity activity, String priceText) {
        if (activity.isFinishing()) {
            return;
        } else {
            if (activity.isDestroyed()) {
                return;
            } else {
                activity.price = priceText;
                activity.renderPaywall();
            }
        }
    }

    /**
     * Returns Unit because the billing query takes a Kotlin function; the work is posted to the UI
     * thread.
     */
    private static final Unit onPriceLoaded(final RhythmPaywallActivity activity, String priceText) {
        activity.runOnUiThread(() -> RhythmPaywallActivity.storePriceAndRender(activity, priceText));
        return Unit.INSTANCE;
    }

    // Pushes safe-area insets, language, title and the paywall data into the page once it is ready
    private final void renderPaywall() {
        if (!this.pageReady || this.webView == null) {
            return;
        }
        // Uses the first configured locale, e.g. "en-US"; with no locale the page gets "en".
        Locale locale = ConfigurationCompat.getLocales(this.getResources().getConfiguration()).get(0);
        String lang = locale != null ? locale.toLanguageTag() : null;
        if (lang == null) {
            lang = "en";
        }
        final String title = getString(R.string.rhythm_paywall_web_title);
        WebView webView = this.webView;
        // JSONObject.quote produces an escaped string literal, so quotes or backslashes in the
        // title or tag cannot break the injected script.
        final String quoteLang = JSONObject.quote(lang);
        final String quoteTitle = JSONObject.quote(title);
        // The JSON payload is inlined as a JavaScript object literal, and the window.Paywall check
        // skips the call if the page script has not defined it.
        webView.evaluateJavascript("document.documentElement.style.setProperty('--safe-top', '" + this.safeTop + "px'); document.documentElement.style.setProperty('--safe-bottom', '" + this.safeBottom + "px'); document.documentElement.lang = " + quoteLang + "; document.title = " + quoteTitle + "; window.Paywall && window.Paywall.render(" + this.buildPaywallJson() + ")", null);
        // Busy is re-sent after each render so the page matches the flag even when a render
        // happens mid-transaction.
        if (this.busy) {
            this.setBusy(true);
        }
    }

    /**
     * Same busy guard as startPurchase; the restore tap is logged before the billing call.
     */
    private final void startRestore() {
        if (this.busy) {
            return;
        }
        this.markBusy();
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        analyticsTracker.logEvent(this, (AnalyticsEvent.Companion.restoreTap(PaywallSource.PAYWALL)));
        SoundEffects.INSTANCE.playGoodForced(this);
        BillingManager.INSTANCE.purchaseRhythmUnlock(this, (success, alreadyOwned, reason) -> RhythmPaywallActivity.onRestoreCallback(this, success, alreadyOwned, reason));
    }

    /**
     * The alreadyOwned flag is not used here. A failed restore maps its reason to a ResultCode for
     * the result event, clears busy and shows the not-purchased toast.
     */
    private static final void handleRestoreResult(boolean success, final RhythmPaywallActivity activity, String reason) {
        if (success) {
            AnalyticsTracker.INSTANCE.setUserProperties(activity);
            activity.trackEvent(BillingEvent.RESTORE_SUCCESS, null);
            activity.sendResultEvent(ResultCode.SUCCESS);
            Toast.makeText(activity, R.string.rhythm_paywall_restored, 0).show();
            activity.finish();
            return;
        }
        activity.trackEvent(BillingEvent.RESTORE_NONE, reason);
        activity.sendResultEvent(ResultCode.Companion.fromCode(reason));
        activity.resetBusy();
        Toast.makeText(activity, R.string.rhythm_paywall_not_purchased, 0).show();
    }

    private static final void onRestoreCallback(final RhythmPaywallActivity activity, boolean success, boolean alreadyOwned, String reason) {
        activity.runOnUiThread(() -> RhythmPaywallActivity.handleRestoreResult(success, activity, reason));
    }

    /**
     * Only updates the page; markBusy and resetBusy keep the field and the page in step.
     */
    private final void setBusy(boolean isBusy) {
        var webView = this.webView;
        if (webView == null) {
            return;
        }
        final var busyStr = String.valueOf(isBusy);
        // String.valueOf yields the JavaScript literal true or false.
        webView.evaluateJavascript("window.Paywall && window.Paywall.setBusy(" + busyStr + ")", null);
    }

    /**
     * JavaScript must be on for the page and its bridge; the interface name "NativePaywall" is the
     * one the page posts to and the one onDestroy removes.
     */
    private final void setupWebView() {
        WebView newWebView = new WebView(this);
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.addJavascriptInterface(new RhythmPaywallActivity.PaywallJsBridge(), "NativePaywall");
        newWebView.loadUrl("file:///android_asset/webpaywall/paywall.html");
        this.webView = newWebView;
        // Every inset change re-renders, so the page's safe-area padding follows bar changes.
        ViewCompat.setOnApplyWindowInsetsListener(newWebView, (view, windowInsets) -> RhythmPaywallActivity.applyInsets(this, view, windowInsets));
        var webView = this.webView;
        // -1 is MATCH_PARENT for both width and height.
        this.setContentView(webView, new ViewGroup.LayoutParams(-1, -1));
    }

    // Stores the bar insets in dp so the page can pad its content
    private static final WindowInsetsCompat applyInsets(final RhythmPaywallActivity activity, View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: a 73 px status bar at density 3.0 gives 24.33, which the cast truncates to 24
        // dp.
        activity.safeTop = (int) ((float) bars.top / density);
        activity.safeBottom = (int) ((float) bars.bottom / density);
        activity.renderPaywall();
        // Insets are returned unconsumed.
        return insets;
    }

    /**
     * Static entry that lets the bridge reach the private handleAction.
     */
    public static final void dispatchAction(RhythmPaywallActivity activity, String action) {
        activity.handleAction(action);
    }

    private final void markBusy() {
        this.busy = true;
        this.setBusy(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content draws behind the system bars; the page pads itself using the inset values sent
        // by renderPaywall.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.starCurrent = UnlockChecker2.INSTANCE.getTotalProgress(this);
        this.starRemaining = RhythmUnlockStore.INSTANCE.getPointsUntilUnlock(this);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        ScreenRoute screenRoute = ScreenRoute.UNLOCK_SCREEN;
        String simpleName = RhythmPaywallActivity.class.getSimpleName();
        analyticsTracker.logScreen(this, screenRoute, simpleName);
        analyticsTracker.logEvent(this, (AnalyticsEvent.Companion.unlockScreenShow(ProductId.RHYTHM, AdPlacement.STAGE_LOCK, "concept1")));
        this.setupWebView();
        // The price arrives asynchronously and goes through onPriceLoaded to the UI thread.
        BillingManager.INSTANCE.queryRhythmUnlock(this, priceText -> RhythmPaywallActivity.onPriceLoaded(this, (String) priceText));
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and its bridge removed before destroy, so no
        // page message reaches a destroyed activity through it.
        if (this.webView != null) {
            WebView webView = this.webView;
            ViewParent it = webView.getParent();
            var viewGroup = it instanceof ViewGroup ? (ViewGroup) it : null;
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeJavascriptInterface("NativePaywall");
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is thrown as given without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Receives messages posted by the paywall page as JSON with an "action" field
    private final class PaywallJsBridge {
        public PaywallJsBridge() {
        }

        private static final void forwardAction(final RhythmPaywallActivity activity, String action) {
            RhythmPaywallActivity.dispatchAction(activity, action);
        }

        @JavascriptInterface
        public final void postMessage(String json) {
            String parsed;
            try {
                parsed = new JSONObject(json).optString("action");
            } catch (Throwable e) {
                parsed = null;
            }
            final String action = parsed;
            if (action == null || StringsKt.isBlank((CharSequence) (action))) {
                return;
            }
            RhythmPaywallActivity activity = RhythmPaywallActivity.this;
            activity.runOnUiThread(() -> forwardAction(activity, action));
        }
    }

    /**
     * Empty holder; it has no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
