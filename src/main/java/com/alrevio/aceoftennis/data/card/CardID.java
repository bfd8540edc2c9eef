/*
 * Produces a new card ID as one more than the highest ID in the shared card set, or 1 when there
 * are no cards.
 */
package com.alrevio.aceoftennis.data.card;

import com.alrevio.aceoftennis.data.MainCard;

public class CardID {
	
	public static int makeID() {
		int ID = 0;
		MainCard mCard = MainCard.getInstance();
		if (mCard != null) {
			int Count = mCard.getCardSet().getCount();
			int tmp_ID;
			for (int i = 0; i < Count; i ++) {
				tmp_ID = mCard.getCardSet().getByIndex(i).getID();
				if (ID < tmp_ID) {
					ID = tmp_ID;
				}
			}
		}
		
		return ID + 1;
	}
}
