/*
 * Pair of URL strings, counterUrl and cfrUrl, stored with each program.
 */
package com.brabelia.mobilesdk.database.externals

class ProgramUrl(
    val counterUrl: String,
    val cfrUrl: String
)
