/*
 * Holds all state of one survey run: ids, the loaded package, the current channel, the call and
 * navigation stacks, and the managers, each of which takes this session as its engine context.
 * start must run once before use. It loads the package data and links every manager to this
 * session. It then loads the respondent, then its responses and control values, and fills in
 * missing control defaults. Last, it restores the stacks and loop state from the control values.
 * markFinished sets finished, which makes SurveyController ignore later runs.
 */
package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.framework.JsonService
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider
import com.brabelia.mobilesdk.surveyengine.data.store.MapSurveyDataStore
import com.brabelia.mobilesdk.surveyengine.managers.CustomDataManager
import com.brabelia.mobilesdk.surveyengine.managers.DeclaratorValueManager
import com.brabelia.mobilesdk.surveyengine.managers.ExprObjManager
import com.brabelia.mobilesdk.surveyengine.managers.FeatureManager
import com.brabelia.mobilesdk.surveyengine.managers.LoopManager
import com.brabelia.mobilesdk.surveyengine.managers.PageManager
import com.brabelia.mobilesdk.surveyengine.managers.QuestionLookup
import com.brabelia.mobilesdk.surveyengine.managers.RespondentManager
import com.brabelia.mobilesdk.surveyengine.managers.ResourceTextManager
import com.brabelia.mobilesdk.surveyengine.managers.ResponseValidationManager
import com.brabelia.mobilesdk.surveyengine.managers.SessionState
import com.brabelia.mobilesdk.surveyengine.managers.ValidationErrors
import com.brabelia.mobilesdk.surveyengine.packages.PackageInfo
import com.brabelia.mobilesdk.surveyengine.packages.StatePackageInfo
import com.brabelia.mobilesdk.surveyengine.runner.stacks.DirectiveStack
import com.brabelia.mobilesdk.surveyengine.runner.stacks.StateStack

/**
 * Engine instance holding the state and the managers of one survey run
 */
class SurveySession(val module: EngineModule) {
    var finished: Boolean = false

    var updatePending: Boolean = false

    var surveyId: String = ""

    var serverId: String = ""

    /**
     * -1 until start stores the version taken from the survey record.
     */
    internal var packageVersion: Int = -1

    /**
     * start overwrites this default with -1.
     */
    internal var resultCode: Int = CommandCodes.codeAt(8)

    var surveyPackage: StatePackageInfo = StatePackageInfo()

    var packageInfo: PackageInfo = PackageInfo()

    /**
     * -1 until start, which takes the channel argument or, when that is null, the package's
     * defaultLangId.
     */
    internal var currentChannel: Int = -1

    internal val callBlockStateStack: StateStack = StateStack()

    internal val pendingItemsStack: DirectiveStack = DirectiveStack()

    internal var scriptManager: ExprObjManager = ExprObjManager()

    /**
     * Control values for the respondent; start fills its store from the provider's
     * readResponseControl and adds defaults for missing keys.
     */
    internal var responseControlManager: SessionState = SessionState(MapSurveyDataStore())

    /**
     * Answer values; start fills its store from readResponse for the loaded respondent.
     */
    internal var responseManager: DeclaratorValueManager = DeclaratorValueManager(MapSurveyDataStore())

    internal var questionManager: QuestionLookup = QuestionLookup()

    internal var pageManager: PageManager = PageManager()

    internal var valueManager: ResponseValidationManager = ResponseValidationManager()

    internal var resumeManager: LoopManager = LoopManager()

    internal var renderManager: ResourceTextManager = ResourceTextManager()

    internal var historyManager: ValidationErrors = ValidationErrors()

    internal var respondentManager: RespondentManager = RespondentManager(MapSurveyDataStore())

    internal var channelManager: CustomDataManager = CustomDataManager(MapSurveyDataStore())

    internal var progressManager: FeatureManager = FeatureManager()

    internal val surveyDataProvider: SurveyDataProvider
        get() = module.surveyDataProvider

