/*
 * Drives three kinds of ad for one activity: a banner, a medium rectangle and an interstitial.
 * Each create method posts work to the main looper; that work builds a view, wraps it in an
 * inflated layout added over the activity content, and starts a load that retries until it reaches
 * MAX_TRYCOUNT. The show and hide methods store the wanted state in flags and post visibility
 * changes. A load that finishes while its show flag is set displays the ad right away. The medium
 * ad and the banner are shown one at a time, and the banner comes back when the medium ad is
 * hidden. After each close the interstitial is loaded again and the listener is told through
 * onStartLoadPage; the listener is also called directly when no interstitial is ready.
 */
package com.alrevio.aceoftennis.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.analytics.MyAnalytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdmobHandler {

	private final String LOG_TAG = "AdmobHandler";
	
	public static final boolean bShow = true;									
	// 전면 광고
	public static final boolean bShow_Full_Game = true;
	public static final boolean bShow_Full_Guest = true;
	public static final boolean bShow_Full_FreeGift = true;

	// 배너 광고
	public static final boolean bShow_Banner_Reward = false;	// 선물함 광고
	public static final boolean bShow_Banner_FreeGift = false;
	public static final boolean bShow_Banner_Quest = false;	// 퀘스트 광고
	
	public static final boolean bShow_Banner_Option = false;
	
	// 중형 광고
	public static final boolean bShow_Medium_Exit = true;	// 종료 광고

	private static final String AD_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
	private static final String AD_MEDIUM_ID = "ca-app-pub-0000000000000000/0000000002";
	private static final String AD_FULL_ID = "ca-app-pub-0000000000000000/0000000003";

	/**
	 * Static and shared by every instance; set by the constructor and cleared by destory()
	 * together with the exception counter.
	 */
	private static Activity mActivity;
	private AdView mAdBannerView;
	private AdView mAdMediumView;
	private InterstitialAd mAdInterstitial;
	
	private AdmobHandlerListener mListener;

	/**
	 * Labels passed to GoogleTracker.sendAd with each show and click event for the matching ad
	 * kind.
	 */
	private String strBannerType;
	private String strMediumType;
	private String strInterstitialType;
	/**
	 * Loaded is set by the ad listener; Show is the state the caller asked for; the count tracks
	 * failed loads since the last create.
	 */
	private boolean bAdBannerLoaded;
	private boolean bAdBannerShow;
	private int iAdBannerUnLoadedCount;

	private boolean bAdMediumLoaded;
	private boolean bAdMediumShow;
	private int iAdMediumUnLoadedCount;
	
	private boolean bAdFullLoaded;
	private int iAdInterstitialUnLoadedCount;
	/**
	 * With the pre-increment check, failures 1 to 4 trigger a retry and the fifth stops it, so a
	 * create gets at most five load attempts.
	 */
	private final int MAX_TRYCOUNT = 5;
	/**
	 * Counts exceptions caught in loadInterstital; showInterstital reports it on every call while
	 * it is above zero.
	 */
	public static int iIntersittialExceptionCount = 0;
	
	public AdmobHandler(Activity activity) {
		mActivity = activity;

		// 배너
		bAdBannerShow = false;
		// The show flags are cleared before creation so that the first onAdLoaded only marks the
		// ad as loaded and does not display it.
		createBanner();
		// 중형
		bAdMediumShow = false;
		createMedium();
		// 전면
		createFull();
	}

	/**
	 * Destroys both ad views and drops the interstitial; the inflated layouts added by the create
	 * methods are not removed here.
	 */
	public void release() {
		mAdInterstitial = null;
		
		// 배너
		releaseBanner();
		// 중형
		releaseMedium();
	}
	
	/**
	 * Static cleanup for the shared activity and counter; instance state is untouched.
	 */
	public static void destory() {
		iIntersittialExceptionCount = 0;
		mActivity = null;
	}
	
	public void SetListener(AdmobHandlerListener listener) {
		mListener = listener;
	}
	
	/**
	 * Forwards activity lifecycle calls to the AdViews; null checks cover the time before the
	 * posted create runnables have run.
	 */
	public void onResume() {
		if (mAdBannerView != null)
			mAdBannerView.resume();

		if (mAdMediumView != null)
			mAdMediumView.resume();
	}
	
	public void onPause() {
		if (mAdBannerView != null)
			mAdBannerView.pause();

		if (mAdMediumView != null)
			mAdMediumView.pause();
	}

	/***************************************
	 * 배너 광고
	 ***************************************/
	public void createBanner() {
		// Posting with a 0 delay puts the work on the UI thread after the messages already queued,
		// so the view fields stay null until it runs, even if the caller is on another thread.
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Removes the earlier banner's layout from the activity and destroys the banner.
				removeAdLayout(mAdBannerView);
				// removeAdLayout must run before releaseBanner, because it finds the old layout
				// through the view that releaseBanner sets to null.
				releaseBanner();

				mAdBannerView = new AdView(mActivity);
				mAdBannerView.setAdSize(AdSize.BANNER);
				mAdBannerView.setAdUnitId(AD_BANNER_ID);
				mAdBannerView.setVisibility(View.GONE);
				
				LinearLayout mLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.activity_banner, null);

				DisplayMetrics metrics = new DisplayMetrics();
				mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				int height = metrics.heightPixels;

				// The wrapper layout is added at the full display size; the banner's place inside
				// it comes from the layout resource.
				mActivity.addContentView(mLayout, new LinearLayout.LayoutParams(width, height));

				mLayout.addView(mAdBannerView);

				// Resetting the counter gives each new banner a fresh set of load attempts.
				iAdBannerUnLoadedCount = 0;
				loadBanner();
			}
		}, 0);
	}
	
	/**
	 * The ad's parent is the inflated wrapper; removing that wrapper from its own parent takes it
	 * out of the activity content.
	 */
	private void removeAdLayout(AdView adView) {
		if (adView != null && adView.getParent() instanceof View) {
			View layout = (View) adView.getParent();
			if (layout.getParent() instanceof ViewGroup)
				((ViewGroup) layout.getParent()).removeView(layout);
		}
	}

	private void releaseBanner() {
		if (mAdBannerView != null) {
			mAdBannerView.destroy();
			mAdBannerView = null;
		}
	}

	/**
	 * Each retry builds a new request and a new listener, which replaces the one set before.
	 */
	private void loadBanner() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdBannerView.loadAd(adRequest);

		mAdBannerView.setAdListener(new AdListener() {
			public void onAdLoaded() {
				bAdBannerLoaded = true;
				if (bAdBannerShow)
					showBanner(strBannerType);
			}

			public void onAdFailedToLoad(int errorCode) {
				if (++iAdBannerUnLoadedCount < MAX_TRYCOUNT)
					loadBanner();
				else
					bAdBannerLoaded = false;
			}

			public void onAdOpened() {
				super.onAdOpened();
			}

			// Leaving the application is the only event treated as a click for analytics.
			public void onAdLeftApplication() {
				GoogleTracker.sendAd("click", strBannerType);
				super.onAdLeftApplication();
			}

			public void onAdClosed() {
				super.onAdClosed();
			}
		});
	}

	/**
	 * If the banner has not loaded, this rebuilds it. Because bAdBannerShow is already true, the
	 * onAdLoaded that follows calls showBanner again and this time takes the visible branch.
	 */
	public void showBanner(String strType) {
		bAdBannerShow = true;
		strBannerType = strType;
		
		if (bAdBannerLoaded) {
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mAdBannerView.setVisibility(View.VISIBLE);
					
					View parentView = mActivity.getLayoutInflater().inflate(R.layout.activity_banner, null);		
					parentView.invalidate();
					mAdBannerView.invalidate();
					
					GoogleTracker.sendAd("show", strBannerType);
				}
			}, 0);
		}
		else
			createBanner();
	}

	public void hideBanner() {
		// The flag changes at once, while the view is hidden only later on the UI thread.
		bAdBannerShow = false;
		
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mAdBannerView.setVisibility(View.GONE);
				
				View parentView = mActivity.getLayoutInflater().inflate(R.layout.activity_banner, null);		
				parentView.invalidate();
				mAdBannerView.invalidate();
				
			}
		}, 0);
	}

	/***************************************
	 * 중형 광고
	 ***************************************/
	public void createMedium() {
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				removeAdLayout(mAdMediumView);
				releaseMedium();

				mAdMediumView = new AdView(mActivity);
				mAdMediumView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				mAdMediumView.setAdUnitId(AD_MEDIUM_ID);
				mAdMediumView.setVisibility(View.GONE);
				
				LinearLayout mLayout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.activity_medium, null);

				DisplayMetrics metrics = new DisplayMetrics();
				mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				int height = metrics.heightPixels;

				mActivity.addContentView(mLayout, new LinearLayout.LayoutParams(width, height));

				mLayout.addView(mAdMediumView);

				iAdMediumUnLoadedCount = 0;
				loadMedium();
			}
		}, 0);
	}
	
	private void releaseMedium() {
		if (mAdMediumView != null) {
			mAdMediumView.destroy();
			mAdMediumView = null;
		}
	}

	private void loadMedium() {
		// The medium ad follows the same request, retry and analytics flow as loadBanner.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdMediumView.loadAd(adRequest);

		mAdMediumView.setAdListener(new AdListener() {
			public void onAdLoaded() {
				bAdMediumLoaded = true;
				if (bAdMediumShow)
					showMedium(strMediumType);
			}

			public void onAdFailedToLoad(int errorCode) {
				if (++iAdMediumUnLoadedCount < MAX_TRYCOUNT)
					loadMedium();
				else
					bAdMediumLoaded = false;
			}

			public void onAdOpened() {
				super.onAdOpened();
			}

			public void onAdLeftApplication() {
				GoogleTracker.sendAd("click", strMediumType);
				super.onAdLeftApplication();
			}

			public void onAdClosed() {
				super.onAdClosed();
			}
		});
	}

	public void showMedium(String strType) {
		bAdMediumShow = true;
		strMediumType = strType;
		
		if (bAdMediumLoaded) {
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdMediumView != null) {
						mAdMediumView.setVisibility(View.VISIBLE);
						View parentView = mActivity.getLayoutInflater().inflate(R.layout.activity_medium, null);		
						parentView.invalidate();
						mAdMediumView.invalidate();
					}
					
					// hideBanner clears bAdBannerShow, so it is set back to true right away. That
					// remembers that the banner was wanted, so hideMedium can bring it back.
					if (bAdBannerShow) {
						hideBanner();	// 배너 하나만 나오게끔
						bAdBannerShow = true;
					}
					
					GoogleTracker.sendAd("show", strMediumType);
				}
			}, 0);
		}
		else
			createMedium();
	}

	public void hideMedium() {
		bAdMediumShow = false;
		
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mAdMediumView.setVisibility(View.GONE);
				
				View parentView = mActivity.getLayoutInflater().inflate(R.layout.activity_medium, null);		
				parentView.invalidate();
				mAdMediumView.invalidate();

				// Relies on the flag kept by showMedium; if the banner was never shown, nothing is
				// restored.
				if (bAdBannerShow)
					showBanner(strBannerType);	// 배너가 나왔던 상태라면 다시 나오게끔
			}
		}, 0);
	}

	/***************************************
	 * 전면 광고
	 ***************************************/
	public void createFull() {
		// An existing interstitial is only loaded again; a new one is built on the UI thread only
		// when none exists.
		if (mAdInterstitial == null) {
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					releaseInterstital();
					mAdInterstitial = new InterstitialAd(mActivity);
					mAdInterstitial.setAdUnitId(AD_FULL_ID);
					
					iAdInterstitialUnLoadedCount = 0;
					loadInterstital();
				}
			}, 0);
		} 
		else
			loadInterstital();
	}
	
	public void releaseInterstital() {
		if (mAdInterstitial != null)
			mAdInterstitial = null;
	}

	public void loadInterstital() {
		try {
			// A null interstitial goes back through createFull, which posts its creation and then
			// loads from there.
			if (mAdInterstitial != null) {
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdInterstitial.loadAd(adRequest);

				mAdInterstitial.setAdListener(new AdListener() {
					// The listener is notified first, then the next ad is requested, because an
					// interstitial is shown once per load.
					public void onAdClosed() { 
						if (mListener != null)
							mListener.onStartLoadPage();
						
						loadInterstital();
					}

					public void onAdLoaded() { 
						bAdFullLoaded = true;
						// A success resets the failure count so that later reloads get the full
						// number of attempts.
						iAdInterstitialUnLoadedCount = 0;
					}
					public void onAdFailedToLoad(int errorCode) {
						if (++iAdInterstitialUnLoadedCount < MAX_TRYCOUNT)
							loadInterstital();
						else
							bAdFullLoaded = false;
					}

					public void onAdLeftApplication() {
						GoogleTracker.sendAd("click", strInterstitialType);
						super.onAdLeftApplication();
					}
					public void onAdOpened() {
						super.onAdOpened();
					}
				});
			}
			else {
				createFull();
			}
		} catch (Exception e) {
			// SDK exceptions are counted and reported, not rethrown, so callers never see a failed
			// load as an exception.
			iIntersittialExceptionCount ++;
			
			// 애널리틱스(로딩실패)
			MyAnalytics.sendEvent("Log2", "loadInterstital_fail", "loadInterstital():" + e.getLocalizedMessage());
			MyAnalytics.sendCount("Log2", "loadInterstital", "load_fail");
		}
	}

	public void showInterstital(String strType) {
		strInterstitialType = strType;
		
		// bAdFullLoaded stays true after a close, so the posted check on isLoaded decides between
		// showing and starting a fresh load.
		if (bAdFullLoaded) {
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mAdInterstitial != null) {
						if (mAdInterstitial.isLoaded()) {
							mAdInterstitial.show();
							GoogleTracker.sendAd("show", strInterstitialType);
						}
						else {
							iAdInterstitialUnLoadedCount = 0;
							loadInterstital();
						}
					} 
				}
			}, 0);
		}
		else {
			// With no ad ready, the caller goes on at once, just as if an ad had been shown and
			// closed.
			if (mListener != null)
				mListener.onStartLoadPage();
		}
		
		// 애널리틱스(로딩실패)
		if (iIntersittialExceptionCount > 0)
			MyAnalytics.sendCount("Log2", "loadInterstital", "show_ExceptionCount = " + iIntersittialExceptionCount);
	}
	
	/**
	 * The ANDROID_ID is hashed with MD5 and returned as 32 upper-case hex characters.
	 */
	public String getDeviceID() {
		String ANDROID_ID = Settings.Secure.getString(mActivity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return md5(ANDROID_ID).toUpperCase();
	}

	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			MessageDigest digest = MessageDigest.getInstance(MD5);
			// getBytes uses the platform's default charset.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF makes each byte unsigned, so byte -1 gives "ff"; the loop pads
				// single digits, so 0x0A gives "0a".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
		}
		// Returned only when MD5 is unavailable.
		return "";
	}
}
