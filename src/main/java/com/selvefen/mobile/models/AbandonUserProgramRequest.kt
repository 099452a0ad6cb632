package com.selvefen.mobile.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * status defaults to "abandoned", so callers normally pass only the program id.
 */
@Parcelize
data class AbandonUserProgramRequest(
    val id: String,
    val status: String = "abandoned"
) : Parcelable
