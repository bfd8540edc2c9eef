/*
 * Holds a quad as four vertices in a direct float buffer and fills it as a GL triangle strip,
 * through the rectangle shader on OpenGL ES 2 or the fixed pipeline otherwise. Init and each Set
 * negate Y, turning downward screen coordinates into GL coordinates, and Set overwrites the
 * existing array and buffer in place.
 */
package com.solmerex.gl2d;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gl2dRectangle extends Gl2dObject
{
	private	FloatBuffer    	mVertexBuffer;
	private	float[]			mVertexArray;

	public Gl2dRectangle(int x,int y,int width,int height)
	{
		Init(x,y,width,height);
	}
	
	
	public Gl2dRectangle()
	{
		Init(0,0,0,0);
	}
	
	private void Init(int x,int y,int width,int height)
	{
		// vertices ordered for a triangle strip; Y is negated for GL space
		float vertices[] =	{
	     						x, -y, 0.0f,
								x + width, -y, 0.0f,
								x,   -y - height, 0.0f,							
								x + width, -y - height, 0.0f,							
		   					};
		// For x 10, y 20, width 30, height 40 the corners are (10,-20), (40,-20), (10,-60),
		// (40,-60): top-left, top-right, bottom-left, bottom-right, which the strip splits into
		// triangles 0-1-2 and 1-2-3.
		mVertexArray    = vertices;
		mVertexBuffer   = Gl2dObject.FloatArrayToBuffer(mVertexArray);
	}

	public void Set(int x,int y,int width,int height)
	{
		mVertexArray[0]= x;
		mVertexArray[1]= -y;
		mVertexArray[2]= 0.0f;

		mVertexArray[3]= x + width;
		mVertexArray[4]= -y;
		mVertexArray[5]= 0.0f;

		mVertexArray[6] = x;
		mVertexArray[7] = -y - height;
		mVertexArray[8] = 0.0f;
		
		mVertexArray[9] = x + width;
		mVertexArray[10] = -y - height;
		mVertexArray[11] = 0.0f;
		
		mVertexBuffer.put(mVertexArray);
		((Buffer) mVertexBuffer).position(0);
	}

	/**
	 * Corners must come in strip order, the first two along one edge and the last two along the
	 * opposite edge in the same direction; giving them clockwise around the quad would draw two
	 * crossed triangles instead of filling it.
	 */
	public void Set(int x0,int y0,int x1,int y1,int x2,int y2,int x3,int y3)
	{
		mVertexArray[0]= x0;
		mVertexArray[1]= -y0;
		mVertexArray[2]= 0.0f;

		mVertexArray[3]= x1;
		mVertexArray[4]= -y1;
		mVertexArray[5]= 0.0f;

		mVertexArray[6] = x2;
		mVertexArray[7] = -y2;
		mVertexArray[8] = 0.0f;
		
		mVertexArray[9] = x3;
		mVertexArray[10] = -y3;
		mVertexArray[11] = 0.0f;
		
		mVertexBuffer.put(mVertexArray);
		((Buffer) mVertexBuffer).position(0);
	}

	
	public void Set(float x0,float y0,float z0,
			   float x1,float y1,float z1,
			   float x2,float y2,float z2,
			   float x3,float y3,float z3)
	{
		mVertexArray[0]= x0;
		mVertexArray[1]= -y0;
		mVertexArray[2]= z0;

		mVertexArray[3]= x1;
		mVertexArray[4]= -y1;
		mVertexArray[5]= z1;

		mVertexArray[6] = x2;
		mVertexArray[7] = -y2;
		mVertexArray[8] = z2;
		
		mVertexArray[9] = x3;
		mVertexArray[10] = -y3;
		mVertexArray[11] = z3;
		
		mVertexBuffer.put(mVertexArray);
		((Buffer) mVertexBuffer).position(0);
	}
	
	private static int muMVPMatrixHandle;
	private static int muColorHandle;
	private static int maPositionHandle;
	
	public void Draw(Gl2dDraw gl2ddraw)
	{		
		if(gl2ddraw.mOpenGlEsVersion == 2)
		{
			// Always uses the rectangle program; unlike Gl2dLine, this does not consult the draw
			// context's mShader or its listener.
			int rectProgram = Gl3dShader.mProgram_Rect;
			GLES20.glUseProgram(rectProgram);

			muMVPMatrixHandle = GLES20.glGetUniformLocation(rectProgram,"uMVPMatrix");
			muColorHandle     = GLES20.glGetUniformLocation(rectProgram, "uColor");
			maPositionHandle  = GLES20.glGetAttribLocation(rectProgram, "aPosition");

			GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
			GLES20.glEnableVertexAttribArray(maPositionHandle);

			GLES20.glUniformMatrix4fv(muMVPMatrixHandle,1,false,gl2ddraw.mMVPMatrix,0);
			GLES20.glUniform4fv(muColorHandle,1,gl2ddraw.mColorVector,0);
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,0,4);
		}
		else
		{
			GL10 gl = gl2ddraw.mGL;
			if(gl2ddraw.mTexture2dEnabled)
			{
				gl2ddraw.mTexture2dEnabled = false;
				gl.glDisable(GL10.GL_TEXTURE_2D);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);		
		}
	}

	
	public void Release()
	{
		mVertexBuffer   = null;
		mVertexArray    = null;
	}
	
}
