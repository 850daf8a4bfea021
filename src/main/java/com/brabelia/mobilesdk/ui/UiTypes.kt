package com.brabelia.mobilesdk.ui

import com.google.gson.annotations.SerializedName

/** The kind of a question shown on a survey page. */
enum class QuestionType { INFO, TEXT, NUMERIC, SINGLE, MULTI, NOT_SUPPORTED }

/** The rule a question's answer broke. */
enum class ValidationError { REQUIRED, NUMBER, RANGE, SIZE, MULTI_SELECTED, XSS_SAFE }

class ValidationQuestionError(val error: ValidationError, val message: String)

/* How a question asks to be drawn ("a" in its package file). */
enum class SingleAppearance { @SerializedName("0") RADIO_BUTTON }

enum class MultiAppearance { @SerializedName("0") CHECK_BOXES }

enum class NumericAppearance { @SerializedName("0") NUMERIC_FIELD }

enum class OpenTextAppearance { @SerializedName("0") TEXT_FIELD }

/** The actions a SurveyFrame checks before it runs them. */
enum class SurveyFrameAction { START, QUIT, NEXT, BACK }

/** Why a SurveyFrame refused an action. */
enum class ErrorMessage(val message: String) {
    ENDED("The survey has ended"),
    NOT_LOADED("The survey is not loaded"),
    ALREADY_STARTED("The survey has already started"),
    NOT_STARTED("The survey has not started"),
    NEXT_FAILED("The page offers no way forward"),
    BACK_FAILED("The page offers no way back")
}
