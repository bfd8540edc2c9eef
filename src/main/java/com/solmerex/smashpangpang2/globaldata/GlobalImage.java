/*
 * Builds a set of Gl2dImage objects and keeps them in static arrays. Each object is made from a
 * .bar resource name and a byte offset taken from the matching offset table. Init allocates the
 * arrays at fixed sizes and creates the objects once; a flag makes later calls return at once
 * until Release resets it. The Load methods then call Load on groups of those objects (effects,
 * objects, one stage) and skip null entries, so Init must run before them. Clear hands every array
 * to Gl2dImage.ImageArrayClear, while Release hands them to ImageArrayRelease and then drops the
 * arrays, so the next Init rebuilds them.
 */
package com.solmerex.smashpangpang2.globaldata;

import android.app.Activity;

import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.cyvarel.GAME_IMG_FACE_PET;
import com.solmerex.smashpangpang2.cyvarel.GAME_IMG_IMAGESET;
import com.solmerex.smashpangpang2.cyvarel.GAME_IMG_INTERFACE;
import com.solmerex.smashpangpang2.cyvarel.GAME_IMG_INTERFACE_ETC;
import com.solmerex.smashpangpang2.cyvarel.GAME_IMG_NUMBER_COIN;
import com.solmerex.smashpangpang2.cyvarel.GAME_IMG_OBJECT;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_BASE;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_BASEBALL;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_BEAR;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_FARM;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_HERO;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_PIG;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_ROCK;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_SANTA;
import com.solmerex.smashpangpang2.cyvarel.IMG_COSTUME_WATER;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BALLGROUNDSPARK;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BOMB;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BOUNDPOINT;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BUFF_ACC;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BUFF_SPD;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BUFF_STA;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_BUFF_STR;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_CHEER;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_EMOTICON;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_FALLGROUNDSPARK;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_FOCUS;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_ITEMREADY;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_MOLE;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_NORMALHIT;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_PARTICLE;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_POWER;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_RUNSMOG;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_SERVEHIT;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_SMASHHIT;
import com.solmerex.smashpangpang2.cyvarel.IMG_EFFECT_STUN;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_CHARA;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_COUNTRY;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_GAMERESULT_BOSS;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_GAMERESULT_BOSS_ENG;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_GAMERESULT_CHAMPION;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_GAMERESULT_CHAMPION_ENG;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_GAMERESULT_WORLDTOUR;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_GAMERESULT_WORLDTOUR_ENG;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_PAUSE;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_PAUSE_ENG;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_SKILL;
import com.solmerex.smashpangpang2.cyvarel.IMG_INTERFACE_TEXT;
import com.solmerex.smashpangpang2.cyvarel.IMG_NUMBER_POINT;
import com.solmerex.smashpangpang2.cyvarel.IMG_NUMBER_RANKING;
import com.solmerex.smashpangpang2.cyvarel.IMG_NUMBER_SCORE;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_BANANA;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_BOMB;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_MOLE;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_PIN;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_POWER;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_SKULL;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_SMASHPOINT;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_SPIDER;
import com.solmerex.smashpangpang2.cyvarel.IMG_OBJECT_TORNADO;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_BEAR;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_DOG;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_ELEPHANT;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_FOX;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_PENGUIN;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_RABBIT;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_SHEEP;
import com.solmerex.smashpangpang2.cyvarel.IMG_PET_SQUIRREL;
import com.solmerex.smashpangpang2.cyvarel.IMG_SERVICEGAUGE;
import com.solmerex.smashpangpang2.cyvarel.IMG_STAGE_ASIATOWN;
import com.solmerex.smashpangpang2.cyvarel.IMG_STAGE_COOKIE;
import com.solmerex.smashpangpang2.cyvarel.IMG_STAGE_MUSHROOM;
import com.solmerex.smashpangpang2.cyvarel.IMG_STAGE_SANTORINI;

/**
 * A static holder only: all state lives in class fields, so every caller shares the one set of
 * images.
 */
public class GlobalImage
{
	/**
	 * Set at the start of Init and cleared only by Release. Init and Clear return early on it, and
	 * Release skips its release calls when it is false.
	 */
	private static boolean bInit = false;

