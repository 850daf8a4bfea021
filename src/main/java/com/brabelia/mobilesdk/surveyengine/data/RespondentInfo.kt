/*
 * Holds a respondent's guid and sid as read-only properties.
 */
package com.brabelia.mobilesdk.surveyengine.data

class RespondentInfo(surveyId: String, val guid: String, val sid: String)
{

}
