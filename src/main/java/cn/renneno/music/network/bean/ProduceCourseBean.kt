/*
 * Describes one course as a tree: list holds a DataBean, which holds the course's details,
 * optional knowledges, and the named groups of items under it.
 */
package cn.renneno.music.network.bean

data class ProduceCourseBean(
    val list: DataBean
) : BaseBean() {

    /**
     * Most fields other than id, name and list are nullable and can be absent.
     */
    data class DataBean(
        val id: Int,
        val name: String,
        val photo: String?,
        val example_video: String?,
        val show_video: String?,
        val opern_id: Int?,
        val user_like: String?,
        val learning_target: String?,
        val price: Float?,
        val singer: String?,
        val level: Int?,
        val knowledges: List<KnowledgeBean>?,
        val list: List<GroupBean>
    ) {

        /**
         * Each group has its own type_name plus a list of items, and each item repeats a
         * type_name.
         */
        data class GroupBean(
            val type_name: String,
            val list: List<ItemBean>
        ) {

            data class ItemBean(
                val id: Int,
                val name: String,
                val type_name: String
            )
        }

        /**
         * One id and name pair, held in the course's optional knowledges list.
         */
        data class KnowledgeBean(
            val id: Int,
            val name: String
        )
    }
}
