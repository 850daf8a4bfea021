/*
 * DomainError subtype holding only a nullable message passed to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class ConflictError(override val message: String?) : DomainError(message)
