/*
 * Uses the same sixteen names as TXT_WORLDTOUR with its own ascending values, and offset lists
 * them in order, so offset[n] equals TXT_n.
 */
package cyvarel;

public final class TXT_WORLDTOUR_CN {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 55;
  public static final int TXT_02 = 178;
  public static final int TXT_03 = 274;
  public static final int TXT_04 = 311;
  public static final int TXT_05 = 339;
  public static final int TXT_06 = 373;
  public static final int TXT_07 = 398;
  public static final int TXT_08 = 429;
  public static final int TXT_09 = 467;
  public static final int TXT_10 = 505;
  public static final int TXT_11 = 543;
  public static final int TXT_12 = 579;
  public static final int TXT_13 = 625;
  public static final int TXT_14 = 689;
  public static final int TXT_15 = 828;
  /**
   * Gaps range from 25 to 139; for example, 55 - 0 = 55 and 828 - 689 = 139. Slot and constant
   * must keep the same value.
   */
  public static final int[] offset = new int[]{0,55,178,274,311,339,373,398,429,467,505,543,579,625,689,828};
}
