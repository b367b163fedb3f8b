/*
 * Defines the tutorial events a screen can receive: a do-nothing Idle, a KeepPracticing step
 * carrying an optional SyncMode hint and a count of successful phrases, and a ShowTutorial that
 * must name a hint. The subclasses compare by value, with hints matched by reference.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;

/**
 * チュートリアル関連のイベント。
 */
public abstract class TutorialEvent {

    /**
     * Private, so only classes nested here can extend TutorialEvent.
     */
    private TutorialEvent() {}

    /** 何もしない。 */
    public static final class Idle extends TutorialEvent {
        /**
         * Idle keeps identity equality, which works because every Idle is this one INSTANCE.
         */
        public static final Idle INSTANCE = new Idle();
        private Idle() {}
    }

    /** 「続ける」段階表示。 */
    public static final class KeepPracticing extends TutorialEvent {
        private final SyncMode hint;
        private final int successfulPhrases;

        /**
         * hint is not checked and may be null, unlike ShowTutorial's.
         */
        public KeepPracticing(SyncMode hint, int successfulPhrases) {
            this.hint = hint;
            this.successfulPhrases = successfulPhrases;
        }

        public final SyncMode getHint() {
            return hint;
        }

        public final int getSuccessfulPhrases() {
            return successfulPhrases;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof KeepPracticing)) {
                return false;
            }
            KeepPracticing o = (KeepPracticing) obj;
            if (hint != o.hint) {
                return false;
            }
            return successfulPhrases == o.successfulPhrases;
        }

        @Override
        public int hashCode() {
            SyncMode h = hint;
            // A null hint hashes as 0, so equal events share a hash.
            return (h == null ? 0 : h.hashCode()) * 31 + successfulPhrases;
        }

        @Override
        public String toString() {
            return "KeepPracticing(hint=" + hint + ", successfulPhrases=" + successfulPhrases + ")";
        }
    }

    /** チュートリアル表示。hint は表示するパターン。 */
    public static final class ShowTutorial extends TutorialEvent {
        private final SyncMode hint;

        public ShowTutorial(SyncMode hint) {
            // A null hint fails here, so getHint never returns null.
            Intrinsics.checkNotNullParameter(hint, "hint");
            this.hint = hint;
        }

        public final SyncMode getHint() {
            return hint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowTutorial)) {
                return false;
            }
            ShowTutorial o = (ShowTutorial) obj;
            return hint == o.hint;
        }

        @Override
        public int hashCode() {
            return hint.hashCode();
        }

        @Override
        public String toString() {
            return "ShowTutorial(hint=" + hint + ")";
        }
    }
}
