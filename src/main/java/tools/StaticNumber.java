/*
 * Every public call first builds an ordered image list through getNumber and addDigits: pre, then
 * digits with separators, then post. That list is then summed by getRunWidth or laid out by
 * drawRun, so a width call and a draw call with the same arguments agree. Images are loaded when
 * they are first measured, which needs a drawer; drawing always needs one. The sign is dropped, so
 * only the absolute value is drawn.
 */
package tools;

import java.util.ArrayList;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

/**
 * Numbers drawn from digit images: digits[0..9] are the digits, other images (comma, colon, dot,
 * prefix, postfix) are passed on their own. size is a percent scale (100 = as drawn), gap the extra
 * pixels between two images. The anchor works as in Gl2dDraw.DrawImageNumber: 0x10 centres the run
 * on x, 8 ends it at x, otherwise it starts at x; 0x20 centres it on y, 2 ends it at y, otherwise
 * y is its top. The drawer may be null for the width functions; images are then measured as they
 * stand.
 */
public class StaticNumber {
	
	/**
	 * Loads the texture once, when mTexture is still -1. It uses Load() on OpenGL ES 2 and
	 * Load(gl) otherwise; with no drawer, nothing is loaded.
	 */
	private static void loadImage(Gl2dDraw g, Gl2dImage img) {
		if(g != null && img != null && img.mTexture == -1) {
			if(g.mOpenGlEsVersion == 2)
				img.Load();
			else
				img.Load(g.mGL);
		}
	}
	
	private static int getWidth(Gl2dDraw g, Gl2dImage img, int size) {
		if(img == null)
			return 0;
		loadImage(g, img);
		// Truncated after scaling: a 25-pixel image at size 50 is 12 wide, and every image of a
		// run is truncated alone.
		return (int)(img.mWidth * size / 100.0f);
	}
	
	private static int getHeight(Gl2dDraw g, Gl2dImage img, int size) {
		if(img == null)
			return 0;
		loadImage(g, img);
		return (int)(img.mHeight * size / 100.0f);
	}
	
	/**
	 * Adds the digits of n, at least count of them (zero-filled), with sep before every third digit
	 * from the right when sep is given.
	 */
	private static void addDigits(ArrayList<Gl2dImage> list, long n, Gl2dImage[] digits, int count, Gl2dImage sep) {
		// Zero fill counts digits only. n 5 with count 3 becomes "005".
		String str = String.valueOf(Math.abs(n));
		while(str.length() < count)
			str = "0" + str;
		int len = str.length();
		for(int i = 0; i < len; i++) {
			// A separator goes before each position that leaves a multiple of three digits. For
			// "1234567" that is before index 1 and index 4, giving 1,234,567.
			if(sep != null && i > 0 && (len - i) % 3 == 0)
				list.add(sep);
			// A digit character minus '0' is the index into digits, so the array needs all ten
			// images.
			list.add(digits[str.charAt(i) - '0']);
		}
	}
	
	private static int getRunWidth(Gl2dDraw g, ArrayList<Gl2dImage> list, int size, int gap) {
		// The gap comes only between images. Three 20-pixel images with gap 2 give 64.
		int width = 0;
		for(int i = 0; i < list.size(); i++) {
			if(i > 0)
				width += gap;
			width += getWidth(g, list.get(i), size);
		}
		return width;
	}
	
	/**
	 * Draws the images side by side at the anchor and gives the width drawn.
	 */
	private static int drawRun(Gl2dDraw g, ArrayList<Gl2dImage> list, int x, int y, int anchor, int size, int gap) {
		int width = getRunWidth(g, list, size, gap);
		int height = 0;
		for(int i = 0; i < list.size(); i++)
			height = Math.max(height, getHeight(g, list.get(i), size));
		
		float dx = x, dy = y;
		// Centring wins over right alignment when both bits are set; otherwise x is the left edge.
		if((anchor & 0x10) == 0x10)
			dx -= width / 2.0f;
		else if((anchor & 8) == 8)
			dx -= width;
		if((anchor & 0x20) == 0x20)
			dy -= height / 2.0f;
		else if((anchor & 2) == 2)
			dy -= height;
		
		for(int i = 0; i < list.size(); i++) {
			Gl2dImage img = list.get(i);
			int w = getWidth(g, img, size);
			int h = getHeight(g, img, size);
			// Each image is centred vertically in the run's tallest height, so a short comma sits
			// on the middle of the digits.
			g.DrawImageScale(img, dx, dy + (height - h) / 2.0f, w, h, 0, 0, 0, 9999, 9999);
			dx += w + gap;
		}
		return width;
	}
	
	private static ArrayList<Gl2dImage> getNumber(long n, Gl2dImage[] digits, int count, Gl2dImage comma, Gl2dImage pre, Gl2dImage post) {
		ArrayList<Gl2dImage> list = new ArrayList<Gl2dImage>();
		if(pre != null)
			list.add(pre);
		addDigits(list, n, digits, count, comma);
		if(post != null)
			list.add(post);
		return list;
	}
	
