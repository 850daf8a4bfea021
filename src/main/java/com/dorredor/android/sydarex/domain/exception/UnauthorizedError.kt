/*
 * DomainError subtype whose nullable message overrides and feeds DomainError's message.
 */
package com.dorredor.android.sydarex.domain.exception

class UnauthorizedError(override val message: String?) : DomainError(message)
