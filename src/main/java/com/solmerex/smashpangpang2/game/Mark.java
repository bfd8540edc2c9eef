/*
 * A ground marker that draws either an animated flat sprite or a half-transparent 3D model at
 * floor level. Type 10006 builds a boned model and uses depth 0; every other type gets no model
 * and depth -3. Step counts frames for the sprite. Draw skips everything, including the base draw,
 * while the stage's mReplayStep is non-zero.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

/**
 * 바닥에 표시되는 마크 (스매시 포인트 등)
 */
public class Mark extends GamePhysicsObject {
	public Gl3dObject m3dObject; 
	public int mFrame = 0;
	
	public Mark(int type, float x, float z, float width, float height ) {
		super( type, x, - 0.1f, z, width, 1, height );
		
		// Only this type creates a model; other types leave m3dObject null, so the default Draw
		// branch draws nothing for them.
		if(type == 10006){
			m3dObject = new Gl3dObject(Global3dModel.Object_SmashPoint[0],null, null);
			m3dObject.SetTexture("twister", GlobalImage.Object_SmashPoint[1],null);
			m3dObject.SetTexture("blue_01",GlobalImage.Object_SmashPoint[0],null);
			m3dObject.SetTexture("blue_02", GlobalImage.Object_SmashPoint[0],null);
			m3dObject.SetTexture("blue_03", GlobalImage.Object_SmashPoint[0],null);
			m3dObject.SetTexture("blue_04", GlobalImage.Object_SmashPoint[0],null);
			m3dObject.GetMesh("Sparkling", false ).SetBone();
			m3dObject.SetScale(1.5f, 1.5f, 1.5f);
			m3dObject.SetRotateY(180);
			m3dObject.SetSubBone(Global3dModel.Object_SmashPoint[1]);
			m3dObject.SetFrame(0);
			SetDepth( 0 );
		}else{
			SetDepth( - 3 );
		}
		
		mFrame = 0;
	}

	@Override
	public void Release(){
		if(m3dObject != null){
			m3dObject.Release();
			m3dObject = null;
		}
		super.Release();
	}

	@Override
	public void Step(){
		super.Step();
		if(m3dObject != null)
			m3dObject.Step();

		++mFrame;
	}
	
	@Override public void Draw(Gl2dDraw gl2d){ 
		// Returning before SetGraphicOption means no reset is needed on this path.
		if( ((GameStage) GetPhysicsWorld()).mReplayStep != 0 ) return;
		SetGraphicOption( gl2d );
		
		switch( mType ) {
		case 10005:
		{
			float x = mPosition.x;
			float y = mPosition.y;
			float z = mPosition.z;

			float width = 150;
			float height =150; 

			// Cycles through 15 images; for example, mFrame 17 gives image 2. The 150×150 quad is
			// centred on the marker at its own height.
			int BlasterFrame = (mFrame) % 15;
			GlobalImage.Effect[6][BlasterFrame].Load();
			GlobalImage.Effect[6][BlasterFrame].SetPos(
					x - width / 2.0f , y  , z  - height / 2.0f,
					x + width / 2.0f , y  , z  - height / 2.0f,
					x - width / 2.0f , y  , z  + height / 2.0f,
					x + width / 2.0f , y  , z  + height / 2.0f);
			gl2d.DrawImage(GlobalImage.Effect[6][BlasterFrame], 0, 0, 0);

			break;
		}

		default: 
			if( m3dObject != null ){
				gl2d.SetColorEffect(8);
				gl2d.SetAlpha(128);
				// The model is pinned to y 0 rather than to the marker's -0.1.
				m3dObject.SetPosition(mPosition.x, 0, mPosition.z);
				m3dObject.Draw(gl2d);
				gl2d.ResetAlpha();
				gl2d.ResetColorEffect();
			}
			break;
		} 

		ResetGraphicOption( gl2d );
		super.Draw(gl2d); 
	} 
}
