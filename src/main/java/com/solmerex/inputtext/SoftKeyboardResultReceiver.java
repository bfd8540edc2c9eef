/*
 * ResultReceiver subclass that adds nothing; its constructor only passes the Handler through to
 * ResultReceiver.
 */
package com.solmerex.inputtext;

import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives the soft keyboard's shown/hidden result of InputMethodManager.
 */
public class SoftKeyboardResultReceiver extends ResultReceiver {

	public SoftKeyboardResultReceiver(Handler handler) {
		super(handler);
	}
}
