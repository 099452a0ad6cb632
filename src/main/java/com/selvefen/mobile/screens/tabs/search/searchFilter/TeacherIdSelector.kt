/*
 * Maps a Teacher to its id converted with toString, giving a non-nullable String key.
 */
package com.selvefen.mobile.screens.tabs.search.searchFilter

import com.selvefen.mobile.core.models.server.Teacher

/**
 * Id Selector for [Teacher] entities.
 */
internal object TeacherIdSelector : Function1<Teacher, String> {
    override fun invoke(it: Teacher) = it.id.toString()
}
