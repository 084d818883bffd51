/*
 * Returns the host activity's ViewModelStore, so view models resolve at activity scope; throws
 * while the fragment is detached.
 */
package cn.renneno.music.ui.main.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
