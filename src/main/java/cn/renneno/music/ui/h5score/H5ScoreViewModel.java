/*
 * Loads a lesson score's detail for a course id and score id into one LiveData, and can also mark
 * that lesson score as finished.
 */
package cn.renneno.music.ui.h5score;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.bean.H5ScoreBean;
import cn.renneno.music.network.bean.SimpleBean;
import cn.renneno.music.network.utils.ResponseData;
import cn.renneno.music.network.utils.SimpleRequestKt;

public final class H5ScoreViewModel extends ViewModel {

    private final MutableLiveData<ResponseData<H5ScoreBean>> score = new MutableLiveData<>();

    public final MutableLiveData<ResponseData<H5ScoreBean>> getScore() {
        return score;
    }

    public final void loadScore(int courseId, int opernId) {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().getLessonOpernDetail(courseId, opernId), score, null);
    }

    /**
     * The finish call is given a null LiveData target, cast so the SimpleBean response type
     * applies. This ViewModel keeps no result of the submit, and getScore observers are not told
     * of it.
     */
    public final void submitScore(int courseId, int opernId) {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().setLessonFinish(courseId, opernId, null),
                (MutableLiveData<ResponseData<SimpleBean>>) null, null);
    }
}
