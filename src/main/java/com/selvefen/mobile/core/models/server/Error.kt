/*
 * Holds an optional numeric status and three optional strings for Parcel transport. Only status
 * needs a presence flag, because the strings pass null through writeString and readString as they
 * are.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class Error(val status: Int?,
                 val code: String?,
                 val title: String?,
                 val detail: String?) : Parcelable {
  constructor(parcel: Parcel) : this(
  if (parcel.readInt() == 0) null else parcel.readInt(),
  parcel.readString() ?: null,
  parcel.readString() ?: null,
  parcel.readString() ?: null) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A status of 0 writes flag 1 and then 0, so a zero status is kept apart from a missing one.
    if (status == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(status)
    }
    parcel.writeString(code)
    parcel.writeString(title)
    parcel.writeString(detail)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Error> {
    override fun createFromParcel(parcel: Parcel): Error {
      return Error(parcel)
    }

    override fun newArray(size: Int): Array<Error?> {
      return arrayOfNulls(size)
    }
  }
}
