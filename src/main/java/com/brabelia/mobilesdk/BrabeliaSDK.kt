/*
 * Sets up the SDK and holds its global settings. Setup collects optional module overrides, and
 * configure fills each missing one with a default, initializes all five modules with the
 * application and this Setup, registers them in their context holders, and then starts the task
 * scheduler and restarts trigger programs. androidContext and sdkVersion depend on configure
 * having run first. The log flags, log bridge and token provider are set apart from configure and
 * can be changed at any time.
 */
package com.brabelia.mobilesdk

import android.app.Application
import android.content.Context
import android.net.Uri
import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.core.CoreModule
import com.brabelia.mobilesdk.core.CoreModuleImpl
import com.brabelia.mobilesdk.core.scheduler.TaskScheduler
import com.brabelia.mobilesdk.database.DataModule
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.providers.room.RoomDataModule
import com.brabelia.mobilesdk.surveyengine.DefaultEngineModule
import com.brabelia.mobilesdk.surveyengine.EngineContext
import com.brabelia.mobilesdk.surveyengine.EngineModule
import com.brabelia.mobilesdk.sync.SyncCore
import com.brabelia.mobilesdk.sync.SyncModule
import com.brabelia.mobilesdk.sync.SyncModuleImpl
import com.brabelia.mobilesdk.trigger.TriggerContext
import com.brabelia.mobilesdk.trigger.TriggerModule
import com.brabelia.mobilesdk.trigger.TriggerModuleImpl
import com.brabelia.mobilesdk.utils.SdkLog

object BrabeliaSDK {

    /**
     * Read inside the SDK and set only through setAccessTokenProvider; passing null there clears
     * it.
     */
    internal var accessTokenProvider: AccessTokenProvider? = null

    interface Module {
        /**
         * Called once per module by Setup.configure, receiving the same Setup that is being
         * configured.
         */
        fun initialize(application: Application, setup: Setup)
    }

    /**
     * Builder-style holder: each setter returns this so calls can be chained before configure.
     */
    class Setup(private val application: Application) {

        /**
         * Public, so it can also be assigned directly; configure replaces it only if it is still
         * null.
         */
        var coreModule: CoreModule? = null
        private var dataModule: DataModule? = null
        private var engineModule: EngineModule? = null
        private var syncModule: SyncModule? = null
        private var triggerModule: TriggerModule? = null
        var rootPath: Uri? = null

        fun coreModule(module: CoreModule): Setup {
            coreModule = module
            return this
        }

        fun dataModule(module: DataModule): Setup {
            dataModule = module
            return this
        }

        fun syncModule(module: SyncModule): Setup {
            syncModule = module
            return this
        }

        /**
         * Only stored here; configure does not read it, so any use belongs to the modules that
         * receive the Setup.
         */
        fun rootPath(path: Uri?): Setup {
            rootPath = path
            return this
        }

        /**
         * The order matters: modules are initialized, then registered in the holders, and only
         * then does anything read from those holders.
         */
        fun configure() {
            context = application.applicationContext

            //set modules if not set already.
            if (coreModule == null) {
                // Defaults apply only to null slots, so a module passed to a setter earlier always
                // wins.
                coreModule = CoreModuleImpl()
            }
            if (dataModule == null) {
                dataModule = RoomDataModule()
            }
            if (syncModule == null) {
                syncModule = SyncModuleImpl()
            }

            //set mandatory internal modules
            engineModule = DefaultEngineModule()
            triggerModule = TriggerModuleImpl()

            //execute modules initialization
            coreModule?.initialize(application, this)
            dataModule?.initialize(application, this)
            syncModule?.initialize(application, this)
            engineModule?.initialize(application, this)
            triggerModule?.initialize(application, this)

            //configure context
            CoreContext.CoreContextAccessor.configure(coreModule!!)
            DbContext.DbContextHolder.configure(dataModule!!)
            SyncCore.SyncHolder.configure(syncModule!!)
            EngineContext.EngineContextHolder.configure(engineModule!!)
            TriggerContext.TriggerContextHelper.install(triggerModule!!)

            //initialize
            TaskScheduler.Initializer.initialize(application)
            // This must run after install on the line above, because it reads the trigger module
            // through TriggerContextHelper.current.
            TriggerContext.TriggerContextHelper.current.trigger.restartPrograms()
        }
    }

    /**
     * Stays null until Setup.configure stores the application context.
     */
    private var context: Context? = null

    val androidContext: Context
        get() {
            // If configure has not run, context is null, and the getter passes the error to
            // SdkLog.logger.throwError.
            return context ?: run {
                SdkLog.logger.throwError("BrabeliaSDK is not configured. Please configure.")
            }
        }

    val sdkVersion: String
        get() = CoreContext.CoreContextAccessor.requireInstance().module.device.versionName

    fun setAccessTokenProvider(provider: AccessTokenProvider?) {
        accessTokenProvider = provider
    }

    fun enableLog(enable: Boolean) {
        // All four flags get the same value, so there is no way here to enable only some log
        // levels.
        SdkLog.LogFlags.infoEnabled = enable
        SdkLog.LogFlags.errorEnabled = enable
        SdkLog.LogFlags.verboseEnabled = enable
        SdkLog.LogFlags.isDebugEnabled = enable
    }

    fun setLogBridge(bridge: SDKLogBridge?) {
        // A null bridge is accepted and simply replaces the current one.
        SdkLog.logger.bridge = bridge
    }
}
