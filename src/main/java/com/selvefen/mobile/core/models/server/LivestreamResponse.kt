/*
 * Parcelable reply carrying a livestream and a token, either of which may be null.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import com.selvefen.mobile.core.models.domain.LivestreamEx
import kotlinx.parcelize.Parcelize

@Parcelize
data class LivestreamResponse(
    val livestream: LivestreamEx?,
    val token: String?
) : Parcelable
