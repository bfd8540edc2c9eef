/*
 * Draws a name plate: a background image stretched to the bounds, then an overlay image 14 px left
 * of and 1 px above the top-left corner, drawn second so it sits on top.
 */
package com.alrevio.aceoftennis.page.menu.chara;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

public class PetNameUI extends BaseObject {
    public PetNameUI( int x, int y, int w, int h ) {
        super( x, y, w, h );
    }
    @Override
    public void Draw( Gl2dDraw gl2ddraw ) {
        XYWHi xywh = GetScreenXYWHi();

        gl2ddraw.DrawImageScale( GlobalImageMenu.ImgCharaBoard[8], xywh.X, xywh.Y, 
                xywh.W, xywh.H, 0, 0, 0, 9999, 9999 );
        gl2ddraw.DrawImage( GlobalImageMenu.ImgCharaBoard[5], xywh.X - 14, xywh.Y - 1, 0 );
        
        super.Draw( gl2ddraw );
    }

}
