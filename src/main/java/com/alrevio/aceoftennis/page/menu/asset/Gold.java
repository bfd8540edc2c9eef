/*
 * Asset whose constructor sets its type to ASSETTYPE_GOLD; nothing else.
 */
package com.alrevio.aceoftennis.page.menu.asset;

public class Gold extends Asset
{
    public Gold()
    {
        setType( ASSETTYPE_GOLD );
    }
}
