/*
 * Describes the audio input the tuner listens on as a kind plus a port name, with value equality
 * on both. The companion turns a numeric device type and an optional port name into an instance.
 * The listed codes map to specific kinds and every other code to OTHER. When the type is null it
 * returns a shared default of UNKNOWN with an empty name. isExternal splits the kinds into
 * built-in or unknown on one side and all others on the other.
 */
package tuner2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * チューナー用の音響入力ソース。
 */
public final class TunerInputSource {


    public static final Companion Companion = new Companion(null);

    /**
     * create returns this instance whenever the device type is null, so that case always yields
     * the same object.
     */
    private static final TunerInputSource DEFAULT = new TunerInputSource(TunerInputSource.SourceKind.UNKNOWN, "");

    private final SourceKind kind;

    private final String portName;

    public TunerInputSource(SourceKind kind, String portName) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(portName, "portName");
        this.kind = kind;
        this.portName = portName;
    }

    public final SourceKind getKind() {
        return this.kind;
    }

    public final String getPortName() {
        return this.portName;
    }

    public final boolean isExternal() {
        // UNKNOWN is grouped with BUILT_IN, so an unidentified source is never reported as
        // external. All six constants have a case, so the default branch is reached by no current
        // value.
        switch (this.kind) {
            case BUILT_IN:
            case UNKNOWN:
                return false;
            case BLUETOOTH:
            case OTHER:
            case USB:
            case WIRED:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TunerInputSource)) {
            return false;
        } else {
            TunerInputSource that = (TunerInputSource)other;
            if (this.kind != that.kind) {
                return false;
            } else {
                return Intrinsics.areEqual(this.portName, that.portName);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal sources hash alike.
        return this.kind.hashCode() * 31 + this.portName.hashCode();
    }

    @Override
    public String toString() {
        return "TunerInputSource(kind=" + this.kind + ", portName=" + this.portName + ")";
    }

    public static enum SourceKind {
        BUILT_IN,
        WIRED,
        USB,
        BLUETOOTH,
        OTHER,
        UNKNOWN;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TunerInputSource getDefault() {
            return TunerInputSource.DEFAULT;
        }

        /**
         * Codes without a case, including negative ones, fall to OTHER, which isExternal treats as
         * external.
         */
        public final SourceKind mapDeviceType(int deviceType) {
            switch (deviceType) {
                case 3:
                    return SourceKind.WIRED;
                case 7:
                    return SourceKind.BLUETOOTH;
                case 11:
                case 12:
                case 22:
                    return SourceKind.USB;
                case 15:
                    return SourceKind.BUILT_IN;
                default:
                    return SourceKind.OTHER;
            }
        }

        /**
         * A null device type ignores portName entirely. Otherwise the name is trimmed and a null
         * name becomes empty, so create(3, "  Mic ") gives WIRED with "Mic".
         */
        public final TunerInputSource create(Integer deviceType, String portName) {
            if (deviceType == null) {
                return this.getDefault();
            } else {
                SourceKind kind = this.mapDeviceType(deviceType);
                String trimmed;
                if (portName != null) {
                    CharSequence text = (CharSequence)portName;
                    CharSequence stripped = StringsKt.trim(text);
                    trimmed = stripped.toString();
                } else {
                    trimmed = null;
                }

                if (trimmed == null) {
                    trimmed = "";
                }

                return new TunerInputSource(kind, trimmed);
            }
        }

        private Companion() {}
    }
}
