/*
 * Used as the switchMap function for a page index. Each new index calls getPersonalIndex again and
 * wraps the call in LiveData, with an empty success callback.
 */
package cn.renneno.music.ui.personal

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import cn.renneno.music.network.bean.PersonalBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.api.Api

class PersonalSwitchMapper:Function<Int,LiveData<ResponseData<PersonalBean>>>{
  override fun apply(input: Int): LiveData<ResponseData<PersonalBean>> {
      return createLiveData<PersonalBean>(Api.apiService.getPersonalIndex(input),onSuccess = {data,b ->  })
  }
}
