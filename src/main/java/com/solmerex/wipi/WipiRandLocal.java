package com.solmerex.wipi;

import java.util.Random;

/**
 * Same as WipiRand, but each instance has its own generator and seed, so separately seeded
 * sequences do not affect each other.
 */
public class WipiRandLocal
{
	private Random mRandom;
	private long mLastRandomSeed;// 마지막 난수 시드

	
	// ---------------Lifecycle-------------------------
	
	public WipiRandLocal()
	{
		mRandom = new Random();
		ResetRandSeed();
	}
		
	public void Release()
	{
		mRandom = null;
	}
	// ---------------Lifecycle-------------------------
	
	// ---------------Random-------------------------

	/**
	 * 랜덤시드를 설정한다.
	 */
	public void SetRandSeed(long seed)
	{
		// Keeps the seed so GetRandSeed can return it and the same sequence can be replayed by
		// setting that seed again.
		mLastRandomSeed = seed;
		mRandom.setSeed(mLastRandomSeed);
	}

	/**
	 * 현재 시간을 기반으로 랜덤시드를 초기화한다.
	 */
	public void ResetRandSeed()
	{
		SetRandSeed(System.currentTimeMillis());
	}
	
	/**
	 * 마지막 난수 시드값을 구한다.
	 * @return 마지막 난수시드
	 */
	public long GetRandSeed()
	{
		return mLastRandomSeed;
	}

	/**
	 * 범위내 무작위 값을 얻는다.
	 * @param min 최소값
	 * @param max 최대값
	 * @return 무작위값
	 */
	public int Rand(int min, int max)
	{
		// After Release this always returns 0.
		if (mRandom==null)
			return 0;
		
		int rand = mRandom.nextInt();
		if (min > max) {
			int tmp = min;
			min = max;
			max = tmp;
		}
		if (max==min)
			return min;
		// The mask drops the sign bit so the modulo is never negative; the result lies in [min,
		// max), e.g. Rand(0, 10) gives 0..9.
		return min + (Integer.MAX_VALUE & rand) % (max - min);
	}
	
	/**
	 * 범위내 무작위 값을 얻는다.
	 * @param min 최소값
	 * @param max 최대값
	 * @return 무작위값
	 */
	public float Randf(float min, float max)
	{
		if (mRandom==null)
			return 0.f;
		
		float rand = mRandom.nextFloat();
		if (min > max) {
			float tmp = min;
			min = max;
			max = tmp;
		}
		if (max==min)
			return min;
		return min + (max - min)*rand;
	}
	
	/**
	 * 확률 체크 함수(0~100)
	 * 
	 * @param percent	확률(0~100)
	 * @return			true(성공확률)/fasle(실패확률)
	 */
	public boolean CheckPercent(int percent)
	{
		return Rand(0, 100)<percent;
	}
	
	/**
	 * 확률 체크 함수(0~1000)
	 * 
	 * @param permil		확률(천분율)
	 * @return			true(성공확률)/fasle(실패확률)
	 */
	public boolean CheckPermil(int permil)
	{
		return Rand(0, 1000)<permil;
	}
	
	/**
	 * 전달된 배열에 0~count-1 까지 무작위 순서로 채운다.
	 */
	public void GetRandomNumbers(int[] nums, int count)
	{
		for (int i=0; i<count; i++)
			nums[i] = -1;
		
		// choice picks among the i free slots, then value i-1 goes into that slot, so each value
		// 0..count-1 is used exactly once.
		for (int i=count; i>0;) {
			int choice = Rand(0, i);
			--i;
			int k = 0;
			for (int j=0; j<count; j++) {
				if (nums[j] == -1) {
					if (k == choice) {
						nums[j] = i;
					}
					++k;
				}
			}
		}			
	}
	// ---------------Random-------------------------

}
