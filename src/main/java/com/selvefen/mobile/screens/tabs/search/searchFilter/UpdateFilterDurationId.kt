/*
 * Reads a Duration's id; the argument must not be null, though the result may be.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object UpdateFilterDurationId : (SearchFilterResponse.Duration) -> String? {
  override operator fun invoke(it: SearchFilterResponse.Duration): String? = it.id
}
