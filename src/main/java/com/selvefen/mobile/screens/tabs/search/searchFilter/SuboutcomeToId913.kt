/*
 * Reads the id of an Outcome's nested Suboutcome, passing null through when no Suboutcome is
 * given.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

internal object SuboutcomeToId913 : (SearchFilterResponse.Outcome.Suboutcome?) -> String? {
  override operator fun invoke(suboutcome: SearchFilterResponse.Outcome.Suboutcome?): String? = suboutcome?.id
}
