/*
 * Holds a line segment, or a run of points drawn pairwise as GL_LINES, in a direct float buffer
 * and draws it through either an OpenGL ES 2 shader or the ES 1 fixed pipeline, chosen by the draw
 * context's mOpenGlEsVersion. The two-point constructors and Set negate Y before storing, and each
 * Set rewrites the same array and buffer in place rather than allocating new ones.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gl2dLine extends Gl2dObject
{
	private	FloatBuffer    	mVertexBuffer;
	private	float[]			mVertexArray;
	private int 			mPointCount;

	public Gl2dLine(float aStartX,float aStartY,
			      float aEndX,float aEndY)
	{
		Init(aStartX,aStartY,0,
		     aEndX,aEndY,0);
	}

	public Gl2dLine(float aStartX,float aStartY,float aStartZ,
		      	  float aEndX,float aEndY,float aEndZ)
	{
		Init(aStartX,aStartY,aStartZ,
			 aEndX,aEndY,aEndZ);	
	}	
	
	public Gl2dLine()
	{
		Init(0,0,0,0,0,0);
	}	
	
	
	/**
	 * Points are stored as given, three floats each with no Y negation, and mVertexArray stays
	 * unset; a length not divisible by three drops the leftover floats, e.g. 7 floats give 2
	 * points.
	 */
	public Gl2dLine(float[] aPoints)
	{
		mVertexBuffer = FloatArrayToBuffer(aPoints);
		mPointCount = aPoints.length / 3;
	}

	
	private void Init(float aStartX,float aStartY,float aStartZ,
			      float aEndX,float aEndY,float aEndZ)
	{
		// Y is negated to map screen coordinates into GL space
		float vertices[] =	{
								aStartX, -aStartY, aStartZ,
								aEndX, -aEndY, aEndZ
		   					};

		mVertexArray    = vertices;
		mVertexBuffer   = Gl2dObject.FloatArrayToBuffer(mVertexArray);
		mPointCount     = 2;
	}

	public void Set(float aStartX,float aStartY,
				    float aEndX,float aEndY)
	{
		mVertexArray[0] = aStartX;
		mVertexArray[1] = -aStartY;
		mVertexArray[2] = 0;

		mVertexArray[3] = aEndX;
		mVertexArray[4] = -aEndY;
		mVertexArray[5] = 0;
		
		// put fills the buffer from position 0, where the earlier rewind left it, and the rewind
		// after it lets GL read from the first vertex again.
		mVertexBuffer.put(mVertexArray);
		((Buffer) mVertexBuffer).position(0);
	}
	
	public void Set(float aStartX,float aStartY,float aStartZ,
			        float aEndX,float aEndY,float aEndZ)
	{
		mVertexArray[0] = aStartX;
		mVertexArray[1] = -aStartY;
		mVertexArray[2] = aStartZ;

		mVertexArray[3] = aEndX;
		mVertexArray[4] = -aEndY;
		mVertexArray[5] = aEndZ;

		mVertexBuffer.put(mVertexArray);
		((Buffer) mVertexBuffer).position(0);
	}
	
	
	private static int muMVPMatrixHandle;
	private static int muColorHandle;
	private static int maPositionHandle;
	
	public void Draw(Gl2dDraw aDraw)
	{
		if(aDraw.mOpenGlEsVersion == 2)
		{
			int rectProgram = Gl3dShader.mProgram_Rect;
			// A draw shader other than -1 replaces the rectangle program, and its listener, if one
			// is set, is called after that program becomes current.
			if(aDraw.mShader != -1)
			{
				rectProgram = aDraw.mShader;
				GLES20.glUseProgram(rectProgram);
				if(aDraw.mShaderListener != null)
				{
					aDraw.mShaderListener.onUseShader(rectProgram);
				}
			}
			else
			{
				GLES20.glUseProgram(rectProgram);
			}
			
			muMVPMatrixHandle = GLES20.glGetUniformLocation(rectProgram,"uMVPMatrix");
			muColorHandle     = GLES20.glGetUniformLocation(rectProgram, "uColor");
			maPositionHandle  = GLES20.glGetAttribLocation(rectProgram, "aPosition");		
		
			GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
			GLES20.glEnableVertexAttribArray(maPositionHandle);		
		
   		    GLES20.glUniformMatrix4fv(muMVPMatrixHandle,1,false,aDraw.mMVPMatrix,0);
		    GLES20.glUniform4fv(muColorHandle,1,aDraw.mColorVector,0);       		   		
		    GLES20.glDrawArrays(GLES20.GL_LINES,0,mPointCount);
		}
		else
		{
			GL10 gl = aDraw.mGL;
			// mTexture2dEnabled caches the GL texture state, so texturing is turned off only when
			// a previous draw left it on.
			if(aDraw.mTexture2dEnabled)
			{
				aDraw.mTexture2dEnabled = false;
				gl.glDisable(GLES20.GL_TEXTURE_2D);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glDrawArrays(GL10.GL_LINES, 0, mPointCount);	
		}
	}

	
	public void Release()
	{
		mVertexBuffer   = null;
		mVertexArray    = null;
	}
}
