/*
 * Declares the same forty-one suffixed names as TXT_TUTORIAL_MENU with this variant's values, and
 * offset repeats them in declaration order. Index and suffix differ: offset[0] is TXT_100 (0),
 * offset[3] is TXT_200 (427), and offset[40] is TXT_1301 (4056).
 */
package cyvarel;

public final class TXT_TUTORIAL_MENU_CN {
  public static final int TXT_100 = 0;
  public static final int TXT_101 = 61;
  public static final int TXT_102 = 215;
  public static final int TXT_200 = 427;
  /**
   * The suffix jumps from 200 to 500, yet this is only the fifth slot, offset[4], holding 497.
   */
  public static final int TXT_500 = 497;
  public static final int TXT_502 = 557;
  public static final int TXT_503 = 629;
  public static final int TXT_504 = 740;
  public static final int TXT_600 = 833;
  public static final int TXT_601 = 906;
  public static final int TXT_602 = 961;
  public static final int TXT_700 = 1105;
  public static final int TXT_701 = 1185;
  public static final int TXT_702 = 1224;
  public static final int TXT_703 = 1318;
  public static final int TXT_709 = 1434;
  public static final int TXT_900 = 1537;
  public static final int TXT_902 = 1646;
  public static final int TXT_903 = 1695;
  public static final int TXT_904 = 1804;
  public static final int TXT_905 = 1962;
  public static final int TXT_906 = 2075;
  public static final int TXT_907 = 2357;
  public static final int TXT_908 = 2400;
  public static final int TXT_1000 = 2443;
  public static final int TXT_1001 = 2537;
  public static final int TXT_1002 = 2620;
  public static final int TXT_1003 = 2737;
  public static final int TXT_1004 = 2791;
  public static final int TXT_1005 = 2845;
  public static final int TXT_1006 = 2899;
  public static final int TXT_1007 = 2987;
  public static final int TXT_1008 = 3137;
  public static final int TXT_1009 = 3207;
  public static final int TXT_1010 = 3402;
  public static final int TXT_1100 = 3456;
  public static final int TXT_1109 = 3623;
  public static final int TXT_1110 = 3681;
  public static final int TXT_1201 = 3750;
  public static final int TXT_1202 = 3977;
  public static final int TXT_1301 = 4056;
  /**
   * Slots follow declaration order, not suffix numbers. Gaps differ widely, for example 61 - 0 =
   * 61 versus 497 - 427 = 70, so each value must be copied exactly, in the same position as its
   * constant.
   */
  public static final int[] offset = new int[]{0,61,215,427,497,557,629,740,833,906,961,1105,1185,1224,1318,1434,1537,1646,1695,1804,1962,2075,2357,2400,2443,2537,2620,2737,2791,2845,2899,2987,3137,3207,3402,3456,3623,3681,3750,3977,4056};
}
