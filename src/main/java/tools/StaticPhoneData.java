/*
 * Plain public statics with no methods, written by MainGame and read wherever the screen size is
 * needed.
 */
package tools;

/**
 * Screen data of the phone, filled by the game's MainGame: the full surface, the aspect-correct
 * 1280x800 draw area inside it, the rates of the draw area to the design size and the density.
 */
public class StaticPhoneData {
	public static int mScreenWidth;
	public static int mScreenHeight;
	
	public static int mDrawX;
	public static int mDrawY;
	public static int mDrawWidth;
	public static int mDrawHeight;
	
	/**
	 * Both rates start at 1, so reading them before MainGame writes them scales nothing.
	 */
	public static float mWidthRate = 1.0f;
	public static float mHeightRate = 1.0f;
	
	public static float fDensity = 1.0f;
	
	public static String mPhoneNum;
}
