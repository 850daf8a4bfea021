/*
 * Lets pager pages ask their host to move a page either way.
 */
package com.dorredor.android.sydarex.presentation.startup

interface PagerOwner {
    fun onMoveToNext()
    fun onMoveToPrevious()
}
