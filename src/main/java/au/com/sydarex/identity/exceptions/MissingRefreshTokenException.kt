/*
 * Exception for a token refresh with no refresh token, with a default message.
 */
package au.com.sydarex.identity.exceptions

class MissingRefreshTokenException(message: String = "Unable to refresh access token, no refresh token found") : Exception(message)
