/*
 * Holds user info as a MutableLiveData that callers both write and observe; nothing in this class
 * fills it.
 */
package cn.renneno.music.ui.personal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.renneno.music.network.bean.UserInfoBean;

public final class PersonalViewModel2 extends ViewModel {
    private final MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<UserInfoBean>();

    public final MutableLiveData<UserInfoBean> getUserInfo() {
        return this.userInfo;
    }
}
