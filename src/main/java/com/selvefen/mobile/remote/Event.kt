/*
 * Wraps a request state with optional data or error; the factories set the status and fill at most
 * one of data and error.
 */
package com.selvefen.mobile.remote

data class Event<T>(val status: Status, val data: T?, val error: Error?) {
    companion object {
        fun <T> loading(): Event<T> {
            return Event(Status.LOADING, null, null)
        }

        fun <T> success(data: T?): Event<T> {
            return Event(Status.SUCCESS, data, null)
        }

        fun <T> error(error: Error): Event<T> {
            return Event(Status.ERROR, null, error)
        }
    }
}
