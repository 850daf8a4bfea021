/*
 * A domain whose content is a list of text items from the JSON key "text"; the getter returns the
 * deserialized list itself.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.domains;

import com.brabelia.mobilesdk.surveyengine.packages.question.TextItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TextDomain extends BaseDomain {
  @SerializedName("text")
  private List<TextItem> text;

  public final List<TextItem> getText() {
    return this.text;
  }
}
