/*
 * Holds int IDs for three navigation resources under 0x7f0f, in name order.
 */
package cn.renneno.music;

public final class R$navigation {
  public static final int main_navigation = 0x7f0f0000;

  public static final int produce_navigation = 0x7f0f0001;

  public static final int search_navigation = 0x7f0f0002;

  private R$navigation() {}
}
