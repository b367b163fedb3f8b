/*
 * Forwards a throwable, which may be null, to the wrapped pending awaiter's fail.
 */
package ui.pointer

internal class FailureHandler(
    val pending: Awaiter.Pending
) {
    fun handleFailure(throwable: Throwable?) {
        pending.fail(throwable)
    }
}
