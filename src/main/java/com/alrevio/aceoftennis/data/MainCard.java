package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.data.card.CardID;

import data.card.CardData;
import data.card.CardSet;

/**
 * 카드 정보를 총괄 관리하는 전역 변수
 */
public class MainCard {
	private final String	LOG_TAG			= "MainCard";

	/**
	 * Lazily created singleton with no locking. destroy releases the card set and clears this
	 * field, so the next getInstance builds a fresh, empty one.
	 */
	private static MainCard instatance 		= null;

	private CardSet			mCard;				///< 카드 정보
	/**
	 * Capacity limit enforced through isFullCard.
	 */
	private int				nMaxCardCount 	= 100;		///< 카드 최대 수량.

	private MainCardListener mListener;

	public void SetListener(MainCardListener l) {
		mListener = l;
	}
	public void ResetListener() {
		mListener = null;
	}
	/**
	 * Notifies the single registered listener, if any. Callers invoke this themselves after
	 * changing cards.
	 */
	public void setChanged() {
		if (mListener != null) {
			mListener.onUpdateCard(this);
		}
	}

	private MainCard() {
		mCard = new CardSet();
	}

	private void release() {
		if (mCard != null) {
			mCard.release();
			mCard = null;
		}
	}

	public static MainCard getInstance() {
		if (instatance == null) {
			instatance = new MainCard();
		}

		return instatance;
	}
	public void destroy() {
		release();
		instatance = null;
	}

	public CardSet getCardSet() {
		return mCard;
	}

	/**
	 * 카드 수량 얻는다.
	 * @return		카드 수량을 반환한다.
	 */
	public int getCount() {
		return mCard != null ? mCard.getCount() : 0;
	}

	/**
	 * 카드가 현재 보유 최대 수 만큼 모였는지 확인.
	 * @param add_count		추가로 소유하게 될 카드수
	 * @return				가득 찼음- true / 여유 남음- false
	 */
	public boolean isFullCard(int add_count) {
		// True when the current count plus add_count would exceed the maximum. With max 100 and 99
		// cards, add_count 1 gives 99 > 99, which is false. With 100 cards it is true.
		return (getCount() > (nMaxCardCount - add_count));
	}

	/**
	 * 메인 카드셋에 카드 정보를 추가함.
	 * @param card		추가하고자 하는 카드 정보
	 * @return			추가에 성공하면 true 반환, 그렇지 않으면 false 반환.
	 */
	public boolean add(CardData card) {
		boolean is_success = false;

		// After destroy, mCard is null and every add fails.
		if (mCard != null && !isFullCard(1)) {
			// A new ID is assigned here, replacing any ID the card carried, before the card enters
			// the set.
			card.setID(CardID.makeID());
			mCard.addCard(card);
			// Mission progress is credited only when the add succeeds.
			MainMission.getInstance().finishMakeCard(card.getStarLevel());
			is_success = true;
		}
		return is_success;
	}

	/**
	 * 메인 카드셋에 있는 카드 전부를 삭제함
	 */
	public void removeAll() {
		if (mCard != null) {
			int nCount = getCount();
			// Removes from the end downward, so indices not yet visited stay where they were.
			for (int i = nCount - 1; i >= 0; i--) {
				remove(i);
			}
		}
	}

	/**
	 * 메인 카드셋에 있던 카드 정보를 삭제함.
	 * @param index		삭제하고자 하는 카드의 인덱스값
	 * @return			삭제에 성공하면 true 반환, 그렇지 않으면 false 반환.
	 */
	public boolean remove(int index) {
		return mCard != null ? mCard.remove(index) : false;
	}
	
	public boolean removeByID(int card_id){
		if (mCard != null) {
			int nLen = mCard.getCount();
			for (int i = 0; i < nLen; i++) {
				CardData cardData = mCard.getByIndex(i);
				// Only the first card with this ID is removed.
				if (cardData.isEqual(card_id)) {
					return mCard.remove(i);
				}
			}
		}
		return false;
	}

	/**
	 * 카드 ID를 기준으로 데이터 반환.
	 * @param id			카드 ID
	 * @return				카드 데이터를 반환한다.
	 */
	public CardData getCardData(int id) {
		// Unlike the other lookups, this one does not check mCard for null.
		return mCard.getByID(id);
	}

