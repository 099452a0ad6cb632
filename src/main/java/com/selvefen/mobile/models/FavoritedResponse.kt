/*
 * Turns a favorite result and its token into an Android Parcel and back. Each nested type writes
 * its own fields inline into the parent's parcel. FavoritedResponse writes Favorited and then the
 * token. Favorited writes its scalars, then Links and Meta, then type. Reading must take values in
 * exactly that order, because a Parcel holds no field names or offsets.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class FavoritedResponse(
  val favorited: Favorited,
  val token: String
) : Parcelable {
  /**
   * Reads the nested Favorited first and then the token, matching writeToParcel; the !! throws if
   * a null string was read.
   */
  constructor(parcel: Parcel) : this(
      Favorited.CREATOR.createFromParcel(parcel),
      parcel.readString()!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    favorited.writeToParcel(parcel, 0)
    parcel.writeString(token)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FavoritedResponse> {
    override fun createFromParcel(parcel: Parcel): FavoritedResponse {
      return FavoritedResponse(parcel)
    }

    override fun newArray(size: Int): Array<FavoritedResponse?> {
      return arrayOfNulls(size)
    }
  }

  data class Favorited(
    val `class`: Int,
    val createdAt: String,
    val id: String,
    val links: Links,
    val meta: Meta,
    val type: String
  ) : Parcelable {
    /**
     * Reads in the same order as writeToParcel below; Meta's creator returns null when its marker
     * is 0, and the !! turns that into an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        Links.CREATOR.createFromParcel(parcel),
        Meta.CREATOR.createFromParcel(parcel)!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(`class`)
      parcel.writeString(createdAt)
      parcel.writeString(id)
      // Nested objects write straight into the same parcel with no type or length header, so their
      // field order becomes part of this layout.
      links.writeToParcel(parcel, 0)
      meta.writeToParcel(parcel, 0)
      parcel.writeString(type)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Favorited> {
      override fun createFromParcel(parcel: Parcel): Favorited {
        return Favorited(parcel)
      }

      override fun newArray(size: Int): Array<Favorited?> {
        return arrayOfNulls(size)
      }
    }

    data class Links(
      val self: String
    ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readString()!!) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(self)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
          return Links(parcel)
        }

        override fun newArray(size: Int): Array<Links?> {
          return arrayOfNulls(size)
        }
      }
    }

    class Meta() : Parcelable {
      constructor(parcel: Parcel) : this() {
      }

      // Writes only a presence marker; Meta carries no data
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta? {
          // A marker of 0 gives null; any other value builds an empty Meta, which reads nothing
          // more from the parcel.
          return if (parcel.readInt() != 0) {
            Meta(parcel)
          } else {
            null
          }
        }

        override fun newArray(size: Int): Array<Meta?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
