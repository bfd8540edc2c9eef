/*
 * Acts as both the game root and the GL renderer. On init it reads the screen metrics, creates
 * file access, sets the font, fills the shared image, model and motion tables, and opens the title
 * page. Surface creation also sets up shaders, and image clearing empties the global image tables
 * before the base class clears its own. Release tears down the socket, the file manager and the
 * global tables.
 */
package com.solmerex.smashpangpang2;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.solmerex.base.BaseGame;
import com.solmerex.filemanager.FileManager;
import com.solmerex.network.NetSocket;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.game.Shader;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.smashpangpang2.globaldata.GlobalMotionData;
import com.solmerex.smashpangpang2.menu.TitlePage;

import global.GlobalImageBase;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainGame extends BaseGame implements GLSurfaceView.Renderer
{
	
	private long		mPrevTimeMillis;
	private FileManager		mFM;
	private NetSocket		mNS;

	public int mWidth;
	public int mHeight;
	public int mScreenWidth;
	public int mScreenHeight;

	public MainGame(int width, int height, int widthView, int heightView)
	{
		super(width, height, widthView, heightView);
		SetMaxSkipCount(0);
	}

	@Override
	public void onInit()
	{
		super.onInit();

		 // 스크린 정보 얻는 부분 
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager()
                              .getDefaultDisplay()
                              .getMetrics(displayMetrics);

        // Physical display size in pixels, read from the window's default display.
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

		mFM				=	new FileManager(mActivity);
		mGl2dDraw.SetTTF("NanumGothic.ttf", mActivity);
		GlobalImage.Init(mActivity);
		Global3dModel.Init();
		GlobalMotionData.Init();
		GlobalImageBase.Init(mActivity);
		// The title page is laid out in a fixed 1280 by 800 space.
		AddChild(new TitlePage(0, 0, 1280, 800));

		GameStage.LoadSoundData();
		GameStage.SetLanguage(1);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		super.onSurfaceCreated(gl, config);
		// Shaders are set up on every surface creation, after the base class has handled the new
		// surface.
		Shader.onSurfaceCreated();
	}

	@Override
	public void ClearGl2dImage()
	{
		GlobalImage.Clear();
		GlobalImageBase.Clear();
		super.ClearGl2dImage();
	}

	@Override
	public void Release()
	{
		// Each manager is released and then nulled, so a repeated Release call skips them.
		if(mNS != null)
		{
			mNS.Release();
			mNS	=	null;
		}
		if(mFM!=null)
		{
			mFM.Release();
			mFM	=	null;
		}
		GlobalImage.Release();
		Global3dModel.Release();
		GlobalMotionData.Release();
		GlobalImageBase.Release();
	}
}
