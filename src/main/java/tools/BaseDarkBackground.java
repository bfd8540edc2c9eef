/*
 * Darkens the whole area of the top parent by filling it with black at a set alpha, then draws its
 * own children on top. In frame mode the fill fades in over the first frames through a capped
 * maximum alpha.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

public class BaseDarkBackground extends BaseObject
{
	private int nAlpha;
	private int nType;
	public static final int TYPE_FRAME = 0;
	public static final int TYPE_NOFRAME = 1;

	
	public BaseDarkBackground(int alpha)
	{
		// Its own rectangle is zero-sized, since draw uses the top parent's rectangle instead.
		Set(0f,0f,0f,0f);
		nAlpha = alpha;
		nType = TYPE_FRAME;
	}
	
	public void setType(int type)
	{
		this.nType = type;
	}
	
	@Override
	synchronized public void Draw(Gl2dDraw gl2ddraw)
	{
		XYWHi p = GetTopParent().GetScreenXYWHi();
		draw(gl2ddraw,p.X,p.Y,p.W,p.H,GetFrame());
		super.Draw(gl2ddraw);
	}
	

	public void draw(Gl2dDraw gl2ddraw,int x,int y,int w,int h,int frame)
	{
		int _Alpha = 255;
		if(nType == TYPE_FRAME)
			_Alpha = 255*frame/10;
		if(_Alpha > 255)
			_Alpha = 255;
		gl2ddraw.SetMaxAlpha(_Alpha);
		gl2ddraw.SetAlpha(nAlpha);
		gl2ddraw.SetColor(0);

		gl2ddraw.FillRect(x,y,w,h);

		// Both resets restore the drawing state so that children and later objects are not drawn
		// with this alpha.
		gl2ddraw.ResetAlpha();
		gl2ddraw.ResetMaxAlpha();
	}	
		
}
