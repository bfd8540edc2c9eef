/*
 * Shows a landscape agreement screen built entirely in code: a title row, two side-by-side
 * WebViews that load the terms and personal-information pages from app assets, and a row with one
 * checkbox under each page. Whichever checkbox is ticked second calls checkbox(), which stores
 * stage 2 in the static iTermsStage, returns TERMS_OK to the caller and closes the screen. Back
 * returns TERMS_CANCLE instead. Because iTermsStage is static, getTermsState() can read it without
 * an instance, and onDestroy resets it to 0.
 */
package com.alrevio.aceoftennis.moregames;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevio.aceoftennis.R;

public class TermsActivity extends Activity {

	/**
	 * One checkbox per document: index 0 sits under the terms page and index 1 under the
	 * personal-information page. Each listener reads the other entry, so both must exist before
	 * either box can be toggled.
	 */
	private CheckBox[] mCheckBox;
	private Button mButton;
	
	/**
	 * Shared by all instances. It is 0 until both boxes are ticked, then 2 (the same value as
	 * TERMS_OK) until onDestroy sets it back to 0.
	 */
	private static int iTermsStage = 0; 	// 처음 처리 구분자 //
	public final static int TERMS_CANCLE = -1; //취소 // 
	
	public final static int TERMS_OK = 2; 	// 확인 // 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		
		float scale = this.getResources().getDisplayMetrics().density;
		float fWidth = (float)this.getResources().getDisplayMetrics().widthPixels;
		// 가로 스크린 //
		int nFullWidth = (int)(fWidth / 2); 
		
		int nGapSize = (int)(5 * scale);
		// Three gaps' worth is subtracted before halving. At density 2 and 1280 px wide, the gap
		// is 10 px and each WebView gets (1280 - 30) / 2 = 625 px.
		int nWebviewWidth = (int)(fWidth - (nGapSize*3)) / 2;
		
		int nCheckBoxWidth = (int)(140 * scale);
		
		// Centres a checkbox in its half. With 1280 px and density 2 this is (640 - 280) / 2 = 180
		// px on each side of the box.
		int nCheckBoxGap = (nFullWidth - nCheckBoxWidth) / 2;
		
		int nCheckBoxHeight = (int)(40 * scale);
		
		int nTitleHeight = (int)(30 * scale);
		
		int nButtonHeight = (int)(50 * scale);
		