	/**
	 * Flat image arrays, one per object resource. Element i is created from offset entry i of the
	 * matching table, and each array length caps how many entries are read.
	 */
	public static Gl2dImage Object[], Object_Banana[], Object_Spider[], Object_Bomb[], Object_Fire[], Object_Electric[], Object_Skull[], Object_Mole[], Object_Power[], Object_Pin[], Object_Tornado[], Object_SmashPoint[];
	public static Gl2dImage Object_Game[], Country[];
	/**
	 * Two-level arrays are indexed first by resource set (a stage, an effect, an interface sheet,
	 * a number font or a costume), then by image within it. Rows are allocated at a fixed width,
	 * so sets filled by table length leave trailing nulls when their table is shorter than the
	 * row.
	 */
	public static Gl2dImage ImgServiceGauge[], Stage[][], Effect[][], Interface[][], Number[][], Costume[][];
	/**
	 * ImageSet is loaded by both LoadEffectImage and LoadObjectImage; CharaBase and Pet are built
	 * by Init, but no Load method in this class touches them.
	 */
	public static Gl2dImage ImageSet[], CharaBase[], Pet[][];

	/**
	 * Creates every image object from a resource name and an offset; the activity is used only by
	 * the language overlay loads. Sizes are fixed below, so a table read up to a row width must
	 * hold at least that many offsets, and a table used as a count must not exceed its row, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void Init(Activity activity)
	{
		// 메모리에 한번만 올려주기 위해서
		if (bInit == true) return;
		// The flag is raised before any array is built, so a repeat call returns without
		// rebuilding, including a call after an exception partway through.
		bInit = true;

		// These shapes fix the index ranges used elsewhere: Stage is 4 by 39, so LoadStageImage
		// accepts stage 0 to 3, and Effect has 23 rows of 32 slots.
		CharaBase         = new Gl2dImage[6];
		Costume           = new Gl2dImage[8][6];
		Pet               = new Gl2dImage[8][2];
		Object            = new Gl2dImage[6];
		Object_Banana     = new Gl2dImage[2];
		Object_Spider     = new Gl2dImage[2];
		Object_Bomb       = new Gl2dImage[4];
		Object_Fire       = new Gl2dImage[16];
		Object_Electric   = new Gl2dImage[12];
		Object_Skull      = new Gl2dImage[10];
		Object_Mole       = new Gl2dImage[2];
		Object_Power      = new Gl2dImage[8];
		Object_Pin        = new Gl2dImage[2];
		Object_Tornado    = new Gl2dImage[4];
		Object_SmashPoint = new Gl2dImage[2];
		Object_Game       = new Gl2dImage[1];
		Stage             = new Gl2dImage[4][39];
		Effect            = new Gl2dImage[23][32];
		Interface         = new Gl2dImage[11][46];
		Country           = new Gl2dImage[249];
		Number            = new Gl2dImage[4][11];
		ImgServiceGauge   = new Gl2dImage[5];
		ImageSet          = new Gl2dImage[11];

	// One loop counter shared by every block below; each loop resets it.
	int i;
		
		//------------------------------------------------------------------------------------------------
		// Costume Base 
		//------------------------------------------------------------------------------------------------
	{	
		String resname 	= "Img_Costume_Base.bar";
		int 	nImageOffset = 0;
		// Dividing by 1 leaves i unchanged, so slot i takes offset entry i. The loop runs to the
		// array length of 6, so the base table needs at least 6 offsets.
		for( i = 0; i < CharaBase.length; i++ ) 
			CharaBase[(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_BASE.offset[nImageOffset++] );
	}

		//------------------------------------------------------------------------------------------------
		// Costume
		//------------------------------------------------------------------------------------------------
	{	
		// Block order fixes the costume row: 0 Baseball, 1 Bear, 2 Farm, 3 Hero, 4 Pig, 5 Rock, 6
		// Santa, 7 Water. Each later block bumps nIndex before loading, so inserting a set shifts
		// every row after it.
		int nIndex = 0;
		{
			String resname 	= "Img_Costume_Baseball.bar";
			int 	nImageOffset = 0;
			// Loops to the row width of 6, not to the table length, so each costume table must
			// hold at least 6 offsets, and any extra offsets are ignored.
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_BASEBALL.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Costume_Bear.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_BEAR.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Costume_Farm.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_FARM.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Costume_Hero.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_HERO.offset[nImageOffset++] );
			}
		} 
		{
			nIndex++;
			String resname 	= "Img_Costume_Pig.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_PIG.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Costume_Rock.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_ROCK.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Costume_Santa.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_SANTA.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Costume_Water.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Costume[nIndex].length; i++ ) 
			{
				Costume[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_COSTUME_WATER.offset[nImageOffset++] );
			}
		}
	}

		//------------------------------------------------------------------------------------------------
		// IMG_PET
		//------------------------------------------------------------------------------------------------
	{	
		// Pet rows: 0 Dog, 1 Elephant, 2 Fox, 3 Squirrel, 4 Bear, 5 Penguin, 6 Rabbit, 7 Sheep.
		// Each row holds two images taken from the first two offsets of its table.
		int nIndex = 0;
		{
			String resname 	= "Img_Pet_Dog.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_DOG.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Elephant.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_ELEPHANT.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Fox.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_FOX.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Squirrel.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_SQUIRREL.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Bear.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_BEAR.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Penguin.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_PENGUIN.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Rabbit.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_RABBIT.offset[nImageOffset++] );
			}
		}
		{
			nIndex++;
			String resname 	= "Img_Pet_Sheep.bar";
			int 	nImageOffset = 0;
			for( i = 0; i < Pet[nIndex].length; i++ ) 
			{
				Pet[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_PET_SHEEP.offset[nImageOffset++] );
			}
		}		
	}

		//------------------------------------------------------------------------------------------------
		// Object.bar
		//------------------------------------------------------------------------------------------------
		String resname 	= "Img_Object.bar";
		// The earlier resname and nImageOffset were scoped to their own blocks. These are
		// reassigned by every later block, and each block resets nImageOffset to 0 before its
		// loop.
		int 	nImageOffset = 0;
		for( i = 0; i < Object.length; i++ ) 
			Object[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Banana.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Banana.bar";
		nImageOffset = 0;
		// Like the other object blocks, this loop is bounded by the array length allocated above,
		// here 2, not by the table length.
		for( i = 0; i < Object_Banana.length; i++ ) 
			Object_Banana[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_BANANA.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Spider.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Spider.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Spider.length; i++ ) 
			Object_Spider[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_SPIDER.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Bomb.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Bomb.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Bomb.length; i++ ) 
			Object_Bomb[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_BOMB.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Skull.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Skull.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Skull.length; i++ ) 
			Object_Skull[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_SKULL.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Mole.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Mole.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Mole.length; i++ ) 
			Object_Mole[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_MOLE.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Power.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Power.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Power.length; i++ ) 
		    Object_Power[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_POWER.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Pin.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Pin.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Pin.length; i++ ) 
		    Object_Pin[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_PIN.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Tornado.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_Tornado.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_Tornado.length; i++ ) 
		    Object_Tornado[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_TORNADO.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_SmashPoint.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_Object_SmashPoint.bar";
		nImageOffset = 0;
		for( i = 0; i < Object_SmashPoint.length; i++ ) 
			Object_SmashPoint[(i / 1)] = new Gl2dImage( resname, IMG_OBJECT_SMASHPOINT.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// Object_Game.bar
		//------------------------------------------------------------------------------------------------
		InitGl2dImage( Object_Game, "Game_Img_Object.bar",  GAME_IMG_OBJECT.offset, GAME_IMG_OBJECT.offset.length );		

		//------------------------------------------------------------------------------------------------
		// Bg_Stage.bar
		//------------------------------------------------------------------------------------------------
	{
		// Stage rows: 0 Santorini, 1 Mushroom, 2 AsiaTown, 3 Cookie. These match the stage
		// argument of LoadStageImage.
		int nIndex = 0;
		{
			resname 	= "Img_Stage_Santorini.bar";
			nImageOffset = 0;
			// Santorini alone is loaded to the full row width of 39 rather than to its table
			// length, so its table needs at least 39 offsets.
			for( i = 0; i < Stage[nIndex].length; i++ )
			{
				Stage[nIndex][i] = new Gl2dImage( resname, IMG_STAGE_SANTORINI.offset[nImageOffset++] ); 
				// all but these images use mipmaps
				switch( i )
				{
				// Frames 1, 3, 14 and 29 keep the default; every other Santorini frame, for
				// example frame 0 or frame 2, gets SetUseMipMap(true).
				case 1: case 3: case 14: case 29:
					break;
				default:
					Stage[nIndex][i].SetUseMipMap( true );
					break;
				}
			}
		}
		{
			nIndex++;
			// Mushroom and Cookie get no mipmap call here, so they keep the Gl2dImage default.
			InitGl2dImage( Stage[nIndex], "Img_Stage_Mushroom.bar",  IMG_STAGE_MUSHROOM.offset, IMG_STAGE_MUSHROOM.offset.length );
		}
		{
			nIndex++;
			InitGl2dImage( Stage[nIndex], "Img_Stage_AsiaTown.bar", IMG_STAGE_ASIATOWN.offset, IMG_STAGE_ASIATOWN.offset.length );
			// Only frame 2 of AsiaTown uses mipmaps. This call must come after InitGl2dImage has
			// created that object, or it runs on null.
			Stage[nIndex][2].SetUseMipMap(true);
		}
		{
			nIndex++;
			InitGl2dImage( Stage[nIndex], "Img_Stage_Cookie.bar",  IMG_STAGE_COOKIE.offset, IMG_STAGE_COOKIE.offset.length );
		}
	} 

		//------------------------------------------------------------------------------------------------
		// Img_ServiceGauge.bar
		//------------------------------------------------------------------------------------------------
		resname 	= "Img_ServiceGauge.bar";
		nImageOffset = 0;
		// Five gauge images come from the first five offsets of the gauge table.
		for( i = 0; i < ImgServiceGauge.length; i++ ) 
			ImgServiceGauge[(i / 1)] = new Gl2dImage( resname, IMG_SERVICEGAUGE.offset[nImageOffset++] );
		//------------------------------------------------------------------------------------------------
		// IMG_Effect
		//------------------------------------------------------------------------------------------------
		{
			// Effect rows depend on position: 0 BallGroundSpark through 14 Bomb in the order
			// below, then 18 Mole, 19 Power, 20 Emoticon, 21 Focus and 22 Cheer.
			int nIndex = 0;
			{
				resname 	= "Img_Effect_BallGroundSpark.bar";
				nImageOffset = 0;
				// Effect loops run to the table length rather than the row width of 32. A table
				// with more than 32 offsets would overflow the row, and a shorter one leaves
				// trailing nulls, which LoadImage skips.
				for( i = 0; i < IMG_EFFECT_BALLGROUNDSPARK.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BALLGROUNDSPARK.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_NormalHit.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_NORMALHIT.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_NORMALHIT.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_SmashHit.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_SMASHHIT.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_SMASHHIT.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_ServeHit.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_SERVEHIT.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_SERVEHIT.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_FallGroundSpark.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_FALLGROUNDSPARK.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_FALLGROUNDSPARK.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_RunSmog.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_RUNSMOG.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_RUNSMOG.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_BoundPoint.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_BOUNDPOINT.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BOUNDPOINT.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Buff_Str.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_BUFF_STR.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BUFF_STR.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Buff_Spd.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_BUFF_SPD.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BUFF_SPD.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Buff_Acc.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_BUFF_ACC.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BUFF_ACC.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Buff_Sta.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_BUFF_STA.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BUFF_STA.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Particle.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_PARTICLE.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_PARTICLE.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_ItemReady.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_ITEMREADY.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_ITEMREADY.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Stun.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_STUN.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_STUN.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Bomb.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_BOMB.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_BOMB.offset[nImageOffset++] );
			}
			{
				// nIndex is set to 18 rather than incremented from 14, so this method fills none
				// of rows 15 to 17; their slots stay null and LoadImage skips them.
				nIndex = 18;
				resname 	= "Img_Effect_Mole.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_MOLE.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_MOLE.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Power.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_POWER.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_POWER.offset[nImageOffset++] );
			}
			{
				nIndex++;
				resname 	= "Img_Effect_Emoticon.bar";
				nImageOffset = 0;
				for( i = 0; i < IMG_EFFECT_EMOTICON.offset.length; i++ ) 
					Effect[nIndex][(i / 1)] = new Gl2dImage( resname, IMG_EFFECT_EMOTICON.offset[nImageOffset++] );
			}
			{
				nIndex++;
				// Focus and Cheer use the shared helper, which bounds the row by the same
				// table-length rule as the loops above.
				InitGl2dImage( Effect[nIndex], "Img_Effect_Focus.bar", IMG_EFFECT_FOCUS.offset,  IMG_EFFECT_FOCUS.offset.length );
			}
			{
				nIndex++;
				InitGl2dImage( Effect[nIndex], "Img_Effect_Cheer.bar", IMG_EFFECT_CHEER.offset,  IMG_EFFECT_CHEER.offset.length );
			}
		}
		//------------------------------------------------------------------------------------------------
		// IMG_INTERFACE
		//------------------------------------------------------------------------------------------------
		{
			// Interface rows: 0 Interface, 1 Chara, 2 Champion result, 3 WorldTour result, 4
			// Pause, 5 Text, 6 Skill, 7 Game_Interface, 8 Face_Pet, 9 Interface_Etc, 10 Boss
			// result, which fills all 11 rows.
			int nIndex = 0;
		{
			InitGl2dImage( Interface[nIndex], "Img_Interface.bar",  IMG_INTERFACE.offset, IMG_INTERFACE.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Interface[nIndex], "Img_Interface_Chara.bar",  IMG_INTERFACE_CHARA.offset, IMG_INTERFACE_CHARA.offset.length);
		}
			{
				// Language 0 loads only the base sheet; any other value lays the _ENG sheet over
				// it. Both branches bump nIndex, so the row number stays the same whatever the
				// language.
				if( GameStage.GetLanguage() == 0 )
				{
					nIndex++;
					InitGl2dImage( Interface[nIndex], "Img_Interface_GameResult_Champion.bar",  IMG_INTERFACE_GAMERESULT_CHAMPION.offset, IMG_INTERFACE_GAMERESULT_CHAMPION.offset.length);
				}
				else
				{
					nIndex++;
					// The overlay form of the helper needs the activity so it can read the overlay
					// file's size.
					InitGl2dImage( activity, Interface[nIndex], "Img_Interface_GameResult_Champion.bar", IMG_INTERFACE_GAMERESULT_CHAMPION.offset, IMG_INTERFACE_GAMERESULT_CHAMPION.offset.length, "Img_Interface_GameResult_Champion_ENG.bar", IMG_INTERFACE_GAMERESULT_CHAMPION_ENG.offset, IMG_INTERFACE_GAMERESULT_CHAMPION_ENG.offset.length );
				}
			}
			{
				if( GameStage.GetLanguage() == 0 )
				{
					nIndex++;
					InitGl2dImage( Interface[nIndex], "Img_Interface_GameResult_WorldTour.bar",  IMG_INTERFACE_GAMERESULT_WORLDTOUR.offset, IMG_INTERFACE_GAMERESULT_WORLDTOUR.offset.length);
				}
				else
				{
					nIndex++;
					InitGl2dImage( activity, Interface[nIndex], "Img_Interface_GameResult_WorldTour.bar", IMG_INTERFACE_GAMERESULT_WORLDTOUR.offset, IMG_INTERFACE_GAMERESULT_WORLDTOUR.offset.length, "Img_Interface_GameResult_WorldTour_ENG.bar", IMG_INTERFACE_GAMERESULT_WORLDTOUR_ENG.offset, IMG_INTERFACE_GAMERESULT_WORLDTOUR_ENG.offset.length);
				}
			}
			{
				if( GameStage.GetLanguage() == 0 )
				{
					nIndex++;
		InitGl2dImage( Interface[nIndex], "Img_Interface_Pause.bar",  IMG_INTERFACE_PAUSE.offset, IMG_INTERFACE_PAUSE.offset.length);
				}
				else
				{
					nIndex++;
					InitGl2dImage( activity, Interface[nIndex], "Img_Interface_Pause.bar", IMG_INTERFACE_PAUSE.offset, IMG_INTERFACE_PAUSE.offset.length, "Img_Interface_Pause_ENG.bar", IMG_INTERFACE_PAUSE_ENG.offset, IMG_INTERFACE_PAUSE_ENG.offset.length );
				}
			}
		{
			nIndex++;
			// Rows 5 to 9 have no language variant and load the same sheet for every language.
			InitGl2dImage( Interface[nIndex], "Img_Interface_Text.bar",  IMG_INTERFACE_TEXT.offset, IMG_INTERFACE_TEXT.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Interface[nIndex], "Img_Interface_Skill.bar",  IMG_INTERFACE_SKILL.offset, IMG_INTERFACE_SKILL.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Interface[nIndex], "Game_Img_Interface.bar",  GAME_IMG_INTERFACE.offset, GAME_IMG_INTERFACE.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Interface[nIndex], "Game_Img_Face_Pet.bar",  GAME_IMG_FACE_PET.offset, GAME_IMG_FACE_PET.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Interface[nIndex], "Game_Img_Interface_Etc.bar",  GAME_IMG_INTERFACE_ETC.offset, GAME_IMG_INTERFACE_ETC.offset.length);
		}
		{
			if( GameStage.GetLanguage() == 0 )
			{
				nIndex++;
				InitGl2dImage( Interface[nIndex], "Img_Interface_GameResult_Boss.bar",  IMG_INTERFACE_GAMERESULT_BOSS.offset, IMG_INTERFACE_GAMERESULT_BOSS.offset.length);
			}
			else
			{
				nIndex++;
				InitGl2dImage( activity, Interface[nIndex], "Img_Interface_GameResult_Boss.bar", IMG_INTERFACE_GAMERESULT_BOSS.offset, IMG_INTERFACE_GAMERESULT_BOSS.offset.length, "Img_Interface_GameResult_Boss_ENG.bar", IMG_INTERFACE_GAMERESULT_BOSS_ENG.offset, IMG_INTERFACE_GAMERESULT_BOSS_ENG.offset.length);
			}
		}
		}
		// Country images fill a flat array of 249 slots; the table length is the count, so it must
		// not exceed 249.
		InitGl2dImage( Country, "Img_Interface_Country.bar",  IMG_INTERFACE_COUNTRY.offset, IMG_INTERFACE_COUNTRY.offset.length);
		//------------------------------------------------------------------------------------------------
		// Img_Number_ 
		//------------------------------------------------------------------------------------------------
		{
			// Number rows: 0 Point, 1 Ranking, 2 Score, 3 Coin, each up to 11 images wide.
			int nIndex = 0;
		{
			InitGl2dImage( Number[nIndex], "Img_Number_Point.bar",  IMG_NUMBER_POINT.offset, IMG_NUMBER_POINT.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Number[nIndex], "Img_Number_Ranking.bar",  IMG_NUMBER_RANKING.offset, IMG_NUMBER_RANKING.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Number[nIndex], "Img_Number_Score.bar",  IMG_NUMBER_SCORE.offset, IMG_NUMBER_SCORE.offset.length);
		}
		{
			nIndex++;
			InitGl2dImage( Number[nIndex], "Game_Img_Number_Coin.bar",  GAME_IMG_NUMBER_COIN.offset, GAME_IMG_NUMBER_COIN.offset.length );
		}
		}
		//------------------------------------------------------------------------------------------------
		//Game_Img_ImageSet.bar
		//------------------------------------------------------------------------------------------------
		InitGl2dImage( ImageSet, "Game_Img_ImageSet.bar",  GAME_IMG_IMAGESET.offset, GAME_IMG_IMAGESET.offset.length);		
	}
	
	/**
	 * Hands every array to ImageArrayClear but leaves bInit and the array references unchanged.
	 * After Clear, Init still returns early and the Load methods still find the same objects.
	 */
	public static void Clear()
	{
		// Before Init the fields are null, so nothing is passed to ImageArrayClear until the
		// arrays exist.
		if (bInit == false) return;
		Gl2dImage.ImageArrayClear( CharaBase );
		Gl2dImage.ImageArrayClear( Costume );
		Gl2dImage.ImageArrayClear( Pet );
		Gl2dImage.ImageArrayClear( Object );
		Gl2dImage.ImageArrayClear( Object_Banana );
		Gl2dImage.ImageArrayClear( Object_Spider );
		Gl2dImage.ImageArrayClear( Object_Bomb );
		Gl2dImage.ImageArrayClear( Object_Fire );
		Gl2dImage.ImageArrayClear( Object_Electric );
		Gl2dImage.ImageArrayClear( Object_Skull );
		Gl2dImage.ImageArrayClear( Object_Mole );
		Gl2dImage.ImageArrayClear( Object_Power );
		Gl2dImage.ImageArrayClear( Object_Pin );
		Gl2dImage.ImageArrayClear( Object_Tornado );
		Gl2dImage.ImageArrayClear( Object_SmashPoint );
		Gl2dImage.ImageArrayClear( Object_Game );
		Gl2dImage.ImageArrayClear( Stage );
		Gl2dImage.ImageArrayClear( ImgServiceGauge );
		Gl2dImage.ImageArrayClear( Effect );
		Gl2dImage.ImageArrayClear( Interface );
		Gl2dImage.ImageArrayClear( Country );
		Gl2dImage.ImageArrayClear( Number );
		Gl2dImage.ImageArrayClear( ImageSet );
	}

