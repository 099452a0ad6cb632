/*
 * Holds a user program id and a status that defaults to "abandoned", and is parcelable through
 * @Parcelize.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AbandonUserProgramRequest(
    val id: String,
    val status: String = "abandoned"
) : Parcelable
