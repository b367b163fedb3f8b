/*
 * Builds a lesson screen with Jetpack Compose: a full-screen box holds a vertically scrolling
 * column of titles, paragraphs, two cards and rows of buttons, and a close button is drawn over
 * the column's top-left corner. harmonicsLessonScreen is the entry point. It reads the harmonic
 * index, chord readout, harmonic readout and spread from the HarmonicsLesson it is given. The
 * slider, the chart and each button call one HarmonicsLesson method through a small static
 * handler. card, sectionTitle, body and buttonRow are restartable pieces that keep their own
 * change bits. Each registers an update lambda so Compose can rerun just that piece, with bit 0 of
 * its flags set.
 */
package app.harmonics;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;
import app.compose.MaterialBridge;

import app.compose.ColorBridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

import com.meldalor.harmonize.R;

import app.ui.components.RoundIconButtonKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds only static members. The five packed colors below are shared by every piece of the screen,
 * so changing one restyles all the places listed for it.
 */
public abstract class HarmonicsLessonScreenKt {
    /**
     * Used for the screen title and also for every paragraph drawn by body.
     */
    private static final long titleColor = ColorKt.Color(4293455346L);
    /**
     * Used only for the formatted third-section paragraph in harmonicsLessonScreen.
     */
    private static final long bodyTextColor = ColorKt.Color(4287865521L);
    /**
     * Used for section titles, the slider, both readouts, the column link, the button fills and
     * the close icon tint.
     */
    private static final long accentColor = ColorKt.Color(4291071540L);
    /**
     * Fills the root box behind the scrolling column.
     */
    private static final long screenBackground = ColorKt.Color(4279046423L);
    /**
     * Shared by card and by the column link, so both sit on the same surface color.
     */
    private static final long cardBackground = ColorKt.Color(4279639076L);

