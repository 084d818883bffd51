// Stand-in for Umeng share (SHARE_MEDIA): the platforms the app names.
package com.umeng.socialize.bean;

/**
 * Five platforms only; Umeng's enum has many more, such as SMS and EMAIL.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA, WEIXIN_CIRCLE, QZONE
}
