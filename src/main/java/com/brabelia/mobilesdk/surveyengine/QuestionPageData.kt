/*
 * One changed answer on a page: the value to store and the declarator it belongs to.
 */
package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.surveyengine.packages.question.domains.QuestionDomain

public interface QuestionPageData {
    val updatedValue: String?
    var declarator: QuestionDomain
}
