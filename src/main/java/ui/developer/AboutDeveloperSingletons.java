/*
 * Holds shared composable lambdas for the about-developer screen: a profile card body that a
 * column-scoped card runs, and a preview that draws the whole screen with sample data. Each lambda
 * is wrapped once in a static composableLambdaInstance with a fixed key, so callers of the getter
 * receive the same instance each time. The card body builds one column layout node by hand,
 * creating or reusing it and setting its measure policy, locals, key hash and modifier. It then
 * emits an icon and two texts inside the node before closing it. The preview remembers its no-op
 * callbacks in slot order, so recompositions hand the screen identical instances.
 */
package ui.developer;

import app.compose.TextBridge;
import app.compose.RuntimeBridge;
import app.compose.LayoutBridge;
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

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import harmonize.ui.theme.ThemeColors;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.text.font.FontWeight;

public final class AboutDeveloperSingletons {
    /**
     * Single shared instance; the class keeps no per-instance state, only the static lambda
     * holders below.
     */
    public static final AboutDeveloperSingletons INSTANCE = new AboutDeveloperSingletons();

    /**
     * Built once when the class loads; the wrapper casts its three untyped arguments back to
     * column scope, composer and change flags before delegating to the card body.
     */
    private static Function3 profileCardContent = ComposableLambdaKt.composableLambdaInstance(1323492134, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return AboutDeveloperSingletons.profileCardLambda((ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Same wrapping for the preview body, which takes only the composer and change flags.
     */
    private static Function2 aboutPreviewContent = ComposableLambdaKt.composableLambdaInstance(-1883979824, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return AboutDeveloperSingletons.developerLinksPreviewLambda((Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Returns the stored card lambda, so each card that receives it gets the same instance.
     */
    public final Function3 getProfileCardContent() {
        return profileCardContent;
    }

    // Column node holding the app icon, the profile name and the bio.
    private static final Unit profileCardLambda(ColumnScope SettingsCard, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(SettingsCard, "$this$SettingsCard");
        // Runs the body unless the composer may skip: changed = 16 gives 16 != 16, false, so
        // unchanged input allows skipping, while changed = 17 gives 17 != 16, true, and forces the
        // body to run. The skip branch calls skipToGroupEnd to keep the slot table aligned.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1323492134, changed, -1, "com.meldalor.harmonize.ui.developer.ComposableSingletons$AboutDeveloperScreenKt.lambda$1323492134.<anonymous> (AboutDeveloperScreen.kt:119)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier.Companion companion = Modifier.Companion;
            Modifier paddedModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(companion), 20f);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Stacks children from the top and centers each one horizontally across the full
            // width.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, composer, 48);
            // Folds the 64-bit key hash into an int by XOR of its high and low halves, the form
            // the node's key-hash setter takes.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // A layout node is only emitted when an applier is present; otherwise the runtime's
            // invalidApplier handler runs before any node is touched.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is built from the factory, and on recomposition the
            // existing node is reused. The endNode further down must pair with this start, or the
            // node tree falls out of step.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = composer;
            // Pushes measure policy, composition locals and key hash to the node through the
            // ComposeUiNode setters, and sets the modifier only after the deactivated-node check.
            RuntimeBridge.set(nodeComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(nodeComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(nodeComposer, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(nodeComposer, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(nodeComposer, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Painter painter = PainterResources_androidKt.painterResource(R.mipmap.ic_launcher_foreground, composer, 6);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // Clip comes before the background, so the tertiary fill is cut to the 96-unit circle;
            // the one-unit shadow-brush border gets the circle shape on its own.
            Modifier clippedModifier = ClipKt.clip(LayoutBridge.size(companion, 96f), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
            ThemeColors themeColors = ThemeColors.INSTANCE;
            // With a null content description the icon has no accessibility label; Crop scales the
            // launcher foreground to fill the circle and trims any overflow.
            ImageKt.Image(painter, null, LayoutBridge.border(LayoutBridge.background(clippedModifier, themeColors.getTertiary()), 1f, themeColors.getShadowBrush(), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), null, contentScale, 0.0f, null, composer, Painter.$stable | 24624, 104);
            // The name is bold, 17 sp and in the secondary theme colour, with padding setting it
            // apart from the icon.
            String profileName = StringResources_androidKt.stringResource(R.string.about_developer_profile_name, composer, 6);
            long secondary = themeColors.getSecondary();
            long nameFontSize = TextUnitKt.getSp(17);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            TextBridge.text(profileName, LayoutBridge.padding(companion, 0.0f, 10f, 0.0f, 0.0f), secondary, null, nameFontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
            // The bio reuses the secondary colour at 15 sp and is centered, so wrapped lines sit
            // under the icon.
            TextBridge.text(StringResources_androidKt.stringResource(R.string.about_developer_profile_bio, composer, 6), LayoutBridge.padding(companion, 0.0f, 8f, 0.0f, 0.0f), themeColors.getSecondary(), null, TextUnitKt.getSp(15), null, null, null, 0L, null, TextBridge.textAlign(TextBridge.alignCenter()), TextUnitKt.getSp(21), 0, false, 0, 0, null, null, composer, 25008, 48, 259048);
            // Closes the column node opened above; the trace end is called only when tracing is
            // on, matching the start.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Preview of the screen with no-op callbacks and a sample link list.
    private static final Unit developerLinksPreviewLambda(Composer composer, int changed) {
        // changed = 2 gives 2 != 2, false, which lets the composer skip; changed = 3 or 0 gives
        // true and runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1883979824, changed, -1, "com.meldalor.harmonize.ui.developer.ComposableSingletons$AboutDeveloperScreenKt.lambda$-1883979824.<anonymous> (AboutDeveloperScreen.kt:288)");
            }
            // Each rememberedValue call reads the next slot in order. Empty marks first
            // composition, when a no-op lambda is built and stored. Reordering these reads would
            // pair a slot with the wrong cast.
            Object rememberedFirst = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedFirst == companion.getEmpty()) {
                rememberedFirst = new Function0() {
                    @Override
                    public final Object invoke() {
                        return AboutDeveloperSingletons.firstPreviewCallback();
                    }
                };
                composer.updateRememberedValue(rememberedFirst);
            }
            Function0 firstCallback = (Function0) rememberedFirst;
            Object rememberedSecond = composer.rememberedValue();
            if (rememberedSecond == companion.getEmpty()) {
                rememberedSecond = new Function0() {
                    @Override
                    public final Object invoke() {
                        return AboutDeveloperSingletons.secondPreviewCallback();
                    }
                };
                composer.updateRememberedValue(rememberedSecond);
            }
            Function0 secondCallback = (Function0) rememberedSecond;
            Object rememberedThird = composer.rememberedValue();
            if (rememberedThird == companion.getEmpty()) {
                rememberedThird = new Function0() {
                    @Override
                    public final Object invoke() {
                        return AboutDeveloperSingletons.thirdPreviewCallback();
                    }
                };
                composer.updateRememberedValue(rememberedThird);
            }
            Function0 thirdCallback = (Function0) rememberedThird;
            Object rememberedFourth = composer.rememberedValue();
            if (rememberedFourth == companion.getEmpty()) {
                rememberedFourth = new Function0() {
                    @Override
                    public final Object invoke() {
                        return AboutDeveloperSingletons.fourthPreviewCallback();
                    }
                };
                composer.updateRememberedValue(rememberedFourth);
            }
            // One sample row with title and description strings, a null fourth field and a filled
            // last field, enough to show a non-empty list.
            List linksPreview = CollectionsKt.listOf(new OtherAppRowUi("kamityping", "タイピングの神様！", "フリック入力とローマ字入力を鍛える早打ち練習。", null, "https://play.google.com/store/apps/details?id=com.example.kamityping"));
            Object rememberedOnLinkClick = composer.rememberedValue();
            if (rememberedOnLinkClick == companion.getEmpty()) {
                // The link handler is remembered in the slot after the four callbacks, under the
                // same first-composition rule.
                Function1 onLinkClick = new Function1() {
                    @Override
                    public final Object invoke(Object link) {
                        return AboutDeveloperSingletons.onLinkClickLambda((OtherAppRowUi) link);
                    }
                };
                composer.updateRememberedValue(onLinkClick);
                rememberedOnLinkClick = onLinkClick;
            }
            // The four no-op callbacks, the one-row list and the link handler drive the full
            // screen for the preview.
            AboutDeveloperScreenKt.aboutDeveloperScreen(firstCallback, secondCallback, thirdCallback, (Function0) rememberedFourth, linksPreview, (Function1) rememberedOnLinkClick, composer, 200118);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No-op targets for the four preview callbacks; each only returns Unit.
     */
    private static final Unit firstPreviewCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit secondPreviewCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit thirdPreviewCallback() {
        return Unit.INSTANCE;
    }

    private static final Unit fourthPreviewCallback() {
        return Unit.INSTANCE;
    }

    /**
     * Ignores the clicked row, but a null row still fails the non-null check with a
     * NullPointerException before Unit is returned.
     */
    private static final Unit onLinkClickLambda(OtherAppRowUi it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
