/*
 * DomainError subtype whose nullable message is kept and passed to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class RegistrationError(override val message: String?) : DomainError(message)
