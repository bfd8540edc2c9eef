/*
 * Tracks one character skill: an id, a readiness flag and a cooldown counter that rises by one per
 * Step until it reaches the maximum. GetCooldownLerp turns the counter into a 0–1 progress
 * fraction. The ready flag is set and cleared only by SetReady and ResetReady, so Step never makes
 * a skill ready by itself.
 */
package com.solmerex.smashpangpang2.game;

public class CharacterSkill
{
	private int mSkill;
	private boolean mReady;
	private float mCooldown;
	private float mMaxCooldown;
	public CharacterSkill( int skill, float maxcooldown )
	{
		Set(skill, maxcooldown);
	}
	public CharacterSkill( CharacterSkill skill)
	{
		Set(skill);
	}
	public void Set( int skill, float maxcooldown )
	{
		mSkill = skill;
		mMaxCooldown = maxcooldown;
		mCooldown = 0;
		mReady = false;
	}
	public void Set( CharacterSkill skill )
	{
		mSkill = skill.mSkill;
		mReady = skill.mReady;
		mCooldown = skill.mCooldown;
		mMaxCooldown = skill.mMaxCooldown;
	}
	public void Release()
	{
		// All bits set (-1 as an int) marks the skill as released, and GetCooldownLerp checks for
		// it.
		mSkill = 0xFFFFFFFF;
	}
	public void Step()
	{
		// Each call adds one and clamps at the maximum; for example, with a maximum of 30, 15
		// Steps give a lerp of 0.5.
		mCooldown++;
		if( mCooldown >= mMaxCooldown )
		{
			mCooldown = mMaxCooldown;
		}
	}
	
	public void SetReady()
	{
		mReady = true;
	}
	public void ResetReady()
	{
		mReady = false;
	}
	
	public boolean IsReady()
	{
		return mReady;
	}

	public int GetSkill()
	{
		return mSkill;
	}
	public float GetCooldownLerp()
	{
		// A released skill or a maximum of zero or less reports no progress, which also avoids
		// dividing by zero.
		if( mSkill == 0xFFFFFFFF || mMaxCooldown <= 0 )
		{
			return 0;
		}
		return mCooldown/mMaxCooldown;
	}
	public float GetMaxCooldown()
	{
		return mMaxCooldown;
	}
	public void FullCooldown()
	{
		mCooldown = mMaxCooldown;
	}
	public void ResetCooldown()
	{
		mCooldown = 0;
	}
}
