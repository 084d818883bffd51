/*
 * Loads a paged, cached list of course items for a level number and derives level and lesson state
 * from each response. ListDataBuilder fetches from getCourseListByLevel each time the trigger
 * LiveData returned by getPage gets a value, and parses the response as TodayBean. It then passes
 * the response to buildItems, which returns the list rows and posts the derived state to the other
 * LiveData fields. A forever observer on the signed-in user invalidates the list so it reloads,
 * and onCleared removes that observer.
 */
package cn.renneno.music.ui.detail.systemcourse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.renneno.music.network.bean.TodayBean
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.Config

class DetailSystemCourseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Trigger for the list builder, exposed through getPage; each value written here is passed as
     * the level to getCourseListByLevel.
     */
    private val lessonPosition = MutableLiveData<Int>()
    private val levelList = MutableLiveData<List<TodayBean.LevelBean>>()
    private val page = MutableLiveData<TodayBean.CurrentLevelBean>()
    private val selectedLevel = MutableLiveData<TodayBean.LevelBean>()
    /**
     * Receives the lesson position computed in buildItems; exposed through getLessonPosition, not
     * getPage.
     */
    private val lessonPositionLive = MutableLiveData<Int>()
    private val unlockState = MutableLiveData<Int>()
    private val hasAccess = MutableLiveData<Boolean>()

    /**
     * Kept in a field so the same instance can be passed to removeObserver in onCleared.
     */
    private val userObserver = Observer<UserInfoBean?> { onUserInfoChanged(it) }
    /**
     * Still false while observeForever runs, so a user value delivered at once on registration
     * does not touch _results before it is assigned.
     */
    private var observing = false

    val results: LiveData<PagedData<Any>>
        get() = _results

    private val _results: LiveData<PagedData<Any>>

    fun getLessonPosition(): MutableLiveData<Int> {
        return lessonPositionLive
    }

    fun getSelectedLevel(): MutableLiveData<TodayBean.LevelBean> {
        return selectedLevel
    }
    fun getPage(): MutableLiveData<Int> {
        return lessonPosition
    }

    fun getLevelList(): MutableLiveData<List<TodayBean.LevelBean>> {
        return levelList
    }

    fun getCurrentLevel(): MutableLiveData<TodayBean.CurrentLevelBean> {
        return page
    }

    fun getHasAccess(): MutableLiveData<Boolean> {
        return hasAccess
    }

    fun getUnlockState(): MutableLiveData<Int> {
        return unlockState
    }

    init {
        AuthAccount.userInfoLiveData.observeForever(userObserver)
        observing = true
        _results = ListDataBuilder<TodayBean, Any, Int>({ _, _, level ->
            Api.apiService.getCourseListByLevel(level)
        }, { _, data, _ ->
            buildItems(data)
        })
            .enableCache(application.applicationContext)
            .dataClass(TodayBean::class.java)
            .trigger(lessonPosition)
            .build()
    }

    /**
     * Builds rows in this order: every lesson in data.list, then an ad row if there is an ad
     * image, then the level after the current one if there is one; a null response gives an empty
     * list and posts nothing.
     */
    fun buildItems(data: TodayBean?): List<Any> {
        val items = ArrayList<Any>()
        if (null == data) {
            return items
        }
        items.addAll(data.list)
        if (data.getAdvImage() != null) {
            items.add(
                TodayBean.AdBean(
                    data.getAdvImage()!!,
                    data.getAdvImageGray(),
                    data.getAdvStatus()
                )
            )
        }
        // last level whose state is 0
        var selectedLevel: TodayBean.LevelBean? = null
        // Walks the levels backwards to find the last one with state 0; for states [0,0,1,1] it
        // picks index 1, and if none match, null is posted.
        val levelIterator = data.getListLevel().listIterator(data.getListLevel().size)
        while (levelIterator.hasPrevious()) {
            val level = levelIterator.previous()
            if (level.state == 0) {
                selectedLevel = level
                break
            }
        }
        getSelectedLevel().postValue(selectedLevel)
        // This is -1 when the current level is not in the list, so level 0 is then appended; with
        // 4 levels and current at index 1, the level at index 2 is appended, and at index 3
        // nothing is.
        val currentIndex =
            data.getListLevel().indexOfFirst { it.id == data.getCurrentLevel().id }
        if (currentIndex < data.getListLevel().size - 1) {
            items.add(data.getListLevel()[currentIndex + 1])
        }
        getLevelList().postValue(data.getListLevel())
        getCurrentLevel().postValue(data.getCurrentLevel())
        // indexOf(null) gives -1 when no level matched. With the current level at index 1, a
        // selected index of 2 posts list.size, 0 posts -1, and 1 posts the first lesson with state
        // at least 1, or list.size if no lesson has one.
        var lessonIndex = data.getListLevel().indexOf(selectedLevel)
        val nextLessonIndex = data.list.indexOfFirst { it.state >= 1 }
        getLessonPosition().postValue(when {
            lessonIndex > currentIndex -> {
                data.list.size
            }
            lessonIndex < currentIndex -> {
                -1
            }
            else -> {
                if (nextLessonIndex < 0) {
                    data.list.size
                } else {
                    nextLessonIndex
                }
            }
        })
        // True only when the ad splash is enabled and isVip is not 1.
        getHasAccess().postValue(Config.isAdSplashEnabled() && data.isVip() != 1)
        // Posts 1 whenever the ad splash is enabled; otherwise it posts the raw isVip value.
        getUnlockState().postValue(
            if (Config.isAdSplashEnabled()) {
                1
            } else {
                data.isVip()
            }
        )
        return items
    }

    override fun onCleared() {
        AuthAccount.userInfoLiveData.removeObserver(userObserver)
    }

    /**
     * Any change of user info, including a change to null, reloads the list.
     */
    private fun onUserInfoChanged(userInfo: UserInfoBean?) {
        if (observing) {
            _results.invalidatePagedData()
        }
    }
}
