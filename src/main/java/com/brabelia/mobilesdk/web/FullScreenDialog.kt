/*
 * Builds a dialog with no title bar that cannot be cancelled and whose window fills the whole
 * screen. The window resizes for the soft keyboard, which starts hidden.
 */
package com.brabelia.mobilesdk.web

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.brabelia.mobilesdk.R

internal class FullScreenDialog : Dialog {
    constructor(context: Context) : this(context, R.style.Theme_BrabeliaSDK_Dialog)

    constructor(context: Context, theme: Int) : super(context, theme) {
        // Title features must be requested before content is set, so the constructor is the safe
        // place to do it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window?.apply {
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This runs after super.onCreate, so the full-screen size overrides whatever window
            // size the theme gives.
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        // Back presses and outside taps are both ignored, so only a dismiss call from code closes
        // the dialog.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }
}
