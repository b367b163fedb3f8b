/*
 * Drives Google Play in-app billing for four unlock products and a set of support tiers, and
 * stores the unlock flags on the device. Each public operation builds a fresh BillingClient,
 * starts its connection and hands the setup result to a listener class. That listener runs one
 * chain of asynchronous steps: an owned-purchase query, a product-details query, a billing flow,
 * then acknowledgement or consumption, and it ends the connection on its finishing paths. Unlock
 * products are checked for prior ownership, bought with setup retries and acknowledged, while
 * support tiers are consumed so they can be bought again. Results reach callers through
 * PurchaseCallback, Kotlin function objects, or productCache, the shared price cache that every
 * single-product details query refills.
 */
package app.rhythm2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Apart from the static productCache, each operation keeps its client, callbacks, flags and
 * counters in its own listener or Ref holders, so overlapping operations never share a connection
 * or a counter.
 */
public final class BillingManager {
    /**
     * Result of the unlock purchase and ownership flows. success with alreadyPurchased true means
     * the product was found owned rather than bought just now. message is null on success and
     * otherwise holds a fixed text such as "not_purchased", "query_failed", "setup_failed",
     * "pending", "launch_failed" or "product_unavailable", or the description BillingErrorMessages
     * gives for a response code.
     */
    public interface PurchaseCallback {
        void onPurchaseFinished(boolean success, boolean alreadyPurchased, String message);
    }

    /**
     * The only instance; the static listeners and helpers below call back into it.
     */
    public static final BillingManager INSTANCE = new BillingManager();

    // Price (in currency units) and currency code per product id, filled from product details queries
    private static final Map<String, Pair<Double, String>> productCache = new LinkedHashMap<>();

    private BillingManager() {
    }

    /**
     * Buys the moon unlock through launchPurchase: connection with retries, an ownership check,
     * then the billing flow.
     */
    public final void launchMoonPurchase(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        launchPurchase(activity, "moon_unlock", callback);
    }

    /**
     * Same sequence as launchMoonPurchase, for the pro unlock product.
     */
    public final void launchProPurchase(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        launchPurchase(activity, "pro_unlock", callback);
    }

    /**
     * Same sequence as launchMoonPurchase, for the remove_ads product, whose unlock writes the
     * adRemoved preference.
     */
    public final void launchRemoveAdsPurchase(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        launchPurchase(activity, "remove_ads", callback);
    }

    /**
     * Same sequence as launchMoonPurchase, for the rhythm unlock product.
     */
    public final void launchRhythmPurchase(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        launchPurchase(activity, "rhythm_unlock", callback);
    }

    /**
     * The client is built on the application context. Pending purchases are enabled for one-time
     * products, so a purchase may come back in state 2 (pending); onPurchasesUpdated and
     * onLaunchPurchasesUpdated handle that state. The listener receives purchase updates only for
     * the client built here.
     */
    private final BillingClient buildBillingClient(Context context, PurchasesUpdatedListener listener) {
        BillingClient client = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(listener)
                .build();
        Intrinsics.checkNotNullExpressionValue(client, "build(...)");
        return client;
    }

