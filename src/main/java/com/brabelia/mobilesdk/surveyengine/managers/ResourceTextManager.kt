/*
 * Looks up localized resource texts by key, caching each channel's list after reading it from the
 * core context's packages for this server, survey and package version. When the progress manager
 * reports no resource manager, an empty list is cached instead and lookups yield empty strings.
 * Missing keys and read failures also give an empty string.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.surveyengine.SurveySession
import com.brabelia.mobilesdk.surveyengine.packages.ResourceInfo
import com.brabelia.mobilesdk.utils.SdkLog

class ResourceTextManager : ContextManager() {
    private val resourceCache = mutableMapOf<Int, List<ResourceInfo>>()
    override fun setEngineContext(engineContext: SurveySession) {

        // The base call must come first, since the lines below read this.engineContext.
        super.setEngineContext(engineContext)

        val channel = engineContext.currentChannel
        val packages = if (this.engineContext.progressManager.hasResourceManager()) {
            CoreContext.CoreContextAccessor.requireInstance().packages.readTexts(this.engineContext.serverId, this.engineContext.surveyId, this.engineContext.packageVersion, channel)
        } else {
            listOf()
        }
        // Empty lists are cached too, so the channel still counts as loaded.
        resourceCache[channel] = packages
    }

    fun getResourceText(key: String, channel: Int): String {
        try {
            // A channel not yet cached, or a cached channel that lacks the key, both fall into the
            // run block, which rereads and replaces that channel's list.
            return resourceCache[channel]?.let {
                it.firstOrNull { item -> item.key == key }?.value
            } ?: run {
                // fetch packages
                val packages = if (engineContext.progressManager.hasResourceManager()) {
                    CoreContext.CoreContextAccessor.requireInstance().packages.readTexts(engineContext.serverId, engineContext.surveyId, engineContext.packageVersion, channel)
                } else {
                    listOf()
                }
                resourceCache[channel] = packages
                packages.firstOrNull { item -> item.key == key }?.let {
                    it.value
                } ?: ""
            }
        } catch (ex: Exception) {
            // Errors are logged and fall through to the empty-string return.
            SdkLog.logger.logError("Failed to get resource text.", ex)
        }
        return ""
    }

    fun getResourceText(key: String): String {
        return getResourceText(key, engineContext.currentChannel)
    }

    fun getNoResponseText(channel: Int): String {
        return if (engineContext.progressManager.hasResourceManager()) {
            getResourceText("WI_NO_RESPONSE", channel)
        } else {
            ""
        }
    }
}
