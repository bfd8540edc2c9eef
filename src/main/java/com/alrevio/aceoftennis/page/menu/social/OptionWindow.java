/*
 * Builds the options popup: four checkboxes for music, effects, notices and speed-up, plus buttons
 * for language, the GDPR consent dialogs, sign-in/out and, while the tutorial is unfinished, a
 * tutorial button. Checkbox changes go straight into MainOption and are saved at once. The logout,
 * tutorial and language actions send a packet through PacketHandler with this window as listener,
 * show a progress bar, and finish in onPacket. Closing with iCloseType set to GOTO_TITLE makes
 * onGlobalBaseWindowClose ask the page handler for loading page 5 before Release. bClosed blocks
 * clicks while the language popup is open or a language change is pending.
 */
package com.alrevio.aceoftennis.page.menu.social;

import android.app.Activity;

import com.solmerex.base.ByteQueue;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoardListener;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.SaveHandler;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.main.gdpr.GDPRPage;
import com.alrevio.aceoftennis.main.gdpr.GDPRProc;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.menu.MenuPage;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;
import global.GlobalImageBase;
import global.GlobalLanguage;
import global.GlobalLoadText;

import google.GameHelper;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseCheckBox;
import tools.BaseCheckBoxListener;
import tools.BaseImage;
import tools.Debug;

