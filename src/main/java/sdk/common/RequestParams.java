/*
 * Builds the common request parameters that SecureApiClient.validatePublicParams checks. It takes
 * pid and the context from the PuluSdkManager provider, resolves the device id from that context,
 * and adds a timestamp, nonce, SDK version and appid.
 */
package sdk.common;

import com.zalnelor.sdk.IPuluSdkProvider;
import com.zalnelor.sdk.PuluSdkManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

import sdk.api.SecureApiClient;
import sdk.core.DeviceInfoProvider;

public final class RequestParams {

    public static HashMap buildCommonParams() {
        HashMap params = new HashMap();
        IPuluSdkProvider provider = PuluSdkManager.getInstance().getPuluSdkProvider();
        params.put("pid",         provider.getPid());
        params.put("device_id",   DeviceInfoProvider.getDeviceInfo(provider.getContext()).deviceId);
        // Seconds since the epoch, stored as a String.
        params.put("timestamp",   System.currentTimeMillis() / 1000 + "");
        SecureRandom random = SecureApiClient.random;
        // A UUID without dashes has 32 hex characters, which fits the 8–32 alphanumeric range the
        // validator requires.
        params.put("nonce",       UUID.randomUUID().toString().replaceAll("-" ,""));
        // Autoboxed to an Integer, so the validator's Number check accepts it.
        params.put("sdk_version", 10110);
        params.put("appid",       0L);
        return params;
    }

}
