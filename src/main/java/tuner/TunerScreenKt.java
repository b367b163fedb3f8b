/*
 * Builds the tuner screen in Compose: a full-screen box holds a column with a top bar, a reading
 * area and a row of drone controls, plus dialogs for choosing the reference pitch, the drone note
 * and the drone octave. TunerScreen is the public entry point. It passes the TunerController to
 * ReadingColumn and DroneRow, and the other composables receive only plain values and callbacks.
 * Dialog visibility is kept in remembered boolean MutableState objects, which the show, hide and
 * select helpers flip, so a selection writes to the controller and then closes its dialog. Each
 * restartable composable starts a restart group, works out dirty bits, runs or skips its body, and
 * registers a lambda that re-enters through its WithArgs helper with bit 0 set. Every layout node
 * is opened with startReusableNode and needs exactly one matching endNode, closed in reverse order
 * of opening.
 */
package tuner;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.compose.DrawBridge;

import app.compose.ColorBridge;

import app.compose.AnimationBridge;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import com.meldalor.harmonize.R;

import app.ui.components.RoundIconButtonKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import harmonize.ui.theme.SafeAreaKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.rhythm2.ChordSpeller;
import app.rhythm2.GameSettings;
import app.rhythm2.NoteNames;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.Size;

import tuner2.DronePitch;
import tuner2.TunerInputSource;
import tuner2.TunerReading;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Serves only as a container of static composables, helpers and color constants; every member
 * shown is static, and the single public member is TunerScreen.
 */
public abstract class TunerScreenKt {
    /**
     * Packed color values shared across the screen. ColorGreen paints the root background.
     * ColorAccent is used for default buttons, check marks, the settings and Hz pills, and an
     * external-input label. ColorInTune colors the note, the cents text and the needle when the
     * reading is within 3 cents. ColorRed colors the note and the stop button while the drone
     * plays.
     */
    private static final long ColorGreen = ColorKt.Color(4278851624L);
    private static final long ColorAccent = ColorKt.Color(4282941625L);
    private static final long ColorInTune = ColorKt.Color(4284532856L);
    private static final long ColorRed = ColorKt.Color(4294953070L);
    /**
     * ColorCard is used only as the stop button's text color; the two picker dialogs write the
     * same literal value again for their backgrounds instead of referring to this field.
     */
    private static final long ColorCard = ColorKt.Color(4279248444L);

