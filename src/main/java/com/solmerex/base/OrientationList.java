/*
 * A fixed-size ring of three-value samples that reports how far the newest sample has moved from
 * the range of the stored ones, per column, and how often column 0 changes direction. The slot at
 * Head holds the newest sample and the slot at Tail is never read, so a ring of N slots keeps at
 * most N-1 samples.
 */
package com.solmerex.base;

public class OrientationList
{	
	private int				Head;
	private int				Tail;
	
	private int				ListMaxCount;
	private	int				ValueMaxCount;
	
	private float[][]	XYZ;
	
	public OrientationList(int listmaxcount)
	{
		// Capacity is clamped to 2..100 slots.
		ListMaxCount = listmaxcount;
		ListMaxCount = ListMaxCount > 1 ? ListMaxCount : 2;
		ListMaxCount = ListMaxCount < 100 ? ListMaxCount : 100;
		ValueMaxCount = 3;
		XYZ = new float[ListMaxCount][ValueMaxCount];
		Head = 0;
		Tail = 0;		
	}
	
	public void Add(float[] xyz_in)
	{
		// When full, Tail moves forward first, dropping the oldest sample.
		if(((Head + 1) % ListMaxCount) == Tail)
			Tail = (Tail + 1) % ListMaxCount;
		
		Head = (Head + 1) % ListMaxCount;
		
		for(int i = 0 ; i < ValueMaxCount ; ++i)
		{
			XYZ[Head][i] = xyz_in[i];
		};
	}
	
	private float ABS(float value)
	{
		return value > 0.0f ? value : -value;
	}
	
	public float GetChangeAngleY()
	{		
		float min_value = 180.0f;
		float max_value = -180.0f;
		int i = Tail;
		while(Head != i)
		{
			i = ((i+1) % ListMaxCount);
			
			if(min_value > XYZ[i][1]) min_value = XYZ[i][1];
			if(max_value < XYZ[i][1]) max_value = XYZ[i][1];
		};
		
		// Returns the newest value minus the minimum or minus the maximum, whichever is larger in
		// size, with ties going to the maximum: for 10, 30, 20 both are 10 in size, so -10 is
		// returned.
		min_value = XYZ[Head][1] - min_value;
		max_value = XYZ[Head][1] - max_value;
		
		if(ABS(min_value) > ABS(max_value))
		{
			return min_value;
		}
		else
		{
			return max_value;
		}
	}
	
	public float GetChangeAngleX()
	{		
		float min_value = 90.0f;
		float max_value = -90.0f;
		int i = Tail;
		while(Head != i)
		{
			i = ((i+1) % ListMaxCount);
			
			if(min_value > XYZ[i][2]) min_value = XYZ[i][2];
			if(max_value < XYZ[i][2]) max_value = XYZ[i][2];
		};
		
		min_value = XYZ[Head][2] - min_value;
		max_value = XYZ[Head][2] - max_value;
		
		if(ABS(min_value) > ABS(max_value))
		{
			return min_value;
		}
		else
		{
			return max_value;
		}
	}
	
	public float GetChangeAngleZ()
	{		
		float min_value = 360.0f;
		float max_value = 0.0f;
		
		int i = Tail;
		while(Head != i)
		{
			i = ((i+1) % ListMaxCount);
			
			if(min_value > XYZ[i][0]) min_value = XYZ[i][0];
			if(max_value < XYZ[i][0]) max_value = XYZ[i][0];
		};
		
		min_value = XYZ[Head][0] - min_value;
		max_value = XYZ[Head][0] - max_value;
		
		if(ABS(min_value) > ABS(max_value))
		{
			return min_value;
		}
		else
		{
			return max_value;
		}
	}
	
	public int GetShakeCount()
	{	
		int shakecount = 0;
						
		float prev = 0.0f;
		float changeprev = 0.0f;
		float changenow = 0.0f;
		int i = Tail;
		while(Head != i)
		{
			i = ((i+1) % ListMaxCount);
			// The first difference is taken against 0; for 5, 8, 3, 6 the steps +5, +3, -5, +3
			// change sign twice, giving 2.
			changenow = XYZ[i][0] - prev;
			if((changeprev < 0.0f && changenow > 0.0f) || (changeprev > 0.0f && changenow < 0.0f))
			{
				shakecount++;
			};
			prev = XYZ[i][0];
			changeprev = changenow;
		};
		
		return shakecount;
	}
	
	public void Clear()
	{
		Head = 0;
		Tail = 0;
	}
	
	public void Release()
	{
		XYZ = null;
	}
}
