/*
 * Holds one player's rank data, identity strings, image reference, character data and play-regen
 * time, and moves them to and from a ByteQueue. save() writes type, rank, previous rank, point,
 * the three strings and the character data in that order. load(), set(ByteQueue) and getSize()
 * depend on that same order, so all four must change together. Each BaseString setter releases the
 * old string before taking the new one. Character data is only read or copied when the unit
 * already holds some, and only the nine-argument set() supplies it.
 */
package data.player;

import android.net.Uri;

import com.solmerex.base.ByteQueue;

import data.card.CardSocketSet;
import data.character.CharacterData;

import tools.BaseString;
import tools.Debug;

public class PlayerUnit {

	private final String LOG_TAG = "PlayerUnit";
	
	private BaseString mSocialID;
	private BaseString mNickName;
	private BaseString mImgURL;
	private Uri mImgUri;
	/**
	 * Type 1 is what PlayerSet treats as the user.
	 */
	private int nType;
	private int nRank;
	private int nPrevRank;
	private long nPoint;
	/**
	 * Position assigned by PlayerSet.setRankByPoint; -1 until then.
	 */
	private int nOrder;
	/**
	 * Order counted among non-user units only, set by PlayerSet.setOrderWithoutUser; -1 until
	 * then.
	 */
	private int nOrderWithoutUser;
	private CharacterData mChara;
	/**
	 * A nonzero value is what getPlayed() reports as played.
	 */
	private long nPlayRegenTime;
	
	public PlayerUnit() {
		init();
	}
	
	/**
	 * Afterwards the object references are null and getters return null, while the numeric fields
	 * keep their values.
	 */
	public void release() {
		if(mSocialID!=null) {
			mSocialID.release();
			mSocialID = null;
		}
		if(mNickName!=null) {
			mNickName.release();
			mNickName = null;
		}
		if(mImgURL!=null) {
			mImgURL.release();
			mImgURL = null;
		}
		if(mChara!=null) {
			mChara.release();
			mChara = null;
		}
		if(mImgUri!=null) {
			mImgUri = null;
		}
	}
	
	/**
	 * Resets only the numeric fields; strings, Uri and character data stay, so release() must run
	 * first to drop them, as set() does.
	 */
	public void init() {
		nType = 0;
		nRank = 0;
		nPrevRank = 0;
		nPoint = 0;
		nOrder = -1;
		nOrderWithoutUser = -1;
		nPlayRegenTime = 0;
	}
	
	public void set(int type, int rank, int prev_rank, long point, BaseString social_id, BaseString nickname, BaseString img) {
		set(type, rank, prev_rank, point, social_id, nickname, img, null, null);
	}
	
	public void set(int type, int rank, int prev_rank, long point, BaseString social_id, BaseString nickname, Uri imgUri) {
		set(type, rank, prev_rank, point, social_id, nickname, null, imgUri, null);
	}
	
	public void set(int type, int rank, int prev_rank, long point, BaseString social_id, BaseString nickname, BaseString img, Uri imgUri) {
		set(type, rank, prev_rank, point, social_id, nickname, img, imgUri, null);
	}
	
	/**
	 * The passed strings and character data are stored as given rather than copied, so this unit
	 * releases them on its next set, setter call or release().
	 */
	public void set(int type, int rank, int prev_rank, long point, BaseString social_id, BaseString nickname, BaseString img, Uri imgUri, CharacterData chara) {
		
		// Wipes the previous state, including order, order-without-user and regen time, so a
		// reused unit starts from defaults.
		release();
		init();
		
		nType = type;
		nRank = rank;
		nPrevRank = prev_rank;
		nPoint = point;
		
		mSocialID = social_id;
		mNickName = nickname;
		mImgURL = img;
		mImgUri = imgUri;
		
		mChara = chara;
	}

	/**
	 * Builds new BaseStrings from the source's strings and also copies order, order-without-user
	 * and regen time. The image Uri is not copied.
	 */
	public void copy(PlayerUnit pUnit) {
		nType = pUnit.getType();
		nRank = pUnit.getRank();
		nPrevRank = pUnit.getPrevRank();
		nPoint = pUnit.getPoint();
		
		if(mSocialID!=null) {
			mSocialID.release();
			mSocialID = null;
		}
		mSocialID = new BaseString(pUnit.getSocialID());
		if(mNickName!=null) {
			mNickName.release();
			mNickName = null;
		}
		mNickName = new BaseString(pUnit.getNickName());
		if(mImgURL!=null) {
			mImgURL.release();
			mImgURL = null;
		}
		mImgURL = new BaseString(pUnit.getImgURL());
		
		nOrder = pUnit.getOrder();
		nOrderWithoutUser = pUnit.getOrderWithoutUser();
		nPlayRegenTime = pUnit.getPlayRegenTime();
		
		// When this unit has no character data of its own, the source's is not carried over.
		if(mChara!=null) {
			mChara.copy(pUnit.getCharacterData());
		}
		
	}
	
	/**
	 * Reads in the same order as load() but without init(), so order, order-without-user and regen
	 * time survive the refresh.
	 */
	public void set(ByteQueue byteq) {
		if(byteq!=null) {
			setType(byteq.GetInt());
			setRank(byteq.GetInt());
			setPrevRank(byteq.GetInt());
			setPoint(byteq.GetLong());
			
			setSocialID(byteq);
			setNickName(byteq);
			setImgURL(byteq);
			
			if(mChara!=null) {
				mChara.load(byteq);
			}
		}
	}
	
