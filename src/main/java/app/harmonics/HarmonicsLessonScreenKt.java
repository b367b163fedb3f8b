package app.harmonics;

import b0.Arrangement;
import b0.BoxKt;
import b0.BoxScope;
import b0.BoxScopeInstance;
import b0.ColumnKt;
import b0.ColumnScopeInstance;
import b0.IntrinsicKt;
import b0.IntrinsicSize;
import b0.PaddingKt;
import b0.RowKt;
import b0.RowScope;
import b0.RowScopeInstance;
import b0.SizeKt;
import b0.SpacerKt;
import b0.k3_2;
import b0.u4_2;

import com.meldalor.harmonize.R;

import app.ui.components.RoundIconButtonKt;

import f1.ComposableLambdaKt;

import g3.TextAlign;

import h3.Dp;
import h3.TextUnitKt;

import hd.Function0;
import hd.Function1;
import hd.Function2;
import hd.Function3;

import i0.RoundedCornerShapeKt;

import id.Intrinsics;

import j0.BasicTextKt;
import j0.TextAutoSize;

import java.util.List;
import java.util.Objects;

import k2.MeasurePolicy;

import m1.Alignment;
import m1.ComposedModifierKt;
import m1.Modifier;

import m2.ComposeUiNode;

import od.ClosedFloatingPointRange;
import od.RangesKt;

import q0.ButtonColors;
import q0.ButtonDefaults;
import q0.ButtonKt;
import q0.SliderDefaults;
import q0.SliderKt;
import q0.TextKt;

import app.shadow.ClipKt;

import app.res3.PainterResources_androidKt;
import app.res3.StringResources_androidKt;

import t0.ComposablesKt;
import t0.Composer;
import t0.ComposerKt;
import t0.CompositionLocalMap;
import t0.RecomposeScopeImplKt;
import t0.ScopeUpdateScope;
import t0.Updater;

import u1.Color;
import u1.ColorKt;

import uc.Pair;
import uc.TuplesKt;
import uc.Unit;

import vc.CollectionsKt;

import w.BackgroundKt;
import w.ClickableKt;
import w.ScrollKt;

import w2.TextStyle;

import z2.FontWeight;

/**
 * Lesson screen for harmonics, driven by a HarmonicsLesson. Each composable here takes a Composer
 * and a changed bit set. Each one ends by handing a restart lambda to the scope from y() when that
 * scope is not null.
 */
public abstract class HarmonicsLessonScreenKt {
    /**
     * Palette shared by every composable here. titleColor also colours each body() paragraph, so
     * changing it restyles the title and the paragraphs together. bodyTextColor is used only by
     * the formatted s3 paragraph.
     */
    private static final long titleColor = ColorKt.d(4293455346L);
    private static final long bodyTextColor = ColorKt.d(4287865521L);
    private static final long accentColor = ColorKt.d(4291071540L);
    private static final long screenBackground = ColorKt.d(4279046423L);
    private static final long cardBackground = ColorKt.d(4279639076L);

