/*
 * Base for deserialized answer domains: a code string under "c" and a declarator type under "t",
 * which subclasses share through final getters.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.domains;

import com.brabelia.mobilesdk.surveyengine.DeclaratorType;
import com.google.gson.annotations.SerializedName;

public class BaseDomain {
  @SerializedName("c")
  private String code;
  @SerializedName("t")
  private DeclaratorType type;

  public final String getCode() {
    return this.code;
  }

  public final DeclaratorType getType() {
    return this.type;
  }
}
