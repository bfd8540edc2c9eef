/*
 * Plays the box-opening scene for a reward already chosen elsewhere: a dimmed full-screen
 * backdrop, a PrizeBox of the given type and a close button. Step waits ten frames, then
 * openPrizeBox opens and selects the box once and adds a Present that rises and grows out of it.
 * The close button only plays a sound and calls onFinishRewardBoxEvent on the registered listener.
 */
package com.alrevio.aceoftennis.page.menu.rewardbox;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.gameresult.PrizeBox;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseDarkBackground;

/**
 * <pre>
 * 
 * 보물상자 이벤트
 * 보물 상자를 애니매이션으로 열어서 . 보상을 얻을수 있다.
 *
 * </pre>
 * 
 */
public class RewardBoxEvent extends BaseObject implements BaseButtonListener  {
	@SuppressWarnings("unused")
	private final String LOG_TAG = "RewardBoxEvent";
	private final int ID_BOX = 1001;
	private final int ID_CLOSEBUTTON = 1002;

	private RewardBoxListener mListener;
	/**
	 * W/2 = 640 is passed as the Present's centre x; SetDynamicMove then gives it its own path.
	 */
	private final int W = 1280;
	private final int H = 800;
	private final int W2 = 1500;

	private int iRewardType;
	private int iRewardCount;

	private BaseDarkBackground mBackground;
	private boolean bOpenBox;
	private String mStr;

	public RewardBoxEvent(int x, int y, int w, int h, int box_type, int prize_type, int prize_count) {
		super.Set(x, y, w, h);

		// 보상 받을 정보를 설정한다.
		iRewardType = prize_type;
		iRewardCount = prize_count;

		// 창을 흐리게 하기 위해
		mBackground = new BaseDarkBackground(180);

		// 보물상자를 등록한다.
		PrizeBox prizebox;
		int box_x = x + (w/2);
		// The x centres on the given rectangle, but the y is fixed at 478 whatever y argument is
		// passed.
		int box_y = 478;

		bOpenBox = false;
		// The box gets no listener; opening is driven by Step below.
		prizebox = new PrizeBox(box_type, box_x, box_y, null);
		AddChild(prizebox);
		prizebox.SetUserData(ID_BOX);
		
		// 종료 버튼 등록
		BaseButton btn;
		BaseButtonImageSet btn_img;
		btn_img = new BaseButtonImageSet(GlobalImage.Interface[3][0], GlobalImage.Interface[3][1]);
		btn_img.setIconImage(GlobalImage.Interface[3][22], 62, 47, 42, 32, 48);
		btn_img.setIconImage(GlobalImage.Interface[3][23], 120, 47, 61, 35, 48);

		// Centres the 206-wide button; for w = 1280 it sits at x = 537, and y = h - 104 keeps its
		// 94-pixel height 10 above the bottom.
		btn = new LocalButton(ID_CLOSEBUTTON, (w-206)/2, h-94-10, 206, 94, btn_img);
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchArea(-100, -50, 200,  70);
		btn.SetTouchSize(110);

		mStr = GlobalLoadText.LoadText(14, 8);
	}

	public void Release() {
		mStr = null;
		super.Release();
	}

	public synchronized int Step() {
		// 특정 프레임뒤 보물상자 애니매이션
		if (!bOpenBox && GetFrame() >= 10) {
			bOpenBox = true;
			openPrizeBox();
		}
		return super.Step();
	}

	public void SetRewardBoxWindowListener(RewardBoxListener listener) {
		mListener = listener;
	}

	public synchronized void Draw(Gl2dDraw draw) {
		((MainGame)GetTopParent()).setFullSurface();
		XYWHi xywh = GetTopParent().GetScreenXYWHi();

		if (mBackground != null) {
			mBackground.draw(draw, xywh.X, xywh.Y, xywh.W, xywh.H, GetFrame());
		}

		((MainGame)GetTopParent()).setRateSurface();

		super.Draw(draw);

		// The caption from text 14,8 is skipped for reward types 2 and 3, which the Present shows
		// with a count instead.
		if (iRewardType != 2 && iRewardType != 3) {
			draw.SetColor(0xffffff);
			draw.SetFontSize(35);
			draw.DrawString(mStr, xywh.X + xywh.HalfW, xywh.Y + 630, 17);
		}
	}

	private void openPrizeBox() {
		PrizeBox prizebox = (PrizeBox)GetChild(ID_BOX);
		if (null != prizebox) {
			GlobalSoundMenu.playSound(R.raw.lottery_get);

			XYWH xywh = prizebox.GetXYWH();
			prizebox.Open();
			prizebox.Select();

			int prize_type;
			// Maps reward codes to Present types: 2 → 1, 3 → 2, 32 to 34 → 3, anything else → 4;
			// reward 7, for example, shows ImgPresentBox[3].
			if (2 == iRewardType) {
				prize_type = 1;
			}
			else if (3 == iRewardType) {
				prize_type = 2;
			}
			else if (32 == iRewardType || 33 == iRewardType || 34 == iRewardType) {
				prize_type = 3;
			}
			else {
				prize_type = 4;
			}
		
			Present selectprize = new Present(prize_type, iRewardCount, W/2, 200);
			selectprize.SetDynamicAlpha(0, 10, 2, 0, 0, 0, 255);
			// Moves the Present from 50 above the box's top edge to a full Present height (300)
			// above it, centred on the box, while it fades in and scales from 0.5 to 1.0.
			selectprize.SetDynamicMove(0, 10, 2, 0, 0, xywh.X + xywh.HalfW - (float)(Present.W/2), xywh.Y-50, xywh.X + xywh.HalfW - (float)(Present.W/2), xywh.Y-(float)(Present.H));
			selectprize.SetDynamicScale(0, 10, 2, 0, 0, 0.5f, 0.5f, 1.0f, 1.0f);
			AddChild(selectprize);
		}
	}

	public void OnButtonClick(BaseButton button) {
		// Only the close button is handled; any other user data is ignored.
		switch (button.GetUserData()) {
		case ID_CLOSEBUTTON:
			GlobalSoundMenu.playSound(R.raw.menu_select);
			if (null != mListener) {
				mListener.onFinishRewardBoxEvent(this);
			}
			break;
		}
	}
}
