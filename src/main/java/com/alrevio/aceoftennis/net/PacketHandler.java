/*
 * Runs a polled request/response loop that turns numbered game requests into local save-file
 * writes, cloud snapshot reads and writes, and Play Games leaderboard and achievement calls. A
 * caller picks an ID with setPacket, appends arguments with addPacket, and passes a listener with
 * send. Each later Step call then moves iStep forward: first it dispatches the ID to a handler,
 * and later it reports mRecvBuff through onPacket or onErrorPacket. A handler finishes either at
 * once by setting iStep, or later from onResult, onLoadSnapshotData or onSaveSnapshotResult, which
 * set iStep from their callbacks. Which save to load is chosen by prioritySaveData, which ranks
 * progress before save count, among two cloud slots, two local files per player and an unknown.sav
 * fallback.
 */
package com.alrevio.aceoftennis.net;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solmerex.base.ByteQueue;
import com.google.android.gms.appstate.AppStateBuffer;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.SaveHandler;
import com.alrevio.aceoftennis.facebook.MyFacebook;
import com.alrevio.aceoftennis.page.global.GlobalSaveFile;

import data.card.CardData;

import global.GlobalLoadText;

import google.GameHelper;
import google.GoogleData;
import google.LoadSnapshotListener;
import google.SaveCloud;
import google.SaveSnapshotListener;

import java.io.IOException;
import java.util.ArrayList;

import tools.Debug;
import tools.StaticTools;
import tools.SysTime;

/**
 * Singleton that is also its own Play Games result callback and its own snapshot load and save
 * listener, so every asynchronous reply comes back through the same iStep field that Step polls.
 */
