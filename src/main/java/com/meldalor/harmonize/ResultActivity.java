/*
 * Shows the outcome of one pitch exercise and routes the player onward. onCreate reads the
 * exercise, game target and rank from the launching Intent, and finishes at once if any of them is
 * missing. Otherwise it works out the cent label, the section title, four tone frequencies, a
 * shifted result frequency and the level progress, then hands them to the Compose ResultScreen.
 * The screen's buttons call static helpers that play tones, open settings, go back to the sub
 * menu, or hand an exercise back to the caller as an OK result for a retry or the next level. The
 * exercise and target fields are set once in onCreate and read by the later navigation steps,
 * while the dark-theme flag lives in Compose state so onResume can refresh it.
 */
package com.meldalor.harmonize;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.audio.SoundEffects;
import app.games.LimitConstants;
import app.links.MainDelay;
import app.links.RatingPrompt;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.SessionPhase;
import app.rhythm2.ExerciseCsvLoader;
import app.rhythm2.ExerciseSection2;
import app.rhythm2.GameSettings;
import app.rhythm2.GameTarget;
import app.rhythm2.IntervalLabelFormatter;
import app.rhythm2.LabelMapper;
import app.rhythm2.MoonUnlock;
import app.rhythm2.PitchTrainer;
import app.rhythm2.AdGate;
import app.rhythm2.ProUnlock;
import app.rhythm2.PromptDecider;
import app.rhythm2.PromptStore;
import app.rhythm2.QuestionItem;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.Counter;
import app.rhythm2.TimingJudgement;
import app.rhythm2.UnlockChecker2;
import app.ui.result.ResultScreenKt;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import kotlin.ranges.RangesKt;
import kotlin.ranges.ClosedFloatingPointRange;

import kotlin.random.Random;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ColorKt;
import androidx.core.content.ContextCompat;

import app.compose.RuntimeBridge;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

/**
 * 結果を表示する画面
 */
public final class ResultActivity extends AppCompatActivity {


	/**
	 * When this is set, pickExercise and openSubMenu show the ad and skip their navigation
	 * entirely.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * The exercise just played; retry returns it unchanged and onNextClick reads its level. It is
	 * assigned only in onCreate after the extras are checked, and any earlier read goes through
	 * throwUninitializedPropertyAccessException.
	 */
	private QuestionItem exercise;
	/**
	 * The interval or section being trained. It is sent under "gameTarget" in the Intents to
	 * GameActivity and SubMenuActivity, and its category and section are used to reload the
	 * exercise list.
	 */
	private GameTarget target;
	/**
	 * Held as Compose state so that composeResultScreen, which reads it through isDarkTheme,
	 * recomposes whenever onCreate or onResume writes a new value.
	 */
	private final MutableState darkThemeState = RuntimeBridge.mutableStateOf(false);

	private boolean isDarkTheme() {

		return ((Boolean) this.darkThemeState.getValue()).booleanValue();
	}

