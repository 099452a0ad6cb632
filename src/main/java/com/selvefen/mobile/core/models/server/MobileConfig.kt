/*
 * Carries an optional Config through a Parcel. The writer puts a flag first: 1 followed by the
 * Config's own fields, or 0 alone. The reader checks that flag before calling Config.CREATOR, so
 * both sides must keep this order.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class MobileConfig(
    val config: Config?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (config != null) {
            dest.writeInt(1)
            config.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    data class Links(
        val self: String
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(self)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Links> {
            /**
             * Reads back the one string written above; the !! throws if the parcel held null in
             * that slot.
             */
            override fun createFromParcel(source: Parcel) = Links(
                self = source.readString()!!
            )

            override fun newArray(size: Int): Array<Links?> = Array(size) { null }
        }
    }

    companion object CREATOR : Parcelable.Creator<MobileConfig> {
        override fun createFromParcel(source: Parcel) = MobileConfig(
            config = if (source.readInt() == 0) null else Config.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<MobileConfig?> = Array(size) { null }
    }
}
