/*
 * Builds a dialog with a single-line text field and keeps its views in static fields that all
 * callers share. Init stores the activity, builds and shows the dialog, then creates a handler
 * that switches the layout's visibility. Invalidate posts to that handler, so Init must run first.
 */
package com.solmerex.inputtext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

public class InputText {
	/**
	 * CreateSoftInputDialog builds its views from this field and not from its own parameter, so
	 * this must be set before that method is called.
	 */
	public static Activity mActivity; 
	public static LinearLayout mLayout;
	public static EditText mEdit;
	public static Button mButton;
	public static Handler mHandler;

	public static SoftKeyboardResultReceiver mResultReceiver;
	
	public static void Init(Activity activity)
	{
		mActivity = activity;
		
		CreateSoftInputDialog(mActivity);

		// The no-argument Handler binds to the looper of the thread that calls Init, so visibility
		// changes run on that thread. A message with what 0 hides the layout, 1 shows it, and any
		// other value is ignored.
		mHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if(mLayout != null)
				{
					if(msg.what == 0)
					{
						mLayout.setVisibility(View.GONE);
					}
					else if(msg.what == 1)
					{
						mLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		};
	}
	
	public static void Invalidate()
	{
		// Does nothing before Init. Queuing 0 and then 1 hides the layout once and then shows it
		// again, in that order.
		if(mHandler != null)
		{
			mHandler.sendEmptyMessage(0);
			mHandler.sendEmptyMessage(1);
		}
	}

	public static AlertDialog CreateSoftInputDialog(Activity activity)
	{
		//LinearLayout
        mLayout = new LinearLayout(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                  							                             LinearLayout.LayoutParams.FILL_PARENT);
        params.setMargins(10, 10, 10, 10);
        mLayout.setLayoutParams(params);
                
        //EditText
        mEdit = new EditText(mActivity);
        mLayout.addView(mEdit);
        params = (LinearLayout.LayoutParams)mEdit.getLayoutParams();
        params.width  = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mEdit.setLayoutParams(params);
        // Keeps the editor inside the dialog instead of in a full-screen extract view when the
        // keyboard opens.
        mEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mEdit.setSingleLine();
        mEdit.setOnEditorActionListener(
              new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, such as the done key, hides the keyboard. Returning true
                // marks the action as handled.
                InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0, mResultReceiver);

                return true;
            };
        });
        
        //Keyboard Show
        InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the new field as soon as the field is created.
        imm.showSoftInput(mEdit, InputMethodManager.SHOW_IMPLICIT, mResultReceiver);
        
		//AlertDialog
		AlertDialog dialogBox = new AlertDialog.Builder(activity).setTitle("아이디를 입력해 주세요").setView(mLayout).create();
		dialogBox.show();
		return null;
	}
}
