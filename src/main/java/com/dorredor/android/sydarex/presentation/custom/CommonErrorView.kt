/*
 * Error view that inflates view_common_error into itself and forwards refresh button taps to a
 * listener that can be replaced at any time.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorredor.android.sydarex.R

class CommonErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onRefreshClickListener: View.OnClickListener? = null

    fun setOnRefreshClickListener(listener: View.OnClickListener?) {
        onRefreshClickListener = listener
    }

    init {
        inflate(context, R.layout.view_common_error, this)

        // The field is read at click time, so a listener set or cleared after init takes effect; a
        // null listener makes taps do nothing.
        findViewById<Button>(R.id.common_error_refresh_button).setOnClickListener {
            onRefreshClickListener?.onClick(it)
        }
    }
}
