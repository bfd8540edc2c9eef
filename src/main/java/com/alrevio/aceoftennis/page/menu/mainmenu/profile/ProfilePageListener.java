/*
 * Marker interface declaring no methods, so implementing it adds no callbacks.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.profile;

public interface ProfilePageListener
{
}
