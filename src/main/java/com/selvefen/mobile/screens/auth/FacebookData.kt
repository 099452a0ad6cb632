/*
 * Carries an email, username and access token between Android components by writing them to a
 * Parcel and reading them back through CREATOR in the same fixed order.
 */
package com.selvefen.mobile.screens.auth

import android.os.Parcel
import android.os.Parcelable

data class FacebookData(val email: String, val username: String, val accessToken: String) :
    Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(email)
      writeString(username)
      writeString(accessToken)
    }
  }

  class Creator : Parcelable.Creator<FacebookData> {
    override fun createFromParcel(parcel: Parcel): FacebookData {
      // Reads the strings in the order writeToParcel wrote them, and a null string read here
      // throws.
      return FacebookData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<FacebookData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FacebookData> = Creator()
  }
}
