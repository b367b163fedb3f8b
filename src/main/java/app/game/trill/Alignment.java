/*
 * Three horizontal placements, with a Kotlin EnumEntries list of them built once at class load.
 */
package app.game.trill;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Alignment {
  LEFT,
  CENTER,
  RIGHT;

  private static final EnumEntries ENTRIES;

  static {
    Alignment[] entries$iv = values();
    ENTRIES = EnumEntriesKt.enumEntries(entries$iv);
  }
}
