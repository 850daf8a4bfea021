/*
 * Runs trigger scripts inside one shared Rhino scope. The constructor builds that scope, exposes a
 * few Java classes and the scriptable object classes to it, and evaluates a JS prelude that sets
 * up event, journey, CFR and timer handling. Each operation enters a Rhino context, builds a short
 * JS snippet and evaluates it against the scope; string arguments go through escapeJs and maps are
 * serialized to JSON. Loaded scripts live in __globalEvents under "serverId,programKey,scenarioId"
 * keys, while journey callbacks and hub ids live in __globalJourney under "serverId,programKey"
 * keys. Scripts reach the companion object as TriggerExecutor, so a constructor must run before
 * any factory or other method touches scope.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino

import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.core.framework.extmodules.wrapDate
import com.brabelia.mobilesdk.core.framework.extmodules.ExtModuleFactory
import com.brabelia.mobilesdk.exts.getMessageOrEmpty
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoCountersObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoJourneyContextObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoJourneyEventObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoJourneyObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerContextObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerDeviceInfoObj
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerSdkInfoObj
import com.brabelia.mobilesdk.utils.SdkLog
import java.util.UUID
import org.mozilla.javascript.Context
import org.mozilla.javascript.JavaScriptException
import org.mozilla.javascript.NativeJavaClass
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.WrappedException

/**
 * Implements TriggerScriptExecutor by translating each call into a JS snippet that calls one of
 * the prelude's double-underscore entry points.
 */
internal class TriggerRhinoExecutor: TriggerScriptExecutor {
    companion object {
        /**
         * Lives in the companion, so every instance and every companion factory share it, and each
         * construction replaces it with a new scope. Reading it before any constructor has run
         * throws UninitializedPropertyAccessException.
         */
        lateinit var scope: Scriptable

        @Suppress("unused")
        fun consoleLog(text: String) {
            SdkLog.logger.logDebug("Trigger Console: $text")
            if (!text.startsWith("__SYSTEM")) { TriggerSDK.scriptBridge?.consoleLog(text) }
        }

        /**
         * Builds a new context object bound to the shared scope and loads it; each call to a
         * script's sdk() gets a fresh one.
         */
        fun contextObj(): RhinoTriggerContextObj {
            val rhinoTriggerContext = RhinoTriggerContextObj(scope)
            rhinoTriggerContext.load()
            return rhinoTriggerContext
        }

        /**
         * Calls load before setup, passing the same serverId and programKey that the sdk() snippet
         * embeds for the owning script.
         */
        fun journeyContextObj(serverId: String, programKey: String): RhinoJourneyContextObj {
            val obj = RhinoJourneyContextObj(scope)
            obj.load()
            obj.setup(serverId, programKey)
            return obj
        }

        /**
         * Called from the script generated by notifyJourneyEnd, once for the post event and once
         * per journey event.
         */
        fun journeyEventObj(): RhinoJourneyEventObj {
            val rhinoTriggerJourneyEvent = RhinoJourneyEventObj(scope)
            rhinoTriggerJourneyEvent.load()
            return rhinoTriggerJourneyEvent
        }

        /**
         * Called once per journey end by the generated script, which then fills in the journey's
         * fields.
         */
        fun journeyObj(): RhinoJourneyObj {
            val rhinoTriggerJourney = RhinoJourneyObj(scope)
            rhinoTriggerJourney.load()
            return rhinoTriggerJourney
        }

        /**
         * Exposed to scripts as the global rowId(), and returns a new random UUID string on every
         * call.
         */
        fun rowId(): String {
            return UUID.randomUUID().toString()
        }
    }

    init {
        // The order matters here. The scope must exist before anything is put into it, and the
        // prelude is evaluated last because it references Executors, Runnable, TimeUnit and
        // TriggerExecutor. Any failure comes out of the constructor as the exception that
        // runInContext maps it to.
        runInContext {
            // The safe standard objects leave out Rhino's Java package access, so only the Java
            // classes put explicitly below can be reached from scripts.
            scope = it.initSafeStandardObjects()
            scope.put("Executors",scope, NativeJavaClass(scope, java.util.concurrent.Executors::class.java));
            scope.put("Runnable", scope, NativeJavaClass(scope, java.lang.Runnable::class.java));
            scope.put("TimeUnit", scope, NativeJavaClass(scope, java.util.concurrent.TimeUnit::class.java));
            // Wraps the companion object itself, so JS calls such as TriggerExecutor.contextObj()
            // go straight to the companion functions above.
            val executor = Context.javaToJS(Companion, scope)
            ScriptableObject.putProperty(scope, "TriggerExecutor", executor);
            // Registers each scriptable class as a JS constructor in the scope, unsealed and with
            // inheritance mapped.
            ScriptableObject.defineClass(scope, RhinoJourneyContextObj::class.java, false, true);
            ScriptableObject.defineClass(scope, RhinoJourneyEventObj::class.java, false, true);
            ScriptableObject.defineClass(scope, RhinoJourneyObj::class.java, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerContextObj::class.java, false, true);
            ScriptableObject.defineClass(scope, RhinoCountersObj::class.java, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerDeviceInfoObj::class.java, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerSdkInfoObj::class.java, false, true);

            it.evaluateString(scope, jsGlobalScript(), "globalScript", 1, null);
        }
    }

