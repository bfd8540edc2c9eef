/*
 * A line segment held as start point sp and end point ep; the constructors copy the given points
 * into new XY objects, and each Set overwrites the coordinates of those same objects in place.
 */
package com.solmerex.base;

public class Line
{
	public XY	sp,ep;
	
	public Line(Line edge){
		sp = new XY(edge.sp);
		ep = new XY(edge.ep);
	}
	
	public Line(XY sp_, XY ep_){
		sp = new XY(sp_);
		ep = new XY(ep_);
	}
	
	public Line(float x1, float y1, float x2, float y2){
		sp = new XY(x1, y1);
		ep = new XY(x2, y2);
	}
	
	public void Set(Line edge){
		sp.x = edge.sp.x;
		sp.y = edge.sp.y;
		ep.x = edge.ep.x;
		ep.y = edge.ep.y;
	}
	
	public void Set(XY sp_, XY ep_){
		sp.x = sp_.x;
		sp.y = sp_.y;
		ep.x = ep_.x;
		ep.y = ep_.y;
	}
	
	public void Set(float x1, float y1, float x2, float y2){
		sp.x = x1;
		sp.y = y1;
		ep.x = x2;
		ep.y = y2;
	}	
	
	public void Release(){
		sp = null;
		ep = null;
	}
}
