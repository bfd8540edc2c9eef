/*
 * Draws a spinning ground aura under a linked character. Each step advances a frame counter. Each
 * draw moves the aura to the character's x/z and, for types 10009 to 10012, puts three square
 * quads of growing size into the stage's vertex package 8, each rotating at its own rate. While
 * the character is hidden, the quads are skipped but base drawing still runs.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;

public class BuffAura extends GamePhysicsObject {
	public Character		mLinkCharacter;
	public int				mFrame = 0;
	
	public BuffAura( int type, Character linkcharacter ) {
		super( type, 0, 0, 0, 1.0f, 1.0f, 1.0f );
		SetDepth( -8.0f );
		
		mFrame = 0;
		mLinkCharacter = linkcharacter;
	}
	
	public void Step() {
		super.Step();
		mFrame++;
	}
	
	public void Draw( Gl2dDraw gl2ddraw ) {
		if( mLinkCharacter!=null ) {
			// Follows the character on every draw, just above ground at y -0.1.
			SetPosition( mLinkCharacter.mPosition.x,-0.1f,mLinkCharacter.mPosition.z );
			if( !mLinkCharacter.mVisible ) {
				super.Draw( gl2ddraw );
				return;
			}
		}
		GameStage gs = GetGameStage();
		if( gs!=null ) {
			VertexPackage vp = gs.GetVertexPackage( 8 );
			if( vp!=null ) {
				Gl2dImage img = vp.GetTexture();
				if( img!=null ) {
					SetGraphicOption( gl2ddraw );
					
					// Each type starts at a multiple of four in the texture offsets and uses three
					// consecutive slots; for example, 10010 uses 4, 5 and 6.
					int textureoffsetidx = 0;
					switch( mType ) {
					case 10009:
					case 10010:
					case 10011:
					case 10012:
						// Half-widths of the three squares, giving sides of 70, 90 and 120.
						float scalex = 35.0f, scalez = 35.0f, scalex2 = 45.0f, scalez2 = 45.0f, scalex3 = 60.0f, scalez3 = 60.0f;
						// texture offset per aura type
						if( mType==10009 ) {
							textureoffsetidx = 0;
						}
						else if( mType==10010 ) {
							textureoffsetidx = 4;
						}
						else if( mType==10011 ) {
							textureoffsetidx = 8;
						}
						else if( mType==10012 ) {
							textureoffsetidx = 12;
						}
						
						img.SetPos( mPosition.x-scalex, -1, mPosition.z-scalez,
									mPosition.x+scalex, -1, mPosition.z-scalez,
									mPosition.x-scalex, -1, mPosition.z+scalez,
									mPosition.x+scalex, -1, mPosition.z+scalez );
						// The inner and outer squares turn forward by 5 and 3 per frame and the
						// middle one backward by 5; at frame 10 the angles are 50, -50 and 30.
						img.Rotate( 0, mFrame*5, 0 );
						vp.Put( img, gl2ddraw.GetColorMultiply(), 1.0f, textureoffsetidx );
						img.SetPos( mPosition.x-scalex2, -1, mPosition.z-scalez2,
									mPosition.x+scalex2, -1, mPosition.z-scalez2,
									mPosition.x-scalex2, -1, mPosition.z+scalez2,
									mPosition.x+scalex2, -1, mPosition.z+scalez2 );
						img.Rotate( 0, mFrame*-5, 0 );
						vp.Put( img, gl2ddraw.GetColorMultiply(), 1.0f, textureoffsetidx+1 );
						img.SetPos( mPosition.x-scalex3, -1, mPosition.z-scalez3,
									mPosition.x+scalex3, -1, mPosition.z-scalez3,
									mPosition.x-scalex3, -1, mPosition.z+scalez3,
									mPosition.x+scalex3, -1, mPosition.z+scalez3 );
						img.Rotate( 0, mFrame*3, 0 );
						vp.Put( img, gl2ddraw.GetColorMultiply(), 1.0f, textureoffsetidx+2 );
						// The same image object is reused for all three quads, so its size is
						// reset once they are queued.
						img.ResetSize();
						break;
					}
					
					// Runs for every type, matching the SetGraphicOption call made before the
					// switch.
					ResetGraphicOption( gl2ddraw );
				}
			}
		}
		
		super.Draw( gl2ddraw );
	}
}
