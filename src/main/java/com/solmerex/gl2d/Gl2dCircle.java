/*
 * Draws a quad textured with a white arc rendered once onto a 512 by 512 bitmap, through either
 * the shader program Gl3dShader.mProgram_Circle or the GL10 fixed pipeline, as the draw context's
 * version selects. Set fills the four corners and rewinds the vertex buffer, the first Draw builds
 * the texture through the matching Load, and Clear or Release deletes it through the API that Load
 * recorded. Handles and the GL10 object are static, so all instances share them.
 */
package com.solmerex.gl2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gl2dCircle extends Gl2dObject 
{
	/**
	 * Written by Load so Clear deletes the texture through the same API.
	 */
	private int mOpenGlEsVersion;
	private static GL10 mGL;
	
	private FloatBuffer mVertexBuffer;
	private FloatBuffer mTexCoordBuffer;
	private float[] mVertexArray;

	/**
	 * Looked up again on every version 2 draw before use.
	 */
	private static int maPositionHandle;
	private static int maTexCoordHandle;
	private static int muTextureHandle;
    private static int muMVPMatrixHandle;
    private static int muColorHandle;

	/**
	 * -1 marks no texture; Draw builds one lazily and Clear resets it to -1 so the next Draw
	 * rebuilds it.
	 */
	public int mTexture = -1;
	
	public Gl2dCircle() {
		Init();
	}
	
	private void Init(){
		float x = 0.0f;
		float y = 0.0f;
		float w = 0.0f;
		float h = 0.0f;

		// Corners in triangle-strip order: top-left, top-right, bottom-left, bottom-right; all
		// zero until Set runs.
		mVertexArray = new float[] {
			x, y, 0.0f,
			x + w, -y, 0.0f,
			x, -y - h, 0.0f,
			x + w, -y - h, 0.0f
		};
		
		mVertexBuffer = FloatArrayToBuffer(mVertexArray);
		// Texture corners follow the same order, spreading the whole bitmap over the quad.
		mTexCoordBuffer = FloatArrayToBuffer(new float[] {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
	}
	
	/**
	 * Negates y so callers pass downward-growing screen coordinates: x 10, y 20, w 30, h 40 gives
	 * (10,-20), (40,-20), (10,-60), (40,-60).
	 */
	public void Set(int x, int y, int w, int h){
		mVertexArray[0] = x;
		mVertexArray[1] = -y;
		mVertexArray[2] = 0.0f;
		mVertexArray[3] = x + w;
		mVertexArray[4] = -y;
		mVertexArray[5] = 0.0f;
		mVertexArray[6] = x;
		mVertexArray[7] = -y - h;
		mVertexArray[8] = 0.0f;
		mVertexArray[9] = x + w;
		mVertexArray[10] = -y - h;
		mVertexArray[11] = 0.0f;	
		
		// put leaves the position at the end, so rewinding lets the pointer calls read from the
		// first vertex.
		mVertexBuffer.put(mVertexArray);
		mVertexBuffer.position(0);		
	}
	
	/**
	 * Same corner order and y negation, but each corner gets its own coordinates and depth.
	 */
	public void Set(float x1, float y1, float z1, float x2, float y2, float z2
			, float x3, float y3, float z3, float x4, float y4, float z4) {
		mVertexArray[0] = x1;
		mVertexArray[1] = -y1;
		mVertexArray[2] = z1;
		mVertexArray[3] = x2;
		mVertexArray[4] = -y2;
		mVertexArray[5] = z2;
		mVertexArray[6] = x3;
		mVertexArray[7] = -y3;
		mVertexArray[8] = z3;
		mVertexArray[9] = x4;
		mVertexArray[10] = -y4;
		mVertexArray[11] = z4;	
		
		mVertexBuffer.put(mVertexArray);
		mVertexBuffer.position(0);		
	}

    public void Draw(Gl2dDraw gl) {
    	// The draw context's version, not mOpenGlEsVersion, picks the path.
    	if(gl.mOpenGlEsVersion == 2) {
        	int program = Gl3dShader.mProgram_Circle;
    		// Add program to OpenGL environment
    		GLES20.glUseProgram(program);

	    	// Building the texture here needs a current GL context on this thread.
	    	if(mTexture == -1) {
				Load();
	    	}
	    	
            // Bind the texture to this unit
    		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);

			// Get handle to shape's transformation matrix
			muMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
    		muColorHandle = GLES20.glGetUniformLocation(program, "uColor");
    		
    		// These names must match the variables declared in the circle shader program.
    		maPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
    		maTexCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
    		muTextureHandle = GLES20.glGetUniformLocation(program, "uTexture");

    		// Prepare the vertex coordinate data
    		GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
    		GLES20.glEnableVertexAttribArray(maPositionHandle);
    		  		
    		GLES20.glVertexAttribPointer(maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mTexCoordBuffer);
    		GLES20.glEnableVertexAttribArray(maTexCoordHandle);
    		
    		// Apply the projection and view transformation
    		GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, gl.mMVPMatrix, 0);
    		
    		GLES20.glUniform4fv(muColorHandle, 1, gl.mColorVector, 0);
    		
    		// 0 selects texture unit 0, the one activated before binding.
    		GLES20.glUniform1i(muTextureHandle, 0);

	    	// Draw the quad as a triangle strip
	    	GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    	}else {
	    	// No client arrays or texturing are enabled here; the pointer calls only take effect
	    	// if they were enabled beforehand.
	    	mGL = gl.mGL;
	    	if(mTexture == -1) {
				Load(mGL);
	    	}
	    	
	    	mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);

	    	mGL.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
	    	mGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
	    	mGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    	}
    }

    /**
     * Builds the texture from a white arc on a fresh bitmap and recycles the bitmap once GL holds
     * its copy.
     */
    public void Load() {
    	// Recorded even when the texture already exists, so Clear follows this API.
    	mOpenGlEsVersion = 2;
    	
    	if(mTexture == -1) {
	 		Bitmap bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
			if(bmp != null) 	{
				Canvas canvas = new Canvas(bmp);
				
		  		Paint paint = new Paint();
		  	    paint.setColor(Color.rgb (255, 255, 255));
		  		// Fills 359 degrees with the default fill paint, so FillArc gets a solid disc.
		  		canvas.drawArc(new RectF(0, 0, 512, 512), 0, 359, false, paint);
			
				int[] textureIds = new int[1];
				
				GLES20.glGenTextures(1, textureIds, 0);
				mTexture = textureIds[0];
				
				// Bind the texture to this unit
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
				
				// Use linear interpolation when magnifying and
				// minifying the texture
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
				
				 // Clamp to edge
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

				// Only mip level 0 is uploaded, which the linear min filter set above can sample
				// without mipmaps.
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
			    
				bmp.recycle();
			}
    	}
    }
    
    /**
     * Same texture through the given GL10, which is also kept in the shared mGL for Clear.
     */
    public void Load(GL10 gl) {
    	mOpenGlEsVersion = 1;
    	
    	if(mTexture == -1) {
	 		Bitmap bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
			if(bmp != null) 	{
				Canvas canvas = new Canvas(bmp);
				
		  		Paint paint = new Paint();
		  	    paint.setColor(Color.rgb (255, 255, 255));
		  		canvas.drawArc(new RectF(0, 0, 512, 512), 0, 359, false, paint);
			
				mGL = gl;
				int[] textureIds = new int[1];
				
				gl.glGenTextures(1, textureIds, 0);
				mTexture = textureIds[0];
				
				// Bind the texture to this unit
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
				
				// Use linear interpolation when magnifying and
				// minifying the texture
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				
				 // Clamp to edge
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
			    
				bmp.recycle();
			}
    	}
    }

    /**
     * A second call finds -1 and does nothing.
     */
    public void Clear() {
    	if(mOpenGlEsVersion == 2) {
	    	if(mTexture != -1) {
	    		GLES20.glDeleteTextures(1, IntBuffer.wrap(new int[]{mTexture}));
	    		mTexture = -1;
	    	}
    	}else {
	    	if(mTexture != -1) {
	    		mGL.glDeleteTextures(1, IntBuffer.wrap(new int[]{mTexture}));
	    		mTexture = -1;
	    	}
    	}
    }
    
    /**
     * Leaves the buffers null, so Set and Draw must not run afterwards.
     */
    public void Release() {
    	Clear();

		mVertexBuffer = null;
		mTexCoordBuffer = null;
		mVertexArray = null;
    }
}
