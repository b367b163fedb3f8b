package app.telvodex;

import java.util.List;

/**
 * One ear-copy exercise: its id, the string name of its title, whether it is open without the
 * full unlock, whether its melodies use raised (#) notes, and its levels.
 */
public final class Exercise {
    private final String id;
    private final String titleKey;
    private final boolean free;
    private final boolean usesSharps;
    private final List<PatternGroup> groups;

    public Exercise(String id, String titleKey, boolean free, boolean usesSharps, List<PatternGroup> groups) {
        this.id = id;
        this.titleKey = titleKey;
        this.free = free;
        this.usesSharps = usesSharps;
        this.groups = groups;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitleKey() {
        return this.titleKey;
    }

    public final String getName() {
        return this.id;
    }

    public final List<PatternGroup> getGroups() {
        return this.groups;
    }

    /** Levels of the exercise: one per pattern group. */
    public final int getCount() {
        return this.groups.size();
    }

    public final int getLevelCount() {
        return this.groups.size();
    }

    public final boolean isUnlocked(boolean anyUnlocked) {
        return this.free || anyUnlocked;
    }
}
