package ui.pointer

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay

internal class DelayedResume(
    val timeout: Long,
    val pending: Awaiter.Pending
) {
    // Waits out the timeout, then fails the pending awaiter with a timeout error.
    suspend fun runWith() {
        // Together the two delays wait timeout ms; with a timeout under 8 the first returns at
        // once, so the wait is 8 ms.
        delay(timeout - 8)
        delay(8)
        pending.takeContinuation()?.resumeWithException(TimeoutError(timeout))
    }
}
