/*
 * Stores a ball path as a fixed-capacity list of Ball copies in path order and answers queries on
 * it. It can find the point nearest a ground position, the latest point fit for a smash, and the
 * number of steps between two positions. Clear releases every stored copy and resets the count.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class BallMoveLine {
	public Ball				mPoint[];
	public int				mCount;
	
	public BallMoveLine( int maxsize ) {
		mPoint = new Ball[maxsize];
		Clear();
	}
	
	public void Clear() {
		if( mPoint!=null ) {
			for( int i=0; i<mPoint.length; i++ ) {
				if( mPoint[i]!=null ) {
					mPoint[i].Release();
					mPoint[i]=null;
				}
			}
		}
		mCount = 0;
	}
	
	public void Release() {
		Clear();
		mPoint=null;
	}
	
	/**
	 * Stores a copy, not the caller's ball; once capacity is reached, further points are ignored.
	 */
	public void AddPoint( Ball ball ) {
		if( mPoint!=null && mCount<mPoint.length ) {
			mPoint[mCount]=new Ball(ball);
			mCount++;
		}
	}
	
	public void Draw( Gl2dDraw gl2ddraw ) {
		if( mPoint!=null ) {
			// Draws a segment between each pair of consecutive points, in colour 0xff0000 from
			// points with BALL_Bound zero and 0xff otherwise.
			for( int i=0; i<mCount-1; i++ ) {
				if( mPoint[i].BALL_Bound==0 )gl2ddraw.SetColor(0xff0000);
				else gl2ddraw.SetColor(0xff);
				gl2ddraw.DrawLine( mPoint[i].mPosition.x, mPoint[i].mPosition.y, mPoint[i].mPosition.z, mPoint[i+1].mPosition.x, mPoint[i+1].mPosition.y, mPoint[i+1].mPosition.z );
			}
		}
	}
	
	/**
	 * Compares only x/z distance and ignores height; with mCount zero it returns mPoint[0], which
	 * may be null.
	 */
	public Ball GetNearPoint( float px, float pz ) {
		int idx = 0;
		float lenmin = 9999999.0f;
		for( int i=0; i<mCount; i++ ) {
			float xx = mPoint[i].mPosition.x;
			float zz = mPoint[i].mPosition.z;
			
			float len = WipiTools.GetLen( px, pz, xx, zz );
			len = WipiTools.ABS( len );
			if( len<lenmin ) {
				lenmin = len;
				idx = i;
			}
		}
		
		return mPoint[idx];
	}
	
	public Ball GetSmashPoint() {
		if( mPoint!=null ) {
			// Scans backward, so the latest qualifying point wins: not yet bounced, BALL_PosY 2,
			// height between -90 and -75, and z above 466 on court 0 or below 436 on court 1.
			for( int i=mPoint.length-1; i>=0; i-- ) {
				if( mPoint[i]!=null && mPoint[i].BALL_Bound==0 && mPoint[i].BALL_PosY==2 && mPoint[i].mPosition.y>-90.0f && mPoint[i].mPosition.y<-75.0f &&
					((mPoint[i].BALL_Court==0 && mPoint[i].mPosition.z>466.0f) || (mPoint[i].BALL_Court==1 && mPoint[i].mPosition.z<436.0f)))return mPoint[i];
			}
		}
		
		return null;
	}
	
	public int GetFrame( Ball ball, float tx, float ty, float tz ) {
		// Returns -1 when the ball is not tied to a path (mBML null).
		if( ball==null || ball.mBML==null )return -1;
		return GetFrame( ball.mPosition.x, ball.mPosition.y, ball.mPosition.z, tx, ty, tz );
	}
	
	/**
	 * Finds the start by exact float equality, then counts points up to the target; for example,
	 * start at index 3 and target at 7 gives 4. Returns -1 if the target is not found after the
	 * start, and 0 if mPoint is null.
	 */
	public int GetFrame( float sx, float sy, float sz, float tx, float ty, float tz ) {
		int frame = 0;
		int i;
		if( mPoint!=null ) {
			for( i=0; i<mCount; i++ ) {
				if( mPoint[i].mPosition.x==sx && mPoint[i].mPosition.y==sy && mPoint[i].mPosition.z==sz )break;
			}
			for( ; i<mCount; i++ ) {
				if( mPoint[i].mPosition.x==tx && mPoint[i].mPosition.y==ty && mPoint[i].mPosition.z==tz )break;
				frame++;
			}
			if( i>=mCount )frame = -1;
		}
		return frame;
	}
}
