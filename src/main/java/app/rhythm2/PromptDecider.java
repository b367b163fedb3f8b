package app.rhythm2;

/**
 * Decides whether a result screen asks for a store review: only after Counter.LIMIT rounds in this
 * process, and only when the caller's draw came up.
 */
public final class PromptDecider {
    public static final PromptDecider INSTANCE = new PromptDecider();

    private PromptDecider() {
    }

    public final boolean shouldPrompt(int roundCount, boolean lucky) {
        return lucky && roundCount >= Counter.LIMIT;
    }
}
