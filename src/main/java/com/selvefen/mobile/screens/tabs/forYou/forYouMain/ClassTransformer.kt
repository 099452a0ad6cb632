/*
 * Wraps CommonApi.getClassById as a function value that maps a class id to the flow of its
 * response events.
 */
package com.selvefen.mobile.screens.tabs.forYou.forYouMain

import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

import kotlinx.coroutines.flow.Flow

class ClassTransformer(val commonApi: CommonApi) : (String) -> Flow<Event<ClassResponse>> {

    override fun invoke(id: String): Flow<Event<ClassResponse>> {
        return commonApi.getClassById(id)
    }
}
