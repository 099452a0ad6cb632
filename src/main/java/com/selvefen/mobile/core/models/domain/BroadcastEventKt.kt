/*
 * Posts a BroadcastEvent through LocalBroadcastManager. The intent action is the enum constant's
 * name and the Parcelable goes under the "data" extra, so receivers filter on those names. JvmName
 * and sendEventTo give Java callers a static entry point.
 */
@file:JvmName("BroadcastEventKt")

package com.selvefen.mobile.core.models.domain

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

inline fun Context.sendEvent(broadcastEvent: BroadcastEvent, args: Parcelable = UnitParcelable()) {
    Intent(broadcastEvent.name).apply {
        putExtra("data", args)
        LocalBroadcastManager.getInstance(this@sendEvent).sendBroadcast(this)
    }
}

@JvmName("sendEventTo")
fun sendEvent(context: Context, broadcastEvent: BroadcastEvent, args: Parcelable = UnitParcelable()) =
    context.sendEvent(broadcastEvent, args)
