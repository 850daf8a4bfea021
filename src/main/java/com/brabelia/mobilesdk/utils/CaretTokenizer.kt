/*
 * Splits the source on '^' into editable parts, with position starting before index zero.
 */
package com.brabelia.mobilesdk.utils

internal class CaretTokenizer(source: String) {
    var parts : MutableList<String> = source.split('^').toMutableList()
    var position = -1
}
