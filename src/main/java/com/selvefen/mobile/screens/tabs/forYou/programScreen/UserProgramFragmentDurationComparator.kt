/*
 * Orders Class values by ascending duration; with compareValues, a null duration sorts first.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import com.selvefen.mobile.core.models.server.Class

class UserProgramFragmentDurationComparator : Comparator<Class> {
    override fun compare(a: Class, b: Class): Int {
        return compareValues(a.duration, b.duration);
    }
}
