/*
 * Loads, holds and shows one shared interstitial ad, with a house ad when no interstitial is ready
 * and, after a dismissed interstitial, a possible ad-removal prompt. loadAd requests an ad only
 * when ads are not removed and none is held, waiting for consent if it is not yet given. maybeShow
 * passes purchase state, the cooldown or suppressed flag, seconds since the last show and whether
 * an ad is held to InterstitialDecider, then acts on the decision and reloads. State shared across
 * calls: the held ad, a load token that reset increments to drop stale load results, a
 * pending-consent flag, a volatile suppressed flag, and the last show time in the "interstitial"
 * preferences.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.consent.AdConsentManager;
import app.games.AdUnitIds;
import app.rhythm2.AdGate;
import app.rhythm2.AdPlacement;
import app.rhythm2.AdRemovalPrompt;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.AppPicker;
import app.rhythm2.BillingManager;
import app.rhythm2.ConsentChoice;
import app.rhythm2.HouseAdStore;
import app.rhythm2.InterstitialDecider;
import app.rhythm2.OtherApp;
import app.rhythm2.OtherAppsRepository;
import app.rhythm2.WeeklyCalendar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Loads and shows interstitial ads, with a house-ad fallback and an ad-removal prompt. */
public final class InterstitialAdManager {
    /**
     * Created on the first getOrCreate call and kept until setInstance replaces it.
     */
    private static InterstitialAdManager instance;
    public static final Companion Companion = new Companion(null);

    /**
     * Null when no ad is ready: before the first load, after reset or a failed load, and once the
     * ad has been shown.
     */
    private InterstitialAd loadedAd;
    /**
     * Each load callback captures this value when the request is made. For example, a load starts
     * at token 3 and reset raises the token to 4, so the ad that arrives for token 3 is ignored.
     */
    private int loadToken;
    /**
     * True while a load waits for consent, so repeated loadAd calls register only one runWhenReady
     * callback.
     */
    private boolean loadPending;

    /** The shared instance for Kotlin callers, which see Companion as the nested class. */
    public static InterstitialAdManager getInstance() {
        return Companion.getOrCreate();
    }

    /**
     * Called by InterstitialLoadCallback with the loaded ad, or with null when the load fails.
     */
    public final void setLoadedAd(InterstitialAd interstitialAd) {
        this.loadedAd = interstitialAd;
    }

    /** Lets the load callback discard results of loads started before the last reset. */
    public static final int getLoadToken(InterstitialAdManager manager) {
        return manager.loadToken;
    }

    public final static class Companion {

        private Companion() {
        }

        public final InterstitialAdManager getInstance() {
            return InterstitialAdManager.instance;
        }

        public final void setInstance(InterstitialAdManager interstitialAdManager) {
            InterstitialAdManager.instance = interstitialAdManager;
        }

