/*
 * Renders two full-screen house-ad screens for an OtherApp with Jetpack Compose. The first is a
 * static card with a header, icon, localized name and description, a call-to-action and a close
 * link. The second plays a muted bundled clip and then swaps to an end-card image. The public show
 * methods forward to private composable bodies that emit layout nodes directly through the
 * Composer. Each body registers a restart lambda, so Compose can run it again through the restart
 * wrappers. The video screen keeps a remembered Boolean state that the VideoView listeners flip on
 * completion or error, which recomposes the screen into the image branch.
 */
package app.games;

import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import app.compose.ColorBridge;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import com.meldalor.harmonize.R;

import ui.developer.OtherAppIconKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.rhythm2.HouseAdCatalog;
import app.rhythm2.OtherApp;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;

/**
 * Holds only static members. Callers use the show methods, and Compose reaches the restart methods
 * through the scopes registered in each body.
 */
public abstract class HouseInterstitialActivityKt {
    /**
     * Public alias for the VideoView factory. The remembered AndroidView factory lambda goes
     * through it, so every view it builds is wired the same way to flip videoEnded and call
     * onVideoComplete.
     */
    public static VideoView createVideoView(HouseAdCatalog.AdAsset ads, Function0 onVideoComplete, MutableState videoEnded, Context context) {
        return houseInterstitialVideoScreen$lambda$15$lambda$14(ads, onVideoComplete, videoEnded, context);
    }

    /**
     * Restart entry for the video screen, called through the scope registered at the end of
     * houseInterstitialVideoScreen. It re-enters the body with the arguments captured there.
     * $default is passed along but the body does not read it.
     */
    public static kotlin.Unit restartHouseInterstitialVideoScreen(OtherApp otherApp, HouseAdCatalog.AdAsset ads, Function0 onCtaClick,
            Function0 onCloseClick, Function0 onVideoComplete, int $changed, Composer $composer, int $default) {
        return houseInterstitialVideoScreen$lambda$27(otherApp, ads, onCtaClick, onCloseClick, onVideoComplete, $changed,
                $composer, $default);
    }

    /**
     * Restart entry for the static screen, registered by houseInterstitialScreen. It forwards the
     * captured arguments and the original $changed flags.
     */
    public static kotlin.Unit restartHouseInterstitialScreen(OtherApp otherApp, Function0 onCtaClick, Function0 onCloseClick, int $changed,
            Composer $composer, int $default) {
        return houseInterstitialScreen$lambda$8(otherApp, onCtaClick, onCloseClick, $changed, $composer, $default);
    }

