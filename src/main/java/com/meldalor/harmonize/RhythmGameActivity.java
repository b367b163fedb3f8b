/*
 * Hosts the rhythm game. onCreate takes a pattern id and a starting problem index from the Intent,
 * logs the screen view, and sets Compose content that wraps RhythmGameScreen in the app theme. The
 * only callback passed down finishes the activity, so the screen itself decides when to close.
 */
package com.meldalor.harmonize;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.game.trill.RhythmGameScreenKt;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.RhythmPattern;
import app.rhythm2.ScreenRoute;

import androidx.core.view.WindowCompat;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class RhythmGameActivity extends AppCompatActivity {
	public static final Companion Companion;
	public static final int DEFAULT_PROBLEM_COUNT;

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}

	static {
		Companion = new Companion((DefaultConstructorMarker) null);
		DEFAULT_PROBLEM_COUNT = 8;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the content draw behind the system bars, which leaves window insets to the Compose
		// content.
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		String patternIdExtra = getIntent().getStringExtra("rhythm_pattern_id");
		// Without a "rhythm_pattern_id" extra, the id is taken from the pattern list through
		// CollectionsKt.first.
		if (patternIdExtra == null) {
			patternIdExtra = ((RhythmPattern) CollectionsKt.first(RhythmPattern.Companion.getPatterns())).getId();
		}
		final String resolvedIn = patternIdExtra;
		// Defaults to 0 when the extra is absent, and is passed straight to the screen as the
		// starting problem.
		final int cursorIn = getIntent().getIntExtra("rhythm_problem_index", 0);
		// Looked up with the resolved id, whether that id came from the Intent or from the pattern
		// list.
		final RhythmPattern pattern = RhythmPattern.Companion.findById(resolvedIn);
		AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_RHYTHM, RhythmGameActivity.class.getSimpleName());
		final RhythmGameActivity activity = this;
		ComponentActivityKt.setContent(activity, null, (Function2) ComposableLambdaKt.composableLambdaInstance(758330227, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
			// Both nested lambdas follow the same rule: the body runs only when the composer
			// cannot skip it, and otherwise the group is skipped.
			if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventStart(758330227, changed, -1, "com.meldalor.harmonize.RhythmGameActivity.onCreate.<anonymous> (RhythmGameActivity.kt:33)");
				}
				ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(845041438, true, (Function2<Composer, Integer, Unit>) (composer2, changed2) -> {
					if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(845041438, changed2, -1, "com.meldalor.harmonize.RhythmGameActivity.onCreate.<anonymous>.<anonymous> (RhythmGameActivity.kt:34)");
						}
						SafeAreaKt.StatusBarAppearance(false, composer2, 6);
						// The close callback is cached in the composer and rebuilt only when the
						// activity instance differs, so recompositions pass the same lambda to
						// RhythmGameScreen.
						boolean activityChanged = composer2.changedInstance(activity);
						Object onClose = composer2.rememberedValue();
						if (activityChanged || onClose == Composer.Companion.getEmpty()) {
							// 画面を閉じる
							onClose = (Function0<Unit>) () -> {
								activity.finish();
								return Unit.INSTANCE;
							};
							composer2.updateRememberedValue(onClose);
						}
						RhythmGameScreenKt.RhythmGameScreen(pattern, cursorIn, (Function0) onClose, composer2, 0, 0);
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					} else {
						composer2.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				}, composer, 54), composer, 6);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
			} else {
				composer.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}));
	}
}
