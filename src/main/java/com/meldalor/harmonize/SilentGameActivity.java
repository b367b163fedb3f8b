/*
 * Runs the silent counting game full-screen, hosting SilentGameHost on a SilenceCounter built in
 * onCreate from the launch intent's target value. The counter kept in session is shared by the
 * lifecycle callbacks. onStop invalidates pending work while the counter is in COUNT_IN and the
 * activity is not finishing. onRestart re-logs the screen and restarts a counter that is still in
 * that phase, and onDestroy pauses counting. System bars are hidden in onResume and shown again in
 * onPause, and the host's callback finishes the activity.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.rhythm2.AnalyticsTracker;
import app.rhythm2.RhythmGrader;
import app.rhythm2.ScreenRoute;
import app.silence.SilenceCounter;
import app.silence.SilentGameHostKt;

import androidx.activity.compose.ComponentActivityKt;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SilentGameActivity extends AppCompatActivity {
    /**
     * Null until onCreate builds it; each lifecycle callback null-checks it before use.
     */
    private SilenceCounter session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(
            getWindow(),
            false
        );
        // Without the extra, the target defaults to the first entry of RhythmGrader.targetBpms().
        // CollectionsKt.first throws NoSuchElementException if that list is empty.
        int intExtra = getIntent().getIntExtra(
            "silent_target_seconds",
            ((Number) CollectionsKt.first(RhythmGrader.INSTANCE.targetBpms())).intValue()
        );
        // The counter receives the application context, not this activity.
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(
            applicationContext,
            "getApplicationContext(...)"
        );
        // Stored both in the field, for the lifecycle callbacks, and in a local that the
        // composable captures.
        SilenceCounter counter = session = new SilenceCounter(
            applicationContext,
            intExtra
        );
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            ScreenRoute.GAME_SILENT,
            SilentGameActivity.class.getSimpleName()
        );
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-125915659, true, new Function2() {
            public final Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
            public final void invoke(Composer composer, int i) {
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-125915659, i, -1, "com.meldalor.harmonize.SilentGameActivity.onCreate.<anonymous> (SilentGameActivity.kt:40)");
                    }

                    ThemeKt.HarmonizeTheme(
                        ComposableLambdaKt.rememberComposableLambda(-39204448, true, new Function2() {
                            public final Object invoke(Object obj, Object obj2) {
                                invoke((Composer) obj, ((Number) obj2).intValue());
                                return Unit.INSTANCE;
                            }

                            public final void invoke(Composer composer, int i) {
                                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(
                                            -39204448,
                                            i,
                                            -1,
                                            "com.meldalor.harmonize.SilentGameActivity.onCreate.<anonymous>.<anonymous> (SilentGameActivity.kt:41)"
                                        );
                                    }

                                    SafeAreaKt.StatusBarAppearance(
                                        false,
                                        composer,
                                        6
                                    );
                                    // The finish callback is cached in the composer and rebuilt
                                    // only if the activity instance changes.
                                    boolean changed = composer.changedInstance(SilentGameActivity.this);
                                    Object rememberedValue = composer.rememberedValue();

                                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                        rememberedValue = (Function0) () -> finishActivity(SilentGameActivity.this);
                                        composer.updateRememberedValue(rememberedValue);
                                    }

                                    SilentGameHostKt.SilentGameHost(
                                        counter,
                                        (Function0) rememberedValue,
                                        composer,
                                        0
                                    );
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                        return;
                                    }
                                    return;
                                }
                                composer.skipToGroupEnd();
                            }
                        }, composer, 54),
                        composer,
                        6
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return;
                    }
                    return;
                }
                composer.skipToGroupEnd();
            }
        }));
    }

    private static Unit finishActivity(SilentGameActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the system bars on every resume, because onPause shows them again. The bar
        // behaviour is set before hide so that it applies to this hide.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(2);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            ScreenRoute.GAME_SILENT,
            SilentGameActivity.class.getSimpleName()
        );
        SilenceCounter counter = session;
        // Only a counter still in COUNT_IN is restarted on return; counters in other phases keep
        // their state. The screen is logged again on each return from the stopped state.
        if (counter != null && counter.getPhase() == SilenceCounter.CountState.COUNT_IN)
        counter.restart();
    }

    @Override
    protected void onStop() {
        SilenceCounter counter;
        // When the activity stops without finishing, a counter in COUNT_IN drops its pending work,
        // and onRestart later restarts it from that phase. The check runs before super.onStop.
        if (!isFinishing() && (counter = session) != null && counter.getPhase() == SilenceCounter.CountState.COUNT_IN)
        counter.invalidatePending();
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Restores the system bars before the activity is paused, balancing the hide in onResume.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SilenceCounter counter = session;
        // Pauses the counter on destroy, whatever phase it is in.
        if (counter != null)
        counter.pauseCounting();
        super.onDestroy();
    }

    public static final class Launcher {

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the intent that onCreate reads, storing the int under silent_target_seconds.
         */
        public final Intent createIntent(Context context, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SilentGameActivity.class)
                .putExtra(
                    "silent_target_seconds",
                    i
                );
            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
            return intent;
        }

        private Launcher() {
        }
    }

    public static final Launcher Companion = new Launcher(
        (DefaultConstructorMarker) null
    );
    public static final int MAX_STARS = 8;
}
