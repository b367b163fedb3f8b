package com.meldalor.harmonize;

/** Known in-app outlinks a tutorial card may offer. */
enum LinkKind {
    /**
     * A config may hold null instead of any value, as mimic_taiko does.
     */
    HOWTO,
    CHORDS,
    SCALES,
    SILENT
}
