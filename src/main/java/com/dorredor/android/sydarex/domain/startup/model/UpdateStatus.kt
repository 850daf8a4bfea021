/*
 * Update availability flag with an optional UpdateMessage, used for both update kinds in
 * StartupStatus.
 */
package com.dorredor.android.sydarex.domain.startup.model

import com.dorredor.android.sydarex.datalayer.startup.model.UpdateMessage

data class UpdateStatus(
    val updateAvailable: Boolean,
    val updateMessage: UpdateMessage?
)
