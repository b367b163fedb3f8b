/*
 * Builds a settings header whose title is centred across the full width and whose back control
 * sits at the left edge, both vertically centred. settingsHeader fills in omitted arguments and
 * remembers a SubcomposeLayout measure lambda built from them. measureHeader then subcomposes
 * three slots: an unlabelled back button, the title, and a labelled back button. It keeps the
 * labelled one only when it fits in the space left of the centred title. backButton draws a
 * clickable, rounded control showing either a text arrow or an icon, with an optional label. It
 * adds a content description only when no label is shown. Each restartable function has a restart
 * helper that re-enters it with the force bit set.
 */
package app.ui.components;

import app.compose.TextBridge;

import app.compose.MaterialBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import harmonize.ui.theme.ThemeColors;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;

import androidx.compose.ui.ComposedModifierKt;

import kotlin.ranges.RangesKt;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;

import androidx.compose.foundation.ClickableKt;

public abstract class SettingsHeaderKt {
    /**
     * Bits 8, 16, 32, 64 and 128 of defaults mark modifier, color, fontSize, textArrow and
     * minHeight as left out. They then become the empty Modifier, the theme highlight, 17sp, an
     * icon arrow and a 56dp minimum height.
     */
    public static final void settingsHeader(String title, String backLabel, Function0 onBack, androidx.compose.ui.Modifier modifier, long color, long fontSize, boolean textArrow, float minHeight, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(backLabel, "backLabel");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Composer current = composer.startRestartGroup(1381649322);
        if ((changed & 6) == 0) {
            dirty = (current.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= current.changed(backLabel) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= current.changedInstance(onBack) ? 256 : 128;
        }
        // An omitted argument gets both bits of its slot set, so its default value never registers
        // as changed.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= current.changed(modifier) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= current.changed(color) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= current.changed(fontSize) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= current.changed(textArrow) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= current.changed(minHeight) ? 8388608 : 4194304;
        }
        // The "same" bits of the eight slots sum to 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 +
        // 4194304 = 4793490. With the force bit the mask is 4793491, so the body is skipped only
        // when all eight are unchanged and force is clear.
        if (current.shouldExecute(((4793491 & dirty) == 4793490) ^ true, dirty & 1)) {
            if ((defaults & 8) != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            if ((defaults & 16) != 0) {
                color = ThemeColors.INSTANCE.getHighlight();
            }
            if ((defaults & 32) != 0) {
                fontSize = TextUnitKt.getSp(17);
            }
            if ((defaults & 64) != 0) {
                textArrow = false;
            }
            if ((defaults & 128) != 0) {
                minHeight = 56f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1381649322, dirty, -1, "com.example.app.ui.components.SettingsHeader (SettingsHeader.kt:55)");
            }
            // invalid is true when any captured argument's slot reads "different", for example
            // minHeight at 8388608 or title at 4. modifier is left out of this test because it
            // goes straight to SubcomposeLayout and is not captured by the lambda.
            boolean invalid = ((29360128 & dirty) == 8388608) | ((dirty & 896) == 256) | ((57344 & dirty) == 16384) | ((458752 & dirty) == 131072) | ((3670016 & dirty) == 1048576) | ((dirty & 112) == 32) | ((dirty & 14) == 4);
            Object measurePolicy = current.rememberedValue();
            // On first composition rememberedValue returns the Empty sentinel, so the lambda is
            // built at least once and then reused until an input changes.
            if (invalid || measurePolicy == Composer.Companion.getEmpty()) {
                // The possibly defaulted arguments are copied into final locals so the lambda
                // captures the resolved values.
                final float height = minHeight;
                final long arrowColor = color;
                final long arrowSize = fontSize;
                final boolean arrowAsText = textArrow;
                measurePolicy = (kotlin.jvm.functions.Function2) (scope, constraints) -> measureHeader(height, onBack, arrowColor, arrowSize, arrowAsText, backLabel, title, (SubcomposeMeasureScope) scope, LayoutBridge.unbox((Constraints) constraints));
                current.updateRememberedValue(measurePolicy);
            }
            // Shifting right by 9 moves modifier's slot from bits 10–12 into bits 1–3, which is
            // SubcomposeLayout's first parameter.
            SubcomposeLayoutKt.SubcomposeLayout(modifier, (kotlin.jvm.functions.Function2) measurePolicy, current, (dirty >> 9) & 14, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        if (updateScope != null) {
            final androidx.compose.ui.Modifier restartModifier = modifier;
            final long restartColor = color;
            final long restartFontSize = fontSize;
            final boolean restartTextArrow = textArrow;
            final float restartMinHeight = minHeight;
            updateScope.updateScope((restartComposer, force) -> restartSettingsHeader(title, backLabel, onBack, restartModifier, restartColor, restartFontSize, restartTextArrow, restartMinHeight, changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    // Centres the title; the labelled back button replaces the bare arrow only when it fits beside the centred title.
    private static final MeasureResult measureHeader(float minHeight, Function0 onBack, long color, long fontSize, boolean textArrow, String backLabel, String title, SubcomposeMeasureScope measureScope, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$SubcomposeLayout");
        // Every width below is derived from the incoming maximum width.
        final int maxWidth = LayoutBridge.maxWidth(constraints);
        int minHeightPx = LayoutBridge.roundToPx(measureScope, minHeight);
        // The unlabelled button is measured first. Its width is reserved on both sides of the
        // title so the title stays centred.
        androidx.compose.ui.layout.Placeable arrow = LayoutBridge.measure((Measurable) kotlin.collections.CollectionsKt.first(measureScope.subcompose(TitleBarStyle.ChevronOnly, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1126605393, true, (kotlin.jvm.functions.Function2) (slotComposer, slotChanged) -> chevronSlot(onBack, color, fontSize, textArrow, backLabel, (Composer) slotComposer, (Integer) slotChanged)))), LayoutBridge.constraints());
        // For example, a maxWidth of 360 and an arrow width of 40 leave the title 280. If the
        // arrow is wider than half the width, the result is clamped to 0 instead of going
        // negative.
        int titleMaxWidth = RangesKt.coerceAtLeast(maxWidth - (arrow.getWidth() * 2), 0);
        final androidx.compose.ui.layout.Placeable titlePlaceable = LayoutBridge.measure((Measurable) kotlin.collections.CollectionsKt.first(measureScope.subcompose(TitleBarStyle.Title, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1042444727, true, (kotlin.jvm.functions.Function2) (slotComposer, slotChanged) -> titleSlot(title, (Composer) slotComposer, (Integer) slotChanged)))), LayoutBridge.constraints(titleMaxWidth));
        // sideSpace is the free width on each side of the centred title. With a title width of 200
        // and a maxWidth of 360 it is (360 − 200) / 2 = 80.
        int sideSpace = RangesKt.coerceAtLeast((maxWidth - titlePlaceable.getWidth()) / 2, 0);
        androidx.compose.ui.layout.Placeable fullBack = LayoutBridge.measure((Measurable) kotlin.collections.CollectionsKt.first(measureScope.subcompose(TitleBarStyle.BackFull, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-414570372, true, (kotlin.jvm.functions.Function2) (slotComposer, slotChanged) -> backFullSlot(backLabel, onBack, color, fontSize, textArrow, (Composer) slotComposer, (Integer) slotChanged)))), LayoutBridge.constraints());
        // Continuing the example, a labelled button 70 wide fits within 80 and replaces the arrow,
        // while one 90 wide does not, so the bare arrow stays. All three slots are subcomposed on
        // every measure pass, whichever one is used.
        if (fullBack.getWidth() <= sideSpace) {
            arrow = fullBack;
        }
        // The header is at least minHeight tall, or taller if the title or the chosen back control
        // needs more.
        final int height = Math.max(minHeightPx, Math.max(titlePlaceable.getHeight(), arrow.getHeight()));
        final androidx.compose.ui.layout.Placeable back = arrow;
        // The back and title placeables are captured before layout returns. Placement runs later
        // in the placement scope and reads them there.
        return LayoutBridge.layout(measureScope, maxWidth, height, placementScope -> placeHeader(back, height, titlePlaceable, maxWidth, (androidx.compose.ui.layout.Placeable.PlacementScope) placementScope));
    }

    private static final Unit chevronSlot(Function0 onBack, long color, long fontSize, boolean textArrow, String backLabel, Composer composer, int changed) {
        if (composer.shouldExecute(((changed & 3) == 2) ^ true, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1126605393, changed, -1, "com.example.app.ui.components.SettingsHeader.<anonymous>.<anonymous>.<anonymous> (SettingsHeader.kt:62)");
            }
            // The label is null here, so backButton shows only the arrow and exposes backLabel as
            // the content description. The value 6 fills the label slot with both bits because the
            // null literal never changes.
            backButton(null, onBack, color, fontSize, textArrow, backLabel, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit titleSlot(String title, Composer composer, int changed) {
        if (composer.shouldExecute(((changed & 3) == 2) ^ true, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1042444727, changed, -1, "com.example.app.ui.components.SettingsHeader.<anonymous>.<anonymous>.<anonymous> (SettingsHeader.kt:68)");
            }
            // The title is drawn in the theme's secondary colour at 17sp bold. Its width is capped
            // by the titleMaxWidth constraint that measureHeader passes.
            TextBridge.text(title, null, ThemeColors.INSTANCE.getSecondary(), null, TextUnitKt.getSp(17), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1597824, 24576, 245674);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit backFullSlot(String backLabel, Function0 onBack, long color, long fontSize, boolean textArrow, Composer composer, int changed) {
        if (composer.shouldExecute(((changed & 3) == 2) ^ true, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-414570372, changed, -1, "com.example.app.ui.components.SettingsHeader.<anonymous>.<anonymous>.<anonymous> (SettingsHeader.kt:80)");
            }
            // backLabel is passed both as the visible label and as the description. With changed
            // at 0, every argument is compared afresh.
            backButton(backLabel, onBack, color, fontSize, textArrow, backLabel, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit placeHeader(androidx.compose.ui.layout.Placeable back, int height, androidx.compose.ui.layout.Placeable titlePlaceable, int width, androidx.compose.ui.layout.Placeable.PlacementScope placementScope) {
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        // The back control sits at x 0 and is centred vertically. placeRelative mirrors the
        // position in right-to-left layouts.
        LayoutBridge.placeRelative(placementScope, back, 0, (height - back.getHeight()) / 2);
        // The title is centred across the whole header width, not in the space after the back
        // control. This is why measureHeader reserves the arrow width on both sides.
        LayoutBridge.placeRelative(placementScope, titlePlaceable, (width - titlePlaceable.getWidth()) / 2, (height - titlePlaceable.getHeight()) / 2);
        return Unit.INSTANCE;
    }

    private static final Unit restartSettingsHeader(String title, String backLabel, Function0 onBack, androidx.compose.ui.Modifier modifier, long color, long fontSize, boolean textArrow, float minHeight, int changed, int defaults, Composer composer, int force) {
        settingsHeader(title, backLabel, onBack, modifier, color, fontSize, textArrow, minHeight, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * A null label gives an arrow-only control that carries description as its accessibility text.
     * A non-null label is shown beside or inside the arrow.
     */
    private static final void backButton(final String label, final Function0 onBack, final long color, final long fontSize, final boolean textArrow, final String description, Composer composer, final int changed) {
        String arrowText;
        Composer current = composer.startRestartGroup(-1199728232);
        int dirty = (changed & 6) == 0 ? (current.changed(label) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= current.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= current.changed(color) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= current.changed(fontSize) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= current.changed(textArrow) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= current.changed(description) ? 131072 : 65536;
        }
        // The "same" bits of the six slots sum to 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898, and
        // 74899 adds the force bit.
        if (current.shouldExecute(((74899 & dirty) == 74898) ^ true, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1199728232, dirty, -1, "com.example.app.ui.components.BackButton (SettingsHeader.kt:109)");
            }
            androidx.compose.ui.Modifier semanticsModifier = androidx.compose.ui.Modifier.Companion;
            // The rounded clip is applied before clickable, so the click indication is drawn
            // inside the 8dp rounded shape.
            androidx.compose.ui.Modifier clickableModifier = LayoutBridge.clickable(ClipKt.clip(semanticsModifier, LayoutBridge.roundedCornerShape(8f)), onBack);
            if (label == null) {
                // Without a visible label, the description is exposed to accessibility services.
                current.startReplaceGroup(1614345766);
                // Only the description slot decides whether the semantics lambda must be rebuilt.
                // That slot is set when description changed (131072).
                boolean descriptionChanged = (458752 & dirty) == 131072;
                Object cached = current.rememberedValue();
                if (descriptionChanged || cached == Composer.Companion.getEmpty()) {
                    cached = (Function1) receiver -> applyDescription(description, (SemanticsPropertyReceiver) receiver);
                    current.updateRememberedValue(cached);
                }
                semanticsModifier = LayoutBridge.semantics(semanticsModifier, (Function1) cached);
                current.endReplaceGroup();
            } else {
                // Each branch opens a replace group under its own key, so switching between a null
                // and a non-null label replaces that group rather than mismatching stored state.
                current.startReplaceGroup(1614417717);
                current.endReplaceGroup();
            }
            // The semantics come after clickable and the 8dp by 6dp padding comes last. The
            // padding therefore lies inside the clickable, clipped area, which makes the touch
            // target larger.
            androidx.compose.ui.Modifier paddedModifier = LayoutBridge.padding(clickableModifier.then(semanticsModifier), 8f, 6f);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), verticalAlignment, current, 48);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            androidx.compose.runtime.CompositionLocalMap locals = current.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(current, paddedModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(factory);
            } else {
                current.useNode();
            }
            Composer updater = current;
            RuntimeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, locals, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A text arrow is a single text of "‹" or "‹ " plus the label. Otherwise an icon is
            // drawn, followed by a separate label text when a label exists.
            if (textArrow) {
                current.startReplaceGroup(339701773);
                if (label == null) {
                    arrowText = "‹";
                } else {
                    arrowText = "‹ " + label;
                }
                // (dirty & 896) passes color's slot through unchanged. Shifting left by 3 moves
                // fontSize's slot from bits 10–12 to bits 13–15 (mask 57344), matching the text
                // call's parameter order.
                TextBridge.text(arrowText, null, color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, current, (dirty & 896) | ((dirty << 3) & 57344), 24576, 245738);
                current.endReplaceGroup();
            } else {
                current.startReplaceGroup(339892671);
                androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
                // Shifting left by 3 moves color's slot (896) to bits 10–12 (7168), the icon's
                // tint slot. The 48 marks the null description slot as never changing.
                int shifted = dirty << 3;
                MaterialBridge.icon(icon, null, null, color, current, 48 | (shifted & 7168), 4);
                if (label != null) {
                    current.startReplaceGroup(340035736);
                    // 910 is 896 + 14, so this forwards both the label slot and the color slot.
                    // The shifted fontSize slot is added as in the text-arrow branch.
                    TextBridge.text(label, null, color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, current, (dirty & 910) | (shifted & 57344), 24576, 245738);
                    current.endReplaceGroup();
                } else {
                    current.startReplaceGroup(340110694);
                    current.endReplaceGroup();
                }
                current.endReplaceGroup();
            }
            current.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        if (updateScope != null) {
            // The restart captures the original changed flags, and restartBackButton adds the
            // force bit.
            updateScope.updateScope((restartComposer, force) -> restartBackButton(label, onBack, color, fontSize, textArrow, description, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit applyDescription(String description, SemanticsPropertyReceiver semanticsPropertyReceiver) {
        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
        // The content description is set only in the unlabelled case, where no visible text names
        // the control.
        SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, description);
        return Unit.INSTANCE;
    }

    private static final Unit restartBackButton(String label, Function0 onBack, long color, long fontSize, boolean textArrow, String description, int changed, Composer composer, int force) {
        // Setting bit 1 makes the restarted call run its body even if every argument is unchanged.
        backButton(label, onBack, color, fontSize, textArrow, description, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
