/*
 * Holds one character's level unit and card socket set, and forwards reads, writes, copying and
 * byte serialization to those two parts. Every method null-checks both parts, so after release()
 * the setters do nothing and the getters return -1, null or 0. The save and load methods handle
 * the level first and the socket set second. The User variants keep that order but use the socket
 * set's user format, and getSize and getSizeUser give the byte counts of the matching save.
 */
package data.character;

import com.solmerex.base.ByteQueue;

import data.card.CardData;
import data.card.CardSet;
import data.card.CardSocketSet;
import data.level.LevelUnit;

/**
 * 캐릭터 정보(레벨과 카드소켓)를 가지고 있는 구조체
 */
public class CharacterData {
	private final String LOG_TAG = "CharacterData";

	private LevelUnit mLevel;
	private CardSocketSet mCardSocket;

	// 생성자
	public CharacterData(){
		mLevel = new LevelUnit();
		mCardSocket = new CardSocketSet();
	}

	// 메모리 해제
	public void release(){
		if(mLevel!=null) {mLevel.release(); mLevel=null;}
		if(mCardSocket!=null) {mCardSocket.release(); mCardSocket=null;}
	}

	// 복사
	public void copy(CharacterData tar){
		// Passes tar's parts to this object's parts' copy methods, so data flows from tar into
		// this object.
		if(mLevel!=null) mLevel.copy(tar.getLevelUnit());
		if(mCardSocket!=null) mCardSocket.copy(tar.getCardSocketSet());
	}

	
	
	// 레벨
	public void setLevel(int num){
		if(mLevel!=null)
			mLevel.setLevel(num);
	}
	public void setLevelPoint(int num){
		if(mLevel!=null)
			mLevel.setLevelPoint(num);
	}
	public int getLevel(){
		return (mLevel!=null)?(mLevel.getLevel()):(-1);
	}
	public int getLevelPoint(){
		return (mLevel!=null)?(mLevel.getLevelPoint()):(-1);
	}
	public LevelUnit getLevelUnit(){ return mLevel; }

	// 카드소켓세트
	public void initCardSocket(){
		if(mCardSocket!=null){
			// Clears socket indices 0 to 5 by storing null in each one.
			for(int i=0, max=6; i<max; ++i)
				mCardSocket.setCardDataByIndex(i, null);
		}
	}
	public void setCardSocket(byte type, CardData data){
		if(mCardSocket!=null)
			mCardSocket.setCardData(type, data);
	}
	public CardData getCardSocket(byte type){
		return (mCardSocket!=null)?(mCardSocket.getCardData(type)):(null);
	}
	public CardSocketSet getCardSocketSet(){
		return mCardSocket;
	}
	public byte getUpgradeLevel(byte type){
		return (mCardSocket!=null)?(mCardSocket.getUpgradeLevel(type)):((byte)0);
	}
	
	
	
	// 저장 용량
	public int getSize(){
		int res = 0;
		if(mLevel!=null) res+=mLevel.getSize();
		if(mCardSocket!=null) res+=mCardSocket.getSize();
		return res;
	}
	// 저장
	public ByteQueue save(ByteQueue buf){
		if(buf!=null){
			// The level goes before the socket set, and load reads in the same order; changing one
			// order without the other would misread the stream.
			if(mLevel!=null) mLevel.save(buf);
			if(mCardSocket!=null) mCardSocket.save(buf);
		}
		return buf;
	}
	// 로드
	public void load(ByteQueue buf){
		if(buf!=null){
			if(mLevel!=null) mLevel.load(buf);
			if(mCardSocket!=null) mCardSocket.load(buf);
		}
	}
	// 저장 용량
	public int getSizeUser(){
		int res = 0;
		// The level size is the same in both formats, and only the socket set's size differs.
		if(mLevel!=null) res+=mLevel.getSize();
		if(mCardSocket!=null) res+=mCardSocket.getSizeUser();
		return res;
	}
	// 저장
	public ByteQueue saveUser(ByteQueue buf){
		if(buf!=null){
			if(mLevel!=null) mLevel.save(buf);
			if(mCardSocket!=null) mCardSocket.saveUser(buf);
		}
		return buf;
	}
	// 로드
	public void loadUser(ByteQueue buf, CardSet owner){
		// The level is read first, matching saveUser, and owner is passed only to the socket set's
		// loader.
		if(buf!=null){
			if(mLevel!=null) mLevel.load(buf);
			if(mCardSocket!=null) mCardSocket.loadUser(buf, owner);
		}
	}
	public void log(String header){
		if(mLevel!=null) mLevel.log(header);
		if(mCardSocket!=null) mCardSocket.log(header);
	}
	
}
