/*
 * Drives one court actor, either a costumed human (type 1) or a pet (type 2), on top of
 * GamePhysicsObject, and reaches the GameStage by casting its physics world. Each frame Step
 * absorbs part of the network position gap, runs AIProcess (walking to a move target and turning
 * the head toward the ball), then MotionProcess (serve ball handling, hit boxes, end-of-animation
 * transitions, stamina, status timers, coins and emoticons), then steps the attached 3D objects
 * and the physics base. Draw renders a ground shadow, the skinned model with a status tint, the
 * held ball and the racket, and outside replays the stun and emoticon sprites. Stats, AI levels,
 * items, skills, statuses and attributes live in fields and small fixed arrays that these methods
 * share. New allocates the arrays that Step, Draw and the item and skill methods index without
 * null checks.
 */
package com.solmerex.smashpangpang2.game;

import android.net.Uri;
import android.opengl.Matrix;

import com.solmerex.base.PhysicsObject;
import com.solmerex.base.XYZ;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.Gl3dMesh;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.Gl3dShader;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

/**
 * Every constructor registers collision type 1; the ones that take costume or pet arguments go
 * through Set, which resets game state and builds the 3D model.
 */
public class Character extends GamePhysicsObject{
	
	//---------------------------- CHARACTER - STATE ----------------------------//
	//각각의 캐릭터가 갖을 data와 state입니다.
	public static final int COSTUME_BASE=0;
	public static final int COSTUME_BASEBALL=1;
	public static final int COSTUME_BEAR=2;
	public static final int COSTUME_FARM=3;
	public static final int COSTUME_HERO=4;
	public static final int COSTUME_PIG=5;
	public static final int COSTUME_ROCK=6;
	public static final int COSTUME_SANTA=7;
	public static final int COSTUME_WATER=8;
	/**
	 * Costume values above COSTUME_BASE index the global costume tables at value minus one, so
	 * COSTUME_BASEBALL reads slot 0 of Global3dModel.Costume and GlobalImage.Costume.
	 */
	public static final int MAXCOSTUME=9;
	
	public int CHARA_Costume_Head;		//머리 장식
	public int CHARA_Costume_Body;		//몸통
	public int CHARA_Costume_Racket;		//채
	public int CHARA_Costume_Hand;		//손
	public int CHARA_Costume_Foot;		//발
	public Uri mIconUri;
	public String mParticipantCountry;
	public String mParticipantID;
	public int mParticipantNumber;
	
	public static final int PET_DOG=0;
	public static final int PET_ELEPHANT=1;
	public static final int PET_FOX=2;
	public static final int PET_SQUIRREL=3;
	public static final int PET_BEAR=4;
	public static final int PET_PENGUIN=5;
	public static final int PET_RABBIT=6;
	public static final int PET_SHEEP=7;
	
	/**
	 * RefreshModel and SetMotion choose the human model when this is -1; any other value indexes
	 * Global3dModel.Pet and GlobalImage.Pet directly, so it has to fit those tables.
	 */
	public int CHARA_PetIdx;				//펫 번호, -1이면 캐릭터
	public static final int MOTION_BH = 0; //백핸드
	public static final int MOTION_DASH_BH = 1; //대쉬백핸드
	public static final int MOTION_DASH_FH = 2; //대쉬포핸드
	public static final int MOTION_FH = 3; //포핸드
	
	public static final int MOTION_RUN =6;//달리기
	public static final int MOTION_SMASH =7;//스매쉬
	public static final int MOTION_STAND=10;
	public static final int MOTION_READY_BH=11;
	public static final int MOTION_READY_FH=12;
	public static final int MOTION_READY_SMASH=13;
	public static final int MOTION_SUB_READY=14;
	public static final int MOTION_SUB_READY2=15;
	public static final int MOTION_SUB_NORMAL=16;
	public static final int MOTION_SUB_POWER=17;
	
	//승리패배 모션
	public static final int MOTION_WIN1=18;
	public static final int MOTION_WIN2=19;
	
	public static final int MOTION_LOSE1=20;
	public static final int MOTION_LOSE2=21;
	
	//데미지 모션
	public static final int MOTION_DOWN = 22; //다운
	
	//두더지 모션
	public static final int MOTION_MOLE_UP=100;
	public static final int MOTION_MOLE_DOWN=101;
	public static final int MOTION_MOLE_CRY=102;

	
	/**
	 * Changed through SetMotion, which also swaps the model's bone set; Set and Clear write it
	 * directly without touching the model.
	 */
	public int CHARA_Motion;				//현재 모션
	public int CHARA_Frame;					//현재 모션 프레임
	public boolean CHARA_IsUser;				//사용자가 조종하는 캐릭터인가 ?
	public boolean CHARA_IsVsUser;
	public boolean CHARA_Boss;
	/**
	 * CHARA_ComboPower is added to strength, and to accuracy for user-controlled sides, inside the
	 * GetAvility getters; a CHARA_ComboScore of 0 widens every hit box in MotionProcess, and
	 * ResetCombo puts it back to 1.
	 */
	public int CHARA_Combo;
	public float CHARA_ComboPower;
	public int CHARA_ComboScore;
	public boolean CHARA_IgnoreObject;
	
	public float CHARA_HeadAngleX;
	public float CHARA_HeadAngleY;
	/**
	 * Aim point of the next swing: X and Z are clamped by CheckReadyPowerX and CheckReadyPowerZ to
	 * the safe lines minus an accuracy-based margin, while Y counts the frames spent in a ready
	 * pose.
	 */
	public float CHARA_ReadyPowerX;
	public float CHARA_ReadyPowerY;
	public float CHARA_ReadyPowerZ;
	public int CHARA_SwingType;
	
	public static final int ATTRIBUTE_TAKEITEM=0;
	public static final int ATTRIBUTE_SLOWTIME=1;
	public static final int ATTRIBUTE_REMOVETRAP=2;
	public static final int ATTRIBUTE_RETURN=3;
	public static final int ATTRIBUTE_DOUBLEITEM=4;
	public static final int ATTRIBUTE_STAMINAUP=5;
	public static final int ATTRIBUTE_BUFF_STR=6;
	public static final int ATTRIBUTE_BUFF_SPD=7;
	public static final int ATTRIBUTE_BUFF_ACC=8;
	public static final int ATTRIBUTE_BUFF_STA=9;
	public static final int ATTRIBUTE_MAGNET=10;
	public static final int ATTRIBUTE_COINDROPBONUS=11;
	public static final int ATTRIBUTE_COINTHROW=12;
	public static final int ATTRIBUTE_NICECOINDROP=13;
	public static final int MAXATTRIBUTE = 14;
	
	public static final int SWINGTYPE_NORMAL=1;
	public static final int SWINGTYPE_LEFT_NORMAL=2;
	public static final int SWINGTYPE_LEFT_UP=3;
	public static final int SWINGTYPE_LEFT_DOWN=4;
	public static final int SWINGTYPE_RIGHT_NORMAL=5;
	public static final int SWINGTYPE_RIGHT_UP=6;
	public static final int SWINGTYPE_RIGHT_DOWN=7;
	public static final int SWINGTYPE_UP_NORMAL=8;
	public static final int SWINGTYPE_DOWN_NORMAL=9;
	
	public static final int STATUS_SLOW=1;
	public static final int STATUS_POISON=2;
	public static final int STATUS_SLIDE=3;
	public static final int STATUS_BOUNCE=4;
	public static final int STATUS_FIRE=5;
	public static final int STATUS_STUN=6;
	public static final int STATUS_SLOW2=7;
	/**
	 * CHARA_Status is sized by this and indexed by the STATUS_ constants; each entry holds
	 * remaining frames, with 0 meaning the status is off.
	 */
	public static final int MAXCHARASTATUS = 30;
	
	public static final int COURT_DOWN=0;
	public static final int COURT_UP=1;
	
	public static final int AI_MOVE_LEFT=1;
	public static final int AI_MOVE_RIGHT=2;
	public static final int AI_MOVE_UP=3;
	public static final int AI_MOVE_DOWN=4;
	public static final int AI_MOVE_TARGET=5;
	public static final int AI_MOVE_LEFTUP=6;
	public static final int AI_MOVE_RIGHTUP=7;
	public static final int AI_MOVE_LEFTDOWN=8;
	public static final int AI_MOVE_RIGHTDOWN=9;
	
	public static final int AILVTYPE_MOVE1=0;
	public static final int AILVTYPE_MOVE2=1;
	public static final int AILVTYPE_SWING1=2;
	public static final int AILVTYPE_SWING2=3;
	
	public static final int PAIRPOSITION_FRONT=0;
	public static final int PAIRPOSITION_REAR=1;

	
	public static final int EMOTICON_SMILE=0;
	public static final int EMOTICON_CRY=1;
	public static final int EMOTICON_CONFUSE=2;
	public static final int EMOTICON_ANGRY=3;
	public static final int EMOTICON_SMILE2=4;
	public static final int EMOTICON_SLOW=5;
	
	//능력치
	public static final int MAXAVILITY = 999; 
	public int CHARA_Avility_Str;
	public int CHARA_Avility_Spd;
	public int CHARA_Avility_Acc;
	public int CHARA_Avility_Sta;
	public int CHARA_Avility_Luk;
	
	//AI 레벨
	public static final int MAXAILV = 100; 
	public int CHARA_AILV_Move1;
	public int CHARA_AILV_Move2;
	public int CHARA_AILV_Swing1;
	public int CHARA_AILV_Swing2;
	
	public int CHARA_ActivateItem;
	public int CHARA_ItemCount;
	public int CHARA_AI;
	public int CHARA_Court;//코트 0:아래쪽, 1:위쪽
	public int CHARA_AliveCount;
	public float CHARA_Speed;
	public int CHARA_Direction;
	public float CHARA_LastMoveX;
	public float CHARA_LastMoveY;
	public float CHARA_LastMoveZ;
	public float CHARA_MoveTargetX;
	public float CHARA_MoveTargetZ;
	/**
	 * While positive it is decremented every frame in place of advancing CHARA_Frame, and once
	 * more on each replay at the animation's end; a negative value makes MotionProcess replay the
	 * motion indefinitely.
	 */
	public int CHARA_RepeatFrame;
	public float CHARA_MoveAngle;
	public float CHARA_MoveAngleX;
	
	public float CHARA_HP;
	public float CHARA_MaxHP;
	
	/**
	 * Stamina runs from 0 to this value; Move, swings and pins drain it, standing refills it, and
	 * below 150 GetRealSpeed cuts the speed to two thirds.
	 */
	public static final int MAXSTAMINA=10000;
	public int CHARA_Stamina;
	
	/**
	 * CHARA_Item holds item ids with 0 meaning an empty slot, and CHARA_ItemEffectFrame holds -1
	 * for an empty slot and 0 for a freshly added item; DeleteItem keeps both arrays packed toward
	 * index 0.
	 */
	public int CHARA_Status[];
	public int CHARA_Coin;
	public int CHARA_Item[];
	public int CHARA_ItemEffectFrame[];
	
	public int CHARA_Attribute[];
	
	public int CHARA_ReserveSwing;
	
	public static final int MAXCHARAITEM = 4;
	public static final int MAXSKILL = 3;
	
	public int CHARA_EmoticonType;
	public int CHARA_EmoticonFrame;
	public int CHARA_EmoticonMaxFrame;
	
	/**
	 * CHARA_MyBall becomes 1 when CheckMovePoint picks an intercept, which lets AIProcess fire the
	 * reserved motion on arrival; when a swing ends or is cut off while CHARA_HitBall is 0, the
	 * prepared item and skill are cancelled.
	 */
	public int CHARA_MyBall;
	public int CHARA_HitBall;
	
	public int CHARA_NameIdx;
	
	public CharacterSkill CHARA_Skill[];
	
	public Ball CHARA_TargetBall;
	public XYZ CHARA_SwingHitPosition;
	public int CHARA_StandMotionFrame;
	
	public int CHARA_PairPosition;
	
	public Gl3dObject m3dObject;
	public Gl3dObject m3dObject_Costume_Head;
	public Gl3dObject m3dObject_Costume_Racket;
	
	public Gl3dObject m3dObject_Ball;
	
	/**
	 * A reserved motion fires when its frame countdown reaches zero in MotionProcess, at the end
	 * of the current animation when the frame is -1, or, whatever the frame, on arrival at the
	 * move target while CHARA_MyBall is 1.
	 */
	public int CHARA_ReserveMotion;
	public int CHARA_ReserveMotionFrame;
	
	public float[] mMatrix;
	public float[] mMatrix2;
	
	/**
	 * Position error still to be absorbed; Step moves a quarter of what remains into mPosition
	 * each frame, so a gap of 8 leaves about 2.5 after four frames.
	 */
	public float mNetworkPositionGapX;
	public float mNetworkPositionGapY;
	public float mNetworkPositionGapZ;
	
 	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------//
 	
