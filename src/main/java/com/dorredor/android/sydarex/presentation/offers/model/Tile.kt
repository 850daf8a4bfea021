/*
 * Base type for tiles; it exposes only the integer viewType that subclasses pass or override.
 */
package com.dorredor.android.sydarex.presentation.offers.model

abstract class Tile(open val viewType: Int)
