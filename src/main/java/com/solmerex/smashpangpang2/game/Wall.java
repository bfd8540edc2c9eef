/*
 * A GamePhysicsObject with collision type 1 and a block type, which is BLOCK_ALL unless the second
 * constructor or SetBlockType gives another value.
 */
package com.solmerex.smashpangpang2.game;

public class Wall extends GamePhysicsObject{

	public static final int BLOCK_ALL = 0;
	public static final int BLOCK_CHARACTER = 1;
	/**
	 * This field is public and can be set at any time, so it may change after construction.
	 */
	public int mBlockType;
	
	public Wall(int type, float x, float y, float z, float scalex, float scaley, float scalez) 
	{
		super(type, x, y, z, scalex, scaley, scalez);
		SetCollisionType(1);
		mBlockType = BLOCK_ALL;
	}

	public Wall(int type, float x, float y, float z, float scalex, float scaley, float scalez, int blocktype) 
	{
		super(type, x, y, z, scalex, scaley, scalez);
		SetCollisionType(1);
		mBlockType = blocktype;
	}
	public void SetBlockType(int blocktype)
	{
		mBlockType = blocktype;
	}
}
