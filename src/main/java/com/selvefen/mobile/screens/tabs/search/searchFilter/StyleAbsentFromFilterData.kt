/*
 * Predicate that is true when a style is not among the styles of the shared filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.models.server.Style
import kotlin.jvm.internal.Ref

private class StyleAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (Style) -> Boolean {
    override fun invoke(style: Style): Boolean {
        // A null styles list counts as not containing it, so the result is true.
        return !(filterData.element.styles?.contains(style) ?: false)
    }
}
