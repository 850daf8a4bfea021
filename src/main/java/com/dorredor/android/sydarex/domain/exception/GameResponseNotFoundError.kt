/*
 * Data-class DomainError, so two instances are equal when their messages match.
 */
package com.dorredor.android.sydarex.domain.exception

data class GameResponseNotFoundError(override val message: String?) : DomainError(message)
