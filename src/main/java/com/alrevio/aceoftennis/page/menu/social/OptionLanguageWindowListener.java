/*
 * Language window callbacks: the chosen language byte, and window close.
 */
package com.alrevio.aceoftennis.page.menu.social;

public interface OptionLanguageWindowListener
{
	public void onChangeLanguage(byte language);
	public void onClose();
}
