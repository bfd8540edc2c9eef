/*
 * Produces a new mail ID as one more than the highest ID in the shared mail set, or 1 when there
 * are no mails.
 */
package com.alrevio.aceoftennis.data.mail;

import com.alrevio.aceoftennis.data.MainMail;

public class MailID {
	public static int makeID() {
		int ID = 0;
		MainMail mMail = MainMail.getInstance();
		if (mMail != null) {
			int Count = mMail.getMailSet().getCount();
			int tmp_ID;
			for (int i = 0; i < Count; i ++) {
				tmp_ID = mMail.getMailSet().getUnitByIndex(i).getID();
				if (ID < tmp_ID) {
					ID = tmp_ID;
				}
			}
		}
		
		return ID + 1;
	}
}
