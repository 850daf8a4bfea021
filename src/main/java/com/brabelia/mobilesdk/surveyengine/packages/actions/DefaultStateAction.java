/*
 * StateAction subtype adding nothing; it inherits the state id read from key id.
 */
package com.brabelia.mobilesdk.surveyengine.packages.actions;

public final class DefaultStateAction extends StateAction {}
