/*
 * Shows a large indeterminate spinner centred over an Activity and blocks touches on its window
 * while shown. The constructor posts creation of the view to the main looper 100 ms later, hides
 * it, then reports code 1 to the listener. show and hide each post their change a further 100 ms
 * later on the main thread. Their runnables use mProgressBar, which is null until creation has
 * run, so callers need that event before calling them. isProgressBar returns the flag set inside
 * those runnables, so it lags each call by the delay.
 */
package tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class BaseProgressBar {
	
	private Activity mActivity;
	private BaseProgressBarListener mListener;
	private ProgressBar mProgressBar;
	private Handler mHandler;
	private boolean bShow = false;
	private Runnable mRunable;
	
	
	public BaseProgressBar(Activity activity, BaseProgressBarListener listener) {
		mActivity = activity;
		mListener = listener;
		
		mHandler = new Handler(Looper.getMainLooper());
		mRunable = new Runnable() {
			
			@Override
			public void run() {
				// A full-size RelativeLayout with centred gravity is added to the root view, which
				// places the spinner in the middle of the screen.
				ViewGroup layout = (ViewGroup) mActivity.findViewById(android.R.id.content).getRootView();

				mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleLarge); 

				mProgressBar.setIndeterminate(true);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 

				RelativeLayout rl = new RelativeLayout(mActivity); 

				rl.setGravity(Gravity.CENTER);

				rl.addView(mProgressBar);
				layout.addView(rl, params);

				// hide is itself posted, so the listener below fires while the spinner is still
				// visible, and it disappears about 100 ms later.
				hide();
				
				if(mListener!=null) mListener.onBaseProgressBarEvent(BaseProgressBar.this, 1);
			}
		};
		mHandler.postDelayed(mRunable, 100);

	}
	
	public void show()
	{
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				bShow = true;
				mProgressBar.setVisibility(View.VISIBLE);
				// FLAG_NOT_TOUCHABLE stops the window from receiving touch events until hide
				// clears it.
				mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
			}
		}, 100);
	}
	
	public void hide()
	{
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				bShow = false;
				mProgressBar.setVisibility( View.INVISIBLE );
				mActivity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
				
			}
		}, 100);
	}
	
	public boolean isProgressBar()
	{
		return bShow;
	}
}
