/*
 * Draws a full-screen, scrollable support page: a header with a close action, a static card, then
 * a card with one tappable row per SupportTier showing an emoji badge, a label, a status line and
 * a trailing spinner or arrow. prices maps each tier to its display price. When supportTier is
 * non-null, that tier is shown as processing and every row is disabled. A tap on a row goes
 * through a remembered lambda to onTierClicked, which hands the tier to onTierClick. The restart
 * functions rerun DeveloperSupportScreen or TierRow with the same arguments when the runtime
 * recomposes that scope.
 */
package ui.developer;

import app.compose.MaterialBridge;
import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import app.compose.ColorBridge;
import app.rhythm2.SupportTier;
import app.ui.components.SettingsCardKt;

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

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;

public abstract class DeveloperSupportScreenKt {
    /**
     * prices, onClose and onTierClick are checked to be non-null. supportTier may be null, which
     * means no tier is processing. Each parameter owns a three-bit slot in changed above bit 0, so
     * a caller can report what it already knows about that argument.
     */
    public static final void DeveloperSupportScreen(final Map<SupportTier, String> prices, final boolean unavailable, final SupportTier supportTier, final kotlin.jvm.functions.Function0 onClose, final Function1 onTierClick, Composer composer, final int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(prices, "prices");
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        Intrinsics.checkNotNullParameter(onTierClick, "onTierClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(1964718925);
        // A slot the caller left empty is filled by asking the composer whether the argument
        // changed since the last composition: the higher bit (4, 32, 256, 2048, 16384) means
        // changed and the lower bit (2, 16, 128, 1024, 8192) means same.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(prices) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(unavailable) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // supportTier is compared by ordinal, with -1 for null, so "nothing processing" and
            // each tier compare as distinct ints.
            dirty |= composerStartRestartGroup.changed(supportTier == null ? -1 : supportTier.ordinal()) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClose) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onTierClick) ? 16384 : 8192;
        }
        // The "same" bits add up to 2+16+128+1024+8192 = 9362. Masking with 9363 also keeps bit 0,
        // so the result differs from 9362 whenever any slot reads changed or bit 0 is set, and
        // then the body runs.
        if (composerStartRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1964718925, dirty, -1, "com.meldalor.harmonize.ui.developer.DeveloperSupportScreen (DeveloperSupportScreen.kt:60)");
            }
            SafeAreaKt.StatusBarAppearance(false, composerStartRestartGroup, 6);
            Modifier.Companion companion = Modifier.Companion;
            // The chain applies the tertiary background to the full-size box before the safe-area
            // padding and the vertical scroll are added.
            Modifier modifierSafeAreaPadding = SafeAreaKt.safeAreaPadding(LayoutBridge.background(LayoutBridge.fillMaxSize(companion), ThemeColors.INSTANCE.getTertiary()));
            Modifier modifierVerticalScroll = LayoutBridge.verticalScroll(modifierSafeAreaPadding, ScrollKt.rememberScrollState(0, composerStartRestartGroup, 0, 1));
            float spacing = 16;
            // The first call adds 16 horizontally and nothing vertically. The second adds only a
            // 32 bottom inset, so the last card does not sit on the screen edge.
            Modifier modifierPadding = LayoutBridge.padding(LayoutBridge.padding(modifierVerticalScroll, spacing, 0.0f), 0.0f, 0.0f, 0.0f, 32f);
            // The Column is emitted by hand as a layout node: it is created on first insertion or
            // reused afterwards, then given its measure policy, composition locals, key hash and
            // modifier. The endNode call after the cards closes it, so everything composed in
            // between becomes a child of the column.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerStartRestartGroup, 0);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
            androidx.compose.ui.node.ComposeUiNode.Companion companion2 = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion2.getConstructor();
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // getInserting is true only the first time this position is composed. Later passes
            // reuse the existing node instead of building a new one.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            RuntimeBridge.set(composerConstructor, measurePolicy, companion2.getSetMeasurePolicy());
            RuntimeBridge.set(composerConstructor, localMap, companion2.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerConstructor, hashCode, companion2.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerConstructor, companion2.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerConstructor, modifierMaterialize, companion2.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // onClose's slot sits at bits 10–12 (1024/2048/4096). Shifting right by 6 moves it to
            // bits 4–6, and the 112 mask (16+32+64) keeps just that slot, so SettingsHeader
            // receives onClose's known state as its second parameter's flags.
            SettingsCardKt.SettingsHeader(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.developer_support_title, composerStartRestartGroup, 6), onClose, composerStartRestartGroup, (dirty >> 6) & 112);
            // The first card's body is a shared lambda taken from DeveloperSupportSingletons
            // rather than one built here.
            SettingsCardKt.SettingsCard(null, DeveloperSupportSingletons.INSTANCE.getSupportCardContent(), composerStartRestartGroup, 48, 1);
            // The 16 gap between the two cards reuses the horizontal padding value.
            SpacerKt.Spacer(LayoutBridge.height(companion, spacing), composerStartRestartGroup, 6);
            // rememberComposableLambda keeps one lambda instance at this position and refreshes
            // the arguments it captures on each composition. The tier card therefore gets a stable
            // content object that always forwards the current prices, unavailable, supportTier and
            // onTierClick to tierListContent.
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(599588783, true, (Function3) (obj, obj2, obj3) -> tierListContent(prices, unavailable, supportTier, onTierClick, (ColumnScope) obj, (Composer) obj2, (Integer) obj3), composerStartRestartGroup, 54), composerStartRestartGroup, 48, 1);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // If every slot reads same and bit 0 is clear, the column from the previous
            // composition is kept as it was.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means the runtime may later recompose this function on its own. The
        // registered lambda reruns it with the arguments and changed flags captured here.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> restartDeveloperSupportScreen(prices, unavailable, supportTier, onClose, onTierClick, changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Body of the tier card. It walks SupportTier.getAll() in order, puts a divider before every
     * row except the first, and works out each row's price, processing and enabled state from
     * prices and supportTier. It returns Unit because it serves as a Function3.
     */
    public static final Unit tierListContent(final Map prices, final boolean unavailable, final SupportTier supportTier, final Function1 onTierClick, ColumnScope SettingsCard, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(SettingsCard, "$this$SettingsCard");
        // The body is skipped only when the flags report unchanged input and bit 0 is clear;
        // otherwise the rows are rebuilt.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(599588783, changed, -1, "com.meldalor.harmonize.ui.developer.DeveloperSupportScreen.<anonymous>.<anonymous> (DeveloperSupportScreen.kt:98)");
            }
            Iterator it = SupportTier.getAll().iterator();
            int index = 0;
            while (it.hasNext()) {
                Object item = it.next();
                int nextIndex = index + 1;
                // If the index wraps negative after Int.MAX_VALUE items, throwIndexOverflow raises
                // an error instead of the loop continuing with a negative index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                final SupportTier tier = (SupportTier) item;
                // Distinct replace-group keys keep the "divider" and "no divider" branches apart
                // in the slot table. Row 0 takes the empty group, so a list of three tiers gets
                // two dividers.
                if (index > 0) {
                    composer.startReplaceGroup(-1529874829);
                    SettingsCardKt.SettingsDivider(null, composer, 0, 1);
                } else {
                    composer.startReplaceGroup(-181460221);
                }
                composer.endReplaceGroup();
                // price is null when prices has no entry for the tier. TierRow then shows the
                // unavailable or loading text instead.
                final String price = (String) prices.get(tier);
                // Example: with supportTier = DOUBLE, only the DOUBLE row is processing and
                // enabled is false on every row. With supportTier null and no price for LARGE,
                // only LARGE is disabled.
                boolean processing = supportTier == tier;
                boolean enabled = supportTier == null && prices.get(tier) != null;
                // The bitwise | makes both changed() calls run every time. A short-circuiting ||
                // could skip the second call and throw off the composer's slot order. The click
                // lambda is rebuilt only when onTierClick or the tier changes, so TierRow keeps
                // getting the same onClick instance and can skip.
                boolean zChanged = composer.changed(onTierClick) | composer.changed(tier.ordinal());
                Object next = composer.rememberedValue();
                if (zChanged || next == Composer.Companion.getEmpty()) {
                    next = (kotlin.jvm.functions.Function0) () -> onTierClicked(onTierClick, tier);
                    composer.updateRememberedValue(next);
                }
                // Passing 0 leaves every slot empty, so TierRow compares all of its arguments
                // itself.
                TierRow(tier, price, unavailable, processing, enabled, (kotlin.jvm.functions.Function0) next, composer, 0);
                index = nextIndex;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards a row tap to onTierClick with that row's tier, and returns Unit so it can serve as
     * the row's Function0.
     */
    private static final Unit onTierClicked(Function1 onTierClick, SupportTier tier) {
        onTierClick.invoke(tier);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters DeveloperSupportScreen for a recomposition. It ORs bit 0 into the captured flags,
     * and the body passes that bit to shouldExecute alongside the slot check.
     */
    public static final Unit restartDeveloperSupportScreen(Map prices, boolean unavailable, SupportTier supportTier, kotlin.jvm.functions.Function0 onClose, Function1 onTierClick, int changed, Composer composer, int force) {
        DeveloperSupportScreen(prices, unavailable, supportTier, onClose, onTierClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws one tier row: a 56 rounded badge with the tier emoji, a weighted column with the label
     * and a status line, and a trailing spinner or arrow. The row is at least 84 high, spans the
     * full width and takes taps only when enabled.
     */
    private static final void TierRow(final SupportTier supportTier, final String price, final boolean unavailable, final boolean processing, final boolean enabled, final kotlin.jvm.functions.Function0 onClick, Composer composer, final int changed) {
        String priceText = price;
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(477056242);
        // The six slots follow the same changed/same bit pattern as DeveloperSupportScreen's
        // parameters.
        if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(supportTier.ordinal()) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(price) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(unavailable) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(processing) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changed(enabled) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 131072 : 65536;
        }
        // The six "same" bits add up to 9362 + 65536 = 74898. Masking with 74899 also keeps bit 0,
        // so the body runs on any changed slot or when bit 0 is set.
        if (composerStartRestartGroup.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(477056242, dirty, -1, "com.meldalor.harmonize.ui.developer.TierRow (DeveloperSupportScreen.kt:122)");
            }
            // Rows that can't be tapped and aren't processing are dimmed
            float alpha = (enabled || processing) ? 1.0f : 0.5f;
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            Modifier.Companion companion2 = Modifier.Companion;
            // clickable comes after the size constraints and before the padding in the chain.
            // enabled is passed through, so a disabled row ignores taps.
            Modifier modifierClickable = LayoutBridge.clickable(LayoutBridge.heightIn(LayoutBridge.fillMaxWidth(companion2), 84f), enabled, onClick);
            float horizontalPadding = 16f;
            // innerSpacing (14) sets the row's vertical padding, the badge's corner radius and the
            // gap after the badge, so changing it changes all three.
            float innerSpacing = 14;
            Modifier modifierPadding = LayoutBridge.padding(modifierClickable, horizontalPadding, innerSpacing);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, composerStartRestartGroup, 48);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
            androidx.compose.ui.node.ComposeUiNode.Companion companion3 = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion3.getConstructor();
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor = composerStartRestartGroup;
            RuntimeBridge.set(composerConstructor, rowMeasurePolicy, companion3.getSetMeasurePolicy());
            RuntimeBridge.set(composerConstructor, localMap, companion3.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerConstructor, hashCode, companion3.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerConstructor, companion3.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerConstructor, modifierMaterialize, companion3.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The badge is a Box emitted as its own node, with its emoji centered.
            Alignment center = alignment.getCenter();
            Modifier modifierClip = ClipKt.clip(LayoutBridge.size(companion2, 56f), LayoutBridge.roundedCornerShape(innerSpacing));
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // The tint scales with alpha: a full row gets a 0.12 fill and a 0.25 border, while a
            // dimmed row (alpha 0.5) gets 0.06 and 0.125.
            Modifier modifierBackground = LayoutBridge.background(modifierClip, ColorBridge.copy(themeColors.getSky(), alpha * 0.12f));
            Modifier modifierBorder = LayoutBridge.border(modifierBackground, 1f, ColorBridge.copy(themeColors.getSky(), alpha * 0.25f), LayoutBridge.roundedCornerShape(innerSpacing));
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int hashCode2 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierBorder);
            kotlin.jvm.functions.Function0 constructor2 = companion3.getConstructor();
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor2);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor2 = composerStartRestartGroup;
            RuntimeBridge.set(composerConstructor2, boxMeasurePolicy, companion3.getSetMeasurePolicy());
            RuntimeBridge.set(composerConstructor2, localMap2, companion3.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerConstructor2, hashCode2, companion3.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerConstructor2, companion3.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerConstructor2, modifierMaterialize2, companion3.getSetModifier());
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            Composer composer2 = composerStartRestartGroup;
            TextBridge.text(tierEmoji(supportTier), null, 0L, null, TextUnitKt.getSp(26), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24576, 0, 262126);
            // Closing the box node here makes the spacer and the text column children of the row,
            // not of the badge.
            composer2.endNode();
            SpacerKt.Spacer(LayoutBridge.width(companion2, innerSpacing), composer2, 6);
            // weight 1 makes the text column take all the width left between the badge and the
            // trailing indicator, which pushes the indicator to the end of the row.
            Modifier modifierWeight = LayoutBridge.weight(rowScope, companion2, 1.0f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer2, 0);
            int hashCode3 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap localMap3 = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize3 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, modifierWeight);
            kotlin.jvm.functions.Function0 constructor3 = companion3.getConstructor();
            if (!Objects.nonNull(composer2.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor3);
            } else {
                composer2.useNode();
            }
            Composer composerConstructor3 = composer2;
            RuntimeBridge.set(composerConstructor3, columnMeasurePolicy, companion3.getSetMeasurePolicy());
            RuntimeBridge.set(composerConstructor3, localMap3, companion3.getSetResolvedCompositionLocals());
            RuntimeBridge.set(composerConstructor3, hashCode3, companion3.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(composerConstructor3, companion3.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(composerConstructor3, modifierMaterialize3, companion3.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The label comes from labelRes and uses the secondary color at the row's alpha, so
            // disabled rows fade their text too.
            TextBridge.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(labelRes(supportTier), composer2, 0), null, ColorBridge.copy(themeColors.getSecondary(), alpha), null, TextUnitKt.getSp(15), null, androidx.compose.ui.text.font.FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1597440, 0, 262058);
            // The status line is chosen in this order: processing, then a known price, then the
            // unavailable flag, then loading. A row that has a price but is processing shows the
            // processing text, and unavailable matters only when price is null.
            if (processing) {
                composer2.startReplaceGroup(-960847667);
                priceText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.developer_support_processing, composer2, 6);
                composer2.endReplaceGroup();
            } else if (price != null) {
                // The price branch opens an empty group, so each of the four branches keeps its
                // own group key. priceText keeps the value of price.
                composer2.startReplaceGroup(-960845283);
                composer2.endReplaceGroup();
            } else if (unavailable) {
                composer2.startReplaceGroup(-960842770);
                priceText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.developer_support_unavailable, composer2, 6);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-960840592);
                priceText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.developer_support_price_loading, composer2, 6);
                composer2.endReplaceGroup();
            }
            long priceColor = ColorBridge.copy(themeColors.getHighlight(), alpha);
            long jSp = TextUnitKt.getSp(13);
            float smallSpacing = 2;
            // The status line is 13sp in the highlight color at the row's alpha, with 2 of top
            // padding below the label.
            TextBridge.text(priceText, LayoutBridge.padding(companion2, 0.0f, smallSpacing, 0.0f, 0.0f), priceColor, null, jSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24624, 0, 262120);
            // This closes the text column. The trailing indicator that follows is still a child of
            // the row, which is closed after it.
            composer2.endNode();
            // A processing row shows a 22 spinner in the sky color with a stroke width of 2
            // (smallSpacing). Every other row shows a right arrow tinted with the row's alpha.
            if (processing) {
                composer2.startReplaceGroup(1514655667);
                long indicatorColor = themeColors.getSky();
                float strokeWidth = smallSpacing;
                MaterialBridge.circularProgressIndicator(LayoutBridge.size(companion2, 22f), indicatorColor, strokeWidth, 0L, 0, 0.0f, composer2, 438, 56);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(1514794516);
                MaterialBridge.icon(androidx.compose.material.icons.filled.KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), null, null, ColorBridge.copy(themeColors.getHighlight(), alpha), composer2, 48, 4);
                composer2.endReplaceGroup();
            }
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // As in DeveloperSupportScreen, a non-null scope registers a rerun of this row with the
        // arguments captured here.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((obj, obj2) -> restartTierRow(supportTier, price, unavailable, processing, enabled, onClick, changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Re-enters TierRow for a recomposition, with bit 0 ORed into the captured flags.
     */
    public static final Unit restartTierRow(SupportTier supportTier, String price, boolean unavailable, boolean processing, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed, Composer composer, int force) {
        TierRow(supportTier, price, unavailable, processing, enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Maps COFFEE, DOUBLE and LARGE to their badge emoji. Any other value throws
     * NoWhenBranchMatchedException while the row is drawn, so this function and labelRes must
     * cover the same tiers.
     */
    private static final String tierEmoji(SupportTier supportTier) {
        if (supportTier == SupportTier.COFFEE) {
            return "☕";
        }
        if (supportTier == SupportTier.DOUBLE) {
            return "🍰";
        }
        if (supportTier == SupportTier.LARGE) {
            return "🎁";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Maps each tier to its label string resource. It uses the same three branches and the same
     * throwing fallback as tierEmoji.
     */
    private static final int labelRes(SupportTier supportTier) {
        if (supportTier == SupportTier.COFFEE) {
            return R.string.developer_support_tier_coffee;
        }
        if (supportTier == SupportTier.DOUBLE) {
            return R.string.developer_support_tier_double;
        }
        if (supportTier == SupportTier.LARGE) {
            return R.string.developer_support_tier_large;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
