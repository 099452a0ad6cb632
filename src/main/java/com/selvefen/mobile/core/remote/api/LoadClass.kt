package com.selvefen.mobile.core.remote.api

import com.selvefen.mobile.core.models.server.ClassResponse
import retrofit2.Response

/**
 * Retrieves the [ClassResponse] for [classId] of [userId].
 * @see [ClassResponse] for properties contained in the response.
 */
internal suspend fun RegisteredApi.loadClass(
    userId: String, classId: String
): Response<ClassResponse> {
    // The ids are joined without a separator, so "u1" and "c9" become "u1c9".
    return api.classesById(userId + classId)
}
