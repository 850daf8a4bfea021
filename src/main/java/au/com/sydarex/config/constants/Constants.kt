/*
 * Compile-time string constants for identity settings, with one nested object per environment,
 * each holding a domain, client id and scheme. IDENTITY_SCHEME_V2 sits at the Env level and is
 * shared by every environment. Configuration reads these to build its entries.
 */
package au.com.sydarex.config.constants

object Constants {

    object Env {

        /**
         * The only value used by all seven Configuration entries, so editing it changes
         * identitySchemeV2 everywhere.
         */
        const val IDENTITY_SCHEME_V2 = "rewards-android"

        object Mock {
            const val IDENTITY_DOMAIN = "nothing"
            const val IDENTITY_CLIENT_ID = "nothing"
            const val IDENTITY_SCHEME = "nothing"
        }

        /**
         * Holds the same three values as Mock.
         */
        object Stub {
            const val IDENTITY_DOMAIN = "nothing"
            const val IDENTITY_CLIENT_ID = "nothing"
            const val IDENTITY_SCHEME = "nothing"
        }

        object Dev {
            const val IDENTITY_DOMAIN = "auth1.rewards-dev.example"
            const val IDENTITY_CLIENT_ID = "<DEV_CLIENT_ID>"
            const val IDENTITY_SCHEME = "rewards-app-dev"
        }

        object Test {
            const val IDENTITY_DOMAIN = "auth.rewards-test.example"
            const val IDENTITY_CLIENT_ID = "<TEST_CLIENT_ID>"
            const val IDENTITY_SCHEME = "rewards-app-test"
        }

        object Release {
            const val IDENTITY_DOMAIN = "auth.rewards-release.example"
            const val IDENTITY_CLIENT_ID = "<RELEASE_CLIENT_ID>"
            const val IDENTITY_SCHEME = "rewards-app-release"
        }

        object ProdDebug {
            const val IDENTITY_DOMAIN = "auth.rewards.example"
            const val IDENTITY_CLIENT_ID = "<PROD_CLIENT_ID>"
            const val IDENTITY_SCHEME = "rewards-app"
        }

        /**
         * Holds exactly the same values as ProdDebug, so both environments resolve to identical
         * identity settings; editing one does not update the other.
         */
        object Prod {
            const val IDENTITY_DOMAIN = "auth.rewards.example"
            const val IDENTITY_CLIENT_ID = "<PROD_CLIENT_ID>"
            const val IDENTITY_SCHEME = "rewards-app"
        }
    }
}
