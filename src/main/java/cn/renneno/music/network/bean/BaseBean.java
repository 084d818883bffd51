/*
 * Holds the session id, return code and return message shared by response beans; its getters are
 * final, so subclasses cannot change them.
 */
package cn.renneno.music.network.bean;

public abstract class BaseBean {
    private String PHPSESSID;
    private int returnCode;
    private String returnMsg;

    public final String getPHPSESSID() {
        return PHPSESSID;
    }

    public final int getReturnCode() {
        return returnCode;
    }

    public final String getReturnMsg() {
        return returnMsg;
    }
}
