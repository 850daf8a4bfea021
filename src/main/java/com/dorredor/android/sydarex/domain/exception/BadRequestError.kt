/*
 * DomainError subtype; its nullable message overrides and feeds DomainError's message.
 */
package com.dorredor.android.sydarex.domain.exception

class BadRequestError(override val message: String?) : DomainError(message)
