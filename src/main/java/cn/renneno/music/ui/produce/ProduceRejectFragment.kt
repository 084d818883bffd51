/*
 * Shows why a course was rejected and offers a button back into the workbench. onActivityCreated
 * first observes viewModel.rejectResults and wires up the toolbar and the button. Only after that
 * does it post the "id" argument into courseIdSource, so the observer is already attached when the
 * view model reacts. showContent casts a LOADED result's data to ProduceCourseRejectBean and puts
 * its datas into the content view.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.renneno.music.R
import cn.renneno.music.network.bean.ProduceCourseRejectBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.utils.UrlRouter

class ProduceRejectFragment : Fragment() {

  init {
    trackPageView("课程被拒详情")
  }

  private val viewModel: CourseRejectViewModel by viewModels()

  /**
   * A result in any status other than LOADED leaves the text unchanged, and a null bean sets the
   * text to null.
   */
  private fun showContent(resultData: ResponseData<*>?) {
    if (resultData!!.dataState.status === Status.LOADED) {
      val content = requireView().findViewById<TextView>(R.id.content)!!
      val bean = resultData!!.data as ProduceCourseRejectBean?
      content.text = bean?.datas
    }

  }

  private val toolbarListener = View.OnClickListener { navigateBack() }
  private fun navigateBack() {
    fragmentManager?.let {
      it.popBackStack()
    }
  }

  /**
   * The router URL always asks for editable=true. getInt returns 0 when "id" is missing from a
   * non-null Bundle. The back stack is popped whether or not arguments exist.
   */
  private fun openWorkbench() {
    arguments?.let {
      val id = it.getInt("id")
      UrlRouter.handleUrl(requireActivity(), "renrevel://workbench/create?id=$id&editable=true")
    }
    fragmentManager?.let {
      it.popBackStack()
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel.rejectResults.observe(this, Observer { showContent(it) })
    requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(toolbarListener)
    requireView().findViewById<AppCompatButton>(R.id.ok).setOnClickListener { openWorkbench() }
    // Without arguments, courseIdSource is never set.
    arguments?.let {
      viewModel.courseIdSource.value = it.getInt("id")
    }

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_produce_reject, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


}
