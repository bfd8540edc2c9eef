/*
 * Shows the free reward-box window: a countdown until the box may be opened, a prize box over a
 * ray effect, and a checkbox for the reward alarm. The prize is rolled once in the constructor;
 * Step sets bFinishTime when MainData reports the timer done, and only then does a touch on the
 * box claim it. A claim resets the timer, grants or mails the reward, sends packet 10030, and
 * onPacket passes box and reward to the RewardBoxListener. The alarm choice lives in MainOption
 * and is saved on close.
 */
package com.alrevio.aceoftennis.page.menu.rewardbox;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.gameresult.PrizeBox;
import com.solmerex.smashpangpang2.gameresult.PrizeBoxListener;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import data.mail.MailUnit;

import global.GlobalLoadText;

import tools.BaseCheckBox;
import tools.BaseCheckBoxListener;
import tools.CountDown;
import tools.Debug;

/**
 * <pre>
 * 
 * 보물 상자 이벤트창을 나타낸다.
 * 보상획득 및 , 알람설정 ,  남은시간의 정보를 표현한다.
 * 
 *
 * </pre>
 * 
 */
public class RewardBoxWindow extends LocalMainWindow implements PrizeBoxListener, BaseCheckBoxListener, PacketHandlerListener {
	@SuppressWarnings("unused")
	private final String LOG_TAG = "RewardBoxWindow";
	private final int ID_BOX = 1001;
	private final int ID_CHECKBOX = 1003;
	private MainData mMainData;
	private MainOption mMainOption;
	private CountDown mRewardBoxTime;

	// 상자 타입
	private int iBoxType;

	// 보상획득정보 ( 보상타입, 보상갯수)
	private int iRewardType;
	private int iRewardCount;

	// 이벤트 리스너
	private RewardBoxListener mListener;

	// 시간종료 , 터치 여부
	private boolean bFinishTime;
	// 터치 여부 , 터치후 코인및 메세지 전송하기 위해서
	// 해당 변수를 이용한다.
	// ( 중복 터치 방지)
	private boolean bTouched;

	/**
	 * 보상창을 초기화 한다. 
	 */
	public RewardBoxWindow(int x, int y, int w, int h, int btn_x, int btn_y, int btn_w, int btn_h) {
		super(x, y, w, h, btn_x, btn_y, btn_w, btn_h);

		mMainData = MainData.getInstance();
		mMainOption = MainOption.getInstance();
		mRewardBoxTime = mMainData.getRewardBoxTime();
		// Box type is fixed at 4 here and handed on through onTouchRewardBox.
		iBoxType = 4;
		// The prize is decided before any touch, so the same reward stands for the window's whole
		// life.
		setPrize();

		PrizeBox prizebox;

		// 보상박스 위치
		int box_x = (w/2);
		int box_y = 250;
		
		// 보상창 효과를 나타냄
		PresentBack presentback = new PresentBack(box_x, box_y, 1, 1); 
		// Placed at the box position so the rays spread out behind the box.
		AddChild(presentback);
		
		// 보상상자를 등록한다.
		prizebox = new PrizeBox(iBoxType, box_x, box_y, this);
		AddChild(prizebox);
		prizebox.SetUserData(ID_BOX);

		// 체크상자를 추가한다.
		BaseCheckBox checkbox = new BaseCheckBox(25, h - 80, 49, 49, (mMainOption.getRecvAlarm())?1:0);
		checkbox.setBoxImage(GlobalImage.Interface[4][5]);
		checkbox.setCheckImage(GlobalImage.Interface[4][4], 0, -15, 67, 63);
		checkbox.SetUserData(ID_CHECKBOX);
		checkbox.SetTouchSize(110);
		checkbox.SetTouchArea(-100,-5,200,10);
		checkbox.SetListener(this);
		AddChild(checkbox);

		String str = GlobalLoadText.LoadText(14, 7);
		TextArea text = new TextArea(110, h - 80, w - 90, 50, str, 
				36, 
				0, 
				30);
		AddChild(text);

		GoogleTracker.sendScreen("menu_freepresent");
	}