    /**
     * Used only by getHubId, which needs a return value and therefore pairs the enter with its own
     * Context.exit. Optimization level -1 selects Rhino's interpreter, the same mode runInContext
     * uses.
     */
    private fun getContext(): Context {
        val context = Context.enter()
        context.optimizationLevel = -1
        return context
    }

    /**
     * Joins the two ids with a comma, so ("s1", "p1") gives "s1,p1". This is the key into
     * __globalJourney.
     */
    internal fun getJourneyKey(serverId: String, programKey: String): String {
        return "$serverId,$programKey"
    }

    /**
     * For example, ("s1", "p1", 7) gives "s1,p1,7". The journey key is its prefix, so every
     * scenario of one program shares journey state.
     */
    private fun getKey(serverId: String, programKey: String, scenarioId: Long): String {
        return "$serverId,$programKey,$scenarioId"
    }

    /**
     * Makes any value fit inside a single-quoted JS literal. Backslashes are doubled first so the
     * backslashes added later are not doubled again; for example, a'b\ becomes a\'b\\. U+2028 and
     * U+2029 are escaped because JS treats them as line terminators. A null value becomes the text
     * null.
     */
    private fun escapeJs(value: Any?): String {
        return "$value"
                .replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
    }

    /**
     * Evaluated once per scope. All setTimeout callbacks share one scheduler thread, so a slow
     * callback delays the others. clearTimeout on an id that was never issued, or whose timer has
     * already fired, does nothing.
     */
    private fun jsGlobalScript(): String {
        // The prelude keeps three global tables. __globalEvents maps scenario keys to
        // ContextEvents, __globalJourney maps journey keys to JourneyCallbackEvents, and
        // __globalSharedFunction is one object handed to every script. The Kotlin methods call the
        // __notify*, __addJourneyLog and __triggerOnStartEvents helpers, which do nothing for
        // unknown keys. JsEvents.notifyEvent assigns __eventId through the callback's this, which
        // in sloppy mode is the global object, so JsOnCFR later reads it as a bare global.
        return """            EventName = {
                AppForeground: '__onAppForeground',
                AppFeedback: '__onAppFeedback',
                BeaconEnter: '__onBeaconEnter',
                BeaconExit: '__onBeaconExit'
            };

            var console = { log: function(message) { TriggerExecutor.consoleLog(message) } };
            var rowId = function() { return TriggerExecutor.rowId() };
            
            var __globalEvents = {};
            var __globalSharedFunction = {};
            var __globalJourney = {};

            function __notifyEvent(key, event, data, customObj) {
                if (this.__globalEvents[key] != null) {
                    console.log('__SYSTEM: Notify Event: ' + event + ' for key: ' + key);
                    const keys = Object.keys(customObj);
                    for (i = 0; i < keys.length; i++) {
                        var objKey = keys[i];
                        data[objKey] = customObj[objKey];
                    }

                    this.__globalEvents[key].jsEvents.notifyEvent(event, data);
                }
            }
            
            function __addJourneyLog(journeyKey, data) {
                if (journeyKey in this.__globalJourney) {
                    var keys = Object.keys(this.__globalJourney[journeyKey].__onJourneyLog);
                    var onJourneyLogCallbacks = this.__globalJourney[journeyKey].__onJourneyLog;
                    for (i = 0; i < onJourneyLogCallbacks.length; i++) {
                        onJourneyLogCallbacks[i](data);
                    }
                }
            }
            
            function __notifyJourneyEnd(journeyKey, journey, postJourneyEventName) {
                if (journeyKey in this.__globalJourney) {
                    var keys = Object.keys(this.__globalJourney[journeyKey].__onJourneyEnd);
                    var onJourneyEndCallbacks = this.__globalJourney[journeyKey].__onJourneyEnd;
                    for (i = 0; i < onJourneyEndCallbacks.length; i++) {
                        onJourneyEndCallbacks[i](journey, postJourneyEventName);
                    }
                }
            }
            
            function __notifyCFREvent(key, surveyId, result, data) {
                if (this.__globalEvents[key] != null) {
                    console.log('__SYSTEM: Notify on CFR: ' + surveyId + ' for key: ' + key);
                    this.__globalEvents[key].jsCFR.notifyOnCFR(surveyId, result, data);
                }
            }
            
            function __triggerOnStartEvents(key) {
                if (this.__globalEvents[key] != null) {
                    this.__globalEvents[key].jsStartEvents.triggerOnStartEvents();
                }
            }

            function ContextEvents() {
                this.jsEvents = new JsEvents();
                this.jsStartEvents = new JsOnStartEvents();
                this.jsCFR = new JsOnCFR()
            }
            
            function JourneyCallbackEvents() {
                this.hubId = 0;
                this.__onJourneyLog = [];
                this.__onJourneyEnd = [];
            }

            function JsEvents() {
                this.journeyKey = '';
                this.callbacks = {};
                this.journeyCallbacks = {};

                this.on = function(event, callback) {
                    console.log('__SYSTEM: ON: ' + event + ' registered')
                    if (this.callbacks[event] == null) {
                        this.callbacks[event] = [];
                    }
                    this.callbacks[event].push(callback);
                }

                this.notifyEvent = function(event, data) {
                    if (this.callbacks[event] != null) {
                        this.callbacks[event].forEach(function(events) {
                                this.__eventId = event;
                                events(data);
                        });
                    }
                }
                
                this.onJourneyEnd = function(callback) {
                    console.log('__SYSTEM: ON JOURNEY END EVENT registered: JourneyKey = ' + this.journeyKey);
                    
                    if (!(this.journeyKey in this.journeyCallbacks)) {
                        this.journeyCallbacks[this.journeyKey] = new JourneyCallbackEvents();
                    }
               
                    this.journeyCallbacks[this.journeyKey].__onJourneyEnd.push(callback);
                }
                
                this.onJourneyLog = function(callback) {
                    console.log('__SYSTEM: ON JOURNEY LOG EVENT registered: JourneyKey = ' + this.journeyKey);
                    
                    if (!(this.journeyKey in this.journeyCallbacks)) {
                        this.journeyCallbacks[this.journeyKey] = new JourneyCallbackEvents();
                    }
              
                    this.journeyCallbacks[this.journeyKey].__onJourneyLog.push(callback);
                }
            }
            
            function JsOnCFR() {
                this.onCFRCallbacks = {};
                
                this.onCFR = function(surveyId, callback) {
                    this.onCFRCallbacks[surveyId] = callback;
                }
                
                this.notifyOnCFR = function(surveyId, result, data) {
                    if (this.onCFRCallbacks[surveyId] != null) {
                        console.log('Results: ' + result.status + ' for event: ' + __eventId);
                        this.onCFRCallbacks[surveyId](result, data)
                    }
                }
                
                this.checkCFR = function(context, surveyId, contactId, data) {
                    context.checkCfrWrapper(__eventId, surveyId, contactId, data);
                }
            }
            
            function JsOnStartEvents() {
                this.onStartCallbacks = [];
                
                this.onStart = function(callback) {
                    if (this.onStartCallbacks == null) {
                        this.onStartCallbacks = [];
                    }
                    
                    this.onStartCallbacks.push(callback);
                }
                
                this.triggerOnStartEvents = function() {
                    this.onStartCallbacks.forEach(function (onStartEvent) {
                        onStartEvent();
                    });
                }
            }
            
            var setTimeout, clearTimeout; //, setInterval, clearInterval;

            (function () {
                var executor = new Executors.newScheduledThreadPool(1);
                var counter = 1;
                var ids = {};

                setTimeout = function (fn,delay) {
                    var id = counter++;
                    var runnable = new Runnable() {run: function () { try { fn(); } finally { delete ids[id]; } }};
                    ids[id] = executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
                    return id;
                }

                clearTimeout = function (id) {
                    if (ids[id] != null) {
                        ids[id].cancel(false);
                        executor.purge();
                        delete ids[id];
                    }
                }

//                setInterval = function (fn,delay) {
//                    var id = counter++;
//                    var runnable = new Runnable() {run: fn});
//                    ids[id] = executor.scheduleAtFixedRate(runnable, delay, delay, TimeUnit.MILLISECONDS);
//                    return id;
//                }
//
//                clearInterval = clearTimeout;

            })()
"""
    }

