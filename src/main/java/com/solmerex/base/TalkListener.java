/*
 * Talk callbacks: a character number while talking, and the talk's end.
 */
package com.solmerex.base;

public interface TalkListener
{
	public abstract void onTalkChara(int chara);

	public abstract void onTalkEnd(Talk talk);
}
