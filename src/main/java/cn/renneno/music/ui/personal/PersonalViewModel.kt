/*
 * Holds the personal page state. Each value set on pageIndex passes through the switch mapper to
 * become personalData. toggleFollow edits the loaded profile in place and emits it again, so
 * observers see the new follow state and follower count.
 */
package cn.renneno.music.ui.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.network.bean.PersonalBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData

class PersonalViewModel : ViewModel() {
    val followResult = MutableLiveData<ResponseData<SimpleBean>>()
    val unfollowResult = MutableLiveData<ResponseData<SimpleBean>>()
    val pageIndex = MediatorLiveData<Int>()
    private val extraData = MutableLiveData<Any>()

    val personalData:LiveData<ResponseData<PersonalBean>> = Transformations.switchMap(pageIndex, PersonalSwitchMapper())

    // Sets the follow state and adjusts the follower count when it changes
    fun toggleFollow(follow: Int) {
        // Only the currently loaded value is changed. If nothing has loaded yet, the safe calls
        // skip every update below.
        val result = personalData.value
        if (result?.data?.list?.is_follow != follow) {
            // Example: with is_follow 0, follow 1 and total_follow_by 10, the count becomes 11. A
            // follow of 0 or less subtracts one instead. A null count counts as 0. Repeating the
            // same follow value leaves the count alone.
            result?.data?.list?.total_follow_by = (result?.data?.list?.total_follow_by ?: 0) + if (follow <= 0) -1 else 1
        }
        result?.data?.list?.is_follow = follow
        (personalData as MediatorLiveData<ResponseData<PersonalBean>>).value = result
    }
}
