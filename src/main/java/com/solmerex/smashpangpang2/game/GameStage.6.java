package com.solmerex.smashpangpang2.game;

import com.solmerex.base.BaseGame;
import com.solmerex.base.Image;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.base.TimerListener;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoardListener;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.gameresult.BossResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.CardExpUpBoardListener;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.PrizeLayerListener;
import com.solmerex.smashpangpang2.gameresult.RankingResultBoardListener;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoardListener;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.smashpangpang2.googlerealtimemultiplayer.GoogleRealtimeMultiplayerListener;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;

import define.GameStageDefine;
import global.GlobalTextWindowListener;
import tools.BaseButtonListener;

public class GameStage extends PhysicsWorld
implements
 GameStageDefine
, BallListener
, GameMessageListener
, TimerListener
, SkillButtonListener
, GameStageRecvListener
, PrizeLayerListener
, WorldTourResultBoardListener
, ChampionshipResultBoardListener
, BossResultBoardListener
, RankingResultBoardListener
, GameMenuBoardListener
, GameSetupBoardListener
, GlobalTextWindowListener
, CardExpUpBoardListener
, TutorialSceneListener
, BaseButtonListener
, GoogleRealtimeMultiplayerListener
, MoveCoinListener
, VSLayerListener
{
	private static XYWH sXYWH = new XYWH();
	public boolean mAuto;
	public int mTutorial;
	private int mTutorialStep;

	public void DrawEffect(Gl2dDraw gl2ddraw)
	{
		Ball ball;

		// 공의 이펙트 그리기

		for (int i = 0; (ball = GetBall(i)) != null; i++)
		{
			// 공 이동 궤적 그리기

			ball.DrawPrevLine(gl2ddraw);
		}

		for (int i = 0; (ball = GetDummyBall(i)) != null; i++)
		{
			// 더미 공 이동 궤적 그리기

			ball.DrawPrevLine(gl2ddraw);
		}
	}
	public void DrawSwingTarget(Gl2dDraw gl2ddraw)
	{
		// 스윙 타겟 UI 그리기

		SwingTarget swing_target = GetSwingTarget();

		if (swing_target != null) swing_target.DrawSwingTarget(gl2ddraw);
	}
	public void DrawServiceGauge(Gl2dDraw gl2ddraw)
	{
		// 게이지 UI 그리기

		ServiceGauge service_gauge = GetServiceGauge();

		if (service_gauge != null) service_gauge.DrawServiceGauge(gl2ddraw);
	}

	@Override
	public int Touch(TouchEvent te)
	{
		int ret_code = super.Touch(te);

		// Any value other than -1 from the base class means a child consumed the touch, so it is
		// passed up and no swing or tutorial logic runs.
		if (ret_code != -1) return ret_code;

		if (mTutorial == 1)
		{
			// 튜토리얼이면

			if  (GetTutorialScene() == null)
			{
				// These step checks run only while no TutorialScene popup is shown; while a popup
				// is up, the touch still reaches the action-0 check and TouchSwing below.
				if (mTutorialStep == 11)
				{
					// 11단계에서는 터치 처리를 막는다

					return 0;
				}
				else
				if (mTutorialStep == 2)
				{
					// 2단계: 빠른 스윙일 때의 처리

					if (IsFastSwing() == false) return 0;

					Ball ball = GetBall();

					if (ball != null)
					{
						// 공을 슈퍼 상태로 바꿔주기

						ball.SetSuper();
					}

					// Child 2 is the floating image tagged with user data 2 below; releasing it
					// first keeps at most one such image when fast swings repeat.
					if (GetChild(2) != null) GetChild(2).Release();

					// 터치 위치에서 떠오르는 이미지 효과

					{
						Image img = new Image(GlobalImage.Interface[9][1], te.mX, te.mY, 0.25f);

						// The image rises 150 units from the touch point while scaling from 0.3 to
						// 1.0 over the same 20-frame span, then releases itself after 50.
						img.SetDynamicMove(0, 20, 2, 0, 0, img.GetXYWH().X, img.GetXYWH().Y, img.GetXYWH().X, img.GetXYWH().Y - 150.0f);
						img.SetDynamicScale(0, 20, 2, 0, 0, 0.3f, 0.3f, 1.0f, 1.0f);
						img.SetReleaseCountdown(50);
						img.SetUserData(2);

						GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);
						img.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);

						AddChild(img);
					}
				}
			}

			if (te.mAction == 0)
			{
				// Resume only on touch-down, and only once the tutorial popup is gone, so the tap
				// that closes the popup does not also resume play.
				if ((mTutorialStep == 3 || mTutorialStep == 12) && GetTutorialScene() == null)
				{
					// 3/12 단계에서 화면을 터치하면 재개된다.

					Resume();
				}
			}
		}
		else
		if (mTutorial == 2)
		{
			// In the skill tutorial, returning 0 keeps the touch counted as handled while skipping
			// TouchSwing, so no swing happens before step 14.
			if (mTutorialStep < 14)
			{
				// 스킬튜토리얼인경우 14 이전에는 플레이를 막는다.

				return 0;
			}
		}

		// mAuto set means the stage plays itself and player touches never swing; the touch is
		// still reported as handled.
		if (mAuto == false)
		{
			// Auto이면 터치를 전혀 받지 않는다

			TouchSwing(te.mAction);	// 스윙
		}

		return 0;
	}
	/**
	 * Stores the mode and step, then builds the popup for that step; steps 5 and 14, and modes
	 * other than 1 and 2, add no popup.
	 */
	private void SetTutorial(int tutorial, int step)
	{
		TutorialScene ts = null;

		mTutorial		= tutorial;
		mTutorialStep	= step;

		if (mTutorial == 1 || mTutorial == 2)
		{
			switch (mTutorialStep)
			{
			case 0:
				{
					// Every scene covers a fixed 1280x800 area and carries user data 30021, so all
					// tutorial popups share one tag.
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(10), true);

					// NextEvent starts the first queued event; the events must all be added before
					// it is called.
					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 1:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(11), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 2:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(12), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 3:	// 스윙 타겟에 포커스
				{
					// Steps 3, 11 and 12 read GetSwingTarget or GetSkillButton(0) without a null
					// check, so that object must exist before these steps are set.
					SwingTarget st = GetSwingTarget();

					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_Focus(st.GetScreenX(), st.GetScreenY(), 500.0f, false, false);

					ts.AddEvent_Timer(1000, true);

					ts.AddEvent_Talk(LoadText(13), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 4:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(14), true);

					// The first call passes true twice and the second false twice, so the focus
					// moves from the top edge to a wider area before the timed pause.
					ts.AddEvent_Focus(640.0f, 10.0f, 500.0f, true, true);
					ts.AddEvent_Focus(640.0f, 100.0f, 800.0f, false, false);

					ts.AddEvent_Timer(1500, true);
					// The extra focus at x 183 is added only when child 30001 exists, centred on
					// its vertical middle; without it the second talk follows the timer directly.
					if (GetChild(30001) != null)
					{
						XYWH xywh = GetChild(30001).GetXYWH();

						ts.AddEvent_Focus(183.0f, xywh.Y + xywh.HalfH, 150.0f, false, false);
					}

					ts.AddEvent_Talk(LoadText(15), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 6:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(16), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 7:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(17), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 8:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(18), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 9:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(19), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 10:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					// Steps 10 and 15 both show text 21, and step 10 skips text 20.
					ts.AddEvent_Talk(LoadText(21), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 11:// 스킬 버튼에 포커스
				{
					SkillButton sb = GetSkillButton(0);

					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_Focus(sb.GetCenterX(), sb.GetCenterY(), 500.0f, false, false);
					ts.AddEvent_Talk(LoadText(22), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 12: // 스킬 버튼
				{
					SkillButton sb = GetSkillButton(0);

					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_Focus(sb.GetCenterX(), sb.GetCenterY(), 500.0f, false, false);

					ts.AddEvent_Timer(1000, true);

					ts.AddEvent_Talk(LoadText(23), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 13:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(24), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			case 15:
				{
					ts = new TutorialScene(0, 0, 1280, 800, this);
					ts.SetUserData(30021);
					ts.SetTutorialID(mTutorialStep);

					ts.AddEvent_FocusOff(false);

					ts.AddEvent_Talk(LoadText(21), true);

					ts.NextEvent();

					AddPopupChild(ts);
				}
				break;
			}
		}

		// Screen setup and the back-button block apply to every scene built above; when no scene
		// was built there is nothing to set.
		if (ts != null)
		{
			GetMenuScreenXYWH(BaseGame.sGl2dDraw, sXYWH);

			ts.SetScreen(sXYWH.X, sXYWH.Y, sXYWH.W, sXYWH.H);

			ts.DisableBackButton();
		}
	}
}
