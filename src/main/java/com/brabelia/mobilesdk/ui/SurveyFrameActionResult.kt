/*
 * Reports whether a SurveyFrame action passed its checks and, if not, why.
 */
package com.brabelia.mobilesdk.ui

class SurveyFrameActionResult(val success: Boolean, val message: String)
