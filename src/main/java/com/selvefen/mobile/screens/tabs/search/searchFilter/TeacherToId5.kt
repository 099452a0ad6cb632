/*
 * Turns a Teacher's id into text; a null Teacher gives the string "null".
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.Teacher

internal object TeacherToId5 : (Teacher?) -> String {
    override operator fun invoke(teacher: Teacher?): String = teacher?.id.toString()
}
