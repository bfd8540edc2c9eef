/*
 * Loads a 3D model from a packed resource into an array of meshes on first use and draws it each
 * frame, through GLES 2.0 shaders or, on the older path, GL10 fixed-function calls. Two lists
 * share the loaded meshes: a working list that callers can patch or reorder, and an original list
 * used to restore it. Draw builds a base matrix from the caller's matrix, position, mirror flag,
 * rotation, scale and an optional parent object, then asks BoneAnimationProcess for each mesh's
 * animated world matrix. That matrix is cached per mesh until ClearAnimationTM resets it. Outline,
 * outer glow and shadow passes redraw the same mesh by stepping the loop index back. Init must
 * supply the loader before anything can load, and the static scratch arrays, saved color and
 * shader handles are shared by every instance.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.solmerex.base.Ray;
import com.solmerex.base.XYZ;
import com.solmerex.resmanager.RmAssets;
import com.solmerex.wipi.WipiTools;

import javax.microedition.khronos.opengles.GL10;

/**@brief	gl3d(3차원) Model 클래스.*/
/**@brief	gl3d(3D) Model class.*/
public class Gl3dModel
{
	/**
	 * Shared by every instance and set by Init; while it is null Load returns without reading,
	 * leaving the mesh list null.
	 */
	private static RmAssets	mRMA;
	public String		mResName;
	/**
	 * Passed to SkipRes before the model data is read; SetRes changes it, but the new value is
	 * only used by the next Load.
	 */
	public int				mCyvaRel;
	/**
	 * When set, its mesh list serves as the bone list in IntersectRay, Draw and GetMesh with
	 * checksubbone. Entries are matched to this model's meshes by array index, so it needs at
	 * least as many meshes as this model.
	 */
	public Gl3dModel		mSubBone=null;
	
	/**
	 * Working draw list; null means not loaded, and most accessors call Load when they see null.
	 * SetMesh, SetMeshList and MoveMeshListPosition write into it.
	 */
	public Gl3dMesh[]		mGl3dMesh;
	/**
	 * Same mesh objects as first loaded, in load order until MoveMeshListPosition reorders it in
	 * place. RestoreMeshList copies it back into the working list, and Clear clears each of its
	 * meshes.
	 */
	public Gl3dMesh[]		mGl3dMeshOriginal;

	/**
	 * Read only inside Load to pick the mode passed to each Gl3dMesh (2 for voxel, 1 otherwise),
	 * so changing it after loading has no effect until Clear and a new Load.
	 */
	public boolean		mIsVoxel;
	/**
	 * Any value above zero turns on an outline pass in the GLES 2.0 Draw; the magnitude itself is
	 * not read in this class.
	 */
	public float			mOutline;	//0~1
	/**
	 * Same rule as mOutline, for the additive outer glow pass.
	 */
	public float			mOuterGlow;	//0~1
	/**
	 * Adds a planar shadow pass, run after the outline and glow passes in the GLES 2.0 Draw.
	 */
	public boolean		mShadow;

	// 행렬 계산용 임시 변수
	public float[]		mMatrix1;
	/**
	 * Per-instance scratch for BoneAnimationProcess: mMatrix1 becomes identity, mMatrix2 holds the
	 * local rotation, scale and translation, and mMatrix3 an intermediate product. The shadow pass
	 * also reuses mMatrix1 and mMatrix2.
	 */
	public float[]		mMatrix2;
	public float[]		mMatrix3;

	// 클래스 임시 변수
	public float[]		mMatrixModel;
	public float[]		mNodeTM;
	/**
	 * Base model matrix built at the start of the GLES 2.0 Draw. mMatrixModel is reset from it
	 * before each mesh, because the previous mesh left its own world matrix there.
	 */
	public float[] mMatrixTmp;

	/**
	 * Allocates the six 4x4 scratch matrices; Release sets them back to null, so a released
	 * instance must not be drawn or animated again.
	 */
	private void New()
	{
		mMatrix1=new float[16];
		mMatrix2=new float[16];
		mMatrix3=new float[16];
		mMatrixModel=new float[16];
		mNodeTM=new float[16];
		mMatrixTmp=new float[16];
	}
	
	/**
	 * Drops the working list and calls Clear on every original mesh, so the next accessor reloads
	 * from the resource name, which is kept. Meshes put in only through SetMesh are dropped
	 * without being cleared, and the sub-bone link is removed.
	 */
	public void Clear()
	{
		mGl3dMesh=null;
		if(mGl3dMeshOriginal!=null)
		{
			for(int i=0;i<mGl3dMeshOriginal.length;i++)
			{
				mGl3dMeshOriginal[i].Clear();
				mGl3dMeshOriginal[i]=null;
			}
			mGl3dMeshOriginal=null;
		}
		mSubBone=null;
	}
	
	/**
	 * Unlike Clear, also forgets the resource name and the scratch matrices, so Load can no longer
	 * rebuild the meshes.
	 */
	public void Release()
	{
		Clear();
		
		mResName=null;
		mCyvaRel=0;
		mSubBone=null;

		mMatrix1=null;
		mMatrix2=null;
		mMatrix3=null;
		mMatrixModel=null;
		mNodeTM=null;
		mMatrixTmp=null;
	}

	/**
	 * Incremented once per Draw call. Unskinned meshes that pass culling, and the bones a visible
	 * skinned mesh uses, are stamped with the new value. A child model drawn on a parent mesh
	 * compares that stamp with the parent model's counter and skips itself when the parent mesh
	 * was not stamped in the parent's latest call.
	 */
	public int mCheckDrawFrame;

	/**
	 * Only stores the resource reference; nothing is read until the first accessor or Draw
	 * triggers Load.
	 */
	public Gl3dModel(String resname, int cyvarel)
	{
		New();
		Clear();
		SetRes(resname, cyvarel);
	}

	//리소스 로더를 설정한다.
	//Set resource loader.
	public static void Init(RmAssets rma)
	{
		// Must be set before any model loads, since Load does nothing without it.
		mRMA=rma;
	}
	
	//리소스의 시작위치를 설정한다.
	public void SetRes(String resname, int cyvarel)
	{
		// Already loaded meshes are kept; the new resource is read only after Clear empties the
		// working list.
		mResName=resname;
		mCyvaRel=cyvarel;
	}
	
	/**
	 * With a sub-bone model the count comes from its meshes, loading them if needed; otherwise it
	 * comes from the first mesh, so the model must contain at least one mesh.
	 */
	public int GetTotalAnimationFrame()
	{
		if(mGl3dMesh==null)
			Load();
		if(mSubBone!=null)
			return mSubBone.GetTotalAnimationFrame();
		return mGl3dMesh[0].mTotalAnimationFrame;
	}
	
	//광선(ray)에 모델이 교차(intersect)하는지 비교한다.
	public Gl3dMesh IntersectRay(Ray R, float[] I, float[] worldmatrix)
	{
		// Does not load: an unloaded model returns null. Collision meshes of the bone list
		// (sub-bone or own) are tested in order against worldmatrix at each bone's offset. The
		// first hit returns the mesh at the same index in this model's working list, not the bone
		// itself.
		Gl3dMesh mesh=null;
		Gl3dMesh[] bonelist;

		if(mGl3dMesh==null)
			return mesh;
		
		if(mSubBone!=null)
		{
			if(mSubBone.mGl3dMesh==null)
				mSubBone.Load();
			bonelist=mSubBone.mGl3dMesh;
		}
		else
			bonelist=mGl3dMesh;

		for(int i=0;i<bonelist.length;i++)
		{
			if(bonelist[i].mIsCollision==true)
			{
				// i<<4 is i*16, the offset of bone i's 4x4 matrix in worldmatrix; bone 3 reads
				// floats 48 to 63, the same slot Draw fills for it.
				if(bonelist[i].IntersectRay(R, I, worldmatrix, i<<4)==true)
					return mGl3dMesh[i];
			}
		}
		return mesh;
	}
	
	//nodename이 같은 Mesh를 교체한다.
	public void SetMesh(String nodename, Gl3dMesh mesh)
	{
		// Replaces only the first case-insensitive match in the working list. The original list is
		// left alone, so RestoreMeshList can undo this. No match changes nothing.
		if(mGl3dMesh==null)
			Load();
		for(int i=0; i<mGl3dMesh.length; i++)
		{
			if(nodename.equalsIgnoreCase(mGl3dMesh[i].mNodeName)==true)
			{
				mGl3dMesh[i]=mesh;
				break;
			}
		}
	}

	//원래의 Mesh로 복구한다
	public void RestoreMeshList()
	{
		// Copies by index, so a reorder done by MoveMeshListPosition is kept, while SetMesh or
		// SetMeshList replacements are undone.
		if(mGl3dMesh==null||mGl3dMeshOriginal==null)
			return;

		for(int i=0;i<mGl3dMesh.length;i++)
		{
			mGl3dMesh[i]=mGl3dMeshOriginal[i];
		}
	}

	/**
	 * Returns a new array holding the same mesh objects, not copies of them; changes made to a
	 * mesh through the result also show in this model.
	 */
	public Gl3dMesh[] CloneMeshOriginalList()
	{
		if(mGl3dMeshOriginal==null)
			Load();

		Gl3dMesh[] meshlist=new Gl3dMesh[mGl3dMeshOriginal.length];
		for(int i=0;i<mGl3dMeshOriginal.length;i++)
		{
			meshlist[i]=mGl3dMeshOriginal[i];
		}
		return meshlist;
	}

	/**
	 * Overwrites the working list slot by slot; meshlist must have at least as many entries as
	 * this model has meshes, and extra entries are ignored.
	 */
	public void SetMeshList(Gl3dMesh[] meshlist)
	{
		if(mGl3dMesh==null)
			Load();
		
		for(int i=0; i<mGl3dMesh.length; i++)
		{
			mGl3dMesh[i]=meshlist[i];
		}
	}

