package tools;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

/**
 * Image set with an off image and an optional on image. When an on image exists, Draw picks it
 * while pressed and the off image otherwise; with only one image, that image is always drawn.
 * Touch sets the press flag on a down inside its own bounds and clears it on any up.
 */
public class BaseImageSetObject extends BaseImageSet {

	private Gl2dImage mImgOff;

	private Gl2dImage mImgOn;

	private boolean bPress;

	public BaseImageSetObject(Gl2dImage img) {

		mImgOff = img;
	}

	public BaseImageSetObject(Gl2dImage img_off, Gl2dImage img_on) {

		mImgOff = img_off;
		mImgOn = img_on;
	}

	public void init(int x, int y, int w, int h, boolean state) {

		// Only position and size are used; the enabled state is ignored.
		Set(x, y, w, h);
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw) {

		XYWHi xywh = GetScreenXYWHi();

		if (mImgOn != null) {

			if (bPress == false) {

				if (mImgOff != null)
					gl2ddraw.DrawImageScale(mImgOff, xywh.X, xywh.Y, xywh.W,
							xywh.H, 0, 0, 0, 9999, 9999);

			} else {

				if (mImgOn != null)
					gl2ddraw.DrawImageScale(mImgOn, xywh.X, xywh.Y, xywh.W,
							xywh.H, 0, 0, 0, 9999, 9999);
			}

		} else {

			if (mImgOff != null)
				gl2ddraw.DrawImageScale(mImgOff, xywh.X, xywh.Y, xywh.W,
						xywh.H, 0, 0, 0, 9999, 9999);
		}

		super.Draw(gl2ddraw);
	}

	public int Touch(TouchEvent te) {

		int touchret = super.Touch(te);

		// only handle the event when no child consumed it
		if (touchret != -1)
			return touchret;

		if (te.mAction == 0) {

			if (TouchCheck(te)) {

				bPress = true;
			}

		} else if (te.mAction == 1) {

			bPress = false;
		}

		return -1;
	}
}
