/*
 * Paints the menu background as four images, each filling one quadrant of this object's screen
 * rectangle, and then draws its children on top. The top-level MainGame is switched to its full
 * surface before any drawing and back to its rate surface after the children, so the background
 * and the children all use the full surface.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

public class MenuBack extends BaseObject {
	public static final int MAINMENU 				= 1001;
	public static final int SUBMENU 				= 1002;
	private final String LOG_TAG 					= "MenuBack";
	
	private int nState;
	
	public MenuBack(int sx, int sy, int sw, int sh) {
		super(sx, sy, sw, sh);
	}
	
	public void setState(int state) {
		nState = state;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2dDraw) {
		XYWHi ui = GetScreenXYWHi();
		MainGame parent = (MainGame) GetTopParent();
		parent.setFullSurface();
		// Each image is HalfW by HalfH. For a 1280x720 rectangle at 0,0 the four images land at
		// 0,0, then 640,0, then 0,360 and then 640,360.
		gl2dDraw.DrawImageScale(GlobalImageMenu.ImgMainMenu[0], ui.X, ui.Y, ui.HalfW, ui.HalfH, 0, 0, 0, 9999, 9999);
		gl2dDraw.DrawImageScale(GlobalImageMenu.ImgMainMenu[8], ui.X + ui.HalfW, ui.Y, ui.HalfW, ui.HalfH, 0, 0, 0, 9999, 9999);
		gl2dDraw.DrawImageScale(GlobalImageMenu.ImgMainMenu[9], ui.X, ui.Y +  ui.HalfH, ui.HalfW, ui.HalfH, 0, 0, 0, 9999, 9999);
		gl2dDraw.DrawImageScale(GlobalImageMenu.ImgMainMenu[10], ui.X + ui.HalfW, ui.Y +  ui.HalfH, ui.HalfW, ui.HalfH, 0, 0, 0, 9999, 9999);
		
		super.Draw(gl2dDraw);
		((MainGame) GetTopParent()).setRateSurface();
	}
	
}
