/*
 * Where a downloaded file was stored, and its server-given name, which may be empty.
 */
package com.brabelia.mobilesdk.sync.request

import android.net.Uri

data class DownloadFileInfo (val location: Uri, val name: String)
