/*
 * True only when the modality's name, lowercased, equals "meditation"; a null modality or a null
 * name gives false.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse

private object IsMeditationModality : Function1<SearchFilterResponse.Modality?, Boolean> {
    override fun invoke(modality: SearchFilterResponse.Modality?): Boolean {
        return modality?.name?.toLowerCase() == "meditation"
    }
}
