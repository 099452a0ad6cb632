/*
 * Holds one class record and its nested server objects, and copies them through an Android Parcel
 * so they can pass between components. Each type's writeToParcel writes its fields in constructor
 * order, and its CREATOR reads them back in that same order. The parcel carries no field names or
 * tags, so the two sides must stay in lockstep. A nullable nested object or number is preceded by
 * an int flag from its owner. A list carries a flag, a count, then its items. Each Meta type
 * writes one marker int of its own, so a present Meta takes two ints.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor value is nullable and comes back null after a round trip if it went in null.
 * Any change to this parameter list must be made in writeToParcel and createFromParcel at the same
 * position. As a data class, equals, hashCode and copy use only these constructor values, so
 * isDownloaded and isLiveStreamConvertedClass never take part in them.
 */
data class Class(
	val classDuration: ClassDuration?,
	val createdAt: String?,
	val description: String?,
	val duration: Int?,
	val hasMusic: Boolean?,
	val hasSoundtrack: Boolean?,
	val id: String?,
	val intensity: Intensity?,
	val isLive: Boolean?,
	val level: Level?,
	val links: Links?,
	val livestream: Livestream?,
	val meta: Meta?,
	val namastes: List<SearchClassesResponse.Classe.Namaste?>?,
	val outcomes: List<Outcome?>?,
	val props: List<PropsItem>?,
	val slug: String?,
	val soundtrack: Any?,
	val style: Style?,
	val suboutcomes: List<Suboutcome?>?,
	val tags: List<Tag?>?,
	val teachers: List<Teacher?>?,
	val title: String?,
	val type: String?,
	val video: Video?,
	val audio: Audio?,
	val sortOrder: Int?,
	val downloadedAsPartOfCollection: Boolean?
) : Parcelable  {

	/**
	 * Set by the library when the class is opened from its downloads list. It is not parcelled.
	 */
	var isDownloaded: Boolean = false

	/** True on a class built from a live stream by LiveStreamMonitorUtils; the server never sends it. */
	var isLiveStreamConvertedClass: Boolean? = null

	/**
	 * Returns 0 to report no special contents such as file descriptors; each nested type below
	 * does the same.
	 */
	override fun describeContents(): Int {
		return 0
	}

	// Each nullable value is preceded by a presence flag: 1 when present, 0 when null
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The flags argument is not passed on; every nested writeToParcel call in this file
		// receives 0. classDuration comes first because createFromParcel reads its first
		// constructor argument first.
		if (classDuration != null) {
			parcel.writeInt(1)
			classDuration.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// Strings need no presence flag: writeString records null itself, and readString returns
		// it as null.
		parcel.writeString(createdAt)

		parcel.writeString(description)

		// The flag keeps 0 and null apart: duration 0 is written as 1, 0, while a null duration is
		// the single int 0.
		if (duration != null) {
			parcel.writeInt(1)
			parcel.writeInt(duration)
		} else {
			parcel.writeInt(0)
		}

		// A Boolean takes up to two ints: true is 1, 1, false is 1, 0 and null is 0. The reader
		// checks the flag, then turns the second int back into a Boolean with != 0.
		if (hasMusic != null) {
			parcel.writeInt(1)
			parcel.writeInt(if(hasMusic) 1 else 0)
		} else {
			parcel.writeInt(0)
		}

		if (hasSoundtrack != null) {
			parcel.writeInt(1)
			parcel.writeInt(if(hasSoundtrack) 1 else 0)
		} else {
			parcel.writeInt(0)
		}

		parcel.writeString(id)

		// A present intensity is the flag 1 followed by everything Intensity.writeToParcel writes;
		// the reader must call Intensity.createFromParcel at this same position.
		if (intensity != null) {
			parcel.writeInt(1)
			intensity.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (isLive != null) {
			parcel.writeInt(1)
			parcel.writeInt(if(isLive) 1 else 0)
		} else {
			parcel.writeInt(0)
		}

		if (level != null) {
			parcel.writeInt(1)
			level.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (links != null) {
			parcel.writeInt(1)
			links.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// The read side calls Livestream.CREATOR here, which must consume exactly what
		// livestream.writeToParcel writes at this point.
		if (livestream != null) {
			parcel.writeInt(1)
			livestream.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// A present meta becomes 1, 1: this flag, then the marker that Meta.writeToParcel writes.
		// On the read side, Meta.createFromParcel consumes that second int.
		if (meta != null) {
			parcel.writeInt(1)
			meta.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// List layout: a flag, the size, then a flag and the body for each item. For example, [x,
		// null] is written as 1, 2, 1, x's data, 0. An empty list is 1, 0, which stays distinct
		// from a null list, written as 0.
		if (namastes != null) {
			parcel.writeInt(1)
			parcel.writeInt(namastes.size)
			for (item in namastes) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}

		// An outcome entry Outcome("a", "b") is written as 1 followed by the two strings "a" and
		// "b".
		if (outcomes != null) {
			parcel.writeInt(1)
			parcel.writeInt(outcomes.size)
			for (item in outcomes) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}

		// The props element type is non-null, so its items carry no per-item flag. Two items are
		// written as 1, 2, item one, item two, and the reader calls PropsItem.CREATOR exactly size
		// times.
		if (props != null) {
			parcel.writeInt(1)
			parcel.writeInt(props.size)
			for (item in props) {
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}

		parcel.writeString(slug)

		// soundtrack is typed Any?, so it goes through writeValue, which writes a type code before
		// the value and accepts null. readValue uses that code to rebuild it.
		parcel.writeValue(soundtrack)

		if (style != null) {
			parcel.writeInt(1)
			style.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (suboutcomes != null) {
			parcel.writeInt(1)
			parcel.writeInt(suboutcomes.size)
			for (item in suboutcomes) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}

		if (tags != null) {
			parcel.writeInt(1)
			parcel.writeInt(tags.size)
			for (item in tags) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}

		// The teachers layout matches namastes; the read side uses Teacher.CREATOR for each
		// present item.
		if (teachers != null) {
			parcel.writeInt(1)
			parcel.writeInt(teachers.size)
			for (item in teachers) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}

		parcel.writeString(title)

		parcel.writeString(type)

		if (video != null) {
			parcel.writeInt(1)
			video.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// A present audio adds its id string, its flagged length, its flagged Links and Meta, and
		// then three strings, in that order.
		if (audio != null) {
			parcel.writeInt(1)
			audio.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// sortOrder and downloadedAsPartOfCollection are the last values written. A new field
		// appended here must also be read last in createFromParcel.
		if (sortOrder != null) {
			parcel.writeInt(1)
			parcel.writeInt(sortOrder)
		} else {
			parcel.writeInt(0)
		}

		if (downloadedAsPartOfCollection != null) {
			parcel.writeInt(1)
			parcel.writeInt(if(downloadedAsPartOfCollection) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	/**
	 * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable readers
	 * look up. Kotlin evaluates constructor arguments left to right, so each argument's reads
	 * happen in the order writeToParcel wrote them. Each readInt() != 0 test consumes a flag
	 * before its value.
	 */
	companion object CREATOR : Parcelable.Creator<Class> {
		override fun createFromParcel(parcel: Parcel): Class {
			return Class(
				if(parcel.readInt() != 0) ClassDuration.createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() != 0) parcel.readInt() else null,
				if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
				parcel.readString(),
				if(parcel.readInt() != 0) Intensity.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if(parcel.readInt() != 0) Level.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) Livestream.CREATOR.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) {
					// The count follows the list flag; the ArrayList is sized to it up front.
					val size = parcel.readInt()
					val _namastes = ArrayList<SearchClassesResponse.Classe.Namaste?>(size)
					for (_i in 0 until size) {
						// Each item has its own flag: 0 adds a null entry, so null positions
						// inside the list are kept.
						val item: SearchClassesResponse.Classe.Namaste? = if (parcel.readInt() != 0) SearchClassesResponse.Classe.Namaste.createFromParcel(parcel) else null
						_namastes.add(item)
					}
					_namastes
				} else {
					null
				},
				if(parcel.readInt() != 0) {
					val size = parcel.readInt()
					val _outcomes = ArrayList<Outcome?>(size)
					for (_i in 0 until size) {
						val item: Outcome? = if (parcel.readInt() != 0) Outcome.createFromParcel(parcel) else null
						_outcomes.add(item)
					}
					_outcomes
				} else {
					null
				},
				if(parcel.readInt() != 0) {
					val size = parcel.readInt()
					val _props = ArrayList<PropsItem>(size)
					for (_i in 0 until size) {
						// There is no per-item flag here, matching the props loop in
						// writeToParcel.
						val item: PropsItem = PropsItem.CREATOR.createFromParcel(parcel)
						_props.add(item)
					}
					_props
				} else {
					null
				},
				parcel.readString(),
				parcel.readValue(Any::class.java.classLoader),
				if(parcel.readInt() != 0) Style.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) {
					val size = parcel.readInt()
					val _suboutcomes = ArrayList<Suboutcome?>(size)
					for (_i in 0 until size) {
						val item: Suboutcome? = if (parcel.readInt() != 0) Suboutcome.createFromParcel(parcel) else null
						_suboutcomes.add(item)
					}
					_suboutcomes
				} else {
					null
				},
				if(parcel.readInt() != 0) {
					val size = parcel.readInt()
					val _tags = ArrayList<Tag?>(size)
					for (_i in 0 until size) {
						val item: Tag? = if (parcel.readInt() != 0) Tag.createFromParcel(parcel) else null
						_tags.add(item)
					}
					_tags
				} else {
					null
				},
				if(parcel.readInt() != 0) {
					val size = parcel.readInt()
					val _teachers = ArrayList<Teacher?>(size)
					for (_i in 0 until size) {
						val item: Teacher? = if (parcel.readInt() != 0) Teacher.CREATOR.createFromParcel(parcel) else null
						_teachers.add(item)
					}
					_teachers
				} else {
					null
				},
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() != 0) Video.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) Audio.createFromParcel(parcel) else null,
				if(parcel.readInt() != 0) parcel.readInt() else null,
				if(parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		/**
		 * Parcel uses newArray when it reads arrays of Class; the slots start null and are filled
		 * afterwards.
		 */
		override fun newArray(size: Int): Array<Class?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Audio's parcel layout is id, flagged length, flagged Links, flagged Meta, preview, type,
	 * url. Inside Audio, Links and Meta resolve to the nested Audio.Links and Audio.Meta, not to
	 * Class.Links or Class.Meta.
	 */
	data class Audio(
		val id:String?,
		val length:Int?,
		val links:Links?,
		val meta:Meta?,
		val preview:String?,
		val type:String?,
		val url:String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)

			// A length of 300 is written as 1, 300; a null length is 0.
			if (length != null) {
				parcel.writeInt(1)
				parcel.writeInt(length)
			} else {
				parcel.writeInt(0)
			}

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

			parcel.writeString(preview)

			parcel.writeString(type)

			parcel.writeString(url)
		}

		companion object CREATOR : Parcelable.Creator<Audio> {
			/**
			 * This reads the values in the order writeToParcel wrote them. preview, type and url
			 * are all strings, so swapping two of them would silently swap values rather than
			 * fail.
			 */
			override fun createFromParcel(parcel: Parcel): Audio {
				return Audio(
					parcel.readString(),
					if(parcel.readInt() != 0) parcel.readInt() else null,
					if(parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
					if(parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Audio?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Holds one string, self. The presence flag for a whole Links is written by its owner, not
		 * here.
		 */
		data class Links(
			val self:String?
		):Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					return Links(
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * Has no fields. It still writes a marker int so that its CREATOR has something to read,
		 * and that CREATOR can return null when it reads 0.
		 */
		class Meta():Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(1)
			}

			companion object CREATOR : Parcelable.Creator<Meta> {
				/**
				 * Returns Meta? even though the Creator is declared for Meta. It yields a new Meta
				 * on a nonzero marker and null on 0. When an owner has written its own 1 flag
				 * first, this reads the marker that follows it.
				 */
				override fun createFromParcel(parcel: Parcel): Meta? {
					return if(parcel.readInt() != 0) Meta() else null
				}

				override fun newArray(size: Int): Array<Meta?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Both durationMin and durationSec are flagged ints. For example, durationMin 20 with a null
	 * durationSec is written as 1, 20, 0. ClassDuration has no nested Meta, so its meta uses
	 * Class.Meta.
	 */
	data class ClassDuration(
		val durationMin: Int?,
		val durationSec: Int?,
		val id: String?,
		val label: String?,
		val meta: Meta?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (durationMin != null) {
				parcel.writeInt(1)
				parcel.writeInt(durationMin)
			} else {
				parcel.writeInt(0)
			}

			if (durationSec != null) {
				parcel.writeInt(1)
				parcel.writeInt(durationSec)
			} else {
				parcel.writeInt(0)
			}

			parcel.writeString(id)

			parcel.writeString(label)

			if (meta != null) {
				parcel.writeInt(1)
				meta.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<ClassDuration> {
			/**
			 * The two leading flags must be read in order: minutes first, then seconds.
			 */
			override fun createFromParcel(parcel: Parcel): ClassDuration {
				return ClassDuration(
					if(parcel.readInt() != 0) parcel.readInt() else null,
					if(parcel.readInt() != 0) parcel.readInt() else null,
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<ClassDuration?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Intensity's layout is flagged Assets, description, id, flagged Links, flagged Meta, name,
	 * type. It uses its own nested Links and Meta.
	 */
	data class Intensity(
		val assets: Assets?,
		val description: String?,
		val id: String?,
		val links: Links?,
		val meta: Meta?,
		val name: String?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (assets != null) {
				parcel.writeInt(1)
				assets.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}

			parcel.writeString(description)

			parcel.writeString(id)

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

			parcel.writeString(name)

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<Intensity> {
			override fun createFromParcel(parcel: Parcel): Intensity {
				return Intensity(
					if(parcel.readInt() != 0) Assets.createFromParcel(parcel) else null,
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
					if(parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Intensity?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Holds a darkmode and a lightmode, each with its own flag. A present darkmode with a null
		 * lightmode is written as 1, path, svg, 0.
		 */
		data class Assets(
			val darkmode: Darkmode?,
			val lightmode: Lightmode?
			):Parcelable{
				override fun describeContents(): Int {
					return 0
				}

				override fun writeToParcel(parcel: Parcel, flags: Int) {
					if (darkmode != null) {
						parcel.writeInt(1)
						darkmode.writeToParcel(parcel, 0)
					} else {
						parcel.writeInt(0)
					}

					if (lightmode != null) {
						parcel.writeInt(1)
						lightmode.writeToParcel(parcel, 0)
					} else {
						parcel.writeInt(0)
					}
				}

				companion object CREATOR : Parcelable.Creator<Assets> {
					override fun createFromParcel(parcel: Parcel): Assets {
						return Assets(
							if(parcel.readInt() != 0) Darkmode.createFromParcel(parcel) else null,
							if(parcel.readInt() != 0) Lightmode.createFromParcel(parcel) else null
						)
					}

					override fun newArray(size: Int): Array<Assets?> {
						return arrayOfNulls(size)
					}
				}

			/**
			 * Holds two strings, path then svg. Inside Assets, Darkmode.createFromParcel resolves
			 * to this nested type.
			 */
			data class Darkmode(
				val path: String?,
				val svg: String?
			):Parcelable{
				override fun describeContents(): Int {
					return 0
				}

				override fun writeToParcel(parcel: Parcel, flags: Int) {
					parcel.writeString(path)

					parcel.writeString(svg)
				}

				companion object CREATOR : Parcelable.Creator<Darkmode> {
					override fun createFromParcel(parcel: Parcel): Darkmode {
						return Darkmode(
							parcel.readString(),
							parcel.readString()
						)
					}

					override fun newArray(size: Int): Array<Darkmode?> {
						return arrayOfNulls(size)
					}
				}
			}

			/**
			 * Has the same layout as Darkmode. Since both values are strings, reordering only one
			 * side would swap path and svg without any error.
			 */
			data class Lightmode(
				val path: String?,
				val svg: String?
			):Parcelable{
				override fun describeContents(): Int {
					return 0
				}

				override fun writeToParcel(parcel: Parcel, flags: Int) {
					parcel.writeString(path)

					parcel.writeString(svg)
				}

				companion object CREATOR : Parcelable.Creator<Lightmode>
				{
					override fun createFromParcel(parcel: Parcel): Lightmode {
						return Lightmode(
							parcel.readString(),
							parcel.readString()
						)
					}

					override fun newArray(size:Int): Array<Lightmode?> {
						return arrayOfNulls(size)
					}
				}

			}
		}

		/**
		 * Intensity's own single-string Links, written after its owner's flag.
		 */
		data class Links(
			val self: String?
		):Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					return Links(
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * Intensity's own Meta. A present value takes two ints, the owner's flag and this marker.
		 */
		class Meta():Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(1)
			}

			companion object CREATOR : Parcelable.Creator<Meta> {
				override fun createFromParcel(parcel: Parcel): Meta? {
					return if(parcel.readInt() != 0) Meta() else null
				}

				override fun newArray(size: Int): Array<Meta?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Level's layout is description, id, flagged Links, flagged Meta, name, flagged order, type.
	 * It uses its own nested Links and Meta.
	 */
	data class Level(
		val description: String?,
		val id: String?,
		val links: Links?,
		val meta: Meta?,
		val name: String?,
		val order: Float?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(description)

			parcel.writeString(id)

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

			parcel.writeString(name)

			// order is a Float, so it is written with writeFloat and read with readFloat. An order
			// of 2.5 becomes 1, 2.5f, and a null order becomes 0.
			if (order != null) {
				parcel.writeInt(1)
				parcel.writeFloat(order)
			} else {
				parcel.writeInt(0)
			}

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<Level> {
			override fun createFromParcel(parcel: Parcel): Level {
				return Level(
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
					if(parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
					parcel.readString(),
					if(parcel.readInt() != 0) parcel.readFloat() else null,
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Level?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Level's own single-string Links.
		 */
		data class Links(
			val self: String?
		):Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					return Links(
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * Level's own Meta, with the same one-int marker as the other Meta types.
		 */
		class Meta():Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(1)
			}

			companion object CREATOR : Parcelable.Creator<Meta> {
				override fun createFromParcel(parcel: Parcel): Meta? {
					return if(parcel.readInt() != 0) Meta() else null
				}

				override fun newArray(size: Int): Array<Meta?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Used by Class.links. Holds the single string self.
	 */
	data class Links(
		val self: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(self)
		}

		companion object CREATOR : Parcelable.Creator<Links> {
			override fun createFromParcel(parcel: Parcel): Links {
				return Links(
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Links?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Used by Class.meta and by ClassDuration.meta. Each present value is written as its owner's
	 * flag followed by this marker.
	 */
	class Meta():Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(1)
		}

		companion object CREATOR : Parcelable.Creator<Meta> {
			override fun createFromParcel(parcel: Parcel): Meta? {
				return if(parcel.readInt() != 0) Meta() else null
			}

			override fun newArray(size: Int): Array<Meta?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Soundtrack's layout is id, flagged length, flagged Links, title, flagged URL, type. URL here
	 * is the nested Soundtrack.URL.
	 */
	data class Soundtrack(
		val id: String?,
		val length: Int?,
		val links: Links?,
		val title: String?,
		val urls: URL?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)

			if (length != null) {
				parcel.writeInt(1)
				parcel.writeInt(length)
			} else {
				parcel.writeInt(0)
			}

			if (links != null) {
				parcel.writeInt(1)
				links.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}

			parcel.writeString(title)

			// A present urls value is 1 followed by its full and preview strings.
			if (urls != null) {
				parcel.writeInt(1)
				urls.writeToParcel(parcel, 0)
			} else {
				parcel.writeInt(0)
			}

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<Soundtrack> {
			override fun createFromParcel(parcel: Parcel): Soundtrack {
				return Soundtrack(
					parcel.readString(),
					if(parcel.readInt() != 0) parcel.readInt() else null,
					if(parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
					parcel.readString(),
					if(parcel.readInt() != 0) URL.createFromParcel(parcel) else null,
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Soundtrack?> {
				return arrayOfNulls(size)
			}
		}

		data class Links(
			val self: String?
		):Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					return Links(
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * Holds two strings, full then preview, read back in the same order.
		 */
		data class URL(
			val full: String?,
			val preview: String?
		):Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(full)

				parcel.writeString(preview)
			}

			companion object CREATOR : Parcelable.Creator<URL> {
				override fun createFromParcel(parcel: Parcel): URL {
					return URL(
						parcel.readString(),
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<URL?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Holds two strings, id then type. It serves as an item of Class.outcomes, where each item is
	 * preceded by its own flag.
	 */
	data class Outcome(
		val id: String?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<Outcome> {
			override fun createFromParcel(parcel: Parcel): Outcome {
				return Outcome(
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Outcome?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Has the same two-string layout as Outcome, but it is a separate type, read at the
	 * suboutcomes position.
	 */
	data class Suboutcome(
		val id: String?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<Suboutcome> {
			override fun createFromParcel(parcel: Parcel): Suboutcome {
				return Suboutcome(
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Suboutcome?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Tag's layout is three strings (description, group, id), flagged Links, flagged Meta, then
	 * three strings (slug, title, type). It uses its own nested Links and Meta.
	 */
	data class Tag(
		val description: String?,
		val group: String?,
		val id: String?,
		val links: Links?,
		val meta: Meta?,
		val slug: String?,
		val title: String?,
		val type: String?
	):Parcelable{
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(description)

			parcel.writeString(group)

			parcel.writeString(id)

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

			parcel.writeString(slug)

			parcel.writeString(title)

			parcel.writeString(type)
		}

		companion object CREATOR : Parcelable.Creator<Tag> {
			/**
			 * The first three and last three values are all strings, so these reads depend only on
			 * position to land in the right fields.
			 */
			override fun createFromParcel(parcel: Parcel): Tag {
				return Tag(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() != 0) Links.createFromParcel(parcel) else null,
					if(parcel.readInt() != 0) Meta.createFromParcel(parcel) else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Tag?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Tag's own single-string Links.
		 */
		data class Links(
			val self: String?
		):Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					return Links(
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * Tag's own Meta. A present value is written as 1, 1 between the links and slug values.
		 */
		class Meta():Parcelable{
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(1)
			}

			companion object CREATOR : Parcelable.Creator<Meta> {
				override fun createFromParcel(parcel: Parcel): Meta? {
					return if(parcel.readInt() != 0) Meta() else null
				}

				override fun newArray(size: Int): Array<Meta?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
