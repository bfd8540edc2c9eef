/*
 * Draws and drives a horizontal slider whose knob offset Pos runs in pixels from 0 to the bar's
 * screen width and maps to an integer from 0 to Value. Touch sets a target PosTo. Step eases Pos
 * toward that target each frame and tells the listener the new value while moving. Draw paints the
 * title, the value text, the track and the knob.
 */
package com.solmerex.smashpangpang2.menu;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class DragBar extends BaseObject {
	public static final int STEP_CHANGEPOS    = 1;

	public static final int PRESSED_BAR     = 1;
	public static final int PRESSED_LEFT    = 2;
	public static final int PRESSED_RIGHT   = 3;
	
	/**
	 * Pos and PosTo stay within 0..W through SetPos and SetPosTo. PosPrev holds Pos as it was when
	 * the previous Step ran.
	 */
	private float	Pos;
	private float	PosTo;
	private float	PosPrev;
	/**
	 * Must be nonzero, since GetValue divides the width by it with integer division.
	 */
	private int		Value;
	private String	Title;
	private int		Pressed;
	private int		PressedFrame;
	private DragBarListener	mListener;
	private String [] ValueName;

	public DragBar(int x, int y, int w, String title, int value, DragBarListener l)
	{
		Clear();

		Set(x, y, w, title, value, l);
	}

	public void Set(int x, int y, int w, String title, int value, DragBarListener l)
	{
		super.Set(x, y, w, 70.0f);

		Pos = 0;
		PosTo = 0;
		PosPrev = 0;

		Title    = title;
		Value   = value;
		mListener = l;

	}

	public void Clear()
	{
		Pressed = 0;
		PressedFrame = 0;
		Title    = null;
		ValueName = null;
		mListener = null;
		SetVisible(false);
	}

	@Override
	public void Release() {
		Clear();
		super.Release();
	}
	
	@Override
	public int Step() {
		int ret = 0;

		if (GetVisible() == false) {
			ret = 0;
		} else {
			XYWHi xywhi = GetScreenXYWHi();
			// The check runs before moving, so STEP_CHANGEPOS reports a change made by the
			// previous Step or by SetPos since then.
			if (Pos != PosPrev) {
				ret = STEP_CHANGEPOS;
			}
			PosPrev = Pos;
			if (Pos != PosTo) {
				// Halves the gap, then nudges 0.1 further so Pos reaches PosTo in finitely many
				// frames, clamped so it never overshoots. For example, 0 toward 10 gives 5.1, then
				// 7.65.
				Pos += (PosTo - Pos) / 2;
				if (Pos < PosTo) {
					Pos += 0.1f;
					if (Pos > PosTo) {
						Pos = PosTo;
					}
				} else if (Pos > PosTo) {
					Pos -= 0.1f;
					if (Pos < PosTo) {
						Pos = PosTo;
					}
				}
				if(mListener != null) mListener.onDragBarChange(this, GetValue());
			}
			
			if (Pressed == PRESSED_LEFT) {
				SetPos(Pos - (float)xywhi.W / (float)Value * (0.2f + (float)PressedFrame / 50.0f));
			}
			if (Pressed == PRESSED_RIGHT) {
				SetPos(Pos + (float)xywhi.W / (float)Value * (0.2f + (float)PressedFrame / 50.0f));
			}
			PressedFrame ++;
			super.Step();
		}
		return ret;
	}

	@Override
	public void Draw(Gl2dDraw g) {
		
		if (GetVisible() == true) {
			XYWHi xywhi = GetScreenXYWHi();

			int w = xywhi.W;
			// The track is a twelfth of the widget height, moved up by half its height so it is
			// centred on Y.
			int h = xywhi.H / 12;
			int x = xywhi.X;
			int y = xywhi.Y;

			y -= h / 2;

			g.SetFontSize(25);
			g.SetColor(0xffffff);
			g.DrawString(Title, x - 30, y, 40);
			// ValueName is indexed by the current value, so it needs Value + 1 entries.
			if(ValueName != null) g.DrawString(GetValue() + ": " + ValueName[GetValue()], x + xywhi.W + 30, y, 36);
			else g.DrawString("" + GetValue(), x + xywhi.W + 30, y, 36);
			g.SetColor(0x777777);
			g.FillRect(x, y, w, h);

			x = x + (int)Pos;
			
			if (Pressed == 0) {
				g.SetColor(0xffffff);
			} else {
				g.SetColor(0xff);
			}
			g.FillArc(x - (xywhi.H / 3) / 2, y - (xywhi.H / 3) / 2, xywhi.H / 3, xywhi.H / 3);
		}
	}

	@Override
	public int Touch(TouchEvent te) {
		int ret = super.Touch(te);

		// -1: not handled by children, 0: handled
		if (ret == -1) {
			XYWHi xywhi = GetScreenXYWHi();
			int tx = te.mX - xywhi.X;
			int ty = te.mY - xywhi.Y;
			if(te.mAction == 0) {
					
				// Three areas start a press: the bar widened by 5 pixels each side, and 200-wide
				// areas beside it. In the side areas tx falls below 0 or above W, so SetPosTo
				// clamps the target to that end. A tap left of the bar sends the knob toward 0.
				if (WipiTools.HitCheck(xywhi.X - 5, xywhi.Y - (xywhi.H / 2), 0, xywhi.W + 10, xywhi.H, 1, te.mX, te.mY, 0, 1, 1, 1) == true) {
					Pressed = PRESSED_BAR;
					PressedFrame = 0;
					SetPosTo(tx);
					ret = 0;
				} else if (WipiTools.HitCheck(xywhi.X - 205, xywhi.Y - (xywhi.H / 2), 0, 200, xywhi.H, 1, te.mX, te.mY, 0, 1, 1, 1) == true) {
					Pressed = PRESSED_BAR;
					PressedFrame = 0;
					SetPosTo(tx);
					ret = 0;
				} else if (WipiTools.HitCheck(xywhi.X + xywhi.W + 5, xywhi.Y - (xywhi.H / 2), 0, 200, xywhi.H, 1, te.mX, te.mY, 0, 1, 1, 1) == true) {
					Pressed = PRESSED_BAR;
					PressedFrame = 0;
					SetPosTo(tx);
					ret = 0;
				}
			} else if (te.mAction == 2) {
				if (Pressed == PRESSED_BAR) {
					Pressed = PRESSED_BAR;
					SetPosTo(tx);
					ret = 0;
				}
			} else if (te.mAction == 1) {
				if (Pressed != 0) {
					Pressed = 0;
					PressedFrame = 0;
					ret = 0;
				}
			}
		}
		return ret;
	}

	public void SetPos(float pos) {
		XYWHi xywhi = GetScreenXYWHi();

		if (pos < 0) pos = 0;
		Pos = (pos > xywhi.W) ? xywhi.W : pos;
		PosTo = Pos;
		if(mListener != null) mListener.onDragBarChange(this, GetValue());
	}

	public void SetPosTo(float posto) {
		XYWHi xywhi = GetScreenXYWHi();

		PosTo = posto;
		if (PosTo < 0) PosTo = 0;
		if (PosTo > xywhi.W) PosTo = xywhi.W;
	}

	public float GetPos() { return Pos; }

	public float GetPosTo() { return PosTo; }

	public int GetValue() {
		XYWHi xywhi = GetScreenXYWHi();

		// Adding half a step width before truncating rounds to the nearest value. With W 500 and
		// Value 3 the half step is 83: Pos 0 gives 0, Pos 300 gives 2 and Pos 500 gives 3, so
		// results run 0..Value.
		return (int)((float)Value * ((Pos + (xywhi.W / Value) / 2) / xywhi.W));
	}
	
	public void SetValueName(String [] valuename)
	{
		ValueName = valuename;
	}
}
