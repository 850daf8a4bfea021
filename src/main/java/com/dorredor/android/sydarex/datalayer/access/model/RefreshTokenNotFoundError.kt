/*
 * DomainError subtype whose message is passed straight to the superclass constructor.
 */
package com.dorredor.android.sydarex.datalayer.access.model

import com.dorredor.android.sydarex.domain.exception.DomainError

class RefreshTokenNotFoundError(override val message: String?) : DomainError(message)
