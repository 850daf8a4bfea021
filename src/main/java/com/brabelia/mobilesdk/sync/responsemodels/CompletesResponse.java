/*
 * Deserialized completion counters for one survey and scenario: the number of completes in the
 * current hour, day and week and in total.
 */
package com.brabelia.mobilesdk.sync.responsemodels;

import com.google.gson.annotations.SerializedName;

public final class CompletesResponse {
  @SerializedName("completesCurrentDay")
  private long completesCurrentDay;
  @SerializedName("completesCurrentHour")
  private long completesCurrentHour;
  @SerializedName("completesCurrentWeek")
  private long completesCurrentWeek;
  @SerializedName("completesTotal")
  private long completesTotal;
  /**
   * The scenario id is a long while the survey id is a string; an absent long key reads as 0 and
   * an absent string as null.
   */
  @SerializedName("scenarioId")
  private long scenarioId;
  @SerializedName("surveyId")
  private String surveyId;

  public final long getCompletesCurrentDay() {
    return this.completesCurrentDay;
  }

  public final long getCompletesCurrentHour() {
    return this.completesCurrentHour;
  }

  public final long getCompletesCurrentWeek() {
    return this.completesCurrentWeek;
  }

  public final long getCompletesTotal() {
    return this.completesTotal;
  }

  public final long getScenarioId() {
    return this.scenarioId;
  }

  public final String getSurveyId() {
    return this.surveyId;
  }
}
