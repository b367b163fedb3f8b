package app.game.trill;

import bd.EnumEntries;
import bd.EnumEntriesKt;

public enum Alignment {
  LEFT,
  CENTER,
  RIGHT;

  private static final EnumEntries ENTRIES;

  static {
    // Built from values(), which returns the constants in declaration order.
    Alignment[] entries$iv = values();
    ENTRIES = EnumEntriesKt.a(entries$iv);
  }
}
