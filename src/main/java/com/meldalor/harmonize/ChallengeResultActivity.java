/*
 * Shows the result of a weekly challenge run and starts new runs. onCreate reads the scores, the
 * best, the attempts left, the category ids and the cent values from the intent, then sets Compose
 * content. composeResult applies HarmonizeTheme, and buildResultContent passes everything to
 * ChallengeResultScreenPublic with five remembered callbacks. Those callbacks play sounds, label
 * categories, start another run through Companion.startChallengeIfAvailable, or return to
 * MainActivity. startChallengeIfAvailable can also start a challenge from another activity, since
 * it stores the week's session in PitchTrainer before launching GameActivity.
 */
package com.meldalor.harmonize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.rhythm2.ChallengeStore;
import app.rhythm2.ExerciseSection2;
import app.rhythm2.IntervalLabelFormatter;
import app.rhythm2.QuestionSession;
import app.rhythm2.PitchTrainer;
import app.rhythm2.SessionPlanner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.Unit;

import app.audio.SoundEffects;

import app.games.ChallengeResultScreenKt;

public final class ChallengeResultActivity extends AppCompatActivity {
    public static final int MAX_ROWS = 8;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns false, starting nothing, when the current week has no attempts left or its
         * session holds no questions; otherwise it launches GameActivity in challenge mode and
         * returns true. One timestamp feeds both the week key and getCardsForWeek, so the attempt
         * check and the cards refer to the same week even across a week boundary.
         */
        public final boolean startChallengeIfAvailable(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            long currentTimeMillis = System.currentTimeMillis();
            if (!ChallengeStore.INSTANCE.hasRemainingAttempts(activity, SessionPlanner.instance.weekKey(currentTimeMillis))) {
                return false;
            }
            QuestionSession cardsForWeek = ChallengeStore.INSTANCE.getCardsForWeek(activity, currentTimeMillis);
            if (cardsForWeek.hasNoQuestions()) {
                return false;
            }
            // The session goes into PitchTrainer, not the intent. The intent carries only the
            // challengeMode flag, so this must happen before startActivity.
            PitchTrainer.INSTANCE.setSession(cardsForWeek);
            activity.startActivity(new Intent(activity, GameActivity.class).putExtra("challengeMode", true));
            // Zero for both animations makes the switch to the game appear without a transition.
            activity.overridePendingTransition(0, 0);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each missing extra reads as 0 or false, so a bare intent shows an all-zero result rather
        // than failing.
        int grand = getIntent().getIntExtra("grand", 0);
        int total = getIntent().getIntExtra("total", 0);
        final int max = getIntent().getIntExtra("max", 0);
        final int bonus = getIntent().getIntExtra("bonus", 0);
        final int bonusSec = getIntent().getIntExtra("bonusSec", 0);
        final int best = getIntent().getIntExtra("best", 0);
        final boolean newBest = getIntent().getBooleanExtra("newBest", false);
        final int remaining = getIntent().getIntExtra("remaining", 0);
        int[] intArrayExtra = getIntent().getIntArrayExtra("catIds");
        // Missing arrays become empty ones, so the screen always receives non-null arrays.
        if (intArrayExtra == null) {
            intArrayExtra = new int[0];
        }
        final int[] catIds = intArrayExtra;
        double[] doubleArrayExtra = getIntent().getDoubleArrayExtra("cents");
        if (doubleArrayExtra == null) {
            doubleArrayExtra = new double[0];
        }
        final double[] cents = doubleArrayExtra;
        // The values are read once and captured by the lambda; recomposition reuses them and does
        // not read the intent again.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1690724499, true, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ChallengeResultActivity.composeResult(grand, total, max, bonus, bonusSec, best, newBest, remaining, catIds, cents, ChallengeResultActivity.this, (Composer) obj, ((Integer) obj2).intValue());
            }
        }));
    }

    private static final Unit composeResult(final int grand, final int total, final int max, final int bonus, final int bonusSec, final int best, final boolean newBest, final int remaining, final int[] catIds, final double[] cents, final ChallengeResultActivity this$0, Composer composer, int i) {
        // When the low two bits of i report no change and skipping is allowed, the composer keeps
        // the previous output and returns.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1690724499, i, -1, "com.meldalor.harmonize.ChallengeResultActivity.onCreate.<anonymous> (ChallengeResultActivity.kt:99)");
        }
        // The inner lambda is remembered, so the themed content keeps its identity across
        // recompositions.
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1009833346, true, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ChallengeResultActivity.buildResultContent(grand, total, max, bonus, bonusSec, best, newBest, remaining, catIds, cents, this$0, (Composer) obj, ((Integer) obj2).intValue());
            }
        }, composer, 54), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buildResultContent(final int grand, final int total, final int max, final int bonus, final int bonusSec, final int best, final boolean newBest, final int remaining, final int[] catIds, final double[] cents, final ChallengeResultActivity this$0, Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1009833346, i, -1, "com.meldalor.harmonize.ChallengeResultActivity.onCreate.<anonymous>.<anonymous> (ChallengeResultActivity.kt:100)");
        }
        SafeAreaKt.StatusBarAppearance(false, composer, 6);
        // Each callback below is cached in the composer's slot and rebuilt only on first
        // composition or when its keys change. Slots are read in call order, so the five blocks
        // must keep their order.
        boolean changed = composer.changedInstance(this$0);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return ChallengeResultActivity.doubleStopLabel(this$0, ((Integer) obj).intValue());
                }
            };
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 labelFormatter = (Function1) rememberedValue;
        boolean retryChanged = composer.changedInstance(this$0);
        Object retryValue = composer.rememberedValue();
        if (retryChanged || retryValue == Composer.Companion.getEmpty()) {
            retryValue = new Function0() {
                @Override
                public final Object invoke() {
                    return ChallengeResultActivity.onRetry(this$0);
                }
            };
            composer.updateRememberedValue(retryValue);
        }
        Function0 retryCallback = (Function0) retryValue;
        // This lambda captures newBest, so newBest is a key as well. The non-short-circuit | makes
        // both changed calls run every time, since each records its key in the composer; with || a
        // true first result would skip the second call.
        boolean flagChanged = composer.changed(newBest) | composer.changedInstance(this$0);
        Object flagValue = composer.rememberedValue();
        if (flagChanged || flagValue == Composer.Companion.getEmpty()) {
            flagValue = new Function0() {
                @Override
                public final Object invoke() {
                    return ChallengeResultActivity.applyFlag(newBest, this$0);
                }
            };
            composer.updateRememberedValue(flagValue);
        }
        Function0 flagCallback = (Function0) flagValue;
        boolean tryAgainChanged = composer.changedInstance(this$0);
        Object tryAgainValue = composer.rememberedValue();
        if (tryAgainChanged || tryAgainValue == Composer.Companion.getEmpty()) {
            tryAgainValue = new Function0() {
                @Override
                public final Object invoke() {
                    return ChallengeResultActivity.onTryAgain(this$0);
                }
            };
            composer.updateRememberedValue(tryAgainValue);
        }
        Function0 tryAgainCallback = (Function0) tryAgainValue;
        boolean menuChanged = composer.changedInstance(this$0);
        Object menuValue = composer.rememberedValue();
        if (menuChanged || menuValue == Composer.Companion.getEmpty()) {
            menuValue = new Function0() {
                @Override
                public final Object invoke() {
                    return ChallengeResultActivity.openMainMenu(this$0);
                }
            };
            composer.updateRememberedValue(menuValue);
        }
        ChallengeResultScreenKt.ChallengeResultScreenPublic(grand, total, max, bonus, bonusSec, best, newBest, remaining, catIds, cents, labelFormatter, retryCallback, flagCallback, tryAgainCallback, (Function0) menuValue, composer, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label lookup is delegated to IntervalLabelFormatter, with this activity as context and the
     * section fixed to DOUBLE_STOP.
     */
    private static final String doubleStopLabel(ChallengeResultActivity this$0, int i) {
        return IntervalLabelFormatter.INSTANCE.getCategoryLabel(this$0, ExerciseSection2.DOUBLE_STOP, i);
    }

    /**
     * Only plays the cleared sound; it starts no new run and leaves the activity open.
     */
    private static final Unit onRetry(ChallengeResultActivity this$0) {
        SoundEffects.INSTANCE.playCleared(this$0);
        return Unit.INSTANCE;
    }

    /**
     * Chooses the sound by newBest: the new-record sound for a new best, a clap otherwise.
     */
    private static final Unit applyFlag(boolean newBest, ChallengeResultActivity this$0) {
        if (newBest) {
            SoundEffects.INSTANCE.playNewRecord(this$0);
        } else {
            SoundEffects.INSTANCE.playClap(this$0);
        }
        return Unit.INSTANCE;
    }

    /**
     * Plays the tap sound first, then tries to start another run. When startChallengeIfAvailable
     * returns false, either because no attempts are left or because the session is empty, a toast
     * shows and this result stays. On success this activity finishes, so back from the game does
     * not return to the old result.
     */
    private static final Unit onTryAgain(ChallengeResultActivity this$0) {
        SoundEffects.INSTANCE.playGoodForced(this$0);
        Companion companion2 = companion;
        if (!companion2.startChallengeIfAvailable(this$0)) {
            Toast.makeText(this$0, R.string.challenge_no_attempts, 0).show();
        } else {
            this$0.finish();
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts MainActivity with the given flag added, then finishes this activity so it is not left
     * on the back stack.
     */
    private static final Unit openMainMenu(ChallengeResultActivity this$0) {
        SoundEffects.INSTANCE.playGoodForced(this$0);
        this$0.startActivity(new Intent(this$0, MainActivity.class).addFlags(67108864));
        this$0.finish();
        return Unit.INSTANCE;
    }
}