	public void Release() {
		mListener = null;
		mMainData = null;
		mMainOption = null;
		mRewardBoxTime = null;
		super.Release();
	}

	/**
	 * 상자에서 나오는 보상의 종류 및 갯수를 결정한다. 
	 */
	public void setPrize() {
		// prize_type picks ticket versus coins and prize_rate picks the tier: below 20 gives a
		// ticket, where a rate below 97 leads to a third draw for 7, 6 or 8, and otherwise to 32,
		// 33 or 34. E.g. 12 and 50 then 70 gives type 6; 40 and 10 gives coins (type 3) worth
		// 7000.
		int prize_type = WipiRand.Rand(0, 100);
		int prize_rate = WipiRand.Rand(0, 100);

		iRewardType = 0;
		iRewardCount = 0;
		if (prize_type < 20) {
			if (prize_rate < 97) {
				prize_rate = WipiRand.Rand(0, 100);
				if (prize_rate < 60) {
					iRewardType = 7;
				}
				else if (prize_rate < 80) {
					iRewardType = 6;
				}
				else {
					iRewardType = 8;
				}
			}
			else {
				prize_rate = WipiRand.Rand(0, 100);
				if (prize_rate < 60) {
					iRewardType = 32;
				}
				else if (prize_rate < 90) {
					iRewardType = 33;
				}
				else {
					iRewardType = 34;
				}
			}
			// Every ticket path grants exactly one.
			iRewardCount = 1;
		}
		else {
			iRewardType = 3;
			if (prize_rate < 5) {
				iRewardCount = 10000;
			}
			else if (prize_rate < 15) {
				iRewardCount = 7000;
			}
			else if (prize_rate < 35) {
				iRewardCount = 5000;
			}
			else if (prize_rate < 65) {
				iRewardCount = 4000;
			}
			else {
				iRewardCount = 3000;
			}
		}
	}

	public void SetRewardBoxWindowListener(RewardBoxListener listener) {
		mListener = listener;
	}

	/**
	 * 종료시 호출되는 함수로
	 * 현재 보상 알람정보를 저장 한다.
	 */
	public void closeWindow() {
		hideBannerAd();

		Debug.Log(LOG_TAG, "closeWindow() : " + mMainOption.getRecvAlarm());
		// Saving here persists the alarm flag that onCheckBoxEvent sets only in memory.
		mMainOption.save();
		super.closeWindow();
	}

	public int BackPress() {
		int ret = super.BackPress();
		// -1 means the base did not consume the back press; the window then closes itself and
		// reports 0.
		if (-1 == ret) {
			closeWindow();
			ret = 0;
		}
		return ret;
	}

	/**
	 * 보상 시간이 끝났는지 확인한다. 
	 */
	public synchronized int Step() {
		// 만약 시간이 0이되면 보상 활성화
		if (!bFinishTime && mMainData.isFinishRewardBoxTime()) {
			bFinishTime = true;
		}
		return super.Step();
	}

	public synchronized void Draw(Gl2dDraw draw) {
		super.Draw(draw);

		XYWHi xywh = GetScreenXYWHi();

		if (bFinishTime) {
			draw.SetColor(0x000000);
			draw.SetFontSize(33);
			String str = GlobalLoadText.LoadText(14, 5);
			draw.DrawString(str, xywh.X + xywh.HalfW, xywh.Y+400, 17);
		}
		else {
			draw.SetColor(0x000000);
			draw.SetFontSize(33);
			String str1 = GlobalLoadText.LoadText(14, 6);
			// The format text from 14,6 receives minutes and seconds from the shared CountDown.
			String str2 = String.format(str1, mRewardBoxTime.getMinute(), mRewardBoxTime.getSecond());
			draw.DrawString(str2, xywh.X + xywh.HalfW, xywh.Y+400, 17);
		}
	}