		LinearLayout.LayoutParams paramsTable;
		paramsTable = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		LinearLayout.LayoutParams paramsTitleRow = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, nTitleHeight);
		
		// Weight 9 lets the document row take whatever height the fixed-height title and checkbox
		// rows leave.
		LinearLayout.LayoutParams paramsWebViewRow 
		= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 9.0f);
		
		LinearLayout.LayoutParams paramsCheckBoxRow 
		= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, nCheckBoxHeight);
		
		LinearLayout.LayoutParams paramsWebViewCell = new LinearLayout.LayoutParams(nWebviewWidth, LayoutParams.FILL_PARENT);

		LinearLayout.LayoutParams paramsWebViewGap = new LinearLayout.LayoutParams(nGapSize, LayoutParams.FILL_PARENT);
		
		LinearLayout.LayoutParams paramsTextCell = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		LinearLayout.LayoutParams paramsCheckBoxCell = new LinearLayout.LayoutParams(nCheckBoxWidth, LayoutParams.FILL_PARENT);

		LinearLayout.LayoutParams paramsCheckBoxGap = new LinearLayout.LayoutParams(nCheckBoxGap, LayoutParams.FILL_PARENT);

		// 최상위 레이아웃 생성(table) 
		LinearLayout layoutTable = new LinearLayout(this);
		layoutTable.setLayoutParams(paramsTable);
		layoutTable.setOrientation(LinearLayout.VERTICAL);
		
		// title //
		LinearLayout layoutTitle = new LinearLayout(this);
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		layoutTitle.setLayoutParams(paramsTitleRow);
		
		TextView textViewTitle = new TextView(this);
		textViewTitle.setText(R.string.title_terms_agree);
		textViewTitle.setTextSize(25f);
		textViewTitle.setLayoutParams(paramsTextCell);
		textViewTitle.setGravity(Gravity.CENTER);
		layoutTitle.addView(textViewTitle);
		layoutTable.addView(layoutTitle);
		
		// webview //
		LinearLayout layoutWebView = new LinearLayout(this);
		layoutWebView.setOrientation(LinearLayout.HORIZONTAL);
		layoutWebView.setLayoutParams(paramsWebViewRow);
		layoutWebView.setPadding(0, nGapSize, 0, 0);
		
		View mWebviewGapView1 = new View(this);
		mWebviewGapView1.setLayoutParams(paramsWebViewGap);
		layoutWebView.addView(mWebviewGapView1);
		
		WebView mWebView = new WebView(this);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.loadUrl("file:///android_asset/TermsOfService.html");
		mWebView.setLayoutParams(paramsWebViewCell);
		layoutWebView.addView(mWebView);
		
		
		View mWebviewGapView2 = new View(this);
		mWebviewGapView2.setLayoutParams(paramsWebViewGap);
		layoutWebView.addView(mWebviewGapView2);
		
		WebView mWebView2 = new WebView(this);
		mWebView2.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView2.loadUrl("file:///android_asset/PersonalInfomation.html");
		mWebView2.setLayoutParams(paramsWebViewCell);
		layoutWebView.addView(mWebView2);
		
		layoutTable.addView(layoutWebView);
		
		
		// check box //
		LinearLayout layoutCheckBox = new LinearLayout(this);
		layoutCheckBox.setOrientation(LinearLayout.HORIZONTAL);
		layoutCheckBox.setLayoutParams(paramsCheckBoxRow);
		
		mCheckBox = new CheckBox[2];
		
		View mCheckBoxGapView1 = new View(this);
		mCheckBoxGapView1.setLayoutParams(paramsCheckBoxGap);
		layoutCheckBox.addView(mCheckBoxGapView1);
		
		mCheckBox[0] = new CheckBox(this);
		mCheckBox[0].setText(R.string.terms_agree);
		mCheckBox[0].setLayoutParams(paramsCheckBoxCell);
		layoutCheckBox.addView(mCheckBox[0]);
		// Ticking this box completes the agreement only if the other box is already ticked.
		// Unticking never finishes the screen.
		mCheckBox[0].setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					if(mCheckBox[1].isChecked())
					{
						if(mButton != null)
							mButton.setEnabled(true);
						checkbox(); 
					}
				}
				else
				{
					if(mButton != null)
						mButton.setEnabled(false);
				}
			}
		});
		
		View mCheckBoxGapView2 = new View(this);
		mCheckBoxGapView2.setLayoutParams(paramsCheckBoxGap);
		layoutCheckBox.addView(mCheckBoxGapView2);
		
		// Together with the previous gap, this centres the second checkbox in the right half, just
		// as the first gap does for the first box in the left half.
		View mCheckBoxGapView3 = new View(this);
		mCheckBoxGapView3.setLayoutParams(paramsCheckBoxGap);
		layoutCheckBox.addView(mCheckBoxGapView3);
		

		mCheckBox[1] = new CheckBox(this);
		mCheckBox[1].setText(R.string.terms_agree);
		mCheckBox[1].setLayoutParams(paramsCheckBoxCell);
		layoutCheckBox.addView(mCheckBox[1]);
		// The first listener with the indices swapped, so whichever box is ticked last is the one
		// that triggers checkbox().
		mCheckBox[1].setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					if(mCheckBox[0].isChecked())
					{
						if(mButton != null)
							mButton.setEnabled(true);
						checkbox(); 
					}
				}
				else
				{
					if(mButton != null)
						mButton.setEnabled(false);
				}
				
			}
		});

		
		layoutTable.addView(layoutCheckBox);
		
		// 등록 //
		setContentView(layoutTable);
		
	}

	@Override
	protected void onDestroy() {
		// Clears the shared stage so the next screen starts unagreed. Because checkbox() finishes
		// the activity, this also replaces the 2 it stored once destruction runs.
		iTermsStage = 0;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back leaves without touching iTermsStage, and the caller receives TERMS_CANCLE as the
		// result code.
		setResult(TERMS_CANCLE);
		finish();
	}
	
	public static int getTermsState()
	{
		return iTermsStage;
	}
	
	public void checkbox()
	{
		// Checks both boxes itself, so a call made while only one is ticked does nothing.
		if(mCheckBox[0].isChecked() && mCheckBox[1].isChecked())
		{
			iTermsStage = 2;
			setResult(TERMS_OK);
			finish();
		}
	}
	
	
}
