/*
 * Fixed-size holder of PriceData indexed 0 to count minus 1; after release, set and the indexed
 * getter throw, getPriceData() returns null, and getCount still reports the old count.
 */
package com.alrevio.aceoftennis.page.menu.price;

public class PriceSet {
	private int nCount;
	private PriceData[] mData = null;

	public PriceSet(int count) {
		if (mData == null) {
			nCount = count;
			mData = new PriceData[nCount];
		}
	}

	public void release() {
		if (mData != null) {
			for (int i = 0; i < nCount; i++) {
				if (mData[i] != null)
					mData[i] = null;
			}

			mData = null;
		}
	}

	public void set(int id, PriceData data) {
		mData[id] = data;
	}

	public int getCount() {
		return nCount;
	}

	public PriceData[] getPriceData() {
		return mData;
	}

	public PriceData getPriceData(int id) {
		return mData[id];
	}

}
