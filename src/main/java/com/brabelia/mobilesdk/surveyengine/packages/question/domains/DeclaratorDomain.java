/*
 * A domain that also names a declarator by its string id, read from the JSON key "declId".
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.domains;

import com.google.gson.annotations.SerializedName;

public final class DeclaratorDomain extends BaseDomain {
  @SerializedName("declId")
  private String declaratorId;

  public final String getDeclaratorId() {
    return this.declaratorId;
  }
}
