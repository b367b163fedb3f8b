package app.telvodex;

import java.util.List;

/**
 * One ear-copy melody: its note steps, the song it quotes (a string name, or null) and the
 * pattern text it was written as, which is also its label.
 */
public final class Melody {
    private final List<Integer> notes;
    private final String songName;
    private final String label;

    public Melody(List<Integer> notes, String songName, String label) {
        this.notes = notes;
        this.songName = songName;
        this.label = label;
    }

    public final List<Integer> getNotes() {
        return this.notes;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getSongName() {
        return this.songName;
    }

    public final int getNoteCount() {
        return this.notes.size();
    }
}
