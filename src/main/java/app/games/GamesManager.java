/*
 * Wraps Play Games sign-in and one leaderboard behind a singleton whose state lives in static
 * flags. Each public entry that talks to Play Games first calls isConfigured, which rejects the
 * placeholder resource IDs, so an unconfigured build never reaches the Play Games clients.
 * checkSignedIn and startSignIn query authentication asynchronously and write signedIn from their
 * callbacks, and submitScore later reads that flag to decide whether to send. A successful check
 * in checkSignedIn triggers loadScore, whose callback copies a higher remote score into
 * ChallengeStore. startSignIn signs the user in when needed and then opens the leaderboard through
 * the caller's launcher.
 */
package app.games;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.meldalor.harmonize.R;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ChallengeStore;
import app.rhythm2.OnboardingStep;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;

import kotlin.Unit;

public final class GamesManager {
    public static final GamesManager instance;
    public static final int MAX_ATTEMPTS;
    /**
     * Static, so it spans every activity for the life of the process; the first auth check sets
     * it, and it is never cleared here.
     */
    private static boolean promptShown;
    /**
     * Volatile so a write from an auth callback is seen by a later submitScore on another thread;
     * only the callbacks and an unconfigured checkSignedIn write it.
     */
    private static volatile boolean signedIn;
    private static volatile boolean scoreLoaded;

    private GamesManager() {
    }

    static {
        GamesManager manager = new GamesManager();
        instance = manager;
        MAX_ATTEMPTS = 8;
    }

    /**
     * Shared by showLeaderboard, loadScore and submitScore, so all three address the same
     * leaderboard resource.
     */
    private final String getLeaderboardId(Context context) {
        String string = context.getString(R.string.game_leaderboard_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Passes 1 as the time span argument; the launcher runs only from the success listener, so a
     * failed intent request opens nothing.
     */
    private final void showLeaderboard(Activity activity, final ActivityResultLauncher launcher) {
        PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(getLeaderboardId(activity), 1).addOnSuccessListener(obj -> GamesManager.launchLeaderboard(launcher, (Intent) obj));
    }

    /**
     * The Unit it returns is discarded by the success listener.
     */
    private static final Unit launchLeaderboard(ActivityResultLauncher launcher, Intent intent) {
        launcher.launch(intent);
        return Unit.INSTANCE;
    }

    /**
     * Skips SDK setup when either resource still holds its placeholder.
     */
    public final void initialize(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        if (isConfigured(app)) {
            com.google.android.gms.games.PlayGamesSdk.initialize(app);
        }
    }

    /**
     * Reads both string resources on every call with no caching, so each entry point repeats this
     * check.
     */
    public final boolean isConfigured(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String gameServicesAppId = context.getString(R.string.game_services_app_id);
        Intrinsics.checkNotNullExpressionValue(gameServicesAppId, "getString(...)");
        String leaderboardId = context.getString(R.string.game_leaderboard_id);
        Intrinsics.checkNotNullExpressionValue(leaderboardId, "getString(...)");
        return isValidConfig(gameServicesAppId, leaderboardId);
    }

    // The placeholder values mean the game services were never set up.
    public final boolean isValidConfig(String appId, String leaderboardId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(leaderboardId, "leaderboardId");
        // Either placeholder alone is enough to fail; for example, a real app ID paired with
        // "REPLACE_WITH_LEADERBOARD_ID" still returns false.
        if (Intrinsics.areEqual(appId, "0000000000") || Intrinsics.areEqual(leaderboardId, "REPLACE_WITH_LEADERBOARD_ID")) {
            return false;
        }
        return true;
    }

    /**
     * Returns before the result arrives. The callback is passed on to loadScore and runs only if a
     * loaded score raises the stored best; when unconfigured it never runs, and signedIn is
     * cleared at once.
     */
    public final void checkSignedIn(final Activity activity, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!isConfigured(activity)) {
            signedIn = false;
            return;
        }
        PlayGames.getGamesSignInClient(activity).isAuthenticated().addOnCompleteListener(task -> GamesManager.onAuthChecked(activity, function0, task));
    }

    private static final void onAuthChecked(Activity activity, Function0 function0, Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task counts as signed out, and the short-circuit keeps getResult from being
        // read on a failed task.
        boolean authenticated = task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated();
        signedIn = authenticated;
        AnalyticsTracker.INSTANCE.recordStepOnce(activity, OnboardingStep.GC_AUTH, authenticated ? "success" : "failure");
        // The challengeGcAuth event is therefore logged for the first check only, while the
        // onboarding step above is passed an outcome on every check.
        if (!promptShown) {
            promptShown = true;
            AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.challengeGcAuth(authenticated));
        }
        // Once a fresh score has loaded, later auth checks no longer reload it.
        if (authenticated && !scoreLoaded) {
            instance.loadScore(activity, function0);
        }
    }

