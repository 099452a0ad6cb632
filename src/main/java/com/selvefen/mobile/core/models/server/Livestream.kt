/*
 * Defines the livestream record and its nested value types, and makes each one an Android
 * Parcelable so it can travel in Bundles and Intents. Each writeToParcel writes its fields in a
 * fixed order, and the matching Creator.createFromParcel reads them back in that same order.
 * Nullable objects and boxed numbers get a leading int flag. Strings rely on Parcel's own null
 * handling. Nested Parcelables write themselves inline and are read back through their CREATOR, so
 * a change to one side's order, or a missed flag, shifts every later read and corrupts the whole
 * object.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

/**
 * The order of the constructor parameters matters. Creator.createFromParcel passes its reads
 * positionally, so the reads must follow this parameter list exactly, in the same order
 * writeToParcel writes the fields.
 */
data class Livestream(
    val links: Links?,
    val meta: Meta?,
    val name: String?,
    val description: String?,
    val streamUrl: String?,
    val inputUrl: String?,
    val streamKey: String?,
    val dateLive: String?,
    val dateStreamStart: String?,
    val dateStreamEnd: String?,
    val dateScheduledEnd: String?,
    val dateInstructorStart: String?,
    val dateInstructorStartCutoff: String?,
    val status: Status?,
    val type: String?,
    val product: String?,
    val totalUsersSubscribed: Int?,
    val totalUsersViewed: Int?,
    val totalViewingNow: Int?,
    val healthPollIntervalDefault: Long?,
    val healthCardAssets: HealthCardAssets?,
    var subscribed: Boolean = false,
    val cancelled: Boolean?,
    val published: Boolean?,
    val streamingType: StreamingType?,
    val teacher: Teacher?,
    val level:Level?,
    val intensity:Intensity?,
    val style: Style?,
    val duration: Duration?,
    val isInstructorEditable: Boolean?,
    val id: String?,
    val props: List<PropsItem>?
):Parcelable{

    /**
     * Returning 0 declares that no file descriptors are held in the written data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a 0 for a null object, or a 1 followed by the object's own fields. The reader
        // checks this int before deciding whether to call Links.CREATOR.
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        // Strings take no separate flag, because writeString encodes null itself and readString
        // returns null for it.
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(streamUrl)
        parcel.writeString(inputUrl)
        parcel.writeString(streamKey)
        parcel.writeString(dateLive)
        parcel.writeString(dateStreamStart)
        parcel.writeString(dateStreamEnd)
        parcel.writeString(dateScheduledEnd)
        parcel.writeString(dateInstructorStart)
        parcel.writeString(dateInstructorStartCutoff)
        // The enum is stored as its constant name. On read, Status.valueOf turns the name back
        // into the constant and throws IllegalArgumentException for a name it does not know.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(type)
        parcel.writeString(product)
        // A boxed Int needs the flag, because writeInt cannot carry null. A value of 5 is written
        // as 1, 5 and a null as a single 0.
        if (totalUsersSubscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalUsersSubscribed)
        }
        if (totalUsersViewed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalUsersViewed)
        }
        if (totalViewingNow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalViewingNow)
        }
        // The interval is a Long, so it is written with writeLong after the flag, and the reader
        // must use readLong in the same slot.
        if (healthPollIntervalDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(healthPollIntervalDefault)
        }
        if (healthCardAssets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            healthCardAssets.writeToParcel(parcel, flags)
        }
        // This non-null Boolean is written as one int with no flag. The reader turns any nonzero
        // value back into true.
        parcel.writeInt(if (subscribed) 1 else 0)
        // A nullable Boolean is tri-state and takes up to two ints: null writes 0, false writes 1,
        // 0, and true writes 1, 1.
        if (cancelled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancelled) 1 else 0)
        }
        if (published == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (published) 1 else 0)
        }
        if (streamingType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(streamingType.name)
        }
        // Teacher writes its own fields inline here. Its CREATOR must read back exactly what it
        // wrote, or every field after it goes out of step.
        if(teacher == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            teacher.writeToParcel(parcel,flags)
        }
        if(level == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            level.writeToParcel(parcel,flags)
        }
        if(intensity == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            intensity.writeToParcel(parcel,flags)
        }
        if(style == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            style.writeToParcel(parcel,flags)
        }
        if(duration == null){
           parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            duration.writeToParcel(parcel,flags)
        }
        // Follows the same tri-state layout as cancelled, so the reader uses the nested readInt()
        // != 0 form here.
        if (isInstructorEditable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInstructorEditable) 1 else 0)
        }
        // The id sits between isInstructorEditable and props, and the read side keeps the same
        // place for it.
        parcel.writeString(id)
        // The list is written as a flag, then a count, then each item inline. Two items give 1, 2,
        // item, item, an empty list gives 1, 0, and null gives only 0, so empty and null stay
        // distinct after reading.
        if(props == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(props.size)
            props.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    /**
     * Holds a single nullable string, so its parcel form is just one writeString with no flag.
     */
    data class Links(
        val self: String?
    ):Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(self)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Creator rebuilds the object from the single string that writeToParcel wrote.
         */
        class Creator : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links {
                return Links(parcel.readString())
            }

            override fun newArray(size: Int): Array<Links?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Links> = Creator()
        }

    }

    /**
     * The constants are lowercase, and these exact spellings are the text written to the parcel by
     * name and matched by valueOf.
     */
    enum class Status {
        upcoming, distant, queued, live, complete, cancelled
    }

    /**
     * Like Status, this enum crosses the parcel as its constant name, so renaming a constant
     * changes the text that is written and read.
     */
    enum class StreamingType{
        live, replay, special
    }

    /**
     * Meta has no fields, but writeToParcel still writes one int so that a present Meta takes
     * space after its flag. A non-null Meta therefore appears as 1, 1.
     */
    class Meta : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                // This read consumes the marker int that writeToParcel wrote. Without it, the next
                // field would read that marker instead of its own data.
                parcel.readInt()
                return Meta()
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = Creator()
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Kotlin evaluates arguments left to
     * right, which is what keeps each read matched to its parameter.
     */
    class Creator : Parcelable.Creator<Livestream> {

        override fun createFromParcel(parcel: Parcel): Livestream {
            // Each flag read comes before the value it guards. The conditional expression only
            // reads the value when the flag is nonzero, so a null field consumes exactly one int.
            return Livestream(
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else HealthCardAssets.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else StreamingType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Teacher.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Level.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Intensity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Duration.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count written before the items decides how many PropsItem reads follow.
                    val size = parcel.readInt()
                    // The list is created with the count as its initial capacity, so adding the
                    // items does not need to grow it.
                    val list = ArrayList<PropsItem>(size)
                    for (i in 0 until size) {
                        list.add(PropsItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed array reads.
         */
        override fun newArray(size: Int): Array<Livestream?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This is the static CREATOR that Android uses to unparcel a Livestream.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Livestream> = Creator()
    }

    /**
     * Intensity has its own nested Meta and Assets types. Its parcel layout puts assets first and
     * type last.
     */
    data class Intensity(
        val assets: Assets?,
        val description: String?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val sortOrder: Int?,
        val type: String?
    ):Parcelable{

        /**
         * The write order is assets, description, id, meta, name, sortOrder, type, and the Creator
         * below reads in the same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(assets == null){
                parcel.writeInt(0)
            }
            else{
                parcel.writeInt(1)
                assets.writeToParcel(parcel,flags)
            }
            parcel.writeString(description)
            parcel.writeString(id)
            if(meta == null){
                parcel.writeInt(0)
            }
            else{
                parcel.writeInt(1)
                meta.writeToParcel(parcel,flags)
            }
            parcel.writeString(name)
            // sortOrder uses the flag-then-int layout, so 3 becomes 1, 3 and null becomes 0.
            if(sortOrder == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(sortOrder!!)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Holds three optional icon sources, each written with its own presence flag in the order
         * cardIcon, darkmode, lightmode.
         */
        data class Assets(
            val cardIcon: CardIcon?,
            val darkmode: Darkmode?,
            val lightmode: Lightmode?
        ):Parcelable{

            /**
             * All three slots are handled by the same null check and flag pattern. Reordering
             * these blocks without changing the Creator would feed a Darkmode's strings into a
             * CardIcon.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if(cardIcon == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    cardIcon.writeToParcel(parcel,flags)
                }
                if(darkmode == null){
                    parcel.writeInt(0)
                }else{
                    parcel.writeInt(1)
                    darkmode.writeToParcel(parcel,flags)
                }
                if(lightmode == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    lightmode.writeToParcel(parcel,flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Assets> {
                override fun createFromParcel(parcel: Parcel): Assets {
                    // Reads the three flags and bodies in the order they were written. CardIcon,
                    // Darkmode and Lightmode share a layout, so an order mismatch would go
                    // unnoticed rather than fail.
                    return Assets(
                        if (parcel.readInt() == 0) null else CardIcon.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Darkmode.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Lightmode.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Assets?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Assets> = Creator()
            }

            /**
             * A pair of nullable strings written as path then svg, with no flags needed.
             */
            data class CardIcon(
                val path: String?,
                val svg: String?
            ):Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<CardIcon> {
                    override fun createFromParcel(parcel: Parcel): CardIcon {
                        return CardIcon(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<CardIcon?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<CardIcon> = Creator()
                }

            }

            /**
             * Has the same two-string layout as CardIcon. Only its position within Assets tells
             * the reader which type to build.
             */
            data class Darkmode(
                val path: String?,
                val svg: String?
            ):Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Darkmode> {
                    override fun createFromParcel(parcel: Parcel): Darkmode {
                        return Darkmode(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Darkmode?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Darkmode> = Creator()
                }

            }

            /**
             * Has the same path-then-svg layout, and it is read as the last of the three Assets
             * slots.
             */
            data class Lightmode(
                val path: String?,
                val svg: String?
            ):Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(path)
                    parcel.writeString(svg)
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Lightmode> {
                    override fun createFromParcel(parcel: Parcel): Lightmode {
                        return Lightmode(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Lightmode?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Lightmode> = Creator()
                }

            }
        }

        /**
         * This Meta is separate from Livestream.Meta and the other nested Meta classes, but it
         * uses the same one-marker-int format. Inside Intensity, the name Meta resolves to this
         * nested class.
         */
        class Meta : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                   parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }

        }

        /**
         * Rebuilds an Intensity by reading assets, description, id, meta, name, sortOrder and type
         * in write order.
         */
        class Creator : Parcelable.Creator<Intensity> {
            override fun createFromParcel(parcel: Parcel): Intensity {
                return Intensity(
                    if (parcel.readInt() == 0) null else Assets.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Intensity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Intensity> = Creator()
        }
    }

    /**
     * The order field is a nullable Float, so it is written after a flag with writeFloat. Meta
     * inside Level refers to the nested Level.Meta.
     */
    data class Level(
        val description: String?,
        val id: String?,
        val meta: Meta?,
        val name: String?,
        val order: Float?,
        val type: String?
    ):Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(id)
            if(meta == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                meta.writeToParcel(parcel,flags)
            }
            parcel.writeString(name)
            if(order == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // The reader must use readFloat in this slot. A readInt here would misread the
                // bits and leave the stream aligned but the value wrong.
                parcel.writeFloat(order)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }



        /**
         * Level.Meta is a distinct class that also writes just one marker int. Its Creator must
         * consume that int to keep the stream in step.
         */
        class Meta : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }
        }

        /**
         * Reads description, id, meta, name, order and type, matching the sequence in
         * writeToParcel.
         */
        class Creator : Parcelable.Creator<Level> {
            override fun createFromParcel(parcel: Parcel): Level {
              return Level(
                  parcel.readString(),
                  parcel.readString(),
                  if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                  parcel.readString(),
                  if (parcel.readInt() == 0) null else parcel.readFloat(),
                  parcel.readString()
              )
            }

            override fun newArray(size: Int): Array<Level?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Level> = Creator()
        }
    }

    /**
     * Holds five slots of the same type, written and read in the order cancelled, early, end,
     * late, oops. Because every slot uses HealthCardAsset, a swapped order would raise no error
     * and only attach assets to the wrong slots.
     */
    data class HealthCardAssets(
        val cancelled: HealthCardAsset?,
        val early: HealthCardAsset?,
        val end: HealthCardAsset?,
        val late: HealthCardAsset?,
        val oops: HealthCardAsset?
    ):Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each slot writes its own flag followed, when present, by the three strings of a
            // HealthCardAsset.
            if (cancelled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cancelled.writeToParcel(parcel, flags)
            }
            if (early == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                early.writeToParcel(parcel, flags)
            }
            if (end == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                end.writeToParcel(parcel, flags)
            }
            if (late == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                late.writeToParcel(parcel, flags)
            }
            if (oops == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                oops.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<HealthCardAssets> {
            override fun createFromParcel(parcel: Parcel): HealthCardAssets {
                // Five identical reads are made, and their position alone decides which
                // constructor parameter receives each asset.
                return HealthCardAssets(
                    if (parcel.readInt() == 0) null else HealthCardAsset.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HealthCardAsset.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HealthCardAsset.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HealthCardAsset.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else HealthCardAsset.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<HealthCardAssets?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<HealthCardAssets> = Creator()
        }
    }

     /**
      * svg is non-null while hls and mp4 may be null. All three are written as plain strings with
      * no flags.
      */
     data class HealthCardAsset(
        val hls: String?,
        val mp4: String?,
        val svg: String
    ):Parcelable {

         override fun writeToParcel(parcel: Parcel, flags: Int) {
             parcel.writeString(hls)
             parcel.writeString(mp4)
             parcel.writeString(svg)
         }

         override fun describeContents(): Int {
             return 0
         }

         class Creator : Parcelable.Creator<HealthCardAsset> {
             override fun createFromParcel(parcel: Parcel): HealthCardAsset {
                 // The svg read uses !!, so a parcel carrying null in the third string throws
                 // NullPointerException. A parcel written by writeToParcel always carries a string
                 // there, because svg is non-null.
                 return HealthCardAsset(
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString()!!
                 )
             }

             override fun newArray(size: Int): Array<HealthCardAsset?> {
                 return arrayOfNulls(size)
             }
         }

         companion object {

             @JvmField
             val CREATOR: Parcelable.Creator<HealthCardAsset> = Creator()
         }
     }

    /**
     * Holds a length as separate nullable minute and second ints plus id, label, its own nested
     * Meta, and type.
     */
    data class Duration(
        val durationMin: Int?,
        val durationSec: Int?,
        val id: String?,
        val label: String?,
        val meta: Meta?,
        val type: String?
    ):Parcelable{

        /**
         * For example, durationMin = 45, durationSec = null, id = "d1", a present meta and a null
         * type are written as 1, 45, 0, "d1", label, 1, 1, null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (durationMin == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(durationMin)
            }
            if (durationSec == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(durationSec)
            }
            parcel.writeString(id)
            parcel.writeString(label)
            if (meta == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                meta.writeToParcel(parcel,flags)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Duration> {
            /**
             * Reads in write order: the two flagged ints, then id and label, then the flagged
             * Meta, then type.
             */
            override fun createFromParcel(parcel: Parcel): Duration {
                return Duration(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Duration?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Duration> = Creator()
        }

        /**
         * Duration.Meta is another fieldless marker class. Within Duration, the name Meta resolves
         * to this class and not to Livestream.Meta.
         */
        class Meta : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Meta> {
                /**
                 * Reads the single int that Duration.Meta.writeToParcel wrote, so that the type
                 * string after it lines up.
                 */
                override fun createFromParcel(parcel: Parcel): Meta {
                    parcel.readInt()
                    return Meta()
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Meta> = Creator()
            }
        }


    }
}
