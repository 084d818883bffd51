/*
 * Immutable holder of a login outcome, exposed through the ILoginResult getters: user id, session
 * token and its expiry, a new-user flag, a benefit type and a membership expiry. Every field is
 * set once in the constructor and returned unchanged by its getter.
 */
package login.model;

import com.zalnelor.sdk.bean.ILoginResult;

public final class LoginResult implements ILoginResult {

    public final long    userId;
    public final String  token;
    public final long    expireTime;
    public final boolean isNew;
    public final int     benefitType;
    public final long    memberExpireTime;

    /**
     * Arguments are stored exactly as given with no validation, so a null token stays null.
     */
    public LoginResult(long userId, String token, long expireTime, boolean isNew, int benefitType, long memberExpireTime) {
        this.userId           = userId;
        this.token            = token;
        this.expireTime       = expireTime;
        this.isNew            = isNew;
        this.benefitType      = benefitType;
        this.memberExpireTime = memberExpireTime;
    }

    @Override public long    getMemberExpireTime() { return memberExpireTime; }
    @Override public long    getUserId()           { return userId; }
    @Override public String  getToken()            { return token; }
    @Override public long    getExpireTime()       { return expireTime; }
    @Override public boolean isNew()               { return isNew; }
    @Override public int     getBenefitType()      { return benefitType; }
}
