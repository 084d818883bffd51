/*
 * Holds the single int ID for a raw resource, under 0x7f11.
 */
package cn.renneno.music;

public final class R$raw {
  public static final int zxing_beep = 0x7f110000;

  private R$raw() {}
}