    /**
     * Builds sdk() inside each script's outer function, so it closes over that script's own
     * __contextEvents. scenarioId needs no escaping but is quoted, so scripts see it as a string.
     * checkCFR hands the new context and the current global __eventId to checkCfrWrapper.
     */
    private fun jsIifeContextScript(serverId: String, programKey: String, scenarioId: Long): String {
        return """
            function sdk() {
                var context = TriggerExecutor.contextObj();
                context.serverId = '${escapeJs(serverId)}';
                context.programKey = '${escapeJs(programKey)}';
                context.scenarioId = '$scenarioId';
                context.events = __contextEvents.jsEvents;
                context.journey = TriggerExecutor.journeyContextObj('${escapeJs(serverId)}', '${escapeJs(programKey)}');
                context.onStart = function (callback) {
                    __contextEvents.jsStartEvents.onStart(callback);
                }
                context.shared = __globalSharedFunction;
                context.onCFR = function (surveyId, callback) {
                    __contextEvents.jsCFR.onCFR(surveyId, callback);
                }
                
                context.checkCFR = function (surveyId, contactId, data) {
                    __contextEvents.jsCFR.checkCFR(context, surveyId, contactId, data);
                }
                
                return context;
            }
        """.trimIndent()
    }

    /**
     * The JS side calls each onJourneyLog callback registered under this journey key, in
     * registration order. The call does nothing when no script has registered one and no hub id
     * was stored.
     */
    override fun addJourneyLog(serverId: String, programKey: String, data: Map<String, String?>) {
        runInContext {
            SdkLog.logger.logInfo("Add Journey Log: ${ExtModuleFactory.forObject(data).toJson()}")
            val journeyKey = getJourneyKey(serverId, programKey)
            it.evaluateString(scope, "__addJourneyLog('${escapeJs(journeyKey)}', ${ExtModuleFactory.forObject(data).toJson()})", "addJourneyLog", 1, null);
        }
    }

