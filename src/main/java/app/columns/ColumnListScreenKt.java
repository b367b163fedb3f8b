package app.columns;

import b0.Arrangement;
import b0.BoxKt;
import b0.BoxScopeInstance;
import b0.ColumnKt;
import b0.ColumnScopeInstance;
import b0.PaddingKt;
import b0.PaddingValues;
import b0.RowKt;
import b0.RowScope;
import b0.RowScopeInstance;
import b0.SizeKt;
import b0.SpacerKt;
import b0.WindowInsets;
import b0.WindowInsetsPaddingKt;
import b0.WindowInsets_androidKt;

import com.meldalor.harmonize.R;

import d0.LazyDslKt;
import d0.LazyListScope;

import f1.ComposableLambdaKt;

import h3.Dp;
import h3.TextUnitKt;

import hd.Function0;
import hd.Function1;

import i0.RoundedCornerShapeKt;

import id.Intrinsics;

import java.util.List;
import java.util.Objects;

import k2.MeasurePolicy;

import m1.Alignment;
import m1.ComposedModifierKt;
import m1.Modifier;

import m2.ComposeUiNode;

import q0.DividerKt;
import q0.TextKt;

import app.shadow.ClipKt;

import app.res3.StringResources_androidKt;

import t0.ComposablesKt;
import t0.Composer;
import t0.ComposerKt;
import t0.CompositionLocalMap;
import t0.RecomposeScopeImplKt;
import t0.ScopeUpdateScope;
import t0.Updater;

import u1.ColorKt;

import uc.Unit;

import w.BackgroundKt;
import w.ClickableKt;

import z2.FontWeight;

/**
 * Composable UI for the column list: a header with a back action, then either an empty message or
 * a lazy list of rows. The colors are built once at class load and shared by every call.
 */
public abstract class ColumnListScreenKt {
    private static final long rowBackground;
    private static final long screenBackground;
    private static final long secondaryColor;
    private static final long titleColor;
    private static final long demoNoteColor;

    static {
        screenBackground = ColorKt.d(4279506460L);
        rowBackground = ColorKt.d(4280296494L);
        titleColor = ColorKt.d(4294112245L);
        secondaryColor = ColorKt.d(4289113016L);
        demoNoteColor = ColorKt.d(4294952540L);
    }

    /**
     * These bridges let the lambdas below reach private functions. Each one forwards its arguments
     * unchanged.
     */
    public static Object access$rowKey(ColumnRowUi columnRowUi) {
        return rowKey(columnRowUi);
    }

    public static Unit access$populateRows(List list, Function1 function1, LazyListScope lazyListScope) {
        return populateRows(list, function1, lazyListScope);
    }

    public static Unit access$restartColumnRow(ColumnRowUi row, Function0 onClick, int changed, Composer composer, int force) {
        return restartColumnRow(row, onClick, changed, composer, force);
    }

    public static Unit access$restartColumnHeader(Function0 onBack, int changed, Composer composer, int force) {
        return restartColumnHeader(onBack, changed, composer, force);
    }

    public static Unit access$restartColumnList(List rows, Function0 onBack, Function1 onOpen, int changed, Composer composer, int force) {
        return restartColumnList(rows, onBack, onOpen, changed, composer, force);
    }

