package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.analytics.GoogleTracker;

import data.card.CardData;
import data.card.CardDefine;
import data.card.CardSocketSet;
import data.character.CharacterData;

import tools.BaseString;
import tools.Debug;

/**
 * 캐릭터 정보
 */
public class MainChara {
	private final String	LOG_TAG					= "MainChara";	///< 로그 태그
	/**
	 * Lazily created singleton. destroy releases its fields and clears this reference.
	 */
	private static MainChara instatance 			= null;

	private MainCharaListener mListener;
	
	private MainCard		mMainCard;
	private CharacterData	mChara;					///< 캐릭터 정보
	/**
	 * Six slots, indexed through CardDefine.getSocketIndex.
	 */
	private int[]			mSocketCardID;			///< 소켓에 끼워진 카드의 ID -1이면 비어있다는 뜻.
	private BaseString		mNickName;
	private BaseString		mImgURL;
	private BaseString		mSocialID;

	public void SetListener(MainCharaListener l) {
		mListener = l;
	}
	public void ResetListener() {
		mListener = null;
	}
	public void setChanged() {
		if (mListener != null) {
			mListener.onUpdateCharacter(this);
		}
	}

	private MainChara() {
		mMainCard = MainCard.getInstance();
		// setPlayer runs before mChara exists. It only creates empty strings.
		setPlayer();
		mChara = new CharacterData();
		mSocketCardID = new int[6];
		initSocket();
	}

	public void release() {
		mMainCard = null;
		if (mSocialID != null) {
			mSocialID.release();
			mSocialID = null;
		}
		if (mNickName != null) {
			mNickName.release();
			mNickName = null;
		}
		if (mImgURL != null) {
			mImgURL.release();
			mImgURL = null;
		}
		if (mChara != null) {
			mChara.release();
			mChara = null;
		}
		if (mSocketCardID != null) {
			mSocketCardID = null;
		}
	}
	public static MainChara getInstance() {
		if (instatance == null) {
			instatance = new MainChara();
		}

		return instatance;
	}
	public void destroy() {
		release();
		instatance = null;
	}

	/**
	 * 플레이어의 카드 선택을 초기화 해준다
	 */
	public void initSocket(){
		if (mSocketCardID != null) {
			for(int i = 0;i < 6; i++){
				mSocketCardID[i] = -1;
			}
		}
	}

	/**
	 * 플레이어의 캐릭터에 장착 카드를 설정한다.
	 */
	public void setPlayerSocketCard(){
		for(int i = 0;i < 6; i++){
			byte c_type = CardDefine.getTypeByIndex(i);
			// An empty slot (-1) passes whatever getCardData returns for ID -1 into the socket.
			mChara.setCardSocket(c_type,( mMainCard.getCardData(mSocketCardID[i])));
		}
	}
	/**
	 * 플레이어 정보를 정해준다.
	 */
	public void setPlayer(){
		mSocialID 	= new BaseString();
		mNickName	= new BaseString();
		mImgURL 	= new BaseString();
	}
	/**
	 * Stores the given objects themselves, so release will also release the caller's strings.
	 */
	public void setPlayer(BaseString social_id, BaseString nickname, BaseString img){
		mSocialID 	= social_id;
		mNickName	= nickname;
		mImgURL 	= img;
	}

	public BaseString getSocialID(){
		return mSocialID;
	}

	/**
	 * 닉네임을 얻어온다.
	 * @return		닉네임 반환
	 */
	public BaseString getNickName() {
		return mNickName;
	}

	public BaseString getImgURL(){
		return mImgURL;
	}

	/**
	 * 캐릭터의 정보를 얻어온다.
	 * @return		캐릭터 정보 반환
	 */
	public CharacterData getCharacterData() {
		return mChara;
	}

	/**
	 * 캐릭터의 정보 중 소켓 부분을 얻어온다.
	 * @return		캐릭터의 소켓 부분만 반환
	 */
	public CardSocketSet getCardSocketSet() {
		return mChara.getCardSocketSet();
	}

	/**
	 * 소켓에 설정된 카드의 ID 얻어온다.
	 * @return		카드의 ID 반환
	 */
	public int[] getSocketCardID() {
		return mSocketCardID;
	}

	/**
	 * 소켓의 타입값으로 카드의 ID 지운다.
	 */
	public void remove(byte socket_type){
		int index = CardDefine.getSocketIndex(socket_type);
		// An index from getSocketIndex outside 0..5 is ignored silently.
		if (0 <= index && index < 6)
			mSocketCardID[index] = -1;
	}
	/**
	 * 카드 소켓을 모두 비어있는 상태로 만든다.	 */
	public void removeAll(){
		if (mSocketCardID != null) {
			for(int i = 0; i < 6; i++)
				mSocketCardID[i] = -1;
		}
	}
	/**
	 * 카드 타입으로 소켓을 찾아 카드를 장착.
	 */
	public void equip(byte c_type, int id){
		int index = CardDefine.getSocketIndex(c_type);
		if (0 <= index && index < 6)
			mSocketCardID[index] = id;
	}
	
	/**
	 * 장착 유무 반환
	 */
	public boolean isEquip(int id){
		if (mSocketCardID != null) {
			for (int i = 0; i < 6; i++) {
				if (mSocketCardID[i] == id)
					return true;
			}
		}
		return false;
	}

