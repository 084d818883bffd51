/*
 * Logs a partner user in through the SDK and returns the login result. It first requires that SDK
 * initialization succeeded and that both credentials are non-empty. It then adds the request token
 * from the init result to a common parameter map and calls the secure client with the provider's
 * public key. A response is accepted only with status 1 and errcode 0, and its fields are copied
 * into a LoginResult. Each failure reaches the caller as the SDK exception.
 */
package app.tools;

import android.text.TextUtils;

import com.zalnelor.sdk.IPuluSdkProvider;
import com.zalnelor.sdk.PuluSdkManager;
import com.zalnelor.sdk.bean.ILoginResult;
import com.zalnelor.sdk.bean.InitStatus;
import com.zalnelor.sdk.exception.PuluSdkException;
import com.zalnelor.sdk.tool.ILoginTool;

import sdk.api.SecureApiClient;
import login.model.LoginResult;
import sdk.common.RequestParams;

import java.util.HashMap;

public final class LoginToolImpl implements ILoginTool {

    @Override
    public final ILoginResult login(
            String partnerUserId, String partnerCheckParam) throws PuluSdkException {

        PuluSdkManager sdkManager = PuluSdkManager.getInstance();
        InitStatus initStatus = (InitStatus) sdkManager.getInitValue().getData();

        // Any init state other than success fails with code -3 and an empty message, before the
        // credentials are checked; a null state also fails, because instanceof is false for null.
        if (!(initStatus instanceof InitStatus.InitSucs)) {
            throw new PuluSdkException(-3, "");
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing value for either credential
        // raises the wrapped IllegalArgumentException, whose message contains both values.
        if ((TextUtils.isEmpty(partnerUserId))
                || (TextUtils.isEmpty(partnerCheckParam))) {

            throw new PuluSdkException(
                    new IllegalArgumentException(
                            "partnerUserId or partnerCheckParam is empty "
                                    + partnerUserId
                                    + " " + partnerCheckParam
                    )
            );
        }

        IPuluSdkProvider provider = sdkManager.getPuluSdkProvider();

        SecureApiClient.LoginResponse loginResponse = null;
        // Anything thrown in this block, including the empty-token check and any exception from
        // the client, is rethrown wrapped in the SDK exception, so callers see a single exception
        // type.
        try {
            String requestToken = ((InitStatus.InitSucs) initStatus).getInitResult()
                    .getRequestToken();

            if (TextUtils.isEmpty(requestToken)) {
                throw new IllegalStateException("request_token is empty after SDK initialization");
            }

            HashMap extraParams = RequestParams.buildCommonParams();
            extraParams.put("request_token", requestToken);

            loginResponse = SecureApiClient.registerOrLogin(
                    extraParams,
                    provider.getPubKey(),
                    partnerUserId,
                    partnerCheckParam
            );

        } catch (Exception e) {
            throw new PuluSdkException(e);
        }

        // Both conditions must hold; for example, status 1 with errcode 5 throws using code 5 and
        // the response's errmsg.
        boolean success = loginResponse.status == 1 && loginResponse.errcode == 0;
        if (!success) {
            throw new PuluSdkException(loginResponse.errcode, loginResponse.errmsg);
        }

        return new LoginResult(
                loginResponse.userId,
                loginResponse.token,
                loginResponse.expireTime,
                loginResponse.newUser,
                loginResponse.benefitType,
                loginResponse.memberExpireTime
        );
    }
}
