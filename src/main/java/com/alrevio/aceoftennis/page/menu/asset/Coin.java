/*
 * Asset whose constructor sets its type to ASSETTYPE_COIN; nothing else.
 */
package com.alrevio.aceoftennis.page.menu.asset;

public class Coin extends Asset
{
    public Coin()
    {
        setType( ASSETTYPE_COIN );
    }
}
