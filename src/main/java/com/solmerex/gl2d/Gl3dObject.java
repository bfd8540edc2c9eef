/*
 * Keeps per-instance transform, animation playback and render flags for a Gl3dModel, and loads
 * this object's cloned mesh list and sub-bone into the model before Step, Draw, GetMesh and the
 * mesh-rotate calls. Step moves the frame counter forward or backward, handling repeat and stop,
 * and fades the motion blend weight. Draw then passes the frame, transform and per-part matrix
 * buffers to the model. GetMeshXYZ, SetMotionBlend and IntersectRay later read those same buffers,
 * so call them after a Draw.
 */
package com.solmerex.gl2d;

import android.opengl.Matrix;

import com.solmerex.base.Ray;
import com.solmerex.base.XYZ;
import com.solmerex.wipi.WipiTools;

import javax.microedition.khronos.opengles.GL10;

public class Gl3dObject {
	/**
	 * Values of mAnimationType: Step wraps around under ANIMATION_REPEAT while the repeat count is
	 * nonzero, and otherwise holds at the end and sets mMotionFinish.
	 */
	public static final int ANIMATION_REPEAT = 0;
	public static final int ANIMATION_STOP = 1;
	
    public XYZ mPosition; // position
    public XYZ mRotateXYZ; // rotate xyz
    public float[] mRotate; // rotate matrix
    /**
     * mFrame is the counter that Step moves; mDrawFrame is the frame handed to the model in Draw.
     */
    public int mFrame;
    /**
     * -1 means no cap; any other value lowers the model's total frame count in Step when it is
     * smaller.
     */
    public int mMaxFrame;
    public int mDrawFrame;
    public int mAnimationType;
    /**
     * Negative repeats forever, 0 stops at the next end, and a positive value is decremented at
     * each wrap, so 2 gives two wraps and then stops.
     */
    public int mAnimationType_RepeatCount;
    public XYZ mScale; // scale
	public float[] mMatrix;
	public Gl3dModel mGl3dModel;
	public Gl3dMesh[] mGl3dMeshList;
	public boolean mRewind;
	/**
	 * Set by Step when playback ends without repeating; SetFrame, SetMaxFrame and SetRewind clear
	 * it.
	 */
	public boolean mMotionFinish;
	public float[] mWorldMatrix; // 캐릭터의 각 파츠의 월드 매트릭스 저장
	public float[] mWorldBoneMatrix; // 본 데이터 가지고 있는 매트릭스 데이터만 저장
	public Gl3dModel mSubBone;
	public float[] mMotionBlendMatrix; // 모션 블랜드용 본 매트릭스 데이터 저장
	/**
	 * mMotionBlendWeight falls from 1 toward 0 as mMotionBlendFrame approaches
	 * mMotionBlendTotalFrame.
	 */
	public int mMotionBlendFrame;
	public int mMotionBlendTotalFrame;
	public float mMotionBlendWeight;
	public float mOutline; // 0일때 아웃라인 끔, 0이 아닐때 켬
	public float mOuterGlow;
	public float mBoundingSphereScale; // 없으면 1, 있을 때는 적당한 수치 입력, 직접 변경 금지
	public boolean mMirror;
	public boolean mShadow;
	public String mLinkNodeName;
	public Gl3dMesh mLinkMesh;
	public Gl3dObject mLinkObject;
	
	/**
	 * Static scratch buffers shared by every instance; MeshListSort needs the mesh list to hold at
	 * most 256 entries.
	 */
	private static float[] tmpMatrix = new float[16];
	private static float data[] = new float[256];
	private static int idx[] = new int[256];
	private static Gl3dMesh meshlist[] = new Gl3dMesh[256];

	/**
	 * Leaves mGl3dModel null, so SetModel must run before Step, Draw or any mesh lookup.
	 */
	public Gl3dObject() {
		Init();
		Clear();
	}
	
    /**
     * Init must come before Clear because Clear writes into the arrays and XYZs that Init
     * allocates, and its setters silently skip null fields.
     */
    public Gl3dObject(Gl3dModel model, Gl2dImage texturelist[], Gl2dImage texture_sub) {
		Init();
		Clear();
		SetModel(model);
		SetTexture(texturelist, texture_sub);
	}
    
