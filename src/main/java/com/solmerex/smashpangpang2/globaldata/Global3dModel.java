/*
 * Holds the game's 3D models in static arrays grouped by character base, costume, pet, object
 * kind, stage and interface, and manages their life cycle. Init builds each Gl3dModel from a .bar
 * resource name plus one entry of the matching offset table, filling one slot per offset index.
 * Building a model and loading it are separate steps: the Load* methods call Load() on chosen
 * groups later, so a caller can load just one pet or one stage. Clear and Release pass every array
 * to Gl3dModel's bulk helpers, and Release also drops the arrays and resets the guard so Init can
 * build them again.
 */
package com.solmerex.smashpangpang2.globaldata;

import com.solmerex.gl2d.Gl3dModel;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_BASE;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_BASEBALL;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_BEAR;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_FARM;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_HERO;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_PIG;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_ROCK;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_SANTA;
import com.solmerex.smashpangpang2.cyvarel.G3D_COSTUME_WATER;
import com.solmerex.smashpangpang2.cyvarel.G3D_INTERFACE;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_BANANA;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_BOMB;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_MOLE;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_PIN;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_SKULL;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_SMASHPOINT;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_SPIDER;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_TORNADO;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_BEAR;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_DOG;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_ELEPHANT;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_FOX;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_PENGUIN;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_RABBIT;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_SHEEP;
import com.solmerex.smashpangpang2.cyvarel.G3D_PET_SQUIRREL;
import com.solmerex.smashpangpang2.cyvarel.G3D_STAGE_ASIATOWN;
import com.solmerex.smashpangpang2.cyvarel.G3D_STAGE_COOKIE;
import com.solmerex.smashpangpang2.cyvarel.G3D_STAGE_MUSHROOM;
import com.solmerex.smashpangpang2.cyvarel.G3D_STAGE_SANTORINI;

public class Global3dModel
{
    public static Gl3dModel[]	Test			;
	public static Gl3dModel[]	Test_Boy		;

	public static Gl3dModel[]	CharaBase		;
	
	/**
	 * First index is the costume kind in Init's order (0 baseball, 1 bear, 2 farm, 3 hero, 4 pig,
	 * 5 rock, 6 santa, 7 water); second index is the model within that costume.
	 */
	public static Gl3dModel[][]	Costume			;

	/**
	 * First index is the pet kind in Init's order (0 dog, 1 elephant, 2 fox, 3 squirrel, 4 bear, 5
	 * penguin, 6 rabbit, 7 sheep); each pet has 7 model slots.
	 */
	public static Gl3dModel[][]	Pet				;
	
	public static Gl3dModel[]	Object			;
	public static Gl3dModel[]	Object_Banana	;
	public static Gl3dModel[]	Object_Spider	;
	public static Gl3dModel[]	Object_Bomb		;
	public static Gl3dModel[]	Object_Skull	;
	public static Gl3dModel[]	Object_Mole		;
	public static Gl3dModel[]	Object_Pin		;
	public static Gl3dModel[]	Object_Tornado	;
	public static Gl3dModel[]	Object_SmashPoint;

	public static Gl3dModel[]	StageTest		;
	/**
	 * First index is the stage (0 Santorini, 1 Mushroom, 2 AsiaTown, 3 Cookie); this is the index
	 * LoadStageModel expects.
	 */
	public static Gl3dModel[][]	Stage			;
	
	
	public static Gl3dModel[]	Interface		;
	
	
	/**
	 * Set by Init and cleared by Release; Init uses it to avoid rebuilding, and Clear and Release
	 * use it to skip the bulk helpers when nothing was built.
	 */
	private static boolean		bInit			;
	
