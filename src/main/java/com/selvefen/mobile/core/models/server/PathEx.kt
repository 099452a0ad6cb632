/*
 * Models a path record and its classes as nullable fields, and copies it to and from an Android
 * Parcel. PathEx, NextClass and UserPathClasse each write their fields in declaration order and
 * read them back in the same order through a Parcel constructor. A nullable object, Boolean or Int
 * is preceded by an int flag: 1 means present, 0 means null. Strings are written directly. The
 * nested Links and Meta types are each declared three times, once for PathEx, once for NextClass
 * and once for UserPathClasse, and each nested class uses its own copy.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class PathEx(
	val completed: Boolean?,
	val dateLastInteracted: String?,
	val id: String?,
	val links: Links?,
	val meta: Meta?,
	val nextClass: NextClass?,
	val path: Path?,
	val type: String?,
	val userPathClasses: List<UserPathClasse?>?
) : Parcelable {

	/**
	 * Each argument consumes the parcel in the same order as writeToParcel below writes it, so
	 * adding, removing or reordering a field means changing both methods together.
	 */
	constructor(
		parcel: Parcel
	) : this(
		parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
		parcel.readString(),
		parcel.readString(),
		parcel.readInt().let { if (it == 0) null else Links.CREATOR.createFromParcel(parcel) },
		parcel.readInt().let { if (it == 0) null else Meta.CREATOR.createFromParcel(parcel) },
		parcel.readInt().let { if (it == 0) null else NextClass.CREATOR.createFromParcel(parcel) },
		parcel.readInt().let{ if (it == 0) null else Path.CREATOR.createFromParcel(parcel)},
		parcel.readString(),
		if (parcel.readInt() == 0) null else mutableListOf<UserPathClasse?>().apply {
			// Each element carries its own presence flag, so null entries keep their positions. If
			// the count read is negative, repeat runs no times and the list comes back empty.
			repeat(parcel.readInt()) { add(parcel.readInt().let { if (it == 0) null else UserPathClasse.CREATOR.createFromParcel(parcel) }) }
		}
	)

	/**
	 * NextClass and UserPathClasse declare the same eight fields and use the same parcel layout,
	 * but they are separate types with separate nested Links and Meta.
	 */
	data class NextClass(
		val `class`: Class?,
		val completed: Boolean?,
		val id: String?,
		val links: Links?,
		val meta: Meta?,
		val percentComplete: Int?,
		val sortOrder: Int?,
		val type: String?
	) : Parcelable {

		constructor(
			parcel: Parcel
		) : this(
			parcel.readInt().let { if (it == 0) null else Class.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else Links.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else Meta.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
			parcel.readString()
		)

		// Writes the fields in the order the Parcel constructor reads them. For example, class =
		// null, completed = true, id = "x" writes 0, 1, 1, then the string.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// The let block ends in a Unit-returning call, so the elvis branch runs only when the
			// field itself is null, never after a present value is written.
			`class`?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: parcel.writeInt(0)
			completed?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)
			parcel.writeString(id)
			links?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: parcel.writeInt(0)
			meta?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: parcel.writeInt(0)
			percentComplete?.let {
				parcel.writeInt(1)
				parcel.writeInt(it)
			} ?: parcel.writeInt(0)
			sortOrder?.let {
				parcel.writeInt(1)
				parcel.writeInt(it)
			} ?: parcel.writeInt(0)
			parcel.writeString(type)
		}

		// Returns 0 because no value here writes file descriptors.
		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<NextClass> {
			override fun createFromParcel(parcel: Parcel): NextClass {
				return NextClass(parcel)
			}

			override fun newArray(size: Int): Array<NextClass?> {
				return arrayOfNulls(size)
			}
		}

		// Links writes only its string, with no flag of its own. Presence is marked by the
		// containing object.
		data class Links(
			val self: String?
		) : Parcelable {
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					val self = parcel.readString()
					return Links(self)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		// Meta carries no fields. It is not a data class, so it compares by reference, and an
		// object read back with a non-null meta does not equal the one that was written.
		class Meta : Parcelable {
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				// Writes a single placeholder int, so exactly one int follows the presence flag.
				parcel.writeInt(1)
			}

			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<Meta> {
				override fun createFromParcel(parcel: Parcel): Meta {
					// Reads and discards the placeholder int, which keeps the parcel aligned for
					// the fields that follow.
					parcel.readInt()
					return Meta()
				}

				override fun newArray(size: Int): Array<Meta?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	data class UserPathClasse(
		val `class`: Class?,
		val completed: Boolean?,
		val id: String?,
		val links: Links?,
		val meta: Meta?,
		val percentComplete: Int?,
		val sortOrder: Int?,
		val type: String?
	) : Parcelable {
		constructor(parcel: Parcel) : this (
			parcel.readInt().let { if (it == 0) null else Class.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else Links.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else Meta.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
			parcel.readString()
		)

		/**
		 * Keep this identical in order to the constructor above, because a mismatch shifts every
		 * later read.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			`class`?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: parcel.writeInt(0)
			completed?.let {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			} ?: parcel.writeInt(0)
			parcel.writeString(id)
			links?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: parcel.writeInt(0)
			meta?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			} ?: parcel.writeInt(0)
			percentComplete?.let {
				parcel.writeInt(1)
				parcel.writeInt(it)
			} ?: parcel.writeInt(0)
			sortOrder?.let {
				parcel.writeInt(1)
				parcel.writeInt(it)
			} ?: parcel.writeInt(0)
			parcel.writeString(type)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<UserPathClasse> {
			override fun createFromParcel(parcel: Parcel): UserPathClasse {
				return UserPathClasse(parcel)
			}

			override fun newArray(size: Int): Array<UserPathClasse?> {
				return arrayOfNulls(size)
			}
		}

		data class Links(
			val self: String?
		) : Parcelable {
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(self)
			}

			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<Links> {
				override fun createFromParcel(parcel: Parcel): Links {
					val self = parcel.readString()
					return Links(self)
				}

				override fun newArray(size: Int): Array<Links?> {
					return arrayOfNulls(size)
				}
			}
		}

		class Meta : Parcelable {
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(1)
			}

			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<Meta> {
				override fun createFromParcel(parcel: Parcel): Meta {
					parcel.readInt()
					return Meta()
				}

				override fun newArray(size: Int): Array<Meta?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Order: completed, dateLastInteracted, id, links, meta, nextClass, path, type,
	 * userPathClasses. The Parcel constructor reads in exactly this order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		completed?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		parcel.writeString(dateLastInteracted)
		parcel.writeString(id)
		links?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		meta?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		nextClass?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		path?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		parcel.writeString(type)
		// For a list [a, null], this writes 1, 2, 1, then a's fields, then 0.
		userPathClasses?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			// The outer `it` is shadowed twice: the forEach `it` is the element, and the inner let
			// `it` is the same element once known to be non-null.
			it.forEach {
				it?.let {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				} ?: parcel.writeInt(0)
			}
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up this companion as CREATOR to rebuild PathEx instances. newArray returns an
	 * array of nulls of the requested size.
	 */
	companion object CREATOR : Parcelable.Creator<PathEx> {
		override fun createFromParcel(parcel: Parcel): PathEx {
			return PathEx(parcel)
		}

		override fun newArray(size: Int): Array<PathEx?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Used for PathEx.links. It has the same single-string layout as the nested Links types.
	 */
	data class Links(
		val self: String?
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(self)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Links> {
			override fun createFromParcel(parcel: Parcel): Links {
				val self = parcel.readString()
				return Links(self)
			}

			override fun newArray(size: Int): Array<Links?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Used for PathEx.meta. It has the same one-int placeholder layout as the nested Meta types.
	 */
	class Meta : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(1)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Meta> {
			override fun createFromParcel(parcel: Parcel): Meta {
				parcel.readInt()
				return Meta()
			}

			override fun newArray(size: Int): Array<Meta?> {
				return arrayOfNulls(size)
			}
		}
	}
}
