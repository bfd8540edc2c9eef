/*
 * A one-step trigger volume for a character's swing: when a ball enters it, the area decides
 * whether the swing connects and, if so, reports the hit to the ball's listener.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;

public class AttackArea extends GamePhysicsObject {
	
	public Character mCharacter;
	
	public AttackArea( Character chara, float px, float py, float pz, float vw, float vh, float vt ) {
		super( 1000000, px, py, pz, vw, vh, vt );
		
		mCharacter = chara;
		SetCollisionType( 2 );
		
		SetDeleteCountdown( 1 );
	}
	
	public void Release() {
		mCharacter = null;
		super.Release();
	}
	
	public void onTrigger( PhysicsObject sender ) {
		switch( sender.mType ) {
		case 101:
		case 102:
		case 103:
			Ball ball = (Ball)sender;
			// Only balls that have bounced fewer than two times and are not super balls can be
			// hit.
			if( ball.BALL_Bound<2 && !ball.BALL_Super ) {
				if( ball.BALL_ActiveSkill==12 ) {	//보스볼 아이스타입
					//iceball의 경우 mListener 호출
					//iceball의 경우 무조건 타격
					if( ball.mListener!=null )ball.mListener.onSwingHit( ball, mCharacter );
				}
				else {
					GameStage gs = (GameStage)GetPhysicsWorld();
					Character chara = mCharacter;
					// A normal ball counts only on the character's own court, with no ball already
					// held, no game message shown, and not on court 1 during game state 6.
					if( ball.BALL_Court==chara.CHARA_Court &&
						chara.CHARA_HitBall==0 &&
						gs.GetGameMessage()==null &&
						(ball.BALL_Court!=1 || gs.mGameState!=6) ) {
						// Release nulls mCharacter, which is why the character was copied into
						// chara first.
						Release();
						
						if( ball.mListener!=null )ball.mListener.onSwingHit( ball, chara );
					}
				}
			}
			break;
		}
	}
}
