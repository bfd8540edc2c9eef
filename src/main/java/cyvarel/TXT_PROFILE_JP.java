/*
 * Defines one constant, TXT_00 = 0, and an offset array whose only element is that value.
 */
package cyvarel;

public final class TXT_PROFILE_JP {
  public static final int TXT_00 = 0;
  public static final int[] offset = new int[]{0};
}
