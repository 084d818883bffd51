/*
 * Groups one combined search response: matching scores, courses, users and a related score list,
 * each with an is_more flag where one is declared. Lists start empty rather than null, and there
 * are no getters or setters. Equality and hashing compare every list element by element.
 */
package cn.renneno.music.network.bean

class SearchMultipleBean : BaseBean() {
    private var opern: List<ScoreBean> = emptyList()
    private var course: List<SearchCourseBean> = emptyList()
    private var user: List<SearchUserBean> = emptyList()
    /**
     * Holds ScoreBean items like opern. Their equality depends on whether normalize() has run on
     * them.
     */
    private var relative_list: List<ScoreBean> = emptyList()
    private var opern_is_more = false
    private var course_is_more = false
    /**
     * All three flags default to false. relative_list has no matching flag.
     */
    private var user_is_more = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchMultipleBean) return false

        if (opern != other.opern) return false
        if (course != other.course) return false
        if (user != other.user) return false
        if (relative_list != other.relative_list) return false
        if (opern_is_more != other.opern_is_more) return false
        if (course_is_more != other.course_is_more) return false
        if (user_is_more != other.user_is_more) return false

        return true
    }

    override fun hashCode(): Int {
        var result = opern.hashCode()
        result = 31 * result + course.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + relative_list.hashCode()
        // Each flag adds 1 for true and 0 for false, following the 31-multiplier scheme.
        result = 31 * result + if (opern_is_more) 1 else 0
        result = 31 * result + if (course_is_more) 1 else 0
        result = 31 * result + if (user_is_more) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SearchMultipleBean(opern=$opern, course=$course, user=$user, relative_list=$relative_list, opern_is_more=$opern_is_more, course_is_more=$course_is_more, user_is_more=$user_is_more)"
    }


}
