/*
 * Builds and draws a skinned 3D character, either a player figure assembled from costume meshes or
 * a pet model, with an optional racket object linked to the right hand bone. Set picks pet or
 * player mode, rebuilds the main object through RefreshModel, applies costume parts through
 * SetCostume and starts motion 10. SetMotion swaps the animation bone set for each motion code.
 * Step advances the animation and returns a one-shot motion to motion 10 at its last frame. Draw
 * lays down a shadow ellipse, an optional spinning buff effect and then the model inside the
 * object's screen box.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.Gl3dMesh;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.Gl3dShader;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import define.CharacterModelDefine;

public class CharacterModel extends BaseObject implements CharacterModelDefine {
	/**
	 * Main skinned object; Release sets it to null, and Step, Draw and SetMotion skip their model
	 * work while it is null.
	 */
	private Gl3dObject m3dObject;
	private Gl3dObject m3dObject_Costume_Head;
	/**
	 * Racket object linked to the main object's "Bip01 R Hand" bone; each rebuild of the main
	 * object releases and recreates it.
	 */
	private Gl3dObject m3dObject_Costume_Racket;
	/**
	 * -1 selects player mode with costumes; any other value indexes Global3dModel.Pet and
	 * GlobalImage.Pet.
	 */
	private int mPetIdx;
	/**
	 * Costume fields hold the value as passed: 0 means the base part and n means costume set n-1.
	 */
	private int mCostume_Head;
	private int mCostume_Body;
	private int mCostume_Racket;
	private int mCostume_Hand;
	private int mCostume_Foot;
	/**
	 * Counts Step calls; DrawBuff turns it into the buff rings' rotation.
	 */
	private int mFrame;
	private int mMotion;
	private boolean mUseRacket;
	private float mAngle;
	private float mScale;
	/**
	 * Depth shared by the model, its shadow and the buff rings.
	 */
	private float mZ;
	private float mShadowScale;
	private float mShadowAlpha;
	/**
	 * -1 means no buff; only values 6 to 9 draw anything.
	 */
	private int mBuffIdx;
	private float mBuffScale;
	private float mBuffAlpha;	
	
	/**
	 * Player constructor: the racket is always used, and -1 as pet index selects costume mode.
	 */
	public CharacterModel(int head, int body, int racket, int hand, int foot, int x, int y, int w, int h) {
		super(x, y, w, h);
		mUseRacket = true;
		Set(-1, head, body, racket, hand, foot);
	}	
	
	/**
	 * Pet constructor: costume values of -1 make SetCostume change nothing.
	 */
	public CharacterModel(int petidx, boolean racket, int x, int y, int w, int h) {
		super(x, y, w, h);
		mUseRacket = racket;
		Set(petidx, -1, -1, -1, -1, -1);
	}		
	
	/**
	 * Order matters: RefreshModel builds the object that SetCostume writes meshes into, and
	 * SetMotion(10) runs last so the bone set and racket link apply to the finished object.
	 */
	public void Set(int petidx, int head, int body, int racket, int hand, int foot) {
		mPetIdx = petidx;
		if(m3dObject != null) m3dObject.Release();
		if(m3dObject_Costume_Head != null) {
			m3dObject_Costume_Head.Release();
			m3dObject_Costume_Head = null;
		}	
		if(m3dObject_Costume_Racket != null) {
			m3dObject_Costume_Racket.Release();
			m3dObject_Costume_Racket = null;
		}		
		
		// A fresh object is needed here because RefreshModel calls Release on m3dObject without a
		// null check.
		m3dObject = new Gl3dObject();
		mScale = 1.0f;
		mShadowScale = 1.0f;
		mShadowAlpha = 0.5f;
		mBuffIdx = -1;
		mBuffScale = 1.0f;
		mBuffAlpha = 1.0f;
		RefreshModel();
		SetCostume(head, body, racket, hand, foot);
		SetMotion(10);
	}
	
	/**
	 * Only acts in player mode. For each part, a negative value leaves it unchanged, 0 restores
	 * the CharaBase[0] mesh, and n > 0 uses Costume[n-1][0]. The image column depends on the part:
	 * body 0, head 1, shoes 2, hands 3, hair 4, racket 5. For example, head = 3 textures the hair
	 * with Costume[2][4] and the head with Costume[2][1].
	 */
	public void SetCostume(int head, int body, int racket, int hand, int foot) {
		if(mPetIdx == -1) {
			Gl3dMesh mesh;
			if(head >= 0) {
				mCostume_Head = head;
				if(head > 0) {
					head-=1;
					// If the plain mesh name is missing, the "_lod" name is tried. The found mesh
					// is then set under both names, so whichever one the object uses is replaced.
					mesh = Global3dModel.Costume[head][0].GetMeshOriginal("hair");
					if(mesh == null) {
						mesh = Global3dModel.Costume[head][0].GetMeshOriginal("hair_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.Costume[head][4], null);
						m3dObject.SetMesh("hair_lod", mesh);
						m3dObject.SetMesh("hair", mesh);
					}
					mesh = Global3dModel.Costume[head][0].GetMeshOriginal("head");
					if(mesh == null) {
						mesh = Global3dModel.Costume[head][0].GetMeshOriginal("head_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.Costume[head][1], null);
						m3dObject.SetMesh("head_lod", mesh);
						m3dObject.SetMesh("head", mesh);
					}	
				} else {
					// Head value 0 restores only the hair from the base model; the head mesh is
					// not touched in this branch.
					mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hair");
					if(mesh == null) {
						mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hair_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.CharaBase[4], null);
						m3dObject.SetMesh("hair_lod", mesh);
						m3dObject.SetMesh("hair", mesh);
					}
				}
			}
			if(body >= 0) {
				mCostume_Body = body;
				if(body > 0) {
					body-=1;
					mesh = Global3dModel.Costume[body][0].GetMeshOriginal("body");
					if(mesh == null) {
						mesh = Global3dModel.Costume[body][0].GetMeshOriginal("body_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.Costume[body][0], null);
						m3dObject.SetMesh("body_lod", mesh);
						m3dObject.SetMesh("body", mesh);
					}	
				} else {
					mesh = Global3dModel.CharaBase[0].GetMeshOriginal("body");
					if(mesh == null) {
						mesh = Global3dModel.CharaBase[0].GetMeshOriginal("body_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.CharaBase[0], null);
						m3dObject.SetMesh("body_lod", mesh);
						m3dObject.SetMesh("body", mesh);
					}
				}
			}
			// Pets and racket-less players skip this block. A previous racket object is released
			// before the new one is created.
			if(mUseRacket) {
				if(racket >= 0) {
					mCostume_Racket = racket;
					if(m3dObject_Costume_Racket != null) {
						m3dObject_Costume_Racket.Release();
						m3dObject_Costume_Racket = null;
					}
					if(racket > 0) {
						racket-=1;
						// Column 1 of a costume set holds the racket model. Its texture goes to
						// both "racket" and "raket", since either mesh name may be present.
						m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.Costume[racket][1], null, null);
						m3dObject_Costume_Racket.SetTexture("racket", GlobalImage.Costume[racket][5], null);
						m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.Costume[racket][5], null);
						// Linking to the hand bone makes the racket follow the hand animation.
						m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
						// An input of 4 (index 3 after the decrement) has its racket mesh drawn
						// two-sided.
						if(racket == 3) m3dObject_Costume_Racket.GetMesh("racket", false).SetTwoSided(true);
					} else {
						// Value 0 uses the base racket model CharaBase[11], textured under every
						// mesh name the base rackets use.
						m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.CharaBase[11], null, null);
						m3dObject_Costume_Racket.SetTexture("Cylinder02", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("dog_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("penguin_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("rabbit_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetTexture("sheep_raket", GlobalImage.CharaBase[5], null);
						m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
					}	
				}	
			}
			if(hand >= 0) {	
				mCostume_Hand = hand;
				if(hand > 0) {
					hand-=1;
					mesh = Global3dModel.Costume[hand][0].GetMeshOriginal("hands");
					if(mesh == null) {
						mesh = Global3dModel.Costume[hand][0].GetMeshOriginal("hands_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.Costume[hand][3], null);
						m3dObject.SetMesh("hands_lod", mesh);
						m3dObject.SetMesh("hands", mesh);
					}	
				} else {
					mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hands");
					if(mesh == null) {
						mesh = Global3dModel.CharaBase[0].GetMeshOriginal("hands_lod");
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.CharaBase[3], null);
						m3dObject.SetMesh("hands_lod", mesh);
						m3dObject.SetMesh("hands", mesh);
					}
				}
			}
			if(foot >= 0) {
				mCostume_Foot = foot;	
				if(foot > 0) {
					foot-=1;
					// Shoe lookup falls back twice, ending with the "shose" spelling. The found
					// mesh is then set under all three names.
					mesh = Global3dModel.Costume[foot][0].GetMeshOriginal("shoes");
					if(mesh == null) {
						mesh = Global3dModel.Costume[foot][0].GetMeshOriginal("shoes_lod");
						
						if(mesh == null) {
							mesh = Global3dModel.Costume[foot][0].GetMeshOriginal("shose");
						}
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.Costume[foot][2], null);
						m3dObject.SetMesh("shoes_lod", mesh);
						m3dObject.SetMesh("shoes", mesh);
						m3dObject.SetMesh("shose", mesh);
					}
				} else {
					mesh = Global3dModel.CharaBase[0].GetMeshOriginal("shoes");
					if(mesh == null) {
						mesh = Global3dModel.CharaBase[0].GetMeshOriginal("shoes_lod");
						if(mesh == null) {
							mesh = Global3dModel.CharaBase[0].GetMeshOriginal("shose");
						}
					}	
					if(mesh != null) {
						mesh.SetTexture(GlobalImage.CharaBase[2], null);
						m3dObject.SetMesh("shoes_lod", mesh);
						m3dObject.SetMesh("shoes", mesh);
						m3dObject.SetMesh("shose", mesh);
					}
				}		
			}
		}	
	}
	
	/**
	 * Discards the main and racket objects and rebuilds from the pet model (Pet[idx][0]) or the
	 * base model. Costume meshes must be applied again afterwards, as Set does.
	 */
	public void RefreshModel() {
		m3dObject.Release();
		m3dObject = new Gl3dObject();
		if(m3dObject_Costume_Racket != null) {
			m3dObject_Costume_Racket.Release();
			m3dObject_Costume_Racket = null;
		}	
		if(mPetIdx != -1) {	//pet
			m3dObject.SetModel(Global3dModel.Pet[mPetIdx][0]);
			m3dObject.SetTexture(GlobalImage.Pet[mPetIdx], null);
			// Pet racket models come from column 6 of the pet entry, with base racket images.
			if(mUseRacket && m3dObject_Costume_Racket == null) {
				m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.Pet[mPetIdx][6], null, null);
				m3dObject_Costume_Racket.SetTexture("Cylinder02", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("dog_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("penguin_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("rabbit_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("sheep_raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
			}
		} else {
			// The shared base model's mesh list is restored before the new object takes it as its
			// model.
			Global3dModel.CharaBase[0].RestoreMeshList();
			m3dObject.SetModel(Global3dModel.CharaBase[0]);
			m3dObject.SetTexture(GlobalImage.CharaBase, null);
			if(mUseRacket && m3dObject_Costume_Racket == null) {
				m3dObject_Costume_Racket = new Gl3dObject(Global3dModel.CharaBase[11], null, null);
				m3dObject_Costume_Racket.SetTexture("Cylinder02", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("racket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetTexture("raket", GlobalImage.CharaBase[5], null);
				m3dObject_Costume_Racket.SetLink(m3dObject, "Bip01 R Hand");
			}
		}	
	}
	
	/**
	 * Re-attaches linked objects to their bones; it is called after each SetSubBone because the
	 * bone set has just changed.
	 */
	public void RefreshCostumeLink() {
		if(m3dObject_Costume_Head != null) m3dObject_Costume_Head.RefreshLink();
		if(m3dObject_Costume_Racket != null) m3dObject_Costume_Racket.RefreshLink();
	}	
	
	public int GetMotion() {
		return mMotion;
	}
	
	/**
	 * Restarts the animation at frame 0 in repeat mode, then loads the bone set for the motion
	 * code. Motion codes 18 to 21 use CharaBase[12] to [15] in both modes and stop at the end
	 * instead of repeating. Codes not listed fall back to CharaBase[1], the player's motion-10
	 * bone set, even for pets.
	 */
	public void SetMotion(int motion) {
		int before;
		before = mMotion;
		mMotion = motion;
		if(m3dObject != null) {
			m3dObject.SetAnimationType_Repeat(-1);
			m3dObject.SetFrame(0, -1);
			// Pet bone columns: motion 0 uses [3], 10 uses [1], 3 uses [4], 6 uses [2] and 7 uses
			// [5].
			if(mPetIdx != -1) {
				switch(motion) {
					case 0:
						m3dObject.SetSubBone(Global3dModel.Pet[mPetIdx][3]);
						RefreshCostumeLink();
						break;
					case 10:
						m3dObject.SetSubBone(Global3dModel.Pet[mPetIdx][1]);
						RefreshCostumeLink();
						break;
					case 3:
						m3dObject.SetSubBone(Global3dModel.Pet[mPetIdx][4]);
						RefreshCostumeLink();
						break;	
					case 6:
						m3dObject.SetSubBone(Global3dModel.Pet[mPetIdx][2]);
						RefreshCostumeLink();
						break;	
					case 7:
						m3dObject.SetSubBone(Global3dModel.Pet[mPetIdx][5]);
						RefreshCostumeLink();
						break;	
					case 18:
						m3dObject.SetSubBone(Global3dModel.CharaBase[12]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case 19:
						m3dObject.SetSubBone(Global3dModel.CharaBase[13]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case 20:
						m3dObject.SetSubBone(Global3dModel.CharaBase[14]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case 21:
						m3dObject.SetSubBone(Global3dModel.CharaBase[15]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					default:
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						break;
				}
			} else {
				// Player bone sets: motion 0 uses CharaBase[3], 10 uses [1], 3 uses [4], 1 uses
				// [6], 2 uses [7], 6 uses [2] and 7 uses [5].
				switch(motion) {
					case 0:
						m3dObject.SetSubBone(Global3dModel.CharaBase[3]);
						RefreshCostumeLink();
						break;
					case 10:
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						break;
					case 3:
						m3dObject.SetSubBone(Global3dModel.CharaBase[4]);
						RefreshCostumeLink();
						break;
					case 1:
						m3dObject.SetSubBone(Global3dModel.CharaBase[6]);
						RefreshCostumeLink();
						break;
					case 2:
						m3dObject.SetSubBone(Global3dModel.CharaBase[7]);
						RefreshCostumeLink();
						break;
					case 6:
						m3dObject.SetSubBone(Global3dModel.CharaBase[2]);
						RefreshCostumeLink();
						break;
					case 7:
						m3dObject.SetSubBone(Global3dModel.CharaBase[5]);
						RefreshCostumeLink();
						break;	
					case 18:
						m3dObject.SetSubBone(Global3dModel.CharaBase[12]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case 19:
						m3dObject.SetSubBone(Global3dModel.CharaBase[13]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case 20:
						m3dObject.SetSubBone(Global3dModel.CharaBase[14]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					case 21:
						m3dObject.SetSubBone(Global3dModel.CharaBase[15]);
						RefreshCostumeLink();
						m3dObject.SetAnimationType_Stop();
						break;
					default:
						m3dObject.SetSubBone(Global3dModel.CharaBase[1]);
						RefreshCostumeLink();
						break;
				}
			}
			// The same blend value goes to the main object and its linked objects, so they move
			// between motions together.
			m3dObject.SetMotionBlend(5);
			if(m3dObject_Costume_Head != null) {
				m3dObject_Costume_Head.SetMotionBlend(5);
			}	
			if(m3dObject_Costume_Racket != null) {
				m3dObject_Costume_Racket.SetMotionBlend(5);
			}	
		}	
	}
	
	/**
	 * Multiplies the size taken from the screen box in Draw.
	 */
	public void SetScale(float scale) {
		mScale = scale;
	}	
	
	public void SetAngle(float angle) {
		mAngle = angle;
	}
	
	public float GetAngle() {
		return mAngle;
	}
	
	public void SetZ(float z) {
		mZ = z;
	}	
	
	public float GetZ() {
		return mZ;
	}	

	public void SetShadowScale(float scale) {
		mShadowScale = scale;
	}	
	
	public void SetShadowAlpha(float alpha) {
		mShadowAlpha = alpha;
	}	
	
	/**
	 * Only indices 6 to 9 are drawn by DrawBuff.
	 */
	public void SetBuff(int buffidx) {
		mBuffIdx = buffidx;
	}	
	
	public void ResetBuff() {
		mBuffIdx = -1;
	}	
	
	public void SetBuffScale(float scale) {
		mBuffScale = scale;
	}	
	
	public void SetBuffAlpha(float alpha) {
		mBuffAlpha = alpha;
	}	
	
	/**
	 * Fields are set to null so that later Step, Draw or SetMotion calls skip them before the base
	 * class releases itself.
	 */
	@Override
	public void Release() {
		if(m3dObject != null) {
			m3dObject.Release();
			m3dObject = null;
		}	
		if(m3dObject_Costume_Head != null) {
			m3dObject_Costume_Head.Release();
			m3dObject_Costume_Head = null;
		}		
		if(m3dObject_Costume_Racket != null) {
			m3dObject_Costume_Racket.Release();
			m3dObject_Costume_Racket = null;
		}	
		super.Release();
	}
	
	@Override
	public synchronized int Step() {
		mFrame++;
		if(m3dObject != null) {
			m3dObject.Step();
			// With 30 total frames, the check fires once the model reaches frame 29.
			if(m3dObject.mFrame >= m3dObject.GetTotalAnimationFrame() - 1) {
				// motions 6 and 10 keep playing; any other motion returns to 10 when it ends
				switch(mMotion) {
					case 6:
					case 10:
						break;
					default:
						SetMotion(10);
						break;
				}
			}
		}	
		// Linked objects advance their own animation state separately from the main object.
		if(m3dObject_Costume_Head != null) m3dObject_Costume_Head.Step();
		if(m3dObject_Costume_Racket != null) m3dObject_Costume_Racket.Step();
		return super.Step();
	}	
	
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		XYWH xywh = GetScreenXYWH();	
		if(m3dObject != null) {
			gl2ddraw.EnableDepthTest(true);
			
			float x = xywh.X + xywh.HalfW;
			float y = xywh.Y + xywh.H*0.98f;
			float scale = xywh.W < xywh.H ? xywh.W : xywh.H;
			scale *= mScale;
			float shadowscale = scale*mShadowScale;
			
			// Depth writes are off while the shadow quad is filled, then turned back on for the
			// model.
			gl2ddraw.SetDepthMask(false);
			gl2ddraw.SetColor(0);
			gl2ddraw.SetAlpha((int)(255.0f*mShadowAlpha));
			gl2ddraw.FillArc(
				x - shadowscale/3.0f,
				y - shadowscale/10.0f + 1.0f,
				mZ + 1.0f,
				
				x + shadowscale/3.0f,
				y - shadowscale/10.0f + 1.0f,
				mZ + 1.0f,
				
				x - shadowscale/3.0f,
				y + shadowscale/10.0f + 1.0f,
				mZ + 1.0f,
				
				x + shadowscale/3.0f,
				y + shadowscale/10.0f + 1.0f,
				mZ + 1.0f
			);
			gl2ddraw.ResetAlpha();
			gl2ddraw.SetDepthMask(true);
			// The buff gets the scale before the division by 45.
			DrawBuff(gl2ddraw, x, y, scale);
			scale /= 45.0f;
			
			m3dObject.SetScale(scale, scale, scale);
			// An angle of 0 turns the model 180 degrees about Y.
			m3dObject.SetRotateY(180.0f + mAngle);
			// The head bone's rotation is cleared on every draw.
			m3dObject.SetMeshRotate("Bip01 Head", 0, 0, 0, 0);
			
			// The simple skinning program is used only when the color multiply is white and both
			// alpha values are full; otherwise the general skinning program is used.
			if(gl2ddraw.mColorMultiply == 0xFFFFFF && gl2ddraw.mAlpha == 0xFF && gl2ddraw.mMaxAlpha == 0xFF) {
				gl2ddraw.SetShader(Shader.mProgram_Image_Skinning_Simple, null);
			} else {
				gl2ddraw.SetShader(Gl3dShader.mProgram_Image_Skinning, null);
			}	
			// Screen y is converted through the drawing's height base for the 3D position.
			m3dObject.SetPosition(x, gl2ddraw.mHeightBase - y, mZ);
			m3dObject.Draw(gl2ddraw);
			gl2ddraw.ResetShader();
			// The racket is drawn after ResetShader, with whatever shader that call leaves active.
			if(m3dObject_Costume_Racket != null) m3dObject_Costume_Racket.Draw(gl2ddraw);
			gl2ddraw.EnableDepthTest(false);
		}	
		super.Draw(gl2ddraw);
	}
	
	/**
	 * Buff 6 to 9 draws effect set 7 to 10 as three flat rings. Their half-sizes are 35, 45 and 60
	 * times scale * mBuffScale / 80, so scale 80 and buff scale 1 give 35, 45 and 60. Each ring
	 * spins about Y at its own rate: 5, -5 and -20 times mFrame.
	 */
	public void DrawBuff(Gl2dDraw gl2ddraw, float x, float y, float scale) {
		Gl2dImage img = null;
		Gl2dImage img2 = null;
		Gl2dImage img3 = null;
		float scalex, scalez;
		
		switch(mBuffIdx) {
			case 6:	
			case 7:	
			case 8:	
			case 9:	
				scalex = 35*scale*mBuffScale/80.0f;
				scalez = 35*scale*mBuffScale/80.0f;
				
				float scalex2 = 45*scale*mBuffScale/80.0f;
				float scalez2 = 45*scale*mBuffScale/80.0f;
				
				float scalex3 = 60*scale*mBuffScale/80.0f;
				float scalez3 = 60*scale*mBuffScale/80.0f;
				
				if(mBuffIdx == 6) {
					img = GlobalImage.Effect[7][1];
					img2 = GlobalImage.Effect[7][2];
					img3 = GlobalImage.Effect[7][0];
				} else if(mBuffIdx == 7) {
					img = GlobalImage.Effect[8][1];
					img2 = GlobalImage.Effect[8][2];
					img3 = GlobalImage.Effect[8][0];
				} else if(mBuffIdx == 8) {
					img = GlobalImage.Effect[9][1];
					img2 = GlobalImage.Effect[9][2];
					img3 = GlobalImage.Effect[9][0];
				} else if(mBuffIdx == 9) {
					img = GlobalImage.Effect[10][1];
					img2 = GlobalImage.Effect[10][2];
					img3 = GlobalImage.Effect[10][0];
				}
				// Each image is loaded before its geometry is set and it is drawn.
				img.Load();
				img2.Load();
				img3.Load();
				
				// Each square lies in the XZ plane (y = 0), centered on the origin, so the
				// 15-degree X tilt shows it as a ring on the ground.
				img.SetPos(-scalex, 0, -scalez, scalex, 0, -scalez, -scalex, 0, +scalez, scalex, 0, +scalez);
				img2.SetPos(-scalex2, 0, -scalez2, scalex2, 0, -scalez2, -scalex2, 0, +scalez2, scalex2, 0, +scalez2);
				img3.SetPos(-scalex3, 0, -scalez3, scalex3, 0, -scalez3, -scalex3, 0, +scalez3, scalex3, 0, +scalez3);
				
				img.SetZ(mZ);
				img2.SetZ(mZ);
				img3.SetZ(mZ);
				img.SetHotspot(0, 0, 0);
				img2.SetHotspot(0, 0, 0);
				img3.SetHotspot(0, 0, 0);
				
				// Depth writes stay off while the rings draw and are turned back on after the
				// rotations are reset.
				gl2ddraw.SetDepthMask(false);
				
				gl2ddraw.SetRotateX(15);
				gl2ddraw.SetRotateY(mFrame*5);
				gl2ddraw.DrawImage(img, x, y, 0);
				gl2ddraw.SetRotateY(mFrame*-5);
				gl2ddraw.DrawImage(img2, x, y, 0);
				gl2ddraw.SetRotateY(mFrame*-20);
				gl2ddraw.DrawImage(img3, x, y, 0);
				gl2ddraw.ResetRotateY();
				gl2ddraw.ResetRotateX();
				
				gl2ddraw.SetDepthMask(true);
				break;
		}
	}
}
