/*
 * Combines a token, user and subscription into a Parcelable generated by @Parcelize. errorStatus
 * is the only mutable property and defaults to Status.SUCCESS.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcelable

import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.SubscriptionResponse
import com.selvefen.mobile.core.remote.Status

import kotlinx.parcelize.Parcelize

@Parcelize
data class GloUser constructor(
    val token: String?,
    val user: MeResponse.User?,
    val subscription: SubscriptionResponse.Subscription?,
    @Transient
    var errorStatus: Status = Status.SUCCESS
): Parcelable
