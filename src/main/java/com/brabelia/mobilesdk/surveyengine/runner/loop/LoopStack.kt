/*
 * Keeps parallel stacks of ids and qualifiers that push grows together; both peeks throw
 * EmptyStackException when empty.
 */
package com.brabelia.mobilesdk.surveyengine.runner.loop

import java.util.Stack

class LoopStack {
    var ids = Stack<List<String>>()
    var qualifiers = Stack<List<String>>()

    fun depth() = ids.size

    fun push(id: List<String>, qualifier: List<String>) {
        ids.add(id)
        qualifiers.add(qualifier)
    }

    fun peekId() = ids.peek()

    fun peekQualifier() = qualifiers.peek()
}
