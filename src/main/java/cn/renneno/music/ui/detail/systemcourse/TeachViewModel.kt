/*
 * Loads one unit's detail as a list of lessons through a ListDataBuilder configured in init. Its
 * fetch lambda calls the API by unit id, and collectUnits maps each response into lessons while
 * also republishing the whole bean. Callers set the id via getUnitId, then observe getResult for
 * lessons and getUnitDetail for the full detail.
 */
package cn.renneno.music.ui.detail.systemcourse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.UnitDetailBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

class TeachViewModel(application: Application): AndroidViewModel(application) {

    private val unitId= MutableLiveData<Int?>()
    private val unitDetail= MutableLiveData<UnitDetailBean>()
    private val result: LiveData<PagedData<UnitDetailBean.UnitBean>>

    init {
        // The fetch lambda dereferences its id with !!, so the trigger must hold a non-null id
        // whenever a fetch runs.
        val builder: ListDataBuilder<UnitDetailBean, UnitDetailBean.UnitBean, Int?> = ListDataBuilder({ _, _, unitId ->
            Api.apiService.getUnitDetail(unitId!!)
        }, { _, resp, _ ->
            collectUnits(resp)
        })
        builder.enableCache(getApplication<Application>().applicationContext)
        builder.dataClass(UnitDetailBean::class.java)
        builder.trigger(unitId)
        result = builder.build()

    }

    fun getUnitDetail(): MutableLiveData<UnitDetailBean> {
        return unitDetail
    }

    fun getResult(): LiveData<PagedData<UnitDetailBean.UnitBean>> {
        return result
    }

    fun getUnitId(): MutableLiveData<Int?> {
        return unitId
    }

    fun collectUnits(unitDetail: UnitDetailBean?): MutableList<UnitDetailBean.UnitBean> {
        val result = ArrayList<UnitDetailBean.UnitBean>()
        unitDetail?.let {
            // A null response posts nothing and yields an empty lesson list.
            getUnitDetail().postValue(it)
            result.addAll(it.getLessonList())
        }
        return result
    }
}
