/*
 * Holds a nullable dollar balance as BigDecimal, keeping exact decimal amounts.
 */
package com.dorredor.android.sydarex.datalayer.card.model

import java.math.BigDecimal

data class DollarBalanceResponse(val dollarBalance: BigDecimal?)
