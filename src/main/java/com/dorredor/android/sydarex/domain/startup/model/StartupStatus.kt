/*
 * Startup result with forced and recommended update statuses, messages and an optional
 * forstaProgramKey.
 */
package com.dorredor.android.sydarex.domain.startup.model

data class StartupStatus(
    val forceUpdateStatus: UpdateStatus,
    val recommendedUpdateStatus: UpdateStatus,
    val messages: List<Message>,
    val forstaProgramKey: String?
)
