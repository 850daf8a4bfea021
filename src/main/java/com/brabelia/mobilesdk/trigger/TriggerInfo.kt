/*
 * Mutable server id and program key pair passed to ProgramCallback methods.
 */
package com.brabelia.mobilesdk.trigger

class TriggerInfo(var serverId: String, var programKey: String)