    /**
     * Purchase-update listener for the restore clients of checkProductPurchase. Those clients only
     * query and acknowledge and never launch a flow, so updates are ignored.
     */
    private static final void onRestorePurchasesUpdated(BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "<unused var>");
    }

    /**
     * Purchase-update listener for verifyOwnership clients, which only query and acknowledge, so
     * updates are ignored.
     */
    private static final void onVerifyPurchasesUpdated(BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "<unused var>");
    }

    /**
     * Purchase-update listener for refreshAdRemoval clients, which only query and consume, so
     * updates are ignored.
     */
    private static final void onRefreshPurchasesUpdated(BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "<unused var>");
    }

    /**
     * Purchase-update listener for price-query clients, which only fetch product details, so
     * updates are ignored.
     */
    private static final void onPriceQueryPurchasesUpdated(BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "<unused var>");
    }

    /**
     * Purchase-update listener for queryProductInfos clients, which only fetch product details, so
     * updates are ignored.
     */
    private static final void onProductInfoPurchasesUpdated(BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "<unused var>");
    }

    // Returns the function that stores the unlocked state of the given product
    private final Function2 unlockHandlerFor(String productId) {
        // Any id other than the three listed, "remove_ads" included, falls through to the
        // ad-removal setter, so an unknown id silently writes adRemoved.
        switch (productId) {
            case "moon_unlock":
                return (ctx, enabled) -> setMoonUnlocked((Context) ctx, (Boolean) enabled);
            case "rhythm_unlock":
                return (ctx, enabled) -> setRhythmUnlocked((Context) ctx, (Boolean) enabled);
            case "pro_unlock":
                return (ctx, enabled) -> setProUnlocked((Context) ctx, (Boolean) enabled);
        }
        return (ctx, enabled) -> setRemoveAdsUnlocked((Context) ctx, (Boolean) enabled);
    }

    // Returns the function that reads the stored unlocked state of the given product
    private final Function1 unlockActionFor(String productId) {
        // Mirrors unlockHandlerFor: any id outside the three cases reads the ad-removal flag.
        switch (productId) {
            case "moon_unlock":
                return ctx -> isMoonUnlocked((Context) ctx);
            case "rhythm_unlock":
                return ctx -> isRhythmUnlocked((Context) ctx);
            case "pro_unlock":
                return ctx -> isProUnlocked((Context) ctx);
        }
        return ctx -> isRemoveAdsUnlocked((Context) ctx);
    }

    /**
     * Restores one product's unlock flag from Play. It builds the writer and reader for the
     * product, connects a new client and queries owned in-app purchases. The answer is written
     * through the writer. onDone runs only when the stored flag actually changed, so a caller
     * refreshes its UI only on a real change. On setup failure nothing is written and onDone is
     * not called.
     */
    private final void checkProductPurchase(Context context, String productId, Function0 onDone) {
        Function2 handler = unlockHandlerFor(productId);
        Function1 unlockAction = unlockActionFor(productId);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Built on the application context, so an activity passed in as context is not needed
        // after this call returns.
        final BillingClient client = buildBillingClient(applicationContext, (result, list) -> onRestorePurchasesUpdated(result, list));
        client.startConnection(new RestoreUnlockListener(client, productId, unlockAction, context, handler, onDone));
    }

    /**
     * Connection listener for checkProductPurchase. It keeps the client so it can end the
     * connection itself once setup fails or the owned-purchase query answers.
     */
    public static final class RestoreUnlockListener implements BillingClientStateListener {
        final BillingClient client;
        final String productId;
        final Function1 unlockAction;
        final Context context;
        final Function2 unlockHandler;
        final Function0 onDone;

        RestoreUnlockListener(BillingClient client, String productId, Function1 unlockAction, Context context, Function2 unlockHandler, Function0 onDone) {
            this.client = client;
            this.productId = productId;
            this.unlockAction = unlockAction;
            this.context = context;
            this.unlockHandler = unlockHandler;
            this.onDone = onDone;
        }

        // Stores the restored state and reports a change when it differs from the stored one
        private static final Unit applyRestoredPurchase(Function1 unlockAction, Context context, Function2 unlockHandler, Function0 onDone, BillingClient client, Boolean restored) {
            // A null result means the purchase query failed. The stored flag is then left as it
            // is, so a query error does not lock a product that was unlocked before.
            if (restored != null) {
                // The old value must be read before the write below, or the comparison would
                // always see the new one. Example: stored false and restored true give same false,
                // so onDone fires; stored true and restored true give same true, so it does not.
                boolean same = Intrinsics.areEqual(restored, unlockAction.invoke(context));
                unlockHandler.invoke(context, restored);
                if (!same && onDone != null) {
                    onDone.invoke();
                }
            }
            // The connection ends whether or not the query succeeded.
            client.endConnection();
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Any code other than 0 (OK) ends the connection with no write and no onDone call, and
            // setup is not retried.
            if (result.getResponseCode() != 0) {
                client.endConnection();
                return;
            }
            final BillingClient queryClient = client;
            // Ownership is reported as true, false or null (query failed) after any unacknowledged
            // copy has been acknowledged.
            BillingManager.queryOwnedPurchasesFor(BillingManager.INSTANCE, queryClient, productId,
                    given0 -> applyRestoredPurchase(unlockAction, context, unlockHandler, onDone, queryClient, (Boolean) given0));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * Shows no billing flow. It only asks Play whether remove_ads is already owned and reports
     * that through callback; launchRemoveAdsPurchase is the buying path.
     */
    public final void purchaseRemoveAds(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        verifyOwnership(activity, "remove_ads", callback);
    }

    /**
     * Ownership check only, for the moon unlock; no billing flow is shown.
     */
    public final void purchaseMoonUnlock(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        verifyOwnership(activity, "moon_unlock", callback);
    }

    /**
     * Ownership check only, for the pro unlock; no billing flow is shown.
     */
    public final void purchaseProUnlock(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        verifyOwnership(activity, "pro_unlock", callback);
    }

    /**
     * Ownership check only, for the rhythm unlock; no billing flow is shown.
     */
    public final void purchaseRhythmUnlock(Activity activity, PurchaseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        verifyOwnership(activity, "rhythm_unlock", callback);
    }

    /**
     * Connects a new client and asks whether productId is owned. If it is, the flag is set and
     * callback gets success with alreadyPurchased true. Otherwise callback gets a failure with
     * "not_purchased", "query_failed" or "setup_failed". Unlike launchPurchase, setup is tried
     * once.
     */
    private final void verifyOwnership(Activity activity, String productId, PurchaseCallback callback) {
        Function2 handler = unlockHandlerFor(productId);
        final BillingClient client = buildBillingClient(activity, (result, list) -> onVerifyPurchasesUpdated(result, list));
        client.startConnection(new PurchaseStatusListener(callback, client, productId, handler, activity));
    }

    /**
     * Connection listener for verifyOwnership. It reports exactly one callback on each path and
     * ends the connection afterwards.
     */
    public static final class PurchaseStatusListener implements BillingClientStateListener {
        final PurchaseCallback callback;
        final BillingClient client;
        final String productId;
        final Function2 handler;
        final Activity activity;

        PurchaseStatusListener(PurchaseCallback callback, BillingClient client, String productId, Function2 handler, Activity activity) {
            this.callback = callback;
            this.client = client;
            this.productId = productId;
            this.handler = handler;
            this.activity = activity;
        }

        private static final Unit handlePurchaseCheck(Function2 handler, Activity activity, PurchaseCallback callback, BillingClient client, Boolean purchased) {
            // Only an owned answer writes the flag. Not owned never clears a stored unlock here,
            // and null (query failed) is treated like false for unlocking.
            if (Intrinsics.areEqual(purchased, Boolean.TRUE)) {
                handler.invoke(activity, Boolean.TRUE);
                callback.onPurchaseFinished(true, true, null);
            } else {
                // null and false both fail, but the message tells a failed query from a product
                // that is not owned.
                callback.onPurchaseFinished(false, false, purchased == null ? "query_failed" : "not_purchased");
            }
            client.endConnection();
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // On setup failure the failure is reported before the connection ends, and setup is
            // not retried.
            if (result.getResponseCode() != 0) {
                callback.onPurchaseFinished(false, false, "setup_failed");
                client.endConnection();
                return;
            }
            final BillingClient queryClient = client;
            BillingManager.queryOwnedPurchasesFor(BillingManager.INSTANCE, queryClient, productId,
                    given0 -> handlePurchaseCheck(handler, activity, callback, queryClient, (Boolean) given0));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * Reads the flag that setAdRemoved writes in the "purchase" preferences. It stays false until
     * a remove_ads purchase, an ownership check or a restore has stored true.
     */
    public final boolean isAdRemoved(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return prefs(context).getBoolean("adRemoved", false);
    }

    /**
     * Buys a support tier as a consumable. The steps are: connect, fetch the tier's product
     * details, launch the flow, and consume the purchased result so the tier can be bought again.
     * onResult receives one OperationStatus (SUCCESS, PENDING, CANCELED or ERROR), and only once,
     * because every report goes through flowResult.
     */
    public final void purchaseTier(Activity activity, SupportTier tier, Function1 onResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(tier, "tier");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        final String productId = tier.getProductId();
        // The purchase-update listener is built before the client exists, so it reaches the client
        // through clientRef. clientRef is filled right after build and before startConnection, so
        // no callback finds it empty.
        final Ref.ObjectRef clientRef = new Ref.ObjectRef();
        // Both the setup listener and the purchase listener can report a status. doneFlag lets
        // only the first one through.
        final Ref.BooleanRef doneFlag = new Ref.BooleanRef();
        // Every status passes through onPurchaseFlowResult, which also ends the connection after
        // the first report.
        final Function1 flowResult = given0 -> onPurchaseFlowResult(doneFlag, onResult, clientRef, (OperationStatus) given0);
        final BillingClient client = buildBillingClient(activity, (result, list) -> onPurchasesUpdated(clientRef, flowResult, productId, result, list));
        clientRef.element = client;
        client.startConnection(new LaunchPurchaseListener(flowResult, clientRef, productId, activity));
    }

    /**
     * Connection listener for purchaseTier. On a good setup it fetches the tier's details and
     * launches the flow. Every report goes through the onResult it was given, which is
     * purchaseTier's guarded flowResult.
     */
    public static final class LaunchPurchaseListener implements BillingClientStateListener {
        final Function1 onResult;
        final Ref.ObjectRef clientRef;
        final String productId;
        final Activity activity;

        LaunchPurchaseListener(Function1 onResult, Ref.ObjectRef clientRef, String productId, Activity activity) {
            this.onResult = onResult;
            this.clientRef = clientRef;
            this.productId = productId;
            this.activity = activity;
        }

        private static final Unit launchFlowWithProduct(Function1 onResult, Ref.ObjectRef clientRef, Activity activity, ProductDetails details, String message) {
            // Missing details, whether the product is unknown or the query failed, report ERROR,
            // and the message is dropped.
            if (details == null) {
                onResult.invoke(OperationStatus.ERROR);
                return Unit.INSTANCE;
            }
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                    .build();
            Intrinsics.checkNotNullExpressionValue(flowParams, "build(...)");
            BillingResult launchResult = ((BillingClient) clientRef.element).launchBillingFlow(activity, flowParams);
            Intrinsics.checkNotNullExpressionValue(launchResult, "launchBillingFlow(...)");
            // Only a failed launch reports here. A flow that is shown reports later through
            // onPurchasesUpdated with the user's outcome.
            if (launchResult.getResponseCode() != 0) {
                onResult.invoke(OperationStatus.ERROR);
            }
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // A setup failure reports ERROR through flowResult, which also ends the connection;
            // this path does not retry.
            if (result.getResponseCode() != 0) {
                onResult.invoke(OperationStatus.ERROR);
                return;
            }
            BillingManager.queryProductDetailsFor(BillingManager.INSTANCE, (BillingClient) clientRef.element, productId,
                    (details, message) -> launchFlowWithProduct(onResult, clientRef, activity, (ProductDetails) details, (String) message));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    // Response codes: 0 = OK, 1 = user canceled, 7 = item already owned
    private static final void onPurchasesUpdated(Ref.ObjectRef clientRef, Function1 onResult, String productId, BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The purchase update is split by response code: 0 is handled by the purchase search
        // below, 1 reports CANCELED, 7 consumes the owned copy, and all others report ERROR.
        switch (result.getResponseCode()) {
            case 0: {
                // A null list with OK is treated as empty and so ends in ERROR.
                List safeList = list != null ? list : CollectionsKt.emptyList();
                List matching = new ArrayList();
                for (Object element : safeList) {
                    Purchase purchase = (Purchase) element;
                    if (purchase.getProducts().contains(productId)) {
                        matching.add(element);
                    }
                }
                Purchase purchasedMatch = null;
                for (Object element : matching) {
                    // State 1 is purchased. The first purchased match is consumed, and SUCCESS is
                    // reported only after the consume call answers, whatever its result.
                    if (((Purchase) element).getPurchaseState() == 1) {
                        purchasedMatch = (Purchase) element;
                        break;
                    }
                }
                if (purchasedMatch != null) {
                    BillingManager instance = BillingManager.INSTANCE;
                    BillingClient client = (BillingClient) clientRef.element;
                    instance.consumePurchase(client, purchasedMatch, () -> onTierConsumed(onResult));
                    return;
                }
                // With no purchased match, any match in state 2 (pending) reports PENDING, and
                // anything else reports ERROR. Example: a single matching purchase in state 2
                // gives PENDING.
                Iterator iterator = matching.iterator();
                boolean hasPending = false;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Purchase purchase = (Purchase) next;
                    if (purchase.getPurchaseState() == 2) {
                        hasPending = true;
                        break;
                    }
                }
                if (hasPending) {
                    onResult.invoke(OperationStatus.PENDING);
                    return;
                } else {
                    onResult.invoke(OperationStatus.ERROR);
                    return;
                }
            }
            case 1:
                onResult.invoke(OperationStatus.CANCELED);
                return;
            // Already owned: queryPurchasesForProduct consumes the first owned copy so the tier
            // can be bought again, then reports SUCCESS. SUCCESS is reported even if the query
            // finds no copy.
            case 7:
                BillingManager instance = BillingManager.INSTANCE;
                BillingClient client = (BillingClient) clientRef.element;
                instance.queryPurchasesForProduct(client, productId, () -> onOwnedTierConsumed(onResult));
                return;
        }
        // Any other response code, such as a service or network error, reports ERROR.
        onResult.invoke(OperationStatus.ERROR);
    }

    /**
     * Runs after a fresh tier purchase is consumed. The consume result is not looked at.
     */
    private static final Unit onTierConsumed(Function1 onResult) {
        onResult.invoke(OperationStatus.SUCCESS);
        return Unit.INSTANCE;
    }

    /**
     * Runs after the owned-copy search for code 7 finishes, whether or not a copy was consumed.
     */
    private static final Unit onOwnedTierConsumed(Function1 onResult) {
        onResult.invoke(OperationStatus.SUCCESS);
        return Unit.INSTANCE;
    }

    // Reports the first result only and closes the connection afterwards
    private static final Unit onPurchaseFlowResult(Ref.BooleanRef doneFlag, Function1 onResult, Ref.ObjectRef clientRef, OperationStatus result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The flag is checked and set before onResult is invoked, so a second report neither
        // reaches onResult nor ends the connection a second time.
        if (!doneFlag.element) {
            doneFlag.element = true;
            onResult.invoke(result);
            ((BillingClient) clientRef.element).endConnection();
        }
        return Unit.INSTANCE;
    }

    /**
     * Buys an unlock product. The connection retries setup through SetupRetryListener, then asks
     * whether the product is already owned. An owned product is reported at once with
     * alreadyPurchased true and no flow is shown. Otherwise the product details are fetched and
     * the flow is launched, and onLaunchPurchasesUpdated unlocks and acknowledges the result.
     */
    private final void launchPurchase(Activity activity, String productId, PurchaseCallback callback) {
        Function2 handler = unlockHandlerFor(productId);
        final Ref.ObjectRef clientRef = new Ref.ObjectRef();
        // The purchase-update listener reads the client through clientRef, which is filled here
        // before any connection starts.
        clientRef.element = buildBillingClient(activity, (result, list) -> onLaunchPurchasesUpdated(callback, clientRef, activity, handler, productId, result, list));
        // Counts failed setups across every retry of this one purchase. It starts at 0.
        Ref.IntRef retryCounter = new Ref.IntRef();
        // connectRef holds the connect action so the listener can start the same connection again
        // after a delay. It must be set before the first invoke, because SetupRetryListener reads
        // it when it retries.
        final Ref.ObjectRef connectRef = new Ref.ObjectRef();
        final SetupRetryListener listener = new SetupRetryListener(retryCounter, callback, clientRef, productId, connectRef, handler, activity);
        connectRef.element = (Function0) () -> startLaunchConnection(clientRef, listener);
        ((Function0) connectRef.element).invoke();
    }

    /**
     * Each attempt reuses the same client and listener, so retryCounter keeps counting across
     * attempts.
     */
    private static final Unit startLaunchConnection(Ref.ObjectRef clientRef, SetupRetryListener listener) {
        ((BillingClient) clientRef.element).startConnection(listener);
        return Unit.INSTANCE;
    }

    private static final void onLaunchPurchasesUpdated(PurchaseCallback callback, Ref.ObjectRef clientRef, Activity activity, Function2 handler, String productId, BillingResult result, List list) {
        Intrinsics.checkNotNullParameter(result, "result");
        switch (result.getResponseCode()) {
            case 0: {
                Purchase purchase = null;
                // Only a purchase of this product in state 1 counts. An OK update with only
                // pending or unrelated purchases falls to the "pending" report below.
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        Purchase candidate = (Purchase) element;
                        if (candidate.getProducts().contains(productId) && candidate.getPurchaseState() == 1) {
                            purchase = candidate;
                            break;
                        }
                    }
                }
                if (purchase == null) {
                    callback.onPurchaseFinished(false, false, "pending");
                    ((BillingClient) clientRef.element).endConnection();
                    return;
                }
                BillingManager instance = BillingManager.INSTANCE;
                BillingClient client = (BillingClient) clientRef.element;
                // handlePurchasedItem sets the unlock flag at once and acknowledges the purchase
                // if needed. The callback fires and the connection ends only after the
                // acknowledgement answers, whatever its result.
                instance.handlePurchasedItem(activity, client, purchase, handler, () -> onLaunchPurchaseHandled(callback, clientRef));
                return;
            }
            // Already owned: the product is unlocked locally and success is reported with
            // alreadyPurchased true, without acknowledging.
            case 7:
                handler.invoke(activity, Boolean.TRUE);
                callback.onPurchaseFinished(true, true, null);
                ((BillingClient) clientRef.element).endConnection();
                return;
        }
        // Other codes, 1 (canceled) included, report a failure carrying BillingErrorMessages'
        // description of the code, then end the connection.
        callback.onPurchaseFinished(false, false, BillingErrorMessages.INSTANCE.describeResponseCode(result.getResponseCode()));
        ((BillingClient) clientRef.element).endConnection();
    }

    /**
     * Final step of a fresh unlock purchase: success with alreadyPurchased false, then the
     * connection ends.
     */
    private static final Unit onLaunchPurchaseHandled(PurchaseCallback callback, Ref.ObjectRef clientRef) {
        callback.onPurchaseFinished(true, false, null);
        ((BillingClient) clientRef.element).endConnection();
        return Unit.INSTANCE;
    }

    /**
     * Returns price and currency from the last single-product details query that found this
     * product with a positive price, or null if there was none. No query is started here.
     */
    public final Pair<Double, String> getCachedPrice(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        return productCache.get(productId);
    }

    /**
     * Reports the formatted price string of one in-app product. It reports null on setup failure,
     * on query failure, or when the product has no one-time offer. The details query also refills
     * productCache as a side effect.
     */
    private final void queryProductPrice(Context context, String productId, Function1 onDone) {
        final BillingClient client = buildBillingClient(context, (result, list) -> onPriceQueryPurchasesUpdated(result, list));
        client.startConnection(new ProductTitleListener(onDone, client, productId));
    }

    /**
     * Connection listener for queryProductPrice. It reports exactly once and ends the connection
     * on both paths.
     */
    public static final class ProductTitleListener implements BillingClientStateListener {
        final Function1 onResult;
        final BillingClient client;
        final String productId;

        ProductTitleListener(Function1 onResult, BillingClient client, String productId) {
            this.onResult = onResult;
            this.client = client;
            this.productId = productId;
        }

        private static final Unit resolveProductPrice(Function1 onResult, BillingClient client, ProductDetails details, String message) {
            ProductDetails.OneTimePurchaseOfferDetails offer;
            String price;
            // The price is taken only when both the details and their one-time offer exist;
            // otherwise null is passed on.
            if (details != null && (offer = details.getOneTimePurchaseOfferDetails()) != null) {
                price = offer.getFormattedPrice();
            } else {
                price = null;
            }
            onResult.invoke(price);
            client.endConnection();
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResponseCode() != 0) {
                // Setup failure reports null, the same value as a missing product, so a caller
                // cannot tell the two apart.
                onResult.invoke(null);
                client.endConnection();
                return;
            }
            final BillingClient queryClient = client;
            BillingManager.queryProductDetailsFor(BillingManager.INSTANCE, queryClient, productId,
                    (details, message) -> resolveProductPrice(onResult, queryClient, (ProductDetails) details, (String) message));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * Formatted price of remove_ads, or null; see queryProductPrice.
     */
    public final void queryRemoveAds(Context context, Function1 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        queryProductPrice(context, "remove_ads", onDone);
    }

    /**
     * Connection listener for queryProductInfos. It fetches details for every support tier in one
     * query and turns them into a tier-to-price map.
     */
    public static final class ProductInfoListener implements BillingClientStateListener {
        final Function1 onDone;
        final BillingClient client;

        ProductInfoListener(Function1 onDone, BillingClient client) {
            this.onDone = onDone;
            this.client = client;
        }

        // Maps each known tier to its formatted price
        private static final Unit buildProductList(Function1 onDone, BillingClient client, List detailsList) {
            Intrinsics.checkNotNullParameter(detailsList, "detailsList");
            Collection pairs = new ArrayList();
            Iterator iterator = detailsList.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ProductDetails details = (ProductDetails) element;
                SupportTier.Companion companion = SupportTier.companion;
                String productId = details.getProductId();
                Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                // Products that map to no tier, or that have no one-time offer, are dropped. The
                // map can therefore hold fewer tiers than were requested.
                SupportTier tier = companion.findByProductId(productId);
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                String price = offer != null ? offer.getFormattedPrice() : null;
                Pair pair = tier != null && price != null ? TuplesKt.to(tier, price) : null;
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // A failed query yields an empty list and so an empty map, the same as a setup
            // failure. This path does not fill productCache.
            onDone.invoke(MapsKt.toMap((Iterable) pairs));
            client.endConnection();
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResponseCode() != 0) {
                onDone.invoke(MapsKt.emptyMap());
                client.endConnection();
                return;
            }
            BillingManager.queryProductDetailsListFor(BillingManager.INSTANCE, client, SupportTier.companion.getProductIds(),
                    given0 -> buildProductList(onDone, client, (List) given0));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * Formatted price of the moon unlock, or null; see queryProductPrice.
     */
    public final void queryMoonUnlock(Context context, Function1 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        queryProductPrice(context, "moon_unlock", onDone);
    }

    /**
     * Formatted price of the rhythm unlock, or null; see queryProductPrice.
     */
    public final void queryRhythmUnlock(Context context, Function1 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        queryProductPrice(context, "rhythm_unlock", onDone);
    }

    /**
     * Formatted price of the pro unlock, or null; see queryProductPrice.
     */
    public final void queryProUnlock(Context context, Function1 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        queryProductPrice(context, "pro_unlock", onDone);
    }

    /**
     * Reports a map from support tier to formatted price, or an empty map if setup or the query
     * fails.
     */
    public final void queryProductInfos(Context context, Function1 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        final BillingClient client = buildBillingClient(context, (result, list) -> onProductInfoPurchasesUpdated(result, list));
        client.startConnection(new ProductInfoListener(onDone, client));
    }

    /**
     * Starts five independent connections at once. Four restore the unlock flags, and one consumes
     * purchased support tiers. They finish in any order. onDone can run up to four times, once per
     * product whose flag changed, and never if no flag changed.
     */
    public final void restoreAllPurchases(Context context, Function0 onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        checkProductPurchase(context, "remove_ads", onDone);
        checkProductPurchase(context, "moon_unlock", onDone);
        checkProductPurchase(context, "rhythm_unlock", onDone);
        checkProductPurchase(context, "pro_unlock", onDone);
        refreshAdRemoval(context);
    }

    /**
     * Leaves the ad-removal flag alone. It connects and consumes every purchased in-app purchase
     * whose product maps to a support tier; see RestorePurchasesListener.
     */
    private final void refreshAdRemoval(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        final BillingClient client = buildBillingClient(applicationContext, (result, list) -> onRefreshPurchasesUpdated(result, list));
        client.startConnection(new RestorePurchasesListener(client));
    }

    // Consumes every purchased support tier so it can be bought again
    public static final class RestorePurchasesListener implements BillingClientStateListener {
        final BillingClient client;

        RestorePurchasesListener(BillingClient client) {
            this.client = client;
        }

        /**
         * Collects the purchased tier purchases and consumes each one. The connection ends when
         * the last consume answers, or at once if there is nothing to consume or the query failed.
         */
        private static final void onPurchasesQueried(BillingClient client, BillingResult r, List purchases) {
            Intrinsics.checkNotNullParameter(r, "r");
            Intrinsics.checkNotNullParameter(purchases, "purchases");
            if (r.getResponseCode() != 0) {
                client.endConnection();
                return;
            }
            List matching = new ArrayList();
            for (Object element : purchases) {
                Purchase purchase = (Purchase) element;
                // Only state 1 purchases are kept. The break adds a purchase once, even if several
                // of its products are tiers.
                if (purchase.getPurchaseState() != 1) {
                    continue;
                }
                List products = purchase.getProducts();
                Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
                for (Object product : products) {
                    String id = (String) product;
                    if (SupportTier.companion.findByProductId(id) != null) {
                        matching.add(element);
                        break;
                    }
                }
            }
            // With nothing to consume, the connection ends here, since no consume callback would
            // end it.
            if (matching.isEmpty()) {
                client.endConnection();
                return;
            }
            // The counter starts at the number of consumes. Each answer decrements it, and the
            // last one ends the connection. Example: two tier purchases give 2, then 1, then 0 and
            // endConnection.
            AtomicInteger remaining = new AtomicInteger(matching.size());
            Iterator iterator = matching.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Purchase purchase = (Purchase) next;
                BillingManager.consumePurchaseFor(BillingManager.INSTANCE, client, purchase, () -> onTierPurchaseConsumed(remaining, client));
            }
        }

        /**
         * decrementAndGet is atomic, so consume answers on different threads still end the
         * connection exactly once.
         */
        private static final Unit onTierPurchaseConsumed(AtomicInteger remaining, BillingClient client) {
            if (remaining.decrementAndGet() == 0) {
                client.endConnection();
            }
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResponseCode() != 0) {
                client.endConnection();
                return;
            }
            // Queries in-app purchases only; "inapp" is the one-time product type.
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            Intrinsics.checkNotNullExpressionValue(params, "build(...)");
            final BillingClient queryClient = client;
            queryClient.queryPurchasesAsync(params, (queryResult, purchases) -> onPurchasesQueried(queryClient, queryResult, purchases));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * Queries the in-app purchases on a client that is already connected. onDone receives true
     * (owned), false (not owned) or null (query failed). The caller keeps ownership of the
     * connection and ends it.
     */
    private final void queryOwnedPurchases(BillingClient client, String productId, Function1 onDone) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        client.queryPurchasesAsync(params, (result, purchases) -> onOwnedPurchasesResult(onDone, client, productId, result, purchases));
    }

    // Reports whether the product is owned (null on query failure) after acknowledging unacknowledged purchases
    private static final void onOwnedPurchasesResult(Function1 onDone, BillingClient client, String productId, BillingResult result, List purchases) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        // A failed query reports null and acknowledges nothing.
        if (result.getResponseCode() != 0) {
            onDone.invoke(null);
            return;
        }
        Iterable iterable = (Iterable) purchases;
        boolean hasPurchase = false;
        // The Collection check only skips the loop for an empty list; the loop would leave false
        // on that list anyway.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object element : iterable) {
                Purchase purchase = (Purchase) element;
                if (purchase.getProducts().contains(productId) && purchase.getPurchaseState() == 1) {
                    hasPurchase = true;
                    break;
                }
            }
        }
        // Purchased copies of this product that are not yet acknowledged are acknowledged before
        // onDone runs, so ownership is reported only after Play has answered each acknowledgement.
        List toAck = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Purchase purchase = (Purchase) element;
            if (purchase.getProducts().contains(productId) && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                toAck.add(element);
            }
        }
        // Copies the flag into an effectively final local so the lambda can capture it.
        boolean finalHasPurchase = hasPurchase;
        INSTANCE.acknowledgeAll(client, toAck, () -> onOwnedAcknowledged(onDone, finalHasPurchase));
    }

    /**
     * Final step of queryOwnedPurchases: ownership is passed on only after every acknowledgement
     * has answered.
     */
    private static final Unit onOwnedAcknowledged(Function1 onDone, boolean hasPurchase) {
        onDone.invoke(hasPurchase);
        return Unit.INSTANCE;
    }

    /**
     * Fetches details for one in-app product. onResult receives the details and null on success,
     * or null and an error text on failure.
     */
    private final void queryProductDetails(BillingClient client, String productId, Function2 onResult) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()))
                .build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        client.queryProductDetailsAsync(params, (result, queryResult) -> onProductDetailsResult(onResult, productId, result, queryResult));
    }

    private static final void onProductDetailsResult(Function2 handler, String productId, BillingResult result, List queryResult) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(queryResult, "queryResult");
        // On OK, the first details entry whose id equals productId is picked; the others are
        // ignored.
        if (result.getResponseCode() == 0) {
            List list = queryResult;
            Iterator iterator = list.iterator();
            ProductDetails selected = null;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ProductDetails details = (ProductDetails) element;
                if (Intrinsics.areEqual(details.getProductId(), productId)) {
                    selected = (ProductDetails) element;
                    break;
                }
            }
            ProductDetails found = selected;
            // The price is cached on every single-product query, purchase paths included, so
            // getCachedPrice reflects any flow that fetched details.
            INSTANCE.cachePrice(found);
            Function2 function2 = handler;
            // OK with no matching entry gives null details and "product_unavailable".
            String error = found == null ? "product_unavailable" : null;
            function2.invoke(found, error);
            return;
        }
        // On failure the handler gets null details and the description BillingErrorMessages gives
        // for the code.
        handler.invoke(null, BillingErrorMessages.INSTANCE.describeResponseCode(result.getResponseCode()));
    }

    /**
     * Builds one request that asks for every id as an inapp product. collectionSizeOrDefault only
     * presizes the list, using 10 when the size is unknown.
     */
    private final void queryProductDetailsList(BillingClient client, List productIds, Function1 onResult) {
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        Iterable ids = (Iterable) productIds;
        List products = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Object element : ids) {
            String id = (String) element;
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType("inapp")
                    .build());
        }
        QueryProductDetailsParams params = builder.setProductList(products).build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        client.queryProductDetailsAsync(params, (result, queryResult) -> onProductDetailsListResult(onResult, result, queryResult));
    }

    /**
     * Passes the details list on as it comes; no price is cached here. Failure yields an empty
     * list, so callers cannot tell an error from no products.
     */
    private static final void onProductDetailsListResult(Function1 onResult, BillingResult result, List queryResult) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(queryResult, "queryResult");
        if (result.getResponseCode() == 0) {
            List list = queryResult;
            onResult.invoke(list);
            return;
        }
        onResult.invoke(CollectionsKt.emptyList());
    }

    /**
     * Acknowledges one purchase by its token, asynchronously. onDone runs when Play answers.
     */
    private final void acknowledgePurchase(BillingClient client, Purchase purchase, Function0 onDone) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        client.acknowledgePurchase(params, (result) -> onAcknowledged(onDone, result));
    }

    /**
     * The acknowledgement result is ignored. onDone runs after success and failure alike, so
     * callers continue either way.
     */
    private static final void onAcknowledged(Function0 onDone, BillingResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onDone.invoke();
    }

    /**
     * Consumes one purchase by its token, asynchronously. After this, the same product can be
     * bought again.
     */
    private final void consumePurchase(BillingClient client, Purchase purchase, Function0 onDone) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        client.consumeAsync(params, (result, token) -> onConsumed(onDone, result, token));
    }

    /**
     * The consume result and token are ignored. onDone runs after success and failure alike.
     */
    private static final void onConsumed(Function0 onDone, BillingResult result, String token) {
        Intrinsics.checkNotNullParameter(result, "<unused var>");
        Intrinsics.checkNotNullParameter(token, "<unused var>");
        onDone.invoke();
    }

    // Acknowledges all given purchases and calls onDone once every one has finished
    private final void acknowledgeAll(BillingClient client, List purchases, Function0 onDone) {
        // An empty list calls onDone at once, because no acknowledgement callback would ever call
        // it.
        if (purchases.isEmpty()) {
            onDone.invoke();
            return;
        }
        // Example: three purchases start the counter at 3, and onDone runs only on the third
        // answer, in whatever order the answers arrive.
        AtomicInteger remaining = new AtomicInteger(purchases.size());
        Iterator iterator = purchases.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Purchase purchase = (Purchase) element;
            INSTANCE.acknowledgePurchase(client, purchase, () -> onOneAcknowledged(remaining, onDone));
        }
    }

    /**
     * The atomic decrement makes sure that exactly one answer, the last, calls onDone.
     */
    private static final Unit onOneAcknowledged(AtomicInteger remaining, Function0 onDone) {
        if (remaining.decrementAndGet() == 0) {
            onDone.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Searches the in-app purchases on a connected client for productId and consumes the first
     * copy it finds. onDone runs afterwards in every case.
     */
    private final void queryPurchasesForProduct(BillingClient client, String productId, Function0 onDone) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        Intrinsics.checkNotNullExpressionValue(params, "build(...)");
        client.queryPurchasesAsync(params, (result, purchases) -> onOwnedPurchasesForConsume(onDone, client, productId, result, purchases));
    }

    // Consumes the owned purchase of the product, if any
    private static final void onOwnedPurchasesForConsume(Function0 onDone, BillingClient client, String productId, BillingResult r, List purchases) {
        Intrinsics.checkNotNullParameter(r, "r");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        Purchase purchase = null;
        // A failed query is treated as no match, so onDone runs without consuming anything.
        if (r.getResponseCode() == 0) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                Purchase candidate = (Purchase) element;
                // Any purchase state matches here, unlike the other searches, which require state
                // 1. The first purchase that lists the product is consumed.
                if (candidate.getProducts().contains(productId)) {
                    purchase = (Purchase) element;
                    break;
                }
            }
        }
        if (purchase == null) {
            onDone.invoke();
            return;
        }
        INSTANCE.consumePurchase(client, purchase, () -> onOwnedConsumed(onDone));
    }

    /**
     * Runs once the consume call has answered, whatever its result.
     */
    private static final Unit onOwnedConsumed(Function0 onDone) {
        onDone.invoke();
        return Unit.INSTANCE;
    }

    // Purchase state 1 = purchased; unlocks the product and acknowledges the purchase if needed
    private final void handlePurchasedItem(Context context, BillingClient client, Purchase purchase, Function2 handler, Function0 onDone) {
        // Callers pass only state-1 purchases. For any other state nothing runs, onDone included.
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        // The unlock is written before the acknowledgement, so the feature opens even if the
        // acknowledgement fails later.
        handler.invoke(context, Boolean.TRUE);
        if (purchase.isAcknowledged()) {
            onDone.invoke();
            return;
        }
        // An unacknowledged purchase finishes only after acknowledgePurchase answers; an
        // acknowledged one finishes at once above.
        acknowledgePurchase(client, purchase, () -> onPurchaseAcknowledged(onDone));
    }

    private static final Unit onPurchaseAcknowledged(Function0 onDone) {
        onDone.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Adapter that unlockHandlerFor returns as a Function2; it writes the moon flag.
     */
    private static final Unit setMoonUnlocked(Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        MoonUnlock.INSTANCE.setPurchased(ctx, value);
        return Unit.INSTANCE;
    }

    /**
     * Adapter that writes the rhythm flag through RhythmUnlockStore.
     */
    private static final Unit setRhythmUnlocked(Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        RhythmUnlockStore.INSTANCE.setPurchased(ctx, value);
        return Unit.INSTANCE;
    }

    /**
     * Adapter that writes the pro flag through ProUnlock.
     */
    private static final Unit setProUnlocked(Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ProUnlock.INSTANCE.setPurchased(ctx, value);
        return Unit.INSTANCE;
    }

    /**
     * Adapter that writes adRemoved; it is also the fallback for unknown ids.
     */
    private static final Unit setRemoveAdsUnlocked(Context ctx, boolean value) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        INSTANCE.setAdRemoved(ctx, value);
        return Unit.INSTANCE;
    }

    /**
     * Adapter that unlockActionFor returns as a Function1; it reads the moon flag.
     */
    private static final boolean isMoonUnlocked(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return MoonUnlock.INSTANCE.isPurchased(ctx);
    }

    /**
     * Adapter that reads the rhythm flag.
     */
    private static final boolean isRhythmUnlocked(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return RhythmUnlockStore.INSTANCE.isPurchased(ctx);
    }

    /**
     * Adapter that reads the pro flag.
     */
    private static final boolean isProUnlocked(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return ProUnlock.INSTANCE.isPurchased(ctx);
    }

    /**
     * Adapter that reads adRemoved; it is also the fallback for unknown ids.
     */
    private static final boolean isRemoveAdsUnlocked(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return INSTANCE.isAdRemoved(ctx);
    }

    /**
     * The ad-removal state lives in the private "purchase" preferences of the application context,
     * so any Context passed in reaches the same file.
     */
    private final SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    private final void setAdRemoved(Context context, boolean value) {
        // apply writes to disk asynchronously, but isAdRemoved called right after it sees the new
        // value through the same SharedPreferences object.
        prefs(context).edit().putBoolean("adRemoved", value).apply();
    }

    /**
     * Stores price and currency for one product in productCache. It does nothing for null details
     * or a product without a one-time offer.
     */
    private final void cachePrice(ProductDetails details) {
        ProductDetails.OneTimePurchaseOfferDetails offer;
        if (details == null || (offer = details.getOneTimePurchaseOfferDetails()) == null) {
            return;
        }
        // Converts micros to currency units. Example: 2990000 micros gives 2.99.
        double price = offer.getPriceAmountMicros() / 1E06;
        // A price of zero or less is not cached, so getCachedPrice keeps returning the earlier
        // entry or null.
        if (price <= 0.0) {
            return;
        }
        // A later query overwrites the product's entry.
        productCache.put(details.getProductId(), TuplesKt.to(price, offer.getPriceCurrencyCode()));
    }

    /**
     * Connection listener for launchPurchase. It retries failed setups, then checks ownership,
     * then fetches details and launches the flow.
     */
    public static final class SetupRetryListener implements BillingClientStateListener {
        final Ref.IntRef retryCounter;
        final PurchaseCallback callback;
        final Ref.ObjectRef clientRef;
        final String productId;
        final Ref.ObjectRef connectRef;
        final Function2 handler;
        final Activity activity;

        SetupRetryListener(Ref.IntRef retryCounter, PurchaseCallback callback, Ref.ObjectRef clientRef, String productId, Ref.ObjectRef connectRef, Function2 handler, Activity activity) {
            this.retryCounter = retryCounter;
            this.callback = callback;
            this.clientRef = clientRef;
            this.productId = productId;
            this.connectRef = connectRef;
            this.handler = handler;
            this.activity = activity;
        }

        /**
         * Runs the connect action stored by launchPurchase, which starts the same client with this
         * same listener again.
         */
        private static final void reconnect(Ref.ObjectRef connectRef) {
            ((Function0) connectRef.element).invoke();
        }

        // Reports an already owned product, otherwise starts the purchase flow
        private static final Unit onOwnershipChecked(Function2 handler, Activity activity, PurchaseCallback callback, Ref.ObjectRef clientRef, String productId, Boolean isOwned) {
            if (Intrinsics.areEqual(isOwned, Boolean.TRUE)) {
                handler.invoke(activity, Boolean.TRUE);
                callback.onPurchaseFinished(true, true, null);
                ((BillingClient) clientRef.element).endConnection();
                return Unit.INSTANCE;
            }
            // Both not owned (false) and a failed query (null) go on to fetch details and launch
            // the flow.
            BillingManager.queryProductDetailsFor(BillingManager.INSTANCE, (BillingClient) clientRef.element, productId,
                    (details, message) -> launchBillingFlowFor(callback, clientRef, activity, (ProductDetails) details, (String) message));
            return Unit.INSTANCE;
        }

        private static final Unit launchBillingFlowFor(PurchaseCallback callback, Ref.ObjectRef clientRef, Activity activity, ProductDetails details, String message) {
            if (details == null) {
                // The query's error text is used when there is one; otherwise the failure is
                // reported as "product_unavailable".
                callback.onPurchaseFinished(false, false, message == null ? "product_unavailable" : message);
                ((BillingClient) clientRef.element).endConnection();
                return Unit.INSTANCE;
            }
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .build()))
                    .build();
            Intrinsics.checkNotNullExpressionValue(purchaseParams, "build(...)");
            BillingResult launchResult = ((BillingClient) clientRef.element).launchBillingFlow(activity, purchaseParams);
            Intrinsics.checkNotNullExpressionValue(launchResult, "launchBillingFlow(...)");
            // When the flow is shown, its outcome arrives later in onLaunchPurchasesUpdated, which
            // ends the connection there.
            if (launchResult.getResponseCode() != 0) {
                callback.onPurchaseFinished(false, false, "launch_failed");
                ((BillingClient) clientRef.element).endConnection();
            }
            return Unit.INSTANCE;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResponseCode() != 0) {
                // Counts failed setups across attempts: the first failure gives 1, the second 2,
                // and so on. SongDelays is asked with the code and this count whether to try again
                // and how long to wait.
                retryCounter.element = retryCounter.element + 1;
                // Reconnects after a delay while the retry policy allows it
                if (SongDelays.isTierVisible(result.getResponseCode(), retryCounter.element)) {
                    // The retry is posted to the main looper, so reconnect runs on the main thread
                    // after SongDelays.getDelaySeconds of the count.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reconnect(connectRef), SongDelays.getDelaySeconds(retryCounter.element));
                    return;
                }
                // When retries stop, the failure is reported with a description of the response
                // code, and the connection ends.
                String error = result.getResponseCode() == 0 ? "setup_failed" : BillingErrorMessages.INSTANCE.describeResponseCode(result.getResponseCode());
                callback.onPurchaseFinished(false, false, error);
                ((BillingClient) clientRef.element).endConnection();
                return;
            }
            // Setup succeeded, so ownership is checked before launching. A product the query finds
            // owned is then reported instead of bought again.
            BillingManager.queryOwnedPurchasesFor(BillingManager.INSTANCE, (BillingClient) clientRef.element, productId,
                    given0 -> onOwnershipChecked(handler, activity, callback, clientRef, productId, (Boolean) given0));
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    /**
     * Static entry that the listeners use to reach the private consumePurchase on the given
     * manager.
     */
    public static final void consumePurchaseFor(BillingManager manager, BillingClient client, Purchase purchase, Function0 onDone) {
        manager.consumePurchase(client, purchase, onDone);
    }

    /**
     * Static entry that the listeners use to reach the private queryOwnedPurchases.
     */
    public static final void queryOwnedPurchasesFor(BillingManager manager, BillingClient client, String productId, Function1 onDone) {
        manager.queryOwnedPurchases(client, productId, onDone);
    }

    /**
     * Static entry that the listeners use to reach the private queryProductDetails.
     */
    public static final void queryProductDetailsFor(BillingManager manager, BillingClient client, String productId, Function2 onResult) {
        manager.queryProductDetails(client, productId, onResult);
    }

    /**
     * Static entry that ProductInfoListener uses to reach the private queryProductDetailsList.
     */
    public static final void queryProductDetailsListFor(BillingManager manager, BillingClient client, List productIds, Function1 onResult) {
        manager.queryProductDetailsList(client, productIds, onResult);
    }
}
