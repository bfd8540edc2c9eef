/*
 * Parses one mesh node from a binary buffer and holds its transform, animation, skinning and
 * collision state, with GPU-ready data built from it. Load walks the buffer once with a running
 * offset and decodes indexed positions, texture coordinates, normals, tangents and binormals. It
 * expands each of these into face-ordered arrays, three corners per face with no index buffer,
 * through the shared scratch array mVertexTmp. Raw vertex animation frames are kept and expanded
 * later, one frame at a time, by LoadVertexAnimation, which reuses the kept position and face
 * arrays. The matrix setters and rotation helpers rebuild from the matrix saved at load, and
 * IntersectRay tests a ray against triangles kept for nodes whose name contains "collision"; New
 * must run before Load, because Load writes into the arrays New allocates.
 */
package com.solmerex.gl2d;

import android.opengl.Matrix;

import com.solmerex.base.Ray;
import com.solmerex.base.Triangle;
import com.solmerex.base.XYZ;
import com.solmerex.wipi.WipiTools;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Almost all state is public fields that Load and the setters write and callers read directly;
 * only the raw indexed arrays used during decoding are private.
 */
public class Gl3dMesh {
	/**
	 * Values for Load's type argument; Load checks only MESHTYPE_VOXEL, which turns on the
	 * per-corner value pass for ordinary geometry nodes.
	 */
	public static final int MESHTYPE_NORMAL = 1;
	public static final int MESHTYPE_VOXEL = 2;

	/**
	 * Current node matrix in the column-major layout used by android.opengl.Matrix; each setter
	 * that changes it also refreshes mNodeInverseTM, so the pair stays consistent.
	 */
	public float[]  mNodeTM = null;
	/**
	 * Inverse of mNodeTM, recomputed with Matrix.invertM whenever mNodeTM is rebuilt or copied
	 * from a raw matrix.
	 */
	public float[]  mNodeInverseTM = null;
	/**
	 * Copy of the node matrix exactly as Load read it; SetRotate, ResetRotate and ResetNodeTM
	 * rebuild mNodeTM from it, so rotations never pile up across calls.
	 */
	public float[]  mNodeTMBackup = null;
	/**
	 * Node position from the three floats that follow the node matrix in the data.
	 */
	public XYZ    mPosition = null;
	/**
	 * Second 16-float matrix, read right after the position in Load; no other method here writes
	 * it.
	 */
	public float[] mRotate = null;
	/**
	 * Rotation written by SetRotate when its nodeTM argument is zero; it starts as identity from
	 * New and returns to identity on ResetRotate.
	 */
	public float[] mMeshRotate = null;

	/**
	 * Allocated by New and flagged invalid; no method here fills it or sets the flag.
	 */
	public float[] mAnimationTM = null;
	public boolean mbValidAnimationTM = false;
	
	/**
	 * Indexed positions, three floats per vertex. They are kept after Load because
	 * LoadVertexAnimation decodes each frame into this array and then expands it again through
	 * mFaceBuffer.
	 */
	private float[] mVertexBuffer = null;
	/**
	 * Three 16-bit vertex indices per face; kept after Load together with mVertexBuffer.
	 */
	private short[] mFaceBuffer = null;

	/**
	 * Counts of indexed vertices and faces as read from the data; the expanded buffers hold
	 * mFaceCount * 3 corners.
	 */
	public int mVertexCount = 0;
	public int mFaceCount = 0;
	
	/**
	 * Indexed texture coordinates and their face indices, two floats per texture vertex; both are
	 * released at the end of Load once expanded into mTVertex.
	 */
	private float[] mTVertexBuffer = null;
	private short[] mTFaceBuffer = null;
	/**
	 * Second texture coordinate set and its faces, handled like the first set and expanded into
	 * mTVertexSub; also released at the end of Load.
	 */
	private float[] mTVertexSubBuffer = null;
	private short[] mTFaceSubBuffer = null;
	/**
	 * Per-vertex scratch that holds normals, then tangents, then binormals during Load; released
	 * when Load finishes.
	 */
	private float[] mNormalBuffer = null;
	
  public int mTVertexCount = 0;
  public int mTFaceCount = 0;
  public int mTVertexSubCount = 0;
  public int mTFaceSubCount = 0;
	
	/**
	 * Frame total as stored in the data; no method here reads it.
	 */
	public int mTotalAnimationFrame = 0;
	public int mVertexAnimationCount = 0;
	/**
	 * Face-expanded scratch of mFaceCount * 9 floats. Load and LoadVertexAnimation reuse it for
	 * every expanded buffer, so anything expanded through it must fit that size: positions and
	 * normals use 9 floats per face, texture corners 6, voxel values 3.
	 */
	public float[] mVertexTmp = null;
	
  /**
   * Face-expanded buffers: positions with 9 floats per face, and texture coordinates with 6 per
   * face. mTVertexSub instead holds 3 per face when the voxel pass fills it.
   */
  public FloatBuffer mVertex = null;
  public FloatBuffer mTVertex = null;
  public FloatBuffer mTVertexSub = null;
  /**
   * Expanded corner positions of collision nodes in local space, 9 floats per face, read by
   * IntersectRay.
   */
  public float[] mCollisionVertex = null;
  public float[] mBoundingSphere = null;

  /**
   * Raw vertex animation frames copied out of the load buffer; each frame is a 4-byte header
   * followed by mVertexCount * 12 bytes of positions.
   */
  public byte  mAnimationData[] = null;
  /**
   * One face-expanded position buffer per animation frame, built on first request by
   * LoadVertexAnimation and null until then.
   */
  public FloatBuffer mAnimationVertexList[] = null;
  
  /**
   * Bone key lists with their lengths, one object per key, each holding the key's frame number and
   * its value from the data.
   */
  public int mBoneAnimationQuaternionCount = 0;
  public Gl3dBoneAnimationQuaternion mBoneAnimationQuaternion[] = null;
  
  public int mBoneAnimationPositionCount = 0;
  public Gl3dBoneAnimationPosition mBoneAnimationPosition[] = null;

  public int mBoneAnimationScaleCount = 0;
  public Gl3dBoneAnimationScale mBoneAnimationScale[] = null;

  public int mBoneAnimationAlphaCount = 0;
  public Gl3dBoneAnimationAlpha mBoneAnimationAlpha[] = null;
  
  /**
   * Face-expanded skin data: four weights and four bone indices per face corner, in the same
   * corner order as mVertex.
   */
  public FloatBuffer mSkin_Weight = null;
  public ShortBuffer mSkin_BoneIdx = null;
  
  /**
   * Ascending list of the bone indices that received at least one positive weight, with its
   * length.
   */
  public int mSkin_UsedBoneCount = 0;
  public int mSkin_UsedBone[] = null;
  
  public boolean mSkin_Enable = true;

  public FloatBuffer mNormal = null;
  public FloatBuffer mTangent = null;
  public FloatBuffer mBinormal = null;

  /**
   * Texture references set only by SetTexture; neither Load nor Clear touches them.
   */
  public Gl2dImage mTexture = null;
  public Gl2dImage mTextureSub = null;
  public Gl2dImage mTextureSpec = null;
  public Gl2dImage mTextureNormal = null;
  
  /**
   * Node name from the fixed 32-byte name field; a name containing "collision" marks the node as
   * collision geometry.
   */
  public String mNodeName = null;
  /**
   * Parent node index as read from the file; -1 before any load.
   */
  public int mParentIdx = -1;
  public int mMaterialRef = 0;
  
  /**
   * Node kind flags: Load sets the bone, two-sided and collision flags, and the voxel pass sets
   * mIsVoxel. The camera flag is set only through SetCamera.
   */
  public boolean mIsBone = false;
  public boolean mTwoSided = false;
  public boolean mIsCollision = false;
  public boolean mIsVoxel = false;
  public boolean mIsCamera = false;
  
  /**
   * Set by Load when any coordinate of the matching texture set falls outside the 0 to 1 range.
   */
  public boolean mTextureRepeat = false;
  public boolean mTextureSubRepeat = false;
  
  /**
   * Parent reference set only through SetParentMesh; Load records the parent as an index, not as
   * this reference.
   */
  public Gl3dMesh mParentMesh = null;
  
  public int mCheckDrawFrame = 0;
  /**
   * Kept within 0 to 1 by SetAlpha.
   */
  public float mAlpha = 1.0f;
  
  /**
   * -1 means no shader is assigned; SetShader and ResetShader change the id and listener together.
   */
  public int mShader = -1;
  public Gl3dShaderListener mShaderListener = null;
  
