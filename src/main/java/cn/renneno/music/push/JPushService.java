package cn.renneno.music.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush 的本地服务
 */
public final class JPushService extends JCommonService {
}
