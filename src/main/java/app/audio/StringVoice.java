/*
 * Fills fixed-size blocks by summing, per sample, a body layer from bodySource at bodyFrequency,
 * optional overtone and noise layers weighted like the body, and a pitch layer from pitchSource at
 * frequency. Setters write volatile fields, and render snapshots most of them once per block. It
 * slews level and tone toward their targets, applies the fade gain, and writes gain, level and
 * tone back at the end. The same buffer is returned and overwritten on every call, so a caller
 * must consume it before the next render.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Mixes a pitch voice and the body layers into blocks of samples. The gain fades in after a reset
 * and fades out after a release.
 */
public final class StringVoice {
    /**
     * Read directly on every sample rather than snapshotted, so a change takes effect in the
     * middle of a block.
     */
    private volatile double frequency;
    private volatile WaveGenerator bodySource;
    private volatile WaveGenerator pitchSource;
    private volatile WaveGenerator overtoneSource;
    private volatile WaveGenerator noiseSource;
    /**
     * overtoneLevel and noiseLevel are passed as the frequency argument to their generators. A
     * value of 0 leaves that layer out, and setLevels keeps both non-negative.
     */
    private volatile double overtoneLevel;
    private volatile double noiseLevel;
    /**
     * Targets in 0..1 that currentLevel and currentTone approach by 0.01 per sample.
     */
    private volatile double targetLevel;
    private volatile double targetTone;
    private volatile double volume;
    private volatile boolean softClip;
    private volatile double pitchGain;
    private volatile double bodyGain;
    private double bodyFrequency;
    /**
     * Used only when softClip is set, and only on the pitch layer.
     */
    private final EchoFilter clipper;
    private double currentLevel;
    private double currentTone;
    private volatile boolean released;
    /**
     * Fade gain in 0..1, moved 0.01 per sample by Damping.nudge, so a full fade in or out takes
     * 100 samples.
     */
    private volatile double gain;
    /** Set by reset so the next block starts from zero gain. */
    private volatile boolean resetPending;
    /**
     * Allocated once with PcmUtil.blockSize() entries and reused by every render.
     */
    private double[] buffer;

    public StringVoice(double bodyFrequency) {
        frequency = 440.0;
        this.bodyFrequency = bodyFrequency;
        buffer = new double[PcmUtil.blockSize()];

        bodySource = ToneType.DEFAULT.createGenerator();
        pitchSource = ToneType.DEFAULT.createGenerator();
        overtoneSource = ToneType.DEFAULT.createGenerator();
        noiseSource = ToneType.DEFAULT.createGenerator();
        clipper = new EchoFilter();

        targetLevel = 1.0;
        targetTone = 1.0;
        volume = 0.45;
        currentLevel = 1.0;
        currentTone = 1.0;
        pitchGain = 1.0;
        bodyGain = 1.0;
    }

    /**
     * Limits to ±limit: with limit 1.0, 1.3 becomes 1.0 and -2.0 becomes -1.0.
     */
    private double clamp(double value, double limit) {
        if (value > limit) {
            return limit;
        }
        double negativeLimit = -limit;
        return value < negativeLimit ? negativeLimit : value;
    }

    /**
     * Moves at most 0.01 per call and never overshoots: from 0.5, a target of 0.505 is reached at
     * once, and a target of 0.8 gives 0.51.
     */
    private double slewToward(double current, double target) {
        if (current < target) {
            return Math.min(target, current + 0.01);
        }
        return current > target ? Math.max(target, current - 0.01) : current;
    }

    /** Starts fading out. */
    public final void release() {
        released = true;
    }

    /**
     * @return frequency in hertz
     */
    public final double getFrequency() {
        return frequency;
    }

    /**
     * True once the tone was released and has fully faded out.
     */
    public final boolean isFinished() {
        // Gain reaches 0 only after release has been in effect for enough samples. reset clears
        // released, so a finished voice can start again.
        return released && gain <= 0.0;
    }

