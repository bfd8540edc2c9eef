/*
 * Defines sixteen ascending constants, TXT_00 to TXT_15, and offset repeats them in order, so
 * offset[n] equals TXT_n.
 */
package cyvarel;

public final class TXT_WORLDTOUR {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 57;
  public static final int TXT_02 = 184;
  public static final int TXT_03 = 290;
  public static final int TXT_04 = 327;
  public static final int TXT_05 = 348;
  public static final int TXT_06 = 370;
  public static final int TXT_07 = 390;
  public static final int TXT_08 = 415;
  public static final int TXT_09 = 445;
  public static final int TXT_10 = 475;
  public static final int TXT_11 = 505;
  public static final int TXT_12 = 533;
  public static final int TXT_13 = 577;
  public static final int TXT_14 = 622;
  public static final int TXT_15 = 765;
  /**
   * Gaps run from 20 to 143; for example, 57 - 0 = 57 and 765 - 622 = 143. Change an array slot
   * and its constant together.
   */
  public static final int[] offset = new int[]{0,57,184,290,327,348,370,390,415,445,475,505,533,577,622,765};
}
