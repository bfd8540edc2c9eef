/*
 * Fills its own screen rectangle with one colour at a set alpha, then draws its children over the
 * fill. The colour and alpha can be changed between draws.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

public class BaseFillRect extends BaseObject{
	int Color;
	int Alpha;

	public BaseFillRect(int x, int y, int w, int h, int color,int alpha) {
		super(x, y, w, h);
		this.Color = color;
		this.Alpha = alpha;
	}

	public void SetColor(int color){
		this.Color = color;
	}
	public void SetAlpha(int alpha){
		this.Alpha = alpha;
	}

	@Override
	public void Release(){
		super.Release();
	}

	@Override
	synchronized public void Draw(Gl2dDraw gl2ddraw) {
		XYWHi p = GetScreenXYWHi();
		gl2ddraw.SetAlpha(Alpha);
		gl2ddraw.SetColor(Color);
		gl2ddraw.FillRect(p.X, p.Y, p.W, p.H);
		// Alpha is reset before the children draw, so they are not drawn with this fill's alpha.
		gl2ddraw.ResetAlpha();
		super.Draw(gl2ddraw);
	}
}
