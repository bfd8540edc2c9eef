/*
 * Defines eight ascending int constants, TXT_00 through TXT_07, and an offset array that repeats
 * the same values in the same order, so offset[n] equals TXT_0n.
 */
package cyvarel;

public final class TXT_OPTION_CN {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 25;
  public static final int TXT_02 = 43;
  public static final int TXT_03 = 64;
  public static final int TXT_04 = 91;
  public static final int TXT_05 = 118;
  public static final int TXT_06 = 138;
  public static final int TXT_07 = 154;
  public static final int[] offset = new int[]{0,25,43,64,91,118,138,154};
}
