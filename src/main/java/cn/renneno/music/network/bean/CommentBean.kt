/*
 * Carries one comment and an optional first reply across Android Parcels. Fields are written in a
 * fixed order, and the Parcel constructors read them back in exactly that order. Each nullable
 * nested value is preceded by an Int flag, 0 for absent and 1 for present, which tells the reader
 * whether to consume the fields that follow. The outer bean hands the nested reply to
 * FirstReplyBean's own writer and CREATOR.
 */
package cn.renneno.music.network.bean

import android.os.Parcel
import android.os.Parcelable

data class CommentBean(
    val id: Int,
    val u_uid: Int,
    val u_name: String?,
    val u_level: String?,
    val u_photo: String?,
    val addtime: String?,
    var hits: Int,
    var is_hit: Int,
    val content: String?,
    val total_reply: Int,
    val first_reply: FirstReplyBean?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field; reordering or adding one shifts every later
     * value, e.g. swapping the first two reads would exchange id and u_uid.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        if (source.readInt() == 0) null else {
            // Reached only after a flag of 1; the reply's own fields sit inline in this Parcel
            // right after the flag, so reading continues in the same stream.
            FirstReplyBean.CREATOR.createFromParcel(source)
        }
    )

    /**
     * 0 signals that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(u_uid)
        dest.writeString(u_name)
        dest.writeString(u_level)
        dest.writeString(u_photo)
        dest.writeString(addtime)
        dest.writeInt(hits)
        dest.writeInt(is_hit)
        dest.writeString(content)
        dest.writeInt(total_reply)
        // The flag goes first so the constructor knows whether to call FirstReplyBean's reader; a
        // null reply costs one Int.
        if (first_reply == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            first_reply.writeToParcel(dest, flags)
        }
    }

    data class FirstReplyBean(
        val id: Int?,
        val u_uid: Int?,
        val u_name: String?,
        val content: String?
    ) : Parcelable {
        /**
         * Each nullable Int is read as a flag, then the value only when the flag is 1; a reply
         * with id 7 and no u_uid is stored as 1, 7, 0, followed by the two strings.
         */
        constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else {
                source.readInt()
            },
            if (source.readInt() == 0) null else {
                source.readInt()
            },
            source.readString(),
            source.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
            if (u_uid == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(u_uid)
            }
            dest.writeString(u_name)
            dest.writeString(content)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FirstReplyBean> =
                object : Parcelable.Creator<FirstReplyBean> {
                    override fun createFromParcel(source: Parcel): FirstReplyBean {
                        return FirstReplyBean(source)
                    }

                    override fun newArray(size: Int): Array<FirstReplyBean?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        /**
         * Same static CREATOR rule as the nested class; the Parcel constructor does the actual
         * reading.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommentBean> = object : Parcelable.Creator<CommentBean> {
            override fun createFromParcel(source: Parcel): CommentBean {
                return CommentBean(source)
            }

            override fun newArray(size: Int): Array<CommentBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
