/*
 * Request body with a single integer teacherId; unlike the response models, it is not Parcelable.
 */
package com.selvefen.mobile.models

data class AddTeacherRequest(
    val teacherId: Int
)
