/*
 * Returns MainActivity's shared ViewModel store, and throws NullPointerException if that store is
 * null at call time.
 */
package cn.renneno.music.ui.detail.single

import androidx.lifecycle.ViewModelStore
import cn.renneno.music.ui.main.MainActivity

internal object SharedViewModelStoreProvider : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return MainActivity.getSharedViewModelStore()!!
    }
}
