/*
 * Assembles one GameSkin for each of the three melody stage modes. Each skin pairs per-mode
 * colors, string resources, a star requirement and a chip palette with the shared Compose lambdas
 * from MelodyStageSkinSingletons. It also carries adapter lambdas that route generic skin
 * callbacks to each mode's catalog, progress store, lock check and result intent. The adapters
 * cast their Object arguments to String, Context, Integer and double[], so a caller passing other
 * types gets a cast failure. Only droneMode supplies a tonic tone and a tone player factory; the
 * other two pass null there, and every call builds a new GameSkin.
 */
package app.scale;

import android.content.Context;
import android.content.Intent;

import app.arpeggio.ArpeggioCatalog;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.DroneTonics;
import app.arpeggio.FrequencyRange;
import app.arpeggio.ScaleCatalog;
import app.audio.ToneType;
import app.rhythm2.ArpeggioProgress;
import app.rhythm2.CategoryUnlocks;
import app.rhythm2.DroneProgress;
import app.rhythm2.ExerciseSection;
import app.rhythm2.ModeAccess;
import app.rhythm2.ScaleProgress;
import app.rhythm2.TaikoCategories;

import com.meldalor.harmonize.R;
import com.meldalor.harmonize.ScaleResultActivity;

import harmonize.ui.theme.ThemeColors;

import java.util.List;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Pair;
import kotlin.Unit;

import ui.drone.DroneStageController;

import kotlin.collections.CollectionsKt;

/**
 * Builds the {@link GameSkin} of each melody stage mode (scale,
 * arpeggio, drone) together with the adapter functions it uses.
 */
public final class ModeConfigs {
    public static final ModeConfigs INSTANCE = new ModeConfigs();

    /**
     * The constructor is private, so INSTANCE is the only object, and every builder is called
     * through it.
     */
    private ModeConfigs() {}

    // ---- GameSkin builders -----------------------------------------------

