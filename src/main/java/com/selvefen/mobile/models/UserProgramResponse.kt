/*
 * Carries an optional program and a token between Android components by writing them to a Parcel
 * and reading them back in the same order. The secondary constructor reads exactly what
 * writeToParcel writes: an int flag (1 if present, 0 if absent), the program's own fields when the
 * flag is 1, and then the token string.
 */
package com.selvefen.mobile.models

import android.os.Parcel
import android.os.Parcelable

data class UserProgramResponse(
    val program: FullUserProgram.Program?,
    val token: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) FullUserProgram.Program.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the program itself
        if (program != null) {
            parcel.writeInt(1)
            program.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Creator named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserProgramResponse> {
        override fun createFromParcel(parcel: Parcel): UserProgramResponse {
            return UserProgramResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserProgramResponse?> {
            return arrayOfNulls(size)
        }
    }
}
