/*
 * Helper activity that opens the requested store page when it is created and, once that store
 * returns a result, closes the request and finishes itself.
 */
package com.solmerex.appwappage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppWapPageResultActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppWapPage.onCreateAppWapPageResultActivity(this);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppWapPage.onDestroyAppWapPageResultActivity();
		finish();
    }
}
