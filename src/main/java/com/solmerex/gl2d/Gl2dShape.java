package com.solmerex.gl2d;

import android.opengl.GLES20;

import com.solmerex.base.Line;
import com.solmerex.base.XY;
import com.solmerex.wipi.WipiTools;

import java.nio.FloatBuffer;

/**
 * Builds a convex shape from loose points, triangulates it, and keeps a vertex buffer whose every
 * three edges form one triangle.
 */
public class Gl2dShape extends Gl2dObject
{
    //---------------------------------------------------
    //
    // 삼각형들로 구성된 모양에 대한 Draw 함수를 수행할 수 있다.
    //
    //---------------------------------------------------
	//---------------------------------------------------
    // Member Variable
    //---------------------------------------------------
	public float 			mZ;
	private int				mFrame;
	private XY 				mPoints[];		// Shape를 구성하는 Point들
	private Line 			mEdges[];		// Shape를 구성하는 Edge들
	private Line 			mCandEdges[];	// Delaunay 알고리즘에서 사용하는 미처리된 Edge들
	private FloatBuffer 	mVertexBuffer; 	// Shape의 정점 정보이다.
    private FloatBuffer 	mTexCoordBuffer;// Shape의 Texture의 UV 좌표이다.
	public float			mCenterX;
	public float			mCenterY;
	private float			mCircleX;
    private float			mCircleY;
	private float			mCircleR;
	
	//---------------------------------------------------
    // Shader Variable
    //---------------------------------------------------
	private static int 		muMVPMatrixHandle;
	private static int 		muColorHandle;
	private static int 		maPositionHandle;

	//---------------------------------------------------
    // Method
    //---------------------------------------------------
    public Gl2dShape(XY[] points)
    {
    	Set(points);
    }
    
    public Gl2dShape(Gl2dShape shape)
    {
    	Set(shape);
    }
	
	//---------------------------------------------------
	//
	// XY에 point를 풀어 놓으면, 해당 XY들로 구성된 Shape를 만든다.
	//
	//---------------------------------------------------
	public void Set(XY[] points)
	{
		// A null array skips hull building but still calls Delaunay, which then works on whatever
		// mPoints already holds.
		if(points != null)
		{
			// ConvexHull로 Shape를 만든다.
			XY[] convexhullpoints;
	    	convexhullpoints = ConvexHull(points);
	    	
			int pointcount = 0;
			{
			    // The hull array ends at the first null entry; later entries are ignored.
			    for(int i = 0; i < convexhullpoints.length; i++)
			    {
			    	if(convexhullpoints[i] == null)
			    	{
			    		break;
			    	}
			    	pointcount++;
			    }
			}
			mCenterX = 0.0f;
			mCenterY = 0.0f;
			mPoints = new XY[pointcount];
		    {
			    for(int i = 0; i < pointcount; i++)
			    {
			    	mPoints[i] = new XY(convexhullpoints[i]);
			    	mCenterX += mPoints[i].x;
			    	mCenterY += mPoints[i].y;
			    }
			    // With zero hull points this divides by zero and the center becomes NaN.
			    mCenterX /= pointcount;
			    mCenterY /= pointcount;
		    }
		}

		// Delaunay 알고리즘을 이용하여 삼각형들로 구성되도록 Edge를 세팅한다.
		Delaunay();
	}
	
	public void Set(Gl2dShape shape)
	{
		if(shape != null)
		{
			XY points[] = shape.GetPoint();
			Line edges[] = shape.GetEdge();
			
			// Point를 복사한다.
			if(points != null)
			{
				mPoints = new XY[points.length];
				for(int i = 0; i < points.length; i++)
				{
					mPoints[i] = new XY(points[i]);
				}
			}
			
			// 엣지를 복사한다.
			if(edges != null)
			{
				mEdges = new Line[edges.length];
				for(int i = 0; i < edges.length; i++)
				{
					mEdges[i] = new Line(edges[i]);
				}
			}
			
			// Vertex Buffer를 복사한다.
			if(shape.GetVertex() != null)
			{
				// duplicate() shares the source buffer's contents but gives this shape its own
				// position and limit.
				mVertexBuffer = shape.GetVertex().duplicate();
			}
			if(shape.GetTexCoord() != null)
			{
				mTexCoordBuffer = shape.GetTexCoord().duplicate();
			}
			// 변수들을 복사한다.
			mCenterX = shape.mCenterX;
			mCenterY = shape.mCenterY;
			mZ = shape.mZ;
		}
	}
	
