/*
 * Fetches ad consent through the User Messaging Platform (UMP), optionally shows the consent form,
 * and starts the Mobile Ads SDK once ad requests are allowed. requestConsent is the entry point.
 * It uses requestInFlight to block overlapping runs, then asks UMP for a consent update. The
 * success or failure callback turns the result into a NextStep through ConsentMapper, and
 * performAction carries it out. Each path ends by clearing requestInFlight, marking consent done
 * through updateState(…, true), and calling onDone. Ad loads passed to runWhenReady before consent
 * completes wait in pendingLoads until that drain. startMobileAds initializes the SDK at most once
 * per process through adsStarted.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.meldalor.harmonize.InterstitialAdManager;
import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.functions.Function0;

import app.consent.ConsentMapper.ConsentStatus;
import app.consent.ConsentMapper.NextStep;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * UMP で広告の同意状態を取得し、その状態に応じて Mobile Ads SDK の初期化と
 * 保留中の広告ロードの実行を管理する。
 */
public final class AdConsentManager {

    private static final String TAG = "AdConsent";

    /**
     * Only startMobileAds sets this, and nothing resets it, so MobileAds initialization is
     * requested at most once per process, even when consent is requested again.
     */
    private static final AtomicBoolean adsStarted = new AtomicBoolean(false);
    /**
     * True from the moment requestConsent wins its compareAndSet until finishLoading or one of the
     * verify-only branches clears it. A second requestConsent call made meanwhile returns at once.
     */
    private static final AtomicBoolean requestInFlight = new AtomicBoolean(false);

    /** 広告リクエストが可能かどうか（Compose から購読できる）。 */
    private static final MutableState canRequestAdsState =
            SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    /** 同意処理が完了したかどうか。 */
    private static final MutableState consentDoneState =
            SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    /** 同意処理の完了前に呼ばれた load を溜め、完了後に実行する。 */
    private static final List<Function0> pendingLoads = new ArrayList<>();

    /**
     * Shared instance. The static callbacks call back into it, and all mutable state lives in
     * static fields, so every caller sees the same consent state.
     */
    public static final AdConsentManager INSTANCE = new AdConsentManager();

    private AdConsentManager() {}

    /** 広告リクエストが可能なら load を即時実行し、同意処理の完了前なら保留する。 */
    public final void runWhenReady(final Context context, final Function0 onReady) {
        // The answer is read live from UMP rather than from canRequestAdsState, so a load that
        // arrives after consent was obtained runs immediately.
        if (canRequestAds(context)) {
            onReady.invoke();
            return;
        }
        /* 同意処理が完了していてリクエスト不可なら保留しない */
        if (((Boolean)consentDoneState.getValue()).booleanValue()) {
            return;
        }
        // Queued loads run or are discarded when updateState(…, true) drains the list. If requests
        // are still not allowed at that point, they are dropped rather than kept.
        pendingLoads.add(onReady);
    }

