/*
 * Predicate that is true when a prop is not among the props of the shared filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class PropAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.Prop) -> Boolean {
    override fun invoke(prop: SearchFilterResponse.Prop): Boolean {
        // The reference is read on every call; null props yield true.
        return !(filterData.element.props?.contains(prop) ?: false)
    }
}
