/*
 * Applies a fixed tint color from a hex string to an ImageButton's image.
 */
package com.brabelia.mobilesdk.exts

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageButton

import androidx.core.widget.ImageViewCompat

fun ImageButton.applyTint() {
    // SRC_IN keeps the image's alpha shape and replaces its colors with the tint.
    ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(Color.parseColor("#99121821")))
}
