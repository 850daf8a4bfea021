/*
 * Holds the event-name suffix that the choose-offer toggle analytics append to their event type.
 */
@file:JvmName("ChooseOfferViewHolderKt")

package com.dorredor.android.sydarex.presentation.offers.adapter

const val CYO_IMPRESSION_TOGGLE = "cyoImpressionToggle"
