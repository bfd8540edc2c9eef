/*
 * Draws the message window skin as nine image pieces from ImgMessageWindow[5] to [13]: fixed 32-px
 * corners, edges stretched between them and a stretched center. Each piece is tagged with an id
 * from 1001 to 1009, so releaseChild can find and release it. Both the int set and the float Set
 * override drop the old pieces and rebuild them for the new size.
 */
package global;

import com.solmerex.base.BaseObject;

import tools.BaseImage;

/**
 * 메시지 윈도우 스킨
 *  
 * 
 *
 */
public class GlobalMessageWindowBoard extends BaseObject {
	/**
	 * Ids for the nine pieces, clockwise from the top-left corner, with the center last.
	 */
	private final int			CHILD_IMAGE1		= 1001;
	private final int			CHILD_IMAGE2		= 1002;
	private final int			CHILD_IMAGE3		= 1003;
	private final int			CHILD_IMAGE4		= 1004;
	private final int			CHILD_IMAGE5		= 1005;
	private final int			CHILD_IMAGE6		= 1006;
	private final int			CHILD_IMAGE7		= 1007;
	private final int			CHILD_IMAGE8		= 1008;
	private final int			CHILD_IMAGE9		= 1009;

	public GlobalMessageWindowBoard(int x, int y, int w, int h) {
		super(x, y, w, h);
		
		set(x, y, w, h);
	}
	
	/**
	 * Floats are truncated to int for the rebuild, so a width of 300.9 lays out as 300, before the
	 * base object takes the new bounds.
	 */
	@Override
	public void Set(float x, float y, float w, float h) {
		set((int)x, (int)y, (int)w, (int)h);
		super.Set(x, y, w, h);
	}
	
	public void set(int x, int y, int w, int h) {
		
		// Releasing the tagged pieces first keeps repeated resizes from piling up copies of the
		// frame.
		releaseChild();
		
		BaseImage mImg = null;
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[5], 0, 0, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE1);
		
		// With w = 200, the top edge spans x = 32 to 168, and the right corner starts at 167,
		// overlapping that edge by 1 px.
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[6], 32, 0, w-32-32, 32, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE2);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[7], w-32-1, 0, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE3);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[8], w-32-1, 32, 32, h-32-32, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE4);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[9], w-32-1, h-32-1, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE5);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[10], 32, h-32-1, w-32-32, 32, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE6);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[11], 0, h-32-1, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE7);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[12], 0, 32, 32, h-32-32, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE8);
		
		mImg = new BaseImage(GlobalImageBase.ImgMessageWindow[13], 32, 32, w-32-32, h-32-32, 0);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE9);
		
	}
	
	/**
	 * Each lookup is checked for null, so this also works on a first build, when no pieces exist
	 * yet.
	 */
	public void releaseChild() {
		
		if(GetChild(CHILD_IMAGE1) != null)
			GetChild(CHILD_IMAGE1).Release();
			
		if(GetChild(CHILD_IMAGE2) != null)
			GetChild(CHILD_IMAGE2).Release();
		
		if(GetChild(CHILD_IMAGE3) != null)
			GetChild(CHILD_IMAGE3).Release();
		
		if(GetChild(CHILD_IMAGE4) != null)
			GetChild(CHILD_IMAGE4).Release();
		
		if(GetChild(CHILD_IMAGE5) != null)
			GetChild(CHILD_IMAGE5).Release();
		
		if(GetChild(CHILD_IMAGE6) != null)
			GetChild(CHILD_IMAGE6).Release();
		
		if(GetChild(CHILD_IMAGE7) != null)
			GetChild(CHILD_IMAGE7).Release();
		
		if(GetChild(CHILD_IMAGE8) != null)
			GetChild(CHILD_IMAGE8).Release();
		
		if(GetChild(CHILD_IMAGE9) != null)
			GetChild(CHILD_IMAGE9).Release();
	}
}