  /**
   * Scratch triangle and two 12-float buffers (x, y, z, w per corner), reused by IntersectRay for
   * every face and every call.
   */
  public Triangle mTriangle = null;
  public float[]  mTriangleBuf = null;
  public float[]  mTriangleBuf2 = null;
  
	/**
	 * Allocates the fixed-size matrices, position and collision scratch. It must run before Clear
	 * or Load, since neither of them allocates these. Only mMeshRotate is set to identity; the
	 * other matrices stay zero until Load or a setter fills them.
	 */
	public void New() {
	  mNodeTM = new float[16];
	  mNodeInverseTM = new float[16];
	  mNodeTMBackup = new float[16];
	  // Mutated in place by Load, so it must exist before loading.
	  mPosition = new XYZ(0.0f, 0.0f, 0.0f);
	  mRotate = new float[16];

	  mMeshRotate = new float[16]; Matrix.setIdentityM(mMeshRotate, 0);
	  
	  mAnimationTM = new float[16];
	  mbValidAnimationTM = false;
	  
	  // Allocated once here so IntersectRay creates no objects per face.
	  mTriangle = new Triangle();
	  mTriangleBuf = new float[12];
	  mTriangleBuf2 = new float[12];
	}

	/**
	 * Drops all geometry, animation, skin and normal data and resets counts and most flags so the
	 * object can be loaded again. It keeps the arrays from New, the texture references, mIsVoxel,
	 * mIsCamera, mCheckDrawFrame and the animation matrix flag.
	 */
	public void Clear() {
		mVertexBuffer = null;
		mFaceBuffer = null;
		mTVertexBuffer = null;
		mTFaceBuffer = null;
		mTVertexSubBuffer = null;
		mTFaceSubBuffer = null;
		mNormalBuffer = null;
		
		mVertexCount = 0;
		mFaceCount = 0;
		mTVertexCount = 0;
		mTFaceCount = 0;
		mTVertexSubCount = 0;
		mTFaceSubCount = 0;
		mTotalAnimationFrame = 0;
		mVertexAnimationCount = 0;
		mVertexTmp = null;
	  mVertex = null;
	  mTVertex = null;
	  mTVertexSub = null;
		
	  mCollisionVertex = null;
	  mBoundingSphere = null;
	  mAnimationData = null;
	  mAnimationVertexList = null;
	  
	  mBoneAnimationQuaternionCount = 0;
	  mBoneAnimationQuaternion = null;
	  
	  mBoneAnimationPositionCount = 0;
	  mBoneAnimationPosition = null;

	  mBoneAnimationScaleCount = 0;
	  mBoneAnimationScale = null;

	  mBoneAnimationAlphaCount = 0;
	  mBoneAnimationAlpha = null;
	  
	  mSkin_Weight = null;
	  mSkin_BoneIdx = null;
	  mSkin_UsedBoneCount = 0;
	  mSkin_UsedBone = null;
	  
	  // Skin data is on by default, so a mesh loaded with skin weights uses them unless
	  // DisableSkinData is called.
	  mSkin_Enable = true;
	  
	  mNormal = null;
	  mTangent = null;
	  mBinormal = null;
	  
		mNodeName = null;
		mParentIdx = -1;
    mMaterialRef = 0;
    
    mIsBone = false;
    mTwoSided = false;
    mIsCollision = false;
    
    mTextureRepeat = false;
    mTextureSubRepeat = false;
    
    mParentMesh = null;
	  
    mAlpha = 1.0f;
    mShader = -1;
    mShaderListener = null;
	}

	/**
	 * Empty mesh: arrays allocated, no geometry.
	 */
	public Gl3dMesh() { 
	  New();
    Clear();
	}

	/**
	 * Allocates, resets, then parses one node starting at byte start. How far parsing reads is
	 * decided by the counts stored in the node's own data.
	 */
	public Gl3dMesh(byte[] g3ddata, int start, int g3dlen, int type, int g3dFormatVersion) {
	  New();
    Clear();
    Load(g3ddata, start, g3dlen, type, g3dFormatVersion);
	}

	/**
	 * Replaces only the two colour textures; the specular and normal texture references keep their
	 * current values.
	 */
	public void SetTexture(Gl2dImage texture, Gl2dImage texture_sub) {
    mTexture = texture;
    mTextureSub = texture_sub;
	}

	public void SetTexture(Gl2dImage texture, Gl2dImage texture_sub, Gl2dImage texture_spec, Gl2dImage texture_normal) {
    mTexture = texture;
    mTextureSub = texture_sub;
    mTextureSpec = texture_spec;
    mTextureNormal = texture_normal;
  }

	/**
	 * With nodeTM non-zero, rebuilds the node matrix from the loaded copy, rotates it about X,
	 * then Y, then Z in degrees as Matrix.rotateM takes, and recomputes the inverse. Otherwise it
	 * rebuilds mMeshRotate from identity, turning the y angle about -X, the x angle about -Y and
	 * the z angle about Z. Each call starts fresh, so calling SetRotate(30, 0, 0, 1) twice gives
	 * 30 degrees, not 60. Zero angles are skipped.
	 */
	public void SetRotate(float x, float y, float z, int nodeTM) {
	  if ( nodeTM != 0 ) {
      
      for (int i = 0 ; i < 16 ; i++) { mNodeTM[i] = mNodeTMBackup[i]; }
      
      if ( x != 0 ) { Matrix.rotateM(mNodeTM, 0, x, 1, 0, 0); }
      if ( y != 0 ) { Matrix.rotateM(mNodeTM, 0, y, 0, 1, 0); }
      if ( z != 0 ) { Matrix.rotateM(mNodeTM, 0, z, 0, 0, 1); }
      
      Matrix.invertM(mNodeInverseTM, 0, mNodeTM, 0);
	  }
	  else {
	    Matrix.setIdentityM(mMeshRotate, 0);
	    
	    if ( y != 0 ) { Matrix.rotateM(mMeshRotate, 0, y, -1, 0, 0); }
	    if ( x != 0 ) { Matrix.rotateM(mMeshRotate, 0, x, 0, -1, 0); }
	    if ( z != 0 ) { Matrix.rotateM(mMeshRotate, 0, z, 0, 0, 1); }
	  }
	}

  /**
   * Restores the loaded node matrix and its inverse and clears the mesh rotation; ResetNodeTM does
   * only the first part.
   */
  public void ResetRotate() {
    for (int i = 0 ; i < 16 ; i++) { mNodeTM[i] = mNodeTMBackup[i]; }
    Matrix.invertM(mNodeInverseTM, 0, mNodeTM, 0);
    
    Matrix.setIdentityM(mMeshRotate, 0);
  }

  public void ResetNodeTM() {
    for (int i = 0 ; i < 16 ; i++) { mNodeTM[i] = mNodeTMBackup[i]; }
    Matrix.invertM(mNodeInverseTM, 0, mNodeTM, 0);
  }
  
	/**
	 * The flag only records the choice. The skin buffers stay in place either way, unlike
	 * ClearSkinData, which drops them.
	 */
	public void EnableSkinData() {
	  mSkin_Enable = true;
	}
	
	public void DisableSkinData() {
	  mSkin_Enable = false;
	}
	
	/**
	 * Drops the skin buffers and used-bone list, but leaves mSkin_Enable as it is.
	 */
	public void ClearSkinData() {
	  mSkin_Weight = null;
	  mSkin_BoneIdx = null;
	  mSkin_UsedBoneCount = 0;
	  mSkin_UsedBone = null;
	}
	
	/**
	 * Drops the expanded normal, tangent and binormal buffers; geometry and texture buffers
	 * remain.
	 */
	public void ClearNormalData() {
	  mNormal = null;
	  mTangent = null;
	  mBinormal = null;
	}
	
	/**
	 * Drops the secondary texture or voxel value buffer and its counts; mIsVoxel and
	 * mTextureSubRepeat keep their values.
	 */
	public void ClearVertexSub() {
	  mTVertexSub = null;
	  mTVertexSubCount = mTFaceSubCount = 0;
	}
	
	/**
	 * Stores the reference only; node matrices are not combined here.
	 */
	public void SetParentMesh(Gl3dMesh mesh) {
	  mParentMesh = mesh;
	}
	
	/**
	 * Copies both matrices from another mesh, so no inversion is needed. The backup copy is
	 * untouched, so a later ResetNodeTM returns to this mesh's own loaded matrix.
	 */
	public void SetNodeTM(Gl3dMesh mesh) {
     for (int i = 0 ; i < 16 ; i++) {
       mNodeTM[i] = mesh.mNodeTM[i];
       mNodeInverseTM[i] = mesh.mNodeInverseTM[i];
     }
	}
	
