/*
 * Callback interface that receives each activity result GameHelper.onActivityResult forwards,
 * unchanged.
 */
package google;

import android.content.Intent;

public interface GameHelperUserListener {
	public void onGameHelperActivityResult(int requestCode, int responseCode, Intent intent);
}
