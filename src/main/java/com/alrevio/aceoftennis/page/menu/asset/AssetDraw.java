/*
 * Draws the icon for one asset or reward code, centred in this object's screen rectangle, then
 * hands over to BaseObject's own drawing. Each code has a base width and height, which are passed
 * to StaticTools.calPercent together with nSize. AssetImageWidth and AssetImageHeight return the
 * same scaled sizes, so callers can lay out other elements around the icon. Codes 2 to 4 are
 * Asset's coin, lightning and fist constants, codes 5 to 8 and 17 draw further ImgPriceIcon
 * entries, and codes 46 to 50 draw ImgTournamentStadiumUnit entries.
 */
package com.alrevio.aceoftennis.page.menu.asset;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.StaticTools;

public class AssetDraw extends BaseObject
{
    /**
     * assettype is matched as an int by Draw's switch, so Asset's byte constants can be passed
     * directly; nscale is kept as nSize.
     */
    public AssetDraw( int x1, int y1, int w1, int h1, int assettype , int nscale )
    {
        super( x1, y1, w1, h1 );
        nType = assettype;
        nSize = nscale;
    }

    /**
     * Synchronized on this object. The screen rectangle is read on every call, so the icon follows
     * the object when it moves.
     */
    @Override
    public synchronized void Draw( Gl2dDraw GLDraw )
    {
        XYWHi xywhi = GetScreenXYWHi();
        // Codes with no case, including Asset.ASSETTYPE_GOLD, draw no icon.
        switch ( nType )
        {
            //銅幣
            case Asset.ASSETTYPE_COIN:
                // The centre point is X + HalfW, Y + HalfH. The two calPercent results are the
                // scaled width and height and must stay equal to what AssetImageWidth and
                // AssetImageHeight return for this code.
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 1 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 80, nSize ), StaticTools.calPercent( 67, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case Asset.ASSETTYPE_LIGHTNING:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 2 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 79, nSize ), StaticTools.calPercent( 55, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case Asset.ASSETTYPE_FIST:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 3 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 69, nSize ), StaticTools.calPercent( 66, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 5:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 4 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 54, nSize ), StaticTools.calPercent( 65, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 6:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 5 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 65, nSize ), StaticTools.calPercent( 68, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 7:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 6 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 65, nSize ), StaticTools.calPercent( 68, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 8:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 7 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 65, nSize ), StaticTools.calPercent( 68, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 17:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgPriceIcon[ 8 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 65, nSize ), StaticTools.calPercent( 68, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            // Codes 46 to 50 share a 101 by 88 base size and pick stadium images in descending
            // index order: 10, 9, 8, 7, then 5.
            case 46:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgTournamentStadiumUnit[ 10 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 101, nSize ), StaticTools.calPercent( 88, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 47:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgTournamentStadiumUnit[ 9 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 101, nSize ), StaticTools.calPercent( 88, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 48:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgTournamentStadiumUnit[ 8 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 101, nSize ), StaticTools.calPercent( 88, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 49:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgTournamentStadiumUnit[ 7 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 101, nSize ), StaticTools.calPercent( 88, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            case 50:
                GLDraw.DrawImageScale( GlobalImageMenu.ImgTournamentStadiumUnit[ 5 ], xywhi.X + xywhi.HalfW, xywhi.Y + xywhi.HalfH, StaticTools.calPercent( 101, nSize ), StaticTools.calPercent( 88, nSize ), 48, 0, 0, 9999, 9999 );
                break;
            default:
                break;
        }
        // Called after the switch for every code, so BaseObject's drawing runs even when no icon
        // was drawn.
        super.Draw( GLDraw );
    }

    /**
     * Returns the scaled height Draw uses for codes 2 to 8 and 17; for example, code 3 uses base
     * 55, the same value Draw passes. Codes 46 to 50, gold and unknown codes return 0, even though
     * 46 to 50 are drawn.
     */
    public int AssetImageHeight()
    {
        int nReturn = 0;
        switch ( nType )
        {
            //銅幣
            case Asset.ASSETTYPE_COIN:
                nReturn = StaticTools.calPercent( 67, nSize );
                break;
            case Asset.ASSETTYPE_LIGHTNING:
                nReturn = StaticTools.calPercent( 55, nSize );
                break;
            case Asset.ASSETTYPE_FIST:
                nReturn = StaticTools.calPercent( 66, nSize );
                break;
            case 5:
                nReturn = StaticTools.calPercent( 65, nSize );
                break;
            case 6:
                nReturn = StaticTools.calPercent( 68, nSize );
                break;
            case 7:
                nReturn = StaticTools.calPercent( 68, nSize );
                break;
            case 8:
                nReturn = StaticTools.calPercent( 68, nSize );
                break;
            case 17:
                nReturn = StaticTools.calPercent( 68, nSize );
                break;
            default:
                break;
        }
        return nReturn;
    }

    /**
     * Width counterpart of AssetImageHeight with the same cases. A change to a base width in Draw,
     * such as 80 for coin, must be made here too.
     */
    public int AssetImageWidth()
    {
        int nReturn = 0;
        switch ( nType )
        {
            //銅幣
            case Asset.ASSETTYPE_COIN:
                nReturn = StaticTools.calPercent( 80, nSize );
                break;
            case Asset.ASSETTYPE_LIGHTNING:
                nReturn = StaticTools.calPercent( 79, nSize );
                break;
            case Asset.ASSETTYPE_FIST:
                nReturn = StaticTools.calPercent( 69, nSize );
                break;
            case 5:
                nReturn = StaticTools.calPercent( 54, nSize );
                break;
            case 6:
                nReturn = StaticTools.calPercent( 65, nSize );
                break;
            case 7:
                nReturn = StaticTools.calPercent( 65, nSize );
                break;
            case 8:
                nReturn = StaticTools.calPercent( 65, nSize );
                break;
            case 17:
                nReturn = StaticTools.calPercent( 65, nSize );
                break;
            default:
                break;
        }
        return nReturn;
    }

    /// <summary>
    /// 資產種類
    /// </summary>
    private int nType;

    //大小百分比
    private int nSize;
}