	//원하는 노드이름으로 Mesh정보를 얻어온다.
	//Get Mesh.
	public Gl3dMesh GetMesh(String nodename, boolean checksubbone)
	{
		// Returns the first case-insensitive exact match, searching the sub-bone list when
		// checksubbone is set and a sub-bone model exists.
		return GetMesh(nodename, checksubbone, 0, false);
	}

	//nodename에 해당하는 Mesh들의 순번인 count 번째 Mesh를 반환한다.(nodename이 같은 객체가 여러개 있을 경우)
	public Gl3dMesh GetMesh(String nodename, boolean checksubbone, int count, boolean like)
	{
		// count picks the nth match, counting from zero: with three meshes named "arm", count 1
		// returns the second. With like set, a node matches when its name contains nodename, and
		// that test is case-sensitive; the exact test ignores case.
		Gl3dMesh[] bonelist;

		if(mGl3dMesh==null)
			Load();
		if(checksubbone==true)
		{
		
			if(mSubBone!=null)
			{
				if(mSubBone.mGl3dMesh==null)
					mSubBone.Load();
				bonelist=mSubBone.mGl3dMesh;
			}
			else
				bonelist=mGl3dMesh;
		}
		else
			bonelist=mGl3dMesh;
		// Still null when Load could not run, for lack of a loader or a resource name.
		if(bonelist==null)
			return null;
		if(like==true)
		{
			for(int i=0; i<bonelist.length; i++)
			{
				if(bonelist[i].mNodeName.indexOf(nodename)==-1)
					continue;
				if(count==0)
					return bonelist[i];
				count--;
			}
		}
		else
		{
			for(int i=0; i<bonelist.length; i++)
			{
				if(nodename.equalsIgnoreCase(bonelist[i].mNodeName)==true)
				{
					if(count==0)
						return bonelist[i];
					count--;
				}
			}
		}
		return null;
	}

	//원하는 노드이름으로 Original Mesh정보를 얻어온다.
	public Gl3dMesh GetMeshOriginal(String nodename)
	{
		// Searches the original list, so it finds a mesh even after SetMesh has replaced it in the
		// working list.
		if(mGl3dMeshOriginal==null)
			Load();

		if(mGl3dMeshOriginal==null)
			return null;
		
		for(int i=0; i<mGl3dMeshOriginal.length; i++)
		{
			if(nodename.equalsIgnoreCase(mGl3dMeshOriginal[i].mNodeName)==true)
			{
				return mGl3dMeshOriginal[i];
			}
		}
		return null;
	}

	//nodename이 같은 Mesh의 위치 인덱스를 가져온다.
	//Get Mesh index position.
	public int GetMeshListPosition(String nodename)
	{
		// Index in the working list of the first case-insensitive match, or -1 when nothing is
		// loaded or no name matches.
		if(mGl3dMesh==null)
			Load();

		if(mGl3dMesh==null)
			return -1;
		
		for(int i=0; i<mGl3dMesh.length; i++)
		{
			if(nodename.equalsIgnoreCase(mGl3dMesh[i].mNodeName)==true)
			{
				return i;
			}
		}
		return -1;
	}

	//Mesh들의 그려지는 순서를 바꾼다
	public static final int MOVEMESHLISTPOSITION_UP=0;
	public static final int MOVEMESHLISTPOSITION_DOWN=1;
	/**
	 * Moves mesh nodename_from so it sits just before (UP) or just after (DOWN) mesh nodename_to.
	 * The target index is found before the source is removed, hence the adjustment. With A B C D,
	 * moving A UP to D gives from=0 and to=3, then 2, for B C A D. Moving D DOWN to A gives from=3
	 * and to=0, then 1, for A D B C. The original list is reordered in place and copied into the
	 * working list, which discards earlier SetMesh replacements.
	 */
	public void MoveMeshListPosition(String nodename_from, String nodename_to, int updown)
	{
		Gl3dMesh[] meshlist;
		Gl3dMesh[] meshlist_tmp;

		int idx_from=GetMeshListPosition(nodename_from);
		int idx_to=GetMeshListPosition(nodename_to);
		
		if(idx_from==-1||idx_to==-1)
			return;

		if(updown==MOVEMESHLISTPOSITION_UP)
		{
			if(idx_from<idx_to)
				idx_to--;
		}
		else if(updown==MOVEMESHLISTPOSITION_DOWN)
		{
			if(idx_from>idx_to)
				idx_to++;
		}

		meshlist=mGl3dMeshOriginal;

		meshlist_tmp=new Gl3dMesh[meshlist.length];

		int i, j;
		for(i=0;i<meshlist.length;i++)
		{
			meshlist_tmp[i]=meshlist[i];
		}

		j=0;
		// j walks the old order, skipping idx_from, while i walks the new order. Slot idx_to
		// receives the moved mesh, and every other slot takes the next remaining one.
		for(i=0;i<meshlist.length;i++)
		{
			if(j==idx_from)
				j++;

			if(i==idx_to)
			{
				meshlist[i]=meshlist_tmp[idx_from];
				meshlist_tmp[idx_from]=null;
			}
			else
			{
				meshlist[i]=meshlist_tmp[j];
				meshlist_tmp[j]=null;
				j++;
			}
			
			mGl3dMesh[i]=meshlist[i];
		}
	}

	//Mesh들의 그려지는 순서를 바꾼다
	public void MoveMeshListPosition(String nodename_from, int idx_to)
	{
		// Does the same in-place reorder of the original list as the other overload, copied into
		// the working list; a negative idx_to does nothing.
		Gl3dMesh[] meshlist;
		Gl3dMesh[] meshlist_tmp;

		int idx_from=GetMeshListPosition(nodename_from);
		if(idx_from==-1||idx_to<0)
			return;

		// Here idx_to counts slots before removing the source, so a target past the source is
		// shifted back by one. An idx_to past the length is treated as the length, which moves
		// the mesh to the end of the list.
		if(idx_to>mGl3dMeshOriginal.length)
			idx_to=mGl3dMeshOriginal.length;
		// With A B C D, moving B (idx_from 1) to idx_to 3 shifts the target to 2 and gives A C B
		// D, so B ends up just before D.
		if(idx_from<idx_to)
			idx_to--;

		meshlist=mGl3dMeshOriginal;

		meshlist_tmp=new Gl3dMesh[meshlist.length];

		int i, j;
		for(i=0;i<meshlist.length;i++)
		{
			meshlist_tmp[i]=meshlist[i];
		}

		j=0;
		for(i=0;i<meshlist.length;i++)
		{
			if(j==idx_from)
				j++;

			if(i==idx_to)
			{
				meshlist[i]=meshlist_tmp[idx_from];
				meshlist_tmp[idx_from]=null;
			}
			else
			{
				meshlist[i]=meshlist_tmp[j];
				meshlist_tmp[j]=null;
				j++;
			}
			
			mGl3dMesh[i]=meshlist[i];
		}
	}
	
	//모델의 메시를 회전시킨다.
	//Rotate Mesh
	public void SetMeshRotate(String nodename, float x, float y, float z, int type)
	{
		// Looks up with checksubbone set, so when a sub-bone model is attached, the mesh rotated
		// is that model's, which Draw uses as a bone.
		Gl3dMesh mesh;
		mesh=GetMesh(nodename, true);
		if(mesh!=null)
			mesh.SetRotate(x, y, z, type);
	}
	
	public void ResetMeshRotate(String nodename)
	{
		Gl3dMesh mesh;
		mesh=GetMesh(nodename, true);
		if(mesh!=null)
			mesh.ResetRotate();
	}

	//3D Model을 Load한다.
	public void Load()
	{
		// Runs only when nothing is loaded and both a resource name and a loader exist. Otherwise
		// the lists are left as they are, so callers must still handle a null list.
		if(mGl3dMesh==null&&mResName!=null&&mRMA!=null)
		{
			mRMA.ReadyLoadRes(mResName);
			mRMA.SkipRes(mCyvaRel);
			mRMA.LoadRes();
			mRMA.CloseInputStream();

			int offset=0;
			int meshcount, version;
			int size;
			
			// A first int of -1 marks a header carrying a version: the version follows, then the
			// real mesh count. Without the marker, the first int is the count and version stays 0.
			meshcount=WipiTools.GetIntFromByteArray(mRMA.mResBuf, offset);
			offset+=4;

			version=0;
			if(meshcount==-1)
			{
				version=WipiTools.GetIntFromByteArray(mRMA.mResBuf, offset);
				offset+=4;
				meshcount=WipiTools.GetIntFromByteArray(mRMA.mResBuf, offset);
				offset+=4;
			}
			
			mGl3dMesh=new Gl3dMesh[meshcount];
			mGl3dMeshOriginal=new Gl3dMesh[meshcount];
			
			for(int i=0;i<meshcount;i++)
			{
				// Each mesh record is an int byte length followed by that many bytes, which
				// Gl3dMesh parses from the shared buffer at the current offset.
				size=WipiTools.GetIntFromByteArray(mRMA.mResBuf, offset);
				offset+=4;

				mGl3dMesh[i]=new Gl3dMesh(mRMA.mResBuf, offset, size, mIsVoxel==true? 2:1, version);
				offset+=size;
				
				// The parent is looked up in the array while it is still being filled, so a parent
				// must come before its children in the resource; a later index still holds null
				// here.
				if(mGl3dMesh[i].mParentIdx!=-1)
				{
					mGl3dMesh[i].mParentMesh=mGl3dMesh[mGl3dMesh[i].mParentIdx];
				}

				mGl3dMeshOriginal[i]=mGl3dMesh[i];
			}
		}
	}

	/**
	 * Loads the vertex positions for one frame into each mesh that has vertex animation, and only
	 * where that frame is not loaded yet. frame must be a valid index into each such list.
	 */
	public void LoadVertexAnimation(int frame)
	{
		if(mGl3dMesh==null)
			Load();

		for(int i=0;i<mGl3dMesh.length;i++)
		{
			if(mGl3dMesh[i].mAnimationVertexList!=null &&
					mGl3dMesh[i].mAnimationVertexList[frame]==null)
			mGl3dMesh[i].LoadVertexAnimation(frame);
		}
	}

