/*
 * Shared integer constants and lookup tables for the 2D GL layer: projection kinds, color-effect
 * codes, alignment flags, billboard modes, font image slots, layer types, input modes and index
 * tables. Every field in an interface is implicitly public, static and final, so the int fields
 * declared without final are still constants, while the arrays can still have their elements
 * changed by any code.
 */
package com.solmerex.gl2d;

public interface Gl2dDefine
{
	public static int IMAGEMAXSIZE = 99999999;
	
	public static int PROJECTION_ORTH = 1;
	public static int PROJECTION_PERS = 2;
	
	public static int COLOREFFECT_LIGHTEN  = 1;
	public static int COLOREFFECT_DARKEN   = 2;
	public static int COLOREFFECT_SCREEN   = 3;
	public static int COLOREFFECT_MULTIPLY = 4;
	public static int COLOREFFECT_OVERLAY  = 5;
	public static int COLOREFFECT_HARDLIGHT= 6;
	public static int COLOREFFECT_LINEARDODGE= 7;
	public static int COLOREFFECT_ADD      = 8;

	/**
	 * Each alignment value is a distinct power of two, so one horizontal and one vertical value
	 * can be combined with | into a single int and tested with &.
	 */
	public static int G_TOP     = 1;
	public static int G_BOTTOM  = 2;
	public static int G_LEFT    = 4;
	public static int G_RIGHT   = 8;
	public static int G_HCENTER = 16;
	public static int G_VCENTER = 32;
	
	public static final int BILLBOARD_NONE = 0;
	public static final int BILLBOARD_FULL = 1;
	public static final int BILLBOARD_Y    = 2;
	
	/**
	 * MAXFONTIMAGE and IMG_FONT_COUNT are both 24, the number of slots, and the IMG_FONT_ indices
	 * run from 0 to 23 with no gaps.
	 */
	public static final int MAXFONTIMAGE = 24;
	public static final int IMG_FONT_NUM      = 0; 
	public static final int IMG_FONT_CHO1     = 1; 
	public static final int IMG_FONT_CHO2     = 2; 
	public static final int IMG_FONT_CHO3     = 3; 
	public static final int IMG_FONT_CHO4     = 4; 
	public static final int IMG_FONT_CHO5     = 5; 
	public static final int IMG_FONT_CHO6     = 6; 
	public static final int IMG_FONT_CHO7     = 7; 
	public static final int IMG_FONT_CHO8     = 8; 
	public static final int IMG_FONT_CHO9     = 9; 
	public static final int IMG_FONT_CHO10    = 10;	
	public static final int IMG_FONT_CHO11    = 11;	
	public static final int IMG_FONT_CHO12    = 12;	
	public static final int IMG_FONT_CHO13    = 13;	
	public static final int IMG_FONT_CHO14    = 14;	
	public static final int IMG_FONT_CHO15    = 15;	
	public static final int IMG_FONT_CHO16    = 16;	
	public static final int IMG_FONT_JONG     = 17;	
	public static final int IMG_FONT_JUNG1    = 18;	
	public static final int IMG_FONT_JUNG2    = 19;	
	public static final int IMG_FONT_JUNG3    = 20;	
	public static final int IMG_FONT_ALPHA_L  = 21;	
	public static final int IMG_FONT_ALPHA_S  = 22;	
	public static final int IMG_FONT_SPECIAL  = 23;	
	public static final int IMG_FONT_COUNT    = 24;
	
	public static final int LAYERTYPE_IMAGE            = 0;
	public static final int LAYERTYPE_ATTACKAREA       = 10;
	public static final int LAYERTYPE_DAMAGEAREA       = 11;
	
	public static int INPUTMODE_KOR  = 0;
	public static int INPUTMODE_ENGL = 1; 
	public static int INPUTMODE_ENGS = 2;
	public static int INPUTMODE_NUM  = 3;

	public static final int MAXALPHA = 255;
	/**
	 * Holds the four INPUTMODE_ values in order, so INPUTMODE[i] equals i for i from 0 to 3.
	 */
	public static int[] INPUTMODE ={
		0,
		1,
		2,
		3
	};

	public static byte[] m_choTbl = {
		0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19
	};

	public static byte[] m_jungTbl = {
		0, 0, 0, 1, 2, 3, 4, 5, 0, 0, 6, 7, 8, 9, 10, 11, 0, 0, 12, 13, 14, 15, 16, 17, 0, 0, 18, 19, 20, 21
	};

	public static byte[] m_jongTbl = {
		0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 0, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27
	};

	/**
	 * Inverse of m_choTbl for its nonzero entries: table_uni_cho[i] is i + 2 and m_choTbl[i + 2]
	 * is i + 1, e.g. table_uni_cho[0] is 2 and m_choTbl[2] is 1.
	 */
	public static byte[] table_uni_cho = {
		2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
	};

	/**
	 * Each value is the position in m_jungTbl whose entry is this index plus one, skipping the
	 * zero positions there, e.g. table_uni_mid[5] is 10 and m_jungTbl[10] is 6.
	 */
	public static byte[] table_uni_mid = {
		3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 18, 19, 20, 21, 22, 23, 26, 27, 
            28, 29
	};

	public static byte[] table_uni_jong = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19, 20, 
            21, 22, 23, 24, 25, 26, 27, 28, 29
	};
	
	/**
	 * The Johab fill codes of an empty initial, medial and final part (not bit flags), so
	 * FILLJONG and FILLCHO are both 0x0001.
	 */
	public static final int FILLCHO   = 0x0001;
	public static final int FILLJUNG  = 0x0002;
	public static final int FILLJONG  = 0x0001;

	public static char[] CharChoSung = {
			   (char)0x3131, (char)0x3132, (char)0x3134, (char)0x3137, (char)0x3138, (char)0x3139, (char)0x3141, (char)0x3142,
			   (char)0x3143, (char)0x3145, (char)0x3146, (char)0x3147, (char)0x3148, (char)0x3149, (char)0x314a, (char)0x314b,
			   (char)0x314c, (char)0x314d, (char)0x314e
			  };	
}
