/*
 * Holds one subscription entry: id, title and publishedDate mapped by Gson names, plus optional
 * billing SkuDetails and a purchase flag defaulting to false.
 */
package com.selvefen.mobile.screens.dialogs.join_us_dialog

import com.android.billingclient.api.SkuDetails
import com.google.gson.annotations.SerializedName

data class SubscribtionModel(
    @SerializedName("id") var id: String,
    @SerializedName("title") var title: String ?= null,
    @SerializedName("publishedDate") var publishedDate: String ?= null,
    var skuDetail: SkuDetails ?= null,
    var isPurchased: Boolean = false
)
