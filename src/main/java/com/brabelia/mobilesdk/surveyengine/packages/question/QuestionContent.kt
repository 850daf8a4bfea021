/*
 * Carries a question id with optional title and text lists for a page kind.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.brabelia.mobilesdk.surveyengine.PageKind
import com.google.gson.annotations.SerializedName

class QuestionContent: QuestionBase {
    @SerializedName("qid")
    val questionId: String

    @SerializedName("title")
    private val _title: List<TextItem>?
    @SerializedName("text")
    private val _text: List<TextItem>?

    constructor(type: PageKind, questionId: String, title: List<TextItem>?, text: List<TextItem>?): super(type) {
        this.questionId = questionId
        this._title = title
        this._text = text
    }

    /**
     * A title or text missing from the JSON comes back as an empty list, not null.
     */
    val title: List<TextItem>
        get() = _title ?: emptyList()

    val text: List<TextItem>
        get() = _text ?: emptyList()
}