    /**
     * Renders the body of the reference-pitch dialog: a rounded column with a bold label, then one
     * clickable row for each frequency from 440 to 446 Hz, with a check mark on the row equal to
     * selectedHz. AHzPickerDialog hands it to Dialog as a remembered composable lambda, so the
     * composer and the flags come from that lambda. The body runs unless the two low bits of
     * changed read exactly 2 and shouldExecute allows a skip; a skip calls skipToGroupEnd and
     * keeps the earlier output.
     */
    private static final Unit HzPickerContent(Function1 onSelect, int selectedHz, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1932461545, changed, -1,
                        "com.meldalor.harmonize.ui.tool.AHzPickerDialog.<anonymous> (TunerScreen.kt:430)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The background is chained onto the ClipKt.clip result with a 16 rounded shape, so
            // the fill follows the rounded outline of the dialog card.
            Modifier background = LayoutBridge.background(ClipKt.clip(modifierCompanion, LayoutBridge.roundedCornerShape(16f)), ColorKt.Color(4279248444L));
            // The value 12 is reused three times: as the column's second padding value, as the
            // spacing inside each option row and as each row's second padding value. Changing it
            // changes all three together.
            float rowPadding = 12;
            Modifier columnModifier = LayoutBridge.padding(background, 0.0F, rowPadding);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The steps from here through the Updater calls emit one layout node. First the
            // composite key hash, the current composition locals and the materialized modifier are
            // captured. Then a node is created if the composer is inserting, or the existing one
            // is reused otherwise. Finally the measure policy, locals, key hash and modifier are
            // written to the node. The matching endNode for this column comes after the option
            // loop.
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // Without an applier the composer cannot attach nodes, so invalidApplier is called
            // before startReusableNode opens anything.
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            RuntimeBridge.set(updater, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_pitch_a_label, composer, 6);
            long labelColor = ColorBridge.copy(ColorBridge.white(), 0.7F);
            long labelSize = TextUnitKt.getSp(13);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            float horizontalPadding = 20;
            TextBridge.text(label, LayoutBridge.padding(modifierCompanion, horizontalPadding, 6f), labelColor, null, labelSize,
                    null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0,
                    262056);
            // All option rows sit inside one replace group, so the per-row remembered click
            // lambdas occupy a stable run of slots under a single key.
            composer.startReplaceGroup(-1218717032);
            // The upper bound is exclusive, which gives seven options, 440 through 446. A
            // selectedHz outside that range, such as 432, puts a check mark on no row.
            for (int hz = 440; hz < 447; hz++) {
                Modifier.Companion optionCompanion = Modifier.Companion;
                Modifier fillWidth = LayoutBridge.fillMaxWidth(optionCompanion);
                // The click lambda is rebuilt only when onSelect or this row's hz differs from
                // what the composer last saw in this slot. Otherwise the remembered instance is
                // reused, which gives clickable an unchanged callback across recompositions. hz is
                // copied into hzValue because the loop variable itself cannot be captured by the
                // lambda.
                boolean invalid = composer.changed(onSelect) | composer.changed(hz);
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    int hzValue = hz;
                    onClick = (Function0) () -> selectHz(onSelect, hzValue);
                    composer.updateRememberedValue(onClick);
                }
                // Padding is chained after clickable, so the padded area around the label also
                // responds to taps.
                Modifier rowModifier = LayoutBridge.padding(LayoutBridge.clickable(fillWidth, (Function0) onClick),
                        horizontalPadding, rowPadding);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                // The row centers its children vertically and spaces them 12 apart, using the same
                // value as the padding.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutBridge.spacedBy(rowPadding), centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowModifier);
                androidx.compose.ui.node.ComposeUiNode.Companion rowNode = androidx.compose.ui.node.ComposeUiNode.Companion;
                Function0 rowConstructor = rowNode.getConstructor();
                if (!Objects.nonNull(composer.getApplier())) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = composer;
                RuntimeBridge.set(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                RuntimeBridge.set(rowUpdater, rowLocalMap, rowNode.getSetResolvedCompositionLocals());
                RuntimeBridge.set(rowUpdater, rowKeyHash, rowNode.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(rowUpdater, rowNode.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(rowUpdater, rowMaterialized, rowNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                String optionLabel = hz + " Hz";
                long optionColor = ColorBridge.white();
                long optionSize = TextUnitKt.getSp(16);
                // The label gets weight 1 inside the row, so it takes the remaining width and
                // pushes the check mark to the row's end.
                TextBridge.text(optionLabel, LayoutBridge.weight(rowScope, optionCompanion, 1.0F), optionColor, null,
                        optionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960,
                        0, 262120);
                // Both branches open a replace group with different keys, one empty. When a row
                // switches between selected and unselected, its group is replaced as a unit
                // instead of shifting later slots.
                if (hz == selectedHz) {
                    composer.startReplaceGroup(-860519855);
                    TextBridge.text("\u2713", null, ColorAccent, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 1597830, 0, 262058);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-860423755);
                    composer.endReplaceGroup();
                }
                // This closes the option row opened in this iteration. The column started before
                // the loop is closed only after the replace group ends, so starts and ends stay
                // paired.
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the clicked frequency as is. Closing the dialog is up to onSelect; in this screen
     * that is selectReferenceHz.
     */
    private static final Unit selectHz(Function1 onSelect, int hz) {
        onSelect.invoke(hz);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry that AHzPickerDialog registers with its scope. It calls the dialog again with
     * the same arguments and sets bit 0 of changed, the bit shouldExecute receives as its second
     * argument, so the restarted call does not skip. The force argument is not read.
     */
    private static final Unit HzPickerDialogWithArgs(int selectedHz, Function1 onSelect, Function0 onDismiss,
            int changed, Composer composer, int force) {
        AHzPickerDialog(selectedHz, onSelect, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the horizontal cents meter: a track, tick marks, a fixed center marker and, while a
     * value is present, a needle whose position and opacity animate. A null cents means there is
     * no reading. inTune selects the needle color. Bit 4 of defaults marks modifier as omitted,
     * and Modifier.Companion is then used inside the body.
     */
    private static final void CentMeter(Double cents, boolean inTune, Modifier modifier, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(1818247610);
        // Each parameter has a three-bit slot in changed: cents uses bits 1 and 2, inTune bits 4
        // and 5, and modifier bits 7 and 8. When the caller left a slot at zero, the composer's
        // comparison fills it with 2, 16 or 128 for unchanged, or with 4, 32 or 256 for changed.
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(cents) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changed(inTune) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier meterModifier;
        // An omitted modifier sets 0x180 directly and is never compared. The actual default is
        // substituted only when the body executes.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            meterModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            meterModifier = modifier;
            dirty |= restartGroup.changed(modifier) ? 256 : 128;
        } else {
            meterModifier = modifier;
        }
        // The mask 0x93 keeps bit 0 and the low bit of each slot. The body may skip only when the
        // result is 146, which is 2 + 16 + 128: every argument unchanged and bit 0 clear. For
        // example, a new cents value gives 4 + 16 + 128 = 148, which masks to 144, so the meter
        // recomposes.
        if (restartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                meterModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1818247610, dirty, -1, "com.meldalor.harmonize.ui.tool.CentMeter (TunerScreen.kt:320)");
            }
            // The last non-null cents value is kept in remembered state. When the reading
            // disappears and cents arrives as null, the needle stays where it was while its
            // opacity fades, instead of jumping back to the center.
            Object remembered = restartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (remembered == composerCompanion.getEmpty()) {
                remembered = RuntimeBridge.mutableStateOf(0.0F);
                restartGroup.updateRememberedValue(remembered);
            }
            MutableState centsState = (MutableState) remembered;
            if (cents != null) {
                setCents(centsState, (float) cents.doubleValue());
            }
            // The target is the stored value clamped to the range -50 to 50 and then divided by
            // 50, so it lies between -1 and 1. For example, 12.5 cents gives 0.25, and both 80 and
            // 50 give 1.0. The position moves there over an 80 ms linear tween.
            State position = AnimateAsStateKt.animateFloatAsState(RangesKt.coerceIn(getCents(centsState), -50.0F, 50.0F) / 50.0F,
                    AnimationBridge.tween(80, EasingKt.getLinearEasing()), 0.0F, "tunerCents", null, restartGroup, 3072, 20);
            // The opacity target is 1 when a value arrived on this pass and 0 otherwise, animated
            // over a 150 ms tween.
            float targetAlpha = cents != null ? 1.0F : 0.0F;
            TweenSpec alphaSpec = AnimationBridge.tween(150);
            State alpha = AnimateAsStateKt.animateFloatAsState(targetAlpha, alphaSpec, 0.0F, "tunerIndicatorAlpha", null, restartGroup, 3120, 20);
            long needleColor;
            if (inTune) {
                needleColor = ColorInTune;
            } else {
                needleColor = ColorBridge.white();
            }
            // The draw lambda is rebuilt when either State object or the needle color changes, and
            // the color changes whenever inTune flips. The lambda reads the State values only
            // while drawing, so each animation frame reaches the canvas without a new lambda.
            boolean invalid = restartGroup.changed(alpha) | restartGroup.changed(position) | restartGroup.changed(needleColor);
            Object draw = restartGroup.rememberedValue();
            if (invalid || draw == composerCompanion.getEmpty()) {
                long color = needleColor;
                draw = (Function1) drawScope -> drawCentMeter(color, alpha, position, (androidx.compose.ui.graphics.drawscope.DrawScope) drawScope);
                restartGroup.updateRememberedValue(draw);
            }
            // Shifting dirty right by 6 moves modifier's slot from bits 7 and 8 down to bits 1 and
            // 2, the first-parameter slot that Canvas reads; masking with 0xe keeps only that
            // slot.
            CanvasKt.Canvas(meterModifier, (Function1) draw, restartGroup, dirty >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        // A scope comes back only when this group can be restarted. The stored lambda calls
        // CentMeterWithArgs with the same changed and defaults, so the default-modifier rule is
        // applied again on restart.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = meterModifier;
            scope.updateScope((next, force) -> CentMeterWithArgs(cents, inTune, finalModifier, changed, defaults, (Composer) next,
                    (Integer) force));
        }
    }

    /**
     * Unboxes the stored cents. Within this class, the state is created from 0.0F and written only
     * by setCents, so its value is a Float.
     */
    private static final float getCents(MutableState state) {
        return ((Number) state.getValue()).floatValue();
    }

    private static final void setCents(MutableState state, float value) {
        state.setValue(value);
    }

    /**
     * Reads the animated needle fraction. The 80 ms linear tween moves between clamped targets, so
     * the value stays within -1 to 1.
     */
    private static final float getNeedlePosition(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Reads the animated needle opacity, between 0 and 1. drawCentMeter tests it to decide whether
     * a needle is drawn at all.
     */
    private static final float getIndicatorAlpha(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Paints the meter into the canvas's draw scope. For a canvas of 1000 by 72 pixels, centerX is
     * 500 and centerY is 36. The track spans the full width and is 8 dp tall, centered on centerY.
     * Its corner radius of 4 dp is half its height, so both ends are fully rounded.
     */
    private static final Unit drawCentMeter(long color, State alpha, State position, androidx.compose.ui.graphics.drawscope.DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // Offsets and sizes are packed as two raw float bit patterns in one long.
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float centerY = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL)) / 2.0F;
        float centerX = width / 2.0F;
        float trackHeight = DrawBridge.toPx(drawScope,8f);
        long trackColor = ColorBridge.copy(ColorBridge.white(), 0.1F);
        // An offset packs x into the high 32 bits and y into the low 32 bits. The mask on the low
        // half matters: a negative float gives a negative int, and without the mask its sign
        // extension would overwrite the x bits.
        long trackTopLeft = ((long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(centerY - trackHeight / 2.0F) & 0xffffffffL);
        long trackSize = ((long) Float.floatToRawIntBits(width) << 32
                | Float.floatToRawIntBits(trackHeight) & 0xffffffffL);
        float cornerRadius = DrawBridge.toPx(drawScope,4f);
        DrawBridge.drawRoundRect(drawScope, trackColor, trackTopLeft, trackSize,
                ((long) Float.floatToRawIntBits(cornerRadius) << 32
                | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL));
        float tickHeight = DrawBridge.toPx(drawScope,20f);
        float oneDp = 1;
        float tickWidth = DrawBridge.toPx(drawScope,oneDp);
        // halfRange leaves 12 dp clear at each end, so the ±50 cent extremes fall inside the
        // track. At a density of 2, halfRange is 500 - 24 = 476 pixels.
        float halfRange = centerX - DrawBridge.toPx(drawScope,12f);
        // Ticks sit every 10 cents from -40 to 40. Zero is skipped because the center marker
        // covers that spot. The loop bound of 8 must equal the array length. With the numbers
        // above, the -40 tick lands at 500 + (-0.8 × 476) = 119.2 pixels.
        int[] ticks = {-40, -30, -20, -10, 10, 20, 30, 40};
        for (int index = 0; index < 8; index++) {
            float tickX = centerX + ticks[index] / 50.0F * halfRange;
            DrawBridge.drawRect(drawScope, ColorBridge.copy(ColorBridge.white(), 0.25F),
                    ((long) Float.floatToRawIntBits(tickX - tickWidth / 2.0F) << 32
                    | Float.floatToRawIntBits(centerY - tickHeight / 2.0F) & 0xffffffffL),
                    ((long) Float.floatToRawIntBits(tickWidth) << 32
                    | Float.floatToRawIntBits(tickHeight) & 0xffffffffL));
        }
        Color.Companion colors = Color.Companion;
        long markerColor = ColorBridge.copy(ColorBridge.white(), 0.8F);
        // The marker starts 1 dp left of center and is 2 dp wide, so it is centered horizontally.
        // It starts 22 dp above centerY and is 44 dp tall, so it is also centered vertically and
        // extends past the 20 dp ticks.
        float markerX = centerX - DrawBridge.toPx(drawScope,oneDp);
        float markerY = centerY - DrawBridge.toPx(drawScope,22f);
        long markerXBits = Float.floatToRawIntBits(markerX);
        // Same packing as the track offsets, with the operands written the other way around: the x
        // bits are shifted high and the y bits are masked low.
        long markerTopLeft = (Float.floatToRawIntBits(markerY) & 0xffffffffL | markerXBits << 32);
        float twoDp = 2;
        float markerWidth = DrawBridge.toPx(drawScope,twoDp);
        float markerHeight = DrawBridge.toPx(drawScope,44f);
        long markerWidthBits = Float.floatToRawIntBits(markerWidth);
        DrawBridge.drawRect(drawScope, markerColor, markerTopLeft,
                (Float.floatToRawIntBits(markerHeight) & 0xffffffffL | markerWidthBits << 32));
        // No needle is drawn once the fade reaches zero. That includes the time before the first
        // reading, since the opacity starts at 0.
        if (getIndicatorAlpha(alpha) > 0.0F) {
            // The needle uses the same scale as the ticks. A fraction of 0.25 with halfRange 476
            // gives 619, which falls between the +10 tick at 595.2 and the +20 tick at 690.4.
            float needleX = centerX + getNeedlePosition(position) * halfRange;
            float needleRadius = DrawBridge.toPx(drawScope,11f);
            // A black circle at 35% of the current opacity, drawn 2 dp lower, comes first as a
            // shadow. The needle in the chosen color follows at the current opacity, so both fade
            // together.
            long glowColor = ColorBridge.copy(ColorBridge.black(), getIndicatorAlpha(alpha) * 0.35F);
            float glowY = centerY + DrawBridge.toPx(drawScope,twoDp);
            DrawBridge.drawCircle(drawScope, glowColor, needleRadius,
                    ((long) Float.floatToRawIntBits(needleX) << 32
                    | Float.floatToRawIntBits(glowY) & 0xffffffffL));
            DrawBridge.drawCircle(drawScope, ColorBridge.copy(color, getIndicatorAlpha(alpha)), needleRadius,
                    ((long) Float.floatToRawIntBits(needleX) << 32
                    | Float.floatToRawIntBits(centerY) & 0xffffffffL));
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CentMeter. It replays the same arguments, including defaults, and sets bit
     * 0 of changed so the restarted call executes. The force argument is not read.
     */
    private static final Unit CentMeterWithArgs(Double cents, boolean inTune, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        CentMeter(cents, inTune, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws a pill-shaped text button that calls onClick. Bits 4 and 8 of defaults mark background
     * and textColor as omitted; those are then replaced by ColorAccent and white. DroneRow passes
     * 12 with 0L placeholders for the note and octave buttons, and 0 with explicit colors for the
     * play button.
     */
    private static final void DroneButton(String text, Function0 onClick, long background, long textColor,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(508935556);
        // Slot layout: text uses bits 1 and 2, onClick bits 4 and 5, background bits 7 and 8, and
        // textColor bits 10 and 11. onClick is compared by identity through changedInstance; text
        // and the colors are compared by value.
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int backgroundDefault = defaults & 4;
        if (backgroundDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changed(background) ? 256 : 128;
        }
        int textColorDefault = defaults & 8;
        if (textColorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartGroup.changed(textColor) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 and the low bit of each of the four slots. 1170 is 2 + 16 +
        // 128 + 1024, meaning all four arguments are unchanged and nothing is forced.
        if (restartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are resolved only when the body runs. On a skip, background and textColor
            // keep the placeholder values passed in, and the restart lambda resolves them again
            // through defaults.
            background = backgroundDefault != 0 ? ColorAccent : background;
            textColor = textColorDefault != 0 ? ColorBridge.white() : textColor;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(508935556, dirty, -1, "com.meldalor.harmonize.ui.tool.DroneButton (TunerScreen.kt:553)");
            }
            long fontSize = TextUnitKt.getSp(15);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            int centerAlign = TextBridge.center();
            // The modifier chain clips to a 22 rounded shape, fills it, makes it clickable and
            // then pads it with 16 and 12, so the padding is part of the tap target. The flag
            // expression keeps text's slot and shifts textColor's slot from bits 10 and 11 down
            // into bits 7 and 8 for the text call.
            TextBridge.text(text,
                    LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(Modifier.Companion, LayoutBridge.roundedCornerShape(22f)), background), onClick), 16f, 12f), textColor, null, fontSize, null,
                    fontWeight, null, 0L, null, TextBridge.textAlign(centerAlign), 0L, 0,
                    false, 0, 0, null, null, restartGroup, dirty & 0xe | 0x186000 | dirty >> 3 & 0x380, 0, 261032);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        long finalTextColor = textColor;
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            long finalBackground = background;
            scope.updateScope((next, force) -> DroneButtonWithArgs(text, onClick, finalBackground, finalTextColor, changed,
                    defaults, (Composer) next, (Integer) force));
        }
    }

    private static final Unit DroneButtonWithArgs(String text, Function0 onClick, long background, long textColor,
            int changed, int defaults, Composer composer, int force) {
        DroneButton(text, onClick, background, textColor, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Shows a Dialog that lists items as strings, with a check mark on selectedIndex. A tap passes
     * the entry's index to onSelect, and dismissing the dialog from outside calls onDismiss.
     * DroneRow uses it for both the note picker and the octave picker.
     */
    private static final void DronePickerDialog(String title, List items, int selectedIndex, Function1 onSelect,
            Function0 onDismiss, Composer composer, int changed) {
        Composer restartGroup = composer.startRestartGroup(-985692178);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(items) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changed(selectedIndex) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartGroup.changedInstance(onSelect) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartGroup.changedInstance(onDismiss) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, meaning all five arguments are unchanged. The mask
        // 0x2493 isolates those low slot bits together with bit 0.
        if (restartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-985692178, dirty, -1, "com.meldalor.harmonize.ui.tool.DronePickerDialog (TunerScreen.kt:576)");
            }
            // The content is a remembered composable lambda under the same key that
            // DronePickerContent traces with, so it keeps its identity across recompositions.
            // Title, items, onSelect and selectedIndex reach the content through capture. Shifting
            // dirty right by 12 moves onDismiss's slot from bits 13 and 14 into the first slot for
            // Dialog.
            androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismiss, null, (Function2)
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1655102327, true,
                    (Function2) (next, force) -> DronePickerContent(title, items, onSelect, selectedIndex,
                    (Composer) next, (Integer) force), restartGroup,
                    54), restartGroup, dirty >> 12 & 0xe | 0x180, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> DronePickerDialogWithArgs(title, items, selectedIndex, onSelect, onDismiss,
                    changed, (Composer) next, (Integer) force));
        }
    }

    /**
     * Builds the picker body: an outer rounded column with the title, and inside it a second
     * column with a height cap of 360 that scrolls vertically and holds one row per item. Each
     * item is cast to String, so items must contain only strings. The two endNode calls at the end
     * close the list column and then the outer column, in that order.
     */
    private static final Unit DronePickerContent(String title, List items, Function1 onSelect, int selectedIndex,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1655102327, changed, -1,
                        "com.meldalor.harmonize.ui.tool.DronePickerDialog.<anonymous> (TunerScreen.kt:578)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier background = LayoutBridge.background(ClipKt.clip(modifierCompanion, LayoutBridge.roundedCornerShape(16f)), ColorKt.Color(4279248444L));
            float rowPadding = 12;
            Modifier columnModifier = LayoutBridge.padding(background, 0.0F, rowPadding);
            Arrangement arrangements = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangements.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignments.getStart(), composer, 0);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            RuntimeBridge.set(updater, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            long titleColor = ColorBridge.copy(ColorBridge.white(), 0.7F);
            long titleSize = TextUnitKt.getSp(13);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            float horizontalPadding = 20;
            TextBridge.text(title, LayoutBridge.padding(modifierCompanion, horizontalPadding, 6f), titleColor, null,
                    titleSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 1597872, 0, 262056);
            // The height cap combined with verticalScroll lets lists taller than 360 scroll inside
            // the dialog instead of making it grow. The scroll state is remembered, so the scroll
            // position survives recomposition.
            Modifier scrollModifier = LayoutBridge.verticalScroll(LayoutBridge.heightInMax(modifierCompanion, 360f),
                    ScrollKt.rememberScrollState(0, composer, 0, 1));
            MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(arrangements.getTop(), alignments.getStart(), composer, 0);
            int listKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap listLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier listMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, scrollModifier);
            Function0 listConstructor = node.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(listConstructor);
            } else {
                composer.useNode();
            }
            Composer listUpdater = composer;
            RuntimeBridge.set(listUpdater, listPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(listUpdater, listLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(listUpdater, listKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(listUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(listUpdater, listMaterialized, node.getSetModifier());
            composer.startReplaceGroup(-2064749214);
            int index = 0;
            // index is counted by hand alongside the iterator. It could only become negative by
            // overflowing past Integer.MAX_VALUE entries, and throwIndexOverflow reports that
            // case.
            for (Object item : items) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                String itemLabel = (String) item;
                Modifier.Companion optionCompanion = Modifier.Companion;
                Modifier fillWidth = LayoutBridge.fillMaxWidth(optionCompanion);
                // As in the Hz picker, each row's click lambda is rebuilt only when onSelect or
                // that row's index changes. The index is copied so the lambda captures this row's
                // value.
                boolean invalid = composer.changed(onSelect) | composer.changed(index);
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    int itemIndex = index;
                    onClick = (Function0) () -> selectDroneItem(onSelect, itemIndex);
                    composer.updateRememberedValue(onClick);
                }
                Modifier rowModifier = LayoutBridge.padding(LayoutBridge.clickable(fillWidth, (Function0) onClick),
                        horizontalPadding, rowPadding);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutBridge.spacedBy(rowPadding), centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowModifier);
                androidx.compose.ui.node.ComposeUiNode.Companion rowNode = androidx.compose.ui.node.ComposeUiNode.Companion;
                Function0 rowConstructor = rowNode.getConstructor();
                if (!Objects.nonNull(composer.getApplier())) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = composer;
                RuntimeBridge.set(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                RuntimeBridge.set(rowUpdater, rowLocalMap, rowNode.getSetResolvedCompositionLocals());
                RuntimeBridge.set(rowUpdater, rowKeyHash, rowNode.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(rowUpdater, rowNode.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(rowUpdater, rowMaterialized, rowNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                long itemColor = ColorBridge.white();
                long itemSize = TextUnitKt.getSp(16);
                TextBridge.text(itemLabel, LayoutBridge.weight(rowScope, optionCompanion, 1.0F), itemColor, null, itemSize,
                        null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 24960, 0, 262120);
                // A selectedIndex of -1, which the octave picker produces for an octave outside 1
                // to 6, matches no row and shows no check mark.
                if (index == selectedIndex) {
                    composer.startReplaceGroup(-832906319);
                    TextBridge.text("\u2713", null, ColorAccent, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 1597830, 0, 262058);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-832767935);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                // The counter advances only after the row is closed, so each row's lambda, label
                // and check test all use the same index.
                index = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the clicked index through unchanged. Each caller decides how to turn the index into a
     * value and when to close its dialog.
     */
    private static final Unit selectDroneItem(Function1 onSelect, int index) {
        onSelect.invoke(index);
        return Unit.INSTANCE;
    }

    private static final Unit DronePickerDialogWithArgs(String title, List items, int selectedIndex,
            Function1 onSelect, Function0 onDismiss, int changed, Composer composer, int force) {
        DronePickerDialog(title, items, selectedIndex, onSelect, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the drone controls in a row spaced 8 apart: the translated drone note, the displayed
     * octave, and a play/stop toggle. The two picker dialogs are emitted after the row. The note
     * system is read once from GameSettings using the current Context and then remembered. A
     * change to that setting is therefore not picked up while this group stays in the composition.
     */
    private static final void DroneRow(TunerController vm, Composer composer, int changed) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(-333820391);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changedInstance(vm) ? 4 : 2) | changed;
        }
        if (restartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-333820391, dirty, -1, "com.meldalor.harmonize.ui.tool.DroneRow (TunerScreen.kt:474)");
            }
            Context context = (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object remembered = restartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (remembered == composerCompanion.getEmpty()) {
                remembered = GameSettings.INSTANCE.getNoteSystem(context);
                restartGroup.updateRememberedValue(remembered);
            }
            NoteNames.NoteSystem noteSystem = (NoteNames.NoteSystem) remembered;
            // Separate remembered booleans control the note dialog and the octave dialog. Both
            // start false and are reset only by their own hide or select helpers.
            Object rememberedNotePicker = restartGroup.rememberedValue();
            if (rememberedNotePicker == composerCompanion.getEmpty()) {
                rememberedNotePicker = RuntimeBridge.mutableStateOf(Boolean.FALSE);
                restartGroup.updateRememberedValue(rememberedNotePicker);
            }
            MutableState dronePickerShown = (MutableState) rememberedNotePicker;
            Object rememberedOctavePicker = restartGroup.rememberedValue();
            if (rememberedOctavePicker == composerCompanion.getEmpty()) {
                rememberedOctavePicker = RuntimeBridge.mutableStateOf(Boolean.FALSE);
                restartGroup.updateRememberedValue(rememberedOctavePicker);
            }
            MutableState octavePickerShown = (MutableState) rememberedOctavePicker;
            Arrangement.HorizontalOrVertical spacing = LayoutBridge.spacedBy(8f);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, centerVertically, restartGroup, 54);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap localMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor);
            } else {
                restartGroup.useNode();
            }
            Composer updater = restartGroup;
            RuntimeBridge.set(updater, rowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            NoteNames noteNames = NoteNames.INSTANCE;
            // The label goes through translateKey with the remembered note system, so it shows the
            // chosen naming system instead of the raw key.
            String noteLabel = noteNames.translateKey(vm.getPitch().getNoteName(), noteSystem);
            Object showNotes = restartGroup.rememberedValue();
            if (showNotes == composerCompanion.getEmpty()) {
                // The show lambdas capture only the remembered state objects, whose identity never
                // changes here, so they are remembered without any key.
                showNotes = (Function0) () -> showDronePicker(dronePickerShown);
                restartGroup.updateRememberedValue(showNotes);
            }
            // Passing 48 sets both bits of onClick's slot. DroneButton then skips its own check on
            // the remembered lambda and treats it as unchanged. Passing 12 marks both colors as
            // omitted.
            DroneButton(noteLabel, (Function0) showNotes, 0L, 0L, restartGroup, 48, 12);
            // The displayed octave is the pitch's octave plus the integer second component that
            // resolveChord returns for the note and the default transposition. With octave 4 and a
            // second component of 0 the label reads "4"; with 1 it reads "5". ReadingColumn and
            // the octave list use the same sum, so all three places agree.
            String octaveLabel = String.valueOf(vm.getPitch().getOctave() + ((Number) ChordSpeller.INSTANCE
                    .resolveChord(vm.getPitch().getNoteName(), noteNames.getDefaultTransposition()).getSecond()).intValue());
            Object showOctaves = restartGroup.rememberedValue();
            if (showOctaves == composerCompanion.getEmpty()) {
                showOctaves = (Function0) () -> showOctavePicker(octavePickerShown);
                restartGroup.updateRememberedValue(showOctaves);
            }
            DroneButton(octaveLabel, (Function0) showOctaves, 0L, 0L, restartGroup, 48, 12);
            String playLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(vm.isPlaying() ? R.string.tuner_drone_stop : R.string.tuner_drone_play,
                    restartGroup, 0);
            // While playing, the toggle is ColorRed with ColorCard text; otherwise it is
            // ColorAccent with white text. The label switches between the stop and play strings on
            // the same flag.
            long playBackground = vm.isPlaying() ? ColorRed : ColorAccent;
            long playTextColor = vm.isPlaying() ? ColorCard : ColorBridge.white();
            // The toggle lambda captures vm, so it is rebuilt when a different controller instance
            // arrives.
            boolean vmChanged = restartGroup.changedInstance(vm);
            Object togglePlayback = restartGroup.rememberedValue();
            if (vmChanged || togglePlayback == composerCompanion.getEmpty()) {
                togglePlayback = (Function0) () -> toggleDronePlayback(vm);
                restartGroup.updateRememberedValue(togglePlayback);
            }
            // Passing 0 for both changed and defaults makes DroneButton compare all four
            // arguments, including the colors that change with isPlaying.
            DroneButton(playLabel, (Function0) togglePlayback, playBackground, playTextColor, restartGroup, 0, 0);
            // The row is closed before the dialogs, so the dialogs are emitted as siblings that
            // follow the row, not as children inside it.
            restartGroup.endNode();
            if (isDronePickerShown(dronePickerShown)) {
                restartGroup.startReplaceGroup(-1992866317);
                String noteTitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_drone_note_title, restartGroup, 6);
                // Labels are built from the tuner2.NoteNames keys in their listed order, and
                // selectDroneNote uses the chosen index directly as the new pitch class. The order
                // of getNoteNames must therefore match pitch-class numbering. The preselected
                // index is the current pitch class.
                Iterable noteKeys = (Iterable) tuner2.NoteNames.INSTANCE.getNoteNames();
                ArrayList noteLabels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(noteKeys, 10));
                for (String noteKey : (Iterable<String>) noteKeys) {
                    noteLabels.add(NoteNames.INSTANCE.translateKey(noteKey, noteSystem));
                }
                int selectedNote = vm.getPitch().getPitchClass();
                boolean noteVmChanged = restartGroup.changedInstance(vm);
                Object onNoteSelected = restartGroup.rememberedValue();
                if (noteVmChanged || onNoteSelected == Composer.Companion.getEmpty()) {
                    onNoteSelected = (Function1) index -> selectDroneNote(vm, dronePickerShown, (Integer) index);
                    restartGroup.updateRememberedValue(onNoteSelected);
                }
                Function1 onNoteSelect = (Function1) onNoteSelected;
                Object hideNotes = restartGroup.rememberedValue();
                if (hideNotes == Composer.Companion.getEmpty()) {
                    hideNotes = (Function0) () -> hideDronePicker(dronePickerShown);
                    restartGroup.updateRememberedValue(hideNotes);
                }
                // 24576 sets both bits of onDismiss's slot, bits 13 and 14, so the keyless hide
                // lambda is treated as unchanged. The title, list, selected index and select
                // callback are still compared.
                DronePickerDialog(noteTitle, noteLabels, selectedNote, onNoteSelect, (Function0) hideNotes,
                        restartGroup, 24576);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(-1992476151);
                restartGroup.endReplaceGroup();
            }
            if (isOctavePickerShown(octavePickerShown)) {
                restartGroup.startReplaceGroup(-1992421529);
                // Octaves 1 through 6, inclusive, as a list of Integer. A selected index is mapped
                // back through this list, so index 0 becomes octave 1.
                List octaves = kotlin.collections.CollectionsKt.toList(new IntRange(1, 6));
                String octaveTitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_drone_octave_title, restartGroup, 6);
                Iterable octaveIterable = (Iterable) octaves;
                ArrayList octaveLabels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(octaveIterable, 10));
                // Each entry builds a DronePitch from the current pitch class and the candidate
                // octave, which gives its note name and its frequency at the current reference Hz.
                // If scaleFrequency returns 261.626, the bracketed part reads 261.6 Hz. Locale.US
                // keeps the decimal separator a dot whatever the device locale is.
                for (Number number : (Iterable<Number>) octaveIterable) {
                    int octave = number.intValue();
                    DronePitch pitch = new DronePitch(vm.getPitch().getPitchClass(), octave);
                    NoteNames names = NoteNames.INSTANCE;
                    String name = names.translateKey(pitch.getNoteName(), noteSystem);
                    int displayOctave = octave + ((Number) ChordSpeller.INSTANCE
                            .resolveChord(pitch.getNoteName(), names.getDefaultTransposition()).getSecond()).intValue();
                    kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                    String entry = String.format(Locale.US, "%s%d\uff08%.1f Hz\uff09",
                            Arrays.copyOf(new Object[]{name, Integer.valueOf(displayOctave),
                            Double.valueOf(pitch.scaleFrequency(vm.getReferenceHz()))}, 3));
                    Intrinsics.checkNotNullExpressionValue(entry, "format(...)");
                    octaveLabels.add(entry);
                }
                // indexOf boxes the current octave and searches the Integer list. An octave
                // outside 1 to 6 yields -1, which leaves every row unchecked.
                int selectedOctave = octaves.indexOf(vm.getPitch().getOctave());
                // octaves is a new list on every pass, so changedInstance(octaves) reports a
                // change each time and the select lambda is rebuilt on every recomposition while
                // the dialog is shown.
                boolean octaveInvalid = restartGroup.changedInstance(vm) | restartGroup.changedInstance(octaves);
                Object onOctaveSelected = restartGroup.rememberedValue();
                if (octaveInvalid || onOctaveSelected == Composer.Companion.getEmpty()) {
                    onOctaveSelected = (Function1) index -> selectOctave(vm, octaves, octavePickerShown,
                            (Integer) index);
                    restartGroup.updateRememberedValue(onOctaveSelected);
                }
                Function1 onOctaveSelect = (Function1) onOctaveSelected;
                Object hideOctaves = restartGroup.rememberedValue();
                if (hideOctaves == Composer.Companion.getEmpty()) {
                    hideOctaves = (Function0) () -> hideOctavePicker(octavePickerShown);
                    restartGroup.updateRememberedValue(hideOctaves);
                }
                DronePickerDialog(octaveTitle, octaveLabels, selectedOctave, onOctaveSelect, (Function0) hideOctaves,
                        restartGroup, 24576);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(-1991466295);
                restartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> DroneRowWithArgs(vm, changed, (Composer) next, (Integer) force));
        }
    }

    /**
     * Closes the note dialog without touching the pitch. The dialog uses this as its dismiss
     * callback.
     */
    private static final Unit hideDronePicker(MutableState state) {
        setDronePickerShown(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Keeps the pitch class, replaces the octave with the list entry at the clicked index, and
     * then closes the octave dialog. get would throw for an index outside the list. The dialog
     * only offers indexes of the labels built from this same list, which has the same length.
     */
    private static final Unit selectOctave(TunerController vm, List octaves, MutableState state, int index) {
        vm.setPitch(new DronePitch(vm.getPitch().getPitchClass(), ((Number) octaves.get(index)).intValue()));
        setOctavePickerShown(state, false);
        return Unit.INSTANCE;
    }

    private static final Unit hideOctavePicker(MutableState state) {
        setOctavePickerShown(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for DroneRow. It passes the same vm and sets bit 0 of changed so the restarted
     * call executes.
     */
    private static final Unit DroneRowWithArgs(TunerController vm, int changed, Composer composer, int force) {
        DroneRow(vm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final boolean isDronePickerShown(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void setDronePickerShown(MutableState state, boolean shown) {
        state.setValue(shown);
    }

    private static final boolean isOctavePickerShown(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void setOctavePickerShown(MutableState state, boolean shown) {
        state.setValue(shown);
    }

    private static final Unit showDronePicker(MutableState state) {
        setDronePickerShown(state, true);
        return Unit.INSTANCE;
    }

    private static final Unit showOctavePicker(MutableState state) {
        setOctavePickerShown(state, true);
        return Unit.INSTANCE;
    }

    /**
     * Decides from the controller's playing flag at the moment of the tap, not from the value seen
     * when the lambda was built.
     */
    private static final Unit toggleDronePlayback(TunerController vm) {
        if (vm.isPlaying()) {
            vm.stopDrone();
        } else {
            vm.startDrone();
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps the current octave and replaces the pitch class with the clicked index, which relies
     * on the label order described in DroneRow. Then it closes the note dialog.
     */
    private static final Unit selectDroneNote(TunerController vm, MutableState state, int pitchClass) {
        vm.setPitch(new DronePitch(pitchClass, vm.getPitch().getOctave()));
        setDronePickerShown(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Shown in place of the reading area when the controller reports the microphone as denied. A
     * full-width column, spaced 20 apart and centered horizontally, holds a large 56 sp glyph, a
     * centered message and a pill button that calls onOpenSettings. The column's padding uses 64
     * as its second value.
     */
    private static final void MicDeniedPlaceholder(Function0 onOpenSettings, Composer composer, int changed) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(1315759820);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changedInstance(onOpenSettings) ? 4 : 2) | changed;
        }
        if (restartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1315759820, dirty, -1, "com.meldalor.harmonize.ui.tool.MicDeniedPlaceholder (TunerScreen.kt:392)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier columnModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 0.0F, 64f, 0.0F, 0.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            Arrangement arrangements = Arrangement.INSTANCE;
            float spacing = 20;
            // The 20 spacing between children is reused below as the settings pill's first padding
            // value.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(spacing), centerHorizontally, restartGroup, 54);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap localMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor);
            } else {
                restartGroup.useNode();
            }
            Composer updater = restartGroup;
            RuntimeBridge.set(updater, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            TextBridge.text("\ud83c\udfa4", null, 0L, null, TextUnitKt.getSp(56), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restartGroup, 24582, 0, 262126);
            String message = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_mic_denied, restartGroup, 6);
            Color.Companion colors = Color.Companion;
            long messageColor = ColorBridge.copy(ColorBridge.white(), 0.85F);
            long messageSize = TextUnitKt.getSp(15);
            int centerAlign = TextBridge.center();
            // The message is padded with 16 as its first value and centered, so wrapped lines stay
            // centered under the glyph.
            TextBridge.text(message, LayoutBridge.padding(modifierCompanion, 16f, 0.0F), messageColor, null, messageSize,
                    null, null, null, 0L, null, TextBridge.textAlign(centerAlign), 0L,
                    0, false, 0, 0, null, null, restartGroup, 25008, 0, 261096);
            String settingsLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_open_settings, restartGroup, 6);
            long settingsColor = ColorBridge.white();
            long settingsSize = TextUnitKt.getSp(15);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // The pill clips to a 22 rounded shape, fills it with ColorAccent and is clickable
            // before padding is added, so the padding also responds to taps.
            TextBridge.text(settingsLabel,
                    LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(modifierCompanion, LayoutBridge.roundedCornerShape(22f)), ColorAccent), onOpenSettings), spacing, 12f), settingsColor, null, settingsSize, null, fontWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restartGroup, 1597824, 0, 262056);
            restartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> MicDeniedPlaceholderWithArgs(onOpenSettings, changed, (Composer) next,
                    (Integer) force));
        }
    }

    /**
     * Restart entry for MicDeniedPlaceholder. It replays onOpenSettings and sets bit 0 of changed.
     */
    private static final Unit MicDeniedPlaceholderWithArgs(Function0 onOpenSettings, int changed, Composer composer,
            int force) {
        MicDeniedPlaceholder(onOpenSettings, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the note, octave, cents meter, cents text, frequency, a status line and the input
     * source. While the drone plays, the detected reading is ignored: note and octave come from
     * the drone pitch in ColorRed, and the meter gets null, so its needle fades out.
     */
    private static final void ReadingColumn(TunerController vm, Composer composer, int changed) {
        Composer restartGroup = composer.startRestartGroup(1826647517);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartGroup.changedInstance(vm) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (restartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1826647517, dirty, -1, "com.meldalor.harmonize.ui.tool.ReadingColumn (TunerScreen.kt:159)");
            }
            Context context = (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object remembered = restartGroup.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = GameSettings.INSTANCE.getNoteSystem(context);
                restartGroup.updateRememberedValue(remembered);
            }
            NoteNames.NoteSystem noteSystem = (NoteNames.NoteSystem) remembered;
            boolean playing = vm.isPlaying();
            TunerReading reading;
            // The reading is forced to null while playing, so every later test of reading treats
            // the drone as having no detected pitch: blank cents text and no meter value.
            if (playing) {
                reading = null;
            } else {
                reading = vm.getReading();
            }
            boolean inTune;
            // In tune means within 3 cents either way, inclusive. For example, -2.7 and 3.0 count
            // as in tune, while 3.2 does not. With no reading, inTune is false.
            if (reading != null && Math.abs(reading.getCents()) <= 3.0) {
                inTune = true;
            } else {
                inTune = false;
            }
            long noteColor = inTune ? ColorInTune : ColorBridge.white();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 24f), restartGroup, 6);
            Alignment.Vertical bottomAlignment = Alignment.Companion.getBottom();
            // The note and octave share a row aligned to the bottom, so the 34 sp octave sits on
            // the baseline side of the 110 sp note.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), bottomAlignment, restartGroup, 48);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap localMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor);
            } else {
                restartGroup.useNode();
            }
            Composer updater = restartGroup;
            RuntimeBridge.set(updater, rowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // There are three cases for the large text: the drone pitch while playing, the
            // detected note when a reading exists, and a dim dash otherwise. Only the reading case
            // uses noteColor, which turns ColorInTune when in tune. Each case has its own replace
            // group key.
            if (playing) {
                restartGroup.startReplaceGroup(1935736949);
                NoteNames noteNames = NoteNames.INSTANCE;
                FontWeight.Companion fontWeights = FontWeight.Companion;
                TextBridge.text(noteNames.translateKey(vm.getPitch().getNoteName(), noteSystem), null, ColorRed, null, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        TextBridge.textStyle(TextUnitKt.getSp(110), fontWeights.getBold()), restartGroup, 384,
                        12582912, 131066);
                String octaveText = String.valueOf(vm.getPitch().getOctave() + ((Number) ChordSpeller.INSTANCE
                        .resolveChord(vm.getPitch().getNoteName(), noteNames.getDefaultTransposition()).getSecond())
                        .intValue());
                long octaveColor = ColorBridge.copy(ColorBridge.white(), 0.7F);
                androidx.compose.ui.text.TextStyle octaveStyle = TextBridge.textStyle(TextUnitKt.getSp(34), fontWeights.getBold());
                // The octave text is padded with 4 as its first value and 20 as its last. Its
                // flags and style match the reading case below, so both show the octave
                // identically.
                TextBridge.text(octaveText, LayoutBridge.padding(modifierCompanion, 4f, 0.0F, 0.0F, 20f), octaveColor,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, octaveStyle, restartGroup, 432, 12582912, 131064);
                restartGroup.endReplaceGroup();
            } else if (reading != null) {
                restartGroup.startReplaceGroup(1936345324);
                NoteNames noteNames = NoteNames.INSTANCE;
                FontWeight.Companion fontWeights = FontWeight.Companion;
                TextBridge.text(noteNames.translateKey(reading.getNoteKey(), noteSystem),
                        null, noteColor, null, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        TextBridge.textStyle(TextUnitKt.getSp(110), fontWeights.getBold()), restartGroup, 0,
                        12582912, 131066);
                String octaveText = String.valueOf(reading.getOctave() + ((Number) ChordSpeller.INSTANCE
                        .resolveChord(reading.getNoteKey(), noteNames.getDefaultTransposition()).getSecond()).intValue());
                long octaveColor = ColorBridge.copy(ColorBridge.white(), 0.7F);
                androidx.compose.ui.text.TextStyle octaveStyle = TextBridge.textStyle(TextUnitKt.getSp(34), fontWeights.getBold());
                TextBridge.text(octaveText, LayoutBridge.padding(modifierCompanion, 4f, 0.0F, 0.0F, 20f), octaveColor,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, octaveStyle, restartGroup, 432, 12582912, 131064);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(1936868201);
                TextBridge.text("\u2013", null, ColorBridge.copy(ColorBridge.white(), 0.35F), null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextBridge.textStyle(TextUnitKt.getSp(110), FontWeight.Companion.getBold()), restartGroup, 390,
                        12582912, 131066);
                restartGroup.endReplaceGroup();
            }
            restartGroup.endNode();
            float gap = 8;
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, gap), restartGroup, 6);
            // 384 sets both bits of modifier's slot, bits 7 and 8, so CentMeter does not compare
            // the modifier built fresh on each pass. cents and inTune are still compared.
            CentMeter(reading != null ? Double.valueOf(reading.getCents()) : null, inTune,
                    LayoutBridge.height(LayoutBridge.fillMaxWidth(modifierCompanion), 72f), restartGroup, 384, 0);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, gap), restartGroup, 6);
            // inputLabel starts as a single space. That value remains while the drone is playing,
            // because that branch assigns nothing.
            String inputLabel = " ";
            String centsText;
            if (reading != null) {
                kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                // %+.0f rounds to whole cents and always prints a sign. For example, 4.6 becomes
                // "+5¢" and -12.3 becomes "-12¢". The text is monospace and shares the in-tune
                // color with the note.
                centsText = String.format(Locale.US, "%+.0f\u00a2",
                        Arrays.copyOf(new Object[]{Double.valueOf(reading.getCents())}, 1));
                Intrinsics.checkNotNullExpressionValue(centsText, "format(...)");
            } else {
                centsText = " ";
            }
            TextBridge.text(centsText, null, inTune ? ColorInTune : ColorBridge.white(), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    TextBridge.textStyle(TextUnitKt.getSp(28), FontWeight.Companion.getBold(), androidx.compose.ui.text.font.FontFamily.Companion.getMonospace()), restartGroup, 0, 0,
                    131066);
            String frequencyText;
            if (playing) {
                kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                // With the drone playing, the frequency is the drone pitch's, computed from the
                // value returned by getReferenceHz(). A result of 440 prints as "440.0 Hz".
                frequencyText = String.format(Locale.US, "%.1f Hz",
                        Arrays.copyOf(new Object[]{Double.valueOf(vm.getPitch().scaleFrequency(vm.getReferenceHz()))},
                        1));
                Intrinsics.checkNotNullExpressionValue(frequencyText, "format(...)");
            } else if (reading != null) {
                kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                // Prints the detected frequency with one decimal; for example, 329.63 prints as
                // "329.6 Hz".
                frequencyText = String.format(Locale.US, "%.1f Hz",
                        Arrays.copyOf(new Object[]{Double.valueOf(reading.getFrequency())}, 1));
                Intrinsics.checkNotNullExpressionValue(frequencyText, "format(...)");
            } else {
                frequencyText = " ";
            }
            Color.Companion colors = Color.Companion;
            TextBridge.text(frequencyText, null, ColorBridge.copy(ColorBridge.white(), 0.6F), null, TextUnitKt.getSp(16), null,
                    null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, restartGroup, 24960, 0, 262122);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 12f), restartGroup, 6);
            String statusText;
            // The status line is picked in order of precedence: drone playing, drone start
            // failure, tuner start failure, not listening, and no reading yet. When a reading is
            // present none of these applies and a single space is shown. Each case has its own
            // replace group, so switching cases replaces the string-resource slot.
            if (playing) {
                restartGroup.startReplaceGroup(-1233269367);
                statusText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_drone_playing, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else if (vm.isDroneStartFailed()) {
                restartGroup.startReplaceGroup(-1233267122);
                statusText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_drone_start_failed, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else if (vm.isStartFailed()) {
                restartGroup.startReplaceGroup(-1233264888);
                statusText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_start_failed, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else if (!vm.isListening()) {
                restartGroup.startReplaceGroup(-1233262871);
                statusText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_status_paused, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else if (reading == null) {
                restartGroup.startReplaceGroup(-1233260758);
                statusText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_status_waiting, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(423676448);
                restartGroup.endReplaceGroup();
                statusText = " ";
            }
            long statusColor = ColorBridge.copy(ColorBridge.white(), 0.7F);
            long statusSize = TextUnitKt.getSp(14);
            androidx.compose.ui.text.style.TextAlign.Companion textAligns = androidx.compose.ui.text.style.TextAlign.Companion;
            TextBridge.text(statusText, null, statusColor, null, statusSize, null, null, null, 0L, null,
                    TextBridge.textAlign(TextBridge.center()), 0L, 0, false, 0, 0, null, null,
                    restartGroup, 24960, 0, 261098);
            // A built-in source shows a fixed resource string; any other kind shows its port name.
            // An empty name falls back to the unknown-input string, and a non-empty one is
            // inserted into the format string. Nothing is assigned while playing.
            TunerInputSource inputSource = vm.getInputSource();
            CharSequence portName;
            if (inputSource.getKind() == TunerInputSource.SourceKind.BUILT_IN) {
                restartGroup.startReplaceGroup(424180850);
                portName = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_input_builtin, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(424236464);
                restartGroup.endReplaceGroup();
                portName = inputSource.getPortName();
            }
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 4f), restartGroup, 6);
            if (playing) {
                restartGroup.startReplaceGroup(424366880);
                restartGroup.endReplaceGroup();
            } else if (portName.length() == 0) {
                restartGroup.startReplaceGroup(-1233235735);
                inputLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_input_unknown, restartGroup, 6);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(-1233233933);
                inputLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_input_format, new Object[]{portName}, restartGroup, 6);
                restartGroup.endReplaceGroup();
            }
            // Tinted ColorAccent when isExternal() is true, otherwise white at 45%.
            TextBridge.text(inputLabel, null,
                    inputSource.isExternal() ? ColorAccent : ColorBridge.copy(ColorBridge.white(), 0.45F),
                    null, TextUnitKt.getSp(13), null,
                    null, null, 0L, null, TextBridge.textAlign(TextBridge.center()), 0L, 0, false, 0, 0, null, null, restartGroup,
                    24576, 0, 261098);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> ReadingColumnWithArgs(vm, changed, (Composer) next, (Integer) force));
        }
    }

    /**
     * Restart entry for ReadingColumn. It passes the same vm and sets bit 0 of changed.
     */
    private static final Unit ReadingColumnWithArgs(TunerController vm, int changed, Composer composer, int force) {
        ReadingColumn(vm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the screen. The null checks reject a null argument before any composition
     * work begins. Slot layout: vm uses bits 1 and 2, onClose bits 4 and 5, and onOpenSettings
     * bits 7 and 8. The body may skip only when all three report unchanged, giving the 146 tested
     * below.
     */
    public static final void TunerScreen(TunerController vm, Function0 onClose, Function0 onOpenSettings,
            Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        Intrinsics.checkNotNullParameter(onOpenSettings, "onOpenSettings");
        Composer restartGroup = composer.startRestartGroup(-1562945335);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changedInstance(vm) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changedInstance(onOpenSettings) ? 256 : 128;
        }
        if (restartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1562945335, dirty, -1, "com.meldalor.harmonize.ui.tool.TunerScreen (TunerScreen.kt:94)");
            }
            // Keeps the display awake while this screen is composed. The effect is keyed on Unit,
            // so it runs once when the screen enters composition, and its ScreenOnEffect clears
            // the flag when the screen leaves. A new View instance rebuilds the remembered lambda,
            // but with the Unit key the running effect is not restarted for it.
            View view = (View) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalView());
            Unit unit = Unit.INSTANCE;
            boolean viewChanged = restartGroup.changedInstance(view);
            Object keepScreenOn = restartGroup.rememberedValue();
            if (viewChanged || keepScreenOn == Composer.Companion.getEmpty()) {
                keepScreenOn = (Function1) scope -> enableKeepScreenOn(view, (DisposableEffectScope) scope);
                restartGroup.updateRememberedValue(keepScreenOn);
            }
            EffectsKt.DisposableEffect(unit, (Function1) keepScreenOn, restartGroup, 6);
            Object rememberedPicker = restartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedPicker == composerCompanion.getEmpty()) {
                // The Hz dialog flag starts false and is remembered here, at screen level, because
                // the dialog is emitted after the root box closes.
                rememberedPicker = RuntimeBridge.mutableStateOf(Boolean.FALSE);
                restartGroup.updateRememberedValue(rememberedPicker);
            }
            MutableState hzPickerShown = (MutableState) rememberedPicker;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The root box fills the whole screen with ColorGreen and aligns its single child to
            // the top start.
            Modifier rootModifier = LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), ColorGreen);
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap localMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, rootModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor);
            } else {
                restartGroup.useNode();
            }
            Composer updater = restartGroup;
            RuntimeBridge.set(updater, boxPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The main column fills the screen inside the safe-area padding, then adds padding
            // values of 20 and 8, and centers its children horizontally.
            Modifier columnModifier = LayoutBridge.padding(SafeAreaKt.safeAreaPadding(LayoutBridge.fillMaxSize(modifierCompanion)),
                    20f, 8f);
            Alignment.Horizontal centerHorizontally = alignments.getCenterHorizontally();
            Arrangement arrangements = Arrangement.INSTANCE;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangements.getTop(), centerHorizontally, restartGroup, 48);
            int columnKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap columnLocalMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, columnModifier);
            Function0 columnConstructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(columnConstructor);
            } else {
                restartGroup.useNode();
            }
            Composer columnUpdater = restartGroup;
            RuntimeBridge.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnMaterialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The value from getReferenceHz() is what the top bar shows after "A=" and what the
            // picker treats as the selected Hz.
            int referenceHz = vm.getReferenceHz();
            Object showPicker = restartGroup.rememberedValue();
            if (showPicker == composerCompanion.getEmpty()) {
                showPicker = (Function0) () -> showHzPicker(hzPickerShown);
                restartGroup.updateRememberedValue(showPicker);
            }
            // dirty & 0x70 keeps onClose's slot in place, because onClose is TunerTopBar's second
            // parameter as well. 0x180 marks onPickHz's slot as unchanged, since the lambda comes
            // from a keyless remembered slot. referenceHz's slot is left zero, so TunerTopBar
            // compares it itself.
            TunerTopBar(referenceHz, onClose, (Function0) showPicker, restartGroup, dirty & 0x70 | 0x180);
            // The content column is limited to 420 wide and gets weight 1. The spacer after it
            // also has weight 1, so the two split the leftover height evenly, and the drone row
            // ends up near the bottom with 16 below it.
            Modifier contentModifier = LayoutBridge.weight(columnScope, LayoutBridge.widthInMax(modifierCompanion, 420f), 1.0F);
            Alignment.Horizontal contentAlignment = alignments.getCenterHorizontally();
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(arrangements.getTop(), contentAlignment, restartGroup, 48);
            int contentKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap contentLocalMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, contentModifier);
            Function0 contentConstructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(contentConstructor);
            } else {
                restartGroup.useNode();
            }
            Composer contentUpdater = restartGroup;
            RuntimeBridge.set(contentUpdater, contentPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(contentUpdater, contentLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(contentUpdater, contentKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(contentUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(contentUpdater, contentMaterialized, node.getSetModifier());
            // Mic denial replaces only the reading area; the drone row is still shown. Shifting
            // dirty right by 6 moves onOpenSettings's slot into the first slot
            // MicDeniedPlaceholder reads, while dirty & 0xe forwards vm's slot to ReadingColumn
            // and DroneRow.
            if (vm.isMicDenied()) {
                restartGroup.startReplaceGroup(1097095098);
                MicDeniedPlaceholder(onOpenSettings, restartGroup, dirty >> 6 & 0xe);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(1097206884);
                ReadingColumn(vm, restartGroup, dirty & 0xe);
                restartGroup.endReplaceGroup();
            }
            SpacerKt.Spacer(LayoutBridge.weight(columnScope, modifierCompanion, 1.0F), restartGroup, 0);
            DroneRow(vm, restartGroup, dirty & 0xe);
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 16f), restartGroup, 6);
            // These close the content column, the main column and the root box, in that order. The
            // Hz dialog that follows is a sibling of the box.
            restartGroup.endNode();
            restartGroup.endNode();
            restartGroup.endNode();
            if (isHzPickerShown(hzPickerShown)) {
                restartGroup.startReplaceGroup(37200059);
                // The selected Hz is read again here, so the check mark follows the controller's
                // current value each time the dialog recomposes.
                int selectedHz = vm.getReferenceHz();
                boolean vmChanged = restartGroup.changedInstance(vm);
                Object onHzSelected = restartGroup.rememberedValue();
                if (vmChanged || onHzSelected == composerCompanion.getEmpty()) {
                    // Choosing a value stores it through setReferenceHz and closes the dialog in
                    // the same call.
                    onHzSelected = (Function1) hz -> selectReferenceHz(vm, hzPickerShown, (Integer) hz);
                    restartGroup.updateRememberedValue(onHzSelected);
                }
                Function1 onHzSelect = (Function1) onHzSelected;
                Object hidePicker = restartGroup.rememberedValue();
                if (hidePicker == composerCompanion.getEmpty()) {
                    hidePicker = (Function0) () -> hideHzPicker(hzPickerShown);
                    restartGroup.updateRememberedValue(hidePicker);
                }
                // 384 marks onDismiss's slot, bits 7 and 8, as unchanged because hidePicker is
                // remembered without a key. selectedHz and the select callback are compared.
                AHzPickerDialog(selectedHz, onHzSelect, (Function0) hidePicker, restartGroup, 384);
                restartGroup.endReplaceGroup();
            } else {
                restartGroup.startReplaceGroup(37351897);
                restartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> TunerScreenWithArgs(vm, onClose, onOpenSettings, changed, (Composer) next,
                    (Integer) force));
        }
    }

    /**
     * Turns keep-screen-on on when the effect starts, and returns the object whose dispose turns
     * it off for the same view.
     */
    private static final DisposableEffectResult enableKeepScreenOn(View view, DisposableEffectScope effectScope) {
        Intrinsics.checkNotNullParameter(effectScope, "$this$DisposableEffect");
        view.setKeepScreenOn(true);
        return new ScreenOnEffect(view);
    }

    /**
     * Unboxes the dialog flag. Only Boolean values are stored in it: FALSE at creation, then
     * through setHzPickerShown.
     */
    private static final boolean isHzPickerShown(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void setHzPickerShown(MutableState state, boolean shown) {
        state.setValue(shown);
    }

    private static final Unit showHzPicker(MutableState state) {
        setHzPickerShown(state, true);
        return Unit.INSTANCE;
    }

    /**
     * hz is whichever row was tapped, 440 to 446 in HzPickerContent. No range check happens here.
     */
    private static final Unit selectReferenceHz(TunerController vm, MutableState state, int hz) {
        vm.setReferenceHz(hz);
        setHzPickerShown(state, false);
        return Unit.INSTANCE;
    }

    private static final Unit hideHzPicker(MutableState state) {
        setHzPickerShown(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for TunerScreen. It passes the same three arguments and sets bit 0 of changed.
     */
    private static final Unit TunerScreenWithArgs(TunerController vm, Function0 onClose, Function0 onOpenSettings,
            int changed, Composer composer, int force) {
        TunerScreen(vm, onClose, onOpenSettings, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A full-width box holding three aligned children. The close button sits at the center-start,
     * the title in the center, and a pill at the center-end shows "A=" followed by referenceHz and
     * calls onPickHz when tapped. With referenceHz 442 the pill reads "A=442".
     */
    private static final void TunerTopBar(int referenceHz, Function0 onClose, Function0 onPickHz, Composer composer,
            int changed) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(-222118286);
        if ((changed & 6) == 0) {
            // referenceHz is an int compared by value; the two callbacks are compared by identity
            // through changedInstance.
            dirty = (restartGroup.changed(referenceHz) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changedInstance(onPickHz) ? 256 : 128;
        }
        if (restartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-222118286, dirty, -1, "com.meldalor.harmonize.ui.tool.TunerTopBar (TunerScreen.kt:281)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier barModifier = LayoutBridge.fillMaxWidth(modifierCompanion);
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartGroup, 0));
            CompositionLocalMap localMap = restartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartGroup, barModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(restartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(constructor);
            } else {
                restartGroup.useNode();
            }
            Composer updater = restartGroup;
            RuntimeBridge.set(updater, boxPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.BoxScope boxScope = BoxScopeInstance.INSTANCE;
            androidx.compose.ui.graphics.painter.Painter closeIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ios_pause, restartGroup, 6);
            String closeLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.close_button, restartGroup, 6);
            float buttonSize = 44f;
            long accent = ColorAccent;
            // Shifting dirty left by 3 and masking with 0x380 moves onClose's slot from bits 4 and
            // 5 up to bits 7 and 8, matching onClose's position as the third argument of
            // PainterRoundIconButton.
            RoundIconButtonKt.PainterRoundIconButton(closeIcon, closeLabel, onClose,
                    boxScope.align(modifierCompanion, alignments.getCenterStart()), buttonSize, false, accent, 0L, restartGroup,
                    0x186000 | androidx.compose.ui.graphics.painter.Painter.$stable | dirty << 3 & 0x380, 160);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.tuner_title, restartGroup, 6);
            Color.Companion colors = Color.Companion;
            long titleColor = ColorBridge.white();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            androidx.compose.ui.text.TextStyle titleStyle = TextBridge.textStyle(TextUnitKt.getSp(17), fontWeights.getBold());
            TextBridge.text(title, boxScope.align(modifierCompanion, alignments.getCenter()), titleColor, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    restartGroup, 384, 12582912, 131064);
            String hzLabel = "A=" + referenceHz;
            long hzColor = ColorBridge.white();
            long hzSize = TextUnitKt.getSp(15);
            FontWeight fontWeight = fontWeights.getBold();
            // The pill clips a center-end aligned modifier to a 22 rounded shape, fills it with
            // the accent, makes it clickable and then pads it with 14 and 12. The padding is
            // therefore part of the tap target.
            TextBridge.text(hzLabel,
                    LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(boxScope.align(modifierCompanion, alignments.getCenterEnd()), LayoutBridge.roundedCornerShape(22f)),
                    accent), onPickHz), 14f, 12f), hzColor, null, hzSize, null, fontWeight,
                    null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, restartGroup, 1597824, 0, 262056);
            restartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> TunerTopBarWithArgs(referenceHz, onClose, onPickHz, changed, (Composer) next,
                    (Integer) force));
        }
    }

    /**
     * Restart entry for TunerTopBar. It replays the same arguments and sets bit 0 of changed.
     */
    private static final Unit TunerTopBarWithArgs(int referenceHz, Function0 onClose, Function0 onPickHz,
            int changed, Composer composer, int force) {
        TunerTopBar(referenceHz, onClose, onPickHz, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Wraps HzPickerContent in a Dialog that dismisses through onDismiss. The content lambda is
     * remembered under the same key HzPickerContent traces with, and it receives selectedHz and
     * onSelect by capture.
     */
    private static final void AHzPickerDialog(int selectedHz, Function1 onSelect, Function0 onDismiss,
            Composer composer, int changed) {
        Composer restartGroup = composer.startRestartGroup(860929696);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(selectedHz) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changedInstance(onSelect) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changedInstance(onDismiss) ? 256 : 128;
        }
        if (restartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(860929696, dirty, -1, "com.meldalor.harmonize.ui.tool.AHzPickerDialog (TunerScreen.kt:428)");
            }
            // Shifting dirty right by 6 moves onDismiss's slot into the first slot Dialog reads.
            // 0x180 marks the remembered content lambda's slot as unchanged.
            androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismiss, null, (Function2)
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1932461545, true,
                    (Function2) (next, force) -> HzPickerContent(onSelect, selectedHz, (Composer) next, (Integer) force),
                    restartGroup, 54), restartGroup,
                    dirty >> 6 & 0xe | 0x180, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        // The restart lambda re-enters through HzPickerDialogWithArgs with the same selectedHz and
        // callbacks, so a restart draws the check mark for the value seen on the last call.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, force) -> HzPickerDialogWithArgs(selectedHz, onSelect, onDismiss, changed, (Composer) next,
                    (Integer) force));
        }
    }
}
