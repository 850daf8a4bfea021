/*
 * Loads survey question nodes from the installed package by id and caches them for the session.
 * getQuestion lowercases the id for the cache, resolves aliases from a map read in
 * setEngineContext, reads the JSON and parses it twice: first as a generic node to learn its type,
 * then into the class for that type. setEngineContext must run before any lookup, because it
 * supplies the server, survey and version ids and resets the cache and the alias map.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.CoreContext.CoreContextAccessor
import com.brabelia.mobilesdk.core.exceptions.ScriptException
import com.brabelia.mobilesdk.core.framework.extmodules.JsonString
import com.brabelia.mobilesdk.surveyengine.NodeType
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.question.EmptyQuestion
import com.brabelia.mobilesdk.surveyengine.packages.question.Question2
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionNode
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionPresentation
import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionReference
import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain
import java.util.Locale

internal class QuestionLookup : ContextManager() {

    /**
     * Keyed by the lowercased question id, so ids that differ only in case share one entry.
     */
    private val questionCache = mutableMapOf<String, QuestionNode>()  // lookup service
    private val declarators = mutableMapOf<String, QuestionDomain>()
    /**
     * Starts empty, so before setEngineContext runs every id resolves to itself.
     */
    private var questionAliases: Map<String, String> = emptyMap()


    /**
     * Fails with ScriptException when the id names a node that is not a loop, such as a plain
     * question.
     */
    fun getLoop(loopId: String): QuestionReference {
        val question = getQuestion(loopId)
        return question as? QuestionReference
            ?: throw ScriptException("Failed to load loop item: $loopId")
    }

    fun getQuestion(questionId: String): QuestionNode {

        val lcQuestionId = questionId.lowercase(Locale.getDefault())
        val question: QuestionNode

        if (questionCache.containsKey(lcQuestionId))
        {
            question = questionCache[lcQuestionId]!!
        }
        else
        {
            // load question context from file
            val id = resolveAlias(questionId)
            val serverId = engineContext.serverId
            val surveyId = engineContext.surveyId
            val version = engineContext.packageVersion
            val json = CoreContextAccessor.requireInstance().module.packages.readQuestion(serverId, surveyId, version, id)

            // This generic parse only serves to read nodeType; for known types the same JSON is
            // parsed again below.
            val baseNode = JsonString(json).fromJson(EmptyQuestion::class.java)

            // INFO, LOOP and the four answer types get their own classes; any other type keeps the
            // generic node.
            when (baseNode.nodeType)
            {
                NodeType.INFO -> {
                    question = JsonString(json).fromJson(QuestionPresentation::class.java)
                }
                NodeType.LOOP -> {
                    question = JsonString(json).fromJson(QuestionReference::class.java)
                }
                NodeType.OPEN_TEXT,
                NodeType.SINGLE,
                NodeType.MULTI,
                NodeType.NUMERIC -> {
                    question = JsonString(json).fromJson(Question2::class.java)
                }
                else ->
                    question = baseNode
            }

            // Entries are kept until the engine context is set again, so a node is loaded from the
            // package only once per session.
            questionCache[lcQuestionId] = question
        }

        return question
    }

    override fun setEngineContext(engineContext: SurveySession) {
        super.setEngineContext(engineContext)

        val serverId = engineContext.serverId
        val surveyId = engineContext.surveyId
        val version = engineContext.packageVersion

        questionCache.clear()
        questionAliases = CoreContextAccessor.requireInstance().packages.readQuestionMap(version, serverId, surveyId)
    }

    fun putDeclarator(declarator: QuestionDomain, declaratorId: String) {
        this.declarators[declaratorId] = declarator
    }

    fun resolveAlias(questionId: String): String {
        var reference = questionId

        val lcQuestionId = questionId.lowercase(Locale.getDefault())
        // Only keys stored in lowercase can match here; with no match the id comes back with its
        // original case.
        if (questionAliases.containsKey(lcQuestionId))
        {
            reference = questionAliases[lcQuestionId]!!
        }

        return reference
    }

}
