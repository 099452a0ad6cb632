/*
 * Wraps an optional list of Error entries for Parcel transport. It writes a presence flag, then
 * the count, then each entry in Error's own layout, and it reads them back in the same order
 * through Error.CREATOR.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class ErrorResponse(val error: List<Error>?): Parcelable {


  // The error list is preceded by a presence flag and, when present, its size
  constructor(parcel: Parcel) : this(
  if (parcel.readInt() == 0) null else {
    val size = parcel.readInt()
    val list = ArrayList<Error>(size)
    for (i in 0 until size) {
      list.add(Error.CREATOR.createFromParcel(parcel))
    }
    list
  }) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null list writes only the 0 flag, so the constructor skips the size read; an empty list
    // writes 1 and then 0 and comes back empty.
    if (error == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(error.size)
      for (e in error) {
        e.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ErrorResponse> {
    override fun createFromParcel(parcel: Parcel): ErrorResponse {
      return ErrorResponse(parcel)
    }

    override fun newArray(size: Int): Array<ErrorResponse?> {
      return arrayOfNulls(size)
    }
  }
}
