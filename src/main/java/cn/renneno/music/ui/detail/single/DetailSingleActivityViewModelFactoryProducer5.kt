/*
 * Wraps an activity so that each call returns that activity's default ViewModel factory.
 */
package cn.renneno.music.ui.detail.single

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DetailSingleActivityViewModelFactoryProducer5(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity at call time rather than captured when this object
        // is built.
        return activity.defaultViewModelProviderFactory
    }
}
