/*
 * Runs block only when the Boolean is true; false gives null, as does a block that returns null.
 */
package com.dorredor.android.sydarex.domain.extensions

fun <T> Boolean.then(block: () -> T?) = if (this) block() else null
