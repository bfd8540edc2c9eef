/*
 * A doubly linked list of physics objects threaded through their own mPrevObject and mNextObject
 * fields, with a running count. AddObject pushes onto the front, so GetObject(0) is the newest;
 * ReleaseObject unlinks and releases one object, and CheckReleasedObject does so for each object
 * flagged mIsReleased.
 */
package com.solmerex.base;

public class PhysicsObjectPackage
{
	private int				mObjectCount;
	private PhysicsObject	mFirstObject;
	
	public PhysicsObjectPackage()
	{
		mObjectCount = 0;
		mFirstObject = null;
	}
	
	public void Release()
	{
		PhysicsObject nextObject;
		while(mFirstObject != null)
		{
			// The next link is read before Release so the walk goes on after the object is let go.
			nextObject = mFirstObject.mNextObject;
			
			mFirstObject.Release();		
			
			mFirstObject = nextObject;
		};
		
		mObjectCount = 0;
	}
	
	public void Clear()
	{
		// Drops the list without releasing the objects or clearing their links.
		mFirstObject = null;
		mObjectCount = 0;
	}

	public void AddObject(PhysicsObject object)
	{
		if(object == null) return;

		PhysicsObject nextObject = mFirstObject;

		mFirstObject = object;
		object.mPrevObject = null;
		object.mNextObject = nextObject;

		if(nextObject != null)
		{
			nextObject.mPrevObject = object;
		};

		mObjectCount++;
	}

	public void ReleaseObject(PhysicsObject object)
	{
		if(object == null) return;

		PhysicsObject prevObject = object.mPrevObject;
		PhysicsObject nextObject = object.mNextObject;

		if(prevObject != null) prevObject.mNextObject = nextObject;
		if(nextObject != null) nextObject.mPrevObject = prevObject;
		if(mFirstObject == object) mFirstObject = nextObject;
		
		object.Release();

		mObjectCount--;
	}

	public void CheckReleasedObject()
	{
		PhysicsObject po = mFirstObject;
		PhysicsObject nextObject;
		while(po != null)
		{
			// Read before ReleaseObject unlinks po.
			nextObject = po.mNextObject;

			if(po.mIsReleased)
			{
				ReleaseObject(po);
			};

			po = nextObject;
		};
	}
	
	public PhysicsObject GetFirstObject()
	{
		return mFirstObject;
	}
	
	public PhysicsObject GetObject(int idx)
	{
		PhysicsObject po = mFirstObject;
		while(po != null)
		{
			if(idx == 0)
			{
				return po;
			}
			else
			{
				idx--;
			};
			
			po = po.mNextObject;
		};
		
		return null;
	}
	
	public int GetObjectCount()
	{
		return mObjectCount;
	}
}
