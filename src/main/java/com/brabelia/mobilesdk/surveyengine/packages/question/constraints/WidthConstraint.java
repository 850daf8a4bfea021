/*
 * Holds a field width read from the JSON key "w" and returned unchanged by its getter.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

import com.google.gson.annotations.SerializedName;

public final class WidthConstraint extends Constraint {
  @SerializedName("w")
  private int fieldWidth;

  public final int getFieldWidth() {
    return this.fieldWidth;
  }
}