	public static void Init()
	{
		// A repeated Init returns here, so models already built and loaded are not replaced by
		// fresh unloaded ones.
		if (bInit) return;
		bInit = true;
		
		// These lengths decide how many offsets each fill loop below reads, so each offset table
		// must have at least as many entries as its array has slots.
		Test			= new Gl3dModel[2];
		Test_Boy		= new Gl3dModel[3];
		CharaBase 		= new Gl3dModel[16];
		Costume 		= new Gl3dModel[8][2];
		Pet				= new Gl3dModel[8][7];
		
		Object			= new Gl3dModel[2];
		Object_Banana	= new Gl3dModel[2];
		Object_Spider	= new Gl3dModel[1];
		Object_Bomb		= new Gl3dModel[1];
		Object_Skull	= new Gl3dModel[1];
		Object_Mole		= new Gl3dModel[3];
		Object_Pin		= new Gl3dModel[3];
		Object_Tornado	= new Gl3dModel[8];
		Object_SmashPoint=new Gl3dModel[2];
		
		StageTest		= new Gl3dModel[2];
		Stage			= new Gl3dModel[4][2];
		
		Interface		= new Gl3dModel[2];
		
		String	resname;
		// Reset to 0 before each group so every group reads its own offset table from the start;
		// inside each loop it always equals i.
		int		offsetidx;
		// All 16 slots are filled from G3D_COSTUME_BASE.offset[0..15]; LoadCharaModel depends on
		// slots 1 to 15 being non-null.
		resname = "G3d_Costume_Base.bar"		;offsetidx=0;for(int i=0; i<CharaBase.length; i++)			CharaBase[i]		= new Gl3dModel(resname, G3D_COSTUME_BASE.offset[offsetidx++]		);
		// Each costume takes only the first two entries of its table, because the loop is bounded
		// by Costume[n].length (2) and not by the table length.
		resname = "G3d_Costume_Baseball.bar"	;offsetidx=0;for(int i=0; i<Costume[0].length; i++)			Costume[0][i]		= new Gl3dModel(resname, G3D_COSTUME_BASEBALL.offset[offsetidx++]	);
		resname = "G3d_Costume_Bear.bar"		;offsetidx=0;for(int i=0; i<Costume[1].length; i++)			Costume[1][i]		= new Gl3dModel(resname, G3D_COSTUME_BEAR.offset[offsetidx++]		);
		resname = "G3d_Costume_Farm.bar"		;offsetidx=0;for(int i=0; i<Costume[2].length; i++)			Costume[2][i]		= new Gl3dModel(resname, G3D_COSTUME_FARM.offset[offsetidx++]		);
		resname = "G3d_Costume_Hero.bar"		;offsetidx=0;for(int i=0; i<Costume[3].length; i++)			Costume[3][i]		= new Gl3dModel(resname, G3D_COSTUME_HERO.offset[offsetidx++]		);
		resname = "G3d_Costume_Pig.bar"			;offsetidx=0;for(int i=0; i<Costume[4].length; i++)			Costume[4][i]		= new Gl3dModel(resname, G3D_COSTUME_PIG.offset[offsetidx++]		);
		resname = "G3d_Costume_Rock.bar"		;offsetidx=0;for(int i=0; i<Costume[5].length; i++)			Costume[5][i]		= new Gl3dModel(resname, G3D_COSTUME_ROCK.offset[offsetidx++]		);
		resname = "G3d_Costume_Santa.bar"		;offsetidx=0;for(int i=0; i<Costume[6].length; i++)			Costume[6][i]		= new Gl3dModel(resname, G3D_COSTUME_SANTA.offset[offsetidx++]		);
		resname = "G3d_Costume_Water.bar"		;offsetidx=0;for(int i=0; i<Costume[7].length; i++)			Costume[7][i]		= new Gl3dModel(resname, G3D_COSTUME_WATER.offset[offsetidx++]		);
		// Seven models per pet, read from offsets 0 to 6 of each pet table.
		resname = "G3d_Pet_Dog.bar"				;offsetidx=0;for(int i=0; i<Pet[0].length; i++)				Pet[0][i]	= new Gl3dModel(resname, G3D_PET_DOG.offset[offsetidx++]			);
		resname = "G3d_Pet_Elephant.bar"		;offsetidx=0;for(int i=0; i<Pet[1].length; i++)				Pet[1][i]	= new Gl3dModel(resname, G3D_PET_ELEPHANT.offset[offsetidx++]		);
		resname = "G3d_Pet_Fox.bar"				;offsetidx=0;for(int i=0; i<Pet[2].length; i++)				Pet[2][i]	= new Gl3dModel(resname, G3D_PET_FOX.offset[offsetidx++]			);
		resname = "G3d_Pet_Squirrel.bar"		;offsetidx=0;for(int i=0; i<Pet[3].length; i++)				Pet[3][i]	= new Gl3dModel(resname, G3D_PET_SQUIRREL.offset[offsetidx++]		);
		resname = "G3d_Pet_Bear.bar"			;offsetidx=0;for(int i=0; i<Pet[4].length; i++)				Pet[4][i]	= new Gl3dModel(resname, G3D_PET_BEAR.offset[offsetidx++]			);
		resname = "G3d_Pet_Penguin.bar"			;offsetidx=0;for(int i=0; i<Pet[5].length; i++)				Pet[5][i]	= new Gl3dModel(resname, G3D_PET_PENGUIN.offset[offsetidx++]		);
		resname = "G3d_Pet_Rabbit.bar"			;offsetidx=0;for(int i=0; i<Pet[6].length; i++)				Pet[6][i]	= new Gl3dModel(resname, G3D_PET_RABBIT.offset[offsetidx++]			);
		resname = "G3d_Pet_Sheep.bar"			;offsetidx=0;for(int i=0; i<Pet[7].length; i++)				Pet[7][i]	= new Gl3dModel(resname, G3D_PET_SHEEP.offset[offsetidx++]			);
		// The object groups have different sizes, for example Object_Tornado gets 8 models from
		// offsets 0 to 7 and Object_Spider gets only offset 0.
		resname = "G3d_Object.bar"				;offsetidx=0;for(int i=0; i<Object.length; i++)				Object[i]	= new Gl3dModel(resname, G3D_OBJECT.offset[offsetidx++]				);
		resname = "G3d_Object_Banana.bar"		;offsetidx=0;for(int i=0; i<Object_Banana.length; i++)		Object_Banana[i]= new Gl3dModel(resname, G3D_OBJECT_BANANA.offset[offsetidx++]			);
		resname = "G3d_Object_Spider.bar"		;offsetidx=0;for(int i=0; i<Object_Spider.length; i++)		Object_Spider[i]= new Gl3dModel(resname, G3D_OBJECT_SPIDER.offset[offsetidx++]			);
		resname = "G3d_Object_Bomb.bar"			;offsetidx=0;for(int i=0; i<Object_Bomb.length; i++)			Object_Bomb[i]	= new Gl3dModel(resname, G3D_OBJECT_BOMB.offset[offsetidx++]			);
		resname = "G3d_Object_Skull.bar"		;offsetidx=0;for(int i=0; i<Object_Skull.length; i++)		Object_Skull[i]	= new Gl3dModel(resname, G3D_OBJECT_SKULL.offset[offsetidx++]			);
		resname = "G3d_Object_Mole.bar"			;offsetidx=0;for(int i=0; i<Object_Mole.length; i++)			Object_Mole[i]	= new Gl3dModel(resname, G3D_OBJECT_MOLE.offset[offsetidx++]			);
		resname = "G3d_Object_Pin.bar"			;offsetidx=0;for(int i=0; i<Object_Pin.length; i++)			Object_Pin[i]	= new Gl3dModel(resname, G3D_OBJECT_PIN.offset[offsetidx++]				);
		resname = "G3d_Object_Tornado.bar"		;offsetidx=0;for(int i=0; i<Object_Tornado.length; i++)		Object_Tornado[i]= new Gl3dModel(resname, G3D_OBJECT_TORNADO.offset[offsetidx++]		);
		resname = "G3d_Object_SmashPoint.bar"	;offsetidx=0;for(int i=0; i<Object_SmashPoint.length; i++)	Object_SmashPoint[i]= new Gl3dModel(resname, G3D_OBJECT_SMASHPOINT.offset[offsetidx++]	);
		
		// The Santorini loop is bounded by the slot count (2), while the stages below go through
		// InitGl3dModel, which is bounded by their table length.
		resname = "G3d_Stage_Santorini.bar"	;offsetidx=0;for(int i=0; i<Stage[0].length; i++)	Stage[0][i]= new Gl3dModel(resname, G3D_STAGE_SANTORINI.offset[offsetidx++]	);
		// Because count is the table length here, each of these stage tables must have at most 2
		// entries to fit Stage[n]; a shorter table leaves the trailing slots null, which
		// LoadGl3dModel skips.
		resname = "G3d_Stage_Mushroom.bar"	;InitGl3dModel(Stage[1], resname, G3D_STAGE_MUSHROOM.offset, G3D_STAGE_MUSHROOM.offset.length);
		resname = "G3d_Stage_AsiaTown.bar"	;InitGl3dModel(Stage[2], resname, G3D_STAGE_ASIATOWN.offset, G3D_STAGE_ASIATOWN.offset.length);
		resname = "G3d_Stage_Cookie.bar"	;InitGl3dModel(Stage[3], resname, G3D_STAGE_COOKIE.offset, G3D_STAGE_COOKIE.offset.length);
		
		// Same rule for Interface: G3D_INTERFACE.offset may have at most 2 entries.
		resname	= "G3d_Interface.bar"	;InitGl3dModel(Interface, resname, G3D_INTERFACE.offset, G3D_INTERFACE.offset.length);
		
		
		
	}
	
