/*
 * Wraps one Bean under the field list, and Bean holds the display settings for a single
 * advertisement so it can pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree field by field. Strings are written directly, while each
 * nullable number is preceded by an int flag: 0 means null and 1 means a value follows.
 */
package cn.renneno.music.network.bean

import android.os.Parcel
import android.os.Parcelable

data class AdvertisementBean(
        val list: Bean

) : BaseBean() {

    data class Bean(
            // 是否显示广告
            val show_advertisement: Int? = 0,
            // 广告唯一标识
            val advertisement_id: String? = "",
            // 图片链接
            val picpath: String? = "",
            // 链接目标
            val target: String? = "",
            val close_type: Int? = 0,
            val close_time: Long? = 0,
            val delay_time: Long? = 0

    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Flag 0 stands alone for null, and flag 1 is followed by the value, so a null Int
            // comes back as null rather than 0.
            if (show_advertisement == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(show_advertisement)
            }
            out.writeString(advertisement_id)
            out.writeString(picpath)
            out.writeString(target)
            if (close_type == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(close_type)
            }
            // Longs use the same flag but then writeLong, so the reader must call readLong at this
            // position.
            if (close_time == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeLong(close_time)
            }
            if (delay_time == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeLong(delay_time)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Bean> = object : Parcelable.Creator<Bean> {
                override fun createFromParcel(parcel: Parcel): Bean {
                    // Kotlin evaluates these arguments in order, so the reads match the write
                    // sequence exactly; reordering any line would misread every later field.
                    return Bean(
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readLong(),
                            if (parcel.readInt() == 0) null else parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<Bean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
