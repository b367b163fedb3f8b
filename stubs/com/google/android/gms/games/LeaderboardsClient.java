// Stand-in for Play Games Services v2 (not served here): with no signed-in player every leaderboard request fails and scores are not sent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LeaderboardsClient {
    LeaderboardsClient() {
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan) {
        return Tasks.forException(new IllegalStateException("Play Games: not signed in"));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
        return Tasks.forException(new IllegalStateException("Play Games: not signed in"));
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
