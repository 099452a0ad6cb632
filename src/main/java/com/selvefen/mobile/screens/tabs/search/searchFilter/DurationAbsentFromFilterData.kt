/*
 * Predicate that is true when a duration is not among the durations of the shared filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class DurationAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.Duration) -> Boolean {
    override fun invoke(duration: SearchFilterResponse.Duration): Boolean {
        // A null durations list counts as not containing it, so the result is true.
        return !(filterData.element.durations?.contains(duration) ?: false)
    }
}
