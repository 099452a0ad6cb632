/*
 * Predicate that is true when a livestream entry is not in the livestream list of the shared
 * filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class LivestreamAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.Livestream) -> Boolean {
    override fun invoke(livestream: SearchFilterResponse.Livestream): Boolean {
        // The reference is read on every call; a null list yields true.
        return !(filterData.element.livestream?.contains(livestream) ?: false)
    }
}
