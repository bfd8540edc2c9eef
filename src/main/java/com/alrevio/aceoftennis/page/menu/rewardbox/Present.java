/*
 * Draws one reward card centred on a given point: a turning fan of eight translucent,
 * stencil-masked rays, then an image picked by its type, and for types 1 and 2 the count as a
 * comma-separated number below it. RewardBoxEvent builds it with a type already mapped from the
 * reward code and animates it in.
 */
package com.alrevio.aceoftennis.page.menu.rewardbox;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.StaticNumber;

/**
 * <pre>
 * 
 * 상자에서 나온 보상을 나타낸다.
 *
 * </pre>
 * 
 */
public class Present extends DynamicObject {
	public final static int W = 218;
	public final static int H = 300;

	private int iType;
	private int iCount;

	public Present(int type, int count, float x, float y) {
		// The super call takes a top-left corner, so half of W and H is subtracted; a centre of
		// (640, 200) gives a corner of (531, 50).
		super(x-(float)(W/2), y-(float)(H/2), W, H);
		SetUserData(30002);
		iType = type;
		iCount = count;
		// openPrizeBox calls SetDynamicAlpha again on its Present with a different third argument.
		SetDynamicAlpha(0, 10, 0, 0, 0, 0, 255);
	}
	
	public int getType() {
		return iType;
	}
	
	public int getCount() {
		return iCount;
	}

	public synchronized void DynamicDraw(Gl2dDraw draw) {
		XYWH xywh = GetScreenXYWH();
		int frame = GetFrame();

		GlobalImage.Interface[3][24].SetHotspot(0, 64, 0);
		GlobalImage.Interface[3][24].SetLowQuality();
		draw.EnableStencilTest(true);
		draw.StencilFunc(517, 0x10, 0xffffffff);
		draw.StencilOp(7680, 7680, 7681);
	
		draw.SetAlpha(180);
		draw.SetColorEffect(8);
		// Eight copies offset by 45 each cover 8 × 45 = 360, spreading the rays evenly; starting
		// from the frame count turns the whole fan as frames advance.
		for (int i=0; i<8; i++) {
			draw.SetRotate(frame);
			draw.DrawImageScale(GlobalImage.Interface[3][24], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH, 345.1f, 106.4f, 
					36, 0, 0, 9999f, 9999f);
			draw.ResetRotate();
		
			frame+=45;
		}
		// Alpha, colour effect and stencil are reset here so the prize image and number below draw
		// opaque and unmasked.
		draw.ResetAlpha();
		draw.ResetColorEffect();
		draw.EnableStencilTest(false);

		if (iType == 1) {
			draw.DrawImageScale(GlobalImage.Interface[3][26], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH , 220, 148, 
					48, 0, 0, 100000000, 100000000);
		}
		
		if (iType == 2) {
			draw.DrawImageScale(GlobalImage.Interface[3][25], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH , 223, 166, 
					48, 0, 0, 100000000, 100000000);
		} else if (iType == 3) {
			draw.DrawImageScale(GlobalImageMenu.ImgPresentBox[2], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH , 224, 368, 
					48, 0, 0, 100000000, 100000000);
		} else if (iType == 4) {
			draw.DrawImageScale(GlobalImageMenu.ImgPresentBox[3], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH , 224, 368, 
					48, 0, 0, 100000000, 100000000);
		}

		// Only types 1 and 2 show iCount; for types 3 and 4 the count is kept but not drawn.
		if (iType == 1 || iType == 2) {
			draw.SetColor(0xff7700);
			draw.SetFontSize(50);
			StaticNumber.DrawNumberCommaImage(draw, iCount, GlobalImage.Number[0], GlobalImage.Number[0][10], (int)(xywh.X + xywh.HalfW), (int)(xywh.Y + xywh.HalfH + 100), 
					48, 200, 0);
		}
		
		super.DynamicDraw(draw);
	}

	public void Release() {
		super.Release();
	}
}
