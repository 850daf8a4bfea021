package com.brabelia.mobilesdk

/** The outcome of SurveySDK.downloadSurvey: success, or the exception that stopped it. */
class SurveyDownloadResult(val success: Boolean, val exception: Exception?)