public class PacketHandler
    implements ResultCallback, LoadSnapshotListener, SaveSnapshotListener
{
    private final String LOG_TAG = "PacketHandler";
    
    /**
     * Created lazily by getInstance and cleared by destroy; the next getInstance after destroy
     * builds fresh buffers.
     */
    private static PacketHandler instatance = null;
    
    /**
     * Set by setPacket. Step dispatches on it and hands it back to the listener, so it has to stay
     * the same between send and the listener callback.
     */
    private int nPacketID;
    
    /**
     * Current phase of the request loop. send sets STEP_SEND, Step moves it to STEP_END_SEND while
     * a handler runs, and handlers or callbacks set STEP_RECV or STEP_ERROR. Step then turns those
     * into STEP_END_RECV or STEP_INIT after calling the listener.
     */
    private int iStep;
    private final int STEP_INIT     = 0;
    private final int STEP_SEND     = 1;
    private final int STEP_END_SEND = 2;
    private final int STEP_RECV     = 3;
    private final int STEP_END_RECV = 4;
    private final int STEP_ERROR    = 5;
    private final int STEP_WAIT     = 6;
    
    /**
     * 1024 * 1000 = 1,024,000 bytes, the capacity given to both the send queue and the receive
     * queue.
     */
    private final int BUFFER_SIZE   = 1024 * 1000;
    /**
     * Compared with iStateResultType in onResult to decide how an AppStateManager.StateResult is
     * handled.
     */
    private final int TYPE_LOAD     = 1;
    private final int TYPE_UPDATE   = 2;
    
    /**
     * Holds the arguments appended by addPacket; handlers read them back in the order they were
     * written.
     */
    private ByteQueue mSendBuff;
    /**
     * Reply handed to the listener. Before setting STEP_RECV, each handler clears it, fills it, or
     * copies the request into it.
     */
    private ByteQueue mRecvBuff;
    private Activity mActivity;
    private PacketHandlerListener mListener;
    private MyFacebook mFacebook;
    
    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private PacketHandler() {
        mSendBuff = new ByteQueue(BUFFER_SIZE);
        mRecvBuff = new ByteQueue(BUFFER_SIZE);
    }
    
    /**
     * Releases both queues and nulls them; the null check on each queue makes a second call do
     * nothing.
     */
    private void release() {
        if (mSendBuff != null) {
            mSendBuff.Release();
            mSendBuff = null;
        }
        
        if (mRecvBuff != null) {
            mRecvBuff.Release();
            mRecvBuff = null;
        }
    }
    
    public static PacketHandler getInstance() {
        if (instatance == null) {
            instatance = new PacketHandler();
        }
        
        return instatance;
    }
    
    /**
     * After destroy this object has no buffers, so callers must take a new object from getInstance
     * rather than keep the old reference. It also resets the static conflict counter and the two
     * static file names, which would otherwise outlive the instance.
     */
    public void destroy() {
        release();
        instatance = null;
        
        iConflictCount = 0;
        strFileName1 = null;
        strFileName2 = null;
    }

    /**
     * Puts the loop back to idle, so Step does nothing until send is called again.
     */
    public void init() {
        iStep = STEP_INIT;
    }
    
    public void setActivity(Activity activity) {
        mActivity = activity;
    }
    
    /**
     * Each call advances at most one phase. In STEP_SEND the step becomes STEP_END_SEND before the
     * handler runs. A handler that sets STEP_RECV or STEP_ERROR synchronously is therefore not
     * overwritten, and a handler that waits for a callback leaves Step idle in the meantime.
     */
    public void Step() {
        if (iStep == STEP_SEND) {
            iStep = STEP_END_SEND;
            
            // Handlers that take mSendBuff read their arguments from it; the others ignore it. An
            // ID not listed falls to default, which leaves iStep at STEP_END_SEND with no listener
            // call.
            switch (nPacketID) {
            case 10030: recvSaveAsset( mSendBuff ); break;
            case 10100: recvTutorialInit(mSendBuff); break;
            case 10200: load(); break;
            case 10300: recvSellToken(mSendBuff); break;
            case 10400: recvEquipToken(); break;
            case 10500: recvSellCard(mSendBuff); break;
            case 10600: recvUpgradeCard(mSendBuff); break;
            case 10700: recvFusionCard(mSendBuff); break;
            case 11000: recvCardExpUp(); break;
            case 11100: recvGetItem(); break;
            case 11200: recvChargePrice(); break;
            case 11300: recvLoginSetting(); break;
            case 11400: recvEquipCard(mSendBuff); break;
            case 11500: saveGame(); break;
            case 11510: recvGameStart(); break;
            case 11800: recvTutorialStep(); break;
            
            // These IDs call Play Games and finish in onResult. 12100 and 12101 issue the same
            // request, as do 12103 and 12104.
            case 12000: getChampionshipLeaderboardList(); break;
            case 12010: getMultiPlayRankingList(); break;
            case 12011: setAchievement( mSendBuff ); break; 
            case 12100: getChampionshipUserLeaderboardScore(); break;
            case 12101: getChampionshipUserLeaderboardScore(); break;
            
            case 12102: getLeaderboardMetadata( GoogleData.getChampionshipLeaderBoardID() ); break;
            
            case 12103: getMultiPlayUserLeaderboardScore(); break;
            case 12104: getMultiPlayUserLeaderboardScore(); break;
            case 12105: getLeaderboardMetadata( GoogleData.getMultiPlayLeaderBoardID() ); break;
            case 12110: submitChampionshipScore( mSendBuff ); break;
            case 12111: submitMultiPlayScore( mSendBuff ); break;
            
            // Three IDs share recvSave, which saves and returns an empty reply.
            case 12112:
            case 12113:
            case 13004: recvSave(); break;
            case 12300: save(); break;
            case 12800: recvReward(); break;
            case 12900: recvQuest(); break;
            
            case 13000: recvSaveSignOut(); break;            
            case 13001: recvSaveSignOut(); break;
            case 13003: recvExpUp(); break;
            case 13005: recvBossTicket(); break;
            
            default:
                break;
                
            }
        }
        else if (iStep == STEP_RECV) {
            // Moved to STEP_END_RECV before onPacket, so a listener that calls setPacket and send
            // inside the callback starts its next request instead of getting the same reply again.
            iStep = STEP_END_RECV;
            if (mListener != null) {
                mListener.onPacket( nPacketID, mRecvBuff );
            }
        }
        else if (iStep == STEP_ERROR) {
            // Unlike the receive path, this returns to STEP_INIT. mRecvBuff is passed as it is,
            // holding whatever the last handler or result left in it.
            iStep = STEP_INIT;
            
            Debug.Log(LOG_TAG, "Step() : STEP_ERROR");
            if (mListener != null) {
                mListener.onErrorPacket( nPacketID, mRecvBuff );
            }
        }
    }
    
    public void initPacketID() {
        nPacketID = 0;
    }
    
    /**
     * Clears only the send queue; mRecvBuff keeps the previous reply until the next handler clears
     * it.
     */
    public void setPacket(int packet_id) {
        Debug.Log(LOG_TAG, "setPacket() PrevPacketID = " + nPacketID + ", iStep = " + iStep);
        mSendBuff.Clear();
        nPacketID = packet_id;
        
        Debug.Log(LOG_TAG, "setPacket() nPacketID = " + nPacketID);
    }
    
    public void addPacket(boolean data) {
        mSendBuff.Add(data);
    }
    
    public void addPacket(byte data) {
        mSendBuff.Add(data);
    }
    
    public void addPacket(int data) {
        mSendBuff.Add(data);
    }
    
    public void addPacket(long data) {
        mSendBuff.Add(data);
    }
    
    public void addPacket(String data) {
        mSendBuff.Add(data);
    }
    
    /**
     * The card writes itself into the send queue through CardData.save, in the layout that method
     * uses.
     */
    public void addPacket(CardData card) {
        card.save( mSendBuff );
    }
    
    /**
     * Only records the listener and arms the loop; nothing is dispatched until the next Step call.
     */
    public void send(PacketHandlerListener listener) {
        mListener = listener;
        iStep = STEP_SEND;
    }
    
    /**
     * Expects one int argument. Type 1 re-initialises and saves the stored game through
     * deleteGoogleCloud. Any other type does nothing further, and iStep stays at STEP_END_SEND.
     */
    public void recvTutorialInit(ByteQueue buff) {
        int type = buff.GetInt();
        Debug.Log(LOG_TAG, "recvTutorialInit() type = " + type );
        
        mRecvBuff.Clear();
        if (type == 1) {
            deleteGoogleCloud();
        }
    }
    
    /**
     * Copies the request bytes into mRecvBuff so the listener gets its own arguments back, then
     * saves; save sets the step that completes the request.
     */
    public void recvSellToken(ByteQueue buff) {
        mRecvBuff.Clear();
        buff.Clone( mRecvBuff );
        
        save();
    }
    
    /**
     * Like the other argument-free handlers below, this returns an empty reply and relies on save
     * to store the current state and set the next step.
     */
    public void recvEquipToken() {
        mRecvBuff.Clear();        
        save();
    }
    
    public void recvSellCard(ByteQueue buff) {
        mRecvBuff.Clear();
        buff.Clone( mRecvBuff );
        save();
    }
    
    public void recvUpgradeCard(ByteQueue buff) {
        mRecvBuff.Clear();
        buff.Clone( mRecvBuff );
        save();
    }
    
    public void recvFusionCard(ByteQueue buff) {
        mRecvBuff.Clear();
        buff.Clone( mRecvBuff );
        save();
    }
    
    public void recvCardExpUp() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvGetItem() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvChargePrice() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvLoginSetting() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvEquipCard(ByteQueue buff) { 
        mRecvBuff.Clear();
        buff.Clone( mRecvBuff );
        save();
    }
    
    public void recvGameStart() {
        mRecvBuff.Clear();        
        save();
    }
    
    public void recvLottery() {
        mRecvBuff.Clear();
        save();
    }
    
    /**
     * mRecvBuff is not cleared here, so the reply holds whatever it held before.
     */
    public void recvTutorialStep() {
        save();
    }
    
    public void recvReward() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvQuest() {
        mRecvBuff.Clear();
        save();
    }
    
    public void saveGame() {
        mRecvBuff.Clear();
        save();
    }
        
    public void recvSaveSignOut() {
        mRecvBuff.Clear();        
        save();
    }
    
    public void recvSaveAsset(ByteQueue buff) {
        mRecvBuff.Clear();
        buff.Clone( mRecvBuff );
        save();
    }
        
    public void recvExpUp() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvSave() {
        mRecvBuff.Clear();
        save();
    }
    
    public void recvBossTicket() {
        mRecvBuff.Clear();
        save();
    }
    
    /**
     * When signed in, completion is asynchronous: loadSnapshot reads both cloud slots on a
     * background task, and onLoadSnapshotData sets STEP_RECV. When signed out, the best local data
     * is read, written back through save, and the request completes here.
     */
    public void load() {
        Debug.Log(LOG_TAG, "load()");
        
        GameHelper mGameHelper = GameHelper.getInstance();        
        if (mGameHelper.isSignedIn() == true) {
            Debug.Log(LOG_TAG, "loadSnapshot() 호출");
            loadSnapshot(this);
        } else {
            selectSignOutSaveData(mActivity);
            save();
            iStep = STEP_RECV;
        }
    }
    
    /**
     * Always writes the local file first, so local data is current even when the cloud write is
     * skipped. With no GameHelper or no sign-in the request completes at once; otherwise
     * saveSnapshot decides, and its listener call sets STEP_RECV.
     */
    public void save() {
        Debug.Log(LOG_TAG, "save()");
        GameHelper mGameHelper = GameHelper.getInstance();
         
        saveLocalProcess(mActivity);
        
        if (mGameHelper == null || mGameHelper.isSignedIn() == false) {	       
            iStep = STEP_RECV;
        }
        else
        {
            saveSnapshot( this );
        }
    }
    
    /**
     * Called from the background task in loadSnapshot, or directly when signed out. If no buffer
     * could be read, SaveHandler.init runs instead, so play continues from the state init
     * produces. Either way the request completes with STEP_RECV.
     */
    @Override
    public void onLoadSnapshotData(byte[] buff1, byte[] buff2) {
        
        boolean result = selectSignInSaveData(buff1, buff2);
        
        if (result != true) {
            Debug.Log(LOG_TAG, "onLoadSnapshotData() SaveHandler.init()");
            SaveHandler sh = new SaveHandler();
            sh.init();            
            sh.release();
        }
        iStep = STEP_RECV;
    }
    
    /**
     * The result code is not examined; any call completes the request.
     */
    @Override
    public void onSaveSnapshotResult(int result) {
        Debug.Log(LOG_TAG, "onSaveSnapshotResult()");
        iStep = STEP_RECV;
    }
    
    /** SIGN IN 버전 Local, Cloud * */
    public boolean selectSignInSaveData(byte[] cloud_buff1, byte[] cloud_buff2) {
        // Picks the save to load in three rounds of prioritySaveData: the newer of the two cloud
        // slots, the newer of the signed-in player's two local files, then the better of those
        // two. unknown.sav replaces that winner only when it ranks strictly ahead, because a full
        // tie returns 2. It is deleted after the read, and the current player ID is stored as the
        // last login.
        boolean ret;
        Debug.Log(LOG_TAG, "selectSignInSaveData()");
        /**----------------------------------------------------------------
         * Cloud - cloud_buff1, cloud_buff2, buff; 
         --------------------------------------------------------------**/
        int cloud_priority = 0;
        byte[] cloud_buff  = null;
        
        Debug.Log(LOG_TAG, "Cloud Compare");
        cloud_priority = prioritySaveData(cloud_buff1, cloud_buff2);
        cloud_buff = ( cloud_priority == 1 )? cloud_buff1 : cloud_buff2;
        // Remembers which cloud slot holds the newer data. saveSnapshot flips this before writing,
        // so the next cloud save goes to the other, older slot. Example: cloud_priority 2 sets 1,
        // and the next save writes Snapshot-0.
        iSnapshotIndex = ( cloud_priority == 1 )? 0 : 1;  
        Debug.Log(LOG_TAG, "cloud_priority = " + cloud_priority);
        
        /**----------------------------------------------------------------
         * Local - local_buff1, local_buff2, buff
         --------------------------------------------------------------**/
        int local_priority = 1;
        
        byte[] local_buff1 = null;
        byte[] local_buff2 = null;
        byte[] local_buff  = null;
        
        Debug.Log(LOG_TAG, "Local Compare");
        // Both names use the current Play Games player ID, such as sd_ID_1.sav and sd_ID_2.sav.
        String str1 = getFileName(1);
        local_buff1 = loadFile(str1);
        String str2 = getFileName(2);
        local_buff2 = loadFile(str2);
        
        local_priority = prioritySaveData(local_buff1, local_buff2);
        local_buff = ( local_priority == 1 )? local_buff1 : local_buff2;
        Debug.Log(LOG_TAG, "local_priority = " + local_priority);
        
        int priority = 1;
        byte[] buff  = null;
        
        /**----------------------------------------------------------------
         * Local, Cloud - local_buff, cloud_buff
         --------------------------------------------------------------**/
        Debug.Log(LOG_TAG, "Cloud and local Compare");
        // The argument order means cloud data wins only when strictly ahead; on a full tie
        // prioritySaveData returns 2 and the local buffer is used.
        priority = prioritySaveData(cloud_buff, local_buff);
        buff = (priority == 1) ? cloud_buff : local_buff;
        Debug.Log(LOG_TAG, "priority = " + priority);
        
        byte[] unknown_buff = null;
        unknown_buff = loadFile(FILE_UNKNOWN_NAME);
        
        int unknown_priority = 0;
        if (unknown_buff != null) {
            Debug.Log(LOG_TAG, "Unknown and Data Compare");
            unknown_priority = prioritySaveData(unknown_buff, buff);
        }
        Debug.Log(LOG_TAG, "unknown_priority = " + unknown_priority);        
        
        // readData returns false for a null or empty buffer, and onLoadSnapshotData answers that
        // with SaveHandler.init.
        if (unknown_priority == 1) {
        	Debug.Log(LOG_TAG, "AAAA");
            ret = readData(unknown_buff);
        } else {
        	Debug.Log(LOG_TAG, "BBBB");
            ret = readData(buff);
        }
        
        
        Debug.Log(LOG_TAG, "ret = " + ret);        
        
        // Deleted whichever buffer won, so an unknown.sav that lost the comparison is discarded
        // too.
        if (unknown_buff != null) {
            Debug.Log(LOG_TAG, "unknown 파일 삭제");
            GlobalSaveFile.DeleteSaveFile(FILE_UNKNOWN_NAME);
        }
        
        // getPlayerID may return null; saveLastLoginID then stores FILE_UNKNOWN_NAME as the ID
        // text.
        saveLastLoginID( getPlayerID() );
        
        return ret;
    }
    
    /**
     * Returns null for a missing or zero-length file, which the priority and read code treat as no
     * data.
     */
    public byte[] loadFile(String file_name) {
        byte[] buff = null;
        
        Debug.Log( LOG_TAG, "loadFile() : file_name = " + file_name );
        int len = GlobalSaveFile.GetSaveFileSize(file_name);
        Debug.Log( LOG_TAG, "loadFile() : len = " + len );
        if (len > 0) {
            buff = GlobalSaveFile.LoadByteData(file_name);
        }
        
        return buff;
    }
    
    /**
     * Scans the local files reported for the sd_ and .sav bounds for the one with the most
     * progress. Returns the player ID embedded in its name, or null when none are found.
     */
    private String getHighPriorityLocalFileName(Activity activity) {
        Debug.Log(LOG_TAG, "getHighPriorityLocalFileName");
        int count = GlobalSaveFile.getFileCount(activity, FILENAME_START, FILENAME_END);
        
        String select_file_name = null;
        int i;
        int max_index   = -1;
        int priority    = 0;
        
        byte[][] local_buff = new byte[count][];
        byte[] tmp_buff     = null;
        String local_file_name[] = new String[count];
        
        if (count > 0) {
            for (i = 0; i < count; i++) {
                local_file_name[i] = GlobalSaveFile.getFileNameByIndex(activity, FILENAME_START, FILENAME_END, i);
                local_buff[i] = loadFile(local_file_name[i]);
                
                Debug.Log( LOG_TAG, "i = " + i + ", file_name = " + local_file_name[i] );
            }
            
            Debug.Log(LOG_TAG, "Local Compare");
            tmp_buff = null;
            // Running maximum. A null tmp_buff ranks as all zeros, and priority 2 means the
            // current file is ahead of or tied with the best so far, so on ties the file later in
            // index order wins.
            for (i = 0; i < count; i++) {
                priority = prioritySaveData(tmp_buff, local_buff[i]);
                if (priority == 2) {
                    tmp_buff  = local_buff[i];
                    max_index = i;
                }
            }
        }
        
        Debug.Log( LOG_TAG, "max_index = " + max_index );
        if (max_index != -1) {
            String str = null;
            // Example: "sd_abc_1.sav" has length 12, so substring(3, 6) yields "abc". Only a
            // single-digit slot index fits the 6-character suffix.
            int len = local_file_name[max_index].length();
            // strip the "sd_" prefix and the "_N.sav" suffix to get the player id
            str = local_file_name[max_index].substring(3, len - 6);
            
            select_file_name = str;
            
            Debug.Log( LOG_TAG, "select_file_name = " + local_file_name[max_index] + 
                    ", player_id = " + select_file_name );
        }
        
        return select_file_name;
    }
    
    /**
     * Signed-out counterpart of selectSignInSaveData. The player ID comes from the stored last
     * login or, failing that, from the local file with the most progress, and that ID is then
     * remembered. Only that player's two local files and unknown.sav are compared, and unknown.sav
     * is used only when strictly ahead.
     */
    public boolean selectSignOutSaveData(Activity activity) {
        Debug.Log(LOG_TAG, "selectSignOutSaveData()");
        
        byte[] local_buff = null;
        
        int local_priority   = 1;
        int unknown_priority = 0;
        
        String str = null;
        String player_id = getLastLoginID();
        
        if (player_id == null) {
            player_id = getHighPriorityLocalFileName(activity);
            if (player_id != null) {
                saveLastLoginID(player_id);
            }
        }
        
        Debug.Log( LOG_TAG, "player_id = " + player_id );
        if ( player_id != null ) {
            byte[] local_buff1 = null;
            byte[] local_buff2 = null;
            
            Debug.Log(LOG_TAG, "Local Compare");
            str = getFileName(player_id, 1);
            local_buff1 = loadFile(str);
            
            str = getFileName(player_id, 2);
            local_buff2 = loadFile(str);
            
            local_priority = prioritySaveData(local_buff1, local_buff2);
            local_buff = (local_priority == 1) ? local_buff1 : local_buff2;
            Debug.Log(LOG_TAG, "local_priority = " + local_priority);
        }
        // With no player ID, local_buff stays null and counts as all zeros in the comparison
        // below.
        byte[] unknown_buff = loadFile(FILE_UNKNOWN_NAME);
        
        if (unknown_buff != null) {
            Debug.Log(LOG_TAG, "Unknown and Local Compare");
            unknown_priority = prioritySaveData(unknown_buff, local_buff);
        }
        Debug.Log( LOG_TAG, "unknown_priority = " + unknown_priority );
               
        boolean ret;
        if (unknown_priority == 1) {
            ret = readData(unknown_buff);
        } else {
            ret = readData(local_buff);
        }
        Debug.Log( LOG_TAG, "ret = " + ret );
        if (unknown_buff != null) {
            GlobalSaveFile.DeleteSaveFile(FILE_UNKNOWN_NAME);
        }
        
        // Returns false when nothing was read; load ignores the result and saves whatever state
        // SaveHandler then holds.
        return ret;
    }
    
    /**
     * Example: ("abc", 2) gives "sd_abc_2.sav", the pattern that getHighPriorityLocalFileName
     * later takes apart.
     */
    public String getFileName(String id, int index) {
        return String.format(FILE_NAME, FILENAME_START, id, Integer.valueOf(index), FILENAME_END);
    }
    
    /**
     * Null when signed out; otherwise the slot file for the current Play Games player.
     */
    private String getFileName(int index) {
        String file_name = null;
        
        GameHelper mGameHelper = GameHelper.getInstance();
        if (mGameHelper.isSignedIn()) {
            Debug.Log(LOG_TAG, "getFileName() id = " + getPlayerID());
            file_name = getFileName(getPlayerID(), index);
        }
        
        return file_name;
    }
    
    /**
     * Returns 1 to keep buff1 and 2 otherwise. It compares opened stage, then opened game, then
     * quest number, then save count, moving to the next only when all earlier ones tie. A null
     * buffer counts as zero everywhere, and a full tie returns 2. Example: stage 4 against stage 4
     * and game 7 against 9 gives 2 without looking at quests.
     */
    public int prioritySaveData(byte[] buff1, byte[] buff2) {
        int priority = 1;
        
        int buff1_stage    = 0;
        int buff1_game     = 0;
        int buff1_quest    = 0;
        long buff1_savenumber = 0;
        
        SaveHandler sh = new SaveHandler();

        if (buff1 != null) {
            // getSaveCount is static and is read right after each load, so it must follow its own
            // load before the second buffer is loaded over it.
            sh.load(buff1);
            buff1_stage      = sh.getOpenedStage();
            buff1_game       = sh.getOpenedGame();
            buff1_quest      = sh.getQuestNumber();
            buff1_savenumber = SaveHandler.getSaveCount();
        }
        
        int buff2_stage    = 0;
        int buff2_game     = 0;
        int buff2_quest    = 0;
        long buff2_savenumber = 0;
        
        if (buff2 != null) {
            sh.load(buff2);
            buff2_stage      = sh.getOpenedStage();
            buff2_game       = sh.getOpenedGame();
            buff2_quest      = sh.getQuestNumber();
            buff2_savenumber = SaveHandler.getSaveCount();
        }
        
        Debug.Log(LOG_TAG, "buff1_stage = " + buff1_stage + ", buff2_stage = " + buff2_stage);
        Debug.Log(LOG_TAG, "buff1_game = " + buff1_game + ", buff2_game = " + buff2_game);
        Debug.Log(LOG_TAG, "buff1_quest = " + buff1_quest + ", buff2_quest = " + buff2_quest);
        Debug.Log(LOG_TAG, "buff1_savenumber = " + buff1_savenumber + ", buff2_savenumber = " + buff2_savenumber);
        
        sh.release();
        
        if ((buff1_stage > buff2_stage) || 
            ((buff1_stage == buff2_stage) && (buff1_game > buff2_game))) {
            priority = 1;
        } 
        else {
            if ((buff1_stage == buff2_stage) && (buff1_game == buff2_game)) {
                if (buff1_quest > buff2_quest) {
                    priority = 1;
                }
                else if (buff1_quest == buff2_quest) {
                    if (buff1_savenumber > buff2_savenumber) { 
                        priority = 1;
                    } else {
                        priority = 2;
                    }
                }
                else {
                    priority = 2;
                }
            } else {
                priority = 2;
            }
        }

        return priority;
    }
    
    /**
     * Picks which local file receives the current SaveHandler state. Signed in, it uses the
     * player's two slots. Signed out, it uses the last login ID or the ID of the local file with
     * the most progress. With no ID at all it writes unknown.sav, which the select methods later
     * merge.
     */
    private void saveLocalProcess(Activity activity) {
        String file1 = null;
        String file2 = null;
        String file_name = null;
        int len1 = 0;
        int len2 = 0;
        byte[] data = null;
        int ret = 0;
        long ver1, ver2;
        
        GameHelper mGameHelper = GameHelper.getInstance();
        if (mGameHelper.isSignedIn() == true) {
            Debug.Log( LOG_TAG, "SignIn 상태에서 저장" );
            file1 = getFileName(FILE_INDEX1);
            file2 = getFileName(FILE_INDEX2);
        }
        else {
            Debug.Log( LOG_TAG, "SignOut 상태에서 저장" );
            String player_id = getLastLoginID();
            Debug.Log( LOG_TAG, "player_id = " + player_id );
            if (player_id == null) {
                player_id = getHighPriorityLocalFileName(activity);
                if (player_id != null) {
                    saveLastLoginID(player_id);
                }
            }

            if ( player_id != null ) {
                file1 = getFileName(player_id, FILE_INDEX1);
                file2 = getFileName(player_id, FILE_INDEX2);
            }
        }
        
        Debug.Log( LOG_TAG, "file1 = " + file1 + ", file2 = " + file2 );
        if ( file1 == null && file2 == null) {
            file_name = FILE_UNKNOWN_NAME;
        }
        else if ( file1 != null && file2 == null ) {
            file_name = file1; 
        }
        else if ( file1 == null && file2 != null ) {
            file_name = file2;
        }
        else if ( file1 != null && file2 != null ) {
            // A size of 0 means missing or empty. An empty slot is filled first; otherwise the
            // slot with the lower save count is overwritten. Example: versions 8 and 9 overwrite
            // file1 and keep version 9 as the backup, while equal versions overwrite file2.
            len1 = GlobalSaveFile.GetSaveFileSize(file1);
            len2 = GlobalSaveFile.GetSaveFileSize(file2);
            Debug.Log( LOG_TAG, "len1 = " + len1 + ", len2 = " + len2 );
            
            // overwrite the older (or empty) of the two slots
            if (len1 > 0 && len2 > 0) {
                SaveHandler sh = new SaveHandler();
            
                data = loadFile(file1);
                ver1 = SaveHandler.getSaveCount(data);
                data = loadFile(file2);
                ver2 = SaveHandler.getSaveCount(data);
                
                sh.release();
                
                Debug.Log( LOG_TAG, "file_name = " + file1 + ", version = " + ver1 );
                Debug.Log( LOG_TAG, "file_name = " + file2 + ", version = " + ver2 );
            
                if ( ver1 < ver2) {
                    file_name = file1;
                } else {
                    file_name = file2;
                }
            }
            else if (len1 > 0) {
                // Only file1 has data, so file2 is written. The else branch covers both the case
                // where only file2 has data and the case where both are empty, and writes file1.
                file_name = file2;
            } else {
                file_name = file1;
            }
        }
        
        Debug.Log( LOG_TAG, "file_name = " + file_name );
        if (file_name != null) {
            Debug.Log( LOG_TAG, "save() file_name = " + file_name );
            // The old file is deleted before writing, so the slot holds only the new bytes.
            GlobalSaveFile.DeleteSaveFile( file_name );
            
            SaveHandler sh = new SaveHandler();
            
            data = sh.save();
            len1 = data.length;
            Debug.Log( LOG_TAG, "saveLocalProcess() len = " + len1 );      
            ret  = GlobalSaveFile.SaveByteData( file_name, data, len1);
            
            sh.release();
            
            Debug.Log( LOG_TAG, "save() ret = " + ret );
        }
    }
    
    /**----------------------------------------------------------------
                                     게임 
    --------------------------------------------------------------**/
    private boolean readData(byte[] data) {
        // False for null or zero-length data; otherwise loads the data into SaveHandler and runs
        // check before reporting true.
        boolean ret = false;
        
        if (data != null && data.length != 0) {
            SaveHandler savehandler = new SaveHandler();
            
            Debug.Log(LOG_TAG, "========= readData() =========");
            savehandler.load(data);
            savehandler.check();
            
            savehandler.release();
            
            ret = true;
        }
        
        return ret;
    }
    
    /**
     * Re-initialises the stored game with SaveHandler.init and then saves it. The initial state
     * overwrites the older local slot and, when cloud saves are enabled, the next cloud slot;
     * nothing is removed from the cloud here.
     */
    public void deleteGoogleCloud() {
        Debug.Log(LOG_TAG, "deleteGoogleCloud() SaveHandler.init()");
        SaveHandler savehandler = new SaveHandler();
        savehandler.init();
        savehandler.release();
        save();
    }

    /**
     * Slot file name pattern: prefix, player ID, underscore, slot index, suffix.
     */
    public static final String FILE_NAME = "%s%s_%d%s";
    /**
     * Written when no player ID is known; the select methods merge it and delete it after reading.
     */
    public static final String FILE_UNKNOWN_NAME = "unknown.sav";
    public static final int FILE_INDEX1 = 1;
    public static final int FILE_INDEX2 = 2;
    
    /**
     * Limits processSnapshotOpenResult to three resolveConflict calls per open.
     */
    private final static int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
    /**
     * Holds the last player ID as one ByteQueue string.
     */
    private final String FILE_LOGIN_ID = "sd_logid.dat";
    private final String FILENAME_START = "sd_";
    private final String FILENAME_END = ".sav";
    
    static public int  iConflictCount       = 0;  
    /**
     * Compared with TYPE_LOAD and TYPE_UPDATE in onResult to decide how an
     * AppStateManager.StateResult is handled.
     */
    private int        iStateResultType;
    /**
     * Cloud slot, 0 or 1, holding the newest data; set by selectSignInSaveData and flipped by each
     * saveSnapshot.
     */
    private int        iSnapshotIndex;
    /**
     * Depth of the current conflict resolution, one more than the retryCount passed in.
     */
    private int        iConflictTryCount;
    /**
     * True only after a signed-in loadSnapshot has read both slots; every cloud write checks it.
     */
    private boolean    mGooglePlayEnable;
    
    static private String   strFileName1 = null;
    static private String   strFileName2 = null;
    
    /**
     * Last player ID, cached after it is first read from FILE_LOGIN_ID; FILE_UNKNOWN_NAME stands
     * for no ID.
     */
    private String          strLastLoginID;
    
    private LoadSnapshotListener  mLoadSnapshotListener;
    private SaveSnapshotListener  mSaveSnapshotListener;
    
    /**
     * Single callback for every Play Games request this class issues. The result type decides how
     * mRecvBuff is filled. A non-OK status is turned into an error for every request.
     */
    @Override
    public void onResult(Result arg0) {
        Debug.Log(LOG_TAG, "onResult() : status = " + arg0.getStatus().getStatusCode());         
        // The status is checked first, so a failed result of any type sets STEP_ERROR and none of
        // its data is read.
        if (arg0.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK) {
            Debug.Log( LOG_TAG, "onResult() STEP_ERROR" );
            iStep = STEP_ERROR;
        } 
        else if (arg0 instanceof AppStateManager.StateListResult) {
            Debug.Log(LOG_TAG, "********* AppStateManager.StateListResult **********");

            // The state buffer is closed without being read, and iStep is left as it was.
            AppStateManager.StateListResult s_result = (AppStateManager.StateListResult) arg0;
            AppStateBuffer s_buffer = s_result.getStateBuffer();
            
            s_buffer.close();            
        } 
        else if (arg0 instanceof AppStateManager.StateResult) {
            Debug.Log(LOG_TAG, "********* AppStateManager.StateResult **********");
            
            AppStateManager.StateResult state_result = (AppStateManager.StateResult) arg0;
            
            Debug.Log(LOG_TAG, "iStateResultType = " + iStateResultType);
            
            state_result.getConflictResult();
            AppStateManager.StateLoadedResult   stateLoadedResult = state_result.getLoadedResult();

            // A TYPE_LOAD result only logs. Both types then complete with STEP_RECV unless the
            // update check below returns early.
            if (iStateResultType == TYPE_LOAD) {
                Debug.Log(LOG_TAG, "AAAAA");
            }
            else if (iStateResultType == TYPE_UPDATE) {
                if ( stateLoadedResult != null ) {
                    int code = stateLoadedResult.getStatus().getStatusCode();
                    Debug.Log(LOG_TAG, "onResult() 11 ");
                
                    // 0 = OK, 3 = stale data from a network error
                    if ( code != 0 && code != 3 )
                    {
                        iStep = STEP_ERROR;
                        // 에러를 나타내준다.
                        Debug.Log(LOG_TAG, "onResult() 22 ");
                        
                        String error = null;
                        // When offline, a localised text from GlobalLoadText is shown; otherwise
                        // the raw status code is shown.
                        if ( StaticTools.isConnected( mActivity ) == false ) {
                            error = GlobalLoadText.LoadText(7, 10);
                            Toast.makeText(mActivity.getApplicationContext(), 
                                    error, Toast.LENGTH_SHORT).show();
                        } else {
                            error = "update_error : code = " + code;
                            Toast.makeText(mActivity.getApplicationContext(), 
                                    error, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }            
            }
            iStep = STEP_RECV;
        } 
        else if (arg0 instanceof Leaderboards.SubmitScoreResult) {
            Debug.Log( LOG_TAG, "Leaderboards.SubmitScoreResult" );
            
            // Submitting a score yields an empty reply; the status code is only logged.
            mRecvBuff.Clear();
            
            if (arg0 != null) {
                Leaderboards.SubmitScoreResult score_result = 
                        (Leaderboards.SubmitScoreResult)arg0;
                int code = score_result.getStatus().getStatusCode();
                Debug.Log( LOG_TAG, "code = " + code );
                
                iStep = STEP_RECV;
            }
        }
        else if (arg0 instanceof Leaderboards.LoadPlayerScoreResult) {
            Debug.Log( LOG_TAG, "Leaderboards.LoadPlayerScoreResult" );
            
            mRecvBuff.Clear();            
            if (arg0 != null) {
                // Reply layout: rank, then raw score, both long. When the player has no score the
                // reply is empty, so readers must check before reading.
                LeaderboardScore lb_score = ((Leaderboards.LoadPlayerScoreResult)arg0).getScore();
                if (lb_score != null) {
                    mRecvBuff.Add(lb_score.getRank());
                    mRecvBuff.Add(lb_score.getRawScore());
                    
                    Debug.Log( LOG_TAG, "$$$$$$$$$$ getDisplayRank : " + lb_score.getDisplayRank());
                    Debug.Log( LOG_TAG, "$$$$$$$$$$ " + lb_score.getRank() + ", " + lb_score.getRawScore() );
                }
            }     
            iStep = STEP_RECV;
        }
        else if (arg0 instanceof Leaderboards.LoadScoresResult) {
            Debug.Log( LOG_TAG, "Leaderboards.LoadScoresResult" );
            
            int type;
            String user_id = null;
            
            GameHelper gamehelper = GameHelper.getInstance();
            
            mRecvBuff.Clear();
        
            // If the player ID lookup throws, user_id stays null and every entry is tagged 3.
            try {
                user_id = Games.Players.getCurrentPlayerId( gamehelper.getApiClient() );
            }
            catch (Exception e) {
                
            }
            
            Leaderboards.LoadScoresResult lb_results = (Leaderboards.LoadScoresResult)arg0;
            LeaderboardScoreBuffer buffer = lb_results.getScores();
            
            int k = 0;
            int count = buffer.getCount();
            // Reply layout: the entry count, then for each entry its type, rank, raw score, player
            // ID, display name and an icon flag. The icon URI string follows only when that flag
            // is true.
            mRecvBuff.Add(count);
            
            Debug.Log( LOG_TAG, "count = " + count );
            
            for (k = 0; k < count; k++) {
                // 1 = current player, 3 = other player
                if (user_id != null && user_id.equals(buffer.get(k).getScoreHolder().getPlayerId())) {
                    type = 1;
                } else {
                    type = 3;
                }
                mRecvBuff.Add(type);
                mRecvBuff.Add(buffer.get(k).getRank());
                mRecvBuff.Add(buffer.get(k).getRawScore());
                mRecvBuff.Add(buffer.get(k).getScoreHolder().getPlayerId());
                mRecvBuff.Add(buffer.get(k).getScoreHolderDisplayName());
                
                mRecvBuff.Add(buffer.get(k).getScoreHolderIconImageUri() != null);
                
                if (buffer.get(k).getScoreHolderIconImageUri() != null) {
                    mRecvBuff.Add(buffer.get(k).getScoreHolderIconImageUri().toString());
                }
                
                Debug.Log( LOG_TAG, "type = " + type + ", user_id = " + buffer.get(k).getScoreHolder().getPlayerId() + 
                        ", name = " + buffer.get(k).getScoreHolderDisplayName() + ", display_rank = " + buffer.get(k).getDisplayRank());
            }
            
            // Every field is copied into mRecvBuff before the score buffer is closed.
            buffer.close();
            iStep = STEP_RECV;
        }
        else if (arg0 instanceof Achievements.UpdateAchievementResult) {
            // Achievement updates yield an empty reply; the code and ID are only logged.
            mRecvBuff.Clear();
            
            int code;
            String id;
            code = ((Achievements.UpdateAchievementResult)arg0).getStatus().getStatusCode();            
            id = ((Achievements.UpdateAchievementResult)arg0).getAchievementId();
            Debug.Log( LOG_TAG, "test Achievements.UpdateAchievementResult : code = " + code + ", id = " + id);
            iStep = STEP_RECV;
        }
        else if (arg0 instanceof Leaderboards.LeaderboardMetadataResult) {
            Debug.Log( LOG_TAG, "#### Leaderboards.LeaderboardMetadataResult");
            
            mRecvBuff.Clear();
            
            Leaderboards.LeaderboardMetadataResult result1 = 
                    (Leaderboards.LeaderboardMetadataResult)arg0;
            
            LeaderboardBuffer buffer = result1.getLeaderboards();
            
            if (buffer != null) {
                Debug.Log( "@@@", "buffer.getCount() = " + buffer.getCount());
                int k = 0;
                int count = buffer.getCount();
                for (k = 0; k < count; k++) {
                    Leaderboard leader = buffer.get(k);
                    if (leader != null) {
                        ArrayList<LeaderboardVariant> lv = leader.getVariants();
                        if (lv != null) {
                            int m = 0;
                            int count2 = lv.size();
                            Debug.Log( "@@@", "count2 = " + count2 );
                            for (m = 0; m < count2; m++) {
                                LeaderboardVariant variant = lv.get(m);
                                
                                // From each leaderboard only the first public weekly variant is
                                // used, and its score count is added as a long. A leaderboard
                                // without such a variant adds nothing, so the reply may hold fewer
                                // values than there are leaderboards.
                                if ((variant.getCollection() == LeaderboardVariant.COLLECTION_PUBLIC) && 
                                    (variant.getTimeSpan() == LeaderboardVariant.TIME_SPAN_WEEKLY)) {
                                    Debug.Log( "@@@", "getNumScores = " + variant.getNumScores());
                                    Debug.Log( "@@@", "getPlayerRank = " + variant.getPlayerRank());
                                    Debug.Log( "@@@", "getRawPlayerScore = " + variant.getRawPlayerScore());                                
                                    
                                    mRecvBuff.Add(variant.getNumScores());
                                    break;
                                }
                            }
                        }
                    }
                }
                
                buffer.close();
            }
            
            iStep = STEP_RECV;
        }
    }
    
    /**
     * Expects one long, the raw score. During the weekly window reported by isRankingLimitTime,
     * the request completes without submitting and without reading the score.
     */
    public void submitChampionshipScore(ByteQueue buff) {
        boolean limit = isRankingLimitTime();
        if (limit) {
            iStep = STEP_RECV;
        } else {            
            GameHelper gamehelper = GameHelper.getInstance();        
            
            // When signed out, or when the call throws, an error is delivered.
            if (gamehelper.isSignedIn() == false) {
                iStep = STEP_ERROR;
            } else {
                // Read before the try, so the argument is consumed even if the submit call throws.
                long rawValue = buff.GetLong();
                
                try {   
                    PendingResult<Leaderboards.SubmitScoreResult> result = Games.Leaderboards.submitScoreImmediate (
                            gamehelper.getApiClient(), 
                            GoogleData.getChampionshipLeaderBoardID(), 
                            rawValue );
                    // onResult receives the submit result and completes the request with an empty
                    // reply.
                    result.setResultCallback(this);
                } 
                catch (Exception e) {
                    iStep = STEP_ERROR;
                    
                }
            }
        }
    }
    
    /**
     * Same flow as submitChampionshipScore, for the multiplayer board; here the score is read
     * inside the submit call.
     */
    public void submitMultiPlayScore(ByteQueue buff) {
        boolean limit = isRankingLimitTime();
        if (limit) {
            iStep = STEP_RECV;
        } else {            
            GameHelper gamehelper = GameHelper.getInstance();        
            
            if (gamehelper.isSignedIn() == false) {
                iStep = STEP_ERROR;
            } else {
                try {              
                    PendingResult<Leaderboards.SubmitScoreResult> result = Games.Leaderboards.submitScoreImmediate (
                            gamehelper.getApiClient(), 
                            GoogleData.getMultiPlayLeaderBoardID(), 
                            buff.GetLong() );
                    
                    result.setResultCallback(this);
                } 
                catch (Exception e) {
                    iStep = STEP_ERROR;
                    
                }
            }
        }
    }
    
    /** Scores are not submitted from Saturday 22:00 until Sunday 01:59 (PST). */
    public static boolean isRankingLimitTime() {
        // Example: Sunday 01:59 PST has hour 1 and is inside the window; Sunday 02:00 has hour 2
        // and is outside.
        long pst_time = MainTime.getInstance().getPSTTime();
        int date   = SysTime.getDate(pst_time);
        int hour   = SysTime.getHour(pst_time);
        int minute = SysTime.getMinute(pst_time);
        
        Debug.Log("GameHelperHandler", "date = " + date + ", hour = " + hour + ", minute = " + minute);
        
        return (date == SysTime.SATURDAY && hour >= 22) || (date == SysTime.SUNDAY && hour <= 1);
    }
    
    /**
     * Requests the player's own weekly public score; onResult fills mRecvBuff with the rank and
     * the raw score.
     */
    public void getChampionshipUserLeaderboardScore() {
        GameHelper gamehelper = GameHelper.getInstance();
        
        if (gamehelper.isSignedIn() == false) {
            iStep = STEP_ERROR;
        } else {
            try {              
                PendingResult<Leaderboards.LoadPlayerScoreResult> result = Games.Leaderboards.loadCurrentPlayerLeaderboardScore (
                        gamehelper.getApiClient(), 
                        GoogleData.getChampionshipLeaderBoardID(),
                        LeaderboardVariant.TIME_SPAN_WEEKLY,
                        LeaderboardVariant.COLLECTION_PUBLIC);
                
                result.setResultCallback(this);
            } 
            catch (Exception e) {
                iStep = STEP_ERROR;
                
            }
        }
    }
    
    public void getMultiPlayUserLeaderboardScore() {
        GameHelper gamehelper = GameHelper.getInstance();
        
        if (gamehelper.isSignedIn() == false) {
            iStep = STEP_ERROR;
        } else {
            try {              
                PendingResult<Leaderboards.LoadPlayerScoreResult> result = Games.Leaderboards.loadCurrentPlayerLeaderboardScore (
                        gamehelper.getApiClient(), 
                        GoogleData.getMultiPlayLeaderBoardID(),
                        LeaderboardVariant.TIME_SPAN_WEEKLY,
                        LeaderboardVariant.COLLECTION_PUBLIC);
                
                result.setResultCallback(this);
            } 
            catch (Exception e) {
                iStep = STEP_ERROR;
                
            }
        }
    }
    
    /**
     * Asks for up to 25 weekly public scores centred on the player, forcing a reload, and onResult
     * writes them in its list layout.
     */
    public void getChampionshipLeaderboardList() {
        GameHelper gamehelper = GameHelper.getInstance();
        
        if (gamehelper.isSignedIn() == false) {
            iStep = STEP_ERROR;
        } else {
            try {            
                int max_count = 25;
                
                PendingResult<Leaderboards.LoadScoresResult> result_score = Games.Leaderboards.loadPlayerCenteredScores(
                    gamehelper.getApiClient(), 
                    GoogleData.getChampionshipLeaderBoardID(),
                    LeaderboardVariant.TIME_SPAN_WEEKLY, 
                    LeaderboardVariant.COLLECTION_PUBLIC, 
                    max_count, 
                    true);
                
                result_score.setResultCallback(this);
            }
            catch (Exception e) {
                iStep = STEP_ERROR;
                
            }
        }
    }
    
    /**
     * Same as getChampionshipLeaderboardList, for the multiplayer board.
     */
    public void getMultiPlayRankingList() {
        GameHelper gamehelper = GameHelper.getInstance();
        
        if (gamehelper.isSignedIn() == false) {
            iStep = STEP_ERROR;
        } else {
            try {            
                int max_count = 25;
                
                PendingResult<Leaderboards.LoadScoresResult> result_score = Games.Leaderboards.loadPlayerCenteredScores(
                    gamehelper.getApiClient(), 
                    GoogleData.getMultiPlayLeaderBoardID(),
                    LeaderboardVariant.TIME_SPAN_WEEKLY, 
                    LeaderboardVariant.COLLECTION_PUBLIC, 
                    max_count, 
                    true);
                
                result_score.setResultCallback(this);
            }
            catch (Exception e) {
                iStep = STEP_ERROR;
                
            }
        }
    }
    
    /**
     * Forces a reload of the board's metadata; onResult extracts the weekly public score count.
     */
    public void getLeaderboardMetadata(String id) {
        GameHelper gamehelper = GameHelper.getInstance();
        
        if (gamehelper.isSignedIn() == false) {
            iStep = STEP_ERROR;
        } else {
            try {
                PendingResult<Leaderboards.LeaderboardMetadataResult> result = 
                        Games.Leaderboards.loadLeaderboardMetadata(gamehelper.getApiClient(), id, true);
                
                result.setResultCallback(this);
            }
            catch (Exception e) {                
                iStep = STEP_ERROR;
                
            }
        }
    }
    
    public void setAchievement(ByteQueue buff) {
        // Arguments: the achievement ID string, then an int that is read and discarded. The
        // achievement is always incremented by 1.
        String id = buff.GetString();
        buff.GetInt();
        
        GameHelper gamehelper = GameHelper.getInstance();
        
        Debug.Log(LOG_TAG, "test setAchievement() id = " + id);
        if (gamehelper.isSignedIn() == false || id == null) {
            iStep = STEP_ERROR;
            return;
        }
        
        try {            
            PendingResult<Achievements.UpdateAchievementResult> result = 
                    Games.Achievements.incrementImmediate(  
                            gamehelper.getApiClient(), id, 1 );
            
            result.setResultCallback(this);
        }
        catch (Exception e) {
            iStep = STEP_ERROR;
            
        }
    }
    
    /**
     * The listener is stored first because the background task reads mLoadSnapshotListener when it
     * finishes.
     */
    public void loadSnapshot(LoadSnapshotListener listener) {
        mLoadSnapshotListener = listener;
        GameHelper mGameHelper = GameHelper.getInstance();
        if (mGameHelper.isSignedIn()) {
            // The work is posted to the main looper and then run in an AsyncTask. The task is thus
            // created and started from the main thread, while the blocking await calls run in
            // doInBackground. The listener is therefore called on the background thread.
            Handler mHandler = new Handler(Looper.getMainLooper());            
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AsyncTask<Void, Void, byte[]> task = new AsyncTask<Void, Void, byte[]>() {
                        @Override
                        protected byte[] doInBackground(Void... params) {
                            GameHelper mGameHelper = GameHelper.getInstance();
                            
                            byte[] buff1 = null;
                            byte[] buff2 = null; 
                            Snapshots.OpenSnapshotResult open_result1 = null;
                            Snapshots.OpenSnapshotResult open_result2 = null;
                            
                            Debug.Log(LOG_TAG, "loadSnapshot() : " + getSnapshotName(0) + ", " + getSnapshotName(1));
                            try {
                                // Opens with createIfNotFound set to true, so a missing slot is
                                // created instead of failing.
                                open_result1 = 					
                                        Games.Snapshots.open(mGameHelper.getApiClient(), getSnapshotName(0), true).await();
                            }
                            catch (Exception e) {
                                
                            }
                            
                            try {
                                open_result2 = 					
                                        Games.Snapshots.open(mGameHelper.getApiClient(), getSnapshotName(1), true).await();
                            }
                            catch (Exception e) {
                                
                            }
                            
                            // A snapshot that fails to open or to be read, or whose call throws,
                            // gives a null buffer. This is passed on, so that prioritySaveData
                            // treats it as empty, and cloud saves stay off for this session.
                            if (open_result1 != null && (open_result1.getStatus().isSuccess() ||
                                    open_result1.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)) {
                                // A conflict status still yields data, because getSnapshotData
                                // resolves the conflict before reading.
                                buff1 = getSnapshotData(open_result1);
                            }
                            
                            if (open_result2 != null && (open_result2.getStatus().isSuccess() ||
                                    open_result2.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)) {
                                buff2 = getSnapshotData(open_result2);
                            }
                            
                            if (mLoadSnapshotListener != null) {
                            	// A signed-in load that read both snapshots is what later allows
                            	// saveSnapshot to write. Until then, cloud saves are skipped.
                            	mGooglePlayEnable = buff1 != null && buff2 != null;
                            	Debug.Log(LOG_TAG, "mGooglePlayEnable = " + mGooglePlayEnable);
                            	mLoadSnapshotListener.onLoadSnapshotData(buff1, buff2);
                            }
                            
                            // The result travels through the listener, not through onPostExecute.
                            return null;
                        }
                        
                        @Override
                        protected void onPostExecute(byte[] data) {
                            Debug.Log(LOG_TAG, "loadSnapshot() - onPostExecute()");
                        }
                    };
                    task.execute();
                }
            }, 0);
        }
        else {
            // When signed out, cloud writes stay off and the listener receives two nulls at once,
            // on the calling thread.
            mGooglePlayEnable = false;
        	Debug.Log(LOG_TAG, "loadSnapshot() - mGameHelper.isSignedIn() = false");
            if (mLoadSnapshotListener != null) {
                mLoadSnapshotListener.onLoadSnapshotData(null, null);
            }
        }
    }
    
    /**
     * Returns 0 or 1 for the slot with newer data. A single non-empty buffer wins outright, two
     * non-empty buffers are ranked by prioritySaveData, and when both are null or empty the answer
     * is 0. Example: an empty buff1 and a 100-byte buff2 give 1.
     */
    public int getLastSavedSnapshot(byte[] buff1, byte[] buff2) {
        int priority = 0; 
        int last_snapshot_index = 0;
        
        if (buff1 != null && buff1.length > 0 && 
            (buff2 == null || (buff2 != null && buff2.length == 0))) {
            Debug.Log(LOG_TAG, "readData(buff1)");
            last_snapshot_index = 0;
        } else if (buff2 != null && buff2.length > 0 && 
                  (buff1 == null || (buff1 != null && buff1.length == 0))) {

            Debug.Log(LOG_TAG, "readData(buff2)");
            last_snapshot_index = 1;
        } else if (buff1 != null && buff1.length > 0 && 
                   buff2 != null && buff2.length > 0) {
            priority = prioritySaveData(buff1, buff2);
            
            Debug.Log(LOG_TAG, "loadSaveFile() priority = " + priority);
            if (priority == 1) {
                last_snapshot_index = 0;
            } else {
                last_snapshot_index = 1;
            }
        }
        
        Debug.Log(LOG_TAG, "loadSaveFile() last_snapshot_index = " + last_snapshot_index);        
        return last_snapshot_index;
    }
   
    private byte[] getSnapshotData(Snapshots.OpenSnapshotResult open_result) {     
        Snapshot snapshot = null;
        // On success the snapshot is read directly. Any other status, including a conflict, goes
        // to processSnapshotOpenResult with a retry count of 0.
        if (open_result.getStatus().isSuccess()) {
            snapshot = open_result.getSnapshot();
        } 
        else {
            snapshot = processSnapshotOpenResult(open_result, 0);
        }
        
        byte[] data = null;
        // A null snapshot, missing contents or an IOException while reading each give null.
        if (snapshot != null && snapshot.getSnapshotContents() != null) {
            try {
                data = snapshot.getSnapshotContents().readFully();
            } catch (IOException e) {
            }
        }    
        return data;
    }
    
    /**
     * Resolves a conflict by keeping the snapshot modified later. It then retries with the result
     * of resolveConflict, up to MAX_SNAPSHOT_RESOLVE_RETRIES times, after which it gives up and
     * returns null. It also returns null when resolveConflict throws.
     */
    Snapshot processSnapshotOpenResult(Snapshots.OpenSnapshotResult result, int retryCount) {
        Snapshot mResolvedSnapshot = null;
        
        // Example: the first call, with retryCount 0, sets this to 1 and recurses with 1.
        // resolveConflict is thus called at counts 0, 1 and 2, and a conflict still present at
        // count 3 gives null.
        iConflictTryCount = retryCount + 1;
        
        // 오류 코드를 확인한다.
        int status = result.getStatus().getStatusCode();
        Debug.Log( LOG_TAG, "processSnapshotOpenResult() status = " + status );
        if (status == GamesStatusCodes.STATUS_OK) {
            Debug.Log( LOG_TAG, "test_result STATUS_OK");
            
            mResolvedSnapshot = result.getSnapshot();
        }
        else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
            Debug.Log( LOG_TAG, "test_result STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE 11");
            mResolvedSnapshot = result.getSnapshot();            
        }
        else if (status ==  GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
            Debug.Log( LOG_TAG, "test_result STATUS_SNAPSHOT_CONFLICT");
            Snapshot snapshot = result.getSnapshot();
            Snapshot conflictSnapshot = result.getConflictingSnapshot();

            // 마지막에 저장한 스냅샷을 구함
            mResolvedSnapshot = snapshot;
            // On equal timestamps the opened snapshot is kept, not the conflicting one.
            if (snapshot.getMetadata().getLastModifiedTimestamp() < 
                    conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                mResolvedSnapshot = conflictSnapshot;
            }

            // Resolve between conflicts by selecting the newest of the conflicting snapshots.
            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                Snapshots.OpenSnapshotResult conflict_result = null;
                try {
                    GameHelper mGameHelper = GameHelper.getInstance();
                    conflict_result = Games.Snapshots.resolveConflict(
                                                        mGameHelper.getApiClient(),
                                                        result.getConflictId(),
                                                        mResolvedSnapshot).await();
                } 
                catch (Exception e) {
                    return null;
                }
                
                // Recurses on the result of the resolve call, which may itself report a further
                // conflict.
                return processSnapshotOpenResult(conflict_result, iConflictTryCount);
            } 
            else {
                mResolvedSnapshot = null;
            }
        } 
        
        return mResolvedSnapshot;        
    }
    
    /**
     * Example: index 0 gives "Snapshot-0"; load and save use only indexes 0 and 1.
     */
    public static String getSnapshotName(int index) {
        return "Snapshot-" + index;
    }
    
    /**
     * Writes nothing to the cloud until a cloud load has succeeded in this session. Without that guard, the cloud
     * data could be overwritten before it was read.
     */
    public void saveSnapshot(SaveSnapshotListener listener) {
    	Debug.Log(LOG_TAG, "saveSnapshot()1");
    	if (mGooglePlayEnable == false) {
    		Debug.Log(LOG_TAG, "saveSnapshot SKIP");
    		if (listener != null) {
    			listener.onSaveSnapshotResult(1);
    		}
    		return;
    	}
    	Debug.Log(LOG_TAG, "saveSnapshot()2");
        GameHelper mGameHelper = GameHelper.getInstance();
        
        mSaveSnapshotListener = listener;
        // The listener is told of success before the cloud write starts, so onSaveSnapshotResult
        // completes the request at once, and the outcome of SaveCloud is not reported back here.
        if (mSaveSnapshotListener != null) {
            mSaveSnapshotListener.onSaveSnapshotResult(1);
        }
        
        if (mGameHelper.isSignedIn()) {
            // alternate between the two snapshot slots
            iSnapshotIndex = (iSnapshotIndex == 0) ? 1 : 0;
            String file_name = getSnapshotName(iSnapshotIndex);
            
            // The bytes come from SaveHandler.save, the same source that saveLocalProcess writes
            // locally, so the local and cloud copies carry the same state.
            SaveHandler sh = new SaveHandler();
            byte[] buff = sh.save();
            
            Debug.Log(LOG_TAG, "saveSnapshot() file_name = " + file_name + ", " + buff.length);
            
            SaveCloud sc = new SaveCloud(mGameHelper, buff, file_name);            
            sc.save();
            
            sh.release();
        }
        
    }
    
    /**
     * A null ID is stored as the FILE_UNKNOWN_NAME text. The string is encoded into a 100-byte
     * queue, and GetOffset is passed as the length to write.
     */
    public void saveLastLoginID(String strID) {
        Debug.Log("1019", "saveLastLoginID() : id = " + strID );
        if (strID == null) {
            strLastLoginID = FILE_UNKNOWN_NAME;
        } else {
            strLastLoginID = strID;
        }
        Debug.Log("1019", "saveLastLoginID() : strLastLoginID = " + strLastLoginID );
        
        ByteQueue buff = new ByteQueue(100);
        buff.Add(strLastLoginID);
        GlobalSaveFile.SaveByteData(FILE_LOGIN_ID, buff.GetBuffer(), buff.GetOffset());
    }
    
    /**
     * Returns false and leaves the cache untouched when the file is missing or empty.
     */
    public boolean loadLastLoginID() {
        boolean ret = false;
        Debug.Log("1019", "loadLastLoginID()");
        int len = GlobalSaveFile.GetSaveFileSize(FILE_LOGIN_ID);
        Debug.Log("1019", "loadLastLoginID() len = " + len );
        
        if (len > 0) {
            byte[] buff = GlobalSaveFile.LoadByteData(FILE_LOGIN_ID);
            // The file holds one string written by saveLastLoginID, so a single GetString reads it
            // back.
            ByteQueue byteQue = new ByteQueue(buff);
            strLastLoginID = byteQue.GetString();
            
            Debug.Log("1019", "loadLastLoginID() strLastLoginID = " + strLastLoginID );
            
            ret = true;
        }
        
        return ret;
    }
    
    /**
     * When nothing is cached and the file is missing, the cache stays null, so every call reads
     * the file again and returns null.
     */
    public String getLastLoginID( ){
        Debug.Log("1019", "getLastLoginID()" );
        if (strLastLoginID == null) {
            Debug.Log("1019", "getLastLoginID()-loadLastLoginID()" );
            loadLastLoginID();
        }
        Debug.Log("1019", "getLastLoginID() : strLastLoginID = " + strLastLoginID );
        return strLastLoginID;        
    }
    
    /**
     * Null when signed out or when the player lookup throws, so callers must handle a missing ID.
     */
    public String getPlayerID() {
        GameHelper mGameHelper = GameHelper.getInstance();
        if (mGameHelper.isSignedIn()) {
        	try {
	        	return Games.Players.getCurrentPlayerId(mGameHelper.getApiClient());
        	}
        	catch (Exception e) {
        		return null;
        	}
        }
        return null;
    }
}