	public static void Release()
	{
		// The release calls run only after Init; the flag reset and the nulling below run either
		// way.
		if(bInit == true)
		{
			Gl2dImage.ImageArrayRelease( CharaBase );
			Gl2dImage.ImageArrayRelease( Costume );
			Gl2dImage.ImageArrayRelease( Pet );
			Gl2dImage.ImageArrayRelease( Object );
			Gl2dImage.ImageArrayRelease( Object_Banana );
			Gl2dImage.ImageArrayRelease( Object_Spider );
			Gl2dImage.ImageArrayRelease( Object_Bomb );
			Gl2dImage.ImageArrayRelease( Object_Fire );
			Gl2dImage.ImageArrayRelease( Object_Electric );
			Gl2dImage.ImageArrayRelease( Object_Skull );
			Gl2dImage.ImageArrayRelease( Object_Mole );
			Gl2dImage.ImageArrayRelease( Object_Power );
			Gl2dImage.ImageArrayRelease( Object_Pin );
			Gl2dImage.ImageArrayRelease( Object_Tornado );
			Gl2dImage.ImageArrayRelease( Object_SmashPoint );
			Gl2dImage.ImageArrayRelease( Object_Game );
			Gl2dImage.ImageArrayRelease( Stage );
			Gl2dImage.ImageArrayRelease( ImgServiceGauge );
			Gl2dImage.ImageArrayRelease( Effect );
			Gl2dImage.ImageArrayRelease( Interface );
			Gl2dImage.ImageArrayRelease( Country );
			Gl2dImage.ImageArrayRelease( Number );
			Gl2dImage.ImageArrayRelease( ImageSet );
		}

		// Clearing the flag lets the next Init allocate fresh arrays. Until then, the Load methods
		// here do nothing, because each one checks for a null array.
		bInit		  = false;

		CharaBase     = null;
		Costume       = null;
		Pet           = null;
		Object        = null;
		Object_Banana = null;
		Object_Spider = null;
		Object_Bomb   = null;
		Object_Fire   = null;
		Object_Electric = null;
		Object_Skull  = null;
		Object_Mole   = null;
		Object_Power = null;
		Object_Pin    = null;
		Object_Tornado = null;
		Object_SmashPoint = null;
		Object_Game   = null;
		Stage         = null;
		ImgServiceGauge = null;
		Effect        = null;
		Interface     = null;
		Country       = null;
		Number        = null;
		ImageSet      = null;
	}

