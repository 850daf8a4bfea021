package com.dorredor.android.sydarex.domain.exception

/**
 * A failure the backend reported, or a step that left the server state unchanged.
 */
class ServerError(val code: String?, override val message: String?) : DomainError(message)
