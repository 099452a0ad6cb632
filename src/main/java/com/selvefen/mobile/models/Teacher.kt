/*
 * Turns a teacher record and its nested description, link and meta parts into an Android Parcel
 * and rebuilds them from one. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. DescriptionFormatted, Links and
 * Meta follow the same write-then-create pattern, and Teacher writes each of them inline within
 * its own stream. Each class exposes its Creator through a static CREATOR field, which is how
 * Android finds the code that rebuilds it.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

// Every nullable non-string field is written with a presence flag first (1 = present, 0 = null).
data class Teacher(
	val avatarImage: String?,
	val bioVideo: BioVideo?,
	val classCount: Int?,
	val description: String?,
	val descriptionFormatted: DescriptionFormatted?,
	val descriptionMarkdown: String?,
	val firstName: String?,
	val headerImage: String?,
	val id: Long?,
	val lastName: String?,
	val links: Links?,
	val meta: Meta?,
	val order: Float?,
	val posterImage: String?,
	val published: Boolean?,
	val quote: String?,
	val role: String?,
	val slug: String?,
	val styles: List<Style?>?,
	val thumbnailImage: String?,
	val type: String?,
	val website: String?,
	val userClassCountWithTeacher: Int?
): Parcelable {

	/**
	 * Returns 0 because no field holds a file descriptor, so there are no special contents to
	 * report.
	 */
	override fun describeContents(): Int = 0

	/**
	 * Strings go through writeString, which encodes null by itself, so only the other nullable
	 * fields need a flag. The reader must consume the same sequence, because a Parcel has no field
	 * tags and a single mismatch shifts every later read.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(avatarImage)
		if (bioVideo != null) {
			parcel.writeInt(1)
			// A nested object is written inline straight after its flag, so its own writeToParcel
			// output becomes part of this stream.
			bioVideo.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (classCount != null) {
			parcel.writeInt(1)
			parcel.writeInt(classCount)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(description)
		if (descriptionFormatted != null) {
			parcel.writeInt(1)
			descriptionFormatted.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(descriptionMarkdown)
		parcel.writeString(firstName)
		parcel.writeString(headerImage)
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeLong(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(lastName)
		if (links != null) {
			parcel.writeInt(1)
			links.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (meta != null) {
			parcel.writeInt(1)
			meta.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (order != null) {
			parcel.writeInt(1)
			parcel.writeFloat(order)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(posterImage)
		if (published != null) {
			parcel.writeInt(1)
			// Published takes up to two ints: true writes 1 then 1, false writes 1 then 0, and
			// null writes only 0.
			parcel.writeInt(if (published) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(quote)
		parcel.writeString(role)
		parcel.writeString(slug)
		// The list uses two levels of flags. For example, styles = [a, null] writes 1, 2, 1, then
		// a's fields, then 0. A null list writes only 0.
		if (styles != null) {
			parcel.writeInt(1)
			parcel.writeInt(styles.size)
			for (style in styles) {
				if (style != null) {
					parcel.writeInt(1)
					style.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(thumbnailImage)
		parcel.writeString(type)
		parcel.writeString(website)
		if (userClassCountWithTeacher != null) {
			parcel.writeInt(1)
			parcel.writeInt(userClassCountWithTeacher)
		} else {
			parcel.writeInt(0)
		}
	}

	class Creator: Parcelable.Creator<Teacher> {
		/**
		 * Each flag is read before the value it guards, and a 0 flag means nothing more is
		 * consumed for that field.
		 */
		override fun createFromParcel(parcel: Parcel): Teacher {
			val avatarImage = parcel.readString()
			val hasBioVideo = parcel.readInt()
			val bioVideo = if (hasBioVideo == 0) null else BioVideo.CREATOR.createFromParcel(parcel)
			val hasClassCount = parcel.readInt()
			val classCount = if (hasClassCount == 0) null else parcel.readInt()
			val description = parcel.readString()
			val hasDescriptionFormatted = parcel.readInt()
			val descriptionFormatted = if (hasDescriptionFormatted == 0) null else DescriptionFormatted.CREATOR.createFromParcel(parcel)
			val descriptionMarkdown = parcel.readString()
			val firstName = parcel.readString()
			val headerImage = parcel.readString()
			val hasId = parcel.readInt()
			val id = if (hasId == 0) null else parcel.readLong()
			val lastName = parcel.readString()
			val hasLinks = parcel.readInt()
			val links = if (hasLinks == 0) null else Links.CREATOR.createFromParcel(parcel)
			val hasMeta = parcel.readInt()
			val meta = if (hasMeta == 0) null else Meta.CREATOR.createFromParcel(parcel)
			val hasOrder = parcel.readInt()
			val order = if (hasOrder == 0) null else parcel.readFloat()
			val posterImage = parcel.readString()
			val hasPublished = parcel.readInt()
			// Any nonzero int reads back as true, which matches the 1 or 0 written for published.
			val published = if (hasPublished == 0) null else parcel.readInt() != 0
			val quote = parcel.readString()
			val role = parcel.readString()
			val slug = parcel.readString()
			val hasStyles = parcel.readInt()
			val styles: ArrayList<Style?>?
			if (hasStyles == 0) {
				styles = null
			} else {
				val stylesSize = parcel.readInt()
				// Preallocates stylesSize slots and reads that many flag-plus-element pairs, so
				// null entries keep their positions in the list.
				styles = ArrayList<Style?>(stylesSize).apply { repeat(stylesSize) { add(run {
					val hasStyle = parcel.readInt()
					if (hasStyle == 0) null else Style.CREATOR.createFromParcel(parcel)
				}) } }
			}
			val thumbnailImage = parcel.readString()
			val type = parcel.readString()
			val website = parcel.readString()
			val hasUserClassCount = parcel.readInt()
			val userClassCountWithTeacher = if (hasUserClassCount == 0) null else parcel.readInt()
			return Teacher(avatarImage, bioVideo, classCount, description, descriptionFormatted, descriptionMarkdown,
				firstName, headerImage, id, lastName, links, meta, order, posterImage, published, quote, role, slug,
				styles, thumbnailImage, type, website, userClassCountWithTeacher)
		}

		/**
		 * Returns an array of the requested length with every slot null.
		 */
		override fun newArray(size: Int): Array<Teacher?> = arrayOfNulls(size)
	}


	/**
	 * Holds three renderings of the description, written and read in html, markdown, plainText
	 * order, and each may be null.
	 */
	data class DescriptionFormatted(
		val html: String?,
		val markdown: String?,
		val plainText: String?
	): Parcelable {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(html)
			parcel.writeString(markdown)
			parcel.writeString(plainText)
		}

		class Creator: Parcelable.Creator<DescriptionFormatted> {
			override fun createFromParcel(parcel: Parcel): DescriptionFormatted {
				val html = parcel.readString()
				val markdown = parcel.readString()
				val plainText = parcel.readString()
				return DescriptionFormatted(html, markdown, plainText)
			}

			override fun newArray(size: Int): Array<DescriptionFormatted?> = arrayOfNulls(size)
		}


		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<Teacher.DescriptionFormatted> = Creator()
		}
	}

	/**
	 * Wraps one nullable string, so its parcel form is a single writeString entry.
	 */
	data class Links(
		val self: String?
	): Parcelable {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(self)
		}

		class Creator: Parcelable.Creator<Links> {
			override fun createFromParcel(parcel: Parcel): Links {
				val self = parcel.readString()
				return Links(self)
			}

			override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
		}


		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<Teacher.Links> = Creator()
		}
	}

	/**
	 * Carries no data, so its parcel form is a single int.
	 */
	class Meta: Parcelable {

		override fun describeContents(): Int = 0

		// Meta has no fields; only a marker is written.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// Inside a Teacher this comes after the presence flag, so a present Meta takes two
			// ints, 1 and then 1.
			parcel.writeInt(1)
		}

		class Creator: Parcelable.Creator<Meta> {
			override fun createFromParcel(parcel: Parcel): Meta? {
				// A zero marker returns null instead of a Meta, which is why the return type is
				// nullable.
				return if (parcel.readInt() != 0) Meta() else null
			}

			override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
		}


		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR: Parcelable.Creator<Teacher.Meta> = Creator()
		}
	}

	/**
	 * This is the CREATOR that Android uses to rebuild a Teacher. It is reached by the same
	 * static-field lookup as the nested classes.
	 */
	companion object {
		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<Teacher> = Creator()
	}
}
