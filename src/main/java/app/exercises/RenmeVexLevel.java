/*
 * Immutable wrapper around a list of cards that reports how many cards it holds and how many notes
 * they contain in total. Equality, hash and text form depend only on that list.
 */
package app.exercises;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Livello della modalita` Lettura a Vista: una lista di card.
 */
public final class RenmeVexLevel {

    public final List getCards() {
        return this.cards;
    }

    /**
     * Adds getNoteCount for each card in list order: an empty level gives 0, and three cards of
     * six notes each give 18. Each element is cast to RenmeVexCard, so any other element type
     * throws ClassCastException.
     */
    public final int getNoteTotal() {
        Iterable items = this.cards;
        int sum = 0;
        for (Object element : items) {
            RenmeVexCard card = (RenmeVexCard) element;
            sum += card.getNoteCount();
        }
        return sum;
    }

    public final int getCardCount() {
        return this.cards.size();
    }

    private final List cards;

    public RenmeVexLevel(List cards) {
        this.cards = cards;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RenmeVexLevel)) return false;
        RenmeVexLevel it = (RenmeVexLevel) other;
        if (!Intrinsics.areEqual(this.cards, it.cards)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.cards.hashCode();
    }

    @Override
    public String toString() {
        return "RenmeVexLevel(cards=" + this.cards + ")";
    }
}
