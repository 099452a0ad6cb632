package com.selvefen.mobile.screens.tabs.forYou.forYouMain

/**
 * Module-internal keys. Code that writes or reads these entries must use exactly these strings.
 */
internal const val INSET_TYPE_KEY = "inset_type"
internal const val INSET = "inset"