    /**
     * Each parameter owns a bit slot in $changed and $dirty: otherApp uses 0x6 plus 0x8,
     * onCtaClick uses 0x70 and onCloseClick uses 0x380. Within a slot, the lower value (2, 16,
     * 128) means unchanged and the next (4, 32, 256) means changed. A slot the caller already
     * filled is kept as is. An empty slot is filled by comparing against the value stored from the
     * last composition.
     */
    private static final void houseInterstitialScreen(OtherApp otherApp, Function0 onCtaClick, Function0 onCloseClick, Composer $composer,
            int $changed) {
        int $dirty = $changed;
        // The group key must stay stable across compositions and distinct from other groups. It is
        // closed by endRestartGroup below on both the executed and the skipped path.
        Composer composer = $composer.startRestartGroup(187608583);
        // Record which parameters changed so the group can be skipped
        if (($changed & 6) == 0) {
            // When the caller's bit 0x8 is set, otherApp is compared by identity with
            // changedInstance; otherwise it is compared with changed. A mismatch yields 4, a match
            // yields 2.
            $dirty = ((($changed & 8) == 0 ? composer.changed(otherApp) : composer.changedInstance(otherApp)) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(onCtaClick) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(onCloseClick) ? 256 : 128;
        }
        // Worked case: all three parameters are unchanged and there is no force bit, so $dirty &
        // 0x93 = 2|16|128 = 146 and the body may skip. If onCtaClick changed, 32 replaces 16, the
        // masked value is 130, and the body runs. A set bit 0 also makes the value 147, which
        // forces a run.
        if (composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(187608583, $dirty, -1,
                        "com.example.harmonize.HouseInterstitialScreen (HouseInterstitialActivity.kt:120)");
            }
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Preference list holding the full tag, then the bare language, for example ["pt-BR",
            // "pt"]. It is passed to localizeName and localizeDescription below.
            List locales = CollectionsKt.listOf(new String[]{Locale.getDefault().toLanguageTag(), Locale.getDefault().getLanguage()});
            // Packed ARGB longs turned into Compose colors. They are used for the CTA fill, the
            // app name, and the muted header, description and close texts.
            long ctaBackgroundColor = ColorKt.Color(4284121800L);
            long accentColor = ColorKt.Color(4280036154L);
            long mutedColor = ColorKt.Color(4285234060L);
            Alignment.Companion alignments = Alignment.Companion;
            Alignment centerAlignment = alignments.getCenter();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fullSizeModifier = LayoutBridge.fillMaxSize(modifierCompanion);
            Color.Companion colors = Color.Companion;
            // A full-screen scrim: the black color copied with alpha 0.55 behind the centered
            // card.
            Modifier backgroundModifier = LayoutBridge.background(fullSizeModifier, ColorBridge.copy(ColorBridge.black(), 0.55F));
            // A box policy centering its child, with propagateMinConstraints off, so the card
            // keeps its own size instead of stretching to the screen.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node starts, because the setters below push them into whichever node is created or
            // reused.
            int boxKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            ComposeUiNode.Companion nodes = ComposeUiNode.Companion;
            Function0 boxFactory = nodes.getConstructor();
            // Emitting a UI node needs an applier; invalidApplier throws when there is none.
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created from the factory; on later passes
            // the node already in this slot is reused and only the changed properties are updated.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            // Each captured value is written to the node through the matching ComposeUiNode
            // setter. The modifier goes last, after the locals and key hash it may depend on.
            RuntimeBridge.set(boxUpdater, boxMeasurePolicy, nodes.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, boxLocals, nodes.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, boxKeyHash, nodes.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, nodes.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, boxModifier, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Alignment.Horizontal horizontalAlignment = alignments.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            // The value 14 sets both the column's item spacing and the card's corner radius below.
            float spacing = 14;
            Arrangement.HorizontalOrVertical spacedBy = LayoutBridge.spacedBy(spacing);
            float outerPadding = 24;
            // Modifier order matters here. The first 24 padding sits outside the clip and
            // background, so it forms a margin around the width-capped card. The second 24 padding
            // sits inside the white fill, so it pads the content. The test tag lets UI tests find
            // the card.
            Modifier cardModifier = TestTagKt.testTag(LayoutBridge.padding(LayoutBridge.background(ClipKt.clip(LayoutBridge.widthIn(LayoutBridge.padding(modifierCompanion, outerPadding), 420f), LayoutBridge.roundedCornerShape(spacing)), ColorBridge.white()), outerPadding),
                    "houseInterstitial");
            // A column that spaces its children by 14 and centers them horizontally. 54 is the
            // change mask passed for the spacing and alignment arguments.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, horizontalAlignment, composer, 54);
            int columnKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, cardModifier);
            Function0 columnFactory = nodes.getConstructor();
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
            RuntimeBridge.set(columnUpdater, columnMeasurePolicy, nodes.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocals, nodes.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, nodes.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, nodes.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnModifier, nodes.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String headerText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.about_developer_other_apps_header, composer, 6);
            long headerFontSize = TextUnitKt.getSp(13);
            androidx.compose.ui.text.font.FontWeight.Companion fontWeights = androidx.compose.ui.text.font.FontWeight.Companion;
            TextBridge.text(headerText, null, mutedColor, null, headerFontSize, null, fontWeights.getBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597824, 0, 262058);
            // Draws the promoted app's icon from its id and URL, between the header and the name.
            OtherAppIconKt.OtherAppIcon(otherApp.getId(), otherApp.getIconUrl(), composer, 0);
            String appName = otherApp.localizeName(locales);
            long nameFontSize = TextUnitKt.getSp(20);
            androidx.compose.ui.text.font.FontWeight nameFontWeight = fontWeights.getBold();
            androidx.compose.ui.text.style.TextAlign.Companion textAligns = androidx.compose.ui.text.style.TextAlign.Companion;
            TextBridge.text(appName, null, accentColor, null, nameFontSize, null, nameFontWeight, null, 0L, null,
                    TextBridge.textAlign(TextBridge.alignCenter()), 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 261034);
            TextBridge.text(otherApp.localizeDescription(locales), null, mutedColor, null, TextUnitKt.getSp(14), null, null, null, 0L, null,
                    TextBridge.textAlign(TextBridge.alignCenter()), 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261098);
            String ctaText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.house_ad_other_app_cta, composer, 6);
            long ctaColor = ColorBridge.white();
            long ctaFontSize = TextUnitKt.getSp(16);
            androidx.compose.ui.text.font.FontWeight ctaFontWeight = fontWeights.getBold();
            int ctaTextAlign = TextBridge.alignCenter();
            // The CTA pill spans the card's width and is clipped to a radius of 22 before the
            // fill. Because clickable is applied before the 12 vertical padding, the tap area
            // includes that padding.
            Modifier ctaModifier = LayoutBridge.background(ClipKt.clip(LayoutBridge.fillMaxWidth(modifierCompanion), LayoutBridge.roundedCornerShape(22f)), ctaBackgroundColor);
            // Only a value of 32 in onCtaClick's slot counts as changed. In that case the
            // remembered click lambda is rebuilt around the new callback; with 16, the stored one
            // is reused.
            int ctaChanged = ($dirty & 0x70) == 32 ? 1 : 0;
            Object ctaClick = composer.rememberedValue();
            if (ctaChanged != 0 || ctaClick == Composer.Companion.getEmpty()) {
                // The lambda is stored in the slot table, so the clickable receives the same
                // instance across recompositions until the callback changes.
                ctaClick = (Function0) () -> houseInterstitialScreen$lambda$5$lambda$4$lambda$3(onCtaClick);
                composer.updateRememberedValue(ctaClick);
            }
            TextBridge.text(ctaText,
                    TestTagKt.testTag(LayoutBridge.padding(LayoutBridge.clickable(ctaModifier, (Function0) ctaClick), 0.0F, 12f), "houseInterstitial.cta"), ctaColor, null, ctaFontSize, null,
                    ctaFontWeight, null, 0L, null, TextBridge.textAlign(ctaTextAlign), 0L, 0, false, 0, 0, null, null, composer,
                    1597824, 0, 261032);
            String closeText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.close_button, composer, 6);
            long closeFontSize = TextUnitKt.getSp(15);
            int closeTextAlign = TextBridge.alignCenter();
            Modifier closeModifier = LayoutBridge.fillMaxWidth(modifierCompanion);
            // Same rule for onCloseClick: only 256 in the 0x380 slot rebuilds the remembered close
            // lambda.
            int closeChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object closeClick = composer.rememberedValue();
            if (closeChanged != 0 || closeClick == Composer.Companion.getEmpty()) {
                closeClick = (Function0) () -> houseInterstitialScreen$lambda$7$lambda$6$lambda$5(onCloseClick);
                composer.updateRememberedValue(closeClick);
            }
            // The close link has no background. It is full width with 10 vertical padding inside
            // the clickable, so the whole row is tappable.
            TextBridge.text(closeText, LayoutBridge.padding(LayoutBridge.clickable(closeModifier, (Function0) closeClick), 0.0F, 10f), mutedColor, null, closeFontSize, null, null, null, 0L, null,
                    TextBridge.textAlign(closeTextAlign), 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096);
            // The first endNode closes the column and the second closes the box. They must pair
            // with the two startReusableNode calls above, in reverse order.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and no force bit was set, so the nodes and remembered values from
            // the last pass are kept untouched.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when Compose holds no scope to restart. Otherwise the
        // lambda registered here re-runs this body on invalidation.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the original $changed, not $dirty, so the restart recomputes changes
            // against the slot table.
            endRestartGroup.updateScope((nextComposer, force) -> restartHouseInterstitialScreen(otherApp, onCtaClick, onCloseClick,
                    $changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Adapts the caller's callback to the Unit-returning click lambda the clickable expects.
     */
    private static final kotlin.Unit houseInterstitialScreen$lambda$5$lambda$4$lambda$3(Function0 onCtaClick) {
        onCtaClick.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The same adapter for the close callback.
     */
    private static final kotlin.Unit houseInterstitialScreen$lambda$7$lambda$6$lambda$5(Function0 onCloseClick) {
        onCloseClick.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Sets bit 0 before re-entering, which forces the body to run. With that bit, $dirty & 0x93
     * can never equal 146.
     */
    private static final kotlin.Unit houseInterstitialScreen$lambda$8(OtherApp otherApp, Function0 onCtaClick, Function0 onCloseClick,
            int $changed, Composer $composer, int $default) {
        houseInterstitialScreen(otherApp, onCtaClick, onCloseClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Slots here are otherApp 0x6/0x8, ads 0x30, onCtaClick 0x180, onCloseClick 0xc00 and
     * onVideoComplete 0x6000. The remembered values are read in the fixed order videoEnded, close
     * lambda, view factory, CTA lambda. Reordering them would misalign the slots on recomposition.
     */
    private static final void houseInterstitialVideoScreen(OtherApp otherApp, HouseAdCatalog.AdAsset ads, Function0 onCtaClick,
            Function0 onCloseClick, Function0 onVideoComplete, Composer $composer, int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(1742695704);
        // Record which parameters changed so the group can be skipped
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? composer.changed(otherApp) : composer.changedInstance(otherApp)) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            // ads is compared with changed rather than by identity, so an equal asset counts as
            // unchanged.
            $dirty |= composer.changed(ads) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(onCtaClick) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onCloseClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onVideoComplete) ? 16384 : 8192;
        }
        // Worked case: only onVideoComplete changed, so 16384 replaces 8192. The masked value
        // becomes 2+16+128+1024 = 1170, which differs from 9362, so the body runs.
        if (composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1742695704, $dirty, -1,
                        "com.example.harmonize.HouseInterstitialVideoScreen (HouseInterstitialActivity.kt:204)");
            }
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            List locales = CollectionsKt.listOf(new String[]{Locale.getDefault().toLanguageTag(), Locale.getDefault().getLanguage()});
            long ctaBackgroundColor = ColorKt.Color(4284121800L);
            // The first remembered slot holds the videoEnded state. It is created once as false
            // and survives recompositions, so playback does not restart when other parameters
            // change.
            Object remembered = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (remembered == composerCompanion.getEmpty()) {
                remembered = RuntimeBridge.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState videoEnded = (MutableState) remembered;
            Alignment.Companion alignments = Alignment.Companion;
            Alignment centerAlignment = alignments.getCenter();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fullSizeModifier = LayoutBridge.fillMaxSize(modifierCompanion);
            Color.Companion colors = Color.Companion;
            // A darker scrim with alpha 0.85 than the static screen uses, behind the video layout.
            Modifier backgroundModifier = LayoutBridge.background(fullSizeModifier, ColorBridge.copy(ColorBridge.black(), 0.85F));
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
            int boxKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            ComposeUiNode.Companion nodes = ComposeUiNode.Companion;
            Function0 boxFactory = nodes.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            RuntimeBridge.set(boxUpdater, boxMeasurePolicy, nodes.getSetMeasurePolicy());
            RuntimeBridge.set(boxUpdater, boxLocals, nodes.getSetResolvedCompositionLocals());
            RuntimeBridge.set(boxUpdater, boxKeyHash, nodes.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(boxUpdater, nodes.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(boxUpdater, boxModifier, nodes.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Alignment.Horizontal horizontalAlignment = alignments.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            float spacing = 12;
            Arrangement.HorizontalOrVertical spacedBy = LayoutBridge.spacedBy(spacing);
            // systemBarsPadding keeps the close button and CTA clear of the status and navigation
            // bars. The 16 padding then insets the content further.
            Modifier barsPaddedModifier = WindowInsetsPadding_androidKt.systemBarsPadding(LayoutBridge.fillMaxSize(modifierCompanion));
            float contentPadding = 16;
            Modifier contentModifier = LayoutBridge.padding(barsPaddedModifier, contentPadding);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, horizontalAlignment, composer, 54);
            int columnKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, contentModifier);
            Function0 columnFactory = nodes.getConstructor();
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
            RuntimeBridge.set(columnUpdater, columnMeasurePolicy, nodes.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocals, nodes.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, nodes.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, nodes.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnModifier, nodes.getSetModifier());
            ColumnScope columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            String closeText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.close_button, composer, 6);
            long whiteColor = ColorBridge.white();
            long closeFontSize = TextUnitKt.getSp(15);
            androidx.compose.ui.text.font.FontWeight.Companion fontWeights = androidx.compose.ui.text.font.FontWeight.Companion;
            androidx.compose.ui.text.font.FontWeight closeFontWeight = fontWeights.getBold();
            // The close chip is pushed to the column's end edge through ColumnScope.align. It is
            // clipped to a radius of 18 and filled with black at alpha 0.45.
            Modifier closeBackground = LayoutBridge.background(ClipKt.clip(columnScope.align(modifierCompanion, alignments.getEnd()), LayoutBridge.roundedCornerShape(18f)), ColorBridge.copy(ColorBridge.black(), 0.45F));
            // Only 2048 in onCloseClick's 0xc00 slot counts as changed and rebuilds the remembered
            // close lambda.
            int closeChanged = ($dirty & 0x1c00) == 2048 ? 1 : 0;
            Object closeClick = composer.rememberedValue();
            if (closeChanged != 0 || closeClick == composerCompanion.getEmpty()) {
                closeClick = (Function0) () -> houseInterstitialVideoScreen$lambda$11$lambda$10$lambda$9(onCloseClick);
                composer.updateRememberedValue(closeClick);
            }
            // The clickable is applied before the padding of 16 horizontal and 8 vertical, so taps
            // on the padded area also close.
            Modifier closeModifier = TestTagKt.testTag(LayoutBridge.padding(LayoutBridge.clickable(closeBackground, (Function0) closeClick), contentPadding, 8f), "houseInterstitial.close");
            TextBridge.text(closeText, closeModifier, whiteColor, null, closeFontSize, null, closeFontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262056);
            Alignment videoAlignment = alignments.getCenter();
            // weight 1 makes the video box take the column height left after the close chip,
            // summary and CTA. It is clipped to a radius of 14 with black behind the player.
            Modifier videoBackground = LayoutBridge.background(ClipKt.clip(LayoutBridge.fillMaxWidth(LayoutBridge.weight(columnScope, modifierCompanion, 1.0F)), LayoutBridge.roundedCornerShape(14f)), ColorBridge.black());
            MeasurePolicy videoMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(videoAlignment, false);
            int videoKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap videoLocals = composer.getCurrentCompositionLocalMap();
            Modifier videoModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, videoBackground);
            Function0 videoFactory = nodes.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(videoFactory);
            } else {
                composer.useNode();
            }
            Composer videoUpdater = composer;
            RuntimeBridge.set(videoUpdater, videoMeasurePolicy, nodes.getSetMeasurePolicy());
            RuntimeBridge.set(videoUpdater, videoLocals, nodes.getSetResolvedCompositionLocals());
            RuntimeBridge.set(videoUpdater, videoKeyHash, nodes.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(videoUpdater, nodes.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(videoUpdater, videoModifier, nodes.getSetModifier());
            // Play the video until it ends or fails, then show the still image
            if (!isVideoEnded(videoEnded)) {
                // The two branches use distinct replace-group keys. When videoEnded turns true,
                // the AndroidView and its VideoView leave the composition instead of sharing slots
                // with the image. Reading videoEnded here subscribes this scope to the flip.
                composer.startReplaceGroup(-617867516);
                // The factory is rebuilt when onVideoComplete reports 16384 or ads reports 32, so
                // a new lambda captures the current asset and callback. Otherwise the remembered
                // one is passed again.
                int factoryChanged = (($dirty & 0xe000) == 16384 ? 1 : 0) | (($dirty & 0x70) == 32 ? 1 : 0);
                Object viewFactory = composer.rememberedValue();
                if (factoryChanged != 0 || viewFactory == composerCompanion.getEmpty()) {
                    viewFactory = (Function1) viewContext -> createVideoView(ads, onVideoComplete, videoEnded,
                            (Context) viewContext);
                    composer.updateRememberedValue(viewFactory);
                }
                // Hosts the VideoView built by the remembered factory, filling the video box.
                AndroidView_androidKt.AndroidView((Function1) viewFactory, LayoutBridge.fillMaxSize(modifierCompanion), null, composer, 48, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-617230187);
                // After the clip ends or fails, the asset's end-card drawable fills the box.
                // ContentScale.Fit scales it to fit inside without cropping, and it has no content
                // description.
                androidx.compose.ui.graphics.painter.Painter imagePainter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(ads.getEndCardResId(), composer, 0);
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFit();
                ImageKt.Image(imagePainter, null, LayoutBridge.fillMaxSize(modifierCompanion), null, contentScale, 0.0F, null,
                        composer, androidx.compose.ui.graphics.painter.Painter.$stable | 0x61b0, 104);
                composer.endReplaceGroup();
            }
            // Closes only the inner video box. The summary and CTA that follow are emitted as
            // further children of the column.
            composer.endNode();
            // Joins the localized name and description with a single separator character, for
            // example "A" and "B" become A, separator, B, in one line of text.
            String summaryText = otherApp.localizeName(locales) + "\uff5c" + otherApp.localizeDescription(locales);
            long summaryColor = ColorBridge.white();
            long summaryFontSize = TextUnitKt.getSp(13);
            androidx.compose.ui.text.style.TextAlign.Companion textAligns = androidx.compose.ui.text.style.TextAlign.Companion;
            TextBridge.text(summaryText, null, summaryColor, null, summaryFontSize, null, null, null, 0L, null,
                    TextBridge.textAlign(TextBridge.alignCenter()), 0L, 0, false, 2, 0, null, null, composer, 24960, 24576, 244714);
            String ctaText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.house_ad_other_app_cta, composer, 6);
            long ctaColor = ColorBridge.white();
            long ctaFontSize = TextUnitKt.getSp(16);
            androidx.compose.ui.text.font.FontWeight ctaFontWeight = fontWeights.getBold();
            int ctaTextAlign = TextBridge.alignCenter();
            Modifier ctaModifier = LayoutBridge.background(ClipKt.clip(LayoutBridge.fillMaxWidth(modifierCompanion), LayoutBridge.roundedCornerShape(22f)), ctaBackgroundColor);
            // In this screen onCtaClick sits in the 0x180 slot because ads takes 0x30. So 256, not
            // 32, marks it changed.
            int ctaChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object ctaClick = composer.rememberedValue();
            if (ctaChanged != 0 || ctaClick == composerCompanion.getEmpty()) {
                ctaClick = (Function0) () -> houseInterstitialVideoScreen$lambda$22$lambda$21$lambda$20(onCtaClick);
                composer.updateRememberedValue(ctaClick);
            }
            // Vertical padding reuses spacing (12), so the button is slightly shorter than the
            // static screen's CTA.
            TextBridge.text(ctaText,
                    TestTagKt.testTag(LayoutBridge.padding(LayoutBridge.clickable(ctaModifier, (Function0) ctaClick), 0.0F, spacing), "houseInterstitial.cta"), ctaColor, null, ctaFontSize, null,
                    ctaFontWeight, null, 0L, null, TextBridge.textAlign(ctaTextAlign), 0L, 0, false, 0, 0, null, null, composer,
                    1597824, 0, 261032);
            // Closes the column, then the box, matching their startReusableNode calls in reverse
            // order.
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
            endRestartGroup.updateScope((nextComposer, force) -> restartHouseInterstitialVideoScreen(otherApp, ads, onCtaClick,
                    onCloseClick, onVideoComplete, $changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * The value is read from the snapshot state. When called during composition, this registers
     * the read, so writes from the player listeners trigger recomposition.
     */
    private static final boolean isVideoEnded(MutableState videoEnded) {
        return (Boolean) videoEnded.getValue();
    }

    /**
     * Writing the state schedules recomposition of every scope that read it, which moves the
     * screen to the end-card branch.
     */
    private static final void setVideoEnded(MutableState videoEnded, boolean value) {
        videoEnded.setValue(value);
    }

    private static final kotlin.Unit houseInterstitialVideoScreen$lambda$11$lambda$10$lambda$9(Function0 onCloseClick) {
        onCloseClick.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Builds the player for one asset. ctx must be non-null, or checkNotNullParameter throws
     * before any view is created.
     */
    private static final VideoView houseInterstitialVideoScreen$lambda$15$lambda$14(HouseAdCatalog.AdAsset ads,
            Function0 onVideoComplete, MutableState videoEnded, Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        VideoView videoView = new VideoView(ctx);
        // 0 is AudioManager.AUDIOFOCUS_NONE, so playback does not request audio focus and leaves
        // other audio alone.
        videoView.setAudioFocusRequest(0);
        videoView.setVideoURI(Uri.parse("android.resource://" + ctx.getPackageName() + "/" + ads.getVideoResId()));
        // Playback starts only once the media is prepared. The listener captures the view so it
        // can call start on it.
        videoView.setOnPreparedListener(player -> houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$13(videoView, player));
        videoView.setOnCompletionListener(player -> houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$15(onVideoComplete,
                videoEnded, player));
        videoView.setOnErrorListener((player, what, extra) -> houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$16(
                videoEnded, player, what, extra));
        return videoView;
    }

    /**
     * Sets both channels to volume 0, so the clip always plays muted, then starts playback.
     */
    private static final void houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$13(VideoView videoView,
            MediaPlayer player) {
        player.setVolume(0.0F, 0.0F);
        videoView.start();
    }

    /**
     * The state is set to true before the callback, so the end-card switch is already scheduled
     * whatever onVideoComplete does.
     */
    private static final void houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$15(Function0 onVideoComplete,
            MutableState videoEnded, MediaPlayer player) {
        setVideoEnded(videoEnded, true);
        onVideoComplete.invoke();
    }

    /**
     * Returning true marks the error as handled. MediaPlayer then does not call the completion
     * listener, so onVideoComplete is not invoked on failure, though the end card still replaces
     * the player.
     */
    private static final boolean houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$16(MutableState videoEnded,
            MediaPlayer player, int what, int extra) {
        setVideoEnded(videoEnded, true);
        return true;
    }

    /**
     * Adapts the caller's CTA callback to the Unit-returning click lambda.
     */
    private static final kotlin.Unit houseInterstitialVideoScreen$lambda$22$lambda$21$lambda$20(Function0 onCtaClick) {
        onCtaClick.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Like the static restart, it forces a run by setting bit 0 and re-enters the video body with
     * the captured arguments.
     */
    private static final kotlin.Unit houseInterstitialVideoScreen$lambda$27(OtherApp otherApp, HouseAdCatalog.AdAsset ads,
            Function0 onCtaClick, Function0 onCloseClick, Function0 onVideoComplete, int $changed, Composer $composer, int $default) {
        houseInterstitialVideoScreen(otherApp, ads, onCtaClick, onCloseClick, onVideoComplete, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Public entry for the static card. The caller's flags go through unchanged into
     * houseInterstitialScreen's slot layout.
     */
    public static final void showHouseInterstitial(OtherApp otherApp, Function0 onCtaClick, Function0 onCloseClick, Composer $composer,
            int $changed) {
        houseInterstitialScreen(otherApp, onCtaClick, onCloseClick, $composer, $changed);
    }

    /**
     * Public entry for the video screen. onVideoComplete fires only on a normal finish, not on a
     * playback error.
     */
    public static final void showHouseInterstitialVideo(OtherApp otherApp, HouseAdCatalog.AdAsset ads, Function0 onCtaClick,
            Function0 onCloseClick, Function0 onVideoComplete, Composer $composer, int $changed) {
        houseInterstitialVideoScreen(otherApp, ads, onCtaClick, onCloseClick, onVideoComplete, $composer, $changed);
    }
}
