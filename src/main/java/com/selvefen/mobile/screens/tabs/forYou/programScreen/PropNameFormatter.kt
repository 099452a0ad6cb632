package com.selvefen.mobile.screens.tabs.forYou.programScreen

import com.selvefen.mobile.core.models.server.Program
import java.util.Locale

/**
 * The prop's name with only its first letter upper-cased ("yoga block" gives "Yoga block"). A null
 * prop or null name yields an empty string.
 */
fun Program.Prop?.capitalizeFirstLetterOnly(): String =
    this?.prop?.name.orEmpty().capitalize(Locale.getDefault())

/**
 * A null prop or null name yields an empty string.
 */
private object PropNameFormatter : (Program.Prop?) -> CharSequence {
    override fun invoke(prop: Program.Prop?): CharSequence = prop.capitalizeFirstLetterOnly()
}
