/*
 * Declares the forty-one TXT_TUTORIAL_MENU names again, with the largest values of the four
 * variants, and offset repeats them in declaration order. offset[0] is TXT_100 (0), offset[3] is
 * TXT_200 (632), and offset[40] is TXT_1301 (5899), so the suffix is not an index.
 */
package cyvarel;

public final class TXT_TUTORIAL_MENU_JP {
  public static final int TXT_100 = 0;
  public static final int TXT_101 = 87;
  public static final int TXT_102 = 300;
  public static final int TXT_200 = 632;
  public static final int TXT_500 = 724;
  public static final int TXT_502 = 822;
  public static final int TXT_503 = 900;
  public static final int TXT_504 = 1089;
  public static final int TXT_600 = 1232;
  public static final int TXT_601 = 1330;
  public static final int TXT_602 = 1407;
  public static final int TXT_700 = 1638;
  public static final int TXT_701 = 1724;
  public static final int TXT_702 = 1764;
  public static final int TXT_703 = 1902;
  /**
   * TXT_709 directly follows TXT_703 in both the list and the array. Suffixes 704 to 708 have no
   * entry, and the value rises from 1902 to 2067.
   */
  public static final int TXT_709 = 2067;
  public static final int TXT_900 = 2244;
  public static final int TXT_902 = 2408;
  public static final int TXT_903 = 2455;
  public static final int TXT_904 = 2620;
  public static final int TXT_905 = 2842;
  public static final int TXT_906 = 3062;
  public static final int TXT_907 = 3466;
  public static final int TXT_908 = 3534;
  public static final int TXT_1000 = 3572;
  public static final int TXT_1001 = 3737;
  public static final int TXT_1002 = 3871;
  public static final int TXT_1003 = 4038;
  public static final int TXT_1004 = 4112;
  public static final int TXT_1005 = 4163;
  public static final int TXT_1006 = 4239;
  public static final int TXT_1007 = 4360;
  public static final int TXT_1008 = 4556;
  public static final int TXT_1009 = 4640;
  public static final int TXT_1010 = 4927;
  public static final int TXT_1100 = 4974;
  public static final int TXT_1109 = 5230;
  public static final int TXT_1110 = 5328;
  public static final int TXT_1201 = 5397;
  public static final int TXT_1202 = 5771;
  public static final int TXT_1301 = 5899;
  /**
   * The order must match the constants above exactly. Gaps range widely, for example 87 - 0 = 87
   * and 3466 - 3062 = 404, so each value is copied individually rather than derived.
   */
  public static final int[] offset = new int[]{0,87,300,632,724,822,900,1089,1232,1330,1407,1638,1724,1764,1902,2067,2244,2408,2455,2620,2842,3062,3466,3534,3572,3737,3871,4038,4112,4163,4239,4360,4556,4640,4927,4974,5230,5328,5397,5771,5899};
}
