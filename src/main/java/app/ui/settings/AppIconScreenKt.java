/*
 * Builds the app icon picker screen: a full-screen box holding a header with a back control, a
 * short note and a two-column lazy grid of icon cards. AppIconScreen lays out the header and note,
 * then hands the grid a remembered builder. That builder, buildIconGrid, registers one cell per
 * list entry, keyed by the entry's id, and IconItemContent draws each cell. Each cell calls back
 * through invokeAppIconScreenCard into drawAppIconCard, which draws one card and marks it selected
 * when its id equals currentId. A tap sends the card's id out through onSelect, and the header's
 * back control calls onClose.
 */
package app.ui.settings;

import app.compose.MaterialBridge;
import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import app.compose.ColorBridge;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;

import com.meldalor.harmonize.R;

import app.ui.components.SettingsHeaderKt;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.BorderKt;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds only static composable functions; the only state kept between calls is what the Composer
 * remembers in its slots.
 */
public abstract class AppIconScreenKt {
    /*
     * Renders an app icon selection card with icon, selected indicator, and label.
     */
    private static final void drawAppIconCard(final AppIconItem item, final boolean isSelected, final kotlin.jvm.functions.Function0 onClick, Composer composer, final int i) {
        // dirty collects change flags in three-bit slots: item uses 2/4, isSelected 16/32 and
        // onClick 128/256, where the lower value means unchanged and the higher one means changed.
        // A slot the caller already filled in i is kept and not checked again.
        int dirty = i;
        // The restart group key ties this call to its slot, and the matching endRestartGroup below
        // returns the scope used to rerun only this card.
        Composer current = composer.startRestartGroup(-179063319);
        if ((i & 6) == 0) {
            dirty |= (current.changed(item) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            dirty |= current.changed(isSelected) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= current.changedInstance(onClick) ? 256 : 128;
        }
        // When all three slots read unchanged, dirty is 2 + 16 + 128 = 146 and 147 & 146 = 146, so
        // the body may be skipped. Any changed slot, or bit 0 being set, breaks that equality and
        // makes the body run.
        if (current.shouldExecute((147 & dirty) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace calls run only while a composition trace is recording and stay paired with
                // traceEventEnd at the end of the body.
                ComposerKt.traceEventStart(-179063319, dirty, -1, "com.meldalor.harmonize.ui.settings.AppIconCard (AppIconScreen.kt:112)");
            }
            // One rounded shape is shared by the clip and the border, so the outline follows the
            // clipped corners exactly.
            androidx.compose.foundation.shape.RoundedCornerShape cardShape = LayoutBridge.roundedCornerShape(16f);
            Modifier.Companion outer = Modifier.Companion;
            // The clip comes first in the chain, so the background fill, the border and the click
            // ripple added after it all stay inside the rounded corners.
            Modifier cardModifier = androidx.compose.ui.draw.ClipKt.clip(LayoutBridge.fillMaxWidth(outer), cardShape);
            ThemeColors colors = ThemeColors.INSTANCE;
            // The border has width 3 in the sky colour when the card is selected and width 1 in
            // the card border colour otherwise. Padding is applied last, so the 14 inset sits
            // inside the border and the whole padded area remains the click target.
            Modifier cardRowModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.border(LayoutBridge.background(cardModifier, colors.getSurface()), (isSelected ? (float) 3 : 1), isSelected ? colors.getSky() : colors.getCardBorder(), cardShape), onClick), 14f);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal verticalCenter = alignment.getCenterHorizontally();
            // The card body is a column that centres its children horizontally, so the image box
            // and the label stack from top to bottom.
            MeasurePolicy row = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), verticalCenter, current, 48);
            // Every layout node in this file is set up by the same sequence. It takes the
            // composite key hash and the current locals, materializes the modifier, creates a node
            // on first insertion or reuses the existing one, then writes the measure policy,
            // locals, key hash and modifier into it. The node stays open until its matching
            // endNode, so anything composed in between becomes its child.
            int hash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, cardRowModifier);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // Nodes can be emitted only when the composer has an applier; without one,
            // invalidApplier is called so the composition fails instead of writing into nothing.
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(constructor);
            } else {
                current.useNode();
            }
            Composer rowUpdater = current;
            RuntimeBridge.set(rowUpdater, row, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            RuntimeBridge.set(rowUpdater, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(rowUpdater, hash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(rowUpdater, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(rowUpdater, rowModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance rowScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            MeasureBox: {
            }
            // A top-start box layers the icon image and, when selected, the check badge over it,
            // so the badge can align itself to the box's top-end corner.
            MeasurePolicy box = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap boxLocalMap = current.getCurrentCompositionLocalMap();
            Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, outer);
            kotlin.jvm.functions.Function0 boxConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(boxConstructor);
            } else {
                current.useNode();
            }
            Composer boxUpdater = current;
            RuntimeBridge.set(boxUpdater, box, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, boxLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, boxHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            androidx.compose.foundation.layout.BoxScope columnScope = BoxScopeInstance.INSTANCE;
            // The icon painter is resolved from the item's resource id each time this card
            // composes.
            androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(item.icon(), current, 0);
            // fillMaxWidth combined with an aspect ratio of 1 makes the image a square as wide as
            // the card's content area, and Fit keeps the whole drawable visible inside that
            // square.
            Modifier iconModifier = LayoutBridge.aspectRatio(LayoutBridge.fillMaxWidth(outer), 1.0F);
            androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFit();
            // The label doubles as the image's content description, so the image is described by
            // the same text as the caption drawn below it.
            String it = item.label();
            ImageKt.Image(painter, it, androidx.compose.ui.draw.ClipKt.clip(iconModifier, LayoutBridge.roundedCornerShape(20f)), null, contentScale, 0.0F, null, current, androidx.compose.ui.graphics.painter.Painter.$stable | 24576, 104);
            // Each branch has its own replace group key, so the badge subtree exists only while
            // isSelected is true; the else group emits nothing.
            if (isSelected) {
                current.startReplaceGroup(-1781447475);
                // The badge aligns to the box's top end, is inset by 4, sized to 26, clipped to a
                // circle and filled with the sky colour. align comes first, so the inset is
                // measured from that corner.
                Modifier checkModifier = LayoutBridge.background(androidx.compose.ui.draw.ClipKt.clip(LayoutBridge.size(LayoutBridge.padding(columnScope.align(outer, alignment.getTopEnd()), 4f), 26f), RoundedCornerShapeKt.getCircleShape()), colors.getSky());
                MeasurePolicy center = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                int badgeHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
                CompositionLocalMap badgeLocalMap = current.getCurrentCompositionLocalMap();
                Modifier flags = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, checkModifier);
                kotlin.jvm.functions.Function0 badgeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                if (!Objects.nonNull(current.getApplier())) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                current.startReusableNode();
                if (current.getInserting()) {
                    current.createNode(badgeConstructor);
                } else {
                    current.useNode();
                }
                Composer badgeUpdater = current;
                RuntimeBridge.set(badgeUpdater, center, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                RuntimeBridge.set(badgeUpdater, badgeLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                RuntimeBridge.set(badgeUpdater, badgeHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(badgeUpdater, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(badgeUpdater, flags, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                androidx.compose.ui.graphics.vector.ImageVector checkIcon = androidx.compose.material.icons.filled.CheckKt.getCheck(Icons.Filled.INSTANCE);
                long onPrimary = ColorBridge.white();
                Modifier semantics = LayoutBridge.size(outer, 18f);
                // The check icon is white at size 18, centred in the badge by its box policy, and
                // has a null content description.
                MaterialBridge.icon(checkIcon, null, semantics, onPrimary, current, 3504, 0);
                // Closes the badge node opened above; it must come before the box's endNode so the
                // badge stays a child of the image box.
                current.endNode();
                current.endReplaceGroup();
            } else {
                current.startReplaceGroup(-1781070763);
                current.endReplaceGroup();
            }
            // Closes the image box, so the label that follows is placed in the card column below
            // the image rather than on top of it.
            current.endNode();
            // The label is drawn in the ink colour at 14 sp, bold when this card is selected and
            // normal otherwise, so the selection shows in the text as well as in the border.
            TextBridge.text(item.label(), LayoutBridge.padding(outer, 0.0F, 8f, 0.0F, 0.0F), colors.getInk(), null, TextUnitKt.getSp(14), null, isSelected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 0x61B0, 0, 0x3FFA8);
            // Closes the card column, which is the outermost node of this card.
            current.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the composer keeps the card's previous output as it was.
            current.skipToGroupEnd();
        }
        // When a scope is returned, it stores a lambda that reruns this card alone with the same
        // arguments.
        ScopeUpdateScope scopeUpdate = current.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((c, changed) -> invokeAppIconCard(item, isSelected, onClick, i, (Composer) c, (Integer) changed));
        }
    }

    /**
     * Restart entry for a single card: it passes the caller's original flags with bit 0 set
     * through updateChangedFlags, and bit 0 reaches shouldExecute through dirty & 1.
     */
    private static final Unit invokeAppIconCard(AppIconItem item, boolean isSelected, kotlin.jvm.functions.Function0 onClick, int i, Composer composer, int changed) {
        drawAppIconCard(item, isSelected, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the screen. items, currentId, onSelect and onClose must all be non-null,
     * and each is checked before any composition work, so a null argument throws at once. An empty
     * items list still shows the header and the note above an empty grid.
     */
    public static final void AppIconScreen(final List<AppIconItem> items, final String currentId, final Function1 onSelect, final kotlin.jvm.functions.Function0 onClose, Composer composer, final int i) {
        int dirty = i;
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(currentId, "currentId");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        Composer current = composer.startRestartGroup(1800326686);
        // Four three-bit slots are used here: items 2/4, currentId 16/32, onSelect 128/256 and
        // onClose 1024/2048.
        if ((i & 6) == 0) {
            dirty |= (current.changedInstance(items) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            dirty |= current.changed(currentId) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= current.changedInstance(onSelect) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= current.changedInstance(onClose) ? 2048 : 1024;
        }
        // With all four slots unchanged, dirty is 2 + 16 + 128 + 1024 = 1170 and 1171 & 1170 =
        // 1170, so the screen may skip. Any changed slot, or bit 0 being set, makes it run.
        if (current.shouldExecute((1171 & dirty) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1800326686, dirty, -1, "com.meldalor.harmonize.ui.settings.AppIconScreen (AppIconScreen.kt:61)");
            }
            SafeAreaKt.StatusBarAppearance(false, current, 6);
            Modifier.Companion outer = Modifier.Companion;
            // The background is applied before the safe-area padding, so the paper-white fill also
            // covers the inset areas while the content stays inside them.
            Modifier backgroundModifier = LayoutBridge.background(LayoutBridge.fillMaxSize(outer), ThemeColors.INSTANCE.getPaperWhite());
            Modifier roundedModifier = SafeAreaKt.safeAreaPadding(backgroundModifier);
            MeasurePolicy box = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier pushed = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, roundedModifier);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(constructor);
            } else {
                current.useNode();
            }
            Composer boxUpdater = current;
            RuntimeBridge.set(boxUpdater, box, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, hash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, pushed, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            BoxScopeInstance columnScope = BoxScopeInstance.INSTANCE;
            Modifier column = LayoutBridge.fillMaxSize(outer);
            // A top-start column inside the box stacks the header, the note and the grid. The grid
            // is composed last, so its fillMaxSize takes the height the first two leave over.
            MeasurePolicy inner = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), current, 0);
            int columnHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap columnLocalMap = current.getCurrentCompositionLocalMap();
            Modifier nested = androidx.compose.ui.ComposedModifierKt.materializeModifier(current, column);
            kotlin.jvm.functions.Function0 columnConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            if (!Objects.nonNull(current.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(columnConstructor);
            } else {
                current.useNode();
            }
            Composer columnUpdater = current;
            RuntimeBridge.set(columnUpdater, inner, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnHash, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, nested, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance headerRow = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String titleText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.app_icon_title, current, 6);
            // The back label is shown without its fixed leading prefix; removePrefix returns the
            // text unchanged when that prefix is absent.
            String backText = kotlin.text.StringsKt.removePrefix(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.game_settings_back_label, current, 6), "\u2039 ");
            Modifier headerModifier = LayoutBridge.fillMaxWidth(outer);
            // (dirty >> 3) & 896 moves onClose's flags from 1024/2048 down to 128/256, the slot
            // that matches onClose as the header's third argument, so the header can reuse this
            // screen's change check for it. The header colour is a fixed literal.
            SettingsHeaderKt.settingsHeader(titleText, backText, onClose, LayoutBridge.padding(headerModifier, 8f, 0.0F), ColorKt.Color(4278879487L), 0L, true, 48f, current, ((dirty >> 3) & 896) | 14183424, 32);
            String noteText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.app_icon_note, current, 6);
            long noteColor = ThemeColors.INSTANCE.getSlate();
            long noteSize = TextUnitKt.getSp(12);
            // The note is a small slate caption at 12 sp placed between the header and the grid.
            TextBridge.text(noteText, LayoutBridge.padding(outer, 20f, 4f), noteColor, null, noteSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, current, 0x61B0, 0, 0x3FFE8);
            // The grid always has two equal columns, so N items fill ceil(N / 2) rows; for
            // example, 5 items give 3 rows, with one cell in the last row.
            androidx.compose.foundation.lazy.grid.GridCells.Fixed fixedCells = new androidx.compose.foundation.lazy.grid.GridCells.Fixed(2);
            PaddingValues gridPadding = LayoutBridge.paddingValues(16f);
            // The same spacing of 12 is used both between rows and between columns.
            float spacing = 12;
            Arrangement.HorizontalOrVertical horizontalSpacing = LayoutBridge.spacedBy(spacing);
            Arrangement.HorizontalOrVertical verticalSpacing = LayoutBridge.spacedBy(spacing);
            Modifier gridModifier = LayoutBridge.fillMaxSize(outer);
            // The grid builder is rebuilt when the items instance changes, or when the currentId
            // slot (mask 112, changed value 32) or the onSelect slot (mask 896, changed value 256)
            // reports a change. onClose is left out because the grid never uses it.
            boolean dirtyFlag = current.changedInstance(items) | (dirty & 112) == 32 | (dirty & 896) == 256;
            Object rememberedValue = current.rememberedValue();
            // Empty means nothing has been stored in this slot yet, which is the case on the first
            // composition.
            if (dirtyFlag || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) lazyGridScope -> buildIconGrid(items, currentId, onSelect, (LazyGridScope) lazyGridScope);
                current.updateRememberedValue(rememberedValue);
            }
            Function1 itemsContent = (Function1) rememberedValue;
            LayoutBridge.lazyVerticalGrid(fixedCells, gridModifier, null, gridPadding, false, verticalSpacing, horizontalSpacing, null, false, null, itemsContent, current, 0x1B0C30, 0, 916);
            // These two endNode calls close the column and then the outer box, in reverse order of
            // their creation.
            current.endNode();
            current.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = current.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((c, changed) -> invokeAppIconScreen(items, currentId, onSelect, onClose, i, (Composer) c, (Integer) changed));
        }
    }

    /**
     * Registers items.size() cells in one call. The key mapper turns a cell index into that item's
     * id, no span function is given, every cell takes its content type from NoOpSelector, and
     * IconItemContent draws the cell from the captured list, currentId and onSelect.
     */
    private static final Unit buildIconGrid(final List<AppIconItem> items, final String currentId, final Function1 onSelect, LazyGridScope $this$LazyVerticalGrid) {
        Intrinsics.checkNotNullParameter($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
        Function1 keyOf = (Function1) item -> itemKey((AppIconItem) item);
        NoOpSelector contentType = NoOpSelector.INSTANCE;
        $this$LazyVerticalGrid.items(items.size(), new ItemKeyMapper(keyOf, items), null, new ItemTypeMapper(contentType, items), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new IconItemContent(items, currentId, onSelect)));
        return Unit.INSTANCE;
    }

    /**
     * Grid keys come from item ids, so ids must be distinct within items because a lazy grid does
     * not accept repeated keys. Keying by id also lets a cell keep its state when its position in
     * the list changes.
     */
    private static final Object itemKey(AppIconItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.id();
    }

    /**
     * Restart entry for the whole screen: it reruns AppIconScreen with the original arguments and
     * its flags with bit 0 set through updateChangedFlags.
     */
    private static final Unit invokeAppIconScreen(List items, String currentId, Function1 onSelect, kotlin.jvm.functions.Function0 onClose, int i, Composer composer, int changed) {
        AppIconScreen(items, currentId, onSelect, onClose, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public bridge that lets IconItemContent, a separate class, reach the private
     * drawAppIconCard; it forwards every argument unchanged.
     */
    public static final void invokeAppIconScreenCard(AppIconItem item, boolean isSelected, kotlin.jvm.functions.Function0 onClick, Composer composer, int i) {
        drawAppIconCard(item, isSelected, onClick, composer, i);
    }
}
