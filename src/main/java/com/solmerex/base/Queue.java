package com.solmerex.base;

/**
 * Ring buffer of floats. One slot always stays empty so that Head == Tail means empty, so a queue
 * of length 5 holds at most 4 values.
 */
public class Queue
{
	private float[] Value;
	private int Length;
	private int Head;
	private int Tail;
	
	public Queue(int length)
	{
		Length = length;
		Value = new float[length];
	}
	public void Clear()
	{
		Head = Tail = 0;
	}
	public void Release()
	{
		Value = null;
	}
	public void Put(float nValue)
	{
		// When the queue is full, the oldest value is dropped to make room.
		if(((Tail + 1) % Length) == Head)
			Get();
		
		Value[Tail] = nValue;
		Tail++;
		if(Tail >= Length)
			Tail = 0;
	}
	//return cur value
	public float Get()
	{
		float ret;
		// An empty queue returns 0.
		if(Head == Tail)
			ret = 0;
		else
		{
			ret = Value[Head];
			Head++;
			if(Head >= Length)
				Head = 0;
		}
		return ret;
	}
	public int GetValueCount()
	{
		int count = 0;
		int t, h;
		
		t = Tail;
		h = Head;
		// Walks from Head to Tail with wraparound. Sum, SumAbs, Max, Min and ExistValue walk the
		// same way.
		while(t != h)
		{
			count++;
			h++;
			if(h >= Length)
				h = 0;
		}
		return count;
	}
	public boolean ExistValue(float chkvalue)
	{
		int t, h;
		
		t = Tail;
		h = Head;
		while(t != h)
		{
			if(Value[h] == chkvalue)
				return true;
			h++;
			if(h >= Length)
				h = 0;
		}
		return false;
	}
	public float Sum()
	{
		float ret = 0;
		int t, h;
		
		t = Tail;
		h = Head;
		while(t != h)
		{
			ret += Value[h];
			h++;
			if(h >= Length)
				h = 0;
		}
		return ret;
	}
	public float SumAbs()
	{
		float ret = 0;
		int t, h;
		
		t = Tail;
		h = Head;
		while(t != h)
		{
			if(Value[h] < 0)
				ret -= Value[h];
			else
				ret += Value[h];
			h++;
			if(h >= Length)
				h = 0;
		}
		return ret;
	}
	public float Avg()
	{
		// With no values this computes 0f / 0, which gives NaN.
		return Sum() / GetValueCount();
	}
	public float AvgAbs()
	{
		return SumAbs() / GetValueCount();
	}
	public float Max()
	{
		// With no values Max returns -100000000 and Min returns 100000000.
		float ret = -100000000;
		int t, h;
		
		t = Tail;
		h = Head;
		while(t != h)
		{
			if(ret < Value[h])
				ret = Value[h];
			h++;
			if(h >= Length)
				h = 0;
		}
		return ret;
	}
	public float Min()
	{
		float ret = 100000000;
		int t, h;
		
		t = Tail;
		h = Head;
		while(t != h)
		{
			if(ret > Value[h])
				ret = Value[h];
			h++;
			if(h >= Length)
				h = 0;
		}
		return ret;
	}
}
