/*
 * Exception helper that returns the localized message, or an empty string when it is null.
 */
package com.brabelia.mobilesdk.exts

fun Exception.getMessageOrEmpty(): String {
    return this.localizedMessage ?: ""
}
