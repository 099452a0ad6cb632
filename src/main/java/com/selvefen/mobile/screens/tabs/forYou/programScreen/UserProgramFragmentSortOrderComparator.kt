/*
 * Orders program classes by the sortOrder of their programClass, in ascending order.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import com.selvefen.mobile.core.models.server.FullUserProgram

class UserProgramFragmentSortOrderComparator : Comparator<FullUserProgram.Program.UserProgramClasse> {
    override fun compare(a: FullUserProgram.Program.UserProgramClasse, b: FullUserProgram.Program.UserProgramClasse): Int {
        // A null anywhere in the chain counts as 0, so such entries sort among those with order 0.
        return compareValues(a.programClass?.sortOrder ?: 0, b.programClass?.sortOrder ?: 0);
    }
}
