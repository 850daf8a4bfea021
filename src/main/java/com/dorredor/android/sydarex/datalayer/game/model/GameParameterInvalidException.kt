/*
 * Domain error that carries a message about an invalid game parameter.
 */
package com.dorredor.android.sydarex.datalayer.game.model

import com.dorredor.android.sydarex.domain.exception.DomainError

class GameParameterInvalidException(override val message: String) : DomainError(message = message)
