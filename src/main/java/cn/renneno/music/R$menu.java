/*
 * Holds int IDs for menu resources, one constant per name, all under 0x7f0d with low 16 bits
 * numbered from 0x0000 upward in name order.
 */
package cn.renneno.music;

public final class R$menu {
  public static final int add = 0x7f0d0000;

  /**
   * complete here is 0x7f0d0001, but R$string.complete is 0x7f120045; the same name under a
   * different type byte gives a different value, so the two cannot stand in for each other.
   */
  public static final int complete = 0x7f0d0001;

  public static final int crop_image_menu = 0x7f0d0002;

  public static final int detail_album = 0x7f0d0003;

  public static final int detail_single = 0x7f0d0004;

  public static final int message = 0x7f0d0005;

  public static final int navigation = 0x7f0d0006;

  public static final int preview = 0x7f0d0007;

  public static final int save = 0x7f0d0008;

  public static final int search = 0x7f0d0009;

  public static final int share = 0x7f0d000a;

  public static final int skip = 0x7f0d000b;

  public static final int upload = 0x7f0d000c;

  /**
   * Private and empty, so the class cannot be instantiated and only holds constants.
   */
  private R$menu() {}
}
