/*
 * Builds a full-screen page that shows four cross-promotion banners in a two-by-two grid, above a
 * more-games search button and a button that closes the page. Banner images and store targets come
 * from the shared CommonDL download info when it holds at least four entries. Otherwise four of
 * five bundled banners are picked in random order. Each banner is a BaseButton child whose clicks
 * come back through OnButtonClick, which maps the button id to a banner slot. Draw brackets all
 * painting between full-surface and rate-surface switches, and Touch rescales coordinates before
 * the children see them.
 */
package com.alrevio.aceoftennis.moregames;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.cyvarel.IMG_MOREGAMES_BANNER;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.Debug;
import tools.StaticPhoneData;

public class MoreGamesPage extends BaseObject implements BaseButtonListener
{
	/**
	 * Button ids double as user data; the four banner ids are consecutive, so subtracting
	 * BUTTON_BANNER_1 yields slots 0 to 3.
	 */
	final int						BUTTON_BANNER_1 = 1001;
	final int						BUTTON_BANNER_2 = 1002;
	final int						BUTTON_BANNER_3 = 1003;
	final int						BUTTON_BANNER_4 = 1004;
	final int						BUTTON_START = 1005;
	final int						BUTTON_MORE = 1006;

	final int						DOWNLOAD_BEFORE = 0;
	final int						DOWNLOAD_FAIL = 1;
	final int						DOWNLOAD_SUCCESS = 2;

	final String[] g_ProcCode =
	{
		"com.mobirix.chess.wgmf",
		"com.mobirix.jigsawgoo",
		"com.mobirix.pocket8ball",
		"com.mobirix.reversiKingEng",
		"com.apx.mobirix.tengai_gg",
	};

	final int						BUTTON_CNT = 4;
	final int						GAMES_CNT = 5;
	final float						RATE_W = 1.6f;
	final float						RATE_H = 1.6666666f;
	int[]							mGames = new int[GAMES_CNT];

	CommonDL						commDl = null;
	private int						mbDLSuccess = DOWNLOAD_BEFORE;
	private DLInfo[]				mdlInfo = null;
	private Gl2dImage[]				imgBanner;

	private boolean					bSet;
	private Activity				mActivity;

	public MoreGamesPage(int _x,int _y,int _w,int _h,Activity _activity)
	{
		// imgBanner is allocated first because set() fills it, and setBanner() then wraps each
		// entry in a button image set, so set() must run before setBanner().
		imgBanner = new Gl2dImage[BUTTON_CNT];
		super.Set(_x, _y, _w, _h);

		mActivity = _activity;
		commDl = CommonDL.More_GetInstance(mActivity);

		{
			// 더 많은 게임 검색.
			BaseButtonImageSet imgSet = new BaseButtonImageSet(GlobalImageMenu.ImgMoreGames[5], GlobalImageMenu.ImgMoreGames[6]);
			// Both bottom buttons sit 138.33333 units above the page bottom, truncated to int;
			// with _h 800 that gives y 661.
			BaseButton btn = new BaseButton(BUTTON_MORE, 22, (int)(_h-138.33333f), 267, 126, imgSet);
			AddChild(btn);
			btn.SetListener(this);
		}

		{
			// 메인 메뉴으로 돌아가기.
			BaseButtonImageSet imgSet = new BaseButtonImageSet(GlobalImageMenu.ImgMoreGames[7], GlobalImageMenu.ImgMoreGames[8]);
			BaseButton btn = new BaseButton(BUTTON_START, 401, (int)(_h-138.33333f), 832, 126, imgSet);
			AddChild(btn);
			btn.SetListener(this);
		}

		set();
		setBanner(_x,_y,_w,_h);

		//send result to google tracker
		GoogleTracker.sendScreen("menu_moregame");
		GoogleTracker.sendAd("show", "page_moregame");
	}

