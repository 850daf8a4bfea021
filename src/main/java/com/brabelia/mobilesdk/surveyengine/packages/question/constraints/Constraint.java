/*
 * Base for deserialized question constraints; Gson fills the constraint type from the JSON key
 * "t", and subclasses add their own keyed fields.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

import com.brabelia.mobilesdk.surveyengine.ConstraintType;
import com.google.gson.annotations.SerializedName;

public class Constraint {
  @SerializedName("t")
  private ConstraintType type;

  public final ConstraintType getType() {
    return this.type;
  }
}
