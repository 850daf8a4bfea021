/*
 * Single access point that forwards environment and partner-flag reads and writes to
 * Configuration's companion. It also exposes the identity values of the current entry. Each
 * identity getter throws EnvironmentNotSetException until an environment is set.
 */
package au.com.sydarex.config

import au.com.sydarex.config.environment.Environment

object SharedConfiguration  {
    var stubHostnameOverride: String? = null

    val isEnvironmentLocal: Boolean
        get() {
            val currentEnv = environment
            // True only for Mock and Stub; a null environment gives false rather than throwing.
            return currentEnv === Environment.Mock || currentEnv === Environment.Stub
        }

    var environment: Environment?
        get() = Configuration.environment
        set(value) {
            Configuration.environment = value
        }

    var isPartner: Boolean
        get() = Configuration.isPartner
        set(value) {
            Configuration.isPartner = value
        }

    val identityDomain: String
        get() = Configuration.config.identityDomain

    val identityScheme: String
        get() = Configuration.config.identityScheme

    val identitySchemeV2: String
        get() = Configuration.config.identitySchemeV2

    val identityClientId: String
        get() = Configuration.config.identityClientId
}
