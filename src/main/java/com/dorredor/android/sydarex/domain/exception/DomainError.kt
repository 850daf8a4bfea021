package com.dorredor.android.sydarex.domain.exception

/**
 * Base of the errors the data layers hand to the screens; the message, when present, is shown.
 */
open class DomainError(override val message: String?) : Exception(message)
