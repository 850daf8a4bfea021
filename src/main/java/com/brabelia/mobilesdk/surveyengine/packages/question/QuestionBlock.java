/*
 * Question2 subtype adding no fields of its own.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question;

public final class QuestionBlock extends Question2 {}
