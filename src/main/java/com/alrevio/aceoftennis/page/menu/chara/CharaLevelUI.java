/*
 * Draws a level gauge in three steps: a frame image stretched to the bounds, a fill image clipped
 * to the percentage set through setLevel, and an overlay image just left of the frame's top-left
 * corner. The full fill is 220 px and uses integer division, so 45 percent gives 45 * 220 / 100 =
 * 99 px, and values from 0 to 100 keep the width within 0 to 220.
 */
package com.alrevio.aceoftennis.page.menu.chara;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

public class CharaLevelUI extends BaseObject {

    public CharaLevelUI( int x, int y, int w, int h ) {
        super.Set( x, y, w, h );
        // Starts at 100 so the gauge draws full until setLevel is called.
        nLevelPercent = 100;
    }
    
    public void setLevel( int level, int percent ) {
        nLevel = level;
        nLevelPercent = percent;
    }
    
    @Override
    public void Draw( Gl2dDraw gl2ddraw ) {
        XYWHi xywh = GetScreenXYWHi();
        
        gl2ddraw.DrawImageScale( GlobalImageMenu.ImgCharaBoard[3], xywh.X, xywh.Y, 
                xywh.W, xywh.H, 0, 0, 0, 9999, 9999 );
        // level gauge clipped to the level percentage
        gl2ddraw.DrawImageClip( GlobalImageMenu.ImgCharaBoard[4], xywh.X + 15, xywh.Y + 15, 
                0, 0, 0, nLevelPercent * 220 / 100,
                31 );
        gl2ddraw.DrawImage( GlobalImageMenu.ImgCharaBoard[5], xywh.X - 14, xywh.Y - 1, 0 );
        
        super.Draw( gl2ddraw );
    }
    
    private int nLevel;
    private int nLevelPercent;
}
