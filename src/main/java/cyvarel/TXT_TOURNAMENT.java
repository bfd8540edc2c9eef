/*
 * Defines fourteen ascending constants, TXT_00 to TXT_13, and offset repeats them in order, so
 * offset[n] equals TXT_n.
 */
package cyvarel;

public final class TXT_TOURNAMENT {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 16;
  public static final int TXT_02 = 31;
  public static final int TXT_03 = 46;
  public static final int TXT_04 = 62;
  public static final int TXT_05 = 78;
  public static final int TXT_06 = 94;
  public static final int TXT_07 = 111;
  public static final int TXT_08 = 129;
  public static final int TXT_09 = 147;
  public static final int TXT_10 = 165;
  public static final int TXT_11 = 183;
  public static final int TXT_12 = 201;
  public static final int TXT_13 = 221;
  /**
   * Neighbouring values differ by 15 to 20; for example, 31 - 16 = 15 and 221 - 201 = 20. Changing
   * a constant means changing the matching array slot too, or reading by index and reading by name
   * give different numbers.
   */
  public static final int[] offset = new int[]{0,16,31,46,62,78,94,111,129,147,165,183,201,221};
}
