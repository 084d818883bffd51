/*
 * Builds a paged album list, built lazily the first time result is read, driven by pageRequest.
 * Each pair in pageRequest holds an id and a flag. The flag picks between the user's own albums
 * and the collected ones. Responses are cached and parsed as BaseListBean<AlbumBean>.
 */
package cn.renneno.music.ui.personal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.api.Api
import com.google.gson.reflect.TypeToken

class PersonalMoreAlbumViewModel(application: Application) : AndroidViewModel(application) {
    val pageRequest = MutableLiveData<Pair<Int,Boolean>>()

    val result by lazy {
      SimpleListDataBuilder<AlbumBean,Pair<Int,Boolean>>(
          {page,size,data->
            // second == true: the user's own albums, otherwise the collected ones
            if (data != null && data.second){
              // data.first goes in as the id, and page and size come from the builder.
              Api.apiService.getUserAlbumList(data.first,page,size)
            }else{
              // A null data reaches this branch, where data!! throws.
              Api.apiService.getUserAlbumCollectList(data!!.first,page,size)
            }
          },{it.cid}
      ).apply {
        enableCache(application.applicationContext)
        // The TypeToken subclass keeps the generic element type at runtime for Gson, which a plain
        // class literal would erase.
        dataType(object : TypeToken<BaseListBean<AlbumBean>>() {}.type)
        trigger(pageRequest)
      }.build()
    }
}
