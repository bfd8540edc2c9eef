/*
 * Wraps Google Play Games real-time multiplayer for one game session. A room is made in one of
 * three ways: by auto-matching, by an opponent picker, or by accepting from the invitation inbox.
 * The two pickers return through onGameHelperActivityResult, which builds the RoomConfig and
 * creates or joins the room. Room and peer callbacks from the games API keep a sorted array of
 * participant ids, queue incoming message bytes in a NetworkData buffer for the game to poll, and
 * pass events on to a GoogleRealtimeMultiplayerListener. After Release sets mIsReleased, most
 * callbacks only leave the room, and the getters return null, 0 or -1.
 */
package com.solmerex.smashpangpang2.googlerealtimemultiplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import google.GameHelper;
import google.GameHelperUserListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as room update listener, message listener, room status listener and
 * reliable-send callback, so every room it builds reports back to itself.
 */
public class GoogleRealtimeMultiplayer implements RoomUpdateListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener, GameHelperUserListener,
		RealTimeMultiplayer.ReliableMessageSentCallback {

	private final String LOG_TAG = "RealtimeMultiplayer";

	/**
	 * The request codes are passed to startActivityForResult and matched in
	 * onGameHelperActivityResult; REQUESTCODE_QUICKGAME is only matched there, because
	 * startQuickGame creates its room directly.
	 */
	public final static int REQUESTCODE_INVITESEND = 900080001;
	public final static int REQUESTCODE_INVITERECV = 900080002;
	public final static int REQUESTCODE_QUICKGAME = 900080003;
	public final static int REQUESTCODE_WAITINGROOM = 900080004;

	/**
	 * Static, so the most recently constructed instance decides logging for all instances; Log
	 * writes only while it is true.
	 */
	static public boolean mTestMode;

	/**
	 * Both fields are static so getInviteRecvCount can run without an instance;
	 * mIncomingInvitationId remembers the newest invitation seen on the previous call.
	 */
	private static InviteListener mInviteListener = null;
	private static String mIncomingInvitationId = null;

	private Activity mActivity;
	private GameHelper mGameHelper;
	private int mMaxPlayer;

	private Uri mMyParticipantIconUri;
	private String mMyParticipantID;		// 참가자 아이디
	/**
	 * Eight fixed slots; a slot's index is the player number returned by
	 * getPlayerParticipantNumber, and null marks an empty slot.
	 */
	private String[] mPlayerParticipantID;	// 참가자 아이디 (이렇게 하지 않으면 정렬되지 않는다. 이 아이디는 정렬을 하기 때문에 따로 둔다.)

	private Room mRoom;	// 룸 정보
	private String mRoomID;	// 방 아이디
	/**
	 * Set only when an invitation is accepted from the inbox; Release declines and dismisses it.
	 */
	private String mInvitationId;	// 수락한 초대 아이디

	private boolean mIsInviteGame;	
	/**
	 * Set once by Release and never cleared; it guards every public entry point and callback.
	 */
	private boolean mIsReleased;

	private NetworkData mNetworkData;	// 받은 패킷
	
	private GoogleRealtimeMultiplayerListener mListener;

	/**
	 * Registers this object as the GameHelper user listener, so results of the picker activities
	 * started here are delivered to onGameHelperActivityResult.
	 */
	public GoogleRealtimeMultiplayer(Activity activity, int maxplayer, boolean testmode, GoogleRealtimeMultiplayerListener listener) {	
		mActivity = activity;
		mGameHelper = GameHelper.getInstance();
		mGameHelper.setUserListener(this);
		mMaxPlayer = maxplayer;
		mMyParticipantID = null;
		mMyParticipantIconUri = null;
		mRoom = null;
		mRoomID = null;
		mInvitationId = null;
		mPlayerParticipantID = new String[8];
		for(int i = 0; i < mPlayerParticipantID.length; i++) {
			mPlayerParticipantID[i] = null;
		}
		mListener = listener;

		mNetworkData = new NetworkData(1000); 
		mIsReleased = false;
		mTestMode = testmode;
	}
	
	/**
	 * The flag is set before leave() runs, so any room callback caused by leaving only sees the
	 * released state. Each invitation call is wrapped on its own so that an exception from one
	 * does not stop the rest of the cleanup.
	 */
	public void Release() {
		mIsReleased = true;
		mListener = null;
		leave();
		try {
			Games.RealTimeMultiplayer.declineInvitation(getApiClient(), mInvitationId);
		} catch (Exception e) {
		}
		try {
			Games.RealTimeMultiplayer.dismissInvitation(getApiClient(), mInvitationId);
		} catch (Exception e) {
		}
		mActivity = null;
		if(mGameHelper != null) {
			mGameHelper.setUserListener(null);
			mGameHelper = null;
		}
		mMyParticipantID = null;
		mMyParticipantIconUri = null;
		mRoom = null;
		mInvitationId = null;
		mPlayerParticipantID = null;
		if(mNetworkData != null) {
			mNetworkData.Release();
			mNetworkData = null;
		}
	}

	/**
	 * Error level is used so the messages show up under default logcat filters while test mode is
	 * on.
	 */
	private void Log(String tag, String msg) {
		if(mTestMode) {
			Log.e(tag, msg);
		}
	}
	
	/**
	 * After Release the listener stays null, so no further events reach the game.
	 */
	public void setListener(GoogleRealtimeMultiplayerListener listener) {
		if(!mIsReleased) {
			mListener = listener;
		}		
	}

	/**
	 * Completion is reported asynchronously through onLeftRoom on this object; any exception from
	 * the API is only logged.
	 */
	public void leave(String roomid) {
		if(roomid != null) {
			try {
				Log(LOG_TAG, "@#$#@$#@$#$@#$ LEAVE :: "+roomid);
				Games.RealTimeMultiplayer.leave(getApiClient(), this, roomid);
			} catch(Exception e) {
				Log(LOG_TAG, "@#$#@$#@$#$@#$ LEAVE :: "+roomid + " :: "+e.getMessage());
			}
		}
	}

	/**
	 * mRoomID is cleared even when it is already null, so a second call does nothing.
	 */
	public void leave() {
		if(mRoomID != null) {
			leave(mRoomID);
		}
		mRoomID = null;
	}

	public boolean isInviteGame()
	{
		return mIsInviteGame;
	}
	
	//--------------------------------------------------------------------------------------
	// 본인 정보
	//--------------------------------------------------------------------------------------
	public String getMyParticipantID() {
		return mIsReleased ? null : mMyParticipantID;
	}
	
	/**
	 * Returns the slot index of this device's own id in the sorted player array, or -1 if it is
	 * not there or the object is released.
	 */
	public int getMyParticipantNumber() {
		return getPlayerParticipantNumber(mMyParticipantID);
	}

	public Uri getMyParticipantIconUri() {
		return mIsReleased ? null : mMyParticipantIconUri;
	}

	public Window getWindow() {
		return mIsReleased ? null : mActivity.getWindow();
	}

	/**
	 * Falls back to the GameHelper singleton once Release has nulled mGameHelper, so the decline
	 * and dismiss calls in Release still get a client.
	 */
	public GoogleApiClient getApiClient() {
		if(mGameHelper == null) {
			return GameHelper.getInstance().getApiClient();
		} else {
			return mGameHelper.getApiClient();
		}
	}
	
	//--------------------------------------------------------------------------------------
	// 매칭방법
	//--------------------------------------------------------------------------------------
	public void startQuickGame() {
		if(!mIsReleased) {
			mIsInviteGame = false;
			// Asks for between 1 and mMaxPlayer - 1 auto-matched opponents with no exclusive role
			// bitmask; for example, mMaxPlayer 4 allows 1 to 3 opponents. The outcome arrives in
			// onRoomCreated.
			final Bundle am = RoomConfig.createAutoMatchCriteria(1, mMaxPlayer - 1, 0);			
			final RoomConfig.Builder rtmConfigBuilder = makeBasicRoomConfigBuilder();
			rtmConfigBuilder.setAutoMatchCriteria(am);
			RoomConfig roomConfig = rtmConfigBuilder.build();
			Games.RealTimeMultiplayer.create(getApiClient(), roomConfig);
		}
	}

	public void startInviteGame() {
		if(!mIsReleased) {
			mIsInviteGame = true;
			// Minimum and maximum are both mMaxPlayer - 1, so the picker asks for a full table of
			// opponents; the choice returns with REQUESTCODE_INVITESEND.
			final Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(), mMaxPlayer - 1, mMaxPlayer - 1);
			mActivity.startActivityForResult(intent, REQUESTCODE_INVITESEND);		
		}
	}

	public void checkInviteRecv() {
		if(!mIsReleased) {
			mIsInviteGame = true;
			// The chosen invitation returns with REQUESTCODE_INVITERECV and is joined in
			// onGameHelperActivityResult.
			final Intent intent = Games.Invitations.getInvitationInboxIntent(getApiClient());
			mActivity.startActivityForResult(intent, REQUESTCODE_INVITERECV);
		}
	}

	// 초대된 수를 체크한다.
	public static void getInviteRecvCount(InviteListener listener) {
		// Only the last listener passed in receives the result, because it is stored in a static
		// field.
		mInviteListener = listener;
		Games.Invitations.loadInvitations(GameHelper.getInstance().getApiClient()).setResultCallback(new ResultCallback<Invitations.LoadInvitationsResult>() {
			@Override
			public void onResult(Invitations.LoadInvitationsResult result) {
				// The result is the invitation count, 0 when there is no buffer, or -1 when the
				// newest invitation (index 0) is the same one seen on the previous call. For
				// example, two invitations give 2, and an unchanged first invitation on the next
				// call gives -1.
				int ret = 0;
				final InvitationBuffer invitationBuffer = result.getInvitations();
				if (invitationBuffer != null) {
					ret = invitationBuffer.getCount();
					if ( ret > 0 ) {
						final String id = invitationBuffer.get(0).getInvitationId();
						if (mIncomingInvitationId != null && mIncomingInvitationId.equals(id)) {
							ret = -1;
						}
						mIncomingInvitationId = id;
					}
					// The buffer is closed after reading to release the data it holds.
					invitationBuffer.close();
				}				
				if (mInviteListener != null) {
					mInviteListener.onGetInviteRecvCountResult(ret);
				}
			}
		});	
	}

	//--------------------------------------------------------------------------------------
	// 룸 콘피그
	//--------------------------------------------------------------------------------------
	private RoomConfig.Builder makeBasicRoomConfigBuilder() {
		// Returns null after Release; every caller checks mIsReleased before using the builder.
		return mIsReleased ? null : RoomConfig.builder(this).setMessageReceivedListener(this).setRoomStatusUpdateListener(this);
	}	

	//--------------------------------------------------------------------------------------
	// 패킷 보내기
	//--------------------------------------------------------------------------------------
	public int sendUnreliableMessage(String participantid, byte[] data) {
		// Returns 0 when released or outside a room; otherwise it returns the value from the games
		// API.
		return (mIsReleased || mRoom == null) ? 0 : Games.RealTimeMultiplayer.sendUnreliableMessage(getApiClient(), data, mRoom.getRoomId(), participantid);
	}

	public int sendUnreliableMessage(byte[] data) {
		return (mIsReleased || mRoom == null) ? 0 : Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(getApiClient(), data, mRoom.getRoomId());
	}

	public int sendReliableMessage(String participantid, byte[] data) {
		return (mIsReleased || mRoom == null) ?  0 : Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(), this, data, mRoom.getRoomId(), participantid);
	}

	/**
	 * There is no send-to-all reliable call here, so one reliable send goes to each occupied slot
	 * that is not this device. The return tokens are discarded, and onRealTimeMessageSent receives
	 * each send status.
	 */
	public void sendReliableMessage(byte[] data) {
		if(!mIsReleased && mRoom != null) {
			for(int i = 0; i < mPlayerParticipantID.length; i++) {
				if(mPlayerParticipantID[i] != null && !mPlayerParticipantID[i].equals(mMyParticipantID)) {
					Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(), this, data, mRoom.getRoomId(), mPlayerParticipantID[i]);
				}
			}
		} 
	}

	//--------------------------------------------------------------------------------------
	// 플레이어 정보
	//--------------------------------------------------------------------------------------
	public int getPlayerCount() {
		// Counts the non-null slots in the player array; 0 after Release.
		int ret = 0;
		if(!mIsReleased) {			
			for(int i = 0; i < mPlayerParticipantID.length; i++) {
				if(mPlayerParticipantID[i] != null) {
					ret++;
				}
			}
		}
		return ret;
	}

	public String getPlayerParticipantID(int num) {
		return mPlayerParticipantID[num];
	}

	public int getPlayerParticipantNumber(String participantid) {
		int ret = -1;
		if(!mIsReleased) {
			if(mPlayerParticipantID != null && participantid != null) {
				for(int i = 0; i < mPlayerParticipantID.length; i++) {
					// The match ignores case, and the first matching slot wins.
					if(mPlayerParticipantID[i] != null && mPlayerParticipantID[i].equalsIgnoreCase(participantid)) {
						ret = i;
						break;
					}
				}
			}
		}
		return ret;
	}	

	/**
	 * A bubble sort that moves null slots to the end and orders ids ascending by String.compareTo.
	 * Devices that sort the same set of ids therefore get the same slot order. Example: [null,
	 * "b", "a"] becomes ["b", "a", null] after the first pass and ["a", "b", null] after the
	 * second.
	 */
	public void sortPlayerParticipantID() {
		if(!mIsReleased) {
			String tmp;			
			boolean check;
			int i, j;
			int count = mPlayerParticipantID.length;
			for(j = 1; j < count; j++) {
				for(i = 0; i < (count - j); i++) {
					if(mPlayerParticipantID[i + 1] != null) {
						check = false;
						if(mPlayerParticipantID[i] == null) {
							check = true;
						} else {
							if(mPlayerParticipantID[i].compareTo(mPlayerParticipantID[i + 1]) > 0) {
								check = true;
							}
						}
						if(check) {
							tmp = mPlayerParticipantID[i];
							mPlayerParticipantID[i] = mPlayerParticipantID[i + 1];
							mPlayerParticipantID[i + 1] = tmp;
						}
					}
				}
			}
		}
	}

	//--------------------------------------------------------------------------------------
	// 룸 콜백
	//--------------------------------------------------------------------------------------
	private void SetRoomID(String roomid) {
		mRoomID = roomid;
	}
 	
	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onJoinedRoom : " + statusCode);
		if (mIsReleased) {
			// mRoomID may not be set yet at this point, so the room is left by the id passed in.
			leave(room != null ? room.getRoomId() : null);
			return;
		}
		// Only a joining player sets its own id here, the first time: the participant matching
		// the signed-in player counts as self.
		if ( mMyParticipantID == null && room != null ) {
			int i = 0;
			for (final Participant p : room.getParticipants() ) {
				// 자신 (본인)
				if ( p.getParticipantId().equals( room.getParticipantId( Games.Players.getCurrentPlayerId( getApiClient() ) ) ) ) {
					mMyParticipantID = p.getParticipantId();
					mMyParticipantIconUri = p.getIconImageUri();
					Log(LOG_TAG, "!!!!!!!! " + i + " :: MyParticipantID = " + mMyParticipantID );
				}
				Log(LOG_TAG, "!!!!!!!! " + i + " :: " + p.getParticipantId());
				i++;
			}
		}
		// The room is stored whatever the status code, so a null room also clears mRoomID.
		mRoom = room;
		SetRoomID(mRoom != null ? mRoom.getRoomId() : null);
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onLeftRoom : " + statusCode + ", " + roomId);
		if (mIsReleased) {
			return;
		}
		if(mListener != null) {
			// Status 0 is the games API success code, so the listener receives true only for a
			// clean leave.
			mListener.onLeftRoom(statusCode == 0);
		}
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onRoomConnected : " + statusCode);
		if (mIsReleased) {
			leave();
			return;
		}
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onRoomCreated : " + statusCode);
		if (mIsReleased) {
			leave(room != null ? room.getRoomId() : null);
			return;
		}
		if(mListener != null) {
			// The listener is told before mRoom and mRoomID are updated, so it still sees the
			// previous room state during this call.
			mListener.onRoomCreated(statusCode == 0);
		}		
		mRoom = room;
		SetRoomID(mRoom != null ? mRoom.getRoomId() : null);
		if(room != null) {
			int i = 0;
			for (final Participant p : room.getParticipants() ) {
				// 자신 (본인)
				if ( p.getParticipantId().equals( room.getCreatorId() ) ) {
					mMyParticipantID = p.getParticipantId();
					mMyParticipantIconUri = p.getIconImageUri();
					Log(LOG_TAG, "!!!!!!!! " + i + " :: MyParticipantID = " + mMyParticipantID );
				}
				Log(LOG_TAG, "!!!!!!!! " + i + " :: " + p.getParticipantId());
				i++;
			}
		}		
	}

	//--------------------------------------------------------------------------------------
	// 패킷 가져오기
	//--------------------------------------------------------------------------------------
	public synchronized byte[] GetRecvedData()
	{
		return (mNetworkData != null) ? mNetworkData.Get() : null;
	}

	public synchronized void AddNetworkData(byte[] data){
		if(mNetworkData != null) {
			mNetworkData.Add(data);
		}
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onRealTimeMessageReceived");
		if (mIsReleased) {
			return;
		}
		// Only the raw bytes are queued; the sender id and reliability flag of the message are
		// dropped.
		AddNetworkData(rtm.getMessageData());
	}

	@Override
	public void onConnectedToRoom(Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onConnectedToRoom");
		if (mIsReleased) {
			leave();
			return;
		}
	}

	@Override
	public void onDisconnectedFromRoom(Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onDisconnectedFromRoom");
		if (mIsReleased) {
			leave();
			return;
		}
		if(mListener != null) {
			mListener.onDisconnectedFromRoom();
		}
	}

	@Override
	public void onP2PConnected(String participantid) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onP2PConnected");
		if (mIsReleased) {
			return;
		}
		if(mListener != null) {
			mListener.onP2PConnected(participantid);			
		}
	}

	@Override
	public void onP2PDisconnected(String participantId) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onP2PDisconnected");
		if (mIsReleased) {
			return;
		}
	}

	@Override
	public void onPeerDeclined(Room room, List<String> peers) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeerDeclined");
		if (mIsReleased) {
			leave();
			return;
		}
		// Each declined peer id is passed to the listener one at a time.
		int count = peers.size();
		for(int i = 0; i < count; i++) {
			String participantid = peers.get(i);
			if(mListener != null) {
				mListener.onInviteDeclined(participantid);
			}
		}
	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> peers) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeerInvitedToRoom");
		if (mIsReleased) {
			leave();
			return;
		}
	}

	@Override
	public void onPeerJoined(Room room, List<String> peers) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeerJoined");
		// The peer ids are logged before the release check, so they appear even after Release.
		for(String id : peers) {
			Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeerJoined : " + id);
		}
		if (mIsReleased) {
			leave();
			return;
		}
		if(mListener != null) {
			mListener.onPeerJoined();
		}
	}	

	@Override
	public void onPeerLeft(Room room, List<String> peers) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeerLeft");
		if (mIsReleased) {
			leave();
			return;
		}
		int count = peers.size();
		for(int i = 0; i < count; i++) {
			String participantid = peers.get(i);
			if(mListener != null) {
				mListener.onPeerLeft(participantid);
			}
		}
	}

	@Override
	public void onPeersConnected(Room room, List<String> peers) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeersConnected");
		if (mIsReleased) {
			leave();
			return;
		}
		// 플레이어 리스트 처리
		String participantid;
		// iconuri is declared outside the peer loop, so a peer with no match in the participant
		// list keeps the previous peer's icon.
		Uri iconuri = null;
		int i = 0;			
		// Rebuilds the slots from the room's full participant list, clears the remaining slots and
		// re-sorts, so the slot numbers stay the same on every device.
		for (final Participant p : room.getParticipants() ) {
			mPlayerParticipantID[i] = p.getParticipantId();
			i++;
		}				
		for(; i < mPlayerParticipantID.length; i++) {
			mPlayerParticipantID[i] = null;
		}
		sortPlayerParticipantID();

		int count = peers.size();
		// Only the newly connected peers are reported, each with the icon looked up from the
		// room's participants.
		for(i = 0; i < count; i++) {
			participantid = peers.get(i);
			for (final Participant p : room.getParticipants() ) {
				if(p.getParticipantId().equals(participantid)) {
					iconuri = p.getIconImageUri();
					break;
				}
			}
			if(mListener != null) {
				mListener.onPlayerConnected(participantid, iconuri);
			}			
		}
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> peers) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeersDisconnected");
		if (mIsReleased) {
			leave();
			return;
		}
		// 플레이어 리스트 처리
		int i = 0;			
		// Uses the same rebuild as onPeersConnected, so slot numbers can shift when the room's
		// participant list changes.
		for (final Participant p : room.getParticipants() ) {
			mPlayerParticipantID[i] = p.getParticipantId();
			i++;
		}						
		for(; i < mPlayerParticipantID.length; i++) {
			mPlayerParticipantID[i] = null;
		}
		sortPlayerParticipantID();
		
		String participantid;
		int count = peers.size();
		for(i = 0; i < count; i++) {
			participantid = peers.get(i);
			if(mListener != null) {
				mListener.onPlayerDisconnected(participantid);
			}
			Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onPeersDisconnected : " + participantid);
		}
	}

	@Override
	public void onRoomAutoMatching(Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onRoomAutoMatching");
		if (mIsReleased) {
			leave();
			return;
		}
	}

	@Override
	public void onRoomConnecting(Room room) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onRoomConnecting");
		if (mIsReleased) {
			leave();
			return;
		}
	}

	@Override
	public void onGameHelperActivityResult(int requestCode, int responseCode, Intent intent) {
		if (mIsReleased) {
			return;
		}
		int minAutoMatchPlayers = 0;
		int maxAutoMatchPlayers = 0;
		Log(LOG_TAG, "@#@#@#@#@#@#@#@# 1 :: " + requestCode );
		if (requestCode == REQUESTCODE_INVITESEND) {
			Log(LOG_TAG, "@#@#@#@#@#@#@#@# 2 :: ");
			// A cancelled or failed picker reports false and creates no room.
			if (responseCode != Activity.RESULT_OK) {
				Log(LOG_TAG, "@#@#@#@#@#@#@#@# 3 :: ");
				if ( mListener != null ) {
					mListener.onInviteSendResult(false);
				}
				return;
			}		
			final ArrayList<String> invitees = intent.getStringArrayListExtra("players");
			minAutoMatchPlayers = intent.getIntExtra("min_automatch_players", 0);
			maxAutoMatchPlayers = intent.getIntExtra("max_automatch_players", 0);
			Bundle am = null;
			// A nonzero minimum means the player left open slots for auto-match, so the criteria
			// are added next to the named invitees.
			if (minAutoMatchPlayers > 0) {
				Log(LOG_TAG, "@#@#@#@#@#@#@#@# 4 :: ");
				am = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
			} else {
				Log(LOG_TAG, "@#@#@#@#@#@#@#@# 5 :: ");
			}
			RoomConfig.Builder rtmConfigBuilder = makeBasicRoomConfigBuilder();
			rtmConfigBuilder.addPlayersToInvite(invitees);
			if (am != null) {
				Log(LOG_TAG, "@#@#@#@#@#@#@#@# 6 :: ");
				rtmConfigBuilder.setAutoMatchCriteria(am);
			}
			RoomConfig roomConfig = rtmConfigBuilder.build();
			Games.RealTimeMultiplayer.create(getApiClient(), roomConfig);
			Log(LOG_TAG, "@#@#@#@#@#@#@#@# 7 :: ");
			// True here means only that the create request was sent; the room itself arrives later
			// in onRoomCreated.
			if ( mListener != null ) {
				mListener.onInviteSendResult(true);
			}
		} else if (requestCode == REQUESTCODE_INVITERECV) {
			Log(LOG_TAG, "@#@#@#@#@#@#@#@# 10 :: ");
			if (responseCode != Activity.RESULT_OK) {
				Log(LOG_TAG, "@#@#@#@#@#@#@#@# 11 :: ");
				if ( mListener != null ) {
					mListener.onInviteRecvResult(false);
				}
				return;
			}
			final Bundle extras = intent.getExtras();
			final Invitation invitation = extras.getParcelable("invitation");
			// The id is kept so Release can decline and dismiss this invitation.
			mInvitationId = invitation.getInvitationId();
			RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
			RoomConfig roomConfig = roomConfigBuilder.setInvitationIdToAccept(invitation.getInvitationId()).build();
			Games.RealTimeMultiplayer.join(getApiClient(), roomConfig);
			Log(LOG_TAG, "@#@#@#@#@#@#@#@# 12 :: ");
			if ( mListener != null ) {
				mListener.onInviteRecvResult(true);
			}		
		} else if (requestCode == REQUESTCODE_QUICKGAME) {
			Log(LOG_TAG, "@#@#@#@#@#@#@#@# 13 :: ");
			if(responseCode == Activity.RESULT_OK) {
				Bundle extras = intent.getExtras();
				final ArrayList<String> invitees = intent.getStringArrayListExtra("players");
				minAutoMatchPlayers = intent.getIntExtra("min_automatch_players", 0);
				maxAutoMatchPlayers = intent.getIntExtra("max_automatch_players", 0);
				Bundle am = null;
				if (minAutoMatchPlayers > 0) {
					am = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
				}
				RoomConfig.Builder rtmConfigBuilder = makeBasicRoomConfigBuilder();
				rtmConfigBuilder.addPlayersToInvite(invitees);
				if (am != null) {
					rtmConfigBuilder.setAutoMatchCriteria(am);
				}
				RoomConfig roomConfig = rtmConfigBuilder.build();
				Games.RealTimeMultiplayer.create(getApiClient(), roomConfig);
			}					
		}
	}

	@Override
	public void onRealTimeMessageSent(int tokenId, int status, String participantId) {
		Log(LOG_TAG, "@@@@@@@@@@@@@@@@@@@ onRealTimeMessageSent : " + tokenId + ", " + status + ", " + participantId);
	}	
}
