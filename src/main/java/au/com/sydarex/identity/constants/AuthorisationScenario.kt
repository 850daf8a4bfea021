/*
 * Names the three authorisation flows; fromContext matches a string to a name ignoring case, so
 * "stepup" gives StepUp.
 */
package au.com.sydarex.identity.constants

enum class AuthorisationScenario {
    Login,
    Registration,
    StepUp;

    companion object {
        /**
         * Null or unmatched input throws IllegalArgumentException rather than returning null.
         */
        internal fun fromContext(context: String?): AuthorisationScenario =
            values().firstOrNull { it.name.equals(context, ignoreCase = true) }
                ?: throw IllegalArgumentException("No matching Authorisation context found for context: $context")
    }
}
