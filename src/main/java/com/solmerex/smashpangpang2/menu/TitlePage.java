/*
 * Fills the page white and draws a centred title. On the first action-0 touch that no child
 * handles, it adds a MainMenuPage to the parent and releases itself.
 */
package com.solmerex.smashpangpang2.menu;

import com.solmerex.base.PageObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

public class TitlePage extends PageObject {

	public TitlePage(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void Draw(Gl2dDraw g) {
		XYWH xywh = GetScreenXYWH();
		g.SetColor(0xffffff);
		g.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
		g.SetColor(0x000000);
		g.SetFontSize(50);
		g.DrawString("타이틀", xywh.X + xywh.W / 2.0f, xywh.Y + xywh.H / 2.0f, 48);
		
		super.Draw(g);
	}

	public int Touch(TouchEvent te) {
		int ret = super.Touch(te);
		
		// -1: not handled by children, 0: handled
		if(ret == -1) {
			XYWHi xywhi = GetScreenXYWHi();

			if(te.mAction == 0) {
				// The menu page takes this page's screen rectangle, so it covers the same area.
				GetParent().AddChild(new MainMenuPage(xywhi.X, xywhi.Y, xywhi.W, xywhi.H));
				Release();
					
				ret = 0;
					
			} else {
				// Touches other than action 0 keep -1, so they are reported as unhandled.
				ret = -1;
			}
		}

		
		return ret;
	}
}
