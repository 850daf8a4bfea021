/*
 * Contract for fetching startup status and for recording dismissed messages and app-update
 * prompts.
 */
package com.dorredor.android.sydarex.domain.startup

import com.dorredor.android.sydarex.domain.startup.model.StartupStatus
import io.reactivex.Single

interface StartupRepository {

    fun getStartupStatus(): Single<StartupStatus>

    fun setMessageToNotShowAgain(messageId: Int)

    fun setAppUpdateDismissedDate()

}
