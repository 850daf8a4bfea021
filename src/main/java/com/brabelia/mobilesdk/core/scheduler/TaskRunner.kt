/*
 * Hooks a scheduler drives: app lifecycle changes and each periodic run.
 */
package com.brabelia.mobilesdk.core.scheduler

internal interface TaskRunner {
    fun onAppStart()
    fun onAppMoveForeground()
    fun onAppMoveBackground()
    fun onRun()
}