    /**
     * Top-level screen. changed packs a slot per parameter: rows in bits 1-2, onBack in bits 4-5,
     * onOpen in bits 7-8. Within a slot, 4 means changed, 2 means unchanged and 0 means not yet
     * known.
     */
    public static final void ColumnListScreen(List rows, Function0 onBack, Function1 onOpen, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.h(rows, "rows");
        Intrinsics.h(onBack, "onBack");
        Intrinsics.h(onOpen, "onOpen");
        Composer restartComposer = composer.q(-2139308425);
        // Slots the caller left at 0 are filled by comparing each argument against the value
        // stored on the previous pass.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(rows) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.k(onBack) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.k(onOpen) ? 256 : 128;
        }
        // 0x93 selects bit 0 and the low bit of each slot. 146 is the value when all three are
        // unchanged and bit 0 is clear, which is the only case where the body is skipped and C()
        // runs.
        if (restartComposer.E((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(-2139308425, dirty, -1, "com.meldalor.harmonize.ui.columns.ColumnListScreen (ColumnListScreen.kt:59)");
            }
            Modifier.Companion modifierCompanion = Modifier.a_5;
            // The background comes before the window-insets padding, so the screen color also
            // fills behind the system bars while the content stays clear of them.
            Modifier screenModifier = WindowInsetsPaddingKt.b(
                    BackgroundKt.d(SizeKt.f(modifierCompanion, 0.0F, 1, null), screenBackground, null, 2, null),
                    WindowInsets_androidKt.c(WindowInsets.a, restartComposer, 6));
            Arrangement arrangement = Arrangement.a;
            Arrangement.Vertical verticalArrangement = arrangement.i();
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, alignment.k(), restartComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.I();
            Modifier columnModifier = ComposedModifierKt.e(restartComposer, screenModifier);
            ComposeUiNode.Companion node = ComposeUiNode.n;
            Function0 factory = node.b();
            // A node can only be emitted when w() returns an applier. ComposablesKt.c covers the
            // case where it is missing.
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            // m() is true while new content is being inserted, so a node is created from factory.
            // Otherwise the existing node is reused.
            if (restartComposer.m()) {
                restartComposer.s(factory);
            } else {
                restartComposer.K();
            }
            // Measure policy, locals, key hash and modifier are written to the node in this order.
            // The same order repeats for every layout node below.
            Composer nodeComposer = Updater.b(restartComposer);
            Updater.f(nodeComposer, columnPolicy, node.d());
            Updater.f(nodeComposer, localMap, node.f());
            Updater.f(nodeComposer, keyHash, node.c());
            Updater.d(nodeComposer, node.a());
            Updater.f(nodeComposer, columnModifier, node.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // Every X group is closed by an L on every path, so the slot structure stays the same
            // whichever branch runs.
            restartComposer.X(1251669438);
            // dirty >> 3 & 0xe moves onBack's slot from bits 4-5 into bits 1-2 for ColumnHeader.
            // For example, 32 (changed) becomes 4.
            ColumnHeader(onBack, restartComposer, dirty >> 3 & 0xe);
            // With no rows, a centered message fills the remaining space in place of the list.
            if (rows.isEmpty()) {
                restartComposer.X(1251703165);
                Modifier boxModifier = SizeKt.f(modifierCompanion, 0.0F, 1, null);
                MeasurePolicy boxPolicy = BoxKt.i(alignment.e(), false);
                int boxKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
                CompositionLocalMap boxLocalMap = restartComposer.I();
                Modifier boxMaterialized = ComposedModifierKt.e(restartComposer, boxModifier);
                Function0 boxFactory = node.b();
                if (!Objects.nonNull(restartComposer.w())) {
                    ComposablesKt.c();
                }
                restartComposer.t();
                if (restartComposer.m()) {
                    restartComposer.s(boxFactory);
                } else {
                    restartComposer.K();
                }
                Composer boxComposer = Updater.b(restartComposer);
                Updater.f(boxComposer, boxPolicy, node.d());
                Updater.f(boxComposer, boxLocalMap, node.f());
                Updater.f(boxComposer, boxKeyHash, node.c());
                Updater.d(boxComposer, node.a());
                Updater.f(boxComposer, boxMaterialized, node.e());
                BoxScopeInstance boxScope = BoxScopeInstance.a;
                TextKt.g(StringResources_androidKt.a(R.string.columns_empty, restartComposer, 6), null, secondaryColor, null,
                        TextUnitKt.f(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        restartComposer, 24960, 0, 262122);
                // U closes the box node. The first L closes this branch group and the second
                // closes the group opened before ColumnHeader.
                restartComposer.U();
                restartComposer.L();
                restartComposer.L();
            } else {
                restartComposer.X(1251922273);
                // The branch group closes at once. The outer group stays open until the list has
                // been emitted.
                restartComposer.L();
                // Leaves a 16 dp horizontal margin, 10 dp between rows, and 12 dp above the first
                // row and below the last.
                Modifier listModifier = PaddingKt.p(SizeKt.f(modifierCompanion, 0.0F, 1, null), Dp.s(16), 0.0F, 2, null);
                Arrangement.HorizontalOrVertical spacing = arrangement.p(Dp.s(10));
                PaddingValues contentPadding = PaddingKt.g(0.0F, Dp.s(12), 1, null);
                // The list content is remembered and rebuilt only when rows or onOpen change
                boolean invalid = restartComposer.k(rows) | (dirty & 0x380) == 256;
                Object content = restartComposer.f();
                // (dirty & 0x380) == 256 means onOpen's slot reports changed, and rows is compared
                // directly with k. The lambda is also built when the slot holds the Composer.a.a()
                // marker, as on the first pass.
                if (invalid || content == Composer.a.a()) {
                    content = (Function1) scope -> access$populateRows(rows, onOpen, (LazyListScope) scope);
                    restartComposer.M(content);
                }
                LazyDslKt.b(listModifier, null, contentPadding, false, spacing, null, null, false, null, (Function1) content,
                        restartComposer, 24966, 490);
                restartComposer.L();
            }
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        // y() ends the restart group. When it returns a scope, the registered lambda reruns the
        // screen with the same arguments.
        ScopeUpdateScope updateScope = restartComposer.y();
        if (updateScope != null) {
            updateScope.a((nextComposer, force) -> access$restartColumnList(rows, onBack, onOpen, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Registers one lazy item per row. Keys come from the entry id, so rows keep their state
     * across list changes. Ids must be distinct within rows because the lazy list rejects
     * duplicate keys. Every item gets a null content type.
     */
    private static final Unit populateRows(List rows, Function1 onOpen, LazyListScope LazyColumn) {
        Intrinsics.h(LazyColumn, "$this$LazyColumn");
        Function1 key = row -> access$rowKey((ColumnRowUi) row);
        NullKeyMapper contentType = NullKeyMapper.INSTANCE;
        // The mappers and the item content all index into this same list, with indices running
        // from 0 to rows.size() - 1.
        LazyColumn.b(rows.size(), new ItemKeyMapper(key, rows), new ItemContentTypeMapper(contentType, rows),
                ComposableLambdaKt.b(802480018, true, new ColumnItemContent(rows, onOpen)));
        return Unit.a;
    }

    /**
     * Only the entry id is used as the key. Two rows with the same entry but different
     * localization therefore share a key.
     */
    private static final Object rowKey(ColumnRowUi it) {
        Intrinsics.h(it, "it");
        return it.getEntry().getId();
    }

    /**
     * Passes changed with bit 0 set, through RecomposeScopeImplKt.a, so the skip test cannot pass
     * and the body runs again.
     */
    private static final Unit restartColumnList(List rows, Function0 onBack, Function1 onOpen, int changed, Composer composer, int force) {
        ColumnListScreen(rows, onBack, onOpen, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * Draws one tappable rounded row: a title, an optional audio demo note, an optional
     * description and a trailing chevron. row uses bits 1-2 and onClick bits 4-5, and 0x13 against
     * 18 is the skip test for both.
     */
    private static final void ColumnRow(ColumnRowUi row, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.q(-1899315594);
        if ((changed & 6) == 0) {
            // Bit 3 of row's slot chooses between the W and k comparisons.
            dirty = (((changed & 8) == 0 ? restartComposer.W(row) : restartComposer.k(row)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.k(onClick) ? 32 : 16;
        }
        if (restartComposer.E((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(-1899315594, dirty, -1, "com.meldalor.harmonize.ui.columns.ColumnRow (ColumnListScreen.kt:118)");
            }
            Modifier.Companion modifierCompanion = Modifier.a_5;
            Modifier fillWidth = SizeKt.h(modifierCompanion, 0.0F, 1, null);
            // Used both as corner radius and vertical padding
            float rowInset = 14;
            // Padding comes last in the chain, so clip, background and click cover the whole
            // padded area and only the content is inset: 16 dp at the sides and 14 dp top and
            // bottom.
            Modifier rowModifier = PaddingKt.o(
                    ClickableKt.o(BackgroundKt.d(ClipKt.a(fillWidth, RoundedCornerShapeKt.c(Dp.s(rowInset))), rowBackground, null, 2, null),
                            false, null, null, null, onClick, 15, null),
                    Dp.s(16), Dp.s(rowInset));
            Alignment.Companion alignment = Alignment.a;
            Alignment.Vertical centerVertically = alignment.i();
            Arrangement arrangement = Arrangement.a;
            MeasurePolicy rowPolicy = RowKt.b(arrangement.h(), centerVertically, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.I();
            Modifier rowMaterialized = ComposedModifierKt.e(restartComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.n;
            Function0 factory = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(factory);
            } else {
                restartComposer.K();
            }
            Composer nodeComposer = Updater.b(restartComposer);
            Updater.f(nodeComposer, rowPolicy, node.d());
            Updater.f(nodeComposer, localMap, node.f());
            Updater.f(nodeComposer, keyHash, node.c());
            Updater.d(nodeComposer, node.a());
            Updater.f(nodeComposer, rowMaterialized, node.e());
            // Weight 1 gives the text column all the width the chevron leaves free, which keeps
            // the chevron at the right edge.
            Modifier textColumnModifier = RowScope.a(RowScopeInstance.a, modifierCompanion, 1.0F, false, 2, null);
            MeasurePolicy columnPolicy = ColumnKt.a(arrangement.i(), alignment.k(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.I();
            Modifier columnMaterialized = ComposedModifierKt.e(restartComposer, textColumnModifier);
            Function0 columnFactory = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(columnFactory);
            } else {
                restartComposer.K();
            }
            Composer columnComposer = Updater.b(restartComposer);
            Updater.f(columnComposer, columnPolicy, node.d());
            Updater.f(columnComposer, columnLocalMap, node.f());
            Updater.f(columnComposer, columnKeyHash, node.c());
            Updater.d(columnComposer, node.a());
            Updater.f(columnComposer, columnMaterialized, node.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            TextKt.g(row.getLocalization().getName(), null, titleColor, null, TextUnitKt.f(15), null, FontWeight.x.e(), null,
                    0L, null, null, TextUnitKt.f(21), 0, false, 0, 0, null, null, restartComposer, 1597824, 48, 260010);
            // The note appears only for audio demo entries, with a 4 dp gap under the title.
            if (row.getEntry().isAudioDemo()) {
                restartComposer.X(-2142424618);
                SpacerKt.a(SizeKt.i(modifierCompanion, Dp.s(4)), restartComposer, 6);
                TextKt.g(StringResources_androidKt.a(R.string.columns_audio_demo_note, restartComposer, 6), null, demoNoteColor,
                        null, TextUnitKt.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        restartComposer, 24960, 0, 262122);
                restartComposer.L();
            } else {
                restartComposer.X(-2142255482);
                restartComposer.L();
            }
            // An empty description adds neither a spacer nor text, so the row gains no blank gap.
            if (row.getLocalization().getDescription().length() > 0) {
                restartComposer.X(-2142203216);
                SpacerKt.a(SizeKt.i(modifierCompanion, Dp.s(4)), restartComposer, 6);
                TextKt.g(row.getLocalization().getDescription(), null, secondaryColor, null, TextUnitKt.f(13), null, null,
                        null, 0L, null, null, TextUnitKt.f(18), 0, false, 0, 0, null, null, restartComposer, 24960, 48,
                        260074);
                restartComposer.L();
            } else {
                restartComposer.X(-2142028314);
                restartComposer.L();
            }
            // Closes the text column. The chevron below is its sibling inside the row.
            restartComposer.U();
            SpacerKt.a(SizeKt.u(modifierCompanion, Dp.s(10)), restartComposer, 6);
            TextKt.g("\u203A", null, secondaryColor, null, TextUnitKt.f(22), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, restartComposer, 24966, 0, 262122);
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        ScopeUpdateScope updateScope = restartComposer.y();
        if (updateScope != null) {
            updateScope.a((nextComposer, force) -> access$restartColumnRow(row, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit restartColumnRow(ColumnRowUi row, Function0 onClick, int changed, Composer composer, int force) {
        ColumnRow(row, onClick, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * Header bar with a back arrow that calls onBack, the screen title, and a 1 dp divider
     * underneath. Only onBack's slot, bits 1-2, is tracked.
     */
    private static final void ColumnHeader(Function0 onBack, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.q(604499357);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(onBack) ? 4 : 2) | changed;
        }
        if (restartComposer.E((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.o(604499357, dirty, -1, "com.meldalor.harmonize.ui.columns.Header (ColumnListScreen.kt:90)");
            }
            Modifier.Companion modifierCompanion = Modifier.a_5;
            Arrangement arrangement = Arrangement.a;
            Arrangement.Vertical verticalArrangement = arrangement.i();
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, alignment.k(), restartComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.I();
            Modifier columnMaterialized = ComposedModifierKt.e(restartComposer, modifierCompanion);
            ComposeUiNode.Companion node = ComposeUiNode.n;
            Function0 factory = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(factory);
            } else {
                restartComposer.K();
            }
            Composer nodeComposer = Updater.b(restartComposer);
            Updater.f(nodeComposer, columnPolicy, node.d());
            Updater.f(nodeComposer, localMap, node.f());
            Updater.f(nodeComposer, keyHash, node.c());
            Updater.d(nodeComposer, node.a());
            Updater.f(nodeComposer, columnMaterialized, node.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            Modifier rowModifier = PaddingKt.o(SizeKt.h(modifierCompanion, 0.0F, 1, null), Dp.s(8), Dp.s(10));
            Alignment.Vertical centerVertically = alignment.i();
            MeasurePolicy rowPolicy = RowKt.b(arrangement.h(), centerVertically, restartComposer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.I();
            Modifier rowMaterialized = ComposedModifierKt.e(restartComposer, rowModifier);
            Function0 rowFactory = node.b();
            if (!Objects.nonNull(restartComposer.w())) {
                ComposablesKt.c();
            }
            restartComposer.t();
            if (restartComposer.m()) {
                restartComposer.s(rowFactory);
            } else {
                restartComposer.K();
            }
            Composer rowComposer = Updater.b(restartComposer);
            Updater.f(rowComposer, rowPolicy, node.d());
            Updater.f(rowComposer, rowLocalMap, node.f());
            Updater.f(rowComposer, rowKeyHash, node.c());
            Updater.d(rowComposer, node.a());
            Updater.f(rowComposer, rowMaterialized, node.e());
            RowScopeInstance rowScope = RowScopeInstance.a;
            long textColor = titleColor;
            long backFontSize = TextUnitKt.f(28);
            // Back arrow
            TextKt.g("\u2039",
                    PaddingKt.o(ClickableKt.o(ClipKt.a(modifierCompanion, RoundedCornerShapeKt.c(Dp.s(20))), false, null, null,
                            null, onBack, 15, null), Dp.s(14), Dp.s(2)),
                    textColor, null, backFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    restartComposer, 24966, 0, 262120);
            SpacerKt.a(SizeKt.u(modifierCompanion, Dp.s(4)), restartComposer, 6);
            TextKt.g(StringResources_androidKt.a(R.string.game_settings_columns, restartComposer, 6), null, textColor, null,
                    TextUnitKt.f(19), null, FontWeight.x.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    restartComposer, 1597824, 0, 262058);
            // Closes the row so the divider spans the full header width below it.
            restartComposer.U();
            long dividerColor = ColorKt.b(452984831);
            DividerKt.d(null, Dp.s(1), dividerColor, restartComposer, 432, 1);
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        } else {
            restartComposer.C();
        }
        ScopeUpdateScope updateScope = restartComposer.y();
        if (updateScope != null) {
            updateScope.a((nextComposer, force) -> access$restartColumnHeader(onBack, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit restartColumnHeader(Function0 onBack, int changed, Composer composer, int force) {
        ColumnHeader(onBack, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.a;
    }

    /**
     * Public entry used by the lazy item content. It forwards to the private ColumnRow with the
     * flags unchanged.
     */
    public static final void ColumnRowEntry(ColumnRowUi row, Function0 onClick, Composer composer, int changed) {
        ColumnRow(row, onClick, composer, changed);
    }
}
