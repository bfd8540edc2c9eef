/*
 * Wraps one image as a textured quad that can be drawn either through OpenGL ES 2.0 shader
 * programs or through the ES 1.x fixed pipeline. A constructor or SetRes records a source: bytes,
 * a Bitmap, a named resource read through the shared RmAssets, a URL or a content Uri. Nothing is
 * decoded until Load runs, normally from Draw when mTexture is still -1. URL and Uri sources
 * finish asynchronously, so their texture only appears on a later Draw, after the callback has
 * stored bytes or a bitmap. Load rounds the bitmap up to a power-of-two texture, records the
 * original and texture sizes, and fills the vertex and texture-coordinate buffers that Set,
 * SetSize, SetClip, SetPos, Rotate and SetBillboard later rewrite in place. Clear deletes the GL
 * textures but keeps the source so the next Draw reloads it, while Release also drops the source
 * and the buffers.
 */
package com.solmerex.gl2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.solmerex.network.FileDownload;
import com.solmerex.network.FileDownloadListener;
import com.solmerex.resmanager.RmAssets;
import com.solmerex.wipi.WipiTools;
import com.google.android.gms.common.images.ImageManager;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Gl2dImage extends Gl2dObject
{
	/**
	 * Filter levels checked when a texture is created: LOW selects GL_NEAREST filtering and HIGH
	 * selects GL_LINEAR (or their mipmap variants).
	 */
	public static final int QUILITY_LOW = 0;
	public static final int QUILITY_HIGH = 1;
	/**
	 * True when this object owns mResBitmap, so SetRes(Bitmap, boolean) and Release recycle it;
	 * false leaves the caller's bitmap untouched.
	 */
	public boolean mResBitmapRecycle;
	/**
	 * Shared by every instance and set only by the static Init; while it is null, an image whose
	 * only source is a resource name never gets a texture.
	 */
	private static RmAssets mRMA;
	/**
	 * Name handed to mRMA.ReadyLoadRes; mCyvaRel is the value passed to mRMA.SkipRes right after
	 * it.
	 */
	public String mResName;
	public int mCyvaRel;
	/**
	 * Encoded image data and the first source Load tries; it is dropped after one decode unless
	 * mResBytesKeep is set.
	 */
	public byte[] mResBytes;
	/**
	 * Second source in Load's priority order; Load never recycles it, so the same bitmap can be
	 * uploaded again after Clear.
	 */
	public Bitmap mResBitmap;
	public String mResURL;
	public Uri mResURI;
	public String mResPath;
	public boolean mResBytesKeep;
	/**
	 * One-element scratch array for glGenTextures and glDeleteTextures; the generated name is
	 * copied into mTexture or into one of the mask fields.
	 */
	private int[] mTextures;
	/**
	 * GL texture name, or -1 while nothing is uploaded; Draw and SetShape test this value to
	 * decide whether to call Load.
	 */
	public int mTexture;
	/**
	 * Displayed size of the quad in vertex units, which can differ from the bitmap's pixel size
	 * after SetSize or SetClip.
	 */
	public float mWidth, mHeight;
	/**
	 * Pixel size of the decoded bitmap; zero means it is still unknown, and Load fills it only
	 * while both values are zero.
	 */
	public float mWidthOriginal, mHeightOriginal;
	/**
	 * Display size read from the resource header; when both values are nonzero, it replaces the
	 * display size after loading and after ResetClip.
	 */
	public float mWidthBeforeResize, mHeightBeforeResize;
	/**
	 * Size of the uploaded texture, a power of two when mByteAlign is set; every texture
	 * coordinate is a pixel position divided by these values.
	 */
	public float mWidthTexture, mHeightTexture;
	/**
	 * When true, Set, SetSize, SetPos, SetClip and ResetClip leave the vertices alone; bCoordLock
	 * does the same for texture coordinates. Rotate and SetBillboard ignore both locks.
	 */
	private boolean bVertexLock;
	private boolean bCoordLock;
	public boolean mHasAlpha;
	public float mZ;
	/**
	 * Set while a URL download or Uri load is pending, so repeated Draw calls during the wait do
	 * not start a second request.
	 */
	public boolean bResDownloading;
	private boolean bUseMipMap;
	private boolean bTextureRepeat;
	private boolean bSetHotspot;
	/**
	 * Pivot point; Load defaults it to the centre of the original size unless SetHotspot or
	 * ResetHotspot has already set bSetHotspot.
	 */
	public float mHotspotX, mHotspotY, mHotspotZ;
	private Gl2dShape mShape;
	private GL10 mGL;
	private static Context mContext;
	/**
	 * Read when each instance's mQuility is initialised, so SetGlobalQuility only affects images
	 * constructed after the call.
	 */
	private static int mGlobalQuility = Gl2dImage.QUILITY_HIGH;
	private int mQuility = Gl2dImage.mGlobalQuility;
	/**
	 * Records which API created the textures (2 for GLES20, 1 for GL10), so Clear deletes them
	 * through the same API.
	 */
	private int mOpenGlEsVersion;
	/**
	 * Scratch matrix shared by Draw (model-view-projection result) and by the rotation methods
	 * (translated matrix), so its contents are only valid within one call.
	 */
	private float[] mMatrix = new float[16];
	private float[] mMatrix2 = new float[16];
	/**
	 * Direct buffers mirrored from mVertexArray and mTexCoordArray; every method that edits an
	 * array puts it back into its buffer and rewinds it to position 0 for GL.
	 */
	private FloatBuffer mVertexBuffer, mTexCoordBuffer;
	private float[] mVertexArray, mTexCoordArray;
	private int mVertexCount;
	/**
	 * Names of the white and grayscale mask textures, -1 until LoadMaskWhite or LoadMaskGrayscale
	 * creates them.
	 */
	public int mTextureMaskWhite;
	public int mTextureMaskGrayscale;
	/**
	 * Shader attribute and uniform locations, looked up again only when the chosen program differs
	 * from mPrevShaderProgram.
	 */
	private int maPositionHandle;
	private int maTexCoordHandle;
	private int muMVPMatrixHandle;
	private int muTextureHandle;
	private int muColorHandle;
	private int muColorAlphaHandle;
	private int muColorAddHandle;
	private int muBlurSizeHandle;
	private int muShockwaveParamHandle;
	private int muClipAngleHandle;
	private int muHeatShimmerHandle;
	private int muRippleHandle;
	/**
	 * When true, Load pads the bitmap to power-of-two dimensions; SetNewBitmap changes it.
	 */
	private boolean mByteAlign = true;
	public Gl2dImage()
	{
		Init(null, 0);
	}
	public Gl2dImage(String resname, int cyvarel)
	{
		Init(resname, cyvarel);
	}
	/**
	 * The newbitmap flag becomes mByteAlign, which controls power-of-two padding in Load.
	 */
	public Gl2dImage(String resname, int cyvarel, boolean newbitmap)
	{
		Init(resname, cyvarel);
		SetNewBitmap(newbitmap);
	}
	public Gl2dImage(byte[] res)
	{
		Init(null, 0);
		SetRes(res);
	}
	/**
	 * Copies len bytes starting at offset, so the caller's array can be reused afterwards.
	 */
	public Gl2dImage(byte[] res, int offset, int len)
	{
		Init(null, 0);
		SetRes(res, offset, len);
	}
	/**
	 * Takes ownership of the bitmap: Release or a later SetRes(Bitmap, boolean) recycles it.
	 */
	public Gl2dImage(Bitmap res)
	{
		Init(null, 0);
		SetRes(res, true);
	}
	public Gl2dImage(Bitmap res, boolean recycle)
	{
		Init(null, 0);
		SetRes(res, recycle);
	}
	public Gl2dImage(Uri uri)
	{
		Init(null, 0);
		SetRes(uri);
	}
	/**
	 * A single String is treated as a URL, unlike the (String, int) constructor, which names a
	 * resource.
	 */
	public Gl2dImage(String urlpath)
	{
		Init(null, 0);
		SetRes(urlpath);
	}
	/**
	 * Must run before any image loads a named resource (needs rma) or a Uri (needs context for
	 * ImageManager); the values are shared by all instances.
	 */
	public static void Init(RmAssets rma, Context context)
	{
		mRMA = rma;
		mContext = context;
	}
	public void SetNewBitmap(boolean onoff)
	{
		mByteAlign = onoff;
	}
	/**
	 * Changes only the default copied into images created afterwards; existing images keep their
	 * mQuility.
	 */
	public static void SetGlobalQuility(int quility)
	{
		mGlobalQuility = quility;
	}
	public void SetLowQuality()
	{
		mQuility = Gl2dImage.QUILITY_LOW;
	}
	public void SetHighQuality()
	{
		mQuility = Gl2dImage.QUILITY_HIGH;
	}
	/**
	 * Only stored; it takes effect when Load next creates the texture. Use the two-argument form
	 * to change a texture that already exists.
	 */
	public void SetTextureRepeat(boolean repeat)
	{
		bTextureRepeat = repeat;
	}
	/**
	 * Rewrites the wrap mode of an existing texture at once, through the API that gl2ddraw uses.
	 * The texture is left bound. When no texture exists yet, only the flag changes.
	 */
	public void SetTextureRepeat(boolean repeat, Gl2dDraw gl2ddraw)
	{
		bTextureRepeat = repeat;
		if(mTexture != -1)
		{
			if(gl2ddraw.mOpenGlEsVersion == 2)
			{
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
				if (bTextureRepeat)
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,  GLES20.GL_REPEAT);
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,  GLES20.GL_REPEAT);
				}
				else
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,  GLES20.GL_CLAMP_TO_EDGE);
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,  GLES20.GL_CLAMP_TO_EDGE);
				}
			}
			else
			{
				GL10 gl = gl2ddraw.mGL;
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
				if (bTextureRepeat)
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_REPEAT);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_REPEAT);
				}
				else
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_CLAMP_TO_EDGE);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_CLAMP_TO_EDGE);
				}
			}
		}
	}
	/**
	 * Instance initialiser shared by all constructors; it is unrelated to the static
	 * Init(RmAssets, Context) overload.
	 */
	private void Init(String resname, int cyvarel)
	{
		// With every value zero, the four vertices collapse to the origin, so the quad draws
		// nothing until Load or Set gives it a size.
		float x = 0.0f, y = 0.0f, z = 0.0f;
		float w = x + 0.0f, h = - y + 0.0f;
		float[] vertexarray = {
				x, - y, z,
				w, - y, z,
				x, - h, z,
				w, - h, z
		};
		mVertexArray = vertexarray;
		mVertexCount = 4;
		// Each vertex has four texture components (s, t, r, q) with r = 0 and q = 1; ES1 reads all
		// four, while ES2 reads only s and t using a 16-byte stride.
		mTexCoordArray = new float[]{
				0.0f, 0.0f, 0.0f, 1.0f,
				1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 1.0f, 0.0f, 1.0f,
				1.0f, 1.0f, 0.0f, 1.0f
		};
		mVertexBuffer = FloatArrayToBuffer(mVertexArray);
		mTexCoordBuffer = FloatArrayToBuffer(mTexCoordArray);
		// -1 marks all three textures as not yet created, which is what triggers lazy loading.
		mTexture = -1; mTextureMaskWhite = -1; mTextureMaskGrayscale = -1;
		mResName = resname;
		mCyvaRel = cyvarel;
		mResBytes = null;
		mResBitmap = null; mResBitmapRecycle = false;
		mResURL = null; mResURI = null; mResPath = null;
		mResBytesKeep = false;
		mTextures = new int[1];
	}
	/**
	 * Only records the name; an existing texture stays in use until Clear lets Load run again.
	 */
	public void SetRes(String resname, int cyvarel)
	{
		mResName = resname;
		mCyvaRel = cyvarel;
	}
	public void SetRes(byte[] res)
	{
		mResBytes = res;
	}
	/**
	 * Recycles the previous bitmap only when this object owned it. The texture already uploaded is
	 * not replaced until Clear resets mTexture.
	 */
	public void SetRes(Bitmap res, boolean recycle)
	{
		if(mResBitmap != null && mResBitmapRecycle == true) mResBitmap.recycle();
		mResBitmap = res; mResBitmapRecycle = recycle;
	}
	/**
	 * Throws ArrayIndexOutOfBoundsException when offset + len exceeds res.length; len 0 leaves an
	 * empty array, which BitmapFactory cannot decode into a bitmap.
	 */
	public void SetRes(byte[] res, int offset, int len)
	{
		mResBytes = new byte[len];
		for(int i = 0; i < len; i++)
		{
			mResBytes[i] = res[offset + i];
		}
	}
	public void SetRes(String url)
	{
		mResURL = url;
	}
	public void SetRes(Uri uri)
	{
		mResURI = uri;
	}
	/**
	 * Keep the bytes when more than one texture is built from them, for example the main texture
	 * plus a mask, or a reload after Clear.
	 */
	public void ResBytesKeep(boolean keep)
	{
		mResBytesKeep = keep;
	}
	/**
	 * Draws the quad with the current transform, colour and effect state taken from gl2ddraw,
	 * loading the texture first if needed. When mVertexBuffer is null, as after Release, nothing
	 * is drawn.
	 */
	public void Draw(Gl2dDraw gl2ddraw)
	{
		if(mVertexBuffer != null)
		{
			if(gl2ddraw.mOpenGlEsVersion == 2)
			{
				int program;
				// A custom shader in gl2ddraw takes priority over the built-in effect programs,
				// and its listener gets a chance to set its own uniforms.
				if(gl2ddraw.mShader != -1)
				{
					program = gl2ddraw.mShader;
					UseProgram(program);
					if(gl2ddraw.mShaderListener != null)
					{
						gl2ddraw.mShaderListener.onUseShader(program);
					}
				}
				else
				{
					// Only one effect program is chosen, by this order: blur, shockwave, clip
					// angle, heat shimmer, ripple. For example, blur 2 with ripple 1 picks the
					// blur program, and ripple is ignored.
					if(gl2ddraw.mBlurSize != 0.0f)
					{
						program = Gl3dShader.mProgram_Image_Blur;
					}
					else if(gl2ddraw.mShockwaveSize != 0.0f)
					{
						program = Gl3dShader.mProgram_Image_Shockwave;
					}
					else if(gl2ddraw.mClipAngleEnd != 0.0f)
					{
						program = Gl3dShader.mProgram_Image_ClipAngle;
					}
					else if(gl2ddraw.mHeatShimmerSize != 0.0f)
					{
						program = Gl3dShader.mProgram_Image_HeatShimmer;
					}
					else if(gl2ddraw.mRippleSize != 0.0f)
					{
						program = Gl3dShader.mProgram_Image_Ripple;
					}
					else
					{
						program = Gl3dShader.mProgram_Image;
					}
					UseProgram(program);
				}
				// Load issues GLES20 calls, so the first Draw must run on the thread that owns the
				// GL context. If the source is still downloading, mTexture stays -1 and binding it
				// has no image.
				if(mTexture == -1) Load();
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
				// Comparing with mPrevShaderProgram avoids re-querying locations when consecutive
				// draws use the same program.
				if(mPrevShaderProgram != program)
				{
					muMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
					muColorHandle = GLES20.glGetUniformLocation(program, "uColor");
					maPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
					maTexCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
					muTextureHandle = GLES20.glGetUniformLocation(program, "uTexture");
					muColorAlphaHandle = GLES20.glGetUniformLocation(program, "uColorAlpha");
					muColorAddHandle = GLES20.glGetUniformLocation(program, "uColorAdd");
				}
				GLES20.glUniform4fv(muColorAlphaHandle, 1, gl2ddraw.mColorAlphaVector, 0);
				GLES20.glUniform4fv(muColorAddHandle, 1, gl2ddraw.mColorAddVector, 0);
				// The uniform branch repeats the program choice's order, so the uniform sent
				// always belongs to the effect whose program was selected.
				if(gl2ddraw.mBlurSize != 0.0f)
				{
					if(mPrevShaderProgram != program)
					{
						muBlurSizeHandle = GLES20.glGetUniformLocation(program, "uBlurSize");
					}
					GLES20.glUniform1f(muBlurSizeHandle, gl2ddraw.mBlurSize);
				}
				else if(gl2ddraw.mShockwaveSize != 0.0f)
				{
					if(mPrevShaderProgram != program)
					{
						muShockwaveParamHandle = GLES20.glGetUniformLocation(program, "uShockwaveParam");
					}
					GLES20.glUniform3f(muShockwaveParamHandle, gl2ddraw.mShockwaveSize, gl2ddraw.mShockwaveCenterX, gl2ddraw.mShockwaveCenterY);
				}
				else if(gl2ddraw.mClipAngleEnd != 0.0f)
				{
					if(mPrevShaderProgram != program)
					{
						muClipAngleHandle = GLES20.glGetUniformLocation(program, "uClipAngle");
					}
					GLES20.glUniform2f(muClipAngleHandle, gl2ddraw.mClipAngleStart, gl2ddraw.mClipAngleEnd);
				}
				else if(gl2ddraw.mHeatShimmerSize != 0.0f)
				{
					if(mPrevShaderProgram != program)
					{
						muHeatShimmerHandle = GLES20.glGetUniformLocation(program, "uHeatShimmerParam");
					}
					// The cycle is multiplied by 3.14, so a cycle of 0.5 reaches the shader as
					// about 1.57; ripple below uses the same scaling.
					GLES20.glUniform2f(muHeatShimmerHandle, gl2ddraw.mHeatShimmerSize, 3.14f * gl2ddraw.mHeatShimmerCycle);
				}
				else if(gl2ddraw.mRippleSize != 0.0f)
				{
					if(mPrevShaderProgram != program)
					{
						muRippleHandle = GLES20.glGetUniformLocation(program, "uRippleParam");
					}
					GLES20.glUniform2f(muRippleHandle, gl2ddraw.mRippleSize, 3.14f * gl2ddraw.mRippleCycle);
				}
				// A shape supplies its own vertices and texture coordinates. Texture coordinates
				// use a 16-byte stride to skip the r and q of each four-float entry.
				if(mShape != null)
				{
					GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mShape.GetVertex());
					GLES20.glEnableVertexAttribArray(maPositionHandle);
					GLES20.glVertexAttribPointer(maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mShape.GetTexCoord());
					GLES20.glEnableVertexAttribArray(maTexCoordHandle);
				}
				else
				{
					GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
					GLES20.glEnableVertexAttribArray(maPositionHandle);
					GLES20.glVertexAttribPointer(maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTexCoordBuffer);
					GLES20.glEnableVertexAttribArray(maTexCoordHandle);
				}

				// Combines gl2ddraw's view-projection matrix with its local matrix into the
				// scratch mMatrix before uploading it as uMVPMatrix.
				Matrix.multiplyMM(mMatrix, 0, gl2ddraw.mMVPMatrix, 0, gl2ddraw.mMatrixLocal, 0);
				GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMatrix, 0);
				GLES20.glUniform4fv(muColorHandle, 1, gl2ddraw.mColorVector, 0);
				GLES20.glUniform1i(muTextureHandle, 0);
				if(mShape != null)
				{
					GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mShape.GetVertex());
					GLES20.glEnableVertexAttribArray(maPositionHandle);
					GLES20.glVertexAttribPointer(maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mShape.GetTexCoord());
					GLES20.glEnableVertexAttribArray(maTexCoordHandle);
				}
				else
				{
					GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
					GLES20.glEnableVertexAttribArray(maPositionHandle);
					GLES20.glVertexAttribPointer(maTexCoordHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTexCoordBuffer);
					GLES20.glEnableVertexAttribArray(maTexCoordHandle);
				}
				// A shape is drawn as separate triangles, with the count taken from GetEdge's
				// length; the plain quad is a four-vertex strip.
				if(mShape != null)
				{
					GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mShape.GetEdge().length);
				}
				else
				{
					GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mVertexCount);
				}
			}
			else
			{
				// ES1 fixed-pipeline path. The GL10 instance is kept in mGL so that Clear can
				// later delete textures through it.
				mGL = gl2ddraw.mGL;
				if(mTexture == -1) Load(mGL);
				// gl2ddraw caches whether GL_TEXTURE_2D is enabled, so glEnable is issued once
				// rather than for every image.
				if(gl2ddraw.mTexture2dEnabled == false)
				{
					gl2ddraw.mTexture2dEnabled = true;
					mGL.glEnable(GL10.GL_TEXTURE_2D);
				}
				mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);

				mGL.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
				// Size 4 matches the four-component layout of mTexCoordArray.
				mGL.glTexCoordPointer(4, GL10.GL_FLOAT, 0, mTexCoordBuffer);

				mGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, mVertexCount);
			}
		}
	}
	/**
	 * ES1-only path that draws the same quad with a texture in which every visible pixel is white;
	 * the mask texture is created on first use.
	 */
	public void DrawMaskWhite(Gl2dDraw gl2ddraw)
	{
		mGL = gl2ddraw.mGL;
		if(mTextureMaskWhite == -1) LoadMaskWhite(mGL);
		if(gl2ddraw.mTexture2dEnabled == false)
		{
			gl2ddraw.mTexture2dEnabled = true;
			mGL.glEnable(GL10.GL_TEXTURE_2D);
		}
		mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTextureMaskWhite);

		mGL.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		mGL.glTexCoordPointer(4, GL10.GL_FLOAT, 0, mTexCoordBuffer);

		mGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, mVertexCount);
	}
	/**
	 * ES1-only path that draws the quad with a grayscale copy of the image, created on first use.
	 */
	public void DrawMaskGrayscale(Gl2dDraw gl2ddraw)
	{
		mGL = gl2ddraw.mGL;
		if(mTextureMaskGrayscale == -1) LoadMaskGrayscale(mGL);
		if(gl2ddraw.mTexture2dEnabled == false)
		{
			gl2ddraw.mTexture2dEnabled = true;
			mGL.glEnable(GL10.GL_TEXTURE_2D);
		}
		mGL.glBindTexture(GL10.GL_TEXTURE_2D, mTextureMaskGrayscale);

		mGL.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		mGL.glTexCoordPointer(4, GL10.GL_FLOAT, 0, mTexCoordBuffer);

		mGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, mVertexCount);
	}
	/**
	 * Sets the display size and rebuilds both buffers. The first call with a nonzero size also
	 * fixes mWidthOriginal and mHeightOriginal, because they are only written while zero.
	 */
	public void Set(float w, float h)
	{
		float x = 0.0f, y = 0.0f, z = 0.0f;
		if(mWidthOriginal == 0.0f) mWidthOriginal = w;
		if(mHeightOriginal == 0.0f) mHeightOriginal = h;
		mWidth = w;
		mHeight = h;
		if(bVertexLock == false)
		{
			// Strip order is top-left, top-right, bottom-left, bottom-right, with y negated so
			// that image rows grow downward. For example, a 300×100 quad has corners (0,0),
			// (300,0), (0,-100) and (300,-100).
			mVertexArray[0] = x; mVertexArray[1] = - y; mVertexArray[2] = z;
			mVertexArray[3] = mWidth + x; mVertexArray[4] = - y; mVertexArray[5] = z;
			mVertexArray[6] = x; mVertexArray[7] = - y - mHeight; mVertexArray[8] = z;
			mVertexArray[9] = mWidth + x; mVertexArray[10] = - y - mHeight; mVertexArray[11] = z;
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
		if(bCoordLock == false)
		{
			mTexCoordArray[0] = 0.0f; mTexCoordArray[1] = 0.0f; mTexCoordArray[2] = 0.0f; mTexCoordArray[3] = 1.0f;
			// Coordinates stop at original/texture, so the padding added by Load is never sampled.
			// For example, a 300×100 bitmap in a 512×128 texture gives u 300/512 ≈ 0.586 and v
			// 100/128 ≈ 0.781.
			mTexCoordArray[4] = mWidthOriginal / mWidthTexture; mTexCoordArray[5] = 0.0f; mTexCoordArray[6] = 0.0f; mTexCoordArray[7] = 1.0f;
			mTexCoordArray[8] = 0.0f; mTexCoordArray[9] = mHeightOriginal / mHeightTexture; mTexCoordArray[10] = 0.0f; mTexCoordArray[11] = 1.0f;
			mTexCoordArray[12] = mWidthOriginal / mWidthTexture; mTexCoordArray[13] = mHeightOriginal / mHeightTexture; mTexCoordArray[14] = 0.0f; mTexCoordArray[15] = 1.0f;
			mTexCoordBuffer.put(mTexCoordArray);
			mTexCoordBuffer.position(0);
		}
	}
	private void Reset()
	{
		Set(mWidthOriginal, mHeightOriginal);
	}
	/**
	 * Rescales the quad without touching texture coordinates, so the whole image is stretched to
	 * w×h. The original size is not changed.
	 */
	public void SetSize(float w, float h)
	{
		float x = 0.0f, y = 0.0f, z = 0.0f;
		mWidth = w;
		mHeight = h;
		if(bVertexLock == false)
		{
			mVertexArray[0] = x; mVertexArray[1] = - y; mVertexArray[2] = z;
			mVertexArray[3] = mWidth + x; mVertexArray[4] = - y; mVertexArray[5] = z;
			mVertexArray[6] = x; mVertexArray[7] = - y - mHeight; mVertexArray[8] = z;
			mVertexArray[9] = mWidth + x; mVertexArray[10] = - y - mHeight; mVertexArray[11] = z;
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
	}
	/**
	 * Places the four strip corners directly in the order (x,y), (w,h), (x2,y2), (w2,h2):
	 * top-left, top-right, bottom-left, bottom-right. The parameters named w and h are a corner's
	 * x and y, not a size. z is 0 for all corners.
	 */
	public void SetPos(float x, float y, float w, float h, float x2, float y2, float w2, float h2)
	{
		float z = 0.0f;
		if(bVertexLock == false)
		{
			mVertexArray[0] = x; mVertexArray[1] = - y; mVertexArray[2] = z;
			mVertexArray[3] = w; mVertexArray[4] = - h; mVertexArray[5] = z;
			mVertexArray[6] = x2; mVertexArray[7] = - y2; mVertexArray[8] = z;
			mVertexArray[9] = w2; mVertexArray[10] = - h2; mVertexArray[11] = z;
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
	}
	/**
	 * Same corner order as the eight-argument form, with each corner's z given after its x and y.
	 */
	public void SetPos(float x, float y, float z, float w, float h, float z2, float x2, float y2, float z3, float w2, float h2, float z4)
	{
		if(bVertexLock == false)
		{
			mVertexArray[0] = x; mVertexArray[1] = - y; mVertexArray[2] = z;
			mVertexArray[3] = w; mVertexArray[4] = - h; mVertexArray[5] = z2;
			mVertexArray[6] = x2; mVertexArray[7] = - y2; mVertexArray[8] = z3;
			mVertexArray[9] = w2; mVertexArray[10] = - h2; mVertexArray[11] = z4;
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
	}
	/**
	 * Rotates about the mean of the four corners. For example, a quad spanning x 0..100 and y
	 * 0..-50 turns about (50, -25, 0).
	 */
	public void Rotate(float rx, float ry, float rz)
	{
		float cx = (mVertexArray[0] + mVertexArray[3] + mVertexArray[6] + mVertexArray[9]) / 4.0f;
		float cy = (mVertexArray[1] + mVertexArray[4] + mVertexArray[7] + mVertexArray[10]) / 4.0f;
		float cz = (mVertexArray[2] + mVertexArray[5] + mVertexArray[8] + mVertexArray[11]) / 4.0f;
		Rotate(rx, ry, rz, cx, cy, cz);
	}
	/**
	 * Rotates the stored vertices in place, so repeated calls add up. Call Set or SetSize first to
	 * start from an unrotated quad.
	 */
	public void Rotate(float rx, float ry, float rz, float cx, float cy, float cz)
	{
		int i2 = 0, i3 = 1, i4 = 2;
		rx %= 360.0f; if(rx < 360.0f) rx += 360.0f;
		ry %= 360.0f; if(ry < 360.0f) ry += 360.0f;
		rz %= 360.0f; if(rz < 360.0f) rz += 360.0f;
		// rotateM post-multiplies, so the matrix is Rx·Ry·Rz and a point is turned about z first,
		// then y, then x. The angles are negated when passed in.
		Matrix.setIdentityM(mMatrix2, 0);
		if (rx != 0.0f) Matrix.rotateM(mMatrix2, 0, - rx, 1.0f, 0.0f, 0.0f);
		if (ry != 0.0f) Matrix.rotateM(mMatrix2, 0, - ry, 0.0f, 1.0f, 0.0f);
		if (rz != 0.0f) Matrix.rotateM(mMatrix2, 0, - rz, 0.0f, 0.0f, 1.0f);
		for (int j = 0; j < 4; j++)
		{
			switch(j)
			{
			case 0: i2 = 0; i3 = 1; i4 = 2; break;
			case 1: i2 = 3; i3 = 4; i4 = 5; break;
			case 2: i2 = 6; i3 = 7; i4 = 8; break;
			case 3: i2 = 9; i3 = 10; i4 = 11; break;
			}
			// translateM(mMatrix, m, d) yields m·T(d), whose translation column (elements 12 to
			// 14) equals m applied to d. This rotates the corner's offset from the centre, which
			// is then added back.
			Matrix.translateM(mMatrix, 0, mMatrix2, 0, mVertexArray[i2] - cx, mVertexArray[i3] - cy, mVertexArray[i4] - cz);
			mVertexArray[i2] = mMatrix[12] + cx;
			mVertexArray[i3] = mMatrix[13] + cy;
			mVertexArray[i4] = mMatrix[14] + cz;
		}
		mVertexBuffer.put(mVertexArray);
		mVertexBuffer.position(0);
	}
	/**
	 * Applies a caller-supplied 4×4 matrix about the quad's centroid; a null matrix leaves the
	 * vertices unchanged.
	 */
	public void Rotate(float[] matrix)
	{
		float cx = (mVertexArray[0] + mVertexArray[3] + mVertexArray[6] + mVertexArray[9]) / 4.0f;
		float cy = (mVertexArray[1] + mVertexArray[4] + mVertexArray[7] + mVertexArray[10]) / 4.0f;
		float cz = (mVertexArray[2] + mVertexArray[5] + mVertexArray[8] + mVertexArray[11]) / 4.0f;
		Rotate(matrix, cx, cy, cz);
	}
	/**
	 * Uses the same translation-column method as the angle-based Rotate. Only the upper 3×3 part
	 * and any translation in matrix affect the result.
	 */
	public void Rotate(float[] matrix, float cx, float cy, float cz)
	{
		if(matrix != null)
		{
			int i2 = 0, i3 = 1, i4 = 2;
			for (int j = 0; j < 4; j++)
			{
				switch(j)
				{
				case 0: i2 = 0; i3 = 1; i4 = 2; break;
				case 1: i2 = 3; i3 = 4; i4 = 5; break;
				case 2: i2 = 6; i3 = 7; i4 = 8; break;
				case 3: i2 = 9; i3 = 10; i4 = 11; break;
				}
				Matrix.translateM(mMatrix, 0, matrix, 0, mVertexArray[i2] - cx, mVertexArray[i3] - cy, mVertexArray[i4] - cz);
				mVertexArray[i2] = mMatrix[12] + cx;
				mVertexArray[i3] = mMatrix[13] + cy;
				mVertexArray[i4] = mMatrix[14] + cz;
			}
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
	}
	/**
	 * Turns the quad about its centroid by the camera's rotation matrix so that it faces the
	 * viewer. Like Rotate, this changes the stored vertices, so applying it every frame stacks
	 * rotations unless the quad is reset first.
	 */
	public void SetBillboard(float[] camerarotatematrix)
	{
		float cx = (mVertexArray[0] + mVertexArray[3] + mVertexArray[6] + mVertexArray[9]) / 4.0f;
		float cy = (mVertexArray[1] + mVertexArray[4] + mVertexArray[7] + mVertexArray[10]) / 4.0f;
		float cz = (mVertexArray[2] + mVertexArray[5] + mVertexArray[8] + mVertexArray[11]) / 4.0f;
		int i2 = 0, i3 = 1, i4 = 2;
		for (int j = 0; j < 4; j++)
		{
			switch(j)
			{
			case 0: i2 = 0; i3 = 1; i4 = 2; break;
			case 1: i2 = 3; i3 = 4; i4 = 5; break;
			case 2: i2 = 6; i3 = 7; i4 = 8; break;
			case 3: i2 = 9; i3 = 10; i4 = 11; break;
			}
			Matrix.translateM(mMatrix, 0, camerarotatematrix, 0, mVertexArray[i2] - cx, mVertexArray[i3] - cy, mVertexArray[i4] - cz);
			mVertexArray[i2] = mMatrix[12] + cx;
			mVertexArray[i3] = mMatrix[13] + cy;
			mVertexArray[i4] = mMatrix[14] + cz;
		}
		mVertexBuffer.put(mVertexArray);
		mVertexBuffer.position(0);
	}
	public void SetZ(float z)
	{
		mZ = z;
	}
	/**
	 * Restores the original pixel size on the vertices only; texture coordinates and
	 * mWidthBeforeResize are not consulted.
	 */
	public void ResetSize()
	{
		SetSize(mWidthOriginal, mHeightOriginal);
	}
	/**
	 * Selects a sub-rectangle of the bitmap in pixel units, for example x 0, w 150 on a 512-wide
	 * texture gives u from 0 to about 0.293. The vertices keep their current size, so the part is
	 * stretched to fit.
	 */
	public void SetClipTexture(float x, float y, float w, float h)
	{
		if(bCoordLock == false)
		{
			mTexCoordArray[0] = x / mWidthTexture; mTexCoordArray[1] = y / mHeightTexture;
			mTexCoordArray[2] = 0.0f; mTexCoordArray[3] = 1.0f;
			mTexCoordArray[4] = (x + w) / mWidthTexture; mTexCoordArray[5] = y / mHeightTexture;
			mTexCoordArray[6] = 0.0f; mTexCoordArray[7] = 1.0f;
			mTexCoordArray[8] = x / mWidthTexture; mTexCoordArray[9] = (y + h) / mHeightTexture;
			mTexCoordArray[10] = 0.0f; mTexCoordArray[11] = 1.0f;
			mTexCoordArray[12] = (x + w) / mWidthTexture; mTexCoordArray[13] = (y + h) / mHeightTexture;
			mTexCoordArray[14] = 0.0f; mTexCoordArray[15] = 1.0f;
			mTexCoordBuffer.put(mTexCoordArray);
			mTexCoordBuffer.position(0);
		}
	}
	/**
	 * Sets each strip corner's texture position separately, in pixels and in the same corner order
	 * as SetPos, which allows skewed or flipped sampling.
	 */
	public void SetClipTexture(float x, float y, float w, float h, float x2, float y2, float w2, float h2)
	{
		if(bCoordLock == false)
		{
			mTexCoordArray[0] = x / mWidthTexture; mTexCoordArray[1] = y / mHeightTexture;
			mTexCoordArray[2] = 0.0f; mTexCoordArray[3] = 1.0f;
			mTexCoordArray[4] = w / mWidthTexture; mTexCoordArray[5] = h / mHeightTexture;
			mTexCoordArray[6] = 0.0f; mTexCoordArray[7] = 1.0f;
			mTexCoordArray[8] = x2 / mWidthTexture; mTexCoordArray[9] = y2 / mHeightTexture;
			mTexCoordArray[10] = 0.0f; mTexCoordArray[11] = 1.0f;
			mTexCoordArray[12] = w2 / mWidthTexture; mTexCoordArray[13] = h2 / mHeightTexture;
			mTexCoordArray[14] = 0.0f; mTexCoordArray[15] = 1.0f;
			mTexCoordBuffer.put(mTexCoordArray);
			mTexCoordBuffer.position(0);
		}
	}
	/**
	 * Samples the whole original bitmap again, excluding the power-of-two padding.
	 */
	public void ResetClipTexture()
	{
		SetClipTexture(0.0f, 0.0f, mWidthOriginal, mHeightOriginal);
	}
	/**
	 * Shows only the part x, y, w, h of the displayed image, with w and h measured in display
	 * units, and moves that part to the quad's origin. z values are left unchanged.
	 */
	public void SetClip(float x, float y, float w, float h)
	{
		// Clamps the clip to the displayed size. For example, with mWidth 600, x 500 and w 300, w
		// becomes 100.
		if(w > mWidth - x) w = mWidth - x;
		if(h > mHeight - y) h = mHeight - y;
		if(bVertexLock == false)
		{
			mVertexArray[0] = 0.0f; mVertexArray[1] = 0.0f;
			mVertexArray[3] = w; mVertexArray[4] = 0.0f;
			mVertexArray[6] = 0.0f; mVertexArray[7] = -h;
			mVertexArray[9] = w; mVertexArray[10] = - h;
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
		if(bCoordLock == false)
		{
			// convert the clip rect from display size to original image size
			x = x / mWidth * mWidthOriginal; y = y / mHeight * mHeightOriginal;
			w = w / mWidth * mWidthOriginal; h = h / mHeight * mHeightOriginal;
			mTexCoordArray[0] = x / mWidthTexture; mTexCoordArray[1] = y / mHeightTexture;
			mTexCoordArray[2] = 0.0f; mTexCoordArray[3] = 1.0f;
			mTexCoordArray[4] = (x + w) / mWidthTexture; mTexCoordArray[5] = y / mHeightTexture;
			mTexCoordArray[6] = 0.0f; mTexCoordArray[7] = 1.0f;
			mTexCoordArray[8] = x / mWidthTexture; mTexCoordArray[9] = (y + h) / mHeightTexture;
			mTexCoordArray[10] = 0.0f; mTexCoordArray[11] = 1.0f;
			mTexCoordArray[12] = (x + w) / mWidthTexture; mTexCoordArray[13] = (y + h) / mHeightTexture;
			mTexCoordArray[14] = 0.0f; mTexCoordArray[15] = 1.0f;
			mTexCoordBuffer.put(mTexCoordArray);
			mTexCoordBuffer.position(0);
		}
	}
	/**
	 * Undoes SetClip: restores the full original-size quad and full texture coordinates, then
	 * applies the header's display size when there is one.
	 */
	public void ResetClip()
	{
		float x = 0.0f, y = 0.0f;
		mWidth = mWidthOriginal; mHeight = mHeightOriginal;
		if(bVertexLock == false)
		{
			mVertexArray[0] = x; mVertexArray[1] = y;
			mVertexArray[3] = mWidth + x; mVertexArray[4] = - y;
			mVertexArray[6] = x; mVertexArray[7] = - y - mHeight;
			mVertexArray[9] = mWidth + x; mVertexArray[10] = - y - mHeight;
			mVertexBuffer.put(mVertexArray);
			mVertexBuffer.position(0);
		}
		if(bCoordLock == false)
		{
			mTexCoordArray[0] = 0.0f; mTexCoordArray[1] = 0.0f; mTexCoordArray[2] = 0.0f; mTexCoordArray[3] = 1.0f;
			mTexCoordArray[4] = mWidthOriginal / mWidthTexture; mTexCoordArray[5] = 0.0f; mTexCoordArray[6] = 0.0f; mTexCoordArray[7] = 1.0f;
			mTexCoordArray[8] = 0.0f; mTexCoordArray[9] = mHeightOriginal / mHeightTexture; mTexCoordArray[10] = 0.0f; mTexCoordArray[11] = 1.0f;
			mTexCoordArray[12] = mWidthOriginal / mWidthTexture; mTexCoordArray[13] = mHeightOriginal / mHeightTexture; mTexCoordArray[14] = 0.0f; mTexCoordArray[15] = 1.0f;
			mTexCoordBuffer.put(mTexCoordArray);
			mTexCoordBuffer.position(0);
		}
		// Repeats Load's last step so that a resource with a stored display size is shown at that
		// size again rather than at its pixel size.
		if(mWidthBeforeResize != 0.0f && mHeightBeforeResize != 0.0f)
		{
			SetSize(mWidthBeforeResize, mHeightBeforeResize);
		}
	}
	public void SetHotspot(float x, float y, float z)
	{
		bSetHotspot = true;
		mHotspotX = x;
		mHotspotY = y;
		mHotspotZ = z;
	}
	/**
	 * Unlike SetHotspot, this uses the centre of the original size, which is still zero if no
	 * image has loaded yet.
	 */
	public void ResetHotspot()
	{
		bSetHotspot = true;
		mHotspotX = mWidthOriginal / 2.0f;
		mHotspotY = mHeightOriginal / 2.0f;
		mHotspotZ = 0.0f;
	}
	public void SetVertexLock(boolean lock)
	{
		bVertexLock = lock;
	}
	public void SetCoordLock(boolean lock)
	{
		bCoordLock = lock;
	}
	/**
	 * Read only when a texture is created; it selects a mipmap minifying filter and builds the
	 * mipmap levels.
	 */
	public void SetUseMipMap(boolean usemipmap)
	{
		bUseMipMap = usemipmap;
	}
	/**
	 * Loads the texture immediately through the GLES20 Load, so a non-null shape must be set on
	 * the GL thread. The texture size is then passed to the shape so it can scale its texture
	 * coordinates.
	 */
	public void SetShape(Gl2dShape shape)
	{
		mShape = shape;
		if(mShape != null)
		{
			if(mTexture == -1) Load();
			mShape.SetTextureSize(mWidthTexture, mHeightTexture);
		}
	}
	public void ResetShape()
	{
		mShape = null;
	}
	public Gl2dShape GetShape()
	{
		return mShape;
	}
	/**
	 * Returns the live array rather than a copy. Edits reach GL only when one of this class's
	 * methods next puts the array into the buffer.
	 */
	public float[] GetVertexArray()
	{
		return mVertexArray;
	}
	public float[] GetTexCoordArray()
	{
		return mTexCoordArray;
	}
	/**
	 * Starts an asynchronous Uri load with ImageManager. Once the image arrives, it becomes an
	 * owned mResBitmap, which the next Load picks up.
	 */
	private void LoadUriImage()
	{
		if(bResDownloading == false)
		{
			bResDownloading = true;
			// The request is posted to the main looper with a 300 ms delay, so it runs on the UI
			// thread whichever thread called Load.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runable = new Runnable()
			{
				public void run()
				{
					ImageManager im = ImageManager.create(mContext);
					im.loadImage(new ImageManager.OnImageLoadedListener()
					{
						public void onImageLoaded(Uri uri, Drawable loadDrawable, boolean arg1)
						{
							try
							{
								// A drawable that is not a BitmapDrawable, or a null drawable,
								// throws here and leads to the retry below.
								SetRes(((BitmapDrawable)loadDrawable).getBitmap(), true);
								bResDownloading = false;
							}
							catch(Exception e)
							{
								// loading failed, try again
								bResDownloading = false;
								// Retries as long as a Uri is still set, so an image that never
								// loads keeps being requested.
								if(mResURI != null) LoadUriImage();
							}
						}
					}, mResURI);
				}
			};
			handler.postDelayed(runable, 300);
		}
	}
	/**
	 * Builds the GLES20 texture from the first available source, trying bytes, then bitmap, then
	 * resource name, then URL, then Uri. It returns without a texture when the source is still
	 * downloading or cannot be decoded, so Draw calls it again next time.
	 */
	public void Load()
	{
		int w = 0, h = 0;
		Bitmap bitmap;
		mOpenGlEsVersion = 2;
		if(mTexture == -1)
		{
			bitmap = null;
			if(mResName != null || mResBytes != null || mResURL != null || mResURI != null || mResBitmap != null)
			{
				if(mResBytes != null)
				{
					bitmap = BitmapFactory.decodeByteArray(mResBytes, 0, mResBytes.length);
					// Unless ResBytesKeep(true) was called, the bytes are gone after this decode,
					// so a later Load or mask load cannot decode them again.
					if(mResBytesKeep == false) mResBytes = null;
				}
				else if(mResBitmap != null)
				{
					bitmap = mResBitmap;
				}
				else if(mResName != null)
				{
					if(mRMA != null)
					{
						mRMA.ReadyLoadRes(mResName);
						mRMA.SkipRes(mCyvaRel);
						bitmap = mRMA.LoadImg();
						mRMA.CloseInputStream();
						// When the first header byte equals 3, the shorts read at offsets 5 and 7
						// become the display size that Load applies after setting the original
						// size.
						if(mRMA.mResHeader[0] == 3)
						{
							mWidthBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 5);
							mHeightBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 7);
						}
					}
				}
				else if(mResURL != null)
				{
					// The listener only stores the downloaded bytes. Because mTexture stays -1,
					// the next Draw calls Load again, and the bytes, which come first in priority,
					// are then decoded.
					if(bResDownloading == false)
					{
						bResDownloading = true;
						new FileDownload(mResURL, new FileDownloadListener()
						{
							public void onFileDownloadResult(byte[] res)
							{
								SetRes(res);
								bResDownloading = false;
							}
						}).start();
					}
				}
				else if(mResURI != null)
				{
					LoadUriImage();
				}
				if(bitmap != null)
				{
					w = bitmap.getWidth(); h = bitmap.getHeight();
					mWidthTexture = w; mHeightTexture = h;
					// Each loop picks the smallest power of two, from 2 up to 2048, that is at
					// least the size. For example, 300×100 becomes 512×128 and 1 becomes 2. A size
					// above 2048 finds no match and is kept as it is.
					if(mByteAlign)
					{
						// round the texture size up to a power of two
						int i;
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mWidthTexture <= i)
							{
								mWidthTexture = i;
								break;
							}
						}
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mHeightTexture <= i)
							{
								mHeightTexture = i;
								break;
							}
						}
						// A new bitmap is made when padding is needed or when the bitmap has no
						// known config. The source is drawn at (0,0), so the padding stays empty
						// along the right and bottom edges.
						if(mWidthTexture != w || mHeightTexture != h || bitmap.getConfig() == null)
						{
							// ARGB_4444 keeps transparency and RGB_565 is used for opaque images;
							// both use 16 bits per pixel.
							Bitmap bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
							Canvas canvas = new Canvas(bitmap2);
							Paint paint = new Paint();
							canvas.drawBitmap(bitmap, 0, 0, paint);
							// The caller's mResBitmap is never recycled here, because it may be
							// uploaded again after Clear.
							if(bitmap != mResBitmap) bitmap.recycle();
							bitmap = bitmap2;
						}
					}
				}
			}
			if(bitmap != null)
			{
				// Sizes, alpha and hotspot are set only on the first load; after Clear has zeroed
				// the sizes, a reload computes them again.
				if(mWidthOriginal == 0.0f && mHeightOriginal == 0.0f)
				{
					mWidthOriginal = w; mHeightOriginal = h;
					mHasAlpha = bitmap.hasAlpha();
					Set(mWidthOriginal, mHeightOriginal);
					if(bSetHotspot == false)
					{
						mHotspotX = mWidthOriginal / 2.0f;
						mHotspotY = mHeightOriginal / 2.0f;
						mHotspotZ = 0.0f;
					}
					if(mWidthBeforeResize != 0.0f && mHeightBeforeResize != 0.0f)
					{
						SetSize(mWidthBeforeResize, mHeightBeforeResize);
					}
				}
				// Generates and binds the texture name, and sets the filter and wrap modes from
				// mQuility, bUseMipMap and bTextureRepeat before uploading the image data.
				GLES20.glGenTextures(1, mTextures, 0);
				mTexture = mTextures[0];
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
				if(mQuility == Gl2dImage.QUILITY_LOW)
				{
					if(bUseMipMap == false)
					{
						GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
					}
					else
					{
						GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST_MIPMAP_NEAREST);
					}
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
				}
				else
				{
					if(bUseMipMap == false)
					{
						GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
					}
					else
					{
						GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
					}
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
				}
				if (bTextureRepeat)
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,  GLES20.GL_REPEAT);
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,  GLES20.GL_REPEAT);
				}
				else
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,  GLES20.GL_CLAMP_TO_EDGE);
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,  GLES20.GL_CLAMP_TO_EDGE);
				}
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
				// Uploads successively halved copies as levels 1, 2 and so on, clamping a zero
				// side to 1 until both sides reach zero. For example, 512×128 produces levels
				// 256×64 down to 1×1, nine levels in all.
				if(bUseMipMap)
				{
					Bitmap bitmap2;
					int i;
					for(i = 1; i <= 16; i++)
					{
						w = ((int)mWidthTexture >> i);
						h = ((int)mHeightTexture >> i);
						if(w <= 0 && h <= 0) break;
						if(w <= 0) w = 1;
						if(h <= 0) h = 1;
						bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						// When scaling changes the bitmap config, the base bitmap is first redrawn
						// into a 16-bit bitmap of texture size, and then scaled again.
						if(bitmap.getConfig() != bitmap2.getConfig())
						{
							bitmap2.recycle();
							bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
							Canvas canvas = new Canvas(bitmap2);
							Paint paint = new Paint();
							canvas.drawBitmap(bitmap, 0, 0, paint);
							if(bitmap != mResBitmap) bitmap.recycle();
							bitmap = bitmap2;
							bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						}
						GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, i, bitmap2, 0);
						bitmap2.recycle();
					}
				}
				if(bitmap != mResBitmap) bitmap.recycle();
			}
		}
	}
	/**
	 * Creates an empty RGBA texture of the given size, for example as a render target, and ignores
	 * every recorded source. Clear runs first, so the texture and the original size are both set
	 * to width×height, and the texture coordinates span the full 0 to 1 range.
	 */
	public void Load(int width, int height)
	{
		Clear();
		mOpenGlEsVersion = 2;
		if(mTexture == -1)
		{
			mWidthTexture = width; mHeightTexture = height;
			mWidthOriginal = width; mHeightOriginal = height;
			Set(mWidthOriginal, mHeightOriginal);
			if(bSetHotspot == false)
			{
				mHotspotX = mWidthOriginal / 2.0f;
				mHotspotY = mHeightOriginal / 2.0f;
				mHotspotZ = 0.0f;
			}
			if(mWidthBeforeResize != 0.0f && mHeightBeforeResize != 0.0f)
			{
				SetSize(mWidthBeforeResize, mHeightBeforeResize);
			}
			GLES20.glGenTextures(1, mTextures, 0);
			mTexture = mTextures[0];
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
			// Passing null data allocates storage without filling it.
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
			if(mQuility == Gl2dImage.QUILITY_LOW)
			{
				if(bUseMipMap == false)
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
				}
				else
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST_MIPMAP_NEAREST);
				}
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
			}
			else
			{
				if(bUseMipMap == false)
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				}
				else
				{
					GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
				}
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			}
			if (bTextureRepeat)
			{
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,  GLES20.GL_REPEAT);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,  GLES20.GL_REPEAT);
			}
			else
			{
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,  GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,  GLES20.GL_CLAMP_TO_EDGE);
			}
		}
	}
	/**
	 * ES1 counterpart of Load(). It also keeps gl in mGL for Clear. Unlike the GLES20 version, it
	 * re-creates the bitmap only when padding is needed, not when the config is unknown.
	 */
	public void Load(GL10 gl)
	{
		int w = 0, h = 0;
		Bitmap bitmap;
		mOpenGlEsVersion = 1;
		if(mTexture == -1)
		{
			bitmap = null;
			if(mResName != null || mResBytes != null || mResURL != null || mResURI != null || mResBitmap != null)
			{
				if(mResBytes != null)
				{
					bitmap = BitmapFactory.decodeByteArray(mResBytes, 0, mResBytes.length);
					if(mResBytesKeep == false) mResBytes = null;
				}
				else if(mResBitmap != null)
				{
					bitmap = mResBitmap;
				}
				else if(mResName != null)
				{
					if(mRMA != null)
					{
						mRMA.ReadyLoadRes(mResName);
						mRMA.SkipRes(mCyvaRel);
						bitmap = mRMA.LoadImg();
						mRMA.CloseInputStream();
						if(mRMA.mResHeader[0] == 3)
						{
							mWidthBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 5);
							mHeightBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 7);
						}
					}
				}
				else if(mResURL != null)
				{
					if(bResDownloading == false)
					{
						bResDownloading = true;
						new FileDownload(mResURL, new FileDownloadListener()
						{
							public void onFileDownloadResult(byte[] res)
							{
								SetRes(res);
								bResDownloading = false;
							}
						}).start();
					}
				}
				else if(mResURI != null)
				{
					LoadUriImage();
				}
				if(bitmap != null)
				{
					w = bitmap.getWidth(); h = bitmap.getHeight();
					mWidthTexture = w; mHeightTexture = h;
					if(mByteAlign)
					{
						int i;
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mWidthTexture <= i)
							{
								mWidthTexture = i;
								break;
							}
						}
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mHeightTexture <= i)
							{
								mHeightTexture = i;
								break;
							}
						}
						if(mWidthTexture != w || mHeightTexture != h)
						{
							Bitmap bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
							Canvas canvas = new Canvas(bitmap2);
							Paint paint = new Paint();
							canvas.drawBitmap(bitmap, 0, 0, paint);
							if(bitmap != mResBitmap) bitmap.recycle();
							bitmap = bitmap2;
						}
					}
				}
			}
			if(bitmap != null)
			{
				if(mWidthOriginal == 0.0f && mHeightOriginal == 0.0f)
				{
					mWidthOriginal = w; mHeightOriginal = h;
					mHasAlpha = bitmap.hasAlpha();
					Set(mWidthOriginal, mHeightOriginal);
					if(bSetHotspot == false)
					{
						mHotspotX = mWidthOriginal / 2.0f;
						mHotspotY = mHeightOriginal / 2.0f;
						mHotspotZ = 0.0f;
					}
					if(mWidthBeforeResize != 0.0f && mHeightBeforeResize != 0.0f)
					{
						SetSize(mWidthBeforeResize, mHeightBeforeResize);
					}
				}
				mGL = gl;
				gl.glGenTextures(1, mTextures, 0);
				mTexture = mTextures[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
				if(mQuility == Gl2dImage.QUILITY_LOW)
				{
					if(bUseMipMap == false)
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
					}
					else
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST_MIPMAP_NEAREST);
					}
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
				}
				else
				{
					if(bUseMipMap == false)
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
					}
					else
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_LINEAR);
					}
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				}
				if (bTextureRepeat)
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_REPEAT);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_REPEAT);
				}
				else
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_CLAMP_TO_EDGE);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_CLAMP_TO_EDGE);
				}
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				if(bUseMipMap)
				{
					Bitmap bitmap2;
					int i;
					for(i = 1; i <= 16; i++)
					{
						w = ((int)mWidthTexture >> i);
						h = ((int)mHeightTexture >> i);
						if(w <= 0 && h <= 0) break;
						if(w <= 0) w = 1;
						if(h <= 0) h = 1;
						bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						if(bitmap.getConfig() != bitmap2.getConfig())
						{
							bitmap2.recycle();
							bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
							Canvas canvas = new Canvas(bitmap2);
							Paint paint = new Paint();
							canvas.drawBitmap(bitmap, 0, 0, paint);
							if(bitmap != mResBitmap) bitmap.recycle();
							bitmap = bitmap2;
							bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						}
						GLUtils.texImage2D(GL10.GL_TEXTURE_2D, i, bitmap2, 0);
						bitmap2.recycle();
					}
				}
				if(bitmap != mResBitmap) bitmap.recycle();
			}
		}
	}
	/**
	 * Builds a texture in which every visible pixel is white, from the same source in the same
	 * priority order. It consumes one-shot bytes just as Load does.
	 */
	public void LoadMaskWhite(GL10 gl)
	{
		int w = 0, h = 0;
		Bitmap bitmap;
		mOpenGlEsVersion = 1;
		if(mTextureMaskWhite == -1)
		{
			bitmap = null;
			if(mResName != null || mResBytes != null || mResURL != null || mResURI != null || mResBitmap != null)
			{
				if(mResBytes != null)
				{
					bitmap = BitmapFactory.decodeByteArray(mResBytes, 0, mResBytes.length);
					if(mResBytesKeep == false) mResBytes = null;
				}
				else if(mResBitmap != null)
				{
					bitmap = mResBitmap;
				}
				else if(mResName != null)
				{
					if(mRMA != null)
					{
						mRMA.ReadyLoadRes(mResName);
						mRMA.SkipRes(mCyvaRel);
						bitmap = mRMA.LoadImg();
						mRMA.CloseInputStream();
						if(mRMA.mResHeader[0] == 3)
						{
							mWidthBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 5);
							mHeightBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 7);
						}
					}
				}
				else if(mResURL != null)
				{
					if(bResDownloading == false)
					{
						bResDownloading = true;
						new FileDownload(mResURL, new FileDownloadListener()
						{
							public void onFileDownloadResult(byte[] res)
							{
								SetRes(res);
								bResDownloading = false;
							}
						}).start();
					}
				}
				else if(mResURI != null)
				{
					LoadUriImage();
				}
				if(bitmap != null)
				{
					w = bitmap.getWidth(); h = bitmap.getHeight();
					mWidthTexture = w; mHeightTexture = h;
					if(mByteAlign)
					{
						int i;
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mWidthTexture <= i)
							{
								mWidthTexture = i;
								break;
							}
						}
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mHeightTexture <= i)
							{
								mHeightTexture = i;
								break;
							}
						}
					}
					// Unlike Load, this always draws into a new bitmap, even without padding,
					// because the colour filter has to be applied.
					Bitmap bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bitmap2);
					Paint paint = new Paint();
					// draw every pixel as white, keeping its alpha
					paint.setColorFilter(new LightingColorFilter(0, 0xFFFFFF));
					canvas.drawBitmap(bitmap, 0, 0, paint);
					if(bitmap != mResBitmap) bitmap.recycle();
					bitmap = bitmap2;
				}
			}
			// When this is the first texture loaded, it also fixes the original size, the hotspot
			// and the display size, exactly as Load does.
			if(bitmap != null)
			{
				if(mWidthOriginal == 0.0f && mHeightOriginal == 0.0f)
				{
					mWidthOriginal = w; mHeightOriginal = h;
					mHasAlpha = bitmap.hasAlpha();
					Set(mWidthOriginal, mHeightOriginal);
					if(bSetHotspot == false)
					{
						mHotspotX = mWidthOriginal / 2.0f;
						mHotspotY = mHeightOriginal / 2.0f;
						mHotspotZ = 0.0f;
					}
					if(mWidthBeforeResize != 0.0f && mHeightBeforeResize != 0.0f)
					{
						SetSize(mWidthBeforeResize, mHeightBeforeResize);
					}
				}
				mGL = gl;
				gl.glGenTextures(1, mTextures, 0);
				mTextureMaskWhite = mTextures[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureMaskWhite);
				if(mQuility == Gl2dImage.QUILITY_LOW)
				{
					if(bUseMipMap == false)
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
					}
					else
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST_MIPMAP_NEAREST);
					}
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
				}
				else
				{
					if(bUseMipMap == false)
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
					}
					else
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_LINEAR);
					}
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				}
				if (bTextureRepeat)
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_REPEAT);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_REPEAT);
				}
				else
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_CLAMP_TO_EDGE);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_CLAMP_TO_EDGE);
				}
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				if(bUseMipMap)
				{
					Bitmap bitmap2;
					int i;
					for(i = 1; i <= 16; i++)
					{
						w = ((int)mWidthTexture >> i);
						h = ((int)mHeightTexture >> i);
						if(w <= 0 && h <= 0) break;
						if(w <= 0) w = 1;
						if(h <= 0) h = 1;
						bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						if(bitmap.getConfig() != bitmap2.getConfig())
						{
							bitmap2.recycle();
							bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
							Canvas canvas = new Canvas(bitmap2);
							Paint paint = new Paint();
							canvas.drawBitmap(bitmap, 0, 0, paint);
							if(bitmap != mResBitmap) bitmap.recycle();
							bitmap = bitmap2;
							bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						}
						GLUtils.texImage2D(GL10.GL_TEXTURE_2D, i, bitmap2, 0);
						bitmap2.recycle();
					}
				}
				if(bitmap != mResBitmap) bitmap.recycle();
			}
		}
	}
	/**
	 * Builds a texture in which every non-zero pixel becomes an opaque gray of its average RGB. It
	 * uses the same source order and sizing rules as Load.
	 */
	public void LoadMaskGrayscale(GL10 gl)
	{
		int w = 0, h = 0;
		Bitmap bitmap;
		mOpenGlEsVersion = 1;
		if(mTextureMaskGrayscale == -1)
		{
			bitmap = null;
			if(mResName != null || mResBytes != null || mResURL != null || mResURI != null || mResBitmap != null)
			{
				if(mResBytes != null)
				{
					bitmap = BitmapFactory.decodeByteArray(mResBytes, 0, mResBytes.length);
					if(mResBytesKeep == false) mResBytes = null;
				}
				else if(mResBitmap != null)
				{
					bitmap = mResBitmap;
				}
				else if(mResName != null)
				{
					if(mRMA != null)
					{
						mRMA.ReadyLoadRes(mResName);
						mRMA.SkipRes(mCyvaRel);
						bitmap = mRMA.LoadImg();
						mRMA.CloseInputStream();
						if(mRMA.mResHeader[0] == 3)
						{
							mWidthBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 5);
							mHeightBeforeResize = WipiTools.GetShortFromByteArray(mRMA.mResHeader, 7);
						}
					}
				}
				else if(mResURL != null)
				{
					if(bResDownloading == false)
					{
						bResDownloading = true;
						new FileDownload(mResURL, new FileDownloadListener()
						{
							public void onFileDownloadResult(byte[] res)
							{
								SetRes(res);
								bResDownloading = false;
							}
						}).start();
					}
				}
				else if(mResURI != null)
				{
					LoadUriImage();
				}
				if(bitmap != null)
				{
					w = bitmap.getWidth(); h = bitmap.getHeight();
					mWidthTexture = w; mHeightTexture = h;
					if(mByteAlign)
					{
						int i;
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mWidthTexture <= i)
							{
								mWidthTexture = i;
								break;
							}
						}
						for(i = 2; i <= 2048; i <<= 1)
						{
							if(mHeightTexture <= i)
							{
								mHeightTexture = i;
								break;
							}
						}
					}
					// Only the top-left w×h region of the texture-sized bitmap is written; the
					// padding stays empty.
					Bitmap bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
					int mRmask = 0x00FF0000, mGmask = 0x0000FF00, mBmask = 0x000000FF, mAmask = 0xFF000000;
					int mRshift = 16, mGshift = 8, mBshift = 0;
					int[] pixels = new int[w * h];
					int colorimage;
					int imagepixelsoffset;
					int i, j;
					// Reads the bitmap row by row into packed ARGB ints; imagepixelsoffset starts
					// at -w so the first row starts at index 0.
					bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
					imagepixelsoffset = - w;
					for(j = 0; j < h; j++)
					{
						imagepixelsoffset += w;
						for(i = 0; i < w; i++)
						{
							colorimage = pixels[imagepixelsoffset + i];
							// A pixel equal to 0, fully transparent black, is left unchanged, so
							// it stays transparent.
							if(colorimage != 0)
							{
								// average of R, G and B as an opaque gray
								colorimage = (((colorimage & mRmask) >> mRshift) + ((colorimage & mGmask) >> mGshift) + ((colorimage & mBmask) >> mBshift)) / 3;
								// For example, 0xFF336699 averages (51 + 102 + 153) / 3 = 102,
								// giving 0xFF666666. The source alpha is replaced by the
								// full-alpha mask.
								pixels[imagepixelsoffset + i] = mAmask | (colorimage << mRshift) | (colorimage << mGshift) | (colorimage << mBshift);
							}
						}
					}
					bitmap2.setPixels(pixels, 0, w, 0, 0, w, h);
					if(bitmap != mResBitmap) bitmap.recycle();
					bitmap = bitmap2;
				}
			}
			if(bitmap != null)
			{
				if(mWidthOriginal == 0.0f && mHeightOriginal == 0.0f)
				{
					mWidthOriginal = w; mHeightOriginal = h;
					mHasAlpha = bitmap.hasAlpha();
					Set(mWidthOriginal, mHeightOriginal);
					if(bSetHotspot == false)
					{
						mHotspotX = mWidthOriginal / 2.0f;
						mHotspotY = mHeightOriginal / 2.0f;
						mHotspotZ = 0.0f;
					}
					if(mWidthBeforeResize != 0.0f && mHeightBeforeResize != 0.0f)
					{
						SetSize(mWidthBeforeResize, mHeightBeforeResize);
					}
				}
				mGL = gl;
				gl.glGenTextures(1, mTextures, 0);
				mTextureMaskGrayscale = mTextures[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureMaskGrayscale);
				if(mQuility == Gl2dImage.QUILITY_LOW)
				{
					if(bUseMipMap == false)
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
					}
					else
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST_MIPMAP_NEAREST);
					}
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
				}
				else
				{
					if(bUseMipMap == false)
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
					}
					else
					{
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_LINEAR);
					}
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				}
				if (bTextureRepeat)
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_REPEAT);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_REPEAT);
				}
				else
				{
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,  GL10.GL_CLAMP_TO_EDGE);
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,  GL10.GL_CLAMP_TO_EDGE);
				}
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				if(bUseMipMap)
				{
					Bitmap bitmap2;
					int i;
					for(i = 1; i <= 16; i++)
					{
						w = ((int)mWidthTexture >> i);
						h = ((int)mHeightTexture >> i);
						if(w <= 0 && h <= 0) break;
						if(w <= 0) w = 1;
						if(h <= 0) h = 1;
						bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						if(bitmap.getConfig() != bitmap2.getConfig())
						{
							bitmap2.recycle();
							bitmap2 = Bitmap.createBitmap((int)mWidthTexture, (int)mHeightTexture, bitmap.hasAlpha() ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
							Canvas canvas = new Canvas(bitmap2);
							Paint paint = new Paint();
							canvas.drawBitmap(bitmap, 0, 0, paint);
							if(bitmap != mResBitmap) bitmap.recycle();
							bitmap = bitmap2;
							bitmap2 = Bitmap.createScaledBitmap(bitmap, w, h, true);
						}
						GLUtils.texImage2D(GL10.GL_TEXTURE_2D, i, bitmap2, 0);
						bitmap2.recycle();
					}
				}
				if(bitmap != mResBitmap) bitmap.recycle();
			}
		}
	}
	/**
	 * Deletes all three textures through the API recorded by the last load, and resets the sizes,
	 * alpha flag and locks. Because the sources stay recorded, the next Draw or SetShape loads
	 * everything again and recomputes the original size.
	 */
	public void Clear()
	{
		if(mTexture != -1)
		{
			mTextures[0] = mTexture;
			if(mOpenGlEsVersion == 2)
			{
				GLES20.glDeleteTextures(1, mTextures, 0);
			}
			else
			{
				mGL.glDeleteTextures(1, mTextures, 0);
			}
			mTexture = -1;
		}
		if(mTextureMaskWhite != -1)
		{
			mTextures[0] = mTextureMaskWhite;
			if(mOpenGlEsVersion == 2)
			{
				GLES20.glDeleteTextures(1, mTextures, 0);
			}
			else
			{
				mGL.glDeleteTextures(1, mTextures, 0);
			}
			mTextureMaskWhite = -1;
		}
		if(mTextureMaskGrayscale != -1)
		{
			mTextures[0] = mTextureMaskGrayscale;
			if(mOpenGlEsVersion == 2)
			{
				GLES20.glDeleteTextures(1, mTextures, 0);
			}
			else
			{
				mGL.glDeleteTextures(1, mTextures, 0);
			}
			mTextureMaskGrayscale = -1;
		}
		mWidth = mHeight = 0.0f;
		mWidthOriginal = mHeightOriginal = 0.0f;
		mWidthTexture = mHeightTexture = 0.0f;
		mHasAlpha = false;
		bVertexLock = bCoordLock = false;
		// Kept bytes survive Clear; otherwise a bytes-only image has no source left to reload
		// from.
		if(mResBytesKeep == false)
		{
			mResBytes = null;
		}
	}
	/**
	 * Clear plus dropping every source, array, buffer and shape. Afterwards Draw does nothing,
	 * because mVertexBuffer is null.
	 */
	public void Release()
	{
		Clear();
		mResName = null;
		mResBytes = null;
		mResURL = null;
		mResURI = null;
		mResPath = null;
		mVertexBuffer = null;
		mTexCoordBuffer = null;
		mVertexArray = null;
		mTexCoordArray = null;
		mTextures = null;
		if(mShape != null)
		{
			mShape.Release();
			mShape = null;
		}
		// Only a bitmap this object owns is recycled; a caller's bitmap is just released.
		if(mResBitmap != null)
		{
			if(mResBitmapRecycle)
			{
				mResBitmap.recycle();
				mResBitmapRecycle = false;
			}
			mResBitmap = null;
		}
	}
	/**
	 * Clears each non-null element. A null array is ignored, but the nested versions require every
	 * inner array to be non-null.
	 */
	public static void ImageArrayClear(Gl2dImage[] imgarray)
	{
		if(imgarray != null)
		{
			for (int i = 0; i < imgarray.length; i++)
			{
				if(imgarray[i] != null) imgarray[i].Clear();
			}
		}
	}
	public static void ImageArrayRelease(Gl2dImage[] imgarray)
	{
		if(imgarray != null)
		{
			for (int i = 0; i < imgarray.length; i++)
			{
				if(imgarray[i] != null) imgarray[i].Release();
			}
		}
	}
	public static void ImageArrayClear(Gl2dImage[][] imgarray)
	{
		if(imgarray != null)
		{
			for (int j = 0; j < imgarray.length; j++)
			{
				for (int i = 0; i < imgarray[j].length; i++)
				{
					if(imgarray[j][i] != null) imgarray[j][i].Clear();
				}
			}
		}
	}
	public static void ImageArrayRelease(Gl2dImage[][] imgarray)
	{
		if(imgarray != null)
		{
			for (int j = 0; j < imgarray.length; j++)
			{
				for (int i = 0; i < imgarray[j].length; i++)
				{
					if(imgarray[j][i] != null) imgarray[j][i].Release();
				}
			}
		}
	}
	public static void ImageArrayClear(Gl2dImage[][][] imgarray)
	{
		if(imgarray != null)
		{
			for (int k = 0; k < imgarray.length; k++)
			{
				for (int j = 0; j < imgarray[k].length; j++)
				{
					for (int i = 0; i < imgarray[k][j].length; i++)
					{
						if(imgarray[k][j][i] != null) imgarray[k][j][i].Clear();
					}
				}
			}
		}
	}
	public static void ImageArrayRelease(Gl2dImage[][][] imgarray)
	{
		if(imgarray != null)
		{
			for (int k = 0; k < imgarray.length; k++)
			{
				for (int j = 0; j < imgarray[k].length; j++)
				{
					for (int i = 0; i < imgarray[k][j].length; i++)
					{
						if(imgarray[k][j][i] != null) imgarray[k][j][i].Release();
					}
				}
			}
		}
	}
}
