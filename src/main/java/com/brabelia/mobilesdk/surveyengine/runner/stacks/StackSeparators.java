package com.brabelia.mobilesdk.surveyengine.runner.stacks;

public final class StackSeparators {
  /**
   * Delegates to separatorFor, so codes other than 1 or 2 throw here too.
   */
  public static final char toSeparator(int code) {
    return separatorFor(code);
  }

  // Maps a separator code (1 or 2) to its character; any other code throws.
  public static char separatorFor(int code) {
    if (code == 1) {
      return ';';
    }
    if (code != 2) {
      throw null;
    }
    return ':';
  }
}
