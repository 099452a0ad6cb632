/*
 * Reads a nullable Outcome's id as a function object; a null Outcome gives a null result.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object OutcomeToId8 : (SearchFilterResponse.Outcome?) -> String? {
  override operator fun invoke(outcome: SearchFilterResponse.Outcome?): String? = outcome?.id
}