	/**
	 * 카드 인덱스를 기준으로 데이터 반환.
	 * @param index			카드 인덱스
	 * @return				카드 데이터를 반환한다.
	 */
	public CardData getCardDataByIndex(int index) {
		if (mCard != null) {
			int count = mCard.getCount();
			// An out-of-range index returns null rather than throwing.
			if (0 <= index && index <= (count - 1)) {
				return mCard.getByIndex(index);
			}
		}
		return null;
	}

	/**
	 * 카드 ID로 카드 인덱스를 찾는다.
	 * @param id			카드 ID
	 * @return				카드 인덱스를 반환한다. 없으면 -1
	 */
	public int getIndexByID(int id) {
		if (mCard != null) {
			int count = mCard.getCount();
			for (int i = 0; i < count; i++) {
				if (mCard.getByIndex(i).getID() == id)
					return i;
			}
		}
		return -1;
	}

	/**
	 * 카드 인덱스를 ID로 반환.
	 * @param index			카드 인덱스
	 * @return				카드 인덱스를 ID 반환한다.
	 */
	public int getIDByIndex(int index) {
		if (mCard != null) {
			int count = mCard.getCount();
			if (0 <= index && index <= (count - 1)) {
				return mCard.getByIndex(index).getID();
			}
		}
		return -1;
	}

	/**
	 * 카드 인덱스를 기준으로 카드 종류 반환
	 * @param index	카드 인덱스
	 * @return		카드 종류 반환, 없으면 -1
	 */
	public byte getKindByIndex(int index) {
		if (mCard != null) {
			int count = mCard.getCount();
			if (0 <= index && index <= (count - 1)) {
				return mCard.getByIndex(index).getKind();
			}
		}
		// A byte value of -1 means not found. The type and kind lookups below use the same value.
		return -1;
	}

	/**
	 * 카드 ID를 기준으로 카드의 타입 얻어온다.
	 * @param id		카드 ID
	 */
	public byte getTypeByID(int id) {
		if (mCard != null) {
			int nLen = mCard.getCount();
			for (int i = 0; i < nLen; i++) {
				CardData cardData = mCard.getByIndex(i);
				if (cardData.isEqual(id)) {
					return cardData.getType();
				}
			}
		}

		return -1;
	}
	
	/**
	 * 카드 ID를 기준으로 카드 종류 얻는다.
	 * @param card_id		카드 ID
	 * @return				카드의 종류를 반환한다.
	 */
	public byte getKindByID(int card_id) {
		if (mCard != null) {
			int nLen = mCard.getCount();
			for (int i = 0; i < nLen; i++) {
				CardData cardData = mCard.getByIndex(i);
				if (cardData.isEqual(card_id)) {
					return cardData.getKind();
				}
			}
		}

		return -1;
	}
	
