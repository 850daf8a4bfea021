/*
 * A constraint subtype that adds nothing beyond the inherited constraint type.
 */
package com.brabelia.mobilesdk.surveyengine.packages.question.constraints;

public final class BasicConstraint extends Constraint {
}
