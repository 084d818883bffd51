/*
 * Each time it is invoked, returns the ViewModel store of the activity passed in at construction.
 */
package cn.renneno.music.ui.detail.single

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal open class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
