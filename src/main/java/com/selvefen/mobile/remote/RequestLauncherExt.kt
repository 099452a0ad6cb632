package com.selvefen.mobile.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import timber.log.Timber

/**
 * Api request launcher for executing api calls and emitting [Event] states.
 *
 * @param request suspending request method that returns retrofit [Response]
 */
fun <T> doRequest(
    request: suspend () -> Response<T>
): Flow<Event<T>> = flow {

    // Loading is always emitted first, before the request runs on Dispatchers.IO.
    emit(Event.loading())
    val response = request()
    if (response.isSuccessful) {
        // A successful response can still carry a null body, giving success with null data.
        emit(Event.success<T>(response.body()))
    } else {
        emit(
            Event.error<T>(
                Error(
                    response.errorBody()?.string() ?: ""
                )
            )
        )
    }
}.catch {
    // Thrown exceptions become an error event; the log call is skipped when no Timber tree is
    // planted.
    if (Timber.treeCount() > 0) Timber.e(it.localizedMessage ?: "")
    emit(Event.error<T>(Error(it)))
}.flowOn(Dispatchers.IO)
