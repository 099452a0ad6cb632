/*
 * Wraps a nullable list of class events. Each event carries class and client ids, event, timecode
 * and timestamp strings, and a platform that defaults to "android".
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddClassHistoryRequest(
    val data: List<ClassHistory>?
) :
    Parcelable {
    @Parcelize
    data class ClassHistory(
        val classId: String,
        val clientId: String,
        val event: String,
        val platform: String = "android",
        val timecode: String,
        val timestamp: String
    ) : Parcelable
}
