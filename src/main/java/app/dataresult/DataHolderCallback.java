/*
 * Turns a single-score DataHolder reply into a result on a TaskCompletionSource. Only m1 is
 * overridden; every other callback falls through to the empty bodies in StubResultCallbacks.
 */
package app.dataresult;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.tasks.TaskCompletionSource;

final class DataHolderCallback extends StubResultCallbacks {
    final PatternGroup callback;
    private final TaskCompletionSource resultListener;

    DataHolderCallback(PatternGroup callback, TaskCompletionSource resultListener) {
        this.callback = callback;
        this.resultListener = resultListener;
    }

    @Override
    public final void m1(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        // Status 10003 passes this callback's PatternGroup and listener to PatternGroup.retry and
        // completes nothing here. The holder is closed because this path wraps no buffer around
        // it.
        if (statusCode == 10003) {
            PatternGroup.retry(this.callback, this.resultListener);
            dataHolder.close();
            return;
        }
        boolean isStale = statusCode == 3;
        // Codes 0 and 3 both produce data, and 3 sets the stale flag on the AnnotatedData. Only
        // the first row is copied into an entity, so zero rows yield a null payload. The copy is
        // made before try-with-resources closes the buffer.
        if (statusCode == 0 || isStale) {
            com.google.android.gms.games.leaderboard.LeaderboardScoreEntity dataObject = null;
            try (com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer dataBuffer = new com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer(dataHolder)) {
                if (dataBuffer.getCount() > 0) {
                    dataObject = new com.google.android.gms.games.leaderboard.LeaderboardScoreEntity(dataBuffer.get(0));
                }
            }
            this.resultListener.c(new com.google.android.gms.games.AnnotatedData(dataObject, isStale));
            return;
        }
        // Any other status code fails the listener through u9.i_2.a, and then the holder is
        // closed.
        u9.i_2.a(this.resultListener, statusCode);
        dataHolder.close();
    }
}
