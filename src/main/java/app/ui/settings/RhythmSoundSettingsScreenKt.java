/*
 * Renders the rhythm sound settings screen with Jetpack Compose as a scrollable column: a header,
 * a sound pack picker, a test card with a volume slider and a play/stop button, and a calibration
 * card with an output route label, a flashing dot and a 0–400 ms offset slider. Apart from the
 * remembered scroll position, every shown value arrives as a parameter and every user action
 * leaves through a callback, so the caller must update those values and recompose. Each composable
 * records which arguments changed in 3-bit slots of its flag words and skips its body when nothing
 * changed. Each also registers a restart lambda that calls it again with the same arguments, and
 * opens and closes layout nodes in strict pairs.
 */
package app.ui.settings;

import app.compose.MaterialBridge;
import app.compose.ColorBridge;
import app.compose.TextBridge;
import app.compose.LayoutBridge;
import app.compose.RuntimeBridge;
import app.audio.RhythmSound;
import app.game.trill.RhythmGameScreenKt;
import app.ui.components.SettingsCardKt;
import app.ui.components.SettingsHeaderKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds only static composable functions and their restart helpers; no instance state is kept.
 */
public abstract class RhythmSoundSettingsScreenKt {
    /**
     * Draws a 44-unit circle in dotColor, centered in a full-width box, at full opacity while the
     * beat time falls inside the window set by offsetMs and at 0.15 opacity otherwise. Its four
     * arguments each take a 3-bit slot of $changed starting at bit 1, and bit 0 forces execution.
     */
    private static final void calibrationDot(final boolean isPlaying, final float beatTimeSeconds, final int offsetMs, final long dotColor, Composer $composer, final int $changed) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(-798134931);
        // A zero slot means the caller does not know whether the argument changed, so the composer
        // compares it with the last stored value and records 4 for changed or 2 for unchanged; a
        // nonzero slot from the caller is kept as given.
        if (($changed & 6) == 0) {
            dirty = (composer.changed(isPlaying) ? 4 : 2) | $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= composer.changed(beatTimeSeconds) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= composer.changed(offsetMs) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            dirty |= composer.changed(dotColor) ? 2048 : 1024;
        }
        // Mask 1171 keeps bit 0 plus the low bit of each slot. It equals 1170 (2+16+128+1024) only
        // when all four arguments reported unchanged and no force bit is set, and then the body is
        // skipped and the previous output is kept.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-798134931, dirty, -1, "com.meldalor.harmonize.ui.settings.CalibrationDot (RhythmSoundSettingsScreen.kt:233)");
            }
            // Example: offsetMs 150 gives a window of 0.15 s, so the dot lights for
            // beatTimeSeconds from 0.15 up to but not including 0.27. With offsetMs 0 it lights
            // for beat times in [0, 0.12).
            float window = offsetMs / 1000.0f;
            // The dot is lit while the beat lies within 120 ms after the offset.
            boolean lit = isPlaying && beatTimeSeconds >= window && beatTimeSeconds < window + 0.12f;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The padding values 0 and 12 go to LayoutBridge.padding on a full-width box, which
            // centers the dot.
            Modifier boxModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 0f, 12f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // The key hash, local map and materialized modifier are gathered before the node is
            // opened, because the updater calls below write them into it.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // Layout nodes need an applier; when there is none, the runtime's invalidApplier call
            // fails instead of building a node.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only on first insertion. On later passes the existing node is
            // reused, and only the properties below are written into it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            // RuntimeBridge.set writes the measure policy, composition locals, key hash and
            // modifier into the current node. The reconcile step with the deactivated-node
            // assertion runs before the modifier is set.
            RuntimeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Clip comes before background so the color fills only the circle, and alpha is
            // applied last so the whole dot dims: 1.0 when lit, 0.15 when not.
            BoxKt.Box(AlphaKt.alpha(LayoutBridge.background(ClipKt.clip(LayoutBridge.size(modifierCompanion, 44f), RoundedCornerShapeKt.getCircleShape()), dotColor), lit ? 1.0f : 0.15f), composer, 0);
            // Closes the box node opened above. Every startReusableNode needs its own endNode, or
            // later children land in the wrong node.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body can invalidate it. Otherwise the
        // lambda is stored so the runtime can rerun calibrationDot by itself with the captured
        // arguments.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, flags) -> recomposeCalibrationDot(isPlaying, beatTimeSeconds, offsetMs, dotColor, $changed, (Composer) scopeComposer, (Integer) flags));
        }
    }

    /**
     * Restart entry point: sets bit 0 in the saved flags so the rerun is not skipped, and returns
     * Unit as the restart lambda requires.
     */
    private static final Unit recomposeCalibrationDot(boolean isPlaying, float beatTimeSeconds, int offsetMs, long dotColor, int $changed, Composer composer, int i) {
        calibrationDot(isPlaying, beatTimeSeconds, offsetMs, dotColor, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the shared settings header with this screen's title and the game settings label, and
     * wires onBack to its back action. onBack is the only tracked argument, so mask 3 checks the
     * force bit and the unchanged code 2.
     */
    private static final void header(final Function0<Unit> onBack, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-1960381447);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changedInstance(onBack) ? 4 : 2) | $changed;
        }
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1960381447, $dirty, -1, "com.meldalor.harmonize.ui.settings.Header (RhythmSoundSettingsScreen.kt:277)");
            }
            // Shifting $dirty left by 6 moves onBack's slot from bits 1–3 to bits 7–9, the slot of
            // settingsHeader's third argument; a changed code of 4 becomes 256, and an unchanged
            // code of 2 becomes 128. The trailing 208 sets bits 4, 6 and 7, matching the positions
            // that receive 0L, false and 0.0f.
            SettingsHeaderKt.settingsHeader(StringResources_androidKt.stringResource(R.string.rhythm_sound_title, $composer2, 6), StringResources_androidKt.stringResource(R.string.game_settings_title, $composer2, 6), onBack, LayoutBridge.fillMaxWidth(Modifier.Companion), 0L, TextUnitKt.getSp(15), false, 0.0f, $composer2, (($dirty << 6) & 896) | 0x30c00, 208);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, flags) -> recomposeHeader(onBack, $changed, (Composer) scopeComposer, (Integer) flags));
        }
    }

    /**
     * Restart entry point for header; bit 0 forces the rerun.
     */
    private static final Unit recomposeHeader(Function0<Unit> onBack, int $changed, Composer composer, int i) {
        header(onBack, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a full-width button, 48 units tall and rounded, filled with bgColor, with bold white
     * label text, inside an outer padded box. The inner box is the click target that calls
     * onClick.
     */
    private static final void pillButton(final String label, final long bgColor, final Function0<Unit> onClick, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-121924511);
        if (($changed & 6) == 0) {
            $dirty = ($composer2.changed(label) ? 4 : 2) | $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(bgColor) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 256 : 128;
        }
        // 147 is bit 0 plus the low bit of all three slots. 146 (2+16+128) means label, color and
        // onClick are all unchanged with no force bit, so the body is skipped.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-121924511, $dirty, -1, "com.meldalor.harmonize.ui.settings.PillButton (RhythmSoundSettingsScreen.kt:255)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The outer box carries the padding and centers the button, so the button fills the
            // padded width rather than the card edge.
            Modifier outerModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 16f, 10f);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int outerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap outerLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifierKt.materializeModifier($composer2, outerModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 outerConstructor = node.getConstructor();
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(outerConstructor);
            } else {
                $composer2.useNode();
            }
            Composer outerUpdater = $composer2;
            RuntimeBridge.set(outerUpdater, outerPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(outerUpdater, outerLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(outerUpdater, outerKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(outerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(outerUpdater, outerMaterialized, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Clipping to the 16-unit rounded shape comes before the background so the corners are
            // cut. clickable comes after both, so the click area is the filled, clipped button.
            Modifier buttonModifier = LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(LayoutBridge.height(LayoutBridge.fillMaxWidth(modifierCompanion), 48f), LayoutBridge.roundedCornerShape(16f)), bgColor), onClick);
            // A second box node nests inside the outer one; it follows the same create-or-reuse
            // and property-write steps.
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int innerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap innerLocalMap = $composer2.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier($composer2, buttonModifier);
            Function0 innerConstructor = node.getConstructor();
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(innerConstructor);
            } else {
                $composer2.useNode();
            }
            Composer innerUpdater = $composer2;
            RuntimeBridge.set(innerUpdater, innerPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(innerUpdater, innerLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(innerUpdater, innerKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(innerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(innerUpdater, innerMaterialized, node.getSetModifier());
            // Only label's slot ($dirty & 14) is forwarded as the first-argument flags of
            // TextBridge.text; fixed bits are ORed in for the rest.
            TextBridge.text(label, null, ColorBridge.white(), null, TextUnitKt.getSp(16), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, ($dirty & 14) | 0x186180, 0, 262058);
            // Two endNode calls close the inner button box and then the outer padding box, in the
            // reverse order of opening.
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures label, bgColor, onClick and the original flags so the runtime can rerun the
            // button alone.
            endRestartGroup.updateScope((scopeComposer, flags) -> recomposePillButton(label, bgColor, onClick, $changed, (Composer) scopeComposer, (Integer) flags));
        }
    }

    private static final Unit recomposePillButton(String label, long bgColor, Function0<Unit> onClick, int $changed, Composer composer, int i) {
        pillButton(label, bgColor, onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry point for the screen. Fourteen arguments don't fit in one int of 3-bit slots,
     * so the first ten are tracked in $changed (bits 1–30) and the last four in $changed1.
     */
    public static final void rhythmSoundSettingsScreen(final RhythmSound pack, final float volume, final int offsetMs, final boolean isBluetooth, final boolean isTesting, final boolean isCalibrating, final float beatTimeSeconds, final Function0<Unit> onBack, final Function1<? super RhythmSound, Unit> onPackSelected, final Function1<? super Float, Unit> onVolumeChange, final Function1<? super Integer, Unit> onOffsetChange, final Function0<Unit> onToggleTest, final Function0<Unit> onToggleCalibration, final long accentColor, Composer $composer, final int $changed, final int $changed1) {
        int $dirty = $changed;
        int $dirty1 = $changed1;
        // A null pack or callback throws at once, before any composition group is opened.
        Intrinsics.checkNotNullParameter(pack, "pack");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onPackSelected, "onPackSelected");
        Intrinsics.checkNotNullParameter(onVolumeChange, "onVolumeChange");
        Intrinsics.checkNotNullParameter(onOffsetChange, "onOffsetChange");
        Intrinsics.checkNotNullParameter(onToggleTest, "onToggleTest");
        Intrinsics.checkNotNullParameter(onToggleCalibration, "onToggleCalibration");
        Composer composer = $composer.startRestartGroup(1052565255);
        if (($changed & 6) == 0) {
            // pack is compared by its enum ordinal, so a new pack counts as changed only when it
            // is a different constant.
            $dirty = (composer.changed(pack.ordinal()) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(volume) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changed(offsetMs) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changed(isBluetooth) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changed(isTesting) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            $dirty |= composer.changed(isCalibrating) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= composer.changed(beatTimeSeconds) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= composer.changedInstance(onBack) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            $dirty |= composer.changedInstance(onPackSelected) ? 67108864 : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            $dirty |= composer.changedInstance(onVolumeChange) ? 536870912 : 268435456;
        }
        // onOffsetChange starts the second flag word at bits 1–3, so its codes are again 4 for
        // changed and 2 for unchanged.
        if (($changed1 & 6) == 0) {
            $dirty1 = $changed1 | (composer.changedInstance(onOffsetChange) ? 4 : 2);
        }
        if (($changed1 & 0x30) == 0) {
            $dirty1 |= composer.changedInstance(onToggleTest) ? 32 : 16;
        }
        if (($changed1 & 0x180) == 0) {
            $dirty1 |= composer.changedInstance(onToggleCalibration) ? 256 : 128;
        }
        if (($changed1 & 0xc00) == 0) {
            $dirty1 |= composer.changed(accentColor) ? 2048 : 1024;
        }
        // The body runs if any argument in either word is not reported unchanged. 0x12492493 keeps
        // bit 0 plus the low bit of ten slots and equals 0x12492492 (306783378) only when all ten
        // read 2. 0x493 (1171) against 1170 does the same for the four slots of $changed1.
        if (composer.shouldExecute((0x12492493 & $dirty) != 306783378 || ($dirty1 & 0x493) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1052565255, $dirty, $dirty1, "com.meldalor.harmonize.ui.settings.RhythmSoundSettingsScreen (RhythmSoundSettingsScreen.kt:73)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // The root box fills the screen with the theme's paper-white background and stacks its
            // child from the top-start corner.
            Modifier rootModifier = LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), themeColors.getPaperWhite());
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int rootKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rootLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composer, rootModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rootConstructor = node.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rootConstructor);
            } else {
                composer.useNode();
            }
            Composer rootUpdater = composer;
            RuntimeBridge.set(rootUpdater, rootPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(rootUpdater, rootLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(rootUpdater, rootKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(rootUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(rootUpdater, rootMaterialized, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Scroll state is remembered from position 0, so the position survives recomposition
            // but starts at the top when the screen first enters composition. Safe-area padding is
            // applied before verticalScroll, so the scrolled content stays inside the padded area.
            Modifier scrollModifier = LayoutBridge.verticalScroll(SafeAreaKt.safeAreaPadding(LayoutBridge.fillMaxSize(modifierCompanion)), ScrollKt.rememberScrollState(0, composer, 0, 1));
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy scrollPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int scrollKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap scrollLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier scrollMaterialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            Function0 scrollConstructor = node.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(scrollConstructor);
            } else {
                composer.useNode();
            }
            Composer scrollUpdater = composer;
            RuntimeBridge.set(scrollUpdater, scrollPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(scrollUpdater, scrollLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(scrollUpdater, scrollKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(scrollUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(scrollUpdater, scrollMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // onBack occupies bits 22–24 of $dirty. Shifting right by 21 and masking with 14 moves
            // it to bits 1–3 for header, so 8388608 (changed) becomes 4 and 4194304 (unchanged)
            // becomes 2.
            header(onBack, composer, ($dirty >> 21) & 14);
            // This column wraps everything below the header, so the padding given here applies to
            // the sections but not to the header.
            Modifier contentModifier = LayoutBridge.padding(modifierCompanion, 16f, 0f);
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int contentKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap contentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
            Function0 contentConstructor = node.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(contentConstructor);
            } else {
                composer.useNode();
            }
            Composer contentUpdater = composer;
            RuntimeBridge.set(contentUpdater, contentPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(contentUpdater, contentLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(contentUpdater, contentKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(contentUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(contentUpdater, contentMaterialized, node.getSetModifier());
            // Each section title is a fixed symbol prefix followed by the localized string.
            sectionHeader("\ud83e\udd41 " + StringResources_androidKt.stringResource(R.string.rhythm_sound_title, composer, 6), composer, 0);
            // The flags are rebuilt in soundPackPicker's argument order. pack stays at bits 1–3,
            // and accentColor moves from $changed1 bits 10–12 down to bits 4–6 (>> 6).
            // onPackSelected moves from $dirty bits 25–27 down to bits 7–9 (>> 18), and 0xc00
            // fills the fourth slot for the literal false.
            RhythmGameScreenKt.soundPackPicker(pack, accentColor, onPackSelected, false, composer, ($dirty & 14) | 0xc00 | (($dirty1 >> 6) & 0x70) | (($dirty >> 18) & 0x380), 0);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 10f), composer, 6);
            // The card body is remembered as a composable lambda under key -663934844, the same
            // key testCardContent traces with. Its block is refreshed on each pass, so the card
            // sees the current isTesting, volume and callbacks.
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(-663934844, true, (Function3) (cardScope, cardComposer, flags) -> testCardContent(isTesting, accentColor, onToggleTest, volume, onVolumeChange, (ColumnScope) cardScope, (Composer) cardComposer, (Integer) flags), composer, 54), composer, 48, 1);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 6f), composer, 6);
            // A 12 sp note in the theme highlight color sits under the test card.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.rhythm_sound_note, composer, 6), null, themeColors.getHighlight(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 20f), composer, 6);
            sectionHeader("\ud83c\udfaf " + StringResources_androidKt.stringResource(R.string.rhythm_calib_title, composer, 6), composer, 0);
            // The same pattern applies to the calibration card under key 676674285. It captures
            // the seven values that calibrationCardContent needs.
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(676674285, true, (Function3) (cardScope, cardComposer, flags) -> calibrationCardContent(isCalibrating, beatTimeSeconds, offsetMs, accentColor, onToggleCalibration, isBluetooth, onOffsetChange, (ColumnScope) cardScope, (Composer) cardComposer, (Integer) flags), composer, 54), composer, 48, 1);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 6f), composer, 6);
            TextBridge.text(StringResources_androidKt.stringResource(R.string.rhythm_calib_note, composer, 6), null, themeColors.getHighlight(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 262122);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 24f), composer, 6);
            // Three endNode calls close, in order, the content column, the scroll column and the
            // root box. Dropping or moving one would leave a node open.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures all fourteen arguments and both raw flag words, so a
            // rerun rebuilds the whole screen with the last inputs.
            endRestartGroup.updateScope((scopeComposer, flags) -> recomposeRhythmSoundSettingsScreen(pack, volume, offsetMs, isBluetooth, isTesting, isCalibrating, beatTimeSeconds, onBack, onPackSelected, onVolumeChange, onOffsetChange, onToggleTest, onToggleCalibration, accentColor, $changed, $changed1, (Composer) scopeComposer, (Integer) flags));
        }
    }

    /**
     * Card body: a row with a speaker icon, a 0–1 volume slider taking the remaining width and a
     * percent label, then a divider and a play/stop pill button. Skipping depends only on the
     * flags the card passes in: the body is skipped when $changed & 17 equals 16.
     */
    private static final Unit testCardContent(boolean isTesting, long accentColor, Function0<Unit> onToggleTest, float volume, Function1<? super Float, Unit> onVolumeChange, ColumnScope $this$SettingsCard, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$SettingsCard, "$this$SettingsCard");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-663934844, $changed, -1, "com.meldalor.harmonize.ui.settings.RhythmSoundSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RhythmSoundSettingsScreen.kt:103)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 16f, 8f);
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            // The row centers its children vertically and lays them out from the start edge.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, $composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull($composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer updater = $composer;
            RuntimeBridge.set(updater, rowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextBridge.text("🔈", null, 0L, null, TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 10f), $composer, 6);
            // The volume range is 0 to 1, so values passed to onVolumeChange stay within it.
            ClosedFloatingPointRange<Float> volumeRange = RangesKt.rangeTo(0.0f, 1.0f);
            SliderColors sliderColors = MaterialBridge.sliderColors(accentColor, accentColor, $composer, 0);
            // weight 1.0 gives the slider whatever width the icon, the spacers and the fixed-width
            // label leave.
            SliderKt.Slider(volume, onVolumeChange, LayoutBridge.weight(rowScope, modifierCompanion, 1.0f), false, volumeRange, 0, null, sliderColors, null, $composer, 0, 360);
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 12f), $composer, 6);
            // The percent is truncated, not rounded: 0.5 shows 50, 0.999 shows 99, and only 1.0
            // shows 100.
            String percentText = String.valueOf((int) (100 * volume));
            long secondary = ThemeColors.INSTANCE.getSecondary();
            long sp = TextUnitKt.getSp(15);
            // The fixed width of 40 keeps the slider's share constant as the label changes between
            // one and three digits.
            TextBridge.text(percentText, LayoutBridge.width(modifierCompanion, 40f), secondary, null, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 25008, 0, 262120);
            // Closes the row node before the divider, so the divider and the button are children
            // of the card column, not of the row.
            $composer.endNode();
            SettingsCardKt.SettingsDivider(null, $composer, 0, 1);
            String testLabel;
            // Each branch sits in its own replace group with a distinct key. When isTesting flips,
            // the composer swaps the group's contents instead of matching one branch's slots
            // against the other's.
            if (isTesting) {
                $composer.startReplaceGroup(-957657572);
                testLabel = "■ " + StringResources_androidKt.stringResource(R.string.rhythm_sound_stop, $composer, 6);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-957586117);
                testLabel = "▶︎ " + StringResources_androidKt.stringResource(R.string.rhythm_sound_test, $composer, 6);
                $composer.endReplaceGroup();
            }
            // Flags 0 make pillButton compare all three of its arguments itself.
            pillButton(testLabel, accentColor, onToggleTest, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Card body: an output route row, the calibration dot, an offset row with a 0–400 slider and a
     * ms label, then a start/stop pill button, with dividers between them. isCalibrating drives
     * both the dot and the button label.
     */
    private static final Unit calibrationCardContent(boolean isCalibrating, float beatTimeSeconds, int offsetMs, long accentColor, Function0<Unit> onToggleCalibration, boolean isBluetooth, final Function1<? super Integer, Unit> onOffsetChange, ColumnScope $this$SettingsCard, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$SettingsCard, "$this$SettingsCard");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(676674285, $changed, -1, "com.meldalor.harmonize.ui.settings.RhythmSoundSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RhythmSoundSettingsScreen.kt:151)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The route row centers its items vertically; the route text takes the spare width, so
            // the route label sits at the end.
            Modifier routeRowModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 16f, 12f);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical routeRowAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy routeRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), routeRowAlignment, $composer, 48);
            int routeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap routeLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier routeMaterialized = ComposedModifierKt.materializeModifier($composer, routeRowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 routeConstructor = node.getConstructor();
            if (!Objects.nonNull($composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(routeConstructor);
            } else {
                $composer.useNode();
            }
            Composer routeUpdater = $composer;
            RuntimeBridge.set(routeUpdater, routeRowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(routeUpdater, routeLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(routeUpdater, routeKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(routeUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(routeUpdater, routeMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TextBridge.text("🎧", null, 0L, null, TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 10f), $composer, 6);
            String routeText = StringResources_androidKt.stringResource(R.string.rhythm_calib_route, $composer, 6);
            ThemeColors themeColors = ThemeColors.INSTANCE;
            long secondary = themeColors.getSecondary();
            long sp = TextUnitKt.getSp(15);
            TextBridge.text(routeText, LayoutBridge.weight(rowScope, modifierCompanion, 1.0f), secondary, null, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24960, 0, 262120);
            // Shows the Bluetooth string when isBluetooth is set, else the built-in one. Flags 0
            // go to stringResource because the resource id varies here.
            int routeLabelRes = isBluetooth ? R.string.rhythm_calib_route_bluetooth : R.string.rhythm_calib_route_builtin;
            TextBridge.text(StringResources_androidKt.stringResource(routeLabelRes, $composer, 0), null, themeColors.getHighlight(), null, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24960, 0, 262122);
            $composer.endNode();
            SettingsCardKt.SettingsDivider(null, $composer, 0, 1);
            // Because isCalibrating is passed as isPlaying, the dot can light only while
            // calibration runs.
            calibrationDot(isCalibrating, beatTimeSeconds, offsetMs, accentColor, $composer, 0);
            SettingsCardKt.SettingsDivider(null, $composer, 0, 1);
            Modifier offsetRowModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 16f, 8f);
            Alignment.Vertical offsetRowAlignment = alignment.getCenterVertically();
            MeasurePolicy offsetRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), offsetRowAlignment, $composer, 48);
            int offsetKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap offsetLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier offsetMaterialized = ComposedModifierKt.materializeModifier($composer, offsetRowModifier);
            Function0 offsetConstructor = node.getConstructor();
            if (!Objects.nonNull($composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(offsetConstructor);
            } else {
                $composer.useNode();
            }
            Composer offsetUpdater = $composer;
            RuntimeBridge.set(offsetUpdater, offsetRowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(offsetUpdater, offsetLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(offsetUpdater, offsetKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(offsetUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(offsetUpdater, offsetMaterialized, node.getSetModifier());
            TextBridge.text("🎯", null, 0L, null, TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 10f), $composer, 6);
            // The slider works in floats, so offsetMs is widened here and narrowed again by
            // notifyIntValue on the way out.
            float offsetValue = offsetMs;
            // Offsets range from 0 to 400 ms. At the top value, calibrationDot lights for beat
            // times from 0.40 to 0.52 s.
            ClosedFloatingPointRange<Float> offsetRange = RangesKt.rangeTo(0.0f, 400.0f);
            SliderColors sliderColors = MaterialBridge.sliderColors(accentColor, accentColor, $composer, 0);
            Modifier sliderModifier = LayoutBridge.weight(rowScope, modifierCompanion, 1.0f);
            // The slider reports floats; the listener is remembered so it only changes with onOffsetChange.
            boolean listenerChanged = $composer.changed(onOffsetChange);
            // On first composition rememberedValue returns the Empty marker, which forces the
            // listener to be created and stored.
            Object listener = $composer.rememberedValue();
            if (listenerChanged || listener == Composer.Companion.getEmpty()) {
                listener = (Function1) value -> notifyIntValue(onOffsetChange, (Float) value);
                $composer.updateRememberedValue(listener);
            }
            SliderKt.Slider(offsetValue, (Function1) listener, sliderModifier, false, offsetRange, 0, null, sliderColors, null, $composer, 0, 360);
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 12f), $composer, 6);
            // The label shows the integer offset, e.g. 150 reads "150 ms"; its fixed width of 56
            // keeps the slider's share constant.
            String offsetText = offsetMs + " ms";
            long offsetColor = themeColors.getSecondary();
            long offsetSize = TextUnitKt.getSp(14);
            TextBridge.text(offsetText, LayoutBridge.width(modifierCompanion, 56f), offsetColor, null, offsetSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 25008, 0, 262120);
            // Closes the offset row before the divider and the button, which belong to the card
            // column.
            $composer.endNode();
            SettingsCardKt.SettingsDivider(null, $composer, 0, 1);
            String toggleLabel;
            // Distinct replace-group keys per branch, as in the test card, so toggling calibration
            // swaps the label group cleanly.
            if (isCalibrating) {
                $composer.startReplaceGroup(-1771077325);
                toggleLabel = "■ " + StringResources_androidKt.stringResource(R.string.rhythm_calib_stop, $composer, 6);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1771005839);
                toggleLabel = "▶︎ " + StringResources_androidKt.stringResource(R.string.rhythm_calib_start, $composer, 6);
                $composer.endReplaceGroup();
            }
            pillButton(toggleLabel, accentColor, onToggleCalibration, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Converts the slider's float to an int by truncating toward zero before calling
     * onOffsetChange, so dragging to 123.9 reports 123. Within the 0–400 range the cast cannot
     * overflow.
     */
    private static final Unit notifyIntValue(Function1<? super Integer, Unit> function1, float it) {
        function1.invoke((int) it);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the screen. It forces bit 0 in the first flag word only; the second
     * word is only passed through updateChangedFlags.
     */
    private static final Unit recomposeRhythmSoundSettingsScreen(RhythmSound rhythmSound, float f, int i, boolean z, boolean z2, boolean z3, float f2, Function0<Unit> function0, Function1<? super RhythmSound, Unit> function1, Function1<? super Float, Unit> function12, Function1<? super Integer, Unit> function13, Function0<Unit> function02, Function0<Unit> function03, long j, int $changed, int i2, Composer composer, int i3) {
        rhythmSoundSettingsScreen(rhythmSound, f, i, z, z2, z3, f2, function0, function1, function12, function13, function02, function03, j, composer, RecomposeScopeImplKt.updateChangedFlags(1 | $changed), RecomposeScopeImplKt.updateChangedFlags(i2));
        return Unit.INSTANCE;
    }

    /**
     * Shows one line of 13 sp text in the theme highlight color across the full width, with
     * padding 4, 8, 0, 6 as passed to LayoutBridge.padding. text is its only tracked argument.
     */
    private static final void sectionHeader(final String text, Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-118419121);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.changed(text) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // Mask 3 against 2 skips the body when text is unchanged and no force bit is set.
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-118419121, $dirty, -1, "com.meldalor.harmonize.ui.settings.SectionHeader (RhythmSoundSettingsScreen.kt:288)");
            }
            long highlight = ThemeColors.INSTANCE.getHighlight();
            long sp = TextUnitKt.getSp(13);
            // ($dirty & 14) forwards text's slot as the first-argument flags of TextBridge.text;
            // the remaining bits are fixed.
            TextBridge.text(text, LayoutBridge.padding(LayoutBridge.fillMaxWidth(Modifier.Companion), 4f, 8f, 0f, 6f), highlight, null, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, ($dirty & 14) | 0x61b0, 0, 262120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, flags) -> recomposeSectionHeader(text, $changed, (Composer) scopeComposer, (Integer) flags));
        }
    }

    /**
     * Restart entry point for sectionHeader; bit 0 forces the rerun with the same text.
     */
    private static final Unit recomposeSectionHeader(String text, int $changed, Composer composer, int i) {
        sectionHeader(text, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
