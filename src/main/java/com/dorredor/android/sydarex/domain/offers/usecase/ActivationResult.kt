/*
 * Sealed root for activation outcomes; ActivationSuccess and ActivationDelayed extend it.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

sealed class ActivationResult
