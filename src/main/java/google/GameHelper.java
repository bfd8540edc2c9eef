/*
 * Wraps one GoogleApiClient that holds the Games API and scope, and turns the client's connection
 * callbacks into the two sign-in results of GameHelperListener. bConnectOnStart ties the client to
 * the life cycle: onConnected sets it, signOut clears it, onStart reconnects only while it is set,
 * and onStop always disconnects. Activity results are not handled here but passed on to the user
 * listener. init must run before any sign-in call, and destroy drops the singleton, so the next
 * getInstance starts fresh and signed out.
 */
package google;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.request.GameRequest;

import tools.Debug;

/**
 * The game's one helper over the game-services client: MainActivity creates it (init, setup) and
 * drives it with its life cycle; the title page signs in through it, and the sign-in listener is
 * told of each result. A sign-in made here is resumed on the next onStart until signOut.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
	public interface GameHelperListener {
		public void onSignInFailed();
		public void onSignInSucceeded();
	}
	
	private final String LOG_TAG = "GameHelper";
	
	/**
	 * Cleared by destroy, so getInstance after destroy builds a new helper with every flag false
	 * and no client.
	 */
	private static GameHelper mInstance;
	
	private Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	private GameHelperUserListener mUserListener;
	private boolean bDebugLog;
	private boolean bConnectOnStart;
	
	/**
	 * Gift and wish requests handed over with the last connection.
	 */
	private ArrayList<GameRequest> mRequests;
	
	public static GameHelper getInstance() {
		if(mInstance == null) {
			mInstance = new GameHelper();
		}
		return mInstance;
	}
	
	private GameHelper() {
	}
	
	/**
	 * Builds the client with this object as both listeners, so the three callbacks at the end of
	 * the class receive its events; beginUserInitiatedSignIn needs this call first, because it
	 * reads the client directly.
	 */
	public void init(Activity activity) {
		mActivity = activity;
		mGoogleApiClient = new GoogleApiClient.Builder(activity, this, this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}
	
	public void enableDebugLog(boolean enabled) {
		bDebugLog = enabled;
	}
	
	private void debugLog(String text) {
		if(bDebugLog)
			Debug.Log(LOG_TAG, text);
	}
	
	public void setup(GameHelperListener listener) {
		mListener = listener;
	}
	
	public void setUserListener(GameHelperUserListener listener) {
		mUserListener = listener;
	}
	
	/**
	 * Keeps the newest activity. It reconnects only when a connection has been made before and
	 * there has been no signOut since, so a fresh helper stays disconnected.
	 */
	public void onStart(Activity activity) {
		mActivity = activity;
		if(bConnectOnStart && mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
			debugLog("onStart() : reconnecting");
			mGoogleApiClient.connect();
		}
	}
	
	/**
	 * Leaves bConnectOnStart unchanged, so the next onStart connects again.
	 */
	public void onStop() {
		if(mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}
	
	/**
	 * After this, isSignedIn and isConnecting report false, and the listeners hear nothing more.
	 */
	public void destroy() {
		disconnect();
		mActivity = null;
		mListener = null;
		mUserListener = null;
		mGoogleApiClient = null;
		mInstance = null;
	}
	
	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}
	
	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}
	
	public boolean isConnecting() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnecting();
	}
	
	/**
	 * Signs in; when already signed in the listener is told so at once.
	 */
	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn()");
		// An existing connection gives success at once and makes no new connection.
		if(mGoogleApiClient.isConnected()) {
			notifyListener(true);
			return;
		}
		mGoogleApiClient.connect();
	}
	
	/**
	 * Disconnects first when connected, so that a new connection is always made; it ends in
	 * onConnected or onConnectionFailed again.
	 */
	public void reconnectClient() {
		if(mGoogleApiClient == null)
			return;
		if(mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
		mGoogleApiClient.connect();
	}
	
	public void signOut() {
		debugLog("signOut()");
		// Cleared before disconnecting, so that no later onStart reconnects.
		bConnectOnStart = false;
		disconnect();
	}
	
	public void disconnect() {
		if(mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}
	
	/**
	 * Null before the first connection. After it, this holds the list from the latest connection,
	 * which is empty when that connection came with no hint.
	 */
	public ArrayList<GameRequest> getRequests() {
		return mRequests;
	}
	
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		debugLog("onActivityResult() : requestCode = " + requestCode + ", responseCode = " + responseCode);
		if(mUserListener != null) {
			mUserListener.onGameHelperActivityResult(requestCode, responseCode, data);
		}
	}
	
	/**
	 * Does nothing until setup has given a listener.
	 */
	private void notifyListener(boolean success) {
		if(mListener != null) {
			if(success)
				mListener.onSignInSucceeded();
			else
				mListener.onSignInFailed();
		}
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected()");
		bConnectOnStart = true;
		mRequests = connectionHint != null ? Games.Requests.getGameRequestsFromBundle(connectionHint) : new ArrayList<GameRequest>();
		notifyListener(true);
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		debugLog("onConnectionSuspended() : cause = " + cause);
		// Asks for a new connection at once; its outcome arrives again through these callbacks.
		mGoogleApiClient.connect();
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed() : error = " + result.getErrorCode());
		// The error code is only logged; the listener learns nothing but the failure.
		notifyListener(false);
	}
}