	/**
	 * The GLES 2.0 branch returns before the GL10 branch below. worldmatrix and worldbonematrix
	 * receive one 16-float matrix per bone index, and the skinned shader reads 55 of them, so they
	 * need at least 880 floats. When parent is set, parentobject must be too, since its draw frame
	 * and bone matrices are read.
	 */
	public void Draw(Gl2dDraw gl2ddraw, int frame, XYZ position, float[] rotate, XYZ scale, boolean mirror, float[] mat,
				Gl3dMesh parent, Gl3dObject parentobject, float[] worldmatrix, float[] worldbonematrix, float[] motionblendmatrix, float motionblendweight, float boundingspherescale)
	{
		float matrix[];

		// Saves the caller's color in the static mColor, because per-mesh alpha animation
		// overwrites gl2ddraw.mColorVector; each mesh restarts from this saved value.
		for(int i=0; i<4; i++)
		{
			mColor[i]=gl2ddraw.mColorVector[i];
		}
		
		int i;
		boolean outline=false, outerglow=false, shadow=false;
		boolean skinning=false;

		// Incremented before anything else, so the stamps set below match the value a child model
		// will compare against.
		mCheckDrawFrame++;

		// A child attached to a parent mesh skips the whole model when that mesh was not stamped
		// in the parent model's latest Draw, as happens when it was culled. The parent model must
		// therefore be drawn first.
		if(parent!=null&&parentobject!=null)
		{
			if(parent.mCheckDrawFrame!=parentobject.mGl3dModel.mCheckDrawFrame)
				return;
		}

		if(mGl3dMesh==null)
			Load();
		
		if(gl2ddraw.mOpenGlEsVersion==2)
		{
			int j;
			boolean mirror_;
			Gl3dMesh[] bonelist;
			
			int program;

			// mirror_ is the inverse of mirror, inverted again for a mirrored parent object; with
			// no parent object it is true exactly when mirror is false. The -1 X scale below is
			// applied when mirror_ is true.
			mirror_=mirror==true? false : true;
			if(parentobject!=null)
			{
				if(parentobject.mMirror==true)
					mirror_=mirror_==true? false : true;
			}
			// The bone list is indexed with the same i as mGl3dMesh throughout the loop, so it
			// must be at least as long.
			if(mSubBone!=null)
			{
				if(mSubBone.mGl3dMesh==null)
					mSubBone.Load();
				bonelist=mSubBone.mGl3dMesh;
			}
			else
				bonelist=mGl3dMesh;

			// Base matrix = mat (or identity) times the parent object's matrix. The copy into
			// mMatrix first is needed because Matrix.multiplyMM gives undefined results when the
			// result array overlaps an input.
			if(mat==null)
				Matrix.setIdentityM(mMatrixTmp, 0);
			else
			{
				for(j=0;j<16;j++)
					mMatrixTmp[j]=mat[j];
			}
			if(parentobject!=null)
			{
				for(j=0;j<16;j++)
					mMatrix[j]=mMatrixTmp[j];
				
				Matrix.multiplyMM(mMatrixTmp, 0, mMatrix, 0, parentobject.mMatrix, 0);
			}
			
			// Each call post-multiplies, so the built matrix is translate, mirror, rotate, scale,
			// then the parent's translate, rotate and scale; a vertex meets them in reverse order.
			if(position.x!=0||position.y!=0||position.z!=0)
			{
				Matrix.translateM(mMatrixTmp, 0, position.x, position.y, position.z);
			}
			
			if(mirror_==true)
				Matrix.scaleM(mMatrixTmp, 0, -1.0f, 1.0f, 1.0f);
			
			for(j=0;j<16;j++)
				mMatrix[j]=mMatrixTmp[j];
			
			Matrix.multiplyMM(mMatrixTmp, 0, mMatrix, 0, rotate, 0);

			// The culling radius grows by the largest scale component: scale (1, 2, 0.5)
			// multiplies boundingspherescale by 2, so the sphere still encloses the stretched
			// mesh.
			if(scale.x!=1.0f || scale.y!=1.0f || scale.z!=1.0f)
			{
				Matrix.scaleM(mMatrixTmp, 0, scale.x, scale.y, scale.z);
				float tmp;
				tmp=scale.x>scale.y? scale.x : scale.y;
				tmp=tmp>scale.z? tmp : scale.z;
				boundingspherescale*=tmp;
			}
			
			if(parentobject!=null)
			{
				if(parentobject.mPosition.x!=0||parentobject.mPosition.y!=0||parentobject.mPosition.z!=0)
				{
					if(mirror_==true)
						Matrix.translateM(mMatrixTmp, 0, -parentobject.mPosition.x, parentobject.mPosition.y, parentobject.mPosition.z);
					else
						Matrix.translateM(mMatrixTmp, 0, parentobject.mPosition.x, parentobject.mPosition.y, parentobject.mPosition.z);
				}
				for(j=0;j<16;j++)
					mMatrix[j]=mMatrixTmp[j];
				
				Matrix.multiplyMM(mMatrixTmp, 0, mMatrix, 0, parentobject.mRotate, 0);
				
				//scale
				if(parentobject.mScale.x!=1.0f || parentobject.mScale.y!=1.0f || parentobject.mScale.z!=1.0f)
				{
					Matrix.scaleM(mMatrixTmp, 0, parentobject.mScale.x, parentobject.mScale.y, parentobject.mScale.z);
					float tmp;
					tmp=parentobject.mScale.x>parentobject.mScale.y? parentobject.mScale.x : parentobject.mScale.y;
					tmp=tmp>parentobject.mScale.z? tmp : parentobject.mScale.z;
					boundingspherescale*=tmp;
				}
			}
			
			// outline, outerglow, shadow가 켜져 있으면 같은 mesh를 i--로 다시 그린다.
			for(i=0; i<mGl3dMesh.length; i++)
			{
				// Per-mesh setup runs only on the first visit of a mesh. Outline, glow and shadow
				// revisits (i stepped back) reuse the skinning flag, color and matrices computed
				// here.
				if(outline==false&&outerglow==false&&shadow==false)
				{
					if(mGl3dMesh[i].mSkin_BoneIdx!=null && mGl3dMesh[i].mSkin_Enable==true)
						skinning=true;
					else
						skinning=false;
					
					if(mGl3dMesh[i].mIsBone==true)
						continue;
					// A mesh with no vertices is skipped unless its bone-list entry is a camera,
					// which goes on to the matrix-only branch below.
					if(bonelist[i].mIsCamera==false && mGl3dMesh[i].mVertex==null)
						continue;

					// Alpha keys are searched from the last one back to the first key with frame
					// at or before the current frame; between that key and the next, alpha is
					// interpolated linearly. Keys (0, 1.0) and (10, 0.0) at frame 5 give 1.0 +
					// (0.0 - 1.0) * 5 / 10 = 0.5, multiplied by the saved alpha. Before the first
					// key nothing matches, and the color is left unchanged.
					if(mGl3dMesh[i].mBoneAnimationAlphaCount>0)
					{
						float alphatmp, alphaprev;
						int frametmp, frameprev;
						int count;
						
						alphatmp=-1.0f;
						frametmp=-1;
						
						count=mGl3dMesh[i].mBoneAnimationAlphaCount;
						for(j=count-1; j>=0; j--)
						{
							alphaprev=alphatmp;
							frameprev=frametmp;
							alphatmp=mGl3dMesh[i].mBoneAnimationAlpha[j].mAlpha;
							frametmp=mGl3dMesh[i].mBoneAnimationAlpha[j].mFrame;
							if(frametmp<=frame)
							{
								if(alphaprev!=-1.0f&&frametmp!=frame)
								{
									//선형 보간
									gl2ddraw.mColorVector[3]=mColor[3]*( alphatmp+((alphaprev-alphatmp)*(frame-frametmp)/(frameprev-frametmp)) );
								}
								else
									gl2ddraw.mColorVector[3]=mColor[3]*alphatmp;
								
								gl2ddraw.SetColorVector(
										mColor[0],
										mColor[1],
										mColor[2],
										gl2ddraw.mColorVector[3]);
								break;
							}
						}
					}
					else
					{
						//복구
						gl2ddraw.mColorVector[0]=mColor[0];	//Red
						gl2ddraw.mColorVector[1]=mColor[1];	//Green
						gl2ddraw.mColorVector[2]=mColor[2];	//Blue
						gl2ddraw.mColorVector[3]=mColor[3];	//Alpha
					}
					
					// The mesh's own alpha multiplies whatever the key step or the restore above
					// left. The restore keeps a mesh without keys from inheriting the previous
					// mesh's animated alpha.
					if(mGl3dMesh[i].mAlpha<1.0f)
					{
						gl2ddraw.SetColorVector(
								gl2ddraw.mColorVector[0],
								gl2ddraw.mColorVector[1],
								gl2ddraw.mColorVector[2],
								gl2ddraw.mColorVector[3]*mGl3dMesh[i].mAlpha	//Alpha
								);
					}
					// Invalidates the cached animation matrices of this model, its sub-bone model
					// and the parent object's model, so every matrix this mesh needs is rebuilt
					// for the current frame.
					ClearAnimationTM();
					if(parentobject!=null)
						parentobject.mGl3dModel.ClearAnimationTM();
					
					for(j=0;j<16;j++)
					{
						mMatrixModel[j]=mMatrixTmp[j];
					}
				}
				
				// Collision and camera bones only produce a world matrix, stored at slot i of both
				// output arrays (the slots IntersectRay reads). The continue skips drawing them.
				if(bonelist[i].mIsCollision==true||bonelist[i].mIsCamera==true)
				{
					//제거용 Model s Bone에서는 변환행렬을 구하고, 실제 면은 그리기 않는다.
					if(parent!=null)
					{
						// The parent chain is evaluated at the parent object's own draw frame
						// rather than at this model's frame.
						matrix=BoneAnimationProcess(bonelist[i], frame, parent, parentobject.mDrawFrame, mMatrixModel);
						// matrix is the bone's cached mAnimationTM, so blending in place with slot
						// i of motionblendmatrix also changes what later lookups of this bone
						// return until the cache is cleared.
						if(motionblendweight>0)
							MotionBlend(matrix, 0, matrix, 0, motionblendmatrix, i<<4, 16, motionblendweight);

						for(j=0;j<16;j++)
						{
							mMatrixModel[j]=matrix[j];
							worldmatrix[(i<<4)+j]=matrix[j];
							worldbonematrix[(i<<4)+j]=matrix[j];
						}
					}
					else
					{
						matrix=BoneAnimationProcess(bonelist[i], frame, null, 0, mMatrixModel);
						if(motionblendweight>0)
							MotionBlend(matrix, 0, matrix, 0, motionblendmatrix, i<<4, 16, motionblendweight);

						for(j=0;j<16;j++)
						{
							mMatrixModel[j]=matrix[j];
							worldmatrix[(i<<4)+j]=matrix[j];
							worldbonematrix[(i<<4)+j]=matrix[j];
						}
					}
					continue;
				}

				if(outline==false&&outerglow==false&&shadow==false)
				{
					if(parent!=null)
					{
						//skinning
						if(skinning==true)
						{
							// The bounding sphere centre is moved by the mesh's animation matrix,
							// so mMatrix[12..14] holds the transformed centre, tested against the
							// frustum with the scaled radius. The cache is then invalidated,
							// because the same mesh is evaluated again below relative to each
							// bone.
							matrix=BoneAnimationProcess(mGl3dMesh[i], frame, null, 0, mMatrixModel);
							
							//비구면 계산 속도 개선 (Bounding sphere)
							Matrix.translateM(mMatrix, 0, matrix, 0, (mGl3dMesh[i].mBoundingSphere[0]), mGl3dMesh[i].mBoundingSphere[1], mGl3dMesh[i].mBoundingSphere[2]);
							mGl3dMesh[i].mbValidAnimationTM=false;

							if(GLU.SphereInFrustum(gl2ddraw.mFrustum, mMatrix[12], mMatrix[13], mMatrix[14], mGl3dMesh[i].mBoundingSphere[3]*boundingspherescale)==false)
								continue;

							int k;
							// For each bone the skin uses, the bone is stamped, its world matrix
							// is computed and optionally blended in place, and the mesh's matrix
							// is computed with that bone as parent. Slot j of worldmatrix gets the
							// mesh-relative matrix, and slot j of worldbonematrix gets the bone's
							// own. Clearing the cache per bone while blending keeps the next bone
							// from reusing matrices already blended in place.
							for(k=0;k<mGl3dMesh[i].mSkin_UsedBoneCount;k++)
							{
								if(motionblendweight>0)
									ClearAnimationTM();

								j=mGl3dMesh[i].mSkin_UsedBone[k];
								bonelist[j].mCheckDrawFrame=mCheckDrawFrame;

								matrix=BoneAnimationProcess(bonelist[j], frame, parent, parentobject.mDrawFrame, mMatrixModel);
								
								if(motionblendweight>0)
									MotionBlend(bonelist[j].mAnimationTM, 0, matrix, 0, motionblendmatrix, j<<4, 16, motionblendweight);

								matrix=BoneAnimationProcess(mGl3dMesh[i], frame, bonelist[j], frame, null);
								mGl3dMesh[i].mbValidAnimationTM=false;
								
								for(int l=0;l<16;l++)
								{
									worldmatrix[(j<<4)+l]=matrix[l];
									worldbonematrix[(j<<4)+l]=bonelist[j].mAnimationTM[l];
								}
							}
						}
						else //normal
						{
							// The parent bone's world matrix is read from the parent object's bone
							// array at bone_idx*16 (bone 2 starts at float 32). It is multiplied
							// by that bone's inverse node transform to remove its rest pose,
							// giving the top matrix for this mesh. The parent's node name must be
							// found in the parent object's list for this offset to be valid.
							int bone_idx=parentobject.GetMeshListPosition(parent.mNodeName);

							Matrix.multiplyMM(mMatrix, 0, parentobject.mWorldBoneMatrix, (bone_idx<<4), parentobject.mGl3dMeshList[(bone_idx)].mNodeInverseTM, 0);

							matrix=BoneAnimationProcess(mGl3dMesh[i], frame, null, 0, mMatrix);

							//비구면 계산 속도 개선 (Bounding sphere)
							Matrix.translateM(mMatrix, 0, matrix, 0, mGl3dMesh[i].mBoundingSphere[0], mGl3dMesh[i].mBoundingSphere[1], mGl3dMesh[i].mBoundingSphere[2]);
							if(GLU.SphereInFrustum(gl2ddraw.mFrustum, mMatrix[12], mMatrix[13], mMatrix[14], mGl3dMesh[i].mBoundingSphere[3]*boundingspherescale)==false)
								continue;

							// Stamped only after the frustum test, so a child model is skipped
							// when this mesh was culled.
							mGl3dMesh[i].mCheckDrawFrame=mCheckDrawFrame;
							if(motionblendweight>0)
								MotionBlend(matrix, 0, matrix, 0, motionblendmatrix, i<<4, 16, motionblendweight);
							for(j=0;j<16;j++)
							{
								mMatrixModel[j]=matrix[j];
								worldmatrix[(i<<4)+j]=matrix[j];
								worldbonematrix[(i<<4)+j]=matrix[j];
							}
						}
					}
					else //Non parent update
					{
						//skinning
						if(skinning==true)
						{
							matrix=BoneAnimationProcess(mGl3dMesh[i], frame, null, 0, mMatrixModel);
							
							//비구면 계산 속도 개선 (Bounding sphere)
							Matrix.translateM(mMatrix, 0, matrix, 0, mGl3dMesh[i].mBoundingSphere[0], mGl3dMesh[i].mBoundingSphere[1], mGl3dMesh[i].mBoundingSphere[2]);
							mGl3dMesh[i].mbValidAnimationTM=false;

							if(GLU.SphereInFrustum(gl2ddraw.mFrustum, mMatrix[12], mMatrix[13], mMatrix[14], mGl3dMesh[i].mBoundingSphere[3]*boundingspherescale)==false)
								continue;
							
							int k;
							for(k=0;k<mGl3dMesh[i].mSkin_UsedBoneCount;k++)
							{
								if(motionblendweight>0)
									ClearAnimationTM();
								
								j=mGl3dMesh[i].mSkin_UsedBone[k];
								bonelist[j].mCheckDrawFrame=mCheckDrawFrame;
								
								matrix=BoneAnimationProcess(bonelist[j], frame, null, 0, mMatrixModel);
								
								if(motionblendweight>0)
									MotionBlend(bonelist[j].mAnimationTM, 0, matrix, 0, motionblendmatrix, j<<4, 16, motionblendweight);

								matrix=BoneAnimationProcess(mGl3dMesh[i], frame, bonelist[j], frame, null);
								mGl3dMesh[i].mbValidAnimationTM=false;

								for(int l=0;l<16;l++)
								{
									worldmatrix[(j<<4)+l]=matrix[l];
									worldbonematrix[(j<<4)+l]=bonelist[j].mAnimationTM[l];
								}
							}
						}
						else //normal
						{
							// Same as the parent case, but starting from the base model matrix.
							// The result is copied into mMatrixModel, which the unskinned shader
							// setup below uses.
							matrix=BoneAnimationProcess(mGl3dMesh[i], frame, null, 0, mMatrixModel);
							
							//비구면 계산 속도 개선 (Bounding sphere)
							Matrix.translateM(mMatrix, 0, matrix, 0, mGl3dMesh[i].mBoundingSphere[0], mGl3dMesh[i].mBoundingSphere[1], mGl3dMesh[i].mBoundingSphere[2]);
							if(GLU.SphereInFrustum(gl2ddraw.mFrustum, mMatrix[12], mMatrix[13], mMatrix[14], mGl3dMesh[i].mBoundingSphere[3]*boundingspherescale)==false)
								continue;
						
							mGl3dMesh[i].mCheckDrawFrame=mCheckDrawFrame;
							if(motionblendweight>0)
								MotionBlend(matrix, 0, matrix, 0, motionblendmatrix, i<<4, 16, motionblendweight);
							for(j=0;j<16;j++)
							{
								mMatrixModel[j]=matrix[j];
								worldmatrix[(i<<4)+j]=matrix[j];
								worldbonematrix[(i<<4)+j]=matrix[j];
							}
						}
					}

					// Matrices for a fully transparent mesh are still written to the output
					// arrays, but no texture is bound and nothing is drawn. The effect flags are
					// set only after a draw, so such a mesh also gets no outline, glow or shadow.
					if(gl2ddraw.mColorVector[3]==0) //투명한것은 그리지 않는다.
						continue;

					//Texture
					Gl2dImage texture=mGl3dMesh[i].mTexture;
					// Units 0 to 3 hold the diffuse, specular, normal and sub textures, matching
					// the sampler indices set below. Textures load on first use (handle -1), and
					// the other three are bound only when a diffuse texture exists.
					if(texture!=null)
					{
						GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
						texture.SetTextureRepeat(mGl3dMesh[i].mTextureRepeat, gl2ddraw);
						if(texture.mTexture==-1)
							texture.Load();
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.mTexture);

						texture=mGl3dMesh[i].mTextureSpec;
						if(texture!=null)
						{
							GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
							texture.SetTextureRepeat(mGl3dMesh[i].mTextureRepeat, gl2ddraw);
							if(texture.mTexture==-1)
								texture.Load();
							GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.mTexture);
						}

						texture=mGl3dMesh[i].mTextureNormal;
						if(texture!=null)
						{
							GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
							texture.SetTextureRepeat(mGl3dMesh[i].mTextureRepeat, gl2ddraw);
							if(texture.mTexture==-1)
								texture.Load();
							GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.mTexture);
						}

						texture=mGl3dMesh[i].mTextureSub;
						if(texture!=null)
						{
							GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
							texture.SetTextureRepeat(mGl3dMesh[i].mTextureRepeat, gl2ddraw);
							if(texture.mTexture==-1)
								texture.Load();
							GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.mTexture);
						}
					}
				}

				//Shader
				if(skinning==true)
				{
					// Program choice runs on every visit: an active effect pass wins, then the
					// draw-wide shader, then the mesh's own. Otherwise a built-in variant is
					// chosen from the mesh data: normal mapping needs a normal texture plus
					// tangents and binormals; failing that, specular if a specular texture exists,
					// else plain lighting, or unlit without normals.
					if(outline==true)
					{
						program=Gl3dShader.mProgram_Image_Skinning_Outline;
						GLES20.glUseProgram(program);
					}
					else if(outerglow==true)
					{
						program=Gl3dShader.mProgram_Image_Skinning_Glow;
						GLES20.glUseProgram(program);
					}
					else if(shadow==true)
					{
						program=Gl3dShader.mProgram_Image_Skinning_Shadow;
						GLES20.glUseProgram(program);
					}
					else if(gl2ddraw.mShader!=-1)
					{
						program=gl2ddraw.mShader;
						GLES20.glUseProgram(program);
						if(gl2ddraw.mShaderListener!=null)
							gl2ddraw.mShaderListener.onUseShader(program);
					}
					else if(mGl3dMesh[i].mShader!=-1)
					{
						program=mGl3dMesh[i].mShader;
						GLES20.glUseProgram(program);
						if(mGl3dMesh[i].mShaderListener!=null)
							mGl3dMesh[i].mShaderListener.onUseShader(program);
					}
					else
					{
						program=Gl3dShader.mProgram_Image_Skinning;
						if(mGl3dMesh[i].mNormal!=null)
						{
							if(mGl3dMesh[i].mTextureNormal!=null && mGl3dMesh[i].mTangent!=null && mGl3dMesh[i].mBinormal!=null)
							{
								program=Gl3dShader.mProgram_Image_Skinning_Light_Normal;
							}
							else
							{
								if(mGl3dMesh[i].mTextureSpec!=null)
									program=Gl3dShader.mProgram_Image_Skinning_Light_Spec;
								else
									program=Gl3dShader.mProgram_Image_Skinning_Light;
							}
						}

						GLES20.glUseProgram(program);
					}
					
					//skin matrix shader
					muMVPMatrixHandle=GLES20.glGetUniformLocation(program, "uMVPMatrix");
					muViewMatrixHandle=GLES20.glGetUniformLocation(program, "uViewMatrix");
					muProjectionMatrixHandle=GLES20.glGetUniformLocation(program, "uProjectionMatrix");
					maPositionHandle=GLES20.glGetAttribLocation(program, "aPosition");
					muModelViewHandle=GLES20.glGetUniformLocation(program, "uModelView");
					maBoneWeightHandle=GLES20.glGetAttribLocation(program, "aBoneWeight");
					maBoneIdxHandle=GLES20.glGetAttribLocation(program, "aBoneIdx");
					
					// Skinned vertices stay in mesh space: the plain MVP goes in uMVPMatrix, and
					// the per-bone matrices go in the uModelView array.
					GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 3*4, mGl3dMesh[i].mVertex);
					GLES20.glEnableVertexAttribArray(maPositionHandle);
					
					GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, gl2ddraw.mMVPMatrix, 0);
					GLES20.glUniformMatrix4fv(muViewMatrixHandle, 1, false, gl2ddraw.mModelViewMatrix, 0);
					GLES20.glUniformMatrix4fv(muProjectionMatrixHandle, 1, false, gl2ddraw.mProjectionMatrix, 0);
					
					GLES20.glUniformMatrix4fv(muModelViewHandle, 55, false, worldmatrix, 0);
					
					if(mGl3dMesh[i].mSkin_Weight!=null)
					{
						GLES20.glVertexAttribPointer(maBoneWeightHandle, 4, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mSkin_Weight);
						GLES20.glEnableVertexAttribArray(maBoneWeightHandle);
					}
					if(mGl3dMesh[i].mSkin_BoneIdx!=null)
					{
						// Four bone indices per vertex as unnormalized shorts, matched with four
						// float weights.
						GLES20.glVertexAttribPointer(maBoneIdxHandle, 4, GLES20.GL_SHORT, false, 0, mGl3dMesh[i].mSkin_BoneIdx);
						GLES20.glEnableVertexAttribArray(maBoneIdxHandle);
					}
				}
				else
				{
					if(outline==true)
					{
						program=Gl3dShader.mProgram_Image_Outline;
						GLES20.glUseProgram(program);
					}
					else if(outerglow==true)
					{
						program=Gl3dShader.mProgram_Image_Glow;
						GLES20.glUseProgram(program);
					}
					else if(shadow==true)
					{
						program=Gl3dShader.mProgram_Image_Shadow;
						GLES20.glUseProgram(program);
					}
					else if(gl2ddraw.mShader!=-1)
					{
						program=gl2ddraw.mShader;
						GLES20.glUseProgram(program);
						if(gl2ddraw.mShaderListener!=null)
							gl2ddraw.mShaderListener.onUseShader(program);
					}
					else if(mGl3dMesh[i].mShader!=-1)
					{
						program=mGl3dMesh[i].mShader;
						GLES20.glUseProgram(program);
						if(mGl3dMesh[i].mShaderListener!=null)
							mGl3dMesh[i].mShaderListener.onUseShader(program);
					}
					else
					{
						program=Gl3dShader.mProgram_Image;
						// Lightmapping applies only with sub textures enabled and sub coordinates
						// plus a sub texture on the mesh. The lit variant is used when normals
						// exist. Without normals, the simple variant is used only for a white
						// color multiplier with both alpha values at 255, and the full one
						// otherwise.
						if(gl2ddraw.mEnableTextureSub==true)
						{
							if(mGl3dMesh[i].mTVertexSub!=null&&mGl3dMesh[i].mTextureSub!=null)
							{
								if(mGl3dMesh[i].mNormal!=null)
								{
									//Light Map
									program=Gl3dShader.mProgram_Image_Lightmap_Light;
								}
								else
								{
									if(!(gl2ddraw.mColorMultiply==0xFFFFFF &&
											gl2ddraw.mAlpha==255 &&
											gl2ddraw.mMaxAlpha==255)
											)
									{
										//Light Map
										program=Gl3dShader.mProgram_Image_Lightmap;
									}
									else
									{
										//Light Map
										program=Gl3dShader.mProgram_Image_Lightmap_Simple;
									}
								}
							}
							else if(mGl3dMesh[i].mNormal!=null)
							{
								if(mGl3dMesh[i].mTextureNormal!=null && mGl3dMesh[i].mTangent!=null && mGl3dMesh[i].mBinormal!=null)
								{
									program=Gl3dShader.mProgram_Image_Light_Normal;
								}
								else
								{
									if(mGl3dMesh[i].mTextureSpec!=null)
										program=Gl3dShader.mProgram_Image_Light_Spec;
									else
										program=Gl3dShader.mProgram_Image_Light;
								}
							}
						}
						else if(mGl3dMesh[i].mNormal!=null)
						{
							if(mGl3dMesh[i].mTextureNormal!=null && mGl3dMesh[i].mTangent!=null && mGl3dMesh[i].mBinormal!=null)
							{
								program=Gl3dShader.mProgram_Image_Light_Normal;
							}
							else
							{
								if(mGl3dMesh[i].mTextureSpec!=null)
									program=Gl3dShader.mProgram_Image_Light_Spec;
								else
									program=Gl3dShader.mProgram_Image_Light;
							}
						}
						GLES20.glUseProgram(program);
					}
					
					//Set handle, matrix
					muMVPMatrixHandle=GLES20.glGetUniformLocation(program, "uMVPMatrix");
					muViewMatrixHandle=GLES20.glGetUniformLocation(program, "uViewMatrix");
					muProjectionMatrixHandle=GLES20.glGetUniformLocation(program, "uProjectionMatrix");
					muModelMatrixHandle=GLES20.glGetUniformLocation(program, "uModelMatrix");
					
					maPositionHandle=GLES20.glGetAttribLocation(program, "aPosition");
					// A vertex-animated mesh takes its positions from the current frame; if that
					// frame is still missing after LoadVertexAnimation, the mesh is skipped.
					if(mGl3dMesh[i].mVertexAnimationCount==0)
					{
						GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 3*4, mGl3dMesh[i].mVertex);
						GLES20.glEnableVertexAttribArray(maPositionHandle);
					}
					else
					{
						LoadVertexAnimation(frame);
						if(mGl3dMesh[i].mAnimationVertexList[frame]!=null)
						{
							GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 3*4, mGl3dMesh[i].mAnimationVertexList[frame]);
							GLES20.glEnableVertexAttribArray(maPositionHandle);
						}
						else
						{
							continue;
						}
					}
					//Handle(end)

					Matrix.multiplyMM(mMatrix, 0, gl2ddraw.mMVPMatrix, 0, mMatrixModel, 0);
					// For unskinned meshes, uMVPMatrix is the draw MVP times the mesh's world
					// matrix, and the world matrix alone is also sent as uModelMatrix.
					GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMatrix, 0);
					GLES20.glUniformMatrix4fv(muViewMatrixHandle, 1, false, gl2ddraw.mModelViewMatrix, 0);
					GLES20.glUniformMatrix4fv(muProjectionMatrixHandle, 1, false, gl2ddraw.mProjectionMatrix, 0);
					GLES20.glUniformMatrix4fv(muModelMatrixHandle, 1, false, mMatrixModel, 0);
				}
				// Locations are queried again for each mesh, since the program can differ. A name
				// the program lacks gives -1, and GLES ignores uniform calls made with location
				// -1.
				muLightPosHandle = GLES20.glGetUniformLocation(program, "uLightPos");
				muLightDiffuseHandle=GLES20.glGetUniformLocation(program, "uLightDiff");
				muLightSpecularHandle=GLES20.glGetUniformLocation(program, "uLightSpec");
				muLightAmbientHandle = GLES20.glGetUniformLocation(program, "uLightAmbi");
				muLightIntensityHandle = GLES20.glGetUniformLocation(program, "uLightIntensity");
				muLightCountHandle = GLES20.glGetUniformLocation(program, "uLightCount");
	
				muCameraPosHandle = GLES20.glGetUniformLocation(program, "uCameraPos");
				muColorHandle = GLES20.glGetUniformLocation(program, "uColor");
				muColorAddHandle=GLES20.glGetUniformLocation(program, "uColorAdd");
				muColorAlphaHandle = GLES20.glGetUniformLocation(program, "uColorAlpha");
				maTexCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
				maTexCoordSubHandle = GLES20.glGetAttribLocation(program, "aTexCoordSub");
				
				muTextureHandle = GLES20.glGetUniformLocation(program, "uTexture");
				muTextureSpecHandle = GLES20.glGetUniformLocation(program, "uTextureSpec");
				muTextureNormalHandle = GLES20.glGetUniformLocation(program, "uTextureNormal");
				muTextureSubHandle = GLES20.glGetUniformLocation(program, "uTextureSub");
				
				maNormalHandle=GLES20.glGetAttribLocation(program, "aNormal");
				maTangentHandle=GLES20.glGetAttribLocation(program, "aTangent");
				maBinormalHandle=GLES20.glGetAttribLocation(program, "aBinormal");
	
				// Light uniforms are sent as arrays of four, so each gl2ddraw light vector must
				// hold 12 floats and the intensity array 4.
				GLES20.glUniform3fv(muLightPosHandle, 4, gl2ddraw.mLightPosVector, 0);
				GLES20.glUniform3fv(muLightDiffuseHandle, 4, gl2ddraw.mLightDiffuseVector, 0);
				GLES20.glUniform3fv(muLightSpecularHandle, 4, gl2ddraw.mLightSpecularVector, 0);
				GLES20.glUniform3fv(muLightAmbientHandle, 4, gl2ddraw.mLightAmbientVector, 0);
				GLES20.glUniform1fv(muLightIntensityHandle, 4, gl2ddraw.mLightIntensity, 0);
				GLES20.glUniform1i(muLightCountHandle, gl2ddraw.mLightCount);
	
				GLES20.glUniform3fv(muCameraPosHandle, 1, gl2ddraw.mCameraPosVector, 0);
				//Shader(end)
	
				//color
				if(gl2ddraw.mColorVector[3]!=0) //투명한것은 그리지 않는다.
				{
					if(mGl3dMesh[i].mTVertex!=null)
					{
						GLES20.glVertexAttribPointer(maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mTVertex);
						GLES20.glEnableVertexAttribArray(maTexCoordHandle);
					}
					if(mGl3dMesh[i].mNormal!=null)
					{
						GLES20.glVertexAttribPointer(maNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mNormal);
						GLES20.glEnableVertexAttribArray(maNormalHandle);
					}
					if(mGl3dMesh[i].mTangent!=null)
					{
						GLES20.glVertexAttribPointer(maTangentHandle, 3, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mTangent);
						GLES20.glEnableVertexAttribArray(maTangentHandle);
					}
					if(mGl3dMesh[i].mBinormal!=null)
					{
						GLES20.glVertexAttribPointer(maBinormalHandle, 3, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mBinormal);
						GLES20.glEnableVertexAttribArray(maBinormalHandle);
					}
					

					GLES20.glUniform4fv(muColorHandle, 1, gl2ddraw.mColorVector, 0);
					GLES20.glUniform4fv(muColorAddHandle, 1, gl2ddraw.mColorAddVector, 0);
					GLES20.glUniform4fv(muColorAlphaHandle, 1, gl2ddraw.mColorAlphaVector, 0);
				
					
					//Texture
					GLES20.glUniform1i(muTextureHandle, 0);
					GLES20.glUniform1i(muTextureSpecHandle, 1);
					GLES20.glUniform1i(muTextureNormalHandle, 2);
					GLES20.glUniform1i(muTextureSubHandle, 3);
					// Voxel meshes send one float per vertex through aTexCoordSub; lightmapped
					// meshes send two.
					if(mGl3dMesh[i].mIsVoxel==true)
					{
						GLES20.glVertexAttribPointer(maTexCoordSubHandle, 1, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mTVertexSub);
						GLES20.glEnableVertexAttribArray(maTexCoordSubHandle);
					}
					else if(gl2ddraw.mEnableTextureSub==true&&(mGl3dMesh[i].mTVertexSub!=null&&mGl3dMesh[i].mTextureSub!=null))
					{
						GLES20.glVertexAttribPointer(maTexCoordSubHandle, 2, GLES20.GL_FLOAT, false, 0, mGl3dMesh[i].mTVertexSub);
						GLES20.glEnableVertexAttribArray(maTexCoordSubHandle);
					}

					// Passes run in a fixed order after the main draw: outline, then outer glow,
					// then shadow. Each clears its own flag and steps i back only if another flag
					// is still set, so the loop revisits the same mesh for the next pass.
					if(outline==true)
					{
						//Outline
						//Color 변경
						GLES20.glUniform4fv(muColorHandle, 1, gl2ddraw.mOutlineColorVector, 0);

						//이전설정:Front, 설정변경:Back
						GLES20.glEnable(GLES20.GL_CULL_FACE);
						GLES20.glCullFace(GLES20.GL_BACK);

						//draw
						GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mGl3dMesh[i].mFaceCount*3);

						//원래 설정 복귀
						GLES20.glCullFace(GLES20.GL_FRONT);
						outline=false;
						if(outline==true||outerglow==true||shadow==true)
							i--;
					}
					else if(outerglow==true)
					{
						//Outer glow
						//Color 변경
						GLES20.glUniform4fv(muColorHandle, 1, gl2ddraw.mOuterGlowColorVector, 0);

						//Stencil test
						GLES20.glEnable(GLES20.GL_STENCIL_TEST);
						// Stencil reference 2 with REPLACE on depth pass marks each glowing pixel,
						// and NOTEQUAL stops a second glow layer there. With additive ONE, ONE
						// blending and depth writes off, the glow adds to what is behind without
						// blocking later geometry.
						GLES20.glStencilFunc(GLES20.GL_NOTEQUAL, 2, 0xFFFFFFFF);
						GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_REPLACE);
						GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
						GLES20.glDepthMask(false);

						//이전설정:Front, 설정변경:Back
						GLES20.glEnable(GLES20.GL_CULL_FACE);
						GLES20.glCullFace(GLES20.GL_BACK);

						//draw
						GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mGl3dMesh[i].mFaceCount*3);

						//원래 설정 복귀
						GLES20.glCullFace(GLES20.GL_FRONT);
						GLES20.glBlendFunc(gl2ddraw.mSfactor, gl2ddraw.mDfactor);
						GLES20.glDepthMask(true);
						GLES20.glDisable(GLES20.GL_STENCIL_TEST);
						outerglow=false;
						if(outline==true||outerglow==true||shadow==true)
							i--;
					}
					else if(shadow==true)
					{
						//Shadow
						//Color 변경
						GLES20.glUniform4fv(muColorHandle, 1, gl2ddraw.mShadowColorVector, 0);

						//Stencil test
						GLES20.glEnable(GLES20.GL_STENCIL_TEST);
						// Reference 1 keeps shadow pixels apart from glow pixels, and each pixel
						// receives the shadow color at most once even where projected triangles
						// overlap.
						GLES20.glStencilFunc(GLES20.GL_NOTEQUAL, 1, 0xFFFFFFFF);
						GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_REPLACE);
						GLES20.glDepthMask(false);

						GLES20.glEnable(GLES20.GL_CULL_FACE);

						// Light 0's position, as a point (w = 1), and the draw's shadow plane
						// build a projection matrix in mMatrix1. The MVP uniform set above is
						// replaced by the draw MVP times that matrix.
						mVector[0]=gl2ddraw.mLightPosVector[0];
						mVector[1]=gl2ddraw.mLightPosVector[1];
						mVector[2]=gl2ddraw.mLightPosVector[2];
						mVector[3]=1.0f;

						GLTools.gltMakeShadowMatrix(gl2ddraw.mShadowPlane, mVector, mMatrix1);

						Matrix.multiplyMM(mMatrix2, 0, gl2ddraw.mMVPMatrix, 0, mMatrix1, 0);

						GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMatrix2, 0);
						
						//draw
						GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mGl3dMesh[i].mFaceCount*3);

						//원래 설정 복귀
						GLES20.glDepthMask(true);
						GLES20.glDisable(GLES20.GL_STENCIL_TEST);

						shadow=false;
						if(outline==true||outerglow==true||shadow==true)
							i--;
					}
					else
					{

						//양면출력
						if(mGl3dMesh[i].mTwoSided)
							GLES20.glDisable(GLES20.GL_CULL_FACE);
						else
							GLES20.glEnable(GLES20.GL_CULL_FACE);

						//alpha
						if(mGl3dMesh[i].mAlpha<1.0f)
						{
							// A translucent mesh does not write depth, so geometry drawn after it
							// and behind it is not rejected.
							GLES20.glDepthMask(false);
						}
						
						GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mGl3dMesh[i].mFaceCount*3);

						if(mGl3dMesh[i].mAlpha<1.0f)
						{
							GLES20.glDepthMask(true);
						}
						// Effect flags are set only after the main draw, and stepping i back makes
						// the next iteration revisit this mesh for the first pending pass.
						if(mOutline>0)
							outline=true;
						if(mOuterGlow>0)
							outerglow=true;
						if(mShadow==true)
							shadow=true;
						if(outline==true||outerglow==true||shadow==true)
							i--;
					}
							
				}

			}
			// The GL10 path below is reached only when the OpenGL ES version is not 2.
			return;
		}

		// Fixed-function path: each mesh gets its own pushed matrix, built with GL calls in the
		// same order as the GLES 2.0 path but without the caller matrix, the parent object matrix,
		// frustum culling, alpha keys, motion blend or effect passes. gl2ddraw.mTexture2dEnabled
		// tracks GL_TEXTURE_2D, so it is toggled only on change.
		GL10 gl;
		gl=gl2ddraw.mGL;
		
		boolean mirror_;
		
		mirror_=mirror==true? false : true;
		if(parentobject!=null)
		{
			if(parentobject.mMirror==true)
				mirror_=mirror_==true? false : true;
		}
		            	
		for(i=0; i<mGl3dMesh.length; i++)
		{
			if(mGl3dMesh[i].mIsBone==true)
				continue;
			
			// The cache is cleared per mesh, so each mesh's bone chain is rebuilt for the current
			// frame.
			ClearAnimationTM();

			//Texture
			Gl2dImage texture=mGl3dMesh[i].mTexture;
			if(texture!=null)
			{
				texture.SetTextureRepeat(mGl3dMesh[i].mTextureRepeat, gl2ddraw);

				if(texture.mTexture==-1)
					texture.Load(gl);
				if(gl2ddraw.mTexture2dEnabled==false)
				{
					gl2ddraw.mTexture2dEnabled=true;
					gl.glEnable(GL10.GL_TEXTURE_2D);
				}
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.mTexture);
			}
			else if(gl2ddraw.mTexture2dEnabled==true)
			{
				gl2ddraw.mTexture2dEnabled=false;
				gl.glDisable(GL10.GL_TEXTURE_2D);
			}
			
			gl.glPushMatrix();

			if(position.x!=0||position.y!=0||position.z!=0)
			{
				gl.glTranslatef(position.x, position.y, position.z);
			}
			if(mirror_==true)
				gl.glScalef(-1.0f, 1.0f, 1.0f);
			gl.glMultMatrixf(rotate, 0);
			if(scale.x!=1.0f || scale.y!=1.0f || scale.z!=1.0f)
			{
				gl.glScalef(scale.x, scale.y, scale.z);
			}
			
			// Here the parent object's transform is applied only when a parent mesh is given, and
			// parentobject must then be non-null.
			if(parent!=null)
			{
				if(parentobject.mPosition.x!=0||parentobject.mPosition.y!=0||parentobject.mPosition.z!=0)
				{
					if(mirror_==true)
						gl.glTranslatef(-parentobject.mPosition.x, parentobject.mPosition.y, parentobject.mPosition.z);
					else
						gl.glTranslatef(parentobject.mPosition.x, parentobject.mPosition.y, parentobject.mPosition.z);
				}

				gl.glMultMatrixf(parentobject.mRotate, 0);
				//scale
				if(parentobject.mScale.x!=1.0f || parentobject.mScale.y!=1.0f || parentobject.mScale.z!=1.0f)
					gl.glScalef(parentobject.mScale.x, parentobject.mScale.y, parentobject.mScale.z);
			}

			
			if(mGl3dMesh[i].mIsBone==true)
			{
	            gl.glTranslatef(50.0f,0,0);	//Bone의 중심을 x축으로 이동
				if(gl2ddraw.mTexture2dEnabled==true)
				{
					gl2ddraw.mTexture2dEnabled=false;
					gl.glDisable(GL10.GL_TEXTURE_2D);
				}
				gl.glVertexPointer(3, GL10.GL_FLOAT, 3*4, mGl3dMesh[i].mVertex);
			}
			else
			{
				if(mGl3dMesh[i].mVertexAnimationCount==0)
					gl.glVertexPointer(3, GL10.GL_FLOAT, 3*4, mGl3dMesh[i].mVertex);
				else
				{
						LoadVertexAnimation(frame);
						if(mGl3dMesh[i].mAnimationVertexList[frame]!=null)
						{
							gl.glVertexPointer(3, GL10.GL_FLOAT, 3*4, mGl3dMesh[i].mAnimationVertexList[frame]);
						}
						else
						{
							// Pops before skipping, so pushes and pops stay balanced.
							gl.glPopMatrix();
							continue;
						}
				}
			}
			
			if(parent!=null)
			{
				// The parent chain uses the parent object's draw frame; with a null top matrix the
				// chain starts from identity.
				matrix=BoneAnimationProcess(mGl3dMesh[i], frame, parent, parentobject.mDrawFrame, null);
				gl.glMultMatrixf(matrix, 0);
			}
			else
			{
				matrix=BoneAnimationProcess(mGl3dMesh[i], frame, null, 0, null);
				gl.glMultMatrixf(matrix, 0);
			}
						

			if(mGl3dMesh[i].mTwoSided==true)
				gl.glDisable(GL10.GL_CULL_FACE);
			else
				gl.glEnable(GL10.GL_CULL_FACE);
			
			//Texture binding 위치가 matrix보다 위에 와야함.

			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mGl3dMesh[i].mTVertex);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mGl3dMesh[i].mFaceCount*3);
			
			//Draw sub texture
			if(gl2ddraw.mEnableTextureSub==true&&(mGl3dMesh[i].mTVertexSub!=null&&mGl3dMesh[i].mTextureSub!=null))
			{
				// The sub texture is drawn as a second pass over the same triangles, with its own
				// coordinates and repeat setting, blended with DST_COLOR, ONE_MINUS_SRC_ALPHA;
				// gl2ddraw's blend factors are restored afterwards.
				texture=mGl3dMesh[i].mTextureSub;

				texture.SetTextureRepeat(mGl3dMesh[i].mTextureSubRepeat, gl2ddraw);

				if(texture.mTexture==-1)
					texture.Load(gl);
				if(gl2ddraw.mTexture2dEnabled==false)
				{
					gl2ddraw.mTexture2dEnabled=true;
					gl.glEnable(GL10.GL_TEXTURE_2D);
				}
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.mTexture);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mGl3dMesh[i].mTVertexSub);
				gl.glBlendFunc(GL10.GL_DST_COLOR, GL10.GL_ONE_MINUS_SRC_ALPHA);
				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mGl3dMesh[i].mFaceCount*3);
				gl.glBlendFunc(gl2ddraw.mSfactor, gl2ddraw.mDfactor);
			}
			
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Shared by every instance: mVector and mMatrix are scratch, and mColor holds the caller's
	 * color during Draw.
	 */
	private static float[] mVector=new float[4];
	private static float[] mMatrix=new float[16];
	private static float[] mColor=new float[4];

	/**
	 * Returns the mesh's world matrix: the parent chain times a local matrix of rotation, scale
	 * and translation. These come from step keys (the last key at or before frame, no
	 * interpolation) or from the rest pose. The chain starts at the mesh's own parent mesh, else
	 * the external parent evaluated at parentframe, else topmatrix. The result lives in
	 * mesh.mAnimationTM and is reused while mbValidAnimationTM is set, so callers must run
	 * ClearAnimationTM when the frame or top matrix changes.
	 */
	public float[] BoneAnimationProcess(Gl3dMesh mesh, int frame, Gl3dMesh parent, int parentframe, float[] topmatrix)
	{
		int j, count;
		int frametmp;
		float x=0, y=0, z=0;
		float[] matrix;

		if(mesh==null)
			return null;
		if(mesh.mbValidAnimationTM==true)
			return mesh.mAnimationTM;

		// The recursion runs before mMatrix1 to mMatrix3 are filled, because the recursive call
		// overwrites these scratch arrays; the parent's result is held in its own mAnimationTM.
		if(mesh.mParentMesh!=null)
		{
			//재귀호출
			matrix=BoneAnimationProcess(mesh.mParentMesh, frame, parent, parentframe, topmatrix);
		}
		else if(parent!=null)
		{
			//재귀호출
			matrix=BoneAnimationProcess(parent, parentframe, null, 0, topmatrix);
		}
		else
		{
			matrix=topmatrix;
		}

		Matrix.setIdentityM(mMatrix1, 0);

		//Rotate
		if(mesh.mBoneAnimationQuaternionCount>0)
		{
			count=mesh.mBoneAnimationQuaternionCount;
			for(j=count-1; j>=0; j--)
			{
				frametmp=mesh.mBoneAnimationQuaternion[j].mFrame;
				if(frametmp<=frame)
				{
					//quaternion값 으로 현재 rotate matrix를 얻음
					Matrix.multiplyMM(mMatrix2, 0, mesh.mBoneAnimationQuaternion[j].mMatrix, 0, mesh.mMeshRotate, 0);
					break;
				}
			}
		}
		else
		{
			// Rest pose: the node transform times mMeshRotate, made relative to the parent by its
			// inverse node transform. The translation column is reset so only rotation and scale
			// remain; position is set separately below.
			Matrix.multiplyMM(mMatrix3, 0, mesh.mNodeTM, 0, mesh.mMeshRotate, 0);
			if(mesh.mParentMesh!=null)
			{
				Matrix.multiplyMM(mMatrix2, 0, mesh.mParentMesh.mNodeInverseTM, 0, mMatrix3, 0);
				mMatrix2[12]=0;
				mMatrix2[13]=0;
				mMatrix2[14]=0;
				mMatrix2[15]=1;
			}
			else if(parent!=null)
			{
				Matrix.multiplyMM(mMatrix2, 0, parent.mNodeInverseTM, 0, mMatrix3, 0);
				mMatrix2[12]=0;
				mMatrix2[13]=0;
				mMatrix2[14]=0;
				mMatrix2[15]=1;
			}
			else
			{
				Matrix.multiplyMM(mMatrix2, 0, mMatrix1, 0, mMatrix3, 0);
				mMatrix2[12]=0;
				mMatrix2[13]=0;
				mMatrix2[14]=0;
				mMatrix2[15]=1;
			}
		}
		
		// With no position key at or before frame, x, y and z stay 0.
		if(mesh.mBoneAnimationPositionCount>0)
		{
			count=mesh.mBoneAnimationPositionCount;
			for(j=count-1; j>=0; j--)
			{
				frametmp=mesh.mBoneAnimationPosition[j].mFrame;

				if(frametmp<=frame)
				{
					//position값 으로 현재 position matrix를 얻음
					x=mesh.mBoneAnimationPosition[j].mPosition.x;
					y=mesh.mBoneAnimationPosition[j].mPosition.y;
					z=mesh.mBoneAnimationPosition[j].mPosition.z;
					break;
				}
			}
		}
		else
		{
			if(mesh.mParentMesh!=null)
			{
				// Rest translation relative to the parent: a parent node at (10, 0, 0) and a child
				// at (12, 0, 0), both unrotated, give (2, 0, 0).
				Matrix.multiplyMM(mMatrix3, 0, mesh.mParentMesh.mNodeInverseTM, 0, mesh.mNodeTM, 0);
				x=mMatrix3[12];
				y=mMatrix3[13];
				z=mMatrix3[14];
			}
			else if(parent!=null)
			{
				Matrix.multiplyMM(mMatrix3, 0, parent.mNodeInverseTM, 0, mesh.mNodeTM, 0);
				x=mMatrix3[12];
				y=mMatrix3[13];
				z=mMatrix3[14];
			}
			else
			{
				x=mesh.mNodeTM[12];
				y=mesh.mNodeTM[13];
				z=mesh.mNodeTM[14];
			}
		}
		if(mesh.mBoneAnimationScaleCount>0)
		{
			count=mesh.mBoneAnimationScaleCount;
			for(j=count-1; j>=0; j--)
			{
				frametmp=mesh.mBoneAnimationScale[j].mFrame;
				if(frametmp<=frame)
				{
					// scaleM post-multiplies, so the key scale acts along the local axes before
					// the rotation.
					Matrix.scaleM(mMatrix2, 0, mesh.mBoneAnimationScale[j].mScale.x, mesh.mBoneAnimationScale[j].mScale.y, mesh.mBoneAnimationScale[j].mScale.z);
					break;
				}
			}
		}
		// Column-major layout: elements 12 to 14 are the translation. The parent matrix then
		// multiplies from the left; it is null only with no parent and no top matrix (the GL10
		// path), leaving the local matrix as the result.
		mMatrix2[12]=x;
		mMatrix2[13]=y;
		mMatrix2[14]=z;

		//parent matrix 반영
		if(matrix!=null)
			Matrix.multiplyMM(mesh.mAnimationTM, 0, matrix, 0, mMatrix2, 0);
		else
			Matrix.multiplyMM(mesh.mAnimationTM, 0, mMatrix1, 0, mMatrix2, 0);
		
		mesh.mbValidAnimationTM=true;
		return mesh.mAnimationTM;
	}
	
	/**
	 * Invalidates cached matrices in the sub-bone list (without loading it) and in this model's
	 * list; either list may be null.
	 */
	public void ClearAnimationTM()
	{
		int i;
		Gl3dMesh[] bonelist=null;

		if(mSubBone!=null)
			bonelist=mSubBone.mGl3dMesh;
		if(bonelist!=null)
		{
			for(i=0; i<bonelist.length; i++)
				bonelist[i].mbValidAnimationTM=false;
		}

		bonelist=mGl3dMesh;
		if(bonelist!=null)
		{
			for(i=0; i<bonelist.length; i++)
				bonelist[i].mbValidAnimationTM=false;
		}
	}
	
	public void SetTexture(Gl2dImage[] texturelist, Gl2dImage texture_sub)
	{
		SetTexture(texturelist, 0, texture_sub);
	}

	/**
	 * The texture for a mesh is texturelist[materialRef + offset]: material 2 with offset 4 uses
	 * entry 6. Meshes with a negative material, and bones, get no main texture but still receive
	 * texture_sub.
	 */
	public void SetTexture(Gl2dImage[] texturelist, int texturelistoffset, Gl2dImage texture_sub)
	{
		if(mGl3dMesh==null)
			Load();

		for(int i=0; i<mGl3dMesh.length; i++)
		{
			if(texturelist!=null && mGl3dMesh[i].mMaterialRef>=0 && !mGl3dMesh[i].mIsBone)
			{
				mGl3dMesh[i].SetTexture(
						texturelist[mGl3dMesh[i].mMaterialRef+texturelistoffset],
						texture_sub);
			}
			else
			{
				//재질이 없거나 Bone인 경우
				mGl3dMesh[i].SetTexture(
						null,
						texture_sub);
			}
		}
	}
	
	/**
	 * The specular and normal arrays are indexed by the same material number without an offset, so
	 * they must be non-null and cover every material used.
	 */
	public void SetTexture(Gl2dImage[] texturelist, Gl2dImage texture_sub, Gl2dImage[] texture_spec, Gl2dImage[] texture_normal)
	{
		if(mGl3dMesh==null)
			Load();

		for(int i=0; i<mGl3dMesh.length; i++)
		{
			if(texturelist!=null && mGl3dMesh[i].mMaterialRef>=0 && !mGl3dMesh[i].mIsBone)
			{
				mGl3dMesh[i].SetTexture(
						texturelist[mGl3dMesh[i].mMaterialRef],
						texture_sub,
						texture_spec[mGl3dMesh[i].mMaterialRef],
						texture_normal[mGl3dMesh[i].mMaterialRef]);
			}
			else
			{
				//재질이 없거나 Bone인 경우
				mGl3dMesh[i].SetTexture(
						null,
						texture_sub,
						null,
						null);
			}
		}
	}

	/**
	 * Does not load the sub-bone model; its meshes must line up by index with this model's.
	 */
	public void SetSubBone(Gl3dModel gl3dmodel)
	{
		mSubBone=gl3dmodel;
	}

	public void SetOutline()
	{
		mOutline=1.0f;
	}

	public void ResetOutline()
	{
		mOutline=0.0f;
	}
	
	public void SetOuterGlow()
	{
		mOuterGlow=1.0f;
	}

	public void ResetOuterGlow()
	{
		mOuterGlow=0.0f;
	}

	public void SetShadow()
	{
		mShadow=true;
	}
	
	public void ResetShadow()
	{
		mShadow=false;
	}

	public void SetVoxel()
	{
		// Takes effect at the next Load only.
		mIsVoxel=true;
	}
	
	public void ResetVoxel()
	{
		mIsVoxel=false;
	}

	/**
	 * Set during each Draw pass from the current program and read right after, so nothing depends
	 * on values left from an earlier call.
	 */
	private static int muMVPMatrixHandle;
	private static int muViewMatrixHandle;
	private static int muProjectionMatrixHandle;
	private static int muModelViewHandle;
	private static int muModelMatrixHandle;
	private static int maPositionHandle;
	private static int maTexCoordHandle;
	private static int maTexCoordSubHandle;
	private static int muLightPosHandle;
	private static int muLightDiffuseHandle;
	private static int muLightSpecularHandle;
	private static int muLightAmbientHandle;
	private static int muCameraPosHandle;
	private static int muTextureHandle;
	private static int muTextureSpecHandle;
	private static int muTextureNormalHandle;
	private static int muTextureSubHandle;
	private static int maNormalHandle;
	private static int maTangentHandle;
	private static int maBinormalHandle;

	private static int muLightIntensityHandle;
	private static int muLightCountHandle;
	private static int muColorHandle;
	private static int muColorAddHandle;
	private static int muColorAlphaHandle;
	
	private static int maBoneWeightHandle;
	private static int maBoneIdxHandle;

	public void ShaderSetting(int type, int program)
	{
		switch(type)
		{
			default:
				return;
		}
	}
	
	/**
	 * Element-wise linear blend: dst = original*(1-w) + blend*w; with w = 0.25, 8 and 4 give 7.
	 * Each element is read before the same index is written, so dst may be the same array and
	 * offset as the original, as Draw uses it.
	 */
	public static void MotionBlend(float[] dstmatrix, int dstmatrixoffset, float[] originalmatrix, int originalmatrixoffset,
			float[] blendmatrix, int blendmatrixoffset, int arraylen, float blendweight)
	{
		float originalweight, blendweight_;
		int i;
		originalweight=1.0f-blendweight;
		blendweight_=blendweight;

		for(i=0;i<arraylen;i++)
		{
			dstmatrix[dstmatrixoffset+i]=originalmatrix[originalmatrixoffset+i]*originalweight+blendmatrix[blendmatrixoffset+i]*blendweight_;
		}
	}

	public static void ModelArrayClear(Gl3dModel[] modelarray)
	{
		if(modelarray==null)
			return;
		for(int i=0;i<modelarray.length;i++)
		{
			if(modelarray[i]!=null)
				modelarray[i].Clear();
		}
	}

	/**
	 * Each row must be non-null; null entries within a row are skipped.
	 */
	public static void ModelArrayClear(Gl3dModel[][] modelarray)
	{
		if(modelarray==null)
			return;
		for(int j=0;j<modelarray.length;j++)
		{
			for(int i=0;i<modelarray[j].length;i++)
			{
				if(modelarray[j][i]!=null)
					modelarray[j][i].Clear();
			}
		}
	}

	/**
	 * Calls Release instead of Clear, so these models cannot reload afterwards.
	 */
	public static void ModelArrayRelease(Gl3dModel[] modelarray)
	{
		if(modelarray==null)
			return;
		for(int i=0;i<modelarray.length;i++)
		{
			if(modelarray[i]!=null)
				modelarray[i].Release();
		}
	}

	public static void ModelArrayRelease(Gl3dModel[][] modelarray)
	{
		if(modelarray==null)
			return;
		for(int j=0;j<modelarray.length;j++)
		{
			for(int i=0;i<modelarray[j].length;i++)
			{
				if(modelarray[j][i]!=null)
					modelarray[j][i].Release();
			}
		}
	}
	
}
