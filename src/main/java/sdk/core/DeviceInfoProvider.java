package sdk.core;

import android.content.Context;

import device.SdkPreferences;

/** The device as the SDK knows it: the random id kept in the SDK's preferences. */
public final class DeviceInfoProvider {

    public static final class DeviceInfo {
        public final String deviceId;

        DeviceInfo(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        return new DeviceInfo(SdkPreferences.getAndroidId(context));
    }
}