	/**
	 * Hands every group to Gl3dModel.ModelArrayClear but keeps the arrays and leaves bInit true,
	 * so a later Init call is still a no-op and the same model objects stay in place.
	 */
	public static void Clear()
	{
		if (!bInit) return;
		
		Gl3dModel.ModelArrayClear(Test			);
		Gl3dModel.ModelArrayClear(Test_Boy		);
		Gl3dModel.ModelArrayClear(CharaBase		);
		// Costume, Pet and Stage are two-dimensional, so ModelArrayClear and ModelArrayRelease are
		// called with both 1D and 2D arrays.
		Gl3dModel.ModelArrayClear(Costume		);
		Gl3dModel.ModelArrayClear(Pet			);
		Gl3dModel.ModelArrayClear(Object		);
		Gl3dModel.ModelArrayClear(Object_Banana	);
		Gl3dModel.ModelArrayClear(Object_Spider	);
		Gl3dModel.ModelArrayClear(Object_Bomb	);
		Gl3dModel.ModelArrayClear(Object_Skull	);
		Gl3dModel.ModelArrayClear(Object_Mole	);
		Gl3dModel.ModelArrayClear(Object_Pin	);
		Gl3dModel.ModelArrayClear(Object_Tornado);
		Gl3dModel.ModelArrayClear(Object_SmashPoint);
		Gl3dModel.ModelArrayClear(StageTest		);
		Gl3dModel.ModelArrayClear(Stage			);
		Gl3dModel.ModelArrayClear(Interface		);
	}
	