    /** この端末で広告リクエストが可能かを返す。 */
    public final boolean canRequestAds(final Context context) {
        // Each call queries UMP's ConsentInformation for this context; no result is cached here.
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /** [canRequestAds] と同じ値を Compose から購読する際に使う State。 */
    public final State getCanRequestAdsState() {
        return canRequestAdsState;
    }

    /** 同意処理が完了していれば true。 */
    public final State getConsentDoneState() {
        return consentDoneState;
    }

    /** 同意関連の設定が必要な端末なら true。 */
    public final boolean isConsentRequired(final Context context) {
        // Only REQUIRED gives true. NOT_REQUIRED and UNKNOWN both give false.
        return UserMessagingPlatform.getConsentInformation(context).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** プライバシーオプションのフォームを表示する。 */
    public final void showPrivacyOptions(final Activity activity, final Function0 onDone) {
        // Whatever the outcome, including a display error, onPrivacyOptionsDismissed runs, so
        // onDone is still called when the form fails to show.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> onPrivacyOptionsDismissed(activity, onDone, formError));
    }

    /**
     * When bit 2 of mask is set, onDone counts as omitted and null is passed; marker is ignored.
     * For example, mask 2 gives a null onDone and mask 0 keeps the given one.
     */
    public static void showPrivacyOptions$default(AdConsentManager manager, Activity activity, Function0 onDone, int mask, Object marker) {
        manager.showPrivacyOptions(activity, (mask & 2) != 0 ? null : onDone);
    }

    /**
     * The user may have just changed consent. This refreshes canRequestAdsState and always drops
     * the current interstitial. It restarts the SDK and loads a new ad only when ads aren't
     * removed and requests are now allowed.
     */
    private static final void onPrivacyOptionsDismissed(Activity activity, Function0 onDone, FormError formError) {
        if (formError != null) {
            Log.w(TAG, "プライバシー オプションの表示に失敗: " + formError.getMessage());
        }
        INSTANCE.logConsentState(activity, "privacy_options");
        // With received=false only canRequestAdsState is refreshed. consentDoneState and the
        // pending queue are left untouched here.
        INSTANCE.updateState(activity, false);
        /* 既存のインタースティシャルを破棄し、広告リクエスト可能なら SDK を起動して再ロードする */
        InterstitialAdManager.Companion.getInstance().reset();
        // resetModeFor maps true to DROP_AND_RELOAD, so this test amounts to requiring
        // canRequestAds. Under DROP_ONLY, the reset above is the only effect.
        if (!BillingManager.INSTANCE.isAdRemoved(activity)
                && ConsentMapper.resetModeFor(INSTANCE.canRequestAds(activity)) == ConsentMapper.ResetMode.DROP_AND_RELOAD) {
            INSTANCE.startMobileAds(activity);
            InterstitialAdManager.Companion.getInstance().loadAd(activity);
        }
        if (onDone != null) {
            onDone.invoke();
        }
    }

    /**
     * 同意情報を更新し、必要なら同意フォームを出して、最後に onDone を呼ぶ。
     * 処理中に再度呼ばれた場合はすぐに onDone を呼んで戻る。
     */
    public final void requestConsent(final Activity activity, final Function0 onDone) {
        /* 広告除去済みかどうか */
        final boolean isVerifyOnly = BillingManager.INSTANCE.isAdRemoved(activity);
        // The atomic compareAndSet claims the single in-flight slot. A caller that loses still
        // gets onDone right away, so its continuation doesn't wait for the running request.
        if (!requestInFlight.compareAndSet(false, true)) {
            if (onDone != null) {
                onDone.invoke();
            }
            return;
        }
        // Publishes UMP's cached canRequestAds before the network update, so observers see a value
        // immediately. The pending queue stays untouched.
        updateState(activity, false);
        final com.google.android.ump.ConsentRequestParameters.Builder builder = new com.google.android.ump.ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        // Debug settings are attached only when a configuration comes back; with null, the request
        // uses UMP's defaults.
        final com.google.android.ump.ConsentDebugSettings config = INSTANCE.getRequestConfiguration(activity);
        if (config != null) {
            builder.setConsentDebugSettings(config);
        }
        final com.google.android.ump.ConsentRequestParameters request = builder.build();
        final ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);

        // UMP runs exactly one of the two listeners. isVerifyOnly was captured before the update,
        // so a purchase finishing meanwhile is caught only by the later isAdRemoved checks in
        // performAction, startMobileAds and updateState.
        info.requestConsentInfoUpdate(
                activity,
                request,
                () -> onConsentReady(info, activity, isVerifyOnly, onDone),
                formError -> onConsentUpdateFailed(activity, isVerifyOnly, onDone, info, formError));
    }

    /**
     * When bit 2 of mask is set, onDone is passed as null; marker is ignored.
     */
    public static void requestConsent$default(AdConsentManager manager, Activity activity, Function0 onDone, int mask, Object marker) {
        manager.requestConsent(activity, (mask & 2) != 0 ? null : onDone);
    }

    private final com.google.android.ump.ConsentDebugSettings getRequestConfiguration(Context context) {
        return null;
    }

    /**
     * Turns UMP's integer consent status into ConsentStatus. 1, 2 and 3 map to the named values;
     * any other code becomes UNKNOWN.
     */
    private final ConsentStatus statusOf(final ConsentInformation info) {
        switch (info.getConsentStatus()) {
            case 1:
                return ConsentStatus.NOT_REQUIRED;
            case 2:
                return ConsentStatus.REQUIRED;
            case 3:
                return ConsentStatus.OBTAINED;
            default:
                return ConsentStatus.UNKNOWN;
        }
    }

    /**
     * Every branch reaches finishLoading, either directly or through the form listener, which
     * clears requestInFlight. START_ADS requests SDK initialization before finishLoading drains
     * the queued loads.
     */
    private final void performAction(final NextStep action, final Activity activity, final Function0 onDone) {
        switch (action) {
            case START_ADS:
                startMobileAds(activity);
                finishLoading(activity, onDone);
                return;
            case WAIT:
                finishLoading(activity, onDone);
                return;
            case PRESENT_FORM:
                /* フォーム表示直前に広告除去が成立していれば、フォームを出さずに完了する */
                if (BillingManager.INSTANCE.isAdRemoved(activity)) {
                    Log.d(TAG, "skipped_ad_removed_late（フォーム表示直前に購入を検知）");
                    finishLoading(activity, onDone);
                    return;
                }
                // UMP calls the listener even when it decides no form is needed, so
                // onFormDismissed still finishes the flow.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> onFormDismissed(activity, onDone, formError));
                return;
        }
    }

    /**
     * Form errors are only logged. The flow still reaches finishLoading, so a failed form doesn't
     * leave requestInFlight set.
     */
    private static final void onFormDismissed(Activity activity, Function0 onDone, FormError formError) {
        if (formError != null) {
            Log.w(TAG, "同意フォームの表示に失敗: " + formError.getMessage());
        }
        INSTANCE.logConsentState(activity, "form_dismissed");
        /* 広告リクエスト可能になっていれば SDK を起動する */
        if (INSTANCE.canRequestAds(activity)) {
            INSTANCE.startMobileAds(activity);
        }
        INSTANCE.finishLoading(activity, onDone);
    }

    /**
     * The purchase check comes before the compareAndSet. Skipping initialization therefore leaves
     * adsStarted false, and a later call can still initialize.
     */
    private final void startMobileAds(final Context context) {
        /* 広告除去済みなら SDK を初期化しない */
        if (BillingManager.INSTANCE.isAdRemoved(context)) {
            return;
        }
        /* 二重初期化を防ぐ */
        if (!adsStarted.compareAndSet(false, true)) {
            return;
        }
        /* Activity を保持しないようアプリケーションコンテキストを使う */
        final Context appContext = context.getApplicationContext();
        // MobileAds.initialize runs on a new background thread, so this returns at once. Loads
        // drained right after by updateState may start before initialization completes.
        new Thread(
                        () -> initMobileAds(appContext))
                .start();
    }

    private static final void initMobileAds(Context appContext) {
        MobileAds.initialize(appContext, AdConsentManager::onAdsInitialized);
    }

    /**
     * updateState(true) runs before requestInFlight is cleared and before onDone, so onDone sees
     * consentDoneState true and the queued loads already handled.
     */
    private final void finishLoading(final Activity activity, final Function0 onDone) {
        updateState(activity, true);
        requestInFlight.set(false);
        if (onDone != null) {
            onDone.invoke();
        }
    }

    /**
     * 広告リクエスト可否の状態を更新する。received なら同意処理完了とし、
     * 保留中のロードを取り出して、広告除去済みでなくリクエスト可能なら実行する。
     */
    private final void updateState(Context context, boolean received) {
        canRequestAdsState.setValue(Boolean.valueOf(canRequestAds(context)));
        if (!received) {
            return;
        }
        consentDoneState.setValue(Boolean.TRUE);
        // The list is copied and then cleared before anything runs, so each queued load runs at
        // most once. For example, with two queued loads and canRequestAds false, both are
        // discarded and the list ends up empty.
        final List queue = CollectionsKt.toList((Iterable)pendingLoads);
        pendingLoads.clear();
        // This reads the value just written above, so it reflects UMP at this moment.
        if (BillingManager.INSTANCE.isAdRemoved(context) || !((Boolean)canRequestAdsState.getValue()).booleanValue()) {
            return;
        }
        Iterator it = queue.iterator();
        while (it.hasNext()) {
            ((Function0)it.next()).invoke();
        }
    }

    /** 同意状態を logcat と分析イベントに記録する。 */
    private final void logConsentState(Context context, String trigger) {
        final ConsentInformation info = UserMessagingPlatform.getConsentInformation(context);
        // The label depends on status and the two flags. For example, REQUIRED with a form
        // available logs "required_pending".
        final String status = ConsentMapper.statusLabel(statusOf(info), info.canRequestAds(), info.isConsentFormAvailable());

        Log.d(TAG, trigger + " -> " + status + " (canRequestAds=" + info.canRequestAds() + ")");
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.adConsent(trigger, status));
    }

