/*
 * Shows one tappable cross-promotion banner and opens a store page when it is pressed. On
 * construction it asks the shared CommonDL instance for download info. When at least one entry
 * exists, the banner image is built from the downloaded file. Otherwise a random bundled banner is
 * taken from a packed image file. The chosen mode, held in mbDLSuccess, decides both the image
 * Draw shows and the store target Touch opens, and show and click events are reported to
 * GoogleTracker.
 */
package com.alrevio.aceoftennis.moregames;

import android.app.Activity;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.cyvarel.IMG_MOREGAMES_BANNER;

import global.GlobalBaseWindow;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

public class MoreGamesBanner extends GlobalBaseWindow
{
	// 로컬 상수 선언.
	private static final int		X = 326;
	private static final int		Y = -15;
	private static final int		W = 628;
	private static final int		H = 218;
	private static final float		RATE_W = 1.6f;
	private static final float		RATE_H = 1.6666666f;

	final int						BUTTON_BANNER_1 = 1001;

	private Activity				mActivity;

	final int						DOWNLOAD_BEFORE = 0;
	final int						DOWNLOAD_FAIL = 1;
	final int						DOWNLOAD_SUCCESS = 2;

	/**
	 * Store package names for the bundled banners; entry n pairs with
	 * IMG_MOREGAMES_BANNER.offset[n], since both are indexed through mGames.
	 */
	final String[] g_ProcCode =
	{
		"com.mobirix.chess.wgmf",
		"com.mobirix.jigsawgoo",
		"com.mobirix.pocket8ball",
		"com.mobirix.reversiKingEng",
		"com.apx.mobirix.tengai_gg",
	};

	final int						BUTTON_CNT = 1;
	final int						GAMES_CNT = 5;
	/**
	 * Random order of the five bundled game indices, filled by set() only in the fallback case;
	 * slot 0 picks the banner shown.
	 */
	int[]							mGames = new int[GAMES_CNT];

	CommonDL						commDl = null;
	private int						mbDLSuccess = DOWNLOAD_BEFORE;
	private DLInfo[]				mdlInfo = null;
	private Gl2dImage[]				imgBanner;

	public MoreGamesBanner(Activity _activity)
	{
		super(X, Y, W, H, true, false, false);

		imgBanner = new Gl2dImage[BUTTON_CNT];
		mActivity = _activity;
		// commDl must be obtained before set(), which reads its download info, and imgBanner must
		// already exist because set() fills it.
		commDl = CommonDL.More_GetInstance(mActivity);
		set();

		//send result to google tracker
		GoogleTracker.sendAd("show", "banner_moregame");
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

	// Success is assumed, then dropped when the list is null or holds fewer than BUTTON_CNT
	// entries (here, none).
	mbDLSuccess = DOWNLOAD_SUCCESS;
	if (nCnt < BUTTON_CNT || mdlInfo == null)
	{
		mbDLSuccess = DOWNLOAD_FAIL;

		int i, j, k, m;
		int[] tmp = new int[GAMES_CNT];
		Random rand = new Random(System.currentTimeMillis());

		for (i=0; i<GAMES_CNT; i++) tmp[i] = i;
			
		// Builds a random permutation of 0..4: each pass picks a position k among the GAMES_CNT -
		// m values still unused and shifts the rest left to close the gap, e.g. k 2 on the first
		// pass gives mGames[0] 2 and leaves 0,1,3,4 in the first four tmp slots.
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
				// Each downloaded file is read whole from the CommonDL write folder and decoded
				// into the banner image.
				buf = getFileData(commDl.m_strWritePath + mdlInfo[i].strFile);

				imgBanner[i] = new Gl2dImage(buf);
				imgBanner[i].ResBytesKeep(true);
			}
		}
		catch (Exception e)
		{
			// Any failure while loading downloaded files switches to bundled mode and re-runs this
			// method, which then takes the first branch and returns.
			mbDLSuccess = DOWNLOAD_FAIL;
			setBannerImage();
		}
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
		
		byte[] buf = new byte[nLength];
		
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
	
	@Override
	public void ClearGl2dImage()
	{
		if (mbDLSuccess != DOWNLOAD_BEFORE) Gl2dImage.ImageArrayClear(imgBanner);
		super.ClearGl2dImage();
	}

	@Override
	public int Touch(TouchEvent te)
	{
		int touchret = super.Touch(te);
		// A result other than -1 means the base window already handled the touch, so it is passed
		// on unchanged.
		if (touchret != -1) return touchret;

		// 터치 다운.
		if (TouchCheck(te) && te.mAction==0)
		{
			// Only a press (mAction 0) inside the window bounds reaches here; returning 0 marks
			// the touch as consumed.
			if (mbDLSuccess == DOWNLOAD_SUCCESS)
				mActivity.startActivity(callShop.shopProductGoogle	(mdlInfo[0].szUrl));
			else if (mbDLSuccess == DOWNLOAD_FAIL)
				mActivity.startActivity(callShop.shopProductGoogle	(g_ProcCode[mGames[0]]));

			//send result to google tracker
			GoogleTracker.sendAd("click", "banner_moregame");

			return 0;
		}

		return -1;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWHi xywh = GetScreenXYWHi();
		// The banner is stretched over the window's screen rectangle before super.Draw, so
		// anything the base window draws lands on top.
		gl2ddraw.DrawImageScale(imgBanner[0], xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0f, 0f, 9999, 9999);

		super.Draw(gl2ddraw);
	}
}
