package app.exercises;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stato utente di un card in corso di lettura.
 */
public final class RenmeVexCardTracker {

    public RenmeVexCardTracker(RenmeVexCard card) {
        this.card = card;
        this.matched = new LinkedHashSet();
    }

    public final RenmeVexCard getCard() {
        return this.card;
    }

    public final int getErrors() {
        return this.errors;
    }

    private final RenmeVexCard card;

    private final Set matched; // Membership-mode: note già suonate in questo card.

    private int position; // Ordered-mode: indice della prossima nota che l'utente deve emettere.
    private int errors; // Errori totali su questo card.

    /**
     * A card with no notes is complete from the start, since 0 >= 0.
     */
    public final boolean isComplete() {
        if (this.card.isOrdered())
            return this.position >= this.card.getNotes().size();
        return this.matched.size() >= this.card.getNotes().size();
    }

    /**
     * Registra la nota `midi` suonata dall'utente e restituisce l'esito del check.
     */
    public final AnswerResult onNotePlayed(int midi) {
        // Notes played after completion change nothing: no error is counted and the result reports
        // the full count, the last index and done.
        if (this.isComplete())
            return new AnswerResult.Correct(
                    this.card.getNotes().size(), this.card.getNotes().size() - 1, true
            ); // ordered: l'utente deve suonare esattamente position
        // Ordered mode: a wrong note restarts the phrase. Example: with notes 60, 62, 64, playing
        // 60, 62, 65 leaves position 0 and errors 1.
        if (this.card.isOrdered()) {
            int expected = ((Number) this.card.getNotes().get(this.position)).intValue();
            if (midi == expected) {
                // idx is the index just matched, and position becomes the count matched so far.
                int idx = this.position++;
                return new AnswerResult.Correct(
                        this.position, idx, this.position == this.card.getNotes().size()
                );
            }
            this.position = 0;
            this.errors++;
            return AnswerResult.Finished.INSTANCE;
        } else {
            int index = this.card.getNotes().indexOf(midi);
            // Membership mode: a note outside the card clears every match so far and counts an
            // error.
            if (index < 0) {
                this.matched.clear();
                this.errors++;
                return AnswerResult.Finished.INSTANCE;
            }
            // Repeating an already matched note gives Wrong, with no error counted and nothing
            // cleared.
            if (!this.matched.add(midi))
                return AnswerResult.Wrong.INSTANCE;
            return new AnswerResult.Correct(this.matched.size(), index, this.matched.size() == this.card.getNotes().size());
        }
    }
}