	public static int GetNumberWidth(Gl2dDraw g, long n, Gl2dImage[] digits, int size) {
		// Count 1 still draws a single 0 for n 0, because String.valueOf gives "0".
		return getRunWidth(g, getNumber(n, digits, 1, null, null, null), size, 0);
	}
	
	public static int GetNumberCommaWidth(Gl2dDraw g, long n, Gl2dImage[] digits, Gl2dImage comma, int size, int gap) {
		return getRunWidth(g, getNumber(n, digits, 1, comma, null, null), size, gap);
	}
	
	public static int GetNumberFilledWidth(Gl2dDraw g, long n, Gl2dImage[] digits, int count, int size) {
		return getRunWidth(g, getNumber(n, digits, count, null, null, null), size, 0);
	}
	
	public static int GetImageWidth(Gl2dDraw g, Gl2dImage img, int size) {
		return getWidth(g, img, size);
	}
	
	/**
	 * The size at which a w x h image drawn at size fits maxW x maxH; it only shrinks.
	 */
	public static int GetLimitSize(int w, int h, int maxW, int maxH, int size) {
		// Rate 1 when the image already fits. For example, 200x100 into 100x100 at size 100 gives
		// a rate of 0.5 and a size of 50.
		float rate = 1.0f;
		if(w > maxW)
			rate = (float)maxW / w;
		if(h > maxH)
			rate = Math.min(rate, (float)maxH / h);
		return (int)(size * rate);
	}
	
	public static void DrawNumber(Gl2dDraw g, long n, Gl2dImage[] digits, int x, int y, int anchor, int size) {
		drawRun(g, getNumber(n, digits, 1, null, null, null), x, y, anchor, size, 0);
	}
	
	public static int DrawNumberCommaImage(Gl2dDraw g, long n, Gl2dImage[] digits, Gl2dImage comma, int x, int y, int anchor, int size, int gap) {
		return drawRun(g, getNumber(n, digits, 1, comma, null, null), x, y, anchor, size, gap);
	}
	
	public static void DrawNumberPre(Gl2dDraw g, long n, Gl2dImage[] digits, Gl2dImage pre, int x, int y, int anchor, int size, int gap) {
		drawRun(g, getNumber(n, digits, 1, null, pre, null), x, y, anchor, size, gap);
	}
	
	public static void DrawNumberPost(Gl2dDraw g, long n, Gl2dImage[] digits, Gl2dImage post, int x, int y, int anchor, int size, int gap) {
		drawRun(g, getNumber(n, digits, 1, null, null, post), x, y, anchor, size, gap);
	}
	
	public static void DrawNumberCommaPre(Gl2dDraw g, long n, Gl2dImage[] digits, Gl2dImage comma, Gl2dImage pre, int x, int y, int anchor, int size, int gap) {
		drawRun(g, getNumber(n, digits, 1, comma, pre, null), x, y, anchor, size, gap);
	}
	
	/**
	 * n with a dot before its last pointPos digits, for example 12345 and 2 as 123.45; without a dot
	 * image the digits run on.
	 */
	public static void DrawPointNumber(Gl2dDraw g, long n, int pointPos, Gl2dImage[] digits, Gl2dImage dot, int x, int y, int anchor, int size, int gap) {
		// The fill of pointPos+1 digits keeps one digit before the dot: n 5 with pointPos 2
		// becomes 005, drawn 0.05.
		ArrayList<Gl2dImage> list = getNumber(n, digits, pointPos + 1, null, null, null);
		// The list holds only digits here, so counting pointPos back from the end lands before the
		// fraction.
		if(dot != null && pointPos > 0)
			list.add(list.size() - pointPos, dot);
		drawRun(g, list, x, y, anchor, size, gap);
	}
	
	/**
	 * ms as minutes:seconds, the seconds zero-filled to two digits; a negative time shows 0:00.
	 */
	public static void DrawTimeImage(Gl2dDraw g, long ms, Gl2dImage[] digits, Gl2dImage colon, int x, int y, int anchor, int size, int gap) {
		// Example: 125000 ms gives 125 s, so 2, the colon as postfix, then 05. Minutes have no
		// upper bound, so an hour shows 60:00.
		long second = (ms > 0) ? ms / 1000 : 0;
		ArrayList<Gl2dImage> list = getNumber(second / 60, digits, 1, null, null, colon);
		addDigits(list, second % 60, digits, 2, null);
		drawRun(g, list, x, y, anchor, size, gap);
	}
	
	/**
	 * Here gap comes before size, unlike the other draw calls.
	 */
	public static void DrawNumberFilled(Gl2dDraw g, long n, Gl2dImage[] digits, int count, int x, int y, int anchor, int gap, int size) {
		drawRun(g, getNumber(n, digits, count, null, null, null), x, y, anchor, size, gap);
	}
	
	/**
	 * Used for one image so it gets the same anchor and scaling as the numbers.
	 */
	public static void DrawImage(Gl2dDraw g, Gl2dImage img, int x, int y, int anchor, int size) {
		ArrayList<Gl2dImage> list = new ArrayList<Gl2dImage>();
		list.add(img);
		drawRun(g, list, x, y, anchor, size, 0);
	}
}
