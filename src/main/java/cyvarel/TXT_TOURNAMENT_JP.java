/*
 * Defines fourteen ascending constants with the TXT_TOURNAMENT names and this variant's own
 * values, and offset repeats them in order.
 */
package cyvarel;

public final class TXT_TOURNAMENT_JP {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 22;
  public static final int TXT_02 = 42;
  public static final int TXT_03 = 62;
  public static final int TXT_04 = 83;
  public static final int TXT_05 = 104;
  public static final int TXT_06 = 125;
  public static final int TXT_07 = 142;
  public static final int TXT_08 = 162;
  public static final int TXT_09 = 180;
  public static final int TXT_10 = 200;
  public static final int TXT_11 = 218;
  public static final int TXT_12 = 236;
  public static final int TXT_13 = 258;
  /**
   * Gaps run from 17 to 22; for example, 22 - 0 = 22 and 142 - 125 = 17. The array slot and the
   * named constant must stay equal.
   */
  public static final int[] offset = new int[]{0,22,42,62,83,104,125,142,162,180,200,218,236,258};
}
