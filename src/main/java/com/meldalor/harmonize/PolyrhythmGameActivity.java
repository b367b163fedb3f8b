/*
 * Opens the polyrhythm game for the stage and level passed in the intent. The level index is
 * clamped to the stage's levels. The screen is composed inside the app theme with dark-background
 * status-bar icons. The screen's close action finishes this activity.
 */
package com.meldalor.harmonize;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import app.game.trill.PolyrhythmGameScreenKt;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.PolyrhythmStage;
import app.rhythm2.ScreenRoute;
import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Hosts the polyrhythm game for the stage and level that SubMenuActivity passes
 * ("polyrhythm_stage_id", "polyrhythm_level_index").
 */
public final class PolyrhythmGameActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		String stageId = getIntent().getStringExtra("polyrhythm_stage_id");
		// A missing stage id is looked up as an empty string, so findById decides the stage for
		// both missing and unknown ids.
		final PolyrhythmStage stage = PolyrhythmStage.lookup.findById(stageId != null ? stageId : "");
		// Clamped to the stage's levels: with 4 levels, an index of 7 becomes 3.
		final int levelIndex = RangesKt.coerceIn(getIntent().getIntExtra("polyrhythm_level_index", 0), 0, stage.getLevelCount() - 1);
		AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_POLYRHYTHM, PolyrhythmGameActivity.class.getSimpleName());
		// Built once here and handed to the screen, which calls it to close the game.
		final Function0<Unit> onClose = () -> {
			finish();
			return Unit.INSTANCE;
		};
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1507208840, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
			if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
				ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1507208841, true, (Function2<Composer, Integer, Unit>) (composer2, changed2) -> {
					if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
						// false selects status-bar icons for a dark background, as the other game
						// screens do.
						SafeAreaKt.StatusBarAppearance(false, composer2, 6);
						PolyrhythmGameScreenKt.PolyrhythmGameScreen(stage, levelIndex, onClose, composer2, 0);
					} else {
						composer2.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				}, composer, 54), composer, 6);
			} else {
				composer.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}));
	}
}
