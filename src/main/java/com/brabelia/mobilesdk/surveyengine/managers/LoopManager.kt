package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionReference
import com.brabelia.mobilesdk.surveyengine.runner.loop.LoopContextParser
import com.brabelia.mobilesdk.surveyengine.runner.loop.LoopPosition
import com.brabelia.mobilesdk.surveyengine.runner.loop.LoopStack
import com.brabelia.mobilesdk.utils.SdkLog
import java.util.Stack

/**
 * Tracks loop iteration state. loopStack holds the loops currently entered, outermost first, and
 * the two maps hold per-loop position by loop id.
 */
class LoopManager : ContextManager() {

    /**
     * Moving forward yields CONTINUE_LOOP or END_LOOP. Moving backward yields START_LOOP or
     * OUTSIDE_LOOP.
     */
    enum class AdvanceResult { OUTSIDE_LOOP, START_LOOP, CONTINUE_LOOP, END_LOOP }

    private var loopStack = Stack<QuestionReference>()
    val loopState = LoopStack()

    /* loopIndexes is an internal variable for factual position of particular loop
      it is always matching current position of subquestions display */
    private val loopIndexes: MutableMap<String, Int> = mutableMapOf()

    /* loopCounters is an internal variable for iterating through any loop, its purpose is to represent a loop actions
       (Like FirstIteration, LastIteration, CurrentItem) in a special order:
       - when advancing a loop, we increase the index of FirstIteration, but decrease index of LastIteration, and vice versa
    */
    private val loopCounters: MutableMap<String, Int> = mutableMapOf()

    //region [Loop Iteration]
    fun advanceLoop(loop: QuestionReference): AdvanceResult {
        val declaratorItems = loop.declarator.items
        var isLooped = false
        var counter = 0
        var index = 0

        // In order to use Loop properties like FirstIteration, IterationNumber, LastIteration etc,
        // we need to calculate their values before and after current Iteration. For this purpose
        // we have counters which we increase/decrease with each iteration
        if (engineContext.updatePending)
        {
            // The index is cleared before every step, so a loop that has just finished leaves no
            // index behind.
            setLoopIndex(loop.id, null)

            if (declaratorItems.isEmpty() && !loop.hasDeclaratorFlag())
            {
                // Upon reaching the end of an empty Dynamic Loop, we don't need to do anything.
                setLoopCounter(loop.id, null)
                updateLoopValues()

                // Only pops when this loop was entered, so an empty loop that was never pushed
                // leaves the stack as it is.
                if (loopStack.any { it.id == loop.id }) {
                    loopStack.pop()
                }
            }
            else {

                // Try to increase current counter
                // If no value is returned, it's the first iteration of the current Loop
                counter = getLoopCounter(loop.id)?.let { it + 1 } ?: 0.also { loopStack.add(loop) }
                // The first forward step stores 0 and pushes the loop. Each later step stores one
                // more.
                setLoopCounter(loop.id, counter)

                if (loop.hasDeclaratorFlag()) {
                    SdkLog.logger.throwNotSupported()
                }

                // With 3 items, counters 0, 1 and 2 are iterations and 3 ends the loop.
                if (counter >= declaratorItems.size) {
                    // If last iteration is reached, then don't do anything else.
                    loopStack.pop()
                    // The declarator is cleared so that code after the loop does not see the last
                    // item's code.
                    engineContext.responseManager.clearValue(loop.declarator)
                    setLoopCounter(loop.id, null)
                    updateLoopValues()
                }
                else {
                    // We are now in a new Iteration.
                    val current = declaratorItems[counter]
                    index = counter
                    setLoopIndex(loop.id, index)
                    engineContext.responseManager.setValue(loop.declarator, current.code)
                    updateLoopValues()
                    // isLooped starts false, so it is always true on this branch.
                    isLooped = !isLooped
                }
            }

            return if (isLooped) AdvanceResult.CONTINUE_LOOP else AdvanceResult.END_LOOP
        }
        else {
            setLoopIndex(loop.id, null)
            if (declaratorItems.isEmpty() && !loop.hasDeclaratorFlag()) {
                // upon reaching the end of an empty Dynamic Loop, we don't need to do anything.
                setLoopCounter(loop.id, null)
                updateLoopValues()
            }
            else
            {
                // try to decrease current counter
                // if no value is returned, it's the first iteration of the current Loop
                counter = getLoopCounter(loop.id)
                    ?: declaratorItems.size.also { loopStack.add(loop) }
                // The first backward step starts from size, so 3 items give 2, 1, 0, and -1 ends
                // the loop.
                counter--
                setLoopCounter(loop.id, counter)

                if (counter == -1) {
                    // If last iteration is reached, then don't do anything else.
                    loopStack.pop()
                    engineContext.responseManager.clearValue(loop.declarator)
                    setLoopCounter(loop.id, null)
                    updateLoopValues()
                }
                else {
                    if (loop.hasDeclaratorFlag()) {
                        SdkLog.logger.throwNotSupported()
                    }

                    // The counter here is always within 0 until size.
                    val current = declaratorItems[counter]
                    index = counter
                    setLoopIndex(loop.id, index)
                    engineContext.responseManager.setValue(loop.declarator, current.code)
                    updateLoopValues()
                    isLooped = !isLooped
                }
            }
            return if (isLooped) AdvanceResult.START_LOOP else AdvanceResult.OUTSIDE_LOOP
        }
    }
    //endregion

