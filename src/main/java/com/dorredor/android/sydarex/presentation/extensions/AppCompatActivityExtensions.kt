/*
 * AppCompatActivity helpers that build the activity DI component, start or finish activities with
 * paired transition animations, and hide the soft keyboard.
 */
package com.dorredor.android.sydarex.presentation.extensions

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.component.ActivityComponent
import com.dorredor.android.sydarex.di.component.DaggerActivityComponent
import com.dorredor.android.sydarex.di.module.ActivityModule

/**
 * A new component is built on each call, so callers should keep the result rather than call this
 * repeatedly.
 */
fun AppCompatActivity.getActivityComponent(): ActivityComponent =
    DaggerActivityComponent.builder()
        .activityModule(ActivityModule(this))
        .applicationComponent(SydarexApp.getInstance()?.component)
        .build()

fun AppCompatActivity.startActivityFromModal(intent: Intent) {
    startActivity(intent)
    // overridePendingTransition must follow startActivity or finish directly to apply. Enter 0
    // means no enter animation, while this modal slides down.
    overridePendingTransition(0, R.anim.exit_slide_down)
}

fun AppCompatActivity.startModalActivity(intent: Intent) {
    startActivity(intent)
    // The hold animation keeps the current screen in place while the new one slides up over it.
    overridePendingTransition(R.anim.enter_slide_up, R.anim.hold)
}

fun AppCompatActivity.closeModalActivity() {
    finish()
    overridePendingTransition(0, R.anim.exit_slide_down)
}

fun AppCompatActivity.startSlideInActivity(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(R.anim.enter_slide_left, R.anim.hold)
}

fun AppCompatActivity.closeSlideInActivity() {
    finish()
    overridePendingTransition(0, R.anim.exit_slide_right)
}

/**
 * Dismiss Keyboard programmatically.
 *
 * @return InputMethodManager
 */
fun AppCompatActivity.dismissKeyboard() = currentFocus?.let {
    // Returns null without acting when nothing has focus; otherwise it hides the keyboard and
    // returns the manager.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(it.windowToken, 0)
    imm
}
