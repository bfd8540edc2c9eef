/*
 * Builds a tube between two circle centers as one triangle strip, where each angle step gives one
 * vertex on each circle and consecutive pairs form the side quads. The constructors call Init to
 * size the arrays and buffers. Set rewrites positions, turned by the billboard matrix, and
 * per-ring colors, then copies them into the buffers. Draw submits the buffers through the GLES
 * 2.0 or GL10 path.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.solmerex.wipi.WipiTools;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gl3dCylinder extends Gl2dObject
{
	private FloatBuffer mVertexBuffer;
	/**
	 * Three floats per vertex, two vertices per angle step (first ring, then second), so the
	 * length is mAngleCount*6.
	 */
	private float[] mVertexArray;
	private FloatBuffer mColorBuffer;
	/**
	 * RGBA per vertex in the same order as mVertexArray; it stays all zero until Set fills it.
	 */
	private float[] mColorArray;
	private int mAngleCount = 8;
	
	
	public Gl3dCylinder(float fOriginX, float fOriginY, float fOriginZ, float fWidth, float fOriginX2, float fOriginY2, float fOriginZ2, float fWidth2)
	{
		Init(fOriginX, fOriginY, fOriginZ, fWidth, fOriginX2, fOriginY2, fOriginZ2, fWidth2);
	}
	
	public Gl3dCylinder()
	{
		Init(0, 0, 0, 0, 0, 0, 0, 0);
	}
	
	public Gl3dCylinder(int nAngleCount)
	{
		// Assigned before Init because Init sizes the arrays from it.
		mAngleCount = nAngleCount;
		Init(0, 0, 0, 0, 0, 0, 0, 0);
	}
	
	// (x,y,z) 와 (x2,y2,z2) 두 중심좌표를 잇는 2D원통을 생성
	private void Init(float fOriginX, float fOriginY, float fOriginZ, float fWidth, float fOriginX2, float fOriginY2, float fOriginZ2, float fWidth2)
	{
		// (x,y)에서 width를 지름으로하는 원에서 nAngleCount개수로 분할된 각 x,y좌표를 구해서 두중심좌표를 이은 일직선좌표를 잇는다
		int numFaces = mAngleCount;
		float fRadius = fWidth / 2f;
		float fRadius2 = fWidth2 / 2f;
		mVertexArray = new float[numFaces*2*3];
		mColorArray = new float[numFaces*2*4];
		
		for (int i = 0; i < numFaces; i++) 
		{
			// Integer division happens before conversion: with 8 steps the angles are 0, 51, 102,
			// 154, 205, 257, 308, 360, so the last pair repeats the first and closes the tube.
			float degree = (i*360 / (numFaces - 1));
			float fX = WipiTools.GetArcX(degree, fRadius);
			// Both the Y offset and the origin Y are negated, so input Y runs opposite to GL Y.
			float fY = -WipiTools.GetArcY(degree, fRadius);
			mVertexArray[i*6+0] = fX+fOriginX;
			mVertexArray[i*6+1] = -fOriginY+fY;
			mVertexArray[i*6+2] = fOriginZ;
			
			float fX2 = WipiTools.GetArcX(degree, fRadius2);
			float fY2 = -WipiTools.GetArcY(degree, fRadius2);
			mVertexArray[i*6+3] = fX2+fOriginX2;
			mVertexArray[i*6+4] = -fOriginY2+fY2;
			mVertexArray[i*6+5] = fOriginZ2;

		}
		
		mVertexBuffer = FloatArrayToBuffer(mVertexArray);
		mColorBuffer = FloatArrayToBuffer(mColorArray);
	}
	
	private static float[] mMatrix = new float[16];
	/**
	 * Static scratch matrix, shared by every instance's Set.
	 */
	private static float[] mMatrix2 = new float[16];
    public void Set(float fOriginX, float fOriginY, float fOriginZ, float fWidth, float[] colorCenter, float fOriginX2, float fOriginY2, float fOriginZ2, float fWidth2, float[] colorBorder, Gl2dDraw gl2dDraw)
    {
		int numFaces = mAngleCount;
		float fRadius = fWidth / 2f;
		float fRadius2 = fWidth2 / 2f;
		
        for (int nAngle=0; nAngle < numFaces; nAngle++) 
        {
			float degree = (nAngle*360 / (numFaces - 1));
			float fX = WipiTools.GetArcX(degree, fRadius);
			float fY = -WipiTools.GetArcY(degree, fRadius);
        	
            // translateM puts the billboard translation plus the offset rotated by the matrix's
            // first two columns into elements 12 to 14, so each ring point faces the billboard
            // orientation before the origin is added.
            Matrix.translateM(mMatrix2, 0, gl2dDraw.mBillboardFullMatrix, 0, fX, fY, 0);
            mVertexArray[nAngle*6+0] = fOriginX+mMatrix2[12];
            mVertexArray[nAngle*6+1] = -fOriginY+mMatrix2[13];
            mVertexArray[nAngle*6+2] = fOriginZ+mMatrix2[14];
            // First-ring vertices get colorCenter and second-ring vertices colorBorder, which
            // smooth shading blends along the tube.
            mColorArray[nAngle*8+0] = colorCenter[0];
            mColorArray[nAngle*8+1] = colorCenter[1];
            mColorArray[nAngle*8+2] = colorCenter[2];
            mColorArray[nAngle*8+3] = colorCenter[3];
            
			float fX2 = WipiTools.GetArcX(degree, fRadius2);
			float fY2 = -WipiTools.GetArcY(degree, fRadius2);
            Matrix.translateM(mMatrix2, 0, gl2dDraw.mBillboardFullMatrix, 0, fX2, fY2, 0);
            mVertexArray[nAngle*6+3] = fOriginX2+mMatrix2[12];
            mVertexArray[nAngle*6+4] = -fOriginY2+mMatrix2[13];
            mVertexArray[nAngle*6+5] = fOriginZ2+mMatrix2[14];
            mColorArray[nAngle*8+4] = colorBorder[0];
            mColorArray[nAngle*8+5] = colorBorder[1];
            mColorArray[nAngle*8+6] = colorBorder[2];
            mColorArray[nAngle*8+7] = colorBorder[3];
        }
        // put advances the buffer position, so it is reset to 0; otherwise Draw's pointer calls
        // would start at the end.
        mVertexBuffer.put(mVertexArray);
        ((Buffer) mVertexBuffer).position(0);
        mColorBuffer.put(mColorArray);
        ((Buffer) mColorBuffer).position(0);
    }
    
    @Override
    public void Draw(Gl2dDraw gl2dDraw) 
    {
		float fMaxAlpha = gl2dDraw.mA*gl2dDraw.mMaxAlpha/255f;
		gl2dDraw.SetBlend();

		if (gl2dDraw.mOpenGlEsVersion == 2)
		{
	        GLES20.glUseProgram(Gl3dShader.mProgram_RectColor);
	        
	        // Handles are looked up on every draw and kept in static fields shared by all
	        // instances.
	        muMVPMatrixHandle = GLES20.glGetUniformLocation(Gl3dShader.mProgram_RectColor, "uMVPMatrix");
	        maPositionHandle = GLES20.glGetAttribLocation(Gl3dShader.mProgram_RectColor, "aPosition");
	        maColorHandle = GLES20.glGetAttribLocation(Gl3dShader.mProgram_RectColor, "aColor");

			GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
			GLES20.glEnableVertexAttribArray(maPositionHandle);
			GLES20.glVertexAttribPointer(maColorHandle, 4, GLES20.GL_FLOAT, false, 0, mColorBuffer);
			GLES20.glEnableVertexAttribArray(maColorHandle);

			GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, gl2dDraw.mMVPMatrix, 0);
			// Float count over three gives mAngleCount*2 vertices.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mVertexArray.length / 3);
		}
		else
		{
			GL10 gl = gl2dDraw.mGL;
			// The flag on gl2dDraw mirrors GL state, so texturing is switched off only when on,
			// and the flag is kept in step.
			if (gl2dDraw.mTexture2dEnabled == true)
			{
				gl2dDraw.mTexture2dEnabled = false;
				gl.glDisable(GL10.GL_TEXTURE_2D);
			}
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
            // Smooth shading interpolates the two ring colors; flat shading is restored for later
            // draws.
            gl.glShadeModel(GL10.GL_SMOOTH);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, mVertexArray.length/3);
            gl.glShadeModel(GL10.GL_FLAT);
		}
    }
    
    @Override
    public void Release() 
    {
    	// Set and Draw use these fields, so neither may run after Release.
    	mVertexBuffer = null;
    	mVertexArray = null;
    	mColorBuffer = null;
    	mColorArray = null;
    }

	private static int muMVPMatrixHandle;
	private static int maPositionHandle;
	private static int maColorHandle;
}