	/**
	 * Builds slots from an overlay resource first, then falls back to the base resource for every
	 * slot the overlay left null. Slots past count_sub are filled only if they are null, so the
	 * target array must be freshly allocated.
	 */
	public static void InitGl2dImage( Activity activity, Gl2dImage[] image, String resname, int[] offset, int count, String resname_sub, int[] offset_sub, int count_sub )
	{
		// RmAssetsStatic must be set up with the activity before GetSize can read the overlay's
		// byte length.
		RmAssetsStatic.Init( activity );		
		int  nFileSize = RmAssetsStatic.GetSize( resname_sub );
		int nImageSize = 0;
		int i;
		
		// sub images of 10 or 136 bytes are left empty and filled from the base resource below
		for ( i = 0; i < count_sub; i++ )
		{
			// An image's size is the gap to the next offset, and the last image runs to the end of
			// the file. Example: offsets {0, 10, 146} in a 500-byte file give sizes 10, 136 and
			// 354, so slots 0 and 1 stay null and slot 2 comes from the overlay.
			if( i == count_sub-1 )
				nImageSize = nFileSize-offset_sub[i];
			else
				nImageSize = offset_sub[i+1] - offset_sub[i];

			switch(nImageSize)
			{
			case 136:
			case    10:  image[i] = null; break;
			default   :  image[i] = new Gl2dImage( resname_sub, offset_sub[i] ); break;
			}
		}
      
		// Any slot still null, whether from a skipped overlay image or past count_sub, is built
		// from the base resource at offset[i]. Slots at count or beyond are not touched here.
		for ( i = 0; i < count; i++ )
		{
			if(!(image[i] != null))
				image[i] = new Gl2dImage( resname, offset[i] );
		}
	}

