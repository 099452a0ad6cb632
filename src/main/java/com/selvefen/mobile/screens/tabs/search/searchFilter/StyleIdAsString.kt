/*
 * Turns a style's id into text; a null style or null id becomes the string "null".
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.Style

private object StyleIdAsString : Function1<Style?, String> {
    override fun invoke(style: Style?): String {
        return style?.id.toString()
    }
}
