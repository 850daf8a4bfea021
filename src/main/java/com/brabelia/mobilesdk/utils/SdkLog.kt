/*
 * Provides one logger object whose methods check the global LogFlags before writing to Logcat
 * under the "MobileSDK" tag, with a fixed prefix per level. Error and info messages also go to the
 * optional SDKLogBridge, whether or not their Logcat flag is on. All flags start false, so nothing
 * reaches Logcat until a caller sets them. The throw helpers return Nothing, so callers can use
 * them as expressions.
 */
package com.brabelia.mobilesdk.utils

import android.util.Log
import com.brabelia.mobilesdk.SDKLogBridge

internal class SdkLog {
    object LoggerImpl {
        private fun joinWithSpace(obj1: String, obj2: String) = "$obj1 $obj2"

        fun logDebug(message: String) {
            if (!LogFlags.isDebugEnabled) return
            Log.d("MobileSDK", joinWithSpace("\u26A1\uFE0F", message))
        }

        fun logError(message: String, e: Throwable?) {
            if (LogFlags.errorEnabled) {
                Log.e("MobileSDK", joinWithSpace("\u203C\uFE0F", message), e)
            }
            // With a null throwable, the bridge receives the message followed by ": null".
            bridge?.onSDKErrorLogPrinted("$message: $e")
        }

        fun logInfo(message: String) {
            if (LogFlags.infoEnabled) {
                Log.d("MobileSDK", joinWithSpace("\uD83D\uDD37\uFE0F", message))
            }
            bridge?.onSDKInfoLogPrinted(message)
        }

        fun logVerbose(message: String) {
            if (!LogFlags.verboseEnabled) return
            Log.d("MobileSDK", joinWithSpace("\uD83D\uDD36", message))
        }

        fun logVerboseIndented(message: String, offset: Int) {
            if (!LogFlags.verboseEnabled) return
            val preview = "\uD83D\uDD36"
            // Each offset level adds four spaces, and the template adds one more: offset 2 gives 8
            // spaces, a space, then the message.
            val offsetSpaces = " ".repeat(offset * 4)
            Log.d("MobileSDK", joinWithSpace(preview, "$offsetSpaces $message"))
        }

        /**
         * Both single-argument error overloads are gated by isDebugEnabled, not errorEnabled, and
         * neither reaches the bridge.
         */
        fun logError(e: Exception) {
            if (!LogFlags.isDebugEnabled) return
            Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", e)
        }

        fun logError(t: Throwable) {
            if (!LogFlags.isDebugEnabled) return
            Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", t)
        }

        fun noOp(message: String) = Unit

        fun throwError(message: String): Nothing = throw Exception(joinWithSpace("\u2620\uFE0F", message))

        fun throwNotSupported(): Nothing = throw Exception(joinWithSpace("\u2620\uFE0F", "Not supported function"))

        /**
         * Reads and writes go through the companion's bridgeHolder rather than a field of this
         * object.
         */
        var bridge: SDKLogBridge? by bridgeHolder
    }

    object LogFlags {
        var errorEnabled = false
        var infoEnabled = false
        var isDebugEnabled = false
        var verboseEnabled = false
    }

    companion object {
        // initialized before the logger, whose bridge delegates to it
        private val bridgeHolder = WeakDelegate<SDKLogBridge?>(null)

        /**
         * Exposed to Java as a static getter on SdkLog.
         */
        @JvmStatic
        val logger = LoggerImpl
    }
}
