/*
 * Groups category items under list; in each ItemBean only icon is public, and icon, title and
 * musicbook_detail may all be null.
 */
package cn.renneno.music.network.bean

data class CategoryBean(
        val list: List<ItemBean>

) : BaseBean() {

    data class ItemBean(
            private val key: String,
            val icon: List<TypeBean>?,
            private val title: BarBean?,
            private val musicbook_detail: List<ScoreBean>?
    ) {

        data class BarBean(
                private val cid: Int,
                private val name: String?,
                private val url: String?
        )

    }

}