    /**
     * If the journey key has no entry, reading hubId from undefined raises a TypeError. Rhino
     * reports it as an EcmaError, which is not a JavaScriptException, so it reaches the generic
     * catch and becomes an InvalidArgumentsException. A fresh entry reports hubId 0.
     */
    override fun getHubId(serverId: String, programKey: String): Long {
        try {
            val context = getContext()
            val script = """
                    this.__globalJourney['${escapeJs(getJourneyKey(serverId, programKey))}'].hubId;
            """.trimIndent()

            val result = context.evaluateString(scope, script, "getHubId", 1, null);
            // A JS number result passes this check and is converted to a Long, and any other
            // result is reported as "Unable to convert".
            if (NativeJavaObject.canConvert(result, Int::class.java)) {
                return Context.jsToJava(result, Long::class.java) as Long
            } else {
                // Thrown inside the try, so the generic catch below logs it and throws a new
                // InvalidArgumentsException with the same message.
                throw InvalidArgumentsException("Unable to convert")
            }
        } catch (jex: JavaScriptException) {
            SdkLog.logger.logError(jex)
            throw InvalidArgumentsException(jex.getMessageOrEmpty(), jex)
        } catch (wex: WrappedException) {
            // A WrappedException carries a Java exception thrown by Java code the script called.
            // That original exception is rethrown unchanged.
            SdkLog.logger.logError(wex.wrappedException)
            throw wex.wrappedException
        } catch (ex: Exception) {
            SdkLog.logger.logError(ex)
            throw InvalidArgumentsException(ex.getMessageOrEmpty())
        } finally {
            Context.exit()
        }
    }

    /**
     * The script text is inserted as code, not escaped, inside an inner function, so its variables
     * stay local while sdk() is visible through the closure. journeyCallbacks points at the global
     * __globalJourney, so onJourneyEnd and onJourneyLog registrations land where
     * __notifyJourneyEnd and __addJourneyLog look. Loading the same key again replaces the stored
     * ContextEvents, and the earlier callbacks are no longer found.
     */
    override fun loadScript(script: String, serverId: String, programKey: String, scenarioId: Long) {
        runInContext {
            val key = getKey(serverId, programKey, scenarioId)
            val source = """
            __globalEvents['${escapeJs(key)}'] = (function() {
                var __contextEvents = new ContextEvents();
                __contextEvents.jsEvents.journeyKey = '${escapeJs(getJourneyKey(serverId, programKey))}';
                __contextEvents.jsEvents.journeyCallbacks = this.__globalJourney;

                ${jsIifeContextScript(serverId, programKey, scenarioId)}

                (function() {
                    $script
                })();

                return __contextEvents;
            })();
            """.trimIndent()
            // The "iife:key" source name is what Rhino shows in error messages from this script.
            it.evaluateString(scope, source, "iife:$key", 1, null)
        }
    }

