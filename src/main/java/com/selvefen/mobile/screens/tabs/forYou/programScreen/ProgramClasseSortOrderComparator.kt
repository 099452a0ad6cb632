/*
 * Orders ProgramClasse items by ascending sortOrder.
 */
package com.selvefen.mobile.screens.tabs.forYou.programScreen

import com.selvefen.mobile.core.models.server.FullProrgamResponse.Program.ProgramClasse

class ProgramClasseSortOrderComparator<T> : Comparator<T> {
    /**
     * A null item or a null sortOrder counts as 0, so null compared with sortOrder 2 gives a
     * negative result.
     */
    override fun compare(a: T, b: T): Int =
        compareValues(
            (a as ProgramClasse?)?.sortOrder ?: 0,
            (b as ProgramClasse?)?.sortOrder ?: 0
        )
}
