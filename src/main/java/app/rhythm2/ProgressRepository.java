/*
 * Stores each player's best star score for each world and problem in a private SharedPreferences
 * file, and adds those scores up into world and overall totals. Problems are looked up by index in
 * TrillLibrary's pattern list. The stored key is built from PlayerStore's current player id, the
 * world and the problem's number, so each player keeps separate scores. saveStars only ever raises
 * a stored value, by way of improvedStars. Unlocking is left to TrillLibrary, with getBestStars
 * supplying the star counts.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

public final class ProgressRepository {

    public static final ProgressRepository INSTANCE;

    static {
        ProgressRepository repository = new ProgressRepository();
        INSTANCE = repository;
    }

    private ProgressRepository() {
    }

    private static final int bestStarsAt(Context context, World world, int i) {
        return INSTANCE.getBestStars(context, world, i);
    }

    private final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("goldfish_progress", Context.MODE_PRIVATE);
    }

    public final int getBestStars(Context context, World world, int i) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(world, "world");
        // An index outside the pattern list reads as 0 stars rather than throwing.
        GoldfishProblem problem = (GoldfishProblem) CollectionsKt.getOrNull(TrillLibrary.INSTANCE.getPatterns(), i);
        if (problem == null) {
            return 0;
        }
        int playerId = PlayerStore.INSTANCE.getPlayerId(context);
        return getPrefs(context).getInt(getKey(playerId, world, problem.getNumber()), 0);
    }

    public final boolean isUnlocked(Context context, World world, int i) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(world, "world");
        return TrillLibrary.INSTANCE.isUnlocked(i, index -> bestStarsAt(context, world, (Integer) index));
    }

    public final String getKey(int i, World world, int i2) {
        Objects.requireNonNull(world, "world");
        // WATER gets a shorter key with no world id. For player 2 and problem 5, WATER gives
        // "goldfish.bestStars.2.p5", and a world with id x gives "goldfish.bestStars.2.x.p5".
        return "goldfish.bestStars." + i + "." + (world == World.WATER ? "p" + i2 : world.getId() + ".p" + i2);
    }

    /**
     * Every world has the same maximum, so this equals the number of worlds times the pattern
     * count times 3.
     */
    public final int getMaxTotalStars() {
        Iterator it = World.getEntries().iterator();
        int i = 0;
        while (it.hasNext()) {
            i += INSTANCE.getMaxStars((World) it.next());
        }
        return i;
    }

    public final int getMaxStars(World world) {
        Objects.requireNonNull(world, "world");
        return TrillLibrary.INSTANCE.getPatternCount() * 3;
    }

    public final void saveStars(Context context, World world, GoldfishProblem problem, int i) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(world, "world");
        Objects.requireNonNull(problem, "problem");
        String key = getKey(PlayerStore.INSTANCE.getPlayerId(context), world, problem.getNumber());
        SharedPreferences prefs = getPrefs(context);
        // A new score of 0 or less clamps to 0 and never beats the stored default of 0, so nothing
        // is written. apply() writes asynchronously.
        Integer newBest = improvedStars(prefs.getInt(key, 0), i);
        if (newBest != null) {
            prefs.edit().putInt(key, newBest.intValue()).apply();
        }
    }

    public final int getTotalStars(Context context) {
        Objects.requireNonNull(context, "context");
        Iterator it = World.getEntries().iterator();
        int i = 0;
        while (it.hasNext()) {
            i += INSTANCE.getWorldStars(context, (World) it.next());
        }
        return i;
    }

    public final int getWorldStars(Context context, World world) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(world, "world");
        Iterator it = CollectionsKt.getIndices((Collection) TrillLibrary.INSTANCE.getPatterns()).iterator();
        int i = 0;
        while (it.hasNext()) {
            i += INSTANCE.getBestStars(context, world, ((IntIterator) it).nextInt());
        }
        return i;
    }

    /* Returns the clamped star count only when it beats the stored one. */
    public final Integer improvedStars(int i, int i2) {
        // Example: stored 2 and new 5 clamps to 3 and returns 3; stored 3 and new 3 returns null.
        int stars = RangesKt.coerceIn(i2, 0, 3);
        if (stars > i) {
            return Integer.valueOf(stars);
        }
        return null;
    }
}