    public Gl3dObject(Gl3dModel model, Gl2dImage texturelist[], int texturelistoffset, Gl2dImage texture_sub) {
		Init();
		Clear();
		SetModel(model);
		SetTexture(texturelist, texturelistoffset, texture_sub);
	}
	
	/**
	 * The three per-part buffers hold 128 matrices of 16 floats each, so a mesh list position used
	 * as pos*16 must stay below 128.
	 */
	public void Init() {
		mPosition = new XYZ(0, 0, 0);
		mRotateXYZ = new XYZ(0, 0, 0);
	    mRotate = new float[16];
		mScale = new XYZ(1, 1, 1);
	    mMatrix = new float[16];
	    mWorldMatrix = new float[16*128];
	    mWorldBoneMatrix = new float[16*128];
	    mMotionBlendMatrix = new float[16*128];
	}
	
	/**
	 * Cloning gives this instance its own list, so SetMesh and MeshListSort don't alter other
	 * users of the model; the clone is installed on the model right away.
	 */
	public void SetModel(Gl3dModel model) {
		mGl3dModel = model;		
		mGl3dMeshList = mGl3dModel.CloneMeshOriginalList();
		mGl3dModel.SetMeshList(mGl3dMeshList);
	}
	
	/**
	 * Replaces only the first node matching by case-insensitive name, and only in this object's
	 * list; with no match nothing changes.
	 */
	public void SetMesh(String nodename, Gl3dMesh mesh) {
		for (int i=0; i<mGl3dMeshList.length; i++) {
			if (nodename.equalsIgnoreCase(mGl3dMeshList[i].mNodeName)) {
				mGl3dMeshList[i] = mesh;
				break;
			}
		}
	}
	
	public void SetTexture(Gl2dImage texturelist[], Gl2dImage texture_sub) {
		if (mGl3dModel != null) {
			mGl3dModel.SetTexture(texturelist, texture_sub);
		}
	}
	
	public void SetTexture(Gl2dImage texturelist[], int texturelistoffset, Gl2dImage texture_sub) {
		if (mGl3dModel != null) {
			mGl3dModel.SetTexture(texturelist, texturelistoffset, texture_sub);
		}
	}
	
	public void SetTexture(Gl2dImage texturelist[], Gl2dImage texture_sub, Gl2dImage texture_spec[], Gl2dImage texture_normal[]) {
		if (mGl3dModel != null) {
			mGl3dModel.SetTexture(texturelist, texture_sub, texture_spec, texture_normal);
		}
	}
	
	public void SetTexture(String nodename, Gl2dImage texture, Gl2dImage texture_sub) {
		SetTexture(nodename, false, texture, texture_sub);
	}
	
	public void SetTexture(String nodename, Gl2dImage texture, Gl2dImage texture_sub, Gl2dImage texture_spec, Gl2dImage texture_normal) {
		SetTexture(nodename, false, texture, texture_sub, texture_spec, texture_normal);
	}
	
	/**
	 * A null nodename applies the textures to every model mesh with a non-negative material
	 * reference; otherwise the count-th match is fetched until GetMesh returns null.
	 */
	public void SetTexture(String nodename, boolean like, Gl2dImage texture, Gl2dImage texture_sub) {
		if (nodename == null) {
			for (int i=0; i<mGl3dModel.mGl3dMesh.length; i++) {
				if (mGl3dModel.mGl3dMesh[i] != null && mGl3dModel.mGl3dMesh[i].mMaterialRef >= 0) {
					mGl3dModel.mGl3dMesh[i].SetTexture(texture, texture_sub);
				}
			}
			
			return;
		}
		
		int count = 0;
		Gl3dMesh mesh;
		while (true) {
			mesh = GetMesh(nodename, false, count, like);
			if (mesh == null) {
				break;
			}
			
			mesh.SetTexture(texture, texture_sub);
			count++;
		}
	}
	
	/**
	 * There is no null-name branch here, so a null nodename goes straight to GetMesh.
	 */
	public void SetTexture(String nodename, boolean like, Gl2dImage texture, Gl2dImage texture_sub, Gl2dImage texture_spec, Gl2dImage texture_normal) {
		int count = 0;
		Gl3dMesh mesh;
		while (true) {
			mesh = GetMesh(nodename, false, count, like);
			if (mesh == null) {
				break;
			}
			
			mesh.SetTexture(texture, texture_sub, texture_spec, texture_normal);
			count++;
		}
	}
	
