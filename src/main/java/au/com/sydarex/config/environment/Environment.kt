/*
 * Links each build environment to its build variant string and maps a variant string back to an
 * environment, falling back to Prod.
 */
package au.com.sydarex.config.environment

enum class Environment(val buildVariant: String) {
    Mock("mock"),
    Stub("debug"),
    Dev("dev"),
    Test("integration"),
    Release("releaseenv"),
    ProdDebug("proddebug"),
    Prod("release");

    companion object {

        /**
         * Compares buildVariant exactly and in order, so "debug" gives Stub, while "Debug", null
         * or an unknown string gives Prod.
         */
        fun fromBuildType(value: String?): Environment {
            for (environment in values()) {
                if (environment.buildVariant == value) {
                    return environment
                }
            }
            return Prod
        }
    }
}
