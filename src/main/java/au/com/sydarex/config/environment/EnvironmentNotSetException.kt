/*
 * Exception thrown by Configuration.config when no environment is set.
 */
package au.com.sydarex.config.environment

class EnvironmentNotSetException(message: String) : Exception(message)
