/*
 * Wraps an activity so that each call returns that activity's ViewModelStore.
 */
package cn.renneno.music.ui.detail.single

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DetailSingleActivityViewModelStoreProducer4(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore{
        // Fetched on each invoke. ComponentActivity throws IllegalStateException if this runs
        // before the activity is attached to its Application.
        return activity.viewModelStore
    }
}
