/*
 * Maps a possibly null body part to its id, and gives null when the part itself is null.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * id Selector for [SearchFilterResponse.BodyPart] entities.
 */
private object BodyPartIdSelector : Function1<SearchFilterResponse.BodyPart?, String?> {
    override fun invoke(part: SearchFilterResponse.BodyPart?): String? {
        return part?.id
    }
}
