/*
 * Turns a Style's id into text; a null Style becomes the string "null".
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.Style

internal object StyleToId : (Style?) -> String {
    override operator fun invoke(style: Style?): String = style?.id.toString()
}