	public void Release()
	{
		mPoints = null;
		mEdges = null;
		mCandEdges = null;
		mVertexBuffer = null;
		mTexCoordBuffer = null;
	}
	
	/**
	 * Twice the signed area of p1,p2,p3: positive when the turn is counter-clockwise in y-up axes.
	 * Example: (0,0),(1,0),(0,1) gives 1.
	 */
	private float CCWTest(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y)
	{
		return p1x * p2y + p2x * p3y + p3x * p1y - (p1y * p2x + p2y * p3x + p3y * p1x);
	}
	
	// 세 점을 지나는 원(외접원)의 중심과 반지름을 구한다.
	// 두 변의 수직 이등분선의 교점이 원의 중심이다.
	private void Get3PointCircle(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y)
	{
		float mx1 = (p2x + p1x) / 2;
		float my1 = (p2y + p1y) / 2;
		float mx2 = (p2x + p3x) / 2;
		float my2 = (p2y + p3y) / 2;
		float deltay_e1 = p2y - p1y;
		float deltay_e2 = p2y - p3y;
		float d1;	// 수직 이등분선의 기울기
		float yy;	// 수직 이등분선의 y 절편
		float _cx;
		float _cy;
		float _cr;
		
		// A horizontal edge has a vertical bisector, so its slope cannot be used and the other
		// edge's bisector is taken instead.
		if(deltay_e1 != 0)
		{
			d1 = (p1x - p2x) / deltay_e1;
			yy = my1 - d1 * mx1;
			if(deltay_e2 != 0)
			{
				float d2 = (p3x - p2x) / deltay_e2;
				// Equal slopes mean the three points are collinear; the previous circle is left
				// unchanged.
				if(d1 == d2)
				{
					return;
				}
				_cx = (yy - (my2 - d2 * mx2)) / (d2 - d1);
			}
			else
			{
				if(p3x - p2x == 0)
				{
					return;
				}
				_cx = mx2;
			}
		}
		else
		{
			if(deltay_e2 == 0 || p1x - p2x == 0)
			{
				return;
			}
			d1 = (p3x - p2x) / deltay_e2;
			yy = my2 - d1 * mx2;
			_cx = mx1;
		}
		// The center lies on the bisector whose slope is d1, so y follows from the line y = d1*x +
		// yy.
		_cy = d1 * _cx + yy;
		_cr = (float)Math.sqrt( (p1x - _cx) * (p1x - _cx) + (p1y - _cy) * (p1y - _cy) );
		
		mCircleX = _cx;
		mCircleY = _cy;
		mCircleR = _cr;
	}
	
	private boolean InCircleTest(XY point)
	{
		float lenx = point.x - mCircleX;
		float leny = point.y - mCircleY;
		// Strict comparison, so points exactly on the circle do not count as inside.
		return lenx * lenx + leny * leny < mCircleR * mCircleR;
	}
	
	private boolean InTriangleTest(XY pt0, XY pt1, XY pt2, XY point)
	{
		XY AB;
		XY BC;
		XY CA;
		XY AP;
		XY BP;
		XY CP;
		float ABxAP;
		float BCxBP;
		float CAxCP;
		AB = new XY(pt1.x - pt0.x, pt1.y - pt0.y);
		BC = new XY(pt2.x - pt1.x, pt2.y - pt1.y);
		CA = new XY(pt0.x - pt2.x, pt0.y - pt2.y);
		AP = new XY(point.x - pt0.x, point.y - pt0.y);
		BP = new XY(point.x - pt1.x, point.y - pt1.y);
		CP = new XY(point.x - pt2.x, point.y - pt2.y);
		ABxAP = (AB.x * AP.y) - (AB.y * AP.x);
		BCxBP = (BC.x * BP.y) - (BC.y * BP.x);
		CAxCP = (CA.x * CP.y) - (CA.y * CP.x);
		// The point is inside when it lies on the same side of all three edges; points on an edge
		// are outside.
		if((ABxAP > 0 && BCxBP > 0 && CAxCP > 0) || (ABxAP < 0 && BCxBP < 0 && CAxCP < 0))
		{
			return true;
		}
		return false;
	}