    /**
     * Called after a successful consent update. Ad-removed users skip performAction: no SDK start
     * and no form. updateState still marks consent done, and because isAdRemoved is true, it
     * discards the queued loads.
     */
    private static final void onConsentReady(final ConsentInformation info, final Activity activity, boolean isVerifyOnly, final Function0 onDone) {
        final boolean isFormAvailable = info.isConsentFormAvailable();

        final ConsentStatus status = INSTANCE.statusOf(info);
        final NextStep nextStep = ConsentMapper.nextStepFor(isFormAvailable, status, info.canRequestAds());

        INSTANCE.logConsentState(activity, isVerifyOnly ? "launch_ad_removed" : "launch");

        if (isVerifyOnly) {
            /* 広告除去済みなら SDK を初期化せず、同意処理を完了扱いにする */
            requestInFlight.set(false);
            INSTANCE.updateState(activity, true);
            if (onDone != null) {
                onDone.invoke();
            }
        } else {
            INSTANCE.performAction(nextStep, activity, onDone);
        }
    }

    /**
     * A failed update isn't fatal. UMP's existing canRequestAds picks START_ADS when true and WAIT
     * when false. Either way finishLoading marks consent done, and the queued loads run or are
     * dropped accordingly.
     */
    private static final void onConsentUpdateFailed(final Activity activity, boolean isVerifyOnly, final Function0 onDone,
                                                    final ConsentInformation info, final FormError formError) {
        Log.w(TAG, "同意情報の更新に失敗: " + formError.getMessage());
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.adConsent(isVerifyOnly ? "launch_ad_removed" : "launch", "update_failed"));

        if (isVerifyOnly) {
            /* 広告除去済みなら同意処理を完了扱いにする */
            requestInFlight.set(false);
            INSTANCE.updateState(activity, true);
            if (onDone != null) {
                onDone.invoke();
            }
            return;
        }
        /* 現在の広告リクエスト可否に応じて SDK 起動か待機を決める */
        INSTANCE.performAction(ConsentMapper.nextStepWithoutConsent(info.canRequestAds()), activity, onDone);
    }

    /**
     * Listener for MobileAds.initialize; nothing waits on this callback.
     */
    private static final void onAdsInitialized(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
        /* 初期化結果は使用しない */
    }
}
