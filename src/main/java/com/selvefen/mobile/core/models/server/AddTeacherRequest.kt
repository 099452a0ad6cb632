/*
 * A plain data class holding one non-null Int teacherId, without Parcelable support.
 */
package com.selvefen.mobile.core.models.server

data class AddTeacherRequest(val teacherId: Int)
