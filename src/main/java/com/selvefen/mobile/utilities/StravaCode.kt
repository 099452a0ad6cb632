package com.selvefen.mobile.utilities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The authorization code of the Strava redirect, as broadcast from RootActivity to MainFragment. */
@Parcelize
data class StravaCode(val code: String) : Parcelable
