/*
 * Mail list callback told which unit's mail is being received.
 */
package com.alrevio.aceoftennis.page.menu.social;

public interface MailListUnitListener
{
	public void onMailReceive(MailListUnit unit);
}