	/**
	 * Keeps each mesh's current main texture and swaps only the sub texture, using the same null
	 * and matching rules as SetTexture.
	 */
	public void SetTextureSub(String nodename, boolean like, Gl2dImage texture_sub) {
		if (nodename == null) {
			for (int i=0; i<mGl3dModel.mGl3dMesh.length; i++) {
				if (mGl3dModel.mGl3dMesh[i] != null && mGl3dModel.mGl3dMesh[i].mMaterialRef >= 0) {
					mGl3dModel.mGl3dMesh[i].SetTexture(mGl3dModel.mGl3dMesh[i].mTexture, texture_sub);
				}
			}
			
			return;
		}
		
		int count = 0;
		Gl3dMesh mesh;
		while (true) {
			mesh = GetMesh(nodename, false, count, like);
			if (mesh == null) {
				break;
			}
			
			mesh.SetTexture(mesh.mTexture, texture_sub);
			count++;
		}
	}
	
	public void SetPosition(float x, float y, float z) {
		if (mPosition != null) {
			mPosition.x = x;
			mPosition.y = y;
			mPosition.z = z;
		}
	}
	
	/**
	 * Replaces the whole rotation: the angles on the other axes are zeroed and setRotateM
	 * overwrites mRotate with a single-axis rotation in degrees.
	 */
	public void SetRotateX(float rotate) {
		if (mRotateXYZ != null) {
			mRotateXYZ.x = rotate;
			mRotateXYZ.y = 0;
			mRotateXYZ.z = 0;
		}
		
		if (mRotate != null) {
			Matrix.setRotateM(mRotate, 0, rotate, 1, 0, 0);
		}
	}
	
	public void SetRotateY(float rotate) {
		if (mRotateXYZ != null) {
			mRotateXYZ.x = 0;
			mRotateXYZ.y = rotate;
			mRotateXYZ.z = 0;
		}
		
		if (mRotate != null) {
			Matrix.setRotateM(mRotate, 0, rotate, 0, 1, 0);
		}
	}
	
	public void SetRotateZ(float rotate) {
		if (mRotateXYZ != null) {
			mRotateXYZ.x = 0;
			mRotateXYZ.y = 0;
			mRotateXYZ.z = rotate;
		}
		
		if (mRotate != null) {
			Matrix.setRotateM(mRotate, 0, rotate, 0, 0, 1);
		}
	}
	
	public void ResetRotate() {
		if (mRotateXYZ != null) {
			mRotateXYZ.x = 0;
			mRotateXYZ.y = 0;
			mRotateXYZ.z = 0;
		}
		
		if (mRotate != null) {
			Matrix.setIdentityM(mRotate, 0);
		}
	}
	
	public void SetScale(float x, float y, float z) {
		if (mScale != null) {
			mScale.x = x;
			mScale.y = y;
			mScale.z = z;
		}
	}
	
	public void AddPosition(float x, float y, float z) {
		if (mPosition != null) {
			mPosition.x += x;
			mPosition.y += y;
			mPosition.z += z;
		}
	}
	
	/**
	 * rotateM post-multiplies the current matrix, so the order of Add calls matters even though
	 * mRotateXYZ only sums angles. AddRotateX(90) then AddRotateY(90) differs from the reverse
	 * order, yet both leave (90, 90, 0).
	 */
	public void AddRotateX(float rotate) {
		if (mRotateXYZ != null) {
			mRotateXYZ.x += rotate;
		}
		
		if (mRotate != null) {
			Matrix.rotateM(mRotate, 0, rotate, 1, 0, 0);
		}
	}
	
	public void AddRotateY(float rotate) {
		if (mRotateXYZ != null) {
			mRotateXYZ.y += rotate;
		}
		
		if (mRotate != null) {
			Matrix.rotateM(mRotate, 0, rotate, 0, 1, 0);
		}
	}
	
	public void AddRotateZ(float rotate) {
		if (mRotateXYZ != null) {
			mRotateXYZ.z += rotate;
		}
		
		if (mRotate != null) {
			Matrix.rotateM(mRotate, 0, rotate, 0, 0, 1);
		}
	}
	
