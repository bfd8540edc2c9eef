/*
 * Asset whose constructor sets its type to ASSETTYPE_FIST; nothing else.
 */
package com.alrevio.aceoftennis.page.menu.asset;

public class Fist extends Asset
{
    public Fist()
    {
        setType( ASSETTYPE_FIST );
    }
}
