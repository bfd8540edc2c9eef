/*
 * Builds a move-effect window from tiled frame images: nine pieces for the outer frame, an
 * optional nine-piece inner panel, and a close button. Clicks on the close button reach the
 * registered GlobalWindowListener as the button's user data.
 */
package global;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseImageSet;
import tools.BaseMoveEffect;

public class GlobalWindow extends BaseMoveEffect
implements BaseButtonListener {
	private final String LOG_TAG = "GlobalWindow";

	private GlobalWindowListener mListener;

	public GlobalWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
		set(x, y, w, h, 0, 0, 0, 0);
	}
	public GlobalWindow(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
		super(x, y, w, h);
		set(x, y, w, h, x2, y2, w2, h2);
	}
	/**
	 * Corners and sides are 32 wide and the top band is 128 tall. For w=400 and h=300, the top
	 * strip starts at 32 and spans 336, the right edge sits at x=367, and the middle is 300-128-32
	 * = 140 tall.
	 */
	public void set(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
		BaseButton btn;

		//top left
		BaseImage mImg = new BaseImage(GlobalImageBase.ImgWindow[1], 0, 0, 0);
		AddChild(mImg);
		//top
		mImg = new BaseImage(GlobalImageBase.ImgWindow[2],
				32, 0, w-32-32, 128, 0);
		AddChild(mImg);
		//top right
		mImg = new BaseImage(GlobalImageBase.ImgWindow[3],
				w-32-1, 0, 0);
		AddChild(mImg);
		//right
		mImg = new BaseImage(GlobalImageBase.ImgWindow[4],
				w-32-1, 128,
				32, h-128-32, 0);
		AddChild(mImg);
		//bottom right
		mImg = new BaseImage(GlobalImageBase.ImgWindow[5],
				w-32-1, h-32-1, 0);
		AddChild(mImg);
		//bottom
		mImg = new BaseImage(GlobalImageBase.ImgWindow[6],
				32, h-32-1, w-32-32, 32, 0);
		AddChild(mImg);
		//left bottom
		mImg = new BaseImage(GlobalImageBase.ImgWindow[7],
				0, h-32-1, 0);
		AddChild(mImg);
		//left
		mImg = new BaseImage(GlobalImageBase.ImgWindow[8],
				0, 128, 32, h-128-32, 0);
		AddChild(mImg);
		//middle
		mImg = new BaseImage(GlobalImageBase.ImgWindow[9],
				32, 128, w-32-32,
				h-128-32, 0);
		AddChild(mImg);
	
		// The inner panel is added only when both w2 and h2 are non-zero. Its pieces use a 32
		// border on every side and are offset by x2 and y2.
		if (w2 != 0 && h2 != 0) {
			mImg = new BaseImage(GlobalImageBase.ImgWindow[10],
					x2, y2, 0);
			this.AddChild(mImg);
			mImg = new BaseImage(GlobalImageBase.ImgWindow[11],
					x2+32, y2, w2-32-32, 32, 0);
			AddChild(mImg);
			mImg = new BaseImage(GlobalImageBase.ImgWindow[12],
					x2+w2-32-1, y2, 0);
			AddChild(mImg);	
			mImg = new BaseImage(GlobalImageBase.ImgWindow[13],
					x2+w2-32-1, y2+32,
					32, h2-32-32, 0);
			AddChild(mImg);	
			mImg = new BaseImage(GlobalImageBase.ImgWindow[14],
					x2+w2-32-1, y2+h2-32-1, 0);
			AddChild(mImg);
			mImg = new BaseImage(GlobalImageBase.ImgWindow[15],
					x2+32, y2+h2-32-1,
					w2-32-32, 32, 0);
			AddChild(mImg);
			mImg = new BaseImage(GlobalImageBase.ImgWindow[16],
					x2, y2+h2-32-1, 0);
			AddChild(mImg);
			mImg = new BaseImage(GlobalImageBase.ImgWindow[17],
					x2, y2+32,
					32, h2-32-32, 0);
			AddChild(mImg);

			mImg = new BaseImage(GlobalImageBase.ImgWindow[18],
					x2+32, y2+32,
					w2-32-32,
					h2-32-32, 0);
			AddChild(mImg);
		}
		
		//close button
		btn = new BaseButton(10001,
				w-65, 10,
				53, 53,
				new BaseButtonImageSet(GlobalImageBase.ImgWindow[0]));
		AddChild(btn);
		btn.SetListener(this);
		// The touch area and touch size extend well past the 53 by 53 image, so touches around the
		// button still reach it.
		btn.SetTouchArea(-100, -50, 200, 70);
		btn.SetTouchSize(110);
	}
	public void setImage(BaseImageSet img, int x, int y, int w, int h) {
		// The image set is added as a child first and only then given its bounds.
		AddChild(img);
		img.Set(x, y, w, h);
	}
	public void SetGlobalWindowListener(GlobalWindowListener listener) {
		mListener = listener;
	}
	@Override
	public void OnButtonClick(BaseButton btn) {
		if (mListener != null) {
			// The button's user data becomes the event code, so the close button arrives as 10001.
			mListener.onWindowEvent(this, btn.GetUserData());
		}
	}
}
