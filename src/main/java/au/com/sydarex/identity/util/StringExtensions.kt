/*
 * Reads single claims from a JWT string and joins string lists with spaces. A token that cannot be
 * decoded gives null for text claims and false for the approval flag.
 */
package au.com.sydarex.identity.util

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

internal fun String.extractContext(): String? {
    return try {
        JWT(this).getClaim("context").asString()
    } catch (ex: DecodeException) {
        null
    }
}

internal fun String.extractMemberApproved(): Boolean {
    return try {
        // A missing claim gives false, the same result as a token that cannot be decoded.
        JWT(this).getClaim("memberApproved").asBoolean() ?: false
    } catch (ex: DecodeException) {
        false
    }
}

internal fun String.extractScope(): String? {
    return try {
        JWT(this).getClaim("scope").asString()
    } catch (ex: DecodeException) {
        null
    }
}

internal fun List<String>.toSpaceDelimitedString() =
        this.joinToString(" ")
