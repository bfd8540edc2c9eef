/*
 * Shows a short on-screen call inside a GameStage, such as a fault, let, out, deuce, advantage,
 * tennis point score, win or lose. When it is attached to its parent, it picks a fixed-size image
 * for its type and adds it centered as a child. On its first frame it plays the matching sound
 * through the stage. Once its frame count passes 50, it destroys itself, releases its arrays and
 * tells an optional listener which type ended. The parent must be a GameStage, because both the
 * attach hook and Step cast to it.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Image;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;

public class GameMessage extends BaseObject {
	public final static int GAMEMESSAGETYPE_SERVICE = 1;  //서브
	public final static int GAMEMESSAGETYPE_FAULT = 2;  //폴트
	public final static int GAMEMESSAGETYPE_FAULT2 = 3;  //폴트
	public final static int GAMEMESSAGETYPE_LET = 4;  //렛
	public final static int GAMEMESSAGETYPE_POINT = 5;  //포인트
	public final static int GAMEMESSAGETYPE_DEUCE = 6;  //듀스
	public final static int GAMEMESSAGETYPE_ADVANTAGE = 7;  //어드밴티지
	public final static int GAMEMESSAGETYPE_SCORE = 8;  //스코어
	public final static int GAMEMESSAGETYPE_OUT = 9;  //아웃
	public final static int GAMEMESSAGETYPE_TRAINING_END = 10;  //연습모드종료
	public final static int GAMEMESSAGETYPE_1STSERVICE = 11;  //1서브
	public final static int GAMEMESSAGETYPE_2NDSERVICE = 12;  //2서브
	public final static int GAMEMESSAGETYPE_WIN = 13;  //승리
	public final static int GAMEMESSAGETYPE_LOSE = 14;  //패배
	

	/**
	 * Holds one of the GAMEMESSAGETYPE_ constants, which picks both the image in
	 * onSetParentComplete and the sound in Step.
	 */
	private int mType;

	private GameMessageListener mListener;

	/**
	 * Copy of the two point counters. Step reads [0] and [1] when the type is POINT, so the array
	 * needs at least two entries for that type.
	 */
	private int[] mPoint;
	private int[] mScore;

	private int mTrainingMaxCount;
	private float mTrainingSuccessCount;

	/**
	 * Copies point and score element by element, so later changes to the caller's arrays do not
	 * reach this message. A null array for either throws here.
	 */
	public GameMessage(int type, float x, float y, float width, float height, int[] point, int[] score, int trainingmaxcount, float trainingsuccesscount){
		super(x, y, width, height);

		mPoint = new int[point.length];
		mScore = new int[score.length];

		mType = type;
		for(int i=0;i<point.length;++i){
			mPoint[i] = point[i];
		}
		for(int i=0;i<score.length;++i){
			mScore[i] = score[i];
		}

		mTrainingMaxCount = trainingmaxcount;
		mTrainingSuccessCount = trainingsuccesscount;
	}
	public int GetGameMessageType(){
		return mType;
	}
	/**
	 * Types with no image case here (SERVICE, SCORE, POINT, TRAINING_END) leave img null and the
	 * size at 0, so the child is still added at the exact center with zero size.
	 */
	public void onSetParentComplete(BaseObject parent){
		GameStage gs = (GameStage)parent;
		
		Gl2dImage img = null;
		float width = 0;
		float height = 0;
		switch(mType){
		case GAMEMESSAGETYPE_SERVICE:
			break;
		case GAMEMESSAGETYPE_1STSERVICE:
			img = GlobalImage.Interface[5][0];
			width = 658;
			height = 130;
			break;
		case GAMEMESSAGETYPE_2NDSERVICE:
			img = GlobalImage.Interface[5][1];
			width = 714;
			height = 130;
			break;
		case GAMEMESSAGETYPE_FAULT:
			img = GlobalImage.Interface[5][4];
			width = 441;
			height = 129;
			break;
		// FAULT2 shows the same image as FAULT, and the two differ only in the sound played in
		// Step.
		case GAMEMESSAGETYPE_FAULT2:
			img = GlobalImage.Interface[5][4];
			width = 441;
			height = 129;
			break;
		case GAMEMESSAGETYPE_LET:
			img = GlobalImage.Interface[5][5];
			width = 219;
			height = 118;
			break;
		case GAMEMESSAGETYPE_SCORE:
			break;
		case GAMEMESSAGETYPE_POINT:
			break;
		case GAMEMESSAGETYPE_TRAINING_END:
			break;
		case GAMEMESSAGETYPE_ADVANTAGE:
			img = GlobalImage.Interface[5][2];
			width = 831;
			height = 131;
			break;
		case GAMEMESSAGETYPE_DEUCE:
			img = GlobalImage.Interface[5][3];
			width = 440;
			height = 131;
			break;
		case GAMEMESSAGETYPE_OUT:
			img = GlobalImage.Interface[5][7];
			width = 291;
			height = 131;
			break;
		// WIN and LOSE use much larger banners than the other calls, so they cover most of the
		// view instead of a strip.
		case GAMEMESSAGETYPE_WIN:
			img = GlobalImage.Interface[5][8];
			width = 1128.4f;
			height = 571.2f;
			break;
		case GAMEMESSAGETYPE_LOSE:
			img = GlobalImage.Interface[5][9];
			width = 987;
			height = 557.2f;
			break;
		}
		XYWH xywh = this.GetXYWH();
		
		// Centers the image in this object's box. With HalfW at 400 and the 441-wide fault image,
		// the left edge is 400 - 220.5 = 179.5, and the same is done vertically with HalfH.
		AddChild(new Image(img, xywh.HalfW - width/2.0f, xywh.HalfH - height/2.0f, width, height));
		
		// The image child is added before the base hook runs.
		super.onSetParentComplete(parent);
	}

	public void Release(){
		mPoint = null;
		mScore = null;

		super.Release();
	}

	public int Step(){
		GameStage gs = (GameStage)GetParent();

		// Sounds fire only when the frame counter equals 1, so each message plays its sound once.
		if(GetFrame() == 1){
			switch(mType){
			case GAMEMESSAGETYPE_SERVICE:
				break;
			case GAMEMESSAGETYPE_1STSERVICE:
				// Picks one of two first-service voice lines at even odds.
				if(WipiRand.CheckPercent(50)){
					gs.PlaySound(GameStage.SOUND_SERVICE1, false);
				}else{
					gs.PlaySound(GameStage.SOUND_SERVICE, false);
				}
				break;
			case GAMEMESSAGETYPE_2NDSERVICE:
				gs.PlaySound(GameStage.SOUND_SERVICE2, false);
				break;
			case GAMEMESSAGETYPE_FAULT:
				gs.PlaySound(GameStage.SOUND_FAULT, false);
				break;
			case GAMEMESSAGETYPE_FAULT2:
				gs.PlaySound(GameStage.SOUND_FAULT2, false);
				break;
			case GAMEMESSAGETYPE_LET:
				gs.PlaySound(GameStage.SOUND_LET, false);
				break;
			case GAMEMESSAGETYPE_SCORE:
				break;
			case GAMEMESSAGETYPE_POINT:
				// Counters 0 to 3 map to the calls love, 15, 30 and 40, so point {2, 1} plays the
				// 30-15 sound. 0-0 plays nothing, 3-3 plays the deuce sound, and values outside 0
				// to 3 play nothing.
				switch(mPoint[0]){
				case 0:
					switch(mPoint[1]){
					case 0:break;
					case 1:gs.PlaySound(GameStage.SOUND_POINT_0_15, false);break;
					case 2:gs.PlaySound(GameStage.SOUND_POINT_0_30, false);break;
					case 3:gs.PlaySound(GameStage.SOUND_POINT_0_40, false);break;
					}
					break;
				case 1:
					switch(mPoint[1]){
					case 0:gs.PlaySound(GameStage.SOUND_POINT_15_0, false);break;
					case 1:gs.PlaySound(GameStage.SOUND_POINT_15_15, false);break;
					case 2:gs.PlaySound(GameStage.SOUND_POINT_15_30, false);break;
					case 3:gs.PlaySound(GameStage.SOUND_POINT_15_40, false);break;
					}
					break;
				case 2:
					switch(mPoint[1]){
					case 0:gs.PlaySound(GameStage.SOUND_POINT_30_0, false);break;
					case 1:gs.PlaySound(GameStage.SOUND_POINT_30_15, false);break;
					case 2:gs.PlaySound(GameStage.SOUND_POINT_30_30, false);break;
					case 3:gs.PlaySound(GameStage.SOUND_POINT_30_40, false);break;
					}
					break;
				case 3:
					switch(mPoint[1]){
					case 0:gs.PlaySound(GameStage.SOUND_POINT_40_0, false);break;
					case 1:gs.PlaySound(GameStage.SOUND_POINT_40_15, false);break;
					case 2:gs.PlaySound(GameStage.SOUND_POINT_40_30, false);break;
					case 3:gs.PlaySound(GameStage.SOUND_DEUCE, false);break;
					}
					break;
				}
				break;
			case GAMEMESSAGETYPE_ADVANTAGE:
				gs.PlaySound(GameStage.SOUND_ADVANTAGE, false);
				break;
			case GAMEMESSAGETYPE_DEUCE:
				gs.PlaySound(GameStage.SOUND_DEUCE, false);
				break;
			case GAMEMESSAGETYPE_TRAINING_END:
				break;
			case GAMEMESSAGETYPE_OUT:
				gs.PlaySound(GameStage.SOUND_OUT, false);
				break;
			case GAMEMESSAGETYPE_WIN:
				gs.PlaySound(GameStage.SOUND_WIN, false);
				gs.PlaySound(GameStage.SOUND_WIN2, false);
				break;
			case GAMEMESSAGETYPE_LOSE:
				gs.PlaySound(GameStage.SOUND_LOSE, false);
				gs.PlaySound(GameStage.SOUND_LOSE2, false);
				break;
			}
		}

		// Past frame 50 the message removes itself and returns 0 without calling the base Step.
		// Until then, the base Step drives it.
		if(GetFrame() > 50){
			Destroy();
		}else{
			return super.Step();
		}

		return 0;
	}

	public void Destroy(){
		// The type is captured before Release so it can still be passed to the listener
		// afterwards.
		int type = mType;
		Release();

		if(mListener != null){
			mListener.onGameMessageDestroy(type);
			// Clearing the listener after the callback means a repeated Destroy does not notify
			// twice.
			mListener = null;
		}
	}

	/**
	 * The listener is optional; with none set, Destroy only releases.
	 */
	public void SetListener(GameMessageListener listener){
		mListener = listener;
	}
}
