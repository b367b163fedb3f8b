/*
 * Runs each sample through a fixed chain of one-pole filters, one per entry in stageFrequencies,
 * 18 cutoffs rising from 25 to 2530. The constructor builds the chain and applies the cutoffs, and
 * process feeds each stage's output into the next.
 */
package app.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterBank {
    public static final Companion companion = new Companion(null);
    public static final int stageCount = 8;
    private static final double[] stageFrequencies = {25.0d, 33.0d, 43.0d, 57.0d, 75.0d, 98.0d, 128.0d, 168.0d, 220.0d, 288.0d, 378.0d, 495.0d, 650.0d, 850.0d, 1120.0d, 1470.0d, 1930.0d, 2530.0d};
    private final OnePoleFilter[] stages;

    public FilterBank() {
        OnePoleFilter[] onePoleFilters = new OnePoleFilter[stageFrequencies.length];
        for (int i = 0; i < onePoleFilters.length; i++) {
            onePoleFilters[i] = new OnePoleFilter();
        }
        stages = onePoleFilters;
        configureStages();
    }

    public final double process(double sample) {
        for (OnePoleFilter filter : stages) {
            sample = filter.process(sample);
        }
        return sample;
    }

    /**
     * Gives each stage the cutoff at the same index. The constructor sizes stages from
     * stageFrequencies, so the two always line up.
     */
    public final void configureStages() {
        int stageCount = stages.length;
        for (int i = 0; i < stageCount; i++) {
            stages[i].setCutoff(stageFrequencies[i]);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
