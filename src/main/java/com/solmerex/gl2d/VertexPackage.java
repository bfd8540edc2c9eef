/*
 * Collects textured or untextured triangles into float arrays: 3 floats per vertex for position, 4
 * for texture coordinates and 4 for color. It then uploads them and draws them with one
 * glDrawArrays call. The quad Puts, PutBillboardCylinder, PutNumber and the raw Put each check the
 * remaining room against mVertexCountMax, append whole triangles at mVertexCount and advance it.
 * Draw copies the used part of the arrays into direct native-order FloatBuffers. It then takes the
 * OpenGL ES 2 shader path or the GL10 fixed-function path, textured when mTexture is set, and ends
 * with Clear. Each batch is expected as a series of Put calls followed by one Draw, and all
 * instances share the static scratch arrays mMatrix and mVector.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.solmerex.base.XYWH;
import com.solmerex.wipi.WipiTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//
// 빌보드 + 텍스쳐 + 버텍스 컬러
//
//	VertexArray : X, Y + Z,  X, Y + Z,  X, Y + Z
//	TexCoord : Tx, Ty, Tz, Tw,  Tx, Ty, Tz, Tw,  Tx, Ty, Tz, Tw
//	ColorArray : R, G + B + A,  R, G + B + A,  R, G + B + A
//
// 빌보드 + 버텍스 컬러
//
//	VertexArray : X, Y + Z,  X, Y + Z,  X, Y + Z
//	ColorArray : R, G + B + A,  R, G + B + A,  R, G + B + A
//
public class VertexPackage {
	/**
	 * Sizes every array for vertexCountMax vertices. For example, 600 vertices give 1800 position
	 * floats and 2400 floats each for texture coordinates and colors. The direct buffers take 4
	 * bytes per float (Float.SIZE / 8), so 7200 bytes for positions.
	 */
	public VertexPackage( int vertexCountMax, Gl2dImage texture, XYWH[] textureOffset ) {
		// 버텍스 및 텍스쳐 컬러 배열 생성.
		mVertexCountMax = vertexCountMax;
		mVertexCount = 0;
		mVertexArray = new float[ mVertexCountMax * 3 ];
		mTexCoordArray = new float[ mVertexCountMax * 4 ];
		mColorArray = new float[ mVertexCountMax * 4 ];
		
	    // Direct buffers in native byte order let GL read the data in place. They match the float
	    // arrays one to one but are filled only in Draw.
	    ByteBuffer vbb = ByteBuffer.allocateDirect( mVertexCountMax * 3 * Float.SIZE / 8 );
	    vbb.order( ByteOrder.nativeOrder() );
	    mVertexPackage = vbb.asFloatBuffer();

	    vbb = ByteBuffer.allocateDirect( mVertexCountMax * 4 * Float.SIZE / 8 );
	    vbb.order( ByteOrder.nativeOrder() );
	    mTexCoordPackage = vbb.asFloatBuffer();
	    
	    vbb = ByteBuffer.allocateDirect( mVertexCountMax * 4 * Float.SIZE / 8 );
	    vbb.order( ByteOrder.nativeOrder() );
	    mColorPackage = vbb.asFloatBuffer();
	    
	    // 텍스쳐 오프셋 설정.
	    mTexture = texture;
	    	    
	    SetTextureOffset( textureOffset );
	    
	    // A one-element table that the free-rectangle Put reuses to pass tx, ty, tw, th through
	    // the indexed Put as index 0 without allocating.
	    mTextureOffsetTmp = new XYWH[ 1 ];
	    mTextureOffsetTmp[ 0 ] = new XYWH();
	    
	}
	
	/**
	 * Rewinds the direct buffers and discards all queued vertices. The float arrays keep old data,
	 * but it lies past mVertexCount and is overwritten before it is read again. Draw calls this at
	 * its end, so each batch is drawn once.
	 */
	public void Clear() {
		if( mVertexPackage != null ) mVertexPackage.position( 0 );
		if( mTexCoordPackage != null ) mTexCoordPackage.position( 0 );
		if( mColorPackage != null ) mColorPackage.position( 0 );
		mVertexCount = 0;
	}
	
	/**
	 * Drops the references to the arrays, the texture and the offset tables. Any later write into
	 * the arrays throws NullPointerException.
	 */
	public void Release() {
		mVertexPackage = null;
		mTexCoordPackage = null;
		
		mVertexArray = null;
		mTexCoordArray = null;
		mColorArray = null;
		
		mTexture = null;
	    mTextureOffset = null;
	    mTextureOffsetTmp = null;
	}
	
	/**
	 * Stores the caller's table by reference, so later changes to that array are seen by the
	 * indexed Put and by PutNumber.
	 */
	public void SetTextureOffset( XYWH[] textureOffset ) {
		mTextureOffset = null;
	    mTextureOffset = textureOffset;	    
	}
	
	public XYWH[] GetTextureOffset() {
		return mTextureOffset;
	}
		
	// anchor 에 따라 위치를 보정해서 사각형을 추가.
	public boolean Put( float x, float y, float z, float w, float h, int anchor, float tx, float ty, float tw, float th, float angle, int color, float alpha ) {
		// Unpacks the RGB of the packed color into the static mVector as floats and adds alpha.
		// mVector is shared by every instance and overwritten by the next call, so it only carries
		// the color into the delegated Put.
		mVector[ 0 ] = WipiTools.GetRf( color );
		mVector[ 1 ] = WipiTools.GetGf( color );
		mVector[ 2 ] = WipiTools.GetBf( color );
		mVector[ 3 ] = alpha;
     	
 		return Put( x, y, z, w, h, anchor, tx, ty, tw, th, angle, mVector );
	}
	
	// anchor 에 따라 위치를 보정해서 사각형을 추가.
	public boolean Put( float x, float y, float z, float w, float h, int anchor, float tx, float ty, float tw, float th, float angle, float[] color ) {
		// Uses the package's own texture image, which must be set. Its position and size are
		// borrowed for this call and reset before returning.
		Gl2dImage img = GetTexture();
		
		// Anchor bits move x, y from the reference point to the corner at (x, y). 0x10 centers
		// horizontally and 0x20 vertically; 8 makes x the x + w edge and 2 makes y the y + h edge.
		// For x = 100, w = 40 and anchor 0x10, x becomes 80 and the quad spans 80 to 120.
		if( ( anchor & 0x10 ) == 0x10 ) x -= ( w / 2 );
		if( ( anchor & 0x20 ) == 0x20 ) y -= ( h / 2 );
		if( ( anchor & 8 ) == 8 ) x -= w;
		if( ( anchor & 2 ) == 2 ) y -= h;
		
		// Sets the corners in order (x, y), (x + w, y), (x, y + h), (x + w, y + h), then applies
		// the rotation only when angle is nonzero.
		img.SetPos( x, y, z, x + w, y, z, x, y + h, z, x + w, y + h, z );
		if( angle != 0 ) img.Rotate( 0, 0, angle );
		
		// 임시 텍스쳐 오프셋으로 바꿔서 추가한 뒤 원래대로 되돌림.
		mTextureOffsetTmp[ 0 ].Set( tx, ty, tw, th );
				
		// Swaps the member table for the one-entry temporary so the indexed Put reads tx, ty, tw,
		// th at index 0. The member table is restored right after, so callers keep their own
		// table.
		XYWH[] textureOffsetBackup = mTextureOffset;
		mTextureOffset = mTextureOffsetTmp;
		boolean rtn = Put( img, color, 0 );
		mTextureOffset = textureOffsetBackup;
				
		// Resets the texture image's position and size so the image does not keep this rectangle's
		// geometry.
		img.SetPos( 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 );
		img.ResetSize();
		
		return rtn;
	}
	
	/**
	 * Like the int-color overload above, but it keeps the image's own texture coordinates (index
	 * -1).
	 */
	public boolean Put( Gl2dImage img, int color, float alpha ) {
		mVector[ 0 ] = WipiTools.GetRf( color );
		mVector[ 1 ] = WipiTools.GetGf( color );
		mVector[ 2 ] = WipiTools.GetBf( color );
		mVector[ 3 ] = alpha;
				
		return Put( img, mVector );
	}
		
	/**
	 * Index -1 tells the indexed Put to leave the image's texture coordinates as they are.
	 */
	public boolean Put( Gl2dImage img, float[] color ) {
		return Put( img, color, -1 );
	}
	
	public boolean Put( Gl2dImage img, int color, float alpha, int textureOffsetIdx ) {
		mVector[ 0 ] = WipiTools.GetRf( color );
		mVector[ 1 ] = WipiTools.GetGf( color );
		mVector[ 2 ] = WipiTools.GetBf( color );
		mVector[ 3 ] = alpha;
				
		return Put( img, mVector, textureOffsetIdx );
	}
	
	/**
	 * Appends one quad as two triangles (6 vertices). Returns false without writing if img is null
	 * or fewer than 6 slots remain; with mVertexCountMax = 600 and mVertexCount = 596 the call is
	 * refused.
	 */
	public boolean Put( Gl2dImage img, float[] color, int textureOffsetIdx ) {
		int vertexCount = 6;
		
		if( img == null ) return false;
		if( mVertexCount + vertexCount > mVertexCountMax ) return false;
        									
		float[] vertex = img.GetVertexArray();
		float[] texCoord = img.GetTexCoordArray();
		
		// Overwrites u and v of the image's four corners with the pixel rectangle divided by the
		// image size. Each corner has 4 floats, so the indices are 0/1, 4/5, 8/9 and 12/13. For X
		// = 32 and W = 32 on a 128-wide image, the left u is 0.25 and the right u is 0.5.
		// Components 2 and 3 of each corner are left unchanged.
		if( textureOffsetIdx != -1 ) {
			texCoord[ 0 ] = ( mTextureOffset[ textureOffsetIdx ].X / img.mWidth );
			texCoord[ 1 ] = ( mTextureOffset[ textureOffsetIdx ].Y / img.mHeight );
			texCoord[ 4 ] = ( ( mTextureOffset[ textureOffsetIdx ].X + mTextureOffset[ textureOffsetIdx ].W ) / img.mWidth );
			texCoord[ 5 ] = ( mTextureOffset[ textureOffsetIdx ].Y / img.mHeight );
			texCoord[ 8 ] = ( mTextureOffset[ textureOffsetIdx ].X / img.mWidth );		
			texCoord[ 9 ] = ( ( mTextureOffset[ textureOffsetIdx ].Y + mTextureOffset[ textureOffsetIdx ].H ) / img.mHeight );
			texCoord[ 12 ] = ( ( mTextureOffset[ textureOffsetIdx ].X + mTextureOffset[ textureOffsetIdx ].W ) / img.mWidth );
			texCoord[ 13 ] = ( ( mTextureOffset[ textureOffsetIdx ].Y + mTextureOffset[ textureOffsetIdx ].H ) / img.mHeight );
		}
		
		// The first triangle copies corners 0, 1 and 2 in order, with 3 position floats and 4
		// texture-coordinate floats per vertex.
		for( int i = 0 ; i < 3 ; i++ ) {
        	mVertexArray[ mVertexCount * 3 + i * 3 + 0 ] = vertex[ i * 3 + 0 ];
        	mVertexArray[ mVertexCount * 3 + i * 3 + 1 ] = vertex[ i * 3 + 1 ];
        	mVertexArray[ mVertexCount * 3 + i * 3 + 2 ] = vertex[ i * 3 + 2 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 0 ] = texCoord[ i * 4 + 0 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 1 ] = texCoord[ i * 4 + 1 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 2 ] = texCoord[ i * 4 + 2 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 3 ] = texCoord[ i * 4 + 3 ];
        }
		// The second triangle reads corner 6 - i for i = 3, 4, 5, that is corners 3, 2, 1. Both
		// triangles therefore share the edge between corners 1 and 2.
		for( int i = 3 ; i < 6 ; i++ ) {
        	mVertexArray[ mVertexCount * 3 + i * 3 + 0 ] = vertex[ ( 6 - i ) * 3 + 0 ];
        	mVertexArray[ mVertexCount * 3 + i * 3 + 1 ] = vertex[ ( 6 - i ) * 3 + 1 ];
        	mVertexArray[ mVertexCount * 3 + i * 3 + 2 ] = vertex[ ( 6 - i ) * 3 + 2 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 0 ] = texCoord[ ( 6 - i ) * 4 + 0 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 1 ] = texCoord[ ( 6 - i ) * 4 + 1 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 2 ] = texCoord[ ( 6 - i ) * 4 + 2 ];
        	mTexCoordArray[ mVertexCount * 4 + i * 4 + 3 ] = texCoord[ ( 6 - i ) * 4 + 3 ];        	
        }
         							
		// Colors are stored premultiplied by alpha, so {1, 0.5, 0, 0.5} becomes {0.5, 0.25, 0,
		// 0.5}. All six vertices get the same value.
		float r = color[ 0 ] * color[ 3 ];
		float g = color[ 1 ] * color[ 3 ];
		float b = color[ 2 ] * color[ 3 ];
		float a = color[ 3 ];
									
		for( int i = 0 ; i < vertexCount ; i++ ) {
			mColorArray[ mVertexCount * 4 + i * 4 + 0 ] = r;
			mColorArray[ mVertexCount * 4 + i * 4 + 1 ] = g;
        	mColorArray[ mVertexCount * 4 + i * 4 + 2 ] = b;
        	mColorArray[ mVertexCount * 4 + i * 4 + 3 ] = a;
		}
		
		// The count advances only after every write, and the check above keeps it at or below
		// mVertexCountMax.
		mVertexCount += vertexCount;
        
        return true;
	}

	// 원기둥 형태 빌보드.
	public boolean PutBillboardCylinder( float x1, float y1, float z1, float r1, float[] color1, float x2, float y2, float z2, float r2, float[] color2, float[] billboardMatrix, int angleCount ) {		
		// r1 and r2 are halved before being used as the arc radii at the two ends.
		r1 /= 2;
		r2 /= 2;
		
		int prevOffsetV2 = 0;
		int prevOffsetC2 = 0;
		// Each angle step produces one 6-vertex block of two triangles. An angleCount of zero or
		// less is rejected here, which also keeps the division by angleCount below from running
		// with zero.
		int vertexCount = angleCount * ( 3 * 2 );
		
		if( vertexCount <= 0 ) return false;
		if( mVertexCount + vertexCount > mVertexCountMax ) return false;
		
		int offsetV1, offsetV2;
		int offsetC1, offsetC2;
		int offsetV, offsetC;

		// Runs angleCount + 1 times. Each pass below angleCount writes the end-1 and end-2 points
		// into slots 0 and 1 of a new block and leaves slots 2 to 5 open. Every pass after the
		// first fills the previous block's open slots, and the last pass wraps to block 0 to close
		// the ring.
		for( int i = 0 ; i <= angleCount ; i++ ) {
			// Integer division happens before the cast. angleCount = 8 gives 0, 45, 90 … degrees,
			// while angleCount = 7 gives 0, 51, 102, 154 …, each value truncated separately.
			float angle = (float)( i * 360 / angleCount );
			
			if( i < angleCount ) {
				// Moves the billboard matrix by the arc point and keeps only its translation part
				// (elements 12 to 14), which is added to the end point. y1 is negated, the same
				// flip PutNumber applies to its y values.
				Matrix.translateM( mMatrix, 0, billboardMatrix, 0, WipiTools.GetArcX( angle, r1 ), -WipiTools.GetArcY( angle, r1 ), 0 );
				offsetV1 = mVertexCount * 3;
				offsetC1 = mVertexCount * 4;
				
		    	mVertexArray[ offsetV1 + 0 ] = x1 + mMatrix[ 12 ];
		    	mVertexArray[ offsetV1 + 1 ] = -y1 + mMatrix[ 13 ];
		    	mVertexArray[ offsetV1 + 2 ] = z1 + mMatrix[ 14 ];
		    	// The end-1 color is premultiplied by its alpha, as in the quad Put.
		    	mColorArray[ offsetC1 + 0 ] = color1[ 0 ] * color1[ 3 ];
				mColorArray[ offsetC1 + 1 ] = color1[ 1 ] * color1[ 3 ];
				mColorArray[ offsetC1 + 2 ] = color1[ 2 ] * color1[ 3 ];
				mColorArray[ offsetC1 + 3 ] = color1[ 3 ];
		    	
				Matrix.translateM( mMatrix, 0, billboardMatrix, 0, WipiTools.GetArcX( angle, r2 ), -WipiTools.GetArcY( angle, r2 ), 0 );
		    	offsetV2 = offsetV1 + 3;
		    	offsetC2 = offsetC1 + 4;
		    	mVertexArray[ offsetV2 + 0 ] = x2 + mMatrix[ 12 ];
		    	mVertexArray[ offsetV2 + 1 ] = -y2 + mMatrix[ 13 ];
		    	mVertexArray[ offsetV2 + 2 ] = z2 + mMatrix[ 14 ];
		    	mColorArray[ offsetC2 + 0 ] = color2[ 0 ] * color2[ 3 ];
				mColorArray[ offsetC2 + 1 ] = color2[ 1 ] * color2[ 3 ];
				mColorArray[ offsetC2 + 2 ] = color2[ 2 ] * color2[ 3 ];
				mColorArray[ offsetC2 + 3 ] = color2[ 3 ];

		    	// Advances past the whole block, leaving slots 2 to 5 for the next pass.
		    	mVertexCount += ( 3 * 2 );
			}
			else {
				// 마지막은 첫 번째 정점 쌍으로 원을 닫음.
				offsetV1 = ( mVertexCount - vertexCount ) * 3;
				// mVertexCount - vertexCount is the start of this call's first block, whose slots
				// 0 and 1 hold the angle-0 points.
				offsetC1 = ( mVertexCount - vertexCount ) * 4;
				offsetV2 = offsetV1 + 3;
				offsetC2 = offsetC1 + 4;
			}
			
			if( i > 0 ) {
				// 이전 정점 쌍과 현재 정점 쌍 사이의 삼각형 나머지 정점 채움.
				if( i < angleCount ) {
					// After the increment, mVertexCount is the end of block i, so mVertexCount -
					// 10 is slot 2 of block i - 1. In the wrap pass the count was not advanced, so
					// mVertexCount - 4 is slot 2 of the last block.
					offsetV = ( mVertexCount - 10 ) * 3;
					offsetC = ( mVertexCount - 10 ) * 4;
				}
				else {
					offsetV = ( mVertexCount - 4 ) * 3;
					offsetC = ( mVertexCount - 4 ) * 4;
				}
				
		    	// Fills the previous block as [P1 prev, P2 prev, P1 cur, P1 cur, P2 prev, P2 cur].
		    	// This gives triangles (P1 prev, P2 prev, P1 cur) and (P1 cur, P2 prev, P2 cur),
		    	// which span the quad between the two angles. With angleCount = 1, the wrap pass
		    	// joins block 0 to itself and both triangles are degenerate.
		    	mVertexArray[ offsetV + 0 ] = mVertexArray[ offsetV1 + 0 ];
		    	mVertexArray[ offsetV + 1 ] = mVertexArray[ offsetV1 + 1 ];
		    	mVertexArray[ offsetV + 2 ] = mVertexArray[ offsetV1 + 2 ];
		    	mColorArray[ offsetC + 0 ] = mColorArray[ offsetC1 + 0 ];
		    	mColorArray[ offsetC + 1 ] = mColorArray[ offsetC1 + 1 ];
		    	mColorArray[ offsetC + 2 ] = mColorArray[ offsetC1 + 2 ];
		    	mColorArray[ offsetC + 3 ] = mColorArray[ offsetC1 + 3 ];
		    	offsetV += 3;
		    	offsetC += 4;
		    	mVertexArray[ offsetV + 0 ] = mVertexArray[ offsetV1 + 0 ];
		    	mVertexArray[ offsetV + 1 ] = mVertexArray[ offsetV1 + 1 ];
		    	mVertexArray[ offsetV + 2 ] = mVertexArray[ offsetV1 + 2 ];
		    	mColorArray[ offsetC + 0 ] = mColorArray[ offsetC1 + 0 ];
		    	mColorArray[ offsetC + 1 ] = mColorArray[ offsetC1 + 1 ];
		    	mColorArray[ offsetC + 2 ] = mColorArray[ offsetC1 + 2 ];
		    	mColorArray[ offsetC + 3 ] = mColorArray[ offsetC1 + 3 ];
		    	offsetV += 3;
		    	offsetC += 4;
		    	mVertexArray[ offsetV + 0 ] = mVertexArray[ prevOffsetV2 + 0 ];
		    	mVertexArray[ offsetV + 1 ] = mVertexArray[ prevOffsetV2 + 1 ];
		    	mVertexArray[ offsetV + 2 ] = mVertexArray[ prevOffsetV2 + 2 ];
		    	mColorArray[ offsetC + 0 ] = mColorArray[ prevOffsetC2 + 0 ];
		    	mColorArray[ offsetC + 1 ] = mColorArray[ prevOffsetC2 + 1 ];
		    	mColorArray[ offsetC + 2 ] = mColorArray[ prevOffsetC2 + 2 ];
		    	mColorArray[ offsetC + 3 ] = mColorArray[ prevOffsetC2 + 3 ];
		    	offsetV += 3;
		    	offsetC += 4;
		    	mVertexArray[ offsetV + 0 ] = mVertexArray[ offsetV2 + 0 ];
		    	mVertexArray[ offsetV + 1 ] = mVertexArray[ offsetV2 + 1 ];
		    	mVertexArray[ offsetV + 2 ] = mVertexArray[ offsetV2 + 2 ];
		    	mColorArray[ offsetC + 0 ] = mColorArray[ offsetC2 + 0 ];
		    	mColorArray[ offsetC + 1 ] = mColorArray[ offsetC2 + 1 ];
		    	mColorArray[ offsetC + 2 ] = mColorArray[ offsetC2 + 2 ];
		    	mColorArray[ offsetC + 3 ] = mColorArray[ offsetC2 + 3 ];
			}
			
			// Remembers where this pass's end-2 point is stored, so the next pass can use it as P2
			// prev.
			prevOffsetV2 = offsetV2;
			prevOffsetC2 = offsetC2;
		}
				
		// Texture coordinates are not written for these vertices; the untextured branch of Draw
		// reads only positions and colors.
		return true;
	}
	
	/**
	 * Lays out the decimal digits of num from right to left, using the glyph rectangle at
	 * textureOffsetStartIdx + digit. Returns the drawn width as an int, or 0 when nothing is
	 * added. Only the absolute value is drawn, and num = 0 still draws one digit because both
	 * loops are do-while.
	 */
	public int PutNumber( long num, float x, float y, float z, int anchor, float widthScale, float heightScale, int color, float alpha, int characterSpace, int textureOffsetStartIdx ) {
		float widthCalcRatio = 1;
		float widthMax, heightMax;
		widthMax = heightMax = 0;
		float totalWidth = 0;
		
		long temp;
		int index;
		int numberCount = 0;
		int vertexCount = 0;
		
		Gl2dImage texture;
		XYWH xywh[];
		
		float w, h;
		float wt, ht;
		
		int offsetV;
		
		float r, g, b;
		
		texture = mTexture;
		xywh = mTextureOffset;
		
		// Returns 0 while the texture has no GL handle (-1) or no rectangle table is set. Draw
		// loads the texture when it finds the handle at -1.
		if( texture.mTexture == -1 ) return 0;
		if( mTextureOffset == null ) return 0;
		
		temp = Math.abs( num );
		
		// 전체 자리수 구하고 전체 폭(widthMax), 높이(heightMax) 계산.
		do {
			index = textureOffsetStartIdx + (int)( temp % 10 );	// 0 ~ 9 까지 숫자 인덱스 변환. ( 해당 숫자 이미지가 0 ~ 9 인접 인덱스에 지정되어 있다고 봄. )
			
			// The first pass only measures: widths add up and height keeps the tallest glyph.
			wt = xywh[ index ].W * widthScale;
			ht = xywh[ index ].H * heightScale;
			
			widthMax += wt;
			if( heightMax < ht ) heightMax = ht;
			
			temp /= 10;
			numberCount++;
		} while( temp > 0 );
		// Gaps go only between digits. For num = 305 with 10-wide glyphs, widthScale 1.5 and
		// characterSpace 2, widthMax = 3 × 15 + 2 × 2 = 49.
		widthMax += ( characterSpace * ( numberCount - 1 ) );
		
		vertexCount = numberCount * 6;
		// Needs six vertices per digit; if the whole number does not fit, nothing is written.
		if( mVertexCount + vertexCount > mVertexCountMax ) return 0;
		
		// anchor 에 따라서 최초배치 위치 정보 (x, y) 보정. x 는 오른쪽 끝, y 는 위쪽 끝이 되도록 보정함.
		if( ( anchor & 0x10 ) == 0x10 ) x += widthMax / 2;
		if( ( anchor & 0x20 ) == 0x20 ) y -= ( heightMax / 2 );
		// Layout runs leftwards from the right edge, so a left anchor (bit 4, or anchor 0) adds
		// the full width. x = 100 with widthMax = 49 starts at 149, and 0x10 above starts at
		// 124.5. Bit 8 is not tested, so x is used as given.
		if( ( anchor & 4 ) == 4 || anchor == 0 ) x += widthMax;
		if( ( anchor & 2 ) == 2 ) y -= heightMax;
		
		// Divides the 0-255 channel values by 255 and premultiplies by alpha, matching the
		// premultiplied colors of the other Put paths.
		r = ( WipiTools.GetR( color ) / 255.0f ) * alpha;
		g = ( WipiTools.GetG( color ) / 255.0f ) * alpha;
		b = ( WipiTools.GetB( color ) / 255.0f ) * alpha;
		
		// The second pass restarts from the lowest digit.
		temp = Math.abs( num );
		
		// 낮은 자리수부터 오른쪽에서 왼쪽으로 배치.
		do {
			index = textureOffsetStartIdx + (int)( temp % 10 );	// 0 ~ 9 까지 숫자 인덱스 변환. ( 해당 숫자 이미지가 0 ~ 9 인접 인덱스에 지정되어 있다고 봄. )
			
			// Each glyph spans x - w to x across and y to y + h down, so digits of different
			// heights line up at the top.
			w = xywh[ index ].W * widthScale;
			h = xywh[ index ].H * heightScale;
		
			offsetV = mVertexCount * 3;
			// The vertex order per digit is top-left, top-right, bottom-left, then bottom-left,
			// top-right, bottom-right, the same split as the quad Put. y values are negated, and
			// Draw's orthographic translation by mHeightBase turns them back into top-down screen
			// rows.
			mVertexArray[ offsetV + 0 ] = x - w;
			mVertexArray[ offsetV + 1 ] = -y;
			mVertexArray[ offsetV + 2 ] = z;
			
			// Texture coordinates are (u, v, 0, 1). The color writes reuse this index because both
			// arrays hold 4 floats per vertex.
			offsetV = mVertexCount * 4;
			mTexCoordArray[ offsetV + 0 ] = ( xywh[ index ].X / texture.mWidth );
			mTexCoordArray[ offsetV + 1 ] = ( xywh[ index ].Y / texture.mHeight );
			mTexCoordArray[ offsetV + 2 ] = 0  * widthCalcRatio;
			mTexCoordArray[ offsetV + 3 ] = 1;
			
			mColorArray[ offsetV + 0 ] = r;
			mColorArray[ offsetV + 1 ] = g;
			mColorArray[ offsetV + 2 ] = b;
			mColorArray[ offsetV + 3 ] = alpha;
			
			mVertexCount++;
			
			offsetV = mVertexCount * 3;
			mVertexArray[ offsetV + 0 ] = x;
			mVertexArray[ offsetV + 1 ] = -y;
			mVertexArray[ offsetV + 2 ] = z;
			
			offsetV = mVertexCount * 4;
			mTexCoordArray[ offsetV + 0 ] = ( ( xywh[ index ].X + xywh[ index ].W ) / texture.mWidth );
			mTexCoordArray[ offsetV + 1 ] = ( xywh[ index ].Y / texture.mHeight );
			mTexCoordArray[ offsetV + 2 ] = 0 * widthCalcRatio;
			mTexCoordArray[ offsetV + 3 ] = 1;
			
			mColorArray[ offsetV + 0 ] = r;
			mColorArray[ offsetV + 1 ] = g;
			mColorArray[ offsetV + 2 ] = b;
			mColorArray[ offsetV + 3 ] = alpha;
			
			mVertexCount++;
			
			offsetV = mVertexCount * 3;
			mVertexArray[ offsetV + 0 ] = x - w;
			mVertexArray[ offsetV + 1 ] = -( y + h );
			mVertexArray[ offsetV + 2 ] = z;
			
			offsetV = mVertexCount * 4;
			mTexCoordArray[ offsetV + 0 ] = ( xywh[ index ].X / texture.mWidth );
			mTexCoordArray[ offsetV + 1 ] = ( ( xywh[ index ].Y + xywh[ index ].H ) / texture.mHeight );
			mTexCoordArray[ offsetV + 2 ] = 0 * widthCalcRatio;
			mTexCoordArray[ offsetV + 3 ] = 1;
			
			mColorArray[ offsetV + 0 ] = r;
			mColorArray[ offsetV + 1 ] = g;
			mColorArray[ offsetV + 2 ] = b;
			mColorArray[ offsetV + 3 ] = alpha;
			
			mVertexCount++;
			
			offsetV = mVertexCount * 3;
			mVertexArray[ offsetV + 0 ] = x - w;
			mVertexArray[ offsetV + 1 ] = -( y + h );
			mVertexArray[ offsetV + 2 ] = z;
			
			offsetV = mVertexCount * 4;
			mTexCoordArray[ offsetV + 0 ] = ( xywh[ index ].X / texture.mWidth );
			mTexCoordArray[ offsetV + 1 ] = ( ( xywh[ index ].Y + xywh[ index ].H ) / texture.mHeight );
			mTexCoordArray[ offsetV + 2 ] = 0 * widthCalcRatio;
			mTexCoordArray[ offsetV + 3 ] = 1;
			
			mColorArray[ offsetV + 0 ] = r;
			mColorArray[ offsetV + 1 ] = g;
			mColorArray[ offsetV + 2 ] = b;
			mColorArray[ offsetV + 3 ] = alpha;
			
			mVertexCount++;
			
			offsetV = mVertexCount * 3;
			mVertexArray[ offsetV + 0 ] = x;
			mVertexArray[ offsetV + 1 ] = -y;
			mVertexArray[ offsetV + 2 ] = z;
			
			offsetV = mVertexCount * 4;
			mTexCoordArray[ offsetV + 0 ] = ( ( xywh[ index ].X + xywh[ index ].W ) / texture.mWidth );
			mTexCoordArray[ offsetV + 1 ] = ( xywh[ index ].Y / texture.mHeight );
			mTexCoordArray[ offsetV + 2 ] = 0 * widthCalcRatio;
			mTexCoordArray[ offsetV + 3 ] = 1;
			
			mColorArray[ offsetV + 0 ] = r;
			mColorArray[ offsetV + 1 ] = g;
			mColorArray[ offsetV + 2 ] = b;
			mColorArray[ offsetV + 3 ] = alpha;
			
			mVertexCount++;
			
			offsetV = mVertexCount * 3;
			mVertexArray[ offsetV + 0 ] = x;
			mVertexArray[ offsetV + 1 ] = -( y + h );
			mVertexArray[ offsetV + 2 ] = z;
			
			offsetV = mVertexCount * 4;
			mTexCoordArray[ offsetV + 0 ] = ( ( xywh[ index ].X + xywh[ index ].W ) / texture.mWidth );
			mTexCoordArray[ offsetV + 1 ] = ( ( xywh[ index ].Y + xywh[ index ].H ) / texture.mHeight );
			mTexCoordArray[ offsetV + 2 ] = 0 * widthCalcRatio;
			mTexCoordArray[ offsetV + 3 ] = 1;
			
			mColorArray[ offsetV + 0 ] = r;
			mColorArray[ offsetV + 1 ] = g;
			mColorArray[ offsetV + 2 ] = b;
			mColorArray[ offsetV + 3 ] = alpha;
			
			mVertexCount++;
			
			// Steps left past this glyph and one gap.
			x -= characterSpace + w;
			temp /= 10;
			
			// totalWidth ends equal to widthMax. The cast to int drops any fraction, so a width of
			// 49.5 returns 49.
			totalWidth += w;
			if( temp > 0 ) totalWidth += characterSpace;
		} while( temp > 0 );
		
		return (int)totalWidth;
	}
	
	// vertex, texCoord, color 배열을 그대로 받을 경우.
	public boolean Put( float[] vertex, float[] texCoord, float[] color, int vertexCount ) {
		// Copies caller-built vertices unchanged: 3 position floats, 4 texture-coordinate floats
		// and 4 color floats per vertex, with no premultiplication. The inputs must hold at least
		// that many entries for vertexCount vertices, and a batch that does not fit is refused
		// rather than partly copied.
		if( mVertexCount + vertexCount > mVertexCountMax ) return false;
		
		int offsetVertex = vertexCount * 3;
	    int offset = mVertexCount * 3;
	    for( int i = 0 ; i < offsetVertex ; i++ ) {
	    	mVertexArray[ offset + i ] = vertex[ i ];
	    }
	    
	    int offsetTexCoord = vertexCount * 4;
	    offset = mVertexCount * 4;
	    for( int i = 0 ; i < offsetTexCoord ; i++ ) {
	    	mTexCoordArray[ offset + i ] = texCoord[ i ];
	    }
	    
	    int offsetColor = vertexCount * 4;
	    offset = mVertexCount * 4;
	    for( int i = 0 ; i < offsetColor ; i++ ) {
	    	mColorArray[ offset + i ] = color[ i ];
	    }
	    
	    mVertexCount += vertexCount;
		
		return true;
	}
	
	/**
	 * Uploads the queued vertices, draws them as triangles, then clears the batch. An empty batch
	 * returns early without touching any state.
	 */
	public void Draw( Gl2dDraw gl2ddraw ) {

		if( mVertexCount == 0 ) return;

	    if( mVertexPackage != null ) {
	    	// put advances the buffer position, so position(0) is needed afterwards or GL would
	    	// read from past the data. Only the used part of each array is copied.
	    	mVertexPackage.put( mVertexArray, 0, mVertexCount * 3 );
	    	mVertexPackage.position( 0 );
	    }
	    if( mTexCoordPackage != null ) {
	    	mTexCoordPackage.put( mTexCoordArray, 0, mVertexCount * 4 );
	    	mTexCoordPackage.position( 0 );
	    }
	    if( mColorPackage != null ) {
	    	mColorPackage.put( mColorArray, 0, mVertexCount * 4 );
	    	mColorPackage.position( 0 );
	    }
	   
	    gl2ddraw.SetBlend();
	    	    	    
	    if( mTexture != null ) {
	    	// ES 2 textured path: the image program on texture unit 0, with uniform and attribute
	    	// locations looked up by name on every draw.
	    	if( gl2ddraw.mOpenGlEsVersion == 2 ) {	    		
	    		int mProgram = Gl3dShader.mProgram_Image_RGBA;
	    		GLES20.glUseProgram( mProgram );
	    		
	    		// Texture loading waits until the first draw that finds the handle still at -1.
	    		if( mTexture.mTexture == -1 ) {
					mTexture.Load();
				}
	    		
	    		GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
	    		GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, mTexture.mTexture );
	    	    
	    	    int muMVPMatrixHandle = GLES20.glGetUniformLocation( mProgram, "uMVPMatrix" );
	    	    int maPositionHandle = GLES20.glGetAttribLocation( mProgram, "aPosition" );
	    	    int maTexCoordHandle = GLES20.glGetAttribLocation( mProgram, "aTexCoord" );
	    	    int maColorHandle = GLES20.glGetAttribLocation( mProgram, "aColor" );	    	    
	    	    int muTextureHandle = GLES20.glGetUniformLocation( mProgram, "uTexture" );
	    	    
	    	    // 행렬 설정.
	    	    if( gl2ddraw.mProjection == 1 ) {
	    	    	// 오쏘그라픽 모드에서는 좌표 (0, 0)이 화면 좌측 하단이라서 화면 가로 세로 높이 세팅(예, 480, 800)에 맞도록 이미지를 좌측 상단으로 이동시킨다.
	    	    	Matrix.translateM( mMatrix, 0, gl2ddraw.mMVPMatrix, 0, 0, gl2ddraw.mHeightBase, 0 );
	    	    	// With mHeightBase 800, a point queued with y = -100 (screen row 100) ends up
	    	    	// 700 units above the bottom edge.
	    	    	GLES20.glUniformMatrix4fv( muMVPMatrixHandle, 1, false, mMatrix, 0 );
	    	    }
	    	    else {
	    	    	// 퍼스펙티브 모드에서는 좌표 (0, 0)이 화면 한가운데.
	    	    	GLES20.glUniformMatrix4fv( muMVPMatrixHandle, 1, false, gl2ddraw.mMVPMatrix, 0 );
	    	    }
	    	    
	    	    // Texture.
	    	    GLES20.glUniform1i( muTextureHandle, 0 );
	    	    	    	    
	    	    FloatBuffer posBuffer = GetVertex();
    	    	FloatBuffer texCoordBuffer = GetTexCoord();
    	    	FloatBuffer colorBuffer = GetColor();
    	    	
    	    	GLES20.glVertexAttribPointer( maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, posBuffer );
    	    	GLES20.glEnableVertexAttribArray( maPositionHandle );
    	    	// Only u and v reach the shader: size 2 with a 16-byte stride skips the last two
    	    	// floats of each 4-float texture coordinate.
    	    	GLES20.glVertexAttribPointer( maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, texCoordBuffer );
    	    	GLES20.glEnableVertexAttribArray( maTexCoordHandle );
    	    	GLES20.glVertexAttribPointer( maColorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer );
    	    	GLES20.glEnableVertexAttribArray( maColorHandle );
	    	        
    	    	// GetVertexCount equals the count copied above, so exactly the queued triangles
    	    	// are drawn.
    	    	GLES20.glDrawArrays( GLES20.GL_TRIANGLES, 0, GetVertexCount() );
    	    	// 텍스쳐 Draw 끝.
	    	}	    	
	    	else {
	    		GL10 gl = gl2ddraw.mGL;
	    	    	    	    
	    	    if( mTexture.mTexture == -1 ) {
					mTexture.Load( gl );
				}
	    	    	    	    
			    // The GL_TEXTURE_2D state is tracked in gl2ddraw so it is switched only when it
			    // changes; the untextured branch turns it off.
			    if( gl2ddraw.mTexture2dEnabled == false ) {
			    	gl2ddraw.mTexture2dEnabled = true;
			    	gl.glEnable( GL10.GL_TEXTURE_2D );
			    }
			    	    	    
			    gl.glBindTexture( GL10.GL_TEXTURE_2D, mTexture.mTexture );
			    // Push and pop keep the orthographic translation local to this draw.
			    gl.glPushMatrix();
			    	    
			    if( gl2ddraw.mProjection == 1 ) {
			    	// 오쏘그라픽 모드에서는 좌표 (0, 0)이 화면 좌측 하단이라서 화면 가로 세로 높이 세팅(예, 480, 800)에 맞도록 이미지를 좌측 상단으로 이동시킨다.
			    	gl.glTranslatef( 0, gl2ddraw.mHeightBase, 0 );
			    }
				    
			    // Only the color array client state is switched on and off here; the vertex and
			    // texture-coordinate arrays are not enabled in this method.
			    gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
	    	    	    	    
			    FloatBuffer posBuffer = GetVertex();
		    	FloatBuffer texCoordBuffer = GetTexCoord();
		    	FloatBuffer colorBuffer = GetColor();
			    	
		    	gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, posBuffer );
		    	// The fixed-function path takes all four texture components, so PutNumber's (u, v,
		    	// 0, 1) has q = 1.
		    	gl.glTexCoordPointer( 4, GL10.GL_FLOAT, 0, texCoordBuffer );
		    	gl.glColorPointer( 4, GL10.GL_FLOAT, 0, colorBuffer );
			    	
		    	// Smooth shading is set for the draw, and flat shading is restored afterwards.
		    	gl.glShadeModel( GL10.GL_SMOOTH );
			    	
		    	gl.glDrawArrays( GL10.GL_TRIANGLES, 0, GetVertexCount() );
			    
		    	gl.glShadeModel( GL10.GL_FLAT );
		        	        	    	    	
		    	gl.glDisableClientState( GL10.GL_COLOR_ARRAY );	
		    	gl.glPopMatrix();
	    	}
	    }
	    else {
	    	if( gl2ddraw.mOpenGlEsVersion == 2 ) {	    		
	    	    // Untextured ES 2 path: positions and colors only, so any queued texture
	    	    // coordinates are ignored.
	    	    int mProgram = Gl3dShader.mProgram_RectColor;
	    	    GLES20.glUseProgram( mProgram );
	    	    
	    	    int muMVPMatrixHandle = GLES20.glGetUniformLocation( mProgram, "uMVPMatrix" );
	    	    int maPositionHandle = GLES20.glGetAttribLocation( mProgram, "aPosition" );
	    	    int maColorHandle = GLES20.glGetAttribLocation( mProgram, "aColor" );	    	    
	    	    	    	    
	    	    // 행렬 설정.
	    	    if( gl2ddraw.mProjection == 1 ) {
	    	    	// 오쏘그라픽 모드에서는 좌표 (0, 0)이 화면 좌측 하단이라서 화면 가로 세로 높이 세팅(예, 480, 800)에 맞도록 이미지를 좌측 상단으로 이동시킨다.
	    	    	Matrix.translateM( mMatrix, 0, gl2ddraw.mMVPMatrix, 0, 0, gl2ddraw.mHeightBase, 0 );
	    	    	GLES20.glUniformMatrix4fv( muMVPMatrixHandle, 1, false, mMatrix, 0 );
	    	    }
	    	    else {
	    	    	// 퍼스펙티브 모드에서는 좌표 (0, 0)이 화면 한가운데.
	    	    	GLES20.glUniformMatrix4fv( muMVPMatrixHandle, 1, false, gl2ddraw.mMVPMatrix, 0 );
	    	    }
	    	    
    	    	FloatBuffer posBuffer = GetVertex();	    	    	
    	    	FloatBuffer colorBuffer = GetColor();
    	    	
    	    	GLES20.glVertexAttribPointer( maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, posBuffer );
    	    	GLES20.glEnableVertexAttribArray( maPositionHandle );
    	    	GLES20.glVertexAttribPointer( maColorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer );
    	    	GLES20.glEnableVertexAttribArray( maColorHandle );
	    	    
    	    	GLES20.glDrawArrays( GLES20.GL_TRIANGLES, 0, GetVertexCount() );
	    	}
	    	else {
	    		GL10 gl = gl2ddraw.mGL;
	    	
	    		// 텍스처 2D Off.
	    		if( gl2ddraw.mTexture2dEnabled ) {
	    			gl2ddraw.mTexture2dEnabled = false;
	    			gl.glDisable( GL10.GL_TEXTURE_2D );
	    		}
	    	
	    		gl.glPushMatrix();
    	   
	    		if( gl2ddraw.mProjection == 1 ) {
	    			// 오쏘그라픽 모드에서는 좌표 (0, 0)이 화면 좌측 하단이라서 화면 가로 세로 높이 세팅(예, 480, 800)에 맞도록 이미지를 좌측 상단으로 이동시킨다.
	    			gl.glTranslatef( 0, gl2ddraw.mHeightBase, 0 );
	    		}
	    	
	    		gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
    	   
	    		FloatBuffer posBuffer = GetVertex();
	    		FloatBuffer colorBuffer = GetColor();
	    	
	    		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, posBuffer );
	    		gl.glColorPointer( 4, GL10.GL_FLOAT, 0, colorBuffer );
	    	
	    		gl.glShadeModel( GL10.GL_SMOOTH );
	    	
	    		gl.glDrawArrays( GL10.GL_TRIANGLES, 0, GetVertexCount() );

	    		gl.glShadeModel( GL10.GL_FLAT );    	    	    	    	
	    		gl.glDisableClientState( GL10.GL_COLOR_ARRAY );	    

	    		gl.glPopMatrix();
	    	}	    	
	    }
	    
	    // Drawing 끝난 데이터 버퍼 클리어.
	    Clear();	    
	}
	
	/**
	 * The Put methods write only the float arrays; this buffer receives data only in Draw.
	 */
	public FloatBuffer GetVertex() {
		return mVertexPackage;
	}
	
	public FloatBuffer GetTexCoord() {
		return mTexCoordPackage;
	}
	
	public FloatBuffer GetColor() {
		return mColorPackage;
	}
	
	// 실제로 Drawing 되어질 버텍스 개수.
	public int GetVertexCount() {
		return mVertexCount;
	}
	
	// VertexPackage 최대 버텍스 개수.
	public int GetVertexCountMax() {
		return mVertexCountMax;
	}
	
	public Gl2dImage GetTexture() {
		return mTexture;
	}
	
	/**
	 * Returns null when no table is set; an index outside the table throws.
	 */
	public XYWH GetTextureOffsetXYWH( int idx ) {
		return ( mTextureOffset == null ) ? null : mTextureOffset[ idx ];
	}
		
	/**
	 * Capacity is fixed at construction, and mVertexCount stays at or below it because every
	 * append checks first.
	 */
	private int mVertexCountMax;
	private int mVertexCount;
			
	private FloatBuffer mVertexPackage;
	private FloatBuffer mTexCoordPackage;
	private FloatBuffer mColorPackage;
	
	/**
	 * Staging arrays indexed by vertex: 3 floats per position, 4 per texture coordinate and 4 per
	 * color, premultiplied by the built-in Puts.
	 */
	private float[] mVertexArray;
	private float[] mTexCoordArray;
	private float[] mColorArray;
	
	/**
	 * When null, Draw uses the untextured color-only path.
	 */
	private Gl2dImage mTexture;
    private XYWH[] mTextureOffset;
    private XYWH[] mTextureOffsetTmp;	// 임시.
    
    /**
     * Static scratch shared by every instance. mMatrix is used by the cylinder builder and by
     * Draw's orthographic translation, and mVector by the int-color Puts; each use overwrites the
     * contents.
     */
    private static float mMatrix[] = new float[ 16 ];
    private static float[] mVector = new float[ 4 ];
}
