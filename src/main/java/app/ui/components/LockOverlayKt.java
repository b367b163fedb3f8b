/*
 * Draws a full-size tinted overlay that centres a column holding a key glyph, a rounded
 * requirement badge, a count line and a star progress bar for progress out of maxProgress. The
 * function follows the Compose restartable-group pattern. It records, per parameter, whether the
 * value changed since the last composition in a dirty bitmask. It skips the whole body when
 * nothing changed and force is clear. It registers a restart lambda that re-runs it with the same
 * arguments when its scope is invalidated. The box node opens before the column node, so the two
 * endNode calls close them in reverse order.
 */
package app.ui.components;

import app.compose.TextBridge;

import app.compose.ColorBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import harmonize.ui.theme.DefaultTextStyle;
import harmonize.ui.theme.ThemeColors;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;

import androidx.compose.ui.text.TextStyle;

public abstract class LockOverlayKt {
    /**
     * The changed flags hold one 3-bit slot per parameter above the force bit 1, and each slot
     * holds 2 for same or 4 for different. Bit 16 of defaults means the caller left out modifier.
     */
    public static final void lockOverlay(final String requirementText, final String countText, final int progress, final int maxProgress, androidx.compose.ui.Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(requirementText, "requirementText");
        Intrinsics.checkNotNullParameter(countText, "countText");
        Composer current = composer.startRestartGroup(-893969896);
        // A zero slot means the caller does not know, so the composer compares requirementText
        // against the previous value. 4 marks it different, 2 marks it the same.
        int dirty = (changed & 6) == 0 ? (current.changed(requirementText) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= current.changed(countText) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= current.changed(progress) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= current.changed(maxProgress) ? 2048 : 1024;
        }
        // When modifier was left out, both bits of its slot are set (8192 + 16384), so the default
        // modifier never counts as changed.
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= current.changed(modifier) ? 16384 : 8192;
        }
        // 9363 masks the force bit plus the "same" bit of each of the five slots (2 + 16 + 128 +
        // 1024 + 8192 = 9362). The body can be skipped only when force is clear and every slot
        // reports the same value.
        if (current.shouldExecute((1 & dirty) != 0 || (dirty & 9363) != 9362, dirty & 1)) {
            if ((defaults & 16) != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-893969896, dirty, -1, "com.example.app.ui.components.LockOverlay (LockOverlay.kt:46)");
            }
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // fillMaxSize is applied to the caller's modifier before background, so the shadow
            // tint covers the whole area the overlay fills.
            androidx.compose.ui.Modifier boxModifier = LayoutBridge.background(LayoutBridge.fillMaxSize(modifier), themeColors.getShadowTint());
            androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
            // The box measure policy centres its single child, the column, inside the tinted area.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getCenter(), false);
            int boxKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap boxLocals = current.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 boxFactory = node.getConstructor();
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new layout node is created, and on later passes
            // the existing node is reused. The set calls that follow then push the measure policy,
            // locals, key hash and materialized modifier onto that node.
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(boxFactory);
            } else {
                current.useNode();
            }
            Composer boxUpdater = current;
            RuntimeBridge.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, boxMaterialized, node.getSetModifier());
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = alignments.getCenterHorizontally();
            // Children are stacked with 6dp gaps and centred horizontally, and the column is
            // padded 16dp on the left and right.
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = LayoutBridge.spacedBy(6f);
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier columnModifier = LayoutBridge.padding(companion, 16f, 0.0f);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, horizontalAlignment, current, 54);
            int columnKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap columnLocals = current.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, columnModifier);
            kotlin.jvm.functions.Function0 columnFactory = node.getConstructor();
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(columnFactory);
            } else {
                current.useNode();
            }
            Composer columnUpdater = current;
            RuntimeBridge.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnMaterialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The key glyph has no colour or modifier given and is drawn at 28sp.
            TextBridge.text("🔑", null, 0L, null, TextUnitKt.getSp(28), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 24582, 0, 262126);
            Color.Companion colors = Color.Companion;
            long textColor = ColorBridge.white();
            long textSize = TextUnitKt.getSp(11);
            androidx.compose.ui.text.font.FontWeight.Companion weights = androidx.compose.ui.text.font.FontWeight.Companion;
            androidx.compose.ui.text.font.FontWeight weight = weights.getBold();
            long badgeColor = themeColors.getBlackOverlay();
            // badgeInset serves as both the badge's corner radius and its horizontal padding, so
            // an 11dp radius is paired with 11dp side padding and 3dp vertical padding.
            float badgeInset = 11;
            // (dirty & 14) forwards requirementText's own slot, so the text call can skip when the
            // string is unchanged.
            TextBridge.text(requirementText, LayoutBridge.padding(LayoutBridge.background(companion, badgeColor, LayoutBridge.roundedCornerShape(badgeInset)), badgeInset, 3f), textColor, null, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, (dirty & 14) | 1597824, 0, 262056);
            // Shifting right by 3 moves countText's slot from bits 4–6 down to bits 1–6's first
            // slot (mask 14), which is the slot for the text call's first argument.
            TextBridge.text(countText, null, ColorBridge.white(), null, TextUnitKt.getSp(11), null, weights.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, TextBridge.textStyle(DefaultTextStyle.getDefaultTextStyle()), current, ((dirty >> 3) & 14) | 1597824, 12582912, 130986);
            float barHeight = 8f;
            // The bar spans 74% of the column's width at a height of 8.
            androidx.compose.ui.Modifier barModifier = SizeKt.fillMaxWidth(companion, 0.74f);
            // Shifting by 6 lines progress up with bits 1–3 (mask 14) and maxProgress with bits
            // 4–6 (mask 112). These are the slots of the bar's first two parameters.
            int shifted = dirty >> 6;
            BarsKt.StarProgressBar(progress, maxProgress, barModifier, null, barHeight, 0.0f, 0L, 0L, null, current, (shifted & 14) | 24960 | (shifted & 112), 488);
            // The first endNode closes the column and the second closes the box, matching the two
            // startReusableNode calls.
            current.endNode();
            current.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the stored group is kept as it is, and neither node is
            // touched.
            current.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        if (updateScope != null) {
            // The captured modifier is the one after default resolution. The restart still passes
            // the original defaults, so an omitted modifier resolves the same way again.
            final androidx.compose.ui.Modifier restartModifier = modifier;
            updateScope.updateScope((restartComposer, force) -> restartLockOverlay(requirementText, countText, progress, maxProgress, restartModifier, changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit restartLockOverlay(String requirementText, String countText, int progress, int maxProgress, androidx.compose.ui.Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Setting bit 1 forces the restarted call to run its body even when every parameter slot
        // reports the same value.
        lockOverlay(requirementText, countText, progress, maxProgress, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
