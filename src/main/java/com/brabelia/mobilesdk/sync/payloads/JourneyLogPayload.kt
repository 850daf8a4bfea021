/*
 * Gson body of field names and records; the names go out under the key fieldsNames, and mode is
 * always "append".
 */
package com.brabelia.mobilesdk.sync.payloads

import com.google.gson.annotations.SerializedName

class JourneyLogPayload(
    @SerializedName("fieldsNames")
    private val fieldNames: List<String>,

    @SerializedName("records")
    private val records: List<Any>
) {
    @SerializedName("mode")
    private val mode: String = "append";
}
