/*
 * Reads the id of a nullable Duration, returning null when no Duration is passed in.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object DurationToId3 : (SearchFilterResponse.Duration?) -> String? {
  override operator fun invoke(duration: SearchFilterResponse.Duration?): String? = duration?.id
}
