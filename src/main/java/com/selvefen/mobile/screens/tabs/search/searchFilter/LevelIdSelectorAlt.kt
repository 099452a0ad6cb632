/*
 * Maps a possibly null level to its id, or to null, matching LevelIdSelector.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

private object LevelIdSelectorAlt : Function1<SearchFilterResponse.Level?, String?> {
    override fun invoke(level: SearchFilterResponse.Level?): String? {
        return level?.id
    }
}
