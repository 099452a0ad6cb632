/*
 * Holds three optional fields and moves them through a Parcel. Each nullable primitive is written
 * as a presence flag followed by its value, so null survives the round trip. The id needs no flag
 * because writeString and readString pass null through directly.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class EditGoalRequest(val active: Boolean?, val id: String?, val target: Int?): Parcelable {
  // Nullable values are written as a presence flag followed by the value
  constructor(parcel: Parcel) : this(
  if (parcel.readInt() == 0) null else parcel.readInt() != 0,
  parcel.readString(),
  if (parcel.readInt() != 0) parcel.readInt() else null) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, active = false writes 1 then 0, while null writes only 0, so the reader must
    // consume the flag before it decides whether a value follows.
    if (active == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (active) 1 else 0)
    }
    parcel.writeString(id)
    if (target == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(target)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EditGoalRequest> {
    override fun createFromParcel(parcel: Parcel): EditGoalRequest {
      return EditGoalRequest(parcel)
    }

    override fun newArray(size: Int): Array<EditGoalRequest?> {
      return arrayOfNulls(size)
    }
  }
}
