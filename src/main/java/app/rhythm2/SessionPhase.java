/*
 * Four session phases, each carrying a fixed lowercase string that getValue returns.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionPhase {
  AUTO("auto"),
  GAME("game"),
  RESULT("result"),
  PARTIAL("partial");

  private static final EnumEntries<SessionPhase> ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String value;

  SessionPhase(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
