/*
 * Shared fields are volatile. init checks and changes the stage under the object's lock, so only
 * one init goes on at a time. It then writes the global config and registers the channel on the
 * caller's thread before the gateway call goes to TaskScheduler. Listeners of initValue hear
 * Initing on the caller's thread and the final status on the pool thread.
 */
package impl;

import android.content.Context;

import com.ixtatix.star.concurrent.TaskScheduler;
import com.zalnelor.sdk.BuildConfig;
import com.zalnelor.sdk.IPuluSdkManager;
import com.zalnelor.sdk.IPuluSdkProvider;
import com.zalnelor.sdk.bean.IInitResult;
import com.zalnelor.sdk.bean.InitStatus;
import com.zalnelor.sdk.bean.ListenableValue;
import com.zalnelor.sdk.exception.PuluSdkException;
import com.zalnelor.sdk.tool.IComTrackParamProvider;
import com.zalnelor.sdk.tool.ILoginTool;
import com.zalnelor.sdk.tool.ITrackTool;

import org.json.JSONObject;

import java.util.UUID;

import app.sdk.BiSdk;
import app.tools.LoginToolImpl;
import app.tools.TrackToolImpl;
import app.upload.PuluActionCollector;
import app.upload.StarlinkSender;
import app.upload.UploadSource;
import channel.ChannelRegistry;
import collect.DataCollector;
import sdk.SdkConfig;
import sdk.api.SecureApiClient;
import sdk.common.RequestParams;
import sdk.core.AppContextHolder;
import sdk.core.DeviceInfoProvider;
import sdk.core.Logger;
import trace.AppContextRef;

/**
 * The SDK behind PuluSdkManager. init sets up tracking (the Starlink channel "5": cached actions,
 * batched by PuluActionCollector, sent by StarlinkSender) and asks the gateway for the app's
 * request token on a pool thread; the init value goes Initing, then InitSucs or InitErr.
 */
public final class SdkManagerImpl implements IPuluSdkManager {
    /**
     * Starts as null, so the first init passes the guard; after InitErr a new init may run again.
     */
    private final ListenableValue<InitStatus> initValue = new ListenableValue<>(null);
    private final ILoginTool loginTool = new LoginToolImpl();
    private final ITrackTool trackTool = new TrackToolImpl();
    private volatile IPuluSdkProvider sdkProvider;
    private volatile IComTrackParamProvider comTrackParamProvider;

    @Override
    public IComTrackParamProvider getComTrackParamProvider() {
        return comTrackParamProvider;
    }

    @Override
    public ListenableValue<InitStatus> getInitValue() {
        return initValue;
    }

    @Override
    public ILoginTool getLoginTool() {
        return loginTool;
    }

    @Override
    public IPuluSdkProvider getPuluSdkProvider() {
        return sdkProvider;
    }

    @Override
    public ITrackTool getTrackTool() {
        return trackTool;
    }

    @Override
    public void init(IPuluSdkProvider sdkProvider, IComTrackParamProvider comTrackParamProvider) {
        // The check and the switch to Initing are one locked step, so two racing inits cannot both
        // go on; listeners hearing Initing run while this lock is held.
        synchronized (this) {
            if (initValue.getData() instanceof InitStatus.Initing
                    || initValue.getData() instanceof InitStatus.InitSucs) {
                return;
            }
            this.sdkProvider = sdkProvider;
            this.comTrackParamProvider = comTrackParamProvider;
            initValue.setData(new InitStatus.Initing());
        }
        // The application context, not the provider's own context, is what every global below
        // holds.
        Context context = sdkProvider.getContext().getApplicationContext();
        AppContextHolder.setAppContext(context);
        app.sdk.SdkConfig.trackParamProvider = comTrackParamProvider;
        app.sdk.SdkConfig.versionCode = BuildConfig.version;
        // One code, UploadSource.PULU's, serves as the biz id, the upload source and the channel's
        // source string.
        int source = UploadSource.PULU.getCode();
        SdkConfig.bizId = source;
        app.config.SdkConfig.uploadSource = source;
        BiSdk.config.appId = context.getPackageName();
        BiSdk.config.mid = DeviceInfoProvider.getDeviceInfo(context).deviceId;
        // A fresh session id for each init: a random UUID with its four dashes removed, 32 hex
        // digits.
        BiSdk.config.sid = UUID.randomUUID().toString().replace("-", "");
        BiSdk.config.contextRef = new AppContextRef(context);
        // Events reported with channel "5" are cached and uploaded through this pair, as the
        // upload test shows.
        ChannelRegistry.instance.register("5",
                new ChannelRegistry.Channel(new PuluActionCollector(), new StarlinkSender(), source + ""));
        DataCollector.instance.start();

        // Runs on a TaskScheduler thread; it captures the local context and sdkProvider, not the
        // fields.
        TaskScheduler.getInstance().execute(() -> {
            InitStatus status;
            try {
                JSONObject body = new JSONObject();
                body.put("bundle_id", context.getPackageName());
                // Posts the bundle id as encrypted JSON with the common params and the host's
                // public key, then parses the reply.
                SecureApiClient.AppInfoResponse response = new SecureApiClient.AppInfoResponse(
                        SecureApiClient.postEncryptedJson("/v1/sdk/app/info",
                                RequestParams.buildCommonParams(), sdkProvider.getPubKey(), body.toString()));
                // Success needs both status 1 and errcode 0; e.g. status 1 with errcode 3 becomes
                // InitErr carrying code 3 and errmsg.
                status = response.status == 1 && response.errcode == 0
                        ? new InitStatus.InitSucs(new InitResult(response))
                        : new InitStatus.InitErr(new PuluSdkException(response.errcode, response.errmsg));
            } catch (Throwable t) {
                // Any throwable in the request, network or JSON alike, ends as InitErr, so the
                // stage still moves on from Initing.
                status = new InitStatus.InitErr(t);
            }
            Logger.logDebug("pulusdk", "init: " + status);
            // Set outside the lock, so listeners of the final status run on this pool thread.
            initValue.setData(status);
        });
    }

    /** The gateway's app info as the init result; result 1 means the pid is valid. */
    static final class InitResult implements IInitResult {
        /**
         * Wraps the response rather than copying its values; each getter reads the field when
         * called.
         */
        private final SecureApiClient.AppInfoResponse info;

        InitResult(SecureApiClient.AppInfoResponse info) {
            this.info = info;
        }

        @Override public boolean isPidValid()      { return info.result == 1; }
        @Override public String  getDeviceType()   { return info.deviceType; }
        @Override public String  getRequestToken() { return info.requestToken; }
        @Override public long    getExpireTime()   { return info.requestTokenExpireTime; }
        @Override public long    getBid()          { return info.bid; }
        @Override public String  getBName()        { return info.bname; }
        @Override public long    getPid()          { return info.pid; }
        @Override public String  getPName()        { return info.pname; }
    }
}
