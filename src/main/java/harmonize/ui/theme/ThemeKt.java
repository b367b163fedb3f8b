package harmonize.ui.theme;

import hd.Function2;

import q0.ColorScheme;
import q0.ColorSchemeKt;
import q0.MaterialThemeKt;

import t0.Composer;
import t0.ComposerKt;
import t0.RecomposeScopeImplKt;
import t0.ScopeUpdateScope;

import uc.Unit;

public abstract class ThemeKt {
	/**
	 * Wraps content in the app's color scheme and typography; the restart callback re-runs it with
	 * the same content.
	 */
	public static final void HarmonizeTheme(Function2 content, Composer $composer, final int $changed) {
		Composer composerImpl = $composer.q(1195970);
		int $dirty = $changed;
		if (($changed & 6) == 0) {
			$dirty |= composerImpl.k(content) ? 4 : 2;
		}
		if (!composerImpl.E(($dirty & 3) != 2, $dirty & 1)) {
			composerImpl.C();
		} else {
			if (ComposerKt.k()) {
				ComposerKt.o(1195970, $dirty, -1, "com.meldalor.harmonize.ui.theme.HarmonizeTheme (Theme.kt:39)");
			}

			// Shifting $dirty by 9 moves content's change bits from the first 3-bit slot to the
			// fourth, which matches its position as the fourth argument: 14 << 9 is 7168.
			MaterialThemeKt.g(colorScheme, null, ThemeTypography.getTypography(), content, composerImpl, 390 | $dirty << 9 & 7168, 2);

			if (ComposerKt.k()) {
				ComposerKt.n();
			}
		}

		ScopeUpdateScope endRestartGroup = composerImpl.y();
		if (endRestartGroup != null) {
			endRestartGroup.a((nextComposer, force) -> restartHarmonizeTheme(content, $changed, (Composer) nextComposer, (Integer) force));
		}
	}

	private static Unit restartHarmonizeTheme(Function2 content, int $changed, Composer $composer, int force) {
		HarmonizeTheme(content, $composer, RecomposeScopeImplKt.a($changed | 1));
		return Unit.a;
	}

	// Color scheme applied by HarmonizeTheme
	private static final ColorScheme colorScheme;

	static {
		// Built once when ThemeKt is initialized and shared by every HarmonizeTheme call.
		// getSecondary and getCardBorder each fill several arguments, so changing either color
		// changes all of those slots.
		colorScheme = ColorSchemeKt.i(
				ThemeColors.INSTANCE.getSky(),
				0L,
				0L,
				0L,
				0L,
				ThemeColors.INSTANCE.getPeach(),
				0L,
				0L,
				0L,
				ThemeColors.INSTANCE.getPaperWhite(),
				0L,
				0L,
				0L,
				ThemeColors.INSTANCE.getTertiary(),
				ThemeColors.INSTANCE.getSecondary(),
				ThemeColors.INSTANCE.getCardBorder(),
				ThemeColors.INSTANCE.getSecondary(),
				0L,
				ThemeColors.INSTANCE.getHighlight(),
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				ThemeColors.INSTANCE.getCardBorder(),
				ThemeColors.INSTANCE.getCardBorder(),
				ThemeColors.INSTANCE.getCardBorder(),
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				1073356254,
				65534,
				null
		);
	}
}
