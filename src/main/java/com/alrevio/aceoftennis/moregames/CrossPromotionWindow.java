/*
 * Full-screen overlay that draws the current cross-promotion page from CrossPromotionData,
 * letterboxed on black, with a drawn close button at its top-right corner. A tap on that corner or
 * the back key moves on to the next page or closes the window. A tap elsewhere opens the store
 * page for the page's package and then does the same. Release() notifies the listener before the
 * base class releases, and onResume() drops textures so that drawing reloads them.
 */
package com.alrevio.aceoftennis.moregames;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;

import tools.Debug;

public class CrossPromotionWindow extends DynamicObject {

	private CrossPromotionWindowListener mCrossPromotionWindowListener;
	
	public CrossPromotionWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
		SetDynamicAlpha(0, 30, 0, 0, 0, 0, 255);
	}
	
	public void Release() {
		if(mCrossPromotionWindowListener != null)
			mCrossPromotionWindowListener.onCloseWindow(this);
		super.Release();
	}

	public void SetCrossPromotionWindowListener(CrossPromotionWindowListener listener) {
		mCrossPromotionWindowListener = listener;
	}
	
	/*	
	 * x 버튼을 누르거나 백키를 눌러서 창을 닫았을 경우
	 * 여러개 이미지의 아이콘을 다 본게 아니면 다음 아이콘을 표시한다
	 * 다 본거면 이대로 닫는다
	 */
	public void close() {
		CrossPromotionData.initNowPage();
		if(!CrossPromotionData.check())
			Release();
		else
			CrossPromotionData.show();
	}
	
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {
		if(CrossPromotionData.isNowPageDrawable()) {
			((MainGame)GetTopParent()).setFullSurface();
			XYWH xywh = GetScreenXYWH();
			// The texture loads here, on the draw pass, whenever mTexture is -1, which covers the
			// first draw and the first draw after onResume().
			if(CrossPromotionData.getNowPageImage().mTexture == -1) CrossPromotionData.getNowPageImage().Load();

			/* 실제 늘어난 이미지 크기 구하기 */
			float img_w = CrossPromotionData.getNowPageImageWidth();
			float img_h = CrossPromotionData.getNowPageImageHeight();
			float rate = CrossPromotionData.getRate(xywh.W, xywh.H);
			img_w = img_w * rate;
			img_h = img_h * rate;
			// Centres the scaled image: in a 1280x720 area with a 960x720 image, img_x is 160 and
			// img_y is 0.
			float img_x = (xywh.W - img_w) / (float)2;
			float img_y = (xywh.H - img_h) / (float)2;

			/* 배경 그리기 */
			gl2ddraw.SetColor(0x000000);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			
			/* 이미지 그리기 */
			((MainGame)GetTopParent()).setRateSurface();
			gl2ddraw.DrawImageScale(CrossPromotionData.getNowPageImage(), (xywh.X + img_x), (xywh.Y + img_y), img_w, img_h, 0, 0f, 0f, 9999f, 9999f);
			
			/* x 버튼 그리기 */
			float rect_size = 75 * rate;
			float gap_size = 3 * rate;
			float rect_x = xywh.X + img_x + img_w - rect_size - gap_size;
			float rect_y = xywh.Y + img_y + gap_size;
			gl2ddraw.SetColor(0x71 << 16 | 0x17 << 8 | 0x17);
			gl2ddraw.FillRect(rect_x, rect_y, rect_size, rect_size);
			
			float line_size = 31 * rate;
			// Centres the 31-unit cross in the square; the first line runs from top-left to
			// bottom-right and the second from bottom-left to top-right.
			float line_pos = (rect_size - line_size) / (float)2;
			float line_x = rect_x + line_pos;
			float line_y = rect_y + line_pos;
			gl2ddraw.SetColor(0xFF << 16 | 0xFF << 8 | 0xFF);
			gl2ddraw.DrawLine(line_x, line_y, line_x + line_size, line_y + line_size);
			line_y = rect_y + rect_size - line_pos;
			gl2ddraw.DrawLine(line_x, line_y, line_x + line_size, line_y - line_size);
		}
		
		super.DynamicDraw(gl2ddraw);
	}

	/**
	 * The hit area is 100 units scaled, larger than the drawn 75-unit button. Since xywh.W - img_x
	 * equals img_x + img_w, the x test is against the image's right edge, and only the right and
	 * top limits are checked.
	 */
	private boolean touchXButton(TouchEvent te) {
		XYWHi xywh = GetScreenXYWHi();
		
		float rate = CrossPromotionData.getRate(xywh.W, xywh.H);
		float img_w = CrossPromotionData.getNowPageImageWidth();
		float img_h = CrossPromotionData.getNowPageImageHeight();
		img_w = img_w * rate;
		img_h = img_h * rate;
		float img_x = (xywh.W - img_w) / (float)2;
		float img_y = (xywh.H - img_h) / (float)2;
		float button_w = 100 * rate;
		
		return (te.mX > xywh.X + xywh.W - img_x - button_w
			&& (te.mY < xywh.Y + img_y + button_w));
	}
	
	public int Touch(TouchEvent te) {
		// Runs before super.Touch and the hit tests, so all of them see te as left by this call.
		MainGame.setRateScreenTouch(te);

		int touchret = super.Touch(te);
		// Acts only when no child handled the touch (-1) and only on action 1; anything else falls
		// through and returns touchret.
		if(touchret == -1) {
			if(touchXButton(te)) {
				if(te.mAction == 1) {
					close();
					return 0;
				}
			} else {
				if(te.mAction == 1 && CrossPromotionData.isNowPageMoveable()) {
					MainGame mg = (MainGame)GetTopParent();
					((MainActivity)mg.getActivity()).showPlayStorePage(CrossPromotionData.getNowPagePackage());
					close();
					return 0;
				}
			}
		}
		
		return touchret;
	}

	/**
	 * Back acts like the close button when no child consumed it.
	 */
	public int BackPress() {
		int touchret = super.BackPress();
		if(touchret == -1) {
			close();
			return 0;
		}
		
		return touchret;
	}
	
	public void onResume() {
		Debug.Log("@@@", "onResume()");
		CrossPromotionData.clearImage();
		super.onResume();
	}
}
