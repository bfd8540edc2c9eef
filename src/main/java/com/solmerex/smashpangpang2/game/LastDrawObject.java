package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;

//	가장 큰 depth 로 맨 마지막에 그려지며 이펙트와 UI 를 그린다
public class LastDrawObject extends GamePhysicsObject {
	public LastDrawObject(int type){
		super(type, 0, 0, 0, 0 ,0, 0);
		SetGravity( 0.0f );
		SetDepth( 100000000 );
	}

	@Override public void Draw(Gl2dDraw gl2d) {
		GameStage gs = GetGameStage();
		gs.DrawEffect( gl2d );
		gs.DrawVertexPackage_Object( gl2d );
		gs.DrawSwingTarget( gl2d );
		gs.DrawServiceGauge( gl2d );
		// Effects and game objects are drawn first in the 3D view; only the UI package is drawn
		// after switching to orthographic projection.
		gl2d.SetOrth();
		gs.DrawVertexPackage_UI( gl2d );
	}
}
