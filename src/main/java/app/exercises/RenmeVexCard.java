package app.exercises;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Un card: frase musicale composta da N note.
 */
public final class RenmeVexCard {

    /**
     * Counts list entries, so a repeated note counts each time it appears.
     */
    public final int getNoteCount() {
        return this.notes.size();
    }

    /**
     * Two cards are equal when text, notes and ordered all match. hashCode below combines the same
     * three fields, so the two must change together.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RenmeVexCard)) return false;
        RenmeVexCard it = (RenmeVexCard) other;
        if (!Intrinsics.areEqual(this.text, it.text)) return false;
        if (!Intrinsics.areEqual(this.notes, it.notes)) return false;
        if (this.ordered != it.ordered) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return ((this.text.hashCode() * 31 + this.notes.hashCode()) * 31 + Boolean.hashCode(this.ordered));
    }

    @Override
    public String toString() {
        return "RenmeVexCard(text=" + this.text + ", notes=" + this.notes + ", ordered=" + this.ordered + ")";
    }

    private final String text;
    /**
         * Note (numeri MIDI) che l'utente deve suonare.
         */
    private final List notes;
    /**
         * TRUE = l'utente deve eseguire le note nell'ordine esatto di {@link #notes}. FALSE =
         * membership semplice (tutte le note devono essere suonate, ordine irrilevante).
         */
    private final boolean ordered;

    /**
     * The notes list is stored as passed, not copied, so the caller must not change it afterwards.
     */
    public RenmeVexCard(String text, List notes, boolean ordered) {
        this.text = text;
        this.notes = notes;
        this.ordered = ordered;
    }

    public final List getNotes() {
        return this.notes;
    }

    public final boolean isOrdered() {
        return this.ordered;
    }

    public static final int DEFAULT_SIZE = 8;
}
