/*
 * Six constants naming the account flows, from login to account cancellation.
 */
package cn.renneno.music.ui.my.unregister;

public enum CodeType {
    LOGIN,
    REGISTER,
    RESET_PASSWORD,
    CANCEL_ACCOUNT,
    ONBIND,
    CHANGE
}
