package cn.renneno.music.network.bean

class UnitDetailBean : BaseBean() {
    private var id: Int = 0
    private var level: Int = 0
    lateinit var title: String
        private set
    private lateinit var second_title: String
    private lateinit var learning_item: String
    private lateinit var knowledges_desc: String
    private var learned_progress: Int = 0
    private lateinit var lesson_list: List<UnitBean>

    fun getKnowledgesDesc(): String {
        return knowledges_desc
    }

    fun getLearnedProgress(): Int {
        return learned_progress
    }

    fun getLearningItem(): String {
        return learning_item
    }

    fun getLessonList(): List<UnitBean> {
        return lesson_list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnitDetailBean) return false

        if (id != other.id) return false
        if (level != other.level) return false
        if (title != other.title) return false
        if (second_title != other.second_title) return false
        if (learning_item != other.learning_item) return false
        if (knowledges_desc != other.knowledges_desc) return false
        if (learned_progress != other.learned_progress) return false
        if (lesson_list != other.lesson_list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + level
        result = 31 * result + title.hashCode()
        result = 31 * result + second_title.hashCode()
        result = 31 * result + learning_item.hashCode()
        result = 31 * result + knowledges_desc.hashCode()
        result = 31 * result + learned_progress
        result = 31 * result + lesson_list.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnitDetailBean(id=$id, level=$level, title=$title, second_title=$second_title, learning_item=$learning_item, knowledges_desc=$knowledges_desc, learned_progress=$learned_progress, lesson_list=$lesson_list)"
    }


    class UnitBean {
        var id: Int = 0
            private set
        private var lesson_type: Int = 0
        lateinit var name: String
            private set
        private lateinit var second_name: String
        private var state: Int = 0
        /** 1 for a free lesson, which shows the free icon instead of the lock. */
        var free: Int = 0
            private set

        fun getLessonType(): Int {
            return lesson_type
        }

        fun getSecondName(): String {
            return second_name
        }

        fun getState(): Int {
            return state
        }

        fun setState(state: Int) {
            this.state = state
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnitBean) return false

            if (id != other.id) return false
            if (lesson_type != other.lesson_type) return false
            if (name != other.name) return false
            if (second_name != other.second_name) return false
            return state == other.state
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + lesson_type
            result = 31 * result + name.hashCode()
            result = 31 * result + second_name.hashCode()
            result = 31 * result + state
            return result
        }

        override fun toString(): String {
            return "UnitBean(id=$id, lesson_type=$lesson_type, name=$name, second_name=$second_name, state=$state)"
        }
    }
}
