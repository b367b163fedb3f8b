/*
 * Draws the column list screen with Jetpack Compose. ColumnListScreen builds a full-size column
 * that holds ColumnHeader (a clickable back arrow that calls onBack, a title and a divider) and
 * then either a centred empty-list message or a lazy column whose content populateRows fills. Each
 * item is keyed by its entry's slug and drawn by ColumnItemContent, which calls ColumnRowEntry and
 * so ColumnRow; clicking a row passes that row to onOpen. Each composable computes per-parameter
 * change bits, may skip its body, and registers a restart lambda that calls it again with bit 0 of
 * its flags set.
 */
package app.columns;

import app.compose.MaterialBridge;
import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

import com.meldalor.harmonize.R;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;

import androidx.compose.ui.text.font.FontWeight;

public abstract class ColumnListScreenKt {
    /**
     * Colours built once in the static block and shared by the composables below: screenBackground
     * fills the screen, rowBackground each row card, titleColor the header and row titles,
     * secondaryColor the summary, empty message and chevron, and demoNoteColor the audio demo
     * note.
     */
    private static final long rowBackground;
    private static final long screenBackground;
    private static final long secondaryColor;
    private static final long titleColor;
    private static final long demoNoteColor;

    static {
        screenBackground = ColorKt.Color(4279506460L);
        rowBackground = ColorKt.Color(4280296494L);
        titleColor = ColorKt.Color(4294112245L);
        secondaryColor = ColorKt.Color(4289113016L);
        demoNoteColor = ColorKt.Color(4294952540L);
    }

