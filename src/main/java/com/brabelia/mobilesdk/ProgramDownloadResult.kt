package com.brabelia.mobilesdk

/** The outcome of TriggerSDK.download: success, or the exception that stopped it. */
class ProgramDownloadResult(val success: Boolean, val exception: Exception?)
