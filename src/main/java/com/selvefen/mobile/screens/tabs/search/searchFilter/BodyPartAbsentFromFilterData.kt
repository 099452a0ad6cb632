/*
 * Predicate that is true when a body part is not in the bodyParts list of the shared filter
 * response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import kotlin.jvm.internal.Ref

private class BodyPartAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (SearchFilterResponse.BodyPart) -> Boolean {
    override fun invoke(part: SearchFilterResponse.BodyPart): Boolean {
        // The reference is read on every call; a null list yields true.
        return !(filterData.element.bodyParts?.contains(part) ?: false)
    }
}
