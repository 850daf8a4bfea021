/*
 * Each helper uses the same-named AppCompatActivity extension when the view's context is an
 * AppCompatActivity, and otherwise falls back to a plain startActivity. Wrapped contexts are not
 * unwrapped.
 */
package com.dorredor.android.sydarex.presentation.extensions

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

fun View.startActivityFromModal(intent: Intent) {
    (context as? AppCompatActivity)?.startActivityFromModal(intent) ?: context.startActivity(intent)
}

fun View.startModalActivity(intent: Intent) {
    (context as? AppCompatActivity)?.startModalActivity(intent) ?: context.startActivity(intent)
}

fun View.startSlideInActivity(intent: Intent) {
    (context as? AppCompatActivity)?.startSlideInActivity(intent) ?: context.startActivity(intent)
}
