/*
 * Completes a TaskCompletionSource with a LeaderboardBuffer when U4 receives a DataHolder with
 * status 0 or 5.
 */
package app.dataresult;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ResultCallback extends StubResultCallbacks {
    private final TaskCompletionSource resultListener;

    ResultCallback(TaskCompletionSource resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public final void U4(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        // On success the buffer takes the holder and nothing closes it here, so whoever consumes
        // the task must close it. If wrapping or completing throws, the holder is closed before
        // the exception is rethrown. Any other code fails the listener and closes the holder.
        if (statusCode == 0 || statusCode == 5) {
            try {
                this.resultListener.c(new com.google.android.gms.games.leaderboard.LeaderboardBuffer(dataHolder));
                return;
            } catch (RuntimeException e) {
                dataHolder.close();
                throw e;
            }
        }
        u9.i_2.a(this.resultListener, statusCode);
        dataHolder.close();
    }
}
