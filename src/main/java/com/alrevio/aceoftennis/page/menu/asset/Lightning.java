/*
 * Asset whose constructor sets its type to ASSETTYPE_LIGHTNING; nothing else.
 */
package com.alrevio.aceoftennis.page.menu.asset;

public class Lightning extends Asset
{
    public Lightning()
    {
        setType( ASSETTYPE_LIGHTNING );
    }
}
