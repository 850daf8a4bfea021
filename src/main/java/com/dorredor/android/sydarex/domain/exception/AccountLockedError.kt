/*
 * DomainError subtype carrying a nullable message, also handed to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class AccountLockedError(override val message: String?) : DomainError(message)