    /**
     * Wraps content in a full-width box with rounded corners, a fill color and 12 of inner
     * padding. The box lays its child at the top-start. content is called with the composer and
     * its own change bits.
     */
    private static final void card(Function2 content, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-257955098);
        int dirty;
        // Bits 1 to 2 hold the content slot. If the caller left them at zero, changedInstance
        // decides: 4 means a new lambda, 2 means the same one. The screen always passes 6, so this
        // check is skipped there and dirty stays 6.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 0 forces a run. With dirty 6, (6 & 3) is 2, so parameters count as unchanged and the
        // composer may skip the body. If it does, skipToGroupEnd below keeps the previous content.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-257955098, dirty, -1, "com.meldalor.harmonize.ui.harmonics.Card (HarmonicsLessonScreen.kt:228)");
            }
            Modifier fillWidth = LayoutBridge.fillMaxWidth(Modifier.Companion);
            float f = 12;
            // The order of these modifiers matters. Clipping before the background keeps the fill
            // inside the rounded corners, and padding after the background places the 12 of space
            // inside the colored area, not around it. The same f sets both the corner radius and
            // the padding.
            Modifier cardModifier = LayoutBridge.padding(LayoutBridge.background(ClipKt.clip(fillWidth, LayoutBridge.roundedCornerShape(f)), cardBackground), f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, cardModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // invalidApplier is reached only when getApplier returns null, before any node is
            // created or reused.
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On the first composition a node is built from the constructor. On later passes the
            // existing node is reused, so the setters below must run on both paths to push any new
            // policy, locals, key hash or modifier.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            RuntimeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // dirty & 0xe keeps only the content slot bits (1 to 3) and hands them to the lambda.
            // With dirty 6 the lambda receives 6.
            content.invoke(restartComposer, dirty & 0xe);
            // Closes the node opened by startReusableNode. The content's nodes become the box's
            // children, because they are emitted between the two calls.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body read state that could change. Only
        // when it returns a scope is an update lambda stored for recomposing this card alone.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, force) -> updateCard(content, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Reruns card with the flags it was first called with and bit 0 set, after updateChangedFlags,
     * so shouldExecute always runs the body on this path.
     */
    private static final Unit updateCard(Function2 content, int changed, Composer composer, int force) {
        card(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * vm, onClose and onOpenColumn must be non-null, or checkNotNullParameter throws before any
     * group is started. modifier may be omitted: bit 3 of defaults (value 8) marks it as not
     * supplied, and Modifier.Companion is then used in its place.
     */
    public static final void harmonicsLessonScreen(HarmonicsLesson vm, Function0<Unit> onClose, Function0<Unit> onOpenColumn, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        Intrinsics.checkNotNullParameter(onOpenColumn, "onOpenColumn");
        Composer restartComposer = composer.startRestartGroup(-258367586);
        // Each parameter has a three-bit slot: vm at bits 1 to 3, onClose at 4 to 6, onOpenColumn
        // at 7 to 9 and modifier at 10 to 12. A slot the caller left at zero is filled here. The
        // lower value, such as 2, 16 or 128, means the value is unchanged; the doubled value means
        // it changed.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(vm) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onOpenColumn) ? 256 : 128;
        }
        // When modifier is defaulted, its slot is set to 0xc00, which reads as unchanged. The null
        // or placeholder value passed in is swapped for Modifier.Companion only inside the body.
        int modifierDefault = defaults & 8;
        Modifier screenModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            screenModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            screenModifier = modifier;
            // The modifier is compared with changed, which tests equality, while the three
            // non-modifier parameters use changedInstance, which tests identity.
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            screenModifier = modifier;
        }
        // 0x493 keeps bit 0 plus the low bit of each slot. Example: vm same (2), onClose same
        // (16), onOpenColumn same (128) and modifier defaulted (0xc00, which masks to 1024) add up
        // to 1170, so the body may be skipped. A changed modifier gives 2048, which masks to 0, so
        // the body must run.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                screenModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-258367586, dirty, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsLessonScreen (HarmonicsLessonScreen.kt:65)");
            }
            // The root box fills the space it is given and paints screenBackground. Its two
            // children, the column and the close box, are both placed top-start, and the later one
            // is drawn on top.
            Modifier rootModifier = LayoutBridge.background(LayoutBridge.fillMaxSize(screenModifier), screenBackground);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int rootKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rootLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rootModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rootConstructor = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rootConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rootUpdater = restartComposer;
            RuntimeBridge.set(rootUpdater, rootPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(rootUpdater, rootLocals, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(rootUpdater, rootKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(rootUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(rootUpdater, rootMaterialized, node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // Status bar and navigation bar insets are applied before verticalScroll, so the
            // scrolling viewport sits inside the insets. The 20 and 0 padding comes after the
            // scroll, so it pads the scrolled content. The scroll state starts at offset 0 and is
            // remembered across recompositions.
            Modifier columnModifier = LayoutBridge.padding(LayoutBridge.verticalScroll(WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(LayoutBridge.fillMaxSize(companion))), ScrollKt.rememberScrollState(0, restartComposer, 0, 1)), 20f, 0.0f);
            Arrangement arrangement = Arrangement.INSTANCE;
            float f = 14;
            // Every direct child of the column is separated by 14. The same f is reused later as
            // the padding inside the column link.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(f), alignment.getStart(), restartComposer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
            Function0 columnConstructor = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = restartComposer;
            RuntimeBridge.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The close box below gets the same status bar padding, then 12 at the top and a 44
            // button. 12 + 44 = 56, so this spacer starts the title just below the button.
            SpacerKt.Spacer(LayoutBridge.height(companion, 56f), restartComposer, 6);
            String title = StringResources_androidKt.stringResource(R.string.harmonics_lesson_title, restartComposer, 6);
            long titleTextColor = titleColor;
            long titleSize = TextUnitKt.getSp(24);
            FontWeight.Companion fontWeight = FontWeight.Companion;
            // Title at 24 sp in bold, using titleColor.
            TextBridge.text(title, null, titleTextColor, null, titleSize, null, fontWeight.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262058);
            body(StringResources_androidKt.stringResource(R.string.harmonics_lesson_lead, restartComposer, 6), restartComposer, 0);
            sectionTitle(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s1_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s1_body, restartComposer, 6), restartComposer, 0);
            // rememberComposableLambda keeps one lambda holder for this key across recompositions.
            // The card is passed 6 in its slot, so card does not compare the lambda; the holder
            // itself carries the current vm into harmonicStringCard.
            card(ComposableLambdaKt.rememberComposableLambda(1144292023, true, (Function2) (cardComposer, cardChanged) -> harmonicStringCard(vm, (Composer) cardComposer, (Integer) cardChanged), restartComposer, 54), restartComposer, 6);
            // The index is read once per composition of the screen body and widened to float for
            // the slider. Changes made by the handlers reach the slider only when this body runs
            // again.
            float harmonicIndex = vm.getHarmonicIndex();
            boolean sliderVmChanged = restartComposer.changedInstance(vm);
            Object sliderCallback = restartComposer.rememberedValue();
            // The slider callback is rebuilt only when k(vm) returns true or f() returns the
            // Composer.Companion.getEmpty() marker. Otherwise the instance from f() is handed to the
            // slider again. Every vm-bound button callback below follows the same pattern.
            if (sliderVmChanged || sliderCallback == Composer.Companion.getEmpty()) {
                sliderCallback = (Function1) value -> onSliderChange(vm, (Float) value);
                restartComposer.updateRememberedValue(sliderCallback);
            }
            Function1 onValueChange = (Function1) sliderCallback;
            // A range of 1 to 16 with 14 steps gives 16 stops one unit apart, 1, 2, … 16, so every
            // stop is a whole harmonic number.
            ClosedFloatingPointRange sliderRange = RangesKt.rangeTo(1.0f, 16.0f);
            SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
            long accent = accentColor;
            // The last argument, 332, sets bits 2, 3, 6 and 8. These mark the modifier, enabled,
            // onValueChangeFinished and interactionSource positions as defaulted, so the false
            // passed for enabled is not used and Slider's own default applies.
            SliderKt.Slider(harmonicIndex, onValueChange, null, false, sliderRange, 14, null, MaterialBridge.sliderColors(accent, accent, restartComposer, 0), null, restartComposer, 196608, 332);
            // Shows vm.getChordReadout() under the slider at 14 sp, medium weight, in the accent
            // color.
            TextBridge.text(vm.getChordReadout(), null, accent, null, TextUnitKt.getSp(14), null, fontWeight.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262058);
            String pluckLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_pluck, restartComposer, 6);
            boolean pluckVmChanged = restartComposer.changedInstance(vm);
            Object pluckCallback = restartComposer.rememberedValue();
            if (pluckVmChanged || pluckCallback == Composer.Companion.getEmpty()) {
                pluckCallback = (Function0) () -> onPluck(vm);
                restartComposer.updateRememberedValue(pluckCallback);
            }
            // Each button is a label-and-callback pair. The callbacks are remembered values, so
            // the same function object is reused while vm keeps the same identity.
            Pair pluckButton = TuplesKt.to(pluckLabel, (Function0) pluckCallback);
            String sweepLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_sweep, restartComposer, 6);
            boolean sweepVmChanged = restartComposer.changedInstance(vm);
            Object sweepCallback = restartComposer.rememberedValue();
            if (sweepVmChanged || sweepCallback == Composer.Companion.getEmpty()) {
                sweepCallback = (Function0) () -> onSweep(vm);
                restartComposer.updateRememberedValue(sweepCallback);
            }
            // listOf builds a new list object each time this body runs, so buttonRow's
            // changedInstance check sees a new instance and the row re-executes whenever the
            // screen body does.
            buttonRow(CollectionsKt.listOf(new Pair[]{pluckButton, TuplesKt.to(sweepLabel, (Function0) sweepCallback)}), restartComposer, 0);
            sectionTitle(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s2_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s2_body, restartComposer, 6), restartComposer, 0);
            // Second card: its lambda holder is kept the same way as the first, and deviationCard
            // builds the chart and its readout inside it.
            card(ComposableLambdaKt.rememberComposableLambda(1490379374, true, (Function2) (cardComposer, cardChanged) -> deviationCard(vm, (Composer) cardComposer, (Integer) cardChanged), restartComposer, 54), restartComposer, 6);
            sectionTitle(StringResources_androidKt.stringResource(R.string.harmonics_lesson_just_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.stringResource(R.string.harmonics_lesson_just_body, restartComposer, 6), restartComposer, 0);
            String justTriadLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_just_triad, restartComposer, 6);
            boolean justTriadVmChanged = restartComposer.changedInstance(vm);
            Object justTriadCallback = restartComposer.rememberedValue();
            if (justTriadVmChanged || justTriadCallback == Composer.Companion.getEmpty()) {
                justTriadCallback = (Function0) () -> onJustTriad(vm);
                restartComposer.updateRememberedValue(justTriadCallback);
            }
            Pair justTriadButton = TuplesKt.to(justTriadLabel, (Function0) justTriadCallback);
            String tetTriadLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_tet_triad, restartComposer, 6);
            boolean tetTriadVmChanged = restartComposer.changedInstance(vm);
            Object tetTriadCallback = restartComposer.rememberedValue();
            if (tetTriadVmChanged || tetTriadCallback == Composer.Companion.getEmpty()) {
                tetTriadCallback = (Function0) () -> onTetTriad(vm);
                restartComposer.updateRememberedValue(tetTriadCallback);
            }
            buttonRow(CollectionsKt.listOf(new Pair[]{justTriadButton, TuplesKt.to(tetTriadLabel, (Function0) tetTriadCallback)}), restartComposer, 0);
            // Full-width link that calls onOpenColumn. Clipping to an 8 corner comes before the
            // fill, and padding of 14 (f) comes after it, so the text sits inside the rounded
            // area.
            String linkTitle = StringResources_androidKt.stringResource(R.string.chords_column_link_title, restartComposer, 6);
            long linkSize = TextUnitKt.getSp(14);
            FontWeight linkWeight = fontWeight.getSemiBold();
            Modifier linkModifier = LayoutBridge.padding(LayoutBridge.background(ClipKt.clip(LayoutBridge.fillMaxWidth(companion), LayoutBridge.roundedCornerShape(8f)), cardBackground), f);
            // The onOpenColumn slot reads 256 only when k(onOpenColumn) returned true or the
            // caller passed 256 there. Only then, or when f() returns the Composer.Companion.getEmpty()
            // marker, is the link callback rebuilt. Unlike the vm-bound callbacks, k is not called
            // again here.
            boolean openColumnChanged = (dirty & 0x380) == 256;
            Object linkCallback = restartComposer.rememberedValue();
            if (openColumnChanged || linkCallback == Composer.Companion.getEmpty()) {
                linkCallback = (Function0) () -> onOpenColumnClick(onOpenColumn);
                restartComposer.updateRememberedValue(linkCallback);
            }
            // clickable is applied on top of the padded background, so a tap anywhere in the
            // rounded area, including its padding, triggers the remembered link callback.
            TextBridge.text(linkTitle, LayoutBridge.clickable(linkModifier, (Function0) linkCallback), accent, null, linkSize, null, linkWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262056);
            sectionTitle(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s3_title, restartComposer, 6), restartComposer, 0);
            // The third-section paragraph formats vm.getHarmonicSpread() into its string resource.
            // It uses bodyTextColor at 14 sp, unlike the paragraphs drawn by body.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s3_body, new Object[]{vm.getHarmonicSpread()}, restartComposer, 6), null, bodyTextColor, null, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 24960, 0, 262122);
            String bothLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_both, restartComposer, 6);
            boolean bothVmChanged = restartComposer.changedInstance(vm);
            Object bothCallback = restartComposer.rememberedValue();
            if (bothVmChanged || bothCallback == Composer.Companion.getEmpty()) {
                bothCallback = (Function0) () -> onBoth(vm);
                restartComposer.updateRememberedValue(bothCallback);
            }
            Pair bothButton = TuplesKt.to(bothLabel, (Function0) bothCallback);
            String naturalLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_natural, restartComposer, 6);
            boolean naturalVmChanged = restartComposer.changedInstance(vm);
            Object naturalCallback = restartComposer.rememberedValue();
            if (naturalVmChanged || naturalCallback == Composer.Companion.getEmpty()) {
                naturalCallback = (Function0) () -> onNatural(vm);
                restartComposer.updateRememberedValue(naturalCallback);
            }
            Pair naturalButton = TuplesKt.to(naturalLabel, (Function0) naturalCallback);
            String temperedLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_tempered, restartComposer, 6);
            boolean temperedVmChanged = restartComposer.changedInstance(vm);
            Object temperedCallback = restartComposer.rememberedValue();
            if (temperedVmChanged || temperedCallback == Composer.Companion.getEmpty()) {
                temperedCallback = (Function0) () -> onTempered(vm);
                restartComposer.updateRememberedValue(temperedCallback);
            }
            // This row holds three pairs, so each button takes a third of the width after the 8
            // gaps.
            buttonRow(CollectionsKt.listOf(new Pair[]{bothButton, naturalButton, TuplesKt.to(temperedLabel, (Function0) temperedCallback)}), restartComposer, 0);
            sectionTitle(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s4_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s4_body, restartComposer, 6), restartComposer, 0);
            String just7Label = StringResources_androidKt.stringResource(R.string.harmonics_lesson_just7, restartComposer, 6);
            boolean just7VmChanged = restartComposer.changedInstance(vm);
            Object just7Callback = restartComposer.rememberedValue();
            if (just7VmChanged || just7Callback == Composer.Companion.getEmpty()) {
                just7Callback = (Function0) () -> onJust7(vm);
                restartComposer.updateRememberedValue(just7Callback);
            }
            Pair just7Button = TuplesKt.to(just7Label, (Function0) just7Callback);
            String tet7Label = StringResources_androidKt.stringResource(R.string.harmonics_lesson_tet7, restartComposer, 6);
            boolean tet7VmChanged = restartComposer.changedInstance(vm);
            Object tet7Callback = restartComposer.rememberedValue();
            if (tet7VmChanged || tet7Callback == Composer.Companion.getEmpty()) {
                tet7Callback = (Function0) () -> onTet7(vm);
                restartComposer.updateRememberedValue(tet7Callback);
            }
            Pair tet7Button = TuplesKt.to(tet7Label, (Function0) tet7Callback);
            String bugleLabel = StringResources_androidKt.stringResource(R.string.harmonics_lesson_bugle, restartComposer, 6);
            boolean bugleVmChanged = restartComposer.changedInstance(vm);
            Object bugleCallback = restartComposer.rememberedValue();
            if (bugleVmChanged || bugleCallback == Composer.Companion.getEmpty()) {
                bugleCallback = (Function0) () -> onBugle(vm);
                restartComposer.updateRememberedValue(bugleCallback);
            }
            // Labels follow their resource names, but the handlers call onJust7 →
            // playAscendingRange, onTet7 → playUpperChord and onBugle → startPulseSequence.
            buttonRow(CollectionsKt.listOf(new Pair[]{just7Button, tet7Button, TuplesKt.to(bugleLabel, (Function0) bugleCallback)}), restartComposer, 0);
            body(StringResources_androidKt.stringResource(R.string.harmonics_lesson_s4_foot, restartComposer, 6), restartComposer, 0);
            // A trailing gap of 32 keeps the last paragraph clear of the bottom edge when scrolled
            // to the end.
            SpacerKt.Spacer(LayoutBridge.height(companion, 32f), restartComposer, 6);
            // Closes the column node, so the close box that follows is a sibling of the column
            // inside the root box, not a column child.
            restartComposer.endNode();
            // Close button box laid over the scrolling column
            Modifier closeModifier = LayoutBridge.padding(WindowInsetsPadding_androidKt.statusBarsPadding(boxScope.align(companion, alignment.getTopStart())), 16f, 12f, 0.0f, 0.0f);
            MeasurePolicy closePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int closeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap closeLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier closeMaterialized = ComposedModifierKt.materializeModifier(restartComposer, closeModifier);
            Function0 closeConstructor = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(closeConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer closeUpdater = restartComposer;
            RuntimeBridge.set(closeUpdater, closePolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(closeUpdater, closeLocals, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(closeUpdater, closeKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(closeUpdater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(closeUpdater, closeMaterialized, node.getSetModifier());
            // (dirty << 3) & 0x380 moves onClose's slot from bits 4 to 6 into bits 7 to 9, its
            // position as the third argument. Example: onClose changed gives 32, and shifting by 3
            // gives 256. onClose is passed straight through with no wrapper.
            RoundIconButtonKt.PainterRoundIconButton(PainterResources_androidKt.painterResource(R.drawable.ios_pause, restartComposer, 6), null, onClose, null, 44f, false, accent, 0L, restartComposer, 0x186030 | androidx.compose.ui.graphics.painter.Painter.$stable | ((dirty << 3) & 0x380), 168);
            restartComposer.endNode();
            // The first endNode closes the close box and the second closes the root box opened at
            // the start of the body.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the modifier as it stood after the body. If the body ran with the default,
            // this is Modifier.Companion. defaults is forwarded unchanged, so a rerun still treats
            // the modifier as defaulted.
            Modifier resolvedModifier = screenModifier;
            scope.updateScope((updatedComposer, force) -> updateHarmonicsLessonScreen(vm, onClose, onOpenColumn, resolvedModifier, changed, defaults, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Body of the first card's lambda. It draws the string picture for the current harmonic and
     * chord index at full width and 150 high. It has no restart group of its own: skipping is
     * decided from the lambda's change bits alone.
     */
    private static final Unit harmonicStringCard(HarmonicsLesson vm, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1144292023, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsLessonScreen.<anonymous>.<anonymous>.<anonymous> (HarmonicsLessonScreen.kt:94)");
            }
            // The final 24 sets bits 3 and 4, matching the two 0L arguments at positions 3 and 4,
            // so drawHarmonicsString uses its own defaults for them.
            HarmonicsKt.drawHarmonicsString(vm.getHarmonicIndex(), vm.getChordIndex(), LayoutBridge.height(LayoutBridge.fillMaxWidth(Modifier.Companion), 150f), 0L, 0L, composer, 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Called for every value the slider reports during a drag, not just when the drag ends.
     */
    private static final Unit onSliderChange(HarmonicsLesson vm, float value) {
        // Rounding to the nearest whole number gives the stop shown, so 2.9999f and 3.0f both give 3.
        // The deviation chart makes the same updateReadout call with the same true flag.
        vm.updateReadout(Math.round(value), true);
        return Unit.INSTANCE;
    }

    /**
     * The "tempered" button; it calls playRootNote on vm.
     */
    private static final Unit onTempered(HarmonicsLesson vm) {
        vm.playRootNote();
        return Unit.INSTANCE;
    }

    /**
     * The "just7" button; it calls playAscendingRange on vm.
     */
    private static final Unit onJust7(HarmonicsLesson vm) {
        vm.playAscendingRange();
        return Unit.INSTANCE;
    }

    /**
     * The "tet7" button; it calls playUpperChord on vm.
     */
    private static final Unit onTet7(HarmonicsLesson vm) {
        vm.playUpperChord();
        return Unit.INSTANCE;
    }

    /**
     * The "bugle" button; it calls startPulseSequence on vm.
     */
    private static final Unit onBugle(HarmonicsLesson vm) {
        vm.startPulseSequence();
        return Unit.INSTANCE;
    }

    /**
     * The "pluck" button; it calls advanceHarmonic on vm.
     */
    private static final Unit onPluck(HarmonicsLesson vm) {
        vm.advanceHarmonic();
        return Unit.INSTANCE;
    }

    /**
     * The "sweep" button; it calls startReadoutSweep on vm.
     */
    private static final Unit onSweep(HarmonicsLesson vm) {
        vm.startReadoutSweep();
        return Unit.INSTANCE;
    }

    /**
     * Body of the second card's lambda. It builds a column spaced by 6 holding the deviation chart
     * and the harmonic readout. A tap on the chart goes through onChartSelect, the same vm path
     * the slider uses.
     */
    private static final Unit deviationCard(HarmonicsLesson vm, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1490379374, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsLessonScreen.<anonymous>.<anonymous>.<anonymous> (HarmonicsLessonScreen.kt:129)");
            }
            // 6 is the gap between the chart and the readout text beneath it.
            Arrangement.HorizontalOrVertical spacing = LayoutBridge.spacedBy(6f);
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            RuntimeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The index is boxed to Integer here because deviationChart takes it in that form. It
            // must be read on each run so the chart shows the value selected by the slider or by a
            // tap.
            Integer harmonicIndex = vm.getHarmonicIndex();
            boolean vmChanged = composer.changedInstance(vm);
            Object chartCallback = composer.rememberedValue();
            // The chart callback is rebuilt only when vm's identity changes or nothing is stored
            // in this slot yet.
            if (vmChanged || chartCallback == Composer.Companion.getEmpty()) {
                chartCallback = (Function1) selected -> onChartSelect(vm, (Integer) selected);
                composer.updateRememberedValue(chartCallback);
            }
            // The chart fills the width, and its height comes from
            // HarmonicsDeviationChartKt.getChartCode(). Both flag arguments are 0, so
            // deviationChart does its own change checks.
            HarmonicsDeviationChartKt.deviationChart(harmonicIndex, (Function1) chartCallback, LayoutBridge.height(LayoutBridge.fillMaxWidth(companion), (HarmonicsDeviationChartKt.getChartCode())), composer, 0, 0);
            String readout = vm.getHarmonicReadout();
            long accent = accentColor;
            long readoutSize = TextUnitKt.getSp(13);
            FontWeight readoutWeight = FontWeight.Companion.getSemiBold();
            // The readout spans the card width at 13 sp, semibold, in the accent color.
            TextBridge.text(readout, LayoutBridge.fillMaxWidth(companion), accent, null, readoutSize, null, readoutWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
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
     * Passes the chart's integer selection as is. Unlike onSliderChange, no rounding is needed,
     * and the same true flag is used.
     */
    private static final Unit onChartSelect(HarmonicsLesson vm, int harmonic) {
        vm.updateReadout(harmonic, true);
        return Unit.INSTANCE;
    }

    /**
     * The "just triad" button; it calls playLowerRange on vm.
     */
    private static final Unit onJustTriad(HarmonicsLesson vm) {
        vm.playLowerRange();
        return Unit.INSTANCE;
    }

    /**
     * The "tet triad" button; it calls playLowerChord on vm.
     */
    private static final Unit onTetTriad(HarmonicsLesson vm) {
        vm.playLowerChord();
        return Unit.INSTANCE;
    }

    /**
     * Adapts the caller's onOpenColumn into the remembered link callback, so a new onOpenColumn
     * instance reaches the link only after the callback is rebuilt.
     */
    private static final Unit onOpenColumnClick(Function0 onOpenColumn) {
        onOpenColumn.invoke();
        return Unit.INSTANCE;
    }

    /**
     * The "both" button; it calls playChord on vm.
     */
    private static final Unit onBoth(HarmonicsLesson vm) {
        vm.playChord();
        return Unit.INSTANCE;
    }

    /**
     * The "natural" button; it calls playTopNote on vm.
     */
    private static final Unit onNatural(HarmonicsLesson vm) {
        vm.playTopNote();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the whole screen. It repeats the original changed and defaults with bit 0
     * set, so the body runs and the defaulted modifier is still replaced.
     */
    private static final Unit updateHarmonicsLessonScreen(HarmonicsLesson vm, Function0 onClose, Function0 onOpenColumn, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        harmonicsLessonScreen(vm, onClose, onOpenColumn, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one section heading at 18 sp, bold, in the accent color. The title is compared by
     * equality, so a new String with the same text still lets the heading skip.
     */
    private static final void sectionTitle(String title, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-781452803);
        int dirty;
        // Example: the screen passes 0 for changed. If the text equals the previous one, dirty
        // becomes 2, (2 & 3) is 2 and the body may skip. If it differs, dirty becomes 4 and the
        // body runs.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-781452803, dirty, -1, "com.meldalor.harmonize.ui.harmonics.SectionTitle (HarmonicsLessonScreen.kt:218)");
            }
            // (dirty & 14) forwards the title's slot into the first slot of the text call, so the
            // text can reuse the comparison done here.
            TextBridge.text(title, null, accentColor, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, (dirty & 14) | 1597824, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, force) -> updateSectionTitle(title, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    private static final Unit updateSectionTitle(String title, int changed, Composer composer, int force) {
        sectionTitle(title, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a paragraph at 15 sp with a 23 sp line height, in titleColor. Change detection works
     * the same way as in sectionTitle.
     */
    private static final void body(String text, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(943622318);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(943622318, dirty, -1, "com.meldalor.harmonize.ui.harmonics.Body (HarmonicsLessonScreen.kt:223)");
            }
            // The second flag word, 48, and the default mask 260074 differ from the other text
            // calls because line height is the one extra argument given here.
            TextBridge.text(text, null, titleColor, null, TextUnitKt.getSp(15), null, null, null, 0L, null, null, TextUnitKt.getSp(23), 0, false, 0, 0, null, null, restartComposer, (dirty & 14) | 0x6180, 48, 260074);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, force) -> updateBody(text, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Reruns body with bit 0 set.
     */
    private static final Unit updateBody(String text, int changed, Composer composer, int force) {
        body(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lays out one row of equal-width buttons, one for each label-and-callback pair, in list
     * order. An empty list gives an empty full-width row; the list itself must not be null.
     */
    private static final void buttonRow(final List<Pair<String, Function0<Unit>>> list, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1021936817);
        if ((changed & 6) == 0) {
            // The list is compared by identity. Because the screen builds it with listOf on each
            // run, this slot reads 4 whenever the screen body has run.
            dirty = (restartComposer.changedInstance(list) ? 4 : 2) | changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1021936817, dirty, -1, "com.meldalor.harmonize.ui.harmonics.ButtonRow (HarmonicsLessonScreen.kt:246)");
            }
            // Row as tall as its tallest button; every button fills that height and an equal share of the width
            Modifier rowModifier = IntrinsicKt.height(LayoutBridge.fillMaxWidth(Modifier.Companion), IntrinsicSize.Min);
            // Buttons are 8 apart and aligned to the top. The IntrinsicSize.Min height set above
            // is what lets fillMaxHeight in each button match the tallest label.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(LayoutBridge.spacedBy(8f), Alignment.Companion.getTop(), restartComposer, 6);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            RuntimeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The replace group wraps the loop, so a list whose length changes between runs
            // replaces the buttons as a block rather than mismatching groups.
            restartComposer.startReplaceGroup(48936621);
            for (Pair entry : list) {
                final String label = (String) entry.getFirst();
                Function0 onClick = (Function0) entry.getSecond();
                // weight 1 gives each button an equal share. fillMaxHeight comes after it so every
                // button takes the row height, and the minimum height of 52 holds when all labels
                // are short.
                Modifier buttonModifier = LayoutBridge.defaultMinHeight(LayoutBridge.fillMaxHeight(LayoutBridge.weight(rowScope, Modifier.Companion, 1.0f)), 52f);
                ButtonColors buttonColors = MaterialBridge.buttonColors(accentColor, ColorBridge.white(), 0L, 0L, restartComposer, (ButtonDefaults.$stable << 12) | 0x36, 12);
                float f = 10;
                // The mask 356 sets bits 2, 5, 6 and 8. These default enabled, elevation, border
                // and interactionSource, so each button is enabled even though false is passed.
                // Content padding is 6 and 10, and corners are rounded by 10.
                ButtonKt.Button(onClick, buttonModifier, false, LayoutBridge.roundedCornerShape(f), buttonColors, null, null, LayoutBridge.paddingValues(6f, f), null, (Function3) ComposableLambdaKt.rememberComposableLambda(18617668, true, (Function3) (buttonScope, buttonComposer, buttonChanged) -> buttonLabel(label, (RowScope) buttonScope, (Composer) buttonComposer, (Integer) buttonChanged), restartComposer, 54), restartComposer, 817889280, 356);
            }
            // Closes the replace group opened before the loop; it must come before endNode so the
            // groups stay nested inside the row node.
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((updatedComposer, force) -> updateButtonRow(list, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Draws one button label in white, semibold, centered, at 14 sp with an 18 sp line height. The
     * label is captured from the loop, and the RowScope receiver must be non-null.
     */
    private static final Unit buttonLabel(String label, RowScope $this$Button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // For this lambda the body may skip only when bits 0 and 4 read exactly 16. Example: 16
        // allows a skip, while 17, with bit 0 set, forces a run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(18617668, changed, -1, "com.meldalor.harmonize.ui.harmonics.ButtonRow.<anonymous>.<anonymous>.<anonymous> (HarmonicsLessonScreen.kt:267)");
            }
            long labelColor = ColorBridge.white();
            long labelSize = TextUnitKt.getSp(14);
            long labelLineHeight = TextUnitKt.getSp(18);
            FontWeight labelWeight = FontWeight.Companion.getSemiBold();
            int labelAlign = TextBridge.center();
            // The text is limited to 2 lines, and the step-based auto size gets 9 sp and 14 sp as
            // its bounds, so long labels can shrink rather than overflow the button.
            TextBridge.basicText(label, null, TextBridge.textStyle(labelColor, labelSize, labelWeight, labelAlign, labelLineHeight), null, 0, false, 2, 0, null, TextBridge.stepBased(TextUnitKt.getSp(9), TextUnitKt.getSp(14)), composer, 1572864, 442);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reruns buttonRow with the same list and bit 0 set.
     */
    private static final Unit updateButtonRow(List list, int changed, Composer composer, int force) {
        buttonRow(list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
