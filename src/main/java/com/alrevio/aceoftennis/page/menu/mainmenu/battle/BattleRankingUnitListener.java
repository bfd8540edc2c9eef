/*
 * Marker interface with no methods; implementers take on no callbacks.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

public interface BattleRankingUnitListener
{
}
