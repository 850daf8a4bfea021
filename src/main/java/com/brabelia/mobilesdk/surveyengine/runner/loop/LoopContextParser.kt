/*
 * Turns stored loop-context strings into LoopPosition lists, resolving each reference through
 * questionManager.getLoop. Entries are separated by ';', and an empty string yields an empty list.
 */
package com.brabelia.mobilesdk.surveyengine.runner.loop

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.SurveySession

internal object LoopContextParser {
  fun parseDbContext(
    engineContext: SurveySession,
    dbContext: String
  ) : ArrayList<LoopPosition> {

    if (dbContext.isEmpty()) {
        return ArrayList()
    }

    val result : ArrayList<LoopPosition> = ArrayList()

    dbContext.split(";").forEach { context ->
        context.split("=").let {
            // Each entry needs exactly one '=': 'L1=3' passes, while 'L1' throws.
            if (it.size != 2) {
                throw ScriptException("Invalid loop context DB value: $dbContext")
            }

            val ref = it.first()
            val code = it.last()

            val loop = engineContext.questionManager.getLoop(ref)

            // Flagged loops store the index itself. Other loops store an item code, which is
            // resolved to its declarator position, or to -1 when no item matches.
            if (loop.hasDeclaratorFlag()) {
                val index = code.toInt()
                result.add(LoopPosition(loop, index, null))
            }
            else {
                val index = loop.declarator.items.indexOfFirst { item -> item.code == code }
                result.add(LoopPosition(loop, index, null))
            }
        }
    }

      return result
  }

  fun parseFormContext(
    engineContext: SurveySession,
    formContext: String
  ) : ArrayList<LoopPosition> {

    if (formContext.isEmpty()) {
        return ArrayList()
    }

    val result : ArrayList<LoopPosition> = ArrayList()

    formContext.split(";").forEach { context ->
        context.split(",").let {
            if (it.isEmpty()) {
                throw ScriptException("Invalid loop context Form value: $formContext")
            } else {
                // A missing or non-numeric second field, as in 'L1' or 'L1,x', is rethrown as
                // ScriptException.
                try {
                    it[1].toInt()
                } catch (e : Exception) {
                    throw ScriptException("Invalid loop context value to get loop index: $formContext")
                }

                val ref = it.first()
                var index = it[1].toInt()
                val loop = engineContext.questionManager.getLoop(ref)

                // Clamps only flagged loops: with 3 declarator items, index 7 becomes 2.
                if (loop.hasDeclaratorFlag() && index > loop.declarator.items.size - 1) {
                    index = loop.declarator.items.size - 1
                }

                // Occurrence is read only when there are exactly three fields.
                val occurrence = if (it.size == 3) it[2].toInt() else null
                result.add(LoopPosition(loop, index, occurrence))
            }
        }
    }

    return result
  }
}
