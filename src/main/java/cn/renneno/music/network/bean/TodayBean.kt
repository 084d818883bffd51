package cn.renneno.music.network.bean

class TodayBean : BaseBean() {
    lateinit var list: List<LessonBean>
        private set
    private lateinit var list_level: List<LevelBean>
    private lateinit var current_level: CurrentLevelBean
    private var is_vip: Int = 0
    private var adv_image: String? = null // 广告栏图片
    private var adv_image_gray: String? = null // 灰色系广告栏图片
    private var adv_status: Int? = null // 广告状态

    fun getAdvImage(): String? {
        return adv_image
    }

    fun getAdvImageGray(): String? {
        return adv_image_gray
    }

    fun getAdvStatus(): Int? {
        return adv_status
    }

    fun getCurrentLevel(): CurrentLevelBean {
        return current_level
    }

    fun getListLevel(): List<LevelBean> {
        return list_level
    }

    fun isVip(): Int {
        return is_vip
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodayBean) return false

        if (list != other.list) return false
        if (list_level != other.list_level) return false
        if (current_level != other.current_level) return false
        if (is_vip != other.is_vip) return false
        if (adv_image != other.adv_image) return false
        if (adv_image_gray != other.adv_image_gray) return false
        if (adv_status != other.adv_status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + list_level.hashCode()
        result = 31 * result + current_level.hashCode()
        result = 31 * result + is_vip
        result = 31 * result + (adv_image?.hashCode() ?: 0)
        result = 31 * result + (adv_image_gray?.hashCode() ?: 0)
        result = 31 * result + (adv_status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TodayBean(list=$list, list_level=$list_level, current_level=$current_level, is_vip=$is_vip, adv_image=$adv_image, adv_image_gray=$adv_image_gray, adv_status=$adv_status)"
    }

    class LessonBean {
        lateinit var title: String
            private set
        private lateinit var second_name: String
        private lateinit var learning_item: String
        private lateinit var knowledges_desc: String
        private var lesson_count: Int = 0
        private var lesson_learned: Int = 0
        var state: Int = 0
            private set
        var id: Int = 0
            private set
        var star: Int = 0
            private set
        private var is_free: Int = 0

        fun getLessonCount(): Int {
            return lesson_count
        }

        fun getLessonLearned(): Int {
            return lesson_learned
        }

        fun getSecondName(): String {
            return second_name
        }

        fun isFree(): Int {
            return is_free
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LessonBean) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (second_name != other.second_name) return false
            if (learning_item != other.learning_item) return false
            if (knowledges_desc != other.knowledges_desc) return false
            if (star != other.star) return false
            if (lesson_count != other.lesson_count) return false
            if (lesson_learned != other.lesson_learned) return false
            if (state != other.state) return false
            if (is_free != other.is_free) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + second_name.hashCode()
            result = 31 * result + learning_item.hashCode()
            result = 31 * result + knowledges_desc.hashCode()
            result = 31 * result + star
            result = 31 * result + lesson_count
            result = 31 * result + lesson_learned
            result = 31 * result + state
            result = 31 * result + is_free
            return result
        }

        override fun toString(): String {
            return "LessonBean(id=$id, title=$title, second_name=$second_name, learning_item=$learning_item, knowledges_desc=$knowledges_desc, star=$star, lesson_count=$lesson_count, lesson_learned=$lesson_learned, state=$state, is_free=$is_free)"
        }
    }

    class LevelBean {
        var id: Int = 0
            private set
        lateinit var name: String
            private set
        var state: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LevelBean) return false

            if (id != other.id) return false
            if (name != other.name) return false
            return state == other.state
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + state
            return result
        }

        override fun toString(): String {
            return "LevelBean(id=$id, name=$name, state=$state)"
        }
    }

    class CurrentLevelBean {
        var id: Int = 0
            private set
        lateinit var name: String
            private set
        var progress: Float = 0.toFloat()
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentLevelBean) return false

            if (id != other.id) return false
            if (name != other.name) return false
            // Bitwise float comparison, as boxed Float.equals does
            return progress.compareTo(other.progress) == 0
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + progress.hashCode()
            return result
        }

        override fun toString(): String {
            return "CurrentLevelBean(id=$id, name=$name, progress=$progress)"
        }
    }

    class AdBean(val advImage: String, val advImageGray: String?, val advStatus: Int?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdBean) return false

            if (advImage != other.advImage) return false
            if (advImageGray != other.advImageGray) return false
            if (advStatus != other.advStatus) return false

            return true
        }

        override fun hashCode(): Int {
            var result = advImage.hashCode()
            result = 31 * result + (advImageGray?.hashCode() ?: 0)
            result = 31 * result + (advStatus?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdBean(adv_image=$advImage, adv_image_gray=$advImageGray, adv_status=$advStatus)"
        }
    }
}