	/**
	 * Does not start GameActivity itself. The Intent is delivered as this activity's OK result to
	 * whoever started it, carrying the target and the exercise to play, and then the activity
	 * finishes. Retry passes the current exercise, and a successful next-level lookup passes the
	 * one it found.
	 */
	private final void returnResult(QuestionItem nextEx) {
		Intent intent = new Intent(getApplication(), GameActivity.class);

		// ゲーム画面を破棄
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 音程
		GameTarget gameTarget = target;
		if ( gameTarget == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mTarget");
			gameTarget = null;
		}
		intent.putExtra("gameTarget", (Serializable) gameTarget);

		// 問題
		intent.putExtra("exercise", (Serializable) nextEx);


		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Reloads the exercise list for the current category and section and asks it for the exercise
	 * at nextExLevel. If one is found it is returned as the result; if not, control falls back to
	 * the sub menu. When an interstitial ad is held, only the ad is shown and no lookup happens.
	 */
	private final void pickExercise(int nextExLevel) {


		if ( this.interstitialAd != null) {
			InterstitialAd interstitialAd = this.interstitialAd;
			if ( interstitialAd != null) {
				interstitialAd.show(this);
			}
		} else {
			GameTarget gameTarget = target;
			GameTarget target = null;
			if ( gameTarget == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
				gameTarget = null;
			}
			int key = gameTarget.getCategoryId();
			GameTarget gameTarget2 = this.target;
			if ( gameTarget2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
			} else {
				target = gameTarget2;
			}
			ExerciseSection2 section = target.getSection();
			ExerciseCsvLoader exercisesHolder = new ExerciseCsvLoader(this, key, section);

			// A fresh loader is built and read on every call, so nothing is cached between
			// presses; the list must be loaded before findExercise runs.
			exercisesHolder.load();

			// 次のレベルの問題を選ぶ
			QuestionItem nextEx = exercisesHolder.findExercise(nextExLevel);

			// 見つかった
			if ( nextEx != null) {
				returnResult(nextEx);
			} else {
				openSubMenu();
			}
		}
	}

	/**
	 * Back does not simply close the result screen: it takes the same route to the sub menu as the
	 * menu button, but without the click sound.
	 */
	private static final Unit onBackPressedCallback(ResultActivity this$0, OnBackPressedCallback $this$addCallback) {
		Intrinsics.checkNotNullParameter($this$addCallback, "$this$addCallback");
		this$0.openSubMenu();
		return Unit.INSTANCE;
	}

	private static final Unit playNewRecordSound(ResultActivity activity) {
		SoundEffects.INSTANCE.playNewRecord(activity);
		return Unit.INSTANCE;
	}

	/**
	 * Root composable given to setContent. When recomposition cannot be skipped, it wraps
	 * composeResultScreen in HarmonizeTheme and forwards every value computed in onCreate
	 * unchanged; otherwise it skips the whole group.
	 */
	private static final Unit composeAdContent(TimingJudgement rank, String centText, String sectionTitleText, Ref.BooleanRef newRecordRef, int nextLevel, int total, int fukidashiMode, ResultActivity activity, long sectionColor, double frequency1, double frequency2, double frequency3, double frequency4, double resultFrequency, Composer composer, int changed) {
		if ( composer.shouldExecute((changed & 3) != 2, changed & 1)) {
			if ( ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1324214263, changed, -1, "com.meldalor.harmonize.ResultActivity.onCreate.<anonymous> (ResultActivity.kt:144)");
			}
			ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(1406996148, true, (Function2<Composer, Integer, Unit>) (composer2, changed2) -> composeResultScreen(rank, centText, sectionTitleText, newRecordRef, nextLevel, total, fukidashiMode, activity, sectionColor, frequency1, frequency2, frequency3, frequency4, resultFrequency, composer2, changed2), composer, 54), composer, 6);
			if ( ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	private static final Unit composeResultScreen(TimingJudgement rank, String centText, String sectionTitleText, Ref.BooleanRef newRecordRef, int nextLevel, int total, int fukidashiMode, ResultActivity activity, long sectionColor, double frequency1, double frequency2, double frequency3, double frequency4, double resultFrequency, Composer composer, int changed) {
		if ( composer.shouldExecute((changed & 3) != 2, changed & 1)) {
			if ( ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1406996148, changed, -1, "com.meldalor.harmonize.ResultActivity.onCreate.<anonymous>.<anonymous> (ResultActivity.kt:146)");
			}
			SafeAreaKt.StatusBarAppearance(false, composer, 6);
			// The flag is read through the BooleanRef shared with onCreate, so the value present
			// at composition time is the one shown.
			boolean isNewRecord = newRecordRef.element;
			String bannerId = activity.getString(R.string.admob_banner_result);
			Intrinsics.checkNotNullExpressionValue(bannerId, "getString(...)");
			boolean darkTheme = activity.isDarkTheme();

			// 画面のコールバックは入力が変わったときだけ作り直す
			boolean settingsChanged = composer.changedInstance(activity) | composer.changed(sectionColor);
			Object onSettings = composer.rememberedValue();
			if ( settingsChanged || onSettings == Composer.Companion.getEmpty()) {
				onSettings = (Function0<Unit>) () -> openGameSettings(activity, sectionColor);
				composer.updateRememberedValue(onSettings);
			}
			Function0 onSettingsClick = (Function0) onSettings;
			// Keyed on the activity and all four frequencies because the cached lambda captures
			// each of them.
			boolean referenceChanged = composer.changedInstance(activity) | composer.changed(frequency1) | composer.changed(frequency2) | composer.changed(frequency3) | composer.changed(frequency4);
			Object onReference = composer.rememberedValue();
			if ( referenceChanged || onReference == Composer.Companion.getEmpty()) {
				onReference = (Function0<Unit>) () -> playReferenceSound(activity, frequency1, frequency2, frequency3, frequency4);
				composer.updateRememberedValue(onReference);
			}
			Function0 onReferenceClick = (Function0) onReference;
			// Not keyed on the activity, because playResultSound needs no context. The second
			// frequency is replaced by resultFrequency, so the same set of tones plays with the
			// player's shifted second note.
			boolean resultChanged = composer.changed(frequency1) | composer.changed(resultFrequency) | composer.changed(frequency3) | composer.changed(frequency4);
			Object onResult = composer.rememberedValue();
			if ( resultChanged || onResult == Composer.Companion.getEmpty()) {
				onResult = (Function0<Unit>) () -> playResultSound(frequency1, resultFrequency, frequency3, frequency4);
				composer.updateRememberedValue(onResult);
			}
			Function0 onResultClick = (Function0) onResult;
			boolean menuChanged = composer.changedInstance(activity);
			Object onMenu = composer.rememberedValue();
			if ( menuChanged || onMenu == Composer.Companion.getEmpty()) {
				onMenu = (Function0<Unit>) () -> onMenuClick(activity);
				composer.updateRememberedValue(onMenu);
			}
			Function0 onMenuClick = (Function0) onMenu;
			boolean retryChanged = composer.changedInstance(activity);
			Object onRetry = composer.rememberedValue();
			if ( retryChanged || onRetry == Composer.Companion.getEmpty()) {
				onRetry = (Function0<Unit>) () -> onRetryClick(activity);
				composer.updateRememberedValue(onRetry);
			}
			Function0 onRetryClick = (Function0) onRetry;
			// Also keyed on the rank ordinal, because onNextClick treats MISS differently from the
			// other ranks.
			boolean nextChanged = composer.changed(rank.ordinal()) | composer.changedInstance(activity);
			Object onNext = composer.rememberedValue();
			if ( nextChanged || onNext == Composer.Companion.getEmpty()) {
				onNext = (Function0<Unit>) () -> onNextClick(rank, activity);
				composer.updateRememberedValue(onNext);
			}
			ResultScreenKt.ResultScreen(rank, centText, sectionTitleText, isNewRecord, nextLevel, total, fukidashiMode, bannerId, darkTheme, onSettingsClick, onReferenceClick, onResultClick, onMenuClick, onRetryClick, (Function0) onNext, sectionColor, null, null, null,
					false, null, null, null, null, null, null, 0, 0.0F, null, null, null, null, false, composer, 0, 0, 0, 0,
					2147418112, 3);
			if ( ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Plays the click sound and opens settings on top of this activity, which stays on the stack
	 * underneath.
	 */
	private static final Unit openGameSettings(ResultActivity activity, long sectionColor) {
		SoundEffects.INSTANCE.playClick(activity);
		// Passes the section colour under "accent_argb" as an ARGB int.
		activity.startActivity(new Intent(activity, GameSettingsActivity.class).putExtra("accent_argb", app.compose.ColorBridge.toArgb(sectionColor)));
		return Unit.INSTANCE;
	}

	/**
	 * Logs a demo-play event tagged with the current section and the result phase, then plays the
	 * four reference frequencies through PitchTrainer's default-argument overload.
	 */
	private static final Unit playReferenceSound(ResultActivity activity, double frequency1, double frequency2, double frequency3, double frequency4) {
		AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
		AnalyticsEvent.Companion events = AnalyticsEvent.Companion;
		GameTarget gameTarget = activity.target;
		if ( gameTarget == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mTarget");
			gameTarget = null;
		}
		tracker.logEvent(activity, events.demoPlay(LabelMapper.toExerciseSection(gameTarget.getSection()), SessionPhase.RESULT));
		PitchTrainer.playTone$default(PitchTrainer.INSTANCE, frequency1, frequency2, frequency3, frequency4, 0L, 16, null);
		return Unit.INSTANCE;
	}

	/**
	 * Plays tones the same way as the reference helper but logs no analytics; it is called with
	 * the shifted second frequency.
	 */
	private static final Unit playResultSound(double frequency1, double frequency2, double frequency3, double frequency4) {
		PitchTrainer.playTone$default(PitchTrainer.INSTANCE, frequency1, frequency2, frequency3, frequency4, 0L, 16, null);
		return Unit.INSTANCE;
	}

	/**
	 * Menu button: plays the click sound, then takes the same route as the back gesture.
	 */
	private static final Unit onMenuClick(ResultActivity activity) {
		SoundEffects.INSTANCE.playClick(activity);
		activity.openSubMenu();
		return Unit.INSTANCE;
	}

	/**
	 * Retry hands the unchanged current exercise back to the caller as the result.
	 */
	private static final Unit onRetryClick(ResultActivity activity) {
		SoundEffects.INSTANCE.playClick(activity);
		activity.retryExercise();
		return Unit.INSTANCE;
	}

	/**
	 * For a MISS rank the press is ignored entirely, with no sound and no navigation. Any other
	 * rank looks up a further exercise based on the current one's level.
	 */
	private static final Unit onNextClick(TimingJudgement rank, ResultActivity activity) {
		if ( rank != TimingJudgement.MISS) {
			SoundEffects.INSTANCE.playClick(activity);
			QuestionItem questionItem = activity.exercise;
			if ( questionItem == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mExercise");
				questionItem = null;
			}
			// pickExercise looks up level + 1, so the current level picks the next exercise.
			activity.pickExercise(questionItem.getLevel());
		}
		return Unit.INSTANCE;
	}

	/**
	 * Runs once per onCreate, after the 700 ms delay. A review is requested only when
	 * PromptDecider agrees, given the global counter and the lucky draw. The interstitial manager
	 * is then consulted in every case and is told whether any unlock applies and whether this is a
	 * first creation.
	 */
	private static final Unit promptReviewOrInterstitial(ResultActivity activity, boolean firstCreate) {
		// 1/16 の確率で抽選
		boolean lucky = RangesKt.random(RangesKt.until(0, 16), Random.Default) == 2;
		if ( PromptDecider.INSTANCE.shouldPrompt(Counter.INSTANCE.getCount(), lucky)) {
			AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.reviewRequest(UnlockChecker2.INSTANCE.getTotalProgress(activity), AdGate.INSTANCE.getPlayCount(activity)));
			RatingPrompt.INSTANCE.requestReview(activity);
		}
		// The checks short-circuit, so the first unlock that passes stops the later checks from
		// running.
		boolean hasUnlock = UnlockChecker2.INSTANCE.isThresholdReached(activity) || MoonUnlock.INSTANCE.isUnlocked(activity) || RhythmUnlockStore.INSTANCE.isUnlocked(activity) || ProUnlock.INSTANCE.isUnlocked(activity);
		InterstitialAdManager.Companion.getOrCreate().maybeShow(activity, hasUnlock, firstCreate);
		return Unit.INSTANCE;
	}

	private static final Unit playMissSound(ResultActivity activity) {
		SoundEffects.INSTANCE.playMiss(activity);
		return Unit.INSTANCE;
	}

	private static final Unit playSuccessSound(ResultActivity activity) {
		SoundEffects.INSTANCE.playSuccess(activity);
		return Unit.INSTANCE;
	}

	/**
	 * Starts SubMenuActivity with the current target. If a SubMenuActivity already sits lower in
	 * the task, CLEAR_TOP finishes every activity above it, this one included. The zero
	 * transitions remove the animation, and when an interstitial is held it is shown instead.
	 */
	public final  void openSubMenu() {

		if ( this.interstitialAd != null) {
			InterstitialAd interstitialAd = this.interstitialAd;
			if ( interstitialAd != null) {
				interstitialAd.show(this);
			}
		} else {
			Intent intent = new Intent(this, (Class<?>) SubMenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// 音程
			GameTarget gameTarget = target;
			if ( gameTarget == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
				gameTarget = null;
			}
			intent.putExtra("gameTarget", (Serializable) gameTarget);

			startActivity(intent);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final boolean firstCreate;
		// This is false when the activity is recreated from saved state, for example after
		// rotation. It is passed on to promptReviewOrInterstitial.
		final boolean firstCreate2 = savedInstanceState == null;
		firstCreate = firstCreate2;

		// Shared by reference with the composable, so the composable reads the flag that is set
		// further down.
		Ref.BooleanRef newRecord = new Ref.BooleanRef();

		// Intentから値を受け取る
		Intent intent = getIntent();

		// Each extra is read with an instanceof check, so a missing or wrongly typed value becomes
		// null instead of throwing.
		Serializable serializableExtra = intent.getSerializableExtra("exercise");
		QuestionItem exerciseExtra = serializableExtra instanceof QuestionItem ? (QuestionItem) serializableExtra : null;

		// 音程
		Serializable serializableExtra2 = getIntent().getSerializableExtra("gameTarget");
		GameTarget targetExtra = serializableExtra2 instanceof GameTarget ? (GameTarget) serializableExtra2 : null;

		// 結果
		Serializable serializableExtra3 = getIntent().getSerializableExtra("rank");
		TimingJudgement rankExtra = serializableExtra3 instanceof TimingJudgement ? (TimingJudgement) serializableExtra3 : null;

		// All three extras are required; if any one is null, the activity finishes at the end of
		// onCreate without showing anything.
		if ( exerciseExtra != null && targetExtra != null && rankExtra != null) {

			this.exercise = exerciseExtra;
			this.target = targetExtra;

			OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
			Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");

			// Enabled from the start and tied to this activity's lifecycle.
			OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, (Function1<OnBackPressedCallback, Unit>) (OnBackPressedCallback callback) -> onBackPressedCallback(this, callback));

			AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.RESULT_PITCH, ResultActivity.class.getSimpleName());

			// 音程をセントで
			Intent intent2 =  getIntent();
			Intent intent3 = intent2;
			// 9999.9 is used when no cent value was passed, and it flows into both the label and
			// the result frequency.
			double cent = intent3.getDoubleExtra("cent", 9999.9d);
			newRecord.element = intent3.getBooleanExtra("isNewRecord", false); // 新記録フラグ
			double percentOfA = PitchTrainer.INSTANCE.getReferenceHz();

			// Rounds to one decimal place. For example, 12.345 becomes 123.45, then 123, then
			// 12.3; and -3.26 becomes -32.6, then -33, then -3.3.
			double cent2 = Math.round(cent * 10.0d) / 10.0d;

			// The raw extra is already known to be a QuestionItem, because exerciseExtra passed
			// the null check above.
			QuestionItem exercise3 = (QuestionItem) serializableExtra;
			// Non-negative values get an explicit plus sign: 12.3 becomes "+12.3", 0.0 becomes
			// "+0.0", and -3.3 stays "-3.3". String.format uses the default locale, so the decimal
			// separator follows the device.
			String stringPlus = cent2 < 0.0d
					? String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(cent2)}, 1))
					: "+" + String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(cent2)}, 1));
			String stringCentF = getString(R.string.result_cent_format, stringPlus);
			Intrinsics.checkNotNullExpressionValue(stringCentF, "getString(...)");
			// Compose ResultScreen 用
			IntervalLabelFormatter intervalLabelFormatter = IntervalLabelFormatter.INSTANCE;
			GameTarget gameTarget = target;
			if ( gameTarget == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
				gameTarget = null;
			}
			ExerciseSection2 section = gameTarget.getSection();

			GameTarget gameTarget2 = target;
			if ( gameTarget2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
				gameTarget2 = null;
			}
			String sectionTitleText = intervalLabelFormatter.getCategoryLabel(this, section, gameTarget2.getCategoryId());

			// Builds the tone frequencies for this exercise from PitchTrainer's reference pitch
			// and the section.
			List<Double> freqs = exercise3.buildSection(percentOfA, targetExtra.getSection());

			// Missing positions become 0.0, so four values are always passed on. For example, a
			// list of two frequencies yields 0.0 for the third and fourth values.
			double referenceFrequencyD = (0 < freqs.size() ? freqs.get(0).doubleValue() : 0.0d);
			double referenceFrequencyD2 = (1 < freqs.size() ? freqs.get(1).doubleValue() : 0.0d);
			double thirdFrequency =        (2 < freqs.size() ? freqs.get(2).doubleValue() : 0.0d);
			double referenceFrequencyD3 = (3 < freqs.size() ? freqs.get(3).doubleValue() : 0.0d);

			GameTarget gameTarget3 = target;
			if ( gameTarget3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
				gameTarget3 = null;
			}
			ClosedFloatingPointRange range = gameTarget3.getSection().getRange();

			// 結果音: 2番目の音をセント分ずらし、音域内に収める
			double percentOfA2 = RangesKt.coerceIn((referenceFrequencyD2 * Math.pow(2.0d, cent / 1200.0d)), ((Number) range.getStart()).doubleValue(), ((Number) range.getEndInclusive()).doubleValue());

			// Yields the 1-based position shown for this exercise and the number of exercises in
			// its list.
			Pair<Integer, Integer> nextLevelAndMax = getExerciseProgress();
			int nextLevel = nextLevelAndMax.component1().intValue();
			int total = nextLevelAndMax.component2().intValue();
			// Passes whether total progress is still below LimitConstants' limit, together with
			// the stored mode; GameSettings decides which mode is actually used.
			int fukidashiEffectiveMode = GameSettings.INSTANCE.effectiveValue(UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit(), GameSettings.INSTANCE.getFukidashiMode(this));

			// Stores BillingManager.isAdRemoved as the dark-theme flag before the first
			// composition; onResume refreshes it later.
			setDarkThemeState(BillingManager.INSTANCE.isAdRemoved(this));
			GameTarget gameTarget4 = target;
			if ( gameTarget4 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mTarget");
				gameTarget4 = null;
			}
			ExerciseSection2 colorSection = gameTarget4.getSection();
			// CHORDS, MOON and LOW_REGISTER each get their own tile colour, and every other
			// section uses tile_fill.
			final long sectionColor = ColorKt.Color(ContextCompat.getColor(this, colorSection == ExerciseSection2.CHORDS ? R.color.tile_fill_chords
					: colorSection == ExerciseSection2.MOON ? R.color.tile_fill_moon
					: colorSection == ExerciseSection2.LOW_REGISTER ? R.color.tile_fill_low_register : R.color.tile_fill));
			final TimingJudgement rank2 = rankExtra;
			final Ref.BooleanRef newRecordRef = newRecord;
			ComponentActivityKt.setContent( this, null, (Function2) ComposableLambdaKt.composableLambdaInstance( -1324214263, true, (Function2<Composer, Integer, Unit>) ( composer, changed) -> composeAdContent( rank2, stringCentF, sectionTitleText, newRecordRef, nextLevel, total, fukidashiEffectiveMode,  this, sectionColor, referenceFrequencyD, referenceFrequencyD2, thirdFrequency, referenceFrequencyD3, percentOfA2, composer, changed) ) );
			// Records whether the rank's score is 3 or more, before the delayed prompt runs.
			PromptStore.INSTANCE.setPendingGreatResult(this, rank2.score() >= 3);
			final ResultActivity activity = this;
			// Posted on every onCreate, recreation included; firstCreate lets
			// promptReviewOrInterstitial tell the two apart.
			MainDelay.postDelayed(700L, () -> promptReviewOrInterstitial(activity, firstCreate));
			// Sounds start 400 ms after creation, ahead of the 700 ms prompt. A new record posts
			// its sound at the same 400 ms as the success sound, so both are queued for the same
			// moment, and a MISS never checks the new-record flag.
			if ( rank2 == TimingJudgement.MISS) {
				MainDelay.postDelayed(400L, () -> playMissSound(this));
				return;
			} else {
				MainDelay.postDelayed(400L, () -> playSuccessSound(this));
				if ( newRecord.element) {
					MainDelay.postDelayed(400L, () -> playNewRecordSound(this));
					return;
				}
				return;
			}
		}
		finish();
	}

	private final void retryExercise() {
		QuestionItem questionItem = exercise;
		if ( questionItem == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mExercise");
			questionItem = null;
		}
		returnResult(questionItem);
	}

	private final void setDarkThemeState(boolean darkThemeState) {

		this.darkThemeState.setValue(Boolean.valueOf(darkThemeState));
	}

	/**
	 * Returns index + 1 clamped to the range 1 to count, with the upper bound held at 1 for an
	 * empty list. For example, index 4 of 10 gives (5, 10), index 12 of 10 gives (10, 10), and an
	 * empty list gives (1, 0).
	 */
	private final Pair<Integer, Integer> getExerciseProgress() {
		GameTarget gameTarget = target;
		if ( gameTarget == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mTarget");
			gameTarget = null;
		}
		int key = gameTarget.getCategoryId();
		GameTarget gameTarget2 = this.target;
		if ( gameTarget2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mTarget");
			gameTarget2 = null;
		}
		ExerciseSection2 section = gameTarget2.getSection();
		ExerciseCsvLoader exercisesHolder = new ExerciseCsvLoader(this, key, section);

		exercisesHolder.load();

		int count = exercisesHolder.getExercises().size();
		QuestionItem questionItem = exercise;
		if ( questionItem == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mExercise");
			questionItem = null;
		}
		int coerce = RangesKt.coerceIn(questionItem.getIndex() + 1, 1, count > 0 ? count : 1);
		return TuplesKt.to(Integer.valueOf(coerce), Integer.valueOf(count));
	}

	@Override
	protected void onPause() {
		// Stops any tone still playing, so it does not continue once the screen is paused.
		PitchTrainer.INSTANCE.stopNow();
		super.onPause();
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the flag so that a change made while paused shows on return; writing the
		// Compose state triggers recomposition.
		setDarkThemeState(BillingManager.INSTANCE.isAdRemoved(this));
	}}
