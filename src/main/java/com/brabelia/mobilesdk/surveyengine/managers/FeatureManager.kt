/*
 * Reports whether the session's package schema version enables the resource manager.
 * hasResourceManager must run after setEngineContext, which fills the map. It returns true only
 * when schemaVersion equals the Int key 2.
 */
package com.brabelia.mobilesdk.surveyengine.managers

import com.brabelia.mobilesdk.surveyengine.SurveySession

class FeatureManager: ContextManager() {

    override fun setEngineContext(engineContext: SurveySession) {
        super.setEngineContext(engineContext)
        featureMap[2] = mutableListOf(ResourceManagerType.RESOURCE_MANAGER)
    }

    private var featureMap = linkedMapOf<Any, MutableList<ResourceManagerType>>()

    fun hasResourceManager(): Boolean {
        return (featureMap[engineContext.packageInfo.schemaVersion]?.contains(ResourceManagerType.RESOURCE_MANAGER)
            ?: false)
    }

}
