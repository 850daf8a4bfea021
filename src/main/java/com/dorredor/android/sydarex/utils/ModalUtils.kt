/*
 * Makes a bottom-sheet dialog open at its full height. After the content view's first layout pass,
 * it reads the sheet container's height and sets it as the peek height. It then asks the
 * coordinator's parent to lay out again.
 */
package com.dorredor.android.sydarex.utils

import android.app.Dialog
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorredor.android.sydarex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun setBottomSheetModalHeight(view: View, dialog: Dialog?) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes the adjustment run once, not on every later
            // layout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val frameLayout = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            val parentCoordinatorLayout = frameLayout?.parent as? CoordinatorLayout
            frameLayout?.let {
                BottomSheetBehavior.from(it).peekHeight = it.height
                parentCoordinatorLayout?.parent?.requestLayout()
            }
        }
    })
}
