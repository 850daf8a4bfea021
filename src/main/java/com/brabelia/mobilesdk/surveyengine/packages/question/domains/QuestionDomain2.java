/*
 * Deserialized question description: a title, a text and an instruction, each a list of text
 * items, plus a domain type, a table id and a specifiers int, each under its own JSON key. It
 * stands alone and does not extend BaseDomain.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.domains;

import com.brabelia.mobilesdk.surveyengine.DomainType;
import com.brabelia.mobilesdk.surveyengine.packages.question.TextItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QuestionDomain2 {
  /**
   * The three text lists stay null when their keys are absent, and the getters return the lists
   * themselves.
   */
  @SerializedName("inst")
  private List<TextItem> instruction;
  @SerializedName("spec")
  private int specifiers;
  @SerializedName("tid")
  private int tableId;
  @SerializedName("text")
  private List<TextItem> text;
  @SerializedName("title")
  private List<TextItem> title;
  @SerializedName("t")
  private DomainType type;

  public final List<TextItem> getInstruction() {
    return this.instruction;
  }

  public final int getSpecifiers() {
    return this.specifiers;
  }

  public final int getTableId() {
    return this.tableId;
  }

  public final List<TextItem> getText() {
    return this.text;
  }

  public final List<TextItem> getTitle() {
    return this.title;
  }

  public final DomainType getType() {
    return this.type;
  }
}
