/*
 * Runs the arpeggio pitch game. onCreate builds a PitchTrainer through createTrainer, keeps it in
 * a field, and sets Compose content in which buildGameScreen and composeGameContent wrap
 * ScaleGameScreen in HarmonizeTheme. The screen drives the trainer and gets a remembered back
 * callback that finishes the activity. onStop cancels the trainer's playback, so the instance is
 * stored as well as captured by the content lambda.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.scale.ModeConfigs;
import app.scale.PitchTrainer;
import app.scale.ScaleGameScreenKt;

import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ScreenRoute;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.arpeggio.ArpeggioCatalog;
import app.arpeggio.ArpeggioCategory;

/**
 * Hosts the arpeggio pitch game for the category and mode index of the launching intent;
 * ScaleGameActivity hosts the scale game the same way, building its trainer in createTrainer.
 */
public class ArpeggioGameActivity extends AppCompatActivity {
    public static final int MAX_SLOTS = 8;
    /**
     * Set in onCreate and read in onStop; it stays null until createTrainer has returned.
     */
    private PitchTrainer game;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The same instance goes to the field and to the content lambda, so onStop cancels
        // playback on the trainer the screen is using.
        final PitchTrainer game = createTrainer();
        this.game = game;
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1344753977, true, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ArpeggioGameActivity.buildGameScreen(game, ArpeggioGameActivity.this, (Composer) obj, ((Integer) obj2).intValue());
            }
        }));
    }

    /** The trainer for the stage the launching intent names; logs the screen. */
    protected PitchTrainer createTrainer() {
        String stringExtra = getIntent().getStringExtra("arpeggio_category_id");
        // Without a category extra, the first catalog category's id is looked up. An id that
        // findCategory does not know returns null and also falls back to the first category.
        // CollectionsKt.first throws on an empty list, so the catalog must hold at least one
        // category.
        ArpeggioCategory foundCategory = ArpeggioCatalog.INSTANCE.findCategory(stringExtra != null ? stringExtra : ((ArpeggioCategory) CollectionsKt.first(ArpeggioCatalog.INSTANCE.getCategories())).getId());
        if (foundCategory == null) {
            foundCategory = (ArpeggioCategory) CollectionsKt.first(ArpeggioCatalog.INSTANCE.getCategories());
        }
        ArpeggioCategory arpeggioCategory = foundCategory;
        // Defaults to 0 when absent; the index is passed to PitchTrainer without a range check
        // here.
        final int intExtra = getIntent().getIntExtra("arpeggio_mode_index", 0);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The trainer gets the application context rather than this activity, along with the
        // arpeggio mode settings, the chosen category and the mode index.
        final PitchTrainer game = new PitchTrainer(applicationContext, ModeConfigs.INSTANCE.arpeggioMode(), arpeggioCategory, intExtra);
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_ARPEGGIO, "ArpeggioGameActivity");
        return game;
    }

    private static final Unit buildGameScreen(final PitchTrainer game, final ArpeggioGameActivity this$0, Composer composer, int i) {
        // Skips the group when the low bits of i report no change and the composer allows it,
        // keeping the previous output.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1344753977, i, -1, "com.meldalor.harmonize.ArpeggioGameActivity.onCreate.<anonymous> (ArpeggioGameActivity.kt:40)");
        }
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1385693966, true, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ArpeggioGameActivity.composeGameContent(game, this$0, (Composer) obj, ((Integer) obj2).intValue());
            }
        }, composer, 54), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeGameContent(PitchTrainer game, final ArpeggioGameActivity this$0, Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1385693966, i, -1, "com.meldalor.harmonize.ArpeggioGameActivity.onCreate.<anonymous>.<anonymous> (ArpeggioGameActivity.kt:41)");
        }
        SafeAreaKt.StatusBarAppearance(false, composer, 6);
        // The back callback is kept in the composer's slot and rebuilt only on first composition
        // or when the activity instance changes.
        boolean changed = composer.changedInstance(this$0);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new Function0() {
                @Override
                public final Object invoke() {
                    return ArpeggioGameActivity.finishActivity(this$0);
                }
            };
            composer.updateRememberedValue(rememberedValue);
        }
        // The scale game screen is reused here; what it plays comes from the trainer built in
        // createTrainer.
        ScaleGameScreenKt.ScaleGameScreen(game, (Function0) rememberedValue, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit finishActivity(ArpeggioGameActivity this$0) {
        this$0.finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onStop() {
        // Cancelling before super.onStop stops sound once the activity leaves the screen. The null
        // check covers a stop with no trainer stored.
        PitchTrainer game = this.game;
        if (game != null) {
            game.cancelPlayback();
        }
        super.onStop();
    }
}
