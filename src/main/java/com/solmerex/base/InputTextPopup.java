/*
 * Shows a modal single-line text entry dialog. When the editor action fires, the listener gets the
 * text with whitespace removed. All state is static, so a new Create overwrites the previous
 * popup's references. Input whose EUC-KR encoding is longer than maxBytes is reverted to the last
 * accepted text. Destroy clears all state and cancels the dialog.
 */
package com.solmerex.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputTextPopup {
	static InputTextPopupListener mListener;
	static EditText mEdit;
	static LinearLayout mLayout;
	static Context mContext;
	static AlertDialog mDialog;
	static String mTitle;
	static String mText;
	static int mMaxBytes;
	
	public static void Create( String title , Context context , InputTextPopupListener listener , String text , int maxBytes) {
		mTitle = title;
		mContext = context;
		mListener = listener;
		mText = text;
		mMaxBytes = maxBytes;
		
		// A handler on the main looper builds the views and dialog on the UI thread, whatever
		// thread called Create. It reads the static fields set just above.
		new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				
				mLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				mLayout.setLayoutParams(layoutparams);
				mLayout.setGravity(Gravity.CENTER);
				
				mEdit = new EditText(mContext);
				mLayout.addView(mEdit);
				
				LinearLayout.LayoutParams eidtparams = (LinearLayout.LayoutParams)mEdit.getLayoutParams();
				eidtparams.width = 300;
				eidtparams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				mEdit.setLayoutParams(eidtparams);
				
				mEdit.setImeOptions( EditorInfo.IME_FLAG_NO_FULLSCREEN );
				mEdit.setSingleLine();
				mEdit.setText(mText);
				mEdit.setSelection( mEdit.getText().length() , mEdit.getText().length() );
				
				// The keyboard is shown after 100 ms. This is skipped if Destroy has already
				// cleared mContext or mDialog.
				new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg) {
						if ( mContext != null && mDialog != null ) {
							InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.showSoftInput( mEdit, InputMethodManager.SHOW_FORCED );
						}
					}
				}.sendEmptyMessageDelayed(0, 100);
				
				mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						
						InputMethodManager mgr = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
						
						if ( mEdit != null ) {
							// The listener receives the text with every whitespace character
							// removed, so "a b " becomes "ab".
							if ( mListener != null ) mListener.onDestroy( mEdit.getText().toString().replaceAll("(\\p{Space})", "") );
						}
						InputTextPopup.Destroy();
						return true;
					}
				});
				
				mEdit.addTextChangedListener(new TextWatcher() {
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
						// revert to the previous text when the EUC-KR byte limit is exceeded
						try {
							byte[] bytes = s.toString().getBytes("EUC-KR");
							// EUC-KR stores ASCII in one byte and Hangul syllables in two. With
							// maxBytes 4, two syllables fit, but a fifth byte triggers the revert.
							if ( bytes != null && bytes.length > mMaxBytes ) {
								// setText fires this watcher again with the old text, which fits,
								// so mText stays at the last accepted value.
								mEdit.setText(mText);
								mEdit.setSelection( mEdit.getText().length() , mEdit.getText().length() );
							}
						}
						catch (Exception e) {
							
						}
						
						// Every accepted change becomes the new revert point for the byte-limit
						// check.
						mText = mEdit.getText().toString();
					}

					public void afterTextChanged(Editable s) {
					}
				});
				
				mDialog = new AlertDialog.Builder(mContext).setTitle(mTitle).setView(mLayout).create();
				// A non-cancelable dialog closes only through the editor action or a call to
				// Destroy.
				mDialog.setCancelable(false);
				mDialog.show();
				
			}
		}.sendEmptyMessageDelayed(0, 0);
	}
	
	/**
	 * The static references are cleared before the dialog is cancelled, so the delayed keyboard
	 * handler sees null and does nothing.
	 */
	public static void Destroy() {
		mListener = null;
		mLayout = null;
		mEdit = null;
		mContext = null;
		mTitle = null;
		mText = null;
		if ( mDialog != null ) {
			mDialog.cancel();
			mDialog = null;
		}
	}
}