	/**
	 * 함수 호출 전 설정한 iRewardType, iRewardCount 정보를 기반으로
	 * 보상을 획득한다. 
	 */
	public void onPrizeBoxTouch(PrizeBox prizebox) {
		// bTouched blocks repeated claims; nothing shown clears it, so one window grants at most
		// one reward.
		if (bFinishTime && !bTouched) {
			bTouched = true;
			// 패킷 전송 및 결과 작업 수행중 메세지 박스 등록
			MainGame.startProgressBar(11);

			((MainGame)GetTopParent()).setLoadInterstital();

			Debug.Log(LOG_TAG, "onPrizeBoxTouch()");
			// 보상 받을수 있는 시간을 처리한다.
			mMainData.setRewardBoxTime(1000L * 60 * 60);
			mMainData.addRewardBoxRecvCount();

			// 결과 전송 패킷을 보낸다. 
			// 플레이어 보상 저장			
			AssetHandler asset_handler = AssetHandler.getInstance();
			boolean bSuccess = false;
			
			// When calAsset returns false the reward is queued as a MailUnit instead; either way
			// bSuccess ends true and packet 10030 is sent with this window as its listener.
			if (asset_handler.calAsset(iRewardType, iRewardCount)) {
				bSuccess = true;
			}
			else {
				// 여기서 받지 못한 보상을 메일로 보낸다. 
				bSuccess = true;
				MainMail main_mail = MainMail.getInstance();
				MailUnit unit = new MailUnit((byte)iRewardType,(byte)0,(byte)0,iRewardCount);
				main_mail.add(unit);
			}

			if (bSuccess) {
				PacketHandler packet_handler = PacketHandler.getInstance();
				packet_handler.setPacket(10030);
				packet_handler.send(this);
			}
			
			// The tracker event follows the reward type; a type with no branch sends none.
			if (2 == iRewardType) {
				GoogleTracker.sendGetItem("goldbar_free", iRewardCount);
			}
			else if (3 == iRewardType) {
				GoogleTracker.sendGetItem("coin_free", iRewardCount);
			}
			else if (7 == iRewardType || 6 == iRewardType || 8 == iRewardType) {
				GoogleTracker.sendGetItem("ticket_free", iRewardCount);
			}
			else if (32 == iRewardType || 33 == iRewardType || 34 == iRewardType) {
				GoogleTracker.sendGetItem("premium_ticket_free", iRewardCount);
			}

			Analytics.SendScreen("Screen_FreeGiftSuccess");
		}
	}

	public void showBannerAd() {
		GetTopParent();
	}

	public void hideBannerAd() {
		if (GetTopParent() != null) {
			((MainGame)GetTopParent()).SetAdBannerVisible(false, null);
		}
	}

	public void onCheckBoxEvent(BaseCheckBox object) {	
		Debug.Log(LOG_TAG, "onCheckBoxEvent()");	
		// Any nonzero check state counts as on.
		mMainOption.setRecvAlarm(object.GetCheck() != 0 ? true:false);

		// main 액티비티에 알람을 설정 / 해제한다. 
		MainActivity main = ((MainGame)GetTopParent()).getMainActivity();
		if (object.GetCheck() != 0) {
			if (main != null) {
				main.setEventAlarm();

				// The alarm is set or cancelled whenever the main activity exists; the toast is
				// shown only when the language setting is 0.
				if (mMainOption.getLanguage() == 0) {
					main.makePushToast(true);
				}
			}
		}
		else {
			if (main != null) {
				main.cancleEventAlarm();

				if (mMainOption.getLanguage() == 0) {
					main.makePushToast(false);
				}
			}
		}
	}

	@Override
	public void onPacket(int id, ByteQueue packet) {
		// The progress bar started in onPrizeBoxTouch is stopped on any reply, but the listener
		// hears only about packet 10030.
		MainGame.stopProgressBar();
		switch (id) {
		case 10030:
			if (null != mListener) {
				mListener.onTouchRewardBox(this, iBoxType, iRewardType, iRewardCount);
			}
			break;
		}
	}

	@Override
	public void onErrorPacket(int id, ByteQueue packet) {
		// On error the listener is not told and bTouched stays true, so this window cannot claim
		// again.
		MainGame.stopProgressBar();
	}
}