	public void AddScale(float x, float y, float z) {
		if (mScale != null) {
			mScale.x += x;
			mScale.y += y;
			mScale.z += z;
		}
	}
	
	/**
	 * Copies the first 16 values, so matrix must hold at least 16.
	 */
	public void SetMatrix(float[] matrix) {
		if (mMatrix != null) {
			for (int i=0; i<16; i++) {
				mMatrix[i] = matrix[i];
			}
		}
	}
	
	public void ResetMatrix() {
		if (mMatrix != null) {
			Matrix.setIdentityM(mMatrix, 0);
		}
	}
	
	public void SetMirror(boolean mirror) {
		mMirror = mirror;
	}
	
	/**
	 * The node is resolved only once, here; call RefreshLink again if the linked object's meshes
	 * change.
	 */
	public void SetLink(Gl3dObject link, String nodename) {
		mLinkNodeName = nodename;
		mLinkObject = link;
		RefreshLink();
	}
	
	public void RefreshLink() {
		if (mLinkNodeName != null && mLinkObject != null) {
			// Takes the first exact match and searches sub-bones too; if no match is found
			// mLinkMesh stays at its earlier value.
			mLinkMesh = mLinkObject.GetMesh(mLinkNodeName, true, 0, false);
		}
	}
	
	public Gl3dMesh GetMesh(String nodename, boolean checksubbone) {
		return GetMesh(nodename, checksubbone, 0, false);
	}
	
	/**
	 * The sub-bone is installed first because the lookup runs on the model's current sub-bone
	 * state.
	 */
	public Gl3dMesh GetMesh(String nodename, boolean checksubbone, int count, boolean like) {
		mGl3dModel.SetSubBone(mSubBone);
		return mGl3dModel.GetMesh(nodename, checksubbone, count, like);
	}
	
	public Gl3dMesh GetMeshOriginal(String nodename) {
		return mGl3dModel.GetMeshOriginal(nodename);
	}
	
	public void SetSubBone(Gl3dModel bone) {
		mSubBone = bone;
	}
	
	public void SetMeshRotate(String nodename, float x, float y, float z, int type) {
		if (mGl3dModel != null) {
			mGl3dModel.SetSubBone(mSubBone);
			mGl3dModel.SetMeshRotate(nodename, x, y, z, type);
		}
	}
	
	public void ResetMeshRotate(String nodename) {
		if (mGl3dModel != null) {
			mGl3dModel.SetSubBone(mSubBone);
			mGl3dModel.ResetMeshRotate(nodename);
		}
	}
	
	/**
	 * Resets playback to frame 0 with no cap, endless repeat and forward play, and sets the
	 * transform to identity. mMotionFinish, blending, outline, glow, shadow, mirror and link are
	 * left as they are.
	 */
	public void Clear() {
		mFrame = 0;
		mMaxFrame = -1;
		mDrawFrame = 0;
		SetAnimationType_Repeat(-1);
		mRewind = false;
		mBoundingSphereScale = 1;
		
		SetPosition(0, 0, 0);
		ResetRotate();
		SetScale(1, 1, 1);
		ResetMatrix();
	}
	
	/**
	 * Clear runs first while the arrays still exist. Afterwards the setters become no-ops through
	 * their null checks, but Step, Draw and lookups would throw.
	 */
	public void Release() {
		Clear();
		mGl3dModel = null;
		mGl3dMeshList = null;
		
		mPosition = null;
		mRotateXYZ = null;
	    mRotate = null;
		mScale = null;
		mMatrix = null;
		mWorldMatrix = null;
		mWorldBoneMatrix = null;
		mMotionBlendMatrix = null;
		mLinkNodeName = null;
		mLinkMesh = null;
		mLinkObject = null;
		mSubBone = null;
	}
	
