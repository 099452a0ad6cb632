/*
 * Carries a style record and its nested link, meta, modality and colour records across Android
 * Parcels, so they can go into Bundles or Intents. Each class writes its fields in a fixed order
 * in writeToParcel, and its CREATOR reads them back in that same order. A nullable number, boolean
 * or nested object is written as an int presence flag (1 or 0), followed by the value only when
 * the flag is 1. Nullable strings go straight through writeString and readString, which carry null
 * themselves. Adding, removing or reordering a field means changing both the writer and the reader
 * together, or every later field will be read from the wrong position.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep data class Style(
    val abbreviation:String?,
    val description:String?,
    val filterDescription:String?,
    val id:Long?,
    val isLive:Boolean?,
    val links:Links?,
    val meta:Meta?,
    val modality:Modality?,
    val name:String?,
    val shortDescription:String?,
    val slug:String?,
    val thumbnailImage:String?,
    val type:String?
):Parcelable{
    /**
     * This is the Creator that the Parcelable contract expects on the class, and Parcel uses it to
     * rebuild instances.
     */
    companion object CREATOR:Parcelable.Creator<Style> {
        /**
         * Reads the fields in the same sequence writeToParcel writes them. For example, id=42 and
         * isLive=false are written as 1,42L,1,0, and come back as 42 and false.
         */
        override fun createFromParcel(parcel:Parcel):Style =
            Style(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0){parcel.readLong()}else{null},
                if(parcel.readInt() != 0){ (parcel.readInt() != 0) }else{null},
                if(parcel.readInt() != 0){Links.createFromParcel(parcel)}else{null},
                if(parcel.readInt() != 0){Meta.createFromParcel(parcel)}else{null},
                if(parcel.readInt() != 0){Modality.createFromParcel(parcel)}else{null},
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        /**
         * Lets Parcel allocate a typed array when it reads a list or array of these objects.
         */
        override fun newArray(size:Int):Array<Style?>{
            return arrayOfNulls(size)
        }
    }
    
    /**
     * Returning 0 means no file descriptors are inside the parcel.
     */
    override fun describeContents():Int{
        return 0
    }
    
    /**
     * The flags argument is not used here, and the nested writes pass 0.
     */
    override fun writeToParcel(parcel:Parcel, flags:Int){
        parcel.writeString(abbreviation)
        parcel.writeString(description)
        parcel.writeString(filterDescription)
        // A Long cannot be null on a parcel, so the 1/0 flag records whether a value follows.
        if(id != null){
            parcel.writeInt(1)
            parcel.writeLong(id)} else {
            parcel.writeInt(0)}
        // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        if(isLive != null){
            parcel.writeInt(1)
            parcel.writeInt((if(isLive) 1 else 0))} else {
            parcel.writeInt(0)}
        // The nested record writes its own fields straight after the flag, inline in this parcel.
        if(links != null){
            parcel.writeInt(1)
            links!!.writeToParcel(parcel, 0)}
        else {
            parcel.writeInt(0)}
        // A non-null Meta takes two ints, this presence flag and the marker written by Meta
        // itself. A null Meta takes a single 0.
        if(meta != null){
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)}
        else {
            parcel.writeInt(0)}
        if(modality != null){
            parcel.writeInt(1)
            modality!!.writeToParcel(parcel, 0)}
        else {
            parcel.writeInt(0)}
        // These five strings must stay last and in this order, to match the last five reads in
        // createFromParcel.
        parcel.writeString(name)
        parcel.writeString(shortDescription)
        parcel.writeString(slug)
        parcel.writeString(thumbnailImage)
        parcel.writeString(type)
    }
    
    /**
     * Holds one nullable string, which is written and read with no flag.
     */
    @Keep data class Links(
        val self:String?
    ):Parcelable{
        companion object CREATOR:Parcelable.Creator<Links> {
            override fun createFromParcel(parcel:Parcel):Links =
                Links(parcel.readString())

            override fun newArray(size:Int):Array<Links?>{
                return arrayOfNulls(size) }
        }
        
        override fun describeContents():Int{
            return 0
        }
        
        override fun writeToParcel(parcel:Parcel, flags:Int){
            parcel.writeString(self)
        }
    }
    
    /**
     * Carries no data. Only whether it is present survives the trip through the parcel.
     */
    @Keep class Meta:Parcelable{
        companion object CREATOR : Parcelable.Creator<Meta?> {
            /**
             * A nonzero marker gives a new empty Meta, and 0 gives null. When called after a
             * presence flag of 1, this reads the 1 that writeToParcel wrote.
             */
            override fun createFromParcel(parcel: Parcel): Meta? {
                if(parcel.readInt() != 0)
                { return Meta() }
                return null
            }
            
            override fun newArray(size: Int): Array<Meta?>? {
                return arrayOfNulls(size)
            }
        }
        
        override fun describeContents(): Int {
            return 0
        }
        
        // Meta has no fields; a single marker int is written
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
    
    /**
     * Uses the same flag-then-value layout as Style: id, links, meta, name, sortOrder, type.
     */
    @Keep data class Modality(
        val id:String?,
        val links:Links?,
        val meta:Meta?,
        val name:String?,
        val sortOrder:Int?,
        val type:String?
    ):Parcelable{
        companion object CREATOR:Parcelable.Creator<Modality> {
            /**
             * The reads follow the write order exactly. Name sits between the meta flag and the
             * sortOrder flag.
             */
            override fun createFromParcel(parcel:Parcel):Modality =
                Modality(
                    parcel.readString(),
                    if(parcel.readInt() != 0){Links.createFromParcel(parcel)}else{null},
                    if(parcel.readInt() != 0){Meta.createFromParcel(parcel)}else{null}, parcel.readString(),
                    if(parcel.readInt() != 0){ parcel.readInt() }else{null},
                    parcel.readString())
            
            override fun newArray(size:Int):Array<Modality?>{
                return arrayOfNulls(size)
            }
        }
        
        override fun describeContents():Int{
            return 0
        }
        
        /**
         * Writes in the order createFromParcel reads.
         */
        override fun writeToParcel(parcel:Parcel, flags:Int){
            parcel.writeString(id)
            if(links != null){
                parcel.writeInt(1)
                links!!.writeToParcel(parcel, 0)}
            else {
                parcel.writeInt(0)}
            if(meta != null){
                parcel.writeInt(1)
                meta!!.writeToParcel(parcel, 0)}
            else {
                parcel.writeInt(0)}
            parcel.writeString(name)
            // For example, sortOrder=3 is written as 1,3, and null is written as a single 0.
            if(sortOrder != null){
                parcel.writeInt(1)
                parcel.writeInt(sortOrder)}
            else {
                parcel.writeInt(0)}
            parcel.writeString(type)
        }
        
        /**
         * Same one-string layout as the outer Links.
         */
        @Keep data class Links(
            val self:String?
        ):Parcelable{
            companion object CREATOR:Parcelable.Creator<Links> {
                override fun createFromParcel(parcel:Parcel):Links =
                    Links(parcel.readString())

                override fun newArray(size:Int):Array<Links?>{
                    return arrayOfNulls(size) }
            }
            
            override fun describeContents():Int{
                return 0
            }
            
            override fun writeToParcel(parcel:Parcel, flags:Int){
                parcel.writeString(self)
            }
        }
        
        /**
         * Same marker-only encoding as the outer Meta.
         */
        @Keep class Meta:Parcelable{
            companion object CREATOR : Parcelable.Creator<Meta?> {
                override fun createFromParcel(parcel: Parcel): Meta? {
                    if(parcel.readInt() != 0)
                    { return Meta() }
                    return null
                }
                
                override fun newArray(size: Int): Array<Meta?>? {
                    return arrayOfNulls(size)
                }
            }
            
            override fun describeContents(): Int {
                return 0
            }
            
            /**
             * Writes the marker int that createFromParcel reads to decide whether to return an
             * empty Meta.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }
    }
    
    /**
     * Stores colour channels as nullable ints, each behind its own presence flag, next to a
     * nullable hex string.
     */
    @Keep data class Color(
        val alpha:Int?,
        val b:Int?,
        val g:Int?,
        val hex:String?,
        val r:Int?
    ):Parcelable{
        companion object CREATOR:Parcelable.Creator<Color> {
            /**
             * The order is alpha, b, g, hex, r, with the string read between the g and r flags.
             */
            override fun createFromParcel(parcel:Parcel):Color =
                Color(
                    if(parcel.readInt() != 0){ parcel.readInt() }else{null},
                    if(parcel.readInt() != 0){ parcel.readInt() }else{null},
                    if(parcel.readInt() != 0){ parcel.readInt() }else{null},
                    parcel.readString(),
                    if(parcel.readInt() != 0){ parcel.readInt() }else{null}
                )

            override fun newArray(size:Int):Array<Color?>{
                return arrayOfNulls(size) }
        }
        
        override fun describeContents():Int{
            return 0
        }
        
        /**
         * If alpha is null and the others are set, the writes are 0, then 1,b, 1,g, the hex
         * string, then 1,r.
         */
        override fun writeToParcel(parcel:Parcel, flags:Int){
            if(alpha != null){
                parcel.writeInt(1)
                parcel.writeInt(alpha)}
            else {
                parcel.writeInt(0)}
            if(b != null){
                parcel.writeInt(1)
                parcel.writeInt(b)}
            else {
                parcel.writeInt(0)}
            if(g != null){
                parcel.writeInt(1)
                parcel.writeInt(g)}
            else {
                parcel.writeInt(0)}
            // The hex string is written with no flag, between the g and r entries.
            parcel.writeString(hex)
            if(r != null){
                parcel.writeInt(1)
                parcel.writeInt(r)}
            else {
                parcel.writeInt(0)}
        }
    }
}
