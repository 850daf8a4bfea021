/*
 * Holds a filter name with its licensee numbers; duplicate numbers collapse in the Set.
 */
package com.dorredor.android.sydarex.domain.partner.model

data class Filter(val name: String, val licenseeNumbers: Set<Int>)
