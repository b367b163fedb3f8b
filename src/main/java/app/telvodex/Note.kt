package app.telvodex

/** One ear-copy note: its semitone step above the tonic (0..12), as Melody.notes holds it. */
typealias Note = Int