        public final InterstitialAdManager getOrCreate() {
            Companion companion = InterstitialAdManager.Companion;
            InterstitialAdManager manager = companion.getInstance();
            if (manager == null) {
                manager = new InterstitialAdManager();
                companion.setInstance(manager);
            }
            return manager;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

      /**
       * A consent callback that is already registered is not cancelled here; when it fires,
       * onConsentReady clears the flag again and calls loadAd.
       */
      public final void reset() {
        this.loadToken++;
        this.loadedAd = null;
        this.loadPending = false;
      }

      public final void loadAd(final Context context) {
        // Ads removed, or an ad already held: no request is made.
        if (BillingManager.INSTANCE.isAdRemoved(context) || this.loadedAd != null) {
            return;
        }
        if (!AdConsentManager.INSTANCE.canRequestAds(context)) {
            if (this.loadPending) {
                return;
            }
            this.loadPending = true;
            // When consent is ready, onConsentReady clears the flag and calls loadAd again, so
            // every check runs again.
            AdConsentManager.INSTANCE.runWhenReady(context, () -> onConsentReady(InterstitialAdManager.this, context));
            return;
        }
        AdRequest aRequest = new AdRequest.Builder().build();
        // The current token is captured now; the result is applied only if reset has not run
        // since.
        InterstitialAd.load(context, AdUnitIds.instance.getBannerAdUnitId(), aRequest, new InterstitialLoadCallback(this.loadToken, this));
      }

      private static final Unit onConsentReady(InterstitialAdManager interstitialAdManager, Context context) {
        interstitialAdManager.loadPending = false;
        interstitialAdManager.loadAd(context);
        return Unit.INSTANCE;
      }

      /**
       * enableFallback only controls play counting and gate analytics. The house-ad fallback runs
       * on SUPPRESSED_NOT_LOADED whatever its value.
       */
      public final void maybeShow(AppCompatActivity context, boolean ignoreCooldown, boolean enableFallback) {
        // The count is incremented before the decision, so each counted call adds a play even when
        // nothing is shown; null means no gate analytics.
        Integer count = enableFallback ? Integer.valueOf(AdGate.INSTANCE.incrementPlayCount(context)) : null;
        // suppressed is passed in the same slot as ignoreCooldown; seconds since the last show is
        // null if no show was ever recorded.
        InterstitialDecider.AdDecision decision = InterstitialDecider.INSTANCE.decide(BillingManager.INSTANCE.isAdRemoved(context), ignoreCooldown || this.suppressed, secondsSinceLastShown(context), this.loadedAd != null);
        if (count != null) {
            switch (decision) {
                case SKIP_PURCHASED:
                case SKIP_CELEBRATION:
                default:
                    break;
                case SHOWN:
                    AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.adGate("shown", count.intValue(), null));
                    break;
                case SUPPRESSED_COOLDOWN:
                    AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.adGate("suppressed", count.intValue(), "cooldown"));
                    break;
                case SUPPRESSED_NOT_LOADED:
                    AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.adGate("suppressed", count.intValue(), "not_loaded"));
                    break;
            }
        }
        // The held ad is shown, the time is recorded and the reference is cleared so the same ad
        // cannot be shown twice; this path returns without starting a new load.
        if (decision == InterstitialDecider.AdDecision.SHOWN) {
            InterstitialAd interstitialAd = this.loadedAd;
            if (interstitialAd != null) {
                // Installed before show so it is in place while the ad runs; dismissal leads to
                // retryShow and the ad-removal offer check.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        retryShow(context);
                    }
                });
            }
            InterstitialAd interstitialAd2 = this.loadedAd;
            if (interstitialAd2 != null) {
                interstitialAd2.show(context);
            }
            // The house-ad path writes the same timestamp, so both kinds of ad share one cooldown
            // clock.
            recordShown(context);
            this.loadedAd = null;
            return;
        }
        // Only a not-loaded suppression tries a house ad; a cooldown suppression shows nothing.
        if (decision == InterstitialDecider.AdDecision.SUPPRESSED_NOT_LOADED) {
            showFallbackAd(context);
        }
        // Starts the next load after any decision other than SHOWN, including after a house ad.
        if (this.loadedAd == null) {
            loadAd(context);
        }
      }

      private final void showFallbackAd(AppCompatActivity context) {
        // The house ad is skipped when ads are removed, when suppressed is set, or when the
        // activity is not resumed.
        if (BillingManager.INSTANCE.isAdRemoved(context) || this.suppressed || !context.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        Iterable apps = OtherAppsRepository.INSTANCE.loadApps(context);
        List candidates = new ArrayList();
        for (Object element : apps) {
            if (((OtherApp) element).isValid()) {
                candidates.add(element);
            }
        }
        HouseAdStore store = HouseAdStore.INSTANCE;
        // AppPicker gets only valid apps and the id of the app shown last; a null pick leaves
        // nothing recorded.
        OtherApp app = AppPicker.pickOtherApp(candidates, store.getLastAppId(context));
        if (app == null) {
            return;
        }
        // The pick is stored and the show time recorded before launch, so the house ad also starts
        // the cooldown.
        store.markOtherApp(context, app.getId());
        recordShown(context);
        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.houseAd("shown", app.getId(), "interstitial"));
        HouseInterstitialActivity.Companion.show(context, app);
      }

      /**
       * Runs when a real interstitial is dismissed. It counts that ad toward the removal offer,
       * then asks WeeklyCalendar with the count, the last prompt time, the snooze time, the
       * current time and the default time zone.
       */
      private final void retryShow(AppCompatActivity activity) {
        if (BillingManager.INSTANCE.isAdRemoved(activity) || this.suppressed) {
            return;
        }
        AdRemovalPrompt.INSTANCE.incrementAdCount(activity);
        if (WeeklyCalendar.INSTANCE.shouldShowOffer(AdRemovalPrompt.INSTANCE.getAdCount(activity), AdRemovalPrompt.INSTANCE.getLastPromptMillis(activity), AdRemovalPrompt.INSTANCE.getSnoozedUntilMillis(activity), System.currentTimeMillis(), TimeZone.getDefault())) {
            // Posted to the main looper 400 ms later; showPromptIfResumed checks again, since the
            // activity may have paused or ads been removed in the meantime.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showPromptIfResumed(activity, this), 400L);
        }
      }

      private static final void showPromptIfResumed(AppCompatActivity activity, InterstitialAdManager interstitialAdManager) {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && !interstitialAdManager.suppressed && !BillingManager.INSTANCE.isAdRemoved(activity)) {
            // The prompt time is stored before the dialog opens, so it is counted even if the
            // dialog is never answered.
            AdRemovalPrompt.INSTANCE.recordPrompt(activity, System.currentTimeMillis());
            interstitialAdManager.showRemovePrompt(activity);
        }
      }

      private final SharedPreferences getPrefs(Context context) {
        // Mode 0 is private mode; the application context keeps the same file for any activity.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("interstitial", 0);
        return sharedPreferences;
      }

      private final void recordShown(Context context) {
        getPrefs(context).edit().putLong("lastShownMillis", System.currentTimeMillis()).apply();
      }

      /**
       * Null when no time is stored (the default 0), otherwise whole seconds, truncated; 90,500 ms
       * elapsed gives 90.
       */
      private final Long secondsSinceLastShown(Context context) {
        long last = getPrefs(context).getLong("lastShownMillis", 0L);
        if (last <= 0) {
            return null;
        }
        return Long.valueOf((System.currentTimeMillis() - last) / 1000);
      }

      private final void showRemovePrompt(final AppCompatActivity activity) {
        // Accept opens the paywall; decline and back-cancel both go to onPromptDismissed.
        new AlertDialog.Builder(activity).setTitle(R.string.ad_removal_prompt_title).setPositiveButton(R.string.ad_removal_prompt_accept, (dialog, which) -> onRemoveAdsAccepted(activity, dialog, which)).setNegativeButton(R.string.ad_removal_prompt_cancel, (dialog, which) -> onRemoveAdsDeclined(InterstitialAdManager.this, activity, dialog, which)).setOnCancelListener(dialogInterface -> {
            onRemoveAdsCancelled(InterstitialAdManager.this, activity, dialogInterface);
        }).show();
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.adRemovalPrompt(ConsentChoice.SHOWN));
      }

      private static final void onRemoveAdsAccepted(AppCompatActivity activity, DialogInterface dialog, int which) {
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.adRemovalPrompt(ConsentChoice.ACCEPT));
        // The source extra passes the placement value of RESULT_AD_ALERT to the paywall.
        activity.startActivity(new Intent(activity, (Class<?>) RemoveAdPaywallActivity.class).putExtra("source", AdPlacement.RESULT_AD_ALERT.getValue()));
      }

      private static final void onRemoveAdsDeclined(InterstitialAdManager interstitialAdManager, AppCompatActivity activity, DialogInterface dialogInterface, int which) {
        interstitialAdManager.onPromptDismissed(activity);
      }

      private static final void onRemoveAdsCancelled(InterstitialAdManager interstitialAdManager, AppCompatActivity activity, DialogInterface dialogInterface) {
        interstitialAdManager.onPromptDismissed(activity);
      }

      /**
       * Logs CANCEL and stores the current time as the snooze time that retryShow later passes to
       * WeeklyCalendar.
       */
      private final void onPromptDismissed(AppCompatActivity activity) {
        AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.adRemovalPrompt(ConsentChoice.CANCEL));
        AdRemovalPrompt.INSTANCE.snoozeUntil(activity, System.currentTimeMillis());
      }



    /**
     * Volatile, so a value written on another thread is seen by maybeShow, showFallbackAd,
     * retryShow and the delayed prompt check. When true it stops the house ad and the prompt, and
     * it reaches the decider as ignoreCooldown.
     */
    private volatile boolean suppressed;

    public final void setSuppressed(boolean value) {
        this.suppressed = value;
    }
}
