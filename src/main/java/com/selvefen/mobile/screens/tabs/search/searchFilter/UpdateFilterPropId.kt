/*
 * Reads a Prop's id; the argument must not be null, though the result may be.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object UpdateFilterPropId : (SearchFilterResponse.Prop) -> String? {
  override operator fun invoke(it: SearchFilterResponse.Prop): String? = it.id
}
