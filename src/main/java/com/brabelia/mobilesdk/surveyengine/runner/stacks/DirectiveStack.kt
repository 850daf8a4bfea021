/*
 * Tracks state ids, each paired with a back-button directive, in two parallel stacks that push and
 * popUntil change together, so index i of one always matches index i of the other. load rebuilds
 * both from comma-separated tuples of an id and one directive character. serialize writes them
 * back bottom first, and topDirective reads the newest directive.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stacks

import com.brabelia.mobilesdk.surveyengine.runner.stacks.StackSeparators.toSeparator
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StackFlagLabels.toFlag
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StackLabels.toLabel
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.ActionParam
import java.util.Stack

class DirectiveStack {
  var ids = Stack<StateId>()
  var dataTypes = Stack<ActionParam>()

  fun load(stack: String) {
    if (stack.isEmpty()) {
      ids.clear()
      dataTypes.clear()

      return
    }

    ids.clear()
    dataTypes.clear()

    // Empty pieces, as from a trailing comma, are skipped. The id is every character but the last,
    // so "12x" splits into id "12" and directive "x".
    for (tuple in stack.split(",").filter { it != "" }) {
      val idPart = tuple.dropLast(1)

      val directivePart = tuple.last().toString()
      val directiveCode = when (directivePart) {
        toLabel(2) -> ActionParam.NO_BACK_BUTTON
        toLabel(1) -> ActionParam.ALLOW_BACK_BUTTON
        else -> throw ScriptException("Invalid directive postfix string: " + tuple.last())
      }

      push(idPart.toInt(), directiveCode)
    }
  }

  fun serialize(): String {
    val results = ids
      .mapIndexed { idx, id ->
        val postfixStr = when (val type = dataTypes[idx]) {
          ActionParam.NO_BACK_BUTTON -> "n"
          ActionParam.ALLOW_BACK_BUTTON -> "a"
          else -> throw ScriptException("Invalid directive type: $type")
        }

        "$id$postfixStr"
      }

    return results.joinToString(separator = ",")
  }

  fun topDirective(): ActionParam {
    if (dataTypes.isEmpty())
      // With nothing pushed, the back button counts as allowed.
      return ActionParam.ALLOW_BACK_BUTTON

    return dataTypes.last()
  }

  fun popUntil(stateId: StateId) {
    // A missing id leaves both stacks untouched; with ids 3, 7, 9, popUntil(7) pops 9 and then 7,
    // leaving 3.
    if (!ids.contains(stateId)) return

    while (ids.last() != stateId) {
      ids.pop()
      dataTypes.pop()
    }

    // Also pop the requested stateId
    ids.pop()
    dataTypes.pop()
  }

  fun push(stateId: StateId, dataType: ActionParam) {
    if (dataType != ActionParam.NO_BACK_BUTTON && dataType != ActionParam.ALLOW_BACK_BUTTON) {
      throw ScriptException("Invalid directive type: $dataType")
    }

    ids.add(stateId)
    dataTypes.add(dataType)
  }
}
