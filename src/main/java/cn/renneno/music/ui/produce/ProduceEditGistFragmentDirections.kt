/*
 * Builds the navigation actions that leave the edit-gist screen. Each factory in the companion
 * returns a private data class, so callers only see the NavDirections interface. The action id
 * picks the destination in the navigation graph. getArguments copies every field into a fresh
 * Bundle under a key equal to the field's name, so the receiving screen gets exactly the values
 * passed to the factory.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle
import androidx.navigation.NavDirections
import cn.renneno.music.R

class ProduceEditGistFragmentDirections {
  /**
   * Both arguments have defaults, so the action can be built with no origin and course 0.
   */
  private data class ActionProduceEditGistFragmentToProduceChooseKnowledgeFragment(
    val origin: IntArray? = null,
    val course: Int = 0
  ) : NavDirections {
    override fun getActionId() = R.id.action_produceEditGistFragment_to_produceChooseKnowledgeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null origin is still written under the key, with a null value, rather than left out.
      result.putIntArray("origin", this.origin)
      result.putInt("course", this.course)
      return result
    }
  }

  /**
   * Unlike the other action, this one has no defaults, so every value must be supplied by the
   * caller.
   */
  private data class ActionProduceEditGistFragmentToProduceEditVideoInfoFragment(
    val name: String,
    val path: String?,
    val type: String?,
    val course: Int,
    val vid: Int,
    val edit: Boolean,
    val startTime: Long,
    val endTime: Long
  ) : NavDirections {
    override fun getActionId() = R.id.action_produceEditGistFragment_to_produceEditVideoInfoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("name", this.name)
      // A null path or type is stored as a null value under its key, not skipped.
      result.putString("path", this.path)
      result.putString("type", this.type)
      result.putInt("course", this.course)
      result.putInt("vid", this.vid)
      result.putBoolean("edit", this.edit)
      result.putLong("startTime", this.startTime)
      result.putLong("endTime", this.endTime)
      return result
    }
  }

  companion object {
    /**
     * The return type is the interface, which keeps the private action classes out of callers'
     * reach.
     */
    fun toChooseKnowledgeAction(origin: IntArray?, course: Int): NavDirections =
        ActionProduceEditGistFragmentToProduceChooseKnowledgeFragment(origin, course)

    fun toEditVideoInfoAction(
      name: String,
      path: String?,
      type: String?,
      course: Int,
      vid: Int,
      edit: Boolean,
      startTime: Long,
      endTime: Long
    ): NavDirections = ActionProduceEditGistFragmentToProduceEditVideoInfoFragment(name, path, type, course, vid, edit, startTime, endTime)
  }
}
