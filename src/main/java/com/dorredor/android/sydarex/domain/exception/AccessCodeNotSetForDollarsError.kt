/*
 * DomainError subtype that keeps its nullable message and passes it to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class AccessCodeNotSetForDollarsError(override val message: String?) : DomainError(message)
