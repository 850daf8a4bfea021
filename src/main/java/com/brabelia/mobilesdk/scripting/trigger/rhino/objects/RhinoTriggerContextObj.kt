/*
 * Gives trigger scripts an object named "sdk" that acts for one server, program and scenario, set
 * through the setters before any function is called. Reads and writes go to the program preference
 * table under the server id and program key. Numbers, booleans and dates are stored as strings
 * there, and the typed getters parse them back. Network work such as the CFR check and survey
 * download runs as a coroutine in the sync scope and returns at once, and its outcome reaches the
 * trigger layer through notify callbacks. Helper objects for counters, device info and SDK info
 * are loaded into this object's scope.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesdk.SurveyDownloadResult
import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.scripting.trigger.TriggerDataConverter.convertToMap
import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.sync.responsemodels.StatusResponse
import com.brabelia.mobilesdk.trigger.TriggerContext
import com.brabelia.mobilesdk.trigger.TriggerManager
import kotlinx.coroutines.async
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter
import java.util.Date

internal class RhinoTriggerContextObj : ScriptableObject {
    /**
     * Returned by getClassName and used for the prototype lookup in load, so scripts see this
     * class as "sdk".
     */
    private val className = "sdk"
    private lateinit var scope: Scriptable
    private var programKey: String = ""
    private var serverId: String = ""
    /**
     * Stays -1.0 until a script or caller sets it; JavaScript numbers arrive as Double and are
     * cast to Long where the scenario is passed on.
     */
    private var scenarioId: Double = -1.0

    //region Constructor/load
    constructor(scope: Any) : super() {
        this.scope = scope as Scriptable
    }

    constructor() : super()

    override fun getClassName(): String {
        return className
    }

    fun load() {
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }
    //endregion

    //region Getters
    @JSGetter("programKey")
    fun getProgramKey() = programKey

    @JSGetter("scenarioId")
    fun getScenarioId() = scenarioId

    @JSGetter("serverId")
    fun getServerId() = serverId
    //endregion

    //region Scriptable
    @JSFunction
    fun appFeedback(arg: Any?) {
        val context = TriggerContext.TriggerContextHelper.current
        val feedback = convertToMap(arg)
        context.module.trigger.notifyAppFeedback(serverId, programKey, feedback)
    }

    /**
     * The checkCfr call runs without being awaited, so the script gets no return value; the
     * eventId passed to notifyCfr is what lets the outcome be matched to this call.
     */
    @JSFunction
    fun checkCfrWrapper(eventId: String, surveyId: String, contactId: String, arg: Any?) {
        val arbitraryData = convertToMap(arg)
        SyncCore.SyncHolder.current().scope.async {
            var status: String? = null
            var err: Exception? = null
            try {
                val workerResult = SyncCore.SyncHolder.current().worker.checkCfr(
                    serverId, programKey, surveyId, contactId
                )

                // status stays null when the response is missing, cannot be parsed, or checkCfr
                // threw; in the last case err holds the exception and notifyCfr still runs.
                status = workerResult.response?.toJson(StatusResponse::class.java)?.status
            } catch (e: Exception) {
                err = e
            }

            TriggerContext.TriggerContextHelper.current.scriptExecutor.notifyCfr(
                eventId,
                serverId,
                programKey,
                scenarioId.toLong(),
                surveyId,
                status,
                err,
                arbitraryData
            )
        }
    }

    @JSFunction
    fun downloadSurvey(surveyId: String): RhinoTriggerContextObj {
        // The download runs in the background, and the returned this allows chaining; the outcome,
        // including any exception, is reported through notifySurveyDownloadCompleted.
        SyncCore.SyncHolder.current().scope.async {
            val deferred = SurveySDK.downloadSurveyAsync(serverId, surveyId)
            val result: SurveyDownloadResult = deferred.await()

            TriggerContext.TriggerContextHelper.current.trigger.notifySurveyDownloadCompleted(
                serverId,
                programKey,
                surveyId,
                result.exception
            )
        }

        return this
    }

    @JSFunction
    fun getCounters(projectId: String): RhinoCountersObj {
        val counters = DbContext.DbContextHolder.getInstance().getScenario()
            .getCounters(serverId, scenarioId.toLong(), projectId)
        // Counts are widened to Double because scripts only handle JavaScript numbers.
        return RhinoCountersObj(
            counters.currentHourCount.toDouble(),
            counters.currentDayCount.toDouble(),
            counters.currentWeekCount.toDouble(),
            counters.totalCount.toDouble()
        ).also {
            it.load(scope)
        }
    }

    @JSFunction
    fun getDate(key: String, defaultValue: Any?): Date? {
        // A default that is not convertible to Date becomes null through the safe cast instead of
        // throwing.
        val def: Date? =
            if (!Undefined.isUndefined(defaultValue)) Context.jsToJava(defaultValue, Date::class.java) as? Date else null

        // stored as millisecond timestamps
        DbContext.DbContextHolder.getInstance().getProgramPref()
            .getPref(serverId, programKey, key, def?.time.toString())
            ?.toLongOrNull()
            ?.let { return Date(it) }

        // Reached when the stored or default text is not a whole number of milliseconds, so the
        // parsed default is returned.
        return def
    }

    @JSFunction
    fun getDeviceInfo(): RhinoTriggerDeviceInfoObj {
        return RhinoTriggerDeviceInfoObj().also {
            it.load(scope)
        }
    }

    @JSFunction
    fun getInt(key: String, defaultValue: Int?): Int? {
        // The default goes to getPref as text so it comes back through the same parse path as a
        // stored value.
        val def = if (!Undefined.isUndefined(defaultValue)) {
            defaultValue.toString()
        } else {
            null
        }

        DbContext.DbContextHolder.getInstance().getProgramPref().getPref(serverId, programKey, key, def)
            ?.toIntOrNull()
            ?.let { return it }

        // A stored value that is not an integer, such as "3.5", falls back to the default here.
        return defaultValue
    }

    @JSFunction
    fun getNumber(key: String, defaultValue: Double?): Double? {
        val def = if (!Undefined.isUndefined(defaultValue)) {
            defaultValue.toString()
        } else {
            null
        }

        DbContext.DbContextHolder.getInstance().getProgramPref().getPref(serverId, programKey, key, def)
            ?.toDoubleOrNull()
            ?.let { return it }

        // Reached when neither the stored text nor the default text parses as a number.
        return defaultValue
    }

    @JSFunction
    fun getSDKInfo(): RhinoTriggerSdkInfoObj {
        return RhinoTriggerSdkInfoObj().also {
            it.load(scope)
        }
    }

    @JSFunction
    fun getString(key: String, defaultValue: String?): String? {
        val def = if (!Undefined.isUndefined(defaultValue)) {
            defaultValue
        } else {
            null
        }

        // The stored text, or the default if getPref returns it, is passed back without
        // conversion.
        return DbContext.DbContextHolder.getInstance().getProgramPref().getPref(serverId, programKey, key, def)
    }

    @JSFunction
    fun set(key: String, arg: Any?) {
        val pref = DbContext.DbContextHolder.getInstance().getProgramPref()
        // Undefined and null both write a null value for the key.
        if (!Undefined.isUndefined(arg) && arg != null) {
            when {
                arg is String -> pref.createOrUpdate(serverId, programKey, key, arg)
                arg is Double -> {
                    // Whole numbers are stored without a decimal part: 5.0 is saved as "5", which
                    // getInt can read back, while 5.5 is saved as "5.5".
                    if (arg % 1 == 0.0) {
                        pref.createOrUpdate(serverId, programKey, key, arg.toLong().toString())
                    } else {
                        pref.createOrUpdate(serverId, programKey, key, arg.toString())
                    }
                }
                // Booleans are stored as "true" or "false".
                arg is Boolean -> pref.createOrUpdate(serverId, programKey, key, arg.toString())
                else -> {
                    try {
                        // check if it's a date
                        val obj = Context.jsToJava(arg, Date::class.java)
                        // Dates are stored as millisecond timestamps, the form getDate parses.
                        if (obj is Date) {
                            pref.createOrUpdate(serverId, programKey, key, obj.time.toString())
                            return
                        }
                    } catch (ex: Exception) {
                        // ignore
                    }
                    // Any value that is not a string, number, boolean or date, including one whose
                    // date conversion threw, is rejected with its text.
                    throw InvalidArgumentsException("set", mutableListOf(arg.toString()))
                }
            }
        } else {
            pref.createOrUpdate(serverId, programKey, key, null)
        }
    }

    @JSFunction
    fun startSurvey(projectId: String, arg: Any?) {
        val context = TriggerContext.TriggerContextHelper.current
        val params: Map<String, String> = convertToMap(arg)
        // The parameters are copied into a LinkedHashMap, keeping their order, before being passed
        // to TriggerManager.
        TriggerManager.startSurvey(serverId, programKey, scenarioId, projectId, LinkedHashMap(params))
    }

    @JSFunction
    fun startWebSurvey(projectId: String, arg: Any?) {
        val context = TriggerContext.TriggerContextHelper.current
        val params: Map<String, String> = convertToMap(arg)
        // Unlike startSurvey, this goes through the trigger on the current context.
        context.trigger.startWebSurvey(serverId, programKey, scenarioId, projectId, params)
    }
    //endregion

    //region Setters
    @JSSetter("programKey")
    fun setProgramKey(programKey: String) {
        this.programKey = programKey
    }

    @JSSetter("scenarioId")
    fun setScenarioId(scenarioId: Double) {
        this.scenarioId = scenarioId
    }

    @JSSetter("serverId")
    fun setServerId(serverId: String) {
        this.serverId = serverId
    }
    //endregion
}
