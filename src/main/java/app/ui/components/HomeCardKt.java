/*
 * Draws a home-screen card for one ExerciseType: a clickable rounded box whose background is a
 * Canvas illustration picked by the theme, with an optional image, a text column, optional
 * trailing content and an optional lock overlay stacked on top. HomeCard works out which arguments
 * changed, fills in defaults and hands its values to HomeCardBody inside BoxWithConstraints, which
 * uses the available width to set the card's minimum height. The Canvas callback runs
 * drawIllustration, which paints drawBackgroundGradient and then, for some themes, one motif
 * drawer. The drawers share one convention: a point or size is two floats packed into a long, x or
 * width in the high 32 bits and y or height in the low 32 bits. Most positions are fractions of
 * the canvas width and height.
 */
package app.ui.components;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.compose.DrawBridge;

import app.compose.ColorBridge;

import harmonize.ui.theme.Exercise;
import harmonize.ui.theme.DefaultTextStyle;
import harmonize.ui.theme.ThemeColors;
import app.rhythm2.Interpolator;

import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.shape.RoundedCornerShape;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.ranges.RangesKt;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * Holds only static members. HomeCard is the public entry point; all other methods are private and
 * are reached through HomeCardBody, the Canvas callback or the restart lambda.
 */
public abstract class HomeCardKt {

