package com.dorredor.android.sydarex.domain.common.model

/**
 * Wrapper class for a value that may be null.
 */
data class NullableValue<T>(
    val value: T?,
)