	/**
	 * Copies 16 values from nodetm and recomputes the inverse. As with the other overload the
	 * backup is kept, so ResetNodeTM undoes this.
	 */
	public void SetNodeTM(float[] nodetm) {
	     for (int i = 0 ; i < 16 ; i++) {
	       mNodeTM[i] = nodetm[i];
	     }
	     Matrix.invertM(mNodeInverseTM, 0, mNodeTM, 0);
	}
	
	/**
	 * Only records the flag; Load overwrites it from the data.
	 */
	public void SetTwoSided(boolean twosided) {
    mTwoSided = twosided;
	}
	
	/**
	 * These two setters keep the bone and camera flags mutually exclusive.
	 */
	public void SetBone() {
	  mIsBone = true;
	  mIsCamera = false;
	}
	
	public void SetCamera() {
	  mIsBone = false;
	  mIsCamera = true;
	}
	
	/**
	 * Clamps into the 0 to 1 range, so -0.2 becomes 0 and 1.3 becomes 1.
	 */
	public void SetAlpha(float alpha) {
	  mAlpha = alpha;
	  
	  if ( mAlpha < 0.0f ) { mAlpha = 0.0f; }
	  else if ( mAlpha > 1.0f ) { mAlpha = 1.0f; }
	}
	
	/**
	 * Reads one node in order with a running offset c. The order is: name, parent, material,
	 * flags, node matrix, position, second matrix, then count-prefixed blocks for vertices, faces,
	 * two texture sets, vertex animation, bone keys (scale from format version 2, alpha from 3),
	 * skin weights, normals, tangents and binormals. No block size is stored, so each block must
	 * follow the previous one exactly, and each expanded buffer is built only after the indexed
	 * data it needs.
	 */
	public void Load(final byte[] g3ddata, int start, int g3dlen, int type, int g3dFormatVersion) {
		int c = start;
		int i = 0;
		int j = 0;
		
		// The name occupies a fixed 32-byte field whatever the string's length.
		mNodeName = WipiTools.GetStringFromByteArray(g3ddata, c); c += 32;
		mParentIdx = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		mMaterialRef = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		// One byte each; any non-zero value means true.
		mIsBone = (g3ddata[c++] != 0);
		mTwoSided = (g3ddata[c++] != 0);
		
		// Case-sensitive substring match: "wall_collision01" qualifies, "Collision" does not.
		// Collision nodes are never treated as bones, even when the file flags them.
		if ( mNodeName.indexOf("collision") != -1 ) {
		  mIsCollision = true;
		  mIsBone = false;
		}
		
		// Four bytes are assembled low byte first into the float's bit pattern, and each mask
		// stops a Java byte from sign-extending. For example, the bytes 00 00 80 3F give
		// 0x3F800000, which is 1.0f.
		for (i = 0 ; i < 16 ; i++, c += 4) { mNodeTM[i] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                                           (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); }
        
       // The loaded matrix is saved for later resets and inverted once here, so the inverse
       // matches it from the start.
       for (i = 0 ; i < 16 ; i++) { mNodeTMBackup[i] = mNodeTM[i]; } Matrix.invertM(mNodeInverseTM, 0, mNodeTM, 0);
        
		// Position components are read through WipiTools, while the matrices around them are
		// decoded inline; both advance c by 4 per value.
		mPosition.x = WipiTools.GetFloatFromByteArray(g3ddata, c); c += 4;
		mPosition.y = WipiTools.GetFloatFromByteArray(g3ddata, c); c += 4;
		mPosition.z = WipiTools.GetFloatFromByteArray(g3ddata, c); c += 4;
		
		// Decoded like the node matrix, but neither saved nor inverted.
		for ( i = 0 ; i < 16 ; i++, c += 4 ) { mRotate[i] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                                           (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); }
		
		// Each vertex is three 4-byte floats, so this block spans 4 + mVertexCount * 12 bytes.
		mVertexCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		if ( mVertexCount > 0 ) {
			mVertexBuffer = new float[mVertexCount * 3];
			for (i = 0, j = 0 ; i < mVertexCount ; i++, j += 3) {
			  mVertexBuffer[j + 0] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
													                          (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
			  mVertexBuffer[j + 1] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
													                          (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
			  mVertexBuffer[j + 2] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
													                          (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4; }
		
	      // The sphere comes from the positions as loaded, so animation frames decoded later do
	      // not change it.
	      mBoundingSphere = new float[4];
	      GLU.ComputeBoundingSphere(mVertexBuffer, 0, mVertexCount, mBoundingSphere, 0);
		}
		
		// Each face is three 2-byte indices, so this block spans 4 + mFaceCount * 6 bytes.
		mFaceCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		if ( mFaceCount > 0 ) {
			mFaceBuffer = new short[mFaceCount * 3];
			// Each index is two bytes, low byte first, narrowed to a signed short; for example,
			// the bytes 34 12 give 4660. Indices of 32768 or more would turn negative, so vertex
			// indices must stay below that.
			for (i = 0, j = 0 ; i < mFaceCount ; i++) { mFaceBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
													                        mFaceBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
													                        mFaceBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2; }
		}
		
		// Texture vertices are two floats each, so this block spans 4 + mTVertexCount * 8 bytes.
		mTVertexCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		if ( mTVertexCount > 0 ) {
			mTVertexBuffer = new float[mTVertexCount * 2];
			for (i = 0, j = 0 ; i < mTVertexCount ; i++) { mTVertexBuffer[j++] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
																									                   (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
																	   mTVertexBuffer[j++] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
																											        (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
																	   // A single coordinate outside 0 to 1 is enough: u =
																	   // 1.5 sets the flag, while exactly 0 or 1 does not.
																	   if ( (mTVertexBuffer[j-2] > 1) || (mTVertexBuffer[j-1] > 1) ||
																	        (mTVertexBuffer[j-2] < 0) || (mTVertexBuffer[j-1] < 0) )
																	     mTextureRepeat = true; }
		}
		
		// Texture faces index mTVertexBuffer with three 16-bit indices each, decoded like position
		// faces.
		mTFaceCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		if ( mTFaceCount > 0 ) {
			mTFaceBuffer = new short[mTFaceCount * 3];
			for (i = 0, j = 0 ; i < mTFaceCount ; i++) { mTFaceBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
			                                             mTFaceBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
			                                             mTFaceBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2; }
		}
		
		// Second texture coordinate set, decoded like the first, with its own repeat flag.
		mTVertexSubCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		if ( mTVertexSubCount > 0 ) {
			mTVertexSubBuffer = new float[mTVertexSubCount * 2];
			for (i = 0, j = 0 ; i < mTVertexSubCount ; i++) { mTVertexSubBuffer[j++] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
																									                      (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
																	      mTVertexSubBuffer[j++] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
																											                    (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
																	      if ( (mTVertexSubBuffer[j-2] > 1) || (mTVertexSubBuffer[j-1] > 1) ||
																	           (mTVertexSubBuffer[j-2] < 0) || (mTVertexSubBuffer[j-1] < 0) )
																	        mTextureSubRepeat = true; }
		}
		
		// Faces for the second texture set, six bytes each.
		mTFaceSubCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
		if ( mTFaceSubCount > 0 ) {
			mTFaceSubBuffer = new short[mTFaceSubCount * 3];
			for (i = 0, j = 0 ; i < mTFaceSubCount ; i++) { mTFaceSubBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
			                                                mTFaceSubBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
			                                                mTFaceSubBuffer[j++] = (short) ((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2; }
		}
		
      // Sized for three xyz corners per face; every later expansion in Load writes into this same
      // array.
      if (mFaceCount > 0) { mVertexTmp = new float[mFaceCount * 3 * 3]; }
      
      if (mFaceCount > 0) {
	      // Expands by index: face k copies its three vertices in order. Face (2, 0, 1), for
	      // example, writes vertexBuffer[6..8], then [0..2], then [3..5].
	      for (i = 0, j = 0 ; i < mFaceCount ; i++) {
	        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 0] * 3 + 0];
	        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 0] * 3 + 1];
	        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 0] * 3 + 2];
	        
	        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 1] * 3 + 0];
          mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 1] * 3 + 1];
          mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 1] * 3 + 2];
          
          mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 2] * 3 + 0];
          mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 2] * 3 + 1];
          mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 2] * 3 + 2];
        }
        
	      // The positions are turned into mVertex here, before later passes overwrite the scratch
	      // array.
	      if ( mVertexTmp != null ) {
	        mVertex = Gl2dObject.FloatArrayToBuffer(mVertexTmp);
	        // After the loop i equals mFaceCount, so the copy takes all 9 * mFaceCount expanded
	        // floats.
	        if ( mIsCollision == true ) {
	          mCollisionVertex = new float[i * 9];
	          for (j = 0 ; j < mCollisionVertex.length ; j++) { mCollisionVertex[j] = mVertexTmp[j]; }
	        }
	      }
      }
      
      // Reuses mVertexTmp with two floats per corner and passes on only the first mTFaceCount * 6
      // floats. This requires mFaceCount to be positive, so the scratch exists, and mTFaceCount to
      // be no more than 1.5 times mFaceCount.
      if ( mTFaceCount > 0 ) {
        for (i = 0, j = 0 ; i < mTFaceCount ; i++) {
          mVertexTmp[j++] = mTVertexBuffer[mTFaceBuffer[i * 3 + 0] * 2 + 0];
          mVertexTmp[j++] = mTVertexBuffer[mTFaceBuffer[i * 3 + 0] * 2 + 1];
          
          mVertexTmp[j++] = mTVertexBuffer[mTFaceBuffer[i * 3 + 1] * 2 + 0];
          mVertexTmp[j++] = mTVertexBuffer[mTFaceBuffer[i * 3 + 1] * 2 + 1];
          
          mVertexTmp[j++] = mTVertexBuffer[mTFaceBuffer[i * 3 + 2] * 2 + 0];
          mVertexTmp[j++] = mTVertexBuffer[mTFaceBuffer[i * 3 + 2] * 2 + 1];
        }
        
        // The length argument limits the buffer to the texture corners just written, leaving out
        // stale position data after them.
        if ( mVertexTmp != null ) {
          mTVertex = Gl2dObject.FloatArrayToBuffer(mVertexTmp, 0, mTFaceCount * 2 * 3);
        }
      }
      
      // The second set is expanded only when position faces exist, because mVertexTmp is allocated
      // only in that case.
      if ( mTFaceSubCount > 0 ) {
        
        if ( mFaceCount > 0 ) {
          for (i = 0, j = 0 ; i < mTFaceSubCount ; i++) {
            mVertexTmp[j++] = mTVertexSubBuffer[mTFaceSubBuffer[i * 3 + 0] * 2 + 0];
            mVertexTmp[j++] = mTVertexSubBuffer[mTFaceSubBuffer[i * 3 + 0] * 2 + 1];
            
            mVertexTmp[j++] = mTVertexSubBuffer[mTFaceSubBuffer[i * 3 + 1] * 2 + 0];
            mVertexTmp[j++] = mTVertexSubBuffer[mTFaceSubBuffer[i * 3 + 1] * 2 + 1];
            
            mVertexTmp[j++] = mTVertexSubBuffer[mTFaceSubBuffer[i * 3 + 2] * 2 + 0];
            mVertexTmp[j++] = mTVertexSubBuffer[mTFaceSubBuffer[i * 3 + 2] * 2 + 1];
          }
          
          if ( mVertexTmp != null ) {
            mTVertexSub = Gl2dObject.FloatArrayToBuffer(mVertexTmp, 0, mTFaceSubCount * 2 * 3);
          }
        }
      }
      
      // Both counts are read even when no animation data follows, keeping the offset aligned.
      mTotalAnimationFrame = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      mVertexAnimationCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      
      // Frames are copied as raw bytes here and decoded only when LoadVertexAnimation asks for
      // one.
      if ( mVertexAnimationCount > 0 ) {
        
        mAnimationVertexList = new FloatBuffer[mVertexAnimationCount];
        // Each frame is a 4-byte header plus three floats per vertex. For example, 100 vertices
        // and 3 frames give (4 + 1200) * 3 = 3612 bytes copied.
        int animationdata_size = (4 + mVertexCount * 3 * 4) * mVertexAnimationCount;
        
        // raw frame data is kept and decoded on demand by LoadVertexAnimation
        mAnimationData = new byte[animationdata_size];
        // The byte copy advances c by the whole block at once, after the loop.
        for (i = 0, j = c ; i < animationdata_size ; i++, j++) { mAnimationData[i] = g3ddata[j]; } c += animationdata_size;
      }
      
      mBoneAnimationQuaternionCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      // Each rotation key is a frame number followed by a full 16-float matrix.
      if ( mBoneAnimationQuaternionCount > 0 ) {
        mBoneAnimationQuaternion = new Gl3dBoneAnimationQuaternion[mBoneAnimationQuaternionCount];
        
        for (i = 0 ; i < mBoneAnimationQuaternionCount ; i++) {
          int animationframe = 0;
          // Format version 0 stores the key frame in one signed byte; later versions use a signed
          // 16-bit value, low byte first.
          if (g3dFormatVersion == 0) {animationframe = g3ddata[c]; c += 1;} else {animationframe = (short)((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;}
          
          float[] matrix = new float[16];
          for (j = 0 ; j < 16 ; j++, c += 4) { matrix[j] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                                     (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); }
          
          // Each key gets its own new matrix array, so keys never share storage.
          mBoneAnimationQuaternion[i] = new Gl3dBoneAnimationQuaternion(animationframe, matrix);
        }
      }
      
      mBoneAnimationPositionCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      // Each position key is a frame number and three floats, 13 or 14 bytes depending on the
      // format version.
      if ( mBoneAnimationPositionCount > 0 ) {
        mBoneAnimationPosition = new Gl3dBoneAnimationPosition[mBoneAnimationPositionCount];
        
        for (i = 0 ; i < mBoneAnimationPositionCount ; i++) {
          int animationframe = 0;
          if (g3dFormatVersion == 0) {animationframe = g3ddata[c]; c += 1;} else {animationframe = (short)((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;}
          
          float x = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                            (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
          float y = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                            (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
          float z = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                            (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
          
          mBoneAnimationPosition[i] = new Gl3dBoneAnimationPosition(animationframe, x, y, z);
        }
      }
      
      // Scale keys exist only from format version 2, so older data goes straight from position
      // keys to skin data.
      if (g3dFormatVersion >= 2) {
        // scale
        mBoneAnimationScaleCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
        if ( mBoneAnimationScaleCount > 0 ) {
          mBoneAnimationScale = new Gl3dBoneAnimationScale[mBoneAnimationScaleCount];
          
          for (i = 0 ; i < mBoneAnimationScaleCount ; i++) {
            // Scale and alpha keys always use the 16-bit frame number, whatever the version.
            int animationframe = (short)((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8);  c += 2;
            
            float x = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            float y = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            float z = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            
            mBoneAnimationScale[i] = new Gl3dBoneAnimationScale(animationframe, x, y, z);
          }
        }
      }
      
      // Alpha keys exist only from format version 3.
      if (g3dFormatVersion >= 3) {
        // alpha
        mBoneAnimationAlphaCount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
        if ( mBoneAnimationAlphaCount > 0 ) {
          mBoneAnimationAlpha = new Gl3dBoneAnimationAlpha[mBoneAnimationAlphaCount];
          
          for (i = 0 ; i < mBoneAnimationAlphaCount ; i++) {
            // Each alpha key is 6 bytes: a 16-bit frame and one float.
            int animationframe = (short)((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
            
            float a = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            
            mBoneAnimationAlpha[i] = new Gl3dBoneAnimationAlpha(animationframe, a);
          }
        }
      }

      // Each skin entry is 8 bytes: a 16-bit vertex index, a float weight and a 16-bit bone index.
      int skincount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      if ( skincount > 0 ) {
        
        // One four-slot accumulator per vertex, created only when that vertex receives its first
        // positive weight.
        Gl3dSkinWeight skin[] = new Gl3dSkinWeight[mVertexCount];
        float skin_weight[] = new float[mFaceCount * 3 * 4];
        short skin_boneidx[] = new short[mFaceCount * 3 * 4];
        // One flag per bone index, so bone indices must be below 128.
        boolean skin_usedbone[] = new boolean[128];
        
        for (i = 0 ; i < skin_usedbone.length ; i++) { skin_usedbone[i] = false; }
        
        for (i = 0 ; i < skincount ; i++) {
          short vertexidx = (short)((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
          
          float weight = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                            (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
          short boneidx = (short)((g3ddata[c] & 0xFF) | (g3ddata[c+1] & 0xFF) << 8); c += 2;
          
          // Entries with zero or negative weight are dropped and do not mark their bone as used.
          if ( weight > 0 ) {
            if ( skin[vertexidx] == null ) { skin[vertexidx] = new Gl3dSkinWeight(4); }
            
            skin[vertexidx].Add(weight, boneidx);
            skin_usedbone[boneidx] = true;
          }
        }
        
        // Two passes over the flags, one counting and one filling, give an ascending list: if
        // bones 3 and 7 are used, the count is 2 and the list is {3, 7}.
        mSkin_UsedBoneCount = 0;
        for (i = 0 ; i < skin_usedbone.length ; i++) { if ( skin_usedbone[i] ) { mSkin_UsedBoneCount++; } }
        
        // With no used bone the list stays null, while the count is 0.
        if ( mSkin_UsedBoneCount > 0 ) {
          mSkin_UsedBone = new int[mSkin_UsedBoneCount];
          
          for (i = 0, j = 0 ; i < skin_usedbone.length ; i++) { if ( skin_usedbone[i] ) { mSkin_UsedBone[j++] = i; } }
        }
        
        // Each corner gets four weight slots and four bone slots, 12 of each per face, read from
        // its vertex's accumulator. Every vertex referenced by a face therefore needs at least one
        // positive-weight entry, or it has no accumulator to read.
        for (i = 0, j = 0 ; i < mFaceCount ; i++) {
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 0]].mWeight[0];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 0]].mBoneIdx[0];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 0]].mWeight[1];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 0]].mBoneIdx[1];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 0]].mWeight[2];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 0]].mBoneIdx[2];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 0]].mWeight[3];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 0]].mBoneIdx[3];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 1]].mWeight[0];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 1]].mBoneIdx[0];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 1]].mWeight[1];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 1]].mBoneIdx[1];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 1]].mWeight[2];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 1]].mBoneIdx[2];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 1]].mWeight[3];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 1]].mBoneIdx[3];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 2]].mWeight[0];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 2]].mBoneIdx[0];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 2]].mWeight[1];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 2]].mBoneIdx[1];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 2]].mWeight[2];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 2]].mBoneIdx[2];
          
          skin_weight[j] = skin[mFaceBuffer[i * 3 + 2]].mWeight[3];
          skin_boneidx[j++] = skin[mFaceBuffer[i * 3 + 2]].mBoneIdx[3];
          
        }
        
	    // Built after the used-bone list, from the full expanded arrays of mFaceCount * 12
	    // entries.
	    mSkin_Weight = Gl2dObject.FloatArrayToBuffer(skin_weight);
	    mSkin_BoneIdx = Gl2dObject.ShortArrayToBuffer(skin_boneidx);
		
	    // Loading skin data turns skinning back on, even if it was disabled earlier.
	    mSkin_Enable = true;
      }

	  // normal
	  skincount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
	  if ( skincount > 0 ) {
	    // Sized by mVertexCount, so the normal count must not exceed the vertex count.
	    mNormalBuffer = new float[mVertexCount * 3];
	    
	    for (i = 0, j = 0 ; i < skincount ; i++, j += 3) {
	        mNormalBuffer[j + 0] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
	        mNormalBuffer[j + 1] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
	        mNormalBuffer[j + 2] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                              (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4; }
	    
	    // Normals are expanded face by face, like positions, over the whole scratch array.
	    if ( mFaceCount > 0 ) {
	      for (i = 0, j = 0 ; i < mFaceCount ; i++) {
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 0];
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 1];
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 2];
	        
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 0];
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 1];
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 2];
	        
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 0];
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 1];
	        mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 2];
	      }
	        
	      // mNormal takes the full 9 floats per face, matching mVertex.
	      if ( mVertexTmp != null ) {
	        mNormal = Gl2dObject.FloatArrayToBuffer(mVertexTmp);
	      }
	    }
	      
	    // Runs only for ordinary geometry nodes that have positions, faces and normals. It
	    // replaces the secondary texture buffer with one value per face corner and sets the
	    // secondary counts to the vertex and face counts.
	    if ( (type == MESHTYPE_VOXEL) && (mIsBone == false) && (mIsCollision == false) && (mIsCamera == false) ) {
	        if ( (mVertexCount > 0) && (mFaceCount > 0) ) {
	          if ( mNormalBuffer != null ) {
	              // Marks the mesh so the secondary buffer holds corner values instead of texture
	              // coordinates.
	              mIsVoxel = true;
	              mTVertexSubCount = mVertexCount;
	              mTFaceSubCount = mFaceCount;
	              
	              // Every corner value starts at 1. Only the first mFaceCount * 3 floats are
	              // reset, which is exactly the range passed on at the end.
	              for (i = 0, j = 0 ; i < mFaceCount ; i++) {
	                  mVertexTmp[j++] = 1;
	                  mVertexTmp[j++] = 1;
	                  mVertexTmp[j++] = 1;
	              }
	              
	              // i steps through face starts in mFaceBuffer, so i + 0, i + 1 and i + 2 are both
	              // that face's index slots and its three value slots.
	              for (i = 0 ; i < mFaceCount * 3 ; i += 3) {
	                  int index0 = mFaceBuffer[i] * 3;
	                  int index1 = mFaceBuffer[i + 1] * 3;
	                  int index2 = mFaceBuffer[i + 2] * 3;
	                  
	                  // Compares this face with every other face. A corner matches a corner of the
	                  // other face when all three axis differences lie strictly within 0.1, and
	                  // the else-if chain lets each other face match a given corner at most once.
	                  for (j = 0 ; j < mFaceCount * 3 ; j += 3) {
	                      if ( i != j ) {
	                          int index0_t = mFaceBuffer[j] * 3;
	                          int index1_t = mFaceBuffer[j + 1] * 3;
	                          int index2_t = mFaceBuffer[j + 2] * 3;
	                          
	                          if ( ((mVertexBuffer[index0 + 0] - mVertexBuffer[index0_t + 0]) > -0.1f) && ((mVertexBuffer[index0 + 0] - mVertexBuffer[index0_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index0 + 1] - mVertexBuffer[index0_t + 1]) > -0.1f) && ((mVertexBuffer[index0 + 1] - mVertexBuffer[index0_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index0 + 2] - mVertexBuffer[index0_t + 2]) > -0.1f) && ((mVertexBuffer[index0 + 2] - mVertexBuffer[index0_t + 2]) < 0.1f) ) {
	                              // After a match the value drops by 0.1 when, on some axis where
	                              // the corner's normal is non-zero, either remaining corner of
	                              // the other face lies further in the normal's direction than
	                              // this corner. Two such neighbouring faces take a corner from 1
	                              // to 0.8.
	                              if ( ((mNormalBuffer[index0 + 0] < 0) && ((mVertexBuffer[index0 + 0] > mVertexBuffer[index1_t + 0]) || (mVertexBuffer[index0 + 0] > mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index0 + 0] > 0) && ((mVertexBuffer[index0 + 0] < mVertexBuffer[index1_t + 0]) || (mVertexBuffer[index0 + 0] < mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index0 + 1] < 0) && ((mVertexBuffer[index0 + 1] > mVertexBuffer[index1_t + 1]) || (mVertexBuffer[index0 + 1] > mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index0 + 1] > 0) && ((mVertexBuffer[index0 + 1] < mVertexBuffer[index1_t + 1]) || (mVertexBuffer[index0 + 1] < mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index0 + 2] < 0) && ((mVertexBuffer[index0 + 2] > mVertexBuffer[index1_t + 2]) || (mVertexBuffer[index0 + 2] > mVertexBuffer[index2_t + 2]))) ||
	                                   ((mNormalBuffer[index0 + 2] > 0) && ((mVertexBuffer[index0 + 2] < mVertexBuffer[index1_t + 2]) || (mVertexBuffer[index0 + 2] < mVertexBuffer[index2_t + 2]))) )
	                                  mVertexTmp[i + 0] -= 0.1f; }
	                          else if ( ((mVertexBuffer[index0 + 0] - mVertexBuffer[index1_t + 0]) > -0.1f) && ((mVertexBuffer[index0 + 0] - mVertexBuffer[index1_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index0 + 1] - mVertexBuffer[index1_t + 1]) > -0.1f) && ((mVertexBuffer[index0 + 1] - mVertexBuffer[index1_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index0 + 2] - mVertexBuffer[index1_t + 2]) > -0.1f) && ((mVertexBuffer[index0 + 2] - mVertexBuffer[index1_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index0 + 0] < 0) && ((mVertexBuffer[index0 + 0] > mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index0 + 0] > mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index0 + 0] > 0) && ((mVertexBuffer[index0 + 0] < mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index0 + 0] < mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index0 + 1] < 0) && ((mVertexBuffer[index0 + 1] > mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index0 + 1] > mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index0 + 1] > 0) && ((mVertexBuffer[index0 + 1] < mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index0 + 1] < mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index0 + 2] < 0) && ((mVertexBuffer[index0 + 2] > mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index0 + 2] > mVertexBuffer[index2_t + 2]))) ||
	                                   ((mNormalBuffer[index0 + 2] > 0) && ((mVertexBuffer[index0 + 2] < mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index0 + 2] < mVertexBuffer[index2_t + 2]))) )
	                                  mVertexTmp[i + 0] -= 0.1f; }
	                          else if ( ((mVertexBuffer[index0 + 0] - mVertexBuffer[index2_t + 0]) > -0.1f) && ((mVertexBuffer[index0 + 0] - mVertexBuffer[index2_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index0 + 1] - mVertexBuffer[index2_t + 1]) > -0.1f) && ((mVertexBuffer[index0 + 1] - mVertexBuffer[index2_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index0 + 2] - mVertexBuffer[index2_t + 2]) > -0.1f) && ((mVertexBuffer[index0 + 2] - mVertexBuffer[index2_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index0 + 0] < 0) && ((mVertexBuffer[index0 + 0] > mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index0 + 0] > mVertexBuffer[index1_t + 0]))) ||
	                                   ((mNormalBuffer[index0 + 0] > 0) && ((mVertexBuffer[index0 + 0] < mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index0 + 0] < mVertexBuffer[index1_t + 0]))) ||
	                                   ((mNormalBuffer[index0 + 1] < 0) && ((mVertexBuffer[index0 + 1] > mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index0 + 1] > mVertexBuffer[index1_t + 1]))) ||
	                                   ((mNormalBuffer[index0 + 1] > 0) && ((mVertexBuffer[index0 + 1] < mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index0 + 1] < mVertexBuffer[index1_t + 1]))) ||
	                                   ((mNormalBuffer[index0 + 2] < 0) && ((mVertexBuffer[index0 + 2] > mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index0 + 2] > mVertexBuffer[index1_t + 2]))) ||
	                                   ((mNormalBuffer[index0 + 2] > 0) && ((mVertexBuffer[index0 + 2] < mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index0 + 2] < mVertexBuffer[index1_t + 2]))) )
	                                  mVertexTmp[i + 0] -= 0.1f; }
	                          
	                          // The same test for the face's second corner, writing slot i + 1.
	                          if ( ((mVertexBuffer[index1 + 0] - mVertexBuffer[index0_t + 0]) > -0.1f) && ((mVertexBuffer[index1 + 0] - mVertexBuffer[index0_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index1 + 1] - mVertexBuffer[index0_t + 1]) > -0.1f) && ((mVertexBuffer[index1 + 1] - mVertexBuffer[index0_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index1 + 2] - mVertexBuffer[index0_t + 2]) > -0.1f) && ((mVertexBuffer[index1 + 2] - mVertexBuffer[index0_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index1 + 0] < 0) && ((mVertexBuffer[index1 + 0] > mVertexBuffer[index1_t + 0]) || (mVertexBuffer[index1 + 0] > mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index1 + 0] > 0) && ((mVertexBuffer[index1 + 0] < mVertexBuffer[index1_t + 0]) || (mVertexBuffer[index1 + 0] < mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index1 + 1] < 0) && ((mVertexBuffer[index1 + 1] > mVertexBuffer[index1_t + 1]) || (mVertexBuffer[index1 + 1] > mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index1 + 1] > 0) && ((mVertexBuffer[index1 + 1] < mVertexBuffer[index1_t + 1]) || (mVertexBuffer[index1 + 1] < mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index1 + 2] < 0) && ((mVertexBuffer[index1 + 2] > mVertexBuffer[index1_t + 2]) || (mVertexBuffer[index1 + 2] > mVertexBuffer[index2_t + 2]))) ||
	                                   ((mNormalBuffer[index1 + 2] > 0) && ((mVertexBuffer[index1 + 2] < mVertexBuffer[index1_t + 2]) || (mVertexBuffer[index1 + 2] < mVertexBuffer[index2_t + 2]))) )
	                                  mVertexTmp[i + 1] -= 0.1f; }
	                          else if ( ((mVertexBuffer[index1 + 0] - mVertexBuffer[index1_t + 0]) > -0.1f) && ((mVertexBuffer[index1 + 0] - mVertexBuffer[index1_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index1 + 1] - mVertexBuffer[index1_t + 1]) > -0.1f) && ((mVertexBuffer[index1 + 1] - mVertexBuffer[index1_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index1 + 2] - mVertexBuffer[index1_t + 2]) > -0.1f) && ((mVertexBuffer[index1 + 2] - mVertexBuffer[index1_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index1 + 0] < 0) && ((mVertexBuffer[index1 + 0] > mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index1 + 0] > mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index1 + 0] > 0) && ((mVertexBuffer[index1 + 0] < mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index1 + 0] < mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index1 + 1] < 0) && ((mVertexBuffer[index1 + 1] > mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index1 + 1] > mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index1 + 1] > 0) && ((mVertexBuffer[index1 + 1] < mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index1 + 1] < mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index1 + 2] < 0) && ((mVertexBuffer[index1 + 2] > mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index1 + 2] > mVertexBuffer[index2_t + 2]))) ||
	                                   ((mNormalBuffer[index1 + 2] > 0) && ((mVertexBuffer[index1 + 2] < mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index1 + 2] < mVertexBuffer[index2_t + 2]))) )
	                                  mVertexTmp[i + 1] -= 0.1f; }
	                          else if ( ((mVertexBuffer[index1 + 0] - mVertexBuffer[index2_t + 0]) > -0.1f) && ((mVertexBuffer[index1 + 0] - mVertexBuffer[index2_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index1 + 1] - mVertexBuffer[index2_t + 1]) > -0.1f) && ((mVertexBuffer[index1 + 1] - mVertexBuffer[index2_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index1 + 2] - mVertexBuffer[index2_t + 2]) > -0.1f) && ((mVertexBuffer[index1 + 2] - mVertexBuffer[index2_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index1 + 0] < 0) && ((mVertexBuffer[index1 + 0] > mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index1 + 0] > mVertexBuffer[index1_t + 0]))) ||
	                                   ((mNormalBuffer[index1 + 0] > 0) && ((mVertexBuffer[index1 + 0] < mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index1 + 0] < mVertexBuffer[index1_t + 0]))) ||
	                                   ((mNormalBuffer[index1 + 1] < 0) && ((mVertexBuffer[index1 + 1] > mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index1 + 1] > mVertexBuffer[index1_t + 1]))) ||
	                                   ((mNormalBuffer[index1 + 1] > 0) && ((mVertexBuffer[index1 + 1] < mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index1 + 1] < mVertexBuffer[index1_t + 1]))) ||
	                                   ((mNormalBuffer[index1 + 2] < 0) && ((mVertexBuffer[index1 + 2] > mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index1 + 2] > mVertexBuffer[index1_t + 2]))) ||
	                                   ((mNormalBuffer[index1 + 2] > 0) && ((mVertexBuffer[index1 + 2] < mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index1 + 2] < mVertexBuffer[index1_t + 2]))) )
	                                  mVertexTmp[i + 1] -= 0.1f; }
	                          
	                          // The same test for the third corner, writing slot i + 2.
	                          if ( ((mVertexBuffer[index2 + 0] - mVertexBuffer[index0_t + 0]) > -0.1f) && ((mVertexBuffer[index2 + 0] - mVertexBuffer[index0_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index2 + 1] - mVertexBuffer[index0_t + 1]) > -0.1f) && ((mVertexBuffer[index2 + 1] - mVertexBuffer[index0_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index2 + 2] - mVertexBuffer[index0_t + 2]) > -0.1f) && ((mVertexBuffer[index2 + 2] - mVertexBuffer[index0_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index2 + 0] < 0) && ((mVertexBuffer[index2 + 0] > mVertexBuffer[index1_t + 0]) || (mVertexBuffer[index2 + 0] > mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index2 + 0] > 0) && ((mVertexBuffer[index2 + 0] < mVertexBuffer[index1_t + 0]) || (mVertexBuffer[index2 + 0] < mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index2 + 1] < 0) && ((mVertexBuffer[index2 + 1] > mVertexBuffer[index1_t + 1]) || (mVertexBuffer[index2 + 1] > mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index2 + 1] > 0) && ((mVertexBuffer[index2 + 1] < mVertexBuffer[index1_t + 1]) || (mVertexBuffer[index2 + 1] < mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index2 + 2] < 0) && ((mVertexBuffer[index2 + 2] > mVertexBuffer[index1_t + 2]) || (mVertexBuffer[index2 + 2] > mVertexBuffer[index2_t + 2]))) ||
	                                   ((mNormalBuffer[index2 + 2] > 0) && ((mVertexBuffer[index2 + 2] < mVertexBuffer[index1_t + 2]) || (mVertexBuffer[index2 + 2] < mVertexBuffer[index2_t + 2]))) )
	                                  mVertexTmp[i + 2] -= 0.1f; }
	                          else if ( ((mVertexBuffer[index2 + 0] - mVertexBuffer[index1_t + 0]) > -0.1f) && ((mVertexBuffer[index2 + 0] - mVertexBuffer[index1_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index2 + 1] - mVertexBuffer[index1_t + 1]) > -0.1f) && ((mVertexBuffer[index2 + 1] - mVertexBuffer[index1_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index2 + 2] - mVertexBuffer[index1_t + 2]) > -0.1f) && ((mVertexBuffer[index2 + 2] - mVertexBuffer[index1_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index2 + 0] < 0) && ((mVertexBuffer[index2 + 0] > mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index2 + 0] > mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index2 + 0] > 0) && ((mVertexBuffer[index2 + 0] < mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index2 + 0] < mVertexBuffer[index2_t + 0]))) ||
	                                   ((mNormalBuffer[index2 + 1] < 0) && ((mVertexBuffer[index2 + 1] > mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index2 + 1] > mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index2 + 1] > 0) && ((mVertexBuffer[index2 + 1] < mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index2 + 1] < mVertexBuffer[index2_t + 1]))) ||
	                                   ((mNormalBuffer[index2 + 2] < 0) && ((mVertexBuffer[index2 + 2] > mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index2 + 2] > mVertexBuffer[index2_t + 2]))) ||
	                                   ((mNormalBuffer[index2 + 2] > 0) && ((mVertexBuffer[index2 + 2] < mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index2 + 2] < mVertexBuffer[index2_t + 2]))) )
	                                  mVertexTmp[i + 2] -= 0.1f; }
	                          else if ( ((mVertexBuffer[index2 + 0] - mVertexBuffer[index2_t + 0]) > -0.1f) && ((mVertexBuffer[index2 + 0] - mVertexBuffer[index2_t + 0]) < 0.1f) &&
	                               ((mVertexBuffer[index2 + 1] - mVertexBuffer[index2_t + 1]) > -0.1f) && ((mVertexBuffer[index2 + 1] - mVertexBuffer[index2_t + 1]) < 0.1f) &&
	                               ((mVertexBuffer[index2 + 2] - mVertexBuffer[index2_t + 2]) > -0.1f) && ((mVertexBuffer[index2 + 2] - mVertexBuffer[index2_t + 2]) < 0.1f) ) {
	                              if ( ((mNormalBuffer[index2 + 0] < 0) && ((mVertexBuffer[index2 + 0] > mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index2 + 0] > mVertexBuffer[index1_t + 0]))) ||
	                                   ((mNormalBuffer[index2 + 0] > 0) && ((mVertexBuffer[index2 + 0] < mVertexBuffer[index0_t + 0]) || (mVertexBuffer[index2 + 0] < mVertexBuffer[index1_t + 0]))) ||
	                                   ((mNormalBuffer[index2 + 1] < 0) && ((mVertexBuffer[index2 + 1] > mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index2 + 1] > mVertexBuffer[index1_t + 1]))) ||
	                                   ((mNormalBuffer[index2 + 1] > 0) && ((mVertexBuffer[index2 + 1] < mVertexBuffer[index0_t + 1]) || (mVertexBuffer[index2 + 1] < mVertexBuffer[index1_t + 1]))) ||
	                                   ((mNormalBuffer[index2 + 2] < 0) && ((mVertexBuffer[index2 + 2] > mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index2 + 2] > mVertexBuffer[index1_t + 2]))) ||
	                                   ((mNormalBuffer[index2 + 2] > 0) && ((mVertexBuffer[index2 + 2] < mVertexBuffer[index0_t + 2]) || (mVertexBuffer[index2 + 2] < mVertexBuffer[index1_t + 2]))) )
	                                  mVertexTmp[i + 2] -= 0.1f; }
	                          
	                      }
	                  }
	                  
	              }
	              
	              // Only the first mFaceCount * 3 values are passed on, one per face corner.
	              mTVertexSub = Gl2dObject.FloatArrayToBuffer(mVertexTmp, 0, mTFaceSubCount * 3 );
	          }
	        }
	    }
	  }
	    
	  // tangent
      skincount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      // Tangents are read into the normal scratch array, which exists only when the normal block
      // had a positive count, and the tangent count must not exceed the vertex count.
      if ( skincount > 0 ) {
        for (i = 0, j = 0 ; i < skincount ; i++, j += 3) {
            mNormalBuffer[j + 0] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                  (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            mNormalBuffer[j + 1] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                  (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            mNormalBuffer[j + 2] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                  (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4; }
        
        // Expanded like normals, 9 floats per face, after the normal and voxel buffers have been
        // built from the scratch array.
        if ( mFaceCount > 0 ) {
          for (i = 0, j = 0 ; i < mFaceCount ; i++) {
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 0];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 1];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 2];
            
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 0];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 1];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 2];
            
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 0];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 1];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 2];
          }
            
          if ( mVertexTmp != null ) {
            mTangent = Gl2dObject.FloatArrayToBuffer(mVertexTmp);
          }
        }
      }
        
      // binormal
      skincount = WipiTools.GetIntFromByteArray(g3ddata, c); c += 4;
      // Binormals follow the same path as tangents and overwrite the scratch array again.
      if ( skincount > 0 ) {
        for (i = 0, j = 0 ; i < skincount ; i++, j += 3) {
            mNormalBuffer[j + 0] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                  (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            mNormalBuffer[j + 1] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                  (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4;
            mNormalBuffer[j + 2] = Float.intBitsToFloat(g3ddata[c] & 0xFF | (g3ddata[c+1] & 0xFF) << 8 |
                                  (g3ddata[c+2] & 0xFF) << 16 | (g3ddata[c+3] & 0xFF) << 24); c += 4; }
        
        // Expanded face by face into the full scratch array, like tangents.
        if ( mFaceCount > 0 ) {
          for (i = 0, j = 0 ; i < mFaceCount ; i++) {
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 0];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 1];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 0] * 3 + 2];
            
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 0];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 1];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 1] * 3 + 2];
            
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 0];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 1];
            mVertexTmp[j++] = mNormalBuffer[mFaceBuffer[i * 3 + 2] * 3 + 2];
          }
            
          if ( mVertexTmp != null ) {
            mBinormal = Gl2dObject.FloatArrayToBuffer(mVertexTmp);
          }
        }
      }
        
		// The indexed texture and normal arrays are no longer needed once expanded. Positions,
		// faces and mVertexTmp are kept for LoadVertexAnimation.
		mTVertexBuffer = null;
		mTFaceBuffer = null;
		mTVertexSubBuffer = null;
		mTFaceSubBuffer = null;
		mNormalBuffer = null;
	}
	
	/**
	 * Builds the face-expanded positions for one animation frame on first request and caches them
	 * in mAnimationVertexList.
	 */
	public void LoadVertexAnimation(int frame) {
	  // Frames outside 0 to mVertexAnimationCount - 1 are ignored.
	  if ( frame < 0 ) { return; }
	  
	  if ( frame >= mVertexAnimationCount ) { return; }
	  
	  // Load allocates mAnimationData and mAnimationVertexList together, so the list can be
	  // indexed safely after this check.
	  if ( mAnimationData == null ) { return; }
	  
	  // A frame that is already built is returned from the cache, so repeated requests cost
	  // nothing.
	  if ( mAnimationVertexList[frame] != null ) { return; }
	  
	  float normaltmp[] = {0, 0, 0, 1};
	  float normaltmp2[] = {0, 0, 0, 1};
	  
	  int i = 0;
	  int j = 0;
	  // Skips whole frames, then the 4-byte header: with 100 vertices, frame 2 starts at (4 +
	  // 1200) * 2 + 4 = 2412.
	  int c = (4 + mVertexCount * 3 * 4) * frame;
	  
	  c += 4;
	  // Decodes into mVertexBuffer, replacing the positions held there; mVertex and the bounding
	  // sphere are not rebuilt from it.
	  for (i = 0, j = 0 ; i < mVertexCount ; i++, j += 3) {
        mVertexBuffer[j + 0] = Float.intBitsToFloat(mAnimationData[c] & 0xFF | (mAnimationData[c+1] & 0xFF) << 8 |
                                              (mAnimationData[c+2] & 0xFF) << 16 | (mAnimationData[c+3] & 0xFF) << 24); c += 4;
        mVertexBuffer[j + 1] = Float.intBitsToFloat(mAnimationData[c] & 0xFF | (mAnimationData[c+1] & 0xFF) << 8 |
                                              (mAnimationData[c+2] & 0xFF) << 16 | (mAnimationData[c+3] & 0xFF) << 24); c += 4;
        mVertexBuffer[j + 2] = Float.intBitsToFloat(mAnimationData[c] & 0xFF | (mAnimationData[c+1] & 0xFF) << 8 |
                                              (mAnimationData[c+2] & 0xFF) << 16 | (mAnimationData[c+3] & 0xFF) << 24); c += 4; }
	  
      // Expands through the faces as Load does; Load allocates mVertexTmp whenever there are
      // faces.
      for (i = 0, j = 0 ; i < mFaceCount ; i++) {
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 0] * 3 + 0];
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 0] * 3 + 1];
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 0] * 3 + 2];
        
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 1] * 3 + 0];
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 1] * 3 + 1];
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 1] * 3 + 2];
        
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 2] * 3 + 0];
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 2] * 3 + 1];
        mVertexTmp[j++] = mVertexBuffer[mFaceBuffer[i * 3 + 2] * 3 + 2];
      }
      
      // Each frame's buffer is built from the whole scratch array, 9 floats per face.
      if ( mVertexTmp != null ) {
        mAnimationVertexList[frame] = Gl2dObject.FloatArrayToBuffer(mVertexTmp);
      }
	}
	
  /**
   * Transforms each collision triangle by the world matrix and returns true at the first one for
   * which Ray.IntersectRayAndTriangle returns a positive value, leaving that call's output in I.
   * It returns false when the mesh has no collision data or no triangle is hit. All calls on one
   * mesh share the scratch fields.
   */
  public boolean IntersectRay(Ray R, float[] I, float[] worldmatrix, int worldmatrix_offset) {
    
      if ( mCollisionVertex != null ) {
        int i = 0;
        int j = 0;
        int max = mFaceCount;
        
        // mFaceCount bounds the loop, matching the 9 * mFaceCount floats copied into
        // mCollisionVertex.
        for (i = 0, j = 0 ; i < max ; i++) {
            // w is set to 1 so the translation part of the matrix applies.
            mTriangleBuf2[0] = mCollisionVertex[j++]; mTriangleBuf2[1] = mCollisionVertex[j++]; mTriangleBuf2[2] = mCollisionVertex[j++]; mTriangleBuf2[3] = 1.0f;
            mTriangleBuf2[4] = mCollisionVertex[j++]; mTriangleBuf2[5] = mCollisionVertex[j++]; mTriangleBuf2[6] = mCollisionVertex[j++]; mTriangleBuf2[7] = 1.0f;
            mTriangleBuf2[8] = mCollisionVertex[j++]; mTriangleBuf2[9] = mCollisionVertex[j++]; mTriangleBuf2[10] = mCollisionVertex[j++]; mTriangleBuf2[11] = 1.0f;
            
            // Column-major multiply as in android.opengl.Matrix: x' = x*m0 + y*m4 + z*m8 + w*m12.
            // With an identity rotation and m12 = 5, the point (1, 2, 3) becomes (6, 2, 3).
            mTriangleBuf[0] = (mTriangleBuf2[0] * worldmatrix[worldmatrix_offset + 0]) + (mTriangleBuf2[1] * worldmatrix[worldmatrix_offset + 4]) + (mTriangleBuf2[2] * worldmatrix[worldmatrix_offset + 8]) + (mTriangleBuf2[3] * worldmatrix[worldmatrix_offset + 12]);
            mTriangleBuf[1] = (mTriangleBuf2[0] * worldmatrix[worldmatrix_offset + 1]) + (mTriangleBuf2[1] * worldmatrix[worldmatrix_offset + 5]) + (mTriangleBuf2[2] * worldmatrix[worldmatrix_offset + 9]) + (mTriangleBuf2[3] * worldmatrix[worldmatrix_offset + 13]);
            mTriangleBuf[2] = (mTriangleBuf2[0] * worldmatrix[worldmatrix_offset + 2]) + (mTriangleBuf2[1] * worldmatrix[worldmatrix_offset + 6]) + (mTriangleBuf2[2] * worldmatrix[worldmatrix_offset + 10]) + (mTriangleBuf2[3] * worldmatrix[worldmatrix_offset + 14]);
            
            mTriangleBuf[4] = (mTriangleBuf2[4] * worldmatrix[worldmatrix_offset + 0]) + (mTriangleBuf2[5] * worldmatrix[worldmatrix_offset + 4]) + (mTriangleBuf2[6] * worldmatrix[worldmatrix_offset + 8]) + (mTriangleBuf2[7] * worldmatrix[worldmatrix_offset + 12]);
            mTriangleBuf[5] = (mTriangleBuf2[4] * worldmatrix[worldmatrix_offset + 1]) + (mTriangleBuf2[5] * worldmatrix[worldmatrix_offset + 5]) + (mTriangleBuf2[6] * worldmatrix[worldmatrix_offset + 9]) + (mTriangleBuf2[7] * worldmatrix[worldmatrix_offset + 13]);
            mTriangleBuf[6] = (mTriangleBuf2[4] * worldmatrix[worldmatrix_offset + 2]) + (mTriangleBuf2[5] * worldmatrix[worldmatrix_offset + 6]) + (mTriangleBuf2[6] * worldmatrix[worldmatrix_offset + 10]) + (mTriangleBuf2[7] * worldmatrix[worldmatrix_offset + 14]);
            
            mTriangleBuf[8] = (mTriangleBuf2[8] * worldmatrix[worldmatrix_offset + 0]) + (mTriangleBuf2[9] * worldmatrix[worldmatrix_offset + 4]) + (mTriangleBuf2[10] * worldmatrix[worldmatrix_offset + 8]) + (mTriangleBuf2[11] * worldmatrix[worldmatrix_offset + 12]);
            mTriangleBuf[9] = (mTriangleBuf2[8] * worldmatrix[worldmatrix_offset + 1]) + (mTriangleBuf2[9] * worldmatrix[worldmatrix_offset + 5]) + (mTriangleBuf2[10] * worldmatrix[worldmatrix_offset + 9]) + (mTriangleBuf2[11] * worldmatrix[worldmatrix_offset + 13]);
            mTriangleBuf[10] = (mTriangleBuf2[8] * worldmatrix[worldmatrix_offset + 2]) + (mTriangleBuf2[9] * worldmatrix[worldmatrix_offset + 6]) + (mTriangleBuf2[10] * worldmatrix[worldmatrix_offset + 10]) + (mTriangleBuf2[11] * worldmatrix[worldmatrix_offset + 14]);
            
            // Only x, y and z of each transformed corner go into the triangle; the w slots of
            // mTriangleBuf are not used.
            mTriangle.V0[0] = mTriangleBuf[0]; mTriangle.V0[1] = mTriangleBuf[1]; mTriangle.V0[2] = mTriangleBuf[2];
            mTriangle.V1[0] = mTriangleBuf[4]; mTriangle.V1[1] = mTriangleBuf[5]; mTriangle.V1[2] = mTriangleBuf[6];
            mTriangle.V2[0] = mTriangleBuf[8]; mTriangle.V2[1] = mTriangleBuf[9]; mTriangle.V2[2] = mTriangleBuf[10];
            
            // Stops at the first hit in face order, which need not be the nearest one.
            if ( Ray.IntersectRayAndTriangle(R, mTriangle, I) > 0 ) { return true; }
            
        }
        
      }
      
      // Also reached at once for meshes without collision data.
      return false;
  }
  
  /**
   * Stores a shader id and its listener together.
   */
  public void SetShader(int shader, Gl3dShaderListener listener) {
    mShader = shader;
    mShaderListener = listener;
  }
  
  /**
   * Restores the -1 "no shader" state and drops the listener.
   */
  public void ResetShader() {
    mShader = -1;
    mShaderListener = null;
  }
  
}
