/*
 * Builds the open-source licenses screen as one composable: a header, followed by either the
 * selected license's full text or a scrollable list of license cards. The caller owns the
 * selection. List cards hand their entry to onSelect, and the caller passes it back as selected.
 * The header's back action goes to onBack, and the system back handler also calls onBack, but only
 * while a license is open. Rows are drawn by LicenseItemContent, keyed by license name, and take
 * their colors through the static getters at the end. When the screen must recompose on its own,
 * the scope registered at the end calls restartOssLicensesScreen, which re-runs it with the same
 * arguments.
 */
package app.ui.settings;

import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

import com.meldalor.harmonize.R;

import app.ui.components.SettingsHeaderKt;

import androidx.activity.compose.BackHandlerKt;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import app.rhythm2.LicenseLoader;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;

import androidx.compose.ui.text.font.FontFamily;

public abstract class OssLicensesScreenKt {

    private static final long pageBackgroundColor = ColorKt.Color(0xFF14161CL);
    private static final long cardBackgroundColor = ColorKt.Color(0xFF20242EL);
    private static final long titleColor = ColorKt.Color(0xFFF2F3F5L);
    private static final long arrowColor = ColorKt.Color(0xFFA6ABB8L);

    /**
     * Registers one lazy item per entry, keyed by license name, with a null content type from
     * NoOpCallback and LicenseItemContent as the row body. Names must be unique because the lazy
     * list rejects a repeated key.
     */
    private static final Unit licenseListContent(List entries, Function1 onSelect, LazyListScope lazyListScope) {
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        lazyListScope.items(entries.size(),
            new ListItemKeyMapper(item -> licenseKey((LicenseLoader.LicenseEntry) item), entries),
            new ListItemTypeMapper(NoOpCallback.INSTANCE, entries), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new LicenseItemContent(entries, onSelect)));
        return Unit.INSTANCE;
    }

    /**
     * Using the name as the key keeps each card's composition state attached to the same license
     * when the list changes.
     */
    private static final Object licenseKey(LicenseLoader.LicenseEntry it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getName();
    }

    /**
     * OR-ing 1 into the saved flags sets the force bit, so the re-run executes its body instead of
     * skipping.
     */
    private static final Unit restartOssLicensesScreen(List entries, LicenseLoader.LicenseEntry selected, Function1 onSelect, kotlin.jvm.functions.Function0 onBack, int $changed, Composer composer, int unused) {
        OssLicensesScreen(entries, selected, onSelect, onBack, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    public static final void OssLicensesScreen(List entries, LicenseLoader.LicenseEntry selected, Function1 onSelect, kotlin.jvm.functions.Function0 onBack, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Composer restarter = $composer.startRestartGroup(2072084153);

        int $dirty = $changed;

        // Each parameter owns two flag bits, under masks 6, 48, 384 and 3072. The value is 4, 32,
        // 256 or 2048 when the composer reports a change, and 2, 16, 128 or 1024 when it does not.
        if (($changed & 6) == 0) {
            $dirty |= restarter.changedInstance(entries) ? 4 : 2;
        }

        if (($changed & 48) == 0) {
            $dirty |= restarter.changed(selected) ? 32 : 16;
        }

        if (($changed & 384) == 0) {
            $dirty |= restarter.changedInstance(onSelect) ? 256 : 128;
        }

        if (($changed & 3072) == 0) {
            $dirty |= restarter.changedInstance(onBack) ? 2048 : 1024;
        }

        // Mask 1171 keeps each parameter's unchanged bit plus the force bit. The body is skipped
        // only when all four are unchanged and force is clear, since 2+16+128+1024 gives 1170. If
        // onSelect changed, 256 replaces 128, the masked value becomes 1042, and the body runs.
        if (restarter.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2072084153, $dirty, -1, "com.meldalor.harmonize.ui.settings.OssLicensesScreen (OssLicensesScreen.kt:56)");
            }

            // Shifting right by 6 and masking with 112 moves onBack's flags into BackHandler's
            // second slot, so 2048 becomes 32.
            BackHandlerKt.BackHandler(selected != null, onBack, restarter, ($dirty >> 6) & 112, 0);

            // The list state is remembered outside the branch below, so the list's scroll position
            // survives while a license's text is shown and is back in place on return.
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, restarter, 0, 3);
            Modifier.Companion modifier2 = Modifier.Companion;
            Modifier screenModifier = LayoutBridge.fillMaxSize(modifier2);
            screenModifier = LayoutBridge.background(screenModifier, pageBackgroundColor);
            // System bar insets pad the whole column, keeping the header and content clear of the
            // system bars.
            screenModifier = WindowInsetsPaddingKt.windowInsetsPadding(screenModifier, WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, restarter, 6));

            // Full-screen column: header, then either the open license text or the list
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            MeasurePolicy measurePolicyF = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion.getStart(), restarter, 0);

            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restarter, 0));
            CompositionLocalMap compositionLocalMapI = restarter.getCurrentCompositionLocalMap();

            Modifier modifierE = androidx.compose.ui.ComposedModifierKt.materializeModifier(restarter, screenModifier);
            ComposeUiNode.Companion composeUiNodeCompanion2 = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 function0B = composeUiNodeCompanion2.getConstructor();
            if (!Objects.nonNull(restarter.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restarter.startReusableNode();

            // The column node is created on first composition and reused afterwards, then receives
            // its measure policy, locals, key hash and modifier.
            if (restarter.getInserting()) {
                restarter.createNode(function0B);
            } else {
                restarter.useNode();
            }
            Composer updater = restarter;
            RuntimeBridge.set(updater, measurePolicyF, composeUiNodeCompanion2.getSetMeasurePolicy());
            RuntimeBridge.set(updater, compositionLocalMapI, composeUiNodeCompanion2.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater, hashCode, composeUiNodeCompanion2.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater, composeUiNodeCompanion2.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater, modifierE, composeUiNodeCompanion2.getSetModifier());

            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;

            // This group spans the header and both content branches, and it is closed inside
            // whichever branch runs.
            restarter.startReplaceGroup(381449290);

            String screenTitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.game_settings_oss_licenses, restarter, 6);

            String title;
            // The header shows the open license's name, falling back to the screen title when
            // nothing is selected or the name is null.
            if (selected == null || (title = selected.getName()) == null) {
                title = screenTitle;
            }

            // While a license is open, the back label names the list screen
            String backLabel = screenTitle;
            // Distinct group keys separate the two branches because only the list branch reads a
            // string resource; that label loses a leading "‹ " only if it has one.
            if (selected != null) {
                restarter.startReplaceGroup(381638079);
            } else {
                restarter.startReplaceGroup(381665731);
                backLabel = kotlin.text.StringsKt.removePrefix(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.sound_settings_back_label, restarter, 6), "‹ ");
            }
            restarter.endReplaceGroup();

            // onBack's flags are moved into the header's third slot: 2048 shifted right by 3 is
            // 256, which mask 896 keeps. 3072 is OR-ed in for the fourth argument.
            SettingsHeaderKt.settingsHeader(title, backLabel, onBack, LayoutBridge.fillMaxWidth(modifier2), 0L, 0L, false, 0.0F, restarter, (($dirty >> 3) & 896) | 3072, 240);

            if (selected != null) {
                restarter.startReplaceGroup(381841346);

                String text = selected.getText();
                long textColor = titleColor;
                long textSize = TextUnitKt.getSp(12);
                androidx.compose.ui.text.font.GenericFontFamily fontFamily = FontFamily.Companion.getMonospace();

                // The license text fills the screen and scrolls vertically with its own remembered
                // scroll state, in 12sp monospace.
                Modifier scrollModifier = LayoutBridge.padding(LayoutBridge.verticalScroll(LayoutBridge.fillMaxSize(modifier2), ScrollKt.rememberScrollState(0, restarter, 0, 1)), 16f, 12f);

                TextBridge.text(text, scrollModifier, textColor, null, textSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, restarter, 24960, 0, 261992);

                // The first call closes this branch's group, and the second closes the group
                // opened before the header.
                restarter.endReplaceGroup();
                restarter.endReplaceGroup();
            } else {
                // An empty group is opened and closed under this branch's key; the list after it
                // sits in the outer group, which the call after lazyColumn closes.
                restarter.startReplaceGroup(382165203);
                restarter.endReplaceGroup();

                Modifier listModifier = LayoutBridge.padding(LayoutBridge.fillMaxSize(modifier2), 16f, 0.0F);
                androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = LayoutBridge.spacedBy(8f);

                androidx.compose.foundation.layout.PaddingValues contentPadding = LayoutBridge.paddingValues(0.0F, 12f);

                // The item-building lambda is cached and rebuilt only when entries changed or
                // onSelect's flags report a change (256 under mask 896), so the lazy list is not
                // handed a new lambda on every recomposition.
                boolean invalid = restarter.changedInstance(entries) | (($dirty & 896) == 256);
                Object cached = restarter.rememberedValue();
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    cached = (Function1) scope -> licenseListContent(entries, onSelect, (LazyListScope) scope);
                    restarter.updateRememberedValue(cached);
                }

                LayoutBridge.lazyColumn(listModifier, listState, contentPadding, false, verticalArrangement, null, null, false, null, (Function1) cached, restarter, 24966, 488);

                restarter.endReplaceGroup();
            }

            restarter.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarter.skipToGroupEnd();
        }

        // A non-null scope means this call can be recomposed alone, and the registered lambda
        // re-invokes the screen with the arguments captured here.
        ScopeUpdateScope scopeUpdate = restarter.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((composer, force) -> restartOssLicensesScreen(entries, selected, onSelect, onBack, $changed, (Composer) composer, (Integer) force));
        }
    }

    /**
     * The colors are exposed through getters so row content uses the same palette as the screen.
     */
    public static final long getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    public static final long getTitleColor() {
        return titleColor;
    }

    public static final long getArrowColor() {
        return arrowColor;
    }
}