    /**
     * Static wrappers around the private helpers, called from the lambdas below (row key, list
     * content and restart callbacks); each forwards its arguments unchanged.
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
     * rows, onBack and onOpen must be non-null: checkNotNullParameter throws at once on null,
     * before any group is started.
     */
    public static final void ColumnListScreen(List rows, Function0 onBack, Function1 onOpen, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        Composer restartComposer = composer.startRestartGroup(-2139308425);
        // Change bits per parameter: rows uses mask 6 (4 changed, 2 same), onBack mask 0x30 (32 or
        // 16) and onOpen mask 0x180 (256 or 128). Each is computed only when the caller's flags
        // leave that slot empty.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(rows) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onOpen) ? 256 : 128;
        }
        // 0x93 is 147 (1 + 2 + 16 + 128). When all three parameters report unchanged, dirty gives
        // 2 + 16 + 128 = 146, so the first argument is false and the body can be skipped; bit 0
        // reaches shouldExecute as its second argument.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2139308425, dirty, -1, "com.meldalor.harmonize.ui.columns.ColumnListScreen (ColumnListScreen.kt:59)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Background is applied before the system-bar insets padding, so it covers the full
            // size while the content is inset.
            Modifier screenModifier = WindowInsetsPaddingKt.windowInsetsPadding(
                    LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), screenBackground),
                    WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, restartComposer, 6));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), restartComposer, 0);
            // The key hash, composition locals and materialized modifier are read before the node
            // starts, because they are written into that node right after it is created or reused.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, screenModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // Node creation needs a non-null applier; otherwise invalidApplier is called.
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition of this spot a new node is created from the factory; on
            // later passes the existing node is reused. This is matched by the endNode after the
            // branch below.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = restartComposer;
            // Each value is passed with the matching ComposeUiNode setter: measure policy,
            // composition locals, key hash and, last, the modifier.
            RuntimeBridge.set(nodeComposer, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(nodeComposer, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(nodeComposer, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(nodeComposer, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(nodeComposer, columnModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The group opened here is closed by whichever branch runs: the empty branch closes it
            // after its inner group, and the list branch closes it after the lazy column.
            restartComposer.startReplaceGroup(1251669438);
            // Shifting dirty right by 3 and masking with 0xe moves onBack's bits into the slot
            // ColumnHeader reads with mask 6; for example, 32 (changed) becomes 4 and 16 (same)
            // becomes 2.
            ColumnHeader(onBack, restartComposer, dirty >> 3 & 0xe);
            // With no rows, a full-size box centres the empty-list text and no lazy column is
            // built.
            if (rows.isEmpty()) {
                restartComposer.startReplaceGroup(1251703165);
                Modifier boxModifier = LayoutBridge.fillMaxSize(modifierCompanion);
                // Centre alignment; false leaves min constraints unpropagated to the child.
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
                Function0 boxFactory = node.getConstructor();
                if (!Objects.nonNull(restartComposer.getApplier())) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(boxFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer boxComposer = restartComposer;
                RuntimeBridge.set(boxComposer, boxPolicy, node.getSetMeasurePolicy());
                RuntimeBridge.set(boxComposer, boxLocalMap, node.getSetResolvedCompositionLocals());
                RuntimeBridge.set(boxComposer, boxKeyHash, node.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(boxComposer, node.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(boxComposer, boxMaterialized, node.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                TextBridge.text(StringResources_androidKt.stringResource(R.string.columns_empty, restartComposer, 6), null, secondaryColor, null,
                        TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        restartComposer, 24960, 0, 262122);
                // endNode closes the box node; the two endReplaceGroup calls then close the
                // empty-branch group and the outer group, in that order.
                restartComposer.endNode();
                restartComposer.endReplaceGroup();
                restartComposer.endReplaceGroup();
            } else {
                // An empty keyed group mirrors the empty branch, so switching between the two
                // cases replaces the group instead of misaligning the slots that follow.
                restartComposer.startReplaceGroup(1251922273);
                restartComposer.endReplaceGroup();
                // Horizontal padding is 16 with no vertical padding on the list itself; the
                // content padding adds 12 at the top and bottom, and spacedBy puts 10 between
                // items.
                Modifier listModifier = LayoutBridge.padding(LayoutBridge.fillMaxSize(modifierCompanion), 16f, 0.0F);
                Arrangement.HorizontalOrVertical spacing = LayoutBridge.spacedBy(10f);
                PaddingValues contentPadding = LayoutBridge.paddingValues(0.0F, 12f);
                // The list content is remembered and rebuilt only when rows or onOpen change
                boolean invalid = restartComposer.changedInstance(rows) | (dirty & 0x380) == 256;
                Object content = restartComposer.rememberedValue();
                // (dirty & 0x380) == 256 means onOpen's slot reports changed, and rows is compared
                // directly with k. The lambda is also built when the slot holds the Composer.Companion.getEmpty()
                // marker, as on the first pass.
                if (invalid || content == Composer.Companion.getEmpty()) {
                    // The lambda captures the current rows and onOpen; the lazy column calls it to
                    // declare its items.
                    content = (Function1) scope -> access$populateRows(rows, onOpen, (LazyListScope) scope);
                    restartComposer.updateRememberedValue(content);
                }
                LayoutBridge.lazyColumn(listModifier, null, contentPadding, false, spacing, null, null, false, null, (Function1) content,
                        restartComposer, 24966, 490);
                restartComposer.endReplaceGroup();
            }
            // Closes the root column node opened before the header.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup gives a scope when this call may need to recompose on its own; the
        // lambda re-enters through the restart helper with the same arguments and the original
        // changed bits.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> access$restartColumnList(rows, onBack, onOpen, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Declares rows.size() items. Keys come from rowKey through ItemKeyMapper, and content types
     * from NullKeyMapper through ItemContentTypeMapper, so every item's content type is null. Each
     * item is drawn by ColumnItemContent, wrapped in a composable lambda with the key 802480018
     * that ColumnItemContent also uses for tracing.
     */
    private static final Unit populateRows(List rows, Function1 onOpen, LazyListScope LazyColumn) {
        // The receiver must be non-null; a null one throws.
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        Function1 key = row -> access$rowKey((ColumnRowUi) row);
        NullKeyMapper contentType = NullKeyMapper.INSTANCE;
        LazyColumn.items(rows.size(), new ItemKeyMapper(key, rows), new ItemContentTypeMapper(contentType, rows),
                (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new ColumnItemContent(rows, onOpen)));
        return Unit.INSTANCE;
    }

    /**
     * An item's key is its entry's slug, so item state follows the slug when rows move. Lazy lists
     * require keys to be unique, so each slug must appear only once in rows.
     */
    private static final Object rowKey(ColumnRowUi it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getEntry().getSlug();
    }

    /**
     * changed | 1 sets bit 0, which later reaches shouldExecute as its second argument, before
     * updateChangedFlags adjusts the flags for the re-run.
     */
    private static final Unit restartColumnList(List rows, Function0 onBack, Function1 onOpen, int changed, Composer composer, int force) {
        ColumnListScreen(rows, onBack, onOpen, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws one rounded, clickable card: a weighted text column (title, optional audio demo note,
     * optional summary), then a 10-wide spacer and a chevron.
     */
    private static final void ColumnRow(ColumnRowUi row, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1899315594);
        if ((changed & 6) == 0) {
            // When bit 8 of changed is clear, row is compared with changed, which uses
            // ColumnRowUi.equals; otherwise it is compared by instance.
            dirty = (((changed & 8) == 0 ? restartComposer.changed(row) : restartComposer.changedInstance(row)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        // 0x13 is 19 (1 + 2 + 16). When row is the same (2) and onClick is the same (16), dirty &
        // 0x13 gives 18, so the body can be skipped.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1899315594, dirty, -1, "com.meldalor.harmonize.ui.columns.ColumnRow (ColumnListScreen.kt:118)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillWidth = LayoutBridge.fillMaxWidth(modifierCompanion);
            // Used both as corner radius and vertical padding
            float rowInset = 14;
            // Order matters. clip comes first, so the background and the click feedback follow the
            // rounded shape. padding comes last, so the 16 and 14 insets lie inside the clickable
            // area rather than around it.
            Modifier rowModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(fillWidth, LayoutBridge.roundedCornerShape(rowInset)), rowBackground), onClick), 16f, rowInset);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children of the row start at the left and are centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = restartComposer;
            RuntimeBridge.set(nodeComposer, rowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(nodeComposer, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(nodeComposer, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(nodeComposer, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(nodeComposer, rowMaterialized, node.getSetModifier());
            // Weight 1 gives the text column all the width left over after the spacer and the
            // chevron.
            Modifier textColumnModifier = LayoutBridge.weight(RowScopeInstance.INSTANCE, modifierCompanion, 1.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, textColumnModifier);
            Function0 columnFactory = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnFactory);
            } else {
                restartComposer.useNode();
            }
            Composer columnComposer = restartComposer;
            RuntimeBridge.set(columnComposer, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(columnComposer, columnLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnComposer, columnKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnComposer, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnComposer, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Title at 15sp, semibold, with a 21sp line height.
            TextBridge.text(row.getLocalization().getTitle(), null, titleColor, null, TextUnitKt.getSp(15), null, FontWeight.Companion.getSemiBold(), null,
                    0L, null, null, TextUnitKt.getSp(21), 0, false, 0, 0, null, null, restartComposer, 1597824, 48, 260010);
            // Rows whose entry has an audio demo get a 4-high spacer and the demo note under the
            // title. The other branch opens an empty group with a different key, so switching
            // cases replaces that group.
            if (row.getEntry().getHasAudioDemo()) {
                restartComposer.startReplaceGroup(-2142424618);
                SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 4f), restartComposer, 6);
                TextBridge.text(StringResources_androidKt.stringResource(R.string.columns_audio_demo_note, restartComposer, 6), null, demoNoteColor,
                        null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        restartComposer, 24960, 0, 262122);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-2142255482);
                restartComposer.endReplaceGroup();
            }
            // An empty summary adds neither a spacer nor a text; a non-empty one is drawn at 13sp
            // with an 18sp line height.
            if (row.getLocalization().getSummary().length() > 0) {
                restartComposer.startReplaceGroup(-2142203216);
                SpacerKt.Spacer(LayoutBridge.height(modifierCompanion, 4f), restartComposer, 6);
                TextBridge.text(row.getLocalization().getSummary(), null, secondaryColor, null, TextUnitKt.getSp(13), null, null,
                        null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null, restartComposer, 24960, 48,
                        260074);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-2142028314);
                restartComposer.endReplaceGroup();
            }
            // Closes the text column node, so the spacer and chevron that follow become children
            // of the row.
            restartComposer.endNode();
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 10f), restartComposer, 6);
            TextBridge.text("\u203A", null, secondaryColor, null, TextUnitKt.getSp(22), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, restartComposer, 24966, 0, 262122);
            // Closes the row node.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> access$restartColumnRow(row, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Re-runs ColumnRow with bit 0 set, as the restart helper for the list does.
     */
    private static final Unit restartColumnRow(ColumnRowUi row, Function0 onClick, int changed, Composer composer, int force) {
        ColumnRow(row, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a column that holds a row (back arrow, 4-wide spacer, bold title) and then a divider
     * under it.
     */
    private static final void ColumnHeader(Function0 onBack, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(604499357);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onBack) ? 4 : 2) | changed;
        }
        // onBack's bits sit under mask 6; with mask 3 the value 2 means onBack is the same and bit
        // 0 is clear, so the body can be skipped.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(604499357, dirty, -1, "com.meldalor.harmonize.ui.columns.Header (ColumnListScreen.kt:90)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), restartComposer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, modifierCompanion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer nodeComposer = restartComposer;
            RuntimeBridge.set(nodeComposer, columnPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(nodeComposer, localMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(nodeComposer, keyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(nodeComposer, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(nodeComposer, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header row spans the full width, with 8 horizontal and 10 vertical padding.
            Modifier rowModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 8f, 10f);
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            Function0 rowFactory = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowComposer = restartComposer;
            RuntimeBridge.set(rowComposer, rowPolicy, node.getSetMeasurePolicy());
            RuntimeBridge.set(rowComposer, rowLocalMap, node.getSetResolvedCompositionLocals());
            RuntimeBridge.set(rowComposer, rowKeyHash, node.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(rowComposer, node.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(rowComposer, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            long textColor = titleColor;
            long backFontSize = TextUnitKt.getSp(28);
            // Back arrow
            TextBridge.text("\u2039",
                    LayoutBridge.padding(LayoutBridge.clickable(ClipKt.clip(modifierCompanion, LayoutBridge.roundedCornerShape(20f)), onBack), 14f, 2f),
                    textColor, null, backFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    restartComposer, 24966, 0, 262120);
            SpacerKt.Spacer(LayoutBridge.width(modifierCompanion, 4f), restartComposer, 6);
            // Title text from a string resource, bold at 19sp.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.game_settings_columns, restartComposer, 6), null, textColor, null,
                    TextUnitKt.getSp(19), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    restartComposer, 1597824, 0, 262058);
            // Closes the row node, so the divider becomes the column's next child.
            restartComposer.endNode();
            long dividerColor = ColorKt.Color(452984831);
            // A thin divider of thickness 1 across the header.
            MaterialBridge.horizontalDivider(null, 1f, dividerColor, restartComposer, 432, 1);
            // Closes the header's column node.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> access$restartColumnHeader(onBack, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit restartColumnHeader(Function0 onBack, int changed, Composer composer, int force) {
        ColumnHeader(onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry used by ColumnItemContent; it forwards unchanged to the private ColumnRow.
     */
    public static final void ColumnRowEntry(ColumnRowUi row, Function0 onClick, Composer composer, int changed) {
        ColumnRow(row, onClick, composer, changed);
    }
}