	public void Step() {
		mGl3dModel.SetMeshList(mGl3dMeshList);
		mGl3dModel.SetSubBone(mSubBone);
		
		// Example with SetMotionBlend(4): successive Steps give weights 0.75, 0.5 and 0.25. The
		// fourth Step reaches 4, ends the blend and sets the weight to 0.
		if (mMotionBlendTotalFrame > 0) {
			mMotionBlendFrame++;
			if (mMotionBlendFrame >= mMotionBlendTotalFrame) {
				mMotionBlendFrame = 0;
				mMotionBlendTotalFrame = 0;
			}
			
			if (mMotionBlendTotalFrame <= 0) {
				mMotionBlendWeight = 0;
			} else {
				mMotionBlendWeight = 1 - ((float)mMotionBlendFrame / (float)mMotionBlendTotalFrame);
			}
		}
		
		int totalframe = mGl3dModel.GetTotalAnimationFrame();
		if (mMaxFrame != -1 && totalframe > mMaxFrame) {
			totalframe = mMaxFrame;
		}
		
		// mDrawFrame is captured before the counter moves, so Draw shows the frame this Step began
		// on.
		if (totalframe == 0) {
			mDrawFrame = 0;
		} else {
			mDrawFrame = mFrame;
		}
		
		if (mRewind) {
			mFrame--;
			
			if (mFrame < 0) {
				if (mAnimationType == ANIMATION_REPEAT && mAnimationType_RepeatCount != 0) {
					if (mAnimationType_RepeatCount > 0) {
						mAnimationType_RepeatCount--;
					}
					
					mFrame = totalframe - 1;
				} else {
					mMotionFinish = true;
					mFrame = 0;
				}
			}
		} else {
			mFrame++;
			
			// Example with totalframe 10: mFrame going from 9 to 10 wraps to 0 while repeating, or
			// else stays at 9 and sets mMotionFinish.
			if (mFrame >= totalframe) {
				if (mAnimationType == ANIMATION_REPEAT && mAnimationType_RepeatCount != 0) {
					if (mAnimationType_RepeatCount > 0) {
						mAnimationType_RepeatCount--;
					}
					
					mFrame = 0;
				} else {
					mMotionFinish = true;
					mFrame = totalframe - 1;
				}
			}
		}
	}
	
	public void Draw(Gl2dDraw gl2ddraw) {
		float alpha;
		
		// Alpha is scaled to 0 to 1 from mA (0 to 1) and mMaxAlpha (0 to 255), for example 0.5 and
		// 255 give 0.5.
		alpha = (float)(gl2ddraw.mA * gl2ddraw.mMaxAlpha) / 255.0f;
		
		mGl3dModel.SetMeshList(mGl3dMeshList);
		mGl3dModel.SetSubBone(mSubBone);
		
		gl2ddraw.SetBlend();
		
		// The ES 2 path passes colors as shader vectors. The ES 1 path premultiplies RGB by alpha
		// in glColor4f, so 0.5 alpha halves each channel.
		if (gl2ddraw.mOpenGlEsVersion == 2) {
			gl2ddraw.SetColorVector(gl2ddraw.mR_Multiply, gl2ddraw.mG_Multiply, gl2ddraw.mB_Multiply, alpha);
			
			if (gl2ddraw.mEnableColorAdd) {
				gl2ddraw.SetColorAddVector(gl2ddraw.mR_Add, gl2ddraw.mG_Add, gl2ddraw.mB_Add, gl2ddraw.mA_Add);
			} else {
				gl2ddraw.SetColorAddVector(0, 0, 0, 0);
			}
			
			// A zero vector is sent unless color alpha is both enabled and nonzero.
			if (gl2ddraw.mEnableColorAlpha && gl2ddraw.mColorAlpha != 0) {
				gl2ddraw.SetColorAlphaVector(gl2ddraw.mR_CAC, gl2ddraw.mG_CAC, gl2ddraw.mB_CAC, gl2ddraw.mA_CAC);
			} else {
				gl2ddraw.SetColorAlphaVector(0, 0, 0, 0);
			}
		} else {
			GL10 gl = gl2ddraw.mGL;
			gl.glColor4f(gl2ddraw.mR_Multiply*alpha, gl2ddraw.mG_Multiply*alpha, gl2ddraw.mB_Multiply*alpha, alpha);
		}
		
		// Each draw sets all three model flags both ways, so the model's state always matches this
		// object's fields at draw time.
		if (mOutline == 0) {
			mGl3dModel.ResetOutline();
		} else {
			mGl3dModel.SetOutline();
		}
		
		if (mOuterGlow == 0) {
			mGl3dModel.ResetOuterGlow();
		} else {
			mGl3dModel.SetOuterGlow();
		}
		
		if (!mShadow) {
			mGl3dModel.ResetShadow();
		} else {
			mGl3dModel.SetShadow();
		}
		
		// The linked call passes mLinkMesh, which can still be null if SetLink found no matching
		// node.
		if (mLinkObject == null) {
			mGl3dModel.Draw(gl2ddraw, mDrawFrame, mPosition, mRotate, mScale, mMirror, mMatrix, null, null, mWorldMatrix, mWorldBoneMatrix, mMotionBlendMatrix, mMotionBlendWeight, mBoundingSphereScale);
		} else {
			mGl3dModel.Draw(gl2ddraw, mDrawFrame, mPosition, mRotate, mScale, mMirror, mMatrix, mLinkMesh, mLinkObject, mWorldMatrix, mWorldBoneMatrix, mMotionBlendMatrix, mMotionBlendWeight, mBoundingSphereScale);
		}
	}
	
