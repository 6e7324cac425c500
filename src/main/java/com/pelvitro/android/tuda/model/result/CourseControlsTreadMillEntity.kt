/*
 * Holds one timed control entry for a course and implements Parcelable so Android can pass it
 * between components. The CREATOR companion rebuilds instances through the secondary constructor,
 * which reads the fields back in the order that writeToParcel writes them.
 */
package com.pelvitro.android.tuda.model.result

import android.os.Parcel
import android.os.Parcelable

/**
 * 课程控制
 */
data class CourseControlsTreadMillEntity(
    /*课程id*/
    val courseId: String?,
    /*触发时间秒*/
    val eventTimeSecond: Long,
    val id: String?,
    /*坡度*/
    val slopeDegree: Int,
    /*课程播放速度*/
    val playSpeed: Float,
    /*跑步机速度*/
    val speed: Float
) : Parcelable {
    /**
     * The read order must match writeToParcel; changing only one side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeLong(eventTimeSecond)
        parcel.writeString(id)
        parcel.writeInt(slopeDegree)
        parcel.writeFloat(playSpeed)
        parcel.writeFloat(speed)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseControlsTreadMillEntity> {
        override fun createFromParcel(parcel: Parcel): CourseControlsTreadMillEntity {
            return CourseControlsTreadMillEntity(parcel)
        }

        override fun newArray(size: Int): Array<CourseControlsTreadMillEntity?> {
            return arrayOfNulls(size)
        }
    }

}