    /**
     * Composable entry point. theme, name and onClick are required and null-checked. Every later
     * parameter has a default, chosen by defaultMask bits 8 (modifier) through 2048
     * (trailingContent). changed and changed1 carry the caller's per-parameter change state, and
     * composer is the runtime that holds the slots.
     */
    public static final void HomeCard(ExerciseType theme, String name, Function0 onClick, Modifier modifier,
            String eyebrow, String description, boolean locked, String lockTitle, String lockMessage, int lockProgress,
            int lockGoal, Function2 trailingContent, Composer composer, int changed, int changed1, int defaultMask) {
        // Each parameter owns a 3-bit slot starting at bit 1: theme masks 6, name 48, onClick 384,
        // and so on up to lockProgress at 805306368. A slot the caller left at zero is filled by
        // comparing against the remembered value, giving 4 for different and 2 for same.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartComposer = composer.startRestartGroup(-1888775958);
        if ((changed & 6) == 0) {
            // theme is compared by its ordinal int, so only a switch to a different enum constant
            // counts as a change.
            dirty = (restartComposer.changed(theme.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(name) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        // A defaulted parameter gets both bits of its slot set (3072 for modifier), which the
        // runtime reads as static, so it never forces the body to run.
        if ((defaultMask & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        }
        if ((defaultMask & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(eyebrow) ? 16384 : 8192;
        }
        if ((defaultMask & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.changed(description) ? 131072 : 65536;
        }
        if ((defaultMask & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= restartComposer.changed(locked) ? 1048576 : 524288;
        }
        if ((defaultMask & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartComposer.changed(lockTitle) ? 8388608 : 4194304;
        }
        if ((defaultMask & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartComposer.changed(lockMessage) ? 67108864 : 33554432;
        }
        if ((defaultMask & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= restartComposer.changed(lockProgress) ? 536870912 : 268435456;
        }
        // The first int is full once lockProgress takes bits 28-30, so lockGoal (mask 6) and
        // trailingContent (mask 48) keep their slots in changed1 and dirty1.
        int dirty1;
        if ((defaultMask & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.changed(lockGoal) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaultMask & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= restartComposer.changedInstance(trailingContent) ? 32 : 16;
        }
        // 306783379 picks bit 0 plus the low state bit of all ten slots. The result equals
        // 306783378 only when the force bit is clear and each slot reads same or static. dirty1 &
        // 19 == 18 checks the same for lockGoal and trailingContent. The body is skipped only when
        // both hold; dirty & 1 also passes the force bit on.
        if (restartComposer.shouldExecute((306783379 & dirty) != 306783378 || (dirty1 & 19) != 18, dirty & 1)) {
            // Defaults are written only when the body runs. The restart lambda passes defaultMask
            // again, so every rerun applies them afresh.
            if ((defaultMask & 8) != 0) {
                modifier = Modifier.Companion;
            }
            if ((defaultMask & 16) != 0) {
                eyebrow = null;
            }
            if ((defaultMask & 32) != 0) {
                description = null;
            }
            if ((defaultMask & 64) != 0) {
                locked = false;
            }
            if ((defaultMask & 128) != 0) {
                // lockTitle and lockMessage default to empty strings, while eyebrow and
                // description default to null. The body hides eyebrow and description for both
                // null and empty.
                lockTitle = "";
            }
            if ((defaultMask & 256) != 0) {
                lockMessage = "";
            }
            if ((defaultMask & 512) != 0) {
                lockProgress = 0;
            }
            if ((defaultMask & 1024) != 0) {
                lockGoal = 0;
            }
            if ((defaultMask & 2048) != 0) {
                trailingContent = null;
            }
            // Tracing is opt-in. traceEventStart and traceEventEnd are both guarded by the same
            // check, so they always pair up within this run.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1888775958, dirty, dirty1, "com.meldalor.harmonize.ui.components.HomeCard (HomeCard.kt:163)");
            }
            // The same shape is used for the clip and for the border in HomeCardBody, so the
            // border follows the clipped corners.
            RoundedCornerShape cardShape = LayoutBridge.roundedCornerShape(20f);
            // The density's font scale is floored at 1. Any scale below 1 therefore gets the same
            // paddings as scale 1.
            float fontScale = RangesKt.coerceAtLeast(((Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale(), 1.0F);
            // Both vertical paddings come from Interpolator.INSTANCE.interpolate, given a pair of
            // bounds (16 and 9 for the top, 18 and 14 for the bottom) and the floored font scale.
            float contentTopPadding = (Interpolator.INSTANCE.interpolate(16.0F, 9.0F, fontScale));
            float contentBottomPadding = (Interpolator.INSTANCE.interpolate(18.0F, 14.0F, fontScale));
            // fillMaxWidth is added after the caller's modifier, so BoxWithConstraints always
            // receives the full available width as its max width.
            Modifier fillWidthModifier = LayoutBridge.fillMaxWidth(modifier);
            // The parameters were reassigned by the default block, so the lambda below captures
            // these final copies instead.
            final Function2 trailing = trailingContent;
            final boolean showLock = locked;
            final String bodyLockTitle = lockTitle;
            final String bodyLockMessage = lockMessage;
            final int bodyLockProgress = lockProgress;
            final int bodyLockGoal = lockGoal;
            final String bodyEyebrow = eyebrow;
            final String bodyDescription = description;
            // The content lambda is remembered under key -371605932 and receives the
            // BoxWithConstraintsScope. From that scope HomeCardBody reads the max width it uses
            // for the minimum card height.
            BoxWithConstraintsKt.BoxWithConstraints(fillWidthModifier, null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-371605932, true,
                    (Function3) (scope, innerComposer, innerChanged) -> HomeCardBody(cardShape, onClick, theme,
                    contentTopPadding, contentBottomPadding, trailing, showLock, bodyLockTitle, bodyLockMessage,
                    bodyLockProgress, bodyLockGoal, bodyEyebrow, name, bodyDescription,
                    (BoxWithConstraintsScope) scope, (Composer) innerComposer, (Integer) innerChanged),
                    restartComposer, 54), restartComposer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the previous output of this group is kept as is.
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own. The lambda registered
        // below re-enters through renderHomeCard with the same arguments.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // Final copies again, because modifier and the others may have been replaced by their
            // defaults above.
            final Modifier modifier3 = modifier;
            final String eyebrow3 = eyebrow;
            final String description3 = description;
            final boolean locked3 = locked;
            final String lockTitle3 = lockTitle;
            final String lockMessage3 = lockMessage;
            final int lockProgress3 = lockProgress;
            final int lockGoal3 = lockGoal;
            final Function2 trailingContent3 = trailingContent;
            // The lambda passes the caller's original changed, changed1 and defaultMask rather
            // than dirty; renderHomeCard adds the force bit.
            updateScope.updateScope((nextComposer, nextChanged) -> renderHomeCard(theme, name, onClick, modifier3, eyebrow3,
                    description3, locked3, lockTitle3, lockMessage3, lockProgress3, lockGoal3, trailingContent3,
                    changed, changed1, defaultMask, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Content of the BoxWithConstraints. It emits the card's outer Box with, in drawing order: the
     * Canvas, the optional arpeggio image, the text Column, the optional trailing Box and the
     * optional lock overlay. It returns Unit because it runs as the body of a Function3.
     */
    private static final Unit HomeCardBody(RoundedCornerShape cardShape, Function0 onClick, ExerciseType theme, float contentTopPadding,
            float contentBottomPadding, Function2 trailingContent, boolean locked, String lockTitle, String lockMessage,
            int lockProgress, int lockGoal, String eyebrow, String name, String description,
            BoxWithConstraintsScope boxWithConstraintsScope, Composer composer, int changed) {
        // The receiver scope must be non-null; its change state is kept in the low slot of
        // changed.
        Intrinsics.checkNotNullParameter(boxWithConstraintsScope, "$this$BoxWithConstraints");
        if ((changed & 6) == 0) {
            changed |= composer.changed(boxWithConstraintsScope) ? 4 : 2;
        }
        // 19 keeps the force bit and the scope slot. 18 means the scope is the same and nothing
        // forces a run, so only then is the body skipped.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-371605932, changed, -1, "com.meldalor.harmonize.ui.components.HomeCard.<anonymous> (HomeCard.kt:174)");
            }
            // The minimum height is LayoutBridge.maxWidth(boxWithConstraintsScope) divided by 2.4; a value of 360
            // gives 150.
            float minCardHeight = (LayoutBridge.maxWidth(boxWithConstraintsScope) / 2.4F);
            // The modifier chain is applied in order: full width, minimum height, clip to the
            // rounded shape, border, then click. The whole card area, overlay included, therefore
            // takes the click.
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier clippedModifier = androidx.compose.ui.draw.ClipKt.clip(
                    LayoutBridge.heightIn(LayoutBridge.fillMaxWidth(modifierCompanion), minCardHeight), cardShape);
            float borderWidth = 2f;
            Color.Companion colors = Color.Companion;
            // The border is 2 wide and white at 0.92 alpha, drawn with the same cardShape as the
            // clip.
            Modifier cardModifier = LayoutBridge.clickable(LayoutBridge.border(clippedModifier, borderWidth, ColorBridge.copy(ColorBridge.white(), 0.92F), cardShape), onClick);
            Alignment.Companion alignment = Alignment.Companion;
            // The outer Box puts children at top start and does not pass its minimum constraints
            // down (false).
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            // The composite key hash, the current composition locals and the materialized modifier
            // are read before the node exists. They are written into it right after it is created
            // or reused.
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, cardModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 nodeFactory = uiNode.getConstructor();
            // Emitting a layout node needs an applier; without one the runtime's invalidApplier is
            // called before any node work.
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // A node is created only while inserting new content. During recomposition useNode
            // reuses the existing one, and the set calls below then update it only where a value
            // differs.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            // Sets the node's measure policy, locals, key hash and modifier in that order;
            // RuntimeBridge.reconcile applies the deactivated-node assertion between them.
            RuntimeBridge.set(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, localMap, uiNode.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, materializedModifier, uiNode.getSetModifier());
            androidx.compose.foundation.layout.BoxScope boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            // matchParentSize makes the Canvas take the Box's final size without adding to it. The
            // card's height therefore comes from heightIn and from the Column.
            Modifier canvasModifier = boxScope.matchParentSize(modifierCompanion);
            // The draw lambda is rebuilt only when the theme check reports a change or
            // composer.f() returns Composer.Companion.getEmpty(). Theme is all the lambda captures. Any value
            // added to it must join this condition, or the old drawing stays.
            boolean themeChanged = composer.changed(theme.ordinal());
            Object drawCallback = composer.rememberedValue();
            if (themeChanged || drawCallback == Composer.Companion.getEmpty()) {
                drawCallback = (Function1) drawScope -> drawIllustration(theme, (DrawScope) drawScope);
                composer.updateRememberedValue(drawCallback);
            }
            // The Canvas is the first child, so everything emitted after it draws over the
            // illustration.
            CanvasKt.Canvas(canvasModifier, (Function1) drawCallback, composer, 0);
            // Only ARPEGGIO adds a full-size image over the Canvas background. Both branches open
            // a replace group with its own key, so switching themes replaces that slot cleanly
            // instead of mismatching it.
            if (theme == ExerciseType.ARPEGGIO) {
                composer.startReplaceGroup(-1093996143);
                // The image has no content description and is cropped to fill the matched parent
                // size.
                Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.palace_card_bg, composer, 6);
                ContentScale contentScale = ContentScale.Companion.getCrop();
                ImageKt.Image(painter, null, boxScope.matchParentSize(modifierCompanion), null, contentScale, 0.0F, null, composer,
                        Painter.$stable | 0x6030, 104);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1093743276);
                composer.endReplaceGroup();
            }
            // The Column is centered vertically at the start edge. Its end padding of 110 keeps
            // text clear of the right side, where the trailing Box aligns with an end padding of
            // 16.
            Modifier columnModifier = LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getCenterStart()), 18f, contentTopPadding, 110f, contentBottomPadding);
            // Column children stack from the start edge with a gap of 3 between them.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(3f), alignment.getStart(), composer, 6);
            int compositeKeyHash1 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 columnFactory = uiNode.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = composer;
            RuntimeBridge.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, localMap1, uiNode.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, compositeKeyHash1, uiNode.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, materializedColumnModifier, uiNode.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The eyebrow is shown only for a non-null, non-empty string. It uses white at 0.95
            // alpha, ellipsis overflow and a line limit of 1.
            if (eyebrow != null && eyebrow.length() != 0) {
                composer.startReplaceGroup(706339317);
                long eyebrowColor = ColorBridge.copy(ColorBridge.white(), 0.95F);
                // Each text style is built by TextBridge.copy from an Exercise style and the
                // default text style.
                TextStyle eyebrowStyle = TextBridge.copy(Exercise.INSTANCE.eyebrow(), DefaultTextStyle.getDefaultTextStyle());
                TextBridge.text(eyebrow, null, eyebrowColor, null, 0L, null, null, null, 0L, null, null, 0L, TextBridge.ellipsis(),
                        false, 1, 0, null, eyebrowStyle, composer, 384, 24960, 110586);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(706548970);
                composer.endReplaceGroup();
            }
            // TUTORIAL cards use the tutorialTitle style; every other theme uses title.
            TextStyle baseTitleStyle = TextBridge.copy(theme == ExerciseType.TUTORIAL ? Exercise.INSTANCE.tutorialTitle() : Exercise.INSTANCE.title(), DefaultTextStyle.getDefaultTextStyle());
            // The font size is read from the base style before the color is applied, and it sets
            // both bounds of the step-based auto size. With a base size of 20, the title can
            // shrink to 12.
            long titleFontSize = TextBridge.fontSize(baseTitleStyle);
            TextStyle titleStyle = TextBridge.copy(baseTitleStyle, ColorBridge.white());
            androidx.compose.ui.text.style.TextOverflow.Companion overflowCompanion = androidx.compose.ui.text.style.TextOverflow.Companion;
            int titleOverflow = TextBridge.ellipsis();
            androidx.compose.foundation.text.TextAutoSize.Companion autoSizeCompanion = androidx.compose.foundation.text.TextAutoSize.Companion;
            // The title shrinks down to 60% of its font size to fit two lines
            TextBridge.basicText(name, null, titleStyle, null, titleOverflow, false, 2, 0, null,
                    TextBridge.stepBased(TextBridge.times(titleFontSize, 0.6F), titleFontSize),
                    composer, 1597440, 426);
            // The description, like the eyebrow, is skipped when null or empty. It is drawn in
            // plain white with ellipsis and a limit of 3 lines.
            if (description != null && description.length() != 0) {
                composer.startReplaceGroup(707131119);
                long descriptionColor = ColorBridge.white();
                TextStyle descriptionStyle = TextBridge.copy(Exercise.INSTANCE.description(), DefaultTextStyle.getDefaultTextStyle());
                TextBridge.text(description, null, descriptionColor, null, 0L, null, null, null, 0L, null, null, 0L,
                        TextBridge.ellipsis(), false, 3, 0, null, descriptionStyle, composer, 384, 24960, 110586);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(707315786);
                composer.endReplaceGroup();
            }
            // Closes the Column node opened above; the outer Box stays open for the remaining
            // children.
            composer.endNode();
            // The trailing content gets its own Box, aligned center end with 16 of end padding. It
            // is emitted after the Column, so it draws over the Column where they meet.
            if (trailingContent != null) {
                composer.startReplaceGroup(-1092377602);
                Modifier trailingModifier = LayoutBridge.padding(boxScope.align(modifierCompanion, alignment.getCenterEnd()), 0.0F, 0.0F, 16f, 0.0F);
                MeasurePolicy trailingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                int compositeKeyHash2 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                Modifier materializedTrailingModifier = ComposedModifierKt.materializeModifier(composer, trailingModifier);
                Function0 trailingFactory = uiNode.getConstructor();
                if (!Objects.nonNull(composer.getApplier())) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(trailingFactory);
                } else {
                    composer.useNode();
                }
                Composer trailingUpdater = composer;
                RuntimeBridge.set(trailingUpdater, trailingPolicy, uiNode.getSetMeasurePolicy());
                RuntimeBridge.set(trailingUpdater, localMap2, uiNode.getSetResolvedCompositionLocals());
                RuntimeBridge.set(trailingUpdater, compositeKeyHash2, uiNode.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(trailingUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(trailingUpdater, materializedTrailingModifier, uiNode.getSetModifier());
                // The caller's composable runs inside the trailing Box with no change flags, so it
                // decides for itself whether to skip.
                trailingContent.invoke(composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1092264204);
                composer.endReplaceGroup();
            }
            // The lock overlay is the last child and matches the parent size, so when locked it
            // covers the illustration, text and trailing content.
            if (locked) {
                composer.startReplaceGroup(-1092179326);
                LockOverlayKt.lockOverlay(lockTitle, lockMessage, lockProgress, lockGoal,
                        boxScope.matchParentSize(modifierCompanion), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1092004300);
                composer.endReplaceGroup();
            }
            // Closes the outer card Box opened at the start of this method.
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
     * Canvas draw callback. It paints the theme's background, then adds a motif for DOUBLE_STOP,
     * CHORDS, MOON, RHYTHM, POLYRHYTHM, GOLDFISH, LOW_REGISTER and EAR_COPY. It returns Unit
     * because it serves as a Function1.
     */
    private static final Unit drawIllustration(ExerciseType theme, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // The background must come first, since each motif draws over it.
        drawBackgroundGradient(drawScope, theme);
        switch (theme) {
            case DOUBLE_STOP:
                drawDoubleStop(drawScope);
                break;
            case CHORDS:
                drawChords(drawScope);
                break;
            // These themes draw only their background here; ARPEGGIO also gets the image from
            // HomeCardBody.
            case TUTORIAL:
            case METRONOME:
            case TUNER:
            case ZENVORIO:
            case SCALE:
            case ARPEGGIO:
            case SILENT:
            case MIMIC_TAIKO:
            case TRILL:
            case SIGHT_READING:
            case HARMONICS:
            case DRONE:
                break;
            case MOON:
                drawMoon(drawScope);
                break;
            case RHYTHM:
                drawRhythm(drawScope);
                break;
            case POLYRHYTHM:
                drawPolyrhythm(drawScope);
                break;
            case GOLDFISH:
                drawGoldfish(drawScope);
                break;
            case LOW_REGISTER:
                drawLowRegister(drawScope);
                break;
            case EAR_COPY:
                drawAlsaNo(drawScope);
                break;
            // Any constant not listed above throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry used by the recompose scope. It drops the runtime's own change value and calls
     * HomeCard again with the original arguments.
     */
    private static final Unit renderHomeCard(ExerciseType theme, String name, Function0 onClick, Modifier modifier,
            String eyebrow, String description, boolean locked, String lockTitle, String lockMessage, int lockProgress,
            int lockGoal, Function2 trailingContent, int changed, int changed1, int defaultMask, Composer composer,
            int ignoredChanged) {
        // changed | 1 sets the force bit, so the rerun body always executes. updateChangedFlags
        // adjusts both flag words for a restart.
        HomeCard(theme, name, onClick, modifier, eyebrow, description, locked, lockTitle, lockMessage, lockProgress,
                lockGoal, trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Builds two closed blobs, each of three quadratic segments, with every point given as
     * fractions of the box at (left, top) sized width by height. drawMoon passes the moon's
     * bounding square as the box.
     */
    private static final Path buildNotePath(float left, float top, float width, float height) {
        Path notePath = AndroidPath_androidKt.Path();
        // For a box at (100, 20) of size 60 by 60, the start point (0.3, 0.28) lands at (118,
        // 36.8).
        long start = packOffset(left, width, top, height, 0.3F, 0.28F);
        notePath.moveTo(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) (start & 0xffffffffL)));
        notePath.quadraticTo(Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.44F, 0.2F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.44F, 0.2F) & 0xffffffffL)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.52F, 0.34F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.52F, 0.34F) & 0xffffffffL)));
        notePath.quadraticTo(Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.52F, 0.47F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.52F, 0.47F) & 0xffffffffL)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.4F, 0.5F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.4F, 0.5F) & 0xffffffffL)));
        notePath.quadraticTo(Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.27F, 0.52F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.27F, 0.52F) & 0xffffffffL)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.26F, 0.42F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.26F, 0.42F) & 0xffffffffL)));
        // close() ends the first blob. The second starts with a fresh moveTo, so the two shapes
        // stay separate contours in one path.
        notePath.close();
        long secondStart = packOffset(left, width, top, height, 0.58F, 0.58F);
        notePath.moveTo(Float.intBitsToFloat((int) (secondStart >> 32)),
                Float.intBitsToFloat((int) (secondStart & 0xffffffffL)));
        notePath.quadraticTo(Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.68F, 0.52F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.68F, 0.52F) & 0xffffffffL)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.75F, 0.62F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.75F, 0.62F) & 0xffffffffL)));
        notePath.quadraticTo(Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.75F, 0.73F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.75F, 0.73F) & 0xffffffffL)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.64F, 0.77F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.64F, 0.77F) & 0xffffffffL)));
        notePath.quadraticTo(Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.54F, 0.73F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.54F, 0.73F) & 0xffffffffL)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.54F, 0.66F) >> 32)),
                Float.intBitsToFloat((int) (packOffset(left, width, top, height, 0.54F, 0.66F) & 0xffffffffL)));
        notePath.close();
        return notePath;
    }

    // Packs the point at the given fractions of a box into an Offset
    private static final long packOffset(float left, float width, float top, float height, float fractionX,
            float fractionY) {
        // x goes into the high 32 bits and y into the low 32, matching how the other helpers
        // unpack offsets. For example, left 10, width 100 and fractionX 0.3 give x = 40.
        return ((long) Float.floatToRawIntBits(left + width * fractionX) << 32
                | Float.floatToRawIntBits(top + height * fractionY) & 0xffffffffL);
    }

    /**
     * Scales the red, green and blue channels by 1 - amount and keeps alpha. An amount of 0.18
     * turns a red channel of 0.5 into 0.41.
     */
    private static final long darkenColor(long color, float amount) {
        float factor = 1.0F - amount;
        return ColorBridge.color(ColorBridge.red(color) * factor, ColorBridge.green(color) * factor, ColorBridge.blue(color) * factor, ColorBridge.alpha(color));
    }

    /**
     * Draws one small figure as a single path. Points are given in grid units, scaled by scale and
     * offset from the packed origin, and the path is filled with color.
     */
    private static final void drawFaceIcon(DrawScope drawScope, long origin, float scale, long color) {
        Path iconPath = AndroidPath_androidKt.Path();
        // The body and two upper blocks are axis-aligned rectangles with corners scaled from grid
        // units.
        DrawBridge.addRect(iconPath, new Rect(scaledX(origin, scale, 5.4F), scaledY(origin, scale, 10.3F),
                scaledX(origin, scale, 22.6F), scaledY(origin, scale, 18.7F)));
        DrawBridge.addRect(iconPath, new Rect(scaledX(origin, scale, 7.3F), scaledY(origin, scale, 7.8F),
                scaledX(origin, scale, 13.9F), scaledY(origin, scale, 13.8F)));
        DrawBridge.addRect(iconPath, new Rect(scaledX(origin, scale, 13.7F), scaledY(origin, scale, 7.7F),
                scaledX(origin, scale, 19.9F), scaledY(origin, scale, 13.5F)));
        // A four-point closed quadrilateral joins the body to the small rectangle added next.
        iconPath.moveTo(scaledX(origin, scale, 20.6F), scaledY(origin, scale, 13.6F));
        iconPath.lineTo(scaledX(origin, scale, 21.8F), scaledY(origin, scale, 6.7F));
        iconPath.lineTo(scaledX(origin, scale, 23.8F), scaledY(origin, scale, 7.0F));
        iconPath.lineTo(scaledX(origin, scale, 23.0F), scaledY(origin, scale, 13.9F));
        iconPath.close();
        DrawBridge.addRect(iconPath, new Rect(scaledX(origin, scale, 21.7F), scaledY(origin, scale, 4.5F),
                scaledX(origin, scale, 26.7F), scaledY(origin, scale, 7.5F)));
        // Four legs, each 1.5 units wide, run from 16.6 to 24.2 units down at the given x
        // positions.
        for (float legX : new float[]{7.4F, 10.6F, 16.2F, 19.2F}) {
            Rect legRect = new Rect(scaledX(origin, scale, legX), scaledY(origin, scale, 16.6F),
                    scaledX(origin, scale, legX + 1.5F), scaledY(origin, scale, 24.2F));
            // The corner radius is half the leg width in units (0.75 of 1.5), so each leg has
            // fully rounded ends.
            float cornerRadius = 0.75F * scale;
            DrawBridge.addRoundRect(iconPath, DrawBridge.roundRect(legRect,
                    ((long) Float.floatToRawIntBits(cornerRadius) << 32
                    | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL)));
        }
        // All pieces share one path, so a single drawPath call fills them in one color.
        DrawBridge.drawPath(drawScope, iconPath, color);
    }

    /**
     * Adds the scaled units to the origin's x from the high 32 bits. Origin x 50, scale 2 and
     * units 5.4 give 60.8.
     */
    private static final float scaledX(long origin, float scale, float units) {
        return Float.intBitsToFloat((int) (origin >> 32)) + units * scale;
    }

    /**
     * Same as scaledX, but reads y from the low 32 bits of origin.
     */
    private static final float scaledY(long origin, float scale, float units) {
        return Float.intBitsToFloat((int) (origin & 0xffffffffL)) + units * scale;
    }

    /**
     * Fills the whole canvas. SCALE, ARPEGGIO and LOW_REGISTER get a fixed four-stop vertical
     * gradient. Every other theme gets a diagonal two-color gradient from its base color to a
     * darker copy.
     */
    private static final void drawBackgroundGradient(DrawScope drawScope, ExerciseType theme) {
        // These three checks return early, so for these themes the base color looked up in the
        // switch below is never reached.
        if (theme == ExerciseType.SCALE) {
            DrawBridge.drawRect(drawScope, DrawBridge.verticalGradient(new Pair[]{TuplesKt.to(0.0F, ColorBridge.box(ColorKt.Color(4282001500L))),
                    TuplesKt.to(0.42F, ColorBridge.box(ColorKt.Color(4286069358L))),
                    TuplesKt.to(0.72F, ColorBridge.box(ColorKt.Color(4290534496L))),
                    TuplesKt.to(1.0F, ColorBridge.box(ColorKt.Color(4292906062L)))}));
            return;
        }
        if (theme == ExerciseType.ARPEGGIO) {
            DrawBridge.drawRect(drawScope, DrawBridge.verticalGradient(new Pair[]{TuplesKt.to(0.0F, ColorBridge.box(ColorKt.Color(4280818760L))),
                    TuplesKt.to(0.4F, ColorBridge.box(ColorKt.Color(4283313260L))),
                    TuplesKt.to(0.72F, ColorBridge.box(ColorKt.Color(4286200430L))),
                    TuplesKt.to(1.0F, ColorBridge.box(ColorKt.Color(4289225856L)))}));
            return;
        }
        if (theme == ExerciseType.LOW_REGISTER) {
            DrawBridge.drawRect(drawScope, DrawBridge.verticalGradient(new Pair[]{TuplesKt.to(0.0F, ColorBridge.box(ColorKt.Color(4279144352L))),
                    TuplesKt.to(0.34F, ColorBridge.box(ColorKt.Color(4280657818L))),
                    TuplesKt.to(0.76F, ColorBridge.box(ColorKt.Color(4292916316L))),
                    TuplesKt.to(1.0F, ColorBridge.box(ColorKt.Color(4293374312L)))}));
            return;
        }
        // The base color comes from ThemeColors for most themes. SIGHT_READING, HARMONICS, DRONE
        // and EAR_COPY use fixed color literals instead.
        long baseColor;
        switch (theme) {
            case DOUBLE_STOP:
                baseColor = ThemeColors.INSTANCE.doubleStopBackground();
                break;
            case CHORDS:
                baseColor = ThemeColors.INSTANCE.chordsBackground();
                break;
            case TUTORIAL:
                baseColor = ThemeColors.INSTANCE.tutorialBackground();
                break;
            case METRONOME:
                baseColor = ThemeColors.INSTANCE.metronomeBackground();
                break;
            case TUNER:
                baseColor = ThemeColors.INSTANCE.tunerBackground();
                break;
            case ZENVORIO:
                baseColor = ThemeColors.INSTANCE.zenvorioBackground();
                break;
            case SCALE:
                baseColor = ThemeColors.INSTANCE.scaleBackground();
                break;
            case ARPEGGIO:
                baseColor = ThemeColors.INSTANCE.arpeggioBackground();
                break;
            case SILENT:
                baseColor = ThemeColors.INSTANCE.silentBackground();
                break;
            case MIMIC_TAIKO:
                baseColor = ThemeColors.INSTANCE.mimicTaikoBackground();
                break;
            case TRILL:
                baseColor = ThemeColors.INSTANCE.trillBackground();
                break;
            case SIGHT_READING:
                baseColor = ColorKt.Color(4286195784L);
                break;
            case HARMONICS:
                baseColor = ColorKt.Color(4279968816L);
                break;
            case DRONE:
                baseColor = ColorKt.Color(4281999942L);
                break;
            case MOON:
                baseColor = ThemeColors.INSTANCE.moonBackground();
                break;
            case RHYTHM:
                baseColor = ThemeColors.INSTANCE.rhythmBackground();
                break;
            case POLYRHYTHM:
                baseColor = ThemeColors.INSTANCE.polyrhythmBackground();
                break;
            case GOLDFISH:
                baseColor = ThemeColors.INSTANCE.goldfishBackground();
                break;
            case LOW_REGISTER:
                baseColor = ThemeColors.INSTANCE.lowRegisterBackground();
                break;
            case EAR_COPY:
                baseColor = ColorKt.Color(4279506459L);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The lower end of the gradient is the base color with RGB scaled by 0.82.
        long bottomColor = darkenColor(baseColor, 0.18F);
        Brush.Companion brushes = Brush.Companion;
        // Two colors with no explicit stops are spread evenly over the gradient line.
        List gradientColors = CollectionsKt.listOf(new Color[]{ColorBridge.box(baseColor), ColorBridge.box(bottomColor)});
        // The gradient runs from (0, 0) to (width, height), both taken from the packed
        // DrawBridge.size(drawScope) value.
        long start = ((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        long widthBits = Float.floatToRawIntBits(width);
        DrawBridge.drawRect(drawScope, DrawBridge.linearGradient(gradientColors, start, (Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32)));
    }

    /**
     * Draws the EAR_COPY motif: a faint diagonal light band across the upper part, and a lit strip
     * along the bottom with six dividing lines and five dark markers.
     */
    private static final void drawAlsaNo(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // An empty canvas is skipped, since the size-based geometry below would be meaningless.
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }
        Brush.Companion brushes = Brush.Companion;
        Color.Companion colors = Color.Companion;
        // The band is transparent at 0.34 and 0.66 of the gradient and peaks at 0.1 white alpha in
        // the middle, so it reads as a soft streak.
        Pair[] glowStops = {TuplesKt.to(0.34F, ColorBridge.box(ColorBridge.copy(ColorBridge.white(), 0.0F))),
                TuplesKt.to(0.5F, ColorBridge.box(ColorBridge.copy(ColorBridge.white(), 0.1F))),
                TuplesKt.to(0.66F, ColorBridge.box(ColorBridge.copy(ColorBridge.white(), 0.0F)))};
        // The gradient runs from (-0.1w, 0) to (1.1w, 0.55h). The rect it fills starts at -0.1w
        // and is 1.2w wide, so the streak covers the full width.
        float glowLeft = -width * 0.1F;
        long glowStart = ((long) Float.floatToRawIntBits(glowLeft) << 32
                | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
        float glowHeight = height * 0.55F;
        long glowEndXBits = Float.floatToRawIntBits(1.1F * width);
        DrawBridge.drawRect(drawScope, DrawBridge.linearGradient(glowStops, glowStart, (Float.floatToRawIntBits(glowHeight) & 0xffffffffL | glowEndXBits << 32)), ((long) Float.floatToRawIntBits(glowLeft) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL), ((long) Float.floatToRawIntBits(1.2F * width) << 32
                | Float.floatToRawIntBits(glowHeight) & 0xffffffffL));
        // The bottom strip is at least 18 tall. For a height of 150 it is 27 and starts at 123.
        float neckHeight = Math.max(18.0F, 0.18F * height);
        float neckTop = height - neckHeight;
        long edgeColor = ColorKt.Color(4291338826L);
        // A 1.5-tall edge line sits 2 above the strip. It fades in from transparent at both ends
        // to 0.85 alpha in the middle.
        DrawBridge.drawRect(drawScope, DrawBridge.horizontalGradient(new Pair[]{TuplesKt.to(0.0F, ColorBridge.box(ColorBridge.copy(edgeColor, 0.0F))),
                TuplesKt.to(0.5F, ColorBridge.box(ColorBridge.copy(edgeColor, 0.85F))),
                TuplesKt.to(1.0F, ColorBridge.box(ColorBridge.copy(edgeColor, 0.0F)))}), ((long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(neckTop - 2.0F) & 0xffffffffL), ((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(1.5F) & 0xffffffffL));
        // The width is divided into seven equal columns; lines and markers sit on their
        // boundaries.
        float stringSpacing = width / 7;
        DrawBridge.drawRect(drawScope, ColorKt.Color(4294111204L), ((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(neckTop) & 0xffffffffL), ((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(neckHeight) & 0xffffffffL));
        // Lines at indices 1 to 6 run from the strip top to the bottom, so neither canvas edge
        // gets one.
        for (int index = 1; index < 7; index++) {
            float lineX = index * stringSpacing;
            DrawBridge.drawLine(drawScope, ColorBridge.copy(ColorBridge.black(), 0.3F), ((long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(neckTop) & 0xffffffffL), ((long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL), 1.0F);
        }
        // Markers sit on boundaries 1, 2, 4, 5 and 6, leaving boundary 3 bare.
        List pattern = CollectionsKt.listOf(new Integer[]{1, 2, 4, 5, 6});
        float markerWidth = 0.56F * stringSpacing;
        float markerHeight = neckHeight * 0.62F;
        for (Number number : (List<Number>) pattern) {
            int position = number.intValue();
            // Each marker is centered on its boundary and hangs from the strip top. With a width
            // of 350, spacing is 50, marker width 28, and the first marker starts at x = 36.
            DrawBridge.drawRect(drawScope, ColorKt.Color(4279045648L), ((long) Float.floatToRawIntBits(position * stringSpacing - markerWidth / 2) << 32
                    | Float.floatToRawIntBits(neckTop) & 0xffffffffL), ((long) Float.floatToRawIntBits(markerWidth) << 32
                    | Float.floatToRawIntBits(markerHeight) & 0xffffffffL));
        }
    }

    /**
     * Draws the GOLDFISH motif, back to front: four stars, a water band over the bottom 30%, a
     * large glow near the top left, three ripple rings at the lower right, and two hanging
     * lanterns.
     */
    private static final void drawGoldfish(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // Each star is a (fraction of width, fraction of height, size) triple. Its radius is half
        // the size converted with DrawBridge.toPx.
        for (Triple star : (List<Triple>) CollectionsKt.listOf(new Triple[]{new Triple(0.1F, 0.14F, 1.8F),
                new Triple(0.3F, 0.1F, 1.5F), new Triple(0.46F, 0.2F, 1.6F), new Triple(0.62F, 0.08F, 1.4F)})) {
            float x = ((Number) star.getFirst()).floatValue();
            float y = ((Number) star.getSecond()).floatValue();
            float sizeDp = ((Number) star.getThird()).floatValue();
            long starColor = ColorBridge.copy(ColorBridge.white(), 0.8F);
            float radius = DrawBridge.toPx(drawScope, sizeDp) / 2.0F;
            long xBits = Float.floatToRawIntBits(x * width);
            DrawBridge.drawCircle(drawScope, starColor, radius, (Float.floatToRawIntBits(y * height) & 0xffffffffL | xBits << 32));
        }
        Brush.Companion brushes = Brush.Companion;
        // The water gradient covers only 0.7h to h, so its first stop starts exactly at the band's
        // top edge.
        Pair[] waterStops = {TuplesKt.to(0.0F, ColorBridge.box(ColorKt.Color(1068642))),
                TuplesKt.to(0.5F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4279125592L), 0.55F))),
                TuplesKt.to(1.0F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4278858820L), 0.75F)))};
        float waterTop = height * 0.7F;
        DrawBridge.drawRect(drawScope, DrawBridge.verticalGradient(waterStops, waterTop, height), ((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(waterTop) & 0xffffffffL), ((long) Float.floatToRawIntBits(width) << 32
                | Float.floatToRawIntBits(height * 0.3F) & 0xffffffffL));
        // The glow circle has diameter 1.25h and center (-0.28d + r, -0.45d + r). For a height of
        // 150 that is radius 93.75 centered at (41.25, 9.375), so most of it falls outside the
        // canvas top.
        float glowDiameter = 1.25F * height;
        Pair[] glowStops = {TuplesKt.to(0.0F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294950490L), 0.45F))),
                TuplesKt.to(0.5F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294940230L), 0.18F))),
                TuplesKt.to(1.0F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294937660L), 0.0F)))};
        float negativeDiameter = -glowDiameter;
        float glowRadius = glowDiameter / 2.0F;
        float glowX = 0.28F * negativeDiameter + glowRadius;
        float glowY = negativeDiameter * 0.45F + glowRadius;
        DrawBridge.drawCircle(drawScope, DrawBridge.radialGradient(glowStops, ((long) Float.floatToRawIntBits(glowX) << 32 | Float.floatToRawIntBits(glowY) & 0xffffffffL), glowRadius), glowRadius, ((long) Float.floatToRawIntBits(glowX) << 32 | Float.floatToRawIntBits(glowY) & 0xffffffffL));
        // The ring center sits 66 (converted with DrawBridge.toPx) in from the right edge, at 0.84
        // of the height.
        long ringXBits = Float.floatToRawIntBits(width - DrawBridge.toPx(drawScope, 66.0F));
        long ringCenter = (Float.floatToRawIntBits(0.84F * height) & 0xffffffffL | ringXBits << 32);
        // Ring radii are 7.5%, 12% and 16.5% of the canvas width, so the rings scale with the
        // card.
        for (Number number : (List<Number>) (List<?>) CollectionsKt.listOf(new Float[]{0.075F * width, 0.12F * width,
                0.165F * width})) {
            float radius = number.floatValue();
            long ringColor = ColorBridge.copy(ColorBridge.white(), 0.3F);
            float ringLeft = Float.intBitsToFloat((int) (ringCenter >> 32)) - radius;
            // Each oval is 2r wide and 0.72r tall. Its top at center - 0.36r keeps it vertically
            // centered on the ring center.
            float ringTop = Float.intBitsToFloat((int) (ringCenter & 0xffffffffL)) - 0.36F * radius;
            long ringLeftBits = Float.floatToRawIntBits(ringLeft);
            DrawBridge.drawOval(drawScope, ringColor, (Float.floatToRawIntBits(ringTop) & 0xffffffffL | ringLeftBits << 32), ((long) Float.floatToRawIntBits(2 * radius) << 32
                    | Float.floatToRawIntBits(radius * 0.72F) & 0xffffffffL), DrawBridge.stroke(DrawBridge.toPx(drawScope, 1.4F)));
        }
        // Each lantern triple is (center fraction of width, top fraction of height, width before
        // DrawBridge.toPx).
        for (Triple lantern : (List<Triple>) CollectionsKt.listOf(new Triple[]{new Triple(0.545F, 0.16F, 15.0F),
                new Triple(0.645F, 0.09F, 12.0F)})) {
            float x = ((Number) lantern.getFirst()).floatValue();
            float y = ((Number) lantern.getSecond()).floatValue();
            float sizeDp = ((Number) lantern.getThird()).floatValue();
            float centerX = width * x;
            float lanternTop = height * y;
            // Lantern height is 1.3 times its width.
            float lanternWidth = DrawBridge.toPx(drawScope, sizeDp);
            float lanternHeight = lanternWidth * 1.3F;
            Brush.Companion lanternBrushes = Brush.Companion;
            Pair[] lanternGlowStops = {
                    TuplesKt.to(0.0F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294947920L), 0.5F))),
                    TuplesKt.to(1.0F, ColorBridge.box(ColorBridge.copy(ColorKt.Color(4294940220L), 0.0F)))};
            float centerY = lanternTop + lanternHeight / 2.0F;
            long lanternCenter = ((long) Float.floatToRawIntBits(centerX) << 32
                    | Float.floatToRawIntBits(centerY) & 0xffffffffL);
            // The glow radius is 1.6 lantern widths, centered on the lantern body's center.
            float lanternGlowRadius = lanternWidth * 1.6F;
            DrawBridge.drawCircle(drawScope, DrawBridge.radialGradient(lanternGlowStops, lanternCenter, lanternGlowRadius), lanternGlowRadius, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL));
            // The string is a rect 1 wide and centered on the lantern, running from the canvas top
            // to the lantern top.
            DrawBridge.drawRect(drawScope, ColorBridge.copy(ColorBridge.white(), 0.35F), ((long) Float.floatToRawIntBits(centerX - 0.5F) << 32
                    | Float.floatToRawIntBits(0.0F) & 0xffffffffL), ((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(lanternTop) & 0xffffffffL));
            // The body gradient spans from the lantern's top to its bottom, so all three stops
            // fall inside the body.
            Brush bodyBrush = DrawBridge.verticalGradient(new Pair[]{TuplesKt.to(0.0F, ColorBridge.box(ColorKt.Color(4294957450L))),
                    TuplesKt.to(0.5F, ColorBridge.box(ColorKt.Color(4294942012L))),
                    TuplesKt.to(1.0F, ColorBridge.box(ColorKt.Color(4292892191L)))}, lanternTop, lanternTop + lanternHeight);
            long bodyTopLeft = ((long) Float.floatToRawIntBits(centerX - lanternWidth / 2.0F) << 32
                    | Float.floatToRawIntBits(lanternTop) & 0xffffffffL);
            long bodySize = ((long) Float.floatToRawIntBits(lanternWidth) << 32
                    | Float.floatToRawIntBits(lanternHeight) & 0xffffffffL);
            float bodyCorner = lanternWidth * 0.46F;
            // A corner radius of 0.46 widths makes the body almost a capsule.
            DrawBridge.drawRoundRect(drawScope, bodyBrush, bodyTopLeft, bodySize, ((long) Float.floatToRawIntBits(bodyCorner) << 32
                    | Float.floatToRawIntBits(bodyCorner) & 0xffffffffL));
            long capColor = ColorKt.Color(4286197530L);
            // The cap starts 2 (converted) above the body top, is 2.5 tall, and spans the middle
            // 60% of the body width.
            float capTop = lanternTop - DrawBridge.toPx(drawScope, 2.0F);
            long capTopLeft = ((long) Float.floatToRawIntBits(centerX - lanternWidth * 0.3F) << 32
                    | Float.floatToRawIntBits(capTop) & 0xffffffffL);
            float capHeight = DrawBridge.toPx(drawScope, 2.5F);
            DrawBridge.drawRect(drawScope, capColor, capTopLeft, ((long) Float.floatToRawIntBits(lanternWidth * 0.6F) << 32
                    | Float.floatToRawIntBits(capHeight) & 0xffffffffL));
        }
    }

    /**
     * Draws the LOW_REGISTER motif: a back hill, three small figures resting on it, then a front
     * hill that overlaps their lower part.
     */
    private static final void drawLowRegister(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // An empty canvas is skipped before any hill geometry is built.
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }
        // The back hill's anchors are at 0.66, 0.62 and 0.58 of the height; the figures below
        // stand on its 0.62 line.
        DrawBridge.drawPath(drawScope, buildHillPath(height, width,
                CollectionsKt.listOf(new Pair[]{TuplesKt.to(0.0F, 0.66F), TuplesKt.to(0.58F, 0.62F), TuplesKt.to(0.0F, 0.58F)}),
                CollectionsKt.listOf(new Pair[]{TuplesKt.to(0.2F, 0.5F), TuplesKt.to(0.37F, 0.77F), TuplesKt.to(0.77F, 0.49F),
                TuplesKt.to(0.88F, 0.67F)})), ColorKt.Color(3654911535L));
        // Icon size is the larger of 9 (converted with DrawBridge.toPx) and 8.5% of the height;
        // one unit is 1/25 of that. For a height of 150 and a converted value of 9, the size is
        // 12.75 and a unit is 0.51.
        float iconSize = Math.max(DrawBridge.toPx(drawScope, 9f), 0.085F * height);
        float unit = iconSize / 25.0F;
        // Icons step 28 units times 1.22 apart; with a unit of 0.51 that is about 17.4.
        float iconStep = 28.0F * unit * 1.22F;
        for (int index = 0; index < 3; index++) {
            long xBits = Float.floatToRawIntBits(0.6F * width + index * iconStep);
            // Each icon's origin sits one icon size above 0.62h, so its legs reach down to about
            // the back hill's line.
            drawFaceIcon(drawScope, (Float.floatToRawIntBits(height * 0.62F - iconSize) & 0xffffffffL
                    | xBits << 32), unit, ColorKt.Color(3644664348L));
        }
        // The front hill is drawn last, so it covers the lower part of the icons and the back
        // hill.
        DrawBridge.drawPath(drawScope, buildHillPath(height, width,
                CollectionsKt.listOf(new Pair[]{TuplesKt.to(0.0F, 0.78F), TuplesKt.to(0.63F, 0.75F), TuplesKt.to(0.0F, 0.73F)}),
                CollectionsKt.listOf(new Pair[]{TuplesKt.to(0.23F, 0.64F), TuplesKt.to(0.4F, 0.88F), TuplesKt.to(0.82F, 0.66F),
                TuplesKt.to(0.91F, 0.8F)})), ColorKt.Color(4293374312L));
    }

    // Anchors and controls hold (fraction of width, fraction of height) pairs
    private static final Path buildHillPath(float height, float width, List anchors, List controls) {
        // anchors must hold at least 3 pairs and controls at least 4; fewer makes get() throw.
        // Only the middle anchor's x is read.
        Path hillPath = AndroidPath_androidKt.Path();
        // The first anchor's x is ignored; the curve always starts at the left edge.
        hillPath.moveTo(0.0F, ((Number) ((Pair) anchors.get(0)).component2()).floatValue() * height);
        hillPath.cubicTo(((Number) ((Pair) controls.get(0)).component1()).floatValue() * width,
                ((Number) ((Pair) controls.get(0)).component2()).floatValue() * height,
                ((Number) ((Pair) controls.get(1)).component1()).floatValue() * width,
                ((Number) ((Pair) controls.get(1)).component2()).floatValue() * height,
                ((Number) ((Pair) anchors.get(1)).component1()).floatValue() * width,
                ((Number) ((Pair) anchors.get(1)).component2()).floatValue() * height);
        // The last anchor's x is also ignored; the second curve always ends at the right edge.
        hillPath.cubicTo(((Number) ((Pair) controls.get(2)).component1()).floatValue() * width,
                ((Number) ((Pair) controls.get(2)).component2()).floatValue() * height,
                ((Number) ((Pair) controls.get(3)).component1()).floatValue() * width,
                height * ((Number) ((Pair) controls.get(3)).component2()).floatValue(), width,
                height * ((Number) ((Pair) anchors.get(2)).component2()).floatValue());
        // The path closes down the right edge and along the bottom, so the hill fills everything
        // below the curve.
        hillPath.lineTo(width, height);
        hillPath.lineTo(0.0F, height);
        hillPath.close();
        return hillPath;
    }

    /**
     * Draws the MOON motif: six stars, a soft glow, a moon disc at (0.4w, 0.32h), and the note
     * shape from buildNotePath drawn within a clip.
     */
    private static final void drawMoon(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // Each star triple is (fraction of width, fraction of height, size).
        for (Triple star : (List<Triple>) CollectionsKt.listOf(new Triple[]{new Triple(0.16F, 0.2F, 2.0F),
                new Triple(0.3F, 0.62F, 1.8F), new Triple(0.2F, 0.78F, 1.6F), new Triple(0.44F, 0.3F, 1.6F),
                new Triple(0.1F, 0.46F, 1.6F), new Triple(0.37F, 0.8F, 1.6F)})) {
            float x = ((Number) star.getFirst()).floatValue();
            float y = ((Number) star.getSecond()).floatValue();
            float size = ((Number) star.getThird()).floatValue();
            // The star radius is size times width / 360, so at a width of 360 the radius equals
            // the size and it grows with the card.
            DrawBridge.drawCircle(drawScope, ThemeColors.INSTANCE.moonStar(), size * (width / 360.0F), ((long) Float.floatToRawIntBits(x * width) << 32
                    | Float.floatToRawIntBits(y * height) & 0xffffffffL));
        }
        // The moon's diameter is 30% of the height, so a card 150 tall gets a 45-wide moon.
        float moonDiameter = 0.3F * height;
        long moonXBits = Float.floatToRawIntBits(width * 0.4F);
        long moonCenter = (Float.floatToRawIntBits(height * 0.32F) & 0xffffffffL | moonXBits << 32);
        // The glow radius is 1.7 moon radii, which puts the glow's fade-out ring outside the
        // moon's edge.
        float glowRadius = 1.7F * moonDiameter / 2.0F;
        DrawBridge.drawCircle(drawScope, DrawBridge.radialGradient(new Pair[]{TuplesKt.to(0.0F, ColorBridge.box(ColorKt.Color(150, 200, 255, 127))),
                TuplesKt.to(0.55F, ColorBridge.box(ColorKt.Color(90, 150, 230, 56))),
                TuplesKt.to(1.0F, ColorBridge.box(ColorKt.Color(90, 150, 230, 0)))}, moonCenter, glowRadius), glowRadius, moonCenter);
        long moonColor = ColorKt.Color(64, 132, 214, 242);
        float moonRadius = moonDiameter / 2.0F;
        DrawBridge.drawCircle(drawScope, moonColor, moonRadius, moonCenter);
        Path clipPath = AndroidPath_androidKt.Path();
        int moonYRaw = (int) (moonCenter & 0xffffffffL);
        int moonXRaw = (int) (moonCenter >> 32);
        // The clip rect is the moon's bounding square, from center - radius to center + radius on
        // both axes.
        DrawBridge.addRect(clipPath, new Rect(Float.intBitsToFloat(moonXRaw) - moonRadius, Float.intBitsToFloat(moonYRaw) - moonRadius,
                Float.intBitsToFloat(moonXRaw) + moonRadius, Float.intBitsToFloat(moonYRaw) + moonRadius));
        // Intersect keeps only what lies inside the clip path.
        int clipOp = DrawBridge.intersect();
        DrawContext drawContext = drawScope.getDrawContext();
        // The draw context's size is saved before the clip, so finally can put it back.
        long previousSize = DrawBridge.size(drawContext);
        drawContext.getCanvas().save();
        // The call before try and the one in finally form a pair. finally makes sure that call
        // runs, and that the value read from DrawBridge.size(drawContext) is put back, even when drawing
        // throws.
        try {
            // The note is clipped to the moon's disc
            DrawBridge.clipPath(drawContext.getTransform(), clipPath, clipOp);
            // The note path uses the same bounding square as the clip, so its fractions map onto
            // the moon's box.
            DrawBridge.drawPath(drawScope, buildNotePath(Float.intBitsToFloat(moonXRaw) - moonRadius, Float.intBitsToFloat(moonYRaw) - moonRadius,
                    moonDiameter, moonDiameter), ColorKt.Color(96, 170, 108, 234));
        } finally {
            drawContext.getCanvas().restore();
            DrawBridge.setSize(drawContext, previousSize);
        }
    }

    /**
     * Draws the DOUBLE_STOP motif: a glow at the upper right, a horizon band and ground band
     * across the bottom, and a figure of three filled shapes centered on the horizon.
     */
    private static final void drawDoubleStop(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        // upperHeight (0.26h) is both the glow's y position and the height of the figure's box
        // below.
        float upperHeight = height * 0.26F;
        long glowCenter = ((long) Float.floatToRawIntBits(0.8F * width) << 32
                | Float.floatToRawIntBits(upperHeight) & 0xffffffffL);
        ThemeColors themeColors = ThemeColors.INSTANCE;
        // The glow's radius is 0.425h; its three ThemeColors colors sit at stops 0, 0.5 and 1.
        drawRadialGlow(drawScope, glowCenter, 0.85F * height / 2.0F,
                CollectionsKt.listOf(new Color[]{ColorBridge.box(themeColors.doubleStopGlowInner()),
                ColorBridge.box(themeColors.doubleStopGlowMiddle()), ColorBridge.box(themeColors.doubleStopGlowOuter())}),
                CollectionsKt.listOf(new Float[]{0.0F, 0.5F, 1.0F}));
        long horizonColor = themeColors.doubleStopHorizon();
        long zeroBits = Float.floatToRawIntBits(0.0F);
        // The horizon band covers 0.66h to 0.84h, and the ground covers 0.84h to the bottom.
        long horizonTopLeft = (Float.floatToRawIntBits(0.66F * height) & 0xffffffffL | zeroBits << 32);
        long widthBits = Float.floatToRawIntBits(width);
        DrawBridge.drawRect(drawScope, horizonColor, horizonTopLeft, (Float.floatToRawIntBits(0.17999995F * height) & 0xffffffffL | widthBits << 32));
        long groundColor = themeColors.doubleStopGround();
        long groundTopLeft = ((long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(0.84F * height) & 0xffffffffL);
        long groundWidthBits = Float.floatToRawIntBits(width);
        DrawBridge.drawRect(drawScope, groundColor, groundTopLeft, (0xffffffffL & Float.floatToRawIntBits(0.16000003F * height) | groundWidthBits << 32));
        // The figure's box is 0.16w wide, centered horizontally, and starts at 0.54h. For a height
        // of 150 its top is 81 and it is 39 tall.
        float figureWidth = width * 0.16F;
        float figureLeft = width * 0.5F - figureWidth / 2.0F;
        float figureTop = height * 0.54F;
        Path figurePath = AndroidPath_androidKt.Path();
        // The first two closed shapes are triangles that rise from a common line at 0.7 of the box
        // height.
        moveToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.52F, 0.04F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.52F, 0.7F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.16F, 0.7F);
        figurePath.close();
        moveToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.56F, 0.24F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.56F, 0.7F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.86F, 0.7F);
        figurePath.close();
        // The third shape is a trapezoid below them, from 0.72 to 0.9 of the box height and
        // narrowing at the bottom; with the numbers above it spans y 109.08 to 116.1.
        moveToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.1F, 0.72F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.9F, 0.72F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.74F, 0.9F);
        lineToScaled(figurePath, figureLeft, figureWidth, figureTop, upperHeight, 0.26F, 0.9F);
        figurePath.close();
        DrawBridge.drawPath(drawScope, figurePath, themeColors.doubleStopFigure());
    }

    /**
     * Maps a fraction of the given box to canvas coordinates and draws a line to it.
     */
    private static final void lineToScaled(Path path, float left, float width, float top, float height,
            float fractionX, float fractionY) {
        path.lineTo(left + width * fractionX, top + height * fractionY);
    }

    /**
     * Same mapping as lineToScaled, but starts a new contour there.
     */
    private static final void moveToScaled(Path path, float left, float width, float top, float height,
            float fractionX, float fractionY) {
        path.moveTo(left + width * fractionX, top + height * fractionY);
    }

    /**
     * Draws the POLYRHYTHM motif: five stars plus the binary-star motif near the right edge.
     */
    private static final void drawPolyrhythm(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        for (Triple star : (List<Triple>) CollectionsKt.listOf(new Triple[]{new Triple(0.12F, 0.16F, 2.0F),
                new Triple(0.34F, 0.7F, 2.0F), new Triple(0.48F, 0.22F, 2.0F), new Triple(0.2F, 0.48F, 1.6F),
                new Triple(0.7F, 0.8F, 2.0F)})) {
            float x = ((Number) star.getFirst()).floatValue();
            float y = ((Number) star.getSecond()).floatValue();
            float sizeDp = ((Number) star.getThird()).floatValue();
            long starColor = ColorBridge.copy(ColorBridge.white(), 0.8F);
            float radius = DrawBridge.toPx(drawScope, sizeDp) / 2.0F;
            long xBits = Float.floatToRawIntBits(x * width);
            DrawBridge.drawCircle(drawScope, starColor, radius, (Float.floatToRawIntBits(y * height) & 0xffffffffL | xBits << 32));
        }
        // The motif is sized from 95% of the height; its scale is that size over 76 units.
        float motifSize = 0.95F * height;
        float motifScale = motifSize / 76.0F;
        // x leaves 16 (converted with DrawBridge.toPx) plus the motif size from the right edge. y
        // centers a 64-unit-tall shape on half the height: for a height of 150 the scale is 1.875
        // and the top is 15.
        BinaryStarMotifKt.drawBinaryStarMotif$default(drawScope,
                ((long) Float.floatToRawIntBits(width - DrawBridge.toPx(drawScope, 16f) - motifSize) << 32
                | Float.floatToRawIntBits(height * 0.5F - 64.0F * motifScale / 2.0F) & 0xffffffffL), motifScale,
                false, 4, null);
    }

    /**
     * Pairs each stop with the color at the same index and fills a circle with that radial
     * gradient. If the lists differ in length, zip stops at the shorter one.
     */
    private static final void drawRadialGlow(DrawScope drawScope, long center, float radius, List colors, List stops) {
        Brush.Companion brushes = Brush.Companion;
        Pair[] colorStops = (Pair[]) ((Collection) CollectionsKt.zip((Iterable) stops, (Iterable) colors))
                .toArray(new Pair[0]);
        // The circle shares the gradient's center and radius, so the gradient's last stop falls on
        // the circle's edge.
        DrawBridge.drawCircle(drawScope, DrawBridge.radialGradient(Arrays.copyOf(colorStops, colorStops.length), center, radius), radius, center);
    }

    /**
     * Draws the RHYTHM motif: two faint ring outlines around (0.78w, 0.4h) and a row of seven beat
     * dots at 0.76h.
     */
    private static final void drawRhythm(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        Color.Companion colors = Color.Companion;
        long innerRingColor = ColorBridge.copy(ColorBridge.white(), 0.1F);
        float ringX = width * 0.78F;
        float ringY = height * 0.4F;
        // The inner ring has a radius of 0.62h and a stroke of 2; the outer ring 0.88h and a
        // stroke of 1, both converted with DrawBridge.toPx. Both extend past the canvas.
        DrawBridge.drawCircle(drawScope, innerRingColor, 0.62F * height, ((long) Float.floatToRawIntBits(ringX) << 32 | Float.floatToRawIntBits(ringY) & 0xffffffffL), DrawBridge.stroke(DrawBridge.toPx(drawScope, 2f)));
        DrawBridge.drawCircle(drawScope, ColorBridge.copy(ColorBridge.white(), 0.06F), 0.88F * height, ((long) Float.floatToRawIntBits(ringX) << 32 | Float.floatToRawIntBits(ringY) & 0xffffffffL), DrawBridge.stroke(DrawBridge.toPx(drawScope, 1f)));
        float beatY = height * 0.76F;
        float step = width * 0.12F;
        // Seven dots sit 0.12 of the width apart, from 0.12w to 0.84w. Even indices 0, 2, 4 and 6
        // use rhythmAccent at 0.86, a 4.5 dp radius, and sit 8 dp higher. Odd ones use ColorBridge.white()
        // at 0.62 with 3 dp.
        for (int index = 0; index < 7; index++) {
            // With a width of 350, the step is 42, so the dots sit at 42, 84, ... 294.
            float beatX = index * step + step;
            int parity = index % 2;
            long baseColor;
            float alpha;
            if (parity == 0) {
                baseColor = ThemeColors.INSTANCE.rhythmAccent();
                alpha = 0.86F;
            } else {
                baseColor = ColorBridge.white();
                alpha = 0.62F;
            }
            long dotColor = ColorBridge.copy(baseColor, alpha);
            float dotRadius = DrawBridge.toPx(drawScope, parity == 0 ? ((float) 4.5) : 3f);
            float dotY = beatY - (parity == 0 ? DrawBridge.toPx(drawScope, 8f) : 0.0F);
            long xBits = Float.floatToRawIntBits(beatX);
            DrawBridge.drawCircle(drawScope, dotColor, dotRadius, (Float.floatToRawIntBits(dotY) & 0xffffffffL | xBits << 32));
        }
    }

    /**
     * Draws the CHORDS motif: a glow and sun centered on a horizon at 0.62h, horizon and ground
     * bands, and five bars that narrow toward the bottom.
     */
    private static final void drawChords(DrawScope drawScope) {
        float width = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawBridge.size(drawScope) & 0xffffffffL));
        float horizonY = 0.62F * height;
        float centerX = width * 0.5F;
        long glowCenter = ((long) Float.floatToRawIntBits(centerX) << 32
                | Float.floatToRawIntBits(horizonY) & 0xffffffffL);
        ThemeColors themeColors = ThemeColors.INSTANCE;
        Color innerGlow = ColorBridge.box(themeColors.chordsGlowInner());
        Color middleGlow = ColorBridge.box(themeColors.chordsGlowMiddle());
        Color outerGlow = ColorBridge.box(themeColors.chordsGlowOuter());
        Color[] glowColors = new Color[3];
        glowColors[0] = innerGlow;
        glowColors[1] = middleGlow;
        glowColors[2] = outerGlow;
        // The glow's radius is 0.625h around the sun's center.
        drawRadialGlow(drawScope, glowCenter, 1.25F * height / 2.0F, CollectionsKt.listOf(glowColors),
                CollectionsKt.listOf(new Float[]{0.0F, 0.5F, 1.0F}));
        float sunDiameter = 0.42F * height;
        // The sun's radius is 0.21h. The horizon band drawn next starts at its center, so only the
        // upper half stays visible.
        DrawBridge.drawCircle(drawScope, themeColors.chordsSun(), sunDiameter / 2.0F, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(horizonY) & 0xffffffffL));
        // The horizon band runs from 0.62h to 0.84h, and the ground from 0.84h to the bottom.
        DrawBridge.drawRect(drawScope, themeColors.chordsHorizon(), ((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(horizonY) & 0xffffffffL), ((long) Float.floatToRawIntBits(width) << 32
                | Float.floatToRawIntBits(0.21999997F * height) & 0xffffffffL));
        long groundColor = themeColors.chordsGround();
        long zeroBits = Float.floatToRawIntBits(0.0F);
        long groundTopLeft = (Float.floatToRawIntBits(0.84F * height) & 0xffffffffL | zeroBits << 32);
        long widthBits = Float.floatToRawIntBits(width);
        DrawBridge.drawRect(drawScope, groundColor, groundTopLeft, (Float.floatToRawIntBits(0.16000003F * height) & 0xffffffffL | widthBits << 32));
        // The bars fill 0.632h to 0.82h, split into five equal rows. Bar height is the larger of 2
        // and 8% of that span: for a height of 150 the span is 28.2 and each bar is 2.256 tall.
        float stepsTop = horizonY + 0.012F * height;
        float maxStepWidth = sunDiameter * 0.6F;
        float stepsHeight = height * 0.82F - stepsTop;
        float stepHeight = Math.max(2.0F, 0.08F * stepsHeight);
        for (int index = 0; index < 5; index++) {
            float position = index;
            // Width shrinks linearly from the full maxStepWidth at index 0 to 34% at index 4. For
            // a height of 150, maxStepWidth is 37.8 and the last bar is about 12.85 wide.
            float stepWidth = (1.0F - position / 4 * 0.66F) * maxStepWidth;
            long stepColor = ThemeColors.INSTANCE.chordsStep();
            float corner = stepHeight / 2.0F;
            // Each bar is centered horizontally and vertically in its row. Its corner is half its
            // height, so the ends are fully round.
            DrawBridge.drawRoundRect(drawScope, stepColor, ((long) Float.floatToRawIntBits(centerX - stepWidth / 2.0F) << 32
                    | Float.floatToRawIntBits((position + 0.5F) * stepsHeight / 5 + stepsTop - corner) & 0xffffffffL), ((long) Float.floatToRawIntBits(stepWidth) << 32
                    | Float.floatToRawIntBits(stepHeight) & 0xffffffffL), ((long) Float.floatToRawIntBits(corner) << 32
                    | Float.floatToRawIntBits(corner) & 0xffffffffL));
        }
    }
}
