/*
 * Adds up the size of Glide's photo cache folder and publishes the total as formatted text in
 * cacheSize.
 */
package cn.renneno.music.ui.main.set

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import cn.renneno.music.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainSetViewModel(application: Application) : AndroidViewModel(application) {
    val cacheSize = MutableLiveData<String>()

    fun calculate(context: Context) {
        // Summing runs on the Default dispatcher, off the main thread, and is cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            var glideCacheSize = 0L
            // 获取Glide 缓存大小
            Glide.getPhotoCacheDir(context)?.listFiles()?.let {
                for (singleFile in it) {
                    glideCacheSize += FileUtil.getFolderSize(singleFile)
                }
            }
            // postValue is used because this runs on a background thread.
            cacheSize.postValue(FileUtil.formatFileSize(glideCacheSize))
        }

    }
}
