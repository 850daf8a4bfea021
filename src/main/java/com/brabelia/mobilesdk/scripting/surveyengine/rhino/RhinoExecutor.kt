/*
 * Runs survey scripts in a Mozilla Rhino JavaScript interpreter. load builds a fresh standard
 * scope, stores it in the companion, exposes the companion and the ExprObj and SDK info classes to
 * scripts, installs JavaScript helper functions and then evaluates the generator code. run and
 * runResult evaluate later scripts against that same shared scope, so load must come first. Each
 * call enters a Rhino Context and exits it in finally. The JavaScript helpers call back into the
 * companion functions, which read the session set by load.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino

import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.exts.getMessageOrEmpty
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor
import com.brabelia.mobilesdk.scripting.surveyengine.common.getRespondentValue
import com.brabelia.mobilesdk.scripting.surveyengine.common.getServerId
import com.brabelia.mobilesdk.scripting.surveyengine.common.getValue
import com.brabelia.mobilesdk.scripting.surveyengine.common.setRespondentValue
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoExprObj
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoSdkDeviceInfoObj
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoSdkInfoObj
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.utils.SdkLog
import com.brabelia.mobilesdk.utils.WeakDelegate
import org.mozilla.javascript.Context
import org.mozilla.javascript.JavaScriptException
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.WrappedException

internal class RhinoExecutor : ScriptExecutor {
    /**
     * Reassigned on every call and only usable between the enter in getContext and the matching
     * Context.exit.
     */
    private lateinit var rhinoContext: Context

    override fun load(engineContext: SurveySession, generatorCode: String) {
        rhinoContext = getContext()

        try {
            // Set before any script runs because every companion callback dereferences
            // engineContext with !!.
            Companion.engineContext = engineContext
            // The scope lives in the companion, so it is shared by all executor instances, and a
            // second load replaces all earlier definitions.
            scope = rhinoContext.initStandardObjects()
            map()
            // Adds a ToLower alias, so a script calling "AbC".ToLower() gets "abc" from
            // toLowerCase.
            rhinoContext.evaluateString(
                scope,
                "String.prototype.ToLower = function () { return this.toLowerCase() };",
                "extensions",
                1,
                null
            )
            // There is no catch here, so a failing generator script reaches the caller as the raw
            // Rhino exception, while finally still exits the Context.
            rhinoContext.evaluateString(scope, generatorCode, "generatorCode", 0, null)
        } finally {
            // Pairs with the Context.enter in getContext; each public method enters exactly once
            // and exits in finally.
            Context.exit()
        }
    }

    override fun run(script: String) {
        rhinoContext = getContext()

        try {
            rhinoContext.evaluateString(scope, script, "run", 1, null)
        } catch (e: JavaScriptException) {
            SdkLog.logger.logError(e)
            // A JavaScriptException carries a value thrown by the script with throw; it becomes
            // InvalidArgumentsException with the original kept as cause.
            throw InvalidArgumentsException(e.getMessageOrEmpty(), e)
        } catch (e: WrappedException) {
            SdkLog.logger.logError(e.wrappedException)
            // Rhino wraps Java exceptions thrown by host methods such as the companion callbacks
            // (for example a null session hitting !!). They are unwrapped so callers see the
            // original exception.
            throw e.wrappedException
        } catch (e: Exception) {
            SdkLog.logger.logError(e)
            // Any other failure, including run being called before load leaves scope
            // uninitialized, is reported by message only.
            throw InvalidArgumentsException(e.getMessageOrEmpty())
        } finally {
            Context.exit()
        }
    }

    override fun <T> runResult(type: Class<T>, script: String): T {
        rhinoContext = getContext()

        try {
            val jsObj = rhinoContext.evaluateString(scope, script, "runResult", 1, null)
            // The InvalidArgumentsException thrown here is caught by the generic catch below and
            // rethrown as a new InvalidArgumentsException with the same message.
            if (!NativeJavaObject.canConvert(jsObj, type)) {
                throw InvalidArgumentsException("Unable to convert")
            }

            return Context.jsToJava(jsObj, type) as T
        } catch (e: JavaScriptException) {
            SdkLog.logger.logError(e)
            throw InvalidArgumentsException(e.getMessageOrEmpty(), e)
        } catch (e: WrappedException) {
            SdkLog.logger.logError(e.wrappedException)
            throw e.wrappedException
        } catch (e: Exception) {
            SdkLog.logger.logError(e)
            throw InvalidArgumentsException(e.getMessageOrEmpty(), e)
        } finally {
            Context.exit()
        }
    }

    // Exposes the companion to scripts as "RhinoExecutor" and installs the JS-side helpers
    private fun map() {
        // Wraps the companion so scripts can call its functions as RhinoExecutor.getForm,
        // RhinoExecutor.consoleLog and so on.
        ScriptableObject.putProperty(scope, "RhinoExecutor", Context.javaToJS(Companion, scope))
        // These registrations must come before the snippet below, which extends ExprObj.prototype.
        ScriptableObject.defineClass(scope, RhinoExprObj::class.java, false, true)
        ScriptableObject.defineClass(scope, RhinoSdkInfoObj::class.java, false, true)
        ScriptableObject.defineClass(scope, RhinoSdkDeviceInfoObj::class.java, false, true)

        // f gathers its arguments with [].slice.call(arguments), so getForm receives one
        // NativeArray. TriggerSDK is a plain JavaScript object whose methods forward to the
        // companion.
        rhinoContext.evaluateString(
            scope,
            "var console = { log: function(message) { RhinoExecutor.consoleLog(message) } }\n\n" +
                "ExprObj.prototype.toString = function() { return this.exprObjToString() }\n" +
                "ExprObj.prototype.any = function() { return this.exprObjAny([].slice.call(arguments)) }\n" +
                "ExprObj.prototype.all = function() { return this.exprObjAll([].slice.call(arguments)) }\n" +
                "ExprObj.prototype.none = function() { return this.exprObjNone([].slice.call(arguments)) }\n" +
                "ExprObj.prototype.members = function() { return this.exprObjMembers([]) }\n\n" +
                "// passing an array to the functions from JS end because creating a NativeArray object and passing it in\n" +
                "// back to JS doesn't work and cause basic Array functions to not work.\n" +
                "ExprObj.prototype.domainValues = function() { return this.exprObjDomainValues([]) }\n" +
                "ExprObj.prototype.domainLabels = function() { return this.exprObjDomainLabels([]) }\n" +
                "ExprObj.prototype.categories = function() { return this.exprObjCategories([]) }\n" +
                "ExprObj.prototype.categoryLabels = function() { return this.exprObjCategoryLabels([]) }\n" +
                "ExprObj.prototype.values = function() { return this.exprObjValues([]) }\n\n" +
                "function f() {\n    return RhinoExecutor.getForm([].slice.call(arguments))\n}\n\n" +
                "function GetSurveyChannel() {\n    return RhinoExecutor.getSurveyChannel()\n}\n\n" +
                "function GetRespondentValue(id) {\n    return RhinoExecutor.getRespondentValue(id)\n}\n\n" +
                "function SetRespondentValue(id, value) {\n    return RhinoExecutor.setRespondentValue(id, value)\n}\n\n" +
                "function GetCustomData(key) {\n    return RhinoExecutor.getCustomData(key)\n}\n\n" +
                "function GetStatus() {\n    return RhinoExecutor.getStatus();\n}\n\n" +
                "function __TriggerSDK() { }\n\n" +
                "__TriggerSDK.prototype.notifyEvent = function(eventName, data) {\n    return RhinoExecutor.notifyEvent(eventName, data);\n}\n\n" +
                "__TriggerSDK.prototype.notifyAppFeedback = function(data) {\n    return RhinoExecutor.notifyAppFeedback(data);\n}\n\n" +
                "var TriggerSDK = new __TriggerSDK()",
            "rhinoExtensions",
            1,
            null
        )
    }

    private fun getContext(): Context {
        val context: Context = Context.enter()
        // -1 makes Rhino interpret scripts rather than compile them to classes.
        context.optimizationLevel = -1

        return context
    }

    companion object {
        lateinit var scope: Scriptable

        /**
         * Held through WeakDelegate. When it is null, every callback that uses !! throws a
         * NullPointerException.
         */
        var engineContext: SurveySession? by WeakDelegate(null)

        fun getForm(argObjs: NativeArray): RhinoExprObj? {
            // Each element is stringified. For example, f("Q1", "a") gives ["Q1", "a"], and "Q1"
            // is then resolved as a question alias while ["a"] is passed on as extra arguments.
            val args = argObjs.map { it.toString() }
            if (args.isEmpty()) {
                // A bare f() call fails with an InvalidArgumentsException that carries the empty
                // argument list.
                throw InvalidArgumentsException("f()", args)
            }

            val qIndex = engineContext!!.questionManager.resolveAlias(args.first())

            var mArgs = mutableListOf<String>()
            if (args.size > 1) {
                mArgs = args.drop(1).toMutableList()
            }

            // When the script manager finds no expression, JavaScript receives null. Otherwise the
            // result is wrapped for the shared scope and loaded before it is returned.
            return engineContext!!.scriptManager.getExprObj(qIndex, mArgs)?.let { expr ->
                RhinoExprObj(expr, scope).apply {
                    load()
                }
            }
        }

        fun consoleLog(text: String) {
            SdkLog.logger.logDebug("Survey Console: $text")
            // Always logged, and also forwarded to the script bridge when one is set.
            SurveySDK.scriptBridge?.consoleLog(text)
        }

        fun getSurveyChannel(): String {
            // A constant; every script sees the channel "SDK".
            return "SDK"
        }

        fun getStatus(): String? {
            return getServerId(engineContext!!)
        }

        fun getRespondentValue(id: String): String? {
            return getRespondentValue(engineContext!!, id)
        }

        fun setRespondentValue(id: String, value: String) {
            setRespondentValue(engineContext!!, id, value)
        }

        fun getCustomData(key: String): String? {
            return getValue(engineContext!!, key)
        }

        @Suppress("UNCHECKED_CAST", "UNUSED")
        fun notifyEvent(event: String, arg: Any?) {
            val data = mutableMapOf<String, String>()
            // Only a Map argument, such as a JavaScript object literal, is copied, with each key
            // and value stringified. An undefined or non-map argument leaves the map empty, yet
            // the event is still sent.
            if (!Undefined.isUndefined(arg) && (arg is Map<*, *>)) {
                arg.forEach { (k, v) ->
                    data[k.toString()] = v.toString()
                }
            }

            TriggerSDK.notifyEvent(event, data)
        }

        @Suppress("UNCHECKED_CAST", "UNUSED")
        fun notifyAppFeedback(arg: Any?) {
            val data = mutableMapOf<String, String>()
            // Same conversion as notifyEvent, so feedback is sent even when the data map is empty.
            if (!Undefined.isUndefined(arg) && (arg is Map<*, *>)) {
                arg.forEach { (k, v) ->
                    data[k.toString()] = v.toString()
                }
            }

            TriggerSDK.notifyAppFeedback(data)
        }
    }
}
