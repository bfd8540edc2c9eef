/*
 * Uses the same eight names as TXT_OPTION_CN but different values, and offset repeats them in
 * order: offset[1] is TXT_01, which is 26 here and 25 in the CN class.
 */
package cyvarel;

public final class TXT_OPTION_EN {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 26;
  public static final int TXT_02 = 48;
  public static final int TXT_03 = 67;
  public static final int TXT_04 = 95;
  public static final int TXT_05 = 127;
  public static final int TXT_06 = 162;
  public static final int TXT_07 = 186;
  public static final int[] offset = new int[]{0,26,48,67,95,127,162,186};
}
