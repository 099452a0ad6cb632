package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.Style

/**
 * Id Selector for [Style] entities.
 */
internal object StyleIdSelector : Function1<Style, String> {
    /**
     * toString() turns the id into a String key, whatever type the id has.
     */
    override fun invoke(it: Style) = it.id.toString()
}
