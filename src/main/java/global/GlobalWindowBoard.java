/*
 * Draws the same nine-piece frame and optional inner panel as the window frame, but as a plain
 * object with no close button or move effect. Each piece is kept in mImg, so set can be called
 * again to rebuild at a new size, and Release frees every piece before the object itself.
 */
package global;

import com.solmerex.base.BaseObject;

import tools.BaseImage;

public class GlobalWindowBoard extends BaseObject {
	private BaseImage[] mImg;
	
	public GlobalWindowBoard(int x, int y, int w, int h) {
		super(x, y, w, h);
		set(x, y, w, h, 0, 0, 0, 0);
	}
	public GlobalWindowBoard(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
		super(x, y, w, h);
		set(x, y, w, h, x2, y2, w2, h2);
	}
	@Override
	public void Release() {
		releaseImage();
		super.Release();
	}
	
	public void releaseImage() {
		if (mImg != null) {
			// The bound of 18 covers the nine frame pieces plus the nine inner-panel pieces. Slots
			// left unfilled when there is no inner panel are null and are skipped.
			for (int i=0; i < 18;i++) {
				if (mImg[i] != null) {
					mImg[i].Release();
					mImg[i] = null;
				}
			}
			mImg = null;
		}
	}
	public void set(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
		// Rebuilding releases the previous pieces first, so repeated set calls replace the stored
		// images instead of leaving them held in mImg.
		if (mImg != null) {
			releaseImage();
		}
		mImg = new BaseImage[18];
		
		// i counts filled slots: each piece is stored at slot i, then added through mImg[i-1], so
		// the stored slot and the added child are the same object.
		int i=0;
		//top left
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[1], 0, 0, 0);
		AddChild(mImg[i-1]);
		//top
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[2],
				32, 0, w-32-32, 128, 0);
		AddChild(mImg[i-1]);
		//top right
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[3],
				w-32-1, 0, 0);
		AddChild(mImg[i-1]);
		//right
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[4],
				w-32-1, 128,
				32, h-128-32, 0);
		AddChild(mImg[i-1]);
		//bottom right
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[5],
				w-32-1, h-32-1, 0);
		AddChild(mImg[i-1]);
		//bottom
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[6],
				32, h-32-1, w-32-32, 32, 0);
		AddChild(mImg[i-1]);
		//left bottom
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[7],
				0, h-32-1, 0);
		AddChild(mImg[i-1]);
		//left
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[8],
				0, 128, 32, h-128-32, 0);
		AddChild(mImg[i-1]);
		//middle
		mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[9],
				32, 128, w-32-32,
				h-128-32, 0);
		AddChild(mImg[i-1]);
	
		// As in the window frame, the inner panel's pieces fill slots 9 to 17 only when both w2
		// and h2 are non-zero.
		if (w2 != 0 && h2 != 0) {
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[10],
					x2, y2, 0);
			AddChild(mImg[i-1]);
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[11],
					x2+32, y2, w2-32-32, 32, 0);
			AddChild(mImg[i-1]);
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[12],
					x2+w2-32-1, y2, 0);
			AddChild(mImg[i-1]);	
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[13],
					x2+w2-32-1, y2+32,
					32, h2-32-32, 0);
			AddChild(mImg[i-1]);	
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[14],
					x2+w2-32-1, y2+h2-32-1, 0);
			AddChild(mImg[i-1]);
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[15],
					x2+32, y2+h2-32-1,
					w2-32-32, 32, 0);
			AddChild(mImg[i-1]);
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[16],
					x2, y2+h2-32-1, 0);
			AddChild(mImg[i-1]);
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[17],
					x2, y2+32,
					32, h2-32-32, 0);
			AddChild(mImg[i-1]);
			mImg[i++] = new BaseImage(GlobalImageBase.ImgWindow[18],
					x2+32, y2+32,
					w2-32-32,
					h2-32-32, 0);
			AddChild(mImg[i-1]);
		}		
	}
}
