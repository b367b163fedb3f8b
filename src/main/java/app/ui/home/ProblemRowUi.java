/*
 * Immutable value for one problem row: a title, a star count and three flags (locked, lastPlayed,
 * proLocked), with equality, hashing and text over all five fields. A second constructor fills
 * defaulted arguments from a bit mask before delegating to the primary one, which rejects a null
 * title.
 */
package app.ui.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProblemRowUi {
    private final String title;
    private final int stars;
    private final boolean locked;    // 鍵表示
    private final boolean lastPlayed; // 直近にプレイした
    private final boolean proLocked;  // PRO専用（ロック扱い）

    public ProblemRowUi(
            String title,
            int stars,
            boolean locked,
            boolean lastPlayed,
            boolean proLocked
    ) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.stars = stars;
        this.locked = locked;
        this.lastPlayed = lastPlayed;
        this.proLocked = proLocked;
    }

    // 既定値つき: mask のビットが立っている引数は false になる
    public ProblemRowUi(
            String title,
            int stars,
            boolean locked,
            boolean lastPlayed,
            boolean proLocked,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Here bit 8 maps to lastPlayed and bit 0x10 to proLocked, while locked is always passed
        // through; mask 0x08 therefore yields lastPlayed false, with locked and proLocked
        // unchanged.
        this(title, stars, locked, (mask & 8) != 0 ? false : lastPlayed, (mask & 0x10) != 0 ? false : proLocked);
    }

    public int getStars() { return stars; }
    public boolean getLastPlayed() { return lastPlayed; }
    public boolean getProLocked() { return proLocked; }
    public String getTitle() { return title; }
    public boolean getLocked() { return locked; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProblemRowUi)) {
            return false;
        }
        ProblemRowUi other = (ProblemRowUi) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (stars != other.stars) {
            return false;
        }
        if (locked != other.locked) {
            return false;
        }
        if (lastPlayed != other.lastPlayed) {
            return false;
        }
        return proLocked == other.proLocked;
    }

    @Override
    public int hashCode() {
        // Combines the five fields that equals compares, in the same order and with the multiplier
        // 31, so hashCode stays consistent with equals.
        return (((title.hashCode() * 31 + stars) * 31 + Boolean.hashCode(locked)) * 31 + Boolean.hashCode(lastPlayed)) * 31
                + Boolean.hashCode(proLocked);
    }

    @Override
    public String toString() {
        // The text labels stars as hosi and locked as isLocked, so its keys do not match the
        // getter names.
        return "ProblemRowUi(title=" + title + ", hosi=" + stars + ", isLocked=" + locked + ", lastPlayed=" + lastPlayed
                + ", proLocked=" + proLocked + ")";
    }
}
