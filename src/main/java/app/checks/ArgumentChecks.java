/*
 * Static helpers that always throw, either IllegalArgumentException or IllegalStateException, with
 * the given message. The Void-returning variants let a throwing call stand where an expression is
 * required.
 */
package app.checks;

public abstract class ArgumentChecks {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final Void throwIllegalArgumentNothing(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final Void throwIllegalStateNothing(String message) {
        throw new IllegalStateException(message);
    }
}