    private static final void card(Function2 content, Composer composer, int changed) {
        Composer restartComposer = composer.q(-257955098);
        int dirty;
        // Bits 1 and 2 describe content. When the caller left them at 0, they are filled from
        // k(content): 4 when it returns true, 2 otherwise. Bit 0 of changed is kept as passed.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // E gets true unless bit 1 is set and bit 0 is clear. That is the case when k(content)
        // returned false on a call that was not a restart, since restarts set bit 0.
        if (restartComposer.E((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(-257955098, dirty, -1, "com.meldalor.harmonize.ui.harmonics.Card (HarmonicsLessonScreen.kt:228)");
            }
            Modifier fillWidth = SizeKt.h(Modifier.Companion, 0.0f, 1, null);
            // f = 12 is both the corner radius and the inner padding, so content sits the same 12
            // dp inside the curve.
            float f = 12;
            Modifier cardModifier = PaddingKt.n(BackgroundKt.d(ClipKt.a(fillWidth, RoundedCornerShapeKt.c(Dp.s(f))), cardBackground, null, 2, null), Dp.s(f));
            MeasurePolicy measurePolicy = BoxKt.i(Alignment.Companion.o(), false);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.I();
            Modifier materialized = ComposedModifierKt.e(restartComposer, cardModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(constructor);
            } else {
                restartComposer.K();
            }
            Composer updater = Updater.b(restartComposer);
            Updater.f(updater, measurePolicy, node.d());
            Updater.f(updater, localMap, node.f());
            Updater.f(updater, keyHash, node.c());
            Updater.d(updater, node.a());
            Updater.f(updater, materialized, node.e());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            content.o(restartComposer, dirty & 0xe);
            // U() is the closing call paired with the t() above. It must follow content so the
            // content's nodes end up inside the panel.
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            // On a skipped pass no nodes are emitted, but the restart lambda below is still
            // registered.
            restartComposer.C();
        }
        // The restart lambda captures the caller's original changed, not dirty, so the slot bits
        // are worked out again on each restart.
        ScopeUpdateScope scope = restartComposer.y();
        if (scope != null) {
            scope.a((updatedComposer, force) -> updateCard(content, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Restart entry for card. It keeps the same content and sets bit 0 of changed through
     * RecomposeScopeImplKt.a.
     */
    private static final Unit updateCard(Function2 content, int changed, Composer composer, int force) {
        card(content, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * The full screen: a box painted with screenBackground that holds a scrolling column and, on
     * top of it, a close button. The column contains the title, the lead, and sections s1, s2,
     * just, s3 and s4, with their cards, button rows and the chords-column link. vm, onClose and
     * onOpenColumn are required. modifier falls back to Modifier.Companion when bit 3 of defaults
     * is set.
     */
    public static final void harmonicsLessonScreen(HarmonicsLesson vm, Function0<Unit> onClose, Function0<Unit> onOpenColumn, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.h(vm, "vm");
        Intrinsics.h(onClose, "onClose");
        Intrinsics.h(onOpenColumn, "onOpenColumn");
        Composer restartComposer = composer.q(-258367586);
        // Each parameter has a three-bit slot: vm in bits 1 to 3, onClose in bits 4 to 6,
        // onOpenColumn in bits 7 to 9, modifier in bits 10 to 12. A slot the caller left at 0 gets
        // its lower value (2, 16, 128) or twice that (4, 32, 256) when k returns true.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(vm) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.k(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.k(onOpenColumn) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier screenModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier marks its slot as 0xc00. Since 0xc00 & 0x493 is 0x400, the same
            // bit 1170 has there, a defaulted modifier never forces the body to run by itself.
            dirty |= 0xc00;
            screenModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            screenModifier = modifier;
            dirty |= restartComposer.W(modifier) ? 2048 : 1024;
        } else {
            screenModifier = modifier;
        }
        // 0x493 keeps bit 0 plus the lowest bit of each of the four parameter slots: 2 + 16 + 128
        // + 1024 = 1170, plus 1 is 1171. The body is skipped only when each slot has that bit set
        // and bit 0 is clear.
        if (restartComposer.E((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                // The default is applied only on a pass that runs the body. Restarts pass defaults
                // again, so it is re-applied every time.
                screenModifier = Modifier.Companion;
            }
            if (ComposerKt.k()) {
                ComposerKt.o(-258367586, dirty, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsLessonScreen (HarmonicsLessonScreen.kt:65)");
            }
            // The root box fills the given size. The column and the close box are its two
            // children, in that order.
            Modifier rootModifier = BackgroundKt.d(SizeKt.f(screenModifier, 0.0f, 1, null), screenBackground, null, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rootPolicy = BoxKt.i(alignment.o(), false);
            int rootKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap rootLocals = restartComposer.I();
            Modifier rootMaterialized = ComposedModifierKt.e(restartComposer, rootModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rootConstructor = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(rootConstructor);
            } else {
                restartComposer.K();
            }
            Composer rootUpdater = Updater.b(restartComposer);
            Updater.f(rootUpdater, rootPolicy, node.d());
            Updater.f(rootUpdater, rootLocals, node.f());
            Updater.f(rootUpdater, rootKeyHash, node.c());
            Updater.d(rootUpdater, node.a());
            Updater.f(rootUpdater, rootMaterialized, node.e());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // Scrolling column that fills the box, with 20 dp of side padding.
            Modifier columnModifier = PaddingKt.p(ScrollKt.i(u4_2.s(u4_2.x(SizeKt.f(companion, 0.0f, 1, null))), ScrollKt.d(0, restartComposer, 0, 1), false, null, false, 14, null), Dp.s(20), 0.0f, 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            // f = 14 sets the gap between column items. It is reused as the inner padding of the
            // chords-column link further down.
            float f = 14;
            MeasurePolicy columnPolicy = ColumnKt.a(arrangement.p(Dp.s(f)), alignment.k(), restartComposer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap columnLocals = restartComposer.I();
            Modifier columnMaterialized = ComposedModifierKt.e(restartComposer, columnModifier);
            Function0 columnConstructor = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(columnConstructor);
            } else {
                restartComposer.K();
            }
            Composer columnUpdater = Updater.b(restartComposer);
            Updater.f(columnUpdater, columnPolicy, node.d());
            Updater.f(columnUpdater, columnLocals, node.f());
            Updater.f(columnUpdater, columnKeyHash, node.c());
            Updater.d(columnUpdater, node.a());
            Updater.f(columnUpdater, columnMaterialized, node.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // 56 dp is the close box's 12 dp top padding plus the button's 44 dp size, so the
            // title starts below the close button.
            SpacerKt.a(SizeKt.i(companion, Dp.s(56)), restartComposer, 6);
            String title = StringResources_androidKt.a(R.string.harmonics_lesson_title, restartComposer, 6);
            long titleTextColor = titleColor;
            long titleSize = TextUnitKt.f(24);
            FontWeight.Companion fontWeight = FontWeight.Companion;
            TextKt.g(title, null, titleTextColor, null, titleSize, null, fontWeight.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262058);
            body(StringResources_androidKt.a(R.string.harmonics_lesson_lead, restartComposer, 6), restartComposer, 0);
            sectionTitle(StringResources_androidKt.a(R.string.harmonics_lesson_s1_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.a(R.string.harmonics_lesson_s1_body, restartComposer, 6), restartComposer, 0);
            // The key 1144292023 is the same number used in the trace call inside
            // harmonicStringCard.
            card(ComposableLambdaKt.d(1144292023, true, (Function2) (cardComposer, cardChanged) -> harmonicStringCard(vm, (Composer) cardComposer, (Integer) cardChanged), restartComposer, 54), restartComposer, 6);
            float harmonicIndex = vm.getHarmonicIndex();
            boolean sliderVmChanged = restartComposer.k(vm);
            Object sliderCallback = restartComposer.f();
            // The slider callback is rebuilt only when k(vm) returns true or f() returns the
            // Composer.Companion.a() marker. Otherwise the instance from f() is handed to the
            // slider again. Every vm-bound button callback below follows the same pattern.
            if (sliderVmChanged || sliderCallback == Composer.Companion.a()) {
                sliderCallback = (Function1) value -> onSliderChange(vm, (Float) value);
                restartComposer.M(sliderCallback);
            }
            Function1 onValueChange = (Function1) sliderCallback;
            // A range of 1 to 16 with 14 steps gives 16 stops, one per whole number: 1, 2, up to
            // 16.
            ClosedFloatingPointRange sliderRange = RangesKt.c(1.0f, 16.0f);
            SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
            long accent = accentColor;
            SliderKt.i(harmonicIndex, onValueChange, null, false, sliderRange, 14, null, sliderDefaults.s(accent, accent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, restartComposer, 54, 6, 1020), null, restartComposer, 196608, 332);
            TextKt.g(vm.getChordReadout(), null, accent, null, TextUnitKt.f(14), null, fontWeight.c(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262058);
            String pluckLabel = StringResources_androidKt.a(R.string.harmonics_lesson_pluck, restartComposer, 6);
            boolean pluckVmChanged = restartComposer.k(vm);
            Object pluckCallback = restartComposer.f();
            if (pluckVmChanged || pluckCallback == Composer.Companion.a()) {
                pluckCallback = (Function0) () -> onPluck(vm);
                restartComposer.M(pluckCallback);
            }
            // Each Pair is a label and its click action. A list's order is the left-to-right order
            // of its buttons.
            Pair pluckButton = TuplesKt.a(pluckLabel, (Function0) pluckCallback);
            String sweepLabel = StringResources_androidKt.a(R.string.harmonics_lesson_sweep, restartComposer, 6);
            boolean sweepVmChanged = restartComposer.k(vm);
            Object sweepCallback = restartComposer.f();
            if (sweepVmChanged || sweepCallback == Composer.Companion.a()) {
                sweepCallback = (Function0) () -> onSweep(vm);
                restartComposer.M(sweepCallback);
            }
            buttonRow(CollectionsKt.p(new Pair[]{pluckButton, TuplesKt.a(sweepLabel, (Function0) sweepCallback)}), restartComposer, 0);
            sectionTitle(StringResources_androidKt.a(R.string.harmonics_lesson_s2_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.a(R.string.harmonics_lesson_s2_body, restartComposer, 6), restartComposer, 0);
            card(ComposableLambdaKt.d(1490379374, true, (Function2) (cardComposer, cardChanged) -> deviationCard(vm, (Composer) cardComposer, (Integer) cardChanged), restartComposer, 54), restartComposer, 6);
            sectionTitle(StringResources_androidKt.a(R.string.harmonics_lesson_just_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.a(R.string.harmonics_lesson_just_body, restartComposer, 6), restartComposer, 0);
            String justTriadLabel = StringResources_androidKt.a(R.string.harmonics_lesson_just_triad, restartComposer, 6);
            boolean justTriadVmChanged = restartComposer.k(vm);
            Object justTriadCallback = restartComposer.f();
            if (justTriadVmChanged || justTriadCallback == Composer.Companion.a()) {
                justTriadCallback = (Function0) () -> onJustTriad(vm);
                restartComposer.M(justTriadCallback);
            }
            Pair justTriadButton = TuplesKt.a(justTriadLabel, (Function0) justTriadCallback);
            String tetTriadLabel = StringResources_androidKt.a(R.string.harmonics_lesson_tet_triad, restartComposer, 6);
            boolean tetTriadVmChanged = restartComposer.k(vm);
            Object tetTriadCallback = restartComposer.f();
            if (tetTriadVmChanged || tetTriadCallback == Composer.Companion.a()) {
                tetTriadCallback = (Function0) () -> onTetTriad(vm);
                restartComposer.M(tetTriadCallback);
            }
            buttonRow(CollectionsKt.p(new Pair[]{justTriadButton, TuplesKt.a(tetTriadLabel, (Function0) tetTriadCallback)}), restartComposer, 0);
            String linkTitle = StringResources_androidKt.a(R.string.chords_column_link_title, restartComposer, 6);
            long linkSize = TextUnitKt.f(14);
            FontWeight linkWeight = fontWeight.e();
            // The corners are 8 dp, but the padding uses f, which is still 14 from the column
            // spacing.
            Modifier linkModifier = PaddingKt.n(BackgroundKt.d(ClipKt.a(SizeKt.h(companion, 0.0f, 1, null), RoundedCornerShapeKt.c(Dp.s(8))), cardBackground, null, 2, null), Dp.s(f));
            // The onOpenColumn slot reads 256 only when k(onOpenColumn) returned true or the
            // caller passed 256 there. Only then, or when f() returns the Composer.Companion.a()
            // marker, is the link callback rebuilt. Unlike the vm-bound callbacks, k is not called
            // again here.
            boolean openColumnChanged = (dirty & 0x380) == 256;
            Object linkCallback = restartComposer.f();
            if (openColumnChanged || linkCallback == Composer.Companion.a()) {
                linkCallback = (Function0) () -> onOpenColumnClick(onOpenColumn);
                restartComposer.M(linkCallback);
            }
            TextKt.g(linkTitle, ClickableKt.o(linkModifier, false, null, null, null, (Function0) linkCallback, 15, null), accent, null, linkSize, null, linkWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262056);
            sectionTitle(StringResources_androidKt.a(R.string.harmonics_lesson_s3_title, restartComposer, 6), restartComposer, 0);
            // The s3 body resource is formatted with vm.getHarmonicSpread() as its only argument,
            // so the string needs exactly one matching placeholder.
            TextKt.g(StringResources_androidKt.b(R.string.harmonics_lesson_s3_body, new Object[]{vm.getHarmonicSpread()}, restartComposer, 6), null, bodyTextColor, null, TextUnitKt.f(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 24960, 0, 262122);
            String bothLabel = StringResources_androidKt.a(R.string.harmonics_lesson_both, restartComposer, 6);
            boolean bothVmChanged = restartComposer.k(vm);
            Object bothCallback = restartComposer.f();
            if (bothVmChanged || bothCallback == Composer.Companion.a()) {
                bothCallback = (Function0) () -> onBoth(vm);
                restartComposer.M(bothCallback);
            }
            Pair bothButton = TuplesKt.a(bothLabel, (Function0) bothCallback);
            String naturalLabel = StringResources_androidKt.a(R.string.harmonics_lesson_natural, restartComposer, 6);
            boolean naturalVmChanged = restartComposer.k(vm);
            Object naturalCallback = restartComposer.f();
            if (naturalVmChanged || naturalCallback == Composer.Companion.a()) {
                naturalCallback = (Function0) () -> onNatural(vm);
                restartComposer.M(naturalCallback);
            }
            Pair naturalButton = TuplesKt.a(naturalLabel, (Function0) naturalCallback);
            String temperedLabel = StringResources_androidKt.a(R.string.harmonics_lesson_tempered, restartComposer, 6);
            boolean temperedVmChanged = restartComposer.k(vm);
            Object temperedCallback = restartComposer.f();
            if (temperedVmChanged || temperedCallback == Composer.Companion.a()) {
                temperedCallback = (Function0) () -> onTempered(vm);
                restartComposer.M(temperedCallback);
            }
            buttonRow(CollectionsKt.p(new Pair[]{bothButton, naturalButton, TuplesKt.a(temperedLabel, (Function0) temperedCallback)}), restartComposer, 0);
            sectionTitle(StringResources_androidKt.a(R.string.harmonics_lesson_s4_title, restartComposer, 6), restartComposer, 0);
            body(StringResources_androidKt.a(R.string.harmonics_lesson_s4_body, restartComposer, 6), restartComposer, 0);
            String just7Label = StringResources_androidKt.a(R.string.harmonics_lesson_just7, restartComposer, 6);
            boolean just7VmChanged = restartComposer.k(vm);
            Object just7Callback = restartComposer.f();
            if (just7VmChanged || just7Callback == Composer.Companion.a()) {
                just7Callback = (Function0) () -> onJust7(vm);
                restartComposer.M(just7Callback);
            }
            Pair just7Button = TuplesKt.a(just7Label, (Function0) just7Callback);
            String tet7Label = StringResources_androidKt.a(R.string.harmonics_lesson_tet7, restartComposer, 6);
            boolean tet7VmChanged = restartComposer.k(vm);
            Object tet7Callback = restartComposer.f();
            if (tet7VmChanged || tet7Callback == Composer.Companion.a()) {
                tet7Callback = (Function0) () -> onTet7(vm);
                restartComposer.M(tet7Callback);
            }
            Pair tet7Button = TuplesKt.a(tet7Label, (Function0) tet7Callback);
            String bugleLabel = StringResources_androidKt.a(R.string.harmonics_lesson_bugle, restartComposer, 6);
            boolean bugleVmChanged = restartComposer.k(vm);
            Object bugleCallback = restartComposer.f();
            if (bugleVmChanged || bugleCallback == Composer.Companion.a()) {
                bugleCallback = (Function0) () -> onBugle(vm);
                restartComposer.M(bugleCallback);
            }
            buttonRow(CollectionsKt.p(new Pair[]{just7Button, tet7Button, TuplesKt.a(bugleLabel, (Function0) bugleCallback)}), restartComposer, 0);
            body(StringResources_androidKt.a(R.string.harmonics_lesson_s4_foot, restartComposer, 6), restartComposer, 0);
            // 32 dp of trailing space keeps the last paragraph off the bottom edge when scrolled
            // to the end.
            SpacerKt.a(SizeKt.i(companion, Dp.s(32)), restartComposer, 6);
            // This U() ends the column, and it must come before the close box is opened. Otherwise
            // the button would become part of the scrolling content.
            restartComposer.U();
            // Close button box laid over the scrolling column
            Modifier closeModifier = PaddingKt.r(u4_2.x(boxScope.b(companion, alignment.o())), Dp.s(16), Dp.s(12), 0.0f, 0.0f, 12, null);
            MeasurePolicy closePolicy = BoxKt.i(alignment.o(), false);
            int closeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap closeLocals = restartComposer.I();
            Modifier closeMaterialized = ComposedModifierKt.e(restartComposer, closeModifier);
            Function0 closeConstructor = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(closeConstructor);
            } else {
                restartComposer.K();
            }
            Composer closeUpdater = Updater.b(restartComposer);
            Updater.f(closeUpdater, closePolicy, node.d());
            Updater.f(closeUpdater, closeLocals, node.f());
            Updater.f(closeUpdater, closeKeyHash, node.c());
            Updater.d(closeUpdater, node.a());
            Updater.f(closeUpdater, closeMaterialized, node.e());
            // (dirty << 3) & 0x380 moves onClose's slot from bits 4 to 6 up to bits 7 to 9, the
            // slot of the third argument, which is where onClose is passed. For example, a slot of
            // 32 becomes 256.
            RoundIconButtonKt.PainterRoundIconButton(PainterResources_androidKt.c(R.drawable.ios_pause, restartComposer, 6), null, onClose, null, Dp.s(44), false, accent, 0L, restartComposer, 0x186030 | y1.c_2.g | ((dirty << 3) & 0x380), 168);
            // The first U() ends the close box and the second ends the root box. Both must follow
            // the button.
            restartComposer.U();
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        ScopeUpdateScope scope = restartComposer.y();
        if (scope != null) {
            // This copy exists because screenModifier is reassigned above, and a Java lambda may
            // only capture effectively final locals.
            Modifier resolvedModifier = screenModifier;
            scope.a((updatedComposer, force) -> updateHarmonicsLessonScreen(vm, onClose, onOpenColumn, resolvedModifier, changed, defaults, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Content of the first card: the string drawing, full width and 150 dp tall, redrawn from vm's
     * harmonic and chord indices. It skips when (changed & 3) is 2.
     */
    private static final Unit harmonicStringCard(HarmonicsLesson vm, Composer composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(1144292023, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsLessonScreen.<anonymous>.<anonymous>.<anonymous> (HarmonicsLessonScreen.kt:94)");
            }
            HarmonicsKt.drawHarmonicsString(vm.getHarmonicIndex(), vm.getChordIndex(), SizeKt.i(SizeKt.h(Modifier.Companion, 0.0f, 1, null), Dp.s(150)), 0L, 0L, composer, 384, 24);
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            composer.C();
        }
        return Unit.a;
    }

    private static final Unit onSliderChange(HarmonicsLesson vm, float value) {
        // The cast truncates toward zero, so 3.0f gives 3 and a fractional 3.9f would also give 3.
        // The deviation chart makes the same updateReadout call with the same true flag.
        vm.updateReadout((int) value, true);
        return Unit.a;
    }

    /**
     * Each handler forwards one tap to a single vm method and returns Unit.a to fit the callback
     * shape the buttons take. Tempered calls playRootNote, just7 calls playAscendingRange, tet7
     * calls playUpperChord and bugle calls startPulseSequence.
     */
    private static final Unit onTempered(HarmonicsLesson vm) {
        vm.playRootNote();
        return Unit.a;
    }

    private static final Unit onJust7(HarmonicsLesson vm) {
        vm.playAscendingRange();
        return Unit.a;
    }

    private static final Unit onTet7(HarmonicsLesson vm) {
        vm.playUpperChord();
        return Unit.a;
    }

    private static final Unit onBugle(HarmonicsLesson vm) {
        vm.startPulseSequence();
        return Unit.a;
    }

    private static final Unit onPluck(HarmonicsLesson vm) {
        vm.advanceHarmonic();
        return Unit.a;
    }

    private static final Unit onSweep(HarmonicsLesson vm) {
        vm.startReadoutSweep();
        return Unit.a;
    }

    /**
     * Content of the second card: the deviation chart above its readout text, 6 dp apart. Tapping
     * the chart sends the chosen harmonic through onChartSelect to vm.updateReadout, the same call
     * the slider makes.
     */
    private static final Unit deviationCard(HarmonicsLesson vm, Composer composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(1490379374, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsLessonScreen.<anonymous>.<anonymous>.<anonymous> (HarmonicsLessonScreen.kt:129)");
            }
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.p(Dp.s(6));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.a(spacing, Alignment.Companion.k(), composer, 6);
            int keyHash = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionLocalMap localMap = composer.I();
            Modifier materialized = ComposedModifierKt.e(composer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.b();
            if (!Objects.nonNull(composer.w())) {
                ComposablesKt.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(constructor);
            } else {
                composer.K();
            }
            Composer updater = Updater.b(composer);
            Updater.f(updater, measurePolicy, node.d());
            Updater.f(updater, localMap, node.f());
            Updater.f(updater, keyHash, node.c());
            Updater.d(updater, node.a());
            Updater.f(updater, materialized, node.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Integer harmonicIndex = vm.getHarmonicIndex();
            boolean vmChanged = composer.k(vm);
            Object chartCallback = composer.f();
            if (vmChanged || chartCallback == Composer.Companion.a()) {
                chartCallback = (Function1) selected -> onChartSelect(vm, (Integer) selected);
                composer.M(chartCallback);
            }
            // The chart's height is getChartCode() taken as dp. Its selection is
            // vm.getHarmonicIndex().
            HarmonicsDeviationChartKt.deviationChart(harmonicIndex, (Function1) chartCallback, SizeKt.i(SizeKt.h(companion, 0.0f, 1, null), Dp.s(HarmonicsDeviationChartKt.getChartCode())), composer, 0, 0);
            String readout = vm.getHarmonicReadout();
            long accent = accentColor;
            long readoutSize = TextUnitKt.f(13);
            FontWeight readoutWeight = FontWeight.Companion.e();
            TextKt.g(readout, SizeKt.h(companion, 0.0f, 1, null), accent, null, readoutSize, null, readoutWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
            composer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            composer.C();
        }
        return Unit.a;
    }

    private static final Unit onChartSelect(HarmonicsLesson vm, int harmonic) {
        vm.updateReadout(harmonic, true);
        return Unit.a;
    }

    private static final Unit onJustTriad(HarmonicsLesson vm) {
        vm.playJustTriad();
        return Unit.a;
    }

    private static final Unit onTetTriad(HarmonicsLesson vm) {
        vm.playLowerChord();
        return Unit.a;
    }

    private static final Unit onOpenColumnClick(Function0 onOpenColumn) {
        onOpenColumn.c();
        return Unit.a;
    }

    private static final Unit onBoth(HarmonicsLesson vm) {
        vm.playChord();
        return Unit.a;
    }

    private static final Unit onNatural(HarmonicsLesson vm) {
        vm.playTopNote();
        return Unit.a;
    }

    /**
     * Restart entry. It passes defaults unchanged, so a defaulted modifier is again replaced by
     * Modifier.Companion, and it sets bit 0 of changed.
     */
    private static final Unit updateHarmonicsLessonScreen(HarmonicsLesson vm, Function0 onClose, Function0 onOpenColumn, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        harmonicsLessonScreen(vm, onClose, onOpenColumn, modifier, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Section heading at 18 sp in accentColor. Only title's slot, dirty & 14, is forwarded to the
     * text call, along with fixed flags.
     */
    private static final void sectionTitle(String title, Composer composer, int changed) {
        Composer restartComposer = composer.q(-781452803);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.W(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (restartComposer.E((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(-781452803, dirty, -1, "com.meldalor.harmonize.ui.harmonics.SectionTitle (HarmonicsLessonScreen.kt:218)");
            }
            TextKt.g(title, null, accentColor, null, TextUnitKt.f(18), null, FontWeight.Companion.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, (dirty & 14) | 1597824, 0, 262058);
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        ScopeUpdateScope scope = restartComposer.y();
        if (scope != null) {
            scope.a((updatedComposer, force) -> updateSectionTitle(title, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    private static final Unit updateSectionTitle(String title, int changed, Composer composer, int force) {
        sectionTitle(title, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * Paragraph at 15 sp with a 23 sp line height, coloured titleColor.
     */
    private static final void body(String text, Composer composer, int changed) {
        Composer restartComposer = composer.q(943622318);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.W(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (restartComposer.E((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(943622318, dirty, -1, "com.meldalor.harmonize.ui.harmonics.Body (HarmonicsLessonScreen.kt:223)");
            }
            TextKt.g(text, null, titleColor, null, TextUnitKt.f(15), null, null, null, 0L, null, null, TextUnitKt.f(23), 0, false, 0, 0, null, null, restartComposer, (dirty & 14) | 0x6180, 48, 260074);
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        ScopeUpdateScope scope = restartComposer.y();
        if (scope != null) {
            scope.a((updatedComposer, force) -> updateBody(text, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    private static final Unit updateBody(String text, int changed, Composer composer, int force) {
        body(text, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * One row of equally wide buttons, one per Pair, in list order. An empty list gives a row with
     * no buttons.
     */
    private static final void buttonRow(final List<Pair<String, Function0<Unit>>> list, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.q(1021936817);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(list) ? 4 : 2) | changed;
        }
        if (restartComposer.E((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(1021936817, dirty, -1, "com.meldalor.harmonize.ui.harmonics.ButtonRow (HarmonicsLessonScreen.kt:246)");
            }
            // Row as tall as its tallest button; every button fills that height and an equal share of the width
            Modifier rowModifier = IntrinsicKt.a(SizeKt.h(Modifier.Companion, 0.0f, 1, null), IntrinsicSize.Min);
            MeasurePolicy measurePolicy = RowKt.b(Arrangement.INSTANCE.p(Dp.s(8)), Alignment.Companion.l(), restartComposer, 6);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.I();
            Modifier materialized = ComposedModifierKt.e(restartComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(constructor);
            } else {
                restartComposer.K();
            }
            Composer updater = Updater.b(restartComposer);
            Updater.f(updater, measurePolicy, node.d());
            Updater.f(updater, localMap, node.f());
            Updater.f(updater, keyHash, node.c());
            Updater.d(updater, node.a());
            Updater.f(updater, materialized, node.e());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // X(48936621) and L() bracket the loop and must stay paired around it.
            restartComposer.X(48936621);
            for (Pair entry : list) {
                // The element must be a String label and a Function0 action, or these casts throw
                // ClassCastException. label is final because the button's content lambda captures
                // it.
                final String label = (String) entry.a();
                Function0 onClick = (Function0) entry.b();
                Modifier buttonModifier = SizeKt.b(SizeKt.d(k3_2.a(rowScope, Modifier.Companion, 1.0f, false, 2, null), 0.0f, 1, null), 0.0f, Dp.s(52), 1, null);
                ButtonColors buttonColors = ButtonDefaults.INSTANCE.b(accentColor, Color.Companion.f(), 0L, 0L, restartComposer, (ButtonDefaults.$stable << 12) | 0x36, 12);
                // f = 10 is both the button's corner radius and its second padding value.
                float f = 10;
                ButtonKt.d(onClick, buttonModifier, false, RoundedCornerShapeKt.c(Dp.s(f)), buttonColors, null, null, PaddingKt.f(Dp.s(6), Dp.s(f)), null, ComposableLambdaKt.d(18617668, true, (Function3) (buttonScope, buttonComposer, buttonChanged) -> buttonLabel(label, (RowScope) buttonScope, (Composer) buttonComposer, (Integer) buttonChanged), restartComposer, 54), restartComposer, 817889280, 356);
            }
            restartComposer.L();
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        ScopeUpdateScope scope = restartComposer.y();
        if (scope != null) {
            scope.a((updatedComposer, force) -> updateButtonRow(list, changed, (Composer) updatedComposer, (Integer) force));
        }
    }

    /**
     * Button content: the label, auto-sized between 9 sp and 14 sp with a fixed 18 sp line height.
     */
    private static final Unit buttonLabel(String label, RowScope $this$Button, Composer composer, int changed) {
        Intrinsics.h($this$Button, "$this$Button");
        // The body runs unless bit 4 is set and bit 0 is clear.
        if (composer.E((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(18617668, changed, -1, "com.meldalor.harmonize.ui.harmonics.ButtonRow.<anonymous>.<anonymous>.<anonymous> (HarmonicsLessonScreen.kt:267)");
            }
            long labelColor = Color.Companion.f();
            long labelSize = TextUnitKt.f(14);
            long labelLineHeight = TextUnitKt.f(18);
            FontWeight labelWeight = FontWeight.Companion.e();
            int labelAlign = TextAlign.Companion.a();
            BasicTextKt.b(label, null, new TextStyle(labelColor, labelSize, labelWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, labelAlign, 0, labelLineHeight, null, null, null, 0, 0, null, 16613368, null), null, 0, false, 2, 0, null, TextAutoSize.Companion.b(TextAutoSize.Companion, TextUnitKt.f(9), TextUnitKt.f(14), 0L, 4, null), composer, 1572864, 442);
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            composer.C();
        }
        return Unit.a;
    }

    private static final Unit updateButtonRow(List list, int changed, Composer composer, int force) {
        buttonRow(list, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }
}
