/*
 * Drives a tutorial through a fixed sequence of states, from IDLE to COMPLETED, and tells the host
 * which step to show at each stage. Each public step method acts only when the machine is in the
 * state directly before it; otherwise it returns silently, so calls that arrive early, late or
 * twice do nothing. Every transition goes through setState, which notifies the optional listener
 * before the host is called. Nothing in this class leaves COMPLETED, so another run needs a new
 * instance.
 */
package app.rhythm2;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DemoStateMachine {
    public static final Companion Companion = new Companion(null);
    private Function1<? super DemoState, Unit> listener;
    private final GameCallbacks host;
    private DemoState state;

    public DemoStateMachine(GameCallbacks host) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.state = DemoState.IDLE;
    }

    /**
     * The listener receives the value after it is stored, so getState called inside the callback
     * already returns the new state.
     */
    private final void setState(DemoState value) {
        this.state = value;
        Function1<? super DemoState, Unit> function1 = this.listener;
        if (function1 != null) {
            function1.invoke(value);
        }
    }

    public final void startDemo() {
        if (this.state != DemoState.IDLE) {
            return;
        }
        setState(DemoState.DEMO_SPOTLIGHT);
        this.host.showStep(ControlButton.DEMO_BUTTON, PracticeStep.DEMO, true, false);
        this.host.startDemo();
    }

    public final void startFingerAudio() {
        if (this.state != DemoState.DEMO_SPOTLIGHT) {
            return;
        }
        setState(DemoState.DEMO_FINGER_AUDIO);
        this.host.showStep(ControlButton.NONE, PracticeStep.FINGER, true, false);
        this.host.startFingerDemo();
    }

    public final void startUserTry() {
        if (this.state != DemoState.DEMO_FINGER_AUDIO) {
            return;
        }
        setState(DemoState.USER_TRY);
        this.host.showStep(ControlButton.NONE, PracticeStep.TRY, false, true);
        // Input stays enabled until a passing result arrives.
        this.host.setInputEnabled(true);
    }

    /**
     * Only results within plus or minus 20 advance; others leave the machine in USER_TRY, input
     * still enabled, for another attempt.
     */
    public final void onUserTryResult(float accuracyPercent) {
        if (this.state != DemoState.USER_TRY) {
            return;
        }
        // The bound is inclusive and uses the absolute value, so -20 and 20 both pass and 20.5
        // does not; NaN never passes because the comparison is false.
        if (Math.abs(accuracyPercent) <= 20.0f) {
            setState(DemoState.JUDGE_SPOTLIGHT);
            // Input is turned off before the judge step appears. Any later result is ignored
            // anyway, because the state is no longer USER_TRY.
            this.host.setInputEnabled(false);
            this.host.showStep(ControlButton.DONE_BUTTON, PracticeStep.JUDGE, true, true);
        }
    }

    public final void finishJudging() {
        if (this.state != DemoState.JUDGE_SPOTLIGHT) {
            return;
        }
        setState(DemoState.COMPLETED);
        this.host.hideStep();
        this.host.onTutorialFinished();
    }

    public final DemoState getState() {
        return this.state;
    }

    /**
     * Only one listener is held, and a new one replaces the previous one. Passing null removes it,
     * and setState then notifies nobody.
     */
    public final void setListener(Function1<? super DemoState, Unit> function1) {
        this.listener = function1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public enum DemoState {
        IDLE,
        DEMO_SPOTLIGHT,
        DEMO_FINGER_AUDIO,
        USER_TRY,
        JUDGE_SPOTLIGHT,
        COMPLETED;

        private static final EnumEntries<DemoState> ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
