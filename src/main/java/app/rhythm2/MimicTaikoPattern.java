/*
 * Describes a rhythm as a grid of slots, where true marks a hit. The grid has bars bars of
 * beatsPerBar beats, each beat split into subdivision slots, played at bpm beats per minute.
 * msPerSlot turns slot indexes into time. activeSlots and intervals give the hits and their
 * millisecond offsets from the first hit. hitPositions gives the accented slot indexes, either
 * from the accents list repeated per bar or, without it, every beat start. equals and hashCode
 * treat it as a value over all six fields.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MimicTaikoPattern {

    private final double bpm;
    private final int beatsPerBar;
    private final int subdivision;
    private final int bars;
    private final List<Boolean> slots;
    private final List<Integer> accents;

    /**
     * Only slots is null-checked. A null accents list is allowed and makes hitPositions fall back
     * to beat starts.
     */
    public MimicTaikoPattern(double bpm, int beatsPerBar, int subdivision, int bars, List<Boolean> slots, List<Integer> accents) {
        Intrinsics.checkNotNullParameter(slots, "slots");
        this.bpm = bpm;
        this.beatsPerBar = beatsPerBar;
        this.subdivision = subdivision;
        this.bars = bars;
        this.slots = slots;
        this.accents = accents;
    }

    public final int slotCount() {
        return this.slots.size();
    }

    public final double msPerSlot() {
        // Example: 120 bpm with subdivision 4 gives 60000 / 120 / 4 = 125 ms per slot.
        return 60000.0 / this.bpm / (double) this.subdivision;
    }

    /**
     * Slot indexes that carry a hit (true).
     */
    public final List<Integer> activeSlots() {
        List<Integer> active = new ArrayList<>();
        for (int index = 0; index < this.slots.size(); index++) {
            if (this.slots.get(index)) {
                active.add(index);
            }
        }
        return active;
    }

    public final int activeCount() {
        return this.activeSlots().size();
    }

    /**
     * Millisecond offsets of each active slot from the first active slot.
     */
    public final List<Double> intervals() {
        List<Integer> active = this.activeSlots();
        Integer firstSlot = CollectionsKt.firstOrNull(active);
        if (firstSlot != null) {
            int first = firstSlot;
            List<Double> offsets = new ArrayList<>(active.size());

            for (int s : active) {
                // Example: slots [true, false, true, true] at 125 ms per slot give active slots
                // [0, 2, 3] and offsets [0, 250, 375].
                offsets.add((double) (s - first) * this.msPerSlot());
            }

            return offsets;
        } else {
            // A pattern with no hits yields an empty list rather than null.
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Slot indexes of the accented hits, repeated for every bar; without
     * explicit accents, the first slot of every beat.
     */
    public final Set<Integer> hitPositions() {
        List<Integer> offsets = this.accents;
        if (offsets == null) {
            // Every subdivision-th slot from 0, upper bound exclusive: 16 slots with subdivision 4
            // give {0, 4, 8, 12}. step requires a positive subdivision.
            return CollectionsKt.toSet(RangesKt.step(RangesKt.until(0, this.slotCount()), this.subdivision));
        } else {
            // Accent values are slot offsets within one bar, shifted by a bar length per bar.
            int slotsPerBar = this.beatsPerBar * this.subdivision;
            Set<Integer> positions = new LinkedHashSet<>();
            int bar = 0;

            for (int barCount = this.bars; bar < barCount; ++bar) {
                for (int offset : offsets) {
                    // Example: accents [0, 6], 4 beats of 4 slots, 2 bars give slotsPerBar 16 and
                    // positions {0, 6, 16, 22}. The LinkedHashSet keeps that order and merges
                    // duplicates.
                    positions.add(bar * slotsPerBar + offset);
                }
            }

            return positions;
        }
    }

    public final double getBpm() {
        return this.bpm;
    }

    public final int getBeatsPerBar() {
        return this.beatsPerBar;
    }

    public final int getSubdivision() {
        return this.subdivision;
    }

    public final int getBars() {
        return this.bars;
    }

    public final List<Boolean> getSlots() {
        return this.slots;
    }

    public final List<Integer> getAccents() {
        return this.accents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MimicTaikoPattern)) {
            return false;
        }
        MimicTaikoPattern other = (MimicTaikoPattern) o;
        if (Double.compare(this.bpm, other.bpm) != 0) {
            return false;
        }
        if (this.beatsPerBar != other.beatsPerBar) {
            return false;
        }
        if (this.subdivision != other.subdivision) {
            return false;
        }
        if (this.bars != other.bars) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slots, other.slots)) {
            return false;
        }
        return Intrinsics.areEqual(this.accents, other.accents);
    }

    @Override
    public int hashCode() {
        int result = ((((Double.hashCode(this.bpm) * 31 + this.beatsPerBar) * 31 + this.subdivision) * 31
                + this.bars) * 31 + this.slots.hashCode()) * 31;
        // A null accents list hashes as 0, which matches equals treating two null lists as equal.
        return result + (this.accents == null ? 0 : this.accents.hashCode());
    }

    @Override
    public String toString() {
        return "MimicTaikoPattern(bpm=" + this.bpm + ", beatsPerBar=" + this.beatsPerBar + ", subdivision="
                + this.subdivision + ", bars=" + this.bars + ", slots=" + this.slots + ", accents="
                + this.accents + ")";
    }
}
