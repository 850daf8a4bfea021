/*
 * Base class holding the page kind read from the JSON key "t"; the value may be null.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question

import com.brabelia.mobilesdk.surveyengine.PageKind
import com.google.gson.annotations.SerializedName

open class QuestionBase {

    @SerializedName("t")
    val type: PageKind?

    constructor(type: PageKind?) {
        this.type = type
    }
}
