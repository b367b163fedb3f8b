/*
 * Decides whether to ask for a review: only when connected, after at least 20 plays, with fewer
 * than 3 launches, and with 60 or more sessions or an unknown session count.
 */
package app.rhythm2;

public final class ReviewPromptPolicy {
    public static final ReviewPromptPolicy INSTANCE = new ReviewPromptPolicy();

    private ReviewPromptPolicy() {
    }

    public final boolean shouldPrompt(boolean connected, int playCount, Integer sessionsCount, int launchCount) {
        if (!connected || playCount < 20 || launchCount >= 3) {
            return false;
        }
        return sessionsCount == null || sessionsCount.intValue() >= 60;
    }
}
