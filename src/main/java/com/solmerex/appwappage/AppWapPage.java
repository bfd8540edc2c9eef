/*
 * Opens an app's product page in one of four store apps through a helper activity that waits for
 * the store's result. A public OpenWapPage_* call saves the ids and listener in static fields,
 * nulling the other stores' fields, and starts AppWapPageResultActivity. That activity's onCreate
 * calls onCreateAppWapPageResultActivity, which launches the store for a result. The returned
 * result leads to onDestroyAppWapPageResultActivity, and a failed launch leads to Fail; both
 * notify the listener and Clear the state. Since the state is static, a new request overwrites any
 * pending one.
 */
package com.solmerex.appwappage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

public class AppWapPage {
	/**
	 * Return values of LGMarketVersionCheck that pick the launch form in the private
	 * OpenWapPage_UPlus.
	 */
	private static final int NOT_INSTALLED = 0;
	private static final int OLD_VERSION_INSTALLED = 1;
	private static final int NEW_VERSION_INSTALLED = 2;
	//--------------------------------------------------
	private static Activity mResultActivity;
	private static AppWapPageListener mListener;
	//--------------------------------------------------
	private static String mTStoreAID; 
	/**
	 * Only one store's fields are non-null at a time; onCreateAppWapPageResultActivity reads them
	 * back.
	 */
	private static String mOllehPID;
	private static String mOllehNID;
	private static String mUPlusPID;
	private static String mGooglePKG;
	//--------------------------------------------------
	static private void Clear() {
		// With every field null, a later onCreateAppWapPageResultActivity opens nothing.
		mResultActivity = null;
		mListener = null;
		mTStoreAID = null;
		mOllehPID = null;
		mOllehNID = null;
		mUPlusPID = null;
		mGooglePKG = null;
	}
	static public void onCreateAppWapPageResultActivity(Activity activity) {
		// With this set, the private launchers use startActivityForResult, so the store's exit
		// reaches the helper's onActivityResult. Stores are tried in a fixed order, and the second
		// path needs both of its ids.
		mResultActivity = activity;
		if ( mTStoreAID != null) {
			OpenWapPage_TStore(mResultActivity, mTStoreAID);
		} else 
		if ( mOllehPID != null && mOllehNID != null ) {
			OpenWapPage_Olleh(mResultActivity, mOllehPID, mOllehNID);
		} else
		if ( mUPlusPID != null ) {
			OpenWapPage_UPlus(mResultActivity, mUPlusPID);
		} else
		if ( mGooglePKG != null ) {
			OpenWapPage_Google(mResultActivity, mGooglePKG);
		} 
	}
	static public void onDestroyAppWapPageResultActivity() {
		if ( mListener != null ) {
			mListener.onDestroyAppWapPage();
		}
		Clear();
	}
	private static void Fail() {
		// The listener is read before Clear nulls it; the helper activity is finished only if one
		// was created.
		if ( mResultActivity != null ) {
			mResultActivity.finish();
		}
		if ( mListener != null ) {
			mListener.onFailCreateAppWapPage();
		} 
		Clear();
	}
	//--------------------------------------------------
	static public void OpenWapPage_TStore(Activity activity, String aid, AppWapPageListener listener) {
		mResultActivity = null;
		mListener = listener;
		mTStoreAID = aid;
		mOllehPID = null;
		mOllehNID = null;
		mUPlusPID = null;
		mGooglePKG = null;
		
		// The helper activity is started here, not the store; mResultActivity stays null until
		// that activity's onCreate stores itself.
		Intent intent = new Intent();
		if ( intent != null ) {
			intent.setClass(activity, AppWapPageResultActivity.class);
			activity.startActivity(intent);
		} else {
			Fail();
		}
	}
	private static void OpenWapPage_TStore(Activity activity, String aid) {
		try {
			// The product id is the aid with its first two characters replaced by "00", so
			// "AB1234" becomes "001234". An aid shorter than two characters throws and ends in
			// Fail.
			String pid = "00" + aid.substring(2);
			Intent intent = new Intent();
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    intent.setClassName("com.skt.skaf.A000Z00040","com.skt.skaf.A000Z00040.A000Z00040");
		    intent.setAction("COLLAB_ACTION");
		    intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/"+pid+"/0").getBytes());
		    intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
		    // The same check recurs in each launcher: without a helper activity the store is
		    // started plainly and no result comes back.
		    if (mResultActivity == null) {
		    	activity.startActivity(intent);
		    } else {
		    	activity.startActivityForResult(intent, 0);
		    }
		} catch (Exception e) {
			// Any exception, such as startActivity finding no handler, ends the request through
			// Fail.
			Fail();
		}
	}
	//--------------------------------------------------
	static public void OpenWapPage_Olleh(Activity activity, String pid, String nid, AppWapPageListener listener) {
		mResultActivity = null;
		mListener = listener;
		mTStoreAID = null;
		mOllehPID = pid;
		mOllehNID = nid;
		mUPlusPID = null;
		mGooglePKG = null;
		
		Intent intent = new Intent();
		if ( intent != null ) {
			intent.setClass(activity, AppWapPageResultActivity.class);
			activity.startActivity(intent);
		} else 
		if ( mListener != null ) {
			mListener.onFailCreateAppWapPage();
			Clear();
		}
	}
	private static void OpenWapPage_Olleh(Activity activity, String pid, String nid) {
		try {	
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront");
			intent.putExtra("CONTENT_TYPE", "APPLICATION");
			intent.putExtra("P_TYPE", "c");
			intent.putExtra("P_ID", pid);
			intent.putExtra("N_ID", nid);
			if (mResultActivity == null) {
				activity.startActivity(intent);
		    } else {
		    	activity.startActivityForResult(intent, 0);
		    }
		} catch (Exception e) {
			Fail();
		}
	}
	//--------------------------------------------------
	static public void OpenWapPage_UPlus(Activity activity, String pid, AppWapPageListener listener) {
		mResultActivity = null;
		mListener = listener;
		mTStoreAID = null;
		mOllehPID = null;
		mOllehNID = null;
		mUPlusPID = pid;
		mGooglePKG = null;

		Intent intent = new Intent();
		if ( intent != null ) {
			intent.setClass(activity, AppWapPageResultActivity.class);
			activity.startActivity(intent);
		} else 
		if ( mListener != null ) {
			mListener.onFailCreateAppWapPage();
			Clear();
		}
	}
	private static void OpenWapPage_UPlus(Activity activity, String pid) {
		try {
			String uriData;
			// The installed store decides the launch form. The older package is started by
			// explicit component with a PID= payload, and the newer one by a custom action with
			// the pid in the URI. If neither is installed, the request fails.
			switch (LGMarketVersionCheck(activity)) {
			case NOT_INSTALLED: {
				Fail();
			} break;
			case OLD_VERSION_INSTALLED: {
				uriData = "PID="+pid;
				Intent intent = new Intent();
				intent.setClassName("android.lgt.appstore", "android.lgt.appstore.Store");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("payload", uriData);
				if (mResultActivity == null) {
			    	activity.startActivity(intent);
			    } else {
			    	activity.startActivityForResult(intent, 0);
			    }				
			} break;
			case NEW_VERSION_INSTALLED: {
				uriData = "ozstore://STORE/PID="+pid;
				Intent intent = new Intent("ozstore.external.linked");
				intent.setData(Uri.parse(uriData));
				if (mResultActivity == null) {
			    	activity.startActivity(intent);
			    } else {
			    	activity.startActivityForResult(intent, 0);
			    }				
			} break;
			}
		} catch (Exception e) {
			Fail();
		}
	}
	//--------------------------------------------------
	static public void OpenWapPage_Google(Activity activity, String pkg, AppWapPageListener listener) {
		mResultActivity = null;
		mListener = listener;
		mTStoreAID = null;
		mOllehPID = null;
		mOllehNID = null;
		mUPlusPID = null;
		mGooglePKG = pkg;
		
		Intent intent = new Intent();
		if ( intent != null ) {
			intent.setClass(activity, AppWapPageResultActivity.class);
			activity.startActivity(intent);
		} else 
		if ( mListener != null ) {
			mListener.onFailCreateAppWapPage();
			Clear();
		}
	}
	private static void OpenWapPage_Google(Activity activity, String pkg) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
			if (mResultActivity == null) {
				activity.startActivity(intent);
		    } else {
		    	activity.startActivityForResult(intent, 0);
		    }
		} catch (Exception e) {
			Fail();
		}
	}
	//--------------------------------------------------
	private static int LGMarketVersionCheck(Context act) {
		// Stops at the first of the two store packages met in the list, so if both exist the
		// earlier one wins; a list without either, or an empty one, yields NOT_INSTALLED.
		int maketVersion = 0;
		List<PackageInfo> appinfo = act.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < appinfo.size(); i++) {
			PackageInfo pi = appinfo.get(i);
			if (pi.packageName.equals("android.lgt.appstore")) {
				maketVersion = OLD_VERSION_INSTALLED;
				break;
			} else if (pi.packageName.equals("com.lguplus.appstore")) {
				maketVersion = NEW_VERSION_INSTALLED;
				break;
			} else {
				maketVersion = NOT_INSTALLED;
			}
		}
		return maketVersion;
	}
}
