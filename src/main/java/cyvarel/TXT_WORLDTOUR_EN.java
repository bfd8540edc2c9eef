/*
 * Declares sixteen ascending constants with the TXT_WORLDTOUR names, and offset repeats them in
 * order, so offset[n] equals TXT_n.
 */
package cyvarel;

public final class TXT_WORLDTOUR_EN {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 48;
  public static final int TXT_02 = 168;
  public static final int TXT_03 = 267;
  public static final int TXT_04 = 302;
  public static final int TXT_05 = 321;
  public static final int TXT_06 = 344;
  public static final int TXT_07 = 364;
  public static final int TXT_08 = 392;
  public static final int TXT_09 = 430;
  public static final int TXT_10 = 468;
  public static final int TXT_11 = 506;
  public static final int TXT_12 = 542;
  public static final int TXT_13 = 598;
  public static final int TXT_14 = 654;
  public static final int TXT_15 = 800;
  /**
   * Gaps range from 19 to 146; for example, 48 - 0 = 48 and 800 - 654 = 146. Update the array
   * whenever a constant changes.
   */
  public static final int[] offset = new int[]{0,48,168,267,302,321,344,364,392,430,468,506,542,598,654,800};
}
