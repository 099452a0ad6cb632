/*
 * Predicate that is true when an outcome is not among the outcomes of the shared filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class OutcomeAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.Outcome) -> Boolean {
    override fun invoke(outcome: SearchFilterResponse.Outcome): Boolean {
        // A null outcomes list counts as not containing it, so the result is true.
        return !(filterData.element.outcomes?.contains(outcome) ?: false)
    }
}
