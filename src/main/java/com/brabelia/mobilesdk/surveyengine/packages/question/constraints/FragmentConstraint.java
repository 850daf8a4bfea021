/*
 * Holds a fragment id that Gson reads from the JSON key "fid".
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

import com.google.gson.annotations.SerializedName;

public final class FragmentConstraint extends Constraint {
  @SerializedName("fid")
  private int fragmentId;
}
