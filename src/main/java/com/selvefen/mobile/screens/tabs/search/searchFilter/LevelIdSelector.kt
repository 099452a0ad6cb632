/*
 * Returns the id of a possibly null level, and null whenever the level itself is null.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

/**
 * Id Selector for [SearchFilterResponse.Level] entities.
 */
private object LevelIdSelector : Function1<SearchFilterResponse.Level?, String?> {
    override fun invoke(level: SearchFilterResponse.Level?): String? {
        return level?.id
    }
}
