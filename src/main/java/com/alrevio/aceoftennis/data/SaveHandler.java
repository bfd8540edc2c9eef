/*
 * Packs the game's persistent state into one encrypted save blob and restores it again. Each
 * component singleton writes to a shared ByteQueue in a fixed order. The result is encrypted with
 * CipherSeed and prefixed with a 16-byte header: the save count as a long at offset 0, the type
 * int at 8 and the version int at 12. load strips and decrypts that header, then hands the queue
 * to each component's load in the same order. getSize, save and load must list components in
 * matching order, or later components read bytes that belong to earlier ones.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.CipherSeed;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import tools.Debug;

public class SaveHandler {
    /**
     * Passed to each component's getSize and save as the second argument; a component gets the
     * same value in both calls, e.g. mMainMail always SAVEFILE2 and mMainData SAVEFILE10.
     */
    public static final byte SAVEFILE1 = 1;
    public static final byte SAVEFILE2 = 2;
    public static final byte SAVEFILE3 = 3;
    public static final byte SAVEFILE4 = 4;
    public static final byte SAVEFILE5 = 5;
    public static final byte SAVEFILE6 = 6;
    public static final byte SAVEFILE7 = 7;
    public static final byte SAVEFILE8 = 8;
    public static final byte SAVEFILE9 = 9;
    public static final byte SAVEFILE10 = 10;


    private final String LOG_TAG = "SaveHandler";
    /**
     * Written at header offset 8 by save; getLoadData compares the stored int against it to decide
     * whether the header must be stripped and the body decrypted.
     */
    private static final int TYPE_CRYPTO = -1;         // 暗号化データ
    /**
     * Eight bytes for the save count long plus four each for the type and version ints, matching
     * the offsets 0, 8 and 12 used in save and getLoadData.
     */
    private int HEADER_SIZE = 16;
    private final int VERSION_1 = 1;
    /**
     * Filled from header offset 12 when an encrypted save is loaded.
     */
    private int iSaveVersion;
    /**
     * Static, so every SaveHandler shares it; save pre-increments it and getLoadData overwrites it
     * from the loaded data, and check() treats 0 as no save present.
     */
    private static long iSaveCount;
    /**
     * Set to 1 when decryption fails in getLoadData; only initError() clears it.
     */
    private static int iSaveError;
    private int iType;

    private AssetHandler mAsset;
	private MainCard mMainCard;
	private MainToken mMainToken;
	private MainChara mMainChara;
	private MainTournament mMainTournament;
	private MainTutorial mMainTutorial;
	private MainMail mMainMail;
	private MainData mMainData;
	private MainPlayer mMainPlayer;
	private MainMission mMainMission;
	private QuestData mQuestData;
	private MainSubData mMainSubData;

    /**
     * Caches each component singleton so save, load, getSize and init work on the same shared
     * instances.
     */
    public SaveHandler() {
        mAsset = AssetHandler.getInstance();
        mMainCard = MainCard.getInstance();
        mMainToken = MainToken.getInstance();
        mMainChara = MainChara.getInstance();
        mMainTournament = MainTournament.getInstance();
        mMainTutorial = MainTutorial.getInstance();
        mMainMail = MainMail.getInstance();
        mMainData = MainData.getInstance();
        mMainPlayer = MainPlayer.getInstance();
        mMainMission = MainMission.getInstance();
        mQuestData = QuestData.getInstance();
        mMainSubData = MainSubData.getInstance();
    }

    /**
     * After this, every null check in the other methods fails, so init, getSize, save and load
     * skip all components and the query methods return their fallback values.
     */
    public void release() {
        mAsset = null;
        mMainCard = null;
        mMainToken = null;
        mMainChara = null;
        mMainTournament = null;
        mMainTutorial = null;
        mMainMail = null;
        mMainData = null;
        mMainPlayer = null;
        mMainMission = null;
        mQuestData = null;
        mMainSubData = null;
    }

    /**
     * Resets components to a fresh-game state: some are re-initialised, the card, token and mail
     * lists are emptied, and the chara component only has its sockets reset.
     */
    public void init() {
        // 環境データ作成
        if (mMainData != null) {
            mMainData.init();
        }
        // アセットデータ作成
        if (mAsset != null) {
            mAsset.init();
        }
        // カードデータ
        if (mMainCard != null) {
            mMainCard.removeAll();
        }
        // トークンデータ
        if (mMainToken != null) {
            mMainToken.removeAll();
        }
        // ユーザーデータ
        if (mMainChara != null) {
            mMainChara.initSocket();
        }
        // メール
        if (mMainMail != null) {
            mMainMail.removeAll();
        }
        // 大会スタートデータ作成
        if (mMainTournament != null) {
            mMainTournament.init();
        }
        // チュートリアルデータ
        if (mMainTutorial != null) {
            mMainTutorial.init();
        }
        // プレイヤーデータ
        if (mMainPlayer != null) {
            mMainPlayer.init();
        }

		if (mMainMission != null) {
			mMainMission.init();
		}

		if (mQuestData != null) {
			mQuestData.init();
		}

		if (mMainSubData != null) {
			mMainSubData.init();
		}
    }

    /**
     * Sums each component's serialized size for the queue allocation in save; the arguments mirror
     * save exactly, including mMainPlayer counted twice, once with SAVEFILE4 and once by version
     * with SAVEFILE5.
     */
    public int getSize() {
        int size = 0;
        int tmp = 0;
        if (mAsset != null) {
            tmp = mAsset.getSize(SAVEFILE1);
            Debug.Log("@@@", "getSize() mAsset = " + tmp);
            size += tmp;
        }
        if (mMainCard != null) {
            tmp = mMainCard.getSize(SAVEFILE1);
            Debug.Log("@@@", "getSize() mMainCard = " + tmp);
            size += tmp;
        }
        if (mMainToken != null) {
            tmp = mMainToken.getSize(SAVEFILE1);
            Debug.Log("@@@", "getSize() mMainToken = " + tmp);
            size += tmp;
        }
        if (mMainChara != null) {
            tmp = mMainChara.getSize(SAVEFILE1);
            Debug.Log("@@@", "getSize() mMainChara = " + tmp);
            size += tmp;
        }
        if (mMainTournament != null) {
            tmp = mMainTournament.getSize(SAVEFILE1);
            Debug.Log("@@@", "getSize() mMainTournament = " + tmp);
            size += tmp;
        }
        if (mMainTutorial != null) {
            tmp = mMainTutorial.getSize(SAVEFILE1);
            Debug.Log("@@@", "getSize() mMainTutorial = " + tmp);
            size += tmp;
        }
        if (mMainMail != null) {
            tmp = mMainMail.getSize(SAVEFILE2);
            Debug.Log("@@@", "getSize() mMainMail = " + tmp);
            size += tmp;
        }
        if (mMainData != null) {
            tmp = mMainData.getSize(SAVEFILE10);
            Debug.Log("@@@", "getSize() mMainData = " + tmp);
            size += tmp;
        }
		if (mMainPlayer != null) {
			tmp = mMainPlayer.getSize(SAVEFILE4);
			Debug.Log("@@@", "getSize() mMainPlayer = " + tmp);
			size += tmp;
		}
		if (mMainMission != null) {
			tmp = mMainMission.getSize(SAVEFILE5);
			Debug.Log("@@@", "getSize() mMainMission = " + tmp);
			size += tmp;
		}
		if (mQuestData != null) {
			tmp = mQuestData.getSize(SAVEFILE1);
			Debug.Log("@@@", "getSize() mQuestData = " + tmp);
			size += tmp;
		}
		if (mMainSubData != null) {
			tmp = mMainSubData.getSize(SAVEFILE7);
			Debug.Log("@@@", "getSize() mMainSubData = " + tmp);
			size += tmp;
		}
		if (mMainPlayer != null) {
			tmp = mMainPlayer.getSizeByVersion(SAVEFILE5);
			Debug.Log("@@@", "getSize() mMainPlayer = " + tmp);
			size += tmp;
		}
        return size;
    }

    /**
     * Returns header plus ciphertext; each call bumps the shared save count even if the result is
     * never stored.
     */
    public byte[] save() {
        byte [] dataTmp;
        byte [] dataRet;

        // データ全体を作成
        byte[] header = new byte[HEADER_SIZE];
        // Pre-increment, so the first save after startup writes count 1; a loaded count of N makes
        // the next save write N+1.
        WipiTools.LongToByteArray(header, ++iSaveCount, 0);
        WipiTools.IntToByteArray(header, TYPE_CRYPTO, 8);
        WipiTools.IntToByteArray(header, VERSION_1, 12);

        // The queue is sized from getSize, so any component whose save writes a different byte
        // count than its getSize reports makes this allocation disagree with the data.
        int save_size_raw = getSize();
        Debug.Log ("@@@", "save_size = " + save_size_raw + ", iSaveCount = " + iSaveCount);
        ByteQueue queue = new ByteQueue(save_size_raw);
        // Never changes, so each logged value is the cumulative queue.mOffset rather than the
        // bytes added by that component.
        int offset = 0;

        if (mAsset != null) {
            mAsset.save(queue, SAVEFILE1);
            Debug.Log("@@@", "mAsset offset = " + (queue.mOffset - offset));
        }
        if (mMainCard != null) {
            mMainCard.save(queue, SAVEFILE1);
            Debug.Log("@@@", "mMainCard offset = " + (queue.mOffset - offset));
        }
        if (mMainToken != null) {
            mMainToken.save(queue, SAVEFILE1);
            Debug.Log("@@@", "mMainToken offset = " + (queue.mOffset - offset));
        }
        if (mMainChara != null) {
            mMainChara.save(queue, SAVEFILE1);
            Debug.Log("@@@", "mMainChara offset = " + (queue.mOffset - offset));
        }
        if (mMainTournament != null) {
            mMainTournament.save(queue, SAVEFILE1);
            Debug.Log("@@@", "mMainTournament offset = " + (queue.mOffset - offset));
        }
        if (mMainTutorial != null) {
            mMainTutorial.save(queue, SAVEFILE1);
            Debug.Log("@@@", "mMainTutorial offset = " + (queue.mOffset - offset));
        }
        if (mMainMail != null) {
            mMainMail.save(queue, SAVEFILE2);
            Debug.Log("@@@", "mMainMail offset = " + (queue.mOffset - offset));
        }
        if (mMainData != null) {
            mMainData.save(queue, SAVEFILE10);
            Debug.Log("@@@", "mMainData offset = " + (queue.mOffset - offset));
        }
		if (mMainPlayer != null) {
			mMainPlayer.save(queue, SAVEFILE4);
			Debug.Log("@@@", "mMainPlayer offset = " + (queue.mOffset - offset));
		}
		if (mMainMission != null) {
			mMainMission.save(queue, SAVEFILE5);
			Debug.Log("@@@", "mMainMission offset = " + (queue.mOffset - offset));
		}
		if (mQuestData != null) {
			mQuestData.save(queue, SAVEFILE1);
			Debug.Log("@@@", "mQuestData offset = " + (queue.mOffset - offset));
		}
		if (mMainSubData != null) {
			mMainSubData.save(queue, SAVEFILE7);
			Debug.Log("@@@", "mMainSubData offset = " + (queue.mOffset - offset));
		}
		// The second mMainPlayer write comes last, after mMainSubData, and load reads it back in
		// the same final position with loadByVersion.
		if (mMainPlayer != null) {
			mMainPlayer.saveByVersion(queue, SAVEFILE5);
			Debug.Log("@@@", "mMainPlayer offset = " + (queue.mOffset - offset));
		}
        Debug.Log("@@@", "mOffset = " + queue.mOffset + ", mGetOffset = " + queue.mGetOffset);

        // 暗号化する
        dataTmp = CipherSeed.encryption(queue.GetBuffer());
        Debug.Log ("@@@", "data.length = " + dataTmp.length);

        // ヘッダとcipherを付加してリターンする
        dataRet = new byte[header.length + dataTmp.length];
        WipiTools.BytesCopy(dataRet, 0, header);
        WipiTools.BytesCopy(dataRet, header.length, dataTmp);

        return dataRet;
    }

    /**
     * Returns a queue positioned at the first component's data, or null when decryption throws.
     */
    private ByteQueue getLoadData(byte[] data) {
        ByteQueue queue = null;
        byte [] dataTmp = null;
        // Data whose type int is -1 is treated as encrypted; anything else, including a null or
        // empty array, for which getType returns 0, takes the plain path below.
        if (getType(data) == TYPE_CRYPTO) {
            // 暗号化されたデータの場合
            // ヘッダをはずし、暗号化データを解析
            iSaveCount = WipiTools.GetLongFromByteArray(data, 0);
            iType = WipiTools.GetIntFromByteArray(data, 8);
            iSaveVersion = WipiTools.GetIntFromByteArray(data, 12);
            // Assumes the array holds at least the 16-byte header; shorter encrypted data would
            // give a negative length here.
            dataTmp = new byte[data.length - HEADER_SIZE];
            WipiTools.BytesCopy(dataTmp, 0, data, HEADER_SIZE, data.length - HEADER_SIZE);

            // On failure queue stays null, so load restores no component and callers learn of it
            // only through isError().
            try {
                // 復号する
                queue = new ByteQueue(CipherSeed.decyption(dataTmp));
            }
            catch (Exception e) {
                iSaveError = 1;
                Debug.Log("@@@", "getLoadData decryption failed: " + e);
            }
        } else {
            queue = new ByteQueue(data);
            iSaveCount = queue.GetLong();
        }

        Debug.Log("@@@", "getLoadData( iSaveCount = " + iSaveCount);

        return queue;
    }

    /**
     * A null array returns before anything changes; otherwise components load in exactly the order
     * save wrote them, each reading its own bytes from the shared queue.
     */
    public void load(byte[] data) {
        if (data == null) {
            return;
        }

        ByteQueue queue = getLoadData(data);
        if (queue == null) {
            Debug.Log("@@@", "queue == null");
        } else {
            Debug.Log("@@@", "queue != null");
        }

        if (queue != null) {
            if (mAsset != null) {
                mAsset.load(queue);
            }
            if (mMainCard != null) {
                mMainCard.load(queue);
            }
            if (mMainToken != null) {
                mMainToken.load(queue);
            }
            if (mMainChara != null) {
                mMainChara.load(queue);
            }
            if (mMainTournament != null) {
                mMainTournament.load(queue);
            }
            if (mMainTutorial != null) {
                mMainTutorial.load(queue);
            }
            if (mMainMail != null) {
                mMainMail.load(queue);
            }
            if (mMainData != null) {
                mMainData.load(queue);
            }
			if (mMainPlayer != null) {
				mMainPlayer.load(queue);
			}
			if (mMainMission != null) {
				mMainMission.load(queue);
			}
			if (mQuestData != null) {
				mQuestData.load(queue);
			}
			if (mMainSubData != null) {
				mMainSubData.load(queue);
			}
			if (mMainPlayer != null) {
				// The literal 5 matches the SAVEFILE5 passed to saveByVersion and getSizeByVersion
				// for this final block.
				mMainPlayer.loadByVersion(queue, 5);
			}
        }
    }

    /**
     * True once a save has been made or a nonzero count loaded in this process, since iSaveCount
     * starts at 0.
     */
    public boolean check() {
        boolean ret = false;

        if (iSaveCount != 0) {
            ret = true;
        }

        return ret;
    }

    /**
     * Reads the same long at offset 0 that getSaveCount(byte[]) reads, so both return the save
     * count; 0 for null or empty input.
     */
    public static long getVersion(byte[] data) {
        long ret = 0;

        if (data != null && data.length != 0) {
            ret = WipiTools.GetLongFromByteArray(data, 0);
        }

        return ret;
    }

    /**
     * Returns 0 for null or empty input, which never equals TYPE_CRYPTO.
     */
    public static int getType(byte[] data) {
        int ret = 0;

        if (data != null && data.length != 0) {
            ret = WipiTools.GetIntFromByteArray(data, 8);
        }

        return ret;
    }

    /**
     * Lets callers compare stored blobs by count without decrypting them; 0 for null or empty
     * input.
     */
    public static long getSaveCount(byte[] data) {
        long ret = 0;

        if (data != null && data.length != 0) {
            ret = WipiTools.GetLongFromByteArray(data, 0);
        }

        return ret;
    }

    /**
     * The count from the last save or load in this process, shared across instances.
     */
    public static long getSaveCount() {
        return iSaveCount;
    }

    /**
     * getLoadData sets iSaveError to a nonzero value when decryption fails, so this reports true
     * until initError() is called.
     */
    public static boolean isError() {
        boolean ret = false;
        if (iSaveError != 0) {
            ret = true;
        }

        return ret;
    }

    /**
     * Clears the flag set by a failed decryption so a later load can be judged on its own.
     */
    public static void initError() {
        iSaveError = 0;
    }

	/**
	 * -1 signals that the quest component has been released.
	 */
	public int getQuestNumber() {
		if( mQuestData != null ){
			return mQuestData.getQuestNum();
		}
		return -1;
	}

	/**
	 * Falls back to 0 when the tournament component has been released.
	 */
	public int getOpenedStage(){
		if (mMainTournament != null) {
			return mMainTournament.getOpenedStage();
		}
		return 0;
	}

	/**
	 * Same fallback as getOpenedStage when the tournament component is gone.
	 */
	public int getOpenedGame(){
		if (mMainTournament != null) {
			return mMainTournament.getOpenedGame();
		}
		return 0;
	}

    public void log() {
        log(LOG_TAG);
    }

    /**
     * Logs only the shared save count and the asset component's state, not the other components.
     */
    public void log(String tag) {
        Debug.Log(tag, "iSaveCount = " + iSaveCount);
        if (mAsset != null) {
            mAsset.log(tag);
        }
    }
}
