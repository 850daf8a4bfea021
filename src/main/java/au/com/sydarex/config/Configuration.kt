/*
 * Gives each Environment a fixed set of identity settings (domain, scheme, second scheme, client
 * id) taken from Constants. The companion holds the process-wide environment and partner flag, and
 * config maps the current environment to its entry each time it is read. The environment must be
 * set before config, or any property read through it, is used; otherwise
 * EnvironmentNotSetException is thrown.
 */
package au.com.sydarex.config

import au.com.sydarex.config.constants.Constants
import au.com.sydarex.config.environment.Environment
import au.com.sydarex.config.environment.EnvironmentNotSetException

/**
 * Every entry passes the same Constants.Env.IDENTITY_SCHEME_V2, so identitySchemeV2 never differs
 * between environments.
 */
enum class Configuration(
    val identityDomain: String,
    val identityScheme: String,
    val identitySchemeV2: String,
    val identityClientId: String
) {
    Mock(
        identityDomain = Constants.Env.Mock.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.Mock.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.Mock.IDENTITY_CLIENT_ID
    ),
    Stub(
        identityDomain = Constants.Env.Stub.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.Stub.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.Stub.IDENTITY_CLIENT_ID
    ),

    Dev(
        identityDomain = Constants.Env.Dev.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.Dev.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.Dev.IDENTITY_CLIENT_ID
    ),

    Test(
        identityDomain = Constants.Env.Test.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.Test.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.Test.IDENTITY_CLIENT_ID
    ),

    Release(
        identityDomain = Constants.Env.Release.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.Release.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.Release.IDENTITY_CLIENT_ID
    ),

    ProdDebug(
        identityDomain = Constants.Env.ProdDebug.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.ProdDebug.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.ProdDebug.IDENTITY_CLIENT_ID
    ),

    Prod(
        identityDomain = Constants.Env.Prod.IDENTITY_DOMAIN,
        identityScheme = Constants.Env.Prod.IDENTITY_SCHEME,
        identitySchemeV2 = Constants.Env.IDENTITY_SCHEME_V2,
        identityClientId = Constants.Env.Prod.IDENTITY_CLIENT_ID
    );

    companion object {
        /**
         * Starts as null. SharedConfiguration reads and writes this same field, so a set through
         * either object is seen by both.
         */
        var environment: Environment? = null
        /**
         * Defaults to false and is only read and written here through SharedConfiguration.
         */
        var isPartner: Boolean = false
        val config: Configuration
            get() = when (environment) {
                Environment.Mock -> Mock
                Environment.Stub -> Stub
                Environment.Dev -> Dev
                Environment.Test -> Test
                Environment.Release -> Release
                Environment.ProdDebug -> ProdDebug
                Environment.Prod -> Prod
                // A read before any environment is set fails here instead of returning a default
                // entry.
                null -> throw EnvironmentNotSetException("Configuration must be configured with an Environment.")
            }
    }
}
