/*
 * Orders Class values by ascending duration after casting each argument to Class.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import com.selvefen.mobile.core.models.server.Class

class ClassDurationComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Class).duration, (b as Class).duration)
}
