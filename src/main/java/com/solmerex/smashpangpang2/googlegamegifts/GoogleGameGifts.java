/*
 * Lets the player send gifts through Google Play Games requests, open the request inbox, accept
 * the chosen requests and keep a count of incoming gift requests, reporting each outcome to a
 * GoogleGameGiftsListener. It registers itself as the user listener of the shared GameHelper
 * singleton, which hands it the results of the send and inbox screens started here. Live incoming
 * requests arrive through mRequestListener, which is registered in the constructor only if the
 * client is connected by then. Gifts received live are reported through onGiftNotify and gifts
 * accepted from the inbox through onGiftRecv. Each path then reloads the inbound gift list, and
 * that count reaches the listener through onGiftCount.
 */
package com.solmerex.smashpangpang2.googlegamegifts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.GameRequestBuffer;
import com.google.android.gms.games.request.OnRequestReceivedListener;
import com.google.android.gms.games.request.Requests;

import google.GameHelper;
import google.GameHelperUserListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class GoogleGameGifts implements GameHelperUserListener
{
    
    private final String LOG_TAG = "GoogleGameGifts";
    /**
     * Request codes given to startActivityForResult and matched by value in
     * onGameHelperActivityResult, so they must differ from any other request codes the host
     * activity uses.
     */
    private static final int SEND_GIFT_CODE = 80001;
    private static final int SEND_REQUEST_CODE = 80002;
    private static final int SHOW_INBOX = 80003;
    
    /**
     * Shared helper, set to null by Release; getApiClient then reads the client straight from the
     * singleton.
     */
    private GameHelper mGameHelper;
    
    private Activity mActivity;
    private GoogleGameGiftsListener mListener;
    
    /**
     * Called by Play Games for requests that arrive while registered; a gift's payload goes to the
     * listener before the count is reloaded, and a wish only reloads the count.
     */
    private OnRequestReceivedListener mRequestListener = new OnRequestReceivedListener()
    {
        @Override
        public void onRequestReceived(GameRequest request)
        {
            switch (request.getType())
            {
                case GameRequest.TYPE_GIFT:
                {
                    if (mListener != null)
                    {
                        mListener.onGiftNotify(request.getData());
                    }
                }
                // a gift also refreshes the request count
                case GameRequest.TYPE_WISH:
                {
                    updateRequestCounts();
                }
            }
        }
        
        // Removals do nothing here, so the gift count is not reloaded when a request disappears.
        @Override
        public void onRequestRemoved(String requestId)
        {
        
        }
    };
    
    /**
     * Reads only gift-type requests from the load result and keeps just their count. The buffer is
     * closed once counted; with no buffer, 0 is reported, e.g. two pending gifts and one wish give
     * onGiftCount(2).
     */
    private final ResultCallback<Requests.LoadRequestsResult> mLoadRequestsCallback = new ResultCallback<Requests.LoadRequestsResult>()
    {
        @Override
        public void onResult(Requests.LoadRequestsResult loadRequestsResult)
        {
            int req_cnt = 0;
            GameRequestBuffer requests = loadRequestsResult.getRequests(GameRequest.TYPE_GIFT);
            if (requests != null)
            {
                req_cnt = requests.getCount();
                requests.close();
            }
            
            if (mListener != null)
            {
                mListener.onGiftCount(req_cnt);
            }
        }
    };
    
    /**
     * The user listener is set before anything else so activity results from the send and inbox
     * screens reach this object. The request listener is registered only if the client is
     * connected at this moment; this class does not register it later.
     */
    public GoogleGameGifts(Activity activity, GoogleGameGiftsListener listener)
    {
        mActivity = activity;
        mGameHelper = GameHelper.getInstance();
        mGameHelper.setUserListener(this);
        mListener = listener;
        
        if (mGameHelper != null)
        {
            mGameHelper.getRequests();
        }
        
        if (getApiClient().isConnected())
        {
            Games.Requests.registerRequestListener(getApiClient(), mRequestListener);
        }
    }
    
    /**
     * Detaches from the helper and drops the activity and listener, so later results and callbacks
     * still run but reach no listener.
     */
    public void Release()
    {
        mActivity = null;
        
        if (mGameHelper != null)
        {
            mGameHelper.setUserListener(null);
            mGameHelper = null;
        }
        
        mListener = null;
    }
    
    /**
     * Uses the held helper if there is one, otherwise the singleton, so callers still get a client
     * after Release.
     */
    public GoogleApiClient getApiClient()
    {
        return (mGameHelper == null) ? GameHelper.getInstance().getApiClient() : mGameHelper.getApiClient();
    }
    
    
    /**
     * Returns silently, with no listener callback, if any argument is null. The outcome comes back
     * through onGameHelperActivityResult under SEND_GIFT_CODE. After Release the intent is built
     * but never started.
     */
    public void sendGift(byte[] senddata, Bitmap icon, String itemname)
    {
        if (senddata == null || icon == null || itemname == null)
        {
            return;
        }
        // request lifetime in days
        Intent intent = Games.Requests.getSendIntent(getApiClient(), GameRequest.TYPE_GIFT, senddata, 14, icon, itemname);

        if (mActivity != null)
        {
            mActivity.startActivityForResult(intent, SEND_GIFT_CODE);
        }
        
    }
    
    /**
     * Does nothing once the activity has been released; the player's choices come back under
     * SHOW_INBOX.
     */
    public void showInbox()
    {
        if (mActivity != null)
        {
            Intent intent = Games.Requests.getInboxIntent(getApiClient());
            mActivity.startActivityForResult(intent, SHOW_INBOX);
        }
    }
    
    /**
     * Any gift result other than RESULT_OK, including the player cancelling the screen, is
     * reported as a failed send.
     */
    @Override
    public void onGameHelperActivityResult(int requestid, int responseid, Intent respinse)
    {
        switch (requestid)
        {
            case SEND_GIFT_CODE:
            {
                if (responseid == Activity.RESULT_OK)
                {
                    if (mListener != null)
                    {
                        mListener.onGiftSendSuccess();
                    }
                }
                else
                {
                    if (mListener != null)
                    {
                        mListener.onGiftSendFail();
                    }
                }
            }
            break;
            case SEND_REQUEST_CODE:
            {
                if ((responseid == 10007))
                {
                    Toast.makeText(mActivity, "FAILED TO SEND REQUEST!", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case SHOW_INBOX:
            {
                // Only an OK result with data is handled: the requests the player chose in the
                // inbox are read from the intent and accepted.
                if (responseid == Activity.RESULT_OK)
                {
                    if (respinse != null)
                    {
                        handleRequests(Games.Requests.getGameRequestsFromInboxResponse(respinse));
                    }
                }
            }
            break;
        }
    }
    
    /**
     * Works like handleRequests, but reports accepted gifts through onGiftNotify instead of
     * onGiftRecv and makes no call at all when the list is empty.
     */
    private void handleRequestsNotify(ArrayList<GameRequest> values)
    {
        if (values != null)
        {
        
            GoogleApiClient apiclient = getApiClient();

            // The id list is what gets accepted. The map lets the callback find each request's
            // type and payload by id; if an id appears twice, the map keeps the last request.
            ArrayList<String> asking_friends = new ArrayList<String>();
            final HashMap<String, GameRequest> asking_friends_request = new HashMap<String, GameRequest>();
            
            for (GameRequest item : values)
            {
                String request_id = item.getRequestId();
                asking_friends.add(request_id);
                asking_friends_request.put(request_id, item);
            }
            
            if (!asking_friends.isEmpty())
            {
                Games.Requests.acceptRequests(apiclient, asking_friends).setResultCallback(new ResultCallback<Requests.UpdateRequestsResult>()
                {
                    @Override
                    public void onResult(Requests.UpdateRequestsResult updateRequestsResult)
                    {
                        Set<String> request_ids = updateRequestsResult.getRequestIds();
                        
                        // Only ids this call sent in and that were accepted successfully are
                        // reported; requests that are not gifts are accepted but not reported.
                        for (String request_id : request_ids)
                        {
                            if (asking_friends_request.containsKey(request_id))
                            {
                                if (updateRequestsResult.getRequestOutcome(request_id) == Requests.REQUEST_UPDATE_OUTCOME_SUCCESS)
                                {
                                    switch (asking_friends_request.get(request_id).getType())
                                    {
                                        case GameRequest.TYPE_GIFT:
                                        {
                                            if (mListener != null)
                                            {
                                                mListener.onGiftNotify(asking_friends_request.get(request_id).getData());
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        
                        // The count is reloaded after every batch, whatever the outcomes were.
                        updateRequestCounts();
                        
                    }
                });
            }
        }
    }
    
    
    /**
     * Accepts every given request in one batch and hands the payload of each successfully accepted
     * gift to the listener through onGiftRecv.
     */
    private void handleRequests(ArrayList<GameRequest> values)
    {
        if (values != null)
        {
        
            GoogleApiClient apiclient = getApiClient();
            
            ArrayList<String> asking_friends = new ArrayList<String>();
            final HashMap<String, GameRequest> asking_friends_request = new HashMap<String, GameRequest>();
            
            for (GameRequest item : values)
            {
                String request_id = item.getRequestId();
                asking_friends.add(request_id);
                asking_friends_request.put(request_id, item);
            }
            
            Games.Requests.acceptRequests(apiclient, asking_friends).setResultCallback(new ResultCallback<Requests.UpdateRequestsResult>()
            {
                @Override
                public void onResult(Requests.UpdateRequestsResult updateRequestsResult)
                {
                    Set<String> request_ids = updateRequestsResult.getRequestIds();
                    
                    for (String request_id : request_ids)
                    {
                        // Ids in the result that this batch did not send are skipped.
                        if (asking_friends_request.containsKey(request_id))
                        {
                            if (updateRequestsResult.getRequestOutcome(request_id) == Requests.REQUEST_UPDATE_OUTCOME_SUCCESS)
                            {
                                switch (asking_friends_request.get(request_id).getType())
                                {
                                    case GameRequest.TYPE_GIFT:
                                    {
                                        if (mListener != null)
                                        {
                                            mListener.onGiftRecv(asking_friends_request.get(request_id).getData());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    
                    // Runs after each batch, so the count drops once accepted gifts leave the
                    // inbound list.
                    updateRequestCounts();
                    
                }
            });
        }
        
    }
    
    /**
     * Starts an asynchronous load of inbound gift requests; the result is handled by
     * mLoadRequestsCallback, which uses only the count, so the sort order does not change what
     * gets reported.
     */
    private void updateRequestCounts()
    {
        PendingResult<Requests.LoadRequestsResult> result = Games.Requests.loadRequests(getApiClient(), Requests.REQUEST_DIRECTION_INBOUND, GameRequest.TYPE_GIFT, Requests.SORT_ORDER_EXPIRING_SOON_FIRST);
        result.setResultCallback(mLoadRequestsCallback);
    }
}
