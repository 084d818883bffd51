/*
 * Builds the navigation requests that the edit-info screen can issue. Each companion factory
 * returns a NavDirections that pairs an action id with an argument Bundle. The crowd and target
 * variants store their string and the editable flag under fixed keys. actionOnly carries an action
 * id and no arguments.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.renneno.music.R

/**
 * The private constructor means only the companion factories can be used.
 */
class ProduceEditInfoFragmentDirections private constructor() {
  private data class ActionProduceEditInfoFragmentToProduceEditCrowdFragment(
    private val crowd: String,
    private val editable: Boolean) : NavDirections {
    override fun getActionId(): Int = R.id.action_produceEditInfoFragment_to_produceEditCrowdFragment

    /**
     * A new Bundle is built on every call, so changing one result does not affect later calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("crowd", this.crowd)
      result.putBoolean("editable", this.editable)
      return result
    }
  }

  private data class ActionProduceEditInfoFragmentToProduceEditTargetFragment(
    private val target: String,
    private val editable: Boolean) : NavDirections {
    override fun getActionId(): Int = R.id.action_produceEditInfoFragment_to_produceEditTargetFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("target", this.target)
      result.putBoolean("editable", this.editable)
      return result
    }
  }

  companion object {
    fun actionToCrowd(crowd: String, editable: Boolean): NavDirections = ActionProduceEditInfoFragmentToProduceEditCrowdFragment(crowd,
        editable)

    fun actionOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_only)

    fun actionToTarget(target: String, editable: Boolean): NavDirections = ActionProduceEditInfoFragmentToProduceEditTargetFragment(target,
        editable)
  }
}
