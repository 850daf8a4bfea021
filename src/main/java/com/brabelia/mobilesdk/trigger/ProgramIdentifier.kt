/*
 * Value key that pairs a server id with a program key, with equality and hash over both fields, so
 * separately built instances find the same map entries.
 */
package com.brabelia.mobilesdk.trigger

class ProgramIdentifier(val serverId: String, val programKey: String) {
    override fun toString(): String {
        return "DfKey(serverId=$serverId, programKey=$programKey)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramIdentifier) return false
        if (serverId != other.serverId) return false
        if (programKey != other.programKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serverId.hashCode()
        // Equal pairs always produce equal hashes, which the TriggerManager maps need for lookups.
        result = 31 * result + programKey.hashCode()
        return result
    }
}
