/*
 * Course summary that can be passed between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order (id, name, photo_address,
 * price, purchase_desc), so adding or reordering a field means changing both.
 */
package cn.renneno.music.network.bean

import android.os.Parcel
import android.os.Parcelable

class CourseInfoBase(
    val id: Int,
    val name: String,
    val photo_address: String,
    val price: Float,
    val purchase_desc: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(photo_address)
        out.writeFloat(price)
        out.writeString(purchase_desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseInfoBase> = object : Parcelable.Creator<CourseInfoBase> {
            override fun createFromParcel(parcel: Parcel): CourseInfoBase {
                // name and photo_address are asserted non-null on read, so a parcel holding null
                // for either throws; purchase_desc may stay null.
                return CourseInfoBase(
                    parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readFloat(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CourseInfoBase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
