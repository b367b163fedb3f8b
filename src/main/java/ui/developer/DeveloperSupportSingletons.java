package ui.developer;

import app.rhythm2.SupportTier;

import b0.Arrangement;
import b0.ColumnKt;
import b0.ColumnScope;
import b0.ColumnScopeInstance;
import b0.PaddingKt;
import b0.SizeKt;

import com.meldalor.harmonize.R;

import f1.ComposableLambdaKt;

import g3.TextAlign;

import h3.Dp;
import h3.TextUnitKt;

import hd.Function0;
import hd.Function1;
import hd.Function2;
import hd.Function3;

import id.Intrinsics;

import java.util.Map;
import java.util.Objects;

import k2.MeasurePolicy;

import m1.Alignment;
import m1.ComposedModifierKt;
import m1.Modifier;

import m2.ComposeUiNode;

import q0.TextKt;

import app.res3.StringResources_androidKt;

import t0.ComposablesKt;
import t0.Composer;
import t0.ComposerKt;
import t0.CompositionLocalMap;
import t0.Updater;

import harmonize.ui.theme.ThemeColors;

import uc.TuplesKt;
import uc.Unit;

import vc.MapsKt;

/**
 * Static holder, so the support card and preview lambdas are the same instances across
 * compositions.
 */
public final class DeveloperSupportSingletons {
    public static final DeveloperSupportSingletons INSTANCE = new DeveloperSupportSingletons();

    /**
     * Key -1990597690 matches the traceEventStart call in developerSupportCardLambda. Keep the two
     * equal.
     */
    private static Function3 supportCardContent = ComposableLambdaKt.composableLambdaInstance(-1990597690, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return DeveloperSupportSingletons.developerSupportCardLambda((ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Key -699308096 matches the traceEventStart call in developerSupportPreviewLambda.
     */
    private static Function2 supportPreviewContent = ComposableLambdaKt.composableLambdaInstance(-699308096, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return DeveloperSupportSingletons.developerSupportPreviewLambda((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Always returns the single stored instance.
     */
    public final Function3 getSupportCardContent() {
        return supportCardContent;
    }

    // Column node holding the heart symbol and the support message.
    private static final Unit developerSupportCardLambda(ColumnScope SettingsCard, Composer composer, int changed) {
        // The card scope must be non-null; a null receiver fails here before any node is started.
        Intrinsics.checkNotNullParameter(SettingsCard, "$this$SettingsCard");
        // changed & 17 keeps bits 0 and 4. Only 16 lets the composer skip; for example, changed =
        // 17 forces the body to run.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1990597690, changed, -1, "com.meldalor.harmonize.ui.developer.ComposableSingletons$DeveloperSupportScreenKt.lambda$-1990597690.<anonymous> (DeveloperSupportScreen.kt:77)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.g();
            Modifier.Companion companion = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.n(SizeKt.h(companion, 0.0f, 1, null), Dp.s(20));
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.i(), horizontalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.e(composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // Runs before startReusableNode so that a missing applier is reported before the node
            // is touched.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Creates the node only while inserting. Otherwise the existing node is reused and
            // updated in place.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.b(composer);
            Updater.f(nodeComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.f(nodeComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.f(nodeComposer, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.d(nodeComposer, nodeCompanion.a());
            Updater.f(nodeComposer, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The heart is a literal string, not a resource, so it is the same in every locale.
            TextKt.g("❤️", null, 0L, null, TextUnitKt.f(42), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262126);
            TextKt.g(StringResources_androidKt.stringResource(R.string.developer_support_message, composer, 6), PaddingKt.r(companion, 0.0f, Dp.s(16), 0.0f, 0.0f, 13, null), ThemeColors.INSTANCE.getSecondary(), null, TextUnitKt.f(15), null, null, null, 0L, null, TextAlign.h(TextAlign.Companion.a()), TextUnitKt.f(22), 0, false, 0, 0, null, null, composer, 25008, 48, 259048);
            // Closes the column opened by startReusableNode. Both texts above are its only
            // children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Preview of the screen with sample tier prices and no-op callbacks.
    private static final Unit developerSupportPreviewLambda(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-699308096, changed, -1, "com.meldalor.harmonize.ui.developer.ComposableSingletons$DeveloperSupportScreenKt.lambda$-699308096.<anonymous> (DeveloperSupportScreen.kt:195)");
            }
            // Sample prices are display strings keyed by tier. Only COFFEE and DOUBLE appear in
            // this preview.
            Map tierPricesPreview = MapsKt.mapOf(TuplesKt.to(SupportTier.COFFEE, "￥160"), TuplesKt.to(SupportTier.DOUBLE, "￥480"));
            // Remembered values are read in call order, so the no-op callback must stay ahead of
            // the tier handler.
            Object rememberedCallback = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedCallback == companion.getEmpty()) {
                // Created on first composition only. Later passes reuse this instance.
                rememberedCallback = new Function0() {
                    @Override
                    public final Object invoke() {
                        return DeveloperSupportSingletons.previewNoOpCallback();
                    }
                };
                composer.updateRememberedValue(rememberedCallback);
            }
            Function0 callback = (Function0) rememberedCallback;
            Object rememberedOnTierSelected = composer.rememberedValue();
            if (rememberedOnTierSelected == companion.getEmpty()) {
                Function1 onTierSelected = new Function1() {
                    @Override
                    public final Object invoke(Object tier) {
                        return DeveloperSupportSingletons.onTierSelectedLambda((SupportTier) tier);
                    }
                };
                composer.updateRememberedValue(onTierSelected);
                // Uses the stored instance for this pass as well, so every pass sees the same
                // handler.
                rememberedOnTierSelected = onTierSelected;
            }
            // Passes the sample map and the fixed true and null arguments, together with the
            // remembered callbacks.
            DeveloperSupportScreenKt.DeveloperSupportScreen(tierPricesPreview, true, null, callback, (Function1) rememberedOnTierSelected, composer, 28086);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview stub that does nothing.
     */
    private static final Unit previewNoOpCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit onTierSelectedLambda(SupportTier it) {
        // A null tier is rejected. Otherwise the selection is ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