    internal fun start(serverId: String, surveyId: String, packageVersion: Int, channel: Int?, respondentKey: String?, respondentValues: Map<String, String>, customData: Map<String, String>) {
        this.serverId = serverId
        this.surveyId = surveyId
        this.packageVersion = packageVersion
        // The provider is loaded for this survey before start reads any respondent data from it.
        module.surveyDataProvider.load(serverId, surveyId)
        this.surveyPackage = CoreContext.CoreContextAccessor.requireInstance().packages.readStates(packageVersion, serverId, surveyId)
        this.packageInfo = CoreContext.CoreContextAccessor.requireInstance().packages.fetchConfig(packageVersion, serverId, surveyId)
        // Example: a null channel with defaultLangId 9 gives currentChannel 9, while a channel of
        // 2 is kept as 2.
        this.currentChannel = channel ?: packageInfo.defaultLangId

        JsonService.installEngineContext(this)

        val parametersJson = CoreContext.CoreContextAccessor.requireInstance().packages.readGeneratorCode(packageVersion, serverId, surveyId)

        // Managers are linked before respondentManager.load below, and the reads that follow go
        // through each manager's engineContext, so this order has to stay.
        this.progressManager.setEngineContext(this)
        this.scriptManager.loadScript(this, parametersJson)
        this.responseControlManager.setEngineContext(this)
        this.responseManager.setEngineContext(this)
        this.questionManager.setEngineContext(this)
        this.pageManager.setEngineContext(this)
        this.valueManager.setEngineContext(this)
        this.resumeManager.setEngineContext(this)
        this.renderManager.setEngineContext(this)
        this.historyManager.setEngineContext(this)
        this.respondentManager.setEngineContext(this)
        this.channelManager.setEngineContext(this)

        // Must come before the response reads, which take the respondent guid from this manager.
        this.respondentManager.load(respondentKey, respondentValues)

        val responseRespondentId = this.responseManager.engineContext.respondentManager.respondent.guid
        val responses = this.responseManager.engineContext.module.surveyDataProvider.readResponse(responseRespondentId)
        this.responseManager.dataStore.load(responses)

        val controlRespondentId = this.responseControlManager.engineContext.respondentManager.respondent.guid
        val responseControl = this.responseControlManager.engineContext.module.surveyDataProvider.readResponseControl(controlRespondentId)
        this.responseControlManager.dataStore.load(responseControl)

        // Fill in the control values that the stored response does not have yet
        if (this.responseControlManager.status == null) {
            this.responseControlManager.putAndTouch("status", "incomplete")
        }
        val intClass = Int::class.java
        if (this.responseControlManager.dataStore.get(intClass, "surveypackage_version") == null) {
            this.responseControlManager.putAndTouch("surveypackage_version", this.responseControlManager.engineContext.packageVersion)
        }
        if (this.responseControlManager.dataStore.get(intClass, "state") == null) {
            this.responseControlManager.putAndTouch("state", -1)
        }
        if (this.responseControlManager.dataStore.get(String::class.java, "skipstate") == null) {
            this.responseControlManager.putAndTouch("skipstate", "")
        }
        if (this.responseControlManager.channels == null) {
            // Checked through the channels property but written under this key; when channels is
            // null it becomes 32.
            this.responseControlManager.putAndTouch("__channels__", 32)
        }
        if (this.responseControlManager.dataStore.get(intClass, "lastdevicetype") == null) {
            this.responseControlManager.putAndTouch("lastdevicetype", 1)
        }
        if (this.responseControlManager.dataStore.get(intClass, "lastrenderingmode") == null) {
            this.responseControlManager.putAndTouch("lastrenderingmode", 1)
        }
        if (this.responseControlManager.dataStore.get(intClass, "lastchannel") == null) {
            // Runs after the __channels__ default, so lastchannel takes whatever channels returns
            // at that point.
            this.responseControlManager.putAndTouch("lastchannel", this.responseControlManager.channels)
        }

        this.channelManager.updateCustomData(customData)

        // Replaces the field's initial CommandCodes value; SurveyController still passes the page
        // manager's resultCode into each run.
        this.resultCode = -1
        // Null stored states are passed as empty strings, so parse, load and loadLoopStateFromDb
        // always get non-null text.
        this.callBlockStateStack.parse(this.responseControlManager.callBlockState ?: "")
        this.pendingItemsStack.load(this.responseControlManager.navigationState ?: "")
        this.resumeManager.loadLoopStateFromDb(this.responseControlManager.loopState ?: "")
    }

    /**
     * Only sets the flag; the respondent is not saved here.
     */
    public fun markFinished() {
        finished = true
    }
}