    private static final void onScoreLoaded(Activity activity, Function0 function0, com.google.android.gms.games.AnnotatedData result) {
        if (!result.isStale()) {
            // Nothing in this class resets this flag. A stale result leaves it unset and is
            // still processed below.
            scoreLoaded = true;
        }
        // A null score skips the comparison, but a fresh result has already set scoreLoaded above.
        com.google.android.gms.games.leaderboard.LeaderboardScore score = (com.google.android.gms.games.leaderboard.LeaderboardScore) result.get();
        if (score != null) {
            long rawScore = score.getRawScore();
            // Example: with a stored best of 120, a raw score of 150 passes and is stored, while
            // 120 or 0 is rejected.
            if (instance.isValidScore(rawScore, ChallengeStore.INSTANCE.getBestGrandTotal(activity))) {
                // The int cast cannot overflow because isValidScore already bounded rawScore below
                // 2147483648.
                boolean improved = ChallengeStore.INSTANCE.updateBestGrandTotal(activity, (int) rawScore);
                // The callback may be null; it runs only when the store reports that the best
                // actually rose.
                if (improved && function0 != null) {
                    function0.invoke();
                }
            }
        }
    }

    public final void loadScore(Context context, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isConfigured(context)) {
            return;
        }
        // A non-Activity context, such as the Application, makes this return silently without
        // loading.
        Activity it = context instanceof Activity ? (Activity) context : null;
        if (it == null) {
            return;
        }
        // Passes 2 and 0 as the loader's arguments unchanged; only success is handled, so a failed
        // load leaves scoreLoaded false and a later auth check retries.
        PlayGames.getLeaderboardsClient(it).loadCurrentPlayerLeaderboardScore(getLeaderboardId(it), 2, 0).addOnSuccessListener(obj -> GamesManager.onScoreLoaded(it, function0, (com.google.android.gms.games.AnnotatedData) obj));
    }

    // Accepts only a positive score that fits in an int and beats the current best.
    public final boolean isValidScore(long longScore, int currentBest) {
        // Worked cases: (0, 0) is false, (2147483648, 0) is false, and (5, 4) is true.
        return 1 <= longScore && longScore < 2147483648L && longScore > ((long) currentBest);
    }

    /**
     * Returns true once the status check has started, not when sign-in succeeds; false means only
     * that the config check failed.
     */
    public final boolean startSignIn(final Activity activity, final ActivityResultLauncher launcher) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        if (!isConfigured(activity)) {
            return false;
        }
        final com.google.android.gms.games.GamesSignInClient signInClient = PlayGames.getGamesSignInClient(activity);
        Intrinsics.checkNotNullExpressionValue(signInClient, "getGamesSignInClient(...)");
        signInClient.isAuthenticated().addOnCompleteListener(task -> GamesManager.onSignInStatus(activity, launcher, signInClient, task));
        return true;
    }

    private static final void onSignInStatus(Activity activity, ActivityResultLauncher launcher, com.google.android.gms.games.GamesSignInClient gamesSignInClient, Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        boolean authenticated = task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated();
        signedIn = authenticated;
        if (authenticated) {
            // The ranking-view event is logged just before the leaderboard intent is requested,
            // whether or not the intent then arrives.
            AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.challengeRankingView("this_week"));
            instance.showLeaderboard(activity, launcher);
        } else {
            // Not signed in yet: ask the user to sign in, then open the leaderboard.
            gamesSignInClient.signIn().addOnCompleteListener(signIn -> GamesManager.onSignInResult(activity, launcher, signIn));
        }
    }

    private static final void onSignInResult(Activity activity, ActivityResultLauncher launcher, Task signIn) {
        Intrinsics.checkNotNullParameter(signIn, "signIn");
        // A declined or failed sign-in clears signedIn and opens nothing, with no analytics event.
        boolean authenticated = signIn.isSuccessful() && ((AuthenticationResult) signIn.getResult()).isAuthenticated();
        signedIn = authenticated;
        if (authenticated) {
            AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.challengeRankingView("this_week"));
            instance.showLeaderboard(activity, launcher);
        }
    }

    public final void submitScore(Context context, int score) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!isConfigured(context)) {
            return;
        }
        // Like loadScore, this needs an Activity; other contexts return without logging.
        Activity it = context instanceof Activity ? (Activity) context : null;
        if (it == null) {
            return;
        }
        // Until an auth callback has set signedIn, every call is logged as skipped and nothing is
        // sent.
        if (!signedIn) {
            AnalyticsTracker.INSTANCE.logEvent(it, AnalyticsEvent.Companion.challengeScoreSubmit("skipped_unauthenticated"));
            return;
        }
        PlayGames.getLeaderboardsClient(it).submitScore(getLeaderboardId(it), score);
        // Logged right after the submit call, without waiting for it to complete.
        AnalyticsTracker.INSTANCE.logEvent(it, AnalyticsEvent.Companion.challengeScoreSubmit("submitted"));
    }
}
