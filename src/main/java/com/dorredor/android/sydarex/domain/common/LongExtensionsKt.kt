/*
 * Groups digits by thousands with the default locale's separator, so 1234567 gives 1,234,567.
 */
@file:JvmName("LongExtensionsKt")

package com.dorredor.android.sydarex.domain.common

import java.text.DecimalFormat

fun Long.toFormattedNumber(): String = DecimalFormat("#,###").format(this)
