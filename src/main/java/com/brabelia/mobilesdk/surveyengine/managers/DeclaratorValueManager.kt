/*
 * Reads and writes declarator values, routing each one either to a private in-memory map store or
 * to the store passed in. Both reads and writes first turn the declarator's choices and any loop
 * qualifiers into qualifier arguments through the resume manager, and the persistent path uses
 * those arguments to build a composite key.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.Flags
import com.brabelia.mobilesdk.surveyengine.data.store.MapSurveyDataStore
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

class DeclaratorValueManager(store: MapSurveyDataStore) : ContextManager() {

    companion object {

        /**
         * The key is declaratorId, an underscore, minCount, then one ",choice=arg" per choice;
         * e.g. id Q1, minCount 0, choices A,B and args 1,2 give "Q1_0,A=1,B=2". qualifyArgs needs
         * at least as many entries as there are choices, or the indexing throws.
         */
        private fun buildKey(declarator: QuestionDomain, qualifyArgs: List<String>): String {
            var key = declarator.declaratorId + "_" + declarator.minCount
            declarator.choices.forEachIndexed { index, ref ->
                key += "," + ref + "=" + qualifyArgs[index]
            }
            return key
        }
    }

    /**
     * Separate from dataStore and keyed by declaratorId alone, so loop qualifiers never give
     * memory-only values distinct slots.
     */
    private val memoryStore = MapSurveyDataStore()
    val dataStore: SurveyDataStore = store

    fun clearValue(declarator: QuestionDomain) =
        setValue(declarator, value = null, loopQualifyArgs = listOf())

    fun <T> getValue(type: Class<T>, declarator: QuestionDomain) =
        getValue(type, declarator, listOf())

    fun <T> getValue(type: Class<T>, declarator: QuestionDomain, loopQualifyArgs: List<String>): T? {
        val autoQualifyArgs = engineContext.resumeManager.buildQualifierArgs(declarator.choices, loopQualifyArgs)
        // Declarators flagged with bit 6 are kept in memory only
        return if (declarator.maxCount and Flags.bit(6) != 0) {
            memoryStore.get(type, declarator.declaratorId)
        } else {
            dataStore.get(type, buildKey(declarator, autoQualifyArgs))
        }
    }

    fun setValue(declarator: QuestionDomain, value: String?) =
        setValue(declarator, loopQualifyArgs = listOf(), value = value)

    fun setValue(declarator: QuestionDomain, loopQualifyArgs: List<String>, value: String?) {
        // The script cache is cleared on every write, including the null write from clearValue.
        engineContext.scriptManager.clearCache()
        val autoQualifyArgs = engineContext.resumeManager.buildQualifierArgs(declarator.choices, loopQualifyArgs)
        if (declarator.maxCount and Flags.bit(6) != 0) {
            memoryStore.set(declarator.declaratorId, value)
        } else {
            dataStore.set(buildKey(declarator, autoQualifyArgs), value)
        }
    }
}
