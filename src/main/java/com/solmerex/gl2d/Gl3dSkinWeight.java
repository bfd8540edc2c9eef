/*
 * Collects up to maxweightcount pairs of weight and bone index; unused slots hold weight 0 and
 * bone -1, and Add ignores pairs beyond capacity.
 */
package com.solmerex.gl2d;

public class Gl3dSkinWeight {
	public float[] mWeight;
	public short mBoneIdx[];
	public int mCount;
	
	public Gl3dSkinWeight(int maxweightcount) {
		mWeight = new float[maxweightcount];
		mBoneIdx = new short[maxweightcount];
		mCount = 0;
		
		for (int i=0; i<maxweightcount; i++) {
			mWeight[i] = 0;
			mBoneIdx[i] = -1;
		}
	}
	
	public void Add(float w, short idx) {
		if (mCount < mWeight.length) {
			mWeight[mCount] = w;
			mBoneIdx[mCount] = idx;
			mCount++;
		}
	}
}
