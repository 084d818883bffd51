/*
 * Submits an invite code each time code is set and exposes the response of the latest request as
 * result.
 */
package cn.renneno.music.ui.auth

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData

class VerifyCodeViewModel : ViewModel() {
    val code: MutableLiveData<String> = MutableLiveData()

    /**
     * switchMap swaps in a new LiveData for each code value, so responses for an earlier code stop
     * reaching result once a newer code is set.
     */
    val result: LiveData<ResponseData<SimpleBean>> = Transformations.switchMap(
        code,
        CodeVerifyMapper()
    )

    class CodeVerifyMapper : Function<String, LiveData<ResponseData<SimpleBean>>> {
        override fun apply(input: String?): LiveData<ResponseData<SimpleBean>> {
            // input must be non-null, because setting code to null throws here.
            return createLiveData(Api.apiService.setInviteCode(input!!))
        }

    }
}
