/*
 * Passes a TriggerEvent's string value to the trigger SDK as an event.
 */
package com.dorredor.android.sydarex.forsta

import com.brabelia.mobilesdk.TriggerSDK

import javax.inject.Inject

class ForstaUseCase @Inject constructor() {
  fun execute(event: TriggerEvent) = TriggerSDK.notifyEvent(event.value)
}
