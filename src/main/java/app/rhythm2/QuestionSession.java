/*
 * Runs one pass through an ordered list of questions: a zero-based cursor moves forward with
 * advance, each answer's percent error is recorded, and finishAnswer then fixes the correct count
 * and a bonus. Percent scores are derived from the recorded errors on every read, so the total
 * score is the sum of per-answer percents plus the stored bonus.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionSession {
    private final List<ChallengeQuestion> questions;
    private int currentIndex = 0;
    private int correctCount = 0;
    private int score = 0;
    private final ArrayList<Double> answers = new ArrayList<>();
    private final long startTime;

    public QuestionSession(List<ChallengeQuestion> questions, long startTime, DefaultConstructorMarker marker) {
        this(questions, startTime);
    }

    private QuestionSession(List<ChallengeQuestion> questions, long startTime) {
        Intrinsics.checkNotNullParameter(questions, "questions");
        this.questions = questions;
        this.startTime = startTime;
    }

    public final boolean hasNoQuestions() {
        return this.questions.isEmpty();
    }

    /**
     * Reads at the cursor, so with an empty list there is no valid index to read; check
     * hasNoQuestions first.
     */
    public final ChallengeQuestion getCurrentQuestion() {
        return this.questions.get(this.currentIndex);
    }

    public final int getQuestionCount() {
        return this.questions.size();
    }

    public final List<ChallengeQuestion> getQuestions() {
        return this.questions;
    }

    public final void recordAnswer(double percentError) {
        this.answers.add(percentError);
    }

    public final void finishAnswer(double hitCount) {
        // Floors and clamps the hit count, e.g. 3.7 gives 3 and -1.2 gives 0; the bonus uses the
        // percents recorded so far, so later recordAnswer calls do not change it.
        this.correctCount = Math.max(0, (int) Math.floor(hitCount));
        this.score = ScoreCalculator.INSTANCE.weightedScore(hitCount, getTotalPercent(), getMaxScore());
    }

    public final List<Double> getAnswers() {
        return this.answers;
    }

    public final List<Integer> getAnswerPercents() {
        ArrayList<Double> arrayList = this.answers;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object item : arrayList) {
            arrayList2.add(ScoreCalculator.INSTANCE.scoreFromError(((Number) item).doubleValue()));
        }
        return arrayList2;
    }

    public final int getTotalPercent() {
        return CollectionsKt.sumOfInt(getAnswerPercents());
    }

    public final int getBonus() {
        return this.score;
    }

    public final int getTotalScore() {
        return getTotalPercent() + this.score;
    }

    public final int getQuestionNumber() {
        return this.currentIndex + 1;
    }

    public final boolean advance() {
        // Stops on the last question and returns false without moving; for an empty list size - 1
        // is -1, so it also returns false.
        if (this.currentIndex >= this.questions.size() - 1) {
            return false;
        }
        this.currentIndex++;
        return true;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getCorrectCount() {
        return this.correctCount;
    }

    public final int getMaxScore() {
        // Each question is worth at most 100, so 2 questions give a ceiling of 200.
        return ScoreCalculator.INSTANCE.toPercent(getQuestionCount());
    }

}
