package com.brabelia.mobilesdk.surveyengine.runner.stacks;

public final class StackFlagLabels {
  public static final String toFlag(int code) {
    return flagFor(code);
  }

  // Maps a flag code (1 to 5) to its serialized form; any other code throws.
  public static String flagFor(int code) {
    // Case matters: code 1 gives E and 2 gives e, while 4 gives S and 3 gives s.
    if (code == 1) {
      return "E";
    }
    if (code == 2) {
      return "e";
    }
    if (code == 3) {
      return "s";
    }
    if (code == 4) {
      return "S";
    }
    if (code != 5) {
      throw null;
    }
    return "c";
  }
}
