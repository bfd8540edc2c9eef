/*
 * Single helper that draws wrapped text on a Gl2dDraw.
 */
package tools;

import com.solmerex.gl2d.Gl2dDraw;

public class StaticDraw {
	
	/**
	 * Draws the text wrapped in the box x, y, w, h at the font size; the anchor places the lines in
	 * the box as Gl2dDraw.DrawText does (0x10 centre, 8 right, 0x20 middle, 2 bottom). The caller
	 * sets the colour.
	 */
	public static void DrawStringArea(Gl2dDraw g, String text, int x, int y, int w, int h, int anchor, int fontSize) {
		// The size is set on g first, so that DrawText wraps the lines at it.
		g.SetFontSize(fontSize);
		g.DrawText(text, x, y, anchor, w, h);
	}
}
