/*
 * Predicate that is true when an intensity is not among the intensities of the shared filter
 * response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class IntensityAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.Intensity) -> Boolean {
    override fun invoke(intensity: SearchFilterResponse.Intensity): Boolean {
        // The current element is read at call time; null intensities give true.
        return !(filterData.element.intensities?.contains(intensity) ?: false)
    }
}
