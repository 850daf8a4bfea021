/*
 * Value holder for a respondent row: guid, sid, survey status, upload status, last and next upload
 * times, retry count and deleted flag, all non-null.
 */
package com.brabelia.mobilesdk.database.externals

import com.brabelia.mobilesdk.surveyengine.RespondentStatus
import com.brabelia.mobilesdk.surveyengine.UploadStatus
import java.util.Date

class SurveyRespondent(
    val guid: String,
    val sid: String,
    val status: RespondentStatus,
    val uploadStatus: UploadStatus,
    val lastUploadTime: Date,
    val nextUploadTime: Date,
    val uploadRetry: Int,
    val deleted: Boolean
)
