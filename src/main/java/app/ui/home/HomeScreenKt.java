/*
 * Builds the home screen with Jetpack Compose. homeScreen stacks a black root box, a faded
 * background image and a scrolling column. The column holds the top bar, the challenge banner, an
 * optional new-content banner and one card for each entry in the state's card list. Each card goes
 * through homeCardForKind, which switches on the card's kind to choose its strings, art lambda,
 * progress bar, pro ribbon, trial pill or badge, while small private composables draw card art on
 * canvases. Every restartable composable here compares its arguments into a dirty bit set, skips
 * when nothing changed, and registers an update lambda that calls it again with the force bit set.
 * cardKindId and cardKindFromId convert between kinds and string ids through a map built at class
 * load.
 */
package app.ui.home;

import app.compose.ColorBridge;
import app.compose.DrawBridge;
import app.compose.LayoutBridge;
import app.compose.RuntimeBridge;
import app.compose.TextBridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.FlowRowScope;

import com.meldalor.harmonize.R;

import app.ui.components.BarsKt;
import app.ui.components.ExerciseType;
import app.ui.components.HomeCardKt;
import app.ui.components.ProRibbonKt;
import app.ui.components.RoundIconButtonKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.game.trill.GoldfishKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import app.rhythm.TaikoDrumPainter;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.ranges.RangesKt;

import app.renmevex.RenmeVexStaffKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.rhythm2.SetupStep;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.StrokeCap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;

import app.exercises.Clef;
import app.exercises.NoteParser;
import app.exercises.RenmeVexCard;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.text.TextPainterKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds only static members, and the abstract modifier keeps it from being instantiated. All state
 * is the id map and four packed colors, each written once in the static initializer and then only
 * read.
 */
public abstract class HomeScreenKt {
    // Maps each card id back to its kind
    private static final Map kindsById;
    /**
     * Text color of the two-line hint under the star count in summaryBar.
     */
    private static final long colorSand;
    /**
     * Color of the challenge banner's subtitle line.
     */
    private static final long colorChallengeSub;
    /**
     * Color folded into the start button's label style in challengeBanner.
     */
    private static final long colorChallengeStart;
    /**
     * Badge text color for the tutorial card; the moon, low-register, mimic taiko, metronome and
     * tuner badges take their colors from ThemeColors instead.
     */
    private static final long colorSlate;

    static {
        // values() returns the kinds in declaration order, and the LinkedHashMap keeps that order
        // when the map is iterated.
        CardKind[] kinds = CardKind.values();
        // mapCapacity sizes the table so every kind fits without a rehash at the default load
        // factor, and coerceAtLeast sets a floor of 16. For 20 kinds, mapCapacity gives 20 / 0.75
        // + 1 = 27.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(kinds.length), 16);
        Map map = new LinkedHashMap<>(capacity);
        for (CardKind kind : kinds) {
            // Keys are the ids from cardKindId. If two kinds ever shared an id, the later kind
            // would overwrite the earlier one and cardKindFromId could no longer return the first.
            map.put(cardKindId(kind), kind);
        }
        kindsById = map;
        // Color(long) takes a packed ARGB value. The four colors are computed once here rather
        // than on every recomposition.
        colorSand = ColorKt.Color(4291678426L);
        colorChallengeSub = ColorKt.Color(4291674098L);
        colorChallengeStart = ColorKt.Color(4282000896L);
        colorSlate = ColorKt.Color(4281113187L);
    }

    /**
     * Draws the harmonic-wave art on a fixed-size canvas. It takes no parameters, so its flags
     * carry only the force bit: the body runs when changed is nonzero and is skipped when it is
     * zero.
     */
    private static final void harmonicsCardArt(Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(-1742941272);
        if (composer2.shouldExecute(changed != 0, changed & 1)) {
            // Tracing calls run only while a composition trace is recording, and the string names
            // the function in that trace. The same pattern appears in every composable in this
            // class.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1742941272, changed, -1, "com.meldalor.harmonize.ui.home.HarmonicsCardArt (HomeScreen.kt:1330)");
            }
            // Size and padding are constants here, so nothing drawn by this composable depends on
            // its input.
            Modifier modifier = LayoutBridge.size(LayoutBridge.padding(Modifier.Companion, 0.0F, 0.0F, 6f, 0.0F), 108f, 74f);
            // The draw lambda captures nothing, so it is remembered once with no keys and reused
            // on every pass. Building a new lambda each time would hand Canvas a different
            // instance on every recomposition.
            Object onDraw = composer2.rememberedValue();
            if (onDraw == Composer.Companion.getEmpty()) {
                onDraw = (Function1) scope -> drawHarmonicWaveLambda((DrawScope) scope);
                composer2.updateRememberedValue(onDraw);
            }
            // The flag word 54 sets both Canvas argument slots (bits 1–2 and 4–5) to the value 3,
            // the same fixed-value marking used for constants across this class.
            CanvasKt.Canvas(modifier, (Function1) onDraw, composer2, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the canvas emitted on the previous pass in place.
            composer2.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when there is something to restart. The lambda
        // given to it reruns this function on its own when the scope is invalidated.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> harmonicsCardArtUpdateLambda(changed, (Composer) nextComposer, (Integer) ignored));
        }
    }

