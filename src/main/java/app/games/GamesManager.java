package app.games;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.meldalor.harmonize.R;

import f.c_2;

import hd.Function0;

import id.Intrinsics;

import na.l_2;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ChallengeStore;
import app.rhythm2.OnboardingStep;

import u9.b_2;
import u9.k_2;

import uc.Unit;

public final class GamesManager {
    public static final GamesManager instance;
    public static final int MAX_ATTEMPTS;
    private static boolean promptShown;
    /**
     * Written from task callbacks and read by submitScore, so it is volatile.
     */
    private static volatile boolean signedIn;
    private static volatile boolean loadFailed;

    private GamesManager() {
    }

    static {
        GamesManager manager = new GamesManager();
        instance = manager;
        MAX_ATTEMPTS = 8;
    }

    private final String getLeaderboardId(Context context) {
        String string = context.getString(R.string.game_leaderboard_id);
        Intrinsics.g(string, "getString(...)");
        return string;
    }

    private final void showLeaderboard(Activity activity, final c_2 launcher) {
        k_2.b(activity).c(getLeaderboardId(activity), 1).h(obj -> GamesManager.launchLeaderboard(launcher, (Intent) obj));
    }

    private static final Unit launchLeaderboard(c_2 launcher, Intent intent) {
        launcher.a(intent);
        return Unit.a;
    }

    public final void initialize(Application app) {
        Intrinsics.h(app, "app");
        // Unconfigured builds skip initialization entirely.
        if (isConfigured(app)) {
            u9.l_2.a(app);
        }
    }

    public final boolean isConfigured(Context context) {
        Intrinsics.h(context, "context");
        String gameServicesAppId = context.getString(R.string.game_services_app_id);
        Intrinsics.g(gameServicesAppId, "getString(...)");
        String leaderboardId = context.getString(R.string.game_leaderboard_id);
        Intrinsics.g(leaderboardId, "getString(...)");
        return isValidConfig(gameServicesAppId, leaderboardId);
    }

    // The placeholder values mean the game services were never set up.
    public final boolean isValidConfig(String appId, String leaderboardId) {
        Intrinsics.h(appId, "appId");
        Intrinsics.h(leaderboardId, "leaderboardId");
        // Either placeholder alone makes the configuration invalid.
        if (Intrinsics.d(appId, "0000000000") || Intrinsics.d(leaderboardId, "REPLACE_WITH_LEADERBOARD_ID")) {
            return false;
        }
        return true;
    }

    public final void checkSignedIn(final Activity activity, final Function0<Unit> function0) {
        Intrinsics.h(activity, "activity");
        if (!isConfigured(activity)) {
            signedIn = false;
            return;
        }
        // The result arrives later in onAuthChecked. Until then signedIn keeps its previous value.
        k_2.a(activity).a().d(task -> GamesManager.onAuthChecked(activity, function0, task));
    }

    private static final void onAuthChecked(Activity activity, Function0 function0, l_2 task) {
        Intrinsics.h(task, "task");
        // A failed task counts as not authenticated, and its result is read only when the task
        // succeeded.
        boolean authenticated = task.p() && ((b_2) task.m()).a();
        signedIn = authenticated;
        AnalyticsTracker.INSTANCE.recordStepOnce(activity, OnboardingStep.GC_AUTH, authenticated ? "success" : "failure");
        // The sign-in result event is logged once per process.
        if (!promptShown) {
            promptShown = true;
            AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.signInResult(authenticated));
        }
        // After one failed score load, later auth checks no longer reload the score.
        if (authenticated && !loadFailed) {
            instance.loadScore(activity, function0);
        }
    }

    private static final void onScoreLoaded(Activity activity, Function0 function0, u9.a_2 result) {
        if (!result.b()) {
            // Nothing in this class resets this flag. A score returned with a failed result is
            // still processed below.
            loadFailed = true;
        }
        z9.a_2 score = (z9.a_2) result.a();
        if (score != null) {
            long rawScore = score.b0();
            // The range check guarantees the int cast below cannot overflow.
            if (instance.isValidScore(rawScore, ChallengeStore.INSTANCE.getBestGrandTotal(activity))) {
                boolean improved = ChallengeStore.INSTANCE.updateBestGrandTotal(activity, (int) rawScore);
                // The callback runs only when the store reports an improvement.
                if (improved && function0 != null) {
                    function0.c();
                }
            }
        }
    }

    public final void loadScore(Context context, final Function0<Unit> function0) {
        Intrinsics.h(context, "context");
        if (!isConfigured(context)) {
            return;
        }
        // A non-Activity context is ignored without any error.
        Activity it = context instanceof Activity ? (Activity) context : null;
        if (it == null) {
            return;
        }
        k_2.b(it).a(getLeaderboardId(it), 2, 0).h(obj -> GamesManager.onScoreLoaded(it, function0, (u9.a_2) obj));
    }

    // Accepts only a positive score that fits in an int and beats the current best.
    public final boolean isValidScore(long longScore, int currentBest) {
        // With currentBest 500, 501 passes, 500 fails, and 2147483648 fails for exceeding int.
        return 1 <= longScore && longScore < 2147483648L && longScore > ((long) currentBest);
    }

    public final boolean startSignIn(final Activity activity, final c_2 launcher) {
        Intrinsics.h(activity, "activity");
        Intrinsics.h(launcher, "launcher");
        if (!isConfigured(activity)) {
            return false;
        }
        final u9.h_2 signInClient = k_2.a(activity);
        Intrinsics.g(signInClient, "getGamesSignInClient(...)");
        // Returns true once the check starts, not when sign-in succeeds.
        signInClient.a().d(task -> GamesManager.onSignInStatus(activity, launcher, signInClient, task));
        return true;
    }

    private static final void onSignInStatus(Activity activity, c_2 launcher, u9.h_2 gamesSignInClient, l_2 task) {
        Intrinsics.h(task, "task");
        boolean authenticated = task.p() && ((b_2) task.m()).a();
        signedIn = authenticated;
        if (authenticated) {
            AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.leaderboardOpened("this_week"));
            instance.showLeaderboard(activity, launcher);
        } else {
            // Not signed in yet: ask the user to sign in, then open the leaderboard.
            gamesSignInClient.b().d(signIn -> GamesManager.onSignInResult(activity, launcher, signIn));
        }
    }

    private static final void onSignInResult(Activity activity, c_2 launcher, l_2 signIn) {
        Intrinsics.h(signIn, "signIn");
        boolean authenticated = signIn.p() && ((b_2) signIn.m()).a();
        // A failed sign-in leaves signedIn false and opens nothing.
        signedIn = authenticated;
        if (authenticated) {
            AnalyticsTracker.INSTANCE.logEvent(activity, AnalyticsEvent.Companion.leaderboardOpened("this_week"));
            instance.showLeaderboard(activity, launcher);
        }
    }

    public final void submitScore(Context context, int score) {
        Intrinsics.h(context, "context");
        if (!isConfigured(context)) {
            return;
        }
        Activity it = context instanceof Activity ? (Activity) context : null;
        if (it == null) {
            return;
        }
        // This reflects only the last check, and no sign-in is attempted here.
        if (!signedIn) {
            AnalyticsTracker.INSTANCE.logEvent(it, AnalyticsEvent.Companion.scoreSubmission("skipped_unauthenticated"));
            return;
        }
        k_2.b(it).b(getLeaderboardId(it), score);
        // Logged as soon as the request is issued, without waiting for its outcome.
        AnalyticsTracker.INSTANCE.logEvent(it, AnalyticsEvent.Companion.scoreSubmission("submitted"));
    }
}