	/**
	 * Fills slots 0 to count-1 from consecutive offsets, and nImageOffset always equals i. Callers
	 * pass the table length as count, so the target array must be at least that long.
	 */
	public static void InitGl2dImage( Gl2dImage[] image, String resname, int[] offset, int count )
	{
		int nImageOffset = 0;
		for( int i = 0; i < count; i++ )
			image[i] = new Gl2dImage( resname, offset[nImageOffset++] );
	}
	
	/**
	 * Null arrays and null slots are skipped, so partly filled rows and arrays dropped by Release
	 * cause no failure.
	 */
	public static void LoadImage( Gl2dImage[] data )
	{
		if( data != null )
			for( int i = 0; i < data.length; i++ ) 
				if( data[i] != null ) 
					data[i].Load();
	}

	/**
	 * Loads all 23 effect rows, including rows that hold only nulls, then ImageSet. The outer
	 * check covers the time after Release, when Effect is null.
	 */
	public static void LoadEffectImage()
	{
		int i;
		if( Effect != null )
			for( i = 0; i < Effect.length; i++ )
				LoadImage( Effect[i] );
		LoadImage( ImageSet );
	}

	/**
	 * Loads every object array and then ImageSet. LoadEffectImage also loads ImageSet, so calling
	 * both methods calls Load on its images twice.
	 */
	public static void LoadObjectImage()
	{
		LoadImage( Object );
		LoadImage( Object_Banana );
		LoadImage( Object_Spider );
		LoadImage( Object_Bomb );
		LoadImage( Object_Fire );
		LoadImage( Object_Electric );
		LoadImage( Object_Skull );
		LoadImage( Object_Mole );
		LoadImage( Object_Power );
		LoadImage( Object_Pin );
		LoadImage( Object_Tornado );
		LoadImage( Object_SmashPoint );
		LoadImage( Object_Game );
		LoadImage( ImageSet );
	}
	
	/**
	 * stage picks a Stage row from 0 to 3. While Stage is non-null, any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void LoadStageImage( int stage )
	{
		if( Stage != null ) LoadImage( Stage[stage] );
	}
}