    override fun notifyCfr(eventId: String, serverId: String, programKey: String, scenarioId: Long, surveyId: String, status: String?, error: Exception?, data: Map<String, String?>) {
        // The JS side builds a result of status, eventId and error. A null status becomes 'error'
        // and a null error becomes an empty message. Nothing runs when the key is not loaded or no
        // onCFR callback exists for surveyId.
        val key = getKey(serverId, programKey, scenarioId)

        runInContext {
            // Escaped so the message stays inside the JS string literal
            val errorMessage = (error?.localizedMessage ?: "")
                    .replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")
            val script = "__notifyCFREvent('${escapeJs(key)}', '${escapeJs(surveyId)}', { 'status': '${escapeJs(status
                    ?: "error")}', 'eventId': '${escapeJs(eventId)}', 'error': '$errorMessage'}, ${ExtModuleFactory.forObject(data).toJson()})"

            it.evaluateString(scope, script, "notifyCFREvent", 1, null)
        }
    }

    override fun notifyEvent(serverId: String, programKey: String, scenarioId: Long, event: String, data: Map<String, String?>, customObj: Map<String, Any?>) {
        // customObj becomes an object literal with one entry per map entry, and an empty map gives
        // {}. The JS side copies those entries into data, overwriting same-named keys, before
        // calling every events.on(event) callback. For example, data {"a":"1"} with customObj
        // {"a":2} leaves callbacks seeing a as 2.
        val key = getKey(serverId, programKey, scenarioId)
        runInContext {
            var customData = "{"
            customObj.forEach {
                customData += "'${escapeJs(it.key)}': ${ExtModuleFactory.forObject(it.value).toJson()},"
            }
            customData += "}"
            val script = "__notifyEvent('${escapeJs(key)}', '${escapeJs(event)}', ${ExtModuleFactory.forObject(data).toJson()}, $customData)"
            it.evaluateString(scope, script, "notifyEvent", 1, null)
        }
    }

    /**
     * Rebuilds the journey as JS objects and passes it, with the post event's name, to every
     * onJourneyEnd callback for the journey key. Times are sent as UTC strings and turned into
     * millisecond numbers by Date.parse, which gives NaN for text it cannot parse.
     */
    override fun notifyJourneyEnd(serverId: String, programKey: String, journey: RhinoJourneyObj) {
        runInContext {
            SdkLog.logger.logInfo("Journey End: ${journey.getName()}")

            val journeyKey = getJourneyKey(serverId, programKey)

            var journeyEventsScript = ""
            var index = 0
            journey.getEvents().forEach {
                // Each event after the first gets previous set to its predecessor's trigger time.
                // With three events, journeyEvent1.previous holds event 0's time and
                // journeyEvent2.previous holds event 1's time.
                val previousString = if (index >= 1) {
                    "journeyEvent${index}.previous = Date.parse('${escapeJs(journey.getEvents()[index - 1].getTriggered().wrapDate().toUtcString())}');"
                } else {
                    ""
                }
                // Numbering each variable by index keeps the generated declarations distinct. The
                // previous assignment can follow the push because the array holds a reference to
                // the same object.
                journeyEventsScript += """
                    var journeyEvent$index = TriggerExecutor.journeyEventObj();
                    journeyEvent$index.name = '${escapeJs(it.getName())}';
                    journeyEvent$index.triggered = Date.parse('${escapeJs(it.getTriggered().wrapDate().toUtcString())}');
                    journeyEvent$index.data = ${ExtModuleFactory.forObject(it.getData()).toJson()};
                    journeyEvents.push(journeyEvent$index);
                    $previousString
                """.trimIndent()
                index++
            }

            val callbackScript = """
                var journey = TriggerExecutor.journeyObj();
                journey.name = '${escapeJs(journey.getName())}';
                journey.rowId = '${escapeJs(journey.getRowId())}';
                journey.userId = '${escapeJs(journey.getUserId())}';
                journey.customTableName = '${escapeJs(journey.getCustomTableName())}';
                journey.dropOff = ${journey.isDropOff()};
                journey.completed = Date.parse('${escapeJs(journey.getCompleted())}');
                
                var postEvent = TriggerExecutor.journeyEventObj();
                postEvent.name = '${escapeJs(journey.getPostEvent().getName())}';
                postEvent.triggered = Date.parse('${escapeJs(journey.getPostEvent().getTriggered().wrapDate().toUtcString())}');
                postEvent.data = ${ExtModuleFactory.forObject(journey.getPostEvent().getData()).toJson()};
                journey.postEvent = postEvent;
                var journeyEvents = [];
                
                $journeyEventsScript
             
                journey.events = journeyEvents;
                __notifyJourneyEnd('${escapeJs(journeyKey)}', journey, '${escapeJs(journey.getPostEvent().getName())}');
                """.trimIndent()

            it.evaluateString(scope, callbackScript, "notifyJourneyEnd", 1, null);
        }
    }

    /**
     * Deleting the entry drops its hub id and all journey callbacks. Every loaded script under
     * this program shares the same __globalJourney object, so they lose their registrations too
     * until they register again. The context cache is then cleared by programKey alone.
     */
    override fun resetJourney(serverId: String, programKey: String) {
        runInContext {
            val journeyKey = getJourneyKey(serverId, programKey)
            val script = """
                if ('${escapeJs(journeyKey)}' in this.__globalJourney) {
                    delete __globalJourney['${escapeJs(journeyKey)}'];
                }
            """.trimIndent()
            it.evaluateString(scope, script, "updateJourney:$serverId,$programKey", 1, null);

            RhinoJourneyContextObj.resetCache(programKey)
        }
    }

    /**
     * Each call enters a context on the calling thread, and the finally block exits it even on
     * failure. A JS throw becomes an InvalidArgumentsException that keeps the cause. A wrapped
     * Java exception is rethrown as the original. Any other exception, such as a syntax or type
     * error, becomes an InvalidArgumentsException with only the message.
     */
    fun runInContext(block: (Context) -> Unit) {
        val context = Context.enter()
        context.optimizationLevel = -1
        try {
            block(context)
        } catch (jex: JavaScriptException) {
            SdkLog.logger.logError(jex)
            throw InvalidArgumentsException(jex.getMessageOrEmpty(), jex)
        } catch (wex: WrappedException) {
            SdkLog.logger.logError(wex.wrappedException)
            throw wex.wrappedException
        } catch (ex: Exception) {
            SdkLog.logger.logError(ex)
            throw InvalidArgumentsException(ex.getMessageOrEmpty())
        } finally {
            Context.exit()
        }
    }

    /**
     * Runs the scenario's onStart callbacks in registration order and does nothing for a key that
     * was never loaded.
     */
    override fun triggerOnStartEvent(serverId: String, programKey: String, scenarioId: Long) {
        val key = getKey(serverId, programKey, scenarioId)
        runInContext {
            it.evaluateString(scope, "__triggerOnStartEvents('${escapeJs(key)}')", "triggerOnStartEvents", 1, null);
        }
    }

    /**
     * Deleting an unknown key does nothing. resetJourney runs afterwards in its own context and
     * clears journey state for the whole serverId and programKey pair, not just this scenario.
     */
    override fun unloadScript(serverId: String, programKey: String, scenarioId: Long) {
        runInContext {
            val key = getKey(serverId, programKey, scenarioId)
            val script = """
                delete __globalEvents['${escapeJs(key)}'];
            """.trimIndent()
            it.evaluateString(scope, script, "unloadScript:$key", 1, null);
        }
        resetJourney(serverId, programKey)
    }
    /**
     * Creates the journey entry when it is missing, so a hub id can be stored before any script
     * registers journey callbacks. The Int hubId is written directly into the script as a number
     * literal.
     */
    override fun updateHubId(serverId: String, programKey: String, hubId: Int) {
        runInContext {
            val journeyKey = getJourneyKey(serverId, programKey)
            val script = """
                if (!('${escapeJs(journeyKey)}' in this.__globalJourney)) {
                    this.__globalJourney['${escapeJs(journeyKey)}'] = new JourneyCallbackEvents();
                }
                
                if ('${escapeJs(journeyKey)}' in this.__globalJourney) {
                    this.__globalJourney['${escapeJs(journeyKey)}'].hubId = $hubId
                }
            """.trimIndent()
            it.evaluateString(scope, script, "updateHubId:$journeyKey", 1, null);
        }
    }
}
