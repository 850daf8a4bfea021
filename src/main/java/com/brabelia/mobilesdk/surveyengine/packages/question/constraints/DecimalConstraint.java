/*
 * Carries a decimal precision and scale, read from the "prec" and "scale" JSON keys and returned
 * unchanged by the getters.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

import com.google.gson.annotations.SerializedName;

public final class DecimalConstraint extends Constraint {
  @SerializedName("prec")
  private int precision;
  @SerializedName("scale")
  private int scale;

  public final int getPrecision() {
    return this.precision;
  }

  public final int getScale() {
    return this.scale;
  }
}
