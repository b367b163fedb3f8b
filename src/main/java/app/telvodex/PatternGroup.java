package app.telvodex;

import java.util.List;

/** One level of an ear-copy exercise: the melodies played in turn. */
public final class PatternGroup {
    private final List<Melody> melodies;

    public PatternGroup(List<Melody> melodies) {
        this.melodies = melodies;
    }

    public final List<Melody> getMelodies() {
        return this.melodies;
    }

    public final int getCount() {
        return this.melodies.size();
    }
}
