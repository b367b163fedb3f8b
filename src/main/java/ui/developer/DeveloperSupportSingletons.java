/*
 * Holds shared composable lambdas for the developer-support screen: a card body showing a heart
 * glyph above a support message, and a preview that draws the screen with sample tier prices. Both
 * are wrapped once in static composableLambdaInstance holders with fixed keys, and a getter hands
 * out the card lambda. The card body emits one column layout node by hand and sets its measure
 * policy, locals, key hash and modifier, then adds two texts before closing it. The preview builds
 * its sample map, remembers its two callbacks in slot order and passes everything to the screen.
 */
package ui.developer;

import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
import app.rhythm2.SupportTier;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import harmonize.ui.theme.ThemeColors;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class DeveloperSupportSingletons {
    /**
     * Single shared instance; only the static lambda holders carry state.
     */
    public static final DeveloperSupportSingletons INSTANCE = new DeveloperSupportSingletons();

    /**
     * Built once at class load; the wrapper casts scope, composer and boxed flags back to their
     * types before calling the card body.
     */
    private static Function3 supportCardContent = ComposableLambdaKt.composableLambdaInstance(-1990597690, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return DeveloperSupportSingletons.developerSupportCardLambda((ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Same wrapping for the preview body, which takes only the composer and flags.
     */
    private static Function2 supportPreviewContent = ComposableLambdaKt.composableLambdaInstance(-699308096, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return DeveloperSupportSingletons.developerSupportPreviewLambda((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Returns the stored card lambda, so each card that receives it gets the same instance.
     */
    public final Function3 getSupportCardContent() {
        return supportCardContent;
    }

    // Column node holding the heart symbol and the support message.
    private static final Unit developerSupportCardLambda(ColumnScope SettingsCard, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(SettingsCard, "$this$SettingsCard");
        // changed = 16 gives 16 != 16, false, so the composer may skip; changed = 17 gives true
        // and runs the body. The skip branch calls skipToGroupEnd to keep slots aligned.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1990597690, changed, -1, "com.meldalor.harmonize.ui.developer.ComposableSingletons$DeveloperSupportScreenKt.lambda$-1990597690.<anonymous> (DeveloperSupportScreen.kt:77)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier.Companion companion = Modifier.Companion;
            Modifier paddedModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(companion), 20f);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children stack from the top and are centered across the full width.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, composer, 48);
            // XORs the high and low halves of the 64-bit key hash into the int the node setter
            // takes.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // Emitting a node needs an applier; without one, invalidApplier is called before the
            // node is started.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // Creates the node on first composition and reuses it afterwards. The endNode below
            // must pair with this start.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = composer;
            // Measure policy, locals and key hash go to the node first, and the modifier only
            // after the deactivated-node check.
            RuntimeBridge.set(nodeComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(nodeComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(nodeComposer, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(nodeComposer, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(nodeComposer, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The heart glyph has no modifier, is 42 sp, and passes 0L rather than a theme colour.
            TextBridge.text("❤️", null, 0L, null, TextUnitKt.getSp(42), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262126);
            // The message uses the secondary colour at 15 sp and is centered, with padding
            // separating it from the glyph.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.developer_support_message, composer, 6), LayoutBridge.padding(companion, 0.0f, 16f, 0.0f, 0.0f), ThemeColors.INSTANCE.getSecondary(), null, TextUnitKt.getSp(15), null, null, null, 0L, null, TextBridge.textAlign(TextBridge.alignCenter()), TextUnitKt.getSp(22), 0, false, 0, 0, null, null, composer, 25008, 48, 259048);
            // Closes the column node opened above.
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
        // changed = 2 gives 2 != 2, false, letting the composer skip; 0 or 3 runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-699308096, changed, -1, "com.meldalor.harmonize.ui.developer.ComposableSingletons$DeveloperSupportScreenKt.lambda$-699308096.<anonymous> (DeveloperSupportScreen.kt:195)");
            }
            // Sample prices for two tiers, given as display strings.
            Map tierPricesPreview = MapsKt.mapOf(TuplesKt.to(SupportTier.COFFEE, "￥160"), TuplesKt.to(SupportTier.DOUBLE, "￥480"));
            // Reads slots in order: Empty marks first composition, when the no-op lambda is built
            // and stored so recompositions reuse it.
            Object rememberedCallback = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedCallback == companion.getEmpty()) {
                rememberedCallback = new Function0() {
                    @Override
                    public final Object invoke() {
                        return DeveloperSupportSingletons.previewNoOpCallback();
                    }
                };
                composer.updateRememberedValue(rememberedCallback);
            }
            Function0 callback = (Function0) rememberedCallback;
            // The tier handler takes the next slot; moving these reads apart would pair a slot
            // with the wrong cast.
            Object rememberedOnTierSelected = composer.rememberedValue();
            if (rememberedOnTierSelected == companion.getEmpty()) {
                Function1 onTierSelected = new Function1() {
                    @Override
                    public final Object invoke(Object tier) {
                        return DeveloperSupportSingletons.onTierSelectedLambda((SupportTier) tier);
                    }
                };
                composer.updateRememberedValue(onTierSelected);
                rememberedOnTierSelected = onTierSelected;
            }
            // Sends the sample map, a true flag, a null argument and both remembered callbacks to
            // the screen.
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
     * No-op target for the preview callback.
     */
    private static final Unit previewNoOpCallback() {
        return Unit.INSTANCE;
    }

    /**
     * Does nothing with the chosen tier, though a null tier still fails the non-null check with a
     * NullPointerException.
     */
    private static final Unit onTierSelectedLambda(SupportTier it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
