/*
 * Runs a drone-tone pitch training game inside a themed Compose screen. onCreate resolves a
 * category and mode index from the launching intent, falling back to the first drone category,
 * builds a PitchTrainer, and hands it to ScaleGameScreen with a back callback that finishes the
 * activity. The trainer is kept in the game field so the lifecycle methods can refresh its tone on
 * start, cancel playback on stop and abort it on destroy. Companion.createIntent builds the intent
 * carrying the two extras onCreate reads.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import app.arpeggio.ArpeggioCategory;
import app.arpeggio.DroneTonics;

import kotlin.collections.CollectionsKt;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.scale.ModeConfigs;
import app.scale.PitchTrainer;
import app.scale.ScaleGameScreenKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ScreenRoute;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import androidx.core.view.WindowCompat;

public final class DroneGameActivity extends AppCompatActivity {
    public static final Companion Companion;
    public static final int $stable;
    /**
     * Set once in onCreate; the lifecycle methods read it and skip their work while it is null.
     */
    private PitchTrainer game;

    static {
        Companion = new Companion(null);
        $stable = 8;
    }

    private static final Unit themedContent(PitchTrainer trainer, DroneGameActivity activity, Composer composer, int changed) {
        // Same skip rule as the inner content: changed with low two bits equal to 2 lets the
        // composer skip this group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1539831251, changed, -1,
                        "com.meldalor.harmonize.DroneGameActivity.onCreate.<anonymous> (DroneGameActivity.kt:43)");
            }
            // trainer is the instance built in onCreate, captured directly rather than read back
            // from the field.
            ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-775159746, true,
                    (Function2) (innerComposer, innerChanged) -> screenContent(trainer, activity, (Composer) innerComposer, (Integer) innerChanged),
                    composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit screenContent(PitchTrainer trainer, DroneGameActivity activity, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-775159746, changed, -1,
                        "com.meldalor.harmonize.DroneGameActivity.onCreate.<anonymous>.<anonymous> (DroneGameActivity.kt:44)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            // The back callback is remembered and only rebuilt when the activity instance changes.
            boolean activityChanged = composer.changed(activity);
            Object onBack = composer.rememberedValue();
            if (activityChanged || onBack == Composer.Companion.getEmpty()) {
                onBack = (Function0) () -> closeScreen(activity);
                composer.updateRememberedValue(onBack);
            }
            // The screen gets the trainer directly and calls onBack to leave, which finishes the
            // activity.
            ScaleGameScreenKt.ScaleGameScreen(trainer, (Function0) onBack, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit closeScreen(DroneGameActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArpeggioCategory category;
        int modeIndex;
        ArpeggioCategory resolved;
        ArpeggioCategory fallback;
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // A missing extra falls back to the first drone category's id; first throws if the
        // category list is empty.
        String categoryId = getIntent().getStringExtra("drone_category_id");
        if (categoryId == null) {
            categoryId = ((ArpeggioCategory) CollectionsKt.first(DroneTonics.INSTANCE.getDroneCategories())).getId();
        }
        DroneTonics droneTonics = DroneTonics.INSTANCE;
        ArpeggioCategory found = droneTonics.findById(categoryId);
        // An id that findById cannot match also falls back to the first category, so category is
        // never null past this point.
        if (found == null) {
            fallback = (ArpeggioCategory) CollectionsKt.first(droneTonics.getDroneCategories());
        } else {
            fallback = found;
        }
        resolved = fallback;
        category = resolved;
        // Defaults to 0 when the extra is absent; the value is passed on without a range check.
        modeIndex = getIntent().getIntExtra("drone_mode_index", 0);
        // The application context is passed so the trainer does not hold the activity itself.
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Assigns the field and a local in one step; the content lambda captures the local.
        PitchTrainer created = this.game = new PitchTrainer(applicationContext, ModeConfigs.INSTANCE.droneMode(), category, modeIndex);
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_DRONE, "DroneGameActivity");
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1539831251, true,
                (Function2) (composer, changed) -> themedContent(created, this, (Composer) composer, (Integer) changed)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        PitchTrainer game2 = this.game;
        if (game2 != null) {
            // Runs on every start, including each return to the foreground, not only the first.
            game2.refreshTone();
        }
    }

    @Override
    protected void onStop() {
        PitchTrainer game2 = this.game;
        if (game2 != null) {
            // Playback is stopped before super.onStop so no sound continues while the activity is
            // hidden.
            game2.cancelPlayback();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PitchTrainer game2 = this.game;
        if (game2 != null) {
            // Playback is ended again before super.onDestroy, independently of what onStop already
            // did.
            game2.abortPlayback();
        }
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Extra keys here must match the ones onCreate reads; a null categoryId throws before the
         * intent is built.
         */
        public static Intent createIntent(Context context, String categoryId, int modeIndex) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            Intent putExtra = new Intent(context, DroneGameActivity.class).putExtra("drone_category_id", categoryId).putExtra("drone_mode_index", modeIndex);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
