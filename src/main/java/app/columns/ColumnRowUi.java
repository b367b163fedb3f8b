/*
 * Immutable pair of a ColumnEntry and its ColumnLocalization, which ColumnRow reads for the slug
 * key, the audio demo flag, the title and the summary. Both parts are required non-null. Equality
 * and hashing cover both parts, so Compose's changed check on a row treats two rows built from
 * equal parts as unchanged.
 */
package app.columns;

import kotlin.jvm.internal.Intrinsics;

import app.rhythm2.ColumnEntry;
import app.rhythm2.ColumnLocalization;

public final class ColumnRowUi {
    public static final int $stable = 0;
    private final ColumnEntry entry;
    private final ColumnLocalization localization;

    /**
     * Both arguments must be non-null; checkNotNullParameter throws before any field is set.
     */
    public ColumnRowUi(ColumnEntry entry, ColumnLocalization localization) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Intrinsics.checkNotNullParameter(localization, "localization");
        this.entry = entry;
        this.localization = localization;
    }

    public final ColumnEntry getEntry() {
        return this.entry;
    }

    public final ColumnLocalization getLocalization() {
        return this.localization;
    }

    /**
     * Two rows are equal only when both their entries and their localizations are equal; any
     * object that is not a ColumnRowUi is unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnRowUi)) {
            return false;
        }
        ColumnRowUi other = (ColumnRowUi) obj;
        if (!Intrinsics.areEqual(this.entry, other.entry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localization, other.localization)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two parts' hashes as entry * 31 + localization, so the result stays
        // consistent with equals.
        return (this.entry.hashCode() * 31) + this.localization.hashCode();
    }

    public String toString() {
        return "ColumnRowUi(entry="
                + this.entry
                + ", localization="
                + this.localization
                + ")";
    }
}
