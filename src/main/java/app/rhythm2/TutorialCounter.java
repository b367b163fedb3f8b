/*
 * Tracks, per instance, how many times the tutorial has been offered, so that nextStep shows it
 * once and then switches to offering a choice until reset.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TutorialCounter {
    public static final Companion Companion = new Companion(null);
    private int shownCount;
    public static final int LIMIT = 8;

    // The tutorial is shown once; afterwards the user is offered a choice.
    public final TutorialChoice nextStep() {
        // Any count of 1 or more stops, and the count is never raised past 1 here.
        if (this.shownCount >= 1) {
            return TutorialChoice.STOP_AND_OFFER_CHOICE;
        } else {
            ++this.shownCount;
            return TutorialChoice.SHOW_TUTORIAL;
        }
    }

    /**
     * Clearing the count makes the next nextStep show the tutorial again.
     */
    public final void reset() {
        this.shownCount = 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
