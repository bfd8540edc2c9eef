/*
 * A sliding menu panel with two icon buttons that open an option popup or a store search, and that
 * also routes gift events into game assets, mail and server packets. Button clicks go to
 * OnButtonClick, which hands window ids to makeSocialWindow. GoogleGameGifts calls back into this
 * class: onGiftCount stores a count that Step reads each frame to show or remove a mail mark.
 * onGiftRecv parses a byte type and an int count, applies them, and sends them to the server as
 * packet 10030. The server's reply comes back through onPacket and is shown as a Toast on the UI
 * thread.
 */
package com.alrevio.aceoftennis.page.menu.social;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.googlegamegifts.GoogleGameGifts;
import com.solmerex.smashpangpang2.googlegamegifts.GoogleGameGiftsListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.moregames.callShop;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.cyvarel.IMG_MENUTOP;

import data.mail.MailUnit;

import global.GlobalLoadText;
import global.GlobalWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseImageSetObject;
import tools.BaseMoveEffect;
import tools.Debug;

/**
 * Acts as listener for its own buttons, popup windows, the setup board, gift events and packet
 * replies, so all of those callbacks arrive on this one object.
 */
public class SocialPage extends BaseMoveEffect implements BaseButtonListener, GlobalWindowListener, GameSetupBoardListener,
		GoogleGameGiftsListener, PacketHandlerListener {

	private final String	LOG_TAG					= "SocialPage";
	
	/**
	 * Shared size of the Mail and Reward popups, used in makeSocialWindow to centre them on
	 * screen.
	 */
	private final int		WIDNOW_WIDTH			= 868;
	private final int		WIDNOW_HEIGHT			= 600;
	
	private final int		LOTTERYWIDNOW_WIDTH		= 1068;
	private final int		LOTTERYWIDNOW_HEIGHT	= 664;

	private final int		OPTIONWIDNOW_WIDTH		= 602;
	private final int		OPTIONWIDNOW_HEIGHT		= 344;
	
	// ID
	private final int		ICON_OPTION				= 10003;
	/**
	 * These ids are set as each button's user data, and OnButtonClick dispatches on GetUserData().
	 */
	private final int		ICON_MOREGAMES			= 10004;
	
	/**
	 * OnButtonClick handles these ids, but the constructor only creates buttons for ICON_OPTION
	 * and ICON_MOREGAMES.
	 */
	private final int		ICON_RECV_MAIL			= 10005;
	private final int		ICON_SEND_MAIL			= 10006;
	
	// Child
	private final int		CHILD_MAILMARK			= 10012;

	private Activity		mActivity;
	private MainOption		mMainOption;
	private GoogleGameGifts	mGameGift;
	/**
	 * Written only by onGiftCount and read by Step; a value above zero makes Step show the mail
	 * mark.
	 */
	private int				iGameGiftCount;
	
	private PacketHandler	mPacketHandler;

	public SocialPage(int x, int y, int w, int h, Activity activity) {

		super(x, y, w, h);

		mActivity = activity;
		mMainOption = MainOption.getInstance();

		mGameGift = new GoogleGameGifts(mActivity, this);
	
		mPacketHandler = PacketHandler.getInstance();
		
		LocalButton p;

		// Both buttons share background frames 0 and 1 of ImgSocialIcon and differ only in their
		// off/on icon overlays.
		BaseButtonImageSet mImageSet1 = new BaseButtonImageSet(GlobalImageMenu.ImgSocialIcon[0], GlobalImageMenu.ImgSocialIcon[1]);
		mImageSet1.setOffIconImage(GlobalImageMenu.ImgSocialIcon[10], 65, 66, 102, 102, 48);
		mImageSet1.setOnIconImage(GlobalImageMenu.ImgSocialIcon[11], 65, 66, 102, 102, 48);

		p = new LocalButton(ICON_OPTION, 0, 0, 131, 132, mImageSet1);
		AddChild(p);
		p.SetListener(this);
		p.SetTouchSize(110);

		BaseButtonImageSet mImageSet4 = new BaseButtonImageSet(GlobalImageMenu.ImgSocialIcon[0], GlobalImageMenu.ImgSocialIcon[1]);
		mImageSet4.setOffIconImage(GlobalImageMenu.ImgSocialIcon[15], 65, 66, 96, 32, 48);
		mImageSet4.setOnIconImage(GlobalImageMenu.ImgSocialIcon[16], 65, 66, 96, 32, 48);

		// Stacked under the option button: it starts at y 133 and the first button is 132 tall, so
		// a 1 pixel gap separates them.
		p = new LocalButton(ICON_MOREGAMES, 0, 133, 131, 132, mImageSet4);
		AddChild(p);
		p.SetListener(this);
		p.SetTouchSize(110);
		
		// Places the panel at y = h and passes h as the start and y as the target to
		// setStartMoveY.
		SocialPage.this.Set(x, h, w, h);
		setStartMoveY(h, y, 0);

	}

	@Override
	public void Release() {
		mMainOption = null;
		// The gift helper is released and nulled first, so OnButtonClick and sendGift skip it
		// through their null checks.
		if(mGameGift != null){
			mGameGift.Release();
			mGameGift = null;
		}
		mPacketHandler = null;
		super.Release();
	}

	@Override
	synchronized public int Step() {

		if(iGameGiftCount > 0){
			// The mark is created once and tagged with CHILD_MAILMARK, so later frames find it
			// with GetChild and only animate it.
			if (GetChild(CHILD_MAILMARK) == null) {
				
				BaseImage mark = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], -10, 389, 68, 69, 0);
				AddChild(mark);
				mark.SetUserData(CHILD_MAILMARK);
				
			} else {
				// Every 50th frame the mark gets a wobble whose rotation direction is picked at
				// random, 2000 or -2000 with equal chance, plus a brief colour flash.
				if ((GetFrame() % 50) == 0) {
					((BaseImage) GetChild(CHILD_MAILMARK)).SetDynamicRotate(0, 20, 2, 1, 0, WipiRand.CheckPercent(50) ? 2000 : -2000,
							0.0f);
					((BaseImage) GetChild(CHILD_MAILMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0.0f, 0.0f, 0.0f);
				}
			}
		} else {
			if(iGameGiftCount <= 0){
				// When the count falls to zero or below, any existing mark is released.
				if(GetChild(CHILD_MAILMARK) != null){
					GetChild(CHILD_MAILMARK).Release();
				}
			}
		}
		
		return super.Step();

	}

	@Override
	public void OnButtonClick(BaseButton b) {
		if (b.GetUserData() == ICON_OPTION ||
				b.GetUserData() == ICON_MOREGAMES) {
			int window_id = 0;
			switch (b.GetUserData()) {
			case ICON_OPTION:
				window_id = PageDefine.WINDOW_OPTION;
				break;
			case ICON_MOREGAMES:
				window_id = PageDefine.WINDOW_MOREGAMES;
				break;
			}

			// window_id stays 0 only if neither case matched, which the outer condition rules out.
			makeSocialWindow(window_id);
		} else if(b.GetUserData() == ICON_RECV_MAIL) {
			if(mGameGift != null){
				mGameGift.showInbox();
			}
		} else if(b.GetUserData() == ICON_SEND_MAIL){
			sendGift();
		}
	}

	public void makeSocialWindow(int window_id) {
		
		// Popups are centred on the top parent's screen rectangle, e.g. on a 1280x720 screen the
		// mail window starts at ((1280-868)/2, (720-600)/2) = (206, 60).
		XYWHi c = GetTopParent().GetScreenXYWHi();
		
		switch (window_id) {
		case PageDefine.WINDOW_LOTTERY: {
			LotteryWindow window = new LotteryWindow((c.W - LOTTERYWIDNOW_WIDTH) / 2, (c.H - LOTTERYWIDNOW_HEIGHT) / 2, LOTTERYWIDNOW_WIDTH, LOTTERYWIDNOW_HEIGHT, 0);
			GetTopParent().AddPopupChild(window);
			window.SetUserData(window_id);
		}
			break;
		case PageDefine.WINDOW_MAIL: {
			MailWindow window = new MailWindow((c.W - WIDNOW_WIDTH) / 2, (c.H - WIDNOW_HEIGHT) / 2, WIDNOW_WIDTH, WIDNOW_HEIGHT, 14, 65, 840, 482);
			GetTopParent().AddPopupChild(window);
			window.SetUserData(window_id);

			BaseImageSetObject _img = new BaseImageSetObject(GlobalImageMenu.ImgMail[0]);
			// The banner is offset to x 244 and y -32 relative to the window, so it hangs above
			// the window's top edge.
			window.setImage(_img, 38 + 206, 43 - 75, 378, 95);
		}
			break;
		case PageDefine.WINDOW_REWARD: {
			RewardWindow window = new RewardWindow((c.W - WIDNOW_WIDTH) / 2, (c.H - WIDNOW_HEIGHT) / 2 + 0, WIDNOW_WIDTH, WIDNOW_HEIGHT, 14, 98, 840, 478);
			GetTopParent().AddPopupChild(window);
			window.SetUserData(window_id);			
			window.showAd();
		}
			break;
		case PageDefine.WINDOW_OPTION: {
			OptionWindow window = new OptionWindow(mActivity, this);
			GetTopParent().AddPopupChild(window);
			window.SetUserData(window_id);
			window.showAd();
		}
			break;
		case PageDefine.WINDOW_MOREGAMES: {
			// More games opens an external activity instead of a popup.
			mActivity.startActivity(callShop.shopSearchGoogle());
		}
			break;
		default:
			break;
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onWindowEvent(BaseObject pObject, int pEventCode) {
		// Any event from a popup window releases that window, whatever the event code.
		pObject.Release(); // cleanup the body object.
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	synchronized public void Draw(Gl2dDraw gl) {
		GetScreenXYWHi();
		super.Draw(gl);
	}

	@Override
	public void onChangeSetup(int sound, int effect, int vib) {
		// -1: unchanged, 1: checked, 0: unchecked
		if (sound != -1) {
			// The setting changes only when its state actually flips, so sending 1 while music is
			// already on does nothing; turning it off also stops the music.
			if ((mMainOption.getSoundBGM() == false) && (sound == 1)) {
				mMainOption.setSoundBGM(true);
				// 음성 재생.
				GlobalSoundMenu.replaySound();
			} else if (mMainOption.getSoundBGM() == true && sound == 0) {
				mMainOption.setSoundBGM(false);
				GlobalSoundMenu.stopMP();
			}
		}

		if (effect != -1) {
			// Turning effects off stops the sound effect player; turning them on only sets the
			// flag.
			if (!mMainOption.getSoundEffect() && effect == 1) {
				mMainOption.setSoundEffect(true);
			} else if (mMainOption.getSoundEffect() && effect == 0) {
				mMainOption.setSoundEffect(false);
				GlobalSoundMenu.stopSP();
			}
		}

		if (vib != -1) {
			if (!mMainOption.getVib() && vib == 1) {
				mMainOption.setVib(true);
			} else if (mMainOption.getVib() && vib == 0) {
				mMainOption.setVib(false);
			}
		}
	}

	@Override
	public void onSetupBoardClosed() {
	}

	@Override
	public void onCloseButtonTouch() {
		GlobalSoundMenu.playSound(R.raw.menu_select);
	}
	
	public void sendGift(){
		if(mGameGift != null){
			// The payload is one byte followed by one int, the same order onGiftRecv reads back
			// with GetByte then GetInt.
			ByteQueue q = new ByteQueue(255);
			q.Add((byte) 7);
			q.Add(1);
			
			mGameGift.sendGift(q.GetBuffer(), RmAssetsStatic.LoadImg("img_menutop.bar", IMG_MENUTOP.offset[3]), "\ucf54\uc2a4\ud2ac \ubf51\uae30\uad8c 1\uc7a5");
		}
	}
	
	@Override
	public void onGiftSendSuccess() {
		// 선물 보내기 성공
		Debug.Log(LOG_TAG, "onGiftSendSuccess()");
	}

	@Override
	public void onGiftSendFail() {
		// 선물 보내기 실패
		Debug.Log(LOG_TAG, "onGiftSendFail()");
	}

	@Override
	public void onGiftRecv(byte[] pData) {
		// 선물 받기 성공
		Debug.Log(LOG_TAG, "@@@ onGiftRecv()");
		if(pData != null){
			Debug.Log(LOG_TAG, "@@@  onGiftRecv() data != null");
			
			// Parsing reads type as a byte and then count as an int, matching the layout sendGift
			// writes.
			ByteQueue q = new ByteQueue(pData);
			// 가격 
			byte type = q.GetByte();
			int count = q.GetInt();
			
			Debug.Log(LOG_TAG, "@@@ onGiftRecv() type = " + type + ", count = " + count);
			
			// 즉시 반영 대상
			if(type == 2 ||
					type == 3 ||
					type == 4 ||
					type == 5){
				
				// Types 2 to 5 go straight to the asset handler, type 7 becomes a mail entry, and
				// any other type is applied nowhere but is still reported below.
				AssetHandler handler = AssetHandler.getInstance();
				handler.calAsset(type, count);
			
			} else if(type == 7){
				// 메일 대상
				MainMail mail = MainMail.getInstance();
				
				MailUnit unit = new MailUnit(type, (byte) 1, (byte) 4, count);
				mail.add(unit);
			}
			
			// The server is told about every parsed gift, and its reply comes back to onPacket
			// under the same id 10030.
			mPacketHandler.setPacket(10030);
			mPacketHandler.addPacket(type);
			mPacketHandler.addPacket(count);
			mPacketHandler.send(this);
			
		} else {
			// 만약에 데이터가 없다면..
			Debug.Log(LOG_TAG, "onGiftRecv() data == null");
		}
	}

	@Override
	public void onGiftNotify(byte[] pData) {
		// 선물 받기 성공 - 메일 알림
		// 선물함 안에 데이터가 있는지만 체크
		Debug.Log(LOG_TAG, "onGiftNotify()");
		if(pData != null){
			Debug.Log(LOG_TAG, "onGiftNotify() data != null");
			
			ByteQueue q = new ByteQueue(pData);
			// 가격 
			int type = q.GetByte();
			int count = q.GetInt();
			
			Debug.Log(LOG_TAG, "onGiftNotify() type = " + type + ", count = " + count);
						
		} else {
			Debug.Log(LOG_TAG, "onGiftNotify() data == null");
		}
	}
	
	@Override
	public void onPacket(int pPacketId, ByteQueue pBuffer) {
		switch (pPacketId) {
		case 10030 :{
			Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_SAVE_ASSET");
			if(pBuffer != null){
				// The reply is read in the same order as the request: byte type, then int count.
				byte type = pBuffer.GetByte();
				int count = pBuffer.GetInt();
				
				// Placeholder 0 of text 11,0 is replaced with the price name for the type and
				// placeholder 1 with the count.
				String message = GlobalLoadText.LoadText(11, 0);
				message = WipiTools.Replace(message, 0, PriceDefine.getString(type));
				message = WipiTools.Replace(message, 1, count);	
				showPopupMessage(message);
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorPacket(int pPacketId, ByteQueue pBuffer) {
	}
	
private void showPopupMessage(final String message){
		
		
		// runOnUiThread posts the Toast to the main thread, so showPopupMessage can be called from
		// the packet callback on any thread.
		mActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Toast toast = Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();								
			}			
		});
	}

	@Override
	public void onGiftCount(int count) {
		Debug.Log(LOG_TAG, "onGiftCount() : count = " + count);
		// The only place the gift count is updated; Step picks up the new value on its next frame.
		iGameGiftCount = count;
	}
	
}
