package harmonize.ui.theme;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import b0.u4_2;

import d4.WindowCompat;
import d4.WindowInsetsControllerCompat;

import hd.Function0;

import m1.Modifier;

import t0.Composer;
import t0.ComposerKt;
import t0.EffectsKt;
import t0.RecomposeScopeImplKt;
import t0.ScopeUpdateScope;

import uc.Unit;

public abstract class SafeAreaKt {
	public static final Modifier safeAreaPadding(Modifier modifier) {
		return u4_2.z(modifier);
	}

	// Sets the status bar icon appearance on the hosting Activity's window
	public static final void StatusBarAppearance(final boolean lightStatusBars, Composer composer, final int $changed) {
		int $dirty = $changed;
		Composer $composer = composer.q(1799908651);
		if (($changed & 6) == 0) {
			$dirty |= $composer.c(lightStatusBars) ? 4 : 2;
		}
		if (!$composer.E(($dirty & 3) != 2, $dirty & 1)) {
			$composer.C();
		} else {
			if (ComposerKt.k()) {
				ComposerKt.o(1799908651, $dirty, -1, "com.meldalor.harmonize.ui.theme.StatusBarAppearance (SafeArea.kt:27)");
			}
			View view = (View) $composer.Y(AndroidCompositionLocals_androidKt.g());
			// Edit-mode rendering in development tools has no real window to change, so it returns
			// early.
			if (view.isInEditMode()) {
				if (ComposerKt.k()) {
					ComposerKt.n();
				}

				// Each early return still registers the restart callback, so the function can run
				// again with the same arguments.
				ScopeUpdateScope endRestartGroup = $composer.y();
				if (endRestartGroup != null) {
					endRestartGroup.a((nextComposer, force) -> restartStatusBarAppearance(lightStatusBars, $changed, (Composer) nextComposer, (Integer) force));
				}

				return;
			} else {
				Context context = view.getContext();
				// Only a context that is itself an Activity is used. A context that merely wraps
				// one is not unwrapped, and then nothing is changed.
				Window activityWindow = context instanceof Activity ? ((Activity) context).getWindow() : null;
				if (activityWindow == null) {
					if (ComposerKt.k()) {
						ComposerKt.n();
					}
					ScopeUpdateScope endRestartGroup = $composer.y();
					if (endRestartGroup != null) {
						endRestartGroup.a((nextComposer, force) -> restartStatusBarAppearance(lightStatusBars, $changed, (Composer) nextComposer, (Integer) force));
					}

					return;
				} else {
					final Window window = activityWindow;

					// The cached callback is rebuilt when the window, the view or the flag
					// changes; otherwise the one stored earlier is reused.
					boolean invalid = $composer.k(window);
					invalid |= $composer.k(view);
					invalid |= ($dirty & 14) == 4;
					Object it$iv = $composer.f();
					if (invalid || it$iv == Composer.a.a()) {
						it$iv = (Function0) () -> SafeAreaKt.setLightStatusBars(window, view, lightStatusBars);
						$composer.M(it$iv);
					}

					EffectsKt.h((Function0) it$iv, $composer, 0);
					if (ComposerKt.k()) {
						ComposerKt.n();
					}
				}
			}
		}

		ScopeUpdateScope endRestartGroup = $composer.y();
		if (endRestartGroup != null) {
			endRestartGroup.a((nextComposer, force) -> restartStatusBarAppearance(lightStatusBars, $changed, (Composer) nextComposer, (Integer) force));
		}
	}

	private static Unit restartStatusBarAppearance(boolean lightStatusBars, int $changed, Composer $composer, int force) {
		StatusBarAppearance(lightStatusBars, $composer, RecomposeScopeImplKt.a($changed | 1));
		return Unit.a;
	}

	/**
	 * Returns Unit so the call fits the Function0 callback stored above.
	 */
	private static Unit setLightStatusBars(Window window, View view, boolean lightStatusBars) {
		WindowInsetsControllerCompat insetsController = WindowCompat.a(window, view);
		insetsController.c(lightStatusBars);
		return Unit.a;
	}
}
