/*
 * Immutable value for one category row: a title, gotten and total counts, and two lock flags, with
 * equality, hashing and text built from all five fields. The seven-argument constructor resolves
 * defaulted arguments from a bit mask and then delegates to the primary one, which rejects a null
 * title.
 */
package app.ui.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryRowUi {
    private final String title;
    private final int gotten; // 獲得☆
    private final int total;
    private final boolean locked;
    private final boolean proLocked; // PRO専用（ロック扱い）

    public CategoryRowUi(
            String title,
            int gotten,
            int total,
            boolean locked,
            boolean proLocked
    ) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.gotten = gotten;
        this.total = total;
        this.locked = locked;
        this.proLocked = proLocked;
    }

    // 既定値つき: mask のビットが立っている引数は false になる
    public CategoryRowUi(
            String title,
            int gotten,
            int total,
            boolean locked,
            boolean proLocked,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 8 selects the fourth argument (locked) and bit 0x10 the fifth (proLocked); title and
        // counts are always taken as given. For example, mask 0x18 makes both flags false, while
        // mask 8 keeps the passed proLocked.
        this(title, gotten, total, (mask & 8) != 0 ? false : locked, (mask & 0x10) != 0 ? false : proLocked);
    }

    public int getGotten() { return gotten; }
    public int getTotal() { return total; }
    public boolean getLocked() { return locked; }
    public boolean getProLocked() { return proLocked; }
    public String getTitle() { return title; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryRowUi)) {
            return false;
        }
        CategoryRowUi other = (CategoryRowUi) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (gotten != other.gotten) {
            return false;
        }
        if (total != other.total) {
            return false;
        }
        if (locked != other.locked) {
            return false;
        }
        return proLocked == other.proLocked;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, using the multiplier 31, so equal rows
        // hash equally; title.hashCode() cannot fail because the constructor refuses a null title.
        return (((title.hashCode() * 31 + gotten) * 31 + total) * 31 + Boolean.hashCode(locked)) * 31
                + Boolean.hashCode(proLocked);
    }

    @Override
    public String toString() {
        return "CategoryRowUi(title=" + title + ", gotten=" + gotten + ", total=" + total + ", locked=" + locked
                + ", proLocked=" + proLocked + ")";
    }
}
