/*
 * Hosts a full-screen WebView paywall page and connects its button messages to billing, analytics
 * and a Compose celebration screen. The page posts JSON messages through the NativePaywall bridge,
 * and each one is moved to the UI thread and dispatched by action name. The "ready" action lets
 * renderPaywall push safe-area insets, language, title and the localized config into the page. The
 * "buy" and "restore" actions start billing flows guarded by the purchaseBusy flag. Billing
 * callbacks return to the UI thread, log analytics, clear or keep the busy state, and then either
 * finish the activity or replace the WebView with the celebration. The celebrating flag is saved
 * so that a recreated activity shows the celebration again instead of the page.
 */
package com.meldalor.harmonize;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.graphics.Insets;
import androidx.core.os.ConfigurationCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import app.audio.SoundEffects;
import app.ui.home.ProUnlockCelebrationKt;
import app.rhythm2.AdPlacement;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingEvent;
import app.rhythm2.BillingManager;
import app.rhythm2.PaywallSource;
import app.rhythm2.ProUnlock;
import app.rhythm2.ProductId;
import app.rhythm2.ResultCode;
import app.rhythm2.ScreenRoute;
import harmonize.ui.theme.ThemeKt;

import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen Pro paywall. The page under assets/webpaywall/ renders the whole screen;
 * native code bridges its actions to BillingManager and shows the celebration after a
 * new purchase.
 */
public final class ProPaywallActivity extends AppCompatActivity {

  /**
   * Holds no members, and its private constructor limits it to this single shared instance.
   */
  public static final Companion Companion = new Companion();

  /** Localized price of the Pro unlock; null until the billing query answers. */
  private String priceText;

