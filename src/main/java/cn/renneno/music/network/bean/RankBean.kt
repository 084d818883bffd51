/*
 * Models a ranking response as a list of keyed items. Each item may carry a banner list, a
 * description bar, an image-and-text block and a list of icons, and each of these has its own
 * nested class. Equality, hashing and printing cascade downward: RankBean compares its list, each
 * ItemBean compares its five parts, and those compare their own fields, so two trees are equal
 * only when every nested value matches. The icon entries alone implement Parcelable, and their
 * CREATOR must read fields back in the order writeToParcel writes them.
 */
package cn.renneno.music.network.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 类名：RankBean
 */
class RankBean : BaseBean() {

    /**
     * Being lateinit, this must be assigned before equals, hashCode or toString run, since each of
     * them reads it and an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var list: List<ItemBean>

    /**
     * 类名：ItemBean
     */
    class ItemBean {

        // Non-null once set, and equals, hashCode and toString all read it, so they throw if the
        // key was never assigned. The other four parts are nullable and default to null.
        private lateinit var key: String;
        private var banner: BannerBean? = null;
        private var desc: BarBean? = null;
        private var image_text: OfficialBean? = null;
        private var icon: List<SpecialBean>? = null;

        /**
         * 类名：SpecialBean
         */
        data class SpecialBean(
            val cid: Int,
            val clicktype: Int?,
            val name: String?,
            val image_address: String?
        ) : Parcelable {

            /**
             * Writes cid, then the presence flag and optional clicktype, then name and
             * image_address. CREATOR reads them in exactly this order, so adding or moving a field
             * means changing both sides together. For example, a clicktype of 5 writes 1 then 5,
             * while null writes only 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(cid)
                // A leading 0/1 flag marks whether clicktype is present
                if (clicktype == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(clicktype)
                }
                parcel.writeString(name)
                parcel.writeString(image_address)
            }

            /**
             * Zero tells Parcelable that the written data holds no file descriptors or other
             * special objects.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SpecialBean> {
                    override fun createFromParcel(parcel: Parcel): SpecialBean {
                        // Kotlin evaluates these arguments left to right, so the flag is read
                        // before clicktype. A flag of 0 yields null and reads nothing more; any
                        // other flag reads the next int as clicktype.
                        return SpecialBean(
                            parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<SpecialBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * 类名：BarBean
         */
        class BarBean {
            private var cid: Int = 0;
            private var name: String? = null;
            private var url: String? = null;

            /**
             * Two bars are equal when cid, name and url all match, with a null name or url
             * matching only null.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BarBean) return false

                if (cid != other.cid) return false
                if (name != other.name) return false
                if (url != other.url) return false

                return true
            }

            /**
             * Folds each field in with multiplier 31, counting null as 0: cid 2 with both strings
             * null gives 2, then 62, then 1922. Int overflow simply wraps.
             */
            override fun hashCode(): Int {
                var result = cid
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (url?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "BarBean(cid=$cid, name=$name, url=$url)"
            }
        }

        /**
         * 类名：BannerBean
         */
        class BannerBean : ArrayList<BannerItem>() {
            /**
             * Each override forwards straight to ArrayList, so the banner behaves as a plain list.
             * Lookups such as indexOf and contains match through BannerItem.equals, and ItemBean
             * compares banners element by element in order.
             */
            override fun removeAt(index: Int): BannerItem {
                return super.removeAt(index)
            }

            override fun remove(element: BannerItem): Boolean {
                return super.remove(element)
            }

            override fun lastIndexOf(element: BannerItem): Int {
                return super.lastIndexOf(element)
            }

            override fun indexOf(element: BannerItem): Int {
                return super.indexOf(element)
            }

            override fun contains(element: BannerItem): Boolean {
                return super.contains(element)
            }

        }

        /**
         * 类名：BannerItem
         */
        class BannerItem {
            private var cid: Int = 0;
            /**
             * Unlike the nullable strings, clicktype is a plain Int defaulting to 0, so hashCode
             * adds it directly without a null check.
             */
            private var clicktype: Int = 0;
            private var name: String? = null;
            private var image_address: String? = null;
            private var jump_url: String? = null;

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BannerItem) return false

                if (cid != other.cid) return false
                if (clicktype != other.clicktype) return false
                if (name != other.name) return false
                if (image_address != other.image_address) return false
                if (jump_url != other.jump_url) return false

                return true
            }

            override fun hashCode(): Int {
                var result = cid
                result = 31 * result + clicktype
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (image_address?.hashCode() ?: 0)
                result = 31 * result + (jump_url?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "BannerItem(cid=$cid, clicktype=$clicktype, name=$name, image_address=$image_address, jump_url=$jump_url)"
            }
        }

        /**
         * 类名：OfficialBean
         */
        class OfficialBean {
            private var lid: Int = 0;
            private var title: String? = null;
            private var second_name: String? = null;
            private var image_address: String? = null;
            private var image_address_bk: String? = null;
            /**
             * Compared through List equality, so equal detail lists need the same ScoreBean
             * entries in the same order, each matched by ScoreBean's own equals.
             */
            private var musicbook_detail: List<ScoreBean>? = null;
            private var names: ArrayList<String>? = null;

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OfficialBean) return false

                if (lid != other.lid) return false
                if (title != other.title) return false
                if (second_name != other.second_name) return false
                if (image_address != other.image_address) return false
                if (image_address_bk != other.image_address_bk) return false
                if (musicbook_detail != other.musicbook_detail) return false
                if (names != other.names) return false

                return true
            }

            override fun hashCode(): Int {
                var result = lid
                result = 31 * result + (title?.hashCode() ?: 0)
                result = 31 * result + (second_name?.hashCode() ?: 0)
                result = 31 * result + (image_address?.hashCode() ?: 0)
                result = 31 * result + (image_address_bk?.hashCode() ?: 0)
                result = 31 * result + (musicbook_detail?.hashCode() ?: 0)
                result = 31 * result + (names?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "OfficialBean(lid=$lid, title=$title, second_name=$second_name, image_address=$image_address, image_address_bk=$image_address_bk, musicbook_detail=$musicbook_detail, names=$names)"
            }
        }

        // Checks key first, then banner, desc, image_text and icon. Icon lists match when their
        // SpecialBean entries match, and SpecialBean gets its equality from the data class, over
        // all four constructor values.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemBean) return false

            if (key != other.key) return false
            if (banner != other.banner) return false
            if (desc != other.desc) return false
            if (image_text != other.image_text) return false
            if (icon != other.icon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + (banner?.hashCode() ?: 0)
            result = 31 * result + (desc?.hashCode() ?: 0)
            result = 31 * result + (image_text?.hashCode() ?: 0)
            result = 31 * result + (icon?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ItemBean(key=$key, banner=$banner, desc=$desc, image_text=$image_text, icon=$icon)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun toString(): String {
        return "RankBean(list=$list)"
    }
}
