/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws while
 * the fragment is detached.
 */
package cn.renneno.music.ui.main.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