    public final GameSkin scaleMode() {
        // Scale mode uses a clay top, 14 required stars, and cachedReroll false, unlike the other
        // two modes. Its stage background and decoration come from bazaarBgLambda and titleLambda.
        return new GameSkin(
            /* topGradientColor = */ ThemeColors.INSTANCE.getClay(),
            /* bottomGradientColor = */ ColorKt.Color(0xFF1D1647L),
            /* horizonFadeGradient = */ CollectionsKt.listOf(new Color[]{
                app.compose.ColorBridge.box(ColorKt.Color(0x33FFDC96)),
                app.compose.ColorBridge.box(ColorKt.Color(0x4DFFB45A))
            }),
            /* nowCaptionResId = */ R.string.scale_now_caption,
            /* demoStatusTextResId = */ R.string.scale_demo_playing,
            /* frozenStatusTextResId = */ R.string.scale_demo_replaying,
            /* cachedReroll = */ false,
            /* requiredStars = */ 14,
            /* legacyChipColors = */ new MelodyChipColors(
                /* doneBg = */ ThemeColors.INSTANCE.getClay(),
                /* doneText = */ ColorKt.Color(0xFF5A3700L),
                /* currentBg = */ app.compose.ColorBridge.white(),
                /* currentText = */ ColorKt.Color(0xFF0A3A4AL),
                /* currentBorder = */ ColorKt.Color(0xFFFFCF4DL),
                /* futureBg = */ app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.26f),
                /* futureText = */ app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.6f),
                null
            ),
            /* stageBackground = */ MelodyStageSkinSingletons.INSTANCE.getBazaarBgLambda(),
            /* modeDecoration =*/ MelodyStageSkinSingletons.INSTANCE.getTitleLambda(),
            /* legacySectionKey = */ ExerciseSection.SCALE,
            /* categoryIndexOf = */            (id) -> indexOfScale((String)id),
            /* computeFrequencyRange = */      (freqs) -> scaleFrequency((List<Double>)freqs),
            /* setLevelAt = */                 (ctx, id, star) -> setScaleLevel((Context)ctx, (String)id, (Integer)star),
            /* isModeEnabled = */              (ctx, id) -> isScaleEnabled((Context)ctx, (String)id),
            /* buildResultIntent = */          (ctx, cat, level, cleared, played, targets) ->
                buildScaleResultIntent(
                    (Context)ctx,
                    (String)cat,
                    (Integer)level,
                    (Integer)cleared,
                    (double[])played,
                    (double[])targets
                ),
            /* droneTonicTone = */ null,
            null,
            false,
            /* tonePlayerFactory = */ null,
            // the last four arguments take their defaults
            /* default-argument mask = */ 1966080,
            /* marker = */ null
        );
    }

    public final GameSkin arpeggioMode() {
        // Arpeggio mode differs in its lilac palette and in requiring 15 stars instead of 14. Its
        // future-chip background is a dark translucent black copy rather than white. It takes its
        // background and decoration from the spacer and toggle lambdas.
        return new GameSkin(
            /* topGradientColor = */ ThemeColors.INSTANCE.getLilac(),
            /* bottomGradientColor = */ ColorKt.Color(0xFF241433L),
            /* horizonFadeGradient = */ CollectionsKt.listOf(new Color[]{
                app.compose.ColorBridge.box(ColorKt.Color(0x33FFDCAA)),
                app.compose.ColorBridge.box(ColorKt.Color(0x4DFF966E))
            }),
            /* nowCaptionResId = */ R.string.arpeggio_now_caption,
            /* demoStatusTextResId = */ R.string.arpeggio_demo_playing,
            /* frozenStatusTextResId = */ R.string.arpeggio_demo_replaying,
            /* cachedReroll = */ true,
            /* requiredStars = */ 15,
            /* legacyChipColors = */ new MelodyChipColors(
                /* doneBg = */ ThemeColors.INSTANCE.getLilac(),
                /* doneText = */ app.compose.ColorBridge.white(),
                /* currentBg = */ app.compose.ColorBridge.white(),
                /* currentText = */ ColorKt.Color(0xFF783214L),
                /* currentBorder = */ ColorKt.Color(0xFFFFCD5AL),
                /* futureBg = */ app.compose.ColorBridge.copy(app.compose.ColorBridge.black(), 0.28f),
                /* futureText = */ app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.92f),
                null
            ),
            /* stageBackground = */ MelodyStageSkinSingletons.INSTANCE.getSpacerLambda(),
            /* modeDecoration =*/ MelodyStageSkinSingletons.INSTANCE.getToggleLambda(),
            /* legacySectionKey = */ ExerciseSection.ARPEGGIO,
            /* categoryIndexOf = */            (id) -> indexOfArpeggio((String)id),
            /* computeFrequencyRange = */      (freqs) -> arpeggioFrequencies((List<Double>)freqs),
            /* setLevelAt = */                 (ctx, id, star) -> setArpeggioLevel((Context)ctx, (String)id, (Integer)star),
            /* isModeEnabled = */              (ctx, id) -> isArpeggioEnabled((Context)ctx, (String)id),
            /* buildResultIntent = */          (ctx, cat, level, cleared, played, targets) ->
                buildArpeggioResultIntent(
                    (Context)ctx,
                    (String)cat,
                    (Integer)level,
                    (Integer)cleared,
                    (double[])played,
                    (double[])targets
                ),
            /* droneTonicTone = */ null,
            null,
            false,
            /* tonePlayerFactory = */ null,
            // the last four arguments take their defaults
            /* default-argument mask = */ 1966080,
            /* marker = */ null
        );
    }

    public final GameSkin droneMode() {
        // Drone mode is the only skin that fills in the tone arguments: BAGPIPE_CHANTER as the
        // tonic, Boolean.FALSE and true for the next two arguments, and a factory for tone
        // players. Its current-chip text color equals its bottom gradient color, 0xFF3A2246.
        return new GameSkin(
            /* topGradientColor = */ ThemeColors.INSTANCE.getSage(),
            /* bottomGradientColor = */ ColorKt.Color(0xFF3A2246L),
            /* horizonFadeGradient = */ CollectionsKt.listOf(new Color[]{
                app.compose.ColorBridge.box(ColorKt.Color(0x2EE6BEF0)),
                app.compose.ColorBridge.box(ColorKt.Color(0x4DCEA8E2))
            }),
            /* nowCaptionResId = */ R.string.drone_now_caption,
            /* demoStatusTextResId = */ R.string.drone_demo_playing,
            /* frozenStatusTextResId = */ R.string.drone_demo_replaying,
            /* cachedReroll = */ true,
            /* requiredStars = */ 14,
            /* legacyChipColors = */ new MelodyChipColors(
                /* doneBg = */ ThemeColors.INSTANCE.getSage(),
                /* doneText = */ app.compose.ColorBridge.white(),
                /* currentBg = */ app.compose.ColorBridge.white(),
                /* currentText = */ ColorKt.Color(0xFF3A2246L),
                /* currentBorder = */ ColorKt.Color(0xFFFFC478L),
                /* futureBg = */ app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.26f),
                /* futureText = */ app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.6f),
                null
            ),
            /* stageBackground = */ MelodyStageSkinSingletons.INSTANCE.getProgressLambda(),
            /* modeDecoration =*/ MelodyStageSkinSingletons.INSTANCE.getCheckboxLambda(),
            /* legacySectionKey = */ ExerciseSection.DRONE,
            /* categoryIndexOf = */            (id) -> indexOfDrone((String)id),
            /* computeFrequencyRange = */      (freqs) -> droneFrequencies((List<Double>)freqs),
            /* setLevelAt = */                 (ctx, id, star) -> setDroneLevel((Context)ctx, (String)id, (Integer)star),
            /* isModeEnabled = */              (ctx, id) -> isDroneEnabled((Context)ctx, (String)id),
            /* buildResultIntent = */          (ctx, cat, level, cleared, played, targets) ->
                buildDroneResultIntent(
                    (Context)ctx,
                    (String)cat,
                    (Integer)level,
                    (Integer)cleared,
                    (double[])played,
                    (double[])targets
                ),
            /* droneTonicTone = */ ToneType.BAGPIPE_CHANTER,
            Boolean.FALSE,
            true,
            /* tonePlayerFactory = */ () -> newTonePlayer(),
            /* marker = */ null
        );
    }

    // ---- adapter helpers -------------------------------------------------

    private static int indexOfScale(String id) {
        // Linear search over the scale groups, where the first group whose id equals the argument
        // wins, so duplicate ids resolve to the lowest index. The method returns -1 when no group
        // matches. id must be non-null because equals is called on it, and every element must be
        // an ArpeggioCategory or the cast throws.
        var groups = ScaleCatalog.INSTANCE.getAllGroups();
        int i = 0;
        while (i < groups.size()) {
            if (id.equals(((ArpeggioCategory) groups.get(i)).getId())) {
                return i;
            }
            i++;
        }

        return -1;
    }

    private static Pair<Double, Double> scaleFrequency(List<Double> targets) {
        // The range is centred on the first target only. An empty list falls back to 440.0, so
        // rangeAround(440.0) is used when no notes are given.
        Double reference = (Double) CollectionsKt.firstOrNull(targets);
        return FrequencyRange.INSTANCE.rangeAround(reference != null ? reference.doubleValue() : 440.0);
    }

    private static Unit setScaleLevel(Context ctx, String id, int stars) {
        // Returns Unit so the helper fits the Kotlin function type that the setLevelAt slot
        // expects.
        ScaleProgress.INSTANCE.saveBestStars(ctx, id, stars);

        return Unit.INSTANCE;
    }

    private static boolean isScaleEnabled(Context ctx, String id) {
        return ModeAccess.INSTANCE.isModeLocked(ctx, id);
    }

    private static Intent buildScaleResultIntent(
            Context ctx,
            String cat,
            int level,
            int cleared,
            double[] played,
            double[] targets) {
        // All three result intents open ScaleResultActivity with the same arguments. Only the
        // final mode string (scale, arpeggio or drone) differs.
        return ScaleResultActivity.Companion.newIntent(ctx, cat, level, cleared, played, targets, "scale");
    }

    private static int indexOfArpeggio(String id) {
        // Uses the same first-match search as indexOfScale, over ArpeggioCatalog's categories,
        // returning -1 when none matches.
        var types = ArpeggioCatalog.INSTANCE.getCategories();
        int i = 0;
        while (i < types.size()) {
            if (id.equals(((ArpeggioCategory) types.get(i)).getId())) {
                return i;
            }

            i++;
        }

        return -1;
    }

    private static Pair<Double, Double> arpeggioFrequencies(List<Double> targets) {
        // Unlike scale mode, this range comes from every target rather than just the first. How an
        // empty list is handled is left to rangeFromTargets.
        return FrequencyRange.INSTANCE.rangeFromTargets(targets);
    }

    private static Unit setArpeggioLevel(Context ctx, String id, int stars) {
        // Arpeggio mode stores through saveStars, while scale and drone modes use saveBestStars.
        ArpeggioProgress.INSTANCE.saveStars(ctx, id, stars);

        return Unit.INSTANCE;
    }

    private static boolean isArpeggioEnabled(Context ctx, String id) {
        // Each mode consults a different store for this check: ModeAccess for scale,
        // TaikoCategories for arpeggio, CategoryUnlocks for drone.
        return TaikoCategories.INSTANCE.isModeLocked(ctx, id);
    }

    private static Intent buildArpeggioResultIntent(
            Context ctx,
            String cat,
            int level,
            int cleared,
            double[] played,
            double[] targets) {
        return ScaleResultActivity.Companion.newIntent(ctx, cat, level, cleared, played, targets, "arpeggio");
    }

    private static int indexOfDrone(String id) {
        // Uses the same first-match search, over DroneTonics' drone categories, returning -1 when
        // none matches.
        var groups = DroneTonics.INSTANCE.getDroneCategories();
        int i = 0;
        while (i < groups.size()) {
            if (id.equals(((ArpeggioCategory) groups.get(i)).getId())) {
                return i;
            }

            i++;
        }

        return -1;
    }

    private static Pair<Double, Double> droneFrequencies(List<Double> targets) {
        // The lowest and highest targets are taken independently. They default to 220.0 and 880.0
        // when the list is empty.
        Double minOrPad = CollectionsKt.minOrNull(targets);
        double min = minOrPad != null ? minOrPad.doubleValue() : 220.0;
        Double maxOrPad = CollectionsKt.maxOrNull(targets);
        double max = maxOrPad != null ? maxOrPad.doubleValue() : 880.0;

        // The range widens to 0.7 times the lowest target and 1.5 times the highest, with the
        // lower end never below 60.0. Targets 110 and 330 give about (77, 495). A single 80 gives
        // 56, raised to 60.0, so (60.0, 120.0). An empty list gives about (154, 1320).
        return new Pair<>(Math.max(60.0, min * 0.7), max * 1.5);
    }

    private static Unit setDroneLevel(Context ctx, String id, int stars) {
        DroneProgress.INSTANCE.saveBestStars(ctx, id, stars);

        return Unit.INSTANCE;
    }

    private static boolean isDroneEnabled(Context ctx, String id) {
        return CategoryUnlocks.INSTANCE.isModeLocked(ctx, id);
    }

    private static Intent buildDroneResultIntent(
            Context ctx,
            String cat,
            int level,
            int cleared,
            double[] played,
            double[] targets) {
        return ScaleResultActivity.Companion.newIntent(ctx, cat, level, cleared, played, targets, "drone");
    }

    private static TonePlayer newTonePlayer() {
        // Each call of the drone factory lambda creates a fresh DroneStageController, so no two
        // players share an instance. The return type requires DroneStageController to be a
        // TonePlayer.
        return new DroneStageController();
    }
}
