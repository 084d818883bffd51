/*
 * Turns the invite-code request into observable data. The constructor builds the retrofit call
 * from the API service and passes it, with a configured PageRequestBuilder, to createLiveData.
 * getInviteData returns that LiveData.
 */
package cn.renneno.music.ui.my.invite;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.bean.InviteBean;
import cn.renneno.music.network.utils.PageRequestBuilder;
import cn.renneno.music.network.utils.ResponseData;
import cn.renneno.music.network.utils.SimpleRequestKt;

import retrofit2.Call;

public final class InviteViewModel extends ViewModel {
    private final LiveData<ResponseData<InviteBean>> inviteData;

    public final LiveData<ResponseData<InviteBean>> getInviteData() {
        return this.inviteData;
    }

    public InviteViewModel() {
        Call<InviteBean> inviteCall = Api.Endpoints.getApiService().getInviteCode();
        PageRequestBuilder pageRequestBuilder = new PageRequestBuilder();
        // The builder carries the response class InviteBean and a page value of 600 into
        // createLiveData; the last argument, null, is passed unchanged.
        pageRequestBuilder.setType(InviteBean.class);
        pageRequestBuilder.setPage(600);
        this.inviteData = SimpleRequestKt.createLiveData(inviteCall, pageRequestBuilder, null);
    }
}
