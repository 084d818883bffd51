/*
 * Shows a text from the navigation arguments in one text field, editable or read-only. When the
 * user confirms, it writes that text into the activity-scoped ProduceCourseViewModel and goes
 * back. onCreateView inflates the layout. onActivityCreated then binds it, wires the toolbar and
 * applies the arguments, and onDestroyView hides the soft keyboard. Because the view model belongs
 * to the activity, the stored descInput outlives this fragment and can be read by other fragments
 * of the same activity.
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
import cn.renneno.music.binding.EditableTextBinding
import cn.renneno.music.ui.base.trackPageView

class ProduceEditTargetFragment : Fragment() {

    private val courseViewModel: ProduceCourseViewModel by activityViewModels()
    private lateinit var binding: EditableTextBinding

    init {
        trackPageView("编辑课程描述")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = EditableTextBinding.bind(requireView())

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        toolbar.setOnMenuItemClickListener { menu ->
            when (menu.itemId) {
                R.id.confirm -> {
                    // Reads the EditText directly rather than through the binding and stores
                    // whatever it holds, including an empty or unchanged string.
                    courseViewModel.descInput.value =
                        requireView().findViewById<EditText>(R.id.content).text.toString()
                    findNavController().navigateUp()
                }
            }
            // Returning true marks every menu click as handled, including ids other than confirm.
            true
        }
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // With no arguments the field stays unfilled and the confirm item keeps whatever
        // visibility the menu resource gives it.
        arguments?.let {

            val target = ProduceEditTargetFragmentArgs.fromBundle(it).target
            val isEditable = ProduceEditTargetFragmentArgs.fromBundle(it).editable

            binding.setText(target)
            binding.setEditable(isEditable)
            // In read-only mode the confirm item is hidden, so the text cannot be written back to
            // the view model.
            toolbar.menu?.findItem(R.id.confirm)?.let { menu ->
                menu.isVisible = isEditable
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_produce_edit_target, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The safe cast and the null-safe call skip hiding the keyboard when the fragment has no
        // activity.
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.content).windowToken, 0)
    }
}
