/*
 * Loads the certificate for one order id by passing the getOpernCertificate call to doRequest with
 * certificateLiveData, the value observers watch for the ResponseData result.
 */
package cn.renneno.music.ui.my.authorized

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.network.bean.CertificateBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api

class CertificateViewModel : ViewModel() {
    val certificateLiveData = MutableLiveData<ResponseData<CertificateBean>>()

    fun loadCertificate(order_id: String) {
        Api.apiService.getOpernCertificate(order_id).doRequest(certificateLiveData)
    }
}