	/**
	 * Reads only the type and the three strings, leaving rank, point and character data as they
	 * were.
	 */
	public void setInvite(ByteQueue byteq) {
		if(byteq!=null) {
			setType(byteq.GetInt());
			setSocialID(byteq);
			setNickName(byteq);
			setImgURL(byteq);
		}
	}
	
	public void setOrder(int order) {
		nOrder = order;
	}
	public int getOrder() {
		return nOrder;
	}
	
	public void setOrderWithoutUser(int order) {
		nOrderWithoutUser = order;
	}
	public int getOrderWithoutUser() {
		return nOrderWithoutUser;
	}
	
	public void setType(int type) {
		nType = type;
	}
	public int getType() {
		return nType;
	}
	
	public void setRank(int rank) {
		nRank = rank;
	}
	public int getRank() {
		return nRank;
	}

	public void setPrevRank(int rank) {
		nPrevRank = rank;
	}
	public int getPrevRank() {
		return nPrevRank;
	}
	
	public void setPoint(long point) {
		nPoint = point;
	}
	public long getPoint() {
		return nPoint;
	}

	public void addPoint(long plusPoint) {
		nPoint += plusPoint;
	}
	
	public void setSocialID(BaseString str) {
		if(mSocialID!=null) {
			mSocialID.release();
			mSocialID = null;
		}
		mSocialID = str;
	}
	public void setSocialID(ByteQueue byteq) {
		if(mSocialID!=null) {
			mSocialID.release();
			mSocialID = null;
		}
		mSocialID = new BaseString(byteq);
	}
	public BaseString getSocialID() {
		return mSocialID;
	}
	
	public void setNickName(BaseString str) {
		if(mNickName!=null) {
			mNickName.release();
			mNickName = null;
		}
		mNickName = str;
	}
	public void setNickName(ByteQueue byteq) {
		if(mNickName!=null) {
			mNickName.release();
			mNickName = null;
		}
		mNickName = new BaseString(byteq);
	}
	public BaseString getNickName() {
		return mNickName;
	}
	
	public void setImgURL(BaseString str) {
		if(mImgURL!=null) {
			mImgURL.release();
			mImgURL = null;
		}
		mImgURL = str;
	}
	public void setImgURL(ByteQueue byteq) {
		if(mImgURL!=null) {
			mImgURL.release();
			mImgURL = null;
		}
		mImgURL = new BaseString(byteq);
	}
	public BaseString getImgURL() {
		return mImgURL;
	}
	
	public void setImgUri(Uri imgUri) {
		if(mImgUri!=null) {
			mImgUri = null;
		}
		mImgUri = imgUri;
	}
	public Uri getImgUri() {
		return mImgUri;
	}
	
	/**
	 * A nonzero regen time counts as played; PlayerSet.getRandomIndex skips such units.
	 */
	public boolean getPlayed() {
		if(nPlayRegenTime!=0)
			return true;
		return false;
	}

	public void setPlayRegenTime(long playedTime) {
		nPlayRegenTime = playedTime;
	}
	public long getPlayRegenTime() {
		return nPlayRegenTime;
	}

	public CharacterData getCharacterData() {
		return mChara;
	}
	
	/**
	 * Null when the unit has no character data.
	 */
	public CardSocketSet getCardSocketSet() {
		if(mChara!=null) {
			return mChara.getCardSocketSet();
		}
		return null;
	}	
	
	/**
	 * The total is the fixed header plus the size of each string (a null one as empty) and the
	 * character data, matching the fields save() writes.
	 */
	public int getSize() {
		int size = 0;
		size += 20; // nType, nRank, nPrevRank, nPoint 전송을 위한 사이즈
		size += BaseString.getSize(mSocialID);
		size += BaseString.getSize(mNickName);
		size += BaseString.getSize(mImgURL);
		// Character data is counted only when present, matching what save() writes.
		if(mChara!=null)
			size += mChara.getSize();
		return size;
	}

	/**
	 * A null string is written as an empty one, so load() reads all three; null character data is
	 * not written at all.
	 */
	public void save(ByteQueue byteq) {
		if(byteq!=null) {
			byteq.Add(nType);
			byteq.Add(nRank);
			byteq.Add(nPrevRank);
			byteq.Add(nPoint);
			BaseString.save(mSocialID, byteq);
			BaseString.save(mNickName, byteq);
			BaseString.save(mImgURL, byteq);
			if(mChara!=null)
				mChara.save(byteq);
		}
	}
	
	public void load(ByteQueue byteq) {
		if(byteq!=null) {
			// Resets order, order-without-user and regen time to their defaults before reading,
			// unlike set(ByteQueue).
			init();
			
			nType = byteq.GetInt();
			nRank = byteq.GetInt();
			nPrevRank = byteq.GetInt();
			nPoint = byteq.GetLong();
			
			setSocialID(byteq);
			setNickName(byteq);
			setImgURL(byteq);
			
			// Without character data nothing more is read, matching save(), which then writes
			// none.
			if(mChara!=null) {
				mChara.load(byteq);
			}		
		}
	}
	
	public void log() { log(LOG_TAG); }
	/**
	 * Strings and character data are logged only when present.
	 */
	public void log(String tag) {
		Debug.Log(tag, "nType = " + nType);
		Debug.Log(tag, "nRank = " + nRank);
		Debug.Log(tag, "nPrevRank = " + nPrevRank);
		Debug.Log(tag, "nPoint = " + nPoint);
		if(mSocialID!=null) { mSocialID.log(tag, "mSocialID = "); }
		if(mNickName!=null) { mNickName.log(tag, "mNickName = "); }
		if(mImgURL!=null) { mImgURL.log(tag, "mImgURL = "); }
		if(mChara!=null) mChara.log(tag);
	}

}
