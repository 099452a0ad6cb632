/*
 * Parcelable reply that wraps one Livestream, which is never null.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LivestreamUnregResponse(
    val livestream: Livestream
) : Parcelable
