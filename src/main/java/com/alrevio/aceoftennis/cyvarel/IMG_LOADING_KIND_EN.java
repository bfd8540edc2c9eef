/*
 * Same eight names and order as IMG_LOADING_KIND with other values. KIND_n is again offset[n - 1],
 * so KIND_3 is offset[2], which is 21519 here.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_KIND_EN 
{
  	public static final int KIND_1 = 0;
	public static final int KIND_2 = 10423;
	public static final int KIND_3 = 21519;
	public static final int KIND_4 = 32563;
	public static final int KIND_5 = 43870;
	public static final int KIND_6 = 54713;
	public static final int KIND_7 = 65209;
	public static final int KIND_8 = 74470;
	public static final int[] offset = {
		KIND_1, 
		KIND_2,
		KIND_3,
		KIND_4,
		KIND_5,
		KIND_6,
		KIND_7,
		KIND_8,
	};
}
