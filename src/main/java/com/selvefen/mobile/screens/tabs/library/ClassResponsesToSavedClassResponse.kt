/*
 * Maps a list of ClassResponse items to one SavedClassResponse holding each item's class in the
 * same order; an empty list yields an empty mutable list.
 */
package com.selvefen.mobile.screens.tabs.library

import androidx.arch.core.util.Function

import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.SavedClassResponse

class ClassResponsesToSavedClassResponse : Function<List<ClassResponse>, SavedClassResponse> {
    override fun apply(o: List<ClassResponse>): SavedClassResponse {
        return SavedClassResponse(o.map { classResponse -> classResponse.`class` }.toMutableList())
    }
}
