/*
 * Treats a SharedConfiguration as stub only when its environment equals Environment.Stub.
 */
package com.dorredor.android.sydarex.domain.extensions

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment

val SharedConfiguration.isStub: Boolean
    get() = environment == Environment.Stub
