/*
 * Holds a class search result as nested immutable data classes and lets each one be written to an
 * Android Parcel and rebuilt from it. Every type's CREATOR.createFromParcel reads fields in
 * exactly the order its writeToParcel wrote them, and both sides recurse into nested types, so the
 * whole tree travels as one flat stream of ints, floats and strings. A nullable non-string value
 * is preceded by an int flag of 1 or 0. A list gets a flag, then a count, then a flag before every
 * element, while strings rely on Parcel's own null handling. The names Meta, Links, Url, Prop and
 * Assets are reused at several depths, and Kotlin resolves each unqualified use to the nearest
 * enclosing declaration, so one name means different shapes in different places.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level result: a list of classes, whose entries may themselves be null, plus a Meta holding
 * totalRecords. Both properties are nullable, so a response with either part missing still
 * round-trips. Equality, hashCode and copy come from the data class constructor properties.
 */
data class SearchClassesResponse(
    val classes : List<Classe?>?,
    val meta : Meta?
) : Parcelable {
    /**
     * Naming the companion CREATOR stores its instance in a static field of that name on
     * SearchClassesResponse. That is the field Parcel looks up by reflection when it rebuilds a
     * Parcelable from its class name.
     */
    companion object CREATOR : Parcelable.Creator<SearchClassesResponse> {
        override fun createFromParcel(parcel: Parcel): SearchClassesResponse {
            // Reads mirror writeToParcel: the classes flag, then the count, then one flag before
            // each Classe, and finally meta's flag. For classes = [null, c] and meta = null, the
            // stream holds 1, 2, 0, 1, c's fields, 0, and this call rebuilds that shape. List(n) {
            // } runs its lambda for indices 0 until n in order, which keeps the element reads
            // sequential.
            return SearchClassesResponse(
                classes = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Classe.CREATOR.createFromParcel(parcel) else null} else null,
                meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Lets the framework allocate a typed array when a parcel holds an array of this type.
         * Every slot starts null.
         */
        override fun newArray(size: Int): Array<SearchClassesResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are among the written contents. Every field written here is
     * an int, a float, a string or a nested record of the same kinds.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes classes first and then meta, the order createFromParcel reads them in. Reordering
     * either side without the other shifts every later read. The flags argument is not consulted,
     * and nested records are always written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list becomes a single 0. A present list becomes 1 followed by its size, so an
        // empty list (1, 0) stays distinct from null (0).
        classes.let { if (it != null) {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Walks the list in order. Each non-null entry gets 1 followed by its fields, and each
            // null entry gets a lone 0, matching the per-element check inside List(size) on the
            // read side. The list that map returns is discarded; only the writes matter.
            it.map {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }}
        // Meta here is SearchClassesResponse.Meta, the type with totalRecords, not the field-less
        // Meta nested inside Classe.
        meta.let { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }}
    }


    /**
     * One class entry in the result. Every property is nullable. Unqualified nested names such as
     * Meta, Links and Prop resolve to Classe's own declarations below, so Classe.meta is the
     * field-less Classe.Meta and not the response-level Meta with totalRecords.
     */
    data class Classe(
        val classDuration : ClassDuration?,
        val createdAt : String?,
        val description : String?,
        val duration : Int?,
        val hasMusic : Boolean?,
        val hasSoundtrack : Boolean?,
        val id : String?,
        val intensity : Intensity?,
        val isLive : Boolean?,
        val level : Level?,
        val links : Links?,
        val mediaType : MediaType?,
        val meta : Meta?,
        val namastes : List<Namaste?>?,
        val outcomes : List<Outcome?>?,
        val props : List<Prop?>?,
        val slug : String?,
        val style : Style?,
        val suboutcomes : List<Suboutcome?>?,
        val tags : List<Tag?>?,
        val teachers : List<Teacher?>?,
        val title : String?,
        val type : String?,
        val video : Video?
    ) : Parcelable {
        /**
         * Rebuilds a Classe by reading its 24 properties in the exact order writeToParcel emits
         * them, delegating each nested record to that type's CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<Classe> {
            override fun createFromParcel(parcel: Parcel): Classe {
                // Kotlin evaluates named arguments in the order written, so this argument order is
                // the wire order, and a new property must sit at the same position in
                // writeToParcel. For duration = 45 the stream holds 1, 45 and this reads 45. A 0
                // flag yields null without consuming a second int.
                return Classe(
                    classDuration = if (parcel.readInt() != 0) ClassDuration.CREATOR.createFromParcel(parcel) else null,
                    createdAt = parcel.readString(),
                    description = parcel.readString(),
                    duration = if (parcel.readInt() != 0) parcel.readInt() else null,
                    hasMusic = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    hasSoundtrack = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = parcel.readString(),
                    intensity = if (parcel.readInt() != 0) Intensity.CREATOR.createFromParcel(parcel) else null,
                    isLive = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    level = if (parcel.readInt() != 0) Level.CREATOR.createFromParcel(parcel) else null,
                    links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                    mediaType = if (parcel.readInt() != 0) MediaType.CREATOR.createFromParcel(parcel) else null,
                    meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                    namastes = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Namaste.CREATOR.createFromParcel(parcel) else null} else null,
                    outcomes = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Outcome.CREATOR.createFromParcel(parcel) else null} else null,
                    props = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Prop.CREATOR.createFromParcel(parcel) else null} else null,
                    slug = parcel.readString(),
                    style = if (parcel.readInt() != 0) Style.CREATOR.createFromParcel(parcel) else null,
                    suboutcomes = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Suboutcome.CREATOR.createFromParcel(parcel) else null} else null,
                    tags = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Tag.CREATOR.createFromParcel(parcel) else null} else null,
                    teachers = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Teacher.CREATOR.createFromParcel(parcel) else null} else null,
                    title = parcel.readString(),
                    type = parcel.readString(),
                    video = if (parcel.readInt() != 0) Video.CREATOR.createFromParcel(parcel) else null
                )
            }

            /**
             * Supplies the framework with a null-filled Classe array of the requested size.
             */
            override fun newArray(size: Int): Array<Classe?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Serialises every property in constructor order. Each block below must stay aligned with
         * the matching argument in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            classDuration.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            // Strings go straight to writeString, which records null itself. No presence flag is
            // written for them, and createFromParcel reads none.
            parcel.writeString(createdAt)
            parcel.writeString(description)
            // The flag keeps null and zero apart: null writes only 0, while duration = 0 writes 1
            // and then 0.
            duration.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }}
            // A present Boolean takes two ints: the flag 1, then 1 for true or 0 for false. Null
            // takes a single 0. createFromParcel treats any nonzero second int as true.
            hasMusic.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }}
            hasSoundtrack.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }}
            parcel.writeString(id)
            // After the flag come Intensity's own fields, starting with its assets flag. The
            // reader therefore has to hand control to Intensity.CREATOR as soon as it sees 1 here.
            intensity.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            isLive.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }}
            // Level's record follows the flag: two strings, its links and meta blocks, name, the
            // flagged float order, and type.
            level.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            // Links here is Classe.Links, one string, so a present value costs the flag plus one
            // string entry.
            links.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            mediaType.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            // This meta is Classe.Meta, which carries no data. When present it still writes its
            // own marker after this flag, so it costs two ints, 1 and 1, and the reader consumes
            // both.
            meta.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            // Every list property uses the layout the response uses for classes: flag, size, then
            // a flag before each element. For namastes = [n] the stream holds 1, 1, 1 and then n's
            // fields.
            namastes.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.map {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }}
            outcomes.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.map {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }}
            // Elements are Classe.Prop records. Each may nest an inner Prop record behind its own
            // flag, so one element can span several flagged blocks.
            props.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.map {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }}
            parcel.writeString(slug)
            // Style's record is written by Style itself, and its position between slug and
            // suboutcomes must match the read side exactly.
            style.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
            suboutcomes.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.map {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }}
            tags.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.map {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }}
            teachers.let { if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.map {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }}
            parcel.writeString(title)
            parcel.writeString(type)
            // Video is the last property, so its nested blocks (links, meta, previews, url) end
            // the Classe record. The next element of an enclosing list starts right after them.
            video.let { if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }}
        }


        /**
         * Media record of a class. Inside Video, Links, Meta and Url resolve to Video's nested
         * types. Video.url is the single-string Url with hls, while each Preview's url is a
         * different Url declared inside Preview.
         */
        data class Video(
            val duration: Int?,
            val hasMusic: Boolean?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val posterImage: String?,
            val posterImageSmall: String?,
            val previews: List<Preview?>?,
            val status: String?,
            val thumbnailImage: String?,
            val type: String?,
            val url: Url?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Video> {
                override fun createFromParcel(parcel: Parcel): Video {
                    // Mirrors Video.writeToParcel. duration and hasMusic use the flagged int
                    // encoding and previews the flagged list encoding. links, meta and url each
                    // use a flag followed by the nested record.
                    return Video(
                        duration = if (parcel.readInt() != 0) parcel.readInt() else null,
                        hasMusic = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        id = parcel.readString(),
                        links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        posterImage = parcel.readString(),
                        posterImageSmall = parcel.readString(),
                        previews = if (parcel.readInt() != 0) List(parcel.readInt()) {if (parcel.readInt() != 0) Preview.CREATOR.createFromParcel(parcel) else null} else null,
                        status = parcel.readString(),
                        thumbnailImage = parcel.readString(),
                        type = parcel.readString(),
                        url = if (parcel.readInt() != 0) Url.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<Video?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Order is duration, hasMusic, id, links, meta, the two poster strings, previews,
             * status, thumbnailImage, type and url, the same sequence createFromParcel reads.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                duration.let { if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                } else {
                    parcel.writeInt(0)
                }}
                hasMusic.let { if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(id)
                links.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                meta.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(posterImage)
                parcel.writeString(posterImageSmall)
                // Null previews writes 0. Otherwise it writes 1, the size and a flag per element,
                // so [p, null] becomes 1, 2, 1, p's fields, 0.
                previews.let { if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.map {
                        if (it != null) {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(status)
                parcel.writeString(thumbnailImage)
                parcel.writeString(type)
                url.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
            }


            /**
             * Wraps one nullable string, written and read with a single writeString or readString
             * call and no flag of its own. The enclosing record writes the presence flag before
             * it.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            self = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

            }

            /**
             * Has no properties and is not a data class, so equals and hashCode are those of Any.
             * Two Meta values are equal only when they are the same object, and a Video holding
             * one equals another Video only when both hold that same instance.
             */
            class Meta : Parcelable {
                companion object CREATOR : Parcelable.Creator<Meta> {
                    /**
                     * Consumes the marker written by writeToParcel and returns a fresh Meta when
                     * it is nonzero. The return type is widened to Meta?, so a 0 marker yields
                     * null. The caller has already consumed its own presence flag, so this reads a
                     * second int.
                     */
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Writes a constant marker so the record has one int for createFromParcel to
                 * consume. If the two sides disagreed about it, the reader would swallow the first
                 * int of the following field.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

            }

            /**
             * One preview: an optional float order and an optional Url. Here Url is Preview.Url
             * with three string slots, not the hls Url declared in Video.
             */
            data class Preview(
                val order: Float?,
                val url: Url?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Preview> {
                    override fun createFromParcel(parcel: Parcel): Preview {
                        // A flag of 1 is followed by a value written with writeFloat, so it must
                        // be read back with readFloat. url then follows behind its own flag.
                        return Preview(
                            order = if (parcel.readInt() != 0) parcel.readFloat() else null,
                            url = if (parcel.readInt() != 0) Url.CREATOR.createFromParcel(parcel) else null
                        )
                    }

                    override fun newArray(size: Int): Array<Preview?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // order = 1.5f writes 1 and then 1.5f. Null writes only 0.
                    order.let { if (it != null) {
                        parcel.writeInt(1)
                        parcel.writeFloat(it)
                    } else {
                        parcel.writeInt(0)
                    }}
                    url.let { if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }}
                }


                /**
                 * The property names are numeric, so Kotlin needs backticks for them. All three
                 * are plain nullable strings, written and read in declaration order with no
                 * presence flags, since writeString records null itself.
                 */
                data class Url(
                    val `156`: String?,
                    val `300`: String?,
                    val `720`: String?
                ) : Parcelable {
                    companion object CREATOR : Parcelable.Creator<Url> {
                        override fun createFromParcel(parcel: Parcel): Url {
                            return Url(
                                `156` = parcel.readString(),
                                `300` = parcel.readString(),
                                `720` = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Url?> {
                            return arrayOfNulls(size)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * Three consecutive string entries. Reordering these writes without the reads
                     * in createFromParcel would silently move values between the properties.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(`156`)
                        parcel.writeString(`300`)
                        parcel.writeString(`720`)
                    }

                }
            }

            /**
             * Holds a single nullable string, hls. Video writes a flag before it, so a present Url
             * costs one int and one string.
             */
            data class Url(
                val hls: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Url> {
                    override fun createFromParcel(parcel: Parcel): Url {
                        return Url(
                            hls = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Url?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(hls)
                }

            }
        }

        /**
         * Uses Tag's own nested Links and Meta. The record is three strings, two flagged nested
         * records, then three more strings.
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
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Tag> {
                override fun createFromParcel(parcel: Parcel): Tag {
                    // Reads description, group and id, then links and meta behind their flags,
                    // then slug, title and type. A present meta consumes two ints: the flag and
                    // Meta's marker.
                    return Tag(
                        description = parcel.readString(),
                        group = parcel.readString(),
                        id = parcel.readString(),
                        links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        slug = parcel.readString(),
                        title = parcel.readString(),
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Tag?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes in the same sequence that createFromParcel reads: description, group, id,
             * links, meta, slug, title, type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(description)
                parcel.writeString(group)
                parcel.writeString(id)
                links.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                meta.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(slug)
                parcel.writeString(title)
                parcel.writeString(type)
            }


            /**
             * Declared separately from the other Links types but encoded the same way, as one
             * string, so each Tag record refers only to this type.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            self = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

            }

            /**
             * Same empty marker encoding as the other Meta classes but a separate type. A Tag.Meta
             * can't stand in for Video.Meta or Classe.Meta even though the bytes are identical.
             */
            class Meta : Parcelable {
                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

            }
        }

        /**
         * Two strings, id then type, with no flags. The enclosing list writes the presence flag
         * before each Suboutcome.
         */
        data class Suboutcome(
            val id: String?,
            val type: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Suboutcome> {
                override fun createFromParcel(parcel: Parcel): Suboutcome {
                    return Suboutcome(
                        id = parcel.readString(),
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Suboutcome?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

        }

        /**
         * An entry of Classe.props. Inside this class the name Prop refers to the nested Prop
         * declared below, so the prop property holds that inner type, not another Classe.Prop, and
         * the structure can't recurse.
         */
        data class Prop(
            val amount: Int?,
            val id: String?,
            val meta: Meta?,
            val prop: Prop?,
            val required: Boolean?,
            val type: String?
        ) : Parcelable {
            /**
             * The creator's type is spelled Classe.Prop because a bare Prop inside this class
             * names the inner nested Prop.
             */
            companion object CREATOR : Parcelable.Creator<Classe.Prop> {
                override fun createFromParcel(parcel: Parcel): Classe.Prop {
                    // Order is amount (flag and int), id, meta (flag plus marker), prop (flag plus
                    // the inner record), required (flag plus 0 or 1), then type. Prop.CREATOR here
                    // resolves to the inner Prop's creator.
                    return Classe.Prop(
                        amount = if (parcel.readInt() != 0) parcel.readInt() else null,
                        id = parcel.readString(),
                        meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        prop = if (parcel.readInt() != 0) Prop.CREATOR.createFromParcel(parcel) else null,
                        required = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Classe.Prop?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                amount.let { if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(id)
                meta.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                // After the flag comes the inner Prop's record, which starts with its own assets
                // flag. The reader hands control to that inner creator once it sees 1.
                prop.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                // required = false writes 1 and then 0, which reads back as false. Null writes a
                // single 0 and reads back as null.
                required.let { if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(type)
            }


            class Meta : Parcelable {
                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

            }

            /**
             * Detail record of a Classe.Prop: an optional Assets with two strings, its own empty
             * marker Meta, and four strings.
             */
            data class Prop(
                val assets: Assets?,
                val id: String?,
                val meta: Meta?,
                val name: String?,
                val thumbnailImage: String?,
                val type: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Prop> {
                    override fun createFromParcel(parcel: Parcel): Prop {
                        // Reads assets behind its flag, then id, then meta behind its flag plus
                        // the marker, then name, thumbnailImage and type.
                        return Prop(
                            assets = if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                            id = parcel.readString(),
                            meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                            name = parcel.readString(),
                            thumbnailImage = parcel.readString(),
                            type = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Prop?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Assets is this Prop's own nested type. A present value writes 1 and then
                    // thumbnailDark and thumbnailLight.
                    assets.let { if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }}
                    parcel.writeString(id)
                    meta.let { if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }}
                    parcel.writeString(name)
                    parcel.writeString(thumbnailImage)
                    parcel.writeString(type)
                }


                /**
                 * Another separately declared empty marker type, encoded as the single int 1 and
                 * compared by identity.
                 */
                class Meta : Parcelable {
                    companion object CREATOR : Parcelable.Creator<Meta> {
                        override fun createFromParcel(parcel: Parcel): Meta? {
                            return if (parcel.readInt() != 0) Meta() else null
                        }

                        override fun newArray(size: Int): Array<Meta?> {
                            return arrayOfNulls(size)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(1)
                    }

                }

                /**
                 * Two nullable strings in fixed order, dark then light. It is unrelated to
                 * Intensity.Assets, which nests two records instead of holding strings.
                 */
                data class Assets(
                    val thumbnailDark: String?,
                    val thumbnailLight: String?
                ) : Parcelable {
                    companion object CREATOR : Parcelable.Creator<Assets> {
                        override fun createFromParcel(parcel: Parcel): Assets {
                            return Assets(
                                thumbnailDark = parcel.readString(),
                                thumbnailLight = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Assets?> {
                            return arrayOfNulls(size)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(thumbnailDark)
                        parcel.writeString(thumbnailLight)
                    }

                }
            }
        }

        /**
         * Same two-string layout as Suboutcome, MediaType and ClassDuration: id then type, no
         * flags.
         */
        data class Outcome(
            val id: String?,
            val type: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Outcome> {
                override fun createFromParcel(parcel: Parcel): Outcome {
                    return Outcome(
                        id = parcel.readString(),
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Outcome?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

        }

        /**
         * An entry of Classe.namastes, with its own Links and Meta types and an optional User.
         */
        data class Namaste(
            val createdAt: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val type: String?,
            val user: User?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Namaste> {
                override fun createFromParcel(parcel: Parcel): Namaste {
                    // Reads createdAt and id as strings, links and meta behind flags, type, and
                    // finally user behind its flag.
                    return Namaste(
                        createdAt = parcel.readString(),
                        id = parcel.readString(),
                        links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        type = parcel.readString(),
                        user = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<Namaste?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * user is written last, so its two strings close the record, and createFromParcel
             * reads the same sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(createdAt)
                parcel.writeString(id)
                links.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                meta.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(type)
                // A present user writes 1, then firstName and profileImage. A null user writes 0
                // and nothing else.
                user.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
            }


            /**
             * One string, written without a flag. Namaste writes the presence flag before it.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            self = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

            }

            /**
             * Empty marker for Namaste, encoded as the single int 1. Equality is by identity, as
             * with the other Meta classes.
             */
            class Meta : Parcelable {
                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

            }

            /**
             * Two nullable strings, firstName then profileImage, written and read in that order.
             */
            data class User(
                val firstName: String?,
                val profileImage: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<User> {
                    override fun createFromParcel(parcel: Parcel): User {
                        return User(
                            firstName = parcel.readString(),
                            profileImage = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<User?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(firstName)
                    parcel.writeString(profileImage)
                }

            }
        }

        /**
         * Among these types, only Classe.meta resolves to this Meta, because every other nested
         * type with a meta property declares its own. When present it still costs two ints on the
         * wire.
         */
        class Meta : Parcelable {
            companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    return if (parcel.readInt() != 0) Meta() else null
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

        }

        /**
         * Two strings, id then type, with no flags. Classe writes the presence flag before it.
         */
        data class MediaType(
            val id: String?,
            val type: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<MediaType> {
                override fun createFromParcel(parcel: Parcel): MediaType {
                    return MediaType(
                        id = parcel.readString(),
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<MediaType?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

        }

        /**
         * Target of Classe.links, with the same single-string layout as the other Links types.
         */
        data class Links(
            val self: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Links> {
                override fun createFromParcel(parcel: Parcel): Links {
                    return Links(
                        self = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Links?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(self)
            }

        }

        /**
         * Has its own Links and Meta plus a float order. The record is description, id, links,
         * meta, name, order, type.
         */
        data class Level(
            val description: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val order: Float?,
            val type: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Level> {
                override fun createFromParcel(parcel: Parcel): Level {
                    // order comes after name and uses a flag followed by readFloat. A Level with
                    // order = 2.0f and a null type ends with 1, 2.0f and a null string.
                    return Level(
                        description = parcel.readString(),
                        id = parcel.readString(),
                        links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        name = parcel.readString(),
                        order = if (parcel.readInt() != 0) parcel.readFloat() else null,
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Level?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(description)
                parcel.writeString(id)
                links.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                meta.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(name)
                // A float written as flag then value, so null and 0.0f stay distinct: 0 versus 1,
                // 0.0f.
                order.let { if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeFloat(it)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(type)
            }


            /**
             * Level's own single-string Links, read and written without a flag.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            self = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

            }

            /**
             * Level's own empty marker, encoded as the single int 1.
             */
            class Meta : Parcelable {
                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

            }
        }

        /**
         * An optional Assets heads the record, followed by strings and the flagged links and meta.
         * Its Assets nests Darkmode and Lightmode records of two strings each.
         */
        data class Intensity(
            val assets: Assets?,
            val description: String?,
            val id: String?,
            val links: Links?,
            val meta: Meta?,
            val name: String?,
            val type: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Intensity> {
                override fun createFromParcel(parcel: Parcel): Intensity {
                    // A present assets consumes its flag, then Assets' own two flags with their
                    // records. With darkmode present and lightmode null, that is 1, 1, path, svg,
                    // 0, all before description.
                    return Intensity(
                        assets = if (parcel.readInt() != 0) Assets.CREATOR.createFromParcel(parcel) else null,
                        description = parcel.readString(),
                        id = parcel.readString(),
                        links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                        meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null,
                        name = parcel.readString(),
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Intensity?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes assets, description, id, links, meta, name and type in the order the creator
             * reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                assets.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(description)
                parcel.writeString(id)
                links.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                meta.let { if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }}
                parcel.writeString(name)
                parcel.writeString(type)
            }

            /**
             * Intensity's own empty marker, encoded as the single int 1 and compared by identity.
             */
            class Meta : Parcelable {
                companion object CREATOR : Parcelable.Creator<Meta> {
                    override fun createFromParcel(parcel: Parcel): Meta? {
                        return if (parcel.readInt() != 0) Meta() else null
                    }

                    override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

            }

            /**
             * Intensity's own single-string Links, with no flag of its own.
             */
            data class Links(
                val self: String?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Links> {
                    override fun createFromParcel(parcel: Parcel): Links {
                        return Links(
                            self = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Links?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(self)
                }

            }

            /**
             * Two optional records, darkmode first. Both nested types have the same two-string
             * layout, so swapping the order on one side only would make light values decode as
             * dark ones without any error.
             */
            data class Assets(
                val darkmode: Darkmode?,
                val lightmode: Lightmode?
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Assets> {
                    override fun createFromParcel(parcel: Parcel): Assets {
                        return Assets(
                            darkmode = if (parcel.readInt() != 0) Darkmode.CREATOR.createFromParcel(parcel) else null,
                            lightmode = if (parcel.readInt() != 0) Lightmode.CREATOR.createFromParcel(parcel) else null
                        )
                    }

                    override fun newArray(size: Int): Array<Assets?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Each mode is written as a flag followed, when present, by path and svg.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    darkmode.let { if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }}
                    lightmode.let { if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }}
                }

                /**
                 * path then svg, both plain nullable strings with no flags.
                 */
                data class Lightmode(
                    val path: String?,
                    val svg: String?
                ) : Parcelable {
                    companion object CREATOR : Parcelable.Creator<Lightmode> {
                        override fun createFromParcel(parcel: Parcel): Lightmode {
                            return Lightmode(
                                path = parcel.readString(),
                                svg = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Lightmode?> {
                            return arrayOfNulls(size)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(path)
                        parcel.writeString(svg)
                    }

                }

                /**
                 * Same layout as Lightmode but a distinct type, so Assets keeps the two modes
                 * apart by position and type.
                 */
                data class Darkmode(
                    val path: String?,
                    val svg: String?
                ) : Parcelable {
                    companion object CREATOR : Parcelable.Creator<Darkmode> {
                        override fun createFromParcel(parcel: Parcel): Darkmode {
                            return Darkmode(
                                path = parcel.readString(),
                                svg = parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Darkmode?> {
                            return arrayOfNulls(size)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(path)
                        parcel.writeString(svg)
                    }

                }
            }
        }

        /**
         * Two strings, id then type. It is read right after Classe's first flag, so it is the
         * first nested record of every present Classe.
         */
        data class ClassDuration(
            val id: String?,
            val type: String?
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<ClassDuration> {
                override fun createFromParcel(parcel: Parcel): ClassDuration {
                    return ClassDuration(
                        id = parcel.readString(),
                        type = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ClassDuration?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
            }

        }
    }

    /**
     * Response-level Meta with one optional int. It is distinct from the field-less Meta types
     * nested inside Classe and its children.
     */
    data class Meta(
        val totalRecords : Int?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Meta> {
            /**
             * totalRecords = 120 is read from the ints 1, 120. A 0 flag yields null and consumes
             * nothing more.
             */
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(
                    totalRecords = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same flag-then-value layout as the let blocks elsewhere, split into two
         * statements.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Emits 1 when totalRecords is present and 0 when it is null.
            parcel.writeInt(totalRecords?.let { 1 } ?: 0)
            // Skipped for null, so a null count occupies one int and a count of 0 occupies two, 1
            // and 0.
            totalRecords?.let { parcel.writeInt(it) }
        }

    }
}
