/*
 * Plays short visual effects whose images, size and lifetime are chosen by the type code. Step
 * advances mFrame once per game tick, and Draw advances mDrawFrame once per render call. Draw
 * picks the animation cell from one of these counters and calls Release once the counter passes
 * the type's last cell. Some types draw images from GlobalImage directly, while others batch a
 * shared texture into the GameStage's vertex packages. Draw turns on depth testing without depth
 * writes for the effect and restores the state at the end.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;

public class Effect extends GamePhysicsObject
{
	//-------------------------------------------------------------------------------------------------
	// 내부 변수 선언부
	//-------------------------------------------------------------------------------------------------
	public int mFrame = 0;
	/**
	 * Counts Draw calls; only type 20013 times itself with it, so its lifetime follows rendering
	 * rather than game ticks.
	 */
	public int mDrawFrame = 0;
	/**
	 * Rotation in degrees, applied only by type 20005.
	 */
	private float mAngle = 0;
	/**
	 * Scale multiplier used by types 20008 and 20010.
	 */
	private float mSize = 0;
	/**
	 * Vertical drift per frame for type 20010, randomized between -0.5 and -1.5.
	 */
	private float mSpeed = 0;
	//-------------------------------------------------------------------------------------------------
	// 설  명 : Constructor
	//-------------------------------------------------------------------------------------------------
	public Effect( int type, float x, float y, float z )
	{
		super(type, x, y, z, 1, 1, 1);
		// Default depth is 2; types 20010 and 20012 lower it to 0.
		SetDepth(2);
		mFrame = 0;
		mDrawFrame = 0;
		mAngle = 0;
		mSize = 1;
		switch( mType )
		{
			case 20010:
				SetDepth(0);
				mAngle = WipiRand.Randf(0, 360);
				mSize = WipiRand.Randf(0.5f, 1.5f);
				mSpeed = WipiRand.Randf(-0.5f, -1.5f);
				break;
			case 20012:
				SetDepth(0);
				break;
		}
	}
	public void Step()
	{
		super.Step();
		mFrame++;
	}
	public void Draw(Gl2dDraw gl2ddraw)
	{
		GameStage gamestage = GetGameStage();
		mDrawFrame++;
		
		// Depth testing without depth writes lets effects be hidden by solid geometry while not
		// hiding one another.
		gl2ddraw.EnableDepthTest(true);
		gl2ddraw.SetDepthMask(false);
		
		float x= mPosition.x;
		float y = mPosition.y;
		float z = mPosition.z;
		float sx= mScale.x;
		float sy = mScale.y;
		float sz = mScale.z;
		
		int frame = mFrame, drawframe = mDrawFrame;
		float fsizex, fsizez;
		switch( mType )
		{
			case 20000:
				// Lasts 9 frames (0–8). The break skips drawing, but the state reset and
				// super.Draw still run.
				if (frame >= 9)
				{
					Release();
					break;
				}
				fsizex = fsizez = 70;
				// For the first 3 frames a flat quad is also laid on the ground plane (corners
				// spread in x and z). The billboard uses cells frame+3, up to index 11.
				if (frame < 3)
				{
					GlobalImage.Effect[0][frame].SetPos(
						x-fsizex/2, y, z-fsizez/2,
						x+fsizex/2, y, z-fsizez/2,
						x-fsizex/2, y, z+fsizez/2,
						x+fsizex/2, y, z+fsizez/2
					);
					gl2ddraw.DrawImage(GlobalImage.Effect[0][frame], 0, 0, 0);
				}
				gl2ddraw.SetBillboard(2);
				GlobalImage.Effect[0][frame+3].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[0][frame+3], x, y-40, fsizex, fsizez,
					17, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				break;
			case 20001:
				// Halving shows each cell for 2 ticks, so 6 cells last 12 ticks.
				frame /= 2;
				if (frame >= 6)
				{
					Release();
					break;
				}
				gl2ddraw.SetAlpha(128);
				gl2ddraw.SetColorEffect(8);
				gl2ddraw.SetBillboard(2);
				GlobalImage.Effect[1][frame].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[1][frame], x, y, 150, 150, 
					48, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				gl2ddraw.ResetAlpha();
				gl2ddraw.ResetColorEffect();
				break;
			case 20002:
				if (frame >= 18)
				{
					Release();
					break;
				}
				gl2ddraw.SetBillboard(2);
				GlobalImage.Effect[2][frame].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[2][frame], x, y, 350, 350, 
					48, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				break;
			case 20003:
				if( frame >= 17 )
				{
					Release();
					break;
				}
				gl2ddraw.SetAlpha(128);
				gl2ddraw.SetColorEffect(8);
				gl2ddraw.SetBillboard(2);
				GlobalImage.Effect[3][frame].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[3][frame], x, y, 200, 200, 
					48, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				gl2ddraw.ResetAlpha();
				gl2ddraw.ResetColorEffect();
				break;
			case 20004:
				if (frame >= 25)
				{
					Release();
					break;
				}
				// Ground quad for the first 7 frames; the billboard uses cells frame+7, up to
				// index 31.
				if (frame < 7)
				{
					fsizex = fsizez = 100;
					GlobalImage.Effect[4][frame].SetPos(
						x-fsizex/2, y, z-fsizez/2,
						x+fsizex/2, y, z-fsizez/2,
						x-fsizex/2, y, z+fsizez/2,
						x+fsizex/2, y, z+fsizez/2
					);
					gl2ddraw.DrawImage(GlobalImage.Effect[4][frame], 0, 0, 0);
				}
				gl2ddraw.SetBillboard(2);
				// Shifts the billboard 30 units along z, in a direction set by the user
				// character's court value.
				if (gamestage.GetUserCharacter().CHARA_Court == 0)
				{
					GlobalImage.Effect[4][frame+7].SetZ(z+30);
				}
				else
				{
					GlobalImage.Effect[4][frame+7].SetZ(z-30);
				}
				gl2ddraw.DrawImageScale(GlobalImage.Effect[4][frame+7], x, y-120, 150, 150, 
					17, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				break;
			case 20005:
				if (frame >= 11)
				{
					Release();
					break;
				}
				float fAngle = mAngle;
				// A single subtraction wraps one turn: 370 becomes 10, but 730 only becomes 370.
				if( fAngle > 360 )
				{
					fAngle -= 360;
				}
				gl2ddraw.SetBillboard(2);
				GlobalImage.Effect[5][frame].SetZ(z);
				gl2ddraw.SetRotateY(fAngle);
				// Any nonzero angle moves the image a further 36 units left.
				if( fAngle == 0 )
				{
					gl2ddraw.DrawImageScale(GlobalImage.Effect[5][frame], x-14.4f*1.75f, y-30*1.75f, 64*1.4f, 64*1.4f, 
					5, 0, 0, 1e8f, 1e8f);
				}
				else
				{
					gl2ddraw.DrawImageScale(GlobalImage.Effect[5][frame], x-14.4f*1.75f-36, y-30*1.75f, 64*1.4f, 64*1.4f, 
						5, 0, 0, 1e8f, 1e8f);
				}
				gl2ddraw.ResetRotateY();
				gl2ddraw.ResetBillboard();
				break;
			case 20007:
				// As in 20001, each cell holds for 2 ticks. Ground quads use cells 6–9 for the
				// first 4 steps, and the billboard uses cells 0–5.
				frame /= 2;
				if (frame >= 6)
				{
					Release();
					break;
				}
				if (frame < 4)
				{
					fsizex = fsizez = 200;
					GlobalImage.Effect[14][frame+6].SetPos(
						x-fsizex/2, y, z-fsizez/2,
						x+fsizex/2, y, z-fsizez/2,
						x-fsizex/2, y, z+fsizez/2,
						x+fsizex/2, y, z+fsizez/2
					);
					gl2ddraw.DrawImage(GlobalImage.Effect[14][frame+6], 0, 0, 0);
				}
				gl2ddraw.SetBillboard(2);
				if (gamestage.GetUserCharacter().CHARA_Court == 0)
				{
					GlobalImage.Effect[14][frame].SetZ(z+30);
				}
				else
				{
					GlobalImage.Effect[14][frame].SetZ(z-30);
				}
				gl2ddraw.DrawImageScale(GlobalImage.Effect[14][frame], x, y+100, 250, 250, 
					18, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				break;
			case 20008:
				if (frame >= 9)
				{
					Release();
					break;
				}
				if (gamestage != null)
				{
					VertexPackage vp = gamestage.GetVertexPackage( 10 );
					if( vp != null )
					{
						Gl2dImage gl2dimage = vp.GetTexture();
						if( gl2dimage != null )
						{
							// Quad side is 120 × mSize, centred 5 units above y.
							float w = 120*mSize;
							float h = 120*mSize;
							gl2dimage.SetPos( x-w/2, y-h/2-5, z, x+w/2, y-h/2-5, z, x-w/2, y+h/2-5, z, x+w/2, y+h/2-5, z );
							gl2dimage.SetBillboard( gl2ddraw.mBillboardYMatrix );
							vp.Put(gl2dimage, gl2ddraw.GetColorMultiply(), gl2ddraw.mA, frame+0);
							// The texture is shared through the vertex package, so its size is
							// reset after each Put before another effect reuses it.
							gl2dimage.ResetSize();
						}
					}
				}
				break;
			case 20009:
				if (frame >= 7)
				{
					Release();
					break;
				}
				if (gamestage != null)
				{
					VertexPackage vp = gamestage.GetVertexPackage( 9 );
					if( vp != null )
					{
						Gl2dImage gl2dimage = vp.GetTexture();
						if( gl2dimage != null )
						{
							if (frame < 7)
							{
								fsizex = fsizez = 150;
								gl2dimage.SetPos(
									x-fsizex/2, y, z-fsizez/2,
									x+fsizex/2, y, z-fsizez/2,
									x-fsizex/2, y, z+fsizez/2,
									x+fsizex/2, y, z+fsizez/2
								);
								// The ground quad uses cell frame, and the upright billboard below
								// uses cell frame+7.
								vp.Put(gl2dimage, gl2ddraw.GetColorMultiply(), gl2ddraw.mA, frame+0);
								gl2dimage.ResetSize();
							}
							float w = 250;
							float h = 250;
							gl2dimage.SetPos( x-w/2, y-h/2, z, x+w/2, y-h/2, z, x-w/2, y+h/2, z, x+w/2, y+h/2, z );
							gl2dimage.SetBillboard( gl2ddraw.mBillboardYMatrix );
							vp.Put(gl2dimage, gl2ddraw.GetColorMultiply(), gl2ddraw.mA, frame+7);
							gl2dimage.ResetSize();
						}
					}
				}
				break;
			case 20010:
				if (frame >= 25)
				{
					Release();
					break;
				}
				if (gamestage != null)
				{
					VertexPackage vp = gamestage.GetVertexPackage( 11 );
					if( vp != null )
					{
						Gl2dImage gl2dimage = vp.GetTexture();
						if( gl2dimage != null )
						{
							// Base quad side is 40 units, scaled by mSize.
							float size = 40;
							float a = 1;
							float fSize = mSize;
							
							// grow in over the first frames, fade out over the last ones
							if( frame < 5 )
							{
								// Grows in over frames 0–4; with mSize 1, frame 2 gives 0.4, so
								// the side is 16, and frame 0 is invisible.
								fSize = fSize*frame/5;		
							}
							if( frame > 18 )
							{
								// Fades over frames 19–24; frame 21 gives alpha 1 − 3/7 ≈ 0.57.
								a = 1-(frame-18)/7f;
							}
							float w = size*fSize;
							float h = size*fSize;
							// Moves by frame × mSpeed; with a speed of -1, frame 10 sits 10 units
							// toward smaller y.
							gl2dimage.SetPos( x-w/2, y-h/2+frame*mSpeed, z, x+w/2, y-h/2+frame*mSpeed, z, x-w/2, y+h/2+frame*mSpeed, z, x+w/2, y+h/2+frame*mSpeed, z );
							gl2dimage.SetBillboard( gl2ddraw.mBillboardYMatrix);
							vp.Put(gl2dimage, gl2ddraw.GetColorMultiply(), a, 0 );
							gl2dimage.ResetSize();
						}
					}
				}
				break;
			case 20011:
				if (frame >= 9)
				{
					Release();
					break;
				}
				gl2ddraw.SetBillboard(2);
				GlobalImage.Effect[18][frame].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[18][frame], x+7, y+5, 90, 90, 
					48, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				break;
			case 20012:
				// Depth testing is switched off before the lifetime check; it is switched off
				// again after the switch anyway.
				gl2ddraw.EnableDepthTest(false);
				if (frame >= 11)
				{
					Release();
					break;
				}
				gl2ddraw.SetBillboard(2);
				// Uses cells 1–11, skipping cell 0.
				GlobalImage.Effect[19][frame+1].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[19][frame+1], x, y-20, 110, 110, 
					48, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetBillboard();
				break;
			case 20013:
				gl2ddraw.EnableDepthTest(false);
				// Lives for 20 Draw calls; %14 wraps the cells, so calls 14–19 reuse cells 0–5.
				if (drawframe >= 20)
				{
					Release();
					break;
				}
				gl2ddraw.SetBillboard(2);
				gl2ddraw.SetAlpha(200);
				gl2ddraw.SetColorEffect(8);
				GlobalImage.Effect[12][drawframe%14].SetZ(z);
				gl2ddraw.DrawImageScale(GlobalImage.Effect[12][drawframe%14], x, y, 200, 200, 
					48, 0, 0, 1e8f, 1e8f);
				gl2ddraw.ResetAlpha();
				gl2ddraw.ResetColorEffect();
				gl2ddraw.ResetBillboard();
				break;
		}
		// Restores shader, depth-write and depth-test state for later draws, whichever case ran or
		// released.
		gl2ddraw.ResetShader();
		gl2ddraw.SetDepthMask(true);
		gl2ddraw.EnableDepthTest(false);
		
		super.Draw(gl2ddraw);
	}
	public void SetAngle( float angle )
	{
		mAngle = angle;
	}
	/**
	 * Called after construction, this replaces the random size that type 20010 picks.
	 */
	public void SetSize( float size )
	{
		mSize = size;
	}
}
