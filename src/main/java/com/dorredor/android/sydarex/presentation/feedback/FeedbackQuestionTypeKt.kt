/*
 * Maps a survey question to a feedback layout by question kind, appearance and answer count; null
 * means no supported layout, while None marks a non-radio single question.
 */
@file:JvmName("FeedbackQuestionTypeKt")

package com.dorredor.android.sydarex.presentation.feedback

import com.brabelia.mobilesdk.ui.SingleAppearance
import com.brabelia.mobilesdk.ui.questions.Question
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion

fun Question.toFeedbackQuestionType(): FeedbackQuestionType? =
    when (this) {
        is SingleQuestion -> {
            when (appearance) {
                SingleAppearance.RADIO_BUTTON -> {
                    // With 2 answers the first and last answer texts become the TwoThumbs labels;
                    // 5 gives FiveFaces, 10 gives TenNps, and any other count, such as 3, gives
                    // null.
                    when (answers.size) {
                        2 -> {
                            FeedbackQuestionType.TwoThumbs(
                                answers.first().text.get(),
                                answers.last().text.get()
                            )
                        }
                        5 -> FeedbackQuestionType.FiveFaces
                        10 -> FeedbackQuestionType.TenNps
                        else -> null
                    }
                }
                else -> FeedbackQuestionType.None
            }
        }
        is TextQuestion -> FeedbackQuestionType.Textual
        else -> null
    }
