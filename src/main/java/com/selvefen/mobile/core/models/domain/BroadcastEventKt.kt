@file:JvmName("BroadcastEventKt")

package com.selvefen.mobile.core.models.domain

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The broadcast stays inside this app through LocalBroadcastManager. The payload always travels
 * under the "data" extra, with UnitParcelable when none is given.
 */
inline fun Context.sendEvent(broadcastEvent: BroadcastEvent, parcelable: Parcelable = UnitParcelable()) {
    Intent(broadcastEvent.name).apply {
        putExtra("data", parcelable)
        LocalBroadcastManager.getInstance(this@sendEvent).sendBroadcast(this)
    }
}
