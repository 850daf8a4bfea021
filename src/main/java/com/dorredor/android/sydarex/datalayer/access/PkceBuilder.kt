/*
 * A random verifier from createCodeVerifier is passed to createCodeChallenge, which derives the
 * challenge sent alongside CHALLENGE_METHOD; the shared SecureRandom is the only state.
 */
package com.dorredor.android.sydarex.datalayer.access

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * PKCE is used in the Oauth authorization code grant.
 * This builder object builds the code verifier and code challenge.
 */
class PkceBuilder {
    private val secureRandom = SecureRandom()

    fun createCodeVerifier(): String {
        val sb = StringBuilder(VERIFIER_LENGTH)
        // Draws 90 characters, each picked independently from the 66 unreserved ones, so the
        // verifier stays URL-safe.
        for (i in 0..89) {
            sb.append(VALID_VERIFIER_CHARACTERS[secureRandom.nextInt(VALID_VERIFIER_CHARACTERS.length)])
        }
        return sb.toString()
    }

    fun createCodeChallenge(verifier: String): String {
        val digest = MessageDigest.getInstance(HASH_ALGORITHM)
        digest.update(verifier.toByteArray(Charset.forName(HASH_CHARSET)))
        // SHA-256 gives 32 bytes, which URL-safe Base64 without padding or line breaks turns into
        // 43 characters.
        return Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    companion object {
        const val CHALLENGE_METHOD = "S256"

        private const val VALID_VERIFIER_CHARACTERS: String = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-._~"
        private const val VERIFIER_LENGTH = 90
        private const val HASH_CHARSET = "ISO_8859_1"
        private const val HASH_ALGORITHM = "SHA-256"
    }
}