    fun getLoopPath(): String {
        // Loops are joined outermost first, separated by ';'. An empty stack gives "".
        var qualifier = ""

        // Set an explicit ordering of Loops being iterated through.
        // think of it as a row from tree, like "QDynamicA.QDynamicA2.QDynamicAA2.QDynamicAA4"
        for (loopItem in loopStack) {
            if (qualifier.isNotEmpty()) {
                qualifier += ";"
            }

            val scope = loopItem.getQualifiedKey(this)
            qualifier += scope
        }

        return qualifier
    }

    /**
     * Builds "id=value" pairs joined by ','. The top qualifier in loopState is used when present;
     * otherwise the current declarator value of each loop on loopStack is used.
     */
    fun updateLoopValues() {
        val existingStackSize = loopState.depth()
        var data = ""

        if (existingStackSize > 0 && loopState.peekQualifier() != null) {
            // set the value from current qualifier
            val loopIds = loopState.peekId()!!
            val qualifier = loopState.peekQualifier()!!
            val qualifierArgs = buildQualifierArgs(loopIds, qualifier)
            for ((index, arg) in qualifierArgs.withIndex()) {
                if (data.isNotEmpty()) {
                    data += ","
                }

                val id = loopIds[index]
                data += "$id=$arg"
            }
        }
        else
        {
            for (loopItem in loopStack) {

                // Every loop on the stack must have a declarator value, or a ScriptException is
                // thrown.
                val value = engineContext.responseManager.getValue(String::class.java, loopItem.declarator)
                    ?: throw ScriptException("Unable to retrieve current loop value: ${loopItem.id}")

                if (data.isNotEmpty()) {
                    data += ","
                }

                data += "${loopItem.id}=$value"
            }
        }
    }

    //region Parsing
    fun buildQualifierArgs(loopIds: List<String>, loopQualifierArgs: List<String>): List<String>
    {
        // Missing leading qualifier values are filled from the current declarator values of the
        // outer loops. For example, ids [A, B, C] with args [x] give [valueOfA, valueOfB, x]. More
        // args than ids give an empty list.
        if (loopIds.isEmpty()) {
            return ArrayList()
        }

        if (loopIds.size == loopQualifierArgs.size) {
            // exact match
            return loopQualifierArgs
        }

        val difference = loopIds.size - loopQualifierArgs.size
        if (difference < 0) {
            // missing
            return ArrayList()
        }

        val temp = ArrayList<String>()

        for (i in 0 until difference) {
            val loopId = loopIds[i]
            // getLoop throws a ScriptException when the id is not a loop.
            val loop = engineContext.questionManager.getLoop(loopId)

            val loopValue = engineContext.responseManager.getValue(String::class.java, loop.declarator)
                ?: throw ScriptException("Unable to retrieve current loop value: ${loop.id}")

            temp.add(loopValue)
        }

        temp.addAll(loopQualifierArgs)
        return temp
    }

    /**
     * Rebuilds the stack in the order of dbState and sets counter, index and declarator value for
     * each listed loop.
     */
    private fun restoreLoopStack(dbState: ArrayList<LoopPosition>) {

        val stack = Stack<QuestionReference>()

        for (state in dbState) {
            val occurrence = state.occurrence  // is null for dynamic loop (0)

            val loop: QuestionReference
            val iterator: Int // zero-based

            // Iterations based are stored that way in DB Context, but we need one-based indices convention,
            // we need to add 1 to have actual index
            if (occurrence != null) {
                // Static Loop
                loop = state.loop
                iterator = state.index
                val index = occurrence

                setLoopCounter(loop.id, iterator)
                setLoopIndex(loop.id, index)
                if (loop.hasDeclaratorFlag()) {
                    // Loops with a declarator flag store the one-based iteration number; for
                    // example, iterator 0 is stored as "1".
                    engineContext.responseManager.setValue(loop.declarator, (iterator + 1).toString())
                }
                else {
                    // For static loops, the occurrence selects the item, while the counter takes
                    // the stored index.
                    val current = loop.declarator.items[index]
                    engineContext.responseManager.setValue(loop.declarator, current.code)
                }
            }
            else {
                // Dynamic Loop
                loop = state.loop
                iterator = state.index

                setLoopCounter(loop.id, iterator)
                if (loop.hasDeclaratorFlag()) {
                    engineContext.responseManager.setValue(loop.declarator, (iterator + 1).toString())
                }
                else {
                    // For dynamic loops, the stored index serves as both counter and item
                    // position.
                    setLoopIndex(loop.id, iterator)
                    val current = loop.declarator.items[iterator]
                    engineContext.responseManager.setValue(loop.declarator, current.code)
                }
            }

            stack.add(state.loop)
        }
        // The previous stack is replaced only after every position has been applied.
        loopStack = stack
    }

    fun getLoopIndex(loopId: String): Int?
    {
        return loopIndexes[loopId]
    }

    /**
     * Passing null removes the entry, so getLoopIndex then returns null.
     */
    private fun setLoopIndex(loopId: String, value: Int?)
    {
        if (value != null)
        {
            loopIndexes[loopId] = value
        }
        else
        {
            loopIndexes.remove(loopId)
        }
    }

    /**
     * Null means the loop has not been entered or has already finished.
     */
    fun getLoopCounter(loopId: String): Int?
    {
        return loopCounters[loopId]
    }

    private fun setLoopCounter(loopId: String, value: Int?)
    {
        if (value != null)
        {
            loopCounters[loopId] = value
        }
        else
        {
            loopCounters.remove(loopId)
        }
    }

    fun loadLoopStateFromDb(dbContext: String)
    {
        restoreLoopStack(LoopContextParser.parseDbContext(this.engineContext, dbContext))
    }

    fun loadLoopStateFromForm(formContext: String)
    {
        restoreLoopStack(LoopContextParser.parseFormContext(this.engineContext, formContext))
    }
    //endregion
}
