/*
 * Static pass-throughs: each call goes unchanged to the GlobalImage method of the same shape.
 */
package tools;

import android.app.Activity;

import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

/**
 * Parent of the image tables GlobalImageBase and GlobalImageMenu; the table loading is the engine's
 * own in GlobalImage.
 */
public class LoadImage {
	
	/**
	 * This form also takes the Activity and a second resource with its own offset table and count.
	 */
	public static void InitGl2dImage(Activity activity, Gl2dImage[] image, String resname, int[] offset, int count, String resname_sub, int[] offset_sub, int count_sub) {
		GlobalImage.InitGl2dImage(activity, image, resname, offset, count, resname_sub, offset_sub, count_sub);
	}
	
	public static void InitGl2dImage(Gl2dImage[] image, String resname, int[] offset, int count) {
		GlobalImage.InitGl2dImage(image, resname, offset, count);
	}
}
