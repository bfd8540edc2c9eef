/*
 * Declares the forty-one TXT_TUTORIAL_MENU names with this variant's ascending values, and offset
 * lists them in the same order. The suffix does not give the index: offset[3] is TXT_200 (412) and
 * offset[40] is TXT_1301 (4265).
 */
package cyvarel;

public final class TXT_TUTORIAL_MENU_EN {
  public static final int TXT_100 = 0;
  public static final int TXT_101 = 42;
  /**
   * The first gap here is 42 - 0 = 42 and the next is 199 - 42 = 157. The spacing is irregular, so
   * no value can be computed from its neighbours.
   */
  public static final int TXT_102 = 199;
  public static final int TXT_200 = 412;
  public static final int TXT_500 = 468;
  public static final int TXT_502 = 543;
  public static final int TXT_503 = 639;
  public static final int TXT_504 = 754;
  public static final int TXT_600 = 850;
  public static final int TXT_601 = 915;
  public static final int TXT_602 = 951;
  public static final int TXT_700 = 1136;
  public static final int TXT_701 = 1217;
  public static final int TXT_702 = 1245;
  public static final int TXT_703 = 1375;
  public static final int TXT_709 = 1487;
  public static final int TXT_900 = 1590;
  public static final int TXT_902 = 1668;
  public static final int TXT_903 = 1705;
  public static final int TXT_904 = 1825;
  public static final int TXT_905 = 1952;
  public static final int TXT_906 = 2108;
  public static final int TXT_907 = 2481;
  public static final int TXT_908 = 2530;
  public static final int TXT_1000 = 2592;
  public static final int TXT_1001 = 2693;
  public static final int TXT_1002 = 2766;
  public static final int TXT_1003 = 2903;
  public static final int TXT_1004 = 2962;
  public static final int TXT_1005 = 3018;
  public static final int TXT_1006 = 3063;
  public static final int TXT_1007 = 3160;
  public static final int TXT_1008 = 3293;
  public static final int TXT_1009 = 3358;
  public static final int TXT_1010 = 3547;
  public static final int TXT_1100 = 3595;
  public static final int TXT_1109 = 3762;
  public static final int TXT_1110 = 3837;
  public static final int TXT_1201 = 3912;
  public static final int TXT_1202 = 4159;
  public static final int TXT_1301 = 4265;
  /**
   * Keep this array the same length as the constant list, forty-one slots. Inserting a constant
   * without inserting its value here shifts every later slot, so, for example, offset[40] would no
   * longer equal TXT_1301.
   */
  public static final int[] offset = new int[]{0,42,199,412,468,543,639,754,850,915,951,1136,1217,1245,1375,1487,1590,1668,1705,1825,1952,2108,2481,2530,2592,2693,2766,2903,2962,3018,3063,3160,3293,3358,3547,3595,3762,3837,3912,4159,4265};
}
