/*
 * Reads a nullable Intensity's id as a function object; a null Intensity gives a null result.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object IntensityToId17 : (SearchFilterResponse.Intensity?) -> String? {
  override operator fun invoke(intensity: SearchFilterResponse.Intensity?): String? = intensity?.id
}
