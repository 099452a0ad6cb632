package com.selvefen.mobile.screens.tabs.forYou.programScreen

import com.selvefen.mobile.core.models.server.Program
import java.util.Locale

/**
 * A null prop or null name yields an empty string.
 */
private object PropNameFormatter : (Program.Prop?) -> CharSequence {
    override fun invoke(prop: Program.Prop?): CharSequence =
        prop?.prop?.name.orEmpty().capitalize(Locale.getDefault())
}
