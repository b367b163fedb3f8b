package app.arpeggio;

import java.util.List;

/**
 * A named group of modes (arpeggio patterns, scales or drone phrases) shown as one category: its
 * id, its label (a string name, or a "drone_tonic:" note label) and its modes in play order.
 */
public final class ArpeggioCategory {
    private final String id;
    private final String label;
    private final List<ScaleMode> modes;

    public ArpeggioCategory(String id, String label, List<ScaleMode> modes) {
        this.id = id;
        this.label = label;
        this.modes = modes;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List<ScaleMode> getModes() {
        return this.modes;
    }
}
