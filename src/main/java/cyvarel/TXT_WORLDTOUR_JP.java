/*
 * Declares sixteen ascending constants with the TXT_WORLDTOUR names and this variant's values, and
 * offset repeats them in order.
 */
package cyvarel;

public final class TXT_WORLDTOUR_JP {
  public static final int TXT_00 = 0;
  public static final int TXT_01 = 53;
  public static final int TXT_02 = 264;
  public static final int TXT_03 = 405;
  public static final int TXT_04 = 457;
  public static final int TXT_05 = 488;
  public static final int TXT_06 = 522;
  public static final int TXT_07 = 553;
  public static final int TXT_08 = 599;
  public static final int TXT_09 = 640;
  public static final int TXT_10 = 681;
  public static final int TXT_11 = 722;
  public static final int TXT_12 = 761;
  public static final int TXT_13 = 799;
  public static final int TXT_14 = 869;
  public static final int TXT_15 = 1077;
  /**
   * Gaps range from 31 to 211; for example, 264 - 53 = 211 and 1077 - 869 = 208. offset[n] must
   * stay equal to TXT_n.
   */
  public static final int[] offset = new int[]{0,53,264,405,457,488,522,553,599,640,681,722,761,799,869,1077};
}