    /**
     * Renders one block of samples with the current settings.
     */
    public final double[] render() {
        double morphLevel;
        double waveGain;
        double harmonicGain;
        double[] out = buffer;
        if (out == null) {
            throw new IllegalArgumentException("mBuffer\u304cnull\u306b\u306a\u3063\u3066\u308b\u3088\uff01");
        }

        // snapshot the fields used while rendering
        WaveGenerator body = this.bodySource;
        WaveGenerator pitch = this.pitchSource;
        double bodyFrequency = this.bodyFrequency;
        boolean softClip = this.softClip;
        double targetLevel = this.targetLevel;
        double targetTone = this.targetTone;
        double currentLevel = this.currentLevel;
        double currentTone = this.currentTone;
        double amp = this.volume;
        double ebiGain = this.pitchGain;
        double kakiGain = this.bodyGain;

        // When both generators are ModelSynth, the mixed sample is clamped to ±1; otherwise it is
        // halved.
        boolean dualVoice = body instanceof ModelSynth && pitch instanceof ModelSynth;

        double overtoneLevel = this.overtoneLevel;
        double noiseLevel = this.noiseLevel;
        WaveGenerator overtoneSource = this.overtoneSource;
        WaveGenerator noiseSource = this.noiseSource;

        // The body gain is split among active layers. With overtone and noise both on, layerCount
        // is 3, and each layer gets currentTone / 3 × volume × bodyGain.
        int layerCount = overtoneLevel > 0.0 ? 2 : 1;
        if (noiseLevel > 0.0) {
            layerCount += 1;
        }

        boolean releasing = this.released;
        double gain = this.gain;
        // A pending reset overrides whatever gain a block that was rendering during reset wrote
        // back at its end.
        if (resetPending) {
            resetPending = false;
            gain = 0.0;
        }

        int length = out.length;

        for (int i = 0; i < length; i++) {
            currentLevel = this.slewToward(currentLevel, targetLevel);
            currentTone = this.slewToward(currentTone, targetTone);

            // The body runs at the bodyFrequency given to the constructor, while the pitch
            // generator follows frequency.
            double kakiFrame = body.shape(bodyFrequency);
            double ebiFrame = pitch.shape(frequency);

            double layerGain = currentTone / layerCount * amp * kakiGain;
            morphLevel = kakiFrame * layerGain;

            if (overtoneLevel > 0.0) {
                morphLevel += overtoneSource.shape(overtoneLevel) * layerGain;
            }
            if (noiseLevel > 0.0) {
                morphLevel += noiseSource.shape(noiseLevel) * layerGain;
            }

            // The body mix is limited to ±1 before the pitch layer is added, so the sum can reach
            // ±2 before the final clamp or halving.
            morphLevel = this.clamp(morphLevel, 1.0);

            if (softClip) {
                // The pitch layer is clamped to ±1 first, then passed through the clipper with
                // parameters 3.0 and 7.0.
                waveGain = clipper.process(this.clamp((amp * currentLevel * ebiGain) * ebiFrame, 1.0), 3.0, 7.0);
            } else {
                waveGain = this.clamp((amp * currentLevel * ebiGain) * ebiFrame, 1.0);
            }
            harmonicGain = morphLevel + waveGain;

            if (dualVoice) {
                harmonicGain = this.clamp(harmonicGain, 1.0);
            } else {
                harmonicGain *= 0.5;
            }

            // Starting from 0 after reset, the gain reaches 1 at the hundredth sample. After
            // release it falls by the same step and stays at 0.
            gain = Damping.nudge(gain, releasing);
            out[i] = harmonicGain * gain;
        }

        // Written back so the next block continues the fades and slews where this block ended.
        this.gain = gain;
        this.currentLevel = currentLevel;
        this.currentTone = currentTone;
        return out;
    }

    /**
     * Level and tone jump straight to their targets instead of slewing, and each generator
     * restarts, while resetPending makes the next block begin silent and fade in.
     */
    public final void reset() {
        gain = 0.0;
        resetPending = true;
        released = false;
        currentLevel = targetLevel;
        currentTone = targetTone;

        this.bodySource.reset();
        this.pitchSource.reset();
        this.overtoneSource.reset();
        this.noiseSource.reset();
    }

    /**
     * Zero or negative values switch the matching layer off.
     */
    public final void setLevels(double overtone, double noise) {
        overtoneLevel = overtone > 0.0 ? overtone : 0.0;
        noiseLevel = noise > 0.0 ? noise : 0.0;
    }

    /**
     * @param newAmp volume, coerced into 0..1
     */
    public final void setVolume(double newAmp) {
        volume = RangesKt.coerceIn(newAmp, 0.0, 1.0);
    }

    public final void setFrequency(double newFrequency) {
        this.frequency = newFrequency;
    }

    /**
     * The overtone and noise layers take the body preset, not the pitch preset. The new generators
     * are picked up from the next block, and each preset's gain comes from ToneGainTable.
     */
    public final void setSourcePreset(ToneType toneType, ToneType kakiType) {
        Intrinsics.checkNotNullParameter(toneType, "ebi");
        Intrinsics.checkNotNullParameter(kakiType, "kaki");

        this.pitchSource = toneType.createGenerator();
        this.bodySource = kakiType.createGenerator();
        this.overtoneSource = kakiType.createGenerator();
        this.noiseSource = kakiType.createGenerator();

        ToneGainTable table = ToneGainTable.INSTANCE;
        this.pitchGain = table.gainFor(toneType);
        this.bodyGain = table.gainFor(kakiType);
    }

    public final void setSoftClip(boolean enabled) {
        softClip = enabled;
    }

    /**
     * Sets the targets that render slews the level and tone mix toward.
     * @param level coerced into 0..1
     * @param tone coerced into 0..1
     */
    public final void setTargets(double level, double tone) {
        this.targetLevel = RangesKt.coerceIn(level, 0.0, 1.0);
        this.targetTone = RangesKt.coerceIn(tone, 0.0, 1.0);
    }
}
