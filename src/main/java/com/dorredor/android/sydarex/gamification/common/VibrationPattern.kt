/*
 * Holds parallel arrays of timings and amplitudes, and the companion offers three shared preset
 * patterns, each with equal-length arrays, as static fields for Java callers.
 */
package com.dorredor.android.sydarex.gamification.common

class VibrationPattern (val timings: LongArray, val amplitudes: IntArray) {
  companion object {
    @JvmStatic
    val bounce = VibrationPattern(longArrayOf(50, 50, 50), intArrayOf(25, 0, 25))
    @JvmStatic
    val click = VibrationPattern(longArrayOf(100, 5), intArrayOf(0, 150))
    @JvmStatic
    val spring = VibrationPattern(longArrayOf(100, 50, 25), intArrayOf(25, 2, 5))
  }
}
