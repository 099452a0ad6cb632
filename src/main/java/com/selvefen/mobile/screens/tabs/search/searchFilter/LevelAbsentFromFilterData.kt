/*
 * Predicate that is true when a level is not among the levels of the shared filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class LevelAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.Level) -> Boolean {
    override fun invoke(level: SearchFilterResponse.Level): Boolean {
        // A null levels list counts as not containing it, so the result is true.
        return !(filterData.element.levels?.contains(level) ?: false)
    }
}
