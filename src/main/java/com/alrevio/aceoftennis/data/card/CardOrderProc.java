/*
 * Counts and fetches cards from the shared card set by a numeric category, and ranks them.
 * Category 1 means every card, 3 means costume cards, and 2 and 4 to 8 map to type bytes 1 to 6.
 * getOrder works only through getCardCount and getCardData, so both must treat a category the same
 * way for its indexes to line up. The rank table is rebuilt on every getOrder call, with no
 * caching between calls.
 */
package com.alrevio.aceoftennis.data.card;

import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.data.MainCard;

import data.card.CardData;

public class CardOrderProc {

	private final String LOG_TAG = "CardOrderProc";
	/**
	 * Taken from the singleton when the object is built; after release() every lookup would
	 * dereference null.
	 */
	private MainCard mMainCard = null;
		
	public CardOrderProc() {
		mMainCard = MainCard.getInstance();
	}
	
	public void release() {
		mMainCard = null;
	}
	
	/**
	 * An unknown category falls through the switch and yields 0, so getOrder then returns null.
	 */
	public int getCardCount(int order_cardtype) {
		int count = 0;
		
		switch (order_cardtype) {
		case 1: {
			count = mMainCard.getCardSet().getCount();
		} break;
		case 2: {
			count = mMainCard.getCardSet().getTypeCount((byte) 1);
		} break;
		case 3: {
			count = mMainCard.getCardSet().getCostumeCount();
		} break;
		case 4: {
			count = mMainCard.getCardSet().getTypeCount((byte) 2);
		} break;
		case 5: {
			count = mMainCard.getCardSet().getTypeCount((byte) 3);
		} break;
		case 6: {
			count = mMainCard.getCardSet().getTypeCount((byte) 4);
		} break;
		case 7: {
			count = mMainCard.getCardSet().getTypeCount((byte) 5);
		} break;
		case 8: {
			count = mMainCard.getCardSet().getTypeCount((byte) 6);
		} break;
		}
		
		return count;
	}
	
	/**
	 * Returns null for an unknown category; otherwise the index is passed straight to the card set
	 * with no bounds check here.
	 */
	public CardData getCardData(int order_cardtype, int index) {
		CardData mCardData = null;
		
		switch (order_cardtype) {
		case 1: {
			mCardData = mMainCard.getCardSet().getByIndex(index);
		} break;
		case 2: {
			// Category 2 counts with getTypeCount((byte) 1) but fetches through getPetCardByIndex.
			mCardData = mMainCard.getCardSet().getPetCardByIndex(index);
		} break;
		case 3: {
			mCardData = mMainCard.getCardSet().getCostumeCardByIndex(index);
		} break;
		case 4: {
			mCardData = mMainCard.getCardSet().getByIndex((byte) 2, index);
		} break;
		case 5: {
			mCardData = mMainCard.getCardSet().getByIndex((byte) 3, index);
		} break;
		case 6: {
			mCardData = mMainCard.getCardSet().getByIndex((byte) 4, index);
		} break;
		case 7: {
			mCardData = mMainCard.getCardSet().getByIndex((byte) 5, index);
		} break;
		case 8: {
			mCardData = mMainCard.getCardSet().getByIndex((byte) 6, index);
		} break;
		}
		
		return mCardData;
	}
	
	// Ranks the cards by repeatedly picking the best unranked one and returns the card at the given rank
	public CardData getOrder(int order_cardtype, int order_kind, int index) {
		CardData result_card = null;
		
		// Each of the count selection passes scans all unranked cards and calls getCardData for
		// each one, so the work grows with the square of the count.
		int count = getCardCount(order_cardtype);
		if (count > 0) {
			// check[j] becomes 1 once card j has a rank; rank[j] holds its position, with 0 as the
			// best.
			int[] check = new int[count];
			int[] rank = new int[count];
			WipiTools.ArrayZero(check);
			
			// Kind 1 orders by equip number, then star level, then level, all highest first. For
			// example A(equip 1, star 3, level 10), B(1, 3, 12) and C(0, 5, 1) give ranks B=0, A=1
			// and C=2, because equip outranks star level.
			if (order_kind == 1) {
				for (int i = 0; i < count; i ++) {
					// The first unranked card is always taken as the starting pick, so a card
					// with a negative equip number is still ranked.
					int max_equip = 0;
					int max_starlevel = 0;
					int max_level = 0;
					CardData mCardData = null;
					int max_index = -1;
					
					for (int j = 0; j < count; j ++) {
						if (check[j] == 0) {
							mCardData = getCardData(order_cardtype, j);
							if (mCardData != null) {
								// The >= on level means that when all three keys are equal, the
								// later index replaces the current pick, so ties rank higher-index
								// cards first.
								if (max_index == -1 || mCardData.getEquipNum().byteValue() > max_equip
										|| (mCardData.getEquipNum().byteValue() == max_equip && mCardData.getStarLevel() > max_starlevel)
										|| (mCardData.getEquipNum().byteValue() == max_equip && mCardData.getStarLevel() == max_starlevel && mCardData.getLevelHandler().getLevel() >= max_level)) {
									max_equip = mCardData.getEquipNum().byteValue();
									max_starlevel = mCardData.getStarLevel();
									max_level = mCardData.getLevelHandler().getLevel();
									max_index = j;
								}
							}
						}
					}
					
					// A pass that finds no card (null data) leaves that rank
					// number unassigned.
					if (max_index != -1) {
						check[max_index] = 1;
						rank[max_index] = i;
					}
				}
			}
			else if (order_kind == 2) {
				// Kind 2 orders by equip number, then card ID, both highest first. Any other kind
				// leaves every rank at 0, so index 0 returns the card at position 0 and other
				// indexes return null.
				for (int i = 0; i < count; i ++) {
					int max_equip = 0;
					int max_id = 0;
					CardData mCardData = null;
					int max_index = -1;
					
					for (int j = 0; j < count; j ++) {
						if (check[j] == 0) {
							mCardData = getCardData(order_cardtype, j);
							if (mCardData != null) {
								if (max_index == -1 || mCardData.getEquipNum().byteValue() > max_equip
										|| (mCardData.getEquipNum().byteValue() == max_equip && mCardData.getID() >= max_id)) {
									max_equip = mCardData.getEquipNum().byteValue();
									max_id = mCardData.getID();
									max_index = j;
								}
							}
						}
					}
					
					if (max_index != -1) {
						check[max_index] = 1;
						rank[max_index] = i;
					}
				}
			}
			
			// Rank 0 is also the default value, so a slot left unranked (null data) can match
			// index 0 before the real rank-0 card.
			for (int i = 0; i < count; i ++) {
				if (index == rank[i]) {
					result_card = getCardData(order_cardtype, i);
					break;
				}
			}
		}

		// Null when the category is empty or unknown, or when no card holds the requested rank.
		return result_card;
	}
}
