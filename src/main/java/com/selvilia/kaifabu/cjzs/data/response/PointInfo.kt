/*
 * Carries a named point with a coordinate-type label, longitude and latitude, and implements
 * Parcelable so Android can pass it through a Parcel.
 */
package com.selvilia.kaifabu.cjzs.data.response

import android.os.Parcel
import android.os.Parcelable

data class PointInfo(
    var id: Int,
    var name: String = "",
    var coord_type: String = "",
    var lng: Double = 0.0,
    var lat: Double = 0.0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel, or values shift into the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(name)
            writeString(coord_type)
            writeDouble(lng)
            writeDouble(lat)
        }
    }

    companion object CREATOR : Parcelable.Creator<PointInfo>{
        override fun createFromParcel(source: Parcel): PointInfo {
            return source.run {
                // The non-null assertions on readString hold because name and coord_type are
                // non-null properties.
                PointInfo(
                    id = readInt(),
                    name = readString()!!,
                    coord_type = readString()!!,
                    lng = readDouble(),
                    lat = readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<PointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