	/**
	 * Releases the models only when Init has run, then resets the guard and nulls every array
	 * either way, so calling it twice or before Init leaves the same end state.
	 */
	public static void Release()
	{
		if (bInit)
		{
			Gl3dModel.ModelArrayRelease(Test		);
			Gl3dModel.ModelArrayRelease(Test_Boy	);
			Gl3dModel.ModelArrayRelease(CharaBase	);
			Gl3dModel.ModelArrayRelease(Costume		);
			Gl3dModel.ModelArrayRelease(Pet			);
			Gl3dModel.ModelArrayRelease(Object		);
			Gl3dModel.ModelArrayRelease(Object_Banana);
			Gl3dModel.ModelArrayRelease(Object_Spider);
			Gl3dModel.ModelArrayRelease(Object_Bomb);
			Gl3dModel.ModelArrayRelease(Object_Skull);
			Gl3dModel.ModelArrayRelease(Object_Mole);
			Gl3dModel.ModelArrayRelease(Object_Pin);
			Gl3dModel.ModelArrayRelease(Object_Tornado);
			Gl3dModel.ModelArrayRelease(Object_SmashPoint);
			Gl3dModel.ModelArrayRelease(StageTest	);
			Gl3dModel.ModelArrayRelease(Stage		);
			Gl3dModel.ModelArrayRelease(Interface	);
		}
		// Clearing the guard is what lets a later Init allocate and build everything anew.
		bInit=false;
		
		Test			=null;		
		Test_Boy		=null;		
		CharaBase		=null;		
		Costume			=null;		
		Pet				=null;		
		Object			=null;		
		Object_Banana	=null;		
		Object_Spider	=null;		
		Object_Bomb		=null;		
		Object_Skull	=null;		
		Object_Mole		=null;		
		Object_Pin		=null;		
		Object_Tornado	=null;		
		Object_SmashPoint=null;
		StageTest		=null;		
		Stage			=null;		
		Interface		=null;		
	}
	
