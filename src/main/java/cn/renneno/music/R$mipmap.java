/*
 * Holds int IDs for mipmap resources under 0x7f0e, numbered 0x0000 to 0x0004 in name order.
 */
package cn.renneno.music;

public final class R$mipmap {
  public static final int hot_level_fire = 0x7f0e0000;

  public static final int hot_level_gray = 0x7f0e0001;

  public static final int ic_launcher = 0x7f0e0002;

  public static final int ic_launcher_foreground = 0x7f0e0003;

  public static final int ic_launcher_round = 0x7f0e0004;

  private R$mipmap() {}
}
