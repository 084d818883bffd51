package cn.renneno.music.application;

// Decision of where a PULU event should go.
public enum PuluEventRoute {
    WAITING_FOR_INITIALIZATION, WAITING_FOR_LOGIN, SEND
}
