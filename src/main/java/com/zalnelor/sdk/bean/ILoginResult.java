/*
 * ILoginTool.login returns one; it offers only getters, so holders cannot change it.
 */
package com.zalnelor.sdk.bean;

/**
 * A partner login: the partner's user id and token, and until when they and the membership hold
 * (seconds).
 */
public interface ILoginResult {
    long getMemberExpireTime();

    long getUserId();

    String getToken();

    long getExpireTime();

    boolean isNew();

    int getBenefitType();
}
