/*
 * Holds int IDs for xml resources under 0x7f15, numbered 0x0000 to 0x000a without gaps in name
 * order.
 */
package cn.renneno.music;

public final class R$xml {
  public static final int file_paths = 0x7f150000;

  /**
   * filepaths (0x0001) sorts after file_paths (0x0000) because the underscore (0x5F) is lower than
   * p.
   */
  public static final int filepaths = 0x7f150001;

  public static final int jpush_file_paths = 0x7f150002;

  public static final int network_security_config = 0x7f150003;

  public static final int provider_paths = 0x7f150004;

  public static final int standalone_badge = 0x7f150005;

  public static final int standalone_badge_gravity_bottom_end = 0x7f150006;

  public static final int standalone_badge_gravity_bottom_start = 0x7f150007;

  public static final int standalone_badge_gravity_top_start = 0x7f150008;

  /**
   * standalone_badge_offset (0x0009) follows the three gravity names because g sorts before o.
   */
  public static final int standalone_badge_offset = 0x7f150009;

  public static final int util_code_provider_paths = 0x7f15000a;

  private R$xml() {}
}
