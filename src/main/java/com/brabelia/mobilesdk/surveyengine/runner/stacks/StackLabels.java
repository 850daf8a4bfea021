package com.brabelia.mobilesdk.surveyengine.runner.stacks;

public final class StackLabels {
  /**
   * Delegates to labelFor, so callers see the same results and exceptions.
   */
  public static final String toLabel(int code) {
    return labelFor(code);
  }

  // Maps a label code (1 or 2) to its serialized form; any other code throws.
  public static String labelFor(int code) {
    if (code == 1) {
      return "a";
    }
    if (code != 2) {
      throw null;
    }
    return "n";
  }
}
