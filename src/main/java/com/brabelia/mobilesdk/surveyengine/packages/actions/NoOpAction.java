/*
 * Survey item with no fields of its own beyond the inherited type.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

import com.brabelia.mobilesdk.surveyengine.packages.SurveyItem;

public final class NoOpAction extends SurveyItem {}
