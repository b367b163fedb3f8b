/*
 * Immutable card value holding a board id, the pair id it shares with its partner, and its note.
 * equals and hashCode cover all three fields, so the two cards of an identical pair differ only by
 * id. dealCards builds each card with a placeholder id and then renumbers it with copy$default
 * after shuffling.
 */
package zenvorio.game;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZenvorioCard {
    /**
     * dealCards sets this to the card's index in the final shuffled deck, and ZenvorioGame looks
     * cards up by it.
     */
    private final int id;
    /**
     * Both cards of a pair get the same value, and matching compares only this field, not the
     * notes.
     */
    private final int pairId;
    private final ZenvorioNote note;

    public ZenvorioCard(int i, int i2, ZenvorioNote note) {
        Intrinsics.checkNotNullParameter(note, "note");
        this.id = i;
        this.pairId = i2;
        this.note = note;
    }

    // Bits of the mask pick which arguments fall back to this card's own values.
    public static ZenvorioCard copy$default(ZenvorioCard zenvorioCard, int i, int i2, ZenvorioNote zenvorioNote, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            i = zenvorioCard.id;
        }
        if ((i3 & 2) != 0) {
            i2 = zenvorioCard.pairId;
        }
        if ((i3 & 4) != 0) {
            zenvorioNote = zenvorioCard.note;
        }
        return zenvorioCard.copy(i, i2, zenvorioNote);
    }

    /**
     * Builds a new card every time, so a card already in a deck is left unchanged.
     */
    public final ZenvorioCard copy(int i, int i2, ZenvorioNote zenvorioNote) {
        Intrinsics.checkNotNullParameter(zenvorioNote, "note");
        return new ZenvorioCard(i, i2, zenvorioNote);
    }

    public final int getCardId() {
        return this.id;
    }

    public final ZenvorioNote getNote() {
        return this.note;
    }

    public final int getPairId() {
        return this.pairId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZenvorioCard)) {
            return false;
        }
        ZenvorioCard zenvorioCard = (ZenvorioCard) obj;
        if (this.id != zenvorioCard.id) {
            return false;
        }
        if (this.pairId != zenvorioCard.pairId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, zenvorioCard.note)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination of id, pairId and the note's hash.
        return (((this.id * 31) + this.pairId) * 31) + this.note.hashCode();
    }

    public String toString() {
        return "ZenvorioCard(id=" + this.id + ", pairId=" + this.pairId + ", note=" + this.note + ")";
    }

    /**
     * Mask bit 1 sets the id to 0; dealCards relies on this for the placeholder id it replaces
     * later.
     */
    public ZenvorioCard(int i, int i2, ZenvorioNote zenvorioNote, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? 0 : i, i2, zenvorioNote);
    }
}
