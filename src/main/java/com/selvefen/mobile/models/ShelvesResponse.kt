/*
 * Models a shelves payload as a tree of nullable Kotlin classes that all implement Android's
 * Parcelable, so the whole tree can be flattened into a Parcel and rebuilt. Each writeToParcel
 * writes its fields in a fixed order, and the matching Parcel constructor, reached through the
 * type's CREATOR companion, reads them back in that same order; the two must change together or
 * every later field is misread. Nullable nested objects, Int, Double and Boolean fields are
 * preceded by an int marker, 1 for present and 0 for null, and lists add a size plus a marker per
 * entry. Strings, string lists and the Any? fields written with writeValue carry their own null
 * encoding instead.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the tree. Its single field can be null, empty, or hold null entries, and the parcel
 * layout keeps all three cases apart, so a round trip returns the same shape.
 */
data class ShelvesResponse(
    val shelves: List<Shelve?>?
) : Parcelable {
    /**
     * Mirrors writeToParcel. A 0 marker yields a null list; otherwise the next int is the entry
     * count. For shelves = [a, null] the ints consumed are 1, 2, 1, then a's own fields, then 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // List calls the lambda once per index in ascending order, so entries come back in the
            // order they were written; a count of 0 gives an empty list, not null.
            List(parcel.readInt()) {
                // Each entry has its own marker so a null entry keeps its position in the list;
                // when the marker is 1, the entry's fields follow immediately and Shelve.CREATOR
                // consumes them.
                if (parcel.readInt() != 0) Shelve.CREATOR.createFromParcel(parcel) else null
            }
        } else {
            null
        }
    )

    /**
     * Writes 0 for a null list, else 1, the size, and for each entry a marker followed, when
     * present, by that entry's fields. An empty list writes just 1 and 0. The flags argument is
     * not read here, and every nested writer in this file is passed 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shelves != null) {
            parcel.writeInt(1)
            parcel.writeInt(shelves.size)
            for (shelve in shelves) {
                if (shelve != null) {
                    parcel.writeInt(1)
                    // The entry's fields go inline into this same parcel with no length prefix, so
                    // the reader depends on Shelve's constructor consuming exactly what this call
                    // writes; any layout mismatch inside Shelve shifts every later shelf.
                    shelve.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * A return of 0 declares that the flattened data holds no special objects such as file
     * descriptors; every describeContents in this file returns the same value.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * One shelf: three nullable lists of child objects, nested links, meta and announcement
     * objects, many nullable strings, and three Any? fields parceled with writeValue. Links and
     * Meta here resolve to the top-level ShelvesResponse.Links and ShelvesResponse.Meta, each
     * holding one string.
     */
    data class Shelve(
        val classes: List<Class?>?,
        val collections: List<Collection?>?,
        val contentType: String?,
        val dateCreated: String?,
        val description: String?,
        val emptyStateRoute: Any?,
        val `group`: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val name: String?,
        val pathGroupings: List<PathGrouping?>?,
        val score: String?,
        val style: String?,
        val type: String?,
        val userAnnouncement: UserAnnouncement?,
        val userGoal: Any?,
        val userPersonalizeQuestions: List<String?>?,
        val viewAll: Any?
    ) : Parcelable {
        /**
         * Kotlin evaluates these arguments left to right, which is what makes the reads follow
         * writeToParcel field by field. Reordering a constructor parameter or an argument without
         * moving the matching write shifts every later read onto the wrong bytes.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                // The size int follows the 1 marker; each entry then brings its own marker,
                // exactly as for the top-level shelves list.
                List(parcel.readInt()) {
                    // Decoding of each present entry is delegated to the element type's CREATOR,
                    // which has to consume exactly the ints and strings its writer produced.
                    if (parcel.readInt() != 0) Class.CREATOR.createFromParcel(parcel) else null
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                // Same marker, size and per-entry marker layout as classes, read right after it
                // because collections is written second.
                List(parcel.readInt()) {
                    if (parcel.readInt() != 0) Collection.CREATOR.createFromParcel(parcel) else null
                }
            } else {
                null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Any::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Same list layout again, placed after name because that is where writeToParcel
                // emits pathGroupings; entries are rebuilt by PathGrouping.CREATOR.
                List(parcel.readInt()) {
                    if (parcel.readInt() != 0) PathGrouping.CREATOR.createFromParcel(parcel) else null
                }
            } else {
                null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) UserAnnouncement.CREATOR.createFromParcel(parcel) else null,
            parcel.readValue(Any::class.java.classLoader),
            parcel.createStringArrayList(),
            parcel.readValue(Any::class.java.classLoader)
        )

        /**
         * The order of the writes below defines the layout the Parcel constructor above reads:
         * classes, collections, contentType, dateCreated, description, emptyStateRoute, group, id,
         * links, meta, name, pathGroupings, score, style, type, userAnnouncement, userGoal,
         * userPersonalizeQuestions, viewAll.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null list writes a single 0; otherwise 1, the size, then a marker per entry and
            // the fields of each present entry. Example: classes = [] writes 1, 0, and classes =
            // [null] writes 1, 1, 0.
            if (classes != null) {
                parcel.writeInt(1)
                parcel.writeInt(classes.size)
                for (item in classes) {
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
            // Same layout as classes, written directly after it so the reader meets it second.
            if (collections != null) {
                parcel.writeInt(1)
                parcel.writeInt(collections.size)
                for (item in collections) {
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
            // writeString records null on its own, so string fields get no presence marker and
            // readString hands back null for them.
            parcel.writeString(contentType)
            parcel.writeString(dateCreated)
            parcel.writeString(description)
            // writeValue prefixes a type tag, with null tagged too, so readValue can rebuild the
            // value without a separate marker. A value whose type Parcel cannot tag makes
            // writeValue throw a RuntimeException.
            parcel.writeValue(emptyStateRoute)
            parcel.writeString(group)
            parcel.writeString(id)
            // The 1 written before the object's fields is what the constructor's readInt check
            // tests before calling Links.CREATOR; a 0 alone means null.
            if (links != null) {
                parcel.writeInt(1)
                links.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // This Meta is ShelvesResponse.Meta, so a present value takes the marker plus one
            // string.
            if (meta != null) {
                parcel.writeInt(1)
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // Same list layout as classes; this write sits between name and score to match the
            // read order.
            if (pathGroupings != null) {
                parcel.writeInt(1)
                parcel.writeInt(pathGroupings.size)
                for (item in pathGroupings) {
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
            parcel.writeString(score)
            parcel.writeString(style)
            parcel.writeString(type)
            // A present announcement is a marker followed by UserAnnouncement's whole nested
            // layout, including its own markers for announcement, links and meta.
            if (userAnnouncement != null) {
                parcel.writeInt(1)
                userAnnouncement.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // Parceled with writeValue like emptyStateRoute, so its type tag decides how readValue
            // rebuilds it.
            parcel.writeValue(userGoal)
            // writeStringList writes -1 for a null list and otherwise the count followed by each
            // string, so createStringArrayList returns either null or a list of the same length
            // with null entries kept; no extra marker is written.
            parcel.writeStringList(userPersonalizeQuestions)
            parcel.writeValue(viewAll)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Shelve a static CREATOR field, which is where
         * Android's Parcel looks for a creator. createFromParcel only runs the Parcel constructor,
         * and newArray supplies the typed, null-filled array Parcel asks for when reading arrays
         * of Shelve.
         */
        companion object CREATOR : Parcelable.Creator<Shelve> {
            override fun createFromParcel(parcel: Parcel): Shelve {
                return Shelve(parcel)
            }

            override fun newArray(size: Int): Array<Shelve?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One grouping of paths with optional assets, modality, publication flag and ordering. Its
     * Assets, Links and Meta resolve to the classes nested inside PathGrouping, not the top-level
     * ones, and present Path entries are decoded by Path.CREATOR.
     */
    data class PathGrouping(
        val assets: Assets?,
        val description: String?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val modality: Modality?,
        val name: String?,
        val paths: List<Path?>?,
        val published: Boolean?,
        val sortOrder: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * Nullable Boolean and Int fields each take two ints when present and one when null;
         * published = true reads as 1, 1, and published = null as a single 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Modality.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Count comes after the 1 marker, then each path's own marker and fields, the same
                // list layout used by Shelve.
                List(parcel.readInt()) {
                    if (parcel.readInt() != 0) Path.CREATOR.createFromParcel(parcel) else null
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        /**
         * Layout order: assets, description, id, links, meta, modality, name, paths, published,
         * sortOrder, type; the constructor above reads in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (assets != null) {
                parcel.writeInt(1)
                // PathGrouping.Assets writes only its coverImage string, so a present assets value
                // is the marker plus one string.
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
                // This is PathGrouping.Meta, which writes its own extra 1, so a present meta adds
                // two ints here: this marker and the one written inside.
                meta.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (modality != null) {
                parcel.writeInt(1)
                // Modality writes its nested layout inline, including its own markers for links,
                // meta and sortOrder.
                modality.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // A null list writes 0; paths = [p] writes 1, 1, 1, then p's fields.
            if (paths != null) {
                parcel.writeInt(1)
                parcel.writeInt(paths.size)
                for (item in paths) {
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
            // Boolean? becomes a marker plus a 1/0 int: true writes 1, 1; false writes 1, 0; null
            // writes 0. The reader turns the second int back into a Boolean by comparing it to 0.
            if (published != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (published) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            // sortOrder = 5 writes 1, 5, and null writes only 0, so a stored 0 value stays
            // distinct from an absent one.
            if (sortOrder != null) {
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Gives PathGrouping the static CREATOR that Shelve's list reader calls for each present
         * entry.
         */
        companion object CREATOR : Parcelable.Creator<PathGrouping> {
            override fun createFromParcel(parcel: Parcel): PathGrouping {
                return PathGrouping(parcel)
            }

            override fun newArray(size: Int): Array<PathGrouping?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds one nullable string; its parcel form is that string alone, and whether it exists
         * at all is recorded by the enclosing writer's marker.
         */
        data class Assets(
            val coverImage: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(coverImage)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets {
                    return Assets(parcel)
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same one-string layout as Assets. It is a separate type from the other Links classes
         * here, so a value of one cannot be assigned to a field typed as another.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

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

        /**
         * Unlike the data classes around it, equality here is object identity, so a PathGrouping
         * holding a non-null Meta does not equal its copy read back from a parcel. A present value
         * costs two ints: the enclosing writer's marker and the 1 written below.
         */
        class Meta : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The class holds no data; only a presence marker is written.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                /**
                 * Reads the inner marker written by writeToParcel; a 0 there gives null even
                 * though the enclosing marker said present, and the declared nullable return type
                 * allows that.
                 */
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Its Links and Meta resolve to the classes nested inside Modality, shadowing
         * PathGrouping's same-named ones. Layout: id, links, meta, name, sortOrder, type.
         */
        data class Modality(
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val sortOrder: Int?,
            val type: String?
        ) : Parcelable {
            /**
             * Reads id, then the links and meta markers, name, the sortOrder marker and value, and
             * type, mirroring the writer below.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                if (links != null) {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                if (meta != null) {
                    parcel.writeInt(1)
                    // Modality.Meta writes a second 1 of its own, so a present meta here occupies
                    // two ints.
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(name)
                // Same Int? scheme as PathGrouping.sortOrder: 1 then the value, or a lone 0.
                if (sortOrder != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(sortOrder)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Modality> {
                override fun createFromParcel(parcel: Parcel): Modality {
                    return Modality(parcel)
                }

                override fun newArray(size: Int): Array<Modality?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * One-string layout, used only through Modality's links field because the nested name
             * shadows the outer Links.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString()
                )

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

            /**
             * Same marker-only layout and identity-based equality as PathGrouping.Meta: one int
             * from the caller, one written here, and createFromParcel reads the second.
             */
            class Meta : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The class holds no data; only a presence marker is written.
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
        }
    }

    /**
     * Wraps an optional Announcement with id, type, links and meta. Links and Meta here resolve to
     * UserAnnouncement.Links and UserAnnouncement.Meta, each a single string with no inner marker.
     */
    data class UserAnnouncement(
        val announcement: Announcement?,
        val id: String?,
        val links: Links?,
        val meta: Meta?,
        val type: String?
    ) : Parcelable {
        /**
         * Reads announcement marker and body, id, links marker and body, meta marker and body,
         * then type, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Announcement.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()
        )

        /**
         * Layout order: announcement, id, links, meta, type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (announcement != null) {
                parcel.writeInt(1)
                // Announcement's full nested layout is written inline, so any change to its field
                // order has to be mirrored in its constructor.
                announcement.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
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
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserAnnouncement> {
            override fun createFromParcel(parcel: Parcel): UserAnnouncement {
                return UserAnnouncement(parcel)
            }

            override fun newArray(size: Int): Array<UserAnnouncement?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Its Assets, Links and Meta resolve to the classes nested in Announcement, which shadow
         * the same-named outer ones; Colors and Flag are also nested here.
         */
        data class Announcement(
            val assets: Assets?,
            val body: String?,
            val colors: Colors?,
            val ctaLink: String?,
            val ctaTitle: String?,
            val flag: Flag?,
            val flagId: Int?,
            val id: String?,
            val links: Links?,
            val liveEndDate: String?,
            val liveStartDate: String?,
            val meta: Meta?,
            val published: Boolean?,
            val title: String?,
            val type: String?
        ) : Parcelable {
            /**
             * flagId and published each read a marker before their value; liveEndDate is read
             * before liveStartDate because the writer emits them in that order.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Colors.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Flag.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (assets != null) {
                    parcel.writeInt(1)
                    assets.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(body)
                // A present colors value writes the marker and then Colors' own two markers and
                // Background layouts.
                if (colors != null) {
                    parcel.writeInt(1)
                    colors.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(ctaLink)
                parcel.writeString(ctaTitle)
                if (flag != null) {
                    parcel.writeInt(1)
                    flag.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                // flagId = 7 writes 1, 7, and null writes 0.
                if (flagId != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(flagId)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(id)
                if (links != null) {
                    parcel.writeInt(1)
                    links.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(liveEndDate)
                parcel.writeString(liveStartDate)
                if (meta != null) {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                // true writes 1, 1; false writes 1, 0; null writes only 0.
                if (published != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (published) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(title)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Announcement> {
                override fun createFromParcel(parcel: Parcel): Announcement {
                    return Announcement(parcel)
                }

                override fun newArray(size: Int): Array<Announcement?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Holds the image string alone; distinct from PathGrouping.Assets, whose single string
             * is coverImage.
             */
            data class Assets(
                val image: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(image)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(parcel)
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Two optional groups, darkMode first then default; each present one is a marker
             * followed by its own background marker and Background fields.
             */
            data class Colors(
                val darkMode: DarkMode?,
                val default: Default?
            ) : Parcelable {
                /**
                 * Reads the darkMode marker first, then default, matching the write order.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() != 0) DarkMode.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Default.CREATOR.createFromParcel(parcel) else null
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (darkMode != null) {
                        parcel.writeInt(1)
                        darkMode.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    if (default != null) {
                        parcel.writeInt(1)
                        default.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Colors> {
                    override fun createFromParcel(parcel: Parcel): Colors {
                        return Colors(parcel)
                    }

                    override fun newArray(size: Int): Array<Colors?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Holds one optional Background, the Background nested inside DarkMode.
                 */
                data class DarkMode(
                    val background: Background?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        if (parcel.readInt() != 0) Background.CREATOR.createFromParcel(parcel) else null
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (background != null) {
                            parcel.writeInt(1)
                            background.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<DarkMode> {
                        override fun createFromParcel(parcel: Parcel): DarkMode {
                            return DarkMode(parcel)
                        }

                        override fun newArray(size: Int): Array<DarkMode?> {
                            return arrayOfNulls(size)
                        }
                    }

                    /**
                     * Fields are written and read in declaration order alpha, b, g, hex, name, r.
                     * Each Int? carries a marker, so a fully populated instance takes 8 ints plus
                     * two strings and an all-null one takes 4 ints plus two null strings.
                     */
                    data class Background(
                        val alpha: Int?,
                        val b: Int?,
                        val g: Int?,
                        val hex: String?,
                        val name: String?,
                        val r: Int?
                    ) : Parcelable {
                        /**
                         * Reads alpha, b and g as marker and value pairs, the two strings, then r
                         * last, the same sequence the writer uses.
                         */
                        constructor(parcel: Parcel) : this(
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readInt() else null
                        )

                        /**
                         * alpha = 255 with the rest null writes 1, 255, 0, 0, null, null, 0.
                         */
                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            if (alpha != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(alpha)
                            } else {
                                parcel.writeInt(0)
                            }
                            if (b != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(b)
                            } else {
                                parcel.writeInt(0)
                            }
                            if (g != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(g)
                            } else {
                                parcel.writeInt(0)
                            }
                            parcel.writeString(hex)
                            parcel.writeString(name)
                            // r is written last, after the two strings, so it must stay last in
                            // the constructor.
                            if (r != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(r)
                            } else {
                                parcel.writeInt(0)
                            }
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        companion object CREATOR : Parcelable.Creator<Background> {
                            override fun createFromParcel(parcel: Parcel): Background {
                                return Background(parcel)
                            }

                            override fun newArray(size: Int): Array<Background?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                }

                /**
                 * Same layout as DarkMode, but its Background is a separate nested class, so a
                 * DarkMode.Background value cannot be stored here.
                 */
                data class Default(
                    val background: Background?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        if (parcel.readInt() != 0) Background.CREATOR.createFromParcel(parcel) else null
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (background != null) {
                            parcel.writeInt(1)
                            background.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Default> {
                        override fun createFromParcel(parcel: Parcel): Default {
                            return Default(parcel)
                        }

                        override fun newArray(size: Int): Array<Default?> {
                            return arrayOfNulls(size)
                        }
                    }

                    /**
                     * Field for field identical in layout to DarkMode.Background: alpha, b, g,
                     * hex, name, r, with markers on the four Int? fields.
                     */
                    data class Background(
                        val alpha: Int?,
                        val b: Int?,
                        val g: Int?,
                        val hex: String?,
                        val name: String?,
                        val r: Int?
                    ) : Parcelable {
                        constructor(parcel: Parcel) : this(
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            if (parcel.readInt() != 0) parcel.readInt() else null,
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readInt() else null
                        )

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            if (alpha != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(alpha)
                            } else {
                                parcel.writeInt(0)
                            }
                            if (b != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(b)
                            } else {
                                parcel.writeInt(0)
                            }
                            if (g != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(g)
                            } else {
                                parcel.writeInt(0)
                            }
                            parcel.writeString(hex)
                            parcel.writeString(name)
                            // Like the other Background, r follows the strings; its marker and
                            // value close this object's layout.
                            if (r != null) {
                                parcel.writeInt(1)
                                parcel.writeInt(r)
                            } else {
                                parcel.writeInt(0)
                            }
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        companion object CREATOR : Parcelable.Creator<Background> {
                            override fun createFromParcel(parcel: Parcel): Background {
                                return Background(parcel)
                            }

                            override fun newArray(size: Int): Array<Background?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                }
            }

            /**
             * Four strings written and read in declaration order with no markers, since
             * writeString encodes null itself.
             */
            data class Flag(
                val description: String?,
                val id: String?,
                val name: String?,
                val type: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(description)
                    parcel.writeString(id)
                    parcel.writeString(name)
                    parcel.writeString(type)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Flag> {
                    override fun createFromParcel(parcel: Parcel): Flag {
                        return Flag(parcel)
                    }

                    override fun newArray(size: Int): Array<Flag?> {
                        return arrayOfNulls(size)
                    }
                }

                data class Links(
                    val self: String?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        parcel.readString()
                    )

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

                data class Meta(
                    val self: String?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        parcel.readString()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(self)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta {
                            return Meta(parcel)
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            /**
             * Announcement's links field resolves here; written as its single string.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString()
                )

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

            /**
             * Announcement's meta field resolves here; unlike the marker-only Meta classes, this
             * is a data class carrying one string.
             */
            data class Meta(
                val self: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        return Meta(parcel)
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * UserAnnouncement's links field resolves here; its layout is one string.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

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

        /**
         * UserAnnouncement's meta field resolves here; one string and no inner marker.
         */
        data class Meta(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Goal progress record with Int counts, a Double progress, date and status strings and an
     * optional Goal. Its Copy resolves to UserGoal.Copy, holding only status, not to Goal.Copy.
     */
    data class UserGoal(
        val copy: Copy?,
        val current: Int?,
        val endedAt: String?,
        val goal: Goal?,
        val id: String?,
        val progress: Double?,
        val startedAt: String?,
        val status: String?,
        val target: Int?,
        val type: String?
    ) : Parcelable {
        /**
         * progress reads a marker and then readDouble, so a present value takes one int plus one
         * double; current and target follow the usual Int? marker scheme.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Copy.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Goal.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        /**
         * Layout order: copy, current, endedAt, goal, id, progress, startedAt, status, target,
         * type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (copy != null) {
                parcel.writeInt(1)
                copy.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (current != null) {
                parcel.writeInt(1)
                parcel.writeInt(current)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(endedAt)
            if (goal != null) {
                parcel.writeInt(1)
                goal.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(id)
            // progress = 0.5 writes 1 and then the double 0.5; null writes only 0.
            if (progress != null) {
                parcel.writeInt(1)
                parcel.writeDouble(progress)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(startedAt)
            parcel.writeString(status)
            if (target != null) {
                parcel.writeInt(1)
                parcel.writeInt(target)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserGoal> {
            override fun createFromParcel(parcel: Parcel): UserGoal {
                return UserGoal(parcel)
            }

            override fun newArray(size: Int): Array<UserGoal?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds only status; separate from Goal.Copy despite the shared name.
         */
        data class Copy(
            val status: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(status)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Copy> {
                override fun createFromParcel(parcel: Parcel): Copy {
                    return Copy(parcel)
                }

                override fun newArray(size: Int): Array<Copy?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Copy here resolves to Goal.Copy with four strings and Meta to Goal.Meta, so these
         * lookups differ from UserGoal's even though the names match.
         */
        data class Goal(
            val copy: Copy?,
            val defaultTarget: Int?,
            val id: String?,
            val meta: Meta?,
            val name: String?,
            val type: String?
        ) : Parcelable {
            /**
             * Reads copy marker and body, defaultTarget marker and value, id, meta marker and
             * body, name, then type.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) Copy.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (copy != null) {
                    parcel.writeInt(1)
                    copy.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                // defaultTarget = 3 writes 1, 3; null writes 0.
                if (defaultTarget != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(defaultTarget)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(id)
                if (meta != null) {
                    parcel.writeInt(1)
                    meta.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(name)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Goal> {
                override fun createFromParcel(parcel: Parcel): Goal {
                    return Goal(parcel)
                }

                override fun newArray(size: Int): Array<Goal?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Four strings in the order edit, hidden, progress, success, read back in that same
             * order.
             */
            data class Copy(
                val edit: String?,
                val hidden: String?,
                val progress: String?,
                val success: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(edit)
                    parcel.writeString(hidden)
                    parcel.writeString(progress)
                    parcel.writeString(success)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Copy> {
                    override fun createFromParcel(parcel: Parcel): Copy {
                        return Copy(parcel)
                    }

                    override fun newArray(size: Int): Array<Copy?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * One string; reached through Goal's meta field.
             */
            data class Meta(
                val self: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta {
                        return Meta(parcel)
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * One string; nested in UserGoal, which declares no meta field of its own.
         */
        data class Meta(
            val self: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(parcel)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Shelve's links field resolves to this class; it is written as its single string.
     */
    data class Links(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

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

    /**
     * Shelve's meta field resolves to this class. Unlike PathGrouping.Meta it is a data class
     * holding one string, with no inner marker.
     */
    data class Meta(
        val self: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point when a ShelvesResponse is read from a parcel. It only runs the Parcel
     * constructor, so the read position must sit at the start of what writeToParcel wrote,
     * beginning with the shelves marker.
     */
    companion object CREATOR : Parcelable.Creator<ShelvesResponse> {
        override fun createFromParcel(parcel: Parcel): ShelvesResponse {
            return ShelvesResponse(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Parcel to fill when reading arrays
         * of ShelvesResponse.
         */
        override fun newArray(size: Int): Array<ShelvesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
