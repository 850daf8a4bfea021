/*
 * Numeric bounds for a question, each paired with a flag that says whether the bound value itself
 * is allowed.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

import com.google.gson.annotations.SerializedName;

public final class NumericRangeConstraint extends Constraint {
  /**
   * This is a boxed Double, so a missing "max" or "min" key stays null rather than 0, and callers
   * must null-check before unboxing.
   */
  @SerializedName("max")
  private Double max;
  @SerializedName("maxInc")
  private boolean maxInclusive;
  @SerializedName("min")
  private Double min;
  @SerializedName("minInc")
  private boolean minInclusive;

  public final Double getMax() {
    return this.max;
  }

  public final boolean isMaxInclusive() {
    return this.maxInclusive;
  }

  public final Double getMin() {
    return this.min;
  }

  public final boolean isMinInclusive() {
    return this.minInclusive;
  }
}
