/*
 * Holds the sections and the states mapped by id. getState throws ScriptException for an unknown
 * id rather than returning null.
 */
package com.brabelia.mobilesdk.surveyengine.packages

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.google.gson.annotations.SerializedName

data class StatePackageInfo(
    @SerializedName("sec") val sections: List<SectionInfo>,
    @SerializedName("s") val states: Map<Int, StateInfo>
) {
    fun getState(stateId: Int): StateInfo {
        val state = states[stateId]
        if (state == null) {
            throw ScriptException("State does not exist: $stateId")
        }
        return state
    }

    /**
     * With these empty defaults, every getState call throws.
     */
    constructor() : this(mutableListOf(), mutableMapOf())
}
