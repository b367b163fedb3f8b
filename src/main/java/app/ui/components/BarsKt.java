/*
 * Renders two bar widgets by emitting Compose layout nodes straight into the Composer.
 * StarProgressBar stacks a rounded, optionally bordered track, a fill box sized to current/total
 * of the track width, and an optional centered white label that may shrink to fit. SummaryBar
 * wraps caller content in a padded, bordered column: a FlowRow of that content, then an optional
 * thin progress track. Both functions work in the same order. They build per-parameter change bits
 * and skip if nothing changed; otherwise they apply defaults and emit nodes with matched start/end
 * calls. Last, they register a restart lambda that reruns them with the same arguments.
 */
package app.ui.components;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.compose.ColorBridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import harmonize.ui.theme.DefaultTextStyle;
import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeTypography;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;

import androidx.compose.ui.text.TextStyle;

public abstract class BarsKt {
    /**
     * Each parameter owns a 3-bit slot in changed and dirty, starting at bit 1, and bit 0 forces
     * execution. In defaults, bits 2 to 8 mark modifier through borderColor as omitted; current
     * and total have no default bit. A null borderColor draws no border, and a null or empty pulse
     * draws no label.
     */
    public static final void StarProgressBar(int current, int total, Modifier modifier, String pulse, float height, float cornerRadius, long fillColor, long trackColor, Color borderColor, Composer composer, int changed, int defaults) {
        // This group key must stay paired with endRestartGroup below, and no other group in this
        // function may reuse it.
        Composer startedComposer = composer.startRestartGroup(-950984674);
        int dirty = changed;
        // A slot the caller already described is kept as given. Otherwise the composer compares
        // the argument with its stored value and sets 4 for different or 2 for equal.
        if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(current) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(total) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            // An omitted parameter gets both slot bits (384 is 3 << 7), so it counts as unchanged
            // for skipping, and its default is filled in below.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(modifier) ? 256 : 128;
        }
        int pulseDefault = defaults & 8;
        if (pulseDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startedComposer.changed(pulse) ? 2048 : 1024;
        }
        int heightDefault = defaults & 16;
        if (heightDefault != 0) {
            dirty |= 24576;
        } else if ((24576 & changed) == 0) {
            dirty |= startedComposer.changed(height) ? 16384 : 8192;
        }
        int cornerRadiusDefault = defaults & 32;
        if (cornerRadiusDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= startedComposer.changed(cornerRadius) ? 131072 : 65536;
        }
        int fillColorDefault = defaults & 64;
        if (fillColorDefault != 0) {
            dirty |= 1572864;
        } else if ((1572864 & changed) == 0) {
            dirty |= startedComposer.changed(fillColor) ? 1048576 : 524288;
        }
        int trackColorDefault = defaults & 128;
        if (trackColorDefault != 0) {
            dirty |= 12582912;
        } else if ((12582912 & changed) == 0) {
            dirty |= startedComposer.changed(trackColor) ? 8388608 : 4194304;
        }
        int borderColorDefault = defaults & 256;
        if (borderColorDefault != 0) {
            dirty |= 100663296;
        } else if ((100663296 & changed) == 0) {
            dirty |= startedComposer.changed(borderColor) ? 67108864 : 33554432;
        }
        // 38347923 is bit 0 plus the low bit of each of the nine slots. If every slot reads
        // "equal" or "default" and force is clear, the masked value is exactly 38347922, so the
        // composer may skip the body. A slot set to 4 (changed) clears its low bit, and then the
        // body runs.
        if (startedComposer.shouldExecute((38347923 & dirty) != 38347922, dirty & 1)) {
            // Defaults are applied only when the body runs. On a skip, the restart lambda below
            // captures the raw arguments and the defaults mask is passed on again.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (pulseDefault != 0) {
                pulse = null;
            }
            if (heightDefault != 0) {
                height = 18f;
            }
            if (cornerRadiusDefault != 0) {
                cornerRadius = 4f;
            }
            if (fillColorDefault != 0) {
                fillColor = ThemeColors.INSTANCE.getSurface();
            }
            if (trackColorDefault != 0) {
                trackColor = ThemeColors.INSTANCE.getOutlineSoft();
            }
            if (borderColorDefault != 0) {
                borderColor = ColorBridge.box(ThemeColors.INSTANCE.getOutline());
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-950984674, dirty, -1, "com.example.harmonize.ui.components.StarProgressBar (Bars.kt:53)");
            }
            float progress;
            // A total of zero or less yields no fill, which avoids dividing by zero. For example,
            // 3/12 gives 0.25, and 7/4 gives 1.75, which is clamped to 1.0; a negative current is
            // clamped to 0.
            if (total > 0) {
                progress = RangesKt.coerceIn((float) current / total, 0.0f, 1.0f);
            } else {
                progress = 0.0f;
            }
            RoundedCornerShape shape = LayoutBridge.roundedCornerShape(cornerRadius);
            // The chain runs in order: the caller's modifier, then the height constraint, then the
            // track color clipped to the shared shape. The border is appended afterward, so it
            // draws on top of the background.
            Modifier trackModifier = LayoutBridge.background(LayoutBridge.heightIn(modifier, height), trackColor, shape);
            Modifier borderModifier;
            if (borderColor != null) {
                // The border is 1 wide and uses the same shape as the track, so its corners match.
                borderModifier = LayoutBridge.border(Modifier.Companion, 1f, ColorBridge.unbox(borderColor), shape);
            } else {
                borderModifier = Modifier.Companion;
            }
            Modifier barModifier = trackModifier.then(borderModifier);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // The outer box places children at center-start and does not pass its minimum
            // constraints down to them.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenterStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, barModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            // Node emission cannot proceed without an applier, so invalidApplier is called to fail
            // early.
            if (!Objects.nonNull(startedComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // When inserting, a new layout node is created; on recomposition, the existing node is
            // reused. The properties below are then written onto it, with the modifier last.
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(nodeFactory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            RuntimeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, Integer.valueOf(keyHash), nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // This inner box matches the track's size, so the fill fraction is measured against
            // the full track width rather than against the fill's own content.
            Modifier fillAreaModifier = boxScope.matchParentSize(modifierCompanion);
            MeasurePolicy fillAreaPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int fillAreaKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap fillAreaLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedFillArea = ComposedModifierKt.materializeModifier(startedComposer, fillAreaModifier);
            Function0 fillAreaFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(startedComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(fillAreaFactory);
            } else {
                startedComposer.useNode();
            }
            Composer fillAreaUpdater = startedComposer;
            RuntimeBridge.set(fillAreaUpdater, fillAreaPolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(fillAreaUpdater, fillAreaLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(fillAreaUpdater, Integer.valueOf(fillAreaKeyHash), nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(fillAreaUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(fillAreaUpdater, materializedFillArea, nodeCompanion.getSetModifier());
            // The fill box exists only for positive progress. Each branch opens a replace group
            // with its own key, so switching between zero and nonzero progress keeps the slot
            // table aligned.
            if (progress > 0.0f) {
                startedComposer.startReplaceGroup(109879683);
                // A progress of 0.25 makes the fill a quarter of the track width at full track
                // height, drawn in the fill color with the same rounded shape.
                BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxHeight(SizeKt.fillMaxWidth(modifierCompanion, progress)), fillColor, shape), startedComposer, 0);
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(110022872);
                startedComposer.endReplaceGroup();
            }
            // This closes the fill-area box. The label box emitted next is its sibling in the
            // outer box, so it draws over the fill.
            startedComposer.endNode();
            // A null or empty label emits only an empty group, so the node count differs by branch
            // and the group keys keep the branches apart.
            if (pulse == null || pulse.length() == 0) {
                startedComposer.startReplaceGroup(-1024906562);
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(-1025430307);
                // The label box spans the track width and centers its single child, so the text
                // sits in the middle of the bar whatever the fill.
                Modifier labelBoxModifier = LayoutBridge.fillMaxWidth(modifierCompanion);
                MeasurePolicy labelPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false);
                int labelKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
                CompositionLocalMap labelLocalMap = startedComposer.getCurrentCompositionLocalMap();
                Modifier materializedLabelBox = ComposedModifierKt.materializeModifier(startedComposer, labelBoxModifier);
                Function0 labelFactory = nodeCompanion.getConstructor();
                if (!Objects.nonNull(startedComposer.getApplier())) {
                    ComposablesKt.invalidApplier();
                }
                startedComposer.startReusableNode();
                if (startedComposer.getInserting()) {
                    startedComposer.createNode(labelFactory);
                } else {
                    startedComposer.useNode();
                }
                Composer labelUpdater = startedComposer;
                RuntimeBridge.set(labelUpdater, labelPolicy, nodeCompanion.getSetMeasurePolicy());
                RuntimeBridge.set(labelUpdater, labelLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                RuntimeBridge.set(labelUpdater, Integer.valueOf(labelKeyHash), nodeCompanion.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(labelUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(labelUpdater, materializedLabelBox, nodeCompanion.getSetModifier());
                TextStyle baseStyle = ThemeTypography.INSTANCE.getLabel();
                Shadow shadow = DefaultTextStyle.getDefaultTextStyle();
                // The label style takes the theme's label typography, changes the color to white,
                // and adds the shadow, which keeps it readable over both fill and track.
                TextStyle labelStyle = TextBridge.copy(baseStyle, ColorBridge.white(), shadow);
                TextAutoSize.Companion autoSizeCompanion = TextAutoSize.Companion;
                long fontSize = TextBridge.fontSize(labelStyle);
                // Label text may shrink down to 70% of the style's font size to fit
                TextAutoSize autoSize = TextBridge.stepBased(TextBridge.times(fontSize, 0.7f), TextBridge.fontSize(labelStyle));
                // (dirty >> 9) & 14 moves pulse's slot (bits 10–11) down to the first argument's
                // slot, so the text call reuses what is already known about the string. The
                // padding of 6 and 1 keeps the text off the track edges.
                TextBridge.basicText(pulse, LayoutBridge.padding(modifierCompanion, 6f, 1f), labelStyle, null, 0, false, 1, 0, null, autoSize, startedComposer, ((dirty >> 9) & 14) | 1572912, 440);
                // This closes the label box, which must happen before its replace group ends.
                startedComposer.endNode();
                startedComposer.endReplaceGroup();
            }
            // This closes the outer track box opened at the top of the body, balancing
            // startReusableNode.
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the previous output stays in place untouched.
            startedComposer.skipToGroupEnd();
        }
        // A scope is returned only when this group can be recomposed on its own. The lambda ORs in
        // bit 0 so that the rerun executes rather than skips, and it passes the same defaults
        // mask.
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            final Modifier modifier2 = modifier;
            final String pulse2 = pulse;
            final float height2 = height;
            final float cornerRadius2 = cornerRadius;
            final long fillColor2 = fillColor;
            final long trackColor2 = trackColor;
            final Color borderColor2 = borderColor;
            updateScope.updateScope((restartComposer, restartChanged) -> {
                BarsKt.StarProgressBar(current, total, modifier2, pulse2, height2, cornerRadius2, fillColor2, trackColor2, borderColor2, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The content lambda becomes the children of a FlowRow. Bit 0 of defaults marks an omitted
     * modifier and bit 1 an omitted progress. A null or negative progress hides the track.
     */
    public static final void SummaryBar(Modifier modifier, Float progress, Function3 content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // The null check runs before the restart group opens, so a failure never leaves a group
        // unbalanced.
        Intrinsics.checkNotNullParameter(content, "content");
        Composer startedComposer = composer.startRestartGroup(-1151900797);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changed;
        }
        int progressDefault = defaults & 2;
        if (progressDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(progress) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // The lambda is compared by instance, not by equality, so passing a new lambda object
            // counts as a change.
            dirty |= startedComposer.changedInstance(content) ? 256 : 128;
        }
        // 147 is the force bit plus the low bits of the three slots. If every slot reads "equal"
        // or "default" (masked value 146), the body may be skipped.
        if (startedComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (progressDefault != 0) {
                progress = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1151900797, dirty, -1, "com.example.harmonize.ui.components.SummaryBar (Bars.kt:111)");
            }
            RoundedCornerShape shape = LayoutBridge.roundedCornerShape(14f);
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // The modifier order is: caller modifier, faint background, 1-wide soft border, then
            // padding last. The padding therefore insets the content inside the border instead of
            // growing the frame.
            Modifier columnModifier = LayoutBridge.padding(LayoutBridge.border(LayoutBridge.background(modifier, themeColors.getDividerFaint(), shape), 1f, themeColors.getDividerSoft(), shape), 12f, 8f);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = LayoutBridge.spacedBy(6f);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // Column children are spaced 6 apart and aligned to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing, alignmentCompanion.getStart(), startedComposer, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(startedComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(nodeFactory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            RuntimeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, Integer.valueOf(keyHash), nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The row content spreads across the full width, and wrapped lines sit 2 apart. The
            // content's change bits are moved from slot 2 (<<12, masked by 3670016) into the
            // FlowRow's seventh argument slot. The constant 438 covers its first three arguments.
            FlowLayoutKt.FlowRow(LayoutBridge.fillMaxWidth(modifierCompanion), arrangement.getSpaceBetween(), LayoutBridge.spacedBy(2f), null, 0, 0, content, startedComposer, (3670016 & (dirty << 12)) | 438, 56);
            // Progress 0 still shows an empty track, while null or negative progress shows none.
            if (progress != null && progress >= 0.0f) {
                startedComposer.startReplaceGroup(-263992586);
                // For example, a progress of 1.5 is clamped to 1.0, which fills the whole track.
                float fraction = RangesKt.coerceIn((float) progress, 0.0f, 1.0f);
                // A radius of 3.5 is half the track height of 7, so both ends are fully rounded.
                RoundedCornerShape trackShape = LayoutBridge.roundedCornerShape(((float) 3.5));
                Modifier trackModifier = LayoutBridge.background(LayoutBridge.height(LayoutBridge.fillMaxWidth(modifierCompanion), 7f), themeColors.getDividerStrong(), trackShape);
                MeasurePolicy trackPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
                int trackKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
                CompositionLocalMap trackLocalMap = startedComposer.getCurrentCompositionLocalMap();
                Modifier materializedTrack = ComposedModifierKt.materializeModifier(startedComposer, trackModifier);
                Function0 trackFactory = nodeCompanion.getConstructor();
                if (!Objects.nonNull(startedComposer.getApplier())) {
                    ComposablesKt.invalidApplier();
                }
                startedComposer.startReusableNode();
                if (startedComposer.getInserting()) {
                    startedComposer.createNode(trackFactory);
                } else {
                    startedComposer.useNode();
                }
                Composer trackUpdater = startedComposer;
                RuntimeBridge.set(trackUpdater, trackPolicy, nodeCompanion.getSetMeasurePolicy());
                RuntimeBridge.set(trackUpdater, trackLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                RuntimeBridge.set(trackUpdater, Integer.valueOf(trackKeyHash), nodeCompanion.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(trackUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(trackUpdater, materializedTrack, nodeCompanion.getSetModifier());
                BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                // The fill appears only for a positive fraction, with its own replace group per
                // branch, as in StarProgressBar.
                if (fraction > 0.0f) {
                    startedComposer.startReplaceGroup(-1699409697);
                    // The fill color here is the theme surface, drawn over the darker divider
                    // track.
                    BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxHeight(SizeKt.fillMaxWidth(modifierCompanion, fraction)), themeColors.getSurface(), trackShape), startedComposer, 0);
                    startedComposer.endReplaceGroup();
                } else {
                    startedComposer.startReplaceGroup(-1699247288);
                    startedComposer.endReplaceGroup();
                }
                // This closes the track box, then the replace group wrapping it.
                startedComposer.endNode();
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(-263574551);
                startedComposer.endReplaceGroup();
            }
            // This closes the outer column node.
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            final Modifier modifier3 = modifier;
            final Float progress2 = progress;
            // The lambda reruns with the last seen modifier and progress and the same content,
            // with the force bit set.
            updateScope.updateScope((restartComposer, restartChanged) -> {
                BarsKt.SummaryBar(modifier3, progress2, content, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
