/*
 * App-wide scopes, one per dispatcher; SupervisorJob keeps one failing child from cancelling its
 * siblings.
 */
package com.dorredor.android.sydarex.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val coroutineIoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
val coroutineDefaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
val coroutineMainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
