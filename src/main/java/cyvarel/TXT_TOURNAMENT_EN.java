/*
 * Defines fourteen ascending constants with the TXT_TOURNAMENT names, and offset repeats them in
 * order, so offset[n] equals TXT_n.
 */
package cyvarel;

public final class TXT_TOURNAMENT_EN {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 15;
  public static final int TXT_02 = 35;
  public static final int TXT_03 = 58;
  public static final int TXT_04 = 79;
  public static final int TXT_05 = 100;
  public static final int TXT_06 = 121;
  public static final int TXT_07 = 138;
  public static final int TXT_08 = 161;
  public static final int TXT_09 = 184;
  public static final int TXT_10 = 203;
  public static final int TXT_11 = 226;
  public static final int TXT_12 = 247;
  public static final int TXT_13 = 266;
  /**
   * Gaps vary from 15 to 23; for example, TXT_01 - TXT_00 = 15 and TXT_02 - TXT_01 = 20. Any edit
   * to a constant has to be matched in this array.
   */
  public static final int[] offset = new int[]{0,15,35,58,79,100,121,138,161,184,203,226,247,266};
}
