/*
 * Shows consent dialogs built from custom layouts and records agreement as the presence of a
 * private marker file. FristAgreeDialog checks that file first and shows its dialog only when the
 * file is missing. Its OK button writes the file through setAgreed, while the close button and
 * Back report refusal through setNotAgreed. OptionAgreeDialog and NoticeDialog neither read nor
 * write the file and only forward button and Back events to GDPRCallback. Each dialog is built in
 * a Runnable posted to the main looper and stored in mDialog, which its listeners use to dismiss
 * it.
 */
package com.alrevio.aceoftennis.main.gdpr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.alrevio.aceoftennis.R;

import java.io.File;
import java.io.FileOutputStream;

public class GDPRPage {

	/**
	 * Name of the marker file in the app's private files directory. Only its existence is checked,
	 * never its content.
	 */
	private static final String GDRP_FILE = "gdrp.dat";
	
	private Activity mAct = null;
	/**
	 * Shared by all three dialogs and by setAgreed and setNotAgreed. Each open method and
	 * setAgreedCallback replaces it.
	 */
	private GDPRCallback mGDPRCallback = null;
	/**
	 * Assigned inside the posted Runnable, so it stays null until the main thread has run it.
	 */
	private Dialog mDialog = null;
	
	public GDPRPage(Activity act) {
		mAct = act;
	}
	
	
	/**
	 * When the marker already exists, this calls callbackAgreed(true) at once and returns false.
	 * Otherwise it stores the callback, posts the dialog and returns true before the dialog
	 * appears. A null callback is allowed on both paths.
	 */
	public boolean FristAgreeDialog(GDPRCallback callback) {
		boolean ret = true;
		
		if (checkAgreed(mAct)) {
			if (callback != null) {
				callback.callbackAgreed(true);
			}
			ret = false;
		} else {
			mGDPRCallback = callback;
			
			// Posting to the main looper lets the caller be on any thread, since the dialog is
			// created and shown on the UI thread.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runable = new Runnable() {				
				@Override
				public void run() {
					mDialog = new Dialog(mAct);
					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					mDialog.setContentView(R.layout.layout_dialog_gdpr_ok);
					// A fully transparent window background leaves only the layout's own drawing
					// visible.
					mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
					// Because the dialog is not cancelable, Back and outside touches do not
					// dismiss it by default, and the key listener below decides what Back does.
					mDialog.setCancelable(false);
					mDialog.show();
					
				    RelativeLayout ButtonOk = (RelativeLayout)mDialog.findViewById(R.id.Button_Ok);
				    if (ButtonOk != null) {
				    	// Acts on ACTION_DOWN. setAgreed writes the marker and fires
				    	// callbackAgreed(true) before onOKClicked runs, and then the dialog
				    	// closes. Returning false leaves the view's own touch handling running.
				    	ButtonOk.setOnTouchListener(new OnTouchListener() {					
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								switch(event.getAction()) {
							    	case MotionEvent.ACTION_DOWN:
								    	setAgreed();
								    	if (mGDPRCallback != null) {
								    		mGDPRCallback.onOKClicked();
								    	}
								    	
								    	if (mDialog != null) {
								    		mDialog.dismiss();
								    	}
								    	break;
								}
								return false;
							}
						});
				    }
				    
				    RelativeLayout ButtonX = (RelativeLayout)mDialog.findViewById(R.id.Button_X);
				    if (ButtonX != null) {
				    	// Close reports refusal but leaves the dialog on screen. With no callback
				    	// set, setNotAgreed finishes the activity instead.
				    	ButtonX.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								switch(event.getAction()) {
							    	case MotionEvent.ACTION_DOWN:
								    	setNotAgreed();
								    	if (mGDPRCallback != null) {
								    		mGDPRCallback.onCloseClicked();
								    	}
								    	break;
								}
								return false;
							}
				    	});
				    }
				    
				    RelativeLayout ButtonLearn = (RelativeLayout)mDialog.findViewById(R.id.Button_Learn);
				    if (ButtonLearn != null) {
				    	ButtonLearn.setOnTouchListener(new OnTouchListener() {					
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								switch(event.getAction()) {
							    	case MotionEvent.ACTION_DOWN:
							    		if (mGDPRCallback != null) {
							    			mGDPRCallback.onLearnMoreClicked();
							    		}
							    		break;
								}
								return false;
							}
						});				    	
				    }
					
				    mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							boolean consumed = false;
							
							switch (keyCode) {
							case KeyEvent.KEYCODE_MENU:
							case KeyEvent.KEYCODE_SEARCH:
								consumed = true;
								break;
								
							case KeyEvent.KEYCODE_BACK:
								// Only ACTION_UP reports refusal, so one press calls setNotAgreed
								// and onBackClicked once. Both the down and up events are
								// consumed, and the dialog stays open.
								if (event.getAction() == KeyEvent.ACTION_UP) {
									setNotAgreed();
									if (mGDPRCallback != null) {
							    		mGDPRCallback.onBackClicked();
							    	}
								}
								consumed = true;
								break;
							}
							
							return consumed;
						}
					});
				}
			};
			handler.post(runable);			
		}
		
		return ret;		
	}

	/**
	 * Shows the OK/Cancel variant without consulting the marker file. OK, Cancel and close each
	 * fire their callback and then dismiss the dialog. Always returns true.
	 */
	public boolean OptionAgreeDialog(GDPRCallback callback) {
		mGDPRCallback = callback;
		
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable runable = new Runnable() {				
			@Override
			public void run() {
				mDialog = new Dialog(mAct);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.setContentView(R.layout.layout_dialog_gdpr_ok_cancel);
				mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				mDialog.setCancelable(false);
				mDialog.show();
					
			    RelativeLayout ButtonOk = (RelativeLayout)mDialog.findViewById(R.id.Button_Ok);
			    if (ButtonOk != null) {
			    	ButtonOk.setOnTouchListener(new OnTouchListener() {		
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
							    	if (mGDPRCallback != null) {
							    		mGDPRCallback.onOKClicked();
							    	}
							    	mDialog.dismiss();
							    	break;
							}
							return false;
						}
					});			    	
			    }
			    
			    RelativeLayout ButtonCancel = (RelativeLayout)mDialog.findViewById(R.id.Button_Cancel);
			    if (ButtonCancel != null) {
			    	ButtonCancel.setOnTouchListener(new OnTouchListener() {					
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
							    	if (mGDPRCallback != null) {
							    		mGDPRCallback.onCancelClicked();
							    	}
							    	mDialog.dismiss();
									break;
							}
							return false;
						}
					});	
			    }
			    
			    RelativeLayout ButtonX = (RelativeLayout)mDialog.findViewById(R.id.Button_X);
			    if (ButtonX != null) {
			    	ButtonX.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
								    	if (mGDPRCallback != null) {
								    		mGDPRCallback.onCloseClicked();
								    	}
								    	mDialog.dismiss();
								    	break;
							}
							return false;
						}
			    	});
			    }
			    
			    // Learn more only notifies, and the dialog stays open.
			    RelativeLayout ButtonLearn = (RelativeLayout)mDialog.findViewById(R.id.Button_Learn);
			    if (ButtonLearn != null) {
			    	ButtonLearn.setOnTouchListener(new OnTouchListener() {					
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
							    	if (mGDPRCallback != null) {
							    		mGDPRCallback.onLearnMoreClicked();
							    	}
							    	break;
							}
							return false;
						}
					});	    	
			    }
				
			    mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						boolean consumed = false;
						
						switch (keyCode) {
						case KeyEvent.KEYCODE_MENU:
						case KeyEvent.KEYCODE_SEARCH:
							consumed = true;
							break;
							
						// Back notifies onBackClicked and then dismisses the dialog, without
						// checking the key action.
						case KeyEvent.KEYCODE_BACK:
							if (mGDPRCallback != null) {
					    		mGDPRCallback.onBackClicked();
					    	}
					    	mDialog.dismiss();
							consumed = true;
							break;
						}
						
						return consumed;
					}
				});
			}
		};
		handler.post(runable);	
		return true;
	}
	
	/**
	 * Shows the notice layout. Here the OK button only notifies and does not dismiss, while Cancel
	 * and Back notify and then close the dialog. No Button_X is looked up. Always returns true.
	 */
	public boolean NoticeDialog(GDPRCallback callback) {
		mGDPRCallback = callback;
		
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable runable = new Runnable() {				
			@Override
			public void run() {
				mDialog = new Dialog(mAct);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.setContentView(R.layout.layout_dialog_gdpr_notice);
				mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				mDialog.setCancelable(false);
				mDialog.show();
					
			    RelativeLayout ButtonOk = (RelativeLayout)mDialog.findViewById(R.id.Button_Ok);
			    if (ButtonOk != null) {
			    	ButtonOk.setOnTouchListener(new OnTouchListener() {		
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
							    	if (mGDPRCallback != null) {
							    		mGDPRCallback.onOKClicked();
							    	}
							    	break;
							}
							return false;
						}
					});			    	
			    }
			    
			    RelativeLayout ButtonCancel = (RelativeLayout)mDialog.findViewById(R.id.Button_Cancel);
			    if (ButtonCancel != null) {
			    	ButtonCancel.setOnTouchListener(new OnTouchListener() {					
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
							    	if (mGDPRCallback != null) {
							    		mGDPRCallback.onCancelClicked();
							    	}
							    	mDialog.dismiss();
									break;
							}
							return false;
						}
					});	
			    }
			    
			    RelativeLayout ButtonLearn = (RelativeLayout)mDialog.findViewById(R.id.Button_Learn);
			    if (ButtonLearn != null) {
			    	ButtonLearn.setOnTouchListener(new OnTouchListener() {					
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch(event.getAction()) {
						    	case MotionEvent.ACTION_DOWN:
							    	if (mGDPRCallback != null) {
							    		mGDPRCallback.onLearnMoreClicked();
							    	}
							    	break;
							}
							return false;
						}
					});	    	
			    }
				
			    mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						boolean consumed = false;
						
						switch (keyCode) {
						case KeyEvent.KEYCODE_MENU:
						case KeyEvent.KEYCODE_SEARCH:
							consumed = true;
							break;
							
						case KeyEvent.KEYCODE_BACK:
							if (mGDPRCallback != null) {
					    		mGDPRCallback.onBackClicked();
					    	}
							mDialog.dismiss();
							consumed = true;
							break;
						}
						
						return consumed;
					}
				});
			}
		};
		handler.post(runable);	
		return true;
	}
	
	/**
	 * Each static helper builds a new GDPRPage for one dialog and returns that method's result.
	 */
	static public boolean openGDPRFristAgreeDialog(Activity act, GDPRCallback callback) {
	   	GDPRPage agree = new GDPRPage(act);
	   	return agree.FristAgreeDialog(callback);
	}
	
	static public boolean openGDPROptionAgreeDialog(Activity act, GDPRCallback callback) {
	   	GDPRPage agree = new GDPRPage(act);
	   	return agree.OptionAgreeDialog(callback);
	}
	
	static public boolean openGDPRNoticeDialog(Activity act, GDPRCallback callback) {
	   	GDPRPage agree = new GDPRPage(act);
	   	return agree.NoticeDialog(callback);
	}
	
	// Sets the callback that receives the dialog results.
	public void setAgreedCallback(GDPRCallback callback) {
		mGDPRCallback = callback;
	}
	
	/**
	 * Writes only when the marker is absent, putting a single byte into a private file. Exceptions
	 * are printed and swallowed, so callbackAgreed(true) follows even a failed write. When the
	 * file already exists nothing happens, and no second callbackAgreed(true) is sent.
	 */
	private void setAgreed() {
		File file = mAct.getFileStreamPath(GDRP_FILE);
		if (file == null || !file.isFile()) {
			FileOutputStream fos = null;
			try {
				fos = mAct.openFileOutput(GDRP_FILE, Context.MODE_PRIVATE);
				fos.write(1);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception e) {
					
				}
			}
			
			if (mGDPRCallback != null) {
				mGDPRCallback.callbackAgreed(true);
			}
		}
	}
	
	/**
	 * Reports refusal through callbackAgreed(false). Without a callback it finishes the activity
	 * instead.
	 */
	private void setNotAgreed() {
		if (mGDPRCallback != null) {
			mGDPRCallback.callbackAgreed(false);
		}
		else {
			mAct.finish();
		}
	}

	/**
	 * Agreement means the marker exists as a regular file, so a directory with that name does not
	 * count.
	 */
	static public boolean checkAgreed(Activity act) {
		boolean ret = false;

		File file = act.getFileStreamPath(GDRP_FILE);
		if (file != null && file.isFile()) {
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Removing the marker makes the next FristAgreeDialog show its dialog again.
	 */
	static public void deleteAgreed(Activity act) {
		File file = act.getFileStreamPath(GDRP_FILE);
		if (file != null && file.isFile()) {
			file.delete();
		}
	}
	
	/**
	 * callbackAgreed carries the marker result: true after setAgreed or when the marker already
	 * exists, and false after refusal. The on*Clicked methods and onBackClicked pass on raw button
	 * and Back events.
	 */
	public interface GDPRCallback {
		void callbackAgreed(boolean isAgreed);
		void onOKClicked();
		void onCancelClicked();
		void onCloseClicked();
		void onLearnMoreClicked();
		void onBackClicked();
	}
	
}
