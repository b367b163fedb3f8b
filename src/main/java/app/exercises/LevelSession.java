/*
 * Each call to record adds one card's errors and counts one card done. Once the done count reaches
 * the level's card count, getStars passes the error sum and the level's note total to
 * StarCalculator.
 */
package app.exercises;

import kotlin.jvm.internal.Intrinsics;

// Scoring for one level run; only completed runs earn stars.
public final class LevelSession {
    private int errors;
    private int cardsDone;
    private final int cardCount;
    private final int noteTotal;
    public LevelSession(RenmeVexLevel level) {
        Intrinsics.checkNotNullParameter(level, "level");
        this.cardCount = level.getCardCount();
        this.noteTotal = level.getNoteTotal();
    }

    public final int getCardCount() {
        return cardCount;
    }

    public final void record(int errors) {
        this.errors = this.errors + errors;
        this.cardsDone++;
    }

    public final boolean isComplete() {
        // With a card count of zero the session is complete before any record call.
        return cardsDone >= cardCount;
    }

    public final int getStars() {
        return StarCalculator.instance.starsFor(isComplete(), errors, noteTotal);
    }
}
