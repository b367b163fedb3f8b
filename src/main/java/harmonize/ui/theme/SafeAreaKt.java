/*
 * Pads content by the system bar insets and sets the light-bar appearance of the status bar.
 * StatusBarAppearance reads the current View, takes a Window only when the View's context is
 * itself an Activity, and gives SideEffect a remembered lambda, so the change runs after each
 * composition that completes. In edit mode or without an Activity window it leaves the window
 * alone. Every exit path ends the restart group and registers a restart lambda, keeping group
 * start and end balanced.
 */
package harmonize.ui.theme;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

public abstract class SafeAreaKt {
	public static final Modifier safeAreaPadding(Modifier modifier) {
		return WindowInsetsPadding_androidKt.systemBarsPadding(modifier);
	}

	// Sets the status bar icon appearance on the hosting Activity's window
	public static final void StatusBarAppearance(final boolean lightStatusBars, Composer composer, final int $changed) {
		int $dirty = $changed;
		Composer $composer = composer.startRestartGroup(1799908651);
		// When bits 1–2 of $changed are 0 the caller does not know whether lightStatusBars
		// changed, so it is compared with the last value: 4 marks changed, 2 unchanged.
		if (($changed & 6) == 0) {
			$dirty |= $composer.changed(lightStatusBars) ? 4 : 2;
		}
		// The body is skipped only when the parameter is known unchanged and the force bit is
		// clear ($dirty & 3 equals 2), and the runtime allows skipping.
		if (!$composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
			$composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1799908651, $dirty, -1, "com.meldalor.harmonize.ui.theme.StatusBarAppearance (SafeArea.kt:27)");
			}
			View view = (View) $composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
			// isInEditMode is true inside design tools, which have no real window to change, so
			// the group is closed and the call returns early.
			if (view.isInEditMode()) {
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}

				ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
				if (endRestartGroup != null) {
					endRestartGroup.updateScope((nextComposer, force) -> restartStatusBarAppearance(lightStatusBars, $changed, (Composer) nextComposer, (Integer) force));
				}

				return;
			} else {
				Context context = view.getContext();
				// Only a context that is itself an Activity yields a window; any other context,
				// including one that wraps an Activity, leads to the early return below.
				Window activityWindow = context instanceof Activity ? ((Activity) context).getWindow() : null;
				if (activityWindow == null) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
					ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
					if (endRestartGroup != null) {
						endRestartGroup.updateScope((nextComposer, force) -> restartStatusBarAppearance(lightStatusBars, $changed, (Composer) nextComposer, (Integer) force));
					}

					return;
				} else {
					final Window window = activityWindow;

					// The lambda is rebuilt when the window, the view or lightStatusBars ($dirty
					// bits 1–3 equal to 4) differ from last time, or on first use when nothing is
					// stored; otherwise the stored one is reused.
					boolean invalid = $composer.changedInstance(window);
					invalid |= $composer.changedInstance(view);
					invalid |= ($dirty & 14) == 4;
					Object it$iv = $composer.rememberedValue();
					if (invalid || it$iv == Composer.Companion.getEmpty()) {
						it$iv = (Function0) () -> SafeAreaKt.setLightStatusBars(window, view, lightStatusBars);
						$composer.updateRememberedValue(it$iv);
					}

					// SideEffect runs the lambda after the composition is applied, so the window
					// is touched only once that composition succeeds.
					EffectsKt.SideEffect((Function0) it$iv, $composer, 0);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
			}
		}

		ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope((nextComposer, force) -> restartStatusBarAppearance(lightStatusBars, $changed, (Composer) nextComposer, (Integer) force));
		}
	}

	/**
	 * Re-entry for recomposition; OR-ing 1 into $changed sets the force bit so the body runs even
	 * if lightStatusBars is unchanged.
	 */
	private static Unit restartStatusBarAppearance(boolean lightStatusBars, int $changed, Composer $composer, int force) {
		StatusBarAppearance(lightStatusBars, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
		return Unit.INSTANCE;
	}

	/**
	 * Passing true asks for status bar icons suited to a light background, false for a dark one.
	 */
	private static Unit setLightStatusBars(Window window, View view, boolean lightStatusBars) {
		WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, view);
		insetsController.setAppearanceLightStatusBars(lightStatusBars);
		return Unit.INSTANCE;
	}
}
