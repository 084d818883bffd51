/*
 * Returns the wrapped activity's ViewModelStore whenever it is called as a zero-argument function.
 */
package cn.renneno.music.ui.detail.single

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DetailSingleActivityViewModelStoreProducer6(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore{
        // Nothing is cached here, so the store is looked up from the activity on every call.
        return activity.viewModelStore
    }
}
