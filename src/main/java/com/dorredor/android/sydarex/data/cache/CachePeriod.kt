/*
 * Runtime-visible annotation for functions and property accessors, carrying an integer minute
 * value that defaults to 0.
 */
package com.dorredor.android.sydarex.data.cache

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class CachePeriod(val minute: Int = 0)
