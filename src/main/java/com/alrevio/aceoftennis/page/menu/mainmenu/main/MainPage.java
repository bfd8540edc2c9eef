/*
 * Builds and animates a main menu page: a row of three icons (CHILD_SHOP, CHILD_CHARACTER,
 * CHILD_PLAY), a left column of quest, reward and free-box icons, the character and pet models,
 * and small notice marks that appear, wobble and disappear. The constructor pulls the data
 * singletons and creates the first children, then Step polls that data every frame. Each optional
 * child is found by its user-data id through GetChild, created when missing and released when no
 * longer wanted. Icon touches arrive in OnSelect and tutorial completions in onTutorialSceneEnd;
 * both either forward to the MainMenuListener or open windows on the enclosing MenuPage or
 * MainGame. MainChara calls back through onUpdateCharacter to rebuild the models, and Release
 * detaches that callback.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.main;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.CharacterModel;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainCharaListener;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.chara.BaseCharacterModel;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuListener;
import com.alrevio.aceoftennis.page.menu.social.LotteryWindow;

import data.card.CardSocketSet;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseIcon;
import tools.BaseIconListener;
import tools.BaseImage;
import tools.BaseImageSetObject;
import tools.Debug;
import tools.StaticNumber;
import tools.StaticPhoneData;

public class MainPage extends BaseObject implements BaseIconListener, TutorialSceneListener, MainCharaListener {
	private MainMenuListener mListener;

	private final String LOG_TAG = "MainMenuPage";

	/**
	 * User-data ids for the children of this page; every create path checks GetChild for its id
	 * first, so each id names at most one child. CHILD_SHOP is also set on the LotteryWindow popup
	 * added to the top parent.
	 */
	private final int CHILD_SHOP = 1001;
	private final int CHILD_CHARACTER = 1004;
	private final int CHILD_CHARA = 1006;
	private final int CHILD_PET = 1007;
	private final int CHILD_INVITATION = 1008;
	private final int CHILD_QUEST = 1009;
	private final int CHILD_QUESTMARK = 1013;
	private final int CHILD_QUESTMARK_FINISH = 1014;
	private final int CHILD_INVITEMARK = 1015;
	private final int CHILD_EXPUP = 1016;
	private final int CHILD_FREEBOX = 1018;
	private final int CHILD_FREEBOXMARK = 1019;
	private final int CHILD_BOSSMARK = 1021;
	private final int CHILD_PLAY = 1022;
	private final int CHILD_REWARD = 1023;
	private final int CHILD_REWARDMARK = 1024;
	private final int CHILD_SHOPMARK = 1025;

	/**
	 * Subtracted from ICON_Y when the bottom icons and their marks are placed, so 645 - 66 = 579
	 * before the CLIP_Y correction.
	 */
	private final int MAINMENU_Y = 66;

	private final int ICON_Y = 645;
	private final int ICON_W = 162;
	private final int ICON_H = 146;
	private final int ICON1_X = 200;
	private final int ICON2_X = 520;
	private final int ICON3_X = 840;

	private final int LOTTERYWIDNOW_WIDTH = 1068;
	private final int LOTTERYWIDNOW_HEIGHT = 664;

	private final int QUESTICON_X = 0;
	private final int QUESTICON_Y = 50;
	private final int REWARDICON_X = 0;
	private final int REWARDICON_Y = 200;
	private final int FREEBOXICON_X = 0;
	private final int FREEBOXICON_Y = 350;
	
	private final int EXPUPICON_X = 800;
	private final int EXPUPICON_Y = 20;
	private final int EXPUPICON_W = 237;
	private final int EXPUPICON_H = 112;
	
	private final int INVITEICON_X = 957;
	/**
	 * Evaluates to 66 + 16 + 60 = 142.
	 */
	private final int INVITEICON_Y = MAINMENU_Y + 16 + 60;
	
	/**
	 * Vertical correction for the actual surface height, set once in the constructor and used by
	 * the bottom icons, their marks and the tutorial focus points.
	 */
	private float CLIP_Y = 0;

	/**
	 * Passed as the bound for the random index into mCharaMotion in Step, so it must be kept in
	 * step with that array's length; nPetMotionCount plays the same role for mPetMotion.
	 */
	private final int nCharaMotionCount = 8;
	private final int mCharaMotion[] = { 0, 3, 7, 10, 18, 19, 20, 21 };

	private final int nPetMotionCount = 4;
	private final int mPetMotion[] = { 0, 3, 7, 10 };

	/**
	 * The singletons are fetched first because setCharacterModel reads mMainChara.
	 */
	public MainPage(int x, int y, int w, int h) {
		super(x, y, w, h);
		Debug.Log(LOG_TAG, "#################");
		Debug.Log(LOG_TAG, "MainPage() \uc0dd\uc131\uc790");

		mMainTutorial = MainTutorial.getInstance();
		mMainData = MainData.getInstance();
		mMainTime = MainTime.getInstance();
		mMainChara = MainChara.getInstance();
		mMainSubData = MainSubData.getInstance();
		mMainMission = MainMission.getInstance();
		mMainMail = MainMail.getInstance();

		setCharacterModel();

		// offset between the base height and the height scaled to the actual surface
		Gl2dDraw mGl2dDraw = MainGame.sGl2dDraw;
		// Reduces to mHeightBase * (1 - rate_h) / 2; for example, with mHeightBase 720 and rate_h
		// 1.1 it gives (720 - 792) / 2 = -36, and with rate_h 0.9 it gives 36.
		float rate_h = (float) mGl2dDraw.mHeight / (float) StaticPhoneData.mDrawHeight;
		CLIP_Y = (mGl2dDraw.mHeightBase - (mGl2dDraw.mHeightBase + (mGl2dDraw.mHeightBase * (rate_h - 1)))) / 2;

		// With CLIP_Y = -36 the icon y is 645 - 66 + 36 = 615; with CLIP_Y = 36 it is 543.
		GlobalIcon temp = new GlobalIcon(ICON1_X, ICON_Y - MAINMENU_Y - (int) CLIP_Y, ICON_W, ICON_H);
		AddChild(temp);
		temp.SetUserData(CHILD_SHOP);
		temp.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[1]));
		temp.SetTouchSize(110);
		temp.SetBaseIconListener(this);

		temp = new GlobalIcon(ICON2_X, ICON_Y - MAINMENU_Y - (int) CLIP_Y, ICON_W, ICON_H);
		AddChild(temp);
		temp.SetUserData(CHILD_CHARACTER);
		temp.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[2]));
		temp.SetTouchSize(110);
		temp.SetBaseIconListener(this);

		temp = new GlobalIcon(ICON3_X, ICON_Y - MAINMENU_Y - (int) CLIP_Y, ICON_W, ICON_H);
		AddChild(temp);
		temp.SetUserData(CHILD_PLAY);
		temp.SetImageSet(new MainIconImageSet(GlobalImageMenu.ImgMainMenu[26]));
		temp.SetTouchSize(110);
		temp.SetBaseIconListener(this);

		// Integer arithmetic makes this true from a play count of 5 upward (4 gives 80, 5 gives
		// 100), or when any boss ticket exists. The flag is decided only here, so the boss mark
		// reflects the values at construction.
		if (100 <= mMainSubData.getBossPetPlayCount() * 100 / 5
				|| 0 < mMainData.getBossTicketCount()) {
			bBossMark = true;
		}

		// The quest icon is created before the reward and free-box icons because their y positions
		// depend on whether CHILD_QUEST exists.
		createQuestIcon();
		mQuestData = QuestData.getInstance();

		// Starts the first quest once the tutorial is over and no quest has been started yet.
		if (mMainTutorial.isFinishTutorial() && false == mQuestData.isStartQuest()) {
			mQuestData.startFirstQuest();
		}

		createRewardIcon();
		createFreeBoxIcon();

		// Registered last, so onUpdateCharacter cannot rebuild the models before construction
		// finishes.
		mMainChara.SetListener(this);
	}

	/**
	 * Fields are nulled here, but Step still reads some of them. Only StepExpUp, stepRewardMark
	 * and stepShopMark check for null.
	 */
	@Override
	public void Release() {
		mMainTutorial = null;

		mQuestData = null;

		mMainData = null;
		mMainTime = null;

		// The listener on the shared MainChara is reset before the reference is dropped, so the
		// singleton no longer calls onUpdateCharacter on this page.
		mMainChara.ResetListener();
		mMainChara = null;

		mMainSubData = null;
		mMainMission = null;
		mMainMail = null;

		super.Release();
	}

	public void SetListener(MainMenuListener listener) {
		this.mListener = listener;
	}

	/**
	 * Rebuilds the models from the current card sockets, releasing any previous character and pet
	 * first, so it can be called again whenever the character changes.
	 */
	public void setCharacterModel() {
		if (null != GetChild(CHILD_CHARA)) {
			GetChild(CHILD_CHARA).Release();
		}
		if (null != GetChild(CHILD_PET)) {
			GetChild(CHILD_PET).Release();
		}

		CardSocketSet card_socket = mMainChara.getCharacterData().getCardSocketSet();

		boolean bPet = true;

		XYWHi xywh = GetScreenXYWHi();

		// With a screen width of 1280, the character sits at x 390 and the pet at 820; a pet kind
		// of -1 means no pet model, and the character moves to x 540.
		int x = (xywh.W / 2) - 220 - 30;
		if (-1 == card_socket.getPetCardKind()) {
			x = (xywh.W / 2) - 100;
			bPet = false;
		}

		BaseCharacterModel character_model = new BaseCharacterModel(card_socket.getHeadCardKind(),
				card_socket.getBodyCardKind(), card_socket.getRacketCardKind(), card_socket.getHandCardKind(),
				card_socket.getFootCardKind(), x, 180, 300, 400);

		AddChild(character_model);
		character_model.SetUserData(CHILD_CHARA);
		character_model.SetZ(500.0f);

		// A full set removes the model's shadow and applies the set's effect as a buff.
		if (card_socket.isFullSet()) {
			character_model.SetShadowScale(0);

			character_model.SetBuff(card_socket.getFullSetEffectID());
		}

		if (bPet) {

			x = (xywh.W / 2) + 150 + 30;
			BaseCharacterModel pet_model = new BaseCharacterModel(card_socket.getPetCardKind(), x, 290, 210, 280);

			AddChild(pet_model);
			pet_model.SetUserData(CHILD_PET);
			pet_model.SetZ(300.0f);
		}

	}

	/**
	 * Runs once per frame. It animates the models, then lets each step method create, update or
	 * release its own children before the base class steps them.
	 */
	@Override
	public synchronized int Step() {
		// Once every 300 frames (frames 299, 599, ...), either the character or the pet gets a
		// random motion from its list; if the chosen model is absent, nothing changes that cycle.
		if (299 == (GetFrame() % 300)) {
			if (0 == WipiRand.Rand(0, 2)) {
				if (null != GetChild(CHILD_CHARA)) {
					int motion_index = WipiRand.Rand(0, nCharaMotionCount);
					((CharacterModel) GetChild(CHILD_CHARA)).SetMotion(mCharaMotion[motion_index]);
				}
			} else {
				if (null != GetChild(CHILD_PET)) {
					int motion_index = WipiRand.Rand(0, nPetMotionCount);
					((CharacterModel) GetChild(CHILD_PET)).SetMotion(mPetMotion[motion_index]);
				}
			}
		}

		// TutorialStep runs first each frame. The mark and icon steps that follow are independent
		// of each other.
		TutorialStep();

		stepCheckInvition();

		stepQuest();

		StepExpUp();

		stepFreeBox();

		stepBossMark();

		stepRewardMark();

		stepShopMark();

		return super.Step();
	}

	/**
	 * Handles three quest states. A finished quest removes the quest icon and both marks. An
	 * achieved quest swaps the plain mark for the finish mark. Otherwise the plain mark is shown,
	 * and every mark wobbles every 50 frames.
	 */
	private void stepQuest() {
		if (mQuestData.isFinishQuest()) {
			if (null != GetChild(CHILD_QUEST)) {
				// This runs once, while the quest icon still exists. The reward and free-box icons
				// are released and created again, so they take the slots used when no quest icon
				// is present (y 50 and 200 instead of 200 and 350).
				GetChild(CHILD_QUEST).Release();

				if (null != GetChild(CHILD_REWARD)) {
					GetChild(CHILD_REWARD).Release();
				}
				if (null != GetChild(CHILD_FREEBOX)) {
					GetChild(CHILD_FREEBOX).Release();
				}
				if (null != GetChild(CHILD_FREEBOXMARK)) {
					GetChild(CHILD_FREEBOXMARK).Release();
				}

				createRewardIcon();
				createFreeBoxIcon();
			}

			if (null != GetChild(CHILD_QUESTMARK)) {
				GetChild(CHILD_QUESTMARK).Release();
			}
			if (null != GetChild(CHILD_QUESTMARK_FINISH)) {
				GetChild(CHILD_QUESTMARK_FINISH).Release();
			}
		} else if (mQuestData.isAchieve()) {
			if (null != GetChild(CHILD_QUESTMARK)) {
				GetChild(CHILD_QUESTMARK).Release();
			}

			if (null == GetChild(CHILD_QUESTMARK_FINISH)) {
				// Quest marks sit at x 102, y EXPUPICON_Y + 20 = 40, so changing EXPUPICON_Y also
				// moves them.
				BaseImage temp = new BaseImage(GlobalImageMenu.ImgSocialIcon[13],
						102, EXPUPICON_Y + 20, 68,
						69, 0);
				AddChild(temp);
				temp.SetUserData(CHILD_QUESTMARK_FINISH);
			} else {
				// Every 50 frames the mark gets a short rotation in a randomly chosen direction
				// (2000 or -2000) plus a color flash; the same pattern is used by every mark on
				// this page.
				if (0 == (GetFrame() % 50)) {
					((BaseImage) GetChild(CHILD_QUESTMARK_FINISH)).SetDynamicRotate(0, 20, 2, 1, 0,
							WipiRand.CheckPercent(50) ? 2000 : -2000, 0);
					((BaseImage) GetChild(CHILD_QUESTMARK_FINISH)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f,
							0, 0, 0);
				}
			}
		} else {
			if (null != GetChild(CHILD_QUESTMARK_FINISH)) {
				GetChild(CHILD_QUESTMARK_FINISH).Release();
			}

			if (null == GetChild(CHILD_QUESTMARK)) {
				// The image depends on getCount() only when the mark is created; an existing mark
				// is kept as it is.
				if (0 == mQuestData.getCount()) {
					BaseImage temp = new BaseImage(GlobalImageMenu.ImgSocialIcon[12],
							102, EXPUPICON_Y + 20, 68,
							69, 0);
					AddChild(temp);
					temp.SetUserData(CHILD_QUESTMARK);
				} else {
					BaseImage temp = new BaseImage(GlobalImageMenu.ImgSocialIcon[14],
							102, EXPUPICON_Y + 20, 68,
							69, 0);
					AddChild(temp);
					temp.SetUserData(CHILD_QUESTMARK);
				}
			} else {
				if (0 == (GetFrame() % 50)) {
					((BaseImage) GetChild(CHILD_QUESTMARK)).SetDynamicRotate(0, 20, 2, 1, 0,
							WipiRand.CheckPercent(50) ? 2000 : -2000, 0);
					((BaseImage) GetChild(CHILD_QUESTMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f,
							0, 0, 0);
				}
			}
		}
	}

	/**
	 * The countdown is drawn after the children, so it appears over the free-box icon.
	 */
	@Override
	public synchronized void Draw(Gl2dDraw gl2dDraw) {
		super.Draw(gl2dDraw);

		drawRewardBoxNumber(gl2dDraw);
	}

	/**
	 * Routes an icon touch by the icon's user data. No icon does anything while no
	 * MainMenuListener is set, including the ones that do not use it.
	 */
	@Override
	public void OnSelect(BaseIcon icon) {
		if (null != mListener) {
			switch (icon.GetUserData()) {
			case CHILD_SHOP:
				makeShopWindow();
				break;
			case CHILD_CHARACTER:
				mListener.onMainMenuEvent(this, PageDefine.MENU_CHARACTER, PageDefine.CHARACTER_PROFILE, 0, 0);
				break;
			// The quest, reward and free-box windows are opened on the grandparent, so this page
			// must sit two levels below a MenuPage.
			case CHILD_QUEST:
				((MenuPage) (GetParent().GetParent())).makeQuestWindow();
				Analytics.SendScreen("Screen_QuestMenu");
				break;
			case CHILD_PLAY:
				mListener.onMainMenuEvent(this, PageDefine.MENU_PLAY, 0, 0, 0);
				break;
			case CHILD_REWARD:
				((MenuPage) (GetParent().GetParent())).makeRewardWindow();
				break;
			case CHILD_FREEBOX:
				((MenuPage) (GetParent().GetParent())).makeFreeBoxWindow();
				Analytics.SendScreen("Screen_FreeGift");
				break;
			// Requires the top parent to be MainGame.
			case CHILD_INVITATION:
				((MainGame) GetTopParent()).checkInviteRecv();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Runs every frame but acts only while no tutorial scene is set. A handled step adds one
	 * GlobalTutorialScene popup with this page as listener, queues talk and focus events, starts
	 * them and marks the scene as set so it is not built again. Unhandled steps leave the flag
	 * false and are checked again next frame.
	 */
	public void TutorialStep() {
		if (false == mMainTutorial.isTutorialSet()) {
			GlobalTutorialScene scene;
			String mText;
			switch (mMainTutorial.getTutorialStep()) {
			case 0:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				mText = GlobalLoadText.LoadText(18, 0);
				scene.AddEvent_Talk(mText, true);
				mText = GlobalLoadText.LoadText(18, 1);
				scene.AddEvent_Talk(mText, true);
				mText = GlobalLoadText.LoadText(18, 2);
				scene.AddEvent_Talk(mText, true);
				// Focuses the CHILD_PLAY icon centre, (840 + 81, 645 + 73) = (921, 718) through
				// getRateX/getRateY, then shifted up by CLIP_Y. The other cases use ICON2_X for
				// CHILD_CHARACTER and ICON1_X for CHILD_SHOP.
				scene.AddEvent_Focus(PageDefine.getRateX(ICON3_X + ICON_W / 2), PageDefine.getRateY(ICON_Y + ICON_H / 2)
						- CLIP_Y, 180, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			// These steps only focus the CHILD_CHARACTER icon, with no talk lines.
			case 402:
			case 607:
			case 802:
			case 1005:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_Focus(PageDefine.getRateX(ICON2_X + ICON_W / 2), PageDefine.getRateY(ICON_Y + ICON_H / 2)
						- CLIP_Y, 180, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			case 500:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				mText = GlobalLoadText.LoadText(18, 8);
				scene.AddEvent_Talk(mText, true);
				scene.AddEvent_Focus(PageDefine.getRateX(ICON3_X + ICON_W / 2), PageDefine.getRateY(ICON_Y + ICON_H / 2)
						- CLIP_Y, 180, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			case 600:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				mText = GlobalLoadText.LoadText(18, 11);
				scene.AddEvent_Talk(mText, true);
				scene.AddEvent_Focus(PageDefine.getRateX(ICON1_X + ICON_W / 2), PageDefine.getRateY(ICON_Y + ICON_H / 2)
						- CLIP_Y, 180, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			case 611:
			case 1100:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_Focus(PageDefine.getRateX(ICON3_X + ICON_W / 2), PageDefine.getRateY(ICON_Y + ICON_H / 2)
						- CLIP_Y, 180, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			case 1001:
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				scene.AddEvent_Focus(PageDefine.getRateX(ICON1_X + ICON_W / 2), PageDefine.getRateY(ICON_Y + ICON_H / 2)
						- CLIP_Y, 180, true, true);
				scene.NextEvent();
				mMainTutorial.setTutorialSet(true);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene, int eventstep) {

	}

	/**
	 * Finishes a tutorial step by doing what the focused icon would do. It sets the touch flag,
	 * advances the step and then opens the character profile, costume, play or shop. It acts only
	 * while the touch flag is clear, so a second end event for the same step is ignored.
	 */
	@Override
	public void onTutorialSceneEnd(TutorialScene tutorialscene) {
		if (false == mMainTutorial.isTutorialTouch()) {
			if (null != mListener) {
				switch (mMainTutorial.getTutorialStep()) {
				case 0:
				case 500:
				case 611:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.MENU_PLAY, 0, -1, -1);
					break;
				case 402:
				case 607:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.MENU_CHARACTER, PageDefine.CHARACTER_PROFILE, 0, 0);
					break;
				// Here the shop window is opened before the step advances, while the other cases
				// advance first and then notify the listener.
				case 600:
				case 1001:
					mMainTutorial.setTutorialTouch(true);
					makeShopWindow();
					mMainTutorial.setTutorialNextStep();
					break;
				case 802:
				case 1005:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.MENU_CHARACTER, PageDefine.CHARACTER_COSTUME, 0, 0);
					break;
				case 1100:
					mMainTutorial.setTutorialTouch(true);
					mMainTutorial.setTutorialNextStep();
					mListener.onMainMenuEvent(this, PageDefine.MENU_PLAY, 0, -1, -1);
					break;
				default:
					break;
				}
			}

			// The scene is released even when no listener was set, but then the touch flag and
			// step stay unchanged, so TutorialStep does not rebuild it while the scene-set flag
			// remains true.
			if (null != tutorialscene) {
				tutorialscene.Release();
			}
		}

	}

	/**
	 * Called by MainChara after a character change; rebuilds both models.
	 */
	@Override
	public void onUpdateCharacter(Object obj) {
		setCharacterModel();
	}

	/**
	 * The tutorial overlay is drawn on the full surface, and onTutorialSceneDrawEnd switches back
	 * to the scaled surface afterwards.
	 */
	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) {
		Debug.Log("MenuPage", "MainPage onTutorialSceneDrawStart");

		((MainGame) GetTopParent()).setFullSurface();
	}

	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) {
		Debug.Log("MenuPage", "MainPage onTutorialSceneDrawEnd");

		((MainGame) GetTopParent()).setRateSurface();
	}

	/**
	 * Skipping the tutorial goes back and then steps MainGame's quit window.
	 */
	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) {
		MainGame mg = ((MainGame) GetTopParent());
		if (null != mg) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}

	private MainTutorial mMainTutorial;

	private MainData mMainData;
	private MainTime mMainTime;
	private MainChara mMainChara;
	private MainSubData mMainSubData;
	private MainMission mMainMission;
	private MainMail mMainMail;

	private boolean bBossMark;
	private QuestData mQuestData;

	/**
	 * Mirrors the PageHandler's received-invitation state every frame. Creation is skipped while
	 * the icon exists, so calling it repeatedly adds nothing. When no PageHandler is found, the
	 * icon is left as it is.
	 */
	public void stepCheckInvition() {
		PageHandler ph = (PageHandler) GetTopParent().GetChild(MainGame.CHILD_PAGEHANDLER);
		if (null != ph) {
			if (ph.isInvitationReceived()) {
				createInvitationIcon();
			} else {
				destoryInvitationIcon();
			}
		}

		if (null != GetChild(CHILD_INVITEMARK)) {
			if (0 == (GetFrame() % 50)) {
				((BaseImage) GetChild(CHILD_INVITEMARK)).SetDynamicRotate(0, 20, 2, 1, 0,
						WipiRand.CheckPercent(50) ? 2000 : -2000, 0.0f);
				((BaseImage) GetChild(CHILD_INVITEMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
			}
		}
	}

	/**
	 * Any old invitation mark is released before the new one is added, so only one child carries
	 * CHILD_INVITEMARK.
	 */
	public void createInvitationIcon() {
		int icon_y = INVITEICON_Y;
		if (null == GetChild(CHILD_INVITATION)) {
			GlobalIcon temp = new GlobalIcon(INVITEICON_X, icon_y, ICON_W, ICON_H);
			AddChild(temp);
			temp.SetUserData(CHILD_INVITATION);
			temp.SetImageSet(new BaseImageSetObject(GlobalImageMenu.ImgMainMenu[6]));
			temp.SetTouchSize(120);
			temp.SetBaseIconListener(this);

			if (null != GetChild(CHILD_INVITEMARK)) {
				GetChild(CHILD_INVITEMARK).Release();
			}

			// The mark sits at (957 + 102, 142 - 10) = (1059, 132), over the icon's upper right.
			BaseImage img = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], INVITEICON_X + 102,
					INVITEICON_Y - 10, 68, 69, 0);
			AddChild(img);
			img.SetUserData(CHILD_INVITEMARK);
		}
	}

	public void destoryInvitationIcon() {
		if (null != GetChild(CHILD_INVITATION)) {
			GetChild(CHILD_INVITATION).Release();
		}

		if (null != GetChild(CHILD_INVITEMARK)) {
			GetChild(CHILD_INVITEMARK).Release();
		}
	}

	/**
	 * Uses the same values as QUESTICON_X and QUESTICON_Y; the reward and free-box layout assumes
	 * this slot.
	 */
	public void createQuestIcon() {
		if (null == GetChild(CHILD_QUEST)) {
			GlobalIcon temp = new GlobalIcon(0, 50, ICON_W, ICON_H);
			this.AddChild(temp);
			temp.SetUserData(CHILD_QUEST);
			temp.SetImageSet(new BaseImageSetObject(GlobalImageMenu.ImgMainMenu[7]));
			temp.SetTouchSize(120);
			temp.SetBaseIconListener(this);

		}
	}

	public void destroyQuestIcon() {
		if (null != GetChild(CHILD_QUEST)) {
			GetChild(CHILD_QUEST).Release();
		}

	}

	/**
	 * Reward icon y is 200 below the quest icon, or 50 when the quest icon is gone. stepRewardMark
	 * repeats this rule, so both must change together.
	 */
	public void createRewardIcon() {
		Debug.Log(LOG_TAG, "createRewardIcon() @@@@@@@@@@@@@@@@");
		int icon_y = REWARDICON_Y;
		if (null == GetChild(CHILD_QUEST)) {
			icon_y = 50;
		}
		
		if (null == GetChild(CHILD_REWARD)) {
			GlobalIcon temp = new GlobalIcon(REWARDICON_X, icon_y, ICON_W, ICON_H);
			this.AddChild(temp);
			temp.SetUserData(CHILD_REWARD);
			temp.SetImageSet(new BaseImageSetObject(GlobalImageMenu.ImgMainMenu[27]));
			temp.SetTouchSize(120);
			temp.SetBaseIconListener(this);

		}
	}

	/**
	 * Free-box y is 350, or 200 without the quest icon. stepFreeBox and drawRewardBoxNumber repeat
	 * the same rule.
	 */
	public void createFreeBoxIcon() {
		Debug.Log(LOG_TAG, "createFreeBoxIcon() @@@@@@@@@@@@@@@@");
		int icon_y;
		icon_y = FREEBOXICON_Y;
		

		if (null == GetChild(CHILD_QUEST)) {
			icon_y = 200 ;
		}

		if (null == GetChild(CHILD_FREEBOX)) {
			GlobalIcon temp = new GlobalIcon(FREEBOXICON_X, icon_y, ICON_W, ICON_H);
			this.AddChild(temp);
			temp.SetUserData(CHILD_FREEBOX);
			temp.SetImageSet(new BaseImageSetObject(GlobalImageMenu.ImgPresentBox[0]));
			temp.SetTouchSize(120);
			temp.SetBaseIconListener(this);

		}
	}

	public void destroyFreeBoxIcon() {
		if (null != GetChild(CHILD_FREEBOX)) {
			GetChild(CHILD_FREEBOX).Release();
		}
	}

	/**
	 * No mark is shown while the reward box timer runs. Once it has finished, a mark appears at x
	 * 102, 10 above the free-box icon (y 340, or 190 without the quest icon).
	 */
	private void stepFreeBox() {
		if (false == mMainData.isFinishRewardBoxTime()) {
			if (null != GetChild(CHILD_FREEBOXMARK)) {
				GetChild(CHILD_FREEBOXMARK).Release();
			}
		} else {
			int icon_y = FREEBOXICON_Y;
			if (null == GetChild(CHILD_QUEST)) {
				icon_y = 200;
			}
			
			if (null == GetChild(CHILD_FREEBOXMARK)) {
				BaseImage temp = new BaseImage(GlobalImageMenu.ImgSocialIcon[13], QUESTICON_X
						+ 102, icon_y - 10, 68,
						69, 0);
				AddChild(temp);
				temp.SetUserData(CHILD_FREEBOXMARK);
			} else {
				if (0 == (GetFrame() % 50)) {
					((BaseImage) GetChild(CHILD_FREEBOXMARK)).SetDynamicRotate(0, 20, 2, 1, 0,
							WipiRand.CheckPercent(50) ? 2000 : -2000, 0);
					((BaseImage) GetChild(CHILD_FREEBOXMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0,
							0);
				}
			}
		}
	}

	/**
	 * While at least one mission is done, a mark sits 10 above the reward icon (y 190, or 40
	 * without the quest icon); otherwise any mark is released.
	 */
	public void stepRewardMark() {
		if(null != mMainMission){
			if (0 < mMainMission.countTypeDone()) {
				int icon_y = REWARDICON_Y;
				if (null == GetChild(CHILD_QUEST)) {
					icon_y = 50;
				}
				
				if (null == GetChild(CHILD_REWARDMARK)) {
					BaseImage temp = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], QUESTICON_X
							+ 102, icon_y - 10, 68,
							69, 0);
					AddChild(temp);
					temp.SetUserData(CHILD_REWARDMARK);
				} else {
					if (0 == (GetFrame() % 50)) {
						((BaseImage) GetChild(CHILD_REWARDMARK)).SetDynamicRotate(0, 20, 2, 1, 0,
								WipiRand.CheckPercent(50) ? 2000 : -2000, 0);
						((BaseImage) GetChild(CHILD_REWARDMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0,
								0, 0);
					}
				}
			}  else if (0 >= mMainMission.countTypeDone() && null != GetChild(CHILD_REWARDMARK)) {
				GetChild(CHILD_REWARDMARK).Release();
			}
		}
	}
	
	/**
	 * Shows a mark over the CHILD_SHOP icon at x 302 while getCount() of MainMail is positive, at
	 * the same y as the icon minus 10.
	 */
	public void stepShopMark() {
		if(null != mMainMail) {
			if( mMainMail.getCount() > 0 ) {
				if(null == GetChild(CHILD_SHOPMARK)) {
					BaseImage temp = new BaseImage( GlobalImageMenu.ImgSocialIcon[12], ICON1_X + 102, ICON_Y - MAINMENU_Y - (int)CLIP_Y - 10, 68, 69, 0);
					AddChild( temp );
					temp.SetUserData( CHILD_SHOPMARK );
				} else {
					if( 0 == (GetFrame() % 50) ) {
						((BaseImage)GetChild( CHILD_SHOPMARK )).SetDynamicRotate(0, 20, 2, 1, 0, WipiRand.CheckPercent( 50 )?2000:-2000, 0);
						((BaseImage)GetChild( CHILD_SHOPMARK )).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
					}
				}
				
			} else {
				if(mMainMail.getCount() <= 0 && null != GetChild(CHILD_SHOPMARK)) {
					GetChild(CHILD_SHOPMARK).Release();
				}
			}
		}
	}
	

	/**
	 * Shows a mark over the CHILD_PLAY icon at x 942 when bBossMark is set. The mark is never
	 * removed here, since the flag is only set in the constructor.
	 */
	private void stepBossMark() {
		if (bBossMark) {
			if (null == GetChild(CHILD_BOSSMARK)) {
				BaseImage temp = new BaseImage(GlobalImageMenu.ImgSocialIcon[12],
						ICON3_X + 102, ICON_Y - MAINMENU_Y - (int) CLIP_Y - 10, 68,
						69, 0);
				AddChild(temp);
				temp.SetUserData(CHILD_BOSSMARK);
			} else {
				if (0 == (GetFrame() % 50)) {
					((BaseImage) GetChild(CHILD_BOSSMARK)).SetDynamicRotate(0, 20, 2, 1, 0,
							WipiRand.CheckPercent(50) ? 2000 : -2000, 0);
					((BaseImage) GetChild(CHILD_BOSSMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
				}
			}
		}
	}

	/**
	 * While the reward box timer runs, draws the remaining time below the free-box icon. Minutes
	 * and seconds are each drawn as two-digit filled numbers, with fixed images placed before,
	 * between and after them.
	 */
	public void drawRewardBoxNumber(Gl2dDraw gl2dDraw) {
		if (false == mMainData.isFinishRewardBoxTime()) {
			final int size = 150;
			int minute = mMainData.getRewardBoxTime().getMinute();
			int second = mMainData.getRewardBoxTime().getSecond();

			int total_w = 0;
			// The total width is measured first so the row can be centred before anything is
			// drawn.
			int colon_w = StaticNumber.GetImageWidth(gl2dDraw,
					GlobalImageBase.ImgNumberQuest[12], size);
			int min_w = StaticNumber.GetNumberFilledWidth(gl2dDraw, minute, GlobalImageBase.ImgNumberQuest, 2, size)
					+ colon_w
					+ StaticNumber.GetImageWidth(gl2dDraw, GlobalImageBase.ImgNumberQuest[11],
							size);
			total_w = StaticNumber.GetNumberFilledWidth(gl2dDraw, second, GlobalImageBase.ImgNumberQuest, 2, size)
					+ min_w
					+ StaticNumber.GetImageWidth(gl2dDraw, GlobalImageBase.ImgNumberQuest[13],
							size);

			int icon_y = FREEBOXICON_Y;
			if (null == GetChild(CHILD_QUEST)) {
				icon_y = 200;
			}
			
			// The row is centred on x 81, the middle of the 162-wide icon. For a total width of
			// 120 it starts at x 21, at y 350 + 146 + 57 = 553, or 403 without the quest icon.
			// Each draw then advances x by the width of the piece just drawn.
			int x = 79 + 2 - total_w / 2;
			int y = icon_y + ICON_H + 2 + 55;

			StaticNumber.DrawImage(gl2dDraw, GlobalImageBase.ImgNumberQuest[12], x, y, 0, size);
			x += StaticNumber.GetImageWidth(gl2dDraw, GlobalImageBase.ImgNumberQuest[12], size);
			StaticNumber.DrawNumberFilled(gl2dDraw, minute, GlobalImageBase.ImgNumberQuest, 2, x, y, 0, 0, size);
			x += StaticNumber.GetNumberFilledWidth(gl2dDraw, minute, GlobalImageBase.ImgNumberQuest, 2, size);
			StaticNumber.DrawImage(gl2dDraw, GlobalImageBase.ImgNumberQuest[14], x, y + 2, 0,
					size);
			x += StaticNumber.GetImageWidth(gl2dDraw, GlobalImageBase.ImgNumberQuest[14], size);
			StaticNumber.DrawNumberFilled(gl2dDraw, second, GlobalImageBase.ImgNumberQuest, 2, x, y, 0, 0, size);
			x += StaticNumber.GetNumberFilledWidth(gl2dDraw, second, GlobalImageBase.ImgNumberQuest, 2, size);
			StaticNumber.DrawImage(gl2dDraw, GlobalImageBase.ImgNumberQuest[13], x, y, 0, size);
		}
	}

	/**
	 * Keeps the ExpUpIcon present only while the limit time has not finished.
	 */
	public void StepExpUp() {
		if (null != mMainData) {
			if (mMainData.isFinishLimitTime() == true) {
				releaseExpUpIcon();
			} else {
				createExpUpIcon();
			}
		}
	}
	
	public void createExpUpIcon() {
		if (null == GetChild(CHILD_EXPUP)) {
			ExpUpIcon temp = new ExpUpIcon(EXPUPICON_X, EXPUPICON_Y, EXPUPICON_W, EXPUPICON_H);
			this.AddChild(temp);
			temp.SetUserData(CHILD_EXPUP);
		}
	}
	
	public void releaseExpUpIcon() {
		if (null != GetChild(CHILD_EXPUP)) {
			GetChild(CHILD_EXPUP).Release();	
		}
	}
	
	/**
	 * Centres the popup on the top parent's screen. For example, on 1280 x 720 it is placed at
	 * ((1280 - 1068) / 2, (720 - 664) / 2) = (106, 28).
	 */
	public void makeShopWindow() {
		XYWHi xywh = GetTopParent().GetScreenXYWHi();
		LotteryWindow window = new LotteryWindow((xywh.W - LOTTERYWIDNOW_WIDTH) / 2,
				(xywh.H - LOTTERYWIDNOW_HEIGHT) / 2, LOTTERYWIDNOW_WIDTH,
				LOTTERYWIDNOW_HEIGHT, 0);
		GetTopParent().AddPopupChild(window);
		window.SetUserData(CHILD_SHOP);
	}
}