	public boolean isEquip(CardData data) {
		if (data != null) {
			int index = CardDefine.getSocketIndex(data.getType());
			// Checks only the slot that matches the card's own type.
			if ((index >= 0) && (index < 6) &&
					(mSocketCardID[index] == data.getID())) {
				return true;
			}
		}

		return false;
	}

	
	/**
	 * 카드 소켓을 소켓 타입으로 설정해서 카드를 장착.
	 */
	public void setSocketCardID(byte socket_type, int id) {
		int index = CardDefine.getSocketIndex(socket_type);
		if (0 <= index && index < 6)
			mSocketCardID[index] = id;
	}
	
	/**
	 * 카드 소켓을 인덱스로 설정해서 카드를 장착.
	 */
	public void setSocketCardIDByIndex(int index, int id) {
		if (0 <= index && index < 6)
			mSocketCardID[index] = id;
	}

	/**
	 * 카드 소켓을 소켓 타입으로 카드의 ID 얻어온다.
	 * @param socket_type	소켓 타입값
	 * @return		얻어온 카드의 ID 반환
	 */
	public int getSocketCardID(byte socket_type) {
		int index = CardDefine.getSocketIndex(socket_type);
		// Returns -1 both for an empty slot and for an unknown socket type.
		return (index >= 0 && index < 6) ? mSocketCardID[index] : -1;
	}
	
	/**
	 * 카드 소켓을 인덱스로 카드의 ID 얻어온다.
	 * @param index		인덱스 값
	 * @return		얻어온 카드의 ID 반환
	 */
	public int getSocketCardIDByIndex(int index) {
		return (index >= 0 && index < 6) ? mSocketCardID[index] : -1;
	}

	/**
	 * 캐릭터 파일 저장 사이즈를 구한다.
	 * @param type		저장 파일의 타입
	 */
	public int getSize(byte type) {
		// This must match save byte for byte. For type 1 it is 1 + 4 + 6 × 4 = 29 bytes. Any other
		// type gives 1 byte.
		int size = 0;
		// 저장 파일의 버전 길이
		size += 1;

		if (type == 1) {
			// 캐릭터 목록에 대한 카운팅 길이
			size += 4;

			for (byte i = 0; i < 6; i++) {
				// 캐릭터 목록의 개별 카드 아이디 길이
				size += 4;
			}
		}

		return size;
	}

	/**
	 * 캐릭터 정보를 저장한다.
	 * @param type		저장 파일의 타입
	 * @return			캐릭터 정보를 저장한 바이트 큐 객체
	 */
	public ByteQueue save(ByteQueue out, byte type) {
		if (out != null) {
			// The type byte is written first because load reads it first to pick the layout.
			out.Add(type);

			if (type == 1) {
				// 장착 카드 갯수
				int count = 6;
				out.Add(count);

				if (mSocketCardID != null) {
					for (int i = 0; i < count; i++) {
						out.Add(mSocketCardID[i]);
					}
				}
				else {
					for (int i = 0; i < count; i++) {
						// Placeholder zeros keep the written length equal to getSize.
						out.Add(0);		// 이 값은 값어치를 하지 않음.
					}
				}
			}
		}
		return out;
	}

	/**
	 * 캐릭터 정보를 불러온다.
	 * @param in		캐릭터 정보를 불러올 바이트 큐 객체
	 */
	public void load(ByteQueue in) {
		if (in != null) {
			byte type = in.GetByte();
			if (type == 1) {
				int count = in.GetInt();

				// Larger counts are reported and clamped to 6. Only six ints are then read, and
				// any remaining ones stay in the queue.
				if (count > 6) {
					GoogleTracker.sendError(LOG_TAG + "_load()", "count = " + count);
					count = 6;
				}

				if (mSocketCardID == null) {
					mSocketCardID = new int[count];
				}

				for (int i = 0; i < count; i++) {
					mSocketCardID[i] = in.GetInt();
				}
			}
		}
	}

	/**
	 * 현재의 플레이어 정보를 로그로 출력한다.
	 */
	public void log() {
		log(LOG_TAG);
	}

	/**
	 * 현재의 플레이어 정보를 로그로 출력한다.
	 * @param tag		로그 식별 태그
	 */
	public void log(String tag) {
		Debug.Log(tag, "[ 플레이어 정보 ]");
		if (mChara != null)
			mChara.log(tag);

		Debug.Log(tag, "[ 소켓 카드 ]");
		for (int i = 0; i < 6; i++) {
			Debug.Log(tag, "mSocketCardID[" + i + "] = " + mSocketCardID[i]);
		}
	}
	
	public boolean checkTutorialSocket(int pet, int head, int body, int foot){
		boolean is_clear = true;

		int check_pet = 0;
		int check_head = 0;
		int check_body = 0;
		int check_foot = 0;

		// 카드 타입: 1 펫, 2 머리, 3 몸, 6 발
		int index = CardDefine.getSocketIndex((byte) 1);
		// Each part counts as 1 when its slot is filled, so the arguments are compared as 0 or 1.
		if(mSocketCardID[index] != -1){
			check_pet = 1;
		}

		index = CardDefine.getSocketIndex((byte) 2);
		if(mSocketCardID[index] != -1){
			check_head = 1;
		}

		index = CardDefine.getSocketIndex((byte) 3);
		if(mSocketCardID[index] != -1){
			check_body = 1;
		}

		index = CardDefine.getSocketIndex((byte) 6);
		if(mSocketCardID[index] != -1){
			check_foot = 1;
		}

		if(pet != check_pet || head != check_head || body != check_body || foot != check_foot){
			is_clear = false;
		}

		return is_clear;
	}
}
