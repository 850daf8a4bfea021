/*
 * The respondent status values with the text each is stored as.
 */
package com.brabelia.mobilesdk.surveyengine

enum class RespondentStatus(val value: String) {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    SCREENED("screened"),
    QUOTA_FULL("quotafull"),
    ERROR("error");

    companion object RespondentStatusParser {
        /**
         * Matches the stored text exactly, so "Complete" or an unknown value gives null.
         */
        fun fromValue(value: String): RespondentStatus? {
            return RespondentStatus.values().find { it.value == value }
        }
    }
}