  /**
   * Safe-area insets in CSS pixels, written by the insets listener and read by renderPaywall; both
   * stay 0 until the first insets arrive.
   */
  private int safeTopPx;
  private int safeBottomPx;
  /**
   * Set only when the page posts "ready". Before that renderPaywall returns early, so early price
   * or insets callbacks are dropped and the ready handler renders with whatever values have
   * arrived by then.
   */
  private boolean pageReady;
  /**
   * True from beginBusy until endBusy. It blocks a second buy or restore as well as the close
   * action, and renderPaywall reapplies it to the page after each render.
   */
  private boolean purchaseBusy;
  /**
   * True once the celebration has replaced the WebView; onSaveInstanceState stores it under
   * "proCelebrating".
   */
  private boolean celebrating;
  /**
   * Stays null when the activity is recreated in the celebration state, because setupWebView is
   * skipped; setWebBusy, renderPaywall and onDestroy check for that.
   */
  private WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Draws edge to edge so the WebView receives the system bar and cutout insets, which the
    // insets listener forwards to the page as CSS vars.
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    AnalyticsTracker.INSTANCE.logScreen(
        this,
        ScreenRoute.UNLOCK_SCREEN,
        ProPaywallActivity.class.getSimpleName());
    AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion.unlockScreenShow(
        ProductId.PRO_UNLOCK, AdPlacement.STAGE_LOCK, getVariant()));
    // When the activity is recreated mid-celebration, the celebration is shown directly and both
    // the WebView and the price query are skipped.
    if (savedInstanceState != null && savedInstanceState.getBoolean("proCelebrating", false)) {
      celebrating = true;
      showCelebration();
      return;
    }
    setupWebView();
    // The price arrives asynchronously, possibly off the main thread, so onPriceReceived posts it
    // to the UI thread.
    BillingManager.INSTANCE.queryProUnlock(this, price -> onPriceReceived((String) price));
  }

  @Override
  protected void onDestroy() {
    // Detaches the WebView from its parent and removes the bridge before destroying it; this is
    // skipped when only the celebration was shown.
    if (webView != null) {
      ViewParent parent = webView.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(webView);
      }
      webView.removeJavascriptInterface("NativePaywall");
      webView.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("proCelebrating", celebrating);
  }

  /**
   * Fixed variant name, sent both in analytics events and in the page config.
   */
  private String getVariant() {
    return "concept1";
  }

  /**
   * Returns Unit because it serves as a Kotlin callback. The update runs on the UI thread and is
   * dropped if the activity is finishing or destroyed by then.
   */
  private Unit onPriceReceived(String price) {
    runOnUiThread(() -> {
      if (isFinishing() || isDestroyed()) {
        return;
      }
      priceText = price;
      renderPaywall();
    });
    return Unit.INSTANCE;
  }

  /**
   * Injects the safe-area CSS vars, the page language and title, and the content config,
   * then calls Paywall.render(). Does nothing until the page reported it is ready.
   */
  private void renderPaywall() {
    if (!pageReady || webView == null) {
      return;
    }
    String config = buildPaywallConfig();
    // Uses the first configured locale as a language tag, such as "en-US", and falls back to "en"
    // when there is none.
    Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
    String lang = locale != null ? locale.toLanguageTag() : "en";
    String title = getString(R.string.pro_paywall_web_title);
    // JSONObject.quote turns the language and title into quoted, escaped JS string literals, so a
    // title containing an apostrophe cannot break the script. The config is JSON and is therefore
    // valid as a JS object literal. The window.Paywall guard keeps the script from throwing if the
    // page has not defined Paywall.
    webView.evaluateJavascript(
        "document.documentElement.style.setProperty('--safe-top', '" + safeTopPx + "px');"
            + " document.documentElement.style.setProperty('--safe-bottom', '" + safeBottomPx
            + "px');"
            + " document.documentElement.lang = " + JSONObject.quote(lang) + ";"
            + " document.title = " + JSONObject.quote(title) + ";"
            + " window.Paywall && window.Paywall.render(" + config + ")",
        null);
    // Reapplies the busy state after rendering, so a render caused by a late price or an inset
    // change during a purchase keeps the page marked busy.
    if (purchaseBusy) {
      setWebBusy(true);
    }
  }

  /** Builds the JSON config with the price, call to action and all localized copy. */
  private String buildPaywallConfig() {
    // With no price yet the label is empty and the plain call to action is used. Once the price
    // is, for example, "$2.99", the call-to-action string with a placeholder is formatted with
    // that value.
    String priceLabel = priceText != null ? priceText : "";
    String cta = StringsKt.isBlank(priceLabel)
        ? getString(R.string.pro_paywall_web_cta)
        : getString(R.string.pro_paywall_web_cta_with_price, priceLabel);
    try {
      // Page copy keyed by short names; every value comes from a string resource except the close
      // glyph.
      org.json.JSONObject strings = new org.json.JSONObject()
          .put("title", getString(R.string.pro_paywall_web_title))
          .put("restore", getString(R.string.pro_paywall_web_restore))
          .put("bandSubtitle", getString(R.string.pro_paywall_web_band_subtitle))
          .put("secTitle", getString(R.string.pro_paywall_web_sec_title))
          .put("g1Name", getString(R.string.pro_paywall_web_g1_name))
          .put("g1Desc", getString(R.string.pro_paywall_web_g1_desc))
          .put("g2Name", getString(R.string.pro_paywall_web_g2_name))
          .put("g2Desc", getString(R.string.pro_paywall_web_g2_desc))
          .put("g3Name", getString(R.string.pro_paywall_web_g3_name))
          .put("g3Desc", getString(R.string.pro_paywall_web_g3_desc))
          .put("g4Name", getString(R.string.pro_paywall_web_g4_name))
          .put("g4Desc", getString(R.string.pro_paywall_web_g4_desc))
          .put("g5Name", getString(R.string.pro_paywall_web_g5_name))
          .put("g5Desc", getString(R.string.pro_paywall_web_g5_desc))
          .put("showcaseNote", getString(R.string.pro_paywall_web_showcase_note))
          .put("suffix", getString(R.string.pro_paywall_web_suffix))
          .put("showcaseCta", getString(R.string.pro_paywall_web_showcase_cta))
          .put("proTag", getString(R.string.pro_paywall_web_pro_tag))
          .put("subtitle", getString(R.string.pro_paywall_web_subtitle))
          .put("benefit1", getString(R.string.pro_paywall_web_benefit1))
          .put("benefit2", getString(R.string.pro_paywall_web_benefit2))
          .put("benefit3", getString(R.string.pro_paywall_web_benefit3))
          .put("reassure", getString(R.string.pro_paywall_web_reassure))
          .put("titlePop", getString(R.string.pro_paywall_web_title_pop))
          .put("popSubtitle", getString(R.string.pro_paywall_web_pop_subtitle))
          .put("chip1", getString(R.string.pro_paywall_web_chip1))
          .put("chip2", getString(R.string.pro_paywall_web_chip2))
          .put("chip3", getString(R.string.pro_paywall_web_chip3))
          .put("premiumBadge", getString(R.string.pro_paywall_web_premium_badge))
          .put("premiumTitle", getString(R.string.pro_paywall_web_premium_title))
          .put("premiumSubtitle", getString(R.string.pro_paywall_web_premium_subtitle))
          .put("close", "✕");
      // Top-level object passed to Paywall.render; price carries the raw label and may be an empty
      // string.
      return new org.json.JSONObject()
          .put("tier", "pro")
          .put("variant", getVariant())
          .put("ctaText", cta)
          .put("price", priceLabel)
          .put("assetBase", "assets/")
          .put("strings", strings)
          .toString();
    } catch (JSONException e) {
      // JSONException is checked. rethrow throws it unchanged, and the throw keyword here only
      // tells the compiler that the method cannot fall through.
      throw rethrow(e);
    }
  }

  private void setupWebView() {
    // Created in code and set as the whole content view, so the page fills the window.
    WebView wv = new WebView(this);
    wv.getSettings().setJavaScriptEnabled(true);
    // Registered before loadUrl so the page can reach window.NativePaywall from its first load.
    wv.addJavascriptInterface(new PaywallBridge(), "NativePaywall");
    wv.loadUrl("file:///android_asset/webpaywall/paywall.html");
    webView = wv;
    // Safe-area insets, converted to CSS pixels for the page.
    ViewCompat.setOnApplyWindowInsetsListener(wv, (v, insets) -> {
      Insets bars = insets.getInsets(
          WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
      float density = getResources().getDisplayMetrics().density;
      // Converts physical pixels to CSS pixels; for example, a 96 px status bar at density 3.0
      // gives 32. The int cast truncates.
      safeTopPx = (int) (bars.top / density);
      safeBottomPx = (int) (bars.bottom / density);
      // Re-renders so the CSS vars follow inset changes; before the page is ready this call
      // returns early.
      renderPaywall();
      // Returns the insets unconsumed.
      return insets;
    });
    setContentView(wv,
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * A second tap while busy returns here. Setting busy first also disables the page before the
   * billing flow opens.
   */
  private void startPurchase() {
    if (purchaseBusy) {
      return;
    }
    beginBusy();
    SoundEffects.INSTANCE.playGoodForced(this);
    trackPurchaseEvent(BillingEvent.PURCHASE_START, null);
    // The result callback may run off the UI thread, so it goes through postPurchaseResult.
    BillingManager.INSTANCE.launchProPurchase(this,
        (success, alreadyOwned, errorMessage) ->
            postPurchaseResult(this, success, alreadyOwned, errorMessage));
  }

  private static void postPurchaseResult(
      ProPaywallActivity activity, boolean success, boolean alreadyOwned, String errorMessage) {
    activity.runOnUiThread(
        () -> handlePurchaseResult(success, activity, alreadyOwned, errorMessage));
  }

  /**
   * A new purchase logs a purchase event with the cached price, marks the unlock celebrated and
   * switches to the celebration while staying busy. A purchase that is already owned clears busy,
   * shows a toast and finishes. A failure logs a cancel with the error message as its reason,
   * clears busy and shows a toast.
   */
  private static void handlePurchaseResult(
      boolean success, ProPaywallActivity activity, boolean alreadyOwned, String errorMessage) {
    if (success) {
      AnalyticsTracker.INSTANCE.setUserProperties(activity);
      activity.trackPurchaseEvent(BillingEvent.PURCHASE_SUCCESS, null);
      if (!alreadyOwned) {
        String placement = AdPlacement.STAGE_LOCK.getValue();
        String label = ProductId.PRO_UNLOCK.getLabel();
        String variant = activity.getVariant();
        // getCachedPrice may return null, in which case both the amount and the currency are sent
        // as null.
        Pair<Double, String> priceInfo = BillingManager.INSTANCE.getCachedPrice("pro_unlock");
        Double priceAmount = priceInfo != null ? priceInfo.getFirst() : null;
        Pair<Double, String> currencyInfo = BillingManager.INSTANCE.getCachedPrice("pro_unlock");
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.purchase(
            "pro_unlock",
            placement,
            label,
            variant,
            priceAmount,
            currencyInfo != null ? currencyInfo.getSecond() : null));
      }
      if (alreadyOwned) {
        activity.endBusy();
        Toast.makeText(activity, R.string.pro_paywall_purchased, Toast.LENGTH_SHORT).show();
        activity.finish();
      } else {
        ProUnlock.INSTANCE.markCelebrated(activity);
        // Set so that onSaveInstanceState records it and a recreated activity shows the
        // celebration again.
        activity.celebrating = true;
        activity.showCelebration();
      }
    } else {
      activity.trackPurchaseEvent(BillingEvent.PURCHASE_CANCEL, errorMessage);
      activity.endBusy();
      Toast.makeText(activity, R.string.pro_paywall_unavailable, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Shares the busy guard with startPurchase, so a buy and a restore never run at the same time.
   */
  private void startRestore() {
    if (purchaseBusy) {
      return;
    }
    beginBusy();
    AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion.restoreTap(PaywallSource.PAYWALL));
    SoundEffects.INSTANCE.playGoodForced(this);
    // The restore handler uses only the success flag and the error message from this callback.
    BillingManager.INSTANCE.purchaseProUnlock(this,
        (success, alreadyOwned, errorMessage) ->
            postRestoreResult(this, success, alreadyOwned, errorMessage));
  }

  private static void postRestoreResult(
      ProPaywallActivity activity, boolean success, boolean alreadyOwned, String errorMessage) {
    activity.runOnUiThread(
        () -> handleRestoreResult(success, activity, errorMessage));
  }

  /**
   * Success logs the restore result, marks the unlock celebrated without showing the celebration,
   * shows a toast and finishes. Failure maps the error message to a ResultCode through fromCode,
   * clears busy and shows a toast.
   */
  private static void handleRestoreResult(
      boolean success, ProPaywallActivity activity, String errorMessage) {
    if (success) {
      AnalyticsTracker.INSTANCE.setUserProperties(activity);
      activity.trackPurchaseEvent(BillingEvent.RESTORE_SUCCESS, null);
      activity.trackPaywallResult(ResultCode.SUCCESS);
      ProUnlock.INSTANCE.markCelebrated(activity);
      Toast.makeText(activity, R.string.pro_paywall_restored, Toast.LENGTH_SHORT).show();
      activity.finish();
    } else {
      activity.trackPurchaseEvent(BillingEvent.RESTORE_NONE, errorMessage);
      activity.trackPaywallResult(ResultCode.Companion.fromCode(errorMessage));
      activity.endBusy();
      Toast.makeText(activity, R.string.pro_paywall_not_purchased, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Keeps the purchaseBusy flag and the page's busy state in step.
   */
  private void beginBusy() {
    purchaseBusy = true;
    setWebBusy(true);
  }

  private void endBusy() {
    purchaseBusy = false;
    setWebBusy(false);
  }

  /**
   * The boolean concatenates as true or false, both of which are JS literals; the call does
   * nothing when there is no WebView.
   */
  private void setWebBusy(boolean busy) {
    if (webView == null) {
      return;
    }
    webView.evaluateJavascript(
        "window.Paywall && window.Paywall.setBusy(" + busy + ")", null);
  }

  private void showCelebration() {
    // setContent replaces the WebView as the content view; the WebView stays referenced until
    // onDestroy destroys it.
    ComponentActivityKt.setContent(this, null,
            (Function2) ComposableLambdaKt.composableLambdaInstance(2119953755,
            true,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> celebrationContent(
              this, composer, changed)));
  }

  /**
   * Logs restore outcomes as restoreResult events for the paywall source.
   */
  private void trackPaywallResult(ResultCode result) {
    AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion.restoreResult(PaywallSource.PAYWALL, result));
  }

  /**
   * reason is null except for cancel and restore-none events, where it carries the billing error
   * message.
   */
  private void trackPurchaseEvent(BillingEvent event, String reason) {
    AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion.unlockScreenAction(ProductId.PRO_UNLOCK, event, getVariant(), reason));
  }

  private static Unit celebrationContent(ProPaywallActivity activity, Composer composer, int changed) {
    // (changed & 3) == 2 means no inputs changed; if the composer then allows skipping, the whole
    // group is skipped.
    if (!composer.shouldExecute(((changed & 3) != 2), (changed & 1))) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2119953755, changed, -1, "com.meldalor.harmonize.ProPaywallActivity.showCelebration.<anonymous> (ProPaywallActivity.kt:326)");
    }
    // Wraps the celebration in the app theme; the inner lambda is remembered across
    // recompositions.
    ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(513034000,
                    true,
                    (Function2<Composer, Integer, Unit>) (composerIn, changedIn) -> celebrationOverlay(activity, composerIn, changedIn),
                    composer,
                    54),
            composer,
            6);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }

  private static Unit celebrationOverlay(ProPaywallActivity activity, Composer composer, int changed) {
    if (!composer.shouldExecute(((changed & 3) != 2), (changed & 1))) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(513034000, changed, -1, "com.meldalor.harmonize.ProPaywallActivity.showCelebration.<anonymous>.<anonymous> (ProPaywallActivity.kt:327)");
    }
    // The finish callback is cached in the composer slot and reused while the same activity
    // instance is passed, so ProUnlockCelebration gets a stable lambda. The first composition or a
    // new activity instance stores a fresh one.
    boolean changedCallback = composer.changedInstance(activity);
    Object callbackRow = composer.rememberedValue();
    if (!changedCallback && callbackRow != Composer.Companion.getEmpty()) {
      ProUnlockCelebrationKt.ProUnlockCelebration((Function0<Unit>) callbackRow, composer, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      return Unit.INSTANCE;
    }
    callbackRow = (Function0<Unit>) () -> finishAfterCelebration(activity);
    composer.updateRememberedValue((Function0<Unit>) callbackRow);
    ProUnlockCelebrationKt.ProUnlockCelebration((Function0<Unit>) callbackRow, composer, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Invoked when the celebration calls its callback; it ends the activity.
   */
  private static Unit finishAfterCelebration(ProPaywallActivity activity) {
    activity.finish();
    return Unit.INSTANCE;
  }

  /** Rethrows a checked exception unchanged. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so no runtime check happens and the original exception escapes as
    // it is. The RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }

  /**
   * The WebView calls methods here on a background thread, not the UI thread, which is why
   * postMessage posts its work to the UI thread.
   */
  private final class PaywallBridge {
    @JavascriptInterface
    public final void postMessage(String json) {
      String action;
      try {
        // Malformed JSON gives null. A missing action key gives an empty string from optString,
        // and the blank check below drops it.
        action = new org.json.JSONObject(json).optString("action");
      } catch (Throwable e) {
        action = null;
      }
      if (action == null || StringsKt.isBlank(action)) {
        return;
      }
      // Copied into an effectively final local so the lambda can capture it.
      String webAction = action;
      runOnUiThread(() -> forwardWebAction(ProPaywallActivity.this, webAction));
    }
  }

  /**
   * Runs on the UI thread; "log" and unknown actions are ignored.
   */
  private void handleWebAction(String action) {
    switch (action) {
      case "close":
        // Close is ignored while busy, so the activity never finishes in the middle of a billing
        // flow.
        if (!purchaseBusy) {
          SoundEffects.INSTANCE.playGoodForced(this);
          finish();
        }
        break;
      case "buy":
        startPurchase();
        break;
      case "restore":
        startRestore();
        break;
      case "ready":
        // The first real render happens here if the price arrived earlier; otherwise the price
        // callback renders later.
        pageReady = true;
        renderPaywall();
        break;
      case "log":
        break;
      default:
        break;
    }
  }

  /**
   * Static hop used by the bridge lambda to reach the instance dispatcher.
   */
  private static void forwardWebAction(ProPaywallActivity activity, String action) {
    activity.handleWebAction(action);
  }

  /**
   * Has no members besides its private constructor.
   */
  public static final class Companion {
    private Companion() {}
  }
}
