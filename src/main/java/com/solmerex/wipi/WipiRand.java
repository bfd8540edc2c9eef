package com.solmerex.wipi;

import java.util.Random;

public class WipiRand
{
	private static Random mRandom;
	private static long mLastRandomSeed;// 마지막 난수 시드
	
	public static void Init()
	{
		mRandom = new Random();
		ResetRandSeed();
	}
	
	public static void Release()
	{
		mRandom = null;
	}

	/**
	 * 랜덤시드 초기화 함수
	 */
	public static void SetRandSeed(long seed)
	{
		mLastRandomSeed = seed;
		mRandom.setSeed(mLastRandomSeed);
	}

	/**
	 * 랜덤시드 초기화
	 */
	public static void ResetRandSeed()
	{
		SetRandSeed(System.currentTimeMillis());
	}
	
	/**
	 * 마지막 난수 시드값 반환
	 * @return 마지막 난수시드
	 */
	public static long GetRandSeed()
	{
		return mLastRandomSeed;
	}

	/**
	 * 범위내 무작위 값 추출
	 * @param min 최소값
	 * @param max 최대값
	 * @return 무작위값
	 */
	public static int Rand(int min, int max)
	{
		// Before Init or after Release this always returns 0.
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
		// Clearing the sign bit keeps the remainder non-negative, so the result is in [min, max)
		// and max is excluded; e.g. Rand(3, 7) gives 3..6.
		return min + (Integer.MAX_VALUE & rand) % (max - min);
	}
	
	/**
	 * 범위내 무작위 값 추출
	 * @param min 최소값
	 * @param max 최대값
	 * @return 무작위값
	 */
	public static float Randf(float min, float max)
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
	public static boolean CheckPercent(int percent)
	{
		// Rand(0, 100) gives 0..99, so percent 0 is never true and 100 is always true.
		return Rand(0, 100)<percent;
	}
	
	/**
	 * 확률 체크 함수(0~1000)
	 * 
	 * @param prob	확률(0~1000)
	 * @return			true(성공확률)/fasle(실패확률)
	 */
	public static boolean CheckPermil(int prob)
	{
		// Rand(0, 1000) gives 0..999, so prob 1000 is always true.
		return Rand(0, 1000)<prob;
	}
	
	/**
	 * 전달된 배열에 0~count-1 까지 무작위 순서로 채운다.
	 */
	public static void GetRandomNumbers(int[] nums, int count)
	{
		// nums must hold at least count entries; -1 marks a slot that is still free.
		for (int i=0; i<count; i++)
			nums[i] = -1;
		
		// Each pass gives the value i-1 to the choice-th slot still holding -1. With count 3,
		// passes place 2, then 1, then 0.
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
	


}