public class OptionWindow extends GlobalBaseWindow implements GlobalBaseWindowListener,
        BaseCheckBoxListener, PacketHandlerListener, OptionLanguageWindowListener {

	private final String LOG_TAG = "OptionWindow";

	/**
	 * H2 exceeds H1 by 78, one button row, and Y2 is 39 above Y1, so both layouts are centred on
	 * the same line: 86 + 628/2 = 400 and 47 + 706/2 = 400.
	 */
	public static final int W = 340;
	public static final int H1 = 628;
	public static final int H2 = 706;
	public static final int X = 470;
	public static final int Y1 = 86;
	public static final int Y2 = 47;
	/**
	 * Scales only the logout button's y: without the GDPR row, (412 + 25) * 1.2 = 524.4, stored as
	 * 524; with it, (437 + 65) * 1.2 = 602.4, stored as 602, just below the GDPR button that ends
	 * at 598.
	 */
	private static final float MAG = 1.2f;

	private final int MAX_LENGTH = 16;

	/**
	 * User-data ids for child controls; OBJECT_BUTTON_X matches the id 1 given to the close
	 * button, and the checkbox ids select the option in onCheckBoxEvent.
	 */
	private final int OBJECT_BUTTON_X = 1;
	private final int OBJECT_CHECKBOX_BGM = 2;
	private final int OBJECT_CHECKBOX_SFX = 3;
	private final int OBJECT_CHECKBOX_NOTICE = 4;
	private final int OBJECT_CHECKBOX_SPEED = 5;

	/**
	 * Step also looks the logout button up by this id, so it must stay unique among the children.
	 */
	private final int BUTTON_LOGOUT = 1001;
	private final int BUTTON_TUTORIAL = 1002;
	private final int BUTTON_LANGUAGE = 1003;

	private final int WINDOW_LANGUAGE = 1004;
	private final int CHILD_REWARD_PROC = 1006;
	private final int BUTTON_GDPR = 1007;

	/**
	 * Value of iCloseType that makes onGlobalBaseWindowClose open loading page 5.
	 */
	private final int GOTO_TITLE = 1;
	
	private Activity mActivity;
	
	private MainOption mMainOption;

    private String strCoupon;
    
    /**
     * While true, OnButtonClick ignores every click; set when the language popup opens or a
     * language change is sent, cleared by onClose.
     */
    private boolean bClosed;
    private int iCloseType;
    
    private GameHelper mGameHelper;
    /**
     * Index into ImgOption for the logout button: 2 while signed in, 3 while signed out; Step
     * compares it with the live sign-in state.
     */
    private int iLogOutImage;
    
    /**
     * The base is built with an empty rectangle and sized by set() once the GDPR check has chosen
     * the height and top.
     */
    public OptionWindow(Activity activity, GameSetupBoardListener setupboard_listener) {
        super(0, 0, 0, 0);

        mActivity = activity;
        
        int x = X;
        int w = W;
        int y = Y1;
        int h = H1;
        
        // GDPR countries get a taller window with an extra button
        boolean bGDPRButtonShow = false;
        if (MainActivity.isGDPRCountry()) {
        	bGDPRButtonShow = true;
        	y = Y2;
        	h = H2;
        }
        
        super.set(x, y, w, h, 0 , 0, 0, 0, true, false, false, null);

        mMainOption = MainOption.getInstance();
        mGameHelper = GameHelper.getInstance();
        
        // The checkbox API takes an int state, so each stored boolean becomes 1 or 0.
        int nBGM = mMainOption.getSoundBGM() == true ? 1 : 0;
        int nSFX = mMainOption.getSoundEffect() == true ? 1 : 0;
        int nNotice = mMainOption.getMessage() == true ? 1 : 0;
        int nSpeed = mMainOption.getSpeedUp() == true ? 1 : 0;

        // Routes this window's own close notification to onGlobalBaseWindowClose.
        SetListener(this);

        bClosed = false;
        iCloseType = 0;

        GlobalDarkBackground base_darkbackground = new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND);
        AddChild(base_darkbackground);

        BaseImage base_img = null;
        // The frame uses h, so it grows by one row when the GDPR button is present.
        base_img = new BaseImage(GlobalImage.Interface[4][6], 0, 0, W, h, 0);
        AddChild(base_img);
        
        base_img = new BaseImage(GlobalImage.Interface[4][8], 170, 272, 300, 338, 48);
        AddChild(base_img);

        base_img = new BaseImage(GlobalImage.Interface[4][9], 170, 60, 300, 78, 48);
        AddChild(base_img);
        
        base_img = new BaseImage(GlobalImageMenu.ImgOption[4], 170, 56, 188, 57, 48);
        AddChild(base_img);
        
        base_img = new BaseImage(GlobalImageMenu.ImgOption[5], 126, 156, 128, 37, 48);
        AddChild(base_img);
        
        base_img = new BaseImage(GlobalImageMenu.ImgOption[6], 126, 234, 126, 72, 48);
        AddChild(base_img);

        base_img = new BaseImage(GlobalImageMenu.ImgOption[13], 126, 312, 135, 37, 48);
        AddChild(base_img);

        base_img = new BaseImage(GlobalImageMenu.ImgOption[15], 126, 390, 134, 38, 48);
        AddChild(base_img);

        BaseButtonImageSet mImg = new BaseButtonImageSet(GlobalImage.Interface[4][2],
                GlobalImage.Interface[4][3]);
        // Close button at x = 340 - 57 = 283, straddling the top-right corner; its touch area is
        // widened by 50 on each side.
        BaseButton btn = new BaseButton(1, w - 57, -6, 63, 63, mImg);
        btn.SetListener(this);
        btn.SetTouchArea(-50, -50, 100, 100);
        AddChild(btn);

        // The checkboxes sit at x = 340 - 129 = 211 and y 127, 205, 283, 361, one 78-pixel row
        // apart.
        BaseCheckBox basecheckbox = new BaseCheckBox(W - 129, 127, 58, 58, 0);
        basecheckbox.setBoxImage(GlobalImage.Interface[4][5]);
        basecheckbox.setCheckImage(GlobalImage.Interface[4][4], 0, -18, 80, 75);
        basecheckbox.SetUserData(OBJECT_CHECKBOX_BGM);
        basecheckbox.SetTouchSize(110);
        basecheckbox.SetTouchArea(-100, -5, 200, 10);
        basecheckbox.SetListener(this);
        basecheckbox.SetCheck(nBGM);
        AddChild(basecheckbox);

        basecheckbox = new BaseCheckBox(W - 129, 205, 58, 58, 0);
        basecheckbox.setBoxImage(GlobalImage.Interface[4][5]);
        basecheckbox.setCheckImage(GlobalImage.Interface[4][4], 0, -18, 80, 75);
        basecheckbox.SetUserData(OBJECT_CHECKBOX_SFX);
        basecheckbox.SetTouchSize(110);
        basecheckbox.SetTouchArea(-100, -5, 200, 10);
        basecheckbox.SetListener(this);
        basecheckbox.SetCheck(nSFX);
        AddChild(basecheckbox);

        basecheckbox = new BaseCheckBox(W - 129, 283, 58, 58, 0);
        basecheckbox.setBoxImage(GlobalImage.Interface[4][5]);
        basecheckbox.setCheckImage(GlobalImage.Interface[4][4], 0, -18, 80, 75);
        basecheckbox.SetUserData(OBJECT_CHECKBOX_NOTICE);
        basecheckbox.SetTouchSize(110);
        basecheckbox.SetTouchArea(-100, -5, 200, 10);
        basecheckbox.SetListener(this);
        basecheckbox.SetCheck(nNotice);
        AddChild(basecheckbox);

        basecheckbox = new BaseCheckBox(W - 129, 361, 58, 58, 0);
        basecheckbox.setBoxImage(GlobalImage.Interface[4][5]);
        basecheckbox.setCheckImage(GlobalImage.Interface[4][4], 0, -18, 80, 75);
        basecheckbox.SetUserData(OBJECT_CHECKBOX_SPEED);
        basecheckbox.SetTouchSize(110);
        basecheckbox.SetTouchArea(-100, -5, 200, 10);
        basecheckbox.SetListener(this);
        basecheckbox.SetCheck(nSpeed);
        AddChild(basecheckbox);

        mImg = new BaseButtonImageSet(GlobalImageMenu.ImgOption[11]);
        // language label image depends on the current language code
        int index = 8;
        if (GlobalLanguage.getLanguageCode() == GlobalLanguage.LANGUAGE_EN) {
        	index = 9;
        } else if (GlobalLanguage.getLanguageCode() == GlobalLanguage.LANGUAGE_JP) {
        	index = 10;
        } else if (GlobalLanguage.getLanguageCode() == GlobalLanguage.LANGUAGE_CN) {
        	index = 14;
        }
        mImg.setIconImage(GlobalImageMenu.ImgOption[index], 150, 38, 108, 37, 48);
        LocalButton localbutton = new LocalButton(BUTTON_LANGUAGE, 20, 442, 300, 78, mImg);
        AddChild(localbutton);
        localbutton.SetTouchSize(110);
        localbutton.SetListener(this);
        
        // Extra vertical offset that pushes the logout button below the GDPR row when it is shown.
        int w1 = 0;
        if (bGDPRButtonShow) {
            mImg = new BaseButtonImageSet(GlobalImageMenu.ImgOption[11]);
            index = 16;
            mImg.setIconImage(GlobalImageMenu.ImgOption[index], 150, 38, 190, 39, 48);
            localbutton = new LocalButton(BUTTON_GDPR, 20, 520, 300, 78, mImg);
            AddChild(localbutton);
            localbutton.SetTouchSize(110);
            localbutton.SetListener(this);
            w1 = 65;
        }
        
        if (mGameHelper.isSignedIn()) {
        	iLogOutImage = 2;
        }
        else {
        	iLogOutImage = 3;	
        }        

        mImg = new BaseButtonImageSet(GlobalImageMenu.ImgOption[iLogOutImage]);
        localbutton = new LocalButton(BUTTON_LOGOUT, 20, (int)((412 + 25 + w1)*MAG), 300, 78, mImg);
        AddChild(localbutton);
        localbutton.SetTouchSize(110);
        localbutton.SetListener(this);

        // x = 370 lies past the 340-wide frame, so the tutorial button sits outside it on the
        // right, bottom-aligned at h - 83.
        if (!MainTutorial.getInstance().isFinishTutorial()) {
            BaseButtonImageSet mButtonImageSet = new BaseButtonImageSet(
                    GlobalImageBase.ImgMessageWindow[0],
                    GlobalImageBase.ImgMessageWindow[1]);
            mButtonImageSet.setText(GlobalLoadText.LoadText(16, 6), 0, 0, 250, 83,
                    48, 0, 30);

           localbutton = new LocalButton(BUTTON_TUTORIAL, 370, h - 83, 238, 83,
                    mButtonImageSet);
            AddChild(localbutton);
            localbutton.SetTouchSize(110);
            localbutton.SetListener(this);
        }
    }

	@Override
	public void Release() {

		mActivity = null;
	    mMainOption = null;
	    mGameHelper = null;
	    
		strCoupon = null;
		super.Release();
	}

	/**
	 * Rebuilds the logout image only on a sign-in state change, so the image set is not recreated
	 * every frame.
	 */
	@Override
	synchronized public int Step() {
		// refresh the logout button image when the sign-in state changes
		if (GetChild(BUTTON_LOGOUT) != null) {
			boolean bCheck = false;
			if (mGameHelper.isSignedIn() && iLogOutImage == 3) {
				iLogOutImage = 2;
				bCheck = true;
			}
			else if (!mGameHelper.isSignedIn() && iLogOutImage == 2) {
				iLogOutImage = 3;
				bCheck = true;
			}
			
			if (bCheck) {
		        LocalButton logoutButton = (LocalButton)GetChild(BUTTON_LOGOUT);
				BaseButtonImageSet mImg = new BaseButtonImageSet(GlobalImageMenu.ImgOption[iLogOutImage]);
		        logoutButton.setImage(mImg);
			}
		}
		
		return super.Step();
	}

	public synchronized void Draw(Gl2dDraw g2d) {
        super.Draw(g2d);
    }

    /**
     * Every case except the close button returns early, so only the close button reaches
     * super.OnButtonClick.
     */
    public void OnButtonClick(BaseButton base_button) {
        if (bClosed)
            return;

        switch (base_button.GetUserData()) {
            // Sends packet 13000 and shows progress bar 20; the outcome depends on the sign-in
            // state checked in onPacket when the reply arrives.
            case BUTTON_LOGOUT:
				PacketHandler packethandler = PacketHandler.getInstance();
				packethandler.setPacket(13000);
				packethandler.send(this);
				
                MainGame.startProgressBar(20);
                return;  
            // The reply to packet 12300 finishes the top-level MainGame in onPacket.
            case BUTTON_TUTORIAL:
            	SaveHandler saveHandler = new SaveHandler();
                saveHandler.init();
                
                PacketHandler packet = PacketHandler.getInstance();
                packet.setPacket(12300);
                packet.send(this);
            	return;
            // bClosed stays true until the popup reports onClose or onChangeLanguage.
            case BUTTON_LANGUAGE:
        		OptionLanguageWindow base_optionlanguagewindow = new OptionLanguageWindow(mMainOption.getLanguage());
        		AddPopupChild(base_optionlanguagewindow);
        		base_optionlanguagewindow.SetUserData(WINDOW_LANGUAGE);
        		base_optionlanguagewindow.SetOptionLanguageWindowListener(this);
        		bClosed = true;
                return;
            case BUTTON_GDPR:
            	openGDPROptionAgree();
                return;    
            case OBJECT_BUTTON_X:
                GlobalSoundMenu.playSound(R.raw.menu_select);
                closeWindow();
                break;
        }

        super.OnButtonClick(base_button);
    }

	/**
	 * Saves the new language, applies it globally and sends packet 13001; its reply closes this
	 * window with GOTO_TITLE, which leads to loading page 5.
	 */
	@Override
	public void onChangeLanguage(byte language)
	{
		mMainOption.setLanguage(language);
		mMainOption.save();
		
		GlobalLanguage.setLanguageCode(language);
		
		PacketHandler packet = PacketHandler.getInstance();
		packet.setPacket(13001);
		packet.send(this);
		MainGame.startProgressBar(21);
		
		bClosed = true;
	}
	
	/**
	 * Called by the language popup; re-enables clicks on this window.
	 */
	@Override
	public void onClose()
	{
		bClosed = false;
	}
	
    /**
     * Runs after the window has closed; the top parent is cast to MainGame to reach the page
     * handler, and Release follows in every case.
     */
    public void onGlobalBaseWindowClose(GlobalBaseWindow close_object) {
		if (iCloseType == GOTO_TITLE) {
			MainGame mParent = (MainGame)GetTopParent();
			PageHandler pagehandler = (PageHandler)mParent.GetChild(MainGame.CHILD_PAGEHANDLER);
			pagehandler.makeLoadingPage(5);
		}
	
        Release();
    }

    /**
     * Each toggle is saved immediately; turning music off stops it and on replays it, while
     * effects only stop when turned off.
     */
    public void onCheckBoxEvent(BaseCheckBox basecheckbox) {
        boolean bCheck = basecheckbox.GetCheck() == 1 ? true : false;

        switch (basecheckbox.GetUserData()) {
        case OBJECT_CHECKBOX_BGM:
    		mMainOption.setSoundBGM(bCheck);
	    	if (!bCheck) {
	    		GlobalSoundMenu.stopMP();
	    	}
	    	else {
	    		GlobalSoundMenu.replaySound();
	    	}
            break;
        case OBJECT_CHECKBOX_SFX:
    		mMainOption.setSoundEffect(bCheck);
	    	if (!bCheck) {
	    		GlobalSoundMenu.stopSP();
	    	}
            break;
        case OBJECT_CHECKBOX_NOTICE:
        	mMainOption.setMessage(bCheck);
        	break;
        case OBJECT_CHECKBOX_SPEED:
        	mMainOption.setSpeedUp(bCheck);
        	break;
    	}
        mMainOption.save();
    }

	/**
	 * Packet 13000: if still signed in, signs out, records that, and closes without changing page;
	 * otherwise records the opposite flag, calls MenuPage.setMenuWindow, and closes with
	 * GOTO_TITLE.
	 */
	@Override
	public void onPacket(int packet_id, ByteQueue byte_queue)
	{
        switch(packet_id)
        {        
        case 13000:
            if (mGameHelper.isSignedIn()) {
                // The progress bar is stopped on both branches.
                MainGame.stopProgressBar();

        		Debug.Log("1130", "PacketDefine.PACKET_SAVE_SIGNOUT");
                mGameHelper.signOut();
        		mMainOption.setGoogleSignOut(true);
        		mMainOption.save();
        		
        		closeWindow();
            }
            else {
                MainGame.stopProgressBar();
        		mMainOption.setGoogleSignOut(false);
        		mMainOption.save();
            	
            	MenuPage.setMenuWindow();
        		
        		iCloseType = GOTO_TITLE;
        		closeWindow();
        	}
        	break;
        // Ends the whole game activity after the tutorial reset reply.
        case 12300:
			MainGame.stopProgressBar();
			((MainGame) GetTopParent()).finish();
			break;
        case 13001:
        	MainGame.stopProgressBar();

			iCloseType = GOTO_TITLE;
			closeWindow();
        	break;
        }
    }
    
	/**
	 * Only dismisses the progress bar; the window stays open.
	 */
	@Override
	public void onErrorPacket(int packet_id, ByteQueue byte_queue) {
		MainGame.stopProgressBar();
	}
    
    public void showAd() {
		GetTopParent();
    }
	
    public void hideAd() {
		if(GetTopParent() != null) {
			((MainGame)GetTopParent()).SetAdBannerVisible(false, null);
		}
    }
	
	/**
	 * The banner is hidden before the base class closes the window.
	 */
	public void closeWindow() {
		hideAd();

		super.closeWindow();
	}
	
	
	/**
	 * When the base returns -1, the window closes itself and reports 0 instead.
	 */
	@Override
    public int BackPress() {
		int iTouchReturn = super.BackPress();
		if (iTouchReturn == -1) {
			closeWindow();
			iTouchReturn = 0;
		}		
		return iTouchReturn;
	}
	
	/**
	 * Cancel in the consent dialog leads on to the notice dialog, and Learn More opens a web page;
	 * the other callbacks do nothing.
	 */
	public void openGDPROptionAgree() {
		GDPRPage.openGDPROptionAgreeDialog(mActivity,
				new GDPRPage.GDPRCallback() {

			@Override
			public void callbackAgreed(boolean isAgreed) {
			}
					
			@Override
			public void onOKClicked() {
			}

			@Override
			public void onCancelClicked() {
				openGDPRNotice();				
			}

			@Override
			public void onCloseClicked() {
			}

			@Override
			public void onLearnMoreClicked() {
				GDPRProc.openLearnMoreWebPage(mActivity);
			}

			@Override
			public void onBackClicked() {
			}
		});
	}
	
	/**
	 * OK deletes the stored consent and finishes the activity.
	 */
	public void openGDPRNotice() {
		GDPRPage.openGDPRNoticeDialog(mActivity,
				new GDPRPage.GDPRCallback() {

			@Override
			public void callbackAgreed(boolean isAgreed) {
			}
					
			@Override
			public void onOKClicked() {
				GDPRPage.deleteAgreed(mActivity);
				mActivity.finish();
			}

			@Override
			public void onCancelClicked() {
			}

			@Override
			public void onCloseClicked() {
			}

			@Override
			public void onLearnMoreClicked() {
				GDPRProc.openLearnMoreWebPage(mActivity);
			}

			@Override
			public void onBackClicked() {
			}
		});
	}
	
}
