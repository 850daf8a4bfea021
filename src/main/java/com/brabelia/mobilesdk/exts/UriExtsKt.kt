/*
 * Uri helper that returns the path, or an empty string when there is none.
 */
package com.brabelia.mobilesdk.exts

import android.net.Uri

fun Uri.getPathOrEmpty(): String {
    return this.path ?: ""
}