	private boolean InShapeTest(float centerx, float centery)
	{
		if(mEdges != null)
		{
			XY point = new XY(centerx, centery);
			// Each run of three edges starting at i*3 forms one triangle, and its start points are
			// the corners.
			int imax = mEdges.length / 3;
			for(int i = 0; i < imax; i++)
			{
				if(InTriangleTest(mEdges[i * 3 + 0].sp, mEdges[i * 3 + 1].sp, mEdges[i * 3 + 2].sp, point))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean IsExistEdge(XY sp, XY ep)
	{
		boolean rtnval = false;
		if(mEdges != null)
		{
			for(int i = 0; i < mEdges.length; i++)
			{
				Line edge = mEdges[i];
				// Direction matters: sp->ep and ep->sp are different edges here.
				if(edge.sp.x == sp.x && edge.sp.y == sp.y && edge.ep.x == ep.x && edge.ep.y == ep.y)
				{
					rtnval = true;
					break;
				}
			}
		}
		return rtnval;
	}
	
	private void AddEdge(Line edge)
    {
    	// The array grows by one element on every add, so building n edges costs O(n^2) copying.
    	if(mEdges == null)
    	{
    		mEdges = new Line[1];
    	}
    	else
    	{
    		// 기존의 Edges List를 백업한다.
    		Line[] edgelist = mEdges;
    		mEdges = null;

    		// 사이즈를 증가시켜서, 새로운 Edge를 Push 하기 위한 공간을 생성한다.
    		mEdges = new Line[edgelist.length + 1];

    		// 기존에 Stack된 Edge들을 Push한다.
    		for(int i = 0; i < edgelist.length; i++)
    		{
    			mEdges[i] = edgelist[i];
    			edgelist[i] = null;
    		}
    	}
    	mEdges[mEdges.length - 1] = new Line(edge);
    }

	/**
	 * Counts the non-null slots; the list stays packed at the front because Pop shifts entries
	 * left.
	 */
	private int GetCandEdgeCount()
    {
    	int rtncount = 0;
		if(mCandEdges == null)
		{
			// CandEdge List에 할당된 Edge가 없음
			rtncount = 0;
		}
		else
		{
			// CandEdge List에 할당된 Edge가 있음
			for(int i = 0; i < mCandEdges.length; i++)
			{
				if(mCandEdges[i] != null)
				{
					rtncount++;
				}
			}
		}
		return rtncount;
    }
    
    private void PushCandEdge(Line edge)
    {
    	int cdedgeidx;
    	if(mCandEdges == null)
    	{
    		mCandEdges = new Line[1];
    	}

    	// The count is also the index of the first free slot.
    	cdedgeidx = GetCandEdgeCount();

    	// 할당된 Edge의 개수가 List의 크기와 같다.
    	if(mCandEdges.length == cdedgeidx)
    	{
    		// 기존의 CandEdge List를 백업한다.
    		Line[] edgelist = mCandEdges;
    		mCandEdges = null;

    		// 사이즈를 증가시켜서, 새로운 Edge를 Push 하기 위한 공간을 생성한다.
    		mCandEdges = new Line[cdedgeidx + 1];

    		// 기존에 Stack된 Edge들을 Push한다.
    		for(int i = 0; i < edgelist.length; i++)
    		{
    			mCandEdges[i] = edgelist[i];
    			edgelist[i] = null;
    		}
    	}
    	mCandEdges[cdedgeidx] = new Line(edge);
    }
    
    /**
     * Takes from the front (FIFO) and shifts the rest left; returns null once the list is empty.
     */
    private Line PopCandEdge()
    {
    	Line rtnEdge = null;
    	
    	if(mCandEdges != null)
    	{
	    	// Pop할 Edge를 찾는다.
	    	int idx;

	    	// 처음 Edge를 가져온다.
	    	idx = 0;
	    	rtnEdge = mCandEdges[idx];
	    	
	    	// List를 한 칸씩 땡겨준다.
	    	for(int i = 0; i < mCandEdges.length - 1; i++)
			{
	    		mCandEdges[i] = mCandEdges[i + 1];
			}
	    	mCandEdges[mCandEdges.length - 1] = null;
    	}
    	return rtnEdge;
    }
    
    //------------------------------------------------------------------------------------------
	//
	// Delaunay triangulation
	// 삼각분할법을 진행한다.
	// 1. 첫 번째 Point와 거리가 가장 가까운 Point를 찾아 첫 Edge로 삼는다.
	// 2. Edge의 CCW 방향에 있는 Point들 중에서, 외접원 안에 들어가는 Point를 선택해 나간다.
	// 3. 선택한 Point로 삼각형을 만들고, 새로 생긴 변들을 후보 Edge로 넣는다.
	//
	//------------------------------------------------------------------------------------------
    private void Delaunay()
	{
		// Needs at least two points; with fewer, points[1] throws.
		if(mPoints != null)
		{
			XY[] points = mPoints;
			
			// 가장 거리가 작은 2개를 뽑기 위하여서, 먼저 모든 Point들을 검색한다.
			// 그 과정에서 가장 거리가 작은 2개의 Point의 정보를 저장하고, CandEdge에 넣는다.
			int spointidx = 0;
			// Only the distances from point 0 are checked, so the first edge is point 0 and its
			// nearest neighbour.
			int epointidx = 1;
			float mindist = WipiTools.GetLen(points[spointidx].x, points[spointidx].y, points[epointidx].x, points[epointidx].y);
			float dist_temp;
			for(int i = spointidx + 1; i < points.length; i++)
			{
				dist_temp = WipiTools.GetLen(points[spointidx].x, points[spointidx].y, points[i].x, points[i].y);
				if(mindist > dist_temp)
				{
					mindist = dist_temp;
					epointidx = i;
				}
			}
			
			int frontpointidx;
			int rearpointidx;
			// CandEdge List를 만든다.
			frontpointidx = spointidx;
			rearpointidx = epointidx;
			// Both directions are queued so triangles are searched on each side of the first edge.
			PushCandEdge(new Line(points[frontpointidx], points[rearpointidx]));
			// CandEdge List를 만든다.
			frontpointidx = epointidx;
			rearpointidx = spointidx;
			PushCandEdge(new Line(points[frontpointidx], points[rearpointidx]));

			Line pickededge;
			
			// 모든 CandEdge에 대해서
			while(GetCandEdgeCount() != 0)
			{
				pickededge = PopCandEdge();
				int selectedpointidx = -1;
				
				// 모든 Point들에 대해서 테스트 한다.
				for(int i = 0; i < points.length; i++)
				{
					// 뽑힌 Edge의 Point는 테스트 대상이 아니다.
					if((points[i].x == pickededge.sp.x && points[i].y == pickededge.sp.y) || 
						(points[i].x == pickededge.ep.x && points[i].y == pickededge.ep.y))
					{
						continue;
					}
					// CCW 테스트를 해서 1차적으로 걸러낸다.
					if(CCWTest(pickededge.sp.x, pickededge.sp.y, pickededge.ep.x, pickededge.ep.y, points[i].x, points[i].y) > 0)
					{
						if(selectedpointidx == -1)
						{
	                        selectedpointidx = i;
						}
						else
						{
							// SP, EP, 선택된 Point로 그린 원에 이 점이 포함되는지 검사한다.
							if(InCircleTest(points[i]))
							{
								selectedpointidx = i;
							}
							else
							{
								continue;
							}
						}
						Get3PointCircle(pickededge.sp.x, pickededge.sp.y, pickededge.ep.x, pickededge.ep.y, points[selectedpointidx].x, points[selectedpointidx].y);
					}
				}
				
	            // No point on the left means the edge lies on the hull boundary and no triangle is
	            // made.
	            if(selectedpointidx != -1)
	            {
	            	Line nextcandedge;
	            	XY selectedpoint = points[selectedpointidx];
            		// New candidates keep the orientation of the picked edge so the triangle's
            		// interior stays on their right side.
            		if(IsExistEdge(selectedpoint, pickededge.ep) == false)
            		{
            			//	     [2]
        				//	  [] [4]
        				//		[3]
        				//	  []/ \[]
        				//		1---5
            			//		 cand--> [2],5
            			//		 cand--> [1],2
            			nextcandedge = new Line(selectedpoint, pickededge.ep);
            			PushCandEdge(nextcandedge);
            		}

            		if(IsExistEdge(pickededge.sp, selectedpoint) == false)
            		{
            			//	     [2]
        				//	  [] [4]
        				//		[3]
        				//	  []/ \[]
        				//		1---5
            			//		 cand--> 1,[2]
            			//		 cand--> 5,1
            			nextcandedge = new Line(pickededge.sp, selectedpoint);
            			PushCandEdge(nextcandedge);
            		}

	            	// 삼각형이 생성되었으므로 Edge를 기록한다.
            		if(IsExistEdge(pickededge.ep, selectedpoint) == false || IsExistEdge(selectedpoint, pickededge.sp) == false || IsExistEdge(pickededge.sp, pickededge.ep) == false)
            		{
            			//	     [2]
        				//	  [] [4]
        				//		[3]
        				//	  []/ \[]
        				//		1---5
            			//		 triangle--> 1,2,5
	            		AddEdge(new Line(pickededge.ep, selectedpoint));
	            		AddEdge(new Line(selectedpoint, pickededge.sp));
	            		AddEdge(pickededge);
            		}
	            }
			}
			
			// 삼각형 목록 형식으로 Vertex Array를 만든다.
			EdgeToVertex();
		}
	}

    //------------------------------------------------------------------------------------------
	//
	// ConvexHull Algorithm 구현
	//
	//------------------------------------------------------------------------------------------
    private XY[] ConvexHull(XY[] points)
    {
    	XY[] convexhullpoints;
    	if(points != null)
    	{
    		int pointscount = 0;
    		for(int i = 0; i < points.length; i++)
    		{
    			if(points[i] == null)
    			{
    				break;
    			}
    			pointscount++;
    		}
    		// Three or fewer points are returned as given, in their original order.
    		if(pointscount <= 3)
    		{
    			convexhullpoints = new XY[pointscount];
    			for(int i = 0; i < pointscount; i++)
    			{
    				convexhullpoints[i] = new XY(points[i]);
    			}
    			return convexhullpoints;
    		}
    		// p부터 q의 방향은 반시계 방향으로 p와 q사이에 있는 모든 점들이
    		// p가 q로 갈 때 p의 오른쪽에 있는 거리가 가장 먼 즉, 각이 가장 큰 점들을 선별한다.
    		// 2. p로 부터 q를 뽑아낸다.
    		int leftpsi;	// 가장 왼쪽에 있는 점
    		int p;			// p를 기준으로
    		int q;			// q의 오른쪽에서 가장 거리가 먼점을 뽑아낸다.

    		float dist_temp;
    		int ccw_temp;
    		float distq;

    		// 1. 제일 왼쪽에 있는 점을 찾는다.
    		int pick_next = 0;
    		for(int i = pick_next + 1; i < pointscount; i++)
    		{
    			if(points[i].x < points[pick_next].x)
    			{
    				pick_next = i;
    			}
    		}

    		int convexhullpointscount = 0;
    		int[] next = new int[pointscount];
    		boolean[] use = new boolean[pointscount];

    		for(int i = 0; i < pointscount; i++)
    		{
    			next[i] = -1;
    			use[i] = false;
    		}

    		leftpsi = pick_next;
    		p = leftpsi;
    		do
    		{
    			// Any other point starts as the candidate; the scan then moves it to a point
    			// further counter-clockwise.
    			q = (p + 1) % pointscount;
    			// p부터 q까지의 거리를 구한다.
    			distq = WipiTools.GetLen(points[p].x, points[p].y, points[q].x, points[q].y);
    			for(int i = 0; i < pointscount; i++)
    			{
    				if(use[i] == true)
    				{
    					continue;
    				}

    				// p와 q와의 오른쪽에 i가 있는지 확인한다.
    				ccw_temp = (int)CCWTest(points[p].x, points[p].y, points[q].x, points[q].y, points[i].x, points[i].y);
    				dist_temp = WipiTools.GetLen(points[p].x, points[p].y, points[i].x, points[i].y);
    				// p와 q와의 오른쪽에 i가 있다는 것은 반시계 방향이라는 것이다.
    				// 그리고 p부터 q보다 p부터 i가 길다면 각이 크게 된다.
    				if(ccw_temp > 0 || (ccw_temp == 0 && distq < dist_temp))
    				{
    					q = i;
    					distq = dist_temp;
    				}
    			}
    			// p부터 q까지의 컨백스 헐 선을 확정한다.
    			next[p] = q;
    			// Hull points are marked used so they are not chosen again; the start point is not
    			// marked until the loop returns to it.
    			use[q] = true;
    			p = q;
    			convexhullpointscount++;

    		} while(p != leftpsi); // 제일 왼쪽의 점에서 시작했다가 다시 도달 했을 때 루프를 멈춘다.
    		convexhullpoints = new XY[convexhullpointscount];
    		convexhullpointscount = 0;
    		// Output follows input index order, not the order of the hull walk.
    		for(int i = 0; i < pointscount; i++)
    		{
    			if(next[i] != -1)
    			{
    				convexhullpoints[convexhullpointscount] = new XY(points[i]);
    				convexhullpointscount++;
    			}
    		}
    		return convexhullpoints;
    	}
    	else
    	{
    		return null;
    	}
    }

	//---------------------------------------------------
    //
    // 삼각형들로 구성된 모양에 대한 선을 그려준다.
    //
    //---------------------------------------------------
	public void DrawEdges(Gl2dDraw gl2ddraw)
	{
		if(mEdges != null)
		{
			int imax = mEdges.length;
			for(int i = 0; i < imax; i++)
			{
				Line edge = mEdges[i];
				gl2ddraw.DrawLine(edge.sp.x, edge.sp.y, edge.ep.x, edge.ep.y);
			}
			// mFrame only counts DrawEdges calls that had edges.
			mFrame++;
		}
	}
	
	//---------------------------------------------------
    //
    // 삼각형들로 구성된 모양에 대한 면을 그려준다.
    //
    //---------------------------------------------------
    public void Draw(Gl2dDraw gl2ddraw)
    {
		if(mVertexBuffer != null)
		{
			// Set our shader program.
			int program = Gl3dShader.mProgram_Rect;
			// The shader handles are fetched again on every draw, so a relinked program is always
			// picked up.
			GLES20.glUseProgram(program);

			// Shader 핸들을 가져온다.
			muMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
			muColorHandle = GLES20.glGetUniformLocation(program, "uColor");
			maPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");

			GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
			GLES20.glEnableVertexAttribArray(maPositionHandle);
			GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, gl2ddraw.mMVPMatrix, 0);

			GLES20.glUniform4fv(muColorHandle, 1, gl2ddraw.mColorVector, 0);
			// One vertex per edge, so the vertex count equals mEdges.length; this must stay a
			// multiple of 3.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mEdges.length);
		}
	}
    
	private void EdgeToVertex()
	{
		if(mEdges != null)
		{
			int imax;
			float vertexarray[];
			imax = mEdges.length;
			// Three floats (x, -y, 0) per edge start point.
			vertexarray = new float[imax * 3];
			int offset = 0;
			for(int i = 0; i < imax; i++)
			{
				offset = i * 3;
				vertexarray[offset + 0] = mEdges[i].sp.x;
				// Y is negated to turn y-down screen coordinates into the y-up GL space.
				vertexarray[offset + 1] = - mEdges[i].sp.y;
				vertexarray[offset + 2] = 0.0f;
			}
			mVertexBuffer = FloatArrayToBuffer(vertexarray);
		}
	}
	
	public FloatBuffer GetVertex()
	{
		return mVertexBuffer;
	}
	
	public FloatBuffer GetTexCoord()
	{
		return mTexCoordBuffer;
	}
	
	public Line[] GetEdge()
	{
		return mEdges;
	}

	public XY[] GetPoint()
	{
		return mPoints;
	}

	public void SetTextureSize(float texturewidth, float textureheight)
	{
		if(mEdges != null)
		{
			int imax;
			float texcoordarray[];
			imax = mEdges.length;
			// Four floats (u, v, 0, 1) per vertex, matching the vertex order. Example: x 64 on a
			// texture 256 wide gives u 0.25.
			texcoordarray = new float[imax * 4];
			int offset = 0;
			for(int i = 0; i < imax; i++)
			{
				offset = i * 4;
				texcoordarray[offset + 0] = mEdges[i].sp.x / texturewidth;
				texcoordarray[offset + 1] = mEdges[i].sp.y / textureheight;
				texcoordarray[offset + 2] = 0.0f;
				texcoordarray[offset + 3] = 1.0f;
			}
			mTexCoordBuffer = FloatArrayToBuffer(texcoordarray);
		}
	}
	
	/**
	 * Splits this shape along the cut line: this keeps the left side (CCW >= 0) and the returned
	 * shape holds the right side. Returns null and leaves the shape unchanged if no cut is made.
	 */
	public Gl2dShape Cut(Line cutline)
	{
		Gl2dShape rtnshape;
		rtnshape = null;
    	if(cutline == null)
    	{
    		return rtnshape;
    	}
    	if(mEdges == null)
    	{
    		return rtnshape;
    	}
    	if(mPoints == null)
    	{
    		return rtnshape;
    	}

    	// 커트선의 끝점이 Shape 안에 있으면
    	// 커팅을 수행하지 않는다.
		if(InShapeTest(cutline.sp.x, cutline.sp.y) == true || InShapeTest(cutline.ep.x, cutline.ep.y) == true)
		{
			return rtnshape;
		}
		
		{
			// Room for four points per triangle; inner edges shared by two triangles can give the
			// same intersection twice.
			XY[] intersectpoints = new XY[mEdges.length / 3 * (3 + 1)];
			int intersectcount;
			intersectcount = 0;
			int imax;
			imax = mEdges.length;
			for(int i = 0; i < imax; i++)
			{
				// The slot is filled by GetIntersectPoint and reused until a hit moves the count
				// forward.
				if(intersectpoints[intersectcount] == null)
				{
					intersectpoints[intersectcount] = new XY(0, 0);
				}
    			if(WipiTools.GetIntersectPoint(cutline, mEdges[i], intersectpoints[intersectcount]) == true)
    			{
    				intersectcount++;
    				if(intersectcount >= intersectpoints.length)
    				{
    					break;
    				}
    			}
			}

			int j;
			// 교차점이 2개 미만인 경우 예외처리한다.
			if(intersectcount <= 1)
			{
				return rtnshape;
			}
			XY[] shapepoints1 = new XY[mPoints.length + intersectcount];
			XY[] shapepoints2 = new XY[mPoints.length + intersectcount];

	    	// Point들을 커트선의 양쪽으로 나눈다.
			{
				int pointcount1;
				pointcount1 = 0;
				int pointcount2;
				pointcount2 = 0;
				imax = mPoints.length;
				for(int i = 0; i < imax; i++)
				{
					for(j = 0; j < intersectcount; j++)
					{
						if(intersectpoints[j].x == mPoints[i].x && intersectpoints[j].y == mPoints[i].y)
						{
							break;
						}
					}
					// 교차점과 같은 Point는 모두 버린다.
					if(j == intersectcount)
					{
						if(CCWTest(cutline.sp.x, cutline.sp.y, cutline.ep.x, cutline.ep.y, mPoints[i].x, mPoints[i].y) >= 0)
						{
							shapepoints1[pointcount1] = new XY(mPoints[i]);
							pointcount1++;
						}
						else
						{
							shapepoints2[pointcount2] = new XY(mPoints[i]);
							pointcount2++;
						}
					}
				}
				
				// Each side needs at least one original point, or the line only touched the shape.
				if(pointcount1 == 0 || pointcount2 == 0)
				{
					return rtnshape;
				}
				
				imax = intersectcount;
				for(int i = 0; i < imax; i++)
				{
					shapepoints1[pointcount1] = new XY(intersectpoints[i]);
					pointcount1++;
					shapepoints2[pointcount2] = new XY(intersectpoints[i]);
					pointcount2++;
				}
			}
			// Release must run before Set so Delaunay starts from an empty edge list and does not
			// add to the old edges.
			Release();
			Set(shapepoints1);

			rtnshape = new Gl2dShape(shapepoints2);
		}
		return rtnshape;
	}
}
