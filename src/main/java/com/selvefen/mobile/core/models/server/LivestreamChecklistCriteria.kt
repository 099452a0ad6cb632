/*
 * Parcelable checklist criteria; the network test and audio level both use AudioLevel.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LivestreamChecklistCriteria(
    val networkTest: AudioLevel,
    val audioLevel: AudioLevel
) : Parcelable
