/*
 * Draws one texture scaled to a box placed from a point and anchor flags. The constructors all
 * funnel into set, which loads the texture if needed, takes missing sizes from the image, scales
 * them by a percent and shifts the box by the anchor. DynamicDraw draws the image with optional
 * alpha, then its children on top.
 */
package tools;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

public class BaseImage extends DynamicObject {

	// 이미지.
	private Gl2dImage Img;

	private int imgW;
	private int imgH;

	// 위치축.
	private int Anchor;
	// 투명도.
	private int Alpha;
	// 색상혼합.
	private int ColorAlpha;
	private int Color;
	// 크기.
	private int Size;
	// 타입.
	private int nType;

	public BaseImage(int x, int y, int anchor) {

		super();

		set(null, x, y, -1, -1, anchor, 100);
	}

	public BaseImage(int x, int y, int anchor, int size) {

		super();

		set(null, x, y, -1, -1, anchor, size);
	}

	public BaseImage(int x, int y, int w, int h, int anchor) {

		super();

		set(null, x, y, w, h, anchor, 100);
	}

	public BaseImage(Gl2dImage img) {

		super();

		set(img, 0, 0, -1, -1, 0, 100);
	}

	public BaseImage(Gl2dImage img, int x, int y, int anchor) {

		super();

		set(img, x, y, -1, -1, anchor, 100);
	}

	public BaseImage(Gl2dImage img, int x, int y, int anchor, int size) {

		super();

		set(img, x, y, -1, -1, anchor, size);
	}

	public BaseImage(Gl2dImage img, int x, int y, int w, int h, int anchor) {

		super();

		set(img, x, y, w, h, anchor, 100);
	}

	public BaseImage(Gl2dImage img, int x, int y, int w, int h, int anchor,
			int size) {

		super();

		set(img, x, y, w, h, anchor, size);
	}

	private void set(Gl2dImage img, int x, int y, int w, int h, int anchor,
			int size) {

		super.Set(x, y, w, h);

		// A width or height of -1 means take it from the image; the texture is loaded first when
		// mTexture is -1.
		imgW = w;
		imgH = h;

		SetImage(img);
		Anchor = anchor;
		Alpha = 255;
		Color = 0;
		ColorAlpha = 255;
		Size = size;
		nType = 0;

		if (Img != null) {

			if (Img.mTexture == -1) {

				Img.Load();
			}

			if (imgW == -1)
				imgW = (int) Img.mWidth;

			if (imgH == -1)
				imgH = (int) Img.mHeight;
		}

		XYWH xywh = GetXYWH();

		// shift the position according to the anchor flags
		if ((Anchor & 0x10) == 0x10)
			xywh.X -= imgW * Size / 100 / 2;

		if ((Anchor & 8) == 8)
			xywh.X -= imgW * Size / 100;

		if ((Anchor & 0x20) == 0x20)
			xywh.Y -= imgH * Size / 100 / 2;

		if ((Anchor & 2) == 2)
			xywh.Y -= imgH * Size / 100;

		Set(xywh.X, xywh.Y, imgW * Size / 100, imgH * Size / 100);
	}

	public void SetImage(Gl2dImage img) {

		Img = img;
	}

	public void SetAlpha(int alpha) {

		Alpha = alpha;
	}

	public void clearImage() {

		if (Img != null)
			Img.Clear();
	}

	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {

		XYWH xywh = GetScreenXYWH();

		if (Img != null) {

			// Alpha is only pushed when not opaque, but it is always reset so later draws are
			// unaffected.
			if (Alpha != 255)
				gl2ddraw.SetAlpha(Alpha);

			gl2ddraw.DrawImageScale(Img, xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0,
					0, 100000000, 100000000);

			gl2ddraw.ResetAlpha();
		}

		super.DynamicDraw(gl2ddraw);
	}
}
