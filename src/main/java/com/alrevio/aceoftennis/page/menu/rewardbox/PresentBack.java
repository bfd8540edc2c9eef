/*
 * Draws the same rotating fan of eight stencil-masked rays as Present, but as a plain BaseObject
 * centred on its own screen rectangle and with no prize image or count; RewardBoxWindow places it
 * at the prize box position.
 */
package com.alrevio.aceoftennis.page.menu.rewardbox;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

/**
 * <pre>
 * 
 * 보상 상자 뒤의 회전하는 빛 효과를 나타낸다.
 *
 * </pre>
 * 
 */
public class PresentBack extends BaseObject {
	/**
	 * RewardBoxWindow passes a 1×1 size, so the rays centre on the given position.
	 */
	public PresentBack(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public synchronized void Draw(Gl2dDraw draw) {
		XYWHi xywh = GetScreenXYWHi();
		int frame = GetFrame();

		GlobalImage.Interface[3][24].SetHotspot(0, 64, 0);
		GlobalImage.Interface[3][24].SetLowQuality();
		draw.EnableStencilTest(true);
		draw.StencilFunc(517, 0x10, 0xffffffff);
		draw.StencilOp(7680, 7680, 7681);
	
		draw.SetAlpha(180);
		draw.SetColorEffect(8);
		for (int i=0; i<8; i++) {
			draw.SetRotate(frame);
			draw.DrawImageScale(GlobalImage.Interface[3][24], xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH, 345.1f, 106.4f, 
					36, 0, 0, 9999f, 9999f);
			draw.ResetRotate();
		
			frame+=45;
		}
		draw.ResetAlpha();
		draw.ResetColorEffect();
		draw.EnableStencilTest(false);

		super.Draw(draw);
	}
}
