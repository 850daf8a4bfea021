package com.brabelia.mobilesdk.core

/**
 * Database file names: 1 the shared core database, 2 a survey's database, 3 a respondent's
 * response database, 4 a server's trigger database.
 */
object ModuleNames {
    private val names = listOf("core", "survey", "response", "trigger")

    fun getModuleName(module: Int): String = names[module - 1]
}
