/*
 * Single callback handed the EffectLayer that has ended.
 */
package com.solmerex.base;

public interface EffectLayerListener
{
	public abstract void onEnd(EffectLayer layer);
}