	/**
	 * Under rewind the frame is counted from the end using the model's full total, ignoring
	 * mMaxFrame: total 10 and frame 2 give mFrame 7. mDrawFrame receives the raw frame.
	 */
	public void SetFrame(int frame) {
		if (mRewind) {
			mFrame = GetTotalAnimationFrame() - 1 - frame;
		} else {
			mFrame = frame;
		}
		
		mDrawFrame = frame;
		
		mMotionFinish = false;
	}
	
	public void SetFrame(int frame, int maxframe) {
		if (mRewind) {
			mFrame = GetTotalAnimationFrame() - 1 - frame;
		} else {
			mFrame = frame;
		}
		
		mMaxFrame = maxframe;
		
		mDrawFrame = frame;
		
		mMotionFinish = false;
	}
	
	public void SetMaxFrame(int maxframe) {
		mMaxFrame = maxframe;
		
		mMotionFinish = false;
	}
	
	public void SetRewind(boolean rewind) {
		mRewind = rewind;
		
		mMotionFinish = false;
	}
	
	public int GetTotalAnimationFrame() {
		mGl3dModel.SetSubBone(mSubBone);
		return mGl3dModel.GetTotalAnimationFrame();
	}
	
	/**
	 * Also switches the type back to repeat; SetAnimationType_Stop leaves the count as it is.
	 */
	public void SetAnimationType_Repeat(int count) {
		mAnimationType = ANIMATION_REPEAT;
		mAnimationType_RepeatCount = count;
	}
	
	public void SetAnimationType_Stop() {
		mAnimationType = ANIMATION_STOP;
	}
	
	public void SetOutline() {
		mOutline = 1;
	}
	
	public void ResetOutline() {
		mOutline = 0;
	}
	
	public void SetOuterGlow() {
		mOuterGlow = 1;
	}
	
	public void ResetOuterGlow() {
		mOuterGlow = 0;
	}
	
	public void SetShadow() {
		mShadow = true;
	}
	
	public void ResetShadow() {
		mShadow = false;
	}
	
	public int GetMeshListPosition(String nodename) {
		if (mGl3dModel == null) {
			return -1;
		}
		
		return mGl3dModel.GetMeshListPosition(nodename);
	}
	
	public boolean GetMeshXYZ(String nodename, XYZ xyz) {
		int pos;
		
		pos = GetMeshListPosition(nodename);
		
		if (pos == -1) {
			return false;
		}
		
		// Camera, collision and bone nodes read the translation straight from mWorldBoneMatrix.
		// Other nodes multiply the part's world matrix by its node TM first. Elements 12 to 14 are
		// the translation column, and Y is negated in both cases. Returns false if there is no
		// model or no matching node.
		if (mGl3dMeshList[pos].mIsCamera || mGl3dMeshList[pos].mIsCollision || mGl3dMeshList[pos].mIsBone) {
			xyz.x = mWorldBoneMatrix[pos*16+12];
			xyz.y = -mWorldBoneMatrix[pos*16+13];
			xyz.z = mWorldBoneMatrix[pos*16+14];
		} else {
			Matrix.multiplyMM(tmpMatrix, 0, mWorldMatrix, pos*16, mGl3dMeshList[pos].mNodeTM, 0);
			xyz.x = tmpMatrix[12];
			xyz.y = -tmpMatrix[13];
			xyz.z = tmpMatrix[14];
		}
		
		return true;
	}
	
