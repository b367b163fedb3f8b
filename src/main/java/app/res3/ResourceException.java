/*
 * Unchecked exception carrying a message and cause, passed straight to RuntimeException.
 */
package app.res3;

public final class ResourceException extends RuntimeException {
    public ResourceException(String str, Throwable th) {
        super(str, th);
    }
}
