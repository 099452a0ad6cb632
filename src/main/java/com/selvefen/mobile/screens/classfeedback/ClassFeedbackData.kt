/*
 * Carries a class's completion status and its optional class and live stream ids into the feedback
 * screen as a Parcelable. The nested enum is written as its constant name and read back by name.
 * The outer writeToParcel writes the status, then classId, then liveStreamId, and createFromParcel
 * must read them back in that same order.
 */
package com.selvefen.mobile.screens.classfeedback

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper class containing the data needed to render and create the Feedback UI screen
 */
class ClassFeedbackData(
    val classCompletedStatus: ClassCompletedStatus = ClassCompletedStatus.NotCompleted,
    val classId: String? = null,
    val liveStreamId: String? = null
) : Parcelable {
    enum class ClassCompletedStatus : Parcelable {
        NotCompleted, PartiallyCompleted, Completed;

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ClassCompletedStatus> {
            /**
             * valueOf throws IllegalArgumentException when the string matches no constant, and the
             * !! throws on a null string.
             */
            override fun createFromParcel(parcel: Parcel) = ClassCompletedStatus.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ClassCompletedStatus>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegating to the enum puts its name first in the parcel, which is where
        // createFromParcel below reads the status from.
        classCompletedStatus.writeToParcel(parcel, flags)
        parcel.writeString(classId)
        parcel.writeString(liveStreamId)
    }

    companion object CREATOR : Parcelable.Creator<ClassFeedbackData> {
        override fun createFromParcel(parcel: Parcel) = ClassFeedbackData(
            classCompletedStatus = ClassCompletedStatus.CREATOR.createFromParcel(parcel),
            classId = parcel.readString(),
            liveStreamId = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ClassFeedbackData>(size)
    }
}
