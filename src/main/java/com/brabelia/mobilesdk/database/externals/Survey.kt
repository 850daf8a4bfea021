/*
 * Value holder for a stored survey and its languages, with a module-internal deleted flag and a
 * default language computed on each read.
 */
package com.brabelia.mobilesdk.database.externals

import com.brabelia.mobilesdk.core.exceptions.ScriptException

class Survey(
    val serverId: String,
    val surveyId: String,
    val name: String,
    val description: String,
    val companyId: Int,
    val packageVersion: Int,
    val languages: List<SurveyLanguage>,
    internal val deleted: Boolean
) {
    val defaultLanguage: SurveyLanguage
        @Throws(ScriptException::class)
        get() {
            try {
                // first throws NoSuchElementException when no language has isDefault set,
                // including when the list is empty, and the catch turns this into ScriptException.
                // If several languages are marked default, the earliest one in the list wins.
                languages.first { it.isDefault }.let {
                    return it
                }
            } catch (e: Exception) {
                throw ScriptException("Can't find default language")
            }
        }
}
