/*
 * A placeholder word quoted into patterns and later swapped for a day-ordinal suffix.
 */
@file:JvmName("DateTimePatternKt")

package com.dorredor.android.sydarex.domain.common

const val ORDINAL_TEMPLATE = "ORDINAL"
