/*
 * Shows a screen where users can buy developer support tiers, backed by three observable state
 * holders that the Compose UI reads as it draws. onCreate logs the screen, sets the themed
 * content, then asks BillingManager for product prices; when they arrive the map is stored and the
 * loaded flag set. A tier tap goes through PurchaseFunction and requestPurchase to startPurchase,
 * which marks the tier pending and starts the billing flow. The result clears the pending tier on
 * the UI thread, then shows a thank-you dialog, a pending or error message, or nothing on
 * cancellation.
 */
package com.meldalor.harmonize;

import app.compose.RuntimeBridge;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import androidx.activity.compose.ComponentActivityKt;

import ui.developer.DeveloperSupportScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.OperationStatus;
import app.rhythm2.ScreenRoute;
import app.rhythm2.SupportTier;

import harmonize.ui.theme.ThemeKt;

import androidx.core.view.WindowCompat;

public final class DeveloperSupportActivity extends AppCompatActivity {
    /**
     * Maps each tier to a Double and a String from billing; empty until the product query result
     * is applied.
     */
    private final MutableState fetchedTiers$delegate;
    /**
     * Stays false until applyFetched runs, even when that result is an empty map.
     */
    private final MutableState loaded$delegate;
    /**
     * Tier whose purchase is in flight, or null; startPurchase drops taps while it is non-null.
     */
    private final MutableState pendingPurchase$delegate;

    public DeveloperSupportActivity() {
        // Held in MutableState so writes from the billing callbacks make Compose redraw the
        // screen.
        this.fetchedTiers$delegate = RuntimeBridge.mutableStateOf(MapsKt.emptyMap());
        this.loaded$delegate = RuntimeBridge.mutableStateOf(Boolean.FALSE);
        this.pendingPurchase$delegate = RuntimeBridge.mutableStateOf(null);
    }

    /**
     * Reads snapshot state, so a call during composition subscribes that scope to later changes.
     */
    private final Map<SupportTier, Pair<Double, String>> getFetchedTiers() {
        MutableState state = this.fetchedTiers$delegate;
        return (Map) state.getValue();
    }

    private final boolean getLoaded() {
        MutableState state = this.loaded$delegate;
        return ((Boolean) state.getValue()).booleanValue();
    }

