/*
 * Gson object pairing a program key and scenario id under capitalized keys.
 */
package com.brabelia.mobilesdk.sync.payloads

import com.google.gson.annotations.SerializedName

class ProgramContext(
    @SerializedName("ProgramKey") private val programKey: String,
    @SerializedName("ScenarioId") private val scenarioId: Int
)