	/**
	 * 카드 종류의 신규 카드 유무 요청
	 * @param card_kind		카드 종류
	 * @return				소유하지 않은 카드면 true, 소유한 카드면 false
	 */
	public boolean isNewCard(byte card_kind) {
		// With no card set, every kind counts as new.
		if (mCard != null) {
			int nLen = mCard.getCount();
			for (int i = 0; i < nLen; i++) {
				CardData cardData = mCard.getByIndex(i);
				if (cardData.getKind() == card_kind) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 보유하고 있는 카드 스킬 드합 리턴
	 * @return				전체 스킬 카운트 값 반환
	 */
	public int getSkillTitalCount() {
		int nSkillCount = 0;

		if (mCard != null) {
			int nLen = mCard.getCount();
			for (int i = 0; i < nLen; i++) {
				CardData cardData = mCard.getByIndex(i);
				nSkillCount += cardData.getSkill().getCount();
			}
		}
		return nSkillCount;
	}

	/**
	 * 카드 레벨의 카드 합계 리턴
	 * @param card_type			카드 타입 (-1이면 전체 타입)
	 * @param level				카드 레벨
	 * @return					해당 카드 레벨의 카드 수 반환
	 */
	public int getLevelCount(int card_type, int level) {
		int count = 0;
		if (mCard != null) {
			int nLen = mCard.getCount();
			for (int i = 0; i < nLen; i++) {
				// A card_type of -1 counts cards of every type at the given star level.
				if (card_type == -1 || mCard.getByIndex(i).getType() == card_type) {
					if (mCard.getByIndex(i).getStarLevel() == level) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/**
	 * 카드 파일 저장 사이즈를 구한다.
	 * @param type		저장 파일의 타입
	 */
	public int getSize(byte type) {
		return mCard != null ? mCard.getSize(type) : 0;
	}

	/**
	 * 카드 정보를 저장한다.
	 * @param out		카드 정보를 저장할 바이트 큐 객체
	 * @param type		저장 파일의 타입
	 */
	public void save(ByteQueue out, byte type) {
		if (mCard != null)
			mCard.save(out, type);
	}

	/**
	 * 카드 정보를 불러온다.
	 * @param in		카드 정보를 불러올 바이트 큐 객체
	 */
	public void load(ByteQueue in) {
		if (mCard != null)
			mCard.load(in);
	}

	/**
	 * 현재의 카드 정보를 로그로 출력한다.
	 */
	public void log() {
		log(LOG_TAG);
	}

	/**
	 * 현재의 카드 정보를 로그로 출력한다.
	 * @param tag		로그 식별 태그
	 */
	public void log(String tag) {
		if (mCard != null)
			mCard.log(tag);
	}
	
	public boolean checkTutorialCard(int pet_count, int head_count, int body_count, int foot_count){
		// getCount is 0 when mCard is null, so the loop never touches mCard in that case.
		int count = getCount();

		int calc_pet = 0;
		int calc_body = 0;
		int calc_head = 0;
		int calc_foot = 0;

		for(int i=0; i<count; i++){
			CardData data = mCard.getByIndex(i);
			if(data != null){
				// 카드 타입: 1 펫, 2 머리, 3 몸, 6 발
				switch(data.getType()){
				case 1:
					calc_pet++;
					break;
				case 2:
					calc_head++;
					break;
				case 3:
					calc_body++;
					break;
				case 6:
					calc_foot++;
					break;
				}
			}
		}

		// Each count must match exactly. Cards of types other than 1, 2, 3 and 6 are ignored.
		return (pet_count == calc_pet && head_count == calc_head && body_count == calc_body && foot_count == calc_foot);
	}

	public boolean checkTutorialUpgrade(){
		int count = getCount();
		for(int i=0; i<count; i++){
			CardData data = mCard.getByIndex(i);
			if(data != null){
				if(data.getType() == 6 && data.getUpgradeLevel() > 0){
					return true;
				}
			}
		}
		return false;
	}

	public void setTutorialUpgrade(){
		int count = getCount();
		for(int i=0; i<count; i++){
			CardData data = mCard.getByIndex(i);
			if(data != null){
				if(data.getType() == 6 && data.getUpgradeLevel() > 0){
					// Only the first matching type 6 card is reset, and then the method returns.
					data.setUpgradeLevel((byte)0);
					return;
				}
			}
		}
	}

	public boolean checkTutorialToken(){
		int count = getCount();
		for(int i=0; i<count; i++){
			CardData data = mCard.getByIndex(i);
			if(data != null){
				if(data.getTokenValueByIndex(i) > 0){
					return true;
				}
			}
		}
		return false;
	}

	public void setTutorialToken(){
		int count = getCount();
		for(int i=0; i<count; i++){
			CardData data = mCard.getByIndex(i);
			if(data != null){
				if(data.getTokenValueByIndex(i) > 0){
					data.setTokenValueByID((byte)(i+1), 0);
				}
			}
		}
	}

	/**
	* 장착된 카드 ID 목록에 따라 각 카드의 장착 표시를 갱신한다.
	* @param card_id_arr[]	장착된 카드 ID 정보
	* @param skill_count	card_id_arr에서 확인할 개수
	*/
	public void setEquipNum(int card_id_arr[], int skill_count) {
		if (mCard != null) {
			int nLen = getCount();
			for(int i=0; i<nLen; i++){
				CardData cardData = mCard.getByIndex(i);
				if (cardData != null) {
					// Every card's equip flag is cleared first, so cards no longer in the list
					// lose their mark.
					cardData.setEquipNum((byte)0);
					// Only the first skill_count entries are checked, so card_id_arr must hold at
					// least that many.
					for(int j = 0; j < skill_count; j++){
						if(cardData.getID() == card_id_arr[j]){
							cardData.setEquipNum((byte)1);
							break;
						}
					}
				}
			}
		}
	}
}
