/*
 * Turns one course detail response into a flat list of typed rows for a list screen, and exposes
 * that list as paged LiveData alongside the course info, the teacher and the selected comment
 * value. ListDataBuilder fetches the detail through getSingleOpernCourseDetail and passes each
 * response to buildItems. buildItems appends rows section by section in a fixed order and, as a
 * side effect, posts the info and teacher beans. Each row is a DetailItem subclass: getType
 * returns a Type ordinal, and itemId packs that ordinal above bit 32.
 */
package cn.renneno.music.ui.detail.singlecourse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.DetailSingleCourseBean
import cn.renneno.music.network.bean.EvaluateBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

class DetailSingleCourseViewModel(application: Application) : AndroidViewModel(application) {

    // The item id carries the view type in its upper 32 bits and a per-item discriminator below.
    sealed interface DetailItem {
        fun getType(): Int
        val itemId: Long
    }

    /**
     * Ordinals serve both as the view type from getType and as the upper 32 bits of every itemId,
     * so inserting or reordering constants changes both.
     */
    enum class Type {
        Line,
        Info,
        Score,
        Bar,
        Text,
        DirectoryTitle,
        DirectoryContent,
        CommentBar,
        Comment,
        Teacher,
        Function,
        Question,
        Relative,
    }

    /**
     * A separator row whose type argument only names the section it precedes. For example,
     * LineItem(Type.Comment) has view type 0 and itemId (0 shl 32) + 8 = 8, so separators for
     * different sections get distinct ids.
     */
    data class LineItem(
        private val type: Type,
    ) : DetailItem {
        override fun getType(): Int = Type.Line.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + type.ordinal
    }

    /**
     * buildItems adds at most one of these, so the bare type prefix serves as its id: 1 shl 32 =
     * 4294967296.
     */
    data class InfoItem(
        val info: DetailSingleCourseBean.Detail.InfoBean,
    ) : DetailItem {
        override fun getType(): Int = Type.Info.ordinal
        override val itemId: Long get() = getType().toLong() shl 32
    }

    /**
     * Holds the non-empty opern_id that buildItems checked; like InfoItem, its id is only the type
     * prefix.
     */
    data class ScoreItem(
        val id: String,
    ) : DetailItem {
        override fun getType(): Int = Type.Score.ordinal
        override val itemId: Long get() = getType().toLong() shl 32
    }

    /**
     * A section heading whose id adds the name's hashCode to the prefix 3 shl 32, so headings with
     * different names get different ids.
     */
    data class BarItem(
        val name: String,
    ) : DetailItem {
        override fun getType(): Int = Type.Bar.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + name.hashCode()
    }

    data class TextItem(
        val content: String,
    ) : DetailItem {
        override fun getType(): Int = Type.Text.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + content.hashCode()
    }

    data class DirectoryTitleItem(
        val name: String,
    ) : DetailItem {
        override fun getType(): Int = Type.DirectoryTitle.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + name.hashCode()
    }

    data class DirectoryContentItem(
        val name: String,
    ) : DetailItem {
        override fun getType(): Int = Type.DirectoryContent.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + name.hashCode()
    }

    /**
     * id is the value of selectedCommentId at build time (0 when unset), and count is the positive
     * total_comment; neither one enters itemId.
     */
    data class CommentBarItem(
        val id: Int,
        val count: Int,
    ) : DetailItem {
        override fun getType(): Int = Type.CommentBar.ordinal
        override val itemId: Long get() = getType().toLong() shl 32
    }

    /**
     * The id is offset by the comment's own id, so each comment row is keyed by its record.
     */
    data class CommentItem(
        val comment: EvaluateBean,
    ) : DetailItem {
        override fun getType(): Int = Type.Comment.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + comment.id
    }

    data class TeacherItem(
        val teacher: DetailSingleCourseBean.Detail.TeacherBean,
    ) : DetailItem {
        override fun getType(): Int = Type.Teacher.ordinal
        override val itemId: Long get() = getType().toLong() shl 32
    }

    data class FunctionItem(
        val function: DetailSingleCourseBean.Detail.FunctionBean.FunctionItemBean,
    ) : DetailItem {
        override fun getType(): Int = Type.Function.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + function.title.hashCode()
    }

    data class QuestionItem(
        val question: DetailSingleCourseBean.Detail.NameValueBean
    ) : DetailItem {
        override fun getType(): Int = Type.Question.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + question.title.hashCode()
    }

