/*
 * DomainError subtype carrying a nullable message, also given to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class EmailAlreadyInUseError(override val message: String?) : DomainError(message)
