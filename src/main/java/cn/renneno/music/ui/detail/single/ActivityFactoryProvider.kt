/*
 * Each time it is invoked, returns the default ViewModel factory of the activity passed in at
 * construction, as a function object.
 */
package cn.renneno.music.ui.detail.single

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal open class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
