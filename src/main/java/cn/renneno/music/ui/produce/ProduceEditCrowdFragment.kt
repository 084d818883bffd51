/*
 * Shows a text editor for a course's crowd description and shares ProduceCourseViewModel with the
 * hosting activity. Navigation arguments supply the initial text and whether it may be edited. The
 * toolbar's save item copies the edited text into the view model's nameInput and navigates up,
 * while the back arrow navigates up without saving.
 */
package cn.renneno.music.ui.produce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.renneno.music.R
import cn.renneno.music.binding.EditTextBinding
import cn.renneno.music.ui.base.trackPageView

class ProduceEditCrowdFragment : Fragment() {

  private val viewModel: ProduceCourseViewModel by activityViewModels()
  private lateinit var binding: EditTextBinding

  init {
    // Runs in the constructor, so one page view is tracked per fragment instance.
    trackPageView("编辑课程描述")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_produce_edit_crowd, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // binding is lateinit and is created here from the view inflated in onCreateView, so nothing
    // may use it before this point.
    binding = EditTextBinding.bind(requireView())
    requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.menu_save -> {
          viewModel.nameInput.value = requireView().findViewById<EditText>(R.id.content).text.toString()
          findNavController()
            .navigateUp()
        }
      }
      // Returning true reports every menu click as handled, including items other than save.
      true
    }
    requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      findNavController()
        .navigateUp()
    }
    // The save item is visible only when the arguments mark the text editable. Without arguments,
    // none of this setup runs.
    arguments?.let { bundle ->
      val crowd = ProduceEditCrowdFragmentArgs.fromBundle(bundle)
        .crowd
      val editable = ProduceEditCrowdFragmentArgs.fromBundle(bundle)
        .editable
      binding.setText(crowd)
      binding.setEditable(editable)
      requireView().findViewById<Toolbar>(R.id.toolbar).menu
        ?.findItem(R.id.menu_save)?.let {
        it.isVisible = editable
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Hides the soft keyboard opened for the content field as the view is torn down.
    val requireActivity = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    requireActivity?.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.content).windowToken, 0)
  }

}
