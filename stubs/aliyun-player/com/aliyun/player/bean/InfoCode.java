// Stand-in for the Aliyun player (InfoCode): the kinds of player information.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart, BufferedPosition, CurrentPosition
}
