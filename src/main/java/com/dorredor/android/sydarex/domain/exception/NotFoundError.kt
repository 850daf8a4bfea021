/*
 * DomainError subtype carrying one nullable message, passed to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class NotFoundError(override val message: String?) : DomainError(message)
