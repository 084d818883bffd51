/*
 * Holds the state for a seek screen: three LiveData fields for the chosen song type, opera type
 * and tonality, a submit call, and a loader for the available option lists. The loader is built
 * once in init through ListDataBuilder. Its fetched SeekOptionsBean is pushed into optionsData
 * rather than into the paged list.
 */
package cn.renneno.music.ui.seek

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SeekOptionsBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.PagedData

class SeekViewModel(application: Application) : AndroidViewModel(application) {
    val songTypeOption = MutableLiveData<SeekOptionsBean.OptionBean>()
    val operaTypeOption = MutableLiveData<SeekOptionsBean.OptionBean>()
    val tonalityOption = MutableLiveData<SeekOptionsBean.OptionBean>()
    /**
     * Each call sends a new request and returns a new LiveData, so callers observe the returned
     * value rather than a shared field.
     */
    fun searchSeek(title:String,singer:String,song_type: String,opern_type: String,tonality: String):LiveData<ResponseData<SimpleBean>>{
       return createLiveData(Api.apiService
            .addOpernFind(
                title, singer,
                song_type, opern_type,
                tonality,
            ))
    }


    val optionsData = MutableLiveData<SeekOptionsBean>()


    val pagedResults: LiveData<PagedList<Any>>


    init {
        // The page, next and sort arguments are ignored, so every load requests the same options
        // endpoint. The second lambda posts the bean to optionsData and returns null in place of
        // list items.
        val dataBuilder = ListDataBuilder<SeekOptionsBean, Any, Any>(
            { page, next, sort ->
                Api.apiService
                    .getOpernFindPreAddOptions()
            }, { page, bean: SeekOptionsBean?, isRefresh ->
                optionsData.postValue(bean)
                null
            }
        )
        dataBuilder.enableCache(application.applicationContext)
        dataBuilder.pageCount(600)
        dataBuilder.dataClass(SeekOptionsBean::class.java)
        dataBuilder.refreshEnabled(false)
        // switchMap makes pagedResults follow the data of whichever PagedData the built LiveData
        // emits.
        pagedResults =
            Transformations.switchMap(dataBuilder.build(), PagedData<Any>::data)

    }
}
