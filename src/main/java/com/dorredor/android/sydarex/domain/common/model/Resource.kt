package com.dorredor.android.sydarex.domain.common.model

/**
 * Standard resource wrapper class meant be used to represent a resource that has value associated with it
 * @property value the value of the [Resource]. Defaults to `null`
 * @property state the [ResourceState] of the [Resource]
 */
open class Resource<T>(
    var value: T? = null,
    var state: ResourceState
) {
    /**
     * Requires a null value, so reloading while earlier data is kept does not count as first-time
     * loading.
     */
    fun isFirstTimeLoading(): Boolean = value == null && state == ResourceState.LOADING

    fun isIdle(): Boolean = value == null && state == ResourceState.IDLE

    enum class ResourceState {
        IDLE,
        LOADING,
        SUCCESS,
        ERROR
    }

    companion object {
        fun <T> idle(data: T? = null): Resource<T> = Resource(data, ResourceState.IDLE)
        fun <T> loading(data: T? = null): Resource<T> = Resource(data, ResourceState.LOADING)
        fun <T> error(data: T? = null): Resource<T> = Resource(data, ResourceState.ERROR)
        /**
         * The only factory that requires data, although T itself may be a nullable type.
         */
        fun <T> success(data: T): Resource<T> = Resource(data, ResourceState.SUCCESS)
    }
}
