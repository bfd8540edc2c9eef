/*
 * Reads every phone entry from the Android contacts provider, sorted by display name, into a
 * ContactData array cached in a static field. Later calls return that cache whatever Context they
 * pass, so contacts added after the first successful call are not seen.
 */
package com.solmerex.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class Contact {
	private static ContactData[] mContactDataList = null;
	public static ContactData[] GetContactData(Context c) {
		if(mContactDataList != null)
			return mContactDataList;
		
		Cursor     phoneCursor      = null;

		// Every exception is swallowed. If the query fails or returns null, the result is null; if
		// a row fails partway, the array is returned with null entries at the end.
		try {
			Uri uContactsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			// This string is passed as the sort order, not as a projection. The null projection
			// returns all columns.
			String strProjection = "display_name";
			
			phoneCursor = c.getContentResolver().query (
										uContactsUri,
										null,
										null,
										null,
										strProjection);
			
			phoneCursor.moveToFirst();
			mContactDataList = new ContactData[phoneCursor.getCount()];
			
			final int nameIdx = phoneCursor.getColumnIndex("display_name");
			// For phone rows the number is stored in the "data1" column.
			final int telIdx = phoneCursor.getColumnIndex("data1");

			int idx = 0;
			while(true) {
				if(phoneCursor.isAfterLast() == true)
					break;
				mContactDataList[idx++] = new ContactData(
						phoneCursor.getString(nameIdx),
						phoneCursor.getString(telIdx));
				
				phoneCursor.moveToNext();
			}
		}
		catch (Exception e) {
		}
		finally  {
			if (phoneCursor != null) {
				phoneCursor.close();
				phoneCursor = null;
			}
		}
		
		return mContactDataList;
	}
}
