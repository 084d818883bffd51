/*
 * Exposes the stored downloads with the pdf extension as LiveData, and the query runs anew each
 * time trigger is set.
 */
package cn.renneno.music.ui.my.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.download.CachedFile

class MyDownloadViewModel : ViewModel() {

    val downloads: LiveData<List<CachedFile>>
    val trigger: MutableLiveData<Int> = MutableLiveData()

    private fun queryDownloads(integer: Int?): LiveData<List<CachedFile>> {
        return AppDatabase.getInstance().getDownloadDao().getByExt("pdf")
    }

    init {
        // switchMap drops the previous query's source when trigger changes. The trigger value is
        // passed on but not used.
        downloads = Transformations.switchMap(trigger) { input -> queryDownloads(input) }
    }
}
