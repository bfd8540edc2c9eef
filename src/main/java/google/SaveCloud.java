/*
 * Writes one byte buffer to a named cloud save on a background task. save posts a runnable to the
 * main looper, and that runnable starts an AsyncTask. The task opens the snapshot by name and
 * hands the result to writeSnapshot, which writes the bytes, updates the metadata and commits.
 * Failed or conflicting opens go through processSnapshotOpenResult, which resolves conflicts by
 * last-modified time and calls itself again up to a retry limit.
 */
package google;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import tools.Debug;

/*
 * 실제로 Cloud에 저장하는 State
 */
public class SaveCloud {
	private final String LOG_TAG = "SaveCloud";
	
    private final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
    /**
     * Set by processSnapshotOpenResult to one more than the count it was given, and passed as the
     * count for the next round after resolveConflict.
     */
    private int iConflictTryCount;
    
	GameHelper mGameHelper;
	
	private byte[] mBuff;
	private String strFileName;
	
	/**
	 * data must be non-null, because its length is read here for the log. The array reference is
	 * stored as is and read later on a background thread.
	 */
	public SaveCloud(GameHelper game_helper, byte[] data, String file_name)
	{
		Debug.Log(LOG_TAG, "SaveCloud() file_name = "+file_name+", len = "+data.length);
		mGameHelper = game_helper;
		mBuff = data;
		strFileName = file_name;
	}
	
	public void save()
	{
		Debug.Log(LOG_TAG, "save()1");
		
		// Posting to the main looper creates and executes the AsyncTask on the main thread. The
		// zero delay only queues the runnable for the next pass of the loop.
		Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				AsyncTask<Void, Void, Integer> updateTask = new AsyncTask<Void, Void, Integer>() {
		            @Override
		            protected Integer doInBackground(Void... params) {
		            	Debug.Log(LOG_TAG, "save()2 : "+strFileName);
		            	
		            	Snapshots.OpenSnapshotResult result = null;
		            	try
		            	{
		            		// The third argument creates the snapshot if none has this name. await
		            		// blocks, so this runs in doInBackground. An exception leaves result
		            		// null, and writeSnapshot then returns -2.
		            		result = Games.Snapshots.open(mGameHelper.getApiClient(),
		            				strFileName, true).await();
		            	}
		            	catch(Exception e)
		            	{
		            		Debug.Log(LOG_TAG, "open() "+e.getLocalizedMessage());
		            	}

		                return writeSnapshot(result, mBuff);
		            }

		            @Override
		            protected void onPostExecute(Integer status) {
		            	Debug.Log(LOG_TAG, "save()3");
		            }
		        };

		        updateTask.execute();
			}
		}, 0);
        
	}
	
	/**
	 * Returns 1 when the commit succeeds and -1 when the commit fails or throws. Returns -2 when
	 * not signed in, or when no snapshot with contents could be obtained.
	 */
	public int writeSnapshot(Snapshots.OpenSnapshotResult result, byte[] data)
	{
		Debug.Log(LOG_TAG, "writeSnapshot()1");
		if(isSignedIn())
		{
			Debug.Log(LOG_TAG, "writeSnapshot()2");
			
    	    Snapshot snapshot = null;
    	    if(result != null
    	    		&& result.getStatus().isSuccess())

    	    {
    	    	snapshot = result.getSnapshot();
    	    }
    	    else
    	    {
    	    	// A result that is null or not a success goes through status handling and conflict
    	    	// resolution, starting at retry count 0.
    	    	snapshot = processSnapshotOpenResult(result, 0);
    	    }
			
    	    Debug.Log(LOG_TAG, "writeSnapshot()3 : len = "+data.length);

			if(snapshot != null && snapshot.getSnapshotContents() != null)
			{
	    	    // Mutate the Snapshot.
	    	    snapshot.getSnapshotContents().writeBytes(data);

	    	    // Create the change operation
	    	  	long diffTime = System.currentTimeMillis();
	    	  	// Keeps the snapshot's existing metadata and only sets the played time, here the
	    	  	// current wall-clock time in milliseconds.
	    	  	SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
	    	  		.fromMetadata(snapshot.getMetadata())
	    	  		.setPlayedTimeMillis(diffTime)
	    	  		.build();

	    	    Snapshots.CommitSnapshotResult commit_result = null;
            	try
            	{
            		commit_result = Games.Snapshots.commitAndClose(mGameHelper.getApiClient(), snapshot, metadataChange).await();
            			
            	}
            	catch(Exception e)
            	{
            		Debug.Log(LOG_TAG, "commitAndClose() "+e.getLocalizedMessage());
            	}
            	
            	if(commit_result != null
            			&& commit_result.getStatus().isSuccess())
            	{
            		Debug.Log(LOG_TAG, "commitAndClose() : 1");
            		return 1;
            	}

            	Debug.Log(LOG_TAG, "commitAndClose() : -1");
            	return -1;
			}
			else
			{
				if(snapshot == null)
				{
					Debug.Log(LOG_TAG, "commitAndClose() : snapshot == null");
				}
				else if(snapshot.getSnapshotContents() == null)
				{
					Debug.Log(LOG_TAG, "commitAndClose() : snapshot.getSnapshotContents() == null");
				}
			}
		}
		
		Debug.Log(LOG_TAG, "commitAndClose() : -2");
		return -2;
	}

	Snapshot processSnapshotOpenResult(Snapshots.OpenSnapshotResult result, int retryCount)
    {
        Snapshot mResolvedSnapshot = null;
        
        iConflictTryCount = retryCount + 1;

        // open() or resolveConflict() failed with an exception
        if (result == null) {
            return null;
        }

        int status = result.getStatus().getStatusCode();
        Debug.Log(LOG_TAG, "processSnapshotOpenResult() : status = "+status);

        // Status 0 and the two codes after it return the snapshot unchanged. Any code other than
        // these and the conflict case falls through to null.
        if (status == 0) {
            return result.getSnapshot();
        } else if (status == 4002) {
            return result.getSnapshot();
        } else if (status == 4005) {
            return result.getSnapshot();
        } else if (status == 4004) {
            // We have a conflict.
            Snapshot snapshot = result.getSnapshot();
            Snapshot conflictSnapshot = result.getConflictingSnapshot();
            // Resolve the conflict using LAST WRITE WINS.
            
            if (snapshot.getMetadata().getLastModifiedTimestamp() >=
                    conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                mResolvedSnapshot = snapshot;

            } else {
                mResolvedSnapshot = conflictSnapshot;

            }
            
            // Starting from 0, resolveConflict runs at counts 0, 1 and 2. A fourth conflict
            // arrives with count 3 and returns null. A failed resolve passes null to the next
            // call, which returns null at once.
            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) 
            {
            	Snapshots.OpenSnapshotResult conflict_result = null;
            	
            	try
            	{
            		conflict_result = Games.Snapshots.resolveConflict(mGameHelper.getApiClient(),
            				result.getConflictId(), mResolvedSnapshot).await();                
            	}
            	catch(Exception e)
            	{
            		Debug.Log(LOG_TAG, "resolveConflict() "+e.getLocalizedMessage());
            	}
            	return processSnapshotOpenResult(conflict_result, iConflictTryCount);
            }
            else
            {
                return null;
            }
        }
        
        return null;
    }
	
	public boolean isSignedIn() {
        return mGameHelper != null ? mGameHelper.isSignedIn() : false;
    }

}
