/*
 * True only when the modality's name, lowercased, equals "fitness"; a null modality or null name
 * gives false.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

private object IsFitnessModality : Function1<SearchFilterResponse.Modality?, Boolean> {
    override fun invoke(modality: SearchFilterResponse.Modality?): Boolean {
        return modality?.name?.toLowerCase() == "fitness"
    }
}
