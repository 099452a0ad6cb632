/*
 * Predicate that is true when a teacher is not among the teachers of the shared filter response.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.SearchFilterResponse
import com.selvefen.mobile.core.models.server.Teacher
import kotlin.jvm.internal.Ref

private class TeacherAbsentFromFilterData(private val filterData: Ref.ObjectRef<SearchFilterResponse>) :
    (Teacher) -> Boolean {
    override fun invoke(teacher: Teacher): Boolean {
        // The current element is read at call time; a null teachers list gives true.
        return !(filterData.element.teachers?.contains(teacher) ?: false)
    }
}