    private final SupportTier getPendingPurchase() {
        MutableState state = this.pendingPurchase$delegate;
        return (SupportTier) state.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        ScreenRoute screenRoute = ScreenRoute.DEVELOPER_SUPPORT;
        String simpleName = DeveloperSupportActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        analyticsTracker.logScreen(this, screenRoute, simpleName);
        // Content is set before the price query starts, so the first frames show the empty,
        // not-loaded state.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-878790727, true,
                (Function2) (composer, changed) -> themedContent(this, (Composer) composer, (Integer) changed)));
        // The result reaches the state through onProductInfosFetched, which posts it to the UI
        // thread.
        BillingManager.INSTANCE.queryProductInfos(this, fetched -> onProductInfosFetched(this, (Map) fetched));
    }

    private static final Unit themedContent(DeveloperSupportActivity activity, Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2; for example changed = 2 gives
        // 2 & 3 = 2, so the composer may skip straight to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-878790727, changed, -1,
                        "com.meldalor.harmonize.DeveloperSupportActivity.onCreate.<anonymous> (DeveloperSupportActivity.kt:42)");
            }
            // Wraps the screen in the app theme; the inner lambda is remembered so the same
            // instance is reused across recompositions.
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1954632988, true,
                    (Function2) (innerComposer, innerChanged) -> screenContent(activity, (Composer) innerComposer, (Integer) innerChanged),
                    composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit screenContent(DeveloperSupportActivity activity, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1954632988, changed, -1,
                        "com.meldalor.harmonize.DeveloperSupportActivity.onCreate.<anonymous>.<anonymous> (DeveloperSupportActivity.kt:43)");
            }
            // Reading all three states here makes this scope recompose whenever any of them
            // changes.
            Map fetchedTiers = activity.getFetchedTiers();
            boolean loaded = activity.getLoaded();
            SupportTier pendingPurchase = activity.getPendingPurchase();
            // Callbacks are remembered and only rebuilt when the activity instance changes.
            boolean activityChanged = composer.changed(activity);
            // Remembered slots are positional: the back callback and the purchase callback must
            // keep this read order, or each would pick up the other's stored value.
            Object onBack = composer.rememberedValue();
            if (activityChanged || onBack == Composer.Companion.getEmpty()) {
                onBack = (Function0) () -> closeScreen(activity);
                composer.updateRememberedValue(onBack);
            }
            Function0 onBackCallback = (Function0) onBack;
            boolean activityChangedForPurchase = composer.changed(activity);
            Object onPurchase = composer.rememberedValue();
            if (activityChangedForPurchase || onPurchase == Composer.Companion.getEmpty()) {
                // Bound function reference that forwards the chosen tier to requestPurchase on
                // this activity.
                onPurchase = new PurchaseFunction(activity);
                composer.updateRememberedValue(onPurchase);
            }
            DeveloperSupportScreenKt.DeveloperSupportScreen(fetchedTiers, loaded, pendingPurchase, onBackCallback,
                    (Function1) onPurchase, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit closeScreen(DeveloperSupportActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    private static final Unit onProductInfosFetched(DeveloperSupportActivity activity, Map fetched) {
        Intrinsics.checkNotNullParameter(fetched, "fetched");
        // Posting to the UI thread keeps state writes there whichever thread the billing callback
        // runs on.
        activity.runOnUiThread(() -> applyFetched(activity, fetched));
        return Unit.INSTANCE;
    }

    private static final void applyFetched(DeveloperSupportActivity activity, Map fetched) {
        // Tiers are written before loaded becomes true, so loaded is never true alongside the old
        // map.
        activity.setFetchedTiers(fetched);
        activity.setLoaded(true);
    }

    private final void startPurchase(SupportTier tier) {
        // Only one purchase at a time: a second tap while a tier is pending is dropped without
        // feedback.
        if (getPendingPurchase() == null) {
            setPendingPurchase(tier);
            // The tier is captured so the result handler can look up its cached price afterwards.
            BillingManager.INSTANCE.purchaseTier(this, tier, result -> onPurchaseResult(this, tier, (OperationStatus) result));
        }
    }

    private static final Unit onPurchaseResult(DeveloperSupportActivity activity, SupportTier tier, OperationStatus result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Dialogs and state updates need the UI thread, so handling is posted there.
        activity.runOnUiThread(() -> handlePurchaseResult(activity, result, tier));
        return Unit.INSTANCE;
    }

    private static final void handlePurchaseResult(DeveloperSupportActivity activity, OperationStatus result, SupportTier tier) {
        String str = null;
        // Pending is cleared before any branch, so every outcome, cancel and error included,
        // allows a new attempt.
        activity.setPendingPurchase(null);
        switch (result) {
            case SUCCESS:
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                AnalyticsEvent.Companion companion = AnalyticsEvent.Companion;
                String productId = tier.getProductId();
                BillingManager billingManager = BillingManager.INSTANCE;
                // Price and its paired string come from BillingManager's cache; each stays null
                // when no entry exists for the product id, and the event is still logged.
                Pair<Double, String> productInfo = billingManager.getCachedPrice(tier.getProductId());
                Double price = productInfo != null ? (Double) productInfo.getFirst() : null;
                Pair<Double, String> productInfo2 = billingManager.getCachedPrice(tier.getProductId());
                if (productInfo2 != null) {
                    str = (String) productInfo2.getSecond();
                }
                analyticsTracker.logEvent(activity,
                        AnalyticsEvent.Companion.purchase(productId, null, null, null, price, str));
                activity.showThankYou();
                return;
            case PENDING:
                activity.showMessage(R.string.developer_support_pending_title, R.string.developer_support_pending_message);
                return;
            // Cancellation is silent: no dialog and no analytics event.
            case CANCELED:
                return;
            case ERROR:
                activity.showMessage(R.string.developer_support_error_title, R.string.developer_support_error_message);
                return;
            default:
                // Unreachable for the four listed statuses; any other value throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    // Entry point used by the purchase function reference.
    public static final void requestPurchase(DeveloperSupportActivity activity, SupportTier tier) {
        activity.startPurchase(tier);
    }

    private final void setFetchedTiers(Map<SupportTier, Pair<Double, String>> map) {
        MutableState state = this.fetchedTiers$delegate;
        state.setValue(map);
    }

    private final void setLoaded(boolean z) {
        MutableState state = this.loaded$delegate;
        state.setValue(Boolean.valueOf(z));
    }

    private final void setPendingPurchase(SupportTier supportTier) {
        MutableState state = this.pendingPurchase$delegate;
        state.setValue(supportTier);
    }

    private final void showMessage(int titleRes, int messageRes) {
        // Results can arrive after the activity began closing; skipping avoids showing a dialog on
        // a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            new AlertDialog.Builder(this).setTitle(titleRes).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    private final void showThankYou() {
        if (!isFinishing() && !isDestroyed()) {
            // Not cancelable, so the only way out is OK, which closes the activity through
            // onThankYouDismissed.
            new AlertDialog.Builder(this).setTitle(R.string.developer_support_thank_you_title).setMessage(R.string.developer_support_thank_you_message).setPositiveButton(android.R.string.ok, (dialog, which) -> onThankYouDismissed(this, dialog, which)).setCancelable(false).show();
        }
    }

    private static final void onThankYouDismissed(DeveloperSupportActivity activity, DialogInterface dialog, int which) {
        // Closes the support screen once the thank-you is acknowledged; the dialog and button
        // index are unused.
        activity.finish();
    }
}
