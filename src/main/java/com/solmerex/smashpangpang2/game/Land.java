/*
 * Builds the 3D scenery for one stage and animates parts of it. The constructor takes the shared
 * model Global3dModel.Stage[stage][0], reorders some of its meshes, wraps it in a Gl3dObject,
 * binds images to mesh names and places it at a fixed point. Step advances two angles every frame.
 * Only for stage 0 does it turn two named meshes with those angles, and then it steps the model.
 * Draw applies the stored Y rotation and draws the model with depth testing on. Stage numbers
 * outside 0–3 build no model, so Step, Draw and Release skip it through their null checks.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class Land extends GamePhysicsObject {
	/**
	 * Angle handed to the ST_bell_ring_ani mesh on stage 0; it swings around zero, driven by
	 * mBellDropPower in Step.
	 */
	private float mBellAngle;
	/**
	 * Y rotation applied to the model on every Draw, so a change made through SetRotateY shows
	 * from the next frame.
	 */
	private float mRotateY;
	/**
	 * Rises by 1 on every Step and never wraps; used as the rotation of the ST_House_04_wind_ani
	 * mesh on stage 0.
	 */
	private float mWindmillAngle;
	/**
	 * Per-step change added to mBellAngle. It starts at -5 on stage 0 and at 0 on every other
	 * stage, and Step moves it by 0.5 toward bringing the angle back to zero.
	 */
	private float mBellDropPower;
	
	/**
	 * Four entries per axis, allocated in the constructor and dropped in Release.
	 */
	private float mVirtualAreaX[];	//	vertex X 배열
	private float mVirtualAreaY[];	//	vertex Y 배열
	private float mVirtualAreaZ[];	//	vertex Z 배열
	/**
	 * Picks the model, images and mesh animation; for 0–3 it also indexes Global3dModel.Stage and
	 * GlobalImage.Stage directly.
	 */
	private int	mStage;
	
	/**
	 * Per-instance wrapper around the shared stage model; stays null for a stage number with no
	 * case below.
	 */
	private Gl3dObject m3dObject;

	/**
	 * x, y, z and the scales go only to the physics base. The model itself is placed at a fixed
	 * point after the switch, so these values do not move the scenery.
	 */
	public Land(int type, int Stage, float x, float y, float z,float scalex, float scaleY, float scalez, float rotatey) {
		super(type, x, y, z, scalex, scaleY, scalez);
		SetCollisionType(1);
		// Depth -10 is below the -3 and 0 used by Mark and far below LastDrawObject's depth.
		SetDepth(-10);
		mVirtualAreaX = new float[4];
		mVirtualAreaY = new float[4];
		mVirtualAreaZ = new float[4];
		mStage = Stage;
		mRotateY = rotatey;
		
		// MoveMeshListPosition edits the shared model in Global3dModel before it is wrapped, so
		// the reorder runs again each time a Land for that stage is constructed.
		switch(mStage ){
		case 0:
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("ST_flowerpot", "ST_menu", 1);
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("ST_flower", "ST_menu", 1);
			// Stage 0 passes no image array to the wrapper and sets each mesh image by name below,
			// giving each a second image from slot 36, 37 or 38, or null.
			m3dObject = new Gl3dObject(Global3dModel.Stage[mStage][0],null ,null );
			m3dObject.SetTexture("ST_bell_02", GlobalImage.Stage[mStage][0],GlobalImage.Stage[mStage][36]);
			m3dObject.SetTexture("ST_courtgound", GlobalImage.Stage[mStage][1],GlobalImage.Stage[mStage][36]);
			m3dObject.SetTexture("ST_bell_01", GlobalImage.Stage[mStage][2],GlobalImage.Stage[mStage][37]);
			m3dObject.SetTexture("ST_House_04", GlobalImage.Stage[mStage][3],GlobalImage.Stage[mStage][37]);
			m3dObject.SetTexture("ST_House_03", GlobalImage.Stage[mStage][4],GlobalImage.Stage[mStage][37]);
			m3dObject.SetTexture("ST_House_02", GlobalImage.Stage[mStage][5],GlobalImage.Stage[mStage][37]);
			m3dObject.SetTexture("ST_House_01", GlobalImage.Stage[mStage][6],GlobalImage.Stage[mStage][37]);
		
			m3dObject.SetTexture("ST_smalllight", GlobalImage.Stage[mStage][7],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_fence", GlobalImage.Stage[mStage][8],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_chair", GlobalImage.Stage[mStage][9],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_cupbread", GlobalImage.Stage[mStage][10],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_wall_03", GlobalImage.Stage[mStage][11],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_light", GlobalImage.Stage[mStage][12],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_flower", GlobalImage.Stage[mStage][13],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_score", GlobalImage.Stage[mStage][14],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_sign", GlobalImage.Stage[mStage][15],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_trashcan", GlobalImage.Stage[mStage][16],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_parasol", GlobalImage.Stage[mStage][17],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_table", GlobalImage.Stage[mStage][18],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_wall_01", GlobalImage.Stage[mStage][19],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_wall_02", GlobalImage.Stage[mStage][20],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_door", GlobalImage.Stage[mStage][21],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_enterance", GlobalImage.Stage[mStage][22],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_bush", GlobalImage.Stage[mStage][23],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_stone", GlobalImage.Stage[mStage][24],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_flowerpot", GlobalImage.Stage[mStage][25],GlobalImage.Stage[mStage][38]);
			
			// The meshes in this group get no second image.
			m3dObject.SetTexture("ST_Sky", GlobalImage.Stage[mStage][26],null);
			m3dObject.SetTexture("ST_Background_01", GlobalImage.Stage[mStage][27],null);
			m3dObject.SetTexture("ST_farbackground", GlobalImage.Stage[mStage][28],null);
			m3dObject.SetTexture("ST_boat", GlobalImage.Stage[mStage][29],null);
			m3dObject.SetTexture("ST_Background_02", GlobalImage.Stage[mStage][30],null);
			m3dObject.SetTexture("ST_Ocean_01", GlobalImage.Stage[mStage][31],null);
			// The two animated meshes reuse images 2 and 3, the same ones bound to ST_bell_01 and
			// ST_House_04 above; Step rotates only these two meshes.
			m3dObject.SetTexture("ST_bell_ring_ani", GlobalImage.Stage[mStage][2],null);
			m3dObject.SetTexture("ST_House_04_wind_ani", GlobalImage.Stage[mStage][3],null);
			
			m3dObject.SetTexture("ST_Ground", GlobalImage.Stage[mStage][32],GlobalImage.Stage[mStage][36]);
			m3dObject.SetTexture("ST_bench", GlobalImage.Stage[mStage][33],GlobalImage.Stage[mStage][38]);
			m3dObject.SetTexture("ST_menu", GlobalImage.Stage[mStage][34],GlobalImage.Stage[mStage][38]);
			// Starting push for the bell swing. With mBellAngle at 0, the first Step moves the
			// angle straight to -5. Other stages leave this at 0, so their bell angle stays 0
			// forever, because neither branch in Step fires.
			mBellDropPower = -5.0f;
			break;
			
		case 1:
			// Three meshes are moved relative to MS_mushroomgroup01_01 in the shared model's mesh
			// list.
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("MS_flower_01", "MS_mushroomgroup01_01", 1);
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("MS_tree_01", "MS_mushroomgroup01_01", 1);
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("MS_mushbackground_01", "MS_mushroomgroup01_01", 1);
			// Stages 1–3 hand the whole stage image array to the wrapper and then override chosen
			// meshes with SetTextureSub, passing false and one image slot for each group of
			// meshes.
			m3dObject = new Gl3dObject(Global3dModel.Stage[mStage][0],GlobalImage.Stage[mStage] ,null ); 
			m3dObject.SetTextureSub("MS_gound_01", false, GlobalImage.Stage[mStage][33]);
			m3dObject.SetTextureSub("MS_gound_02", false, GlobalImage.Stage[mStage][33]);
			m3dObject.SetTextureSub("MS_gound_03", false, GlobalImage.Stage[mStage][33]);
			m3dObject.SetTextureSub("MS_courtgound_01", false, GlobalImage.Stage[mStage][33]);
			m3dObject.SetTextureSub("MS_NetMS_01", false, GlobalImage.Stage[mStage][33]);
			
			m3dObject.SetTextureSub("MS_yellowhouse_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_Redhouse_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_Bluehouse_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_VioletMS01_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_BlueMS03_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_roof_top", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_BlueMS01_02", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_GrayMS01_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_RedMS01_01", false, GlobalImage.Stage[mStage][34]);
			m3dObject.SetTextureSub("MS_purplemushroom_01", false, GlobalImage.Stage[mStage][34]);
			
			m3dObject.SetTextureSub("MS_mushroomgroup01_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_OrangeMS01_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_BlueMS01_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_bug_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_Board_02", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_ScoreBoard_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_woodtable_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_post_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_rock_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_bush_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_woodstair_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_greenvane_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_flower_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_treechair_01", false, GlobalImage.Stage[mStage][35]);
			m3dObject.SetTextureSub("MS_stone_01", false, GlobalImage.Stage[mStage][35]);
			break;
		case 2:
			// Stage 2 reorders no meshes before wrapping the model.
			m3dObject = new Gl3dObject( Global3dModel.Stage[mStage][0], GlobalImage.Stage[mStage], null );

			m3dObject.SetTextureSub( "KR_courtgound_01", false, GlobalImage.Stage[mStage][25] );
			m3dObject.SetTextureSub( "KR_block_01", false, GlobalImage.Stage[mStage][25] );

			m3dObject.SetTextureSub( "KR_lightpost_01", false, GlobalImage.Stage[mStage][26] );
			m3dObject.SetTextureSub( "KR_House_01_01", false, GlobalImage.Stage[mStage][26] );
			m3dObject.SetTextureSub( "KR_House_01_02", false, GlobalImage.Stage[mStage][26] );
			m3dObject.SetTextureSub( "KR_house_02", false, GlobalImage.Stage[mStage][26] );
			m3dObject.SetTextureSub( "KR_House_02_01", false, GlobalImage.Stage[mStage][26] );
			
			m3dObject.SetTextureSub( "KR_vasestone_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_post_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_plant_02", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_wind_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_spear_01", false, GlobalImage.Stage[mStage][27] );

			m3dObject.SetTextureSub( "KR_light_02", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_desk_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_car_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_box_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_book_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_plant_03", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_fence_01", false, GlobalImage.Stage[mStage][27] );
			m3dObject.SetTextureSub( "KR_plant_01", false, GlobalImage.Stage[mStage][27] );
			break;

		case 3:
			// Order matters here: CV_farbackground is moved relative to CV_sky first, and the
			// three cupcakes are then moved relative to its new place.
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("CV_farbackground", "CV_sky", 1);
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("CV_cupcake_01", "CV_farbackground", 1);	//	뒷배경의 케이크를 뒤로 내린다
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("CV_cupcake_02", "CV_farbackground", 1);
			Global3dModel.Stage[mStage][0].MoveMeshListPosition("CV_cupcake_03", "CV_farbackground", 1);
			m3dObject = new Gl3dObject(Global3dModel.Stage[mStage][0],GlobalImage.Stage[mStage] ,null ); 
			
			m3dObject.SetTextureSub("CV_ground", false, GlobalImage.Stage[mStage][22]);	//	바닥
			m3dObject.SetTextureSub("CV_courtground", false, GlobalImage.Stage[mStage][22]);
			
			m3dObject.SetTextureSub("CV_icecreamtree", false, GlobalImage.Stage[mStage][23]);

			m3dObject.SetTextureSub("CV_cupcake_02", false, GlobalImage.Stage[mStage][23]);
			m3dObject.SetTextureSub("CV_cupcake_01", false, GlobalImage.Stage[mStage][23]);

			m3dObject.SetTextureSub("CV_cupcake_03", false, GlobalImage.Stage[mStage][23]);
			m3dObject.SetTextureSub("CV_Fountain_01", false, GlobalImage.Stage[mStage][23]);
			m3dObject.SetTextureSub("CV_Fountain_02", false, GlobalImage.Stage[mStage][23]);

			m3dObject.SetTextureSub("CV_cakehouse", false, GlobalImage.Stage[mStage][23]);

			m3dObject.SetTextureSub("CV_bush_02", false, GlobalImage.Stage[mStage][24]);
			m3dObject.SetTextureSub("CV_bush_03", false, GlobalImage.Stage[mStage][24]);
			m3dObject.SetTextureSub("CV_bush_01", false, GlobalImage.Stage[mStage][24]);
			
			m3dObject.SetTextureSub("CV_roadlamp", false, GlobalImage.Stage[mStage][24]);
			m3dObject.SetTextureSub("CV_fense", false, GlobalImage.Stage[mStage][24]);
			m3dObject.SetTextureSub("CV_candypot", false, GlobalImage.Stage[mStage][24]);
			
			m3dObject.SetTextureSub("CV_score_board", false, GlobalImage.Stage[mStage][24]);	//	스코어보드
			m3dObject.SetTextureSub("CV_stone", false, GlobalImage.Stage[mStage][24]);
			
			m3dObject.SetTextureSub("CV_sign", false, GlobalImage.Stage[mStage][24]);	//현수막
			m3dObject.SetTextureSub("CV_candygroup", false, GlobalImage.Stage[mStage][24]);	//사탕무리
			m3dObject.SetTextureSub("CV_biscuit", false, GlobalImage.Stage[mStage][24]);
			break;
		}
		
			// This runs only when the stage number built a model; otherwise m3dObject stays null
			// here.
			if(m3dObject != null)
				m3dObject.SetPosition(208, 0, 451); 

	}
	/**
	 * Drops the vertex arrays and frees the model wrapper before the base release. The null check
	 * skips the wrapper for stages without a model and after it has already been freed.
	 */
	@Override
	public void Release() {
		mVirtualAreaX = null;
		mVirtualAreaY = null;
		mVirtualAreaZ = null;
		if(m3dObject != null){
			m3dObject.Release();
			m3dObject = null;
		}
		super.Release();
	}

	@Override
	public void Step(){
		// Grows without bound; for example it reaches 90 after 90 steps.
		mWindmillAngle += 1.0f;
		// A negative angle adds 0.5 to the push and a positive one subtracts 0.5; an angle of
		// exactly 0 leaves the push alone. On stage 0 the angle runs -5, -9.5, -13.5 and so on to
		// -27.5 at step 10 (push -0.5), holds at -27.5 at step 11 (push 0), then climbs back to
		// -27 at step 12.
		if( mBellAngle < 0 )
			mBellDropPower += 0.5f;
		if( mBellAngle > 0 )
			mBellDropPower -= 0.5f;
		mBellAngle += mBellDropPower;
		
		if(m3dObject!= null){
			// The model steps before the mesh rotations are set, so the angles from this step are
			// the ones in place at the next Draw.
			m3dObject.Step();
			// Only stage 0 has animated meshes; other stages still advance both angles but never
			// apply them.
			switch(mStage){
			case 0 :
				m3dObject.SetMeshRotate("ST_House_04_wind_ani", 0, 0, mWindmillAngle, 1);
				m3dObject.SetMeshRotate("ST_bell_ring_ani", 0, 0, mBellAngle, 1);
				break;
			}
		}
		// The base physics step runs after the scenery animation.
		super.Step();
	}
	 @Override public void Draw(Gl2dDraw gl2d) { 
	  // Depth testing is turned on only around the model draw. It is turned off again before the
	  // graphic option reset and the base draw, so the base draws without it.
	  SetGraphicOption(gl2d);
	  gl2d.EnableDepthTest(true);
	  if( (m3dObject != null) ) {
		  // The rotation is reapplied every frame from mRotateY rather than set once.
		  m3dObject.SetRotateY(mRotateY);
		  m3dObject.Draw(gl2d);
	  }
	  gl2d.EnableDepthTest(false);
	  ResetGraphicOption(gl2d);
	  super.Draw(gl2d);
	 }

	/**
	 * Read only by Draw, so it takes effect on the next frame.
	 */
	public void SetRotateY(float rotateY) {
		mRotateY = rotateY;
	}
}
