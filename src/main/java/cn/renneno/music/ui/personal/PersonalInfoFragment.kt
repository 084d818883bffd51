/*
 * Inflates the user-info layout and fills it from a view model that lives in the host activity.
 * onCreateView builds the view first. onActivityCreated then binds that view and observes userInfo
 * with the view's lifecycle, so no updates arrive after the view is gone.
 */
package cn.renneno.music.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.binding.UserInfoBinding2

class PersonalInfoFragment : Fragment() {
    private lateinit var personalAboutViewModel: PersonalViewModel2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This model is scoped to the activity, so every fragment of that activity shares one
        // instance and its userInfo.
        personalAboutViewModel = ViewModelProviders.of(requireActivity()).get(PersonalViewModel2::class.java)
        // Binds the current value and every later update for as long as the view exists.
        val binding = UserInfoBinding2.bind(requireView())
        personalAboutViewModel.userInfo.observe(viewLifecycleOwner, Observer { binding.setUserInfo(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.info_user, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
