/*
 * QuestionNode subtype adding nothing beyond the inherited id and node type.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

public final class EmptyQuestion extends QuestionNode {}
