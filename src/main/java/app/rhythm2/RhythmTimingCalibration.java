/*
 * Immutable set of four millisecond corrections with value equality; applyCalibration subtracts
 * all of them from a raw time. The synthetic constructor with a bit mask fills omitted arguments
 * with 0.0, which is how the all-zero ZERO instance is built.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RhythmTimingCalibration {
    public static final CalibrationCompanion Companion = new CalibrationCompanion((DefaultConstructorMarker) null);
    private static final RhythmTimingCalibration ZERO = new RhythmTimingCalibration(0.0d, 0.0d, 0.0d, 0.0d, 15, (DefaultConstructorMarker) null);
    private final double bluetoothMs;
    private final double ioBufferMs;
    private final double judgementOffsetMs;
    private final double outputLatencyMs;

    public static final class CalibrationCompanion {
        private CalibrationCompanion() {
        }

        public /* synthetic */ CalibrationCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Argument order is output latency, IO buffer, judgement offset, Bluetooth; swapping two
     * values leaves applyCalibration unchanged but changes equals and toString.
     */
    public RhythmTimingCalibration(double d, double d2, double d3, double d4) {
        this.outputLatencyMs = d;
        this.ioBufferMs = d2;
        this.judgementOffsetMs = d3;
        this.bluetoothMs = d4;
    }

    public final double getJudgementOffsetMs() {
        return this.judgementOffsetMs;
    }

    /**
     * Every field is subtracted, so their order does not matter: 1000 with 20, 10, 5 and 15 gives
     * 950, and negative fields increase the result.
     */
    public final double applyCalibration(double d) {
        return ((d - this.outputLatencyMs) - this.ioBufferMs) - this.bluetoothMs - this.judgementOffsetMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RhythmTimingCalibration)) {
            return false;
        }
        RhythmTimingCalibration rhythmTimingCalibration = (RhythmTimingCalibration) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.outputLatencyMs, rhythmTimingCalibration.outputLatencyMs) != 0) {
            return false;
        }
        if (Double.compare(this.ioBufferMs, rhythmTimingCalibration.ioBufferMs) != 0) {
            return false;
        }
        if (Double.compare(this.judgementOffsetMs, rhythmTimingCalibration.judgementOffsetMs) != 0) {
            return false;
        }
        return Double.compare(this.bluetoothMs, rhythmTimingCalibration.bluetoothMs) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares with the 31-multiplier scheme, so
        // equal objects hash alike.
        return (((((Double.hashCode(this.outputLatencyMs) * 31) + Double.hashCode(this.ioBufferMs)) * 31) + Double.hashCode(this.judgementOffsetMs)) * 31) + Double.hashCode(this.bluetoothMs);
    }

    @Override
    public String toString() {
        return "RhythmTimingCalibration(outputLatencyMs=" + this.outputLatencyMs + ", ioBufferMs=" + this.ioBufferMs + ", judgementOffsetMs=" + this.judgementOffsetMs + ", bluetoothMs=" + this.bluetoothMs + ")";
    }

    public /* synthetic */ RhythmTimingCalibration(double d, double d2, double d3, double d4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 of the mask replace the matching argument with 0.0; ZERO passes 15,
        // so all four are zero.
        this((i & 1) != 0 ? 0.0d : d, (i & 2) != 0 ? 0.0d : d2, (i & 4) != 0 ? 0.0d : d3, (i & 8) != 0 ? 0.0d : d4);
    }
}
