/*
 * Turns a suspending Retrofit call into a cold Flow that emits a LOADING Event and then one
 * SUCCESS or ERROR Event built from the response, with the call run on Dispatchers.IO.
 */
package com.selvefen.mobile.core.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import timber.log.Timber

fun <T> doRequest(request: suspend () -> Response<T>): Flow<Event<T>> {
    return flow<Event<T>> {
        emit(Event.loading())

        val response = request()

        if (response.isSuccessful) {
            emit(Event.success(response.body(), response.code()))
        } else {
            // A failed response with no error body gives an Error over an empty string.
            val errorBodyString = response.errorBody()?.string() ?: ""
            emit(Event.error(Error(errorBodyString), response.code()))
        }
    }.catch { e: Throwable ->
        // log only when a Timber tree has been planted
        if (Timber.treeCount() > 0) {
            Timber.e(null as Throwable?, e.localizedMessage ?: "")
        }

        // Exceptions thrown by the request end the flow with an ERROR Event whose status code is
        // -1, which sets them apart from HTTP errors.
        emit(Event.error(Error(e), -1))
    }.flowOn(Dispatchers.IO)
}
