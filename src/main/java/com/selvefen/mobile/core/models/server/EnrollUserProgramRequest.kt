/*
 * Carries an optional list of day and time pairs, an optional timezone and a program number
 * through a Parcel. The outer writer hands each Day to Day's own writeToParcel, and the outer
 * constructor rebuilds each one through Day.CREATOR. Both sides must agree on Day's two-string
 * layout and on the order: flag, size, entries, timezone, program.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class EnrollUserProgramRequest(val days: List<Day>?,
                                    val timezone: String?,
                                    val program: Int): Parcelable {

  data class Day(val day: String, val time: String): Parcelable {
    constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(day)
      parcel.writeString(time)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Day> {
      override fun createFromParcel(parcel: Parcel): Day {
        return Day(parcel)
      }

      override fun newArray(size: Int): Array<Day?> {
        return arrayOfNulls(size)
      }
    }
  }


  // The day list is preceded by a presence flag and, when present, its size
  constructor(parcel: Parcel) : this(
  if (parcel.readInt() == 0) null else {
    // For example, two days are stored as 1, 2 and then four strings; the size read here sets the
    // loop count and the list's initial capacity.
    val size = parcel.readInt()
    val list = ArrayList<Day>(size)
    for (i in 0 until size) {
      list.add(Day.CREATOR.createFromParcel(parcel))
    }
    list
  },
  parcel.readString(),
  parcel.readInt()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (days == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // An empty list still writes flag 1 and size 0, so it comes back as an empty list, not null.
      parcel.writeInt(days.size)
      for (day in days) {
        day.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(timezone)
    parcel.writeInt(program)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EnrollUserProgramRequest> {
    override fun createFromParcel(parcel: Parcel): EnrollUserProgramRequest {
      return EnrollUserProgramRequest(parcel)
    }

    override fun newArray(size: Int): Array<EnrollUserProgramRequest?> {
      return arrayOfNulls(size)
    }
  }
}
