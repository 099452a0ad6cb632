/*
 * Holds a personality record whose nested assets, poster, video and meta values are flattened into
 * an Android Parcel field by field. Each writeToParcel and its CREATOR.createFromParcel must
 * handle the same values in the same order, because a Parcel carries no field names and reads go
 * by position alone. Nullable nested objects and the id get an int presence flag ahead of them,
 * while nullable strings rely on writeString/readString carrying null themselves.
 */
package com.selvefen.mobile.core.models.domain

import android.os.Parcel
import android.os.Parcelable

data class Personality(
	val assets: Assets?,
	val description: String?,
	val id: Long?,
	val meta: Meta?,
	val name: String?,
	val slug: String?,
	val type: String?
) : Parcelable {

	/**
	 * Holds no data; an instance is rebuilt from a single marker int, and createFromParcel yields
	 * null when that int is 0.
	 */
	class Meta : Parcelable {
		// Meta carries no fields; only a presence marker is written
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(1)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Meta> {
			override fun createFromParcel(parcel: Parcel): Meta? {
				return if (parcel.readInt() != 0) Meta() else null
			}

			override fun newArray(size: Int): Array<Meta?> {
				return arrayOfNulls(size)
			}
		}

	}

	/**
	 * Write order is assets, description, id, meta, name, slug, type, and createFromParcel below
	 * reads in exactly this order. Example: with assets null and id 5, the parcel starts with 0,
	 * the description string, then 1 and the long 5.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable value is preceded by a 1/0 presence flag
		if (assets != null) {
			parcel.writeInt(1)
			assets.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(description)
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeLong(id)
		} else {
			parcel.writeInt(0)
		}
		if (meta != null) {
			parcel.writeInt(1)
			// Meta writes its own marker after this flag, so a present meta takes two ints, and
			// reading consumes both: the flag here, then the marker inside Meta.CREATOR.
			meta.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		parcel.writeString(slug)
		parcel.writeString(type)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Personality> {
		override fun createFromParcel(parcel: Parcel): Personality {
			// Arguments are evaluated left to right, so each read follows the write sequence; a
			// flag of 0 skips the value read and yields null.
			return Personality(
				if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readLong() else null,
				if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readString())
		}

		override fun newArray(size: Int): Array<Personality?> {
			return arrayOfNulls(size)
		}
	}

	data class Assets(
		val poster: Poster?,
		val video: Video?
	) : Parcelable {
		/**
		 * Poster then video, each behind a presence flag; Assets.CREATOR reads them back in the
		 * same order, and nested writers append their strings to the same parcel.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (poster != null) {
				parcel.writeInt(1)
				poster.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}
			if (video != null) {
				parcel.writeInt(1)
				video.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Assets> {
			override fun createFromParcel(parcel: Parcel): Assets {
				return Assets(
					if (parcel.readInt() != 0) Poster.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0) Video.CREATOR.createFromParcel(parcel) else null)
			}

			override fun newArray(size: Int): Array<Assets?> {
				return arrayOfNulls(size)
			}
		}

		data class Poster(
			val mobile: String?,
			val tablet: String?,
			val tv: String?,
			val web: String?
		):Parcelable{
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(mobile)
				parcel.writeString(tablet)
				parcel.writeString(tv)
				parcel.writeString(web)
			}

			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<Poster> {
				override fun createFromParcel(parcel: Parcel): Poster {
					return Poster(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString())
				}

				override fun newArray(size: Int): Array<Poster?> {
					return arrayOfNulls(size)
				}
			}
		}

		data class Video(
			val mobile: String?,
			val tablet: String?,
			val tv: String?,
			val web: String?
		): Parcelable {
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(mobile)
				parcel.writeString(tablet)
				parcel.writeString(tv)
				parcel.writeString(web)
			}

			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<Video> {
				override fun createFromParcel(parcel: Parcel): Video {
					return Video(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString())
				}

				override fun newArray(size: Int): Array<Video?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
