/*
 * Sends an event within the app, with the event's name as the action and the parcelable stored
 * under the "data" extra.
 */
@file:JvmName("EventKt")

package com.selvefen.mobile.utilities

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun Context.sendEvent(event: Event, parcelable: Parcelable = UnitParcelable()) {
    val i = Intent(event.name)
    i.putExtra("data", parcelable)
    LocalBroadcastManager.getInstance(this).sendBroadcast(i)
}