	/**
	 * Fills model[0..count-1] with models built from offset[0..count-1]; count must not exceed
	 * model.length or offset.length. For example, with count 2 it builds model[0] from offset[0]
	 * and model[1] from offset[1], and any slots past count keep their old value.
	 */
	public static void	InitGl3dModel(Gl3dModel[] model, String resname, int[] offset, int count)
	{
		int	offsetidx = 0;
		for(int i=0; i<count; ++i)
			model[i]= new Gl3dModel(resname, offset[offsetidx++]);
	}
	
	/**
	 * Tolerates a null array and null slots, so it can be used on groups that Init filled only in
	 * part.
	 */
	public static	void	LoadGl3dModel(Gl3dModel[] model)
	{
		if(model != null)
		{
			for(int i=0; i<model.length; ++i)
				if(model[i] != null) 
					model[i].Load();
		}
	}
	
	/**
	 * Loads every object group in one pass; it needs Init first, or each array is null and nothing
	 * is loaded.
	 */
	public static void	LoadObjectModel()
	{
		LoadGl3dModel(Object);
		LoadGl3dModel(Object_Banana);
		LoadGl3dModel(Object_Spider);
		LoadGl3dModel(Object_Bomb);
		LoadGl3dModel(Object_Skull);
		LoadGl3dModel(Object_Mole);
		LoadGl3dModel(Object_Pin);
		LoadGl3dModel(Object_Tornado);
		LoadGl3dModel(Object_SmashPoint);
	}
	public static void  LoadCharaModel()
	{
		if(CharaBase != null)
		{
			// Starts at index 1, so CharaBase[0] is not loaded here; slots are not null-checked,
			// which works because Init fills all 16.
			for(int i=1;i<CharaBase.length;i++)
				CharaBase[i].Load();
		}
	}
	
	/**
	 * petidx uses Pet's first index, for example 2 loads the seven models built from
	 * G3d_Pet_Fox.bar; a negative index does nothing.
	 */
	public static void	LoadPetModel(int petidx)
	{
		if(petidx>=0 && Pet != null)
			LoadGl3dModel(Pet[petidx]);
	}
	
	/**
	 * stage uses Stage's first index (0 to 3 as filled by Init), and only a null Stage array is
	 * checked.
	 */
	public static void	LoadStageModel(int stage)
	{
		if(Stage != null)
			LoadGl3dModel(Stage[stage]);
	}
	
}