	public Character(PhysicsObject obj) {
		super(obj);
		SetCollisionType(1);
	}
	/**
	 * Type and box size come from the arguments; Set then resets state and applies the five
	 * costume slots.
	 */
	public Character(int type, float pixelx, float pixely, float pixelz, float W, float H, float D, int costhead, int costbody, int costracket, int costhand, int costfoot){
		super(type, pixelx, pixely, pixelz, W, H, D);
		SetCollisionType(1);
		Set(costhead, costbody, costracket, costhand, costfoot);
	}
	/**
	 * Type 1 marks a costumed human: Set grants ATTRIBUTE_TAKEITEM only to this type and
	 * SetCostume ignores every other type.
	 */
	public Character(int costhead, int costbody, int costracket, int costhand, int costfoot){
		super(1, 0, 0, 0, 0, 0, 0);
		SetCollisionType(1);
		Set(costhead, costbody, costracket, costhand, costfoot);
	}
	/**
	 * Type 2 with base costumes; SetPetIdx runs after Set so the pet model replaces the human one
	 * that Set has just built.
	 */
	public Character(int petidx){
		super(2, 0, 0, 0, 0, 0, 0);
		SetCollisionType(1);
		Set(COSTUME_BASE, COSTUME_BASE, COSTUME_BASE, COSTUME_BASE, COSTUME_BASE);
		SetPetIdx(petidx);
	}
	/**
	 * Resets per-match state to defaults and rebuilds the model; the random CHARA_Frame and
	 * CHARA_AliveCount give each character its own phase for the AliveCount-based periodic effects
	 * and sprite blinking.
	 */
	public void Set(int costhead, int costbody, int costracket, int costhand, int costfoot){
		CHARA_PetIdx = -1;
		CHARA_Motion = MOTION_STAND;
		CHARA_Frame = WipiRand.Rand(0, 100);
		CHARA_AliveCount = WipiRand.Rand(0, 100);
		CHARA_Direction = 0;
		CHARA_Court = 0;
		CHARA_AI = 0;
		CHARA_MoveTargetX = 0;
		CHARA_MoveTargetZ = 0;
		CHARA_RepeatFrame = 0;
		CHARA_ReadyPowerY = 0.0f;
		// Default aim, the same values SetReadyMotion restores before each swing.
		CHARA_ReadyPowerX = 208.0f;
		CHARA_ReadyPowerZ = 225.0f;
		CHARA_SwingType = 0;
		CHARA_ReserveSwing = 0;
		CHARA_Stamina = MAXSTAMINA;
		// InitStatus, InitAttribute and InitItem skip their arrays when New has not allocated them
		// yet, so Set may run before New.
		InitStatus();
		CHARA_LastMoveX = 0.0f;
		CHARA_LastMoveY = 0.0f;
		CHARA_LastMoveZ = 0.0f;
		CHARA_Avility_Str = 0;
		CHARA_Avility_Spd = 0;
		CHARA_Avility_Acc = 0;
		CHARA_Avility_Sta = 0;
		CHARA_Avility_Luk = 0;
		CHARA_AILV_Move1 = 0;
		CHARA_AILV_Move2 = 0;
		CHARA_AILV_Swing1 = 0;
		CHARA_AILV_Swing2 = 0;
		CHARA_StandMotionFrame = 0;
		CHARA_NameIdx = 0;
		
		InitAttribute();
		InitEmoticon();
		InitItem();
		CHARA_PairPosition=PAIRPOSITION_REAR;
		CHARA_MyBall = 0;
		CHARA_HitBall = 0;
		CHARA_IsUser = false;
		CHARA_IsVsUser = false;
		
		CHARA_ReserveMotion = -1;
		CHARA_ReserveMotionFrame = 0;
		CHARA_Combo = 0;
		CHARA_ComboPower = 0;
		CHARA_ComboScore = 1;
		CHARA_IgnoreObject = false;
		// Only type 1 humans can collect item boxes, since onTrigger checks this attribute.
		if(mType == 1) SetAttribute(ATTRIBUTE_TAKEITEM);
		SetAvility(0, 0, 0, 0, 0);
		SetAILV(0, 0, 0, 0);
		// RefreshModel has to come before SetCostume, which swaps meshes inside the freshly
		// assigned model and replaces its racket object.
		RefreshModel();
		SetCostume(costhead, costbody, costracket, costhand, costfoot);
	}
	/**
	 * Allocates the fixed arrays, three empty skill slots (skill -1) and the main model object,
	 * then lets the base class allocate its own data.
	 */
	public void New() {
		CHARA_Status = new int[MAXCHARASTATUS];
		CHARA_Item = new int[MAXCHARAITEM];
		CHARA_ItemEffectFrame = new int[MAXCHARAITEM];
		CHARA_Attribute = new int[MAXATTRIBUTE];
		CHARA_SwingHitPosition = new XYZ(0, 0, 0);
		CHARA_Skill = new CharacterSkill[MAXSKILL];
		for(int cnti=0; cnti<MAXSKILL; cnti++) CHARA_Skill[cnti] = new CharacterSkill(-1, 0);
		m3dObject = new Gl3dObject();
		
		mMatrix = new float[16];
		mMatrix2 = new float[16];
		super.New();
	}
	/**
	 * Returns the object to an unused state with mType -1, base costumes and zero stamina, but
	 * keeps the arrays and 3D objects so Set can reuse them.
	 */
	public void Clear(){
		super.Clear();
		mType = -1;
		mPosition.x = 0;
		mPosition.y = 0;
		mPosition.z = 0;
		CHARA_Costume_Head = COSTUME_BASE;
		CHARA_Costume_Body = COSTUME_BASE;
		CHARA_Costume_Racket = COSTUME_BASE;
		CHARA_Costume_Hand = COSTUME_BASE;
		CHARA_Costume_Foot = COSTUME_BASE;
		CHARA_PetIdx = -1;
		CHARA_Motion = 0;
		CHARA_Frame = 0;
		CHARA_AliveCount = 0;
		CHARA_Direction = 0;
		CHARA_Court = 0;
		CHARA_AI = 0;
		CHARA_MoveTargetX = 0;
		CHARA_MoveTargetZ = 0;
		CHARA_Speed = 0;
		CHARA_RepeatFrame = 0;
		CHARA_ReadyPowerY = 0.0f;
		CHARA_ReadyPowerX = 0.0f;
		CHARA_ReadyPowerZ = 0.0f;
		CHARA_SwingType = 0;
		CHARA_ReserveSwing = 0;
		CHARA_Stamina = 0;
		InitStatus();
		CHARA_LastMoveX = 0.0f;
		CHARA_LastMoveY = 0.0f;
		CHARA_LastMoveZ = 0.0f;
		CHARA_Avility_Str = 0;
		CHARA_Avility_Spd = 0;
		CHARA_Avility_Acc = 0;
		CHARA_Avility_Sta = 0;
		CHARA_Avility_Luk = 0;
		CHARA_AILV_Move1 = 0;
		CHARA_AILV_Move2 = 0;
		CHARA_AILV_Swing1 = 0;
		CHARA_AILV_Swing2 = 0;
		CHARA_StandMotionFrame = 0;
		CHARA_NameIdx = 0;
		
		InitAttribute();
		InitEmoticon();
		InitItem();
		// Clear leaves the pair position at PAIRPOSITION_FRONT, whereas Set chooses
		// PAIRPOSITION_REAR.
		CHARA_PairPosition=PAIRPOSITION_FRONT;
		CHARA_MyBall = 0;
		CHARA_HitBall = 0;
		CHARA_IsUser = false;
		CHARA_IsVsUser = false;
		
		CHARA_ReserveMotion = -1;
		CHARA_ReserveMotionFrame = 0;
		CHARA_TargetBall = null;
		CHARA_Combo = 0;
		CHARA_ComboPower = 0;
		CHARA_ComboScore = 1;
		CHARA_IgnoreObject = false;
 	}
	/**
	 * Clears state, releases each skill and attached 3D object and drops the arrays, so Step and
	 * Draw cannot run again until New reallocates them.
	 */
	public void Release() {
		Clear();
		
		CHARA_Status = null;
		CHARA_Item = null;
		CHARA_ItemEffectFrame = null;
		CHARA_Attribute = null;
		CHARA_SwingHitPosition = null;
		if(CHARA_Skill != null){
			for(int cnti=0; cnti<MAXSKILL; cnti++){
				if(CHARA_Skill[cnti] != null){
					CHARA_Skill[cnti].Release(); CHARA_Skill[cnti] = null;
				}
			}
			CHARA_Skill = null;
		}
		if(m3dObject != null) { m3dObject.Release(); m3dObject = null; }
		if(m3dObject_Costume_Head != null) { m3dObject_Costume_Head.Release(); m3dObject_Costume_Head = null; }
		if(m3dObject_Costume_Racket != null) { m3dObject_Costume_Racket.Release(); m3dObject_Costume_Racket = null; }
		if(m3dObject_Ball != null) { m3dObject_Ball.Release(); m3dObject_Ball = null; }
		mMatrix = null;
		mMatrix2 = null;
		super.Release();
    }
	/**
	 * The gap correction runs first so AI and motion logic both see this frame's corrected
	 * position.
	 */
	public void Step() {
		
		//네트워크 위치 차이를 조금씩 보정
		if(mNetworkPositionGapX != 0){
			float tmpgapx = mNetworkPositionGapX * 0.25f;
			mNetworkPositionGapX -= tmpgapx; mPosition.x += tmpgapx;
		}
		if(mNetworkPositionGapY != 0){
			float tmpgapy = mNetworkPositionGapY * 0.25f;
			mNetworkPositionGapY -= tmpgapy; mPosition.y += tmpgapy;
		}
		if(mNetworkPositionGapZ != 0){
			float tmpgapz = mNetworkPositionGapZ * 0.25f;
			mNetworkPositionGapZ -= tmpgapz; mPosition.z += tmpgapz;
		}
		
		// AIProcess runs before MotionProcess, so a Move it issues can switch STAND to RUN and a
		// reserved swing it fires can be checked for its hit frame in the same step.
		AIProcess();
		MotionProcess();
		
		if(m3dObject != null){
			m3dObject.Step();
			
			float moveangle = 0;
			switch(CHARA_Motion){
			case MOTION_RUN:
				moveangle = WipiTools.GetAngle360(0, 0, CHARA_LastMoveX, CHARA_LastMoveZ);
				// Turns a quarter of the way toward the latest movement direction each frame; if
				// GetAngleChange reports 80 degrees, the facing advances by 20.
				moveangle = CHARA_MoveAngle+(WipiTools.GetAngleChange(CHARA_MoveAngle, moveangle)/4);
				CHARA_MoveAngle = moveangle;
				break;
			case MOTION_STAND:
				// Outside the run motion the facing is held, except that Draw snaps it back to the
				// court default during dashes.
				moveangle = CHARA_MoveAngle;
				break;
			default:
				moveangle = CHARA_MoveAngle;
				break;
			}
			switch(CHARA_Motion){
			case MOTION_DASH_BH:
			case MOTION_DASH_FH:
				// On frame 18 of a dash swing a ground effect is spawned when -mPosition.y minus
				// half the height exceeds -1, the same height expression Draw places the model at.
				if(-mPosition.y-mScale.y/2 > -1 && m3dObject.mFrame == 18){
					GetGameStage().AddEffect(20004, mPosition.x, -1, mPosition.z);
				}
				break;
			}
			//방향 회전 자연스럽게 바꿔주기.
			SetMoveAngle(moveangle);
		}
		if(m3dObject_Costume_Head != null)
			m3dObject_Costume_Head.Step();
		if(m3dObject_Costume_Racket != null)
			m3dObject_Costume_Racket.Step();
		if(m3dObject_Ball != null)
			m3dObject_Ball.Step();
		
		if(mVisible){
			// Poison puffs spawn when AliveCount modulo 15 is 0 and fire puffs when it is 7, so
			// with both statuses the two effects alternate instead of stacking on one frame.
			if(CHARA_Status[STATUS_POISON] != 0 && CHARA_AliveCount%15 == 0){
				int z = 25;
				// The z offset flips sign in PVP when the local user plays the up court, keeping
				// the puff on the same side relative to that user's view of the court.
				if(GetGameStage().mPVP){
					if(GetGameStage().GetUserCharacter().CHARA_Court == COURT_UP){
						z = -25;
					}
				}
				GetGameStage().AddEffect(20010, 
						mPosition.x+WipiRand.Rand(-15, 15), 
						mPosition.y+WipiRand.Rand(-25, 5), 
						mPosition.z+z);
			}
			if(CHARA_Status[STATUS_FIRE] != 0 && CHARA_AliveCount%15 == 7){
				int z = 25;
				if(GetGameStage().mPVP){
					if(GetGameStage().GetUserCharacter().CHARA_Court == COURT_UP){
						z = -25;
					}
				}
				GetGameStage().AddEffect(20008, 
						mPosition.x+WipiRand.Rand(-15, 15), 
						mPosition.y+WipiRand.Rand(-40, 5), 
						mPosition.z+z,
						0, 0.4f);
			}
		}
		
		// Skill cooldowns advance only while mGameState is 4, the same state that gates most
		// status countdowns, coin pickup and triggers.
		if(GetGameStage().mGameState == 4) {
			for(int cnti=0; cnti<MAXSKILL; cnti++){
				CHARA_Skill[cnti].Step();
			}
		}
		super.Step();
 	}
	public void Draw(Gl2dDraw g2d){
		// Read up front so the stun and emoticon overlays are only drawn when mReplayStep is 0.
		int replaystep = GetGameStage().mReplayStep;
		
		SetGraphicOption(g2d);
		g2d.EnableDepthTest(true);
		
		//Draw Shadow
		GameStage gs = GetGameStage();
		// The shadow is a flat quad at y = -1 covering the character's x–z footprint, drawn
		// through vertex package 1.
		if(gs != null){
			VertexPackage vp = gs.GetVertexPackage(1);
			if(vp != null){
				Gl2dImage img = vp.GetTexture();
				img.SetPos(
						mPosition.x-mScale.x/2, -1, mPosition.z-mScale.z/2, 
						mPosition.x+mScale.x/2, -1, mPosition.z-mScale.z/2, 
						mPosition.x-mScale.x/2, -1, mPosition.z+mScale.z/2, 
						mPosition.x+mScale.x/2, -1, mPosition.z+mScale.z/2); 
				vp.Put(img, 0, 0.5f, 1);
				img.ResetSize();
			}
		}
		
		// Fire plus poison gets one blended tint rather than two stacked ones; the tint multiplies
		// into whatever SetGraphicOption left in mColorMultiply and ResetColorMultiply clears it
		// after the racket is drawn.
		if(CHARA_Status[STATUS_FIRE] != 0 && CHARA_Status[STATUS_POISON] != 0){
			//화상 & 독
			g2d.SetColorMultiply(Gl2dDraw.MultipleColor(0xaaaa44, g2d.mColorMultiply));
		} else if(CHARA_Status[STATUS_FIRE] != 0){
			//화상
			g2d.SetColorMultiply(Gl2dDraw.MultipleColor(0xff7777, g2d.mColorMultiply));
		} else if(CHARA_Status[STATUS_POISON] != 0){
			//독
			g2d.SetColorMultiply(Gl2dDraw.MultipleColor(0x77ff77, g2d.mColorMultiply));
		}
		
		if(m3dObject != null){
			switch(CHARA_Motion){
			// During dashes the body snaps to the court's default facing, 0 or 180 on the up
			// court, instead of the smoothed run angle.
			case MOTION_DASH_BH:
			case MOTION_DASH_FH:
				ResetMoveAngle();
				break;
			}
			m3dObject.SetRotateY(CHARA_MoveAngle);
			m3dObject.AddRotateX(CHARA_MoveAngleX);
			
			// Swings force the head back to neutral before the head bone rotation is applied,
			// overriding AIProcess tracking.
			switch(CHARA_Motion){
			case MOTION_BH:
			case MOTION_FH:
			case MOTION_DASH_BH :
			case MOTION_DASH_FH:
			case MOTION_SMASH:
				ResetHeadAngle();
				break;
			}
			
			m3dObject.SetMeshRotate("Bip01 Head", CHARA_HeadAngleX, CHARA_HeadAngleY, 0, 0);
			
			// The simple skinning shader is used only when no tint or transparency is active; any
			// status tint or fade needs the full shader.
			if(g2d.mColorMultiply == 0xffffff && g2d.mAlpha==255 && g2d.mMaxAlpha == 255)
				g2d.SetShader(Shader.mProgram_Image_Skinning_Simple, null);
			else
				g2d.SetShader(Gl3dShader.mProgram_Image_Skinning, null);
			// The model's vertical position is the negated physics y less half the box height, so
			// physics y and model y grow in opposite directions.
			m3dObject.SetPosition(mPosition.x, -mPosition.y-mScale.y/2, mPosition.z);
			m3dObject.Draw(g2d);
			g2d.ResetShader();
		}
		// The ball mesh borrows the left-hand node transform, nudged by elements 12 and 13 of the
		// column-major matrix (x and y translation) and scaled by 1.3; its inverse is recomputed
		// to match, and ResetNodeTM restores the mesh after drawing.
		if(m3dObject_Ball != null){
			//공을 왼손 위치에 붙여서 그림
			Gl3dMesh mesh = m3dObject_Ball.GetMesh("ball", false);
			mesh.SetNodeTM(m3dObject.GetMesh("Bip01 L Hand", false));
			mesh.mNodeTM[12] += 1;
			mesh.mNodeTM[13] += -6;
			Matrix.scaleM(mesh.mNodeTM, 0, 1.3f, 1.3f, 1.3f);
			Matrix.invertM(mesh.mNodeInverseTM, 0, mesh.mNodeTM, 0);
			m3dObject_Ball.Draw(g2d);
			mesh.ResetNodeTM();
		}
		if(m3dObject_Costume_Racket != null){
			m3dObject_Costume_Racket.Draw(g2d);
		}
		g2d.ResetColorMultiply();
		g2d.EnableDepthTest(false);
		
		
		if(replaystep == 0){
			//상태 표시
			if(CHARA_Status[STATUS_STUN] != 0){
				int x = (int)mPosition.x;
				int y = (int)(mPosition.y-mScale.y/2);
				GlobalImage.Effect[13][CHARA_AliveCount%14].SetZ(mPosition.z);
				g2d.DrawImage(GlobalImage.Effect[13][CHARA_AliveCount%14], x, y, 48);
			}
			if(CHARA_EmoticonType != -1){
				int wtmp = 29;
				int htmp = 23;
				// The first emoticon frames pop in: frames 0 and 1 draw 17×13, frame 2 overshoots
				// to 40×32, frame 3 settles at 34×27, and later frames use 29×23 (integer division
				// of the fifths).
				switch(CHARA_EmoticonFrame){
				case 0:
					wtmp = 87/5;
					htmp = 69/5;
					break;
				case 1:
					wtmp = 87/5;
					htmp = 69/5;
					break;
				case 2:
					wtmp = 203/5;
					htmp = 161/5;
					break;
				case 3:
					wtmp = 174/5;
					htmp = 138/5;
					break;
				}
				
				// Anchored just right of and above the box's top corner, 5 units outside it.
				int x = (int)(mPosition.x + mScale.x/2+5);
				int y = (int)(mPosition.y-mScale.y/2-5);
				
				
				// The last two frames fade out, alpha 200 on the second to last and 128 on the
				// last.
				if(CHARA_EmoticonFrame == CHARA_EmoticonMaxFrame-1){
					g2d.SetAlpha(128);
				} else if(CHARA_EmoticonFrame == CHARA_EmoticonMaxFrame-2){
					g2d.SetAlpha(200);
				}
				
				GlobalImage.Object[5].SetZ(mPosition.z);
				// Each emoticon type owns a 58-pixel-wide strip of two 29×23 cells, and the cell
				// toggles every two frames; type 2 reads x 116 or 145.
				g2d.DrawImageScale(GlobalImage.Object[5], 
						x, y, wtmp, htmp, 
						48, 
						CHARA_EmoticonType*58+(CHARA_AliveCount%4<2?0:29), 0, 29, 23);
				g2d.ResetAlpha();
			}
			
		}
		ResetGraphicOption(g2d);
		super.Draw(g2d);
	}
	
	
	