    /**
     * index is the position within relative_list and is kept apart from the id, which is offset by
     * relative.id.
     */
    data class RelativeItem(
        val index: Int,
        val relative: DetailSingleCourseBean.Detail.RelativeBean
    ) : DetailItem {
        override fun getType(): Int = Type.Relative.ordinal
        override val itemId: Long get() = (getType().toLong() shl 32) + relative.id
    }

    /**
     * buildItems reads this for CommentBarItem, and the same LiveData is passed to the builder's
     * trigger.
     */
    val selectedCommentId = MutableLiveData<Int>()

    /**
     * buildItems fills this with postValue whenever the response has info; postValue may be called
     * from any thread.
     */
    val infoData = MutableLiveData<DetailSingleCourseBean.Detail.InfoBean>()

    val teacherData = MutableLiveData<DetailSingleCourseBean.Detail.TeacherBean>()

    /**
     * map ignores offset and isVisible, so buildItems rebuilds every response in full.
     */
    val itemsData: LiveData<PagedData<DetailItem>> = ListDataBuilder<DetailSingleCourseBean, DetailItem, Int>(
        pageRequest = { offset: Int, limit: Int, cursor: Int? -> Api.apiService.getSingleOpernCourseDetail(cursor!!) },
        map = { offset: Int, bean: DetailSingleCourseBean?, isVisible: Boolean ->
            buildItems(bean)
        }
    ).apply {
        enableCache(application.applicationContext)
        dataClass(DetailSingleCourseBean::class.java)
        trigger(selectedCommentId)
    }.build()

    /**
     * Returns an empty list for a null bean. Otherwise each section is appended only when its
     * field is present, in this order: info, learning target, score preview, user_like, lesson
     * outline, comment bar, comments, teacher, included functions, questions, related courses.
     */
    private fun buildItems(bean: DetailSingleCourseBean?): List<DetailItem> {
        val items = arrayListOf<DetailItem>()
        bean ?: return items

        bean.list?.info?.also {
            infoData.postValue(it)
            items += InfoItem(it)
        }

        bean.list?.learning_target?.also { target ->
            items += LineItem(Type.Info)
            items += BarItem(target.title)
            items += TextItem(target.content)
        }

        // An empty opern_id counts as absent, so neither the preview heading nor the ScoreItem is
        // added.
        val opernId = bean.list?.info?.opern_id?.takeIf { it.isNotEmpty() }
        if (opernId != null) {
            items += BarItem("曲谱预览")
            items += ScoreItem(opernId)
        }

        bean.list?.user_like?.also { userLike ->
            items += BarItem(userLike.title)
            items += TextItem(userLike.content)
        }

        bean.list?.list_lesson?.also { lessons ->
            items += BarItem("课程大纲")
            // Each lesson group gets a numbered title followed by one row per entry; for example,
            // index 1 yields a title starting 第2课.
            for ((index, group) in lessons.withIndex()) {
                items += DirectoryTitleItem("第${index + 1}课 ${group.type_name}")
                items += group.list.map { DirectoryContentItem(it.name) }
            }
        }

        // A total of zero or below hides the separator and comment bar, but comment_list is still
        // appended below when present.
        val commentCount = bean.list?.total_comment?.takeIf { it > 0 }
        if (commentCount != null) {
            items += LineItem(Type.Comment)
            items += CommentBarItem(selectedCommentId.value ?: 0, commentCount)
        }
        bean.list?.comment_list?.also { comment ->
            items += comment.map { CommentItem(it) }
        }

        bean.list?.teacher?.also {
            teacherData.postValue(it)
            items += LineItem(Type.Teacher)
            items += BarItem("本课老师")
            items += TeacherItem(it)
        }

        bean.list?.what_it_include?.also {
            items += LineItem(Type.Function)
            items += BarItem(it.title)
            items += it.item.map { item -> FunctionItem(item) }
        }

        bean.list?.questions?.also {
            items += LineItem(Type.Question)
            items += BarItem(it.title)
            items += it.item.map { question -> QuestionItem(question) }
        }

        // Unlike the other sections, an empty relative_list is skipped, so no heading appears
        // without rows.
        bean.list?.relative_list?.takeIf { it.isNotEmpty() }?.also {
            items += LineItem(Type.Relative)
            items += BarItem("相关课程")
            items += it.withIndex().map { (index, item) -> RelativeItem(index, item) }
        }

        return items
    }

}
