/*
 * Immutable value holding a category's id, clef, keyboard size in octaves, Pro requirement, octave
 * shift and level list. Equality, hash and text form cover all six fields. The catalog builds
 * categories through both constructors and later counts their levels through getLevels.
 * isAvailable decides access from the Pro flag and the caller's unlock state.
 */
package app.exercises;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Categoria = insieme di livelli che condividono chiave (clef), range, e feature di modalita`.
 */
public final class RenmeVexCategory {

    public final String getId() {
        return this.id;
    }

    public final int getKeyboardOctaves() {
        return this.keyboardOctaves;
    }

    public final int getLevelCount() {
        return this.levels.size();
    }

    public final List getLevels() {
        return this.levels;
    }

    public final int getOctaveShift() {
        return this.octaveShift;
    }

    private final String id;
    private final Clef clef;
    private final int keyboardOctaves;
    private final boolean requiresPro;

    /** Disponibile se la categoria non richiede Pro oppure se Pro e` sbloccato. */
    public final boolean isAvailable(boolean proUnlocked) {
        // Example: a category built with requiresPro true, such as sharp in the catalog, returns
        // false when proUnlocked is false and true when it is true.
        return !this.requiresPro || proUnlocked;
    }

    /**
     * Compares all six fields. clef is compared by identity, which suffices for enum constants,
     * while id and levels go through areEqual, so two categories with equal but distinct level
     * lists compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RenmeVexCategory)) return false;
        RenmeVexCategory it = (RenmeVexCategory) other;
        if (!Intrinsics.areEqual(this.id, it.id)) return false;
        if (this.clef != it.clef) return false;
        if (this.keyboardOctaves != it.keyboardOctaves) return false;
        if (this.requiresPro != it.requiresPro) return false;
        if (this.octaveShift != it.octaveShift) return false;
        if (!Intrinsics.areEqual(this.levels, it.levels)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals with multiplier 31, so categories that are equal
        // under equals share a hash code.
        return (((((
                (this.id.hashCode() * 31 + this.clef.hashCode()) * 31 +
                        this.keyboardOctaves) * 31 + Boolean.hashCode(this.requiresPro)) * 31 + this.octaveShift) * 31 + this.levels.hashCode()
        ));
    }

    @Override
    public String toString() {
        return "RenmeVexCategory(id=" + this.id + ", clef=" +
                this.clef + ", keyboardOctaves=" + this.keyboardOctaves + ", requiresPro=" + this.requiresPro + ", octaveShift=" +
                this.octaveShift + ", levels=" + this.levels + ")";
    }

    /**
     * Stored as given; the catalog passes -1, 0 or 1.
     */
    private final int octaveShift;
    private final List levels;

    public RenmeVexCategory(
            String id,
            Clef clef,
            int keyboardOctaves,
            boolean requiresPro,
            int octaveShift,
            List levels
    ) {
        this.id = id;
        this.clef = clef;
        this.keyboardOctaves = keyboardOctaves;
        this.requiresPro = requiresPro;
        this.octaveShift = octaveShift;
        this.levels = levels;
    }

    // Con il bit 0x10 di `mask` impostato, octaveShift prende il valore di default 0.
    public RenmeVexCategory(
            String id,
            Clef clef,
            int keyboardOctaves,
            boolean requiresPro,
            int octaveShift,
            List levels,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // The marker argument is not read. The catalog's first seven categories pass 0 together
        // with mask 16, so both paths give 0 there.
        this(id, clef, keyboardOctaves, requiresPro, (mask & 0x10) != 0 ? 0 : octaveShift, levels);
    }
}
