/*
 * Keeps share-prompt bookkeeping in the application's share_prompt preferences: time of the last
 * prompt, number of prompts shown and a pending great-result flag. recordPrompt updates all three
 * in one edit and clears the flag, while consumePendingGreatResult reads the flag and clears it,
 * returning true once per time it was set.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class PromptStore {
    public static final PromptStore INSTANCE = new PromptStore();

    private PromptStore() {
    }

    // Bit 2 of the mask means the current time is used instead of nowMillis.
    public static Integer daysSinceLastPrompt$default(PromptStore promptStore, Context context, long nowMillis, int mask, Object marker) {
        if ((mask & 2) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        return promptStore.daysSinceLastPrompt(context, nowMillis);
    }

    // Bit 2 of the mask means the current time is used instead of nowMillis.
    public static void recordPrompt$default(PromptStore promptStore, Context context, long nowMillis, int mask, Object marker) {
        if ((mask & 2) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        promptStore.recordPrompt(context, nowMillis);
    }

    private final SharedPreferences getPrefs(Context context) {
        // Using the application context makes every caller's Context reach the same preferences
        // file.
        return context.getApplicationContext().getSharedPreferences("share_prompt", Context.MODE_PRIVATE);
    }

    public final Integer daysSinceLastPrompt(Context context, long nowMillis) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        long lastPromptMillis = getPrefs(context).getLong("last_prompt_millis", -1L);
        // -1 is the unset default, so null means no prompt was ever recorded.
        if (lastPromptMillis < 0) {
            return null;
        }
        // Whole days are truncated: 36 hours ago gives 1; a nowMillis earlier than the stored time
        // gives a negative count.
        return (int) TimeUnit.MILLISECONDS.toDays(nowMillis - lastPromptMillis);
    }

    public final boolean isPendingGreatResult(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("pending_great_result", false);
    }

    public final int getCount(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getInt("count", 0);
    }

    public final void recordPrompt(Context context, long nowMillis) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The count is read before this edit is applied, so it rises by exactly one from the
        // stored value.
        getPrefs(context).edit()
                .putLong("last_prompt_millis", nowMillis)
                .putInt("count", getCount(context) + 1)
                .putBoolean("pending_great_result", false)
                .apply();
    }

    public final void setPendingGreatResult(Context context, boolean pending) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putBoolean("pending_great_result", pending).apply();
    }

    public final boolean consumePendingGreatResult(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Reading then clearing means a second call returns false until the flag is set again.
        boolean isPendingGreatResult = isPendingGreatResult(context);
        if (isPendingGreatResult) {
            setPendingGreatResult(context, false);
        }
        return isPendingGreatResult;
    }
}
