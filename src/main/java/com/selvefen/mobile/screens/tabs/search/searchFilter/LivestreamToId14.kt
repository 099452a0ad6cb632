/*
 * Reads the id of a nullable Livestream, returning null when no Livestream is passed in.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object LivestreamToId14 : (SearchFilterResponse.Livestream?) -> String? {
    override operator fun invoke(livestream: SearchFilterResponse.Livestream?): String? = livestream?.id
}
