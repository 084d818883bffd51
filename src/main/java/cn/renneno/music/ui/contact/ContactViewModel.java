/*
 * Holds the customer-service contact response for a screen. loadContacts passes the service call
 * to doRequest, naming the contacts LiveData as the target, and observers obtained through
 * getContacts watch that same instance.
 */
package cn.renneno.music.ui.contact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.bean.ContactBean;
import cn.renneno.music.network.utils.ResponseData;
import cn.renneno.music.network.utils.SimpleRequestKt;

public final class ContactViewModel extends ViewModel {

    private final MutableLiveData<ResponseData<ContactBean>> contacts = new MutableLiveData<>();

    public final MutableLiveData<ResponseData<ContactBean>> getContacts() {
        return contacts;
    }

    public final void loadContacts() {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().getCustomerService(), contacts, null);
    }
}
