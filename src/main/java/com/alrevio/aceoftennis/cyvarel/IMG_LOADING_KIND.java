/*
 * Eight ascending constants, KIND_1 to KIND_8, listed in offset in declaration order. The suffix
 * counts from one, so KIND_n is offset[n - 1], for example KIND_3 = offset[2] = 13004.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOADING_KIND 
{
  	public static final int KIND_1 = 0;
	public static final int KIND_2 = 5181;
	public static final int KIND_3 = 13004;
	public static final int KIND_4 = 20334;
	public static final int KIND_5 = 26077;
	public static final int KIND_6 = 32057;
	public static final int KIND_7 = 37369;
	public static final int KIND_8 = 41857;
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
