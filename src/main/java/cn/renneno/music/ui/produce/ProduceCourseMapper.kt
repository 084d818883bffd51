/*
 * Turns a course bean into its editable row list by loading the course's stored edit operations as
 * LiveData and switchMapping them through EditsLiveDataMapper, so the rows rebuild whenever the
 * edits change.
 */
package cn.renneno.music.ui.produce

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.network.bean.ProduceCourseBean

class ProduceCourseMapper : Function<ProduceCourseBean,LiveData<ArrayList<Any>>> {
    override fun apply(bean: ProduceCourseBean): LiveData<ArrayList<Any>> {
        val list = AppDatabase.getInstance().getUploadDao().loadByCourseId(bean.list.id)
        return Transformations.switchMap(list,EditsLiveDataMapper(bean))
    }

}
