/*
 * Supplies view history from AppDatabase as LiveData. The DAO query starts only once trigger gets
 * a value, and each new value swaps in a fresh query whose trigger number is ignored.
 */
package cn.renneno.music.ui.my.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.viewhistory.ViewHistory

class MyHistoryViewModel : ViewModel() {

    val trigger = MutableLiveData<Int>()
    val history: LiveData<List<ViewHistory>> = Transformations.switchMap(trigger) {
        AppDatabase.getInstance()
            .getViewHistoryDao()
            .query()
    }
}
