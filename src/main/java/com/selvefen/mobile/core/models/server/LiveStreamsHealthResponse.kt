/*
 * Parcelable livestream health report that holds a stream state, optional svg, mp4 and hls asset
 * strings, and a poll interval kept as text.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class LiveStreamsHealthResponse(
    val streamId: String,
    val id: String,
    val eventDate: String = DateTime.now().minusMinutes(10).toString(),
    val state: State = State.initial,
    val assets: Assets?,
    val pollInterval: String = "5000"
) : Parcelable {
    enum class State{
        initial, oops, end, early, late, cancelled, ok
    }
    @Parcelize
    data class Assets(
        val svg: String? = "",
        val mp4: String? = "",
        val hls: String? = ""
    ): Parcelable
}