	/**
	 * Refills HP to the new maximum, rebuilds the model so a boss pet also gets its racket, and
	 * scale 4 turns the 25×50×20 box into 100×200×80.
	 */
	public void SetBoss(boolean isboss, float MaxHp){
		CHARA_Boss = isboss;
		CHARA_MaxHP = MaxHp;
		CHARA_HP = CHARA_MaxHP;
		RefreshModel();
		if(IsBoss()) {
			SetScale(4.0f);
		} else {
			SetScale(1.0f);
		}
		
	}
	/**
	 * Each MotionProcess step spends one unit of CHARA_Coin by dropping a coin, so this also sets
	 * how many frames coins keep falling.
	 */
	public void SetCoin(int coin){
		CHARA_Coin = coin;
	}
	
	public boolean IsBoss(){
		return CHARA_Boss;
	}
	public void RefreshModel() {
		if(m3dObject != null) m3dObject.Clear();
		if(m3dObject_Costume_Racket != null){ m3dObject_Costume_Racket.Release(); m3dObject_Costume_Racket = null; }
		if(CHARA_PetIdx != -1){
			m3dObject.Release(); m3dObject = new Gl3dObject();
			m3dObject.SetModel(Global3dModel.Pet[CHARA_PetIdx][0]);
			m3dObject.SetTexture(GlobalImage.Pet[CHARA_PetIdx], null);
			if(GetGameStage() != null){
				if(GetGameStage().mGamePlayerCount == 2 || IsBoss()){
					if(m3dObject_Costume_Racket == null){
						m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.Pet[CHARA_PetIdx][6], null, null);
						
						m3dObject_Costume_Racket.SetTexture("Cylinder02", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("dog_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("penguin_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("rabbit_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("sheep_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
					}
				}
			}
		} else {
			Global3dModel.CharaBase[0].RestoreMeshList();
			m3dObject.SetModel(Global3dModel.CharaBase[0]);
			m3dObject.SetTexture(GlobalImage.CharaBase, null);
			if(m3dObject_Costume_Racket == null){
				m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.CharaBase[11], null, null);
				m3dObject_Costume_Racket.SetTexture("Cylinder02", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("racket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
			}
		}
	}
	public void RefreshCostumeLink(){
		if(m3dObject_Costume_Head != null) m3dObject_Costume_Head.RefreshLink();
		if(m3dObject_Costume_Racket != null) m3dObject_Costume_Racket.RefreshLink();
		if(m3dObject_Ball != null) m3dObject_Ball.RefreshLink();
	}
	
	public void SetParticipantData(String participantid, int participantnumber, Uri iconuri, String participantcountry){
		mParticipantID = participantid;
		mParticipantNumber = participantnumber;
		mIconUri = iconuri;
		mParticipantCountry = participantcountry;
	}
	
	/**
	 * Returns 0 for type 1 humans and 1 for everything else, including cleared objects with mType
	 * -1.
	 */
	public int CheckCharaType(){
		if(mType == 1){
			return 0;
		} else {
			return 1;
		}
	}
	/**
	 * Keeps the bottom face fixed while resizing: going from scale 1 to 4 the height goes from 50
	 * to 200 and y moves by -(100-25) = -75, so y + height/2 is unchanged.
	 */
	public void SetScale(float scale){
		float tmpW = 25*scale;
		float tmpH = 50*scale;
		float tmpD = 20*scale;
		
		SetPosition(mPosition.x, mPosition.y-(tmpH/2-mScale.y/2), mPosition.z);
		SetScale(tmpW, tmpH, tmpD);
		if(m3dObject != null) 
			m3dObject.SetScale(scale, scale, scale);
	}
	public float GetScale(){
		// Reads the model's x scale, or 1 when no model exists.
		return m3dObject!=null?m3dObject.mScale.x:1;
	}
	/**
	 * Rebuilds the model for the new pet, drops any AI task and forces the stand motion so the
	 * pet's stand bones are attached.
	 */
	public void SetPetIdx(int petidx) {
		CHARA_PetIdx = petidx;
		RefreshModel();
		ResetAI();
		SetMotion(MOTION_STAND, true);
	}
	
	/**
	 * For each slot a negative value leaves it untouched, 0 restores the base mesh and a positive
	 * value v uses Costume[v-1]; meshes are looked up under the plain name, then the _lod name,
	 * and installed under both names.
	 */
	public void SetCostume(int costhead, int costbody, int costracket, int costhand, int costfoot){
		if(CheckCharaType() != 0) return;
		
		if(costhead >= COSTUME_BASE){
			CHARA_Costume_Head = costhead;
			// A head costume replaces both the hair mesh (texture 4) and the head mesh (texture
			// 1), while the base head restores only the hair.
			if(costhead > 0){
				int costumeidx = CHARA_Costume_Head-1;
				Gl3dMesh mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("hair");
				if(mesh == null) mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("hair_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.Costume[costumeidx][4], null);
					m3dObject.SetMesh("hair_lod", mesh);
					m3dObject.SetMesh("hair", mesh);
				}
				mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("head");
				if(mesh == null) mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("head_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.Costume[costumeidx][1], null);
					m3dObject.SetMesh("head_lod", mesh);
					m3dObject.SetMesh("head", mesh);
				}
			} else {
				Gl3dMesh mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hair");
				if(mesh == null) mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hair_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.CharaBase[4], null);
					m3dObject.SetMesh("hair_lod", mesh);
					m3dObject.SetMesh("hair", mesh);
				}
			}
		}
		if(costbody >= COSTUME_BASE){
			CHARA_Costume_Body = costbody;
			if(costbody > 0){
				int costumeidx = CHARA_Costume_Body-1;
				Gl3dMesh mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("body");
				if(mesh == null) mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("body_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.Costume[costumeidx][0], null);
					m3dObject.SetMesh("body_lod", mesh);
					m3dObject.SetMesh("body", mesh);
				}
			} else {
				Gl3dMesh mesh = Global3dModel.CharaBase[0].GetMeshOriginal("body");
				if(mesh == null) mesh = Global3dModel.CharaBase[0].GetMeshOriginal("body_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.CharaBase[0], null);
					m3dObject.SetMesh("body_lod", mesh);
					m3dObject.SetMesh("body", mesh);
				}
			}
		}
		// The racket is a separate object linked to the right hand bone, released and rebuilt on
		// every racket change.
		if(costracket >= COSTUME_BASE){
			CHARA_Costume_Racket = costracket;
			if(m3dObject_Costume_Racket != null){ m3dObject_Costume_Racket.Release(); m3dObject_Costume_Racket = null; }
			if(costracket > 0){
				int costumeidx = CHARA_Costume_Racket-1;
				m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.Costume[costumeidx][1], null, null);
				
				m3dObject_Costume_Racket.SetTexture("racket", GlobalImage.Costume[costumeidx][5], null);
				m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.Costume[costumeidx][5], null);
				m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
				
				// Racket value 4, COSTUME_HERO at index 3, has its racket mesh drawn two-sided.
				if(costumeidx == 3){
					Gl3dMesh mesh = m3dObject_Costume_Racket.GetMesh("racket", false);
					mesh.SetTwoSided(true);
				}
			} else {
				m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.CharaBase[11], null, null);
				m3dObject_Costume_Racket.SetTexture("Cylinder02", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("dog_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("penguin_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("rabbit_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("sheep_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
			}
		}
		if(costhand >= COSTUME_BASE){
			CHARA_Costume_Hand = costhand;
			if(costhand > 0){
				int costumeidx = CHARA_Costume_Hand-1;
				Gl3dMesh mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("hands");
				if(mesh == null) mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("hands_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.Costume[costumeidx][3], null);
					m3dObject.SetMesh("hands_lod", mesh);
					m3dObject.SetMesh("hands", mesh);
				}
			} else {
				Gl3dMesh mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hands");
				if(mesh == null) mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hands_lod");
				if(mesh != null){
					mesh.SetTexture(GlobalImage.CharaBase[3], null);
					m3dObject.SetMesh("hands_lod", mesh);
					m3dObject.SetMesh("hands", mesh);
				}
			}
		}
		// Shoes are searched under three spellings and installed under all three, so any of them
		// in the base model is replaced.
		if(costfoot >= COSTUME_BASE){
			CHARA_Costume_Foot = costfoot;
			if(costfoot > 0){
				int costumeidx = CHARA_Costume_Foot-1;
				Gl3dMesh mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("shoes");
				if(mesh == null){
					mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("shoes_lod");
					if(mesh == null){
						mesh = Global3dModel.Costume[costumeidx][0].GetMeshOriginal("shose");
					}
				}
				if(mesh != null){
					mesh.SetTexture(GlobalImage.Costume[costumeidx][2], null);
					m3dObject.SetMesh("shoes_lod", mesh);
					m3dObject.SetMesh("shoes", mesh);
					m3dObject.SetMesh("shose", mesh);
				}
			} else {
				Gl3dMesh mesh = Global3dModel.CharaBase[0].GetMeshOriginal("shoes");
				if(mesh == null){
					mesh = Global3dModel.CharaBase[0].GetMeshOriginal("shoes_lod");
					if(mesh == null){
						mesh = Global3dModel.CharaBase[0].GetMeshOriginal("shose");
					}
				}
				if(mesh != null){
					mesh.SetTexture(GlobalImage.CharaBase[2], null);
					m3dObject.SetMesh("shoes_lod", mesh);
					m3dObject.SetMesh("shoes", mesh);
					m3dObject.SetMesh("shose", mesh);
				}
			}
		}
		
	}
	
	/**
	 * Each stat is clamped to 0..MAXAVILITY before storing, then the move speed is recomputed from
	 * the new speed stat.
	 */
	public void SetAvility(int power, int speed, int acc, int sta, int luk){
	      power = WipiTools.MIN(power, MAXAVILITY);
	      speed = WipiTools.MIN(speed, MAXAVILITY);
	      acc = WipiTools.MIN(acc, MAXAVILITY);
	      sta = WipiTools.MIN(sta, MAXAVILITY);
	      luk = WipiTools.MIN(luk, MAXAVILITY);
	      
	      power = WipiTools.MAX(power, 0);
	      speed = WipiTools.MAX(speed, 0);
	      acc = WipiTools.MAX(acc, 0);
	      sta = WipiTools.MAX(sta, 0);
	      luk = WipiTools.MAX(luk, 0);
	      
		if(power>=0) CHARA_Avility_Str = power;
		if(speed>=0) CHARA_Avility_Spd = speed;
		if(acc>=0) CHARA_Avility_Acc = acc;
		if(sta>=0) CHARA_Avility_Sta = sta;
		if(luk>=0) CHARA_Avility_Luk = luk;
		RefreshMoveSpeed();
	}
	public void RefreshMoveSpeed(){
		// Speed runs from 4 to 8: a speed lerp of 0.5 gives 6, and 999 without enemy scaling gives
		// 8.
		CHARA_Speed = GetAvility_Spd_Lerp()*4.0f+4.0f;		
		
		if(GetGameStage() != null){
			GameStage.Log("Character", "---------- "+GetGameStage().mDifficultyPoint+"::::" + GetAvility_Str_Lerp() + ", " + GetAvility_Acc_Lerp()+", "+GetAvility_Sta_Lerp()+", "+GetAvility_Spd_Lerp() );
		}
	}
	/**
	 * Adds signed deltas and clamps each stat to 0..MAXAVILITY; CHARA_Speed is not recomputed
	 * here.
	 */
	public void AddAvility(int add_power, int add_speed, int add_acc, int add_sta, int add_luk){
		CHARA_Avility_Str += add_power;
		CHARA_Avility_Spd += add_speed;
		CHARA_Avility_Acc += add_acc;
		CHARA_Avility_Sta += add_sta;
		CHARA_Avility_Luk += add_luk;
		
		CHARA_Avility_Str = WipiTools.MIN(CHARA_Avility_Str, MAXAVILITY);
		CHARA_Avility_Spd = WipiTools.MIN(CHARA_Avility_Spd, MAXAVILITY);
		CHARA_Avility_Acc = WipiTools.MIN(CHARA_Avility_Acc, MAXAVILITY);
		CHARA_Avility_Sta = WipiTools.MIN(CHARA_Avility_Sta, MAXAVILITY);
		CHARA_Avility_Luk = WipiTools.MIN(CHARA_Avility_Luk, MAXAVILITY);
		
		CHARA_Avility_Str = WipiTools.MAX(CHARA_Avility_Str, 0);
		CHARA_Avility_Spd = WipiTools.MAX(CHARA_Avility_Spd, 0);
		CHARA_Avility_Acc = WipiTools.MAX(CHARA_Avility_Acc, 0);
		CHARA_Avility_Sta = WipiTools.MAX(CHARA_Avility_Sta, 0);
		CHARA_Avility_Luk = WipiTools.MAX(CHARA_Avility_Luk, 0);
	}
	
	/**
	 * Fills the first empty slot and returns it, or returns null when all MAXSKILL slots hold
	 * skills.
	 */
	public CharacterSkill AddSkill(int skill, float maxcooldown){
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(CHARA_Skill[cnti].GetSkill() == -1){
				CHARA_Skill[cnti].Set(skill, maxcooldown);
				
				return CHARA_Skill[cnti];
			}
		}
		return null;
	}
    public CharacterSkill AddSkill(CharacterSkill s){
        for(int cnti=0; cnti<MAXSKILL; cnti++){
            if(CHARA_Skill[cnti].GetSkill() == -1){
                CHARA_Skill[cnti].Set(s);
             
                return CHARA_Skill[cnti];
            }
        }
        return null;
    }
	/**
	 * Counts only occupied slots: with slots [A, empty, B], GetSkill(1) returns B and GetSkill(2)
	 * returns null.
	 */
	public CharacterSkill GetSkill(int idx){
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(CHARA_Skill[cnti].GetSkill() != -1){
				if(idx == 0) return CHARA_Skill[cnti];
				idx--;
			}
		}
		return null;
	}
	/**
	 * Empties every slot by setting its skill to -1 with zero cooldown.
	 */
	public void DeleteSkill(){
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(CHARA_Skill[cnti].GetSkill() != -1){
				CHARA_Skill[cnti].Set(-1, 0);
			}
		}
	}
	public int GetSkillCount(){
		int cntskill = 0;
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(CHARA_Skill[cnti].GetSkill() != -1){
				cntskill++;
			}
		}
		return cntskill;
	}
	
	/**
	 * Adding the float combo power to an int truncates: 500 with 2.7 combo power becomes 502, then
	 * the value is clamped to 0..MAXAVILITY.
	 */
	public int GetAvility_Str() {
		int gabstr = CHARA_Avility_Str;
	      GameStage gs = GetGameStage();
	      if(gs != null){
	    	  if(IsUserTeam()) GetGameStage().GetUserPet();
	    	  else GetGameStage().GetComPet();
	      }
	      gabstr += CHARA_ComboPower;
	      if(gabstr < 0) gabstr = 0;
	      if(gabstr > MAXAVILITY) gabstr = MAXAVILITY;
		return gabstr;
	}
	//상대팀일 경우 점수 차와 난이도에 따라 능력치를 보정
	public float GetAvility_Str_Lerp() {
		// Normalized to 0..1 by MAXAVILITY; a stored 499 gives about 0.4995.
		float ability = GetAvility_Str()/(float)MAXAVILITY;
		GameStage gs = GetGameStage();
		// Only enemy-side characters in a non-tutorial, non-PVP match are adjusted; everyone else
		// gets the plain ratio.
		if(gs != null && gs.mTutorial == 0 && IsEnemyTeam() && !gs.mPVP){
			boolean checkfind=false;
			// When the up court leads by 3 or more points the value is halved, by exactly 2 it
			// drops to three quarters, and no boost is considered after that.
			if(gs.mGamePoint[COURT_DOWN] < gs.mGamePoint[COURT_UP]){
				if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 3){
					ability *= 0.5f;
					checkfind = true;
				} else if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 2){
					ability *= 0.75f;
					checkfind = true;
				}
			}
			// Otherwise a human character gets a boost when the down court leads or the total
			// points played lie within 1 of mDifficultyPoint.
			if(!checkfind && (gs.mGamePoint[COURT_DOWN] > gs.mGamePoint[COURT_UP] || WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) < 2) && CHARA_PetIdx==-1){
				float addratio=0.0f;
				// The 0.5 boost applies at a down-court lead of 3 or more or when the total equals
				// mDifficultyPoint; the 0.25 boost applies at a lead of 2 or a total one away.
				if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 3 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 0){
					addratio=0.5f;
				} else if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 2 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 1){
					addratio=0.25f;
				}
				if(addratio > 0){
					// 0.4 with a 0.5 boost becomes 0.6; 0.1 becomes 0.15 and is then raised to the
					// 0.5 floor; results are capped at 1.
					ability += ability*addratio;
					if(CHARA_PetIdx != -1){
						addratio *= 0.3f;
					}
					
					if(ability < addratio) {
						ability = addratio;
					}
					if(ability > 1.0f) {
						ability = 1.0f;
					}
				}
			}
		}
		return ability;
	}
	
	/**
	 * Speed takes no combo power, only the clamp to 0..MAXAVILITY.
	 */
	public int GetAvility_Spd() {
		int gabspd = CHARA_Avility_Spd;
	      GameStage gs = GetGameStage();
	      if(gs != null){
	    	  if(IsUserTeam()) GetGameStage().GetUserPet();
	    	  else GetGameStage().GetComPet();
	      }
	      if(gabspd < 0) gabspd = 0;
	      if(gabspd > MAXAVILITY) gabspd = MAXAVILITY;
		return gabspd;
	}
	/**
	 * Same score-based scaling as strength; RefreshMoveSpeed turns the result into CHARA_Speed, so
	 * the scaling applies only when speed is refreshed.
	 */
	public float GetAvility_Spd_Lerp() {
		float ability = GetAvility_Spd()/(float)MAXAVILITY;
		GameStage gs = GetGameStage();
		if(gs != null && gs.mTutorial == 0 && IsEnemyTeam() && !gs.mPVP){
			boolean checkfind=false;
			if(gs.mGamePoint[COURT_DOWN] < gs.mGamePoint[COURT_UP]){
				if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 3){
					ability *= 0.5f;
					checkfind = true;
				} else if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 2){
					ability *= 0.75f;
					checkfind = true;
				}
			}
			if(!checkfind && (gs.mGamePoint[COURT_DOWN] > gs.mGamePoint[COURT_UP] || WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) < 2) && CHARA_PetIdx==-1){
				float addratio=0.0f;
				if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 3 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 0){
					addratio=0.5f;
				} else if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 2 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 1){
					addratio=0.25f;
				}
				if(addratio > 0){
					ability += ability*addratio;
					if(CHARA_PetIdx != -1){
						addratio *= 0.3f;
					}
					
					if(ability < addratio) {
						ability = addratio;
					}
					if(ability > 1.0f) {
						ability = 1.0f;
					}
				}
			}
		}
		return ability;
	}
	
	/**
	 * Combo power raises accuracy only for the user or the versus user, never for AI-controlled
	 * characters.
	 */
	public int GetAvility_Acc() {
		int gabstr = CHARA_Avility_Acc;
	      GameStage gs = GetGameStage();
	      if(gs != null){
	    	  if(IsUserTeam()) GetGameStage().GetUserPet();
	    	  else GetGameStage().GetComPet();
	      }
	      if(CHARA_IsUser || CHARA_IsVsUser){
	    	  gabstr += CHARA_ComboPower;
	      }
	      if(gabstr < 0) gabstr = 0;
	      if(gabstr > MAXAVILITY) gabstr = MAXAVILITY;
		return gabstr;
	}
	/**
	 * Same score-based scaling as strength; SetAutoSwingPower uses it to narrow the random aim
	 * area.
	 */
	public float GetAvility_Acc_Lerp() {
		float ability = GetAvility_Acc()/(float)MAXAVILITY;
		GameStage gs = GetGameStage();
		if(gs != null && gs.mTutorial == 0 && IsEnemyTeam() && !gs.mPVP){
			boolean checkfind=false;
			if(gs.mGamePoint[COURT_DOWN] < gs.mGamePoint[COURT_UP]){
				if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 3){
					ability *= 0.5f;
					checkfind = true;
				} else if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 2){
					ability *= 0.75f;
					checkfind = true;
				}
			}
			if(!checkfind && (gs.mGamePoint[COURT_DOWN] > gs.mGamePoint[COURT_UP] || WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) < 2) && CHARA_PetIdx==-1){
				float addratio=0.0f;
				if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 3 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 0){
					addratio=0.5f;
				} else if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 2 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 1){
					addratio=0.25f;
				}
				if(addratio > 0){
					ability += ability*addratio;
					if(CHARA_PetIdx != -1){
						addratio *= 0.3f;
					}
					
					if(ability < addratio) {
						ability = addratio;
					}
					if(ability > 1.0f) {
						ability = 1.0f;
					}
				}
			}
		}
		return ability;
	}
	
	/**
	 * Plain clamped stamina stat; swing costs in SetMotion use this unscaled value.
	 */
	public int GetAvility_Sta() {
		int gabstr = CHARA_Avility_Sta;
	      GameStage gs = GetGameStage();
	      if(gs != null){
	    	  if(IsUserTeam()) GetGameStage().GetUserPet();
	    	  else GetGameStage().GetComPet();
	      }
	      if(gabstr < 0) gabstr = 0;
	      if(gabstr > MAXAVILITY) gabstr = MAXAVILITY;
		return gabstr;
	}
	/**
	 * Same score-based scaling; MotionProcess uses it for the stand regeneration threshold and
	 * amount.
	 */
	public float GetAvility_Sta_Lerp() {
		float ability = GetAvility_Sta()/(float)MAXAVILITY;
		GameStage gs = GetGameStage();
		if(gs != null && gs.mTutorial == 0 && IsEnemyTeam() && !gs.mPVP){
			boolean checkfind=false;
			if(gs.mGamePoint[COURT_DOWN] < gs.mGamePoint[COURT_UP]){
				if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 3){
					ability *= 0.5f;
					checkfind = true;
				} else if(gs.mGamePoint[COURT_UP]-gs.mGamePoint[COURT_DOWN] >= 2){
					ability *= 0.75f;
					checkfind = true;
				}
			}
			if(!checkfind && (gs.mGamePoint[COURT_DOWN] > gs.mGamePoint[COURT_UP] || WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) < 2) && CHARA_PetIdx==-1){
				float addratio=0.0f;
				if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 3 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 0){
					addratio=0.5f;
				} else if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 2 || 
						WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 1){
					addratio=0.25f;
				}
				if(addratio > 0){
					ability += ability*addratio;
					if(CHARA_PetIdx != -1){
						addratio *= 0.3f;
					}
					
					if(ability < addratio) {
						ability = addratio;
					}
					if(ability > 1.0f) {
						ability = 1.0f;
					}
				}
			}
		}
		return ability;
	}
	
	public int GetAvility_Luk() {
		int gabstr = CHARA_Avility_Luk;
	      GameStage gs = GetGameStage();
	      if(gs != null){
	    	  if(IsUserTeam()) GetGameStage().GetUserPet();
	    	  else GetGameStage().GetComPet();
	      }
	      if(gabstr < 0) gabstr = 0;
	      if(gabstr > MAXAVILITY) gabstr = MAXAVILITY;
		return gabstr;
	}
	/**
	 * Luck is normalized without any score-based scaling.
	 */
	public float GetAvility_Luk_Lerp() {
		return GetAvility_Luk()/(float)MAXAVILITY;
	 }
	/**
	 * Sums the stored fields, so combo power and the getter clamps are not included.
	 */
	public int GetAvilitySum(){
		return CHARA_Avility_Str + CHARA_Avility_Spd + CHARA_Avility_Acc + CHARA_Avility_Sta + CHARA_Avility_Luk;
	}
	
	/**
	 * Each level is clamped to 0..100 before storing.
	 */
	public void SetAILV(int move1, int move2, int swing1, int swing2){
		move1 = WipiTools.MIN(move1, 100);
		move2 = WipiTools.MIN(move2, 100);
		swing1 = WipiTools.MIN(swing1, 100);
		swing2 = WipiTools.MIN(swing2, 100);
		move1 = WipiTools.MAX(move1, 0);
		move2 = WipiTools.MAX(move2, 0);
		swing1 = WipiTools.MAX(swing1, 0);
		swing2 = WipiTools.MAX(swing2, 0);
		
		if(move1>=0) CHARA_AILV_Move1 = move1;
		if(move2>=0) CHARA_AILV_Move2 = move2;
		if(swing1>=0) CHARA_AILV_Swing1 = swing1;
		if(swing2>=0) CHARA_AILV_Swing2 = swing2;
	}
	/**
	 * The enemy boost is absolute rather than proportional, and there is no reduction when the up
	 * court leads: level 30 at a down-court lead of 2 becomes 0.3 + 0.5 = 0.8, and a lead of 3
	 * always reaches 1.
	 */
	public float GetAILV_Lerp(int aitype) {
		float ailv = (float)GetAILV(aitype)/MAXAILV;
		//상대팀일 경우 점수 차와 난이도에 따라 레벨을 상향. 0~1범위로 나옴.
		
		GameStage gs = GetGameStage();
		if(gs != null && gs.mTutorial == 0 && IsEnemyTeam() && !gs.mPVP && (gs.mGamePoint[COURT_DOWN] > gs.mGamePoint[COURT_UP] || WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) < 2) && CHARA_PetIdx==-1){
			float addratio=0.0f;
			if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 3 || 
					WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 0){
				addratio=1.0f;
			} else if(gs.mGamePoint[COURT_DOWN]-gs.mGamePoint[COURT_UP] >= 2 || 
					WipiTools.ABS(gs.mDifficultyPoint-(gs.mGamePoint[COURT_DOWN]+gs.mGamePoint[COURT_UP])) == 1){
				addratio=0.5f;
			}
			if(addratio > 0){
				ailv += addratio;
				
				if(ailv > 1.0f) {
					ailv = 1.0f;
				}
			}
		}
		
		return ailv;
	}
	/**
	 * Index 0 and 1 are the move levels and 2 and 3 the swing levels, matching the AILVTYPE_
	 * constants; any other index yields 0.
	 */
	private int GetAILV(int idx) {
		int returnv = 0;
		switch (idx) {
		case 0: returnv = CHARA_AILV_Move1; break;
		case 1: returnv = CHARA_AILV_Move2;  break;
		case 2: returnv = CHARA_AILV_Swing1; break;
		case 3: returnv = CHARA_AILV_Swing2; break;
		default: return returnv;
		}
		returnv = WipiTools.MIN(WipiTools.MAX(returnv, 0), MAXAILV);
		return returnv;
	}
	
	/**
	 * The counters reset even when the arrays are not yet allocated.
	 */
	public void InitItem() {
		if(CHARA_Item != null && CHARA_ItemEffectFrame != null){
			for(int cnti=0; cnti<MAXCHARAITEM; cnti++){
				CHARA_Item[cnti] = 0;
				CHARA_ItemEffectFrame[cnti] = -1;
			}
		}
		CHARA_ActivateItem = -1;
		CHARA_ItemCount = 0;
	}
	/**
	 * Places the item in the first slot holding 0 and returns that slot, or -1 when all four are
	 * full and the item is lost; an item id of 0 would look like an empty slot.
	 */
	public int AddItem(int item) {
		for(int cnti=0; cnti<MAXCHARAITEM; cnti++){
			if(CHARA_Item[cnti] == 0) {
				CHARA_Item[cnti] = item;
				CHARA_ItemEffectFrame[cnti] = 0;
				CHARA_ItemCount++;
				return cnti;
			}
		}
		return -1;
	}
	/**
	 * Later slots shift down to keep items packed: deleting slot 1 from [3,7,5,0] leaves
	 * [3,5,0,0]; the count drops only if the slot held an item.
	 */
	public void DeleteItem(int itemidx) {
		if(itemidx < 0 || itemidx >= MAXCHARAITEM) return;
		
		if(CHARA_Item[itemidx] != 0) CHARA_ItemCount--;
		
		if(CHARA_ActivateItem == itemidx) CHARA_ActivateItem = -1;
		for(int cnti=itemidx; cnti<MAXCHARAITEM-1; cnti++){
			CHARA_Item[cnti] = CHARA_Item[cnti+1];
			CHARA_ItemEffectFrame[cnti] = CHARA_ItemEffectFrame[cnti+1];
		}
		CHARA_Item[MAXCHARAITEM-1] = 0;
		CHARA_ItemEffectFrame[MAXCHARAITEM-1] = -1;
	}
	/**
	 * Returns the activated item's id and removes it, or -1 when nothing is activated.
	 */
	public int UseActivateItem(){
		int itemidx = CHARA_ActivateItem;
		int returnv = -1;
		if(itemidx >= 0 && itemidx < MAXCHARAITEM){
			returnv = CHARA_Item[itemidx];
			DeleteItem(itemidx);
		}
		return returnv;
	}
	public void DeleteActivateItem() {
		int itemidx = CHARA_ActivateItem;
		if(itemidx >= 0 && itemidx < MAXCHARAITEM){
			DeleteItem(itemidx);
		}
	}
	/**
	 * The activated item's id, or -1 when none is activated.
	 */
	public int GetActivateItem(int idx) {
		int itemidx = CHARA_ActivateItem;
		if(itemidx >= 0 && itemidx < MAXCHARAITEM){
			return CHARA_Item[itemidx];
		}
		return -1;
	}
	/**
	 * Only a slot holding an item can be activated; the ready sound and vibration play only for
	 * the user, and only when nothing was activated before.
	 */
	public void SetActivateItem(int itemidx) {
		if(itemidx >= 0 && itemidx < MAXCHARAITEM){
			if(CHARA_Item[itemidx] > 0){
				if(CHARA_IsUser && CHARA_ActivateItem == -1){
					GameStage gs = GetGameStage();
					gs.PlaySound(GameStage.SOUND_ITEMREADY, false);
					gs.StartVib(50);
				}
				CHARA_ActivateItem = itemidx;
			}
		}
	}
	public void ResetActivateItem() {
		CHARA_ActivateItem = -1;
	}
	/**
	 * Consumes the first ready skill, restarting its cooldown, and returns its id, or -1 when no
	 * skill is ready.
	 */
	public int UseReadySkill(){
		int returnv = -1;
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(CHARA_Skill[cnti].IsReady()){
				returnv = CHARA_Skill[cnti].GetSkill();
				CHARA_Skill[cnti].ResetCooldown();
				CHARA_Skill[cnti].ResetReady();
				break;
			}
		}
		return returnv;
	}
	/**
	 * Cancels all ready skills, which also restarts their cooldowns.
	 */
	public void ResetReadySkill() {
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(CHARA_Skill[cnti].IsReady()){
				CHARA_Skill[cnti].ResetCooldown();
				CHARA_Skill[cnti].ResetReady();
			}
		}
	}
	/**
	 * A skill is usable when it is not already ready and its cooldown lerp has reached exactly
	 * 1.0.
	 */
	public CharacterSkill GetUsableSkill(){
		for(int cnti=0; cnti<MAXSKILL; cnti++){
			if(!CHARA_Skill[cnti].IsReady() && CHARA_Skill[cnti].GetCooldownLerp() == 1.0f){
				return CHARA_Skill[cnti];
			}
		}
		return null;
	}
	
	public void InitStatus() {
		if(CHARA_Status != null){
			for(int cnti=0; cnti<MAXCHARASTATUS; cnti++) CHARA_Status[cnti] = 0;
		}
	}
	
	/**
	 * Durations in frames: slow is effectively permanent with a matching confused emoticon, poison
	 * 170, slide 30, bounce 8, fire 200, stun 20 with the AI task dropped, and the second slow 5;
	 * other indices keep their value.
	 */
	public void SetStatus(int status) {
		switch(status){
		case STATUS_SLOW : CHARA_Status[status]=99999999; SetEmoticon(EMOTICON_CONFUSE, 99999999); break;
		case STATUS_POISON : CHARA_Status[status]=170; break;
		case STATUS_SLIDE : CHARA_Status[status]=30; break;
		case STATUS_BOUNCE : CHARA_Status[status]=8; break;
		case STATUS_FIRE : CHARA_Status[status]=200; break;
		case STATUS_STUN : {
			CHARA_Status[status]=20; 
			ResetAI();
			break;
		}
		case STATUS_SLOW2 : CHARA_Status[status]=5; break;
		}
		// In networked PVP only the user's side reports status changes, so each status is
		// announced once by its owner; GameStage must exist here.
		GameStage gs = GetGameStage();
	      if(gs.mPVP && gs.mNetworkVsUserID != null){
	         if(IsUserTeam()){
	            if(CHARA_Status[status] > 0) gs.SendGamePacket_SetStatus(status);
	            else gs.SendGamePacket_ResetStatus(status);
	         }
	      }
	}
	/**
	 * Sets a raw frame count with no side effects and no network message.
	 */
	public void SetStatus(int status, int frame) {
		CHARA_Status[status] = frame;
	}
	/**
	 * Clears every status silently, unlike ResetStatus(int), which also drops the slow emoticon
	 * and notifies the peer.
	 */
	public void ResetStatus() {
		for(int cnti=0; cnti<CHARA_Status.length; cnti++){
			CHARA_Status[cnti] = 0;
		}
	}
	public void ResetStatus(int status) {
		// The confused emoticon shown with slow is cleared only when slow was actually active.
		if(CHARA_Status[status] > 0 && status==STATUS_SLOW){
			InitEmoticon();
		}
		CHARA_Status[status] = 0;

		GameStage gs = GetGameStage();
	      if(gs.mPVP && gs.mNetworkVsUserID != null){
	         if(IsUserTeam()){
	            gs.SendGamePacket_ResetStatus(status);
	         }
	      }
	}

	public void SetMotion(int motion){
		SetMotion(motion, false);
	}
	/**
	 * With checkdifferent false a motion change is accepted only from STAND or RUN, so a plain
	 * SetMotion in the middle of a swing is ignored; RUN to RUN never restarts the run.
	 */
	public void SetMotion(int motion, boolean checkdifferent){
		GameStage gs = GetGameStage();
		
		//공을 치지 못하고 스윙이 끊기면 준비된 아이템과 스킬을 취소
		if(CHARA_HitBall == 0 && checkdifferent){
			switch(CHARA_Motion){
			case MOTION_BH:
			case MOTION_FH:
			case MOTION_DASH_BH:
			case MOTION_DASH_FH:
			case MOTION_SMASH:
				switch(motion){
				case MOTION_BH:
				case MOTION_FH:
				case MOTION_DASH_BH:
				case MOTION_DASH_FH:
				case MOTION_SMASH:
					break;
				default:
					if(CHARA_ActivateItem != -1) DeleteItem(CHARA_ActivateItem);
					ResetReadySkill();
					break;
				}
				break;
			}
		}
		if((CHARA_Motion == MOTION_STAND || CHARA_Motion==MOTION_RUN || checkdifferent) && (CHARA_Motion != MOTION_RUN || motion != MOTION_RUN)){
			if(mVisible){
				switch(motion){
				case MOTION_DASH_BH:
				case MOTION_DASH_FH:
					gs.AddEffect(20005, mPosition.x, -1, mPosition.z, motion==MOTION_DASH_BH?0:180);
					break;
				}
			}
			
			switch(motion){
			case MOTION_BH:
			case MOTION_DASH_BH:
			case MOTION_DASH_FH:
			case MOTION_FH:
			case MOTION_SMASH:
				gs.PlaySound(GameStage.SOUND_SWING_AIR, false, 2);
				if(motion == MOTION_DASH_BH || motion == MOTION_DASH_FH){
					// Dashes cost 1000 - sta*500/999 stamina (500 at sta 999) and other swings 200
					// - sta*50/999 (175 at sta 500), using integer division.
					StaminaDown(1000 - GetAvility_Sta()*500/MAXAVILITY);
				} else {
					StaminaDown(200 - GetAvility_Sta()*50/MAXAVILITY);
				}
				
				break;
			}
			
			if(m3dObject != null) {
				// Every accepted change restores the repeating animation type; win, lose, down and
				// ready poses switch to the stop type after setting their frames.
				m3dObject.SetAnimationType_Repeat(-1);
				// Restarting at frame 0 is skipped for STAND to STAND, whose case picks a random
				// frame anyway.
				if((CHARA_Motion!=MOTION_STAND || motion!=MOTION_STAND) && 
						(CHARA_Motion!=MOTION_RUN || motion!=MOTION_RUN))
					m3dObject.SetFrame(0, -1);
				
				// Pets use their own bone sets for play motions but share the human win, lose and
				// serve bone sets.
				if(CHARA_PetIdx != -1){
					switch(motion){
					case MOTION_STAND: 
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][1]);
						RefreshCostumeLink();
						m3dObject.SetFrame(WipiRand.Rand(0, 100), -1);
						break;
					case MOTION_BH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][3]);
						m3dObject.SetFrame(12, -1);
						RefreshCostumeLink();
						break;
					case MOTION_DASH_BH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][3]);
						m3dObject.SetFrame(12, -1);
						RefreshCostumeLink();
						break;
					case MOTION_DASH_FH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][4]);
						m3dObject.SetFrame(12, -1);
						RefreshCostumeLink();
						break;
					case MOTION_FH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][4]);
						m3dObject.SetFrame(12, -1);
						RefreshCostumeLink();
						break;
					case MOTION_RUN:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][2]);
						RefreshCostumeLink();
						break;
					case MOTION_SMASH: 
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][5]);m3dObject.SetFrame(14, -1); 
						RefreshCostumeLink();
						AddForce(0, -7, 0);
						break;
					case MOTION_WIN1:
						m3dObject.SetSubBone(Global3dModel.CharaBase[12]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_WIN2:
						m3dObject.SetSubBone(Global3dModel.CharaBase[13]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_LOSE1:
						m3dObject.SetSubBone(Global3dModel.CharaBase[14]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_LOSE2:
						m3dObject.SetSubBone(Global3dModel.CharaBase[15]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_DOWN: 
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][1]);
						RefreshCostumeLink();
						m3dObject.SetFrame(WipiRand.Rand(0, 100), -1); 
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_READY_BH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][3]);
						m3dObject.SetFrame(0, 12);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_READY_FH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][4]);
						m3dObject.SetFrame(0, 9);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_READY_SMASH:
						m3dObject.SetSubBone(Global3dModel.Pet[CHARA_PetIdx][5]);
						// Pet 3 holds its smash wind-up at frame 3, other pets at frame 13.
						if(CHARA_PetIdx == 3) 
							m3dObject.SetFrame(0, 3);
						else 
							m3dObject.SetFrame(0, 13);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_SUB_READY:
						m3dObject.SetSubBone(Global3dModel.CharaBase[10]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						break;
					case MOTION_SUB_READY2: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[8]);m3dObject.SetFrame(0, 6);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_SUB_NORMAL: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[8]);m3dObject.SetFrame(5, -1);
						RefreshCostumeLink();
						break;
					case MOTION_SUB_POWER: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[9]); m3dObject.SetFrame(5, -1);
						RefreshCostumeLink();
						break;
					default: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						break;
					}
				} else {
					// Swing start frames sit at or just before the hit frames MotionProcess checks
					// (17, 18, 8 for dashes from 7, 14 for smash), so a swing hits within a frame
					// of starting.
					switch(motion){
					case MOTION_STAND: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						m3dObject.SetFrame(WipiRand.Rand(0, 100), -1); 
						break;
					case MOTION_BH:
						m3dObject.SetSubBone(Global3dModel.CharaBase[3]);
						m3dObject.SetFrame(17, -1);
						RefreshCostumeLink();
						break;
					case MOTION_FH:
						m3dObject.SetSubBone(Global3dModel.CharaBase[4]); //forehand
						m3dObject.SetFrame(18, -1);
						RefreshCostumeLink();
						break;
					case MOTION_RUN:
						m3dObject.SetSubBone(Global3dModel.CharaBase[2]);
						RefreshCostumeLink();
						break;
					case MOTION_DASH_BH: m3dObject.SetSubBone(Global3dModel.CharaBase[6]); m3dObject.SetFrame(7, -1); RefreshCostumeLink(); break;
					case MOTION_DASH_FH: m3dObject.SetSubBone(Global3dModel.CharaBase[7]); m3dObject.SetFrame(7, -1); RefreshCostumeLink(); break;
					case MOTION_SMASH: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[5]);m3dObject.SetFrame(14, -1); 
						RefreshCostumeLink();
						AddForce(0, -7, 0);
						break;
					case MOTION_DOWN: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						m3dObject.SetFrame(WipiRand.Rand(0, 100), -1); 
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_READY_BH:
						m3dObject.SetSubBone(Global3dModel.CharaBase[3]);
						m3dObject.SetFrame(0, 15);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_READY_FH:
						m3dObject.SetSubBone(Global3dModel.CharaBase[4]);
						m3dObject.SetFrame(0, 15);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_READY_SMASH:
						m3dObject.SetSubBone(Global3dModel.CharaBase[5]);
						m3dObject.SetFrame(0, 14);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_SUB_READY:
						m3dObject.SetSubBone(Global3dModel.CharaBase[10]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						break;
					case MOTION_SUB_READY2: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[8]);m3dObject.SetFrame(0, 6);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case MOTION_SUB_NORMAL: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[8]);m3dObject.SetFrame(5, -1);
						RefreshCostumeLink();
						break;
					case MOTION_SUB_POWER: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[9]); m3dObject.SetFrame(5, -1);
						RefreshCostumeLink();
						break;
					case MOTION_WIN1: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[12]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						if(GameStage.GetLanguage() == 0){
							gs.PlaySound(GameStage.SOUND_REPLAY_WIN1, false);
						} else {
							gs.PlaySound(GameStage.SOUND_REPLAY_WIN1, false);
						}
						break;
					case MOTION_WIN2: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[13]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						// Language 0 plays a different voice clip than the other languages.
						if(GameStage.GetLanguage() == 0){
							gs.PlaySound(GameStage.SOUND_REPLAY_WIN2, false);
						} else {
							gs.PlaySound(GameStage.SOUND_REPLAY_WIN3, false);
						}
						break;
					case MOTION_LOSE1: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[14]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						if(GameStage.GetLanguage() == 0){
							gs.PlaySound(GameStage.SOUND_REPLAY_LOSE2, false);
						} else {
							gs.PlaySound(GameStage.SOUND_REPLAY_LOSE3, false);
						}
						break;
					case MOTION_LOSE2:
						m3dObject.SetSubBone(Global3dModel.CharaBase[15]);
						m3dObject.SetFrame(0, -1);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						if(GameStage.GetLanguage() == 0){
							gs.PlaySound(GameStage.SOUND_REPLAY_LOSE1, false);
						} else {
							gs.PlaySound(GameStage.SOUND_REPLAY_LOSE4, false);
						}
						break;
					default: 
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						break;
					}
				}
			}
			// HitBall is cleared on every accepted change, so the next swing starts without a
			// recorded hit.
			CHARA_Frame = 0;
			CHARA_Motion = motion;
			
			CHARA_HitBall = 0;
		}
	}
	/**
	 * Setting the court also resets the facing to that court's default.
	 */
	public void SetCourt(int court){
		CHARA_Court = court;
		ResetMoveAngle();
	}
	/**
	 * Wraps into 0..360: -30 becomes 330 and 725 becomes 5.
	 */
	public void SetMoveAngle(float angle){
		CHARA_MoveAngle = (angle%360);
		if(CHARA_MoveAngle < 0) {
			CHARA_MoveAngle+=360;
		} else if(CHARA_MoveAngle >= 360) {
			CHARA_MoveAngle-=360;
		}
	}
	/**
	 * Faces from the current position toward the point (tx, tz).
	 */
	public void SetMoveAngle(float tx, float tz){
		SetMoveAngle(WipiTools.GetAngle360(mPosition.x, mPosition.z, tx, tz));
	}
	/**
	 * The up court faces 180 degrees and the down court 0.
	 */
	public void ResetMoveAngle() {
		CHARA_MoveAngle = 0;
		if(CHARA_Court == COURT_UP){
			CHARA_MoveAngle += 180;
		}
	}
	
	/**
	 * NaN inputs leave that axis unchanged; yaw is limited to 0..70 or 290..360 and pitch to 0..45
	 * or 315..360, so 100 becomes 70, 200 becomes 290 and -1 becomes 359.
	 */
	public void SetHeadAngle(float x, float y){
		if(!Float.isNaN(x)){
			CHARA_HeadAngleX = x%360;
		}
		if(!Float.isNaN(y)){
			CHARA_HeadAngleY = y%360;
		}
		if(CHARA_HeadAngleX < 0) {
			CHARA_HeadAngleX += 360;
		} else if(CHARA_HeadAngleX >= 360) {
			CHARA_HeadAngleX -= 360;
		}
		if(CHARA_HeadAngleY < 0) {
			CHARA_HeadAngleY += 360;
		} else if(CHARA_HeadAngleY >= 360) {
			CHARA_HeadAngleY -= 360;
		}
		
		//고개 회전 범위 제한
		if(CHARA_HeadAngleY > 70 && CHARA_HeadAngleY < 290){
			if(CHARA_HeadAngleY < 180) CHARA_HeadAngleY = 70;
			else CHARA_HeadAngleY = 290;
		}
		if(CHARA_HeadAngleX > 45 && CHARA_HeadAngleX < 315) {
			if(CHARA_HeadAngleX < 180) CHARA_HeadAngleX = 45;
			else CHARA_HeadAngleX = 315;
		}
	}
	public void ResetHeadAngle() {
		CHARA_HeadAngleX = 0;
		CHARA_HeadAngleY = 0;
	}
	public void SetTargetBall(Ball ball){
		CHARA_TargetBall = ball;
	}
	/**
	 * Returns the previous AI code so callers can restore it.
	 */
	public int SetAI(int ai) {
		int returnv = CHARA_AI;
		CHARA_AI = ai;
		return returnv;
	}
	/**
	 * Drops the AI task, ball ownership and reserved motion, and returns to STAND if needed;
	 * returns the previous AI code.
	 */
	public int ResetAI() {
		int returnv = CHARA_AI;
		CHARA_AI = 0;
		CHARA_MyBall = 0;
		
		ResetReserveMotion();
		
		if(CHARA_Motion != MOTION_STAND) SetMotion(MOTION_STAND);
		return returnv;
	}
	public void SetDirection(int direction){
		CHARA_Direction = direction;
	}
	/**
	 * Stun stops movement outright; otherwise low stamina, slow and being airborne multiply: speed
	 * 6 with low stamina and slow gives 6*2/3/2 = 2, and in the air a further /20.
	 */
	public float GetRealSpeed(){
		float speed = CHARA_Speed;
		if(CHARA_Status[STATUS_STUN] != 0){
			speed = 0;
		} else {
			if(CHARA_Stamina < 150){
				//스태미나가 없을때는 현재 속도의 2/3로 감소
				speed = speed*2/3;
			}
			if(CHARA_Status[STATUS_SLOW] > 0){
				speed /= 2;
			}
			//공중에 떠 있으면 거의 움직이지 못함
			if(!(mPosition.y > -mScale.y/2-1)){
				speed /= 20;
			}
		}
		return speed;
	}
	/**
	 * The step is applied as an instant force rather than a position change, and block is never
	 * changed, so the result is 0.
	 */
	public int Move(float stepx, float stepy, float stepz){
		int block = 0;
		
		
		// Slowed users get a short vibration every fifth frame while moving.
		if(CHARA_Status[STATUS_SLOW] > 0 && CHARA_IsUser && CHARA_AliveCount%5 == 0){
			GetGameStage().StartVib(50);
		}
		
		// Ready poses let the character move without stamina cost; otherwise each call costs 17,
		// or 23 with two players.
		switch(CHARA_Motion){
		case MOTION_READY_BH:
		case MOTION_READY_FH:
		case MOTION_READY_SMASH:
			break;
		default:
			if(GetGameStage().mGamePlayerCount == 1) StaminaDown(17);
			else StaminaDown(23);
			break;
		}
		
		SetForceInstant(stepx, stepy, stepz);
		
		CHARA_LastMoveX = stepx;
		CHARA_LastMoveY = stepy;
		CHARA_LastMoveZ = stepz;
		if(CHARA_Motion == MOTION_STAND) {
			SetMotion(MOTION_RUN);
		}
		return block;
	}   
	/**
	 * Stamina is frozen during replays and never drops below 0.
	 */
	public void StaminaDown(int point){
		if(GetGameStage().mReplayStep == 0){
			CHARA_Stamina -= point;
			if(CHARA_Stamina < 0) CHARA_Stamina = 0;
		}
		
	}
	/**
	 * Capped at MAXSTAMINA, with no replay check.
	 */
	public void StaminaUp(int point){
		CHARA_Stamina += point;
		CHARA_Stamina = WipiTools.MIN(MAXSTAMINA, CHARA_Stamina);
	}
	/**
	 * Damage applies only while HP is positive; the hit that reaches 0 knocks the character down,
	 * tips the model 90 degrees, launches it upward and bursts three particles; returns the HP
	 * left.
	 */
	public float Damage(float damage){
		if(CHARA_HP > 0){
			CHARA_HP -= damage;
			if(CHARA_HP <= 0){
				CHARA_HP = 0;
				SetMotion(MOTION_DOWN, true);
				CHARA_MoveAngleX = 90;
				AddForce(0, -15, 0);
				GetGameStage().AddParticle(mPosition.x+WipiRand.Randf(-100, 100), mPosition.y+WipiRand.Randf(-100, 100), mPosition.z+100);
				GetGameStage().AddParticle(mPosition.x+WipiRand.Randf(-100, 100), mPosition.y+WipiRand.Randf(-100, 100), mPosition.z+100);
				GetGameStage().AddParticle(mPosition.x+WipiRand.Randf(-100, 100), mPosition.y+WipiRand.Randf(-100, 100), mPosition.z+100);
				
			}
		}
		return CHARA_HP;
	}
	/**
	 * Control is allowed only when y is exactly 0 and neither slide nor bounce is active.
	 */
	public boolean CheckControl(){
		if(mPosition.y == 0 && CHARA_Status[STATUS_SLIDE] <= 0 && CHARA_Status[STATUS_BOUNCE] <= 0){
			return true;
		} else {
			return false;
		}
	}
	/**
	 * MotionProcess does not consume this; AIProcess walks toward the point while the motion is
	 * STAND or RUN.
	 */
	public void SetMoveTarget(float x, float z){
		CHARA_AI = AI_MOVE_TARGET;
		CHARA_MoveTargetX = x;
		CHARA_MoveTargetZ = z;
	}
	
	public void SetRepeatFrame(int repeatframe){
		CHARA_RepeatFrame = repeatframe;
	}
	
	/**
	 * Toggles: an existing ready pose is cancelled back to STAND; otherwise a smash pose is chosen
	 * within 40 units of an enabled smash point, else backhand or forehand by which side of the
	 * nearest line point the character stands on.
	 */
	public void SetReadyMotion(Ball targetball){
		if(targetball != null && targetball.mBML != null){
			BallMoveLine bml = targetball.mBML;
			// In doubles the front player ignores the ball until it has been hit more than once.
			if(GetGameStage().mGamePlayerCount == 2){
				if(CHARA_PairPosition == 0){
					if(targetball.BALL_HitCount <= 1) return;
				}
			}
			if(CHARA_Motion == MOTION_READY_BH || CHARA_Motion == MOTION_READY_FH || CHARA_Motion == MOTION_READY_SMASH){
				SetMotion(MOTION_STAND, true);
				ResetAI();
			} else {
				
				if(targetball.BALL_SmashPointEnable && WipiTools.GetLen(mPosition.x, mPosition.z, targetball.BALL_SmashPointX, targetball.BALL_SmashPointZ) < 40.0f) {
					SetMotion(MOTION_READY_SMASH);
				} else {
					Ball b = bml.GetNearPoint(mPosition.x, mPosition.z);
					// The side test flips on the up court: a down-court character right of the
					// ball readies a backhand, an up-court one a forehand.
					if((CHARA_Court == COURT_DOWN && mPosition.x > b.mPosition.x) || 
							(CHARA_Court == COURT_UP && mPosition.x <= b.mPosition.x)){
						SetMotion(MOTION_READY_BH);
					} else {
						SetMotion(MOTION_READY_FH);
					}
				}
				
				// Each new ready pose restarts aiming from the default point with
				// SWINGTYPE_NORMAL.
				CHARA_ReadyPowerY = 0.0f;
				CHARA_ReadyPowerX = 208.0f;
				CHARA_ReadyPowerZ = 225.0f;
				CHARA_SwingType = 1;
			}
		}
	}
	public void ResetReadyMotion(){ 
	      if(CHARA_Motion == MOTION_READY_BH || CHARA_Motion == MOTION_READY_FH || CHARA_Motion == MOTION_READY_SMASH){
	    	  SetMotion(MOTION_STAND, true);
			ResetAI();
	      }
	}
	
	public void ResetCombo(){
		CHARA_Combo = 0;
		CHARA_ComboPower = 0;
		CHARA_ComboScore = 1;
	}
	
	public boolean CheckUseItem(int motion){
		return false;
	}
	
	/**
	 * Picks a random aim inside the safe lines less an accuracy margin: solo, the x margin is 50 -
	 * 25*lerp, so even perfect accuracy keeps 25, unlike CheckReadyPowerX, which shrinks to 0.
	 */
	public void SetAutoSwingPower(){
		GameStage gs = GetGameStage();
		float randswing = GetAvility_Acc_Lerp();
		float randswingpower = 0;
		if(gs.mGamePlayerCount == 1)
			randswingpower = 50-50*randswing/2;
		else
			randswingpower = 100-100*randswing/2;
		float randLEFT = gs.SAFELINE_LEFT+15+randswingpower;
		float randRIGHT = gs.SAFELINE_RIGHT-15-randswingpower;
		CHARA_ReadyPowerX = WipiRand.Randf(randLEFT, randRIGHT+1);
		
		randswingpower = 90-90*randswing/2;
		float randTOP = gs.SAFELINE_TOP+15+randswingpower;
		randswingpower = 60-60*randswing/2;
		CHARA_ReadyPowerZ = WipiRand.Randf(randTOP, 381-randswingpower+1);
		CHARA_ReadyPowerY = 0;
	}
	
	/**
	 * Poison inverts the aim input, moving the point opposite to the requested direction before
	 * clamping.
	 */
	public void AddReadyPower(float tx, float tz){
		if(CHARA_Status[STATUS_POISON] != 0){
			CHARA_ReadyPowerX -= tx;
			CHARA_ReadyPowerZ -= tz;
		} else {
			CHARA_ReadyPowerX += tx;
			CHARA_ReadyPowerZ += tz;
		}
		CheckReadyPowerX();
		CheckReadyPowerZ();
	}
	/**
	 * The x margin is 50 - 50*acc/999 solo or 100 - 100*acc/999 with two players, in integers: acc
	 * 500 solo gives 25, so x stays within SAFELINE_LEFT+40 and SAFELINE_RIGHT-40.
	 */
	public void CheckReadyPowerX(){
		GameStage gs = GetGameStage();
		int acc = GetAvility_Acc();
		int swstyle = 0;
		if(gs.mGamePlayerCount == 1)
			swstyle = 50-50*acc/MAXAVILITY;
		else
			swstyle = 100-100*acc/MAXAVILITY;
		swstyle = WipiTools.MAX(0, swstyle);
		
		CHARA_ReadyPowerX = WipiTools.MAX(CHARA_ReadyPowerX, gs.SAFELINE_LEFT+15+swstyle);
		CHARA_ReadyPowerX = WipiTools.MIN(CHARA_ReadyPowerX, gs.SAFELINE_RIGHT-15-swstyle);
 	}
	/**
	 * The far limit uses a margin of 90 - 90*acc/999 past SAFELINE_TOP+15 and the near limit 381
	 * minus 60 - 60*acc/999; acc 500 gives 45 and 30, so z stays at most 351.
	 */
	public void CheckReadyPowerZ(){
		GameStage gs = GetGameStage();
		int acc = GetAvility_Acc();
		int swstyle = 0;
		swstyle = 90-90*acc/MAXAVILITY;
		swstyle = WipiTools.MAX(0, swstyle);
		CHARA_ReadyPowerZ = WipiTools.MAX(CHARA_ReadyPowerZ, gs.SAFELINE_TOP+15+swstyle);
		swstyle = 60-60*acc/MAXAVILITY;
		swstyle = WipiTools.MAX(0, swstyle);
		CHARA_ReadyPowerZ = WipiTools.MIN(CHARA_ReadyPowerZ, 381-swstyle);
 	}
	public void SetName(int nameidx){
		CHARA_NameIdx = nameidx;
	}
	
	/**
	 * Clearing attributes also removes any buff aura already shown for this character.
	 */
	public void InitAttribute() {
		if(CHARA_Attribute != null){
			for(int cnti=0; cnti<MAXATTRIBUTE; cnti++){
				CHARA_Attribute[cnti] = 0;
			}
		}
		GameStage gs = GetGameStage();
		if(gs != null) gs.DeleteBuffAura(this);
	}
	/**
	 * The aura is removed before any new one is added, so at most one aura shows, and setting a
	 * non-buff attribute also removes the current aura.
	 */
	public void SetAttribute(int att){
		CHARA_Attribute[att] = 1;
		GameStage gs = GetGameStage();
		if(gs != null) {
			gs.DeleteBuffAura(this);
			switch(att){
			case ATTRIBUTE_BUFF_STR:
				gs.AddBuffAura(10009, this);
				break;
			case ATTRIBUTE_BUFF_SPD:
				gs.AddBuffAura(10010, this);
				break;
			case ATTRIBUTE_BUFF_ACC:
				gs.AddBuffAura(10011, this);
				break;
			case ATTRIBUTE_BUFF_STA:
				gs.AddBuffAura(10012, this);
				break;
			}
		}
	}
	
	/**
	 * Repeating the same emoticon skips the pop-in frames by jumping to frame 3 once it has
	 * started, and restarts its lifetime; a different type restarts from frame 0.
	 */
	public void SetEmoticon(int emoticontype, int maxframe){
		if(CHARA_EmoticonType == emoticontype){
			if(CHARA_EmoticonFrame > 0) CHARA_EmoticonFrame = 3;
			CHARA_EmoticonMaxFrame = maxframe;
		} else {
			CHARA_EmoticonType = emoticontype;
			CHARA_EmoticonFrame = 0;
			CHARA_EmoticonMaxFrame = maxframe;
		}
	}
	public void InitEmoticon(){
		CHARA_EmoticonType = -1;
		CHARA_EmoticonFrame = 0;
		CHARA_EmoticonMaxFrame = 0;
	}
	
	/**
	 * Advances one frame of motion logic; m3dObject must exist because its frame is read without a
	 * null check.
	 */
	public void MotionProcess()
	{
		GameStage gs = GetGameStage();
		Ball b = gs.GetBall();
		
		boolean xmirror = false;
		boolean zmirror = false;
		
		// The up court mirrors both axes and direction 1 mirrors x again, so an up-court character
		// with direction 1 mirrors only z.
		if(CHARA_Court == COURT_UP){
			if(xmirror == true) xmirror = false;
			else xmirror = true;
			if(zmirror == true) zmirror = false;
			else zmirror = true;
		}
		if(CHARA_Direction == 1){
			if(xmirror == true) xmirror = false;
			else xmirror = true;
		}
		
		float movex = 0;
		switch(CHARA_Motion){
		// While waiting to serve, a small low-gravity ball is created once and tossed upward
		// whenever the animation reaches frame 2.
		case MOTION_SUB_READY:
			//서브 대기 중 공을 손 위에서 튕김
			if(b == null){
				b = gs.AddBall(101, 0, -10, 0);
				b.BALL_Court = CHARA_Court;
				b.SetScale(b.mScale.x*0.65f, b.mScale.y*0.65f, b.mScale.z*0.65f);
				b.m3dObject.SetScale(1.3f, 1.3f, 1.3f);
				b.SetGravity(0.1f);
			}
			if(m3dObject.mFrame == 2){
				if(b != null){
					b.SetForce(0, 1.15f, 0);
					b.m3dObject.SetRotateX(WipiRand.Randf(0, 360));
					b.m3dObject.AddRotateY(WipiRand.Randf(0, 360));
					b.m3dObject.AddRotateZ(WipiRand.Randf(0, 360));
				}
			}
			// The ball stays 12 units from the body along the facing angle less 5 degrees, keeping
			// its own height.
			if(b != null){
				b.SetPosition(mPosition.x+WipiTools.GetArcX(m3dObject.mRotateXYZ.y-5, 12), b.mPosition.y, 
						mPosition.z+WipiTools.GetArcY(m3dObject.mRotateXYZ.y-5, 12));
			}
			break;
		// The free ball is removed and a ball model is attached to the left hand bone instead.
		case MOTION_SUB_READY2:
			if(b != null) gs.DeleteBall();
			if(m3dObject_Ball == null){
				m3dObject_Ball = new Gl3dObject(Global3dModel.Object[0], null, null);
				m3dObject_Ball.SetTexture("ball", GlobalImage.Object[0], null);
				m3dObject_Ball.SetLink(m3dObject, "Bip01 L Hand");
			}
			break;
		case MOTION_SUB_NORMAL:
		case MOTION_SUB_POWER:
			// Up to the throw frame the ball stays in the hand; at frame 9 the hand ball is
			// released and a real ball is launched, faster for the power serve (-13.2 against
			// -7.8).
			if(m3dObject.mFrame < 9){
				if(b != null) gs.DeleteBall();
				if(m3dObject_Ball == null){
					m3dObject_Ball = new Gl3dObject(Global3dModel.Object[0], null, null);
					m3dObject_Ball.SetTexture("ball", GlobalImage.Object[0], null);
					m3dObject_Ball.SetLink(m3dObject, "Bip01 L Hand");
				}
			}
			//서브 공을 던지는 시점
			if(m3dObject.mFrame == 9){
				if(m3dObject_Ball != null){ m3dObject_Ball.Release(); m3dObject_Ball = null; }
				b = gs.AddBall(101, mPosition.x+WipiTools.GetArcX(m3dObject.mRotateXYZ.y, 12), 
						mPosition.y-20, mPosition.z+WipiTools.GetArcY(m3dObject.mRotateXYZ.y, 12));
				b.BALL_Court = CHARA_Court;
				if(CHARA_Motion == MOTION_SUB_POWER) b.AddForce(0, -13.2f, 0);
				else b.AddForce(0, -7.8f, 0);
				// The new ball is registered as target ball for indices 0 and 1.
				gs.SetTargetBall(b, 0);
				gs.SetTargetBall(b, 1);
				b.EnablePrevLine();
			}
			// Game type 4 jumps the serve animation 10 to 17 to 20 to 30, reaching the normal
			// serve's hit frame at 30 sooner.
			if(gs.mGameType == 4){
				switch(m3dObject.mFrame){
				case 10: m3dObject.mFrame = 17; break;
				case 17: m3dObject.mFrame = 20; break;
				case 20: m3dObject.mFrame = 30; break;
				}
			}
			break;
		}
		
		boolean checkattackarea = false;
		
		float x=0;
		float y=0;
		float z=0;
		float xx=0;
		float yy=0;
		float zz=0;
		
		switch(CHARA_Motion){
		case MOTION_BH:
			if(CHARA_PetIdx != -1){
				if(m3dObject.mFrame == 13) {
					checkattackarea = true;
				}
			} else {
				if(m3dObject.mFrame == 17) {
					checkattackarea = true;
				}
			}
			// Boxes are an offset of their minimum corner from the character plus a size: backhand
			// spans x -50..0, y -100..0 and z -100..50.
			if(checkattackarea) {
				x = -50; 
				y = -100; 
				z = -100; 
				xx = 50; 
				yy = 100; 
				zz = 150; 
				// Boss boxes grow by 250 on the near sides and 500 on the far sides in y and z,
				// and by 250 to the left and right in x.
				if(IsBoss()){
					x = x-250;
					y = y-250;
					z = z-250;
					xx = xx+250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		case MOTION_DASH_BH:
			if(CHARA_PetIdx != -1){
				switch(CHARA_PetIdx){
				case 0: 
					if(m3dObject.mFrame == 13) {
						checkattackarea = true;
					} 
					break;
				default:
					if(m3dObject.mFrame == 13) {
						checkattackarea = true;
					}
					break;
				}
			} else {
				if(m3dObject.mFrame == 8) {
					checkattackarea = true;
				}
			}
			if(checkattackarea) {
				x = -80; 
				y = -100; 
				z = -100; 
				xx = 80; 
				yy = 100; 
				zz = 150; 
				if(IsBoss()){
					x = x-250;
					y = y-250;
					z = z-250;
					xx = xx+250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		case MOTION_DASH_FH:
			if(CHARA_PetIdx != -1){
				switch(CHARA_PetIdx){
				case 0: 
					if(m3dObject.mFrame == 13) {
						checkattackarea = true;
					} 
					break;
				default:
					if(m3dObject.mFrame == 13) {
						checkattackarea = true;
					}
					break;
				}
			} else {
				if(m3dObject.mFrame == 8) {
					checkattackarea = true;
				}
			}
			if(checkattackarea) {
				x = 0; 
				y = -100; 
				z = -100; 
				xx = 80; 
				yy = 100; 
				zz = 150; 
				if(IsBoss()){
					y = y-250;
					z = z-250;
					xx = xx+250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		case MOTION_FH:
			if(CHARA_PetIdx != -1){
				if(m3dObject.mFrame == 13) {
					checkattackarea = true;
				}
			} else {
				if(m3dObject.mFrame == 18) {
					checkattackarea = true;
				}
			}
			if(checkattackarea) {
				x = 0; 
				y = -100; 
				z = -100; 
				xx = 50; 
				yy = 100; 
				zz = 150; 
				if(IsBoss()){
					y = y-250;
					z = z-250;
					xx = xx+250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		case MOTION_SMASH:
			if(CHARA_PetIdx != -1){
				if(m3dObject.mFrame == 15) {
					checkattackarea = true;
				}
			} else {
				if(m3dObject.mFrame == 14) {
					checkattackarea = true;
				}
			}
			if(checkattackarea) {
				x = -30; 
				y = -150; 
				z = -100; 
				xx = 60; 
				yy = 100; 
				zz = 150; 
				if(IsBoss()){
					y = y-250;
					z = z-250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		case MOTION_SUB_NORMAL:
			if(m3dObject.mFrame == 30) {
				checkattackarea = true;
				x = -30; 
				y = -150; 
				z = -100; 
				xx = 60; 
				yy = 100; 
				zz = 150; 
				if(IsBoss()){
					y = y-250;
					z = z-250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		case MOTION_SUB_POWER: //점프 후 내리 찍기
			// The power serve jumps at frame 20, hangs without gravity from frame 31, hits at
			// frame 43 and falls again from frame 55.
			if(m3dObject.mFrame == 20) {
				AddForce(0, -12, 0);
			} else if(m3dObject.mFrame == 31){
				SetForce(0, 0, 0);
				SetGravity(0.0f);
			} else if(m3dObject.mFrame == 55) {
				SetGravity(1.2f);
			}
			if(m3dObject.mFrame == 43) {
				checkattackarea = true;
				x = -30; 
				y = -150; 
				z = -100; 
				xx = 60; 
				yy = 100; 
				zz = 150; 
				if(IsBoss()){
					y = y-250;
					z = z-250;
					yy = yy+500;
					zz = zz+500;
				}
			}
			break;
		}
		
		// Every box grows 10 upward and 20 further in y, and 40 in z; with combo score 0 it also
		// widens by 20 on each side in x and z.
		if(checkattackarea) {
			y -= 10; yy += 30; zz += 40;
			if(CHARA_ComboScore == 0){
				x -= 20; xx += 40;
				z -= 20; zz += 40;
			}
			
			// Mirroring reflects the box across the character: x = -50 with size 50 becomes x = 0,
			// so the span moves from -50..0 to 0..50.
			if(xmirror) x = (-x)-xx;
			if(zmirror) z = (-z)-zz;
			
			// No box is created for an enemy-side character in connected networked PVP.
			if(!(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && IsEnemyTeam())){
				// The box is centred on position plus offset plus half its size and deletes itself
				// after a countdown of 2.
				AttackArea aa = new AttackArea(this, mPosition.x+x+(xx/2), mPosition.y+mScale.y/2+y+(yy/2), mPosition.z+z+(zz/2), xx, yy, zz);
				aa.SetDeleteCountdown(2);
				mPhysicsWorld.AddObject(aa);
			}
		}
		
		
		
		switch(CHARA_Motion){
		case MOTION_READY_BH:
		case MOTION_READY_FH:
		case MOTION_READY_SMASH:
        	 // Holding a directional swing type slides the aim 40 units per frame that way,
        	 // clamped by the accuracy limits each step.
        	 CHARA_ReadyPowerY++;
        	 switch(CHARA_SwingType){
        	 case SWINGTYPE_LEFT_DOWN: 
        	 case SWINGTYPE_LEFT_NORMAL: 
        	 case SWINGTYPE_LEFT_UP: 
        		 CHARA_ReadyPowerX -= 40; 
        		 CheckReadyPowerX();
        		 break;
        	 case SWINGTYPE_RIGHT_DOWN: 
        	 case SWINGTYPE_RIGHT_NORMAL: 
        	 case SWINGTYPE_RIGHT_UP: 
        		 CHARA_ReadyPowerX += 40; 
        		 CheckReadyPowerX();
        		 break;
        	 }
        	 switch(CHARA_SwingType){
        	 case SWINGTYPE_LEFT_UP: 
        	 case SWINGTYPE_RIGHT_UP: 
        	 case SWINGTYPE_UP_NORMAL: 
        		 CHARA_ReadyPowerZ -= 40; 
        		 CheckReadyPowerZ();
        		 break;
        	 case SWINGTYPE_LEFT_DOWN: 
        	 case SWINGTYPE_RIGHT_DOWN: 
        	 case SWINGTYPE_DOWN_NORMAL: 
        		 CHARA_ReadyPowerZ += 40; 
        		 CheckReadyPowerZ();
        		 break;
        	 }
         	break;
		}
		
		if(xmirror == true) movex = -movex;
		
		// At the last animation frame an unhit swing loses its activated item and ready skills.
		if(m3dObject.mFrame >= m3dObject.GetTotalAnimationFrame()-1){
			if(CHARA_HitBall == 0){
				switch(CHARA_Motion){
				case MOTION_BH:
				case MOTION_FH:
				case MOTION_DASH_BH:
				case MOTION_DASH_FH:
				case MOTION_SMASH:
					if(CHARA_ActivateItem != -1) DeleteItem(CHARA_ActivateItem);
					ResetReadySkill();
					break;
				}
			}
			 
			CHARA_HitBall = 0;
			
			if(CHARA_Motion != MOTION_STAND && CHARA_Motion != MOTION_RUN && CHARA_Motion != MOTION_SUB_READY){
				// Win, lose and down poses hold their last frame; other motions repeat while
				// CHARA_RepeatFrame is not 0 and otherwise return to STAND.
				if(CHARA_Motion != MOTION_WIN1 && CHARA_Motion != MOTION_WIN2 && CHARA_Motion != MOTION_LOSE1 && CHARA_Motion != MOTION_LOSE2 
						&& CHARA_Motion != MOTION_DOWN){
					if(CHARA_RepeatFrame != 0){
						if(CHARA_RepeatFrame > 0) {
							SetMotion(CHARA_Motion, true);
							CHARA_RepeatFrame -= 1;
						} else {
							SetMotion(CHARA_Motion, true);
						}
					} else {
						SetMotion(MOTION_STAND, true);
					}
				}
			} else {
				CHARA_Frame = 0;
			}
			
            // A reservation with frame -1 waits for the current animation to end.
            if(CHARA_ReserveMotionFrame == -1 && CHARA_ReserveMotion != -1){
            	SetMotion(CHARA_ReserveMotion, true);
            	ResetReserveMotion();
            }
		} else if(CHARA_RepeatFrame > 0){
			CHARA_RepeatFrame -= 1;
		} else {
			CHARA_Frame++; 
		}
		// A positive reservation counts down; set to 3, it fires on the third step after being
		// set.
		if(CHARA_ReserveMotionFrame > 0){
			CHARA_ReserveMotionFrame--;
			if(CHARA_ReserveMotionFrame == 0){
				SetMotion(CHARA_ReserveMotion, true);
				ResetReserveMotion();
			}
		}
		
		CHARA_AliveCount++;
		
		switch(CHARA_Motion){
		case MOTION_STAND:
		case MOTION_SUB_READY:
			// Standing refills stamina during state 4, or below 5000 + 3000*sta lerp; at a lerp of
			// 0.5 the full amount is 90, scaled by frames already stood (0 on the first frame, 36
			// on the third, 90 from the sixth on).
			if(gs.mGameState == 4 || CHARA_Stamina < 5000+3000*GetAvility_Sta_Lerp()){
				//서 있는 시간에 비례해 최대 5프레임까지 회복량 증가
				int plussta = (int)(50+80*GetAvility_Sta_Lerp());
				plussta = plussta*WipiTools.MIN(5, CHARA_StandMotionFrame)/5;
				StaminaUp(plussta);
			}
			CHARA_StandMotionFrame++;
			break;
		default:
			CHARA_StandMotionFrame = 0;
			break;
		}
		
		//CHARA_Status 프레임 실행
		for(int cnti=0; cnti<MAXCHARASTATUS; cnti++){
			if(CHARA_Status[cnti] <= 0) continue;
			switch(cnti){
			case STATUS_SLIDE:
			case STATUS_BOUNCE:
				CHARA_Status[cnti]--;
				if(CHARA_Status[cnti]==0) {
					if(gs.mPVP && gs.mNetworkVsUserID != null){
				         if(IsUserTeam()){
				        	 gs.SendGamePacket_ResetStatus(cnti);
				         }
				      }
				}
				break;
			case STATUS_SLOW: break;
			default :
				if(gs.mGameState == 4) {
					CHARA_Status[cnti]--;
					if(CHARA_Status[cnti]==0) {
						if(gs.mPVP && gs.mNetworkVsUserID != null){
					         if(IsUserTeam()){
					        	 gs.SendGamePacket_ResetStatus(cnti);
					         }
					      }
					}
				}
				break;
			}
		}
		// A downed character drops its coins from half its height.
		if(CHARA_Coin > 0){
			CHARA_Coin--;
			gs.AddObjectCoin(mPosition.x, 
					CHARA_Motion==MOTION_DOWN?(mPosition.y/2):mPosition.y, 
					mPosition.z, 
					1, 1, 
					CHARA_Court, 
					1.7f, true);
		}
		// The emoticon ends once its frame reaches the maximum frame set by SetEmoticon.
		if(CHARA_EmoticonType != -1){
			CHARA_EmoticonFrame++;
			if(CHARA_EmoticonFrame >= CHARA_EmoticonMaxFrame){
				InitEmoticon();
			}
		}
		
	}
	
	public void SetUser(boolean isuser){
		CHARA_IsUser = isuser;
	}
	public void SetVsUser(boolean isvsuser){
		CHARA_IsVsUser = isvsuser;
	}
	/**
	 * Team is decided only by court, so any character on the user's court counts as user team and
	 * every other one as enemy.
	 */
	public boolean IsUserTeam(){
		GameStage gs = GetGameStage();
		if(gs.GetUserCharacter().CHARA_Court == CHARA_Court){
			return true;
		}
		return false;
	}
	public boolean IsEnemyTeam(){
		GameStage gs = GetGameStage();
		if(gs.GetUserCharacter().CHARA_Court != CHARA_Court){
			return true;
		}
		return false;
	}
	
	/**
	 * Frame semantics: positive counts down in MotionProcess, -1 waits for the animation end, 0
	 * waits for arrival at the move target.
	 */
	public void SetReserveMotion(int motion, int frame){
		CHARA_ReserveMotion = motion;
		CHARA_ReserveMotionFrame = frame;
	}
	public void ResetReserveMotion(){
		CHARA_ReserveMotion = -1;
		CHARA_ReserveMotionFrame = 0;
	}
	
	public void SetIgnoreObject() { CHARA_IgnoreObject = true; }
	public void ResetIgnoreObject() { CHARA_IgnoreObject = false; }
	/**
	 * A stunned character does nothing here, neither moving nor turning its head.
	 */
	public void AIProcess()
	{
		if(CHARA_Status[STATUS_STUN] == 0){
			switch(CHARA_AI){
			case AI_MOVE_TARGET :
				switch(CHARA_Motion){
				case MOTION_RUN :
				case MOTION_STAND :
					// Arrival means exact equality, or being within one step, in which case the
					// final move snaps onto the target.
					if(mPosition.x == CHARA_MoveTargetX && mPosition.z == CHARA_MoveTargetZ){
						SetAI(0);
						if(CHARA_MyBall==1 && CHARA_ReserveMotion != -1) {
							SetMotion(CHARA_ReserveMotion, true);
							ResetReserveMotion();
						}
					} else {
						float len = WipiTools.GetLen(mPosition.x, mPosition.z, CHARA_MoveTargetX, CHARA_MoveTargetZ);
						len = WipiTools.ABS(len);
						
						float speed = GetRealSpeed();
						// From (0,0) to (3,4) the distance is 5; with speed 6 the single remaining
						// step moves exactly (3,4) and ends the task.
						if(len <= speed){
							Move(CHARA_MoveTargetX-mPosition.x, 0, CHARA_MoveTargetZ-mPosition.z);
							SetAI(0);
							if(CHARA_MyBall==1 && CHARA_ReserveMotion != -1) {
								SetMotion(CHARA_ReserveMotion, true);
								ResetReserveMotion();
							}
						} else {
							float angle = WipiTools.GetAngle360(mPosition.x, mPosition.z, CHARA_MoveTargetX, CHARA_MoveTargetZ);
							Move(WipiTools.GetArcX(angle, speed), 0, WipiTools.GetArcY(angle, speed));
						}
					}
					break;
				}
				break;
			}
			
			//속도가 0이되었는데 계속 뛰는중이면 멈춤
			if(CHARA_Motion == MOTION_RUN && mForceInstant.x == 0 && mForceInstant.z == 0) {
				SetMotion(MOTION_STAND);
			}
			
			GameStage gs = GetGameStage();
			Ball b = null;
			// In game states 1 and 2 the target ball is ignored, and a released ball with mType -1
			// is dropped.
			if(gs.mGameState == 1 || gs.mGameState == 2)
				b = null;
			else
				b = CHARA_TargetBall;
			
			if(b != null && b.mType == -1) {
				SetTargetBall(null);
				b = null;
			}
         	// Head tracking needs a ball, runs outside replays, and applies to type 1 humans
         	// always but to pets only with two players.
         	if(b != null && (mType == 1 || gs.mGamePlayerCount == 2) && gs.mReplayStep == 0){
     			if((CHARA_Motion == MOTION_READY_BH || CHARA_Motion == MOTION_READY_FH || CHARA_Motion == MOTION_READY_SMASH) && 
	        			((CHARA_Court==COURT_DOWN && mPosition.z < b.mPosition.z) || 
	        			(CHARA_Court==COURT_UP && mPosition.z > b.mPosition.z)) ||
	        			(b.BALL_ActiveSkill == 8 && WipiTools.ABS(b.mPosition.z-mPosition.z)>150) ||
	        			CHARA_Motion == MOTION_DASH_BH || CHARA_Motion == MOTION_DASH_FH){
	            	// The head eases back toward 0 by a fifth of the remaining change each frame,
	            	// so a change of -50 from 50 moves it to 40.
	            	float angle = CHARA_HeadAngleY + WipiTools.GetAngleChange(CHARA_HeadAngleY, 0) / 5.0f;
	            	float angle2 = CHARA_HeadAngleX + WipiTools.GetAngleChange(CHARA_HeadAngleX, 0) / 5.0f;
	            	SetHeadAngle(angle2, angle);
	            }
	        	else {
	        		//공 쪽으로 고개를 돌림
	            	float angle = WipiTools.GetAngle360(mPosition.x, mPosition.z, b.mPosition.x, b.mPosition.z);
	            	angle = CHARA_MoveAngle-angle;
	            	angle = WipiTools.GetAngleChange(CHARA_HeadAngleY, angle);
            		float angletmp = (CHARA_HeadAngleY+angle)%360;
            		if(angletmp < 0) angletmp += 360;
	            	// If turning would carry the head across the back from one side of its range
	            	// to the other, it is nudged by one degree instead so SetHeadAngle clamps it
	            	// on the current side.
	            	if(angletmp > 180 && angletmp < 360 && CHARA_HeadAngleY > 0 && CHARA_HeadAngleY <= 70){
	            		angle = -1;
	            	} else if(angletmp < 180 && angletmp > 0 && CHARA_HeadAngleY < 360 && CHARA_HeadAngleY >= 290){
	            		angle = 1;
	            	} else {
	            		angle = CHARA_HeadAngleY + angle/4.0f;
	            	}
	            	
	            	// Pitch follows balls above 50 units (scaled for bosses): a ball at y -100
	            	// targets -10 degrees, approached by a third of the change per frame.
	            	float angle3 = 0;
	            	if(IsBoss()){
	            		if(b.mPosition.y < -50*GetScale()){
		            		angle3 = (b.mPosition.y+50*GetScale())/5;
		            	}
	            	} else {
		            	if(b.mPosition.y < -50){
		            		angle3 = (b.mPosition.y+50)/5;
		            	}
	            	}
	            	
	            	angle3 = WipiTools.GetAngleChange(CHARA_HeadAngleX, angle3);
	            	angle3 = CHARA_HeadAngleX + angle3/3.0f;
	            	
	            	SetHeadAngle(angle3, angle);
	            }
        	} else {
        		float angle = CHARA_HeadAngleY + WipiTools.GetAngleChange(CHARA_HeadAngleY, 0) / 5.0f;
            	float angle2 = CHARA_HeadAngleX + WipiTools.GetAngleChange(CHARA_HeadAngleX, 0) / 5.0f;
            	SetHeadAngle(angle2, angle);
        	}
		}
	}
	
	//공의 이동 경로에서 칠 수 있는 지점을 찾아 이동 목표로 설정
	public boolean CheckMovePoint(Ball targetball, boolean checktime, int checkpointtype) {
		// Scans the ball's predicted line for the best reachable hitting point, sets it as the
		// move target and reserves a matching ready pose; returns false with no line or no
		// candidate.
		if(targetball == null) return false;
		
		BallMoveLine bml=null;
		if(targetball.mBML != null)
			bml = targetball.mBML;
		else return false;
		
		float speed = GetRealSpeed();
		float len = 9999999;
		int findidx = -1;
		float findx = 0;
		float findz = 0;
		for(int cnti=0; cnti<bml.mCount; cnti++){
			// Point type 2 splits each half between partners: on the down court the front player
			// takes z up to 677 and the rear from 677, on the up court the front takes z from 225.
			if(checkpointtype == 2){
				if(CHARA_Court == COURT_DOWN){
					if(CHARA_PairPosition == PAIRPOSITION_FRONT){
						if(bml.mPoint[cnti].mPosition.z > 677) continue;
					} else {
						if(bml.mPoint[cnti].mPosition.z < 677) continue;
					}
				} else {
					if(CHARA_PairPosition == PAIRPOSITION_FRONT){
						if(bml.mPoint[cnti].mPosition.z < 225) continue;
					} else {
						if(bml.mPoint[cnti].mPosition.z > 225) continue;
					}
				}
				
			}
			// Points outside the character's own half are skipped: the up court keeps z up to 431
			// and the down court z from 471.
			if((CHARA_Court == COURT_UP && bml.mPoint[cnti].mPosition.z > 431)
					|| CHARA_Court == COURT_DOWN && bml.mPoint[cnti].mPosition.z < 471){
				continue;
			}
			float targetx = bml.mPoint[cnti].mPosition.x;
			float targetz = bml.mPoint[cnti].mPosition.z;
			
			
			// Except at the smash point, the target is offset 30 units in x toward the character
			// so it stands beside the ball, not under it.
			if(!(targetball.BALL_SmashPointEnable && targetz == targetball.BALL_SmashPointZ)){
				if(mPosition.x < targetx) targetx -= 30;
				else targetx += 30;
			}
			
			
			float tmplen = WipiTools.GetLen(mPosition.x, mPosition.z, targetx, targetz);
			tmplen = WipiTools.ABS(tmplen);

			// Bosses take the nearest point with y between -100 and -20 and ignore timing.
			if(IsBoss()){
				if(tmplen < len && bml.mPoint[cnti].mPosition.y > -100 && bml.mPoint[cnti].mPosition.y < -20) {
					len = tmplen;
					findidx = cnti;
					findx = targetx;
					findz = targetz;
				}
			} else {
				// Point index plus one is taken as the steps available: a point at index 9 that is
				// 50 away needs 5 per step, which speed 6 can cover.
				if(tmplen/(cnti+1) <= speed || checktime==false){
					// With timing on, a reachable smash point at y between -90 and -75 wins
					// immediately; otherwise the nearest point at y between -50 and -20 is kept.
					if(targetball.BALL_SmashPointEnable && targetz == targetball.BALL_SmashPointZ && bml.mPoint[cnti].mPosition.y > -90 && bml.mPoint[cnti].mPosition.y < -75) {
						if(checktime){
							len = tmplen;
							findidx = cnti;
							findx = targetx;
							findz = targetz;
							break;
						}
						
					} else if(tmplen < len && bml.mPoint[cnti].mPosition.y > -50 && bml.mPoint[cnti].mPosition.y < -20) {
						len = tmplen;
						findidx = cnti;
						findx = targetx;
						findz = targetz;
					}
				}
			}
		}
		GameStage gs = GetGameStage();
		// The user's swing marker is redrawn only when the ball is still ahead of the user and its
		// bounce point lands in.
		if(CHARA_IsUser) gs.DeleteSwingTarget();
		if(findidx != -1){
			SetMoveTarget(findx, findz);
			if(CHARA_IsUser && ((CHARA_Court==COURT_DOWN && mPosition.z > targetball.mPosition.z) || 
					(CHARA_Court==COURT_UP && mPosition.z < targetball.mPosition.z)) && 
				CHARA_TargetBall != null && 
				gs.CheckBallIn(CHARA_TargetBall.BALL_BoundPointX, CHARA_TargetBall.BALL_BoundPointZ, CHARA_TargetBall.mScale.x, CHARA_TargetBall.mScale.z)){
				gs.AddSwingTarget(bml.mPoint[findidx].mPosition.x, bml.mPoint[findidx].mPosition.y, bml.mPoint[findidx].mPosition.z, CHARA_TargetBall);
			}
			// The pose follows the side the character stands on relative to the ball, flipped by
			// court; a pet gets no smash pose and keeps any earlier reservation.
			if(IsBoss()){
				if(findx < bml.mPoint[findidx].mPosition.x){
					SetReserveMotion(CHARA_Court==COURT_DOWN?MOTION_READY_FH:MOTION_READY_BH, 0);
				} else {
					SetReserveMotion(CHARA_Court==COURT_DOWN?MOTION_READY_BH:MOTION_READY_FH, 0);
				}
			} else {
				
				// Without timing, a point the character cannot reach in time clears the
				// reservation, so it moves but does not ready a swing.
				if(checktime || len/(findidx+1) <= speed){
					if(findz == targetball.BALL_SmashPointZ){
						if(CHARA_PetIdx == -1)
						SetReserveMotion(MOTION_READY_SMASH, 0);
					} else if(findx < bml.mPoint[findidx].mPosition.x){
						SetReserveMotion(CHARA_Court==COURT_DOWN?MOTION_READY_FH:MOTION_READY_BH, 0);
					} else {
						SetReserveMotion(CHARA_Court==COURT_DOWN?MOTION_READY_BH:MOTION_READY_FH, 0);
					}
				} else {
					ResetReserveMotion();
				}
			}
			
			CHARA_MyBall = 1;
			return true;
		}
		return false;
	}
	
	/**
	 * The physics world is assumed to be the GameStage; no type check is made.
	 */
	public GameStage GetGameStage(){
		return (GameStage)GetPhysicsWorld();
	}
	
	/**
	 * Return value goes back to the physics world; hazards return true for probe calls and false
	 * after being consumed on real contact.
	 */
	public boolean onCollision(PhysicsObject object, boolean active, float hitx, float hity, float hitz, boolean real){
		GameStage gs = GetGameStage();
		switch(object.mType){
		// Characters and pets never collide with each other.
		case 1:
		case 2:
		case 3:
			return false;
		case 1002: //불
			// In connected networked PVP, enemy-side characters skip hazards, fall through to the
			// ground check and return true.
			if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()) break;
			if(CHARA_IgnoreObject) return false;
			if(real){
				if(((ObjectFire)object).mEnable){
					if(CHARA_IsUser) gs.StartVib(50);
					gs.PlaySound(GameStage.SOUND_ITEM_FIRE, false);
					Effect e = gs.AddEffect(20008, object.mPosition.x, object.mPosition.y-5, object.mPosition.z);
					if(gs.mPVP && gs.mNetworkVsUserID != null && e != null) gs.SendGamePacket_Effect(e);
					SetStatus(STATUS_FIRE);
					if(gs.mPVP && gs.mNetworkVsUserID != null) gs.SendGamePacket_DeleteObject(((GamePhysicsObject)object).mObjectID);
					object.Release();
				}
				return false;
			}
			return true;
		case 1003: //독가스
			if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()) break;
			if(CHARA_IgnoreObject) return false;
			if(real){
				if(((ObjectGas)object).mEnable){
					if(CHARA_IsUser) gs.StartVib(50);
					SetStatus(STATUS_POISON);
					if(gs.mPVP && gs.mNetworkVsUserID != null) gs.SendGamePacket_DeleteObject(((GamePhysicsObject)object).mObjectID);
					object.Release();
				}
				return false;
			}
			return true;
		// A banana launches the character forward along its facing and upward, cancels its target
		// point and starts a slide; it always returns true.
		case 1008: //바나나
			if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()) break;
			if(CHARA_IgnoreObject) return false;
			if(real){
				if(((ObjectBanana)object).mEnable){
					if(CHARA_IsUser) gs.StartVib(100);
					gs.PlaySound(GameStage.SOUND_ITEM_BANANA, false);
					if(gs.mPVP && gs.mNetworkVsUserID != null) gs.SendGamePacket_DeleteObject(((GamePhysicsObject)object).mObjectID);
					object.Release();
					AddForce(WipiTools.GetArcX(CHARA_MoveAngle, 10), -8, WipiTools.GetArcY(CHARA_MoveAngle, 10));
					SetMotion(MOTION_STAND);
					gs.DeleteTargetPoint();
					SetStatus(STATUS_SLIDE);
				}
				return true;
			}
			break;
		case 1999: //코인
			// Coins are only collected in state 4, and any coin contact returns false.
			if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()) return false;
			if(gs.mGameState != 4) return false;
			if(real){
				ObjectCoin objectcoin = (ObjectCoin)object;
				if(objectcoin.mEnable){
					if(CHARA_IsUser) gs.StartVib(50);
					gs.PlaySound(GameStage.SOUND_COIN, false);
					gs.AddMoveCoin(object.mPosition.x, object.mPosition.y, object.mPosition.z, objectcoin.GetCoin());
					if(gs.mPVP && gs.mNetworkVsUserID != null) gs.SendGamePacket_DeleteObject(((GamePhysicsObject)object).mObjectID);
					object.Release();
				}
				return false;
			}
			return true;
		}
		//바닥에 떨어졌을 때
		if(real && object.mType == 10000 && hity > 2){
			gs.AddEffect(20004, mPosition.x, -1, mPosition.z);
			if(CHARA_Status[STATUS_SLIDE] != 0){
				ResetStatus(STATUS_SLIDE);
				SetStatus(STATUS_STUN);
			}
			if(IsBoss() && CHARA_Motion == MOTION_DOWN){
				SetCoin(50);
				gs.PlaySound(GameStage.SOUND_KUNG, false, 10);
				gs.SetShake(10);
			}
		}
		return true;
	}
	
	/**
	 * Triggers only act in state 4.
	 */
	public void onTrigger(PhysicsObject object){
		GameStage gs = GetGameStage();
		if(gs.mGameState == 4){
			switch(object.mType){
			case 101:
			case 102: {
				// Only a ball carrying active skill 2 knocks the character back.
				if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()
						|| ((Ball)object).BALL_ActiveSkill != 2) break;
				if(CHARA_IsUser) gs.StartVib(150);
				SetForce(WipiRand.Randf(-3, 3), -12, WipiRand.Randf(-3, 3));
				if(CHARA_Motion != MOTION_DOWN) SetMotion(MOTION_STAND);
				gs.DeleteTargetPoint();
				ResetAI();
				break;
			}
			case 1001: { //아이템 상자
				// An item box counts only for characters with ATTRIBUTE_TAKEITEM, and the item
				// goes to the team's main character, whoever touched the box.
				if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()
						|| CHARA_IgnoreObject || CHARA_Attribute[ATTRIBUTE_TAKEITEM] <= 0) break;
				Character c;
				Character c2;
				if(IsUserTeam()){
					c = gs.GetUserCharacter();
					c2 = gs.GetUserPet();
				} else {
					c = gs.GetComCharacter();
					c2 = gs.GetComPet();
				}
				// The item id is WipiRand.Rand(0, 14)+1, so it is never 0, the empty-slot marker.
				c.AddItem(WipiRand.Rand(0, 14)+1);
				if(gs.mPVP && gs.mNetworkVsUserID != null) gs.SendGamePacket_DeleteObject(((GamePhysicsObject)object).mObjectID);
				object.Release();
				if(IsUserTeam()){
					gs.PlaySound(GameStage.SOUND_ITEMGET, false);
					gs.StartVib(50);
				}
				// If the main character or the team pet has ATTRIBUTE_DOUBLEITEM, a second item
				// comes with a 15 percent chance, shown by a smile on both.
				boolean checkdoubleitem = false;
				if(c.CHARA_Attribute[ATTRIBUTE_DOUBLEITEM] > 0) checkdoubleitem = true;
				if(!checkdoubleitem && c2 != null && c2.CHARA_Attribute[ATTRIBUTE_DOUBLEITEM] > 0) checkdoubleitem = true;
				if(checkdoubleitem && WipiRand.CheckPercent(15)){
					c.AddItem(WipiRand.Rand(0, 14)+1);
					c.SetEmoticon(EMOTICON_SMILE2, 40);
					if(c2 != null) c2.SetEmoticon(EMOTICON_SMILE2, 40);
				}
				break;
			}
			// A mole throws the character up, cancels its AI and target point and starts a bounce.
			case 1005: { //두더지
				if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()
						|| CHARA_IgnoreObject || !((ObjectMole)object).mEnable) break;
				if(CHARA_IsUser) gs.StartVib(150);
				gs.PlaySound(GameStage.SOUND_ITEM_MOLE, false);
				SetForce(WipiRand.Randf(-3, 3), -12, WipiRand.Randf(-3, 3));
				if(gs.mPVP && gs.mNetworkVsUserID != null) gs.SendGamePacket_DeleteObject(((GamePhysicsObject)object).mObjectID);
				object.Release();
				SetMotion(MOTION_STAND);
				gs.DeleteTargetPoint();
				ResetAI();
				SetStatus(STATUS_BOUNCE);
				break;
			}
			// A pin costs 50 stamina and applies the short second slow.
			case 1006: //핀
				if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()
						|| CHARA_IgnoreObject || !((ObjectPin)object).mEnable) break;
				StaminaDown(50);
				SetStatus(STATUS_SLOW2);
				break;
			// A web scales horizontal force and instant force by 0.6; for remote enemy characters
			// it is only activated.
			case 1007: //거미줄
				if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()){
					((ObjectWeb)object).SetActivate();
					break;
				}
				if(!CHARA_IgnoreObject){
					SetForce(mForce.x*0.6f, mForce.y, mForce.z*0.6f);
					SetForceInstant(mForceInstant.x*0.6f, mForceInstant.y, mForceInstant.z*0.6f);
					((ObjectWeb)object).SetActivate();
				}
				break;
			// Electricity pushes the character 5 units away from the source along the line between
			// them and 5 upward.
			case 1009: { //전기
				if(gs.mPVP && gs.mNetworkDisconnectCheck == 0 && gs.mNetworkVsUserID != null && !IsUserTeam()
						|| CHARA_IgnoreObject || !((ObjectElectric)object).mEnable) break;
				gs.PlaySound(GameStage.SOUND_ITEM_ELECTRIC, false);
				((ObjectElectric)object).Hit();
				Effect e = GetGameStage().AddEffect(20009, mPosition.x, -1, mPosition.z);
				if(gs.mPVP && gs.mNetworkVsUserID != null && e != null) gs.SendGamePacket_Effect(e);
				float angle = WipiTools.GetAngle360(object.mPosition.x, object.mPosition.z, mPosition.x, mPosition.z);
				SetForce(WipiTools.GetArcX(angle, 5), -5, WipiTools.GetArcY(angle, 5));
				break;
			}
			}
		}
	}
}
