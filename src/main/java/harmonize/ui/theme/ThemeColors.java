/*
 * Holds the app's palette as packed Compose color longs in static fields set once when the class
 * loads, each exposed through an instance getter on the single INSTANCE. Hex arguments go through
 * ColorKt.Color(long), read as 0xAARRGGBB, and every hex literal here starts with FF, so those
 * colors are opaque; four-int arguments are red, green, blue and alpha, each 0 to 255. ThemeKt
 * builds its Material color scheme from seven of these getters, getSky, getPeach, getPaperWhite,
 * getTertiary, getSecondary, getCardBorder and getHighlight, so editing their fields recolors that
 * scheme too.
 */
package harmonize.ui.theme;

import app.compose.ColorBridge;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {
	/**
	 * Static fields are set in textual order, so INSTANCE exists before any color field below is
	 * assigned; this works only because the constructor reads no field, and a getter called before
	 * class loading finished would return 0.
	 */
	public static final ThemeColors INSTANCE = new ThemeColors();

	private static final long paperWhite = ColorKt.Color(0xFFFFB92EL);
	private static final long deepBlue = ColorKt.Color(0xFF261B50L);
	private static final long midnight = ColorKt.Color(0xFF27314DL);
	/**
	 * Alpha 107 of 255 is about 42% opacity over red, green and blue 18, 20, 30.
	 */
	private static final long shadowTint = ColorKt.Color(18, 20, 30, 107);

	private static final long sky = ColorKt.Color(0xFF7BB4E1L);
	private static final long rose = ColorKt.Color(0xFFBDD6EFL);
	private static final long peach = ColorKt.Color(0xFFC870A2L);
	private static final long cream = ColorKt.Color(0xFFF08618L);
	private static final long ocean = ColorKt.Color(0xFF56BD80L);
	private static final long slate = ColorKt.Color(0xFF2E3660L);
	private static final long mint = ColorKt.Color(0xFFB5384AL);
	private static final long coral = ColorKt.Color(0xFF4A8C34L);

	private static final long sand = ColorKt.Color(0xFFC9803CL);
	private static final long lilac = ColorKt.Color(0xFFD67E54L);
	private static final long sage = ColorKt.Color(0xFF6A3A7AL);
	private static final long indigo = ColorKt.Color(0xFF1E7684L);

	private static final long teal = ColorKt.Color(0xFF346096L);
	private static final long aqua = ColorKt.Color(0xFF4E5468L);
	private static final long steel = ColorKt.Color(0xFF46306EL);
	private static final long blush = ColorKt.Color(0xFFC85628L);
	private static final long amber = ColorKt.Color(0xFF9E332BL);
	private static final long ivory = ColorKt.Color(0xFF6F4CD2L);
	private static final long ink = ColorKt.Color(0xFF008A8EL);

	/**
	 * Black at alpha 127, just under 50%; scrimLight (71, about 28%) and lockedOverlay (110, about
	 * 43%) are black at lower alphas.
	 */
	private static final long blackOverlay = ColorKt.Color(0, 0, 0, 127);
	/**
	 * primary, onPrimary and secondary each take their own ColorBridge.white() call, so they are
	 * separate fields that match only while that call returns one value.
	 */
	private static final long primary = ColorBridge.white();
	private static final long onPrimary = ColorBridge.white();
	/**
	 * Exposed by getError but not among the arguments ThemeKt passes into its color scheme.
	 */
	private static final long error = ColorKt.Color(0xFFFFD13FL);

	/**
	 * White at alpha 229, about 90%; frost below is white at 216, about 85%.
	 */
	private static final long whiteOverlay = ColorKt.Color(255, 255, 255, 229);
	private static final long pearl = ColorKt.Color(0xFFE8ECF5L);
	/**
	 * The four-int colors in this block carry partial alpha, e.g. mist at 153 is 60% opaque,
	 * except gold and rust, whose alpha 0 makes them fully transparent.
	 */
	private static final long mist = ColorKt.Color(199, 206, 221, 153);
	private static final long forest = ColorKt.Color(32, 120, 200, 102);
	private static final long clay = ColorKt.Color(230, 212, 158, 140);

	private static final long frost = ColorKt.Color(255, 255, 255, 216);
	/**
	 * wheat and gold share red, green and blue and differ only in alpha, as do terracotta and
	 * rust, so each pair holds one hue at two opacities.
	 */
	private static final long wheat = ColorKt.Color(255, 240, 190, 114);
	private static final long gold = ColorKt.Color(255, 240, 190, 0);
	/**
	 * navy at alpha 107 matches shadowTint's alpha, about 42%.
	 */
	private static final long navy = ColorKt.Color(38, 64, 96, 107);
	/**
	 * apricot and honey also share 255, 224, 150, at alpha 165 and 86.
	 */
	private static final long apricot = ColorKt.Color(255, 224, 150, 165);
	private static final long terracotta = ColorKt.Color(255, 150, 110, 76);
	private static final long rust = ColorKt.Color(255, 150, 110, 0);
	private static final long orchid = ColorKt.Color(255, 214, 130, 242);
	private static final long moss = ColorKt.Color(90, 84, 150, 96);
	private static final long taupe = ColorKt.Color(196, 168, 120, 140);
	private static final long honey = ColorKt.Color(255, 224, 150, 86);

	/**
	 * surface aliases paperWhite, so getSurface and getPaperWhite always return the same value.
	 */
	private static final long surface = paperWhite;
	private static final long outlineSoft = ColorKt.Color(255, 255, 255, 63);
	private static final long outline = ColorKt.Color(255, 255, 255, 89);
	/**
	 * hover, progressBarColor and starBarFill repeat one hex value, and progressTrackColor equals
	 * starBarTrack; being separate fields, each must be edited on its own to keep them matched.
	 */
	private static final long hover = ColorKt.Color(0xFFFFD15CL);
	private static final long scrimLight = ColorKt.Color(0, 0, 0, 71);
	/**
	 * The three dividers are white at alpha 15, 30 and 45, steps of 15 (about 6%, 12% and 18%).
	 */
	private static final long dividerFaint = ColorKt.Color(255, 255, 255, 15);
	private static final long dividerSoft = ColorKt.Color(255, 255, 255, 30);
	private static final long dividerStrong = ColorKt.Color(255, 255, 255, 45);
	/**
	 * cardBorder fills four of the eleven arguments ThemeKt passes to its color scheme, more than
	 * any other color here.
	 */
	private static final long cardBorder = ColorKt.Color(0xFF2A234AL);

	// Copy of a companion color with alpha 0.1
	private static final long shadowBrush = ColorBridge.copy(ColorBridge.white(), 0.1f);
	private static final long tertiary = ColorKt.Color(0xFF1A1238L);
	private static final long secondary = ColorBridge.white();
	private static final long highlight = ColorKt.Color(0xFFCDBFF2L);

	// Card, decoration and home colours (one per exercise card, badge and bar)
	private static final long arpeggioBackground = ColorKt.Color(0xFF3B2A6BL);
	/**
	 * All sixteen background fields in this run are opaque hex values, each read by a getter of
	 * the same name further down.
	 */
	private static final long chordsBackground = ColorKt.Color(0xFF1F3B5CL);
	private static final long doubleStopBackground = ColorKt.Color(0xFF2B1F4AL);
	private static final long goldfishBackground = ColorKt.Color(0xFF0F4C5CL);
	private static final long lowRegisterBackground = ColorKt.Color(0xFF3A2418L);
	private static final long metronomeBackground = ColorKt.Color(0xFF4A1F2EL);
	private static final long mimicTaikoBackground = ColorKt.Color(0xFF5A2A14L);
	private static final long moonBackground = ColorKt.Color(0xFF141A3AL);
	private static final long polyrhythmBackground = ColorKt.Color(0xFF1E4A3AL);
	private static final long rhythmBackground = ColorKt.Color(0xFF402060L);
	private static final long scaleBackground = ColorKt.Color(0xFF23405AL);
	private static final long silentBackground = ColorKt.Color(0xFF202830L);
	private static final long trillBackground = ColorKt.Color(0xFF3A3A14L);
	private static final long tunerBackground = ColorKt.Color(0xFF14384AL);
	private static final long tutorialBackground = ColorKt.Color(0xFF2E3A4AL);
	private static final long zenvorioBackground = ColorKt.Color(0xFF1A3A2AL);
	/**
	 * chordsGlow keeps red at 255 while green falls 220, 190, 160 and alpha 150, 70, 0, leaving
	 * the outer one fully transparent; the doubleStop glow set uses the same alpha steps.
	 */
	private static final long chordsGlowInner = ColorKt.Color(255, 220, 150, 150);
	private static final long chordsGlowMiddle = ColorKt.Color(255, 190, 120, 70);
	private static final long chordsGlowOuter = ColorKt.Color(255, 160, 100, 0);
	private static final long chordsGround = ColorKt.Color(0xFF16233AL);
	private static final long chordsHorizon = ColorKt.Color(0xFF6A4A7AL);
	/**
	 * chordsStep is white at alpha 60, about 24%.
	 */
	private static final long chordsStep = ColorKt.Color(255, 255, 255, 60);
	private static final long chordsSun = ColorKt.Color(0xFFFFC46BL);
	private static final long doubleStopFigure = ColorKt.Color(0xFF0E0A1EL);
	private static final long doubleStopGlowInner = ColorKt.Color(170, 190, 255, 150);
	private static final long doubleStopGlowMiddle = ColorKt.Color(130, 150, 240, 70);
	private static final long doubleStopGlowOuter = ColorKt.Color(100, 120, 220, 0);
	private static final long doubleStopGround = ColorKt.Color(0xFF120E24L);
	private static final long doubleStopHorizon = ColorKt.Color(0xFF4A3A7AL);
	private static final long moonStar = ColorKt.Color(0xFFFFF4D6L);
	private static final long rhythmAccent = ColorKt.Color(0xFFFFB347L);
	private static final long challengeBannerColor = ColorKt.Color(0xFF5B3FA8L);
	private static final long challengeStartColor = ColorKt.Color(0xFFFFC84AL);
	private static final long lowRegisterBadgeColor = ColorKt.Color(0xFF8B5A2BL);
	private static final long metronomeBadgeColor = ColorKt.Color(0xFFB03A5BL);
	private static final long mimicTaikoBadgeColor = ColorKt.Color(0xFFD2691EL);
	private static final long moonBadgeColor = ColorKt.Color(0xFF4A5AB0L);
	private static final long progressBarColor = ColorKt.Color(0xFFFFD15CL);
	/**
	 * progressTrackColor and starBarTrack are white at alpha 51, exactly 20%; topBarButtonColor at
	 * 38 is about 15%.
	 */
	private static final long progressTrackColor = ColorKt.Color(255, 255, 255, 51);
	private static final long topBarButtonColor = ColorKt.Color(255, 255, 255, 38);
	private static final long tunerBadgeColor = ColorKt.Color(0xFF2A8AA8L);
	private static final long lockedOverlay = ColorKt.Color(0, 0, 0, 110);
	private static final long starBarFill = ColorKt.Color(0xFFFFD15CL);
	private static final long starBarTrack = ColorKt.Color(255, 255, 255, 51);

	/**
	 * Private so INSTANCE stays the only instance; it sets nothing because every color is static.
	 */
	private ThemeColors() {
	}

	/**
	 * Reads the deepBlue field, so its value is deepBlue's hex, not pearl's.
	 */
	public long getPearl() {
		return deepBlue;
	}

	public long getSteel() {
		return steel;
	}

	/**
	 * Reads mint; the forest field is reached through getForest2.
	 */
	public long getForest() {
		return mint;
	}

	/**
	 * Reads sand; the clay field is reached through getClay2.
	 */
	public long getClay() {
		return sand;
	}

	public long getCardBorder() {
		return cardBorder;
	}

	public long getShadowBrush() {
		return shadowBrush;
	}

	public long getSecondary() {
		return secondary;
	}

	public long getHighlight() {
		return highlight;
	}

	public long getTertiary() {
		return tertiary;
	}

	public long getAqua() {
		return aqua;
	}

	public long getSky() {
		return sky;
	}

	public long getError() {
		return error;
	}

	public long getDividerStrong() {
		return dividerStrong;
	}

	public long getDividerFaint() {
		return dividerFaint;
	}

	public long getDividerSoft() {
		return dividerSoft;
	}

	public long getMidnight() {
		return midnight;
	}

	public long getApricot() {
		return apricot;
	}

	public long getTerracotta() {
		return terracotta;
	}

	public long getRust() {
		return rust;
	}

	public long getHoney() {
		return honey;
	}

	public long getTaupe() {
		return taupe;
	}

	public long getMoss() {
		return moss;
	}

	public long getOrchid() {
		return orchid;
	}

	public long getCoral() {
		return coral;
	}

	public long getRose() {
		return rose;
	}

	public long getIvory() {
		return ivory;
	}

	public long getLilac() {
		return lilac;
	}

	public long getTeal() {
		return teal;
	}

	public long getSurface() {
		return surface;
	}

	public long getOcean() {
		return ocean;
	}

	public long getOutlineSoft() {
		return outlineSoft;
	}

	public long getOutline() {
		return outline;
	}

	public long getHover() {
		return hover;
	}

	public long getScrimLight() {
		return scrimLight;
	}

	public long getPeach() {
		return peach;
	}

	public long getCream() {
		return cream;
	}

	public long getSage() {
		return sage;
	}

	public long getPaperWhite() {
		return paperWhite;
	}

	public long getBlush() {
		return blush;
	}

	public long getOnPrimary() {
		return onPrimary;
	}

	public long getPrimary() {
		return primary;
	}

	public long getBlackOverlay() {
		return blackOverlay;
	}

	public long getShadowTint() {
		return shadowTint;
	}

	public long getInk() {
		return ink;
	}

	public long getIndigo() {
		return indigo;
	}

	public long getAmber() {
		return amber;
	}

	public long getSlate() {
		return slate;
	}

	public long getWhiteOverlay() {
		return whiteOverlay;
	}

	public long getFrost() {
		return frost;
	}

	public long getWheat() {
		return wheat;
	}

	public long getGold() {
		return gold;
	}

	public long getNavy() {
		return navy;
	}

	public long getClay2() {
		return clay;
	}

	public long getForest2() {
		return forest;
	}

	/**
	 * From here the getters lack the get prefix, so Kotlin callers see them as methods, not
	 * properties; the badge and bar getters from getChallengeBannerColor on keep the prefix.
	 */
	public long arpeggioBackground() {
		return arpeggioBackground;
	}

	public long chordsBackground() {
		return chordsBackground;
	}

	public long doubleStopBackground() {
		return doubleStopBackground;
	}

	public long goldfishBackground() {
		return goldfishBackground;
	}

	public long lowRegisterBackground() {
		return lowRegisterBackground;
	}

	public long metronomeBackground() {
		return metronomeBackground;
	}

	public long mimicTaikoBackground() {
		return mimicTaikoBackground;
	}

	public long moonBackground() {
		return moonBackground;
	}

	public long polyrhythmBackground() {
		return polyrhythmBackground;
	}

	public long rhythmBackground() {
		return rhythmBackground;
	}

	public long scaleBackground() {
		return scaleBackground;
	}

	public long silentBackground() {
		return silentBackground;
	}

	public long trillBackground() {
		return trillBackground;
	}

	public long tunerBackground() {
		return tunerBackground;
	}

	public long tutorialBackground() {
		return tutorialBackground;
	}

	public long zenvorioBackground() {
		return zenvorioBackground;
	}

	public long chordsGlowInner() {
		return chordsGlowInner;
	}

	public long chordsGlowMiddle() {
		return chordsGlowMiddle;
	}

	public long chordsGlowOuter() {
		return chordsGlowOuter;
	}

	public long chordsGround() {
		return chordsGround;
	}

	public long chordsHorizon() {
		return chordsHorizon;
	}

	public long chordsStep() {
		return chordsStep;
	}

	public long chordsSun() {
		return chordsSun;
	}

	public long doubleStopFigure() {
		return doubleStopFigure;
	}

	public long doubleStopGlowInner() {
		return doubleStopGlowInner;
	}

	public long doubleStopGlowMiddle() {
		return doubleStopGlowMiddle;
	}

	public long doubleStopGlowOuter() {
		return doubleStopGlowOuter;
	}

	public long doubleStopGround() {
		return doubleStopGround;
	}

	public long doubleStopHorizon() {
		return doubleStopHorizon;
	}

	public long moonStar() {
		return moonStar;
	}

	public long rhythmAccent() {
		return rhythmAccent;
	}

	public long getChallengeBannerColor() {
		return challengeBannerColor;
	}

	public long getChallengeStartColor() {
		return challengeStartColor;
	}

	public long getLowRegisterBadgeColor() {
		return lowRegisterBadgeColor;
	}

	public long getMetronomeBadgeColor() {
		return metronomeBadgeColor;
	}

	public long getMimicTaikoBadgeColor() {
		return mimicTaikoBadgeColor;
	}

	public long getMoonBadgeColor() {
		return moonBadgeColor;
	}

	public long getProgressBarColor() {
		return progressBarColor;
	}

	public long getProgressTrackColor() {
		return progressTrackColor;
	}

	public long getTopBarButtonColor() {
		return topBarButtonColor;
	}

	public long getTunerBadgeColor() {
		return tunerBadgeColor;
	}

	public long getLockedOverlay() {
		return lockedOverlay;
	}

	public long getStarBarFill() {
		return starBarFill;
	}

	public long getStarBarTrack() {
		return starBarTrack;
	}
}
