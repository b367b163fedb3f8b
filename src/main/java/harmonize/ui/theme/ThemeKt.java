/*
 * Wraps composable content in MaterialTheme with a fixed color scheme, built once from ThemeColors
 * when the class loads, and the typography from ThemeTypography. HarmonizeTheme skips its body
 * when the content lambda is unchanged and nothing forces a run, and each time it ends it
 * registers restartHarmonizeTheme so the runtime can re-run it alone.
 */
package harmonize.ui.theme;

import app.compose.MaterialBridge;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

public abstract class ThemeKt {
	public static final void HarmonizeTheme(Function2 content, Composer $composer, final int $changed) {
		Composer composerImpl = $composer.startRestartGroup(1195970);
		int $dirty = $changed;
		if (($changed & 6) == 0) {
			$dirty |= composerImpl.changedInstance(content) ? 4 : 2;
		}
		if (!composerImpl.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
			composerImpl.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1195970, $dirty, -1, "com.meldalor.harmonize.ui.theme.HarmonizeTheme (Theme.kt:39)");
			}

			// Shifting $dirty left 9 moves content's three change bits from bits 1–3 to bits 10–12
			// (mask 7168), the slot of MaterialTheme's fourth argument; 390 is 6 plus 384, filling
			// the bit groups of the first and third arguments, and the final 2 marks the second,
			// passed as null, to take its default.
			MaterialThemeKt.MaterialTheme(colorScheme, null, ThemeTypography.getTypography(), content, composerImpl, 390 | $dirty << 9 & 7168, 2);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope((nextComposer, force) -> restartHarmonizeTheme(content, $changed, (Composer) nextComposer, (Integer) force));
		}
	}

	/**
	 * Re-entry for recomposition; OR-ing 1 into $changed sets the force bit so the body runs
	 * again.
	 */
	private static Unit restartHarmonizeTheme(Function2 content, int $changed, Composer $composer, int force) {
		HarmonizeTheme(content, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
		return Unit.INSTANCE;
	}

	// Color scheme applied by HarmonizeTheme
	private static final ColorScheme colorScheme;

	static {
		// Arguments go by position to MaterialBridge.lightColorScheme; secondary fills two of the
		// eleven slots and cardBorder four, so changing either alters several scheme roles at
		// once.
		colorScheme = MaterialBridge.lightColorScheme(
				ThemeColors.INSTANCE.getSky(),
				ThemeColors.INSTANCE.getPeach(),
				ThemeColors.INSTANCE.getPaperWhite(),
				ThemeColors.INSTANCE.getTertiary(),
				ThemeColors.INSTANCE.getSecondary(),
				ThemeColors.INSTANCE.getCardBorder(),
				ThemeColors.INSTANCE.getSecondary(),
				ThemeColors.INSTANCE.getHighlight(),
				ThemeColors.INSTANCE.getCardBorder(),
				ThemeColors.INSTANCE.getCardBorder(),
				ThemeColors.INSTANCE.getCardBorder());
	}
}
