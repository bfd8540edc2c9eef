/*
 * Plain mutable holder for one contact's display name and phone number, both as read from the
 * cursor.
 */
package com.solmerex.contact;

public class ContactData {
	public String Name;
	public String PhoneNumber;         

	public ContactData(String name, String phonenumber) {
		Name = name;
		PhoneNumber = phonenumber;
	}
}
