/*
 * Composable entry point for the harpist decoration. It fills the available size with a
 * BoxWithConstraints whose content is the shared lambda from ArpeggioComposableSingletons. It then
 * registers a restart callback, so that recomposition calls it again with the same scope.
 */
package app.ui.decoration;

import app.compose.LayoutBridge;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public abstract class HarpistDecorationKt {
    public static final void HarpistUnicchiDecoration(BoxScope scope, androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(749904559);
        int i2 = i & 1;
        // The low bit of the flags decides whether the body runs. When it is clear, shouldExecute
        // may let the group be skipped.
        if (group.shouldExecute(i2 != 0, i2)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(749904559, i, -1, "com.meldalor.harmonize.ui.arpeggio.HarpistUnicchiDecoration (HarpistDecoration.kt:37)");
            }
            BoxWithConstraintsKt.BoxWithConstraints(LayoutBridge.fillMaxSize(Modifier.Companion), null, false, ArpeggioComposableSingletons.INSTANCE.getHarpistContent(), group, 3078, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group must be able to recompose. The
        // lambda stored there re-enters through restartHarpistUnicchiDecoration.
        ScopeUpdateScope updateScope = group.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, changed) -> restartHarpistUnicchiDecoration(scope, i, (androidx.compose.runtime.Composer) nextComposer, (Integer) changed));
        }
    }

    /**
     * Sets the low bit of the original flags before re-calling, so the check at the top of
     * HarpistUnicchiDecoration lets the body run on restart.
     */
    private static final Unit restartHarpistUnicchiDecoration(BoxScope scope, int i, androidx.compose.runtime.Composer composer, int i2) {
        HarpistUnicchiDecoration(scope, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
