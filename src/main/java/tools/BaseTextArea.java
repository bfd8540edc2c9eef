/*
 * A text area that can be drawn with an alpha other than full.
 */
package tools;

import com.solmerex.base.TextArea;
import com.solmerex.gl2d.Gl2dDraw;

public class BaseTextArea extends TextArea {
	private int nAlpha;
	
	public BaseTextArea(float x,float y,float w,float h,String text,int anchor,int color,int fontsize){
		super(x, y, w, h, text, anchor, color, fontsize);
		nAlpha = 255;
	}

	public void SetAlpha(int alpha) {
		nAlpha = alpha;
	}

	/**
	 * Alpha is reset after every draw so it does not carry over to other objects.
	 */
	public void Draw(Gl2dDraw gl2ddraw) {
        if ( nAlpha != 255 ) {
        	gl2ddraw.SetAlpha(nAlpha);
        }

		super.Draw(gl2ddraw);
		
        gl2ddraw.ResetAlpha();
	}
}
