/*
 * Holds positions for the point digit images 0 to 9, followed by a comma image. offset is laid out
 * so that digit d sits at offset[d] and the comma at offset[10].
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_NUMBER_POINT {

	public final static int IMG_NUMBER_POINT_0 = 0;
	public final static int IMG_NUMBER_POINT_1 = 4336;
	public final static int IMG_NUMBER_POINT_2 = 7706;
	public final static int IMG_NUMBER_POINT_3 = 11940;
	public final static int IMG_NUMBER_POINT_4 = 16326;
	public final static int IMG_NUMBER_POINT_5 = 20191;
	public final static int IMG_NUMBER_POINT_6 = 24283;
	public final static int IMG_NUMBER_POINT_7 = 28667;
	public final static int IMG_NUMBER_POINT_8 = 32462;
	public final static int IMG_NUMBER_POINT_9 = 36889;
	public final static int IMG_NUMBER_POINT_COMMA = 41399;

	/**
	 * Looking up digit 7, for example, gives offset[7] = 28667, and its span to digit 8 is 32462 -
	 * 28667 = 3795.
	 */
	public final static int offset[] = { 0, IMG_NUMBER_POINT_1, IMG_NUMBER_POINT_2, IMG_NUMBER_POINT_3, IMG_NUMBER_POINT_4, IMG_NUMBER_POINT_5, IMG_NUMBER_POINT_6, IMG_NUMBER_POINT_7, IMG_NUMBER_POINT_8,
			IMG_NUMBER_POINT_9, IMG_NUMBER_POINT_COMMA };
}