    // Draws a sine wave with four marker dots across the canvas
    private static final Unit drawHarmonicWave(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // DrawScope.size packs width in the high 32 bits and height in the low 32. The shift and
        // mask pull each float back out of the long, the same way in every canvas drawing below.
        float centerY = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL)) / 2.0F;
        // Four pixels are held back at each end: x runs from 4 to 4 + width, where width is the
        // canvas width minus 8.
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32)) - 8.0F;
        // Amplitude is 34% of the height. On a 74-pixel-high canvas the wave spans 37 ± 25.16,
        // about 11.8 to 62.2, which stays inside the canvas.
        float amplitude = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL)) * 0.34F;
        Path path = AndroidPath_androidKt.Path();
        int step = 0;
        float cycles;
        // Samples step 0 through 96 inclusive, giving 97 points. The break comes after step 96 is
        // drawn, so the curve ends exactly at t = 1 and x = 4 + width.
        while (true) {
            float t = (float) step / 96;
            float x = 4.0F + width * t;
            cycles = 4;
            // sin(π·4·t) is zero at t = 0, 0.25, 0.5, 0.75 and 1, covering two full periods across
            // the width. The sine is subtracted because screen y grows downward, so positive
            // values rise.
            float y = centerY - (float) Math.sin(3.1415927F * cycles * t) * amplitude;
            // The first sample starts the path and every later sample adds a straight segment, so
            // the curve is drawn as a polyline.
            if (step == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            if (step == 96) {
                break;
            }
            step++;
        }
        // The path is stroked, not filled, so the open curve shows as a 3-pixel line.
        DrawBridge.drawPath(drawScope, path, ColorKt.Color(4294096474L), DrawBridge.stroke(3.0F));
        // Dots sit at x = 4 + dot / cycles · width on the centre line. dot is an int but cycles is
        // a float, so the division is floating point. Those x values are where the sine crosses
        // zero, so each dot lies on the wave. For a 108-pixel-wide canvas, width is 100 and the
        // dots land at 4, 29, 54, 79 and 104.
        int dot = 0;
        while (true) {
            DrawBridge.drawCircle(drawScope, ColorKt.Color(4285518816L), 4.0F,
                    ((long) Float.floatToRawIntBits(4.0F + dot / cycles * width) << 32
                    | Float.floatToRawIntBits(centerY) & 0xffffffffL));
            // The check comes after the draw, so the dot at index 4 is drawn before the method
            // returns.
            if (dot == 4) {
                return Unit.INSTANCE;
            }
            dot++;
        }
    }

    /**
     * Restart entry for harmonicsCardArt. OR-ing 1 into the saved flags sets the force bit, so the
     * rerun executes the body instead of skipping it; the trailing int from the scope is not used.
     */
    private static final Unit harmonicsCardArtUpdate(int changed, Composer composer, int ignored) {
        harmonicsCardArt(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws one home card: a box holding the shared HomeCard plus whatever extras the card's kind
     * calls for. card and onClick are the two tracked arguments, and onClick's flag slot is
     * forwarded to HomeCard so that call can skip as well.
     */
    private static final void homeCardForKind(HomeCardUi card, Function0 onClick, Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(297190738);
        int dirty;
        // Bits 1–2 describe card. When the caller left them 0 (unknown), the composer compares
        // card with its last value and records 4 if it differs or 2 if it is the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer2.changed(card) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Same test for onClick in bits 4–5, recording 32 for changed or 16 for same.
        // changedInstance compares by reference, so a freshly created lambda counts as changed.
        if ((changed & 0x30) == 0) {
            dirty |= composer2.changedInstance(onClick) ? 32 : 16;
        }
        // 0x13 keeps the force bit and the "same" bit of both slots. Only the value 18 (bits 1 and
        // 4) means both arguments are unchanged and the call is not forced, and that is the only
        // state that skips.
        if (composer2.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(297190738, dirty, -1, "com.meldalor.harmonize.ui.home.HomeCardForKind (HomeScreen.kt:476)");
            }
            // Each branch opens its own replace group with a distinct key. When a card's kind
            // changes, the old branch's slots are discarded instead of being matched against
            // different content.
            CardKind kind = card.getKind();
            switch (kind) {
                case TUTORIAL:
                    {
                        composer2.startReplaceGroup(2132462087);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        // Every branch wraps its content in a box aligned top-start, with minimum
                        // constraints not propagated. Children then position themselves with
                        // boxScope.align.
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        // From here to the setters is the expanded Box layout: read the composite
                        // key hash and composition locals, materialize the modifier, then create a
                        // node on first insertion or reuse the existing one on recomposition.
                        // Every branch and container in this class repeats these steps.
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        // Fails fast when the composer has no applier, because a layout node could
                        // not be attached without one.
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        // startReusableNode must be matched by an endNode. Each case here calls
                        // endNode just before endReplaceGroup, and dropping either call would
                        // unbalance the node tree.
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        // Each value is paired with the matching ComposeUiNode setter: measure
                        // policy, composition locals and key hash, then the deactivated-node
                        // assertion, and the modifier last.
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.TUTORIAL;
                        // stringResource reads the current resources during composition, so the
                        // text follows the active configuration.
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_tutorial_kicker, composer2, 6);
                        // The flag word dirty << 3 & 0x380 moves onClick's slot (bits 4–6) up to
                        // bits 7–9, which is HomeCard's third argument. The | 6 sets the first
                        // slot to 3 for the enum constant.
                        HomeCardKt.HomeCard(type, StringResources_androidKt.stringResource(R.string.home_card_tutorial_title, composer2, 6), onClick, null, kicker,
                                StringResources_androidKt.stringResource(R.string.home_card_tutorial_sub, composer2, 6), false, null, null, 0, 0,
                                HomeScreenComposables.INSTANCE.getBeginnerBadgeLambda(), composer2, dirty << 3 & 0x380 | 6, 48, 1992);
                        // The badge is emitted after HomeCard, so the box paints it on top of the
                        // card.
                        String badge = StringResources_androidKt.stringResource(R.string.home_card_tutorial_badge, composer2, 6);
                        long badgeColor = colorSlate;
                        TextStyle badgeStyle = TextBridge.textStyle( TextUnitKt.getSp(10), FontWeight.Companion.getBold());
                        Modifier badgeAnchor = boxScope.align(modifierCompanion, alignment.getTopEnd());
                        float badgePadding = 9;
                        // badgePadding is used both for the outer offset from the card edge and
                        // for the chip's inner padding, so changing it moves the chip and widens
                        // it at once. Background sits between the two paddings, so the white
                        // rounded chip wraps only the inner padding and the text. The flag 384
                        // fixes the color argument's slot.
                        TextBridge.text(badge,
                                LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(badgeAnchor, 0.0F, badgePadding, 12f, 0.0F),
                                ColorBridge.white(), LayoutBridge.roundedCornerShape(10f)), badgePadding, 2f), badgeColor, null, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer2, 384, 12582912, 131064);
                        // Closes the box node opened at startReusableNode for this card.
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case DOUBLE_STOP:
                    {
                        // Double-stop card: the same box as the tutorial card with the ebifurya
                        // icon, plus a star bar whenever the card reports a positive max.
                        composer2.startReplaceGroup(2132491514);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.DOUBLE_STOP;
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_double_kicker, composer2, 6);
                        HomeCardKt.HomeCard(type, StringResources_androidKt.stringResource(R.string.home_card_double_title, composer2, 6), onClick, null, kicker,
                                StringResources_androidKt.stringResource(R.string.home_card_double_sub, composer2, 6), false, null, null, 0, 0,
                                HomeScreenComposables.INSTANCE.getEbifuryaIconLambda(), composer2, dirty << 3 & 0x380 | 6, 48, 1992);
                        // A max of 0 or less hides the bar. The else branch still opens and closes
                        // an empty group with its own key, so toggling the bar does not shift the
                        // slots that follow. Every conditional in this class uses the same
                        // pattern.
                        if (card.getMax() > 0) {
                            composer2.startReplaceGroup(-2115759672);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            // The bar is anchored bottom-start, 156 wide, with 18 of leading and
                            // 14 of bottom padding. Its label is the gotten/max pair rendered
                            // through home_card_progress_format.
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-2115279017);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case CHORDS:
                    {
                        // A chords card can be locked. While isChordsLocked is true, HomeCard
                        // receives the lock text and a clamped progress toward the required stars;
                        // the separate star bar is shown only once the card is unlocked.
                        composer2.startReplaceGroup(2132521889);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.CHORDS;
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_chords_kicker, composer2, 6);
                        String title = StringResources_androidKt.stringResource(R.string.home_card_chords_title, composer2, 6);
                        String sub = StringResources_androidKt.stringResource(R.string.home_card_chords_sub, composer2, 6);
                        // locked and showLockText read the same flag, so lock text is filled
                        // exactly when HomeCard is told the card is locked. Otherwise it gets an
                        // empty string.
                        boolean locked = card.isChordsLocked();
                        boolean showLockText = card.isChordsLocked();
                        String progressText = "";
                        String lockText;
                        if (showLockText) {
                            composer2.startReplaceGroup(1192598461);
                            lockText = StringResources_androidKt.stringResource(R.string.home_card_chords_locked_req, new Object[]{card.getChordsRequiredStars()}, composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1192690002);
                            composer2.endReplaceGroup();
                            lockText = "";
                        }
                        if (card.isChordsLocked()) {
                            composer2.startReplaceGroup(1192741588);
                            // Required stars are floored at 1, and gotten is clamped into 0..that
                            // value. With 7 gotten and 5 required it reads 5 of 5. With 3 gotten
                            // and 0 required it reads 1 of 1, because both the upper bound and the
                            // denominator become 1.
                            progressText = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{RangesKt.coerceIn(card.getGotten(), 0, RangesKt.coerceAtLeast(card.getChordsRequiredStars(), 1)),
                                    RangesKt.coerceAtLeast(card.getChordsRequiredStars(), 1)}, composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1192934034);
                            composer2.endReplaceGroup();
                        }
                        // HomeCard receives the same clamped pair again as its numeric progress
                        // arguments, computed the same way as progressText. When the card is
                        // unlocked, these numbers still go in, but the lock text and progress text
                        // are empty.
                        HomeCardKt.HomeCard(type, title, onClick, null, kicker, sub, locked, lockText, progressText,
                                RangesKt.coerceIn(card.getGotten(), 0, RangesKt.coerceAtLeast(card.getChordsRequiredStars(), 1)),
                                RangesKt.coerceAtLeast(card.getChordsRequiredStars(), 1), HomeScreenComposables.INSTANCE.getKakifuryaIconLambda(), composer2,
                                dirty << 3 & 0x380 | 6, 48, 8);
                        // The bar appears only on an unlocked card with a positive max, so a card
                        // never shows both the lock progress and the star bar.
                        if (!card.isChordsLocked() && card.getMax() > 0) {
                            composer2.startReplaceGroup(1193201287);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1193620438);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case MOON:
                    {
                        // Moon card: HomeCard with no art lambda, a phase disc at center-end, an
                        // optional star bar and a top-end badge.
                        composer2.startReplaceGroup(2132573822);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.MOON;
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_moon_kicker, composer2, 6);
                        HomeCardKt.HomeCard(type, StringResources_androidKt.stringResource(R.string.home_card_moon_title, composer2, 6), onClick, null, kicker,
                                StringResources_androidKt.stringResource(R.string.home_card_moon_sub, composer2, 6), false, null, null, 0, 0, null,
                                composer2, dirty << 3 & 0x380 | 6, 0, 4040);
                        // getMoonClearRatio is clamped into 0..1 inside moonPhaseDisc, so a ratio
                        // outside that range still draws, as an all-dark or all-lit disc.
                        float moonPhase = card.getMoonClearRatio();
                        Modifier discAnchor = boxScope.align(modifierCompanion, alignment.getCenterEnd());
                        // edgePadding pads the disc away from the card edge and is reused as the
                        // bar's leading padding. Changing it moves both the disc and the bar.
                        float edgePadding = 18;
                        // Passing 0 as defaults means the modifier given here is used and the
                        // default is not applied.
                        moonPhaseDisc(moonPhase, LayoutBridge.size(LayoutBridge.padding(discAnchor, 0.0F, 0.0F, edgePadding, 0.0F), 66f),
                                composer2, 0, 0);
                        if (card.getMax() > 0) {
                            composer2.startReplaceGroup(206158310);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), edgePadding, 0.0F, 0.0F, 14f), 156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(206577461);
                            composer2.endReplaceGroup();
                        }
                        // Same badge chip as the tutorial card, with the color taken from
                        // ThemeColors.
                        String badge = StringResources_androidKt.stringResource(R.string.home_card_moon_badge, composer2, 6);
                        long badgeColor = ThemeColors.INSTANCE.getMoonBadgeColor();
                        TextStyle badgeStyle = TextBridge.textStyle( TextUnitKt.getSp(10), FontWeight.Companion.getBold());
                        Modifier badgeAnchor = boxScope.align(modifierCompanion, alignment.getTopEnd());
                        float badgePadding = 9;
                        TextBridge.text(badge,
                                LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(badgeAnchor, 0.0F, badgePadding, 12f, 0.0F),
                                ColorBridge.white(), LayoutBridge.roundedCornerShape(10f)), badgePadding, 2f), badgeColor, null, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer2, 384, 12582912, 131064);
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case LOW_REGISTER:
                    {
                        // Low-register card: HomeCard with no art, the usual bar whenever max is
                        // positive, and a badge colored from ThemeColors.
                        composer2.startReplaceGroup(2132623452);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.LOW_REGISTER;
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_low_register_kicker, composer2, 6);
                        HomeCardKt.HomeCard(type, StringResources_androidKt.stringResource(R.string.home_card_low_register_title, composer2, 6), onClick, null,
                                kicker, StringResources_androidKt.stringResource(R.string.home_card_low_register_sub, composer2, 6), false, null, null, 0,
                                0, null, composer2, dirty << 3 & 0x380 | 6, 0, 4040);
                        if (card.getMax() > 0) {
                            composer2.startReplaceGroup(-780629723);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-780210572);
                            composer2.endReplaceGroup();
                        }
                        String badge = StringResources_androidKt.stringResource(R.string.home_card_low_register_badge, composer2, 6);
                        long badgeColor = ThemeColors.INSTANCE.getLowRegisterBadgeColor();
                        TextStyle badgeStyle = TextBridge.textStyle( TextUnitKt.getSp(10), FontWeight.Companion.getBold());
                        Modifier badgeAnchor = boxScope.align(modifierCompanion, alignment.getTopEnd());
                        float badgePadding = 9;
                        TextBridge.text(badge,
                                LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(badgeAnchor, 0.0F, badgePadding, 12f, 0.0F),
                                ColorBridge.white(), LayoutBridge.roundedCornerShape(10f)), badgePadding, 2f), badgeColor, null, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer2, 384, 12582912, 131064);
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case TRILL:
                    {
                        // Trill card. It follows the pattern shared by ear copy, sight reading,
                        // harmonics, drone, polyrhythm, zenvorio, scale, arpeggio and goldfish:
                        // the star bar is hidden during a pro trial, a pro ribbon is always drawn,
                        // and a trial pill appears while the trial lasts.
                        composer2.startReplaceGroup(2132669850);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        // The kicker is a literal rather than a resource. 0x6006 adds 0x6000 to
                        // the usual 6, giving the literal in slot 4 the same fixed value 3 as the
                        // enum constant in slot 0.
                        HomeCardKt.HomeCard(ExerciseType.TRILL, StringResources_androidKt.stringResource(R.string.home_card_trill_title, composer2, 6), onClick,
                                null, "TRILL", StringResources_androidKt.stringResource(R.string.home_card_trill_sub, composer2, 6), false, null, null, 0,
                                0, HomeScreenComposables.INSTANCE.getSpacerLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        // The trial pill is placed bottom-start with the same 18 and 14 padding as
                        // the bar. The isProTrial check keeps the two from being drawn in the same
                        // spot.
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(-1767166780);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1766747629);
                            composer2.endReplaceGroup();
                        }
                        // The ribbon is drawn whether or not a trial is active; isProTrial only
                        // chooses its locked or unlocked text and color. It comes after the bar in
                        // the box, so it paints over the card's content.
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(-1766679925);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_trill_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1766610733);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case EAR_COPY:
                    {
                        // Ear copy card, with the listen icon and a literal kicker. Its id from
                        // cardKindId differs from its enum name.
                        composer2.startReplaceGroup(2132703816);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        // As with trill, 0x6006 fixes both the enum constant and the literal
                        // kicker.
                        HomeCardKt.HomeCard(ExerciseType.EAR_COPY, StringResources_androidKt.stringResource(R.string.home_card_ear_copy_title, composer2, 6),
                                onClick, null, "EAR COPY", StringResources_androidKt.stringResource(R.string.home_card_ear_copy_sub, composer2, 6), false,
                                null, null, 0, 0, HomeScreenComposables.INSTANCE.getListenIconLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48,
                                1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(1541292227);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1541711378);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(1541779175);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_ear_copy_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1541851250);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case SIGHT_READING:
                    {
                        // Sight-reading card: the trial pattern, with the trailing-spacer art
                        // lambda and a literal kicker.
                        composer2.startReplaceGroup(2132816525);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.SIGHT_READING, StringResources_androidKt.stringResource(R.string.home_card_sight_reading_title, composer2, 6),
                                onClick, null, "SIGHT READING", StringResources_androidKt.stringResource(R.string.home_card_sight_reading_sub, composer2, 6),
                                false, null, null, 0, 0, HomeScreenComposables.INSTANCE.getTrailingSpacerLambda(), composer2,
                                dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(-1418519328);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1418100177);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(-1418032225);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_sight_reading_trial, composer2, 6), composer2,
                                    6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1417955345);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case HARMONICS:
                    {
                        // Harmonics card. Like drone, it anchors its bar bottom-center with 14 of
                        // padding on both sides and 10 below, instead of the fixed 156-wide
                        // bottom-start bar used elsewhere.
                        composer2.startReplaceGroup(2132747036);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.HARMONICS, StringResources_androidKt.stringResource(R.string.home_card_harmonics_title, composer2, 6),
                                onClick, null, "HARMONICS", StringResources_androidKt.stringResource(R.string.home_card_harmonics_sub, composer2, 6), false,
                                null, null, 0, 0, HomeScreenComposables.INSTANCE.getStageButtonLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48,
                                1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(554626210);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            Modifier barAnchor = boxScope.align(modifierCompanion, alignment.getBottomCenter());
                            float sidePadding = 14;
                            // No width modifier is applied here, unlike the bottom-start bars. The
                            // flag words passed to StarProgressBar differ from the other cards
                            // because the modifier argument differs.
                            BarsKt.StarProgressBar(done, total, LayoutBridge.padding(barAnchor, sidePadding, 0.0F, sidePadding, 10f),
                                    progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 14352384, 272);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(555014609);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(555084607);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_harmonics_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(555224913);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case DRONE:
                    {
                        // Drone card: the same bottom-center bar layout as harmonics, with the
                        // scottish icon art.
                        composer2.startReplaceGroup(2132783604);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.DRONE, StringResources_androidKt.stringResource(R.string.home_card_drone_title, composer2, 6), onClick,
                                null, "DRONE", StringResources_androidKt.stringResource(R.string.home_card_drone_sub, composer2, 6), false, null, null, 0,
                                0, HomeScreenComposables.INSTANCE.getScottishIconLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(-431907871);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            Modifier barAnchor = boxScope.align(modifierCompanion, alignment.getBottomCenter());
                            float sidePadding = 14;
                            BarsKt.StarProgressBar(done, total, LayoutBridge.padding(barAnchor, sidePadding, 0.0F, sidePadding, 10f),
                                    progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 14352384, 272);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-431519472);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(-431450249);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_drone_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-431333968);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case RHYTHM:
                    {
                        // Rhythm card: resource-based kicker, murugai art, and no trial handling,
                        // so its bar depends only on max being positive.
                        composer2.startReplaceGroup(2132847840);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.RHYTHM;
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_rhythm_kicker, composer2, 6);
                        HomeCardKt.HomeCard(type, StringResources_androidKt.stringResource(R.string.home_card_rhythm_title, composer2, 6), onClick, null, kicker,
                                StringResources_androidKt.stringResource(R.string.home_card_rhythm_sub, composer2, 6), false, null, null, 0, 0,
                                HomeScreenComposables.INSTANCE.getMurugaiCardLambda(), composer2, dirty << 3 & 0x380 | 6, 48, 1992);
                        if (card.getMax() > 0) {
                            composer2.startReplaceGroup(314629534);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(315048685);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case POLYRHYTHM:
                    {
                        // Polyrhythm card: trial pattern with no art lambda; like the moon and
                        // low-register cards it passes a null art argument.
                        composer2.startReplaceGroup(2132880304);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.POLYRHYTHM, StringResources_androidKt.stringResource(R.string.home_card_polyrhythm_title, composer2, 6),
                                onClick, null, "POLYRHYTHM", StringResources_androidKt.stringResource(R.string.home_card_polyrhythm_sub, composer2, 6), false,
                                null, null, 0, 0, null, composer2, dirty << 3 & 0x380 | 0x6006, 0, 4040);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(-671888675);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-671469524);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(-671401665);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_polyrhythm_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-671327668);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case MIMIC_TAIKO:
                    {
                        // Mimic taiko card: small-spacer art, a bar whenever max is positive, and
                        // a badge colored from ThemeColors.
                        composer2.startReplaceGroup(2132923790);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        ExerciseType type = ExerciseType.MIMIC_TAIKO;
                        String kicker = StringResources_androidKt.stringResource(R.string.home_card_mimic_taiko_kicker, composer2, 6);
                        HomeCardKt.HomeCard(type, StringResources_androidKt.stringResource(R.string.home_card_mimic_taiko_title, composer2, 6), onClick, null,
                                kicker, StringResources_androidKt.stringResource(R.string.home_card_mimic_taiko_sub, composer2, 6), false, null, null, 0, 0,
                                HomeScreenComposables.INSTANCE.getSmallSpacerLambda(), composer2, dirty << 3 & 0x380 | 6, 48, 1992);
                        if (card.getMax() > 0) {
                            composer2.startReplaceGroup(-1658534852);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1658115701);
                            composer2.endReplaceGroup();
                        }
                        String badge = StringResources_androidKt.stringResource(R.string.home_card_mimic_taiko_badge, composer2, 6);
                        long badgeColor = ThemeColors.INSTANCE.getMimicTaikoBadgeColor();
                        TextStyle badgeStyle = TextBridge.textStyle( TextUnitKt.getSp(10), FontWeight.Companion.getBold());
                        Modifier badgeAnchor = boxScope.align(modifierCompanion, alignment.getTopEnd());
                        float badgePadding = 9;
                        TextBridge.text(badge,
                                LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(badgeAnchor, 0.0F, badgePadding, 12f, 0.0F),
                                ColorBridge.white(), LayoutBridge.roundedCornerShape(10f)), badgePadding, 2f), badgeColor, null, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer2, 384, 12582912, 131064);
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case ZENVORIO:
                    {
                        // Zenvorio card: trial pattern with the zenvorio art lambda.
                        composer2.startReplaceGroup(2132962508);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.ZENVORIO, StringResources_androidKt.stringResource(R.string.home_card_zenvorio_title, composer2, 6),
                                onClick, null, "ZENVORIO", StringResources_androidKt.stringResource(R.string.home_card_zenvorio_sub, composer2, 6), false, null,
                                null, 0, 0, HomeScreenComposables.INSTANCE.getZenvorioCardLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(1650069979);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1650489130);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(1650556927);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_zenvorio_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1650629002);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case SCALE:
                    {
                        // Scale card: trial pattern with the unicchi art lambda.
                        composer2.startReplaceGroup(2133005949);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.SCALE, StringResources_androidKt.stringResource(R.string.home_card_scale_title, composer2, 6), onClick,
                                null, "SCALE", StringResources_androidKt.stringResource(R.string.home_card_scale_sub, composer2, 6), false, null, null, 0,
                                0, HomeScreenComposables.INSTANCE.getUnicchiCardLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(663443642);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(663862793);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(663930497);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_scale_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(663999689);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case ARPEGGIO:
                    {
                        // Arpeggio card: trial pattern with the harpist art lambda.
                        composer2.startReplaceGroup(2133048385);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.ARPEGGIO, StringResources_androidKt.stringResource(R.string.home_card_arpeggio_title, composer2, 6),
                                onClick, null, "ARPEGGIO", StringResources_androidKt.stringResource(R.string.home_card_arpeggio_sub, composer2, 6), false, null,
                                null, 0, 0, HomeScreenComposables.INSTANCE.getUnicchiHarpistCardLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(-323106311);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-322687160);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(-322619363);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_arpeggio_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-322547288);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case GOLDFISH:
                    {
                        // Goldfish card: trial pattern plus a goldfish figure drawn inside the
                        // box.
                        composer2.startReplaceGroup(2133091403);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.GOLDFISH, StringResources_androidKt.stringResource(R.string.home_card_goldfish_title, composer2, 6),
                                onClick, null, "GOLDFISH", StringResources_androidKt.stringResource(R.string.home_card_goldfish_sub, composer2, 6), false, null,
                                null, 0, 0, HomeScreenComposables.INSTANCE.getBoxedTextLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        // The figure is anchored bottom-start, pushed 140 in from the leading edge
                        // and 6 up, sized 52 by 42 at 92% opacity. It is emitted before the bar,
                        // so where the two meet the bar paints over it.
                        GoldfishKt.Goldfish(AlphaKt.alpha(LayoutBridge.size(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 140f, 0.0F, 0.0F,
                                6f), 52f, 42f), 0.92F), ColorKt.Color(4287062106L), composer2, 48, 0);
                        if (!card.isProTrial() && card.getMax() > 0) {
                            composer2.startReplaceGroup(-1309425128);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1309005977);
                            composer2.endReplaceGroup();
                        }
                        homeProRibbon(boxScope, card.isProTrial(), composer2, 6);
                        if (card.isProTrial()) {
                            composer2.startReplaceGroup(-1308938180);
                            homeTrialPill(boxScope, StringResources_androidKt.stringResource(R.string.home_card_goldfish_trial, composer2, 6), composer2, 6);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-1308866105);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case SILENT:
                    {
                        // Silent card: no trial check, so its bar shows whenever max is positive.
                        composer2.startReplaceGroup(2133140344);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.SILENT, StringResources_androidKt.stringResource(R.string.home_card_silent_title, composer2, 6), onClick,
                                null, "SILENT", StringResources_androidKt.stringResource(R.string.home_card_silent_sub, composer2, 6), false, null, null, 0,
                                0, HomeScreenComposables.INSTANCE.getBizenkuraCardLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        if (card.getMax() > 0) {
                            composer2.startReplaceGroup(1998636087);
                            int done = card.getGotten();
                            int total = card.getMax();
                            String progressLabel = StringResources_androidKt.stringResource(R.string.home_card_progress_format,
                                    new Object[]{card.getGotten(), card.getMax()}, composer2, 6);
                            float barHeight = 9f;
                            ThemeColors colors = ThemeColors.INSTANCE;
                            long barColor = colors.getProgressBarColor();
                            long trackColor = colors.getProgressTrackColor();
                            BarsKt.StarProgressBar(done, total,
                                    LayoutBridge.width(LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getBottomStart()), 18f, 0.0F, 0.0F, 14f),
                                    156f), progressLabel, 0.0F, barHeight, barColor, trackColor, null, composer2, 115015680, 16);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1999055238);
                            composer2.endReplaceGroup();
                        }
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case METRONOME:
                    {
                        // Metronome card: no progress bar at all, only HomeCard and a badge.
                        composer2.startReplaceGroup(2133174564);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.METRONOME, StringResources_androidKt.stringResource(R.string.home_card_metronome_title, composer2, 6),
                                onClick, null, "METRONOME", StringResources_androidKt.stringResource(R.string.home_card_metronome_sub, composer2, 6), false,
                                null, null, 0, 0, HomeScreenComposables.INSTANCE.getMetronomeCardLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48,
                                1992);
                        String badge = StringResources_androidKt.stringResource(R.string.home_card_metronome_badge, composer2, 6);
                        long badgeColor = ThemeColors.INSTANCE.getMetronomeBadgeColor();
                        TextStyle badgeStyle = TextBridge.textStyle( TextUnitKt.getSp(10), FontWeight.Companion.getBold());
                        Modifier badgeAnchor = boxScope.align(modifierCompanion, alignment.getTopEnd());
                        float badgePadding = 9;
                        TextBridge.text(badge,
                                LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(badgeAnchor, 0.0F, badgePadding, 12f, 0.0F),
                                ColorBridge.white(), LayoutBridge.roundedCornerShape(10f)), badgePadding, 2f), badgeColor, null, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer2, 384, 12582912, 131064);
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                case TUNER:
                    {
                        // Tuner card: like metronome, HomeCard and a badge with no progress bar.
                        composer2.startReplaceGroup(2133204376);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        Function0 constructor = nodeFactory.getConstructor();
                        if (!Objects.nonNull(composer2.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = composer2;
                        RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
                        RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
                        RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        HomeCardKt.HomeCard(ExerciseType.TUNER, StringResources_androidKt.stringResource(R.string.home_card_tuner_title, composer2, 6), onClick,
                                null, "TUNER", StringResources_androidKt.stringResource(R.string.home_card_tuner_sub, composer2, 6), false, null, null, 0,
                                0, HomeScreenComposables.INSTANCE.getTunerCardLambda(), composer2, dirty << 3 & 0x380 | 0x6006, 48, 1992);
                        String badge = StringResources_androidKt.stringResource(R.string.home_card_tuner_badge, composer2, 6);
                        long badgeColor = ThemeColors.INSTANCE.getTunerBadgeColor();
                        TextStyle badgeStyle = TextBridge.textStyle( TextUnitKt.getSp(10), FontWeight.Companion.getBold());
                        Modifier badgeAnchor = boxScope.align(modifierCompanion, alignment.getTopEnd());
                        float badgePadding = 9;
                        TextBridge.text(badge,
                                LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(badgeAnchor, 0.0F, badgePadding, 12f, 0.0F),
                                ColorBridge.white(), LayoutBridge.roundedCornerShape(10f)), badgePadding, 2f), badgeColor, null, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer2, 384, 12582912, 131064);
                        composer2.endNode();
                        composer2.endReplaceGroup();
                        break;
                    }
                // Reached only by a kind that has no case above. An empty group is opened and
                // closed before the throw.
                default:
                    composer2.startReplaceGroup(2132483691);
                    composer2.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // The restart lambda captures card, onClick and the original flags, so a rerun rebuilds
        // the same card on its own.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> homeCardForKindUpdateLambda(card, onClick, changed, (Composer) nextComposer,
                    (Integer) ignored));
        }
    }

    /**
     * Restart entry for homeCardForKind, with bit 0 set so the rerun executes rather than skips.
     */
    private static final Unit homeCardForKindUpdate(HomeCardUi card, Function0 onClick, int changed, Composer composer, int ignored) {
        homeCardForKind(card, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Overlays the pro ribbon on a card. matchParentSize gives this box the card box's size
     * without taking part in measuring it, and the 16-radius clip cuts the ribbon at the card's
     * rounded outline.
     */
    private static final void homeProRibbon(BoxScope boxScope, boolean locked, Composer composer, int changed) {
        int dirty = changed;
        Composer composer2 = composer.startRestartGroup(1769932040);
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(boxScope) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // changed(locked) compares the boolean by value, recording 32 or 16 in bits 4–5.
            dirty |= composer2.changed(locked) ? 32 : 16;
        }
        if (composer2.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1769932040, dirty, -1, "com.meldalor.harmonize.ui.home.HomeProRibbon (HomeScreen.kt:440)");
            }
            Modifier modifier = ClipKt.clip(boxScope.matchParentSize(Modifier.Companion), LayoutBridge.roundedCornerShape(16f));
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer updater = composer2;
            RuntimeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
            // locked chooses both the label string and the ribbon color, so the two always agree.
            // The callers pass a card's isProTrial as locked.
            ProRibbonKt.ProRibbon(BoxScopeInstance.INSTANCE,
                    StringResources_androidKt.stringResource(locked ? R.string.home_card_pro_locked : R.string.home_card_pro_unlocked, composer2, 0),
                    locked ? ProRibbonKt.getLockedColor() : ProRibbonKt.getUnlockedColor(), 150f, 22f, 24f, TextUnitKt.getSp(11),
                    composer2, 1797126, 0);
            // Closes the clipped box node.
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> homeProRibbonUpdateLambda(boxScope, locked, changed, (Composer) nextComposer,
                    (Integer) ignored));
        }
    }

    private static final Unit homeProRibbonUpdate(BoxScope boxScope, boolean locked, int changed, Composer composer, int ignored) {
        homeProRibbon(boxScope, locked, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry composable for the home screen. The five callbacks and state are required and
     * null-checked. newContent, onNewContentClick and onNewContentDismiss are optional, and bits
     * 0x20, 0x40 and 0x80 of defaults mark each one as left to its default.
     */
    public static final void homeScreen(HomeUiState state, Function0 onPlayerClick, Function0 onSettingClick, Function1 onChallengeClick,
            Function1 onCardClick, List newContent, Function1 onNewContentClick, Function0 onNewContentDismiss, Composer composer,
            int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onPlayerClick, "onPlayerClick");
        Intrinsics.checkNotNullParameter(onSettingClick, "onSettingClick");
        Intrinsics.checkNotNullParameter(onChallengeClick, "onChallengeClick");
        Intrinsics.checkNotNullParameter(onCardClick, "onCardClick");
        Composer composer2 = composer.startRestartGroup(-644861475);
        // Flags use three bits per argument starting at bit 1: state 1–3, onPlayerClick 4–6,
        // onSettingClick 7–9, onChallengeClick 10–12, onCardClick 13–15, newContent 16–18,
        // onNewContentClick 19–21 and onNewContentDismiss 22–24. changedInstance compares by
        // reference throughout, including for state.
        if ((changed & 6) == 0) {
            dirty = (composer2.changedInstance(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer2.changedInstance(onPlayerClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer2.changedInstance(onSettingClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer2.changedInstance(onChallengeClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer2.changedInstance(onCardClick) ? 16384 : 8192;
        }
        // A defaulted list gets 0x30000, the value 3 in its slot, without any comparison, since
        // its default never varies.
        int newContentDefault = defaults & 0x20;
        if (newContentDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer2.changedInstance(newContent) ? 131072 : 65536;
        }
        int clickDefault = defaults & 0x40;
        Function1 onNewContentClick2;
        if (clickDefault != 0) {
            dirty |= 0x180000;
            // The raw argument is kept for now. The remembered default replaces it only inside the
            // executing branch below, so the skip test never needs the default lambda.
            onNewContentClick2 = onNewContentClick;
        } else {
            onNewContentClick2 = onNewContentClick;
            if ((changed & 0x180000) == 0) {
                dirty |= composer2.changedInstance(onNewContentClick) ? 1048576 : 524288;
            }
        }
        int dismissDefault = defaults & 0x80;
        Function0 onNewContentDismiss2;
        if (dismissDefault != 0) {
            dirty |= 0xc00000;
            onNewContentDismiss2 = onNewContentDismiss;
        } else {
            onNewContentDismiss2 = onNewContentDismiss;
            if ((changed & 0xc00000) == 0) {
                dirty |= composer2.changedInstance(onNewContentDismiss) ? 8388608 : 4194304;
            }
        }
        List newContent2;
        // 0x492493 keeps the force bit plus the low bit of every slot. 4793490 is 0x492492, all
        // eight "same" bits set with no force, and only that exact state skips the whole screen.
        if (composer2.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            // A defaulted list becomes an empty list, which the isEmpty check below turns into no
            // banner.
            newContent2 = newContentDefault != 0 ? CollectionsKt.emptyList() : newContent;
            if (clickDefault != 0) {
                // The default callbacks are no-ops remembered once with no keys, so the banner
                // gets the same instances on every pass and can skip.
                Object defaultClick = composer2.rememberedValue();
                if (defaultClick == Composer.Companion.getEmpty()) {
                    defaultClick = (Function1) item -> defaultNewContentClickLambda((NewContentItem) item);
                    composer2.updateRememberedValue(defaultClick);
                }
                onNewContentClick2 = (Function1) defaultClick;
            }
            if (dismissDefault != 0) {
                Object defaultDismiss = composer2.rememberedValue();
                if (defaultDismiss == Composer.Companion.getEmpty()) {
                    defaultDismiss = (Function0) () -> homeScreen$lambda$38$lambda$27$lambda$21$lambda$20();
                    composer2.updateRememberedValue(defaultDismiss);
                }
                onNewContentDismiss2 = (Function0) defaultDismiss;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-644861475, dirty, -1, "com.meldalor.harmonize.ui.home.HomeScreen (HomeScreen.kt:199)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The root box fills the screen on black, so the 20%-alpha image drawn next shows as a
            // darkened picture over black.
            Modifier rootModifier = LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), ColorBridge.black());
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, rootModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer updater = composer2;
            RuntimeBridge.set(updater, boxPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Painter background = PainterResources_androidKt.painterResource(R.drawable.background_morning, composer2, 6);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // Crop scales the picture to cover the whole box and cuts off what overflows; 0.2 is
            // its alpha.
            ImageKt.Image(background, null, LayoutBridge.fillMaxSize(modifierCompanion), null, contentScale, 0.2F, null,
                    composer2, Painter.$stable | 0x361b0, 72);
            // Modifier chain: fill the size, inset by safeAreaPadding, scroll vertically with a
            // remembered scroll state, then pad 16 and 12. The padding comes after the scroll, so
            // it scrolls along with the content.
            Modifier columnModifier = LayoutBridge.padding(LayoutBridge.verticalScroll(SafeAreaKt.safeAreaPadding(LayoutBridge.fillMaxSize(modifierCompanion)), ScrollKt.rememberScrollState(0, composer2, 0, 1)), 16f, 12f);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Direct children of the main column are stacked 10 apart and aligned to the start
            // edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(10f), alignment.getStart(), composer2, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap columnLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer2, columnModifier);
            Function0 columnConstructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(columnConstructor);
            } else {
                composer2.useNode();
            }
            Composer columnUpdater = composer2;
            RuntimeBridge.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnMaterialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // dirty & 0x3f0 passes on the slots of onPlayerClick and onSettingClick, which are
            // also slots 1 and 2 of homeTopBar. The summary's slot is left 0, so homeTopBar
            // compares the summary itself.
            homeTopBar(state.getSummary(), onPlayerClick, onSettingClick, composer2, dirty & 0x3f0);
            int challengeBest = state.getSummary().getChallengeBest();
            // challengeChanged is onChallengeClick's slot; 2048 means it was found different. In
            // that case both wrapper lambdas are rebuilt, and otherwise the remembered wrappers,
            // which still capture the same callback, are reused.
            int challengeChanged = dirty & 0x1c00;
            boolean startClickChanged = challengeChanged == 2048;
            Object onStart = composer2.rememberedValue();
            if (startClickChanged || onStart == Composer.Companion.getEmpty()) {
                // The start wrapper passes false to onChallengeClick and the ranking wrapper
                // passes true, so a single callback serves both buttons.
                onStart = (Function0) () -> homeScreen$lambda$38$lambda$3$lambda$1$lambda$0(onChallengeClick);
                composer2.updateRememberedValue(onStart);
            }
            Function0 onChallengeStart = (Function0) onStart;
            boolean rankingClickChanged = challengeChanged == 2048;
            Object onRanking = composer2.rememberedValue();
            if (rankingClickChanged || onRanking == Composer.Companion.getEmpty()) {
                onRanking = (Function0) () -> homeScreen$lambda$38$lambda$3$lambda$2(onChallengeClick);
                composer2.updateRememberedValue(onRanking);
            }
            // Flags 0 let challengeBanner compare its own arguments. The wrappers keep their
            // identity across passes, so it can skip when best is unchanged.
            challengeBanner(challengeBest, onChallengeStart, (Function0) onRanking, composer2, 0);
            // The banner shows only for a non-empty list. Both branches open a replace group, so
            // adding or removing the banner leaves the card column's slots in place.
            if (!((Collection) newContent2).isEmpty()) {
                composer2.startReplaceGroup(-676428411);
                // dirty >> 15 & 0x3fe moves the slots of newContent, onNewContentClick and
                // onNewContentDismiss (bits 16–24) down to bits 1–9, which are the first three
                // slots of NewContentBanner.
                NewContentBannerKt.NewContentBanner(newContent2, onNewContentClick2, onNewContentDismiss2, composer2, dirty >> 15 & 0x3fe);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-676301559);
                composer2.endReplaceGroup();
            }
            // Cards sit in their own nested column, spaced 15 apart, inside the 10-spaced main
            // column.
            MeasurePolicy cardsPolicy = ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(15f), alignment.getStart(), composer2, 6);
            int cardsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap cardsLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier cardsMaterialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
            Function0 cardsConstructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(cardsConstructor);
            } else {
                composer2.useNode();
            }
            Composer cardsUpdater = composer2;
            RuntimeBridge.set(cardsUpdater, cardsPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(cardsUpdater, cardsLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(cardsUpdater, cardsKeyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(cardsUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(cardsUpdater, cardsMaterialized, nodeFactory.getSetModifier());
            // The loop runs inside one replace group, and cards are not keyed, so each card's
            // slots are matched by its position in the list. Inserting or reordering cards makes
            // later positions compare against different cards.
            composer2.startReplaceGroup(-983180882);
            for (HomeCardUi card : (List<HomeCardUi>) state.getCards()) {
                // The non-short-circuit | makes composer2.changed(card) run on every iteration,
                // keeping the slot it reads and writes in step whatever onCardClick's flag says.
                // The wrapper is rebuilt when onCardClick changed (16384) or when the card at this
                // position differs from last time.
                boolean cardChanged = (0xe000 & dirty) == 16384 | composer2.changed(card);
                Object onClick = composer2.rememberedValue();
                if (cardChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> homeScreen$lambda$38$lambda$37$lambda$33$lambda$32(onCardClick, card);
                    composer2.updateRememberedValue(onClick);
                }
                // Flags 0 let homeCardForKind compare card and onClick itself. The remembered
                // wrapper keeps onClick's identity stable while nothing changed.
                homeCardForKind(card, (Function0) onClick, composer2, 0);
            }
            composer2.endReplaceGroup();
            // The three endNode calls close, in order, the card column, the main column and the
            // root box.
            composer2.endNode();
            composer2.endNode();
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
            // When the screen skips, the raw arguments are kept. The update lambda passes defaults
            // again, so a later rerun resolves the defaults afresh.
            newContent2 = newContent;
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // Copies the possibly reassigned values into final locals so the lambda can capture
            // them.
            List finalNewContent = newContent2;
            Function1 finalOnNewContentClick = onNewContentClick2;
            Function0 finalOnNewContentDismiss = onNewContentDismiss2;
            // The restart lambda reruns homeScreen with the original flags and defaults, so it
            // repeats this same parameter handling.
            scope.updateScope((nextComposer, ignored) -> homeScreenUpdateLambda(state, onPlayerClick, onSettingClick, onChallengeClick, onCardClick,
                    finalNewContent, finalOnNewContentClick, finalOnNewContentDismiss, changed, defaults, (Composer) nextComposer,
                    (Integer) ignored));
        }
    }

    /**
     * Default handler for new-content taps. It checks the item is non-null and does nothing else.
     */
    private static final Unit homeScreen$lambda$38$lambda$27$lambda$21$lambda$19$lambda$18(NewContentItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Default dismiss handler, which does nothing.
     */
    private static final Unit homeScreen$lambda$38$lambda$27$lambda$21$lambda$20() {
        return Unit.INSTANCE;
    }

    /**
     * Start-button wrapper: reports the challenge click with false.
     */
    private static final Unit homeScreen$lambda$38$lambda$3$lambda$1$lambda$0(Function1 function1) {
        function1.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /**
     * Ranking-button wrapper: reports the challenge click with true.
     */
    private static final Unit homeScreen$lambda$38$lambda$3$lambda$2(Function1 function1) {
        function1.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Reports a card tap by passing the card's kind, not the card itself, so the caller only
     * learns which kind was tapped.
     */
    private static final Unit homeScreen$lambda$38$lambda$37$lambda$33$lambda$32(Function1 function1, HomeCardUi homeCardUi) {
        function1.invoke(homeCardUi.getKind());
        return Unit.INSTANCE;
    }

    private static final Unit homeScreenUpdate(HomeUiState state, Function0 onPlayerClick, Function0 onSettingClick, Function1 onChallengeClick,
            Function1 onCardClick, List newContent, Function1 onNewContentClick, Function0 onNewContentDismiss, int changed, int defaults,
            Composer composer, int ignored) {
        // Rerun of homeScreen with bit 0 set in the flags, so the body executes rather than skips.
        homeScreen(state, onPlayerClick, onSettingClick, onChallengeClick, onCardClick, newContent, onNewContentClick, onNewContentDismiss, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Top row: a player pill, the summary bar taking the remaining width, and a gear button.
     * summary, onPlayerClick and onSettingClick occupy flag slots 0–2.
     */
    private static final void homeTopBar(HomeSummaryUi summary, Function0 onPlayerClick, Function0 onSettingClick, Composer composer, int changed) {
        int dirty = changed;
        Composer composer2 = composer.startRestartGroup(63497393);
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(summary) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer2.changedInstance(onPlayerClick) ? 32 : 16;
        }
        // Slot 2 for onSettingClick. The ternary does the same test as the two ifs above it,
        // storing 256 or 128.
        int dirty2 = (changed & 0x180) == 0 ? dirty | (composer2.changedInstance(onSettingClick) ? 256 : 128) : dirty;
        // 0x93 keeps the force bit and bits 1, 4 and 7. 146 (0x92) means all three arguments are
        // unchanged and the call is not forced, the only state that skips.
        if (composer2.shouldExecute((dirty2 & 0x93) != 146, dirty2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63497393, dirty2, -1, "com.meldalor.harmonize.ui.home.HomeTopBar (HomeScreen.kt:262)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = LayoutBridge.fillMaxWidth(modifierCompanion);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            // Row items are spaced 10 apart and vertically centered. 54 gives both measure-policy
            // arguments the fixed value 3.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutBridge.spacedBy(10f), verticalAlignment, composer2, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, rowModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer updater = composer2;
            RuntimeBridge.set(updater, rowPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A corner radius of 23 is half the 46 height, so the pill has fully rounded ends.
            RoundedCornerShape pillShape = LayoutBridge.roundedCornerShape(23f);
            float buttonHeight = 46;
            // Clip comes before background and border so both follow the pill outline.
            Modifier clipped = ClipKt.clip(LayoutBridge.height(modifierCompanion, buttonHeight), pillShape);
            ThemeColors colors = ThemeColors.INSTANCE;
            Modifier filled = LayoutBridge.background(clipped, colors.getTopBarButtonColor());
            float borderWidth = 1f;
            Color.Companion colorCompanion = Color.Companion;
            // clickable wraps the bordered pill and the 14 padding sits inside it, so taps
            // anywhere on the pill, padding included, call onPlayerClick.
            Modifier playerModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.border(filled, borderWidth,
                    ColorBridge.copy(ColorBridge.white(), 0.2F), pillShape), onPlayerClick),
                    14f, 0.0F);
            // The player label is centered in its box.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap boxLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer2, playerModifier);
            Function0 boxConstructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(boxConstructor);
            } else {
                composer2.useNode();
            }
            Composer boxUpdater = composer2;
            RuntimeBridge.set(boxUpdater, boxPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, boxLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, boxKeyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, boxMaterialized, nodeFactory.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The label is bold 13 sp white, limited to one line.
            TextBridge.text(summary.getPlayerLabel(), null, ColorBridge.white(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    TextBridge.textStyle( TextUnitKt.getSp(13), FontWeight.Companion.getBold()), composer2, 384, 12607488, 114682);
            composer2.endNode();
            // weight(1) gives the summary bar the width left after the pill and the gear. The
            // ratio is cumulative over goal stars: 12 of 40 gives 0.3, and it is not clamped, so
            // 50 of 40 gives 1.25. A goal of 0 or less passes null, so no ratio is computed. The
            // bar's content lambda is remembered so the same instance is reused.
            BarsKt.SummaryBar(LayoutBridge.weight(rowScope, modifierCompanion, 1.0F),
                    summary.getGoalStars() > 0 ? Float.valueOf((float) summary.getCumulativeStars() / summary.getGoalStars()) : null,
                    ComposableLambdaKt.rememberComposableLambda(-1249656837, true,
                    (Function3) (scope, nextComposer, barChanged) -> summaryBarLambda(summary, (FlowRowScope) scope, (Composer) nextComposer,
                    (Integer) barChanged), composer2, 54), composer2, 384, 0);
            // The gear button uses buttonHeight so it matches the pill. dirty2 & 0x380 passes
            // onSettingClick's slot straight through, since it is also the button's third
            // argument.
            RoundIconButtonKt.PainterRoundIconButton(PainterResources_androidKt.painterResource(R.drawable.ios_gear, composer2, 6),
                    StringResources_androidKt.stringResource(R.string.home_setting_desc, composer2, 6), onSettingClick, null, buttonHeight, false,
                    colors.getTopBarButtonColor(), ColorBridge.copy(ColorBridge.white(), 0.2F), composer2,
                    0xd86000 | Painter.$stable | dirty2 & 0x380, 40);
            // Closes the row node.
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> homeTopBarUpdateLambda(summary, onPlayerClick, onSettingClick, changed,
                    (Composer) nextComposer, (Integer) ignored));
        }
    }

    /**
     * Content of the summary bar: the star count line with a hint beneath it. The body runs unless
     * the flags masked with 0x11 equal 16.
     */
    private static final Unit summaryBar(HomeSummaryUi summary, FlowRowScope columnScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(columnScope, "$this$SummaryBar");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1249656837, changed, -1,
                        "com.meldalor.harmonize.ui.home.HomeTopBar.<anonymous>.<anonymous> (HomeScreen.kt:293)");
            }
            FontWeight.Companion fontWeights;
            // The stars line shows cumulative and goal stars through a format string, in
            // extra-bold white 13 sp on one line.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.home_summary_stars, new Object[]{summary.getCumulativeStars(), summary.getGoalStars()},
                    composer, 6), null, ColorBridge.white(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    TextBridge.textStyle( TextUnitKt.getSp(13), (fontWeights = FontWeight.Companion).getExtraBold()), composer, 384, 12607488, 114682);
            // summaryHint is a composable that returns a string, so its resource reads and groups
            // happen inside this lambda's group.
            String hint = summaryHint(summary, composer, 0);
            long hintColor = colorSand;
            TextStyle hintStyle = TextBridge.textStyle( TextUnitKt.getSp(10), fontWeights.getSemiBold());
            int overflow = TextBridge.ellipsis();
            // The hint is start-aligned and limited to two lines, with an ellipsis when it runs
            // longer.
            TextBridge.text(hint, null, hintColor, null, 0L, null, null, null, 0L, null, TextBridge.alignStart(), 0L, overflow, false, 2, 0,
                    null, hintStyle, composer, 384, 12607872, 109562);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit homeTopBarUpdate(HomeSummaryUi summary, Function0 onPlayerClick, Function0 onSettingClick, int changed,
            Composer composer, int ignored) {
        // Rerun of homeTopBar with bit 0 set in the flags.
        homeTopBar(summary, onPlayerClick, onSettingClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Small text pill anchored bottom-start on a card, used while a pro trial is active.
     */
    private static final void homeTrialPill(BoxScope boxScope, String text, Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(1021508155);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer2.changed(boxScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer2.changed(text) ? 32 : 16;
        }
        if (composer2.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1021508155, dirty, -1, "com.meldalor.harmonize.ui.home.HomeTrialPill (HomeScreen.kt:461)");
            }
            long textColor = ColorKt.Color(4286204416L);
            TextStyle textStyle = TextBridge.textStyle( TextUnitKt.getSp(11), FontWeight.Companion.getExtraBold());
            // dirty >> 3 & 0xe moves text's slot (bits 4–6) to bits 1–3, because text is the first
            // argument of TextBridge.text; 0x180 fixes the color slot. The outer padding places
            // the pill, and the inner 10 by 3 padding sits inside the rounded fill.
            TextBridge.text(text,
                    LayoutBridge.padding(LayoutBridge.background(LayoutBridge.padding(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomStart()), 18f, 0.0F, 0.0F, 14f), ColorKt.Color(4294964182L), LayoutBridge.roundedCornerShape(11f)), 10f, 3f), textColor, null, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, dirty >> 3 & 0xe | 0x180,
                    12582912, 131064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> homeTrialPillUpdateLambda(boxScope, text, changed, (Composer) nextComposer,
                    (Integer) ignored));
        }
    }

    private static final Unit homeTrialPillUpdate(BoxScope boxScope, String text, int changed, Composer composer, int ignored) {
        // Rerun of homeTrialPill with bit 0 set in the flags.
        homeTrialPill(boxScope, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a moon disc whose lit part follows a phase value. Bit 2 of defaults means the modifier
     * was omitted, and the plain Modifier is used instead.
     */
    private static final void moonPhaseDisc(float phase, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer composer2 = composer.startRestartGroup(-1949562199);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(phase) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer2.changed(modifier) ? 32 : 16;
        }
        if (composer2.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1949562199, dirty, -1, "com.meldalor.harmonize.ui.home.MoonPhaseDisc (HomeScreen.kt:1169)");
            }
            // The phase is clamped to 0..1 before drawing: 1.4 draws as 1 and -0.2 as 0.
            float clampedPhase = RangesKt.coerceIn(phase, 0.0F, 1.0F);
            // The remembered draw lambda is keyed on the clamped phase and rebuilt only when that
            // value changes, so two raw phases that clamp to the same value share one lambda.
            boolean phaseChanged = composer2.changed(clampedPhase);
            Object onDraw = composer2.rememberedValue();
            if (phaseChanged || onDraw == Composer.Companion.getEmpty()) {
                onDraw = (Function1) scope -> drawMoonPhaseLambda(clampedPhase, (DrawScope) scope);
                composer2.updateRememberedValue(onDraw);
            }
            // dirty >> 3 & 0xe passes the modifier's slot on as Canvas's first slot.
            CanvasKt.Canvas(modifier, (Function1) onDraw, composer2, dirty >> 3 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            // The lambda captures the resolved modifier and the raw phase; defaults is passed
            // again, though the modifier is no longer the omitted one.
            scope.updateScope((nextComposer, ignored) -> moonPhaseDiscUpdateLambda(phase, finalModifier, changed, defaults,
                    (Composer) nextComposer, (Integer) ignored));
        }
    }

    // Draws a lit disc with craters, clipped to a circle, covered by a shadow disc that slides with the phase
    private static final Unit drawMoonPhase(float phase, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // The diameter is the smaller side, so the disc fits inside a non-square canvas. The disc
        // is centered on the canvas.
        float diameter = DrawBridge.minDimension(DrawBridge.size(drawScope));
        float radius = diameter / 2.0F;
        float centerX = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32)) / 2.0F;
        float centerY = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL)) / 2.0F;
        long centerXBits = Float.floatToRawIntBits(centerX);
        // Offset packs x in the high 32 bits and y in the low 32, the same layout the shifts read
        // from size.
        long center = (Float.floatToRawIntBits(centerY) & 0xffffffffL | centerXBits << 32);
        // The lit disc is drawn first and outside the clip. The craters and the shadow follow
        // inside the clip.
        DrawBridge.drawCircle(drawScope, ColorKt.Color(244, 228, 160, 255), radius, center);
        Path clipPath = AndroidPath_androidKt.Path();
        int centerYBits = (int) (center & 0xffffffffL);
        int centerXInt;
        // The clip oval is built from the disc's bounding square, so nothing drawn inside the try
        // can spill past the disc's edge.
        DrawBridge.addOval(clipPath,
                new Rect(Float.intBitsToFloat(centerXInt = (int) (center >> 32)) - radius, Float.intBitsToFloat(centerYBits) - radius,
                Float.intBitsToFloat(centerXInt) + radius, Float.intBitsToFloat(centerYBits) + radius));
        int clipOp = DrawBridge.intersect();
        DrawContext drawContext = drawScope.getDrawContext();
        // The current draw size and the canvas state are both saved, so the finally block can undo
        // the clip even if drawing throws.
        long previousSize = DrawBridge.size(drawContext);
        drawContext.getCanvas().save();
        try {
            DrawBridge.clipPath(drawContext.getTransform(),clipPath, clipOp);
            // Each crater triple is (x fraction, y fraction, diameter fraction), with every value
            // multiplied by the disc diameter.
            Iterator iterator = CollectionsKt.listOf(new Triple[]{new Triple(0.26F, 0.24F, 0.18F), new Triple(0.58F, 0.54F, 0.12F),
                    new Triple(0.66F, 0.28F, 0.1F)}).iterator();
            while (iterator.hasNext()) {
                Triple crater = (Triple) iterator.next();
                float craterX = ((Number) crater.getFirst()).floatValue();
                float craterY = ((Number) crater.getSecond()).floatValue();
                float craterDiameter = ((Number) crater.getThird()).floatValue() * diameter;
                long craterColor = ColorKt.Color(150, 130, 70, 89);
                float craterRadius = craterDiameter / 2.0F;
                // The fractions place each crater's left and top edges, so its center adds the
                // crater radius. With a 66-pixel disc, the first crater has diameter 11.88 and
                // center (23.1, 21.78). Positions are measured from the canvas's top-left corner,
                // which coincides with the disc's corner when the canvas is square.
                long craterXBits = Float.floatToRawIntBits(craterX * diameter + craterRadius);
                DrawBridge.drawCircle(drawScope, craterColor, craterRadius,
                        (Float.floatToRawIntBits(craterY * diameter + craterRadius) & 0xffffffffL | craterXBits << 32));
            }
            // The shadow is 8% wider than the disc and slides right as the phase grows. Its left
            // edge is -0.04·d + phase·1.18·d: at phase 0 it spans -0.04d to 1.04d and covers the
            // whole disc, and at phase 1 it starts at 1.14d, past the disc, leaving it fully lit.
            // With d = 100 and phase 0.5 the edge is at 55, so the left 55 pixels of the centre
            // line stay lit.
            float shadowDiameter = 1.08F * diameter;
            float shadowLeft = -diameter * 0.04F + phase * (diameter * 1.18F);
            long shadowColor = ColorKt.Color(38, 44, 79, 255);
            float shadowRadius = shadowDiameter / 2.0F;
            float shadowY = Float.intBitsToFloat(centerYBits);
            DrawBridge.drawCircle(drawScope, shadowColor, shadowRadius,
                    ((long) Float.floatToRawIntBits(shadowLeft + shadowRadius) << 32
                    | Float.floatToRawIntBits(shadowY) & 0xffffffffL));
        } finally {
            // restore removes the clip, and setSize puts back the size read before the try.
            drawContext.getCanvas().restore();
            DrawBridge.setSize(drawContext,previousSize);
        }
        // The rim is stroked after the restore. A stroke is centered on its circle, so drawing it
        // inside the clip would cut off its outer half; here the whole ring shows.
        DrawBridge.drawCircle(drawScope, ColorKt.Color(200, 180, 110, 153), radius, center,
                DrawBridge.stroke(DrawBridge.toPx(drawScope,1f)));
        return Unit.INSTANCE;
    }

    /**
     * Rerun of moonPhaseDisc with bit 0 set in the flags.
     */
    private static final Unit moonPhaseDiscUpdate(float phase, Modifier modifier, int changed, int defaults, Composer composer, int ignored) {
        moonPhaseDisc(phase, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Shows a one-note treble staff as card art. The card is parsed from the note text g4 once and
     * remembered with no keys, so recomposition never parses it again.
     */
    private static final void renmeVexCardArt(Composer composer, int changed) {
        Composer composer2 = composer.startRestartGroup(1922927949);
        if (composer2.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1922927949, changed, -1, "com.meldalor.harmonize.ui.home.RenmeVexCardArt (HomeScreen.kt:1313)");
            }
            Object remembered = composer2.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = NoteParser.parseCard$default(NoteParser.instance, "g4", Clef.TREBLE, 0, 4, null).getCard();
                composer2.updateRememberedValue(remembered);
            }
            RenmeVexCard renmeVexCard = (RenmeVexCard) remembered;
            // The staff gets an empty set and a fixed 98 by 74 size, so it depends only on the
            // remembered card.
            RenmeVexStaffKt.RenmeVexStaff(Clef.TREBLE, renmeVexCard, kotlin.collections.SetsKt.emptySet(), LayoutBridge.size(Modifier.Companion, 98f, 74f), 0,
                    null, composer2, 0xd86, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> renmeVexCardArtUpdateLambda(changed, (Composer) nextComposer, (Integer) ignored));
        }
    }

    private static final Unit renmeVexCardArtUpdate(int changed, Composer composer, int ignored) {
        // Rerun of renmeVexCardArt with bit 0 set in the flags.
        renmeVexCardArt(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the taiko drum art at a square size. Bit 1 of defaults means size was omitted, and 92
     * is then used.
     */
    private static final void taikoCardArt(float size, Composer composer, int changed, int defaults) {
        Composer composer2 = composer.startRestartGroup(625891374);
        int sizeDefault = defaults & 1;
        int dirty;
        // A defaulted size gets the value 3 in its slot (6) without any comparison.
        if (sizeDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer2.changed(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 3 covers the force bit and size's "same" bit; 2 means unchanged and not forced, the
        // only state that skips.
        if (composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (sizeDefault != 0) {
                size = 92f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(625891374, dirty, -1, "com.meldalor.harmonize.ui.home.TaikoCardArt (HomeScreen.kt:1208)");
            }
            Modifier modifier = LayoutBridge.size(Modifier.Companion, size);
            Object onDraw = composer2.rememberedValue();
            // The draw lambda captures nothing. The size reaches the drawing only through the
            // canvas modifier, so the lambda never needs rebuilding.
            if (onDraw == Composer.Companion.getEmpty()) {
                onDraw = (Function1) scope -> drawTaikoArtLambda((DrawScope) scope);
                composer2.updateRememberedValue(onDraw);
            }
            CanvasKt.Canvas(modifier, (Function1) onDraw, composer2, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            float finalSize = size;
            scope.updateScope((nextComposer, ignored) -> taikoCardArtUpdateLambda(finalSize, changed, defaults, (Composer) nextComposer,
                    (Integer) ignored));
        }
    }

    private static final Unit drawTaikoArt(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // All drawing is handed to TaikoDrumPainter, which draws into the canvas scope passed in.
        TaikoDrumPainter.drawTaikoDrumDefault(drawScope, 0.0F, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Public forwarder targeted by homeTrialPill's restart lambda. The other public ...Lambda
     * methods do the same for their private counterparts.
     */
    public static Unit homeTrialPillUpdateLambda(BoxScope boxScope, String text, int changed, Composer composer, int ignored) {
        return homeTrialPillUpdate(boxScope, text, changed, composer, ignored);
    }

    private static final Unit taikoCardArtUpdate(float size, int changed, int defaults, Composer composer, int ignored) {
        // Rerun of taikoCardArt with bit 0 set; the resolved size is captured, and defaults is
        // passed again.
        taikoCardArt(size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit summaryBarLambda(HomeSummaryUi summary, FlowRowScope columnScope, Composer composer, int changed) {
        return summaryBar(summary, columnScope, composer, changed);
    }

    /**
     * Draws the trill art. Width defaults to 98 (bit 1 of defaults) and height to 86 (bit 2).
     */
    private static final void trillCardArt(float width, float height, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composer2 = composer.startRestartGroup(391929077);
        int widthDefault = defaults & 1;
        // Each defaulted dimension gets its fixed slot value (6 for width, 0x30 for height)
        // without comparison.
        if (widthDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer2.changed(width) ? 4 : 2) | changed;
        }
        int heightDefault = defaults & 2;
        if (heightDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer2.changed(height) ? 32 : 16;
        }
        // 0x13 and 18 test the force bit and the "same" bits of width and height, as in
        // homeCardForKind.
        if (composer2.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (widthDefault != 0) {
                width = 98f;
            }
            if (heightDefault != 0) {
                height = 86f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(391929077, dirty, -1, "com.meldalor.harmonize.ui.home.TrillCardArt (HomeScreen.kt:1220)");
            }
            // The three colors are constants, so they are not remember keys; only the text
            // measurer is.
            long lineColor = ColorKt.Color(4294953548L);
            long leftColor = ColorKt.Color(4283619998L);
            long rightColor = ColorKt.Color(4294280806L);
            // rememberTextMeasurer returns a measurer that is kept across passes. The draw lambda
            // captures it to lay out the dot numbers.
            TextMeasurer textMeasurer = TextMeasurerHelperKt.rememberTextMeasurer(0, composer2, 0, 1);
            Modifier modifier = LayoutBridge.size(Modifier.Companion, width, height);
            boolean measurerChanged = composer2.changed(textMeasurer);
            Object onDraw = composer2.rememberedValue();
            if (measurerChanged || onDraw == Composer.Companion.getEmpty()) {
                // A new draw lambda is stored whenever the measurer changes, so drawing never uses
                // a stale measurer.
                Function1 drawTrill = scope -> drawTrillCanvasLambda(lineColor, leftColor, rightColor, textMeasurer, (DrawScope) scope);
                composer2.updateRememberedValue(drawTrill);
                onDraw = drawTrill;
            }
            CanvasKt.Canvas(modifier, (Function1) onDraw, composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            float finalWidth = width;
            float finalHeight = height;
            scope.updateScope((nextComposer, ignored) -> trillCardArtUpdateLambda(finalWidth, finalHeight, changed, defaults,
                    (Composer) nextComposer, (Integer) ignored));
        }
    }

    // Draws a curved line between two numbered dots
    private static final Unit drawTrillCanvas(long lineColor, long leftColor, long rightColor, TextMeasurer textMeasurer, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // Width and height are unpacked from the packed size, as in the other canvas drawings.
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        Path path = AndroidPath_androidKt.Path();
        // The curve starts 10 pixels in from the left at 56% of the height and ends 10 pixels in
        // from the right at 50%. The first control point pulls it upward and the second downward,
        // giving an S shape.
        path.moveTo(10.0F, 0.56F * height);
        path.cubicTo(0.34F * width, 0.18F * height, width * 0.58F, 0.86F * height, width - 10.0F, 0.5F * height);
        StrokeCap.Companion strokeCaps;
        // The path is stroked twice: first 11 wide at 35% alpha, then 5 wide at 95% on top, so a
        // bright line sits over a soft band. Swapping the order would bury the bright line under
        // the wide one.
        DrawBridge.drawPath(drawScope, path, ColorBridge.copy(lineColor, 0.35F),
                DrawBridge.stroke(11.0F, DrawBridge.roundCap()));
        DrawBridge.drawPath(drawScope, path, ColorBridge.copy(lineColor, 0.95F),
                DrawBridge.stroke(5.0F, DrawBridge.roundCap()));
        // The dot radius is 24% of the shorter side. For a 98 by 86 pixel canvas that is 20.64,
        // with dot 1 at (29.4, 49.88) and dot 2 at (70.56, 36.12).
        float radius = Math.min(width, height) * 0.24F;
        drawCharacterDot(drawScope, textMeasurer, width * 0.3F, height * 0.58F, radius, leftColor, 1);
        drawCharacterDot(drawScope, textMeasurer, width * 0.72F, height * 0.42F, radius, rightColor, 2);
        return Unit.INSTANCE;
    }

    public static Unit homeCardForKindUpdateLambda(HomeCardUi card, Function0 onClick, int changed, Composer composer, int ignored) {
        return homeCardForKindUpdate(card, onClick, changed, composer, ignored);
    }

    // Draws a ringed dot with its number centred inside
    private static final void drawCharacterDot(DrawScope drawScope, TextMeasurer textMeasurer, float x, float y, float radius, long color,
            int number) {
        // A translucent fill at 24% alpha covers the full radius.
        DrawBridge.drawCircle(drawScope, ColorBridge.copy(color, 0.24F), radius,
                ((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL));
        // The ring is stroked at radius - 2 with width 4. A stroke is centered on its path, so the
        // ring's outer edge lands exactly on the fill's edge.
        DrawBridge.drawCircle(drawScope, color, radius - 2.0F,
                ((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL),
                DrawBridge.stroke(4.0F));
        // The label is the number as plain text with no spans.
        AnnotatedString label = new AnnotatedString(String.valueOf(number), CollectionsKt.emptyList());
        // The font size is 82% of the radius, converted from pixels to sp, so the glyphs grow and
        // shrink with the dot.
        long fontSize = TextBridge.pxToSp(drawScope,0.82F * radius);
        FontWeight fontWeight = FontWeight.Companion.getExtraBold();
        long textColor = ColorBridge.white();
        TextLayoutResult layout = TextBridge.measure(textMeasurer, label,
                TextBridge.textStyle(textColor, fontSize, fontWeight));
        // The layout size is an IntSize with width in the high 32 bits and height in the low 32.
        // Subtracting half of each centers the text box on (x, y): a 20 by 24 layout at (29.4,
        // 49.88) is drawn from (19.4, 37.88).
        float left = x - (int) (TextBridge.layoutSize(layout) >> 32) / 2.0F;
        float top = y - (int) (TextBridge.layoutSize(layout) & 0xffffffffL) / 2.0F;
        long leftBits = Float.floatToRawIntBits(left);
        TextBridge.drawText(drawScope, layout, (Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32));
    }

    public static Unit drawHarmonicWaveLambda(DrawScope drawScope) {
        return drawHarmonicWave(drawScope);
    }

    private static final Unit trillCardArtUpdate(float width, float height, int changed, int defaults, Composer composer, int ignored) {
        // Rerun of trillCardArt with bit 0 set, keeping the resolved width and height.
        trillCardArt(width, height, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit harmonicsCardArtUpdateLambda(int changed, Composer composer, int ignored) {
        return harmonicsCardArtUpdate(changed, composer, ignored);
    }

    /**
     * Public forwarder that lets code outside this class call the private cardCharacter. The other
     * access$ methods below do the same for their private composables.
     */
    public static final void access$cardCharacter(int drawableId, float width, float height, Composer composer, int changed, int defaults) {
        cardCharacter(drawableId, width, height, composer, changed, defaults);
    }

    public static Unit taikoCardArtUpdateLambda(float size, int changed, int defaults, Composer composer, int ignored) {
        return taikoCardArtUpdate(size, changed, defaults, composer, ignored);
    }

    public static final void access$harmonicsCardArt(Composer composer, int changed) {
        harmonicsCardArt(composer, changed);
    }

    public static Unit trillCardArtUpdateLambda(float width, float height, int changed, int defaults, Composer composer, int ignored) {
        return trillCardArtUpdate(width, height, changed, defaults, composer, ignored);
    }

    public static final void access$renmeVexCardArt(Composer composer, int changed) {
        renmeVexCardArt(composer, changed);
    }

    public static Unit homeScreenUpdateLambda(HomeUiState state, Function0 onPlayerClick, Function0 onSettingClick, Function1 onChallengeClick,
            Function1 onCardClick, List newContent, Function1 onNewContentClick, Function0 onNewContentDismiss, int changed, int defaults,
            Composer composer, int ignored) {
        return homeScreenUpdate(state, onPlayerClick, onSettingClick, onChallengeClick, onCardClick, newContent, onNewContentClick,
                onNewContentDismiss, changed, defaults, composer, ignored);
    }

    public static final void access$taikoCardArt(float size, Composer composer, int changed, int defaults) {
        taikoCardArt(size, composer, changed, defaults);
    }

    public static final void access$trillCardArt(float width, float height, Composer composer, int changed, int defaults) {
        trillCardArt(width, height, composer, changed, defaults);
    }

    public static Unit homeTopBarUpdateLambda(HomeSummaryUi summary, Function0 onPlayerClick, Function0 onSettingClick, int changed,
            Composer composer, int ignored) {
        return homeTopBarUpdate(summary, onPlayerClick, onSettingClick, changed, composer, ignored);
    }

    /**
     * Gives each kind a fixed string id and is also the source of the kindsById keys, so changing
     * an id here changes what cardKindFromId accepts. Most ids are camel-case forms of the enum
     * name, but EAR_COPY and SIGHT_READING use alsaNo and renmeVex.
     */
    public static final String cardKindId(CardKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        switch (kind) {
            case TUTORIAL:
                return "tutorial";
            case DOUBLE_STOP:
                return "doubleStop";
            case CHORDS:
                return "chords";
            case MOON:
                return "moon";
            case LOW_REGISTER:
                return "lowRegister";
            case TRILL:
                return "trill";
            case EAR_COPY:
                return "alsaNo";
            case SIGHT_READING:
                return "renmeVex";
            case HARMONICS:
                return "harmonics";
            case DRONE:
                return "drone";
            case RHYTHM:
                return "rhythm";
            case POLYRHYTHM:
                return "polyrhythm";
            case MIMIC_TAIKO:
                return "mimicTaiko";
            case ZENVORIO:
                return "zenvorio";
            case SCALE:
                return "scale";
            case ARPEGGIO:
                return "arpeggio";
            case GOLDFISH:
                return "goldfish";
            case SILENT:
                return "silent";
            case METRONOME:
                return "metronome";
            case TUNER:
                return "tuner";
            // Reached only by a kind missing from this switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns null for any id not in the map, since the lookup is an exact string match. Because
     * all ids above are distinct and the map holds every kind, cardKindFromId(cardKindId(k))
     * returns k for each kind.
     */
    public static final CardKind cardKindFromId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return (CardKind) kindsById.get(id);
    }

    public static Unit drawTaikoArtLambda(DrawScope drawScope) {
        return drawTaikoArt(drawScope);
    }

    /**
     * Chooses the hint under the star count from the summary's stage. It is a composable but not a
     * restart group, so it always runs with its caller and returns the string directly.
     */
    private static final String summaryHint(HomeSummaryUi summary, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-839506048, changed, -1, "com.meldalor.harmonize.ui.home.summaryHint (HomeScreen.kt:335)");
        }
        // Remaining stars never drop below zero: a goal of 30 with 34 stars gives 0, and a goal of
        // 30 with 12 gives 18.
        int remaining = RangesKt.coerceAtLeast(summary.getGoalStars() - summary.getCumulativeStars(), 0);
        SetupStep stage = summary.getStage();
        String hint;
        switch (stage) {
            case CHORDS:
                composer.startReplaceGroup(688545881);
                // The unlocked text needs the goal reached and a positive goal. With a goal of 0,
                // the until-chords text is shown with 0 remaining.
                if (summary.getCumulativeStars() >= summary.getGoalStars() && summary.getGoalStars() > 0) {
                    composer.startReplaceGroup(-129844510);
                    hint = StringResources_androidKt.stringResource(R.string.home_summary_chords_unlocked, composer, 6);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-129774822);
                    hint = StringResources_androidKt.stringResource(R.string.home_summary_until_chords, new Object[]{remaining}, composer, 6);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                break;
            case MOON:
                composer.startReplaceGroup(688553531);
                // In the moon stage, the remaining count is shown whether or not it has reached
                // zero.
                hint = StringResources_androidKt.stringResource(R.string.home_summary_until_moon, new Object[]{remaining}, composer, 6);
                composer.endReplaceGroup();
                break;
            case DONE:
                composer.startReplaceGroup(688556275);
                hint = StringResources_androidKt.stringResource(R.string.home_summary_moon_unlocked, composer, 6);
                composer.endReplaceGroup();
                break;
            // Reached only by a stage value missing from this switch.
            default:
                composer.startReplaceGroup(688544374);
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return hint;
    }

    public static Unit renmeVexCardArtUpdateLambda(int changed, Composer composer, int ignored) {
        return renmeVexCardArtUpdate(changed, composer, ignored);
    }

    public static Unit challengeBannerUpdateLambda(int best, Function0 onStartClick, Function0 onRankingClick, int changed, Composer composer,
            int ignored) {
        return challengeBannerUpdate(best, onStartClick, onRankingClick, changed, composer, ignored);
    }

    public static Unit cardCharacterUpdateLambda(int drawableId, float width, float height, int changed, int defaults, Composer composer,
            int ignored) {
        return cardCharacterUpdate(drawableId, width, height, changed, defaults, composer, ignored);
    }

    /**
     * Forwarder for the remembered default new-content click handler.
     */
    public static Unit defaultNewContentClickLambda(NewContentItem item) {
        return homeScreen$lambda$38$lambda$27$lambda$21$lambda$19$lambda$18(item);
    }

    public static Unit homeProRibbonUpdateLambda(BoxScope boxScope, boolean locked, int changed, Composer composer, int ignored) {
        return homeProRibbonUpdate(boxScope, locked, changed, composer, ignored);
    }

    public static Unit drawMoonPhaseLambda(float phase, DrawScope drawScope) {
        return drawMoonPhase(phase, drawScope);
    }

    public static Unit drawTrillCanvasLambda(long lineColor, long leftColor, long rightColor, TextMeasurer textMeasurer, DrawScope drawScope) {
        return drawTrillCanvas(lineColor, leftColor, rightColor, textMeasurer, drawScope);
    }

    public static Unit moonPhaseDiscUpdateLambda(float phase, Modifier modifier, int changed, int defaults, Composer composer, int ignored) {
        return moonPhaseDiscUpdate(phase, modifier, changed, defaults, composer, ignored);
    }

    /**
     * Shows a drawable at a fixed size. Width defaults to 100 (bit 2 of defaults) and height to 86
     * (bit 4); drawableId has no default.
     */
    private static final void cardCharacter(int drawableId, float width, float height, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composer2 = composer.startRestartGroup(1256360877);
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(drawableId) ? 4 : 2) | changed;
        }
        int widthDefault = defaults & 2;
        if (widthDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer2.changed(width) ? 32 : 16;
        }
        int heightDefault = defaults & 4;
        if (heightDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer2.changed(height) ? 256 : 128;
        }
        // 0x93 and 146 test the force bit and the three "same" bits for drawableId, width and
        // height, as in homeTopBar.
        if (composer2.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (widthDefault != 0) {
                width = 100f;
            }
            if (heightDefault != 0) {
                height = 86f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1256360877, dirty, -1, "com.meldalor.harmonize.ui.home.CardCharacter (HomeScreen.kt:1272)");
            }
            // dirty & 0xe passes drawableId's slot straight through as painterResource's first
            // argument.
            Painter painter = PainterResources_androidKt.painterResource(drawableId, composer2, dirty & 0xe);
            // Fit scales the image to lie inside width by height while keeping its aspect ratio,
            // so it may leave empty bands on two sides.
            ContentScale contentScale = ContentScale.Companion.getFit();
            ImageKt.Image(painter, null, LayoutBridge.size(Modifier.Companion, width, height), null, contentScale, 0.0F, null, composer2,
                    Painter.$stable | 0x6030, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            float finalWidth = width;
            float finalHeight = height;
            scope.updateScope((nextComposer, ignored) -> cardCharacterUpdateLambda(drawableId, finalWidth, finalHeight, changed, defaults,
                    (Composer) nextComposer, (Integer) ignored));
        }
    }

    private static final Unit cardCharacterUpdate(int drawableId, float width, float height, int changed, int defaults, Composer composer,
            int ignored) {
        // Rerun of cardCharacter with bit 0 set, keeping the resolved width and height.
        cardCharacter(drawableId, width, height, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws the challenge banner: a rounded column with a title, a subtitle that includes the best
     * score, and a row holding a start button and a ranking button. best, onStartClick and
     * onRankingClick occupy flag slots 0–2.
     */
    private static final void challengeBanner(int best, Function0 onStartClick, Function0 onRankingClick, Composer composer, int changed) {
        int dirty = changed;
        Composer composer2 = composer.startRestartGroup(1073537211);
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(best) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer2.changedInstance(onStartClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer2.changedInstance(onRankingClick) ? 256 : 128;
        }
        if (composer2.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1073537211, dirty, -1, "com.meldalor.harmonize.ui.home.ChallengeBanner (HomeScreen.kt:355)");
            }
            RoundedCornerShape bannerShape = LayoutBridge.roundedCornerShape(16f);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Clip comes before background and border so both follow the 16-radius shape. The
            // padding comes last and sits inside the border.
            Modifier clipped = ClipKt.clip(LayoutBridge.fillMaxWidth(modifierCompanion), bannerShape);
            ThemeColors colors = ThemeColors.INSTANCE;
            Modifier filled = LayoutBridge.background(clipped, colors.getChallengeBannerColor());
            float borderDp = 1;
            float borderWidth = borderDp;
            Color.Companion colorCompanion = Color.Companion;
            Modifier bannerModifier = LayoutBridge.padding(LayoutBridge.border(filled, borderWidth, ColorBridge.copy(ColorBridge.white(), 0.18F),
                    bannerShape), 14f, 12f);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spacing = LayoutBridge.spacedBy(3f);
            Alignment.Companion alignment = Alignment.Companion;
            // Banner lines are spaced 3 apart and aligned to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), composer2, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, bannerModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer updater = composer2;
            RuntimeBridge.set(updater, columnPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeFactory.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            FontWeight.Companion fontWeights;
            // The title is extra-bold white 15 sp on one line.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.home_challenge_title, composer2, 6), null, ColorBridge.white(), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    TextBridge.textStyle( TextUnitKt.getSp(15), (fontWeights = FontWeight.Companion).getExtraBold()), composer2, 384, 12607488, 114682);
            // The subtitle formats two resource strings into home_challenge_sub_format, and the
            // second embeds best, so a new best changes the text. It is limited to three lines
            // with an ellipsis.
            String subtitle = StringResources_androidKt.stringResource(R.string.home_challenge_sub_format,
                    new Object[]{StringResources_androidKt.stringResource(R.string.home_challenge_sub, composer2, 6),
                    StringResources_androidKt.stringResource(R.string.home_challenge_best, new Object[]{best}, composer2, 6)}, composer2, 6);
            long subtitleColor = colorChallengeSub;
            TextStyle subtitleStyle = TextBridge.textStyle( TextUnitKt.getSp(12), fontWeights.getSemiBold());
            TextBridge.text(subtitle, null, subtitleColor, null, 0L, null, null, null, 0L, null, null, 0L, TextBridge.ellipsis(), false, 3, 0, null,
                    subtitleStyle, composer2, 384, 12607872, 110586);
            // A 9-unit spacer, plus the column's 3 spacing, separates the buttons from the text
            // above.
            SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 9f), composer2, 6);
            // The two buttons split the row evenly through weight(1) each, 10 apart and
            // top-aligned.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutBridge.spacedBy(10f), alignment.getTop(), composer2, 6);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap rowLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
            Function0 rowConstructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(rowConstructor);
            } else {
                composer2.useNode();
            }
            Composer rowUpdater = composer2;
            RuntimeBridge.set(rowUpdater, rowPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(rowUpdater, rowLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(rowUpdater, rowKeyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(rowUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(rowUpdater, rowMaterialized, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier weighted = LayoutBridge.weight(rowScope, modifierCompanion, 1.0F);
            float minButtonHeight = 44;
            // heightIn sets a 44 minimum height, so a button can grow for taller content but never
            // gets shorter than that.
            Modifier sized = LayoutBridge.heightIn(weighted, minButtonHeight);
            float buttonCorner = 11;
            // Chain order is weight, minimum height, clip to 11-radius corners, fill, clickable,
            // then padding. clickable sits outside the padding, so taps on the padded edge also
            // count.
            Modifier startButton = LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(sized, LayoutBridge.roundedCornerShape(buttonCorner)),
                    colors.getChallengeStartColor()), onStartClick);
            float horizontalPadding = 6;
            float horizontalPaddingDp = horizontalPadding;
            float verticalPadding = 4;
            Modifier startModifier = LayoutBridge.padding(startButton, horizontalPaddingDp, verticalPadding);
            MeasurePolicy startPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int startKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap startLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier startMaterialized = ComposedModifierKt.materializeModifier(composer2, startModifier);
            Function0 startConstructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(startConstructor);
            } else {
                composer2.useNode();
            }
            Composer startUpdater = composer2;
            RuntimeBridge.set(startUpdater, startPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(startUpdater, startLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(startUpdater, startKeyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(startUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(startUpdater, startMaterialized, nodeFactory.getSetModifier());
            BoxScopeInstance startScope = BoxScopeInstance.INSTANCE;
            String startLabel = StringResources_androidKt.stringResource(R.string.home_challenge_start, composer2, 6);
            TextStyle startStyle = TextBridge.textStyle(colorChallengeStart, TextUnitKt.getSp(15), fontWeights.getExtraBold());
            TextAutoSize.Companion autoSize = TextAutoSize.Companion;
            // The label auto-sizes between 10 and 15 sp on a single line, so longer translations
            // shrink instead of wrapping.
            TextBridge.basicText(startLabel, null, startStyle, null, 0, false, 1, 0, null,
                    TextBridge.stepBased( TextUnitKt.getSp(10), TextUnitKt.getSp(15)), composer2, 1573248, 442);
            composer2.endNode();
            RoundedCornerShape rankingShape = LayoutBridge.roundedCornerShape(buttonCorner);
            // The ranking button repeats the start button's weight, minimum height, corners and
            // padding, but uses a 10%-white fill and an 18%-white border instead of a solid color.
            // borderDp and horizontalPadding are reused so the two buttons stay matched.
            Modifier rankingModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.border(LayoutBridge.background(ClipKt.clip(LayoutBridge.heightIn(LayoutBridge.weight(rowScope,
                    modifierCompanion, 1.0F), minButtonHeight), rankingShape),
                    ColorBridge.copy(ColorBridge.white(), 0.1F)), borderDp,
                    ColorBridge.copy(ColorBridge.white(), 0.18F), rankingShape), onRankingClick), horizontalPadding, verticalPadding);
            MeasurePolicy rankingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int rankingKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap rankingLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier rankingMaterialized = ComposedModifierKt.materializeModifier(composer2, rankingModifier);
            Function0 rankingConstructor = nodeFactory.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(rankingConstructor);
            } else {
                composer2.useNode();
            }
            Composer rankingUpdater = composer2;
            RuntimeBridge.set(rankingUpdater, rankingPolicy, nodeFactory.getSetMeasurePolicy());
            RuntimeBridge.set(rankingUpdater, rankingLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            RuntimeBridge.set(rankingUpdater, rankingKeyHash, nodeFactory.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(rankingUpdater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(rankingUpdater, rankingMaterialized, nodeFactory.getSetModifier());
            TextBridge.basicText(StringResources_androidKt.stringResource(R.string.home_challenge_ranking, composer2, 6), null,
                    TextBridge.textStyle(ColorBridge.white(), TextUnitKt.getSp(15), fontWeights.getBold()), null, 0, false, 1, 0, null,
                    TextBridge.stepBased( TextUnitKt.getSp(10), TextUnitKt.getSp(15)), composer2, 1573248, 442);
            // The three endNode calls close the ranking box, the row and the banner column, in
            // that order.
            composer2.endNode();
            composer2.endNode();
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> challengeBannerUpdateLambda(best, onStartClick, onRankingClick, changed,
                    (Composer) nextComposer, (Integer) ignored));
        }
    }

    private static final Unit challengeBannerUpdate(int best, Function0 onStartClick, Function0 onRankingClick, int changed, Composer composer,
            int ignored) {
        // Rerun of challengeBanner with bit 0 set in the flags.
        challengeBanner(best, onStartClick, onRankingClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
