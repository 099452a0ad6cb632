/*
 * Joins a filter-data event and a modality-subfilters event into one Pair, with the filter event
 * first and the subfilters event second. Neither event is inspected or changed. As a two-argument
 * function object, it can be passed wherever a combiner of these two event types is expected.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.ModalitySubfiltersResponse
import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.remote.Event

private object FilterDataWithModalitySubfiltersPair :
    Function2<Event<SearchFilterResponse>, Event<ModalitySubfiltersResponse>, Pair<Event<SearchFilterResponse>, Event<ModalitySubfiltersResponse>>> {
    override fun invoke(filterEvent: Event<SearchFilterResponse>, subfiltersEvent: Event<ModalitySubfiltersResponse>): Pair<Event<SearchFilterResponse>, Event<ModalitySubfiltersResponse>> {
        return Pair(filterEvent, subfiltersEvent)
    }
}