	@Override
	public void Release()
	{
		mActivity = null;
		mGames = null;

		if (imgBanner != null)
		{
			Gl2dImage.ImageArrayRelease(imgBanner);
			imgBanner = null;
		}

		super.Release();
	}

private void set()
{
	mdlInfo = commDl.More_GetDLInfo();
	int nCnt = 0;

	if (mdlInfo != null) nCnt = mdlInfo.length;

	mbDLSuccess = DOWNLOAD_SUCCESS;
	// Needs one downloaded entry per banner; with fewer than four, all four banners use bundled
	// images.
	if (nCnt < BUTTON_CNT || mdlInfo == null)
	{
		mbDLSuccess = DOWNLOAD_FAIL;

		int i, j, k, m;
		int[] tmp = new int[GAMES_CNT];
		Random rand = new Random(System.currentTimeMillis());

		for (i=0; i<GAMES_CNT; i++) tmp[i] = i;
			
		// Random permutation of 0..4 by picking a position among the GAMES_CNT - m unused values
		// and shifting the rest left; only the first four results are shown, so one bundled game
		// is left out each time.
		for (m=0; m<GAMES_CNT ;m++)
		{
			k = Math.abs(rand.nextInt()) % (GAMES_CNT - m);
			mGames[m] = tmp[k];

			for (j=k; j<GAMES_CNT-1 ;j++) tmp[j] = tmp[j+1];
		}
	}
	
	setBannerImage();
}

private void setBannerImage()
{
	if (mbDLSuccess == DOWNLOAD_FAIL)
	{
		for (int i=0; i<BUTTON_CNT; i++)
			imgBanner[i] = new Gl2dImage("img_moregames_banner.bar", IMG_MOREGAMES_BANNER.offset[mGames[i]]);
		return;
	}

	else if (mbDLSuccess == DOWNLOAD_SUCCESS)
	{
		byte[] buf = null;

		try
		{
			for (int i=0; i<BUTTON_CNT ;++i)
			{
				buf = getFileData(commDl.m_strWritePath + mdlInfo[i].strFile);

				imgBanner[i] = new Gl2dImage(buf);
				imgBanner[i].ResBytesKeep(true);
			}
		}
		catch (Exception e)
		{
			// A failure loading any downloaded file switches every banner to the bundled images by
			// re-running this method.
			mbDLSuccess = DOWNLOAD_FAIL;
			setBannerImage();
		}
	}
}

private void setBanner(int _x,int _y,int _w,int _h)
{
	// 배너 전체 폭,
	int banner_w = 633;
	int banner_h = 218;
	// The vertical gap splits what remains of _h, after 310 units and two 218-high rows, into
	// three; the horizontal gap splits what remains of _w, after two 633-wide banners, into four.
	// With _w 1280 and _h 800 this gives gap_y 18, gap_x 3, first row y 169, second row y 405 and
	// right column x 643.
	int gap_y = (_h-310-436)/3;
	int gap_x = (_w-banner_w*2)/4;

	int banner_x;
	int banner_y = gap_y + 151; // 제목 높이.

	// Any existing child with this id is released before a new button is added in its place.
	if(GetChild(BUTTON_BANNER_1)!=null)
		GetChild(BUTTON_BANNER_1).Release();
	banner_x = gap_x;
	{
		BaseButtonImageSet imgSet = new BaseButtonImageSet(imgBanner[0]);
		BaseButton btn = new BaseButton(BUTTON_BANNER_1, banner_x, banner_y, banner_w, banner_h, imgSet);
		AddChild(btn);
		btn.SetListener(this);
	}

	if(GetChild(BUTTON_BANNER_2)!=null)
		GetChild(BUTTON_BANNER_2).Release();
	banner_x = _w/2 + gap_x;
	{
		BaseButtonImageSet imgSet = new BaseButtonImageSet(imgBanner[1]);
		BaseButton btn = new BaseButton(BUTTON_BANNER_2, banner_x, banner_y, banner_w, banner_h, imgSet);
		AddChild(btn);
		btn.SetListener(this);
	}

	// The second row starts one gap plus one banner height below the first.
	banner_y += gap_y + banner_h;

	if(GetChild(BUTTON_BANNER_3)!=null)
		GetChild(BUTTON_BANNER_3).Release();
	banner_x = gap_x;
	{
		BaseButtonImageSet imgSet = new BaseButtonImageSet(imgBanner[2]);
		BaseButton btn = new BaseButton(BUTTON_BANNER_3, banner_x, banner_y, banner_w, banner_h, imgSet);
		AddChild(btn);
		btn.SetListener(this);
	}

	if(GetChild(BUTTON_BANNER_4)!=null)
		GetChild(BUTTON_BANNER_4).Release();
	banner_x = _w/2 + gap_x;
	{
		BaseButtonImageSet imgSet = new BaseButtonImageSet(imgBanner[3]);
		BaseButton btn = new BaseButton(BUTTON_BANNER_4, banner_x, banner_y, banner_w, banner_h, imgSet);
		AddChild(btn);
		btn.SetListener(this);
	}
}

	/**
	 * Function :: getFileData
	 * Explain :: 파일 데이터를 읽어들임
	 * Input :: 파일 경로 및 이름.
	 * Output :: 데이터
	 */
	private byte[] getFileData(String strFileName)
	{
		File fFile = new File(strFileName);
		FileInputStream fis = null;
		int nLength = (int)fFile.length();
		int nTotalbyte = 0;
		int nReadbyte = 0;
		
		byte buf[] = new byte[nLength];
		
		try
		{
			fis = new FileInputStream(fFile);
			do
			{
				nReadbyte = fis.read(buf, nTotalbyte, nLength - nTotalbyte);
				nTotalbyte += nReadbyte;
			} while (nTotalbyte < nLength);
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch(Exception e){ }
			}
		}
		
