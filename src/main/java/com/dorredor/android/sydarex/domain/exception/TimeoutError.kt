/*
 * DomainError subtype holding a nullable message also given to DomainError.
 */
package com.dorredor.android.sydarex.domain.exception

class TimeoutError(override val message: String?) : DomainError(message)
