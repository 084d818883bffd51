/*
 * Sends a user-setting change and publishes the outcome. load builds a modifyUserInfo call, and
 * doRequest delivers its ResponseData into simpleResult, which screens observe.
 */
package cn.renneno.music.ui.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.bean.SimpleBean;
import cn.renneno.music.network.utils.ResponseData;
import cn.renneno.music.network.utils.SimpleRequestKt;

public final class SettingViewModel extends ViewModel {
    private final MutableLiveData<ResponseData<SimpleBean>> simpleResult = new MutableLiveData<ResponseData<SimpleBean>>();

    public final MutableLiveData<ResponseData<SimpleBean>> getSimpleResult() {
        return this.simpleResult;
    }

    /**
     * Only type and value reach modifyUserInfo; the six other arguments are passed as null.
     */
    public final void load(int type, int value) {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().modifyUserInfo(type, null, value, null, null, null, null, null), this.simpleResult, null);
    }
}
