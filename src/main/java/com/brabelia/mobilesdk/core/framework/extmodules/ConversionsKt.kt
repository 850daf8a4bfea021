/*
 * Extension shortcuts that wrap a Date in DateWrapper or a String in UtcDateParser.
 */
@file:JvmName("ConversionsKt")

package com.brabelia.mobilesdk.core.framework.extmodules

import java.util.Date

internal fun Date.wrapDate(): DateWrapper =
    DateWrapper(this)

internal fun String.wrapString(): UtcDateParser =
    UtcDateParser(this)
