/*
 * Implements a round skill button for one character skill that shows cooldown progress. It is
 * dimmed and has a dark pie sector while cooling down, and it spins, flashes and plays a ready
 * sound once when the cooldown completes. Touches that the base object does not consume are passed
 * to the listener on a press inside the bounds. Both Step and DynamicDraw read mSkill, so a skill
 * must be set before either runs.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;

public class SkillButton extends DynamicObject
{
	private Character			mChara;
	private CharacterSkill		mSkill;
	private SkillButtonListener		mSkillButtonListener;
	private int					mFrame;
	/**
	 * Latch that makes the ready animation and sound fire once per cooldown completion. It clears
	 * whenever the cooldown lerp drops below 1.
	 */
	private boolean				mRotate;

	public SkillButton(int user_data, int pos_x, int pos_y, int width, int height, Character chara, CharacterSkill skill, SkillButtonListener listener)
	{
		Set(user_data, pos_x, pos_y, width, height, chara, skill, listener);
	}

	@Override
	public void Release()
	{
		mChara = null;
		mSkill = null;
		mSkillButtonListener = null;
		super.Release();
	}

	public void Set(int user_data, int pos_x, int pos_y, int width, int height, Character chara, CharacterSkill skill, SkillButtonListener listener)
	{
		super.Set(pos_x, pos_y, width, height);
		this.SetUserData(user_data);
		mChara = chara;
		mSkill = skill;
		mSkillButtonListener = listener;
	}

	public float GetCenterX()
	{
		XYWH xywh = GetScreenXYWH();
		return xywh.X + xywh.HalfW;
	}

	public float GetCenterY()
	{
		XYWH xywh = GetScreenXYWH();
		return xywh.Y + xywh.HalfH;
	}

	@Override
	public synchronized int Step()
	{
		mFrame++;

		// spin and flash once when the cooldown completes
		if (mSkill.GetCooldownLerp() == 1)
		{
			if (mRotate == false)
			{
				// The spin direction is chosen at random, 2000 or −2000.
				SetDynamicRotate(0, 20, 2, 0, 0, WipiRand.CheckPercent(50) ? 2000 : -2000, 0);
				SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
				((GameStage)GetParent()).PlaySound(GameStage.SOUND_ITEMREADY, false);
				mRotate = true;
			}
		}
		else
		{
			mRotate = false;
		}

		return super.Step();
	}

	public void Click()
	{
		// Press feedback: a scale animation passing 1.3 and 1, plus the same color-add flash used
		// for the ready animation.
		SetDynamicScale(0, 10, 0, 0, 0, 1.3f, 1.3f, 1, 1);
		SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
	}

	@Override
	public int Touch(TouchEvent te)
	{
		// The base class handles the touch first. A result of −1 means it was not consumed, and
		// only then is a press (action 0) inside the bounds reported and consumed by returning 0.
		int touchret = super.Touch(te);
		if (touchret == -1)
		{
			if (te.mAction == 0 && TouchCheck(te))
			{
				if (mSkillButtonListener != null)
				{
					mSkillButtonListener.onButtonTouch(this);
				}
				touchret = 0;
			}
			else
			{
				touchret = -1;
			}
		}
		return touchret;
	}

	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		float lerp = mSkill.GetCooldownLerp();
		XYWH xywh = GetScreenXYWH();
		float CenterX = xywh.X + xywh.HalfW;
		float CenterY = xywh.Y + xywh.HalfH;

		// A button that is still cooling down draws darkened and uses frame image 0 instead of
		// frame image 1.
		if (lerp < 1)
		{
			gl2ddraw.SetColorAdd(-0.3f, -0.3f, -0.3f);
		}
		if (lerp < 1)
		{
			gl2ddraw.DrawImageScale(GlobalImage.Interface[6][0], CenterX, CenterY, xywh.W * 1.09f, xywh.H * 1.09f, 48, 0, 0, 1e8f, 1e8f);
		}
		else
		{
			gl2ddraw.DrawImageScale(GlobalImage.Interface[6][1], CenterX, CenterY, xywh.W * 1.09f, xywh.H * 1.09f, 48, 0, 0, 1e8f, 1e8f);
		}
		// Skill icon images start at index 1, after the frame image at index 0.
		gl2ddraw.DrawImageScale(GlobalImage.Interface[6][mSkill.GetSkill() + 1], CenterX, CenterY, xywh.W, xywh.H, 48, 0, 0, 1e8f, 1e8f);
		gl2ddraw.ResetColorAdd();

		// darkened sector showing the remaining cooldown
		if (lerp < 1)
		{
			// The clip runs from 360·lerp to just under 360, so lerp 0.25 darkens the sector from
			// 90 to 359.9 degrees, the remaining 75%.
			gl2ddraw.SetClipAngle(360 * lerp, 359.9f);
			gl2ddraw.SetAlpha(160);
			gl2ddraw.SetColorMultiply(0);
			gl2ddraw.DrawImageScale(GlobalImage.Interface[6][0], CenterX, CenterY, xywh.W * 1.09f, xywh.H * 1.09f, 48, 0, 0, 1e8f, 1e8f);
			gl2ddraw.ResetColorMultiply();
			gl2ddraw.ResetAlpha();
			gl2ddraw.ResetClipAngle();
		}

		super.DynamicDraw(gl2ddraw);
	}

	public CharacterSkill GetCharacterSkill()
	{
		return mSkill;
	}

	public void SetReady()
	{
		// Marks the skill ready only when it is not ready yet and its cooldown is full.
		if (mSkill.IsReady() == false && mSkill.GetCooldownLerp() == 1)
		{
			mSkill.SetReady();
		}
	}

	public boolean IsReady()
	{
		return mSkill.IsReady();
	}
}
