package com.solmerex.smashpangpang2.game;

import com.solmerex.base.BaseGame;
import com.solmerex.base.BaseObject;
import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.XYWH;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld implements GameStageDefine,BallListener,GameMessageListener,TimerListener,SkillButtonListener,GameStageRecvListener,PrizeLayerListener,WorldTourResultBoardListener,ChampionshipResultBoardListener,BossResultBoardListener,RankingResultBoardListener,GameMenuBoardListener,GameSetupBoardListener,GlobalTextWindowListener,CardExpUpBoardListener,TutorialSceneListener,BaseButtonListener,GoogleRealtimeMultiplayerListener,MoveCoinListener,VSLayerListener{
	public static final int	SOUND_POWERGAUGE=R.raw.powergauge;
	private static XYWH	sXYWH=new XYWH();
	public int		SAFEZONE_LENX;
	public int		SAFEZONE_LENZ;
	public int		SAFEZONE_X;
	public int		SAFEZONE_Z;
	public boolean	mAuto;
	public int		mGamePlayerCount;
	public int		mGameState;
	public int		mGameStateFrame;
	private boolean	mNetworkEndGame;
	public boolean	mPVP;
	public Character	mReceiveCharacer;
	public Character	mServiceCharacer;
	public int		mServiceCount;
	public int		mServiceCourtLR;
	public int		mServiceFrame;
	private int		mServiceGaugeSoundId;
	public float	mSwingTargetDifficulty;
	public int		mTrainingMaxCount;
	public int		mTrainingNowCount;
	public float	mTrainingSuccessCount;

	public Character GetUserCharacter()
	{
		Character c;
		// Scans group 1 by index until GetCharacter returns null. It returns null if no character
		// there is flagged as the user.
		for(int i=0;;i++){
			c=GetCharacter(1, i);
			if(c == null)		return	null;
			if(c.CHARA_IsUser)	return	c;
		}
	}
	public Character GetUserPet()
	{
		Character user_c=GetUserCharacter();
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(2, i);
			if(c == null)		return	null;
			// A pet counts as the user's when it is on the same court as the user character.
			if(c.CHARA_Court == user_c.CHARA_Court)	return	c;
		}
	}
	public Character GetComCharacter()
	{
		Character user_c=GetUserCharacter();
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(1, i);
			if(c == null)		return	null;
			// The com side is taken as any group-1 character not on the user's court.
			if(c.CHARA_Court != user_c.CHARA_Court)	return	c;
		}
	}
	public Character GetComPet()
	{
		Character user_c=GetUserCharacter();
		Character c;
		for(int i=0;;i++){
			c=GetCharacter(2, i);
			if(c==null)		return	null;
			if(c.CHARA_Court != user_c.CHARA_Court)	return	c;
		}
	}
	public Character GetPairCharacter(Character c)
	{
		Character c2;
		for(int i=0;;i++){
			c2=GetCharacter(i);
			if(c2==null)		return	null;
			// The pair is the first other character on the same court, in any group.
			if(c2!=c && c2.CHARA_Court == c.CHARA_Court){
				return	c2;
			}
		}
	}

	public Character GetTrainerCharacter()
	{
		Character c=GetCharacter(3, 0);
		if(c==null)	return	null;
		return	c;
	}

	public float GetCharacterDistance(Character c1,Character c2)
	{
		return WipiTools.GetLen(c1.mPosition.x, c1.mPosition.z, c2.mPosition.x, c2.mPosition.z);
	}

	public float GetCharacterAngle(Character c1,Character c2)
	{
		return WipiTools.GetAngle360(c1.mPosition.x, c1.mPosition.z, c2.mPosition.x, c2.mPosition.z);
	}

	public Ball AddBall(int type,float x,float y,float z)
	{
		float	scalex=15;
		float	scaley=15;
		float	scalez=15;
		// Lift the centre by half the height so the given y is the ball's bottom. With scale 15
		// the centre moves 7.5 up.
		y-=scaley/2;

		Ball	ball=new Ball(type,x,y,z, scalex, scaley, scalez);
		ball.SetGravity(0.6f);
		ball.SetFriction(0.2f);
		ball.SetHitReaction(2);
		ball.SetListener(this);
		// A ball that the world refuses is dropped and null is returned. Callers must check for
		// null.
		if(!AddObject(ball))ball=null;
		return	ball;
	}

	public Ball GetBall()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null){
				// Only reached when no plain ball exists. It falls back to the first type-101
				// object, which may be the twin ball, so a lone twin ball is still returned.
				return	(Ball)GetObject(101, 0);
			}
			if(obj.mType!=101)	continue;
			//ツインスマッシュ
			if(((Ball)obj).BALL_ActiveSkill==12)	continue;
			break;
		}
		return	(Ball)obj;
	}

	public Ball GetDummyBall()
	{
		return	(Ball)GetObject(102, 0);
	}

	public Ball GetBall(int idx)
	{
		PhysicsObject obj;
		int cnt=0;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return	null;
			if(obj.mType!=101)	continue;
			if(cnt++==idx){
				break;
			}
		}
		return	(Ball)obj;
	}
	public Ball GetDummyBall(int idx)
	{
		PhysicsObject obj;
		int cnt=0;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return	null;
			if(obj.mType!=102)	continue;
			if(cnt++==idx){
				break;
			}
		}
		return	(Ball)obj;
	}
	//ツインスマッシュ
	public Ball GetTwinBall()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)	return	null;
			if(obj.mType!=101)	continue;
			if(((Ball)obj).BALL_ActiveSkill==12)	break;
		}
		return	(Ball)obj;
	}

	public void DeleteBall()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return;
			if(obj.mType==101){
				obj.Release();
				// Step back one index after each release. The loop assumes Release takes the
				// object out of the list at once and shifts the rest down; without this, the next
				// object would be skipped.
				i--;
				continue;
			}
		}
	}
	//ServiceGauge
	public ServiceGauge AddServiceGauge(float x,float y,float z,boolean reverse)
	{
		boolean	bool;
		ServiceGauge gauge=new ServiceGauge(10002,x,y,z,reverse);

		bool=AddObject(gauge);
		if(!bool){
			gauge=null;
		}else{
			// The looping gauge sound starts only when the gauge was really added. Its id is kept
			// in mServiceGaugeSoundId.
			mServiceGaugeSoundId=PlaySound(SOUND_POWERGAUGE,true);
		}
		return	gauge;
	}

	public ServiceGauge GetServiceGauge()
	{
		return	(ServiceGauge)GetObject(10002, 0);
	}

	public void DeleteServiceGauge()
	{
		ServiceGauge	o=GetServiceGauge();
		if(o!=null)o.Release();
	}

	public Mark AddMark(int type,float x,float z,float scale)
	{
		boolean	bool;
		Mark mark=new Mark(type, x, z, scale, scale);
		bool=AddObject(mark);
		if(!bool)	mark=null;
		return	mark;
	}

	public Mark GetMark(int type)
	{
		return	(Mark)GetObject(type, 0);
	}

	public void DeleteMark()
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return;
			if(obj.mType != 10005 &&
				obj.mType != 10006){
				continue;
			}
			obj.Release();
			// Same index step-back as DeleteBall, so neighbouring marks of type 10005/10006 are
			// not skipped.
			i--;
		}
	}

	public void DeleteMark(int type)
	{
		Mark o=GetMark(type);
		if(o!=null)o.Release();
	}
	//BuffAura
	public BuffAura AddBuffAura(int buffid,Character c)
	{
		BuffAura aura = new BuffAura(buffid, c);
		if(!AddObject(aura)){
			aura = null;
		}
		return	aura;
	}
	public void DeleteBuffAura(Character c)
	{
		PhysicsObject obj;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return;
			switch(obj.mType){
			case 10009:
			case 10010:
			case 10011:
			case 10012:
				if(((BuffAura)obj).mLinkCharacter == c){
					obj.Release();
					// Step back so the next aura after a released one is still checked.
					i--;
				}
			}
		}
	}
	public void AddSwingTarget(float x,float y,float z,Ball ball)
	{
		SwingTarget	st;
		// A super ball gets no swing target.
		if(ball!=null && ball.BALL_Super==true)	return;

		st = new SwingTarget(10013,x,y,z,ball);

		st.SetDifficulty(mSwingTargetDifficulty);

		//auto test
		if(mAuto==true)	st.SetVisible(false);

		AddObject(st);
	}
	public void DeleteSwingTarget()
	{
		SwingTarget	st=GetSwingTarget();
		if(st!=null){
			st.Release();
		}
	}
	public SwingTarget GetSwingTarget()
	{
		return	(SwingTarget)GetObject(10013, 0);
	}
	public TutorialScene GetTutorialScene()
	{
		return	(TutorialScene)GetChild(30021);
	}
	public void AddScreenEffect(int code,float x,float y,int maxframe,int num)
	{
		AddChild(new ScreenEffect(code,x,y,maxframe,num));
	}
	public void DeleteScreenEffect(int code)
	{
		BaseObject obj=GetChild(code);
		obj.Release();
	}

	//////////////////////////////////
	//ItemBox
	public void AddItemBox(float x,float z)
	{
		AddObject(new ItemBox(1001,x,z));
	}
	public ItemBox GetItemBox(int court)
	{
		ItemBox	obj;
		for(int i=0;;i++){
			obj=(ItemBox)GetObject(1001, i);
			if(obj==null)		return	null;

			//z 451 splits the two courts
			if(court==0 && obj.mPosition.z > 451 ||
				court==1 && obj.mPosition.z < 451 ){
				break;
			}
		}
		return	obj;
	}
	public PhysicsObject GetNearBadObject(Character c)
	{
		PhysicsObject	obj;
		PhysicsObject	ret=null;
		float	len;
		// The start value is larger than any court distance, so the first matching object always
		// wins. If nothing matches, null is returned.
		float	min_len=100000000;
		for(int i=0;;i++){
			obj=GetObject(i);
			if(obj==null)		return	ret;

			switch(obj.mType){
			case 1002:
			case 1003:
			case 1005:
			case 1008:
				// Only objects on the far side of z 451 from the character's court are counted,
				// using the same rule as GetItemBox.
				if(c.CHARA_Court == 0 && obj.mPosition.z > 451 ||
					c.CHARA_Court == 1 && obj.mPosition.z < 451 ){
					len=WipiTools.GetLen(c.mPosition.x, c.mPosition.z, obj.mPosition.x, obj.mPosition.z);
					if(len<min_len){
						min_len=len;
						ret=obj;
					}
				}
			}
		}
	}
	//////////////////////////////////
	//TrainingTarget
	public void AddTrainingTarget(float x,float y,float z)
	{
		AddObject(new TrainingTarget(10007,x,y,z));
	}
	public TrainingTarget GetTrainingTarget()
	{
		return	(TrainingTarget)GetObject(10007, 0);
	}
	public void DeleteTrainingTarget()
	{
		TrainingTarget o=GetTrainingTarget();
		if(o!=null)		o.Release();
	}
	public void InitTrainingScore(int req_max_ball)
	{
		mTrainingMaxCount=req_max_ball;
		mTrainingNowCount=0;
		mTrainingSuccessCount=0.0f;
	}
	/////////////////////////////////
	//TrainingMessage
	public void AddTrainingMessage(int rank,float x,float y,float z)
	{
		TrainingMessage message;
		message=new TrainingMessage(10008,x,y,z,rank);
		AddObject(message);
	}

	/////////////////////////////////
	//SkillButton
	public void AddSkillButton(int x,int y,int w,int h,Character chara,CharacterSkill straight,SkillButtonListener listener)
	{
		SkillButton	o;

		o=new SkillButton(30000, x, y, w, h,chara,straight,listener);
		GetMenuScreenXYWH(BaseGame.sGl2dDraw,sXYWH);
		o.SetScreen(sXYWH.X,sXYWH.Y,sXYWH.W,sXYWH.H);
		AddChild(o);
	}
	public SkillButton GetSkillButton(int idx)
	{
		SkillButton	o;
		for(int i=0;;i++){
			o=(SkillButton)GetChild(30000, i);
			if(o==null)		return	null;

			// idx counts down on each button found, so this returns the idx-th button of type
			// 30000 in child order.
			if(idx==0)break;
			idx--;
		}
		return	o;
	}
	public SkillButton GetReadySkillButton()
	{
		SkillButton	o;
		for(int i=0;;i++){
			o=(SkillButton)GetChild(30000, i);
			if(o==null)		return	null;
			if(o.IsReady()==true)	break;
		}
		return	o;
	}
	public void DeleteSkillButton()
	{
		int	i;
		BaseObject	o;
		for(i=0;;i++){
			o=GetChild(30000, i);
			if(o==null)break;
			o.Release();
		}
	}

	public void RefreshBallMoveLine(Ball ball,boolean refresh)
	{
		ball.RefreshBallMoveLine(refresh);
		// The bounce point mark (10005) is shown only for balls on the com character's court. The
		// smash mark (10006) is shown on either court.
		if(ball.BALL_Court==GetComCharacter().CHARA_Court && ball.BALL_BoundPointEnable==true){
			AddMark(10005, ball.BALL_BoundPointX, ball.BALL_BoundPointZ, 40.0f);
		}
		if(ball.BALL_SmashPointEnable==true){
			AddMark(10006, ball.BALL_SmashPointX, ball.BALL_SmashPointZ, 50.0f);
		}
	}
	public void SetGameState(int state)
	{
		mGameState=state;
		// Each new state restarts its frame counter from 0.
		mGameStateFrame=0;
	}

	public void SetServiceCharacterVSLayer(Character server,Character receive)
	{
		mServiceCharacer=server;
		mReceiveCharacer=receive;
		mServiceCount=0;
		// This sets positions only. Marks, the swing target, replay and balls stay as they are.
		SetServicePosition2();
	}

	public void SetServiceCharacter(Character service,Character receive)
	{
		mServiceCharacer=service;
		mReceiveCharacer=receive;
		mServiceCount=0;
		SetServicePosition();
	}

	public void SetServicePosition()
	{
		mServiceFrame=0;
		// Old marks, the swing target and replay are cleared before the characters are placed
		// again, so nothing from the last rally carries over.
		DeleteMark();
		DeleteSwingTarget();

		ResetReplay();

		SetServicePosition2();

		// Message 11 on the first service of a server, message 12 after that.
		if(mServiceCount==0){
			SetGameMessage(11);
		}else{
			SetGameMessage(12);
		}
		SetGameState(1);

		// Balls are removed after state 1 is set and before the server's motion 14 starts, so the
		// serve begins with no ball in play.
		DeleteBall();
		mServiceCharacer.SetMotion(14, true);
	}

	public void SetServicePosition2()
	{
		Character	c,c2;
		float		pair_x,pair_z;
		if(mPVP==true)	mNetworkEndGame=false;

		// Every character is reset: stopped, AI, reserved motion, status 1 and 6, combo, and made
		// visible. Then each is placed by role.
		for(int i=0;;i++){
			c=GetCharacter(i);
			if(c==null)		return;
			c.Stop();
			c.ResetAI();
			c.ResetReserveMotion();
			c.ResetStatus(1);
			c.ResetStatus(6);
			c.ResetCombo();
			c.SetVisible(true);

			if(mGamePlayerCount==1){
				if(c.mType==1){
					if(c == mServiceCharacer){
						// x 104 and 312 are the two lanes, and mServiceCourtLR picks the server's
						// lane. z 923 or -20 is the baseline of court 0 or 1. The server faces the
						// other lane on the opposite baseline, so the serve goes across.
						c.SetPosition((mServiceCourtLR == 0 ? 104 : 312)			//x
								, -c.mScale.y/2                                     //y
								, c.CHARA_Court == 0 ? 923 : -20);    //z
						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 1 ? 104 : 312
								,c.CHARA_Court==1 ? 923 : -20);
					}else{
						// The non-serving type-1 character takes the other lane, so the two start
						// on crossed lanes.
						c.SetPosition((mServiceCourtLR == 1 ? 104 : 312)			//x
								, -c.mScale.y/2                                     //y
								, c.CHARA_Court == 0 ? 923 : -20);    //z
						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 0 ? 104 : 312
								,c.CHARA_Court==1 ? 923 : -20);
					}
				}else{
					//c is pair_c
					if(c.CHARA_Court==0){
						// The pair is placed from the current position of its partner. That
						// position is the new one only if the partner came earlier in GetCharacter
						// order.
						c2=GetPairCharacter(c);

						// 208 is the middle of the two lanes. The pair stands 70 to 80 units from
						// its partner toward the centre, with up to 20 units of z jitter.
						if(c2.mPosition.x>208)	pair_x=c2.mPosition.x-WipiRand.Rand(70, 80);
						else					pair_x=c2.mPosition.x+WipiRand.Rand(70, 80);
						pair_z=c2.mPosition.z+WipiRand.Rand(-20, 20);

						c.SetPosition(pair_x //x
								,-c.mScale.y/2 //y
								,pair_z);//z

						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 1 ? 104 : 312
								,-20);
					}else{
						c2=GetPairCharacter(c);

						if(c2.mPosition.x>208)	pair_x=c2.mPosition.x-WipiRand.Rand(70, 80);
						else					pair_x=c2.mPosition.x+WipiRand.Rand(70, 80);
						pair_z=c2.mPosition.z+WipiRand.Rand(-20, 20);

						c.SetPosition(pair_x //x
								,-c.mScale.y/2 //y
								,pair_z);//z

						c.SetMotion(10, true);
						c.SetMoveAngle(mServiceCourtLR == 0 ? 104 : 312
								,923);
					}
				}
				c.CHARA_PairPosition=1;
			}else{
				if(c==mServiceCharacer){
					//c is service
					c.SetPosition((mServiceCourtLR==0 ? 104 : 312)			//x
							,-c.mScale.y/2				//y
							,(c.CHARA_Court==0 ? 923 : -20));	//z

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==1 ? 104 : 312
							,(c.CHARA_Court == 1 ? 923 : -20));
					c.CHARA_PairPosition=1;
				}else if(c.CHARA_Court==mServiceCharacer.CHARA_Court){
					//c is service pair
					c.SetPosition((mServiceCourtLR==1 ? 104 : 312)			//x
							,-c.mScale.y/2
							,(c.CHARA_Court==0 ? 551 : 351));

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==1 ? 104 : 312,(c.CHARA_Court==1) ? 923 : -20);
					c.CHARA_PairPosition=0;
				}else if(c==mReceiveCharacer){
					//c is receive
					c.SetPosition((mServiceCourtLR==1 ? 104 : 312)			//x
							,-c.mScale.y/2                              //y
							,(c.CHARA_Court==0 ? 923 : -20));		//z

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==0 ? 104 : 312,(c.CHARA_Court==1) ? 923 : -20);
					c.CHARA_PairPosition=1;
				}else{
					//c is receive pair
					c.SetPosition((mServiceCourtLR==0 ? 104 : 312)			//x
							,-c.mScale.y/2
							,(c.CHARA_Court==0 ? 551 : 351));

					c.SetMotion(10, true);
					c.SetMoveAngle(mServiceCourtLR==0 ? 104 : 312,(c.CHARA_Court==1) ? 923 : -20);
					c.CHARA_PairPosition=0;
				}
			}
		}
	}

	public boolean CheckBallIn(Ball ball)
	{
		if(ball==null)	return	false;

		// The ball is tested as a box centred on its position, spanning its x and z scale. The y
		// axis is flattened to height 1 at 0, so a ball in the air still counts as in while it is
		// over the safe zone.
		return	WipiTools.HitCheck(SAFEZONE_X,0,SAFEZONE_Z,SAFEZONE_LENX,1,SAFEZONE_LENZ,ball.mPosition.x-ball.mScale.x/2,0,ball.mPosition.z-ball.mScale.z/2, ball.mScale.x,1,ball.mScale.z);
	}

	public boolean CheckBallIn(float x,float z,float width,float height)
	{
		return	WipiTools.HitCheck(SAFEZONE_X,0,SAFEZONE_Z,SAFEZONE_LENX,1,SAFEZONE_LENZ,x-width/2,0,z-height/2,width,1,height);
	}
}
