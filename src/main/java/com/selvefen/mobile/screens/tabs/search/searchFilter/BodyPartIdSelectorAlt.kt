/*
 * Maps a possibly null body part to its id, or to null for a null part, the same way
 * BodyPartIdSelector does.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

private object BodyPartIdSelectorAlt : Function1<SearchFilterResponse.BodyPart?, String?> {
    override fun invoke(part: SearchFilterResponse.BodyPart?): String? {
        return part?.id
    }
}
