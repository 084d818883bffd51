package cn.renneno.music.ui.aiplayer.util;

/**
 * 接收事件
 */
public enum EventName {
    /** 调整速度 */
    Speed,
    /** 自定义节奏 */
    RhythmVoice,
    /** 变调夹 */
    Capo,
    /** 无监听 */
    None
}
