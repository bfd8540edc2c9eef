/*
 * Draws a number from per-digit images through StaticNumber, in one of seven layouts picked by
 * Type. Constructors always start with the plain layout, so callers set another with setType. Draw
 * applies alpha, takes the layout's branch and skips any layout whose required extra image is
 * missing, then draws children. Release only drops references.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

public class BaseNumber extends BaseObject {

	private final String LOG_TAG = "BaseNumber";

	public static final int DRAW_NUMBER = 1; // 기본 숫자.
	public static final int DRAW_NUMBER_POST = 2; // 숫자 + 이미지 형태.
	public static final int DRAW_NUMBER_PRE = 3; // 이미지 + 숫자 형태.
	public static final int DRAW_NUMBER_TIME = 4; // 000:00 형태.
	public static final int DRAW_NUMBER_COMMA = 5; // 000,000 형태.
	public static final int DRAW_NUMBER_COMMA_PRE = 6; // 이미지 + 000,000 형태.
	public static final int DRAW_NUMBER_POINT = 7; // 000.000 형태.

	private long Count;
	private int Anchor;
	private int Alpha;
	private int Size;
	private int Gap;
	private int Type;

	/**
	 * Decimal point position used only by the point layout; only the first constructor sets it.
	 */
	private int Pint_pos; // 소수점 위치.

	private Gl2dImage[] ImgNumber; // 0~9 낱장으로 나눠진 숫자 이미지.
	private Gl2dImage ImgText1; // 숫자 붙일 때 이미지 하나일 때.
	private Gl2dImage ImgText2; // 때에 따라 숫자 붙일 때 이미지 하나 더 필요할 때.

	private BaseTime mGameTimer;
	
	public BaseNumber(long num, int pos, Gl2dImage[] img_number,
			Gl2dImage img_text, int x, int y, int ancher, int size, int gap) {

		super();

		set(num, pos, img_number, img_text, null, x, y, 0, 0, ancher, size, gap);
	}

	public BaseNumber(long num, Gl2dImage[] img_number, int x, int y,
			int ancher, int size) {

		super();

		set(num, 0, img_number, null, null, x, y, 0, 0, ancher, size, 0);
	}

	public BaseNumber(long num, Gl2dImage[] img_number, Gl2dImage img_text,
			int x, int y, int ancher, int size, int gap) {

		super();

		set(num, 0, img_number, img_text, null, x, y, 0, 0, ancher, size, gap);
	}

	public BaseNumber(long num, Gl2dImage[] img_number, Gl2dImage img_text1,
			Gl2dImage img_text2, int x, int y, int ancher, int size, int gap) {

		super();

		set(num, 0, img_number, img_text1, img_text2, x, y, 0, 0, ancher, size,
				gap);
	}

	public void set(long num, int pos, Gl2dImage[] img_number,
			Gl2dImage img_text1, Gl2dImage img_text2, int x, int y, int w,
			int h, int ancher, int size, int gap) {

		// Width and height are always passed as 0.
		Set(x, y, w, h);

		Count = num;
		Pint_pos = pos;
		ImgNumber = img_number;
		ImgText1 = img_text1;
		ImgText2 = img_text2;
		Anchor = ancher;
		Alpha = 255;
		Size = size;
		Type = DRAW_NUMBER;
		Gap = gap;
	}

	public void Release() {

		// References are dropped only; the images themselves are not released here.
		ImgNumber = null;
		ImgText1 = null;
		ImgText2 = null;
		mGameTimer = null;
		super.Release();
	}

	public void setType(int type) {

		Type = type;
	}

	public void SetAlpha(int alpha) {

		Alpha = alpha;
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw) {

		XYWHi xywh = GetScreenXYWHi();

		// With no digit images nothing of the number is drawn, though children still are.
		if (ImgNumber != null) {

			gl2ddraw.SetAlpha(Alpha);

			switch (Type) {
			case DRAW_NUMBER:
				StaticNumber.DrawNumber(gl2ddraw, Count, ImgNumber, xywh.X, xywh.Y,
						Anchor, Size);
				break;
			case DRAW_NUMBER_POST:
				if (ImgText1 != null)
					StaticNumber.DrawNumberPost(gl2ddraw, Count, ImgNumber, ImgText1,
							xywh.X, xywh.Y, Anchor, Size, Gap);
				break;
			case DRAW_NUMBER_PRE:
				if (ImgText1 != null)
					StaticNumber.DrawNumberPre(gl2ddraw, Count, ImgNumber, ImgText1,
							xywh.X, xywh.Y, Anchor, Size, Gap);
				break;
			case DRAW_NUMBER_TIME:
				// The time layout shows Count minus the timer's time; without a timer, Count is
				// shown as is.
				if (ImgText1 != null) 
				{
					long time = Count - (mGameTimer != null ? mGameTimer.getTime() : 0);
					
					StaticNumber.DrawTimeImage(gl2ddraw, time, ImgNumber, ImgText1,
							xywh.X, xywh.Y, Anchor, Size, Gap);
				}
				break;
			case DRAW_NUMBER_COMMA:
				if (ImgText1 != null)
					StaticNumber.DrawNumberCommaImage(gl2ddraw, Count, ImgNumber,
							ImgText1, xywh.X, xywh.Y, Anchor, Size, Gap);
				break;
			case DRAW_NUMBER_COMMA_PRE:
				// Falls back by the images present: both use the comma-plus-image layout, only the
				// first uses comma layout, only the second uses the image-before-number layout,
				// and neither draws nothing.
				if (ImgText1 != null && ImgText2 != null) {

					StaticNumber.DrawNumberCommaPre(gl2ddraw, Count, ImgNumber,
							ImgText1, ImgText2, xywh.X, xywh.Y, Anchor,
							Size, Gap);

				} else if (ImgText1 != null && ImgText2 == null) {

					StaticNumber.DrawNumberCommaImage(gl2ddraw, Count, ImgNumber,
							ImgText1, xywh.X, xywh.Y, Anchor, Size, Gap);

				} else if (ImgText1 == null && ImgText2 != null) {

					StaticNumber.DrawNumberPre(gl2ddraw, Count, ImgNumber, ImgText2,
							xywh.X, xywh.Y, Anchor, Size, Gap);
				}
				break;
			case DRAW_NUMBER_POINT:
				// Unlike the other image layouts, this one runs without checking ImgText1 and
				// passes it as given.
				StaticNumber.DrawPointNumber(gl2ddraw, Count, Pint_pos,
						ImgNumber, ImgText1, xywh.X, xywh.Y,
						Anchor, Size, Gap);
				break;
			}

			gl2ddraw.ResetAlpha();
		}

		super.Draw(gl2ddraw);
	}
}
