/*
 * Sets the catalogue count above which the carousel shows View All.
 */
@file:JvmName("CatalogueCarouselPresenterKt")

package com.dorredor.android.sydarex.presentation.custom

const val MAX_NUMBER_OF_VIEW_ALL_CATALOGUES = 1
