/*
 * Holds a course's share info. loadShareInfo passes the share-info call for the given course id to
 * doRequest, naming shareInfo as the target. Observers get that same LiveData from getShareInfo,
 * so one instance serves the whole ViewModel lifetime.
 */
package cn.renneno.music.ui.detail.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.utils.ResponseData;
import cn.renneno.music.network.utils.SimpleRequestKt;

public final class CourseShareViewModel extends ViewModel {

    private final MutableLiveData<ResponseData<CourseShareInfo>> shareInfo = new MutableLiveData<>();

    public final MutableLiveData<ResponseData<CourseShareInfo>> getShareInfo() {
        return shareInfo;
    }

    public final void loadShareInfo(int courseId) {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().getCourseShareInfo(courseId), shareInfo, null);
    }
}
