/*
 * Closed set of feedback question layouts; only TwoThumbs carries data, namely two answer labels.
 */
package com.dorredor.android.sydarex.presentation.feedback

sealed class FeedbackQuestionType {
    object FiveFaces : FeedbackQuestionType()
    data class TwoThumbs(val goodText: String, val badText: String) :
        FeedbackQuestionType()

    object TenNps : FeedbackQuestionType()
    object Textual : FeedbackQuestionType()
    object None : FeedbackQuestionType()
}