		return buf;
	}
	
	/**
	 * Painting is bracketed by setFullSurface and setRateSurface on the top parent, cast to
	 * MainGame; the two calls must stay paired around all drawing in this method.
	 */
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		((MainGame)GetTopParent()).setFullSurface();

		int top_h = 151,bottom_h = 158;
		XYWHi xywh=GetScreenXYWHi();
		
		// 상단 타이틀.
		{
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMoreGames[9], xywh.X, xywh.Y, xywh.W, top_h, 0, 0f, 0f, 9999, 9999);
			// The title image is drawn 632 by 60 at the centre point of the title band, with flag
			// 0x30.
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMoreGames[10], xywh.X+xywh.HalfW, xywh.Y+top_h/2, 632, 60, 0x30, 0f, 0f, 9999, 9999);
		}


		{ // 배경
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMoreGames[0], xywh.X, xywh.Y+top_h, xywh.W, xywh.H-top_h-bottom_h, 0, 0f, 0f, 9999, 9999);
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMoreGames[1], xywh.X, xywh.Y+xywh.H-bottom_h, xywh.W, bottom_h, 0, 0f, 0f, 9999, 9999);
		}

		// super.Draw paints the child buttons over the backgrounds, and the decoration drawn after
		// it lands over the buttons.
		super.Draw(gl2ddraw);

		{ // 장식.
			// Cycles images 2, 3 and 4, advancing every four frames: frame 9 gives 9/4 = 2, 2%3 =
			// 2, so image 4.
			gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMoreGames[2+GetFrame()/4%3], 508.80002f+xywh.X, xywh.Y+xywh.H-125.0f, 105.6f, 93.33333f, 0, 0f, 0f, 9999, 9999);
		}

		((MainGame)GetTopParent()).setRateSurface();
	}

	@Override
	public int Touch(TouchEvent te)
	{
		// Only events sized to the draw area are converted. They go first to screen pixels by
		// scaling to the draw size and adding the draw offset, then to page units by scaling by
		// PageDefine size over screen size, with integer division at each step. The event is
		// changed in place, so super.Touch and every child button see the converted values.
		if(te.mScreenWidth == StaticPhoneData.mDrawWidth && te.mScreenHeight == StaticPhoneData.mDrawHeight)
		{
			te.mX = (te.mX * StaticPhoneData.mDrawWidth / PageDefine.WIDTH + StaticPhoneData.mDrawX);
			te.mY = (te.mY * StaticPhoneData.mDrawHeight / PageDefine.HEIGHT + StaticPhoneData.mDrawY);
			te.mScreenWidth = StaticPhoneData.mScreenWidth;
			te.mScreenHeight = StaticPhoneData.mScreenHeight;

			te.mX = te.mX * PageDefine.WIDTH / StaticPhoneData.mScreenWidth;
			te.mY = te.mY * PageDefine.HEIGHT / StaticPhoneData.mScreenHeight;
		}

		return super.Touch(te);
	}
	
	@Override
	public void ClearGl2dImage()
	{
		if (mbDLSuccess != DOWNLOAD_BEFORE) Gl2dImage.ImageArrayClear(imgBanner);
		super.ClearGl2dImage();
	}

	@Override
	public void OnButtonClick(BaseButton _button)
	{
		switch(_button.GetUserData())
		{
			case BUTTON_BANNER_1:
			case BUTTON_BANNER_2:
			case BUTTON_BANNER_3:
			case BUTTON_BANNER_4:
				// Any exception here is swallowed; the click is reported only after the store
				// activity starts without throwing.
				try
				{
					// The button id minus BUTTON_BANNER_1 gives the slot, e.g. BUTTON_BANNER_3
					// gives 2, which indexes either the downloaded info or the shuffled bundled
					// list.
					int num = _button.GetUserData()-BUTTON_BANNER_1;
	
					Debug.Log("", "mbDLSuccess = "+mbDLSuccess);
					if (mbDLSuccess == DOWNLOAD_SUCCESS)
						mActivity.startActivity(callShop.shopProductGoogle	(mdlInfo[num].szUrl));
					else if (mbDLSuccess == DOWNLOAD_FAIL)
						mActivity.startActivity(callShop.shopProductGoogle	(g_ProcCode[mGames[num]]));
	
					//send result to google tracker
					GoogleTracker.sendAd("click", "page_moregame");
				}
				catch(Exception e){ }
				break;
			case BUTTON_MORE:
				mActivity.startActivity(callShop.shopSearchGoogle());
				break;
			case BUTTON_START:
				// Returning to the main menu simply releases this page.
				Release();
				break;
		}
	}

	@Override
	public int BackPress()
	{
		int touchret = super.BackPress();
		// A back press left unhandled by the base class closes the page and returns 0 to mark it
		// handled.
		if (touchret != -1) return touchret;

		Release();
		return 0;
	}
}