	public boolean GetMeshXYZ(String nodename, float xyz[]) {
		int pos;
		
		pos = GetMeshListPosition(nodename);
		
		if (pos == -1) {
			return false;
		}
		
		// Same as the XYZ variant, writing into xyz[0] to xyz[2], so the array needs at least 3
		// slots.
		if (mGl3dMeshList[pos].mIsCamera || mGl3dMeshList[pos].mIsCollision || mGl3dMeshList[pos].mIsBone) {
			xyz[0] = mWorldBoneMatrix[pos*16+12];
			xyz[1] = -mWorldBoneMatrix[pos*16+13];
			xyz[2] = mWorldBoneMatrix[pos*16+14];
		} else {
			Matrix.multiplyMM(tmpMatrix, 0, mWorldMatrix, pos*16, mGl3dMeshList[pos].mNodeTM, 0);
			xyz[0] = tmpMatrix[12];
			xyz[1] = -tmpMatrix[13];
			xyz[2] = tmpMatrix[14];
		}
		
		return true;
	}
	
	public void SetMotionBlend(int totalframe) {
		// A total of zero or less cancels any blend in progress, setting the weight to 0.
		if (totalframe > 0) {
			// 현재 본 매트릭스를 블렌드 시작 상태로 복사
			int len = mMotionBlendMatrix.length;
			// Copies all 128 matrices; the blend then runs over totalframe Steps.
			for (int i=0; i<len; i++) {
				mMotionBlendMatrix[i] = mWorldBoneMatrix[i];
			}
			
			mMotionBlendFrame = 0;
			mMotionBlendTotalFrame = totalframe;
			mMotionBlendWeight = 1.0f;
		} else {
			mMotionBlendFrame = 0;
			mMotionBlendTotalFrame = 0;
			mMotionBlendWeight = 0;
		}
	}
	
	public void SetBoundingSphereScale(float scale) {
		mBoundingSphereScale = scale;
	}
	
	public void MeshListSort(float x, float z) {
		for (int i=0; i<mGl3dMeshList.length; i++) {
			// The key is the planar distance on x and z from (x, z) to each mesh position; the
			// final order is whatever QuickSort produces with its last argument false.
			data[i] = WipiTools.GetLen(x, z, mGl3dMeshList[i].mPosition.x, mGl3dMeshList[i].mPosition.z);
			idx[i] = i;
			meshlist[i] = mGl3dMeshList[i];
		}
		
		WipiTools.QuickSort(data, idx, 0, mGl3dMeshList.length-1, false);
		
		for (int i=0; i<mGl3dMeshList.length; i++) {
			mGl3dMeshList[i] = meshlist[idx[i]];
			// Clearing the static slot keeps the shared buffer from holding meshes after the sort.
			meshlist[idx[i]] = null;
		}
	}
	
	public Gl3dMesh IntersectRay(Ray R, float[] I) {
		return mGl3dModel.IntersectRay(R, I, mWorldMatrix);
	}
	
	/**
	 * Builds a 4x4 rotation with zero translation from a unit quaternion; a non-unit quaternion
	 * also scales. (0, 0, 0, 1) gives identity, and (0, 0, √½, √½) gives m[1] = -1 and m[4] = 1.
	 * Entries follow the row-major form of the standard rotation, so read as column-major by
	 * android.opengl.Matrix the result is its transpose.
	 */
	public void QuaternionToMatrix(float x, float y, float z, float w, float[] m) {
        float xx = x * x;
        float yy = y * y;
        float zz = z * z;
        float xy = x * y;
        float xz = x * z;
        float yz = y * z;
        float wx = w * x;
        float wy = w * y;
        float wz = w * z;

        m[0] = 1 - 2 * (yy + zz);
        m[1] = 2 * (xy - wz);
        m[2] = 2 * (xz + wy);
        m[3] = 0;

        m[4] = 2 * (xy + wz);
        m[5] = 1 - 2 * (xx + zz);
        m[6] = 2 * (yz - wx);
        m[7] = 0;

        m[8] = 2 * (xz - wy);
        m[9] = 2 * (yz + wx);
        m[10] = 1 - 2 * (xx + yy);
        m[11] = 0;

        m[12] = 0;
        m[13] = 0;
        m[14] = 0;
        m[15] = 1;
    }
}
