/*
 * Holds a stack of encoded entries, each a state id, an optional block-type flag and, after the
 * second separator, an optional loop context. push builds entries, while popId, returnState and
 * topLoopContext read the top one back by cutting off the context and one flag. format writes the
 * stack bottom first, and parse rebuilds it, regrouping split pieces into entries by whether they
 * begin with an id.
 */
package com.brabelia.mobilesdk.surveyengine.runner.stacks

import com.brabelia.mobilesdk.surveyengine.runner.stacks.StackSeparators.toSeparator
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StackFlagLabels.toFlag
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StackLabels.toLabel
import com.brabelia.mobilesdk.core.StringBuilders
import com.brabelia.mobilesdk.surveyengine.BlockType
import java.util.Stack

class StateStack {
  var entries = Stack<String>()

  /**
   * The full form joins whole entries. The short form keeps each entry's text before the
   * loop-context separator and ends every entry, the last one included, with the first separator.
   */
  fun format(isFullFormat: Boolean): String {
    if (isFullFormat) {
      return entries.joinToString(separator = toSeparator(1).toString())
    }

    val builder = StringBuilder()
    for (entry in entries) {
      val term = if (entry.indexOf(toSeparator(2)) >= 0) {
        entry.substringBefore(toSeparator(2))
      } else {
        entry
      }

      builder.append(term).append(toSeparator(1))
    }

    return builder.toString()
  }

  fun parse(stack: String) {
    if (stack.isEmpty()) {
      entries = Stack()
      return
    }

    val result = Stack<String>()
    val stackStrings = stack.split(toSeparator(1)).filter { it != "" }
    if (stackStrings.isEmpty()) {
      entries = Stack()
      return
    }

    var partial = stackStrings.first()
    for (str in stackStrings.drop(1)) {
      // ignore any loop context after the loop context separator
      val blockPayload = if (str.indexOf(toSeparator(2)) >= 0) {
        str.substringBefore(toSeparator(2))
      } else {
        str
      }

      val cleanPayload = stripSuffix(blockPayload)
      val isId = try {
        cleanPayload.toInt(); true
      } catch (e: Exception) {
        false
      }

      // Splitting on the first separator also cuts inside loop contexts. Only a piece that parses
      // as an integer after losing its context and one flag starts a new entry; any other piece is
      // glued back onto the current entry with the separator restored.
      if (isId) {
        result.add(partial)
        partial = str
      } else {
        partial += toSeparator(1).toString() + str
      }
    }

    result.add(partial)
    // The first piece in the string is the bottom of the stack, the order that format writes.
    entries = result
  }

  fun popId(): StateId {
    val lastEntry = entries.pop()
    val blockPayload = if (lastEntry.indexOf(toSeparator(2)) >= 0) {
      lastEntry.substringBefore(toSeparator(2))
    } else {
      lastEntry
    }

    val cleanStr = stripSuffix(blockPayload)
    return cleanStr.toInt()
  }

  /** The state id of the top entry, which popId would return. */
  fun returnState(): StateId = stripSuffix(entries.peek().substringBefore(toSeparator(2))).toInt()

  fun push(stateId: StateId, type: BlockType, loopContext: LoopContext) {
    // Only START and END blocks get a flag.
    val flagStr = when (type) {
      BlockType.START -> toFlag(4)
      BlockType.END -> toFlag(1)
      else -> ""
    }

    val extendedFlagStr = if (loopContext.isNotEmpty()) {
      StringBuilders.newBuilder(flagStr).append(toSeparator(2).toString() + loopContext).toString()
    } else {
      flagStr
    }

    entries.add(stateId.toString() + extendedFlagStr)
  }

  fun topLoopContext(): String {
    if (entries.isEmpty())
      return ""

    val lastEntry = entries.last()
    return if (lastEntry.indexOf(toSeparator(2)) > 0)
      lastEntry.substringAfter(toSeparator(2))
    else
      ""
  }

  fun hasLoop(): Boolean {
    // The short form has no loop contexts, so flag text inside a context is not counted.
    val full = format(false)
    return full.isNotEmpty() && full.contains(toFlag(5))
  }

  companion object {
    fun toFullString(stack: StateStack): String {
      return stack.format(true)
    }

    /**
     * Drops one character only when the input ends with one of the five flags.
     */
    fun stripSuffix(input: String): String {
      return if (input.endsWith(toFlag(4))
        || input.endsWith(toFlag(1))
        || input.endsWith(toFlag(3))
        || input.endsWith(toFlag(2))
        || input.endsWith(toFlag(5))
      ) {
        input.dropLast(1)
      } else {
        input
      }
    }
  }
}
