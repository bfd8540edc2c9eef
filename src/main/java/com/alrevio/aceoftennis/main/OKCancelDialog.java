/*
 * Shows a two-button AlertDialog for an Activity and reports the choice through
 * Callback.callbackPermissionCancel. The positive button and the Back key report true, and the
 * negative button reports false. openDialog stores the callback, then builds and shows the dialog.
 * It keeps the dialog in mDialog so the key listener can dismiss it, and the static openDialog
 * wraps a fresh instance for one-off use.
 */
package com.alrevio.aceoftennis.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;

public class OKCancelDialog {

	private Activity mAct = null;
	private AlertDialog mDialog = null;
	private Callback mCallback = null;
	
	public OKCancelDialog(Activity act) {
		mAct = act;		
	}
	
	/**
	 * Passing -1 for id_layout or id_content leaves out the custom view or the message. The button
	 * ids are string resources used as labels. Always returns true once the dialog is shown.
	 */
	public boolean openDialog(int id_layout, int id_content, int id_ok_btn, int id_cancel_btn, Callback callback) {
		mCallback = callback;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		
		if (id_layout != -1) {
			builder.setView(LayoutInflater.from(mAct).inflate(id_layout, null));
		}
		
		if (id_content != -1) {
			builder.setMessage(id_content);
		}
		
		builder.setPositiveButton(id_ok_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setOK();
			}
		});
		
		builder.setNegativeButton(id_cancel_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setCancel();
			}
		});
		
		// Menu and Search are swallowed. Back dismisses the dialog and reports isOK true, and
		// returning true keeps the dialog's default Back handling from also running.
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean consumed = false;
				
				switch (keyCode) {
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_SEARCH:
					consumed = true;
					break;
					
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
		// Touches outside do not close it, so it ends only through a button or Back.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		return true;
	}
	
	static public boolean openDialog(Activity act, int id_layout, int id_content, int id_ok_btn, int id_cancel_btn, Callback callback) {
		OKCancelDialog agree = new OKCancelDialog(act);
		return agree.openDialog(id_layout, id_content, id_ok_btn,id_cancel_btn, callback);
	}
	
	private void setOK() {
		if (mCallback != null) {
			mCallback.callbackPermissionCancel(true);
		}
	}
	
	private void setCancel() {
		if (mCallback != null) {
			mCallback.callbackPermissionCancel(false);
		}
	}
	
	public interface Callback {
		void callbackPermissionCancel(boolean isOK);
	}
	
}
