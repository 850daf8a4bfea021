/*
 * Gson body for one respondent, with every key capitalized. The three value maps, the optional
 * program context and the interview history come from the constructor. RespondentId and ResponseId
 * are always 0, and InterviewId is always -1. Map values may be null.
 */
package com.brabelia.mobilesdk.sync.payloads

import com.google.gson.annotations.SerializedName

class RespondentPayload(
    respondentValues: Map<String, String?>,
    responseValues: Map<String, String?>,
    responseControlValues: Map<String, String?>,
    digitalFeedbackContext: ProgramContext?,
    interviewHistory: MutableList<String>
) {
    @SerializedName("RespondentId")
    private val respondentId: Int = 0

    @SerializedName("ResponseId")
    private val responseId: Int = 0

    @SerializedName("RespondentValues")
    private val respondentValues: Map<String, String?> = respondentValues

    @SerializedName("ResponseValues")
    private val responseValues: Map<String, String?> = responseValues

    @SerializedName("ResponseControlValues")
    private val responseControlValues: Map<String, String?> = responseControlValues

    @SerializedName("DigitalFeedbackContext")
    private val digitalFeedbackContext: ProgramContext? = digitalFeedbackContext

    /**
     * The mutable list passed in is stored by reference, so changes the caller makes before
     * serialization show up in the output.
     */
    @SerializedName("InterviewHistory")
    private val interviewHistory: List<String> = interviewHistory

    @SerializedName("InterviewId")
    private val interviewId: Int = -1
}
