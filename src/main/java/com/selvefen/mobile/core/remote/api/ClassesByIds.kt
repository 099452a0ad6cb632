/*
 * Fetches classes one id at a time, in the order of ids, and emits them all as a single list.
 */
package com.selvefen.mobile.core.remote.api

import com.selvefen.mobile.core.models.server.ClassResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Retrieves and emits a List of [ClassResponse]s.
 */
internal fun RegisteredApi.classesByIds(ids: List<String>): Flow<List<ClassResponse>> {
    return flow {
        val list = mutableListOf<ClassResponse>()
        ids.forEach { id ->
            val response = api.classesById(id)
            // Failed responses are skipped, so the list may be shorter than ids.
            if (response.isSuccessful) {
                list.add(response.body()!!)
            }
        }
        emit(list.toList())
    }
}
