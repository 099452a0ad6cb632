package com.selvefen.mobile.core.remote

data class Event<out T>(
    val status: Status,
    val statusCode: Int? = null,
    val data: T?,
    val error: Error?
) {
    private var hasBeenHandled = false

    /**
     * Returns data the first time it is asked for and null on every later call, so a redelivered
     * event is acted on once.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else data.also { hasBeenHandled = true }

    companion object {
        fun <T> loading() =
            Event<T>(status = Status.LOADING, statusCode = null, data = null, error = null)

        /**
         * statusCode defaults to 200, and data may be null.
         */
        fun <T> success(data: T?, statusCode: Int? = 200) =
            Event(status = Status.SUCCESS, statusCode = statusCode, data = data, error = null)

        /**
         * Error events always carry null data. doRequest passes -1 for thrown exceptions.
         */
        fun <T> error(error: Error?, statusCode: Int) =
            Event<T>(status = Status.ERROR, statusCode = statusCode, data = null, error = error)
    }
}
