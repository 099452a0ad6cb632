/*
 * Pairs an optional program with an optional token and writes both to an Android Parcel by hand.
 * writeToParcel puts a 0/1 presence flag before the program and then the token. createFromParcel
 * reads them back in that same order, so both methods must change together.
 */
package com.selvefen.mobile.core.models.server

import android.os.Parcel
import android.os.Parcelable

data class UserProgramResponse (
    val program: FullUserProgram.Program?,
    val token: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserProgramResponse> {
        override fun createFromParcel(parcel: Parcel): UserProgramResponse {
            return UserProgramResponse(
                parcel.readInt().let { if (it == 0) null else FullUserProgram.Program.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserProgramResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For a null program only the 0 flag is written, so the reader skips program parsing and
        // reads the token next.
        if (program == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            program.writeToParcel(dest, flags)
        }
        dest.writeString(token)
    }

}
