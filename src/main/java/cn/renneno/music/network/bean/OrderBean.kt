/*
 * Holds one order with its list of items and lets Android pass it between components as a
 * Parcelable. writeToParcel writes each field in declaration order, and the item list is written
 * as a count followed by each ItemBean's own fields. CREATOR.createFromParcel reads the values
 * back in exactly that order, so any change to one side must be made to the other as well. Fields
 * typed as non-null String are read with !!, so a Parcel holding null in one of those slots throws
 * a NullPointerException.
 */
package cn.renneno.music.network.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderBean(
    val order_id: String,
    val order_id_format: String,
    val uid: Int,
    val username: String,
    val user_photo: String,
    val teacher_uid: String?,
    val payment: Float,
    val total_fee: Float,
    val state: Int,
    val state_desc: String,
    val need_post: Int,
    val creatime: String,
    val paytime: String,
    val order_type: Int,
    val order_item: List<ItemBean>,
    val has_comment: Int,
    // 失效日期
    val expire_time: String?
) : Parcelable {
    /**
     * Returning 0 declares that the flattened form holds no file descriptors, and the same holds
     * for ItemBean.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(order_id)
            writeString(order_id_format)
            writeInt(uid)
            writeString(username)
            writeString(user_photo)
            // teacher_uid may be null; writeString records the null and readString returns it,
            // which is why the reader has no !! here.
            writeString(teacher_uid)
            writeFloat(payment)
            writeFloat(total_fee)
            writeInt(state)
            writeString(state_desc)
            writeInt(need_post)
            writeString(creatime)
            writeString(paytime)
            writeInt(order_type)
            // The count written here is what createFromParcel passes to MutableList, so it knows
            // how many item blocks to read; for two items the Parcel holds 2 and then two ItemBean
            // blocks, and for an empty list it holds 0 and then nothing.
            writeInt(order_item.size)
            for (item in order_item) {
                // Items are written inline rather than through writeParcelable, so no class name
                // comes before them and the reader must call ItemBean.CREATOR directly.
                item.writeToParcel(dest, flags)
            }
            // has_comment comes after the items, so it is read correctly only once exactly
            // order_item.size item blocks have been consumed.
            writeInt(has_comment)
            writeString(expire_time)
        }
    }

    /**
     * Holds one line of an order; it uses the same write and read in the same order rule as
     * OrderBean, and its nullable fields are item_type, block_id, owner_name and user_photo.
     */
    data class ItemBean(
        val item_type: String?,
        val item_name: String,
        val item_id: Int,
        val item_photo: String,
        val item_num: Int,
        val desc: String,
        val block_id: String?,
        val owner_name: String?,
        val user_photo: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(item_type)
                writeString(item_name)
                writeInt(item_id)
                writeString(item_photo)
                writeInt(item_num)
                writeString(desc)
                writeString(block_id)
                writeString(owner_name)
                writeString(user_photo)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemBean> = object : Parcelable.Creator<ItemBean> {
                override fun createFromParcel(parcel: Parcel): ItemBean {
                    return with(parcel) {
                        // The arguments are given by position in the order writeToParcel wrote
                        // them, and the trailing comments name the matching fields.
                        ItemBean(
                            readString(), // item_type
                            readString()!!, // item_name
                            readInt(), // item_id
                            readString()!!, // item_photo
                            readInt(), // item_num
                            readString()!!, // desc
                            readString(), // block_id
                            readString(), // owner_name
                            readString(), // user_photo
                        )
                    }
                }

                override fun newArray(size: Int): Array<ItemBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderBean> = object : Parcelable.Creator<OrderBean> {
            override fun createFromParcel(parcel: Parcel): OrderBean {
                return with(parcel) {
                    // The arguments line up by position with the writes in writeToParcel.
                    // MutableList calls the lambda once for each of the counted items, in order,
                    // and each call advances the same parcel.
                    OrderBean(
                        readString()!!, // order_id
                        readString()!!, // order_id_format
                        readInt(), // uid
                        readString()!!, // username
                        readString()!!, // user_photo
                        readString(), // teacher_uid
                        readFloat(), // payment
                        readFloat(), // total_fee
                        readInt(), // state
                        readString()!!, // state_desc
                        readInt(), // need_post
                        readString()!!, // creatime
                        readString()!!, // paytime
                        readInt(), // order_type
                        MutableList(readInt()) { ItemBean.CREATOR.createFromParcel(parcel) }, // order_item
                        readInt(), // has_comment
                        readString(), // expire_time
                    )
                }
            }

            // arrayOfNulls gives an array of the requested size with every slot null, as
            // Parcelable.Creator expects.
            override fun newArray(size: Int): Array<OrderBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
