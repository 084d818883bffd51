// Stand-in for Tencent Bugly upgrade (Beta): holds the upgrade settings; checks for no upgrade.
package com.tencent.bugly.beta;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static int upgradeDialogLayoutId;
    public static int defaultBannerId;
    public static boolean enableNotification = true;
    public static boolean autoDownloadOnWifi;
    public static boolean canShowApkInfo = true;
    public static boolean enableHotfix;
    public static String appChannel;
    public static List<Class<?>> canShowUpgradeActs = new ArrayList<>();
}
