/*
 * DomainError subtype that keeps a nullable message and forwards it to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class ForbiddenError(override val message: String?) : DomainError(message)
