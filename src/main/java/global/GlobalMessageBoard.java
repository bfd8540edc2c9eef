/*
 * Draws a window skin as a nine-piece frame. Fixed 32-px corners, edges stretched to fill the gaps
 * and a stretched center are built from ImgWindow[10] to [18]. When asked, it adds four decorative
 * bolts near the corners.
 */
package global;

import com.solmerex.base.BaseObject;

import tools.BaseImage;

/**
 * 메세지 윈도우 스킨
 *  
 *
 *
 */
public class GlobalMessageBoard extends BaseObject {
	/**
	 * Width and height of each decorative bolt image.
	 */
	private final int BOLT_D			= 18;
	
	public GlobalMessageBoard(int x, int y, int w, int h, boolean bBoldWindow) {
		super(x, y, w, h);
		
		BaseImage mImg = null;
		
		mImg = new BaseImage(GlobalImageBase.ImgWindow[10], 0, 0, 0);
		AddChild(mImg);
		// Edges span w-64 between the corners. With w = 300, the top edge starts at x = 32 and is
		// 236 wide, and the right corners start at 267, overlapping that edge by 1 px.
		mImg = new BaseImage(GlobalImageBase.ImgWindow[11], 32, 0, w-32-32, 32, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[12], w-32-1, 0, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[13], w-32-1, 32, 32, h-32-32, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[14], w-32-1, h-32-1, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[15], 32, h-32-1, w-32-32, 32, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[16], 0, h-32-1, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[17], 0, 32, 32, h-32-32, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageBase.ImgWindow[18], 32, 32, w-32-32, h-32-32, 0);
		AddChild(mImg);
		
		// 장식 볼트
		if(bBoldWindow)
		{
			// Bolts sit 19 px in from each corner; the right and bottom ones use w-19 and h-19.
			AddChild(new BaseImage(GlobalImageBase.ImgMessageWindow[2], 19, 19, BOLT_D, BOLT_D, 48));
			AddChild(new BaseImage(GlobalImageBase.ImgMessageWindow[2], w-19, 19, BOLT_D, BOLT_D, 48));
			AddChild(new BaseImage(GlobalImageBase.ImgMessageWindow[2], 19, h-19, BOLT_D, BOLT_D, 48));
			AddChild(new BaseImage(GlobalImageBase.ImgMessageWindow[2], w-19, h-19, BOLT_D, BOLT_D, 48));
		}			
	}

}
