/*
 * Shows a single-button AlertDialog for an Activity and calls Callback.callbackPermission when the
 * button is pressed or Back is used. openDialog stores the callback, then builds and shows the
 * dialog, keeping it in mDialog for the key listener. The static openDialog wraps a fresh
 * instance.
 */
package com.alrevio.aceoftennis.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;

public class OKDialog {

	private Activity mAct = null;
	private AlertDialog mDialog = null;
	private Callback mCallback = null;
	
	public OKDialog(Activity act) {
		mAct = act;		
	}
	
	/**
	 * Passing -1 for id_layout or id_content leaves out the custom view or the message, and id_btn
	 * labels the only button. Always returns true.
	 */
	public boolean openDialog(int id_layout, int id_content, int id_btn, Callback callback) {
		mCallback = callback;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		
		if (id_layout != -1) {
			builder.setView(LayoutInflater.from(mAct).inflate(id_layout, null));
		}
		
		if (id_content != -1) {
			builder.setMessage(id_content);
		}
		
		builder.setPositiveButton(id_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setOK();
			}
		});
		
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean consumed = false;
				
				switch (keyCode) {
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_SEARCH:
					consumed = true;
					break;
					
				// Back dismisses the dialog itself and fires the same notification as the button,
				// consuming the key.
				case KeyEvent.KEYCODE_BACK:
					if (mDialog != null) {
						mDialog.dismiss();
					}
					setOK();
					consumed = true;
					break;
				}
				
				return consumed;
			}
		});
		
		mDialog = builder.create();
		mDialog.setCanceledOnTouchOutside(false);		
		mDialog.show();
		return true;
	}
	
	static public boolean openDialog(Activity act, int id_layout, int id_content, int id_button_text, Callback callback) {
		OKDialog dialog = new OKDialog(act);
		return dialog.openDialog(id_layout, id_content, id_button_text, callback);
	}
	
	private void setOK() {
		if (mCallback != null) {
			mCallback.callbackPermission();
		}
	}
	
	public interface Callback {
		void callbackPermission();
	}
	
}
