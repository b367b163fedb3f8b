/*
 * Shows a full-screen promotion for one of the other apps, chosen by the "app_id" extra that
 * Companion.show puts on the intent. onCreate looks the app up in OtherAppsRepository and finishes
 * without content when no app matches. Otherwise it fetches a HouseAdCatalog asset and sets the
 * Compose content. screenContent picks the video card when an asset exists and the static card
 * otherwise, each with a call-to-action and a close callback.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import app.games.HouseInterstitialActivityKt;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.HouseAdCatalog;
import app.rhythm2.OtherApp;
import app.rhythm2.OtherAppsRepository;
import harmonize.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Full-screen house ad for one of the other apps, shown by InterstitialAdManager in place of a
 * network interstitial: the video card when HouseAdCatalog has an asset for the app, else the
 * static card.
 */
public final class HouseInterstitialActivity extends AppCompatActivity {

    /**
     * A static holder so that callers can reach show through HouseInterstitialActivity.Companion.
     */
    public static final Companion Companion = new Companion();

    private OtherApp otherApp;
    private HouseAdCatalog.AdAsset asset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        String appId = getIntent().getStringExtra("app_id");
        // The loop checks every app without stopping, so with duplicate ids the last match is
        // kept. A missing extra matches nothing.
        for (OtherApp app : OtherAppsRepository.INSTANCE.loadApps(this)) {
            if (app.getId().equals(appId)) {
                otherApp = app;
            }
        }
        if (otherApp == null) {
            // The return keeps setContent from running with no app.
            finish();
            return;
        }
        // A null asset selects the static card in screenContent.
        asset = HouseAdCatalog.findAsset(otherApp.getId());
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1265302467, true,
                (Function2) (composer, changed) -> themedContent(this, (Composer) composer, (Integer) changed)));
    }

    private static Unit themedContent(HouseInterstitialActivity activity, Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(402212796, true,
                (Function2) (inner, innerChanged) -> screenContent(activity, (Composer) inner, (Integer) innerChanged), composer, 54), composer, 6);
        return Unit.INSTANCE;
    }

    private static Unit screenContent(HouseInterstitialActivity activity, Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Function0 onCta = () -> {
            activity.openApp();
            return Unit.INSTANCE;
        };
        Function0 onClose = () -> {
            activity.finish();
            return Unit.INSTANCE;
        };
        if (activity.asset != null) {
            // The extra callback given to the video card does nothing.
            HouseInterstitialActivityKt.showHouseInterstitialVideo(activity.otherApp, activity.asset, onCta, onClose,
                    (Function0) () -> Unit.INSTANCE, composer, 0);
        } else {
            HouseInterstitialActivityKt.showHouseInterstitial(activity.otherApp, onCta, onClose, composer, 0);
        }
        return Unit.INSTANCE;
    }

    private void openApp() {
        // The click is logged before the link opens, so it counts even when no app handles the
        // link.
        AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion.houseAd("click", otherApp.getId(), "interstitial"));
        String url = otherApp.getAndroidUrl();
        if (url != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (RuntimeException e) {
                // No app takes the link; the ad stays open.
            }
        }
        // The ad finishes after the tap whether or not a link was opened.
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context context, OtherApp app) {
            // Only the app id travels in the intent, and onCreate looks the app up again from it.
            context.startActivity(new Intent(context, HouseInterstitialActivity.class).putExtra("app_id", app.getId()));
        }
    }
}
