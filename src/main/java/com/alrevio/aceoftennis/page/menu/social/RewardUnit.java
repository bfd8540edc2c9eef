/*
 * Shows one mission as a list row: its title, an explanation with progress filled in, a reward
 * icon and, for a checked mission, an accept button. Pressing accept opens a RewardProc popup with
 * each reward and sends analytics events, and the popup reports back through the
 * RewardProcListener callbacks. A close callback only sets a flag; the next Step releases the
 * popup, completes the mission and sends packet 10030 behind a progress bar. The reply in onPacket
 * stops the bar and notifies the RewardUnitListener.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.ByteQueue;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.mission.MissionUnit;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseString;
import tools.Debug;
import tools.ListUnit;

public class RewardUnit extends ListUnit implements BaseButtonListener, RewardProcListener, PacketHandlerListener {

	private final String		LOG_TAG				= "RewardUnit";
	private final int			CHILD_REWARD		= 1001;
	private final int			BUTTON_ACCEPT		= 1002;
	private final int			CHILD_REWARD_PROC	= 1005;

	private MainMission			mMainMission		= MainMission.getInstance();

	private MissionUnit			mUnit;
	private RewardUnitListener	mListener;
	/**
	 * Set by onRewardClose and cleared by stepRewardClose, so the close work runs during the next
	 * Step rather than inside the popup's callback.
	 */
	private boolean				bRewardClose;
	/**
	 * Blocks repeated accept presses while a reward is being received; only onRewardFail clears
	 * it.
	 */
	private boolean				bRecv;

	private BaseString			mText;

	/**
	 * Zero means not measured yet; each size is fitted once on first draw and then reused.
	 */
	private int					iTitleFontSize;
	private int					iExplainFontSize;

	public RewardUnit(MissionUnit unit) {
		mUnit = unit;
		bRewardClose = false;
		bRecv = false;
		set();
	}

	@Override
	public void Release() {
		mMainMission = null;
		mUnit = null;
		if (mText != null) {
			mText.release();
			mText = null;
		}
		super.Release();
	}

	@Override
	public void SetUnit(int X, int Y, int W, int H) {
		Set(X, Y, W, H);
	}

	/**
	 * Rebuilds the explanation text and the accept button from mUnit, and does nothing when mUnit
	 * is null.
	 */
	public void set() {
		if (mUnit != null) {
			if (mText != null) {
				mText.release();
				mText = null;
			}

			if (GetChild(BUTTON_ACCEPT) != null) {
				GetChild(BUTTON_ACCEPT).Release();
			}

			// fill the progress placeholders: 0 = current count, 1 = total
			String explain = mUnit.getExplain();
			// The shown count is clamped to the total, so a count of 7 with a total of 5 fills in
			// 5 and 5.
			explain = WipiTools.Replace(explain, 0, WipiTools.MIN(mUnit.getCount(), mUnit.getTotal()));
			explain = WipiTools.Replace(explain, 1, mUnit.getTotal());

			mText = new BaseString(explain);

			int img_x = 690;
			int img_y = 0;
			// Mission types 2 and 3 place the icon at (715, 15) instead of (690, 0).
			if (mUnit.getType() == 2 || mUnit.getType() == 3) {
				img_y = 15;
				img_x = 715;
			}

			GlobalIcon mIcon = new GlobalIcon(img_x, img_y, 90, 90);
			AddChild(mIcon);
			mIcon.SetUserData(CHILD_REWARD);

			int reward_total = mUnit.getRewardTotal();
			int reward_type[] = new int[reward_total];
			int reward_count[] = new int[reward_total];
			for (int i = 0; i < reward_total; i++) {
				reward_type[i] = mUnit.getRewardType(i);
				Debug.Log(LOG_TAG, "i " + i + ", mUnit.getType() = " + mUnit.getType());
				// Type 1 missions use the single achieve count for every reward slot instead of
				// the per-slot count.
				if (mUnit.getType() == 1) {
					reward_count[i] = mUnit.getAchieveRewardCount();
				} else {
					reward_count[i] = mUnit.getRewardCount(i);
				}

				Debug.Log(LOG_TAG, "reward_type[" + i + "] = " + (reward_type[i]) + ", reward_count[" + i
						+ "] = " + (reward_count[i]));
			}
			// With one reward the single-reward image set is used; otherwise only the first two
			// entries are shown.
			if (reward_total == 1) {
				mIcon.SetImageSet(new RewardImageSet(reward_type[0], reward_count[0], 100));
			} else {
				mIcon.SetImageSet(new RewardImageSet(reward_type[0], reward_count[0], reward_type[1],
						reward_count[1], 100));
			}
			mIcon.SetTouchSize(110);

			// A check value of 1 marks the reward as ready, so only then is the accept button
			// added; Draw also picks background index 1 for it.
			if (mUnit.getCheck() == 1) {
				BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgMail[5],
						GlobalImageMenu.ImgMail[6], null);
				img.setIconImage(GlobalImageMenu.ImgMail[7], 78, 47, 119, 41, 48);

				LocalButton btn = new LocalButton(BUTTON_ACCEPT, 325, 119, 156, 94, img);
				AddChild(btn);
				btn.SetListener(this);
				btn.SetTouchArea(-50, -50, 100, 100);
				btn.SetTouchSize(110);
			}
		}

	}

	@Override
	public synchronized int Step() {
		stepRewardClose();
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		XYWHi parent_xywh = GetParent().GetScreenXYWHi();
		XYWHi unit_xywh = GetScreenXYWHi();
		// Draws nothing while the row's screen rect misses the parent's, for example when it is
		// scrolled out of view.
		if (WipiTools.HitCheck(parent_xywh.X, parent_xywh.Y, 0, parent_xywh.W, parent_xywh.H, 1, unit_xywh.X,
				unit_xywh.Y, 0, unit_xywh.W, unit_xywh.H, 1)) {

			int index = 0;
			if (mUnit != null) {
				if (mUnit.getCheck() == 1) {
					index = 1;
				}
			}
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgProfileTryList[index], unit_xywh.X + 18, unit_xywh.Y + 14,
					106, 96, 0, 0, 0, 9999, 9999);

			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgTagBoard[4], unit_xywh.X + 2, unit_xywh.Y + unit_xywh.H - 2 - 1,
					unit_xywh.W - 4, 2, 0, 0, 0, 9999, 9999);

			gl2ddraw.SetColor(0x754516);

			// Fitted once by GetTextFontSize into 540 by 80, starting from 22.
			if (iTitleFontSize == 0) {
				iTitleFontSize = 22;
				iTitleFontSize = ((MainGame) GetTopParent()).GetTextFontSize(mUnit.getTitle(), 540, 80,
						iTitleFontSize);
			}
			gl2ddraw.SetFontSize(iTitleFontSize);
			if (mUnit != null) {
				gl2ddraw.DrawString(mUnit.getTitle(), unit_xywh.X + 18 + 120 + 270, unit_xywh.Y + 14 + 5,
						17);
			}

			drawExplain(gl2ddraw, unit_xywh.X + 18 + 120, unit_xywh.Y + 14 + 5 + 20,
					48, 540, 80);

			super.Draw(gl2ddraw);
		}
	}

	public void drawExplain(Gl2dDraw gl2ddraw, int x, int y, int align, int W, int H) {
		gl2ddraw.SetColor(0xFFFFFF);

		// Measured on the raw explanation rather than mText, with a starting size of 25.
		if (iExplainFontSize == 0) {
			iExplainFontSize = 25;
			iExplainFontSize = ((MainGame) GetTopParent()).GetTextFontSize(mUnit.getExplain(), W, 80,
					iExplainFontSize);
		}
		gl2ddraw.SetFontSize(iExplainFontSize);
		gl2ddraw.DrawText(mText.get(), x, y, align, W, H);
	}

	public void SetListener(RewardUnitListener listener) {
		mListener = listener;
	}

	public MissionUnit getMissionUnit() {
		return mUnit;
	}

	@Override
	public void OnButtonClick(BaseButton btn) {
		if (btn.GetUserData() == BUTTON_ACCEPT) {
			if (!bRecv) {
				bRecv = true;
				recvAllReward();
			}
		}
	}

	/**
	 * Fills the popup with the same type and count rules as set(), so the shown icon and the
	 * granted rewards agree.
	 */
	private void recvAllReward() {
		int recv_count = mUnit.getRewardTotal();

		XYWHi parent_xywh = GetScreenXYWHi();
		RewardProc rewardProc = new RewardProc(parent_xywh.X, parent_xywh.Y, parent_xywh.W, parent_xywh.H);
		GetTopParent().AddPopupChild(rewardProc);
		rewardProc.setRewardCount(recv_count);

		Debug.Log(LOG_TAG, "recv_count = " + recv_count);

		for (int i = 0; i < recv_count; i++) {
			int type = mUnit.getRewardType(i);

			int count;
			if (mUnit.getType() == 1) {
				count = mUnit.getAchieveRewardCount();
			} else {
				count = mUnit.getRewardCount(i);
			}

			Debug.Log(LOG_TAG, "type = " + type + ", count = " + count);

			rewardProc.addReward(type, count);

			// The analytics label depends on mission type; a daily reward of type 3 counts as
			// coins and any other daily reward as tickets.
			if (mUnit.getType() == 0) {
				if (type == 3) {
					GoogleTracker.sendGetItem("coin_daily", count);
				} else {
					GoogleTracker.sendGetItem("ticket_daily", count);
				}
			} else if (mUnit.getType() == 1) {
				GoogleTracker.sendGetItem("coin_challenge", count);
			} else if (mUnit.getType() == 2) {
				GoogleTracker.sendGetItem("goldbar_championship_ranking", count);
			} else if (mUnit.getType() == 3) {
				GoogleTracker.sendGetItem("goldbar_multiplay_ranking", count);
			}
		}
		rewardProc.saveReward();
		rewardProc.SetUserData(CHILD_REWARD_PROC);
		rewardProc.SetListener(this);
	}

	@Override
	public void onRewardRecieve() {
		Debug.Log(LOG_TAG, "onRewardRecieve()");
		if (mListener != null) {
			mListener.onRewardRecieved(RewardUnit.this);
		}
	}

	@Override
	public void onRewardFinish() {
		Debug.Log(LOG_TAG, "onRewardFinish()");
	}

	@Override
	public void onRewardClose() {
		Debug.Log(LOG_TAG, "onRewardClose()");
		bRewardClose = true;
	}

	@Override
	public void onRewardFail() {
		// A failed receive re-enables the accept button for another try.
		bRecv = false;
	}

	public void stepRewardClose() {
		if (bRewardClose) {
			bRewardClose = false;
			// The popup is found on the top parent by its CHILD_REWARD_PROC user data, which
			// recvAllReward set.
			if (GetTopParent().GetChild(CHILD_REWARD_PROC) != null) {
				GetTopParent().GetChild(CHILD_REWARD_PROC).Release();
			}
			// Clears the received count before the mission is completed locally and the result is
			// sent to the server.
			mUnit.setRewardRecvCount(0);
			mMainMission.completeContinueMission(mUnit.getType(), mUnit.getNumber());

			PacketHandler packet = PacketHandler.getInstance();
			packet.setPacket(10030);
			packet.send(RewardUnit.this);

			MainGame.startProgressBar(23);

		}
	}

	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		Debug.Log(LOG_TAG, "onPacket() : packet_id = " + packet_id);
		// Only the reply to the 10030 request sent in stepRewardClose notifies the listener.
		if (packet_id == 10030) {
			MainGame.stopProgressBar();
			if (mListener != null) {
				mListener.onRewardUnitEvent(RewardUnit.this);
			}
		}
	}

	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		// On error the progress bar stops, but the listener is not notified.
		MainGame.stopProgressBar();
	}
}
