/*
 * Builds the About-the-developer screen as direct Compose runtime calls. aboutDeveloperScreen
 * emits a scrolling column with a header and a fixed sequence of cards. Each card function hands a
 * content lambda to SettingsCard, and each content function emits the actual layout nodes.
 * Callbacks pass straight down: onSupport, onReview and onBlog end on clickable elements, while
 * onOtherApp is bound per row to the tapped OtherAppRowUi. Each composable packs per-parameter
 * change bits into an int, three bits per parameter above a force bit, to decide whether to skip,
 * and forwards shifted slices of it to children; restart groups re-enter through the update
 * helpers at the end.
 */
package ui.developer;

import app.compose.MaterialBridge;
import app.compose.ColorBridge;
import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import app.ui.components.SettingsCardKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.SafeAreaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material.icons.filled.KeyboardArrowRightKt;

import androidx.compose.material3.IconKt;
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

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.text.font.FontWeight;

// Composables of the "About the developer" screen: profile, support, text, link and other-apps cards.
public abstract class AboutDeveloperScreenKt {
    /**
     * Entry point of the screen. Parameters occupy change-bit slots 0 to 5 in order, from onClose
     * through onOtherApp; each slot is three bits wide starting at bit 1, and bit 0 means forced
     * recomposition. otherApps is compared by instance, so a new list with equal contents still
     * counts as changed and recomposes the screen.
     */
    public static final void aboutDeveloperScreen(final Function0<Unit> onClose, final Function0<Unit> onSupport, final Function0<Unit> onReview, final Function0<Unit> onBlog, final List<OtherAppRowUi> otherApps, final Function1<? super OtherAppRowUi, Unit> onOtherApp, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(415510150);
        // Bits 6 of slot 0 are empty when the caller knows nothing about onClose, so the composer
        // compares it with the value stored last time: 4 marks it different, 2 the same. When the
        // caller did supply bits, they are taken as they are.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onClose) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same test repeats for each later slot, with masks and marks shifted left three bits
        // per slot: slot 1 uses 48 with 32 or 16, and slot 5 uses 196608 with 131072 or 65536.
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onSupport) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(onReview) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onBlog) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changedInstance(otherApps) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onOtherApp) ? 131072 : 65536;
        }
        // 74899 keeps bit 0 plus the 'same' bit of each of the six slots, and 74898 is that set
        // without bit 0. The body runs unless all six parameters report the same and no force is
        // set. For example, if only onBlog changed, its slot holds 2048 instead of 1024, the
        // masked value drops to 73874, and the screen recomposes.
        if (restartComposer.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(415510150, dirty, -1, "com.meldalor.harmonize.ui.developer.AboutDeveloperScreen (AboutDeveloperScreen.kt:62)");
            }
            SafeAreaKt.StatusBarAppearance(false, restartComposer, 6);
            Modifier.Companion companion = Modifier.Companion;
            // The background precedes safeAreaPadding in the chain, so it is drawn over the area
            // that padding leaves out as well. The vertical scroll comes last, so content inside
            // the padding scrolls. The scroll state is remembered, which keeps the position across
            // recompositions.
            Modifier scrollModifier = LayoutBridge.verticalScroll(SafeAreaKt.safeAreaPadding(LayoutBridge.background(LayoutBridge.fillMaxSize(companion), ThemeColors.INSTANCE.getTertiary())), ScrollKt.rememberScrollState(0, restartComposer, 0, 1));
            // Padding added after the scroll modifier applies to the scrolled content rather than
            // the viewport, so the 32 at the bottom is reached only when scrolling to the end.
            Modifier contentModifier = LayoutBridge.padding(LayoutBridge.padding(scrollModifier, 16f, 0.0f), 0.0f, 0.0f, 0.0f, 32f);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
            // From here to endNode is the inlined Column. The composite key hash, current
            // composition locals and materialized modifier are read before the node opens, then
            // written into it.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, contentModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // Emitting a UI node needs an applier on the composer; invalidApplier throws when
            // there is none.
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition the composer is inserting and creates a new ComposeUiNode. On
            // later passes it reuses the node already in the slot table, so the setters below must
            // run in both cases.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            // Each set writes one node property through the setter ComposeUiNode supplies. Measure
            // policy, locals, key hash and modifier all go to the node opened just above, before
            // any child is emitted.
            RuntimeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            // SettingsHeader takes onClose as its second parameter, so onClose's slot-0 bits are
            // shifted up three places into slot 1 and masked with 112; an unchanged onClose (2)
            // arrives as 16. The title string takes slot 0 with no bits, leaving SettingsHeader to
            // compare it.
            SettingsCardKt.SettingsHeader(StringResources_androidKt.stringResource(R.string.about_developer_title, restartComposer, 6), onClose, restartComposer, (dirty << 3) & 112);
            // profileCard takes no parameters and receives 0, so its own skip test starts from a
            // false first argument and the call can be skipped.
            profileCard(restartComposer, 0);
            SpacerKt.Spacer(LayoutBridge.height(companion, 16f), restartComposer, 6);
            // onSupport sits in slot 1 here and in slot 0 in supportCard, so its bits shift down
            // three places and are masked to 14.
            supportCard(onSupport, restartComposer, (dirty >> 3) & 14);
            SpacerKt.Spacer(LayoutBridge.height(companion, 16f), restartComposer, 6);
            textCard(StringResources_androidKt.stringResource(R.string.about_developer_app_intro_header, restartComposer, 6), StringResources_androidKt.stringResource(R.string.about_developer_app_intro_body, restartComposer, 6), restartComposer, 0);
            SpacerKt.Spacer(LayoutBridge.height(companion, 16f), restartComposer, 6);
            // onReview moves from slot 2 here to linkCard's onClick in slot 3: shifting left by
            // three and masking with 7168 keeps only those bits. The added 384 marks slot 2, the
            // literal icon, as static so it needs no comparison.
            linkCard(StringResources_androidKt.stringResource(R.string.about_developer_review_header, restartComposer, 6), StringResources_androidKt.stringResource(R.string.about_developer_review_button_title, restartComposer, 6), "⭐", onReview, restartComposer, ((dirty << 3) & 7168) | 384);
            SpacerKt.Spacer(LayoutBridge.height(companion, 16f), restartComposer, 6);
            // onBlog already sits in slot 3 in both functions, so its bits pass through unshifted;
            // the icon literal again gets the static mark 384.
            linkCard(StringResources_androidKt.stringResource(R.string.about_developer_blog_header, restartComposer, 6), StringResources_androidKt.stringResource(R.string.about_developer_blog_button_title, restartComposer, 6), "🌐", onBlog, restartComposer, (dirty & 7168) | 384);
            // The two branches use different replace-group keys, so the slot table holds a
            // separate group for the empty and non-empty cases, and switching between them
            // replaces the old group instead of misreading it. An empty list adds nothing after
            // the blog card.
            if (otherApps.isEmpty()) {
                restartComposer.startReplaceGroup(1141290194);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1141195055);
                SpacerKt.Spacer(LayoutBridge.height(companion, 16f), restartComposer, 6);
                // otherApps and onOtherApp occupy slots 4 and 5 here (bits 13 to 18) and slots 0
                // and 1 in otherAppsCard. Shifting right by 12 and masking with 126 moves both at
                // once: 8192 becomes 2 and 65536 becomes 16.
                otherAppsCard(otherApps, onOtherApp, restartComposer, (dirty >> 12) & 126);
                restartComposer.endReplaceGroup();
            }
            // Closes the column opened above; each startReusableNode needs one matching endNode
            // before the restart group ends.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and nothing forced: the stored group is kept as it is, including
            // every card beneath it.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in this pass can invalidate the group.
        // Otherwise the scope stores how to call this function again with the same arguments and
        // flags.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateAboutDeveloperScreen(onClose, onSupport, onReview, onBlog, otherApps, onOtherApp, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Wraps the support content in a SettingsCard. Its only parameter uses slot 0, so the test
     * (dirty & 3) != 2 runs the body unless onSupport reports the same and bit 0 is clear.
     */
    private static final void supportCard(final Function0<Unit> onSupport, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(1672188913);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onSupport) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1672188913, dirty, -1, "com.meldalor.harmonize.ui.developer.SupportCard (AboutDeveloperScreen.kt:156)");
            }
            // rememberComposableLambda keeps one lambda object under this key across
            // recompositions and updates the block it wraps. SettingsCard therefore sees the same
            // instance while the captured onSupport stays current. The null first argument plus
            // the trailing default mask 1 let SettingsCard use its own default for that parameter.
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(955083168, true, (Function3) (scope, cardComposer, cardFlags) -> supportCardContent(onSupport, (ColumnScope) scope, (Composer) cardComposer, (Integer) cardFlags), restartComposer, 54), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateSupportCard(onSupport, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final void profileCard(Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1567205813);
        // With no parameters there is nothing to compare; any nonzero flag, such as the 1 set by a
        // forced restart, makes the body run.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1567205813, changed, -1, "com.meldalor.harmonize.ui.developer.ProfileCard (AboutDeveloperScreen.kt:117)");
            }
            // The profile content is fetched from AboutDeveloperSingletons with no arguments
            // instead of being remembered here, so the same object is passed on every pass.
            SettingsCardKt.SettingsCard(null, AboutDeveloperSingletons.INSTANCE.getProfileCardContent(), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateProfileCard(changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Shows a section title and body text in a SettingsCard. Unlike the callbacks, title and body
     * are compared with changed, which uses equals, so an equal string from a fresh resource
     * lookup does not count as a change.
     */
    private static final void textCard(final String title, final String body, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(1377802339);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(body) ? 32 : 16;
        }
        // 19 keeps bit 0 and the 'same' bits of both slots (2 and 16). 18 means both strings are
        // the same and no force is set, the only case in which the body is skipped.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1377802339, dirty, -1, "com.meldalor.harmonize.ui.developer.TextCard (AboutDeveloperScreen.kt:201)");
            }
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(622360724, true, (Function3) (scope, cardComposer, cardFlags) -> textCardContent(title, body, (ColumnScope) scope, (Composer) cardComposer, (Integer) cardFlags), restartComposer, 54), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateTextCard(title, body, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Card with a title and one link row. Slots 0 to 3 hold title, buttonTitle, icon and onClick;
     * the strings are compared by equals, onClick by instance.
     */
    private static final void linkCard(final String title, final String buttonTitle, final String icon, final Function0<Unit> onClick, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(785799397);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(buttonTitle) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(icon) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 2048 : 1024;
        }
        // 1171 is bit 0 plus the 'same' bits 2, 16, 128 and 1024. Both calls in this file mark the
        // icon static with 384, so its 128 bit is present, and the body is skipped only when
        // title, buttonTitle and onClick also report the same.
        if (restartComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(785799397, dirty, -1, "com.meldalor.harmonize.ui.developer.LinkCard (AboutDeveloperScreen.kt:217)");
            }
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(-257572652, true, (Function3) (scope, cardComposer, cardFlags) -> linkCardContent(title, buttonTitle, icon, onClick, (ColumnScope) scope, (Composer) cardComposer, (Integer) cardFlags), restartComposer, 54), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateLinkCard(title, buttonTitle, icon, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Card listing the other apps. Both parameters are compared by instance, so a new list or
     * callback object recomposes the card even when its contents are equal.
     */
    private static final void otherAppsCard(final List<OtherAppRowUi> otherApps, final Function1<? super OtherAppRowUi, Unit> onOtherApp, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(927610115);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(otherApps) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onOtherApp) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927610115, dirty, -1, "com.meldalor.harmonize.ui.developer.OtherAppsCard (AboutDeveloperScreen.kt:227)");
            }
            SettingsCardKt.SettingsCard(null, (Function3) ComposableLambdaKt.rememberComposableLambda(-2077463436, true, (Function3) (scope, cardComposer, cardFlags) -> otherAppsCardContent(otherApps, onOtherApp, (ColumnScope) scope, (Composer) cardComposer, (Integer) cardFlags), restartComposer, 54), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateOtherAppsCard(otherApps, onOtherApp, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * One tappable row: app icon, a 14-wide gap, a weighted column with name and description, and
     * a trailing arrow. The row data is compared by equals (changed), the click callback by
     * instance.
     */
    private static final void otherAppRow(final OtherAppRowUi otherAppRowUi, final Function0<Unit> onClick, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-615017514);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(otherAppRowUi) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-615017514, dirty, -1, "com.meldalor.harmonize.ui.developer.OtherAppRow (AboutDeveloperScreen.kt:251)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // clickable comes before the padding in the chain, so the 12 padding lies inside the
            // touch target and the whole padded row reacts to taps.
            Modifier rowModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.fillMaxWidth(companion), onClick), 0.0f, 12f);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), restartComposer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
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
            RuntimeBridge.set(updater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            // RowScopeInstance supplies the row receiver that the weight modifier below needs.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            OtherAppIconKt.OtherAppIcon(otherAppRowUi.getId(), otherAppRowUi.getIconUrl(), restartComposer, 0);
            SpacerKt.Spacer(LayoutBridge.width(companion, 14f), restartComposer, 6);
            // Weight 1 gives the text column whatever width is left after the icon, spacer and
            // arrow are measured. This keeps the arrow at the row's end however long the name is.
            Modifier weightedModifier = LayoutBridge.weight(rowScope, companion, 1.0f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap2 = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(restartComposer, weightedModifier);
            Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor2);
            } else {
                restartComposer.useNode();
            }
            Composer updater2 = restartComposer;
            RuntimeBridge.set(updater2, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater2, localMap2, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater2, compositeKeyHash2, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater2, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater2, materialized2, nodeCompanion.getSetModifier());
            String name = otherAppRowUi.getName();
            ThemeColors colors = ThemeColors.INSTANCE;
            TextBridge.text(name, null, colors.getSecondary(), null, TextUnitKt.getSp(15), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 1597824, 0, 262058);
            String description = otherAppRowUi.getDescription();
            long highlight = colors.getHighlight();
            long fontSize = TextUnitKt.getSp(13);
            long lineHeight = TextUnitKt.getSp(18);
            TextBridge.text(description, LayoutBridge.padding(companion, 0.0f, 2f, 0.0f, 0.0f), highlight, null, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, restartComposer, 25008, 48, 260072);
            // This endNode closes the inner text column. The arrow that follows is emitted as the
            // row's last child, and the next endNode closes the row; swapping these would put the
            // arrow inside the column.
            restartComposer.endNode();
            MaterialBridge.icon(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), null, null, colors.getHighlight(), restartComposer, 3120, 4);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, force) -> updateOtherAppRow(otherAppRowUi, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Content of the support card: a centered column with a heart, a section title, a centered
     * message and a full-width button bound to onSupport. SettingsCard calls it with a ColumnScope
     * receiver, which is null-checked and otherwise unused.
     */
    private static final Unit supportCardContent(Function0 onSupport, ColumnScope cardScope, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(cardScope, "$this$SettingsCard");
        // 17 keeps bit 0 and bit 4. The content is skipped only when the flags from SettingsCard
        // carry 16 without the force bit; the same test guards each content function below.
        if (!composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(955083168, flags, -1, "com.meldalor.harmonize.ui.developer.SupportCard.<anonymous> (AboutDeveloperScreen.kt:158)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The column fills the card width with 20 padding on every side and centers its
            // children horizontally.
            Modifier cardModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(companion), 20f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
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
            RuntimeBridge.set(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            TextBridge.text("❤️", null, 0L, null, TextUnitKt.getSp(34), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262126);
            ThemeColors colors = ThemeColors.INSTANCE;
            SettingsCardKt.SettingsSectionTitle(StringResources_androidKt.stringResource(R.string.developer_support_title, composer, 6), colors.getSky(), LayoutBridge.padding(companion, 0.0f, 10f, 0.0f, 0.0f), composer, 432, 0);
            String message = StringResources_androidKt.stringResource(R.string.developer_support_message, composer, 6);
            long highlight = colors.getHighlight();
            long fontSize = TextUnitKt.getSp(14);
            long lineHeight = TextUnitKt.getSp(20);
            int centerAlign = TextBridge.alignCenter();
            TextBridge.text(message, LayoutBridge.padding(companion, 0.0f, 8f, 0.0f, 0.0f), highlight, null, fontSize, null, null, null, 0L, null, TextBridge.textAlign(centerAlign), lineHeight, 0, false, 0, 0, null, null, composer, 25008, 48, 259048);
            // Modifier order on the button matters. The 12 top padding sits outside the shape, and
            // the clip to a 10-radius rounded shape bounds both the sky background and the click
            // area. The final 20 by 12 padding spaces the label inside, and the box centers that
            // label.
            Alignment buttonAlignment = Alignment.Companion.getCenter();
            // Full-width rounded button that triggers the support action
            Modifier buttonModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.background(ClipKt.clip(LayoutBridge.heightIn(LayoutBridge.padding(LayoutBridge.fillMaxWidth(companion), 0.0f, 12f, 0.0f, 0.0f), 46f), LayoutBridge.roundedCornerShape(10f)), colors.getSky()), onSupport), 20f, 12f);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(buttonAlignment, false);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, buttonModifier);
            Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer updater2 = composer;
            RuntimeBridge.set(updater2, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater2, localMap2, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater2, compositeKeyHash2, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater2, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater2, materialized2, nodeCompanion.getSetModifier());
            TextBridge.text(StringResources_androidKt.stringResource(R.string.about_developer_support_button_title, composer, 6), null, ColorBridge.white(), null, TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            // The first endNode closes the button box and the second closes the outer column,
            // matching the two startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Column padded by 16 holding the title in the sky color, with the body below it: 8 top
     * padding, 15 sp text and a 22 sp line height.
     */
    private static final Unit textCardContent(String title, String body, ColumnScope cardScope, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(cardScope, "$this$SettingsCard");
        if (!composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(622360724, flags, -1, "com.meldalor.harmonize.ui.developer.TextCard.<anonymous> (AboutDeveloperScreen.kt:203)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierPadding = LayoutBridge.padding(companion, 16f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierPadding);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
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
            RuntimeBridge.set(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            ThemeColors colors = ThemeColors.INSTANCE;
            // The trailing 4 tells SettingsSectionTitle to use its default for the third argument,
            // which is passed as null here.
            SettingsCardKt.SettingsSectionTitle(title, colors.getSky(), null, composer, 48, 4);
            long secondary = colors.getSecondary();
            long fontSize = TextUnitKt.getSp(15);
            long lineHeight = TextUnitKt.getSp(22);
            TextBridge.text(body, LayoutBridge.padding(companion, 0.0f, 8f, 0.0f, 0.0f), secondary, null, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 25008, 48, 260072);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Column padded by 16 with the title above a SettingsLinkRow. buttonTitle, icon and onClick go
     * straight into the link row, which handles the click.
     */
    private static final Unit linkCardContent(String title, String buttonTitle, String icon, Function0 onClick, ColumnScope cardScope, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(cardScope, "$this$SettingsCard");
        if (!composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-257572652, flags, -1, "com.meldalor.harmonize.ui.developer.LinkCard.<anonymous> (AboutDeveloperScreen.kt:219)");
            }
            Modifier modifierPadding = LayoutBridge.padding(Modifier.Companion, 16f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierPadding);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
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
            RuntimeBridge.set(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            SettingsCardKt.SettingsSectionTitle(title, ThemeColors.INSTANCE.getSky(), null, composer, 48, 4);
            SettingsCardKt.SettingsLinkRow(buttonTitle, icon, onClick, composer, 0);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the list: header, subtitle, then one row per OtherAppRowUi in list order, with a
     * divider between rows. Each row's click handler is remembered per row, so recomposing the
     * card does not hand new callbacks to unchanged rows.
     */
    private static final Unit otherAppsCardContent(List otherApps, Function1 onOtherApp, ColumnScope cardScope, Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(cardScope, "$this$SettingsCard");
        if (!composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2077463436, flags, -1, "com.meldalor.harmonize.ui.developer.OtherAppsCard.<anonymous> (AboutDeveloperScreen.kt:229)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier cardModifier = LayoutBridge.padding(companion, 16f, 16f, 16f, 8f);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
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
            RuntimeBridge.set(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            ThemeColors colors = ThemeColors.INSTANCE;
            SettingsCardKt.SettingsSectionTitle(StringResources_androidKt.stringResource(R.string.about_developer_other_apps_header, composer, 6), colors.getSky(), null, composer, 48, 4);
            String subtitle = StringResources_androidKt.stringResource(R.string.about_developer_other_apps_subtitle, composer, 6);
            long highlight = colors.getHighlight();
            long fontSize = TextUnitKt.getSp(13);
            long lineHeight = TextUnitKt.getSp(19);
            TextBridge.text(subtitle, LayoutBridge.padding(companion, 0.0f, 8f, 0.0f, 4f), highlight, null, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 25008, 48, 260072);
            // The whole loop sits in one replace group, so the number of rows can change between
            // passes without disturbing the groups around it.
            composer.startReplaceGroup(1863429231);
            int index = 0;
            for (Object item : otherApps) {
                int nextIndex = index + 1;
                // index becomes negative only after the int counter wraps past Integer.MAX_VALUE;
                // throwIndexOverflow then throws instead of going on with a negative index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                OtherAppRowUi otherAppRowUi = (OtherAppRowUi) item;
                // Rows after the first are separated by a divider
                if (index > 0) {
                    // Separate group keys for the divider and no-divider cases keep the slot table
                    // aligned when a row moves into or out of the first position.
                    composer.startReplaceGroup(780117928);
                    SettingsCardKt.SettingsDivider(null, composer, 0, 1);
                } else {
                    composer.startReplaceGroup(-1586128786);
                }
                composer.endReplaceGroup();
                // The non-short-circuit | makes both changed calls run on every pass. Each call
                // reads and records a slot, so skipping the second with || would shift the slots
                // that follow. The click lambda is rebuilt when the callback or this row's data
                // differs, or when nothing is stored yet (getEmpty on first composition).
                boolean inputsChanged = composer.changed(onOtherApp) | composer.changed(otherAppRowUi);
                Object onClick = composer.rememberedValue();
                if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> selectOtherApp(onOtherApp, otherAppRowUi);
                    composer.updateRememberedValue(onClick);
                }
                // otherAppRow receives 0 as its flags, so it compares the row data and callback
                // itself. Because the remembered callback object is reused while its inputs match,
                // an unchanged row can skip.
                otherAppRow(otherAppRowUi, (Function0) onClick, composer, 0);
                index = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the tapped row's data to onOtherApp; each row's remembered click lambda calls this
     * with its own OtherAppRowUi.
     */
    private static final Unit selectOtherApp(Function1 onOtherApp, OtherAppRowUi otherAppRowUi) {
        onOtherApp.invoke(otherAppRowUi);
        return Unit.INSTANCE;
    }

    // Restart entry points used by the recompose scopes
    private static final Unit updateAboutDeveloperScreen(Function0 onClose, Function0 onSupport, Function0 onReview, Function0 onBlog, List otherApps, Function1 onOtherApp, int changed, Composer composer, int force) {
        // OR-ing 1 sets the force bit so the restarted call does not skip, and updateChangedFlags
        // adjusts the remaining parameter bits first. The force argument from the scope is not
        // read here or in the helpers below.
        aboutDeveloperScreen(onClose, onSupport, onReview, onBlog, otherApps, onOtherApp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * profileCard has no arguments to replay, only its flags.
     */
    private static final Unit updateProfileCard(int changed, Composer composer, int force) {
        profileCard(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit updateSupportCard(Function0 onSupport, int changed, Composer composer, int force) {
        supportCard(onSupport, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit updateTextCard(String title, String body, int changed, Composer composer, int force) {
        textCard(title, body, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit updateLinkCard(String title, String buttonTitle, String icon, Function0 onClick, int changed, Composer composer, int force) {
        linkCard(title, buttonTitle, icon, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final Unit updateOtherAppsCard(List otherApps, Function1 onOtherApp, int changed, Composer composer, int force) {
        otherAppsCard(otherApps, onOtherApp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Replays a single row with the row data and click callback captured when its restart group
     * ended.
     */
    private static final Unit updateOtherAppRow(OtherAppRowUi otherAppRowUi, Function0 onClick, int changed, Composer composer, int force) {
        otherAppRow(otherAppRowUi, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
