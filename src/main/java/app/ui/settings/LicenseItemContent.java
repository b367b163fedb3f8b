/*
 * Draws one row of the license list for a given index: a full-width rounded card with the license
 * name filling the remaining width and an arrow glyph at the right end. The lazy list calls invoke
 * with the item scope, index, composer and change flags, and renderItem uses the flags to decide
 * whether to redraw or skip. The row looks up its entry in the shared list by index. It remembers
 * a LicenseClickAction that forwards the entry to the selection callback, and reads its card,
 * title and arrow colors from OssLicensesScreenKt. The row's layout node is created on first
 * composition and reused after that.
 */
package app.ui.settings;

import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import app.rhythm2.LicenseLoader;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.BackgroundKt;

public final class LicenseItemContent implements Function4 {
    final List items;
    final Function1 onSelect;

    public LicenseItemContent(List list, Function1 function1) {
        this.items = list;
        this.onSelect = function1;
    }

    public final void renderItem(LazyItemScope itemScope, int index, Composer $composer, int $changed) {
        int $dirty = $changed;
        // Each parameter owns a pair of flag bits; when the caller left them zero, the composer is
        // asked directly, setting 4 or 32 for changed and 2 or 16 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(itemScope) ? 4 : 2;
        }

        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }

        // The row is redrawn unless the masked flags equal 146 with the force bit 1 clear; in the
        // skip case skipToGroupEnd keeps the previous output.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }

            // The index must lie within items or List.get throws, and the cast expects every
            // element to be a LicenseEntry.
            LicenseLoader.LicenseEntry entry = (LicenseLoader.LicenseEntry) this.items.get(index);
            $composer.startReplaceGroup(1460030046);

            Modifier.Companion modifier = Modifier.Companion;
            Modifier itemModifier = LayoutBridge.fillMaxWidth(modifier);
            Modifier modifierA = androidx.compose.ui.draw.ClipKt.clip(itemModifier, LayoutBridge.roundedCornerShape(12f));
            Modifier modifierD = LayoutBridge.background(modifierA, OssLicensesScreenKt.getCardBackgroundColor());

            // The click action is rebuilt only when the callback or the entry changed or the slot
            // is still empty, so other recompositions hand clickable the same Function0 instance.
            boolean invalid = $composer.changed(this.onSelect) | $composer.changed(entry);
            Object clickAction = $composer.rememberedValue();
            if (invalid || clickAction == Composer.Companion.getEmpty()) {
                clickAction = new LicenseClickAction(this.onSelect, entry);
                $composer.updateRememberedValue(clickAction);
            }
            Modifier itemClickModifier = LayoutBridge.clickable(modifierD, (kotlin.jvm.functions.Function0) clickAction);
            Modifier modifierO = LayoutBridge.padding(itemClickModifier, 16f, 14f);

            // Row: license name on the left, arrow on the right
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);

            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap compositionLocalMapI = $composer.getCurrentCompositionLocalMap();

            Modifier modifierE = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer, modifierO);
            androidx.compose.ui.node.ComposeUiNode.Companion composeUiNodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 function0B = composeUiNodeCompanion.getConstructor();

            if (!Objects.nonNull($composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }

            $composer.startReusableNode();

            // On first composition a new layout node is built from the ComposeUiNode constructor;
            // on later passes the existing node is reused, and the calls below pass it the measure
            // policy, composition locals, key hash and modifier.
            if ($composer.getInserting()) {
                $composer.createNode(function0B);
            } else {
                $composer.useNode();
            }

            Composer updater = $composer;
            RuntimeBridge.set(updater, measurePolicyB, composeUiNodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, compositionLocalMapI, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, hashCode, composeUiNodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, composeUiNodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, modifierE, composeUiNodeCompanion.getSetModifier());

            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            String name = entry.getName();
            long titleColor = OssLicensesScreenKt.getTitleColor();
            long textSizeF = TextUnitKt.getSp(15);

            // Weight 1 gives the name all the width the arrow does not take, which keeps the arrow
            // at the right end of the row.
            TextBridge.text(name, LayoutBridge.weight(rowScope, modifier, 1.0F), titleColor, null, textSizeF, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24960, 0, 262120);

            String arrowText = "›";

            long arrowColor = OssLicensesScreenKt.getArrowColor();
            long textSizeF2 = TextUnitKt.getSp(18);

            TextBridge.text(arrowText, null, arrowColor, null, textSizeF2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24966, 0, 262122);

            // Closes the row node, then the replace group opened before the modifiers, in reverse
            // order of opening.
            $composer.endNode();
            $composer.endReplaceGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The index and the flag arrive boxed as Number and are unboxed to int before rendering;
        // the result is always Unit.
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
