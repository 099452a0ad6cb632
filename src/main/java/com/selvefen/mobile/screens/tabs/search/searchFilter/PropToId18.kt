/*
 * Reads the id of a nullable Prop, returning null when no Prop is given.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object PropToId18 : (SearchFilterResponse.Prop?) -> String? {
    override operator fun invoke(prop: SearchFilterResponse.Prop?): String? = prop?.id
}
