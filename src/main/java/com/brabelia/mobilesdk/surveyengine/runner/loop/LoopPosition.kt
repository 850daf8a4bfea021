/*
 * Immutable record of a resolved loop, its iteration index and an optional occurrence.
 */
package com.brabelia.mobilesdk.surveyengine.runner.loop

import com.brabelia.mobilesdk.surveyengine.packages.question.QuestionReference

internal class LoopPosition(
    val loop: QuestionReference,
    val index: Int,
    val occurrence: Int?)
