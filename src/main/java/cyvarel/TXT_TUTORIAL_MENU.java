/*
 * Defines forty-one ascending int constants whose suffixes jump in groups (100 to 102, 200, 500 to
 * 504, up to 1301), plus an offset array that repeats their values in declaration order. An array
 * index is therefore not derived from a suffix: offset[0] is TXT_100 (0), offset[3] is TXT_200
 * (387), and offset[40] is TXT_1301 (3775).
 */
package cyvarel;

public final class TXT_TUTORIAL_MENU {
  public static final int TXT_100 = 0;
  public static final int TXT_101 = 55;
  public static final int TXT_102 = 190;
  /**
   * The suffix skips from 102 to 200, but the value just continues upward, from 190 to 387, with
   * no entry in between.
   */
  public static final int TXT_200 = 387;
  public static final int TXT_500 = 453;
  public static final int TXT_502 = 512;
  public static final int TXT_503 = 573;
  public static final int TXT_504 = 675;
  public static final int TXT_600 = 764;
  public static final int TXT_601 = 831;
  public static final int TXT_602 = 874;
  public static final int TXT_700 = 1009;
  public static final int TXT_701 = 1075;
  public static final int TXT_702 = 1110;
  public static final int TXT_703 = 1210;
  public static final int TXT_709 = 1321;
  public static final int TXT_900 = 1411;
  public static final int TXT_902 = 1514;
  public static final int TXT_903 = 1547;
  public static final int TXT_904 = 1660;
  public static final int TXT_905 = 1791;
  public static final int TXT_906 = 1914;
  public static final int TXT_907 = 2200;
  public static final int TXT_908 = 2238;
  public static final int TXT_1000 = 2276;
  public static final int TXT_1001 = 2377;
  public static final int TXT_1002 = 2447;
  public static final int TXT_1003 = 2547;
  public static final int TXT_1004 = 2588;
  public static final int TXT_1005 = 2628;
  public static final int TXT_1006 = 2682;
  public static final int TXT_1007 = 2752;
  public static final int TXT_1008 = 2889;
  public static final int TXT_1009 = 2953;
  public static final int TXT_1010 = 3141;
  public static final int TXT_1100 = 3194;
  public static final int TXT_1109 = 3356;
  public static final int TXT_1110 = 3420;
  public static final int TXT_1201 = 3489;
  public static final int TXT_1202 = 3703;
  public static final int TXT_1301 = 3775;
  /**
   * Suffixes such as 103 or 501 have no constant and no slot, so a position in this array has to
   * be found by counting declared entries. Adding a constant means inserting its value at the same
   * position here to keep later entries aligned.
   */
  public static final int[] offset = new int[]{0,55,190,387,453,512,573,675,764,831,874,1009,1075,1110,1210,1321,1411,1514,1547,1660,1791,1914,2200,2238,2276,2377,2447,2547,2588,2628,2682,2752,2889,2953,3141,3194,3356,3420,3489,3703,3775};
}
