/*
 * Count limits for a question, read by Gson: an exact count, a minimum, a maximum and a required
 * state, each under its own short JSON key.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

import com.brabelia.mobilesdk.surveyengine.RequiredState;
import com.google.gson.annotations.SerializedName;

public final class CountConstraint extends Constraint {
  @SerializedName("eq")
  private int equal;
  @SerializedName("max")
  private int max;
  @SerializedName("min")
  private int min;
  @SerializedName("req")
  private RequiredState requiredType;

  public final int getEqual() {
    return this.equal;
  }

  /**
   * Only a non-negative value counts as set; an absent key leaves the int at 0, which counts as
   * set.
   */
  public final boolean isEqualSet() {
    return this.equal >= 0;
  }

  // A negative bound counts as unset.
  public final boolean isMaxRangeValid() {
    // Example: max 5 with min -1 is valid, max 5 with min 7 is not, and max -1 is never valid.
    if (this.max >= 0) {
      return this.min < 0 || this.min <= this.max;
    } else {
      return false;
    }
  }

  // A negative bound counts as unset.
  public final boolean isMinRangeValid() {
    if (this.min >= 0) {
      return this.max < 0 || this.min <= this.max;
    } else {
      return false;
    }
  }

  public final int getMax() {
    return this.max;
  }

  public final int getMin() {
    return this.min;
  }

  public final RequiredState getRequiredType() {
    return this.requiredType;
  }
}
