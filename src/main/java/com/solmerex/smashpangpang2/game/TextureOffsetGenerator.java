/*
 * Builds arrays of source rectangles (XYWH) that place sprites inside texture sheets, picking the
 * layout from a sheet type id. The TEXTURE_OFFSET_TYPE_ constants select the layout that Generate
 * returns. The TEXTUREOFFSET_IDX_ constants are positions within such an array. Most types share
 * one uniform 4x4 grid of 128-pixel cells, the web type is a single 256-pixel square, the UI type
 * is a hand-placed table and the coin type is a seven-cell grid. Each call allocates a new array,
 * and an id outside the handled set yields null.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.XYWH;

public class TextureOffsetGenerator
{

	/**
	 * Twelve shape indices out of sixteen grid cells. In the 4x4 grid, index i sits at column i %
	 * 4 and row i / 4, so STAR_2 (11) lands at column 3, row 2.
	 */
	public static final int TEXTUREOFFSET_IDX_SHAPE_RECT = 0;
	public static final int TEXTUREOFFSET_IDX_SHAPE_CIRCLE = 1;
	public static final int TEXTUREOFFSET_IDX_SHAPE_SPARK = 2;
	public static final int TEXTUREOFFSET_IDX_SHAPE_CIRCLE_FADE_OUT = 3;
	public static final int TEXTUREOFFSET_IDX_SHAPE_LIGHT = 4;
	public static final int TEXTUREOFFSET_IDX_SHAPE_RING = 5;
	public static final int TEXTUREOFFSET_IDX_SHAPE_DUST = 6;
	public static final int TEXTUREOFFSET_IDX_SHAPE_STAR = 7;
	public static final int TEXTUREOFFSET_IDX_SHAPE_LEIGHT_1 = 8;
	public static final int TEXTUREOFFSET_IDX_SHAPE_LEIGHT_2 = 9;
	public static final int TEXTUREOFFSET_IDX_SHAPE_STAR_1 = 10;
	public static final int TEXTUREOFFSET_IDX_SHAPE_STAR_2 = 11;

	/**
	 * Coin indices 0 to 6 line up with the seven rectangles the coin branch builds.
	 */
	public static final int TEXTUREOFFSET_IDX_COIN_0 = 0;
	public static final int TEXTUREOFFSET_IDX_COIN_1 = 1;
	public static final int TEXTUREOFFSET_IDX_COIN_2 = 2;
	public static final int TEXTUREOFFSET_IDX_COIN_3 = 3;
	public static final int TEXTUREOFFSET_IDX_COIN_4 = 4;
	public static final int TEXTUREOFFSET_IDX_COIN_5 = 5;
	public static final int TEXTUREOFFSET_IDX_COIN_6 = 6;

	/**
	 * Indices 0 to 8 are single UI rectangles. NUMBER_SCORE (9) and NUMBER_COIN (19) each start a
	 * run of ten rectangles: 9 to 18 at y 416 with height 34, and 19 to 28 at y 453 with height
	 * 58.
	 */
	public static final int TEXTUREOFFSET_IDX_UI_SCORE_BOARD = 0;
	public static final int TEXTUREOFFSET_IDX_UI_PICTURE_FRAME = 1;
	public static final int TEXTUREOFFSET_IDX_UI_BAR_BACK = 2;
	public static final int TEXTUREOFFSET_IDX_UI_BAR_GAUGE_GREEN = 3;
	public static final int TEXTUREOFFSET_IDX_UI_BAR_GAUGE_RAINBOW = 4;
	public static final int TEXTUREOFFSET_IDX_UI_HEART = 5;
	public static final int TEXTUREOFFSET_IDX_UI_SOLE = 6;
	public static final int TEXTUREOFFSET_IDX_UI_BUTTON_PAUSE = 7;
	public static final int TEXTUREOFFSET_IDX_UI_BUTTON_PAUSE_ON = 8;
	public static final int TEXTUREOFFSET_IDX_UI_NUMBER_SCORE = 9;
	public static final int TEXTUREOFFSET_IDX_UI_NUMBER_COIN = 19;

	/**
	 * Values 3, 7 and 11 are skipped, so each three-frame buff group fills the first three cells
	 * of one grid row: STR row 0, SPD row 1 (4 to 6), ACC row 2, STA row 3.
	 */
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_STR_0 = 0;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_STR_1 = 1;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_STR_2 = 2;

	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_SPD_0 = 4;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_SPD_1 = 5;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_SPD_2 = 6;

	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_ACC_0 = 8;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_ACC_1 = 9;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_ACC_2 = 10;

	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_STA_0 = 12;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_STA_1 = 13;
	public static final int TEXTUREOFFSET_IDX_EFFECT_BUFF_STA_2 = 14;

	/**
	 * Ground frames 0 to 6 and lightning frames 7 to 13 share one 16-cell grid, leaving cells 14
	 * and 15 unnamed.
	 */
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_0 = 0;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_1 = 1;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_2 = 2;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_3 = 3;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_4 = 4;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_5 = 5;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_GROUND_6 = 6;

	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_0 = 7;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_1 = 8;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_2 = 9;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_3 = 10;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_4 = 11;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_5 = 12;
	public static final int TEXTUREOFFSET_IDX_EFFECT_ELECTRIC_LIGHTNING_6 = 13;

	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_0 = 0;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_1 = 1;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_2 = 2;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_3 = 3;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_4 = 4;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_5 = 5;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_6 = 6;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_7 = 7;
	public static final int TEXTUREOFFSET_IDX_EFFECT_FIRE_8 = 8;

	public static final int TEXTUREOFFSET_IDX_EFFECT_SKULL_0 = 0;

	/**
	 * Ball frames 0 to 7 fill grid rows 0 and 1, and ground frames 8 to 11 fill row 2.
	 */
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_0 = 0;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_1 = 1;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_2 = 2;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_3 = 3;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_4 = 4;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_5 = 5;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_6 = 6;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_BALL_7 = 7;

	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_GROUND_0 = 8;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_GROUND_1 = 9;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_GROUND_2 = 10;
	public static final int TEXTUREOFFSET_IDX_OBJECT_ELECTRIC_GROUND_3 = 11;

	/**
	 * Fire ball 0 to 6 and fire ground 7 to 15 together name all sixteen grid cells.
	 */
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_0 = 0;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_1 = 1;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_2 = 2;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_3 = 3;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_4 = 4;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_5 = 5;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_BALL_6 = 6;

	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_0 = 7;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_1 = 8;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_2 = 9;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_3 = 10;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_4 = 11;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_5 = 12;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_6 = 13;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_7 = 14;
	public static final int TEXTUREOFFSET_IDX_OBJECT_FIRE_GROUND_8 = 15;

	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_0 = 0;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_1 = 1;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_2 = 2;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_3 = 3;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_4 = 4;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_5 = 5;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_6 = 6;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_7 = 7;
	public static final int TEXTUREOFFSET_IDX_OBJECT_GAS_8 = 8;

	/**
	 * The only index, matching the one-element array built for TEXTURE_OFFSET_TYPE_OBJECT_WEB.
	 */
	public static final int TEXTUREOFFSET_IDX_OBJECT_WEB_0 = 0;


	/**
	 * Ids passed to Generate; 0 to 10 each reach one of its branches.
	 */
	public static final int TEXTURE_OFFSET_TYPE_SHAPE = 0;
	public static final int TEXTURE_OFFSET_TYPE_UI = 1;
	public static final int TEXTURE_OFFSET_TYPE_COIN = 2;

	public static final int TEXTURE_OFFSET_TYPE_EFFECT_BUFF = 3;
	public static final int TEXTURE_OFFSET_TYPE_EFFECT_ELECTRIC = 4;
	public static final int TEXTURE_OFFSET_TYPE_EFFECT_FIRE = 5;
	public static final int TEXTURE_OFFSET_TYPE_EFFECT_SKULL = 6;

	public static final int TEXTURE_OFFSET_TYPE_OBJECT_ELECTRIC = 7;
	public static final int TEXTURE_OFFSET_TYPE_OBJECT_FIRE = 8;
	public static final int TEXTURE_OFFSET_TYPE_OBJECT_GAS = 9;
	public static final int TEXTURE_OFFSET_TYPE_OBJECT_WEB = 10;

	/**
	 * Returns a new array for ids 0 to 10 and null for any other id, so callers must check the
	 * result before indexing it.
	 */
	public static XYWH [] Generate(int iId)
	{
		XYWH [] offset = null;
		// These eight types share the same grid layout, so one loop serves all of them.
		if(iId == TEXTURE_OFFSET_TYPE_SHAPE || iId == TEXTURE_OFFSET_TYPE_EFFECT_BUFF || iId == TEXTURE_OFFSET_TYPE_EFFECT_ELECTRIC || iId == TEXTURE_OFFSET_TYPE_EFFECT_FIRE || 
			iId == TEXTURE_OFFSET_TYPE_EFFECT_SKULL || iId == TEXTURE_OFFSET_TYPE_OBJECT_ELECTRIC || iId == TEXTURE_OFFSET_TYPE_OBJECT_FIRE ||
			iId == TEXTURE_OFFSET_TYPE_OBJECT_GAS)
		{
			// 4x4 grid of 128px cells
			offset = new XYWH[16];
			for(int i = 0; i < 16; ++i)
			{
				// m is the column and n the row. For i = 6, m = 2 and n = 1, giving x = 256 and y
				// = 128.
				int m = i % 4;
				int n = i / 4;
				int x = m * 128;
				int y = n * 128;
				// The half-pixel inset and 127 size keep each rectangle inside its own 128-pixel
				// cell, spanning 0.5 to 127.5 of it. For i = 6 this is (256.5, 128.5, 127, 127).
				offset[i] = new XYWH(x + 0.5f, y + 0.5f, 127, 127);
			}
		}
		else if(iId == TEXTURE_OFFSET_TYPE_OBJECT_WEB)
		{
			offset = new XYWH[1];
			// The whole entry is one 256 by 256 rectangle at the origin.
			offset[0] = new XYWH(0, 0, 256, 256);
		}
		else if(iId == TEXTURE_OFFSET_TYPE_UI)
		{
			// Entry order must match the TEXTUREOFFSET_IDX_UI_ constants. The table has 29
			// entries, running from the board at 0 to the last digit at 28.
			offset = new XYWH[]
			{
				new XYWH(0, 0, 252, 125),									//0
				new XYWH(255, 1, 128, 127),									//1
				new XYWH(386, 1, 22, 115),									//2
				new XYWH(410, 1, 16, 109),									//3
				new XYWH(428, 1, 16, 109),									//4
				new XYWH(445, 120, 32, 28),									//5
				new XYWH(479, 119, 31, 29),									//6
				new XYWH(449, 0, 57, 57),									//7
				new XYWH(449, 58, 57, 57),									//8
				new XYWH(0, 416, 27, 34), new XYWH(29, 416, 19, 34),		//10
				new XYWH(50, 416, 25, 34), new XYWH(77, 416, 26, 34), 		//12
				new XYWH(105, 416, 27, 34), new XYWH(134, 416, 26, 34), 	//14
				new XYWH(162, 416, 26, 34), new XYWH(190, 416, 25, 34), 	//16
				new XYWH(217, 416, 26, 34), new XYWH(245, 416, 27, 34),		//18
				new XYWH(1, 453, 55, 58), new XYWH(58, 453, 33, 58),		//20
				new XYWH(93, 453, 50, 58), new XYWH(145, 453, 48, 58), 		//22
				new XYWH(195, 453, 51, 58), new XYWH(248, 453, 49, 58), 	//24
				new XYWH(299, 453, 51, 58), new XYWH(352, 453, 49, 58),		//26
				new XYWH(403, 453, 49, 58), new XYWH(454, 453, 52, 58),		//28
			};
		}
		else if(iId == TEXTURE_OFFSET_TYPE_COIN)
		{
			offset = new XYWH [7];
			for(int i = 0; i < 7; ++i)
			{
				// Columns step by 128 but rows step by only 120, while each cell stays 128 tall.
				// For i = 5 this gives (128, 120, 128, 128), so row 1 overlaps the bottom 8 pixels
				// of row 0.
				offset[i] = new XYWH((i % 4) * 128, (i / 4) * 120, 128, 128);
			}
		}
		
		// Still null here when iId matched no branch.
		return offset;
	}
}
