/*
 * Wraps an activity as a () -> ViewModelStore producer that returns the activity's store.
 */
package cn.renneno.music.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the associated [ViewModelStore] of [A].
 */
class ConfirmOrderSVipActivityStore2<A : ComponentActivity>(
    private val activity: A
) : () -> ViewModelStore {
    /**
     * The store is read at call time, not stored at construction.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
