/*
 * Draws 2D images, text, rectangles, ellipses and lines, and keeps some 3D camera and lighting
 * state, through either OpenGL ES 1 (the GL10 handle) or ES 2 (static GLES20 calls); nearly every
 * method branches on mOpenGlEsVersion. The host calls onSurfaceCreated, then onSurfaceChanged,
 * then onDrawFrame each frame. Positions are given in a virtual screen of mWidthBase by
 * mHeightBase units, which SetClip and SetOrth map onto a pixel viewport inside the mScreen
 * rectangle. Every draw reads a large set of public state fields (alpha, colour, tint, flip,
 * rotation, hotspot, blend effect), and SaveConfig and RestoreConfig copy these to and from their
 * underscore-suffixed twins. Text is rasterized with an Android Paint into shared ARGB_4444
 * bitmaps and kept as textures in a 200-slot string cache, while DrawText_ lays out marked-up text
 * by lines and pages. An optional 1024x1024 framebuffer with two swappable textures lets
 * whole-screen effects redraw the previous result.
 */
package com.solmerex.gl2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Environment;
import android.util.Log;

import com.solmerex.base.IconImageList;
import com.solmerex.wipi.WipiTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Gl2dDraw implements Gl2dDefine
{   
    /**
     * Indices into mFBOBuffers: slot 0 holds the framebuffer id and slot 1 the depth renderbuffer
     * id. The same values are passed as the offset argument of the GLES20 generate and delete
     * calls, so each call touches exactly one slot.
     */
    private final int FRAMEBUFFER = 0;
    private final int DEPTHBUFFER = 1;
    /**
     * GL10 handle refreshed by SetGL from the surface callbacks. Every ES 1 branch tests or
     * dereferences it, while ES 2 branches call the static GLES20 API and do not need it; Release
     * sets it to null.
     */
    public GL10                             mGL;
    /**
     * Cleared in onResume together with disabling GL_TEXTURE_2D, so after a pause the flag and the
     * ES 1 texture state agree.
     */
    public boolean                          mTexture2dEnabled;
    /**
     * Set once by Release; nothing in this class clears it again.
     */
    public boolean                          mIsReleased;
    /**
     * Surface size in physical pixels, taken from onSurfaceChanged. The virtual coordinates used
     * by the draw methods are mapped onto it through the mScreen rectangle and the viewport.
     */
    public int                              mWidth;
    public int                              mHeight;
    /**
     * Rectangle of the surface, in pixels, that the virtual screen is shown in. onSurfaceChanged
     * rescales it in proportion when the surface size changes, and SetClip and ResetClip build the
     * viewport from it.
     */
    public float                            mScreenX;
    public float                            mScreenY;
    public float                            mScreenW;
    public float                            mScreenH;
    /**
     * Set to 1 by onPause and back to 0 by onResume. While it is 1, every image, shape and line
     * draw returns without issuing any GL call.
     */
    private int                             mPause;
    /**
     * Snapshot made by BackupScreen and drawn by RestoreScreen; each new backup releases the
     * previous image before replacing it.
     */
    private Gl2dImage                       mBackupScreen;
    /**
     * Candidate text bitmap sizes, width then height, ordered from largest to smallest.
     * GetTTFCanvas and GetTTFBuffer scan from the end so the smallest size that fits is chosen,
     * and index 0 (2048x256) is the fallback for anything bigger.
     */
    private int[][]                         mTTFBufferSize = {{2048,256},{2048,128},{1024,256},{1024,128},{1024,64},{1024,32}
                                                        ,{512,256},{512,128},{512,64},{512,32}
                                                        ,{256,256},{256,128},{256,64},{256,32}
                                                        ,{128,256},{ 128,128},{128,64},{128,32}};
    /**
     * The bitmaps and canvases run parallel to mTTFBufferSize: index i of each refers to the same
     * size. A canvas chosen for some width and height therefore draws into the bitmap chosen for
     * the same values.
     */
    private Bitmap[]                        mTTFBuffer;
    private Canvas[]                        mTTFCanvas;
    /**
     * Text paint holding the current typeface and text size. GetFontSize reads the size back from
     * it, so it is the one source of the font size for both measuring and drawing.
     */
    private Paint                           mPaint;
    /**
     * Paint with the CLEAR transfer mode. DrawString uses it to wipe a shared text canvas to
     * transparent before drawing a new string.
     */
    private Paint                           mClearPaint;
    /**
     * Scratch rectangle filled by every getTextBounds call. Each measurement overwrites the
     * previous one, so a value must be read out before the next measuring call.
     */
    private Rect                            mRect1;
    /**
     * One-element output array for Paint.getTextWidths, used to fill mAsciiWidth one character at
     * a time.
     */
    private float[]                         mTextWidths;   
    /**
     * Cache of rendered strings and their textures, where a null slot is free. DrawString searches
     * it linearly by text and releases every entry when no slot is left.
     */
    private StringImageSet[]                mStringImageSetList;
    /**
     * Reusable shape helpers: each fill or line call sets new points on the same instance and
     * draws it, so no geometry object is created per call.
     */
    private Gl2dRectangle                   mRectangle;
    private Gl2dCircle                      mCircle;
    private Gl2dLine                        mLine;
    
    /***************************<Hardware>*******************************/  
    public int                              mOpenGlEsVersion = 1;
    
    /***************************<View>***********************************/
    public int                              mWidthBase;
    /**
     * Height of the virtual coordinate space, with mWidthBase as its width. All draw coordinates
     * are in these units, and SetClip scales them to pixels by mScreenW/mWidthBase and
     * mScreenH/mHeightBase.
     */
    public int                              mHeightBase;
    /**
     * Set to 1 by SetOrth and 2 by SetPers. Only value 1 turns y into mHeightBase - y for images
     * (y - mHeightBase for shapes) and enables the off-clip skip in DrawImageScale; otherwise y is
     * only negated.
     */
    public int                              mProjection;
    
    /**
     * Each field with a trailing underscore is the copy taken by SaveConfig and written back by
     * RestoreConfig, while the draws read only the plain fields. A nonzero flip value mirrors
     * images when mEnableFlip is on.
     */
    public int                              mFlipH, mFlipV, mFlipH_, mFlipV_;
    /**
     * Blend selector read by every draw: 1, 2, 3, 4 and 8 each pick a blend function, and any
     * other value keeps the default premultiplied blend.
     */
    public int                              mColorEffect, mColorEffect_;
    /**
     * Grayscale strength from 0 to 255, clamped by SetColorGray. In the ES 1 path it fades the
     * normal image by this amount and adds a grayscale pass of the same strength.
     */
    public int                              mColorGray, mColorGray_;
    /**
     * Angles in degrees, kept in [0, 360) by the setters. DrawImageScale applies a rotation only
     * when its angle is above 0, so 0 and 360 both mean no rotation.
     */
    public float                            mRotateAngle, mRotateAngle_;
    public float                            mRotateAngleX, mRotateAngleX_;
    public float                            mRotateAngleY, mRotateAngleY_;
    /**
     * mAlpha runs from 0 to 255 and mA holds the same value divided by 255. Every draw scales it
     * again by mMaxAlpha, giving an effective alpha of mA * mMaxAlpha / 255.
     */
    public int                              mAlpha, mAlpha_;
    public int                              mMaxAlpha, mMaxAlpha_;
    /**
     * Positions 1, 2 or 3 that set the order in which the z rotation (mRotateOrder), the x
     * rotation and the y rotation are applied. A position outside 1 to 3 means that rotation is
     * never applied.
     */
    public int                              mRotateOrder, mRotateOrder_;
    public int                              mRotateXOrder, mRotateXOrder_;
    public int                              mRotateYOrder, mRotateYOrder_;
    /**
     * Current draw colour as 0 to 1 components, set by SetColor, with mA taken from SetAlpha.
     * Shapes and lines use it directly; images are drawn white and tinted only through the
     * multiply colour.
     */
    public float                            mR, mR_;
    public float                            mG, mG_;
    public float                            mB, mB_;
    public float                            mA, mA_;
    /**
     * Packed 0xRRGGBB tint, where 0xFFFFFF marks no tint. Every draw tests for that marker before
     * applying the mR_Multiply components, so the packed value and the components must always
     * change together.
     */
    public int                              mColorMultiply, mColorMultiply_;
    public float                            mR_Multiply, mR_Multiply_;
    public float                            mG_Multiply, mG_Multiply_;
    public float                            mB_Multiply, mB_Multiply_;
    public float                            mA_Multiply, mA_Multiply_;
    /**
     * Per-channel values passed to the ES 2 colour-add vector; SetColorAdd always sets the alpha
     * part to 0.
     */
    public float                            mR_Add, mR_Add_;
    public float                            mG_Add, mG_Add_;
    public float                            mB_Add, mB_Add_;
    public float                            mA_Add, mA_Add_;
    /**
     * Strength from 0 to 255 with which the colour mColorAlphaColor is laid over drawn pixels.
     * mR_CAC to mA_CAC hold the same colour and strength as 0 to 1 floats.
     */
    public int                              mColorAlpha, mColorAlpha_;
    public int                              mColorAlphaColor, mColorAlphaColor_;
    public float                            mR_CAC, mR_CAC_;
    public float                            mG_CAC, mG_CAC_;
    public float                            mB_CAC, mB_CAC_;
    public float                            mA_CAC, mA_CAC_;
    /**
     * Last blend factors this class passed to glBlendFunc. Both start at 0, which matches no real
     * pair, so the first draw always sets the blend; after that the call is skipped while the
     * wanted pair stays the same. glBlendFunc calls made directly in onSurfaceCreated and
     * EnableFBO do not update them.
     */
    public int                              mSfactor, mDfactor;
    /**
     * Last colour passed to SetColor. SetColor compares against it to skip rebuilding mR, mG and
     * mB.
     */
    public int                              mRGB, mRGB_;
    /**
     * Master switch for each effect. The constructor turns all of these on except mEnableHotspot.
     * Turning one off makes the draws ignore the effect's stored value without clearing that
     * value.
     */
    public boolean                          mEnableFlip, mEnableFlip_;
    public boolean                          mEnableColorEffect, mEnableColorEffect_;
    public boolean                          mEnableColorGray, mEnableColorGray_;
    public boolean                          mEnableRotate, mEnableRotate_;
    public boolean                          mEnableColorAdd, mEnableColorAdd_;
    public boolean                          mEnableColorAlpha, mEnableColorAlpha_;
    public boolean                          mEnableColorMultiply, mEnableColorMultiply_;
    public boolean                          mEnableLightLevel, mEnableLightLevel_;
    public boolean                          mEnableTextureSub, mEnableTextureSub_;
    /**
     * Turned on by SetHotspot and off by ResetHotspot. While it is on, every image is rotated and
     * scaled about mHotspotX/Y, and DrawImageScale skips its off-clip test because the image may
     * be moved anywhere.
     */
    public boolean                          mEnableHotspot, mEnableHotspot_;  
    public float                            mHotspotX, mHotspotX_;
    public float                            mHotspotY, mHotspotY_;
    public float                            mHotspotRotateAngle, mHotspotRotateAngle_;
    public float                            mHotspotScaleX, mHotspotScaleX_;
    public float                            mHotspotScaleY, mHotspotScaleY_;
    /**
     * Effect parameters written by the Set and Reset effect methods and by the FBO effect helpers,
     * and copied by SaveConfig; within this class they are only stored and copied.
     */
    public float                            mBlurSize, mBlurSize_;
    public float                            mShockwaveSize, mShockwaveSize_;
    public float                            mShockwaveCenterX, mShockwaveCenterX_;
    public float                            mShockwaveCenterY, mShockwaveCenterY_;
    /**
     * Kept in [0, 360) by SetClipAngle; ResetClipAngle sets both to 0.
     */
    public float                            mClipAngleStart, mClipAngleStart_;
    public float                            mClipAngleEnd, mClipAngleEnd_;
    public float                            mHeatShimmerSize, mHeatShimmerSize_;
    public float                            mHeatShimmerCycle, mHeatShimmerCycle_;
    public float                            mRippleSize, mRippleSize_;
    public float                            mRippleCycle, mRippleCycle_;
    /**
     * Clear colour used by onDrawFrame, EnableFBO and DisableFBO; the alpha passed with it is
     * always 0.
     */
    public float                            mClearColorR, mClearColorR_;
    public float                            mClearColorG, mClearColorG_;
    public float                            mClearColorB, mClearColorB_;
    
    /**
     * Estimated advance of one Hangul glyph at the current font size, measured in SetFontSize.
     * DrawText_ charges this width to every Hangul code point instead of measuring each one.
     */
    private float                           mUnicodeWidth;
    /**
     * Width that DrawText_ charges to every non-ASCII character that is not Hangul, measured from
     * a Japanese sample string.
     */
    private float                           mUnicodeWidth_JP;    
    /**
     * Lazy width cache for the 128 ASCII codes, indexed by code. -1 marks an entry not yet
     * measured, and SetFontSize resets every entry because widths depend on the size.
     */
    private float[]                         mAsciiWidth = new float[128];
    /**
     * Scratch copy of the text being laid out, ended by a 0 char for WipiTools.STRLEN. Text must
     * be shorter than 10240 characters so that it fits together with its terminator.
     */
    private char[]                          mDrawText = new char[10240];
    /**
     * Characters of the current line segment, collected by DrawText_ before they are drawn; a
     * segment holds at most 255 characters plus its 0 terminator.
     */
    private char[]                          stroneline = new char[256];
    /**
     * Extra pixels that DrawText_ adds to every line height.
     */
    private int                             mDrawTextLineGap;
    /**
     * mPrevFontSize holds the size from before the latest SetFontSize call, so ResetFontSize can
     * go back one step.
     */
    private int                             mFontSize, mPrevFontSize;
    
    /***************************<3D>***********************************/
    public float                            mClipX, mClipY, mClipW, mClipH, mClipX_, mClipY_, mClipW_, mClipH_;
    /**
     * Scratch matrices; MakeBillboardMatrix builds the camera rotation in mMatrix before inverting
     * it.
     */
    public float[]                          mMatrix, mMatrix2;
    /**
     * Last viewport as x, y, width and height in pixels, with the origin at the bottom left,
     * exactly as passed to glViewport.
     */
    public int[]                            mViewPort;
    /**
     * Column-major 4x4 matrices as used by android.opengl.Matrix. mMVPMatrix is projection times
     * model-view and is rebuilt by SetOrth, SetPers and the ES 2 branch of SetLookAt.
     */
    public float[]                          mProjectionMatrix;
    public float[]                          mModelViewMatrix;
    /**
     * Inverse camera rotations built by MakeBillboardMatrix: the Y version undoes only the camera
     * yaw, and the full version undoes every camera rotation.
     */
    public float[]                          mBillboardYMatrix;
    public float[]                          mBillboardFullMatrix;
    public float[]                          mMVPMatrix;
    /**
     * Current colour with rgb premultiplied by alpha, filled by SetColorVector before each ES 2
     * draw.
     */
    public float[]                          mColorVector;
    /**
     * Light data packed three floats per light: light i uses indices i*3 to i*3+2, for up to
     * MAXLIGHT lights, with one intensity per light in mLightIntensity.
     */
    public float[]                          mLightPosVector;
    public float[]                          mLightDiffuseVector;
    public float[]                          mLightSpecularVector;
    public float[]                          mLightAmbientVector;
    public float[]                          mLightIntensity;
    public static final int                 MAXLIGHT = 4;
    /**
     * Number of light slots in use. AddLight fills slot mLightCount and then increments it;
     * DeleteLight sets it back to 0.
     */
    public int                              mLightCount;
    public float[]                          mCameraPosVector;
    /**
     * Colour-add and colour-alpha vectors are filled on every ES 2 draw. The outline, glow and
     * shadow colours are set once and stored premultiplied by their own alpha.
     */
    public float[]                          mColorAddVector;
    public float[]                          mColorAlphaVector;
    public float[]                          mOutlineColorVector;
    public float[]                          mOuterGlowColorVector;
    public float[]                          mShadowColorVector;
    /**
     * Three points, one per row, that define the shadow plane.
     */
    public float[][]                        mShadowPlane;
    /**
     * Model matrix built for each ES 2 image draw: translation, hotspot, flip and rotation, then
     * the source-to-destination scale.
     */
    public float[]                          mMatrixLocal;
    /**
     * Six frustum planes of four coefficients each, recomputed by GLU.GetFrustum whenever the ES 2
     * projection or camera changes.
     */
    public float[][]                        mFrustum;
    /**
     * Shader id, -1 when none is set. SetShader stores it with its listener, and DrawText_ saves
     * and restores it around icon draws.
     */
    public int                              mShader;
    public Gl3dShaderListener               mShaderListener;
    /**
     * 0 for no billboarding, 2 to turn images only about the y axis toward the camera, and any
     * other nonzero value to turn them about both x and y.
     */
    public int                              mBillBoardType;
    /**
     * Mirror of the last SetDepthMask value, returned by GetDepthMask without querying GL.
     */
    public boolean                          mDepthMask;
    /**
     * Camera yaw and pitch in degrees, computed in SetLookAt from the eye and centre points;
     * billboard drawing subtracts them from the image's own rotation.
     */
    public float                            mCameraAngleX;
    public float                            mCameraAngleY;
    
    /***************************<Buffer>*******************************/   
    private ByteBuffer                      mScreenShotByteBuffer;
    /**
     * Screenshot buffers shared by DirectScreenShot. onSurfaceChanged sizes them to hold the
     * larger of the surface and the 1024x1024 FBO, at four bytes per pixel.
     */
    private int[]                           mScreenShotIntArray;
    private byte[]                          mScreenShotByteArray;
    /**
     * Last screenshot bitmap, recycled when the next screenshot replaces it and again on Release.
     */
    private Bitmap                          mScreenShotBitmap;
    private String                          mScreenShotPath;
    /**
     * Framebuffer id and depth renderbuffer id, each -1 while not created. EnableFBO creates them;
     * Clear, Release and a failed first EnableFBO attempt delete them.
     */
    private int[]                           mFBOBuffers;
    /**
     * Fixed size of the offscreen target in pixels. The FBO textures and the depth buffer are
     * always allocated at 1024x1024, whatever the surface size.
     */
    private final int                       FBOWIDTH = 1024;
    private final int                       FBOHEIGHT = 1024;
    /**
     * Colour attachment of the FBO and its partner texture. SwapFBOImage exchanges them so an
     * effect can sample the previous result while rendering into the other texture.
     */
    private Gl2dImage                       mFBOImage;
    private Gl2dImage                       mFBOImageSub;
    /**
     * True between EnableFBO and DisableFBO. While it is true, SetClip, ResetClip and
     * DirectScreenShot map coordinates to the 1024x1024 target instead of the surface.
     */
    private boolean                         mFBOEnable;
    
    //-----------------------------------------------------------------------------------------------------//
    //  Gl2dDraw()
    //-----------------------------------------------------------------------------------------------------//     
    public Gl2dDraw(int invwidth, int invheight)
    { 
        // invwidth and invheight become the virtual screen size. Nothing is sized to the surface
        // here, since mWidth and mHeight only arrive with onSurfaceChanged.
        mWidthBase = invwidth;
        mHeightBase = invheight;
        
        // Defaults: fully opaque, every effect switch on, white colour and no tint (0xFFFFFF with
        // unit components). mRGB stays 0, which SetColor accounts for.
        mAlpha = mMaxAlpha = 255;
        mEnableFlip = mEnableColorEffect = mEnableColorGray = mEnableRotate = mEnableColorAdd = mEnableColorAlpha = mEnableColorMultiply = mEnableLightLevel = mEnableTextureSub = true;
        mR = mG = mB = mA = 1.0f;
        mColorMultiply = 0xFFFFFF;
        mR_Multiply = mG_Multiply = mB_Multiply = mA_Multiply = 1.0f;
                
        // With positions 1, 2, 3, the rotation loop in DrawImageScale applies z first, then x,
        // then y.
        SetRotateOrder(1, 2, 3);
        if(mPaint == null)
        {
            // Antialiasing smooths glyph edges when text is rasterized into the TTF bitmaps.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
        if(mClearPaint == null)
        {
            mClearPaint = new Paint();
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if(mTTFBuffer == null)
        {
            {
                // All eighteen bitmaps are allocated up front. ARGB_4444 uses two bytes per pixel,
                // so the 1,708,032 pixels of the whole set take 3,416,064 bytes.
                mTTFBuffer = new Bitmap[mTTFBufferSize.length];
                mTTFCanvas = new Canvas[mTTFBufferSize.length];
                for(int i=0; i<mTTFBufferSize.length; i++)
                {
                    mTTFBuffer[i] = Bitmap.createBitmap(mTTFBufferSize[i][0], mTTFBufferSize[i][1], Bitmap.Config.ARGB_4444);
                    if(mTTFCanvas[i] == null)
                    {
                        mTTFCanvas[i] = new Canvas(mTTFBuffer[i]);
                    }   
                }
            }
        }
        if(mRect1 == null)
        {
            mRect1 = new Rect();
        }
        if(mTextWidths == null)
        {
            mTextWidths = new float[1];
        }
        if(mStringImageSetList == null)
        {
            // Room for 200 cached strings; DrawString releases all of them when every slot is
            // taken.
            mStringImageSetList = new StringImageSet[200];
        }
        if(mRectangle == null)
        {
            mRectangle = new Gl2dRectangle();
        }
        if(mCircle == null)
        {
            mCircle = new Gl2dCircle();
        }
        if(mLine == null)
        {
            mLine = new Gl2dLine();
        }
        
        // mFontSize is still 0 here, so this call always measures the Hangul and Japanese widths
        // and resets the ASCII cache for size 20.
        SetFontSize(20);
        
        //-----------------------------------------------------------------------------------------------------//
        //  3D member variables initialize start
        //-----------------------------------------------------------------------------------------------------//      
        mMatrix = new float[16];
        mMatrix2 = new float[16];
        mViewPort = new int[4];
        mProjectionMatrix = new float[16];
        mModelViewMatrix = new float[16];
        mBillboardYMatrix = new float[16];
        mBillboardFullMatrix = new float[16];
        mMVPMatrix = new float[16];
        mColorVector = new float[4];
        // Twelve floats hold MAXLIGHT (4) lights of three components each.
        mLightPosVector = new float[12];
        mLightDiffuseVector = new float[12];
        mLightSpecularVector = new float[12];
        mLightAmbientVector = new float[12];
        mLightIntensity = new float[4];
        mLightCount = 0;
        mCameraPosVector = new float[3];
        mColorAddVector = new float[4];
        mColorAlphaVector = new float[4];
        mOutlineColorVector = new float[4];
        mOuterGlowColorVector = new float[4];
        mShadowColorVector = new float[4];
        mShadowPlane = new float[3][3];
        mMatrixLocal = new float[16];
        mFrustum = new float[6][4];
        // -1 means no shader is selected.
        mShader = -1;            
        mShaderListener = null;
        
        mBillBoardType = 0;
        mDepthMask = true;
        
        mFBOBuffers = new int[2];
        for(int i=0; i<mFBOBuffers.length; i++)
        {
            // -1 marks an FBO object as not yet created, so EnableFBO will generate it.
            mFBOBuffers[i] = -1;
        }
        // Empty images; their 1024x1024 textures are created only by EnableFBO.
        mFBOImage = new Gl2dImage();
        mFBOImageSub = new Gl2dImage();
        
        // The colour setters store rgb multiplied by alpha, so the default glow of 0.5 grey at
        // alpha 0.5 is stored as 0.25, 0.25, 0.25, 0.5.
        SetOutlineColorVector(0, 0, 0, 1);
        SetOuterGlowColorVector(0.5f, 0.5f, 0.5f, 0.5f);
        SetShadowColorVector(0, 0, 0, 0.5f);
        // Default shadow plane: horizontal, at height 1.
        SetShadowPlane(1.0f);
        
        //-----------------------------------------------------------------------------------------------------//
        //  3D member variables initialize end
        //-----------------------------------------------------------------------------------------------------//
    }

    //-----------------------------------------------------------------------------------------------------//
    //  onSurfaceCreated(GL10 , EGLConfig, boolean)
    //-----------------------------------------------------------------------------------------------------// 
    public void onSurfaceCreated(GL10 gl, EGLConfig config, boolean usecoloralpha)
    {
        // SetGL must come first because the ES 1 branch of SetOrth below dereferences mGL.
        SetGL(gl);
        // Clear drops cached string textures, FBO images and FBO ids, so they are built again for
        // the surface being created.
        Clear();
        
        // On the first creation the clip is still 0 by 0, so SetOrth falls back to a 1 by 1
        // projection until onSurfaceChanged calls ResetClip.
        SetOrth();
        
        if(mOpenGlEsVersion == 2)
        {
            // Shader setup is only needed for ES 2; usecoloralpha is passed through unchanged.
            Gl3dShader.onSurfaceCreated(usecoloralpha);
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            // Front faces are culled by default; image draws turn culling off again before drawing
            // their quad.
            GLES20.glCullFace(GLES20.GL_FRONT);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);
            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for premultiplied colour. This is
            // why SetColorVector and the ES 1 glColor4f calls multiply rgb by alpha.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        else
        {
            gl.glEnable(GL10.GL_CULL_FACE);
            gl.glCullFace(GL10.GL_FRONT);
            gl.glShadeModel(GL10.GL_FLAT);
            gl.glEnable(GL10.GL_DEPTH_TEST);
            gl.glDepthFunc(GL10.GL_LEQUAL);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // ES 1 draws from vertex and texture-coordinate arrays, so both client states are
            // turned on once here and left on.
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }
    }     
    
    //-----------------------------------------------------------------------------------------------------//
    //  onSurfaceChanged(GL10 , int , int)
    //-----------------------------------------------------------------------------------------------------// 
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        SetGL(gl);
        
        if(mOpenGlEsVersion == 2)
        {
            Gl3dShader.onSurfaceChanged();
        }
        
        // If a screen rectangle already exists, it is rescaled by the ratio of new to old surface
        // size: width 720 on a 720-wide surface becomes 1080 when the surface turns 1080 wide. On
        // the first call mScreenW is 0, so the whole surface is used and the old size of 0 is
        // never divided by.
        if(mScreenW != 0.0f && mScreenH != 0.0f)
        {
            mScreenX = (mScreenX * width)/mWidth;
            mScreenY = (mScreenY * height)/mHeight;
            mScreenW = (mScreenW * width)/mWidth;
            mScreenH = (mScreenH * height)/mHeight;
        }
        else
        {
            mScreenX = 0;
            mScreenY = 0;
            mScreenW = width;
            mScreenH = height;
        }
        
        // The new size is stored only after the rescale above, which divides by the old size.
        mWidth = width;
        mHeight = height;
        
        // Rebuilds the viewport and the orthographic projection for the new screen rectangle.
        ResetClip();
        
        // Buffers hold at least 1024*1024 pixels so that a screenshot of the full FBO also fits. A
        // 720x1280 surface has only 921,600 pixels and therefore gets 1,048,576 ints and 4,194,304
        // bytes.
        int size = mWidth * mHeight;
        if(size < 1024*1024)
        {
            size = 1024*1024;
        }
        // Existing buffers are dropped only when they are too small, so they never shrink when the
        // surface does.
        if(mScreenShotByteArray != null && mScreenShotByteArray.length < size * 4)
        {
            mScreenShotByteArray = null;
        }
        if(mScreenShotIntArray != null && mScreenShotIntArray.length < size)
        {
            mScreenShotIntArray = null;
        }        
        if(mScreenShotByteBuffer != null && mScreenShotByteBuffer.capacity() < size * 4)
        {
            mScreenShotByteBuffer = null;
        }        
        
        if(mScreenShotByteArray == null)
        {
            mScreenShotByteArray = new byte[size * 4];
        }
        if(mScreenShotIntArray == null)
        {
            mScreenShotIntArray = new int[size];
        }
        if(mScreenShotByteBuffer == null)
        {
            // glReadPixels writes into this direct buffer, which uses native byte order.
            mScreenShotByteBuffer = ByteBuffer.allocateDirect(size* 4).order(ByteOrder.nativeOrder());
        }
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  onDrawFrame(GL10)
    //-----------------------------------------------------------------------------------------------------//  
    public void onDrawFrame(GL10 gl)
    {
        // Clears colour, depth and stencil with alpha 0 at the start of each frame; the ES 2 path
        // needs no GL10 handle for this.
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glClearColor(mClearColorR, mClearColorG, mClearColorB, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        }
        else
        {
            // The ES 1 path refreshes mGL every frame before clearing through it.
            SetGL(gl);
            GLES20.glClearColor(mClearColorR, mClearColorG, mClearColorB, 0.0f);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  onPause()
    //-----------------------------------------------------------------------------------------------------//  
    public void onPause()
    {
        mPause = 1;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  onResume()
    //-----------------------------------------------------------------------------------------------------//  
    public void onResume()
    {
        mPause = 0;
        
        // In ES 1, 2D texturing is switched off after a resume and the flag is cleared with it, so
        // GL state and mTexture2dEnabled agree.
        if(mOpenGlEsVersion != 2 && mGL != null)
        {
            mTexture2dEnabled = false;
            mGL.glDisable(GL10.GL_TEXTURE_2D);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetVersion(int)
    //-----------------------------------------------------------------------------------------------------//
    public void SetVersion(int openglesversion)
    {
        // Must be called before onSurfaceCreated, since every lifecycle and draw method branches
        // on mOpenGlEsVersion. Only 2 selects ES 2; any other value, 3 included, selects ES 1.
        if(openglesversion == 2)
        {
            mOpenGlEsVersion = openglesversion;
        }
        else
        {
            mOpenGlEsVersion = 1;
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  Clear()
    //-----------------------------------------------------------------------------------------------------//
    public void Clear()
    {
        // Unlike Release, this empties GPU-backed caches but keeps the objects, so the instance
        // can still draw. It clears the circle and both FBO images, releases every cached string,
        // and deletes the FBO ids.
        if(mCircle != null)
        {
            mCircle.Clear();
        }
        if(mFBOImage != null)
        {
            mFBOImage.Clear();
        }
        if(mFBOImageSub != null)
        {
            mFBOImageSub.Clear();
        }
        if(mStringImageSetList != null)
        {
            for(int i=0; i<mStringImageSetList.length; i++)
            {
                if(mStringImageSetList[i] != null)
                {
                    mStringImageSetList[i].Release();
                    mStringImageSetList[i] = null;
                }                    
            }            
        }
        if(mFBOBuffers != null)
        {
            // Each id is deleted only if it was created and is then set back to -1 so EnableFBO
            // regenerates it; the offset argument picks the slot in mFBOBuffers.
            if(mFBOBuffers[FRAMEBUFFER] != -1)
            {
                GLES20.glDeleteFramebuffers(1, mFBOBuffers, FRAMEBUFFER);
                mFBOBuffers[FRAMEBUFFER] = -1;
            }
            if(mFBOBuffers[DEPTHBUFFER] != -1)
            {
                GLES20.glDeleteRenderbuffers(1, mFBOBuffers, DEPTHBUFFER);
                mFBOBuffers[DEPTHBUFFER] = -1;
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  Release()
    //-----------------------------------------------------------------------------------------------------//
    public void Release()
    {
        // After this call the instance cannot draw again: the text, 3D and FBO methods dereference
        // the arrays and helpers set to null here.
        mIsReleased = true;
        
        mGL = null;
        mAsciiWidth = null;
        mDrawText = null;
        stroneline = null;
        
        if(mRectangle != null)
        {
            mRectangle.Release();
            mRectangle = null;
        }
        if(mCircle != null)
        {
            mCircle.Release();
            mCircle = null;
        }
        if(mLine != null)
        {
            mLine.Release();
            mLine = null;
        }
        if(mTTFBuffer != null)
        {
            {
                for(int i=0; i<mTTFBuffer.length; i++)
                {
                    // recycle frees each TTF bitmap's pixel memory at once instead of waiting for
                    // garbage collection.
                    mTTFBuffer[i].recycle();
                    mTTFBuffer[i] = null;
                }
                mTTFBuffer = null;
            }
        }
        mTTFCanvas = null;
        mPaint = null;
        mClearPaint = null;
        mRect1 = null;
        mTextWidths = null;
        if(mStringImageSetList != null)
        {
            for(int i=0; i<mStringImageSetList.length; i++)
            {
                if(mStringImageSetList[i] != null)
                {
                    mStringImageSetList[i].Release();
                    mStringImageSetList[i] = null;
                }                    
            }
            mStringImageSetList = null;
        }
        if(mBackupScreen != null)
        {
            mBackupScreen.Release();
            mBackupScreen = null;
        }
        
        /***************************<3D>***********************************/
        mMatrix = null;
        mMatrix2 = null;
        mViewPort = null;
        mProjectionMatrix = null;
        mModelViewMatrix = null;
        mBillboardYMatrix = null;
        mBillboardFullMatrix = null;
        mMVPMatrix = null;
        mColorVector = null;
        mLightPosVector = null;
        mLightDiffuseVector = null;
        mLightSpecularVector = null;
        mLightAmbientVector = null;
        mLightIntensity = null;
        mCameraPosVector = null;
        mColorAddVector = null;
        mColorAlphaVector = null;
        mOutlineColorVector = null;
        mOuterGlowColorVector = null;
        mShadowColorVector = null;
        mShadowPlane = null;
        mMatrixLocal = null;
        mFrustum = null;
        if(mFBOBuffers != null)
        {
            // FBO ids go through the same delete-and-mark steps as in Clear before the array
            // itself is dropped.
            if(mFBOBuffers[FRAMEBUFFER] != -1)
            {
                GLES20.glDeleteFramebuffers(1, mFBOBuffers, FRAMEBUFFER);
                mFBOBuffers[FRAMEBUFFER] = -1;
            }
            if(mFBOBuffers[DEPTHBUFFER] != -1)
            {
                GLES20.glDeleteRenderbuffers(1, mFBOBuffers, DEPTHBUFFER);
                mFBOBuffers[DEPTHBUFFER] = -1;
            }
            mFBOBuffers = null;
        }
        if(mFBOImage != null)
        {
            mFBOImage.Release();
            mFBOImage = null;
        }
        if(mFBOImageSub != null)
        {
            mFBOImageSub.Release();
            mFBOImageSub = null;
        }
        
        /***************************<Buffer>*******************************/   
        mScreenShotByteArray = null;
        mScreenShotIntArray = null;
        mScreenShotByteBuffer = null;
        if(mScreenShotBitmap != null)
        {
            mScreenShotBitmap.recycle();
            mScreenShotBitmap = null;
        }   
        mScreenShotPath = null;
    }   
    
    //-----------------------------------------------------------------------------------------------------//
    //  Flush()
    //-----------------------------------------------------------------------------------------------------//
    public void Flush()
    {
        // ES 2 calls the static GLES20 API; ES 1 goes through mGL, which must still be set.
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glFlush();
        }
        else
        {
            mGL.glFlush();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  Finish()
    //-----------------------------------------------------------------------------------------------------// 
    public void Finish()
    {
        // Same split as Flush, but glFinish blocks until every queued command has completed.
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glFinish();
        }
        else
        {
            mGL.glFinish();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetWidthBase()
    //-----------------------------------------------------------------------------------------------------//    
    public int GetWidthBase()
    {
        return mWidthBase;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetHeightBase()
    //-----------------------------------------------------------------------------------------------------//    
    public int GetHeightBase()
    {
        return mHeightBase;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetWidth()
    //-----------------------------------------------------------------------------------------------------//    
    public int GetWidth()
    {
        return mWidth;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetHeight()
    //-----------------------------------------------------------------------------------------------------//   
    public int GetHeight()
    {
        return mHeight;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetGL(GL10)
    //-----------------------------------------------------------------------------------------------------//   
    public void SetGL(GL10 gl)
    {
        mGL = gl;
    } 
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetGL()
    //-----------------------------------------------------------------------------------------------------//
    public GL10 GetGL()
    {
        return mGL;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetTTF(String, Context)
    //-----------------------------------------------------------------------------------------------------//
    public void SetTTF(String ttf_file, Context context)
    {
        // Loads the typeface from the given asset path. mFontSize is zeroed so that
        // SetFontSize(20) measures again even when the size was already 20, since widths change
        // with the typeface; the font size is always left at 20.
        Typeface ft = Typeface.createFromAsset(context.getAssets(), ttf_file);
        mPaint.setTypeface(ft);
        mFontSize = 0;
        SetFontSize(20);
    }    
    public void SetTTF(Typeface ft)
    {
        // Same as the asset version, for a typeface that is already loaded.
        mPaint.setTypeface(ft);
        mFontSize = 0;
        SetFontSize(20);
    }  
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetFontSize(int)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetFontSize(int size)
    {
        // mPrevFontSize is overwritten on every call, even when the size does not change, so
        // ResetFontSize only ever goes back one call.
        mPrevFontSize = mFontSize;
        if(mFontSize != size)
        {
            // Only a new size does the work below: the paint size is set and the width estimates
            // for Hangul, other non-ASCII and ASCII text are rebuilt.
            mFontSize = size;
            mPaint.setTextSize(size);
            
            // The average Hangul width is the ink width of this fixed fourteen-syllable sample
            // divided by its length. An ink width of 280 pixels makes every Hangul character count
            // as 20 in DrawText_ layout.
            String str = "가나다라마바사아자차카타파하";
            mPaint.getTextBounds(str, 0, str.length(), mRect1);
            mUnicodeWidth = (float)(mRect1.right - mRect1.left)/str.length();        
            
            // The same estimate, from a fifteen-character Japanese sample, gives the width charged
            // to all other non-ASCII characters.
            str = "にほんご日本語ひらがなカタカナ";
            mPaint.getTextBounds(str, 0, str.length(), mRect1);
            mUnicodeWidth_JP = (float)(mRect1.right - mRect1.left)/str.length();
            
            // Every ASCII width is marked unknown; DrawText_ measures each one again on first use
            // at the new size.
            for(int i=0; i<mAsciiWidth.length; i++)
            {
                mAsciiWidth[i] = -1;
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetFontSize()
    //-----------------------------------------------------------------------------------------------------//
    public void ResetFontSize()
    {
        // Restores the size from before the latest SetFontSize. Because SetFontSize records the
        // size it replaces, two calls in a row swap back and forth: 20, then 30, then reset gives
        // 20, and a second reset gives 30 again.
        SetFontSize(mPrevFontSize);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetDrawTextLineGap(int)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetDrawTextLineGap(int gap)
    {
        // The gap is added to each line height in DrawText_, measuring passes included, so
        // GetTextHeight and page counts change with it.
        mDrawTextLineGap = gap;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  Enable(boolean)
    //-----------------------------------------------------------------------------------------------------//
    public void EnableFlip(boolean enable)
    {
        // Each Enable switch only decides whether draws use its effect. The effect's own value is
        // kept, so enabling again brings the same effect back.
        mEnableFlip = enable;
    }
    
    public void EnableColorEffect(boolean enable)
    {
        mEnableColorEffect = enable;
    }
    
    public void EnableColorGray(boolean enable)
    {
        mEnableColorGray = enable;
    }
    
    public void EnableRotate(boolean enable)
    {
        mEnableRotate = enable;
    }
    
    public void EnableColorAdd(boolean enable)
    {
        mEnableColorAdd = enable;
    }
    
    public void EnableColorAlpha(boolean enable)
    {
        mEnableColorAlpha = enable;
    }
    
    public void EnableColorMultiply(boolean enable)
    {
        mEnableColorMultiply = enable;
    }
    
    /**
     * mEnableLightLevel and mEnableTextureSub are only stored and snapshotted here; no draw in
     * this class reads them.
     */
    public void EnableLightLevel(boolean enable)
    {
        mEnableLightLevel = enable;
    }
    
    public void EnableTextureSub(boolean enable)
    {
        mEnableTextureSub = enable;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetImageNumberWidth(int, Gl2dImage[], int)
    //-----------------------------------------------------------------------------------------------------//      
    public int GetImageNumberWidth(int num, Gl2dImage[] NumberImage, int fontsizerate)
    {
        // Width of num when drawn with one image per decimal digit; NumberImage must hold ten
        // images indexed by digit value. The sign is dropped, 0 still counts as one digit, and
        // null images give 0.
        int width = 0;
        if(NumberImage == null)
        {
            width = 0;
        }
        else
        {
            // Images whose texture is still -1 are loaded before their mWidth is read.
            if(mOpenGlEsVersion == 2)
            {
                for(int i=0; i<NumberImage.length; i++)
                {
                    if(NumberImage[i].mTexture == -1)
                    {
                        NumberImage[i].Load();
                    }
                }
            }
            else
            {
                for(int i=0; i<NumberImage.length; i++)
                {
                    if(NumberImage[i].mTexture == -1)
                    {
                        NumberImage[i].Load(mGL);
                    }
                }
            }
            
            // Digits are taken from least to most significant. width is an int, so each +=
            // truncates: three 20-pixel digits at rate 150 add 30 each for 90, while 15-pixel
            // digits at rate 110 add 16 each because 16.5 is cut.
            int tmp = Math.abs(num);           
            if(tmp != 0)
            {
                while(tmp > 0)
                {
                    width += NumberImage[tmp%10].mWidth * fontsizerate / 100.0f;
                    tmp = tmp / 10;
                }
            }
            else
            {
                width += NumberImage[0].mWidth * fontsizerate / 100.0f;
            }
        }        
        return width;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetImageNumberHeight(int, Gl2dImage[], int)
    //-----------------------------------------------------------------------------------------------------//
    public float GetImageNumberHeight(int num, Gl2dImage[] NumberImage, int fontsizerate)
    {
        // Height of the digit images, taken from image 0 alone; fontsizerate does not enter the
        // result, and a null array gives 0.
        float height = 0;
        if(NumberImage == null)
        {
            height = 0;
        }
        else
        {
            if(mOpenGlEsVersion == 2)
            {
                if(NumberImage[0].mTexture == -1)
                {
                    NumberImage[0].Load();
                }
            }
            else
            {
                if(NumberImage[0].mTexture == -1)
                {
                    NumberImage[0].Load(mGL);
                }
            }
            height = NumberImage[0].mHeight;         
        }        
        return height;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageNumber(long, Gl2dImage[], float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//
    public int DrawImageNumber(long num, Gl2dImage[] NumberImage, float x, float y, int anchor, int fontsizerate)
    {
        // Draws at depth 0.
        return DrawImageNumber(num, NumberImage, x, y, 0, anchor, fontsizerate);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageNumber(long, Gl2dImage[], float, float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//
    public int DrawImageNumber(long num, Gl2dImage[] NumberImage, float x, float y, float z, int anchor, int fontsizerate)
    {
        // Returns the drawn width as the sum of each digit's truncated width, or 0 for a null
        // array.
        int width = 0;
        if(NumberImage == null)
        {
            width = 0;
        }
        else
        {
            if(mOpenGlEsVersion == 2)
            {
                for(int i=0; i<NumberImage.length; i++)
                {
                    if(NumberImage[i] != null)
                    {
                        if(NumberImage[i].mTexture == -1)
                        {
                            NumberImage[i].Load();
                            // The z value is set only on images loaded by this call; images
                            // already loaded keep whatever depth they had.
                            NumberImage[i].SetZ(z);
                        }
                    }
                }
            }
            else
            {
                for(int i=0; i<NumberImage.length; i++)
                {
                    if(NumberImage[i] != null)
                    {
                        if(NumberImage[i].mTexture == -1)
                        {
                            NumberImage[i].Load(mGL);
                            NumberImage[i].SetZ(z);
                        }
                    }
                }
            }
            
            // Digit height scaled by fontsizerate percent: 30-pixel digits at rate 50 become 15
            // high.
            float h = NumberImage[0].mHeight * fontsizerate / 100.0f;
            
            // First pass adds up the scaled digit widths so the whole number can be anchored
            // before anything is drawn.
            float ww = 0;
            long tmp = Math.abs(num);
            if(tmp != 0)
            {
                while(tmp > 0)
                {
                    ww += NumberImage[(int)(tmp%10)].mWidth * fontsizerate / 100.0f;
                    tmp = tmp / 10;
                }
            }
            else
            {
                ww += NumberImage[0].mWidth * fontsizerate / 100.0f;
            }
                    
            // Digits are drawn from the right edge leftwards, so x first moves to that edge: a
            // centred number (0x10) shifts right by half its width and a left-anchored one (4, or
            // anchor 0) by the full width. With x 100, width 60 and anchor 0, drawing starts at
            // 160 and ends at 100; anchor 8 leaves x at the right edge.
            if((anchor & 0x10) == 0x10)
            {
                x += ww/2;
            }
            if((anchor & 0x20) == 0x20)
            {
                // 0x20 centres the number on y and 2 puts its bottom on y, by moving the top up by
                // half or all of the height.
                y -= h / 2;
            }                        
            if((anchor & 4) == 4 || anchor == 0)
            {
                x += ww;
            }
            if((anchor & 2) == 2)
            {
                y -= h;
            }
            
            // Second pass draws the least significant digit first at the right edge, then steps
            // left by each digit's width.
            tmp = Math.abs(num);
            if(tmp != 0)
            {
                while(tmp > 0)
                {
                    float w = NumberImage[(int)(tmp%10)].mWidth * fontsizerate / 100.0f;  
                    // Anchor 9 includes bit 8, so each digit's right edge sits at x. The 999 by
                    // 999 source is cut down to the image size inside DrawImageScale, which then
                    // stretches it to w by h.
                    DrawImageScale(NumberImage[(int)(tmp%10)], x, y, w, h, 9, 0, 0, 999, 999);
                    x -= w;
                    tmp = tmp / 10;
                    width += (int)w;
                }
            }
            else
            {
                float w = NumberImage[0].mWidth * fontsizerate / 100.0f;  
                DrawImageScale(NumberImage[0], x, y, w, h, 9, 0, 0, 999, 999);
                width += (int)w;          
            }
        }        
        return width;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImage(Gl2dImage, float, float, int)
    //-----------------------------------------------------------------------------------------------------//
    public void DrawImage(Gl2dImage img, float x, float y, int anchor)
    {
        // Draws the whole image at its own size. Both branches skip the draw while paused, when
        // the clip has zero width or height, or for a null image; ES 1 also needs mGL.
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && img != null)
            { 
                // Images are loaded on first draw, so callers need not load them beforehand.
                if(img.mTexture == -1)
                {
                    img.Load();
                }
                DrawImageScale(img, x, y, img.mWidth, img.mHeight, anchor, 0, 0, img.mWidth, img.mHeight); 
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null && img != null)
            {
                if(img.mTexture == -1)
                {
                    img.Load(mGL);
                }
                
                DrawImageScale(img, x, y, img.mWidth, img.mHeight, anchor, 0, 0, img.mWidth, img.mHeight); 
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageClip(Gl2dImage, float, float, int, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//
    public void DrawImageClip(Gl2dImage img, float x, float y, int anchor, float ix, float iy, float iw, float ih)
    {
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && img != null)
            { 
                if(img.mTexture == -1)
                {
                    img.Load();
                }
                // The source rectangle is cut to fit inside the image: a 100-wide image with ix 80
                // and iw 50 draws only 20 columns. The destination keeps the source size, so
                // nothing is stretched.
                if(iw > img.mWidth - ix)
                {
                    iw = img.mWidth - ix;
                }
                if(ih > img.mHeight - iy)
                {
                    ih = img.mHeight - iy;
                }                
                DrawImageScale(img, x, y, iw, ih, anchor, ix, iy, iw, ih);  
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null && img != null)
            {    
                if(img.mTexture == -1)
                {
                    img.Load(mGL);
                }
                if(iw > img.mWidth - ix)
                {
                    iw = img.mWidth - ix;
                }
                if(ih > img.mHeight - iy)
                {
                    ih = img.mHeight - iy;
                }
                DrawImageScale(img, x, y, iw, ih, anchor, ix, iy, iw, ih);    
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageArea(Gl2dImage, float, float, float, float, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//
    public void DrawImageArea(Gl2dImage img, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && img != null)
            {
                if(img.mTexture == -1)
                {
                    img.Load();
                }
                
                // The corners given to SetPos place the image, so the draw itself uses origin 0,0
                // at the image's own size. Set is called with that size once the draw is done.
                img.SetPos(x1, y1, x2, y2, x3, y3, x4, y4);
                DrawImageScale(img, 0, 0, img.mWidth, img.mHeight, 0, 0, 0, img.mWidth, img.mHeight);  
                img.Set(img.mWidth, img.mHeight);
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null && img != null)
            {
                if(img.mTexture == -1)
                {
                    img.Load(mGL);
                }
                
                img.SetPos(x1, y1, x2, y2, x3, y3, x4, y4);
                DrawImageScale(img, 0, 0, img.mWidth, img.mHeight, 0, 0, 0, img.mWidth, img.mHeight);  
                img.Set(img.mWidth, img.mHeight);
            } 
        }
    }
        
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageScale(Gl2dImage, float, float, int, float)
    //-----------------------------------------------------------------------------------------------------//    
    public void DrawImageScale(Gl2dImage img, float x, float y, int anchor, float rate)
    {
        if(img.mTexture == -1)
        {
            img.Load(mGL);
        }
        
        // Uniform scale of the full image: rate 0.5 on a 200x100 image draws it 100x50.
        DrawImageScale(img, x, y, img.mWidth * rate, img.mHeight * rate, anchor, 0, 0, img.mWidth, img.mHeight);   
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageScale(Gl2dImage, float, float, float, float, int, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public void DrawImageScale(Gl2dImage img
                            , float x, float y
                            , float w, float h
                            , int anchor
                            , float ix, float iy, float iw, float ih)
    {
        // Effective alpha is mA scaled by mMaxAlpha: mA 0.5 with a max alpha of 128 gives about
        // 0.251. AColor starts equal to it and is reduced further in the ES 1 colour passes.
        float A = mA * mMaxAlpha / 255.0f;
        float AColor = A;
        // Billboarding below overwrites the rotation angles through SetRotateX and SetRotateY, so
        // they are saved here and written back at the end of the method.
        float rotateanglex_bak = mRotateAngleX;
        float rotateangley_bak = mRotateAngleY;
        float rotateangle_bak = mRotateAngle;
        
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && img != null)
            {
                // Nothing is drawn for an empty destination, an empty source or zero alpha.
                if(w > 0 && h > 0 && iw > 0 && ih > 0 && A != 0)
                {
                    {
                        if(img.mTexture == -1)
                        {
                            img.Load();
                        }
                        
                        float screeny;
                        
                        // In orthographic mode screen y grows downward while GL y grows upward, so
                        // y becomes mHeightBase - y: with a base height of 800, y 100 becomes 700.
                        // In any other projection y is only negated.
                        if(mProjection == 1)
                        {
                            screeny = mHeightBase-y;
                        }
                        else
                        {
                            screeny = -y;
                        }
                        
                        // Source width and height are cut so the source rectangle stays inside the
                        // image.
                        if(iw > img.mWidth - ix)
                        {
                            iw = img.mWidth - ix;
                        }
                        if(ih > img.mHeight - iy)
                        {
                            ih = img.mHeight - iy;
                        }                    
                        
                        // Anchor bits: 0x10 centres on x, 8 puts the right edge on x, 0x20 centres
                        // on y and 2 puts the bottom on y; no bit means x, y is the top left.
                        // screeny is the top edge in GL units, so raising it by h/2 centres the
                        // image: y 100, h 40 and base 800 put the top at 720, which is 80 in
                        // screen units.
                        if((anchor & 0x10) == 0x10)
                        {
                            x -= w/2;
                        }
                        if((anchor & 0x20) == 0x20)
                        {
                            screeny -= -h/2;
                        }                        
                        if((anchor & 8) == 8)
                        {
                            x -= w;
                        }
                        if((anchor & 2) == 2)
                        {
                            screeny -= -h;
                        }
                        
                        // In orthographic mode, an image wholly outside the clip is skipped. The
                        // test compares its top edge (mHeightBase - screeny) and its bottom with
                        // the clip in screen units; rotation is not taken into account.
                        if(mProjection == 1 && mEnableHotspot == false)
                        {
                            if(x > mClipX + mClipW || x + w < mClipX || mHeightBase - screeny > mClipY + mClipH || mHeightBase - screeny + h < mClipY)
                            {
                                return;
                            }
                        }
                        
                        // Blend by colour effect, in terms of GL source and destination: 8 gives
                        // src + dst; 3 gives src*(1-dst) + dst; 1 gives src + dst*(1-src); 2 and 4
                        // give src*dst + dst*(1-srcalpha). Any other value keeps the premultiplied
                        // default, src + dst*(1-srcalpha).
                        int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                        if(mEnableColorEffect == true)
                        {
                            if(mColorEffect == 4)
                            {
                                sfactor = GLES20.GL_DST_COLOR;
                                dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                            }
                            else if(mColorEffect == 8)
                            {
                                sfactor = GLES20.GL_ONE;
                                dfactor = GLES20.GL_ONE;
                            }
                            else if(mColorEffect == 3)
                            {
                                sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                                dfactor = GLES20.GL_ONE;
                            }
                            else if(mColorEffect == 1)
                            {
                                sfactor = GLES20.GL_ONE;
                                dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                            }
                            else if(mColorEffect == 2)
                            {
                                sfactor = GLES20.GL_DST_COLOR;
                                dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                            }
                        }
                        
                        // glBlendFunc is called only when the wanted pair differs from the one
                        // cached in mSfactor and mDfactor.
                        if(mSfactor != sfactor || mDfactor != dfactor)
                        {
                            mSfactor = sfactor;
                            mDfactor = dfactor;
                            GLES20.glBlendFunc(mSfactor, mDfactor);
                        }
                        
                        // Billboards reorder the rotations to x, then y, then z. They subtract the
                        // camera yaw from the image's y angle, and for types other than 2 also the
                        // camera pitch from its x angle, so the quad turns toward the camera.
                        if(mBillBoardType != 0)
                        {
                            SetRotateOrder(3, 1, 2);
                            if(mBillBoardType == 2)
                            {
                                float cax = mCameraAngleY;
                                if(mCameraAngleY > 90 && mCameraAngleY < 270)
                                {
                                    cax += 360;
                                }
                                
                                SetRotateY(mRotateAngleY - cax);
                            }
                            else
                            {
                                float cax = mCameraAngleY;
                                float cay = mCameraAngleX;
                                // A camera yaw or pitch strictly between 90 and 270 degrees is
                                // negated before being subtracted.
                                if(mCameraAngleY > 90 && mCameraAngleY < 270)
                                {
                                    cax = -cax;
                                }
                                if(mCameraAngleX > 90 && mCameraAngleX < 270)
                                {
                                    cay = -cay;
                                }
                                
                                SetRotateY(mRotateAngleY - cax);
                                SetRotateX(mRotateAngleX - cay);
                            }
                        }
                        
                        // The model matrix starts as a translation to the image's top left and its
                        // depth. Later steps multiply on the right, so they act in the image's
                        // local space before this translation is applied.
                        Matrix.setIdentityM(mMatrixLocal, 0);
                        mMatrixLocal[12] = x;
                        mMatrixLocal[13] = screeny;
                        mMatrixLocal[14] = img.mZ;
                        
                        // The hotspot transform rotates and scales about the hotspot: translate to
                        // it, rotate, scale, translate back. tmpx and tmpy are the hotspot's
                        // offset from the image origin, so a hotspot x of 400 with image x 350
                        // gives tmpx 50. The angle is negated, as for the z rotation below, so on
                        // the y-up orthographic projection a positive value turns clockwise on
                        // screen.
                        if(mEnableHotspot)
                        {
                            float tmpx, tmpy, tmpz;
                            if(mProjection == 1)
                            {
                                tmpy = mHeightBase - mHotspotY;
                            }
                            else
                            {
                                tmpy = -mHotspotY;    
                            }
                            tmpx = mHotspotX - mMatrixLocal[12];
                            tmpy -= mMatrixLocal[13];
                            tmpz = 0;
                            Matrix.translateM(mMatrixLocal, 0, tmpx, tmpy, tmpz);
                            
                            if(mHotspotRotateAngle != 0.0f)
                            {
                                Matrix.rotateM(mMatrixLocal, 0, -mHotspotRotateAngle, 0, 0, 1);
                            }
                            if(mHotspotScaleX != 1.0f || mHotspotScaleY != 1.0f)
                            {
                                Matrix.scaleM(mMatrixLocal, 0, mHotspotScaleX, mHotspotScaleY, 1);
                            }
                            
                            Matrix.translateM(mMatrixLocal, 0, -tmpx, -tmpy, -tmpz);
                        }
                        
                        // Image rotation and flip share one pivot, the image's own hotspot. The
                        // block is skipped when no angle is above 0 and no flip is set.
                        if((mEnableRotate == true && ((mRotateAngle > 0.0f) || mRotateAngleX > 0.0f || mRotateAngleY > 0.0f))
                        || (mEnableFlip == true && (mFlipH != 0 || mFlipV != 0)))
                        {
                            float tmpx, tmpy, tmpz;
                            
                            // The image hotspot is given in original pixels and scaled to the
                            // drawn size: hotspot x 32 on a 64-wide original drawn at width 128
                            // gives 64. y is negated because the quad extends downward from its
                            // top edge.
                            tmpx = img.mHotspotX * w / img.mWidthOriginal;
                            tmpy = -h * img.mHotspotY / img.mHeightOriginal;
                            tmpz = 0.0f;
                            Matrix.translateM(mMatrixLocal, 0, tmpx, tmpy, tmpz);
                            
                            if(mEnableFlip == true && (mFlipH != 0 || mFlipV != 0))
                            {
                                // A negative scale mirrors the image about the pivot.
                                Matrix.scaleM(mMatrixLocal, 0,
                                              (mFlipH != 0?-1.0f:1.0f)
                                            , (mFlipV != 0?-1.0f:1.0f)
                                            , 1);   
                            }
                            
                            if(mEnableRotate == true)
                            {
                                // The loop walks positions 1 to 3 and applies each rotation whose
                                // order field equals the position, so the order fields alone
                                // decide the sequence.
                                for(int i=1; i<=3; i++)
                                {
                                    if(mRotateXOrder == i && mRotateAngleX > 0.0f)
                                    {
                                        Matrix.rotateM(mMatrixLocal, 0, mRotateAngleX, 1, 0, 0);
                                    }
                                    if(mRotateYOrder == i && mRotateAngleY > 0.0f)
                                    {
                                        Matrix.rotateM(mMatrixLocal, 0, mRotateAngleY, 0, 1, 0);
                                    }
                                    if(mRotateOrder == i && mRotateAngle > 0.0f)
                                    {
                                        Matrix.rotateM(mMatrixLocal, 0, -mRotateAngle, 0, 0, 1);
                                    }
                                }
                            }                    
                            
                            Matrix.translateM(mMatrixLocal, 0, -tmpx, -tmpy, -tmpz);
                        }
                        
                        // Scale from source size to destination size. It is applied last, so it
                        // acts on the quad before every other transform; this is why the pivots
                        // above are in destination units. iw 50 drawn at w 100 scales x by 2.
                        if(w != iw || h != ih)
                        {
                            Matrix.scaleM(mMatrixLocal, 0, w / iw, h / ih, 1);
                        }
                        
                        // The image clip is set only for a partial source and reset after the
                        // draw, so the image is back to its whole area for the next caller.
                        if(ix != 0 || iy != 0 || iw != img.mWidth || ih != img.mHeight)
                        {
                            img.SetClip(ix, iy, iw, ih);
                        }
                        
                        // The shader colour is white, tinted by the multiply colour when that is
                        // enabled and not 0xFFFFFF, with rgb premultiplied by the alpha.
                        if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                        {
                            SetColorVector(mR_Multiply, mG_Multiply, mB_Multiply, AColor);
                        }
                        else
                        {
                            SetColorVector(1, 1, 1, AColor);
                        }
                        
                        // The add and overlay vectors are zeroed when their effect is disabled or
                        // unset, so values from an earlier draw never carry over.
                        if(mEnableColorAdd)
                        {
                            SetColorAddVector(mR_Add, mG_Add, mB_Add, mA_Add);
                        }
                        else
                        {
                            SetColorAddVector(0, 0, 0, 0);
                        }
                        
                        if(mEnableColorAlpha && mColorAlpha != 0)
                        {
                            SetColorAlphaVector(mR_CAC, mG_CAC, mB_CAC, mA_CAC);
                        }
                        else
                        {
                            SetColorAlphaVector(0, 0, 0, 0);
                        }
                        
                        // Culling is disabled so that a quad mirrored by a negative scale, which
                        // reverses its winding, is still drawn.
                        GLES20.glDisable(GLES20.GL_CULL_FACE);
                        if(AColor > 0)
                        {
                            img.Draw(this);
                        }
                        
                        if(ix != 0 || iy != 0 || iw != img.mWidth || ih != img.mHeight)
                        {
                            img.ResetClip();
                        }
                    }
                }
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null && img != null)
            {
                if(w > 0 && h > 0 && iw > 0 && ih > 0 && A != 0)
                {
                    float screeny;
                    
                    if(mProjection == 1)
                    {
                        screeny = mHeightBase-y;
                    }
                    else
                    {
                        screeny = -y;
                    }
                    
                    if(img.mTexture == -1)
                    {
                        img.Load(mGL);
                    }
                    
                    if(iw > img.mWidth - ix)
                    {
                        iw = img.mWidth - ix;
                    }
                    if(ih > img.mHeight - iy)
                    {
                        ih = img.mHeight - iy;
                    }
                    
                    if((anchor & 0x10) == 0x10)
                    {
                        x -= w/2;
                    }
                    if((anchor & 0x20) == 0x20)
                    {
                        screeny -= -h/2;
                    }                        
                    if((anchor & 8) == 8)
                    {
                        x -= w;
                    }
                    if((anchor & 2) == 2)
                    {
                        screeny -= -h;
                    }
                    
                    if(mProjection == 1 && mEnableHotspot == false)
                    {
                        if(x > mClipX + mClipW || x + w < mClipX || mHeightBase - screeny > mClipY + mClipH || mHeightBase - screeny + h < mClipY)
                        {
                            return;
                        }
                    }
                    
                    // The ES 1 path builds the same transform on the GL matrix stack. It is pushed
                    // here and popped at the end so nothing leaks into later draws; the early
                    // return above comes before the push.
                    mGL.glPushMatrix();
                    
                    int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                    if(mEnableColorEffect == true)
                    {
                        if(mColorEffect == 4)
                        {
                            sfactor = GLES20.GL_DST_COLOR;
                            dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                        }
                        else if(mColorEffect == 8)
                        {
                            sfactor = GLES20.GL_ONE;
                            dfactor = GLES20.GL_ONE;
                        }
                        else if(mColorEffect == 3)
                        {
                            sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                            dfactor = GLES20.GL_ONE;
                        }
                        else if(mColorEffect == 1)
                        {
                            sfactor = GLES20.GL_ONE;
                            dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                        }
                        else if(mColorEffect == 2)
                        {
                            sfactor = GLES20.GL_DST_COLOR;
                            dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                        }
                    }
                    
                    if(mSfactor != sfactor || mDfactor != dfactor)
                    {
                        mSfactor = sfactor;
                        mDfactor = dfactor;
                        mGL.glBlendFunc(mSfactor, mDfactor);
                    }
                    
                    if(mBillBoardType != 0)
                    {
                        SetRotateOrder(3, 1, 2);
                        if(mBillBoardType == 2)
                        {
                            float cax = mCameraAngleY;
                            if(mCameraAngleY > 90 && mCameraAngleY < 270)
                            {
                                cax = -cax;
                            }
                            
                            SetRotateY(mRotateAngleY - cax);
                        }
                        else
                        {
                            float cax = mCameraAngleY;
                            float cay = mCameraAngleX;
                            if(mCameraAngleY > 90 && mCameraAngleY < 270)
                            {
                                cax = -cax;
                            }
                            if(mCameraAngleX > 90 && mCameraAngleX < 270)
                            {
                                cay = -cay;
                            }
                            
                            SetRotateY(mRotateAngleY - cax);
                            SetRotateX(mRotateAngleX - cay);
                        }
                    }
                    // Translation to the top left and depth, as in the ES 2 path; the calls that
                    // follow multiply onto it in the same order.
                    mGL.glTranslatef(x, screeny, img.mZ);
                    
                    if(mEnableHotspot)
                    {
                        float tmpx, tmpy, tmpz;
                        if(mProjection == 1)
                        {
                            tmpy = mHeightBase - mHotspotY;
                        }
                        else
                        {
                            tmpy = -mHotspotY;    
                        }
                        tmpx = mHotspotX - x;
                        tmpy -= screeny;
                        tmpz = 0;
                        mGL.glTranslatef(tmpx, tmpy, tmpz);
                        
                        if(mHotspotRotateAngle != 0.0f)
                        {
                            mGL.glRotatef(-mHotspotRotateAngle, 0, 0, 1);
                        }
                        if(mHotspotScaleX != 1.0f || mHotspotScaleY != 1.0f)
                        {
                            mGL.glScalef(mHotspotScaleX, mHotspotScaleY, 1);
                        }
                        
                        mGL.glTranslatef(-tmpx, -tmpy, -tmpz);
                    }
                    
                    if((mEnableRotate == true && ((mRotateAngle > 0.0f) || mRotateAngleX > 0.0f || mRotateAngleY > 0.0f))
                    || (mEnableFlip == true && (mFlipH != 0 || mFlipV != 0)))
                    {
                        float tmpx, tmpy, tmpz;
                        
                        tmpx = img.mHotspotX * w / img.mWidthOriginal;
                        tmpy = -h * img.mHotspotY / img.mHeightOriginal;
                        tmpz = 0.0f;
                        mGL.glTranslatef(tmpx, tmpy, tmpz);
                        
                        if(mEnableFlip == true && (mFlipH != 0 || mFlipV != 0))
                        {
                            mGL.glScalef(  	
                                      (mFlipH != 0?-1.0f:1.0f)
                                    , (mFlipV != 0?-1.0f:1.0f)
                                    , 1);   
                        }
                        
                        if(mEnableRotate == true)
                        {
                            for(int i=1; i<=3; i++)
                            {
                                if(mRotateXOrder == i && mRotateAngleX > 0.0f)
                                {
                                    mGL.glRotatef(mRotateAngleX, 1, 0, 0);
                                }
                                if(mRotateYOrder == i && mRotateAngleY > 0.0f)
                                {
                                    mGL.glRotatef(mRotateAngleY, 0, 1, 0);
                                }
                                if(mRotateOrder == i && mRotateAngle > 0.0f)
                                {
                                    mGL.glRotatef(-mRotateAngle, 0, 0, 1);
                                }
                            }
                        }                    
                        
                        mGL.glTranslatef(-tmpx, -tmpy, -tmpz);
                    }
                    
                    if(w != iw || h != ih)
                    {
                        mGL.glScalef(w / iw, h / ih, 1);
                    }
                    
                    if(ix != 0 || iy != 0 || iw != img.mWidth || ih != img.mHeight)
                    {
                        img.SetClip(ix, iy, iw, ih);
                    }
                    // Without shaders, the colour overlay and grayscale effects are extra passes,
                    // and the plain image is first faded by (255 - strength)/255. With an overlay
                    // strength of 128, the plain image keeps about 0.498 of its alpha.
                    if(mEnableColorAlpha && mColorAlpha > 0)
                    {
                        AColor *= (255 - mColorAlpha) / 255.0f;
                    }
                    if(mEnableColorGray && mColorGray > 0)
                    {
                        AColor *= (255 - mColorGray) / 255.0f;
                    }
                    // glColor4f receives premultiplied values to match the GL_ONE source blend.
                    if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                    {
                        mGL.glColor4f(AColor * mR_Multiply, AColor * mG_Multiply, AColor * mB_Multiply, AColor);
                    }
                    else
                    {
                        mGL.glColor4f(AColor, AColor, AColor, AColor);
                    }
                    mGL.glDisable(GL10.GL_CULL_FACE);
                    if(AColor > 0)
                    {
                        img.Draw(this);
                    }
                    // Overlay pass: the image shape is drawn again in the overlay colour at alpha
                    // A * strength/255. With strength 128 this is about 0.502, so together with
                    // the faded base the two passes add up to the full alpha.
                    if(mEnableColorAlpha && mColorAlpha > 0)
                    {
                        AColor = A;
                        AColor *= mA_CAC;
                        if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                        {
                            mGL.glColor4f(AColor * mR_CAC * mR_Multiply, AColor * mG_CAC * mG_Multiply, AColor * mB_CAC * mB_Multiply, AColor);
                        }
                        else
                        {
                            mGL.glColor4f(AColor * mR_CAC, AColor * mG_CAC, AColor * mB_CAC, AColor);
                        }
                        img.DrawMaskWhite(this);
                    }
                    // The grayscale pass, at alpha A * gray/255, makes up the fading of the base
                    // image in the same way.
                    if(mEnableColorGray && mColorGray > 0)
                    {
                        AColor = mColorGray / 255.0f;
                        AColor *= A;
                        if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                        {
                            mGL.glColor4f(AColor * mR_Multiply, AColor * mG_Multiply, AColor * mB_Multiply, AColor);
                        }
                        else
                        {
                            mGL.glColor4f(AColor, AColor, AColor, AColor);
                        }
                        img.DrawMaskGrayscale(this);
                    }
                    if(ix != 0 || iy != 0 || iw != img.mWidth || ih != img.mHeight)
                    {
                        img.ResetClip();
                    }
                    
                    mGL.glPopMatrix();
                }
            }
        }
        
        // Angles changed by billboarding are restored for both paths; the early returns inside the
        // branches happen before any angle is changed.
        mRotateAngleX = rotateanglex_bak;
        mRotateAngleY = rotateangley_bak;
        mRotateAngle = rotateangle_bak;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawImageScaleFont(Gl2dImage, float, float, float, float, int, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void DrawImageScaleFont(Gl2dImage img, float x, float y, float w, float h, int anchor, float ix, float iy, float iw, float ih)
    {
        // Same draw as DrawImageScale, under a separate name used for text images.
        DrawImageScale(img, x, y, w, h, anchor, ix, iy, iw, ih);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTTFCanvas(int, int)
    //-----------------------------------------------------------------------------------------------------// 
    public Canvas GetTTFCanvas(int w, int h)
    {
        // Scans from the smallest size down to index 1 for the first bitmap at least w wide (or
        // 2048 wide) and at least h high (or 256 high). For w 300 and h 40, the 128 and 256 widths
        // and 512x32 fail, so 512x64 is chosen. When nothing fits, index 0 (2048x256) is returned
        // and larger text is cut off.
        for(int i=mTTFBufferSize.length-1; i>0; i--)
        {
            if((mTTFBufferSize[i][0] >= w || mTTFBufferSize[i][0] >= 2048)
            && (mTTFBufferSize[i][1] >= h || mTTFBufferSize[i][1] >= 256))
            {
                return mTTFCanvas[i];
            }
        }        
        return mTTFCanvas[0];
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTTFBuffer(int, int)
    //-----------------------------------------------------------------------------------------------------// 
    public Bitmap GetTTFBuffer(int w, int h)
    {
        // Same selection as GetTTFCanvas, so the same w and h give the bitmap behind the canvas
        // returned there.
        for(int i=mTTFBufferSize.length-1; i>0; i--)
        {
            if((mTTFBufferSize[i][0] >= w || mTTFBufferSize[i][0] >= 2048)
            && (mTTFBufferSize[i][1] >= h || mTTFBufferSize[i][1] >= 256))
            {
                return mTTFBuffer[i];
            }
        }        
        return mTTFBuffer[0];
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawString(String, float, float, int)
    //-----------------------------------------------------------------------------------------------------// 
    public String DrawString(String str, float x, float y, int anchor)
    {
        // Renders str into a texture once and draws the cached texture on later calls. Returns str
        // when it was drawn, and null when str is null or the text lies outside the clip.
        if(str != null)
        {
            int i,strlen,size = mStringImageSetList.length;
            boolean check = false;
            StringImageSet sis = null;
            int sisidx = -1;
            
            // Lookup is by exact text; font size and colour are not part of the key.
            for(i=0; i<size; i++)
            {
                if(mStringImageSetList[i] != null)
                {
                    if(mStringImageSetList[i].mStr.equals(str))
                    {
                        sis = mStringImageSetList[i];
                        sisidx = i;
                        break;
                    }
                }
            }
            
            int w,h,totw,toth,color, fsize = GetFontSize();
            
            if(sis != null)
            {
                // A cached entry rendered at the same or a larger size is scaled down: rendered at
                // 30 as 150x36 and drawn at 20, it becomes 100x24. An entry rendered at a smaller
                // size is released, and the text is rendered again at the current size.
                if(sis.mFontSize >= fsize)
                {
                    w = sis.mWidth * fsize / sis.mFontSize;
                    h = sis.mHeight * fsize / sis.mFontSize;  
                    
                    if((anchor & 0x10) == 0x10)
                    {
                        // Anchors here use integer halves; the bit meanings are the same as in
                        // DrawImageScale.
                        x -= w >> 1;
                    }
                    if((anchor & 0x20) == 0x20)
                    {
                        y -= h >> 1;
                    }                        
                    if((anchor & 8) == 8)
                    {
                        x -= w;
                    }
                    if((anchor & 2) == 2)
                    {
                        y -= h;
                    }
                    
                    // Text is rasterized in white, so multiplying by the current colour mRGB gives
                    // coloured text. The previous multiply colour is put back after the draw.
                    color = GetColorMultiply();
                    AddColorMultiply(mRGB);
                    DrawImageScale(sis.mImg, x, y, w, h, 0, 0, 0, sis.mWidth, sis.mHeight);
                    SetColorMultiply(color);
                    
                    return str;
                }
                else
                {
                    mStringImageSetList[sisidx] = null;
                    sis.Release();
                    sis = null;
                }
            }
            
            strlen = str.length();
            
            {
                // Top and height come from a fixed sample that mixes Hangul, Latin, Hanja and an
                // underscore. Strings with different glyphs therefore anchor against the same line
                // box rather than their own ink.
                mPaint.getTextBounds("한A韓_", 0, "한A韓_".length(), mRect1);
                int h_han = mRect1.bottom - mRect1.top;
                int y_han = mRect1.top;
                
                // The string's own ink bounds give the bitmap size; left and top are offsets from
                // the drawing origin, with top negative above the baseline.
                mPaint.getTextBounds(str, 0, strlen, mRect1);
                toth = mRect1.bottom - mRect1.top;
                totw = mRect1.right - mRect1.left;
                w = totw;
                h = toth;
                if((anchor & 0x10) == 0x10)
                {
                    x -= w >> 1;
                }
                if((anchor & 0x20) == 0x20)
                {
                    y -= h_han >> 1;
                }                        
                if((anchor & 8) == 8)
                {
                    x -= w;
                }
                if((anchor & 2) == 2)
                {
                    y -= h_han;
                }
                
                // Text wholly outside the clip is neither drawn nor cached, and null is returned.
                if(WipiTools.HitCheck(x, y, 0, w, h, 1, mClipX, mClipY, 0, mClipW, mClipH, 1) == false)
                {
                    return null;
                }  
                
                Canvas c = GetTTFCanvas(w,h);
                // The shared bitmap may still hold an earlier string, so the whole canvas is
                // cleared before the text is drawn in white, shifted so its ink starts at the
                // bitmap's top left.
                c.drawRect(0, 0, c.getWidth(), c.getHeight(), mClearPaint);
                mPaint.setColor(0xFFFFFFFF);
                c.drawText(str, 0
                        , strlen
                        , -mRect1.left,-mRect1.top, mPaint);
                {
                    Gl2dImage cimg = new Gl2dImage(GetTTFBuffer(w,h), false);
                    cimg.SetHighQuality();
                    // Shift that keeps baselines aligned: with the sample top at -18 and this
                    // string's top at -14, the string is drawn 4 lower.
                    int yyy = mRect1.top - y_han;
                    
                    color = GetColorMultiply();
                    AddColorMultiply(mRGB);
                    // Only the w by h corner of the larger shared bitmap is used as the source.
                    DrawImageScale(cimg, x, y + yyy, w, h, 0, 0, 0, w, h);
                    SetColorMultiply(color);
                    
                    if(sis == null)
                    {
                        for(i=0; i<size; i++)
                        {
                            if(mStringImageSetList[i] == null)
                            {
                                // The cached image wraps one of the shared TTF bitmaps, which the
                                // next uncached string will redraw; Load is called on it before it
                                // is stored.
                                cimg.Load();
                                mStringImageSetList[i] = new StringImageSet(new String(str), cimg, w, h, GetFontSize());
                                check = true;
                                break;
                            }
                        }
                        // When all 200 slots are full, every cached string is released and the new
                        // one goes into slot 0.
                        if(check == false)
                        {
                            for(i=0; i<mStringImageSetList.length; i++)
                            {
                                if(mStringImageSetList[i] != null)
                                {
                                    mStringImageSetList[i].Release();
                                    mStringImageSetList[i] = null;
                                }                    
                            }
                            
                            cimg.Load();
                            mStringImageSetList[0] = new StringImageSet(new String(str), cimg, w, h, GetFontSize());
                        }
                    }
                }
            }
            return str;
        }        
        return null;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawString(char[], float, float, int)
    //-----------------------------------------------------------------------------------------------------//
    public void DrawString(char[] str, float x, float y, int anchor)
    {
        // Uses only the characters before the first 0, as counted by WipiTools.STRLEN.
        DrawString(new String(str,0,WipiTools.STRLEN(str)), x, y, anchor);
    }

    //-----------------------------------------------------------------------------------------------------//
    //  GetFontSize()
    //-----------------------------------------------------------------------------------------------------// 
    public int GetFontSize()
    {
        // Paint text size truncated to an int.
        return (int)mPaint.getTextSize();
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetStringWidth(String)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetStringWidth(String str)
    {
        // Ink width from getTextBounds, not the advance width; an empty string gives 0.
        int  strlen = str.length();
        if(strlen != 0)
        {
            mPaint.getTextBounds(str, 0, strlen, mRect1);
            return mRect1.right - mRect1.left;
        }
        return 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetStringWidth(char[])
    //-----------------------------------------------------------------------------------------------------//    
    public int GetStringWidth(char[] str)
    {
        // Length is counted up to the first 0 char.
        mPaint.getTextBounds(str, 0, WipiTools.STRLEN(str), mRect1);
        return mRect1.right - mRect1.left;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetStringHeight(String)
    //-----------------------------------------------------------------------------------------------------//   
    public int GetStringHeight(String str)
    {
        // Ink height from the top to the bottom of the glyphs, so strings of the same size but
        // with different glyphs give different heights; an empty string gives 0.
        int  strlen = str.length();
        if(strlen != 0)
        {
            mPaint.getTextBounds(str, 0, strlen, mRect1);
            return mRect1.bottom - mRect1.top;
        }
        return 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetStringHeight(char[])
    //-----------------------------------------------------------------------------------------------------//   
    public int GetStringHeight(char[] str)
    {
        mPaint.getTextBounds(str, 0, WipiTools.STRLEN(str), mRect1);
        return mRect1.bottom - mRect1.top;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SubText(String, int, int)
    //-----------------------------------------------------------------------------------------------------//     
    public String SubText(String text, int textstart, int textend)
    {   
        // Returns the part of text from visible character textstart up to, but not including,
        // visible character textend, counting characters as DrawText_ lays them out so markup is
        // not counted. Null text or textstart > textend gives null, and a textend that is never
        // reached gives the whole text.
        if(text == null)
        {
            return null;
        }
        else
        {
            if(textstart <= textend)
            {
                // Copies into the shared buffer with a 0 terminator; text must be shorter than
                // 10240 characters.
                text.getChars(0, text.length(), mDrawText, 0);
                mDrawText[text.length()] = 0;
                
                int totlen,i,unicode;
                int txt = 0;
                int texttmp1 = 0;
                totlen = WipiTools.STRLEN(mDrawText);
                // Example: in "ab$FF0000cd" with start 1 and end 3, 'b' starts the result, the
                // seven-character colour code counts nothing, 'c' is visible character 2, and
                // "b$FF0000c" is returned.
                for(i=0;i<totlen;i++)
                {
                    if(txt == textstart)
                    {
                        texttmp1 = i;
                    }
                    if(txt == textend)
                    {
                        return new String(mDrawText, texttmp1, i - texttmp1);
                    }
                    
                    // Any non-ASCII character counts as one.
                    unicode = mDrawText[i];
                    if(unicode > 127)
                    {
                        //한글, 한문, 일본어
                        txt++;
                    }
                    else if(unicode == '|')
                    {
                        // '|' plus two digits is a tag and counts nothing.
                        i += 2;
                    }
                    else if(unicode == '$')
                    {
                        // "$@" counts as one visible character (an escaped '@'), "$#" plus a digit
                        // as one icon, and any other '$' starts a seven-character colour code that
                        // counts nothing. The lookahead relies on the 0 terminator at the end of
                        // the text.
                        if(mDrawText[i+1]=='@')
                        {
                            i += 1;
                            txt++;
                        }
                        else if(mDrawText[i+1]=='#')
                        {
                            i += 2;
                            txt++;
                        }
                        else
                        {
                            i += 6;
                        }
                    }
                    else if(unicode == '\n' || unicode == '\r' || unicode == '`' || unicode == '@')
                    {
                        
                    }
                    else
                    {
                        txt++;
                    }
                }
                return text;
            }
        }
        return null;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawText_(String, float, float, int, float, float, int, int, int, IconImageList, int, int)
    //      drawtype 0 draws and returns the index where drawing stopped,
    //      1 returns the height, 2 the page count, 3 the width, 4 the last '|' tag value
    //-----------------------------------------------------------------------------------------------------//   
    public int DrawText_(String text, float xx, float yy
        , int anchor
        , float boxwidth, float boxheight
        , int setpage, int wordsetpos
        , int drawtype, IconImageList iconimagelist, int startline, int endline)
    {        
        // Colour codes change the current colour, and "$z" goes back to this starting colour. The
        // colour is not restored on return, so the last code's colour stays set afterwards.
        int colorbackup = GetColor();
        
        // Base line height is the font size plus 2; a line that holds a taller icon grows past it.
        int strlen,page,totlen,count,strheight,i,w,h,h_drawtextstr,h_drawtextstr_max,DRAWTEXTSTR_H=GetFontSize()+2;
        int unicode,checknewline;
        // Value of the last '|' tag seen, returned for drawtype 4; -1 when there is none.
        int lineidx = -1;
        float maxwidth = 0.0f, offsetx = 0, strwidth, charwidth;        
        boolean checkunicode;
        int linewidth = 0, lineheight = 0;
        
        if(text == null)
        {
            return -1;
        }
        else
        {
            // A box width of 0 or less returns -1 before any layout.
            if(boxwidth <= 0)
            {
                return -1;
            }            

            // The nested measuring calls copy the same text into this buffer, so it still holds
            // the text when they return.
            text.getChars(0, text.length(), mDrawText, 0);
            mDrawText[text.length()] = 0;

            float tmp1,x=xx,y=yy;
            if(drawtype == 0)
            {
                int h_drawtextlines = 0;
                h_drawtextlines = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, startline, endline);
                linewidth = GetTextWidth(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, 0, 0);
                lineheight = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, 0, 0);
                if((anchor & 0x20) == 0x20)
                {
                    // 0x20 centres the text block in the box: a box height of 200 and a text
                    // height of 120 move y down by 40; bit 2 moves it down by 80.
                    y += (boxheight - h_drawtextlines) / 2;
                }                        
                if((anchor & 2) == 2)
                {
                    y += boxheight - h_drawtextlines;
                }
            }
            strlen = 0;
            page = 0;
            strwidth = 0;
            strheight = 0;
            totlen = WipiTools.STRLEN(mDrawText);
            offsetx = 0;
            checknewline = 0;
            count = 0;
            
            h_drawtextstr = DRAWTEXTSTR_H;
            h_drawtextstr_max = h_drawtextstr + mDrawTextLineGap;
                        
            // A call that stopped at a page-break backtick returns that backtick's index. Skipping
            // it here lets the index be passed straight back as wordsetpos.
            if(mDrawText[wordsetpos] == '`')
            {
                wordsetpos++;
            }
            i = wordsetpos;
            for(; i<totlen; i++)
            {
                // While drawing, layout stops early once the line position goes past the bottom of
                // the clip.
                if(page == setpage && count >= startline && count <= endline && drawtype == 0
                    && y - mClipY + strheight > mClipY + mClipH)
                {
                    break;
                }
                
                // When one more line would not fit in boxheight, layout moves to the next page.
                // Once it passes setpage it stops; otherwise line position and width start again
                // at the top.
                if(strheight + h_drawtextstr_max > boxheight)
                {
                    page++;
                    if(page > setpage)
                    {
                        break;
                    }
                    strwidth = 0;
                    strheight = 0;
                    offsetx = 0;
                }                
                unicode = mDrawText[i];
                checkunicode = false;
                if(unicode > 127)
                {
                    //한글, 한문, 일본어
                    checkunicode = true;
                }
                
                if(unicode == '|')
                {
                    // '|' followed by two digits is a tag: "|07" stores 7, and the three
                    // characters are skipped without adding width.
                    lineidx = (mDrawText[i+1]-'0')*10 + (mDrawText[i+2]-'0');
                    i += 2;
                    continue;
                }
                
                // Spaces at the start of a line are dropped, and CR and LF are ignored entirely;
                // line breaks come only from '@' and from wrapping.
                if((strlen == 0 && unicode == ' ') || unicode == '\n' || unicode == '\r')
                {
                    continue;
                }
                else if(unicode == '`')
                {
                    // A backtick is a page break. On the page being drawn it ends the loop with i
                    // at the backtick; on earlier pages it starts a new page.
                    if(page == setpage)
                    {
                        break;
                    }
                    else
                    {
                        page++;
                        strlen = 0;
                        strwidth = 0;
                        strheight = 0;
                        offsetx = 0;
                        continue;
                    }
                }
                else if(unicode == '@')
                {
                    // '@' forces a line break. i is advanced here and stepped back by the wrap
                    // code below, so layout resumes with the character after the '@'.
                    i++;
                    checknewline = 1;
                }
                else if(unicode == '$')
                {
                    // "$@" leaves i on the '@', which then falls through to be laid out and drawn
                    // as a literal '@'.
                    if(mDrawText[i+1] == '@')
                    {
                        i++;
                    }
                    else if(mDrawText[i+1] == '#')
                    {
                        //draw icon image
                        if(count >= startline && count <= endline)
                        {
                            // Text collected so far is drawn before the icon, so text and icon
                            // appear in order.
                            if(strlen > 0 && drawtype == 0)
                            {
                                if((anchor & 0x10) == 0x10)
                                {
                                    x += (boxwidth - linewidth)/2;
                                }
                                if((anchor & 8) == 8)
                                {
                                    x += boxwidth - linewidth;
                                }

                                stroneline[strlen] = 0;
                                if(page == setpage)
                                {
                                    DrawString(stroneline,x+offsetx,strheight+y+(lineheight - DRAWTEXTSTR_H)/2, 0);
                                }
                                x = xx;
                            }
                            strlen = 0;
                        }
                        
                        // The icon index is a single digit, 0 to 9.
                        int idx1 = mDrawText[i+2]-'0';
                        // offsetx moves up to strwidth, so the next text segment starts after
                        // everything already on the line.
                        tmp1 = strwidth - offsetx;
                        offsetx += tmp1;
                        i+=2;
                        
                        if(iconimagelist != null)
                        {    
                            w = iconimagelist.getWidth(idx1);
                            h = iconimagelist.getHeight(idx1);
                            charwidth = w;
                            
                            // An icon that does not fit on the line wraps to a new line, just as a
                            // character would.
                            if(strwidth + charwidth > boxwidth
                            || checknewline == 1)
                            {
                                if(page == setpage)
                                {
                                    if(count >= startline && count <= endline)
                                    {
                                        if(maxwidth < strwidth)
                                        {
                                            maxwidth = strwidth;
                                        }
                                        strheight += h_drawtextstr_max;
                                    }
                                    count++;
                                    h_drawtextstr = DRAWTEXTSTR_H;
                                    h_drawtextstr_max = h_drawtextstr + mDrawTextLineGap;
                                    if(drawtype == 0)
                                    {                                    
                                        linewidth = GetTextWidth(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, count, count);
                                        lineheight = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, count, count);
                                    }
                                }
                                checknewline = 0;
                                strlen = 0;
                                strwidth = 0;
                                offsetx = 0;
                                if(count > endline)
                                {
                                    break;
                                }
                            }
                            if(count >= startline && count <= endline && drawtype == 0)
                            {
                                if((anchor & 0x10) == 0x10)
                                {
                                    x += (boxwidth - linewidth)/2;
                                }
                                if((anchor & 8) == 8)
                                {
                                    x += boxwidth - linewidth;
                                }
                                
                                if(page == setpage)
                                {
                                    // Icons are drawn with no shader, and the text shader is put
                                    // back afterwards; the 1e8 source size is cut down to the
                                    // icon's own size.
                                    int shader = mShader;
                                    ResetShader();
                                    DrawImageScale(iconimagelist.getImage(idx1), x+offsetx,strheight+y+(lineheight - h)/2, w, h, 0, 0, 0, 1e8f, 1e8f);
                                    SetShader(shader, mShaderListener);
                                }
                                x = xx;
                            }
                            strwidth += charwidth;
                            // An icon taller than the current line height raises it, for this line
                            // only.
                            if(h_drawtextstr_max <= h)
                            {
                                h_drawtextstr_max = h;
                            }
                            tmp1 = strwidth - offsetx;
                            offsetx += tmp1;
                        }
                        continue;
                    }
                    else
                    {
                        // Any other '$' starts a colour code. Text collected so far is drawn
                        // first, in the old colour.
                        if(count >= startline && count <= endline)
                        {
                            if(strlen > 0 && drawtype == 0)
                            {
                                if((anchor & 0x10) == 0x10)
                                {
                                    x += (boxwidth - linewidth)/2;
                                }
                                if((anchor & 8) == 8)
                                {
                                    x += boxwidth - linewidth;
                                }
                                
                                stroneline[strlen] = 0;
                                if(page == setpage)
                                {
                                    DrawString(stroneline,x+offsetx,strheight+y+(lineheight - DRAWTEXTSTR_H)/2, 0);
                                }
                                x = xx;
                            }
                            strlen = 0;
                        }
                        if(drawtype == 0)
                        {
                            // "$z" or "$Z" goes back to the starting colour. It is still skipped
                            // as seven characters, so it must be followed by five filler
                            // characters.
                            if(mDrawText[i+1] == 'z' || mDrawText[i+1] == 'Z')
                            {
                                SetColor(colorbackup);
                            }
                            else
                            {
                                int rgb = 0;
                                char rgb_tmp;
                                
                                // Six hex digits, most significant first: "$00ff80" gives
                                // 0x00FF80. Colour codes take effect only while drawing; measuring
                                // passes skip them.
                                for(int k=0; k<6; k++)
                                {
                                    rgb_tmp = mDrawText[i+k+1];
                                    if(rgb_tmp >= 'a' && rgb_tmp <= 'f')
                                    {
                                        rgb |= (rgb_tmp - 'a' + 10) << ((5-k)*4);
                                    }
                                    else if(rgb_tmp >= 'A' && rgb_tmp <= 'F')
                                    {
                                        rgb |= (rgb_tmp - 'A' + 10) << ((5-k)*4);
                                    }
                                    else
                                    {
                                        rgb |= (rgb_tmp - '0') << ((5-k)*4);
                                    }
                                }
                                SetColor(rgb);
                            }
                        }
                        
                        tmp1 = strwidth - offsetx;
                        offsetx += tmp1;
                        // Moves to the last character of the code; the loop increment then steps
                        // past it.
                        i+=6;
                        continue;
                    }
                }
                
                tmp1 = 0;
                if(checknewline == 0)
                {
                    if(checkunicode)
                    {
                        // Hangul syllables, jamo and compatibility jamo use the Hangul width,
                        // other non-ASCII uses the Japanese width, and ASCII uses its own measured
                        // width.
                        if((unicode >= 0xac00 && unicode <= 0xd7a3)
                        || (unicode >= 0x1100 && unicode <= 0x1159)
                        || (unicode >= 0x1161 && unicode <= 0x11a2)
                        || (unicode >= 0x11a8 && unicode <= 0x11f9)
                        || (unicode >= 0x3131 && unicode <= 0x318e))
                        {
                            tmp1 = mUnicodeWidth;
                        }
                        else
                        {
                            tmp1 = mUnicodeWidth_JP;
                        }
                    }
                    else
                    {
                        // The first use of an ASCII code at this size measures it once; later uses
                        // read the cache.
                        if(mAsciiWidth[unicode] == -1)
                        {                          
                            mPaint.getTextWidths(mDrawText, i, 1, mTextWidths);               
                            mAsciiWidth[unicode] = mTextWidths[0];
                        }
                        tmp1 = mAsciiWidth[unicode];
                    }
                }
                // Wraps when the character would overflow the box or a break is pending. The line
                // is drawn, its width and height are counted, the next line's width and height are
                // fetched for anchoring, and i is stepped back so the same character starts the
                // new line.
                if(strwidth + tmp1 > boxwidth
                || checknewline == 1)
                {
                    if(count >= startline && count <= endline)
                    {
                        if(strlen > 0 && drawtype == 0)
                        {
                            if((anchor & 0x10) == 0x10)
                            {
                                x += (boxwidth - linewidth)/2;
                            }
                            if((anchor & 8) == 8)
                            {
                                x += boxwidth - linewidth;
                            }
                            
                            stroneline[strlen] = 0;
                            if(page == setpage)
                            {
                                DrawString(stroneline,x+offsetx,strheight+y+(lineheight - DRAWTEXTSTR_H)/2, 0);
                            }
                            x = xx;
                        }
                        if(maxwidth < strwidth)
                        {
                            maxwidth = strwidth;
                        }
                        strheight += h_drawtextstr_max;
                    }
                    // Lines outside startline to endline are still counted but add no height or
                    // width.
                    count++;
                    h_drawtextstr = DRAWTEXTSTR_H;
                    h_drawtextstr_max = h_drawtextstr + mDrawTextLineGap;
                    
                    if(drawtype == 0)
                    {                        
                        linewidth = GetTextWidth(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, count, count);
                        lineheight = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, count, count);
                    }
                    checknewline = 0;
                    strlen = 0;
                    strwidth = 0;
                    offsetx = 0;
                    if(count > endline)
                    {
                        break;
                    }
                    i--;
                    continue;
                }
                else
                {
                    strwidth += tmp1;
                    if(drawtype == 0)
                    {
                        // Characters are stored only when drawing; measuring passes just count
                        // them.
                        stroneline[strlen] = mDrawText[i];
                    }
                    strlen++;
                }
            }

            // The last, unfinished line is drawn and counted here.
            if(count >= startline && count <= endline)
            {
                if(strlen > 0 && drawtype == 0)
                {
                    if((anchor & 0x10) == 0x10)
                    {
                        x += (boxwidth - linewidth)/2;
                    }
                    if((anchor & 8) == 8)
                    {
                        x += boxwidth - linewidth;
                    }
                    
                    stroneline[strlen] = 0;
                    if(page == setpage)
                    {
                        DrawString(stroneline,x+offsetx,strheight+y+(lineheight - DRAWTEXTSTR_H)/2, 0);
                    }
                }
                if(maxwidth < strwidth)
                {
                    maxwidth = strwidth;
                }
                strheight += h_drawtextstr_max;
            }       
            
            switch(drawtype)
            {
                case 1:
                    return strheight;
                    
                case 2:
                    return page+1;  
                    
                case 3:
                    // Width is rounded up by adding 1 and truncating, so 123.4 gives 124; an empty
                    // result stays 0.
                    return maxwidth > 0 ? (int)(1+maxwidth) : (int)maxwidth;
                    
                case 4:
                    return lineidx;
                    
                default:
                    // While drawing, the index where layout stopped, which can be passed as
                    // wordsetpos to continue in the next call.
                    return i;
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawText(String, float, float, int, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public int DrawText(String text, float xx, float yy
           , int anchor
           , float boxwidth, float boxheight)
    {
        // Draws page 0 from the first character; endline 9999 selects every line.
        return DrawText_(text, xx, yy, anchor, boxwidth, boxheight, 0, 0, 0, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawText(String, float, float, int, float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//     
    public int DrawText(String text, float xx, float yy
       , int anchor
       , float boxwidth, float boxheight
       , int setpage, int wordsetpos)
    {
        return DrawText_(text, xx, yy, anchor, boxwidth, boxheight, setpage, wordsetpos, 0, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawText(String, float, float, int, float, float, int, int, IconImageList)
    //-----------------------------------------------------------------------------------------------------//    
    public int DrawText(String text, float xx, float yy
           , int anchor
           , float boxwidth, float boxheight
           , int setpage, int wordsetpos
           , IconImageList iconimagelist)
    {       
        return DrawText_(text, xx, yy, anchor, boxwidth, boxheight, setpage, wordsetpos, 0, iconimagelist, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawText(String, float, float, int, float, float, int, int, IconImageList, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int DrawText(String text, float xx, float yy
            , int anchor
            , float boxwidth, float boxheight
            , int setpage, int wordsetpos
            , IconImageList iconimagelist
            , int startline, int endline)
     {
         return DrawText_(text, xx, yy, anchor, boxwidth, boxheight, setpage, wordsetpos, 0, iconimagelist, startline, endline);
     }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextHeight(String, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextHeight(String text, float boxwidth, float boxheight)
    {   
        // Measuring pass (type 1) at origin 0 with no anchor; nothing is drawn.
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 0, 0, 1, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextHeight(String, float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextHeight(String text, float boxwidth, float boxheight, int setpage, int wordsetpos)
    {   
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 1, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextHeight(String, float, float, int, int, IconImageList)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextHeight(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 1, iconimagelist, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextHeight(String, float, float, int, int, IconImageList, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextHeight(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist, int startline, int endline)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 1, iconimagelist, startline, endline);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextPage(String, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextPage(String text, float boxwidth, float boxheight)
    {
        // setpage 999 keeps layout from stopping on an earlier page, so every page is counted and
        // page + 1 is returned.
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 999, 0, 2, null, 0, 9999);     
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextPage(String, float, float, int)
    //-----------------------------------------------------------------------------------------------------//   
    public int GetTextPage(String text, float boxwidth, float boxheight, int wordsetpos)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 999, wordsetpos, 2, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextPage(String, float, float, int, IconImageList)
    //-----------------------------------------------------------------------------------------------------//   
    public int GetTextPage(String text, float boxwidth, float boxheight, int wordsetpos, IconImageList iconimagelist)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 999, wordsetpos, 2, iconimagelist, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextPage(String, float, float, int, IconImageList, int, int)
    //-----------------------------------------------------------------------------------------------------// 
    public int GetTextPage(String text, float boxwidth, float boxheight, int wordsetpos, IconImageList iconimagelist, int startline, int endline)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 999, wordsetpos, 2, iconimagelist, startline, endline);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextWidth(String, float, float)
    //-----------------------------------------------------------------------------------------------------//   
    public int GetTextWidth(String text, float boxwidth, float boxheight)
    {
        // Widest line of page 0, rounded up.
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 0, 0, 3, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextWidth(String, float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextWidth(String text, float boxwidth, float boxheight, int setpage, int wordsetpos)
    {  
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 3, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextWidth(String, float, float, int, int, IconImageList)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextWidth(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist)
    {  
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 3, iconimagelist, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextWidth(String, float, float, int, int, IconImageList, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextWidth(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist, int startline, int endline)
    {  
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 3, iconimagelist, startline, endline);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextChara(String, float, float)
    //-----------------------------------------------------------------------------------------------------//          
    public int GetTextChara(String text, float boxwidth, float boxheight)
    {
        // Value of the last two-digit '|' tag on page 0, or -1 when there is none.
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, 0, 0, 4, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextChara(String, float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextChara(String text, float boxwidth, float boxheight, int setpage, int wordsetpos)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 4, null, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextChara(String, float, float, int, int, IconImageList)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextChara(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 4, iconimagelist, 0, 9999);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextChara(String, float, float, int, int, IconImageList, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextChara(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist, int startline, int endline)
    {
        return DrawText_(text, 0, 0, 0, boxwidth, boxheight, setpage, wordsetpos, 4, iconimagelist, startline, endline);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextFontSize(String, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextFontSize(String text, float boxwidth, float boxheight)
    {
        // Lowers the font size one step at a time until the text height fits boxheight or the size
        // reaches 0, and returns that size. The paint keeps the new size, and mPrevFontSize ends
        // one step above it, not at the starting size.
        int fontsize = GetFontSize();
        int resulth = GetTextHeight(text, boxwidth, boxheight);
        
        // Each step runs a full layout pass: text 130 high at size 20 in a box 100 high keeps
        // shrinking until some size measures 100 or less.
        while(resulth > boxheight && fontsize > 0)
        {
            fontsize--;
            
            SetFontSize(fontsize);
            
            resulth = GetTextHeight(text, boxwidth, boxheight);
        }
        
        return fontsize;
    }  
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextFontSize(String, float, float, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public int GetTextFontSize(String text, float boxwidth, float boxheight, int setpage, int wordsetpos)
    {
        // Same search, measuring from the given page and start position.
        int fontsize = GetFontSize();
        int resulth = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos);
        
        while(resulth > boxheight && fontsize > 0)
        {
            fontsize--;
            
            SetFontSize(fontsize);
            
            resulth = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos);
        }
        
        return fontsize;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextFontSize(String, float, float, int, int, IconImageList)
    //-----------------------------------------------------------------------------------------------------//
    public int GetTextFontSize(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist)
    {
        // Same search, with icons counted in the line heights.
        int fontsize = GetFontSize();
        int resulth = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist);
        
        while(resulth > boxheight && fontsize > 0)
        {
            fontsize--;
            
            SetFontSize(fontsize);
            
            resulth = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist);
        }
        
        return fontsize;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetTextFontSize(String, float, float, int, int, IconImageList, int, int)
    //-----------------------------------------------------------------------------------------------------//
    public int GetTextFontSize(String text, float boxwidth, float boxheight, int setpage, int wordsetpos, IconImageList iconimagelist, int startline, int endline)
    {
        // Same search, limited to the given line range.
        int fontsize = GetFontSize();
        int resulth = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, startline, endline);
        
        while(resulth > boxheight && fontsize > 0)
        {
            fontsize--;
            
            SetFontSize(fontsize);
            
            resulth = GetTextHeight(text, boxwidth, boxheight, setpage, wordsetpos, iconimagelist, startline, endline);
        }
        
        return fontsize;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  FillRect(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//      
    public void FillRect(float x, float y, float w, float h)
    {
        // Corners are passed as top left, top right, bottom left, bottom right.
        FillRect(x, y, 0, x + w, y, 0, x, y + h, 0, x + w, y + h, 0);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  FillRect(float, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//       
    public void FillRect(float x, float y, float w, float h, float z)
    {
        FillRect(x, y, z, x + w, y, z, x, y + h, z, x + w, y + h, z);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  FillRect(float, float, float
    //          , float, float, float
    //          , float, float, float
    //          , float, float, float)
    //-----------------------------------------------------------------------------------------------------//       
    public void FillRect(float x1, float y1, float z1,
                    float x2, float y2, float z2,
                    float x3, float y3, float z3,
                    float x4, float y4, float z4)
    {
        // Shapes use the same effective alpha as images.
        float A = mA * mMaxAlpha / 255.0f;
        
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0)
            {
                // In orthographic mode each y becomes y - mHeightBase, so y 100 with a base height
                // of 800 gives -700; image draws use the opposite sign, mHeightBase - y.
                if(mProjection == 1)
                {
                    y1 = -(mHeightBase - y1);
                    y2 = -(mHeightBase - y2);
                    y3 = -(mHeightBase - y3);
                    y4 = -(mHeightBase - y4);
                }
                
                // Unlike images, shapes are coloured with the current colour mR, mG, mB, times the
                // multiply colour when that is enabled.
                if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                {
                    SetColorVector(mR * mR_Multiply, mG * mG_Multiply, mB * mB_Multiply, A);
                }
                else
                {
                    SetColorVector(mR, mG, mB, A);
                }
                
                if(mEnableColorAdd)
                {
                    SetColorAddVector(mR_Add, mG_Add, mB_Add, mA_Add);
                }
                else
                {
                    SetColorAddVector(0, 0, 0, 0);
                }
                
                if(mEnableColorAlpha && mColorAlpha != 0)
                {
                    SetColorAlphaVector(mR_CAC, mG_CAC, mB_CAC, mA_CAC);
                }
                else
                {
                    SetColorAlphaVector(0, 0, 0, 0);
                }           
                
                // Same blend selection and cache as in DrawImageScale.
                int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                if(mEnableColorEffect == true)
                {
                    if(mColorEffect == 4)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                    }
                    else if(mColorEffect == 8)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 3)
                    {
                        sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 1)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                    }
                    else if(mColorEffect == 2)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                    }
                }
                
                if(mSfactor != sfactor || mDfactor != dfactor)
                {
                    mSfactor = sfactor;
                    mDfactor = dfactor;
                    GLES20.glBlendFunc(mSfactor, mDfactor);
                }
                
                // The one shared rectangle is given the new corners and drawn.
                if(mRectangle != null)
                {
                    mRectangle.Set(x1,y1,z1,x2,y2,z2,x3,y3,z3,x4,y4,z4);
                    mRectangle.Draw(this);
                } 
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null)
            { 
                if(mProjection == 1)
                {
                    y1 = -(mHeightBase - y1);
                    y2 = -(mHeightBase - y2);
                    y3 = -(mHeightBase - y3);
                    y4 = -(mHeightBase - y4);
                }
                
                // ES 1 keeps the matrix stack balanced with push and pop and sets a premultiplied
                // colour through glColor4f; no colour-add or overlay applies on this path.
                mGL.glPushMatrix();
                
                if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                    mGL.glColor4f(mR * A * mR_Multiply, mG * A * mG_Multiply, mB * A * mB_Multiply, A);
                else
                    mGL.glColor4f(mR * A, mG * A, mB * A, A);
                
                int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                if(mEnableColorEffect == true)
                {
                    if(mColorEffect == 4)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                    }
                    else if(mColorEffect == 8)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 3)
                    {
                        sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 1)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                    }
                    else if(mColorEffect == 2)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                    }
                }
                
                if(mSfactor != sfactor || mDfactor != dfactor)
                {
                    mSfactor = sfactor;
                    mDfactor = dfactor;
                    mGL.glBlendFunc(mSfactor, mDfactor);
                }
                
                if(mRectangle != null)
                {
                    mRectangle.Set(x1,y1,z1,x2,y2,z2,x3,y3,z3,x4,y4,z4);
                    mRectangle.Draw(this);
                }
                
                mGL.glPopMatrix();
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------//
    //  DrawRect(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public void DrawRect(float x1, float y1, float w, float h)
    {
        // Outline w by h pixels in size, with the far edges at x + w - 1 and y + h - 1 so exactly
        // w columns are covered: x 10 with w 5 spans 10 to 14.
        float x2 = x1 + w - 1.0f, y2 = y1;
        float x3 = x1 + w - 1.0f, y3 = y1 + h - 1.0f;
        float x4 = x1, y4 = y1 + h - 1.0f;
        DrawLine(x1,y1,x2,y2);
        DrawLine(x2,y2,x3,y3);
        DrawLine(x3,y3,x4,y4);
        DrawLine(x4,y4,x1,y1);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  FillArc(float, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public void FillArc(float x, float y, float w, float h, float z)
    {
        // Corners in the same order as FillRect, passed to the shared circle shape.
        FillArc(x, y, z, x + w, y, z, x, y + h, z, x + w, y + h, z);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  FillArc(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//
    public void FillArc(float x, float y, float w, float h) 
    {
        FillArc(x, y, 0, x + w, y, 0, x, y + h, 0, x + w, y + h, 0);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  FillArc(float, float, float
    //          , float, float, float
    //          , float, float, float
    //          , float, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public void FillArc(float x1, float y1, float z1,
                    float x2, float y2, float z2,
                    float x3, float y3, float z3,
                    float x4, float y4, float z4)
    {
        // Same colour, blend and y handling as FillRect, with the circle helper in place of the
        // rectangle.
        float A = mA * mMaxAlpha / 255.0f;
        
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0)
            {
                if(mProjection == 1)
                {
                    y1 = -(mHeightBase - y1);
                    y2 = -(mHeightBase - y2);
                    y3 = -(mHeightBase - y3);
                    y4 = -(mHeightBase - y4);
                }
                
                if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                {
                    SetColorVector(mR * mR_Multiply, mG * mG_Multiply, mB * mB_Multiply, A);
                }
                else
                {
                    SetColorVector(mR, mG, mB, A);
                }
                
                if(mEnableColorAdd)
                {
                    SetColorAddVector(mR_Add, mG_Add, mB_Add, mA_Add);
                }
                else
                {
                    SetColorAddVector(0, 0, 0, 0);
                }
                
                if(mEnableColorAlpha && mColorAlpha != 0)
                {
                    SetColorAlphaVector(mR_CAC, mG_CAC, mB_CAC, mA_CAC);
                }
                else
                {
                    SetColorAlphaVector(0, 0, 0, 0);
                }   
                
                int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                if(mEnableColorEffect == true)
                {
                    if(mColorEffect == 4)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                    }
                    else if(mColorEffect == 8)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 3)
                    {
                        sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 1)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                    }
                    else if(mColorEffect == 2)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                    }
                }
                
                if(mSfactor != sfactor || mDfactor != dfactor)
                {
                    mSfactor = sfactor;
                    mDfactor = dfactor;
                    GLES20.glBlendFunc(mSfactor, mDfactor);
                }
                
                if(mCircle != null)
                {
                    mCircle.Set(x1,y1,z1,x2,y2,z2,x3,y3,z3,x4,y4,z4);
                    mCircle.Draw(this);
                } 
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null)
            { 
                if(mProjection == 1)
                {
                    y1 = -(mHeightBase - y1);
                    y2 = -(mHeightBase - y2);
                    y3 = -(mHeightBase - y3);
                    y4 = -(mHeightBase - y4);
                }
                
                mGL.glPushMatrix();
                
                if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                    mGL.glColor4f(mR * A * mR_Multiply, mG * A * mG_Multiply, mB * A * mB_Multiply, A);
                else
                    mGL.glColor4f(mR * A, mG * A, mB * A, A);
                
                int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                if(mEnableColorEffect == true)
                {
                    if(mColorEffect == 4)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                    }
                    else if(mColorEffect == 8)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 3)
                    {
                        sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 1)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                    }
                    else if(mColorEffect == 2)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                    }
                }
                
                if(mSfactor != sfactor || mDfactor != dfactor)
                {
                    mSfactor = sfactor;
                    mDfactor = dfactor;
                    mGL.glBlendFunc(mSfactor, mDfactor);
                }
                
                if(mCircle != null)
                {
                    mCircle.Set(x1,y1,z1,x2,y2,z2,x3,y3,z3,x4,y4,z4);
                    mCircle.Draw(this);
                }
                
                mGL.glPopMatrix();
            }
        }
    }  
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawArc(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------// 
    public void DrawArc(final float xx, final float yy, final float width, final float height)
    {
        // Outline of the ellipse inside the box, built from straight segments; bigger boxes get
        // more segments, and 200x200 gives 4 + 32 = 36.
        final int imax = (int)((width+height)/100) + 32;
        final float c1 = width/2;
        final float c2 = height/2;
        final float c3 = xx + c1;
        final float c4 = yy + c2;
        float x1 = 0, y1 = 0, x2, y2, r;
        
        int i;
        for(i=0; i<=imax; i++)
        {
            // Integer division puts each point on a whole degree. At i = imax the angle reaches
            // 360 and wraps to 0, which closes the outline.
            r = (float)(360*i/imax);
            if(r >= 360)
            {
                r -= 360;
            }                
            // Sine gives x and cosine gives y, so the first point is at the middle of the bottom
            // edge.
            x2 = c3 + (float)(c1 * Math.sin(r*Math.PI/180));
            y2 = c4 + (float)(c2 * Math.cos(r*Math.PI/180));
            
            // Each segment runs from the previous point, so the first iteration only records the
            // start.
            if(i > 0)
            {
                DrawLine(x1, y1, x2, y2);
            }
            x1 = x2;
            y1 = y2;
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawLine(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//    
    public void DrawLine(float x1, float y1, float x2, float y2)
    {
        DrawLine(x1, y1, 0, x2, y2, 0);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawLine(float, float, float
    //           float, float, float)
    //-----------------------------------------------------------------------------------------------------//   
    public void DrawLine(float x1, float y1, float z1, float x2, float y2, float z2)
    {
        // Same colour, blend and y handling as FillRect, with the two end points given to the
        // shared line helper.
        float A = mA * mMaxAlpha / 255.0f;
        
        if(mOpenGlEsVersion == 2)
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0)
            {
                if(mProjection == 1)
                {
                    y1 = -(mHeightBase - y1);
                    y2 = -(mHeightBase - y2);
                }
                
                if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                {
                    SetColorVector(mR * mR_Multiply, mG * mG_Multiply, mB * mB_Multiply, A);
                }
                else
                {
                    SetColorVector(mR, mG, mB, A);
                }
                
                if(mEnableColorAdd)
                {
                    SetColorAddVector(mR_Add, mG_Add, mB_Add, mA_Add);
                }
                else
                {
                    SetColorAddVector(0, 0, 0, 0);
                }
                
                if(mEnableColorAlpha && mColorAlpha != 0)
                {
                    SetColorAlphaVector(mR_CAC, mG_CAC, mB_CAC, mA_CAC);
                }
                else
                {
                    SetColorAlphaVector(0, 0, 0, 0);
                } 
                
                int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                if(mEnableColorEffect == true)
                {
                    if(mColorEffect == 4)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                    }
                    else if(mColorEffect == 8)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 3)
                    {
                        sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 1)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                    }
                    else if(mColorEffect == 2)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                    }
                }
                
                if(mSfactor != sfactor || mDfactor != dfactor)
                {
                    mSfactor = sfactor;
                    mDfactor = dfactor;
                    GLES20.glBlendFunc(mSfactor, mDfactor);
                }
                
                if(mLine != null)
                {
                    mLine.Set(x1, y1, z1, x2, y2, z2);
                    mLine.Draw(this);
                } 
            }
        }
        else
        {
            if(mPause != 1 && mClipW != 0 && mClipH != 0 && mGL != null)
            { 
                if(mProjection == 1)
                {
                    y1 = -(mHeightBase - y1);
                    y2 = -(mHeightBase - y2);
                }
                
                mGL.glPushMatrix();
                
                if(mEnableColorMultiply && (mColorMultiply != 0xFFFFFF))
                    mGL.glColor4f(mR * A * mR_Multiply, mG * A * mG_Multiply, mB * A * mB_Multiply, A);
                else
                    mGL.glColor4f(mR * A, mG * A, mB * A, A);
                
                int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                if(mEnableColorEffect == true)
                {
                    if(mColorEffect == 4)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                    }
                    else if(mColorEffect == 8)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 3)
                    {
                        sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                        dfactor = GLES20.GL_ONE;
                    }
                    else if(mColorEffect == 1)
                    {
                        sfactor = GLES20.GL_ONE;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                    }
                    else if(mColorEffect == 2)
                    {
                        sfactor = GLES20.GL_DST_COLOR;
                        dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                    }
                }
                
                if(mSfactor != sfactor || mDfactor != dfactor)
                {
                    mSfactor = sfactor;
                    mDfactor = dfactor;
                    mGL.glBlendFunc(mSfactor, mDfactor);
                }
                
                if(mLine != null)
                {
                    mLine.Set(x1, y1, z1, x2, y2, z2);
                    mLine.Draw(this);
                }
                
                mGL.glPopMatrix();
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  RGB(int, int, int)
    //-----------------------------------------------------------------------------------------------------// 
    public static int RGB(int r, int g, int b)
    {
        // Components are not masked, so each must already be 0 to 255 or it spills into the next
        // channel.
        return ( (r << 16) | (g << 8) | b);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ARGB(int, int, int, int)
    //-----------------------------------------------------------------------------------------------------// 
    public static int ARGB(int a, int r, int g, int b)
    {
        // Same packing, with alpha in the top byte; an alpha above 127 makes the int negative.
        return ( (a << 24) | (r << 16) | (g << 8) | b);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetR(int)
    //-----------------------------------------------------------------------------------------------------// 
    public static int GetR(int rgb)
    { 
        return (rgb>>16)&0xff; 
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetG(int)
    //-----------------------------------------------------------------------------------------------------// 
    public static int GetG(int rgb)
    { 
        return (rgb>>8)&0xff; 
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetB(int)
    //-----------------------------------------------------------------------------------------------------// 
    public static int GetB(int rgb)
    { 
        return (rgb>>0)&0xff; 
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  MultipleColor(int, int)
    //-----------------------------------------------------------------------------------------------------//     
    public static int MultipleColor(int color1, int color2)
    {
        // Multiplies two 0xRRGGBB colours channel by channel. 0xFFFFFF on either side is neutral
        // and 0 on either side gives 0; otherwise each channel is c1*c2/255 in integer division,
        // so 0x808080 times 0xFF0000 gives 0x800000.
        if(color1 != 0xFFFFFF)
        {
            if(color2 == 0xFFFFFF)
            {
                color2 = color1;
            }  
            else if(color1 == 0 || color2 == 0)
            {
                color2 = 0;
            }
            else
            {
                int r1 = GetR(color1);
                int g1 = GetG(color1);
                int b1 = GetB(color1);    
                
                int r2 = GetR(color2);
                int g2 = GetG(color2);
                int b2 = GetB(color2);    
                
                r1 = r1*r2/255;
                g1 = g1*g2/255;
                b1 = b1*b2/255;
                
                color2 = Gl2dDraw.RGB(r1, g1, b1);
            }
        }
        return color2;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColor(int)
    //-----------------------------------------------------------------------------------------------------// 
    public void SetColor(int argb)
    {
        // 0 becomes 1 because mRGB starts at 0 while the components start white: a plain 0 would
        // match mRGB and leave the colour white. The alpha byte is ignored.
        if(argb == 0)
        {
            argb = 1;
        }
        if(mRGB != argb)
        {
            mRGB = argb;
            mR = (((argb >> 16) & 0xff)) / 255.0f;
            mG = (((argb >> 8) & 0xff)) / 255.0f;
            mB = (((argb >> 0) & 0xff)) / 255.0f; 
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetColor()
    //-----------------------------------------------------------------------------------------------------//     
    public int GetColor()
    {
        return mRGB;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorVector(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorVector(float r, float g, float b, float a)
    {
        // Stores rgb premultiplied by a, as the GL_ONE source blend expects: r 1 with a 0.5 is
        // stored as 0.5, 0.5.
        mColorVector[0] = r * a;
        mColorVector[1] = g * a;
        mColorVector[2] = b * a;
        mColorVector[3] = a;   
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorAddVector(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorAddVector(float r, float g, float b, float a)
    {
        // Stored as given, without premultiplying.
        mColorAddVector[0] = r;
        mColorAddVector[1] = g;
        mColorAddVector[2] = b;
        mColorAddVector[3] = a;   
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorAlphaVector(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorAlphaVector(float r, float g, float b, float a)
    {
        // Premultiplied like the colour vector.
        mColorAlphaVector[0] = r * a;
        mColorAlphaVector[1] = g * a;
        mColorAlphaVector[2] = b * a;
        mColorAlphaVector[3] = a;   
    } 
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetOutlineColorVector(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetOutlineColorVector(float r, float g, float b, float a)
    {
        mOutlineColorVector[0] = r * a;
        mOutlineColorVector[1] = g * a;
        mOutlineColorVector[2] = b * a;
        mOutlineColorVector[3] = a;   
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetOuterGlowColorVector(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetOuterGlowColorVector(float r, float g, float b, float a)
    {
        mOuterGlowColorVector[0] = r * a;
        mOuterGlowColorVector[1] = g * a;
        mOuterGlowColorVector[2] = b * a;
        mOuterGlowColorVector[3] = a;   
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetShadowColorVector(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetShadowColorVector(float r, float g, float b, float a)
    {
        mShadowColorVector[0] = r * a;
        mShadowColorVector[1] = g * a;
        mShadowColorVector[2] = b * a;
        mShadowColorVector[3] = a;   
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetShadowPlane(float, float, float,
    //                 float, float, float,
    //                 float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetShadowPlane(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3)
    {
        // Three points on the plane, one per row.
        mShadowPlane[0][0] = x1;
        mShadowPlane[0][1] = y1;
        mShadowPlane[0][2] = z1;
        
        mShadowPlane[1][0] = x2;
        mShadowPlane[1][1] = y2;
        mShadowPlane[1][2] = z2;
        
        mShadowPlane[2][0] = x3;
        mShadowPlane[2][1] = y3;
        mShadowPlane[2][2] = z3;  
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetShadowPlane(float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetShadowPlane(float y)
    {
        // The points (-1, y, -1), (-1, y, 1) and (1, y, 1) span the horizontal plane at height y.
        mShadowPlane[0][0] = -1.0f;
        mShadowPlane[0][1] = y;
        mShadowPlane[0][2] = -1.0f;
        
        mShadowPlane[1][0] = -1.0f;
        mShadowPlane[1][1] = y;
        mShadowPlane[1][2] = 1.0f;
        
        mShadowPlane[2][0] = 1.0f;
        mShadowPlane[2][1] = y;
        mShadowPlane[2][2] = 1.0f;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  AddLight(float, float, float, float[], float[], float[], float)
    //-----------------------------------------------------------------------------------------------------//     
    public void AddLight(float x, float y, float z, float[] diffuse, float[] specular, float[] ambient, float intensity)
    {
        // The first three entries of each array are read as red, green and blue.
        AddLight(x, y, z
                , diffuse[0], diffuse[1], diffuse[2]
                , specular[0], specular[1], specular[2]
                , ambient[0], ambient[1], ambient[2]
                , intensity);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  AddLight(float, float, float
    //          , float, float, float
    //          , float, float, float
    //          , float, float, float
    //          , float)
    //-----------------------------------------------------------------------------------------------------//     
    public void AddLight(float x, float y, float z
                        , float diffuse_r, float diffuse_g, float diffuse_b
                        , float specular_r, float specular_g, float specular_b
                        , float ambient_r, float ambient_g, float ambient_b
                        , float intensity)
    {
        // Holds at most MAXLIGHT lights. Further calls, and lights with an intensity of 0 or less,
        // are ignored without taking a slot.
        if(mLightCount < MAXLIGHT)
        {
            if(intensity <= 0)
            {
                return;
            }
            
            mLightPosVector[mLightCount * 3 + 0] = x;
            mLightPosVector[mLightCount * 3 + 1] = y;
            mLightPosVector[mLightCount * 3 + 2] = z;
            
            mLightDiffuseVector[mLightCount * 3 + 0] = diffuse_r;
            mLightDiffuseVector[mLightCount * 3 + 1] = diffuse_g;
            mLightDiffuseVector[mLightCount * 3 + 2] = diffuse_b;
            
            mLightSpecularVector[mLightCount * 3 + 0] = specular_r;
            mLightSpecularVector[mLightCount * 3 + 1] = specular_g;
            mLightSpecularVector[mLightCount * 3 + 2] = specular_b;
            
            mLightAmbientVector[mLightCount * 3 + 0] = ambient_r;
            mLightAmbientVector[mLightCount * 3 + 1] = ambient_g;
            mLightAmbientVector[mLightCount * 3 + 2] = ambient_b;
            
            mLightIntensity[mLightCount] = intensity;            
            
            mLightCount++;
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DeleteLight()
    //-----------------------------------------------------------------------------------------------------//     
    public void DeleteLight()
    {
        // Zeroes every slot as well as the count.
        mLightCount = 0;
        for(int i=0; i<MAXLIGHT; i++) 
        {
            mLightPosVector[i * 3 + 0] = 0;
            mLightPosVector[i * 3 + 1] = 0;
            mLightPosVector[i * 3 + 2] = 0;
            
            mLightDiffuseVector[i * 3 + 0] = 0;
            mLightDiffuseVector[i * 3 + 1] = 0;
            mLightDiffuseVector[i * 3 + 2] = 0;
            
            mLightSpecularVector[i * 3 + 0] = 0;
            mLightSpecularVector[i * 3 + 1] = 0;
            mLightSpecularVector[i * 3 + 2] = 0;
            
            mLightAmbientVector[i * 3 + 0] = 0;
            mLightAmbientVector[i * 3 + 1] = 0;
            mLightAmbientVector[i * 3 + 2] = 0;
            
            mLightIntensity[i] = 0;
        }          
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetCameraPosVector(float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetCameraPosVector(float x, float y, float z)
    {
        mCameraPosVector[0] = x;
        mCameraPosVector[1] = y;
        mCameraPosVector[2] = z;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetAlpha(int)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetAlpha(int alpha)
    {
        // Clamped to 0..255 and mirrored as a 0..1 float: 300 gives 255 and 1.0, and -5 gives 0.
        if(alpha < 0)
        {
            alpha = 0;
        }
        mAlpha = alpha > 255 ? 255 : alpha;
        mA = mAlpha / 255.0f;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetAlpha()
    //-----------------------------------------------------------------------------------------------------//  
    public void ResetAlpha()
    {
        SetAlpha(255);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetAlpha()
    //-----------------------------------------------------------------------------------------------------//      
    public int GetAlpha()
    {
        return mAlpha;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetMaxAlpha(int)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetMaxAlpha(int maxalpha)
    {
        // Clamped the same way; draws combine it with mA as mA * mMaxAlpha / 255.
        if(maxalpha < 0)
        {
            maxalpha = 0;
        }
        mMaxAlpha = maxalpha > 255 ? 255 : maxalpha;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetMaxAlpha()
    //-----------------------------------------------------------------------------------------------------//    
    public void ResetMaxAlpha()
    {
        SetMaxAlpha(255);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetMaxAlpha()
    //-----------------------------------------------------------------------------------------------------//      
    public int GetMaxAlpha()
    {
        return mMaxAlpha;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetFlipH()
    //-----------------------------------------------------------------------------------------------------//   
    public void SetFlipH()
    {
        // Flips apply only while mEnableFlip is on, and the image mirrors about its own hotspot.
        mFlipH = 1;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetFlipH()
    //-----------------------------------------------------------------------------------------------------//   
    public void ResetFlipH()
    {
        mFlipH = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetFlipH()
    //-----------------------------------------------------------------------------------------------------//  
    public int GetFlipH()
    {
        return mFlipH;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetFlipV()
    //-----------------------------------------------------------------------------------------------------//    
    public void SetFlipV()
    {
        mFlipV = 1;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetFlipV()
    //-----------------------------------------------------------------------------------------------------//    
    public void ResetFlipV()
    {
        mFlipV = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetFlipV()
    //-----------------------------------------------------------------------------------------------------// 
    public int GetFlipV()
    {
        return mFlipV;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetRotate(float)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetRotate(float rotateangle)
    {
        // Java's % keeps the sign, so negative angles are moved up by 360: -90 gives 270 and 370
        // gives 10. 360 becomes 0, which the draws treat as no rotation.
        rotateangle = rotateangle % 360.0f;
        if(rotateangle < 0)
        {
            rotateangle += 360.0f;
        }
        mRotateAngle = rotateangle;  
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetRotate()
    //-----------------------------------------------------------------------------------------------------//    
    public void ResetRotate()
    {
        mRotateAngle = 0.0f;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetRotate()
    //-----------------------------------------------------------------------------------------------------//  
    public float GetRotate()
    {
        return mRotateAngle;
    }     
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetRotateX(float)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetRotateX(float rotateangle)
    {
        // Normalised to [0, 360), as in SetRotate.
        rotateangle = rotateangle % 360.0f;
        if(rotateangle < 0)
        {
            rotateangle += 360.0f;
        }
        mRotateAngleX = rotateangle;  
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetRotateX()
    //-----------------------------------------------------------------------------------------------------//    
    public void ResetRotateX()
    {
        mRotateAngleX = 0.0f;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetRotateX()
    //-----------------------------------------------------------------------------------------------------//  
    public float GetRotateX()
    {
        return mRotateAngleX;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetRotateY(float)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetRotateY(float rotateangle)
    {
        // Normalised to [0, 360); billboard drawing also sets it through this method.
        rotateangle = rotateangle % 360.0f;
        if(rotateangle < 0)
        {
            rotateangle += 360.0f;
        }
        mRotateAngleY = rotateangle;  
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetRotateY()
    //-----------------------------------------------------------------------------------------------------//    
    public void ResetRotateY()
    {
        mRotateAngleY = 0.0f;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetRotateY()
    //-----------------------------------------------------------------------------------------------------//  
    public float GetRotateY()
    {
        return mRotateAngleY;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetRotateOrder(int, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetRotateOrder(int rotateorder, int rotatexorder, int rotateyorder)
    {
        // Each argument is a position from 1 to 3 in the rotation sequence, for z, x and y in that
        // order; (3, 1, 2) gives x, then y, then z.
        mRotateXOrder = rotatexorder;
        mRotateYOrder = rotateyorder;
        mRotateOrder = rotateorder;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorEffect(int)
    //-----------------------------------------------------------------------------------------------------//    
    public void SetColorEffect(int colroreffect)
    {
        // The effect codes are listed at the blend selection in DrawImageScale; the new blend
        // takes effect at the next draw or SetBlend call.
        mColorEffect = colroreffect;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetColorEffect()
    //-----------------------------------------------------------------------------------------------------//    
    public void ResetColorEffect()
    {
        mColorEffect = 0x0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetColorEffect()
    //-----------------------------------------------------------------------------------------------------// 
    public int GetColorEffect()
    {
        return mColorEffect;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorAdd(float, float, float)
    //-----------------------------------------------------------------------------------------------------// 
    public void SetColorAdd(float r, float g, float b)
    {
        // The colour add never changes alpha.
        mR_Add = r;
        mG_Add = g;
        mB_Add = b;
        mA_Add = 0.0f;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetColorAdd()
    //-----------------------------------------------------------------------------------------------------// 
    public void ResetColorAdd()
    {
        mR_Add = 0.0f;
        mG_Add = 0.0f;
        mB_Add = 0.0f;
        mA_Add = 0.0f;
    }
      
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorAlpha(int, int)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorAlpha(int rgb, int alpha)
    {
        // Strength is clamped to 0..255; the float copies are rebuilt only when the colour or the
        // strength changes.
        if(alpha < 0)
        {
            alpha = 0;
        }
        if(alpha > 255)
        {
            alpha = 255;
        }
        if(mColorAlphaColor != rgb || mColorAlpha != alpha)
        {
            mColorAlphaColor = rgb;
            mColorAlpha = alpha;
            mA_CAC = mColorAlpha / 255.0f;
            mR_CAC = (((mColorAlphaColor >> 16) & 0xff)) / 255.0f;
            mG_CAC = (((mColorAlphaColor >> 8) & 0xff)) / 255.0f;
            mB_CAC = (((mColorAlphaColor >> 0) & 0xff)) / 255.0f;
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetColorAlpha()
    //-----------------------------------------------------------------------------------------------------// 
    public void ResetColorAlpha()
    {
        // Leaves the float components as they are; the draws test mColorAlpha and ignore them
        // while it is 0.
        mColorAlphaColor = 0x0;
        mColorAlpha = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetColorAlpha()
    //-----------------------------------------------------------------------------------------------------//     
    public int GetColorAlpha()
    {
        return mColorAlpha;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetColorAlphaColor()
    //-----------------------------------------------------------------------------------------------------//    
    public int GetColorAlphaColor()
    {
        return mColorAlphaColor;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorGray(int)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorGray(int gray)
    {
        // Clamped to 0..255.
        if(gray < 0)
        {
            gray = 0;
        }
        
        mColorGray = gray > 255 ? 255 : gray;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetColorGray()
    //-----------------------------------------------------------------------------------------------------//     
    public void ResetColorGray()
    {
        mColorGray = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetColorGray()
    //-----------------------------------------------------------------------------------------------------//  
    public int GetColorGray()
    {
        return mColorGray;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorMultiply(int)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorMultiply(int color)
    {
        // Replaces the tint; an unchanged value skips the float conversion.
        if(mColorMultiply != color)
        {
            mColorMultiply = color;
            mA_Multiply = 1;
            mR_Multiply = (((mColorMultiply >> 16) & 0xff)) / 255.0f;
            mG_Multiply = (((mColorMultiply >> 8) & 0xff)) / 255.0f;
            mB_Multiply = (((mColorMultiply >> 0) & 0xff)) / 255.0f;
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  AddColorMultiply(int)
    //-----------------------------------------------------------------------------------------------------//     
    public void AddColorMultiply(int color)
    {
        // Multiplies the tint by color, channel by channel, and repacks it: white times 0xFF0000
        // gives 0xFF0000. DrawString uses this to tint white text by the current colour.
        mA_Multiply = 1;
        mR_Multiply *= (((color >> 16) & 0xff)) / 255.0f;
        mG_Multiply *= (((color >> 8) & 0xff)) / 255.0f;
        mB_Multiply *= (((color >> 0) & 0xff)) / 255.0f;
        
        // Packing truncates, so a component of 0.5 becomes 127.
        mColorMultiply = ((int)(255 * mR_Multiply) << 16)
                        | ((int)(255 * mG_Multiply) << 8)
                        | ((int)(255 * mB_Multiply));
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetColorMultiply(float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetColorMultiply(float r, float g, float b)
    {
        // Components run from 0 to 1. The packed value truncates, so 0.5 becomes 0x7F, while the
        // float keeps 0.5 for the draws.
        mColorMultiply = ((int)(255 * r) << 16)
                         | ((int)(255 * g) << 8)
                         | ((int)(255 * b));
        
        mA_Multiply = 1;
        mR_Multiply = r;
        mG_Multiply = g;
        mB_Multiply = b;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  AddColorMultiply(float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void AddColorMultiply(float r, float g, float b)
    {        
        // Multiplies into the current tint; DrawFBOPulse uses it to dim its overlay copy.
        r *= mR_Multiply;
        g *= mG_Multiply;
        b *= mB_Multiply;
        
        mColorMultiply = ((int)(255 * r) << 16)
                         | ((int)(255 * g) << 8)
                         | ((int)(255 * b));
        
        mA_Multiply = 1;
        mR_Multiply = r;
        mG_Multiply = g;
        mB_Multiply = b;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetColorMultiply()
    //-----------------------------------------------------------------------------------------------------// 
    public void ResetColorMultiply()
    {
        // Back to no tint: 0xFFFFFF with unit components.
        mColorMultiply = 0xFFFFFF;
        mA_Multiply = 1;
        mR_Multiply = 1;
        mG_Multiply = 1;
        mB_Multiply = 1;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetColorMultiply()
    //-----------------------------------------------------------------------------------------------------//  
    public int GetColorMultiply()
    {
        return mColorMultiply;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetClearColor(float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetClearColor(float cr, float cg, float cb)
    {
        // Used at the next clear in onDrawFrame, EnableFBO or DisableFBO.
        mClearColorR = cr;
        mClearColorG = cg;
        mClearColorB = cb;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SaveConfig()
    //-----------------------------------------------------------------------------------------------------//     
    public void SaveConfig()
    {
        // A single snapshot: a second SaveConfig overwrites the first, so saves do not nest.
        // Shader, billboard, font, projection, lights and the screen rectangle are not part of it.
        mAlpha_ = mAlpha;
        mMaxAlpha_ = mMaxAlpha;
        mEnableFlip_ = mEnableFlip;
        mEnableColorEffect_ = mEnableColorEffect;
        mEnableColorGray_ = mEnableColorGray;
        mEnableRotate_ = mEnableRotate;
        mEnableColorAdd_ = mEnableColorAdd;
        mEnableColorAlpha_ = mEnableColorAlpha;
        mEnableColorMultiply_ = mEnableColorMultiply;
        mEnableLightLevel_ = mEnableLightLevel;
        mEnableTextureSub_ = mEnableTextureSub;
        mFlipH_ = mFlipH;
        mFlipV_ = mFlipV;
        mColorEffect_ = mColorEffect;
        mColorGray_ = mColorGray;
        mRotateAngle_ = mRotateAngle;
        mRotateAngleX_ = mRotateAngleX;
        mRotateAngleY_ = mRotateAngleY;
        mRotateOrder_ = mRotateOrder;
        mRotateXOrder_ = mRotateXOrder;
        mRotateYOrder_ = mRotateYOrder;
        mR_Add_ = mR_Add;
        mG_Add_ = mG_Add;
        mB_Add_ = mB_Add;
        mA_Add_ = mA_Add;
        mColorAlpha_ = mColorAlpha;
        mColorAlphaColor_ = mColorAlphaColor;
        mR_CAC_ = mR_CAC;
        mG_CAC_ = mG_CAC;
        mB_CAC_ = mB_CAC;
        mA_CAC_ = mA_CAC;
        mColorMultiply_ = mColorMultiply;
        mR_Multiply_ = mR_Multiply;
        mG_Multiply_ = mG_Multiply;
        mB_Multiply_ = mB_Multiply;
        mA_Multiply_ = mA_Multiply;
        mRGB_ = mRGB;
        mR_ = mR;
        mG_ = mG;
        mB_ = mB;
        mA_ = mA;
        mClipX_ = mClipX;
        mClipY_ = mClipY;
        mClipW_ = mClipW;
        mClipH_ = mClipH;
        mEnableHotspot_ = mEnableHotspot;
        mHotspotX_ = mHotspotX;
        mHotspotY_ = mHotspotY;
        mHotspotRotateAngle_ = mHotspotRotateAngle;
        mHotspotScaleX_ = mHotspotScaleX;
        mHotspotScaleY_ = mHotspotScaleY;
        mBlurSize_ = mBlurSize;
        mShockwaveSize_ = mShockwaveSize;
        mShockwaveCenterX_ = mShockwaveCenterX;
        mShockwaveCenterY_ = mShockwaveCenterY;
        mClipAngleStart_ = mClipAngleStart;
        mClipAngleEnd_ = mClipAngleEnd;
        mHeatShimmerSize_ = mHeatShimmerSize;
        mHeatShimmerCycle_ = mHeatShimmerCycle;
        mRippleSize_ = mRippleSize;
        mRippleCycle_ = mRippleCycle;
        mClearColorR_ = mClearColorR;
        mClearColorG_ = mClearColorG;
        mClearColorB_ = mClearColorB;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  RestoreConfig()
    //-----------------------------------------------------------------------------------------------------//     
    public void RestoreConfig()
    {
        mAlpha = mAlpha_;
        mMaxAlpha = mMaxAlpha_;
        mEnableFlip = mEnableFlip_;
        mEnableColorEffect = mEnableColorEffect_;
        mEnableColorGray = mEnableColorGray_;
        mEnableRotate = mEnableRotate_;
        mEnableColorAdd = mEnableColorAdd_;
        mEnableColorAlpha = mEnableColorAlpha_;
        mEnableColorMultiply = mEnableColorMultiply_;
        mEnableLightLevel = mEnableLightLevel_;
        mEnableTextureSub = mEnableTextureSub_;
        mFlipH = mFlipH_;
        mFlipV = mFlipV_;
        mColorEffect = mColorEffect_;
        mColorGray = mColorGray_;
        mRotateAngle = mRotateAngle_;
        mRotateAngleX = mRotateAngleX_;
        mRotateAngleY = mRotateAngleY_;
        mRotateOrder = mRotateOrder_;
        mRotateXOrder = mRotateXOrder_;
        mRotateYOrder = mRotateYOrder_;
        mR_Add = mR_Add_;
        mG_Add = mG_Add_;
        mB_Add = mB_Add_;
        mA_Add = mA_Add_;
        mColorAlpha = mColorAlpha_;
        mColorAlphaColor = mColorAlphaColor_;
        mR_CAC = mR_CAC_;
        mG_CAC = mG_CAC_;
        mB_CAC = mB_CAC_;
        mA_CAC = mA_CAC_;
        mColorMultiply = mColorMultiply_;
        mR_Multiply = mR_Multiply_;
        mG_Multiply = mG_Multiply_;
        mB_Multiply = mB_Multiply_;
        mA_Multiply = mA_Multiply_;
        mRGB = mRGB_;
        mR = mR_;
        mG = mG_;
        mB = mB_;
        mA = mA_;
        // The clip is re-applied only when it differs, since SetClip issues glViewport and
        // rebuilds the projection.
        if(mClipX != mClipX_
        || mClipY != mClipY_
        || mClipW != mClipW_
        || mClipH != mClipH_)
        {
            mClipX = mClipX_;
            mClipY = mClipY_;
            mClipW = mClipW_;
            mClipH = mClipH_;
            SetClip(mClipX, mClipY, mClipW, mClipH);
        }
        mEnableHotspot = mEnableHotspot_;
        mHotspotX = mHotspotX_;
        mHotspotY = mHotspotY_;
        mHotspotRotateAngle = mHotspotRotateAngle_;
        mHotspotScaleX = mHotspotScaleX_;
        mHotspotScaleY = mHotspotScaleY_;
        mBlurSize = mBlurSize_;
        mShockwaveSize = mShockwaveSize_;
        mShockwaveCenterX = mShockwaveCenterX_;
        mShockwaveCenterY = mShockwaveCenterY_;
        mClipAngleStart = mClipAngleStart_;
        mClipAngleEnd = mClipAngleEnd_;
        mHeatShimmerSize = mHeatShimmerSize_;
        mHeatShimmerCycle = mHeatShimmerCycle_;
        mRippleSize = mRippleSize_;
        mRippleCycle = mRippleCycle_;
        mClearColorR = mClearColorR_;
        mClearColorG = mClearColorG_;
        mClearColorB = mClearColorB_;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetClip(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetClip(float x, float y, float w, float h)
    {
        // Maps a clip in virtual units to a viewport in pixels inside the screen rectangle. With a
        // 480x800 base, a 0,0,1080,1800 screen and clip 0,400,480,400: ty 900, tw 1080, th 900,
        // and viewport y = 1800 - (900 + 900) - 0 = 0, because GL counts from the bottom.
        mClipX = x;
        mClipY = y;
        mClipW = w;
        mClipH = h;
        
        {
            float tx = x, ty = y, tw = w, th = h;
            
            float sx, sy, sw, sh;
            // With the FBO bound, the screen rectangle is first rescaled from the surface to the
            // 1024x1024 target.
            if(IsFBOEnable() == true)
            {
                sx = mScreenX * FBOWIDTH / mWidth;
                sy = mScreenY * FBOHEIGHT / mHeight;
                sw = mScreenW * FBOWIDTH / mWidth;
                sh = mScreenH * FBOHEIGHT / mHeight;
                
                tx = tx * sw / mWidthBase;
                ty = ty * sh / mHeightBase;
                tw = tw * sw / mWidthBase;
                th = th * sh / mHeightBase;
                
                mViewPort[0] = (int)(sx + tx);
                mViewPort[1] = (int)(FBOHEIGHT - (ty + th) - sy);
                mViewPort[2] = (int)tw;
                mViewPort[3] = (int)th;
            }
            else
            {
                sx = mScreenX;
                sy = mScreenY;
                sw = mScreenW;
                sh = mScreenH;
                
                tx = tx * sw / mWidthBase;
                ty = ty * sh / mHeightBase;
                tw = tw * sw / mWidthBase;
                th = th * sh / mHeightBase;
                
                mViewPort[0] = (int)(sx + tx);
                mViewPort[1] = (int)(mHeight - (ty + th) - sy);
                mViewPort[2] = (int)tw;
                mViewPort[3] = (int)th;
            }
            
            if(mOpenGlEsVersion == 2)
            {
                GLES20.glViewport(mViewPort[0], mViewPort[1], mViewPort[2], mViewPort[3]);
            }
            else
            {
                mGL.glViewport(mViewPort[0], mViewPort[1], mViewPort[2], mViewPort[3]);            
            }
        }
        
        // SetOrth then maps the clip rectangle onto this viewport, so anything drawn outside the
        // clip falls outside the viewport.
        if(mProjection == 1)
        {
            SetOrth();
        }
    }     
    
    //-----------------------------------------------------------------------------------------------------//
    //  IntersectClip(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void IntersectClip(float x, float y, float w, float h)
    {
        // The new clip is the overlap of the given rectangle and the current clip, and is never
        // negative: current 0,0,480,800 and request -20,100,100,50 give 0,100,80,50.
        float x2 = x > mClipX ? x : mClipX;
        float y2 = y > mClipY ? y : mClipY;
        float w2 = w - (x2 - x);
        float h2 = h - (y2 - y);
        
        float tmp = x2 + w2 - (mClipX + mClipW);
        if(tmp > 0)
        {
            w2 -= tmp;
        }
        tmp = y2 + h2 - (mClipY + mClipH);
        if(tmp > 0)
        {
            h2 -= tmp;
        }
        if(w2 < 0)
        {
            w2 = 0;
        }
        if(h2 < 0)
        {
            h2 = 0;
        }
        
        SetClip(x2, y2, w2, h2);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetHotspot(float, float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetHotspot(float x, float y, float rotateangle, float scalex, float scaley)
    {
        // Turns on the hotspot transform for every following image draw until ResetHotspot; x and
        // y are in virtual screen units.
        mEnableHotspot = true;
        mHotspotX = x;
        mHotspotY = y;
        mHotspotRotateAngle = rotateangle;
        mHotspotScaleX = scalex;
        mHotspotScaleY = scaley;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetHotspot()
    //-----------------------------------------------------------------------------------------------------//     
    public void ResetHotspot()
    {
        // The stored point, angle and scale are kept.
        mEnableHotspot = false;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetClipAngle(float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetClipAngle(float anglestart, float angleend)
    {
        // Both angles are normalised to [0, 360), so -30 gives 330.
        mClipAngleStart = anglestart;
        mClipAngleEnd = angleend;
        
        mClipAngleStart %= 360.0f;
        if(mClipAngleStart < 0)
        {
            mClipAngleStart += 360.0f;
        }
        
        mClipAngleEnd %= 360.0f;
        if(mClipAngleEnd < 0)
        {
            mClipAngleEnd += 360.0f;
        }
    }     
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetClipAngle()
    //-----------------------------------------------------------------------------------------------------//      
    public void ResetClipAngle()
    {
        mClipAngleStart = 0;
        mClipAngleEnd = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetBlur(float)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetBlur(float blursize)
    {
        mBlurSize = blursize;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetBlur()
    //-----------------------------------------------------------------------------------------------------//
    public void ResetBlur()
    {
        // Only the size is zeroed.
        mBlurSize = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetShockwave(float, float, float)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetShockwave(float wavesize, float centerx, float centery)
    {
        mShockwaveSize = wavesize;
        mShockwaveCenterX = centerx;
        mShockwaveCenterY = centery;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetShockwave()
    //-----------------------------------------------------------------------------------------------------//
    public void ResetShockwave()
    {
        // Only the size is zeroed; the centre keeps its values.
        mShockwaveSize = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetHeatShimmer(float, float)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetHeatShimmer(float shimmersize, float shimmercycle)
    {
        mHeatShimmerSize = shimmersize;
        mHeatShimmerCycle = shimmercycle;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetHeatShimmer()
    //-----------------------------------------------------------------------------------------------------//
    public void ResetHeatShimmer()
    {
        // Only the size is zeroed; the cycle keeps its value.
        mHeatShimmerSize = 0;
    }  
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetRipple(float, float)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetRipple(float ripplesize, float ripplecycle)
    {
        mRippleSize = ripplesize;
        mRippleCycle = ripplecycle;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetRipple()
    //-----------------------------------------------------------------------------------------------------//
    public void ResetRipple()
    {
        // Only the size is zeroed; the cycle keeps its value.
        mRippleSize = 0;
    }  
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetClip()
    //-----------------------------------------------------------------------------------------------------//
    public void ResetClip()
    {
        // The clip covers the whole virtual screen and the viewport the whole screen rectangle, in
        // the FBO's 1024x1024 pixel space while it is enabled.
        mClipX = 0;
        mClipY = 0;
        mClipW = mWidthBase;
        mClipH = mHeightBase;
        
        if(IsFBOEnable() == true)
        {
            float sx = mScreenX * FBOWIDTH / mWidth;
            float sy = mScreenY * FBOHEIGHT / mHeight;
            float sw = mScreenW * FBOWIDTH / mWidth;
            float sh = mScreenH * FBOHEIGHT / mHeight;
            
            mViewPort[0] = (int)sx;
            mViewPort[1] = (int)(FBOHEIGHT - (sy + sh));
            mViewPort[2] = (int)sw;
            mViewPort[3] = (int)sh;
        }
        else
        {
            mViewPort[0] = (int)mScreenX;
            // GL's viewport origin is at the bottom, so the top offset becomes a bottom offset: a
            // surface 1800 high with screen y 100 and height 1600 gives 100.
            mViewPort[1] = (int)(mHeight - (mScreenY + mScreenH));
            mViewPort[2] = (int)mScreenW;
            mViewPort[3] = (int)mScreenH;
        }
        
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glViewport(mViewPort[0], mViewPort[1], mViewPort[2], mViewPort[3]);
        }
        else
        {
            mGL.glViewport(mViewPort[0], mViewPort[1], mViewPort[2], mViewPort[3]);
        }
        
        if(mProjection == 1)
        {
            SetOrth();
        }
    } 
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetScreen(float, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetScreen(float x, float y, float w, float h)
    {
        // The clip is re-applied so the viewport follows the new screen rectangle.
        mScreenX = x;
        mScreenY = y;
        mScreenW = w;
        mScreenH = h;
        
        SetClip(mClipX, mClipY, mClipW, mClipH);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetOrth()
    //-----------------------------------------------------------------------------------------------------//   
    public void SetOrth()
    {
        // Orthographic projection whose x range is the clip and whose y range is the clip flipped
        // by mHeightBase, so the clip rectangle fills the viewport exactly. Depth testing is
        // turned off, and z may range from -10000 to 10000.
        if(mOpenGlEsVersion == 2)
        {
            mProjection = 1;
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            
            float w, h;
            
            // A zero clip size is replaced by 1 to keep the projection valid.
            if(mClipW > 0)
            {
                w = mClipW;
            }
            else
            {
                w = 1;
            }
            
            if(mClipH > 0)
            {
                h = mClipH;
            }
            else
            {
                h = 1;
            }
    
            
            Matrix.orthoM(mProjectionMatrix, 0, mClipX, mClipX + w, mHeightBase - (mClipY + h), mHeightBase - (mClipY), -10000, 10000);
            Matrix.setIdentityM(mModelViewMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mModelViewMatrix, 0);
            // The frustum planes are refreshed on every projection change.
            GLU.GetFrustum(mFrustum, mProjectionMatrix, mModelViewMatrix);
        }
        else
        {
            mProjection = 1;
            mGL.glDisable(GL10.GL_DEPTH_TEST);
            
            float w, h;
            
            if(mClipW > 0)
            {
                w = mClipW;
            }
            else
            {
                w = 1;
            }
            
            if(mClipH > 0)
            {
                h = mClipH;
            }
            else
            {
                h = 1;
            }
            
            mGL.glMatrixMode(GL10.GL_PROJECTION);
            mGL.glLoadIdentity();
            mGL.glOrthof(mClipX, mClipX + w, mHeightBase - (mClipY + h), mHeightBase - (mClipY), -10000, 10000);  
            mGL.glMatrixMode(GL10.GL_MODELVIEW);
            // ES 1 leaves the model-view matrix as identity.
            mGL.glLoadIdentity();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetPers(boolean, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetPers(boolean depthtest, float near, float far)
    {
        // Default vertical field of view: 25 degrees.
        SetPers(depthtest, near, far, 25f);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetPers(boolean, float, float, float)
    //-----------------------------------------------------------------------------------------------------//     
    public void SetPers(boolean depthtest, float near, float far, float fovy)
    {
        if(mOpenGlEsVersion == 2)
        {
            mProjection = 2;
            
            if(depthtest)
            {
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            }
            else
            {
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            }
            // Aspect ratio of the surface in pixels, not of the virtual screen. top = near *
            // tan(fovy/2), so near 1 and fovy 25 give about 0.2217.
            float aspect = (float)mWidth/mHeight;
            float top = (float)(near * Math.tan(Math.PI / 180.0 * fovy / 2.0));
        	float bottom = -top;
        
            float right = aspect * top, left = -right;
            Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
            // The current model-view is kept and combined into the new MVP matrix.
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mModelViewMatrix, 0);
            GLU.GetFrustum(mFrustum, mProjectionMatrix, mModelViewMatrix);
        }
        else
        {
            mProjection = 2;
            
            if(depthtest)
            {
                mGL.glEnable(GL10.GL_DEPTH_TEST);
            }
            else
            {
                mGL.glDisable(GL10.GL_DEPTH_TEST);
            }
            mGL.glMatrixMode(GL10.GL_PROJECTION);
            mGL.glLoadIdentity();
            GLU.gluPerspective(mGL, fovy, (float)mWidth / mHeight, near, far);
            mGL.glMatrixMode(GL10.GL_MODELVIEW);
            // ES 1 resets the model-view to identity.
            mGL.glLoadIdentity();
        }
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetLookAt(float, float, float
    //          , float, float, float
    //          , float, float, float)
    //-----------------------------------------------------------------------------------------------------//             
    public void SetLookAt(float eyeX, float eyeY, float eyeZ
                        , float centerX, float centerY, float centerZ
                        , float upX, float upY, float upZ)
    {   
        // Yaw and pitch of the view direction for billboard sprites, computed before the matrices.
        mCameraAngleY = WipiTools.GetAngle360(eyeX, eyeZ, centerX, centerZ);
        mCameraAngleX = WipiTools.GetAngle360(-eyeY, eyeZ, -centerY, centerZ);
        
        SetCameraPosVector(eyeX, eyeY, eyeZ);
        if(mOpenGlEsVersion == 2)
        {
            // ES 2 rebuilds the MVP matrix and the frustum from the new view, then the billboard
            // matrices.
            Matrix.setLookAtM(mModelViewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mModelViewMatrix, 0);
            GLU.GetFrustum(mFrustum, mProjectionMatrix, mModelViewMatrix);
            
            MakeBillboardMatrix();
        }
        else
        {
            // ES 1 multiplies the look-at into the GL model-view and also keeps a copy in
            // mModelViewMatrix for the billboard matrices; the ES 1 MVP is not updated.
            GLU.gluLookAt(mGL, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
            Matrix.setLookAtM(mModelViewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
            MakeBillboardMatrix();
        }
    }

    //-----------------------------------------------------------------------------------------------------//
    //  DirectScreenShot(float, float, float, float, String)
    //-----------------------------------------------------------------------------------------------------//       
    public String DirectScreenShot(float x, float y, float w, float h, String filename)
    {   
        // Saves a rectangle of the screen, given in virtual units, as a JPEG under the public
        // Pictures directory, and returns its path, or null when the file cannot be opened.
        // onSurfaceChanged must have sized the shared buffers first.
        float fh = mHeight;
        
        int sx = (int)mScreenX;
        int sy = (int)mScreenY;
        int sw = (int)mScreenW;
        int sh = (int)mScreenH;
        
        // With the FBO bound, pixels are read from the 1024x1024 target, so the screen rectangle
        // is rescaled to it.
        if(IsFBOEnable() == true)
        {
            fh = FBOHEIGHT;
            
            sx = sx * FBOWIDTH / mWidth;
            sy = sy * FBOHEIGHT / mHeight;
            sw = sw * FBOWIDTH / mWidth;
            sh = sh * FBOHEIGHT / mHeight;
        }
        
        // The virtual rectangle becomes a pixel rectangle: x 240 on a 480-wide base and a
        // 1080-wide screen starts at pixel 540.
        sx = (int)(sx + sw * (x/mWidthBase));
        sy = (int)(sy + sh * (y/mHeightBase));
        sw = (int)(sw * (w/mWidthBase));
        sh = (int)(sh * (h/mHeightBase));
        
        byte[] bytearray = mScreenShotByteArray;
        int[] intarray = mScreenShotIntArray;
        ByteBuffer bytebuffer = mScreenShotByteBuffer;
        
        bytebuffer.position(0);
        if(mOpenGlEsVersion == 2)
        {
            // GL rows count from the bottom, so the read starts at fh - (sy + sh).
            GLES20.glReadPixels(sx, (int)fh - (sy + sh), sw, sh, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bytebuffer);
        }
        else
        {
            mGL.glReadPixels(sx, (int)fh - (sy + sh), sw, sh, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bytebuffer);
        }
        bytebuffer.get(bytearray, 0, bytearray.length);
        
        int imax, jmax;
        // In FBO mode the output size comes from the on-screen size rather than the 1024 target,
        // so the saved image keeps screen proportions.
        if(IsFBOEnable() == true)
        {
            imax = (int)(mScreenW * (w/mWidthBase));
            jmax = (int)(mScreenH * (h/mHeightBase));
        }
        else
        {
            imax = sw;
            jmax = sh;
        }
        
        // The longer side is limited to 1024 and the ratio kept: 1080x1920 becomes 576x1024.
        if(imax >= jmax && imax > 1024)
        {
            jmax = jmax * 1024/imax;
            imax = 1024;
        }
        else if(jmax >= imax && jmax > 1024)
        {
            imax = imax * 1024/jmax;
            jmax = 1024;
        }
        
        int tmp1 = 0;
        int tmp2 = 0;
        // Nearest-neighbour resampling: output row j reads source row sh*j/jmax, and rows are
        // written bottom up to undo GL's bottom-left origin.
        for(int j=0; j<jmax; j++)
        {
            tmp1 = (sh*j/jmax)*sw*4;
            tmp2 = (imax * (jmax - j - 1));
            
            int tmp1_tmp = tmp1; 
            for(int i=0; i<imax; i++)
            {
                // Bytes arrive as R, G, B, A and are packed into an ARGB int.
                intarray[tmp2] = (bytearray[tmp1 + 2] & 0xff)
                        | ((bytearray[tmp1 + 1] & 0xff) << 8)
                        | ((bytearray[tmp1 + 0] & 0xff) << 16)
                        | ((bytearray[tmp1 + 3] & 0xff) << 24);
                tmp1 = tmp1_tmp + (sw*i/imax)*4;    
                tmp2++;              
            }   
        }  
        
        if(mScreenShotBitmap != null)
        {
            mScreenShotBitmap.recycle();
        }
        
        // RGB_565 has no alpha channel, so the saved image is opaque.
        mScreenShotBitmap = Bitmap.createBitmap(intarray, imax, jmax, Bitmap.Config.RGB_565);
        
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        
        // A slash in the name adds subfolders: "shots/a" is saved as Pictures/shots/a.jpeg, and a
        // leading slash is not doubled.
        if(filename.lastIndexOf("/") != -1)
        {
            if(filename.indexOf("/") == 0)
            {
                dir = new File(dir.toString() + filename.substring(0, filename.lastIndexOf("/")));    
            }
            else
            {
                dir = new File(dir.toString() + "/" + filename.substring(0, filename.lastIndexOf("/")));    
            }
            
            filename = filename.substring(filename.lastIndexOf("/")+1);
        }
        
        if(!dir.exists())
        {
            dir.mkdirs();
        }        
        
        String filepath = dir.toString() + "/" + filename + ".jpeg";
        
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(filepath);
        }
        catch(FileNotFoundException e)
        {
            Log.e("FileNotFoundException", "DirectScreenShot()");
            fos = null;
            return null;
        }
        
        if(fos != null)
        {
            // Saved at quality 100; a failure while closing the stream is ignored and the path is
            // still returned.
            mScreenShotBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            
            try
            {
                fos.close();
            }
            catch(IOException e)
            {
                
            }
        }
        
        mScreenShotPath = filepath;
        
        return mScreenShotPath;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetScreenShotBitmap()
    //-----------------------------------------------------------------------------------------------------//     
    public Bitmap GetScreenShotBitmap()
    {
        return mScreenShotBitmap;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetScreenShotPath()
    //-----------------------------------------------------------------------------------------------------//      
    public String GetScreenShotPath()
    {
        return mScreenShotPath;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  BackupScreen()
    //-----------------------------------------------------------------------------------------------------//       
    public void BackupScreen()
    {
        // Captures the whole surface into mBackupScreen. The bitmap is rounded up to a power of
        // two from 2 to 2048, so 720x1280 gives 1024x2048; sizes above 2048 are left unrounded.
        int width = mWidth;
        int height = mHeight;
        
        for(int i=2; i<=2048; i=i<<1)
        {
            if(width <= i)
            {
                width = i;
                break;
            }
        }
        
        for(int i=2; i<=2048; i=i<<1)
        {
            if(height <= i)
            {
                height = i;
                break;
            }
        }
        
        byte[] pixelarray = null;
        int[]  pixelintarray = null;
        ByteBuffer pixelbuffer = null;
        int  i,j,imax,jmax,offsetSource,offsetTarget;

        // Buffers are allocated on each call rather than shared with DirectScreenShot.
        pixelbuffer = ByteBuffer.allocateDirect(mWidth*mHeight*4).order(ByteOrder.nativeOrder());
        pixelarray = new byte[mWidth*mHeight*4];
        pixelintarray = new int[width*height];
        
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelbuffer);
        }
        else
        {
            mGL.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelbuffer);
        }
        pixelbuffer.get(pixelarray, 0, mWidth * mHeight * 4);
        pixelbuffer.position(0);
        
        offsetSource = 0;
        imax = mWidth;
        jmax = mHeight;
        // GL row 0 is the bottom, so source rows are written from the last surface row upward. The
        // image sits in the top left of the bitmap, and the padding stays 0.
        offsetTarget = width*(jmax-1);
        for(j=0; j<jmax; j++)
        {
            for(i=0; i<imax; i++)
            {
                pixelintarray[offsetTarget + i] = (pixelarray[((offsetSource+i)<<2) + 2] & 0xff)
                                | ((pixelarray[((offsetSource+i)<<2) + 1] & 0xff) << 8)
                                | ((pixelarray[((offsetSource+i)<<2) + 0] & 0xff) << 16)
                                | ((pixelarray[((offsetSource+i)<<2) + 3] & 0xff) << 24);
                //|12345678|12345678|12345678|12345678|
                //|00000000|11111111|22222222|33333333|
                //+2 -> 0
                //+1 -> 1
                //+0 -> 2
                //+3 -> 3
            }
            offsetSource+=mWidth;
            offsetTarget-=width;
        }
        
        if(mBackupScreen != null)
        {
            mBackupScreen.Release();
        }
        // RGB_565 drops the alpha channel.
        mBackupScreen = new Gl2dImage(Bitmap.createBitmap(pixelintarray, width, height, Bitmap.Config.RGB_565));
        
        pixelbuffer.clear();
    }  
    
    //-----------------------------------------------------------------------------------------------------//
    //  RestoreScreen(int, int)
    //-----------------------------------------------------------------------------------------------------//       
    public void RestoreScreen(int x, int y)
    {
        // Only the filled mWidth by mHeight part of the padded backup is used, stretched over the
        // virtual screen at x, y.
        DrawImageScale(mBackupScreen, x, y, mWidthBase, mHeightBase
                , 0 
                , 0, 0, mWidth, mHeight);     
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetSize(int, int)
    //-----------------------------------------------------------------------------------------------------//        
    public void SetSize(int w, int h)
    {
        // Changes the virtual size and rescales the clip with it: clip 0,0,480,800 on a 480x800
        // base becomes 0,0,720,1200 on 720x1200.
        int tmp1 = mWidthBase;
        int tmp2 = mHeightBase;
        
        mWidthBase = w;
        mHeightBase = h;
        
        SetClip(mClipX * w / tmp1
            , mClipY * h / tmp2
            , mClipW * w / tmp1
            , mClipH * h / tmp2);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetBlend()
    //-----------------------------------------------------------------------------------------------------//         
    public void SetBlend()
    {
        // Applies the colour-effect blend outside a draw, with the same table and cache as the
        // draws. The ES 1 branch passes GLES20 constants, which share their values with the GL10
        // ones.
        if(mOpenGlEsVersion == 2)
        {
            int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
            if(mEnableColorEffect == true)
            {    
                if(mColorEffect == 4)
                {
                    sfactor = GLES20.GL_DST_COLOR;
                    dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                }
                else if(mColorEffect == 8)
                {
                    sfactor = GLES20.GL_ONE;
                    dfactor = GLES20.GL_ONE;
                }
                else if(mColorEffect == 3)
                {
                    sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                    dfactor = GLES20.GL_ONE;
                }
                else if(mColorEffect == 1)
                {
                    sfactor = GLES20.GL_ONE;
                    dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                }
                else if(mColorEffect == 2)
                {
                    sfactor = GLES20.GL_DST_COLOR;
                    dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                }
            }
            
            if(mSfactor != sfactor || mDfactor != dfactor)
            {
                mSfactor = sfactor;
                mDfactor = dfactor;
                GLES20.glBlendFunc(mSfactor, mDfactor);
            }
        }
        else
        {
            int sfactor = GLES20.GL_ONE, dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;
            if(mEnableColorEffect == true)
            {    
                if(mColorEffect == 4)
                {
                    sfactor = GLES20.GL_DST_COLOR;
                    dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;    
                }
                else if(mColorEffect == 8)
                {
                    sfactor = GLES20.GL_ONE;
                    dfactor = GLES20.GL_ONE;
                }
                else if(mColorEffect == 3)
                {
                    sfactor = GLES20.GL_ONE_MINUS_DST_COLOR;
                    dfactor = GLES20.GL_ONE;
                }
                else if(mColorEffect == 1)
                {
                    sfactor = GLES20.GL_ONE;
                    dfactor = GLES20.GL_ONE_MINUS_SRC_COLOR;        
                }
                else if(mColorEffect == 2)
                {
                    sfactor = GLES20.GL_DST_COLOR;
                    dfactor = GLES20.GL_ONE_MINUS_SRC_ALPHA;        
                }
            }
            
            if(mSfactor != sfactor || mDfactor != dfactor)
            {
                mSfactor = sfactor;
                mDfactor = dfactor;
                mGL.glBlendFunc(mSfactor, mDfactor);
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  EnableDepthTest(boolean)
    //-----------------------------------------------------------------------------------------------------//  
    public void EnableDepthTest(boolean enable)
    {
        if(mOpenGlEsVersion == 2)
        {
            if(enable)
            {
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            }
            else
            {
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            }
        }
        else
        {
            if(enable)
            {
                mGL.glEnable(GL10.GL_DEPTH_TEST);
            }
            else
            {
                mGL.glDisable(GL10.GL_DEPTH_TEST);
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetDepthMask(boolean)
    //-----------------------------------------------------------------------------------------------------//      
    public void SetDepthMask(boolean mask)
    {
        // The mask is mirrored in mDepthMask for GetDepthMask.
        mDepthMask = mask;
        
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glDepthMask(mask);
        }
        else
        {
            mGL.glDepthMask(mask);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetDepthMask()
    //-----------------------------------------------------------------------------------------------------//      
    public boolean GetDepthMask()
    {
        return mDepthMask;
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  EnableStencilTest(boolean)
    //-----------------------------------------------------------------------------------------------------//  
    public void EnableStencilTest(boolean enable)
    {
        if(mOpenGlEsVersion == 2)
        {
            if(enable)
            {
                GLES20.glEnable(GLES20.GL_STENCIL_TEST);
            }
            else
            {
                GLES20.glDisable(GLES20.GL_STENCIL_TEST);
            }
        }
        else
        {
            if(enable)
            {
                mGL.glEnable(GL10.GL_STENCIL_TEST);
            }
            else
            {
                mGL.glDisable(GL10.GL_STENCIL_TEST);
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  StencilFunc(int, int, int)
    //-----------------------------------------------------------------------------------------------------//  
    public void StencilFunc(int func, int ref, int mask)
    {
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glStencilFunc(func, ref, mask);
        }
        else
        {
            mGL.glStencilFunc(func, ref, mask);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  StencilOp(int, int, int)
    //-----------------------------------------------------------------------------------------------------//    
    public void StencilOp(int fail, int zfail, int zpass)
    {
        if(mOpenGlEsVersion == 2)
        {
            GLES20.glStencilOp(fail, zfail, zpass);
        }
        else
        {
            mGL.glStencilOp(fail, zfail, zpass);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetCullFaceFront()
    //-----------------------------------------------------------------------------------------------------//      
    public void SetCullFaceFront()
    {
        GLES20.glCullFace(GLES20.GL_FRONT);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetCullFaceBack()
    //-----------------------------------------------------------------------------------------------------//      
    public void SetCullFaceBack()
    {
        GLES20.glCullFace(GLES20.GL_BACK);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  EnableCullFace(boolean)
    //-----------------------------------------------------------------------------------------------------//  
    public void EnableCullFace(boolean enable)
    {
        if(mOpenGlEsVersion == 2)
        {
            if(enable)
            {
                GLES20.glEnable(GLES20.GL_CULL_FACE);
            }
            else
            {
                GLES20.glDisable(GLES20.GL_CULL_FACE);
            }
        }
        else
        {
            if(enable)
            {
                mGL.glEnable(GL10.GL_CULL_FACE);
            }
            else
            {
                mGL.glDisable(GL10.GL_CULL_FACE);
            }
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetShader(int, Gl3dShaderListener)
    //-----------------------------------------------------------------------------------------------------//      
    public void SetShader(int shader, Gl3dShaderListener listener)
    {
        // The shader id and its listener are stored together; ResetShader sets -1 and null.
        mShader = shader;
        mShaderListener = listener;    
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetShader()
    //-----------------------------------------------------------------------------------------------------//      
    public void ResetShader()
    {
        mShader = -1;    
        mShaderListener = null;  
    }    
    
    //-----------------------------------------------------------------------------------------------------//
    //  SetBillboard(int)
    //-----------------------------------------------------------------------------------------------------//  
    public void SetBillboard(int billboardtype)
    {
        mBillBoardType = billboardtype;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ResetBillboard()
    //-----------------------------------------------------------------------------------------------------//      
    public void ResetBillboard()
    {
        mBillBoardType = 0;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  MakeBillboardMatrix()
    //-----------------------------------------------------------------------------------------------------//    
    private void MakeBillboardMatrix()
    {
        // Y billboard: keeps only the x-z elements of the view rotation (indices 0, 2, 8, 10), so
        // inverting it undoes the camera yaw alone.
        Matrix.setIdentityM(mMatrix, 0);
        mMatrix[0] = mModelViewMatrix[0];
        mMatrix[2] = mModelViewMatrix[2];
        mMatrix[8] = mModelViewMatrix[8];
        mMatrix[10] = mModelViewMatrix[10];
        Matrix.invertM(mBillboardYMatrix, 0, mMatrix, 0);
        
        // Full billboard: the whole view matrix without its translation, inverted to undo every
        // camera rotation.
        for(int i=0; i<16; i++)
        {
            mMatrix[i] = mModelViewMatrix[i];
        }
        mMatrix[12] = mMatrix[13] = mMatrix[14] = 0;
        Matrix.invertM(mBillboardFullMatrix, 0, mMatrix, 0);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ClearDepthBuffer()
    //-----------------------------------------------------------------------------------------------------//    
    public void ClearDepthBuffer()
    {
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  ClearStencilBuffer()
    //-----------------------------------------------------------------------------------------------------//    
    public void ClearStencilBuffer()
    {
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
    }

    //-----------------------------------------------------------------------------------------------------//
    //  EnableFBO()
    //-----------------------------------------------------------------------------------------------------//    
    public void EnableFBO()
    {
        EnableFBO(true);
    }

    //-----------------------------------------------------------------------------------------------------//
    //  EnableFBO(boolean)
    //-----------------------------------------------------------------------------------------------------//   
    public boolean EnableFBO(boolean clear)
    {
        // Redirects drawing into a 1024x1024 framebuffer, with mFBOImage as colour and a 16-bit
        // depth buffer. Makes at most two attempts: returns true once the framebuffer is complete,
        // otherwise logs the status, calls DisableFBO and returns false.
        int status = 0, errorcount = 0, FBOW = FBOWIDTH, FBOH = FBOHEIGHT;
        
        // Set before the attempt so that ResetClip below maps to the FBO size.
        mFBOEnable = true;
        while(errorcount < 2)
        {
            // Objects are created when either id is missing, and only rebound when both exist.
            if(mFBOBuffers[0] == -1 || mFBOBuffers[1] == -1)
            {
                GLES20.glGenFramebuffers(1, mFBOBuffers, FRAMEBUFFER);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFBOBuffers[FRAMEBUFFER]);
                
                GLES20.glGenRenderbuffers(1, mFBOBuffers, DEPTHBUFFER);
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, mFBOBuffers[DEPTHBUFFER]);
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, FBOW, FBOH);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, mFBOBuffers[DEPTHBUFFER]);
            }
            else
            {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFBOBuffers[FRAMEBUFFER]);
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, mFBOBuffers[DEPTHBUFFER]);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, mFBOBuffers[DEPTHBUFFER]);
            }
            
            // The FBO textures are created once at 1024x1024 and set to repeat.
            if(mFBOImage.mTexture == -1)
            {
                mFBOImage.Load(FBOW, FBOH);
                mFBOImage.SetTextureRepeat(true);
            }
            if(mFBOImageSub.mTexture == -1)
            {
                mFBOImageSub.Load(FBOW, FBOH);
                mFBOImageSub.SetTextureRepeat(true);
            }
            
            // The colour target is whichever texture is mFBOImage at this moment, which
            // SwapFBOImage changes.
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFBOImage.mTexture, 0);
            
            status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if(status != GLES20.GL_FRAMEBUFFER_COMPLETE)
            {
                errorcount++;
                // After the first incomplete status the ids are deleted, so the second attempt
                // creates fresh objects; a second failure ends the loop.
                if(errorcount == 1 && mFBOBuffers != null)
                {
                    if(mFBOBuffers[FRAMEBUFFER] != -1)
                    {
                        GLES20.glDeleteFramebuffers(1, mFBOBuffers, FRAMEBUFFER);
                        mFBOBuffers[FRAMEBUFFER] = -1;
                    }
                    if(mFBOBuffers[DEPTHBUFFER] != -1)
                    {
                        GLES20.glDeleteRenderbuffers(1, mFBOBuffers, DEPTHBUFFER);
                        mFBOBuffers[DEPTHBUFFER] = -1;
                    }
                }
                continue;
            }
            
            // The same GL state as onSurfaceCreated is set for the new target; the blend cache
            // mSfactor/mDfactor is not updated.
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glCullFace(GLES20.GL_FRONT);                        
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            SetDepthMask(true);

            // Viewport and projection now cover the whole screen rectangle inside the FBO.
            ResetClip();
            
            if(clear == true)
            {
                GLES20.glClearColor(mClearColorR, mClearColorG, mClearColorB, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
            }
            
            return true;
        }
        Log.e("Gl2dDraw", "Create FBO Error : "+status+" :: "+mFBOBuffers[0]+", "+mFBOBuffers[1]);
        DisableFBO();
        return false;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DisableFBO()
    //-----------------------------------------------------------------------------------------------------//   
    public void DisableFBO()
    {
        // Binds the default framebuffer, restores the surface viewport and clears the screen.
        mFBOEnable = false;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        
        ResetClip();
        GLES20.glClearColor(mClearColorR, mClearColorG, mClearColorB, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetFBOImage()
    //-----------------------------------------------------------------------------------------------------//   
    public Gl2dImage GetFBOImage()
    {
        return mFBOImage;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  GetFBOImageSub()
    //-----------------------------------------------------------------------------------------------------//     
    public Gl2dImage GetFBOImageSub()
    {
        return mFBOImageSub;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  SwapFBOImage()
    //-----------------------------------------------------------------------------------------------------//    
    public void SwapFBOImage()
    {
        if(IsFBOEnable() == true)
        {
            // Ping-pong: after the swap, GetFBOImageSub holds what was just rendered, and
            // EnableFBO clears the other texture as the new target, so an effect can draw the last
            // result into a fresh buffer.
            Gl2dImage tmp = mFBOImage;
            mFBOImage = mFBOImageSub;
            mFBOImageSub = tmp;
            
            EnableFBO();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  IsFBOEnable()
    //-----------------------------------------------------------------------------------------------------//    
    public boolean IsFBOEnable()
    {
        return mFBOEnable;
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  FlushFBO()
    //-----------------------------------------------------------------------------------------------------//    
    public void FlushFBO()
    {
        if(IsFBOEnable() == true)
        {
            // Copies the FBO to the screen. The texture is flipped vertically, the full surface
            // becomes the screen rectangle, and the 1024x1024 texture is stretched over the
            // virtual screen; EnableFBO then clears the FBO, so its content is not kept.
            SetFlipV();
            
            DisableFBO();
            SetScreen(0, 0, mWidth, mHeight);
            DrawImageScale(GetFBOImage(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
            EnableFBO();
            
            ResetFlipV();
        }        
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawFBOBlur(float, int)
    //-----------------------------------------------------------------------------------------------------//  
    public void DrawFBOBlur(float blursize, int blurcount)
    {
        if(IsFBOEnable() == true)
        {
            SetFlipV();
            
            // Each pass swaps and draws the previous result into the cleared target with mBlurSize
            // set, so blurcount passes repeat the effect; the size is reset afterwards.
            SetBlur(blursize);
            for(int i=0; i<blurcount; i++)
            {
                SwapFBOImage();
                DrawImageScale(GetFBOImageSub(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
            }
            ResetBlur();
            
            ResetFlipV();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawFBOShockwave(float, float, float)
    //-----------------------------------------------------------------------------------------------------//  
    public void DrawFBOShockwave(float wavesize, float centerx, float centery)
    {
        if(IsFBOEnable() == true)
        {
            SetFlipV();
            
            // One swap-and-redraw pass with the shockwave parameters set, reset afterwards.
            SetShockwave(wavesize, centerx, centery);
            SwapFBOImage();
            DrawImageScale(GetFBOImageSub(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
            ResetShockwave();
            
            ResetFlipV();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawFBOHeatShimmer(float, float)
    //-----------------------------------------------------------------------------------------------------//  
    public void DrawFBOHeatShimmer(float shimmersize, float shimmercycle)
    {
        if(IsFBOEnable() == true)
        {
            SetFlipV();
            
            // One swap-and-redraw pass with the heat shimmer parameters set, reset afterwards.
            SetHeatShimmer(shimmersize, shimmercycle);
            SwapFBOImage();
            DrawImageScale(GetFBOImageSub(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
            ResetHeatShimmer();
            
            ResetFlipV();
        }
    } 
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawFBOPulse(float, int)
    //-----------------------------------------------------------------------------------------------------//  
    public void DrawFBOPulse(float pulsesize, int pulsealpha)
    {
        if(IsFBOEnable() == true)
        {
            // Redraws the previous result, then adds a copy scaled by pulsesize about the virtual
            // centre, using additive effect 8 at brightness pulsealpha/255. pulsesize 1.1 with
            // pulsealpha 64 adds a copy 10 percent larger at about a quarter brightness.
            int colormul = GetColorMultiply();
            
            SetFlipV();
            
            SwapFBOImage();
            DrawImageScale(GetFBOImageSub(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
            
            SetColorEffect(8);
            AddColorMultiply(pulsealpha / 255.0f, pulsealpha / 255.0f, pulsealpha / 255.0f);
            // Anchor 0x10 | 0x20 centres the enlarged copy on the middle of the virtual screen.
            DrawImageScale(GetFBOImageSub(), mWidthBase*0.5f, mHeightBase*0.5f, mWidthBase * pulsesize, mHeightBase * pulsesize, (0x10 | 0x20), 0, 0, FBOWIDTH, FBOHEIGHT);
            
            SetColorMultiply(colormul);
            ResetColorEffect();
            
            ResetFlipV();
        }
    }
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawFBORipple(float, float)
    //-----------------------------------------------------------------------------------------------------//  
    public void DrawFBORipple(float ripplesize, float ripplecycle)
    {
        if(IsFBOEnable() == true)
        {
            SetFlipV();
            
            // One swap-and-redraw pass with the ripple parameters set, reset afterwards.
            SetRipple(ripplesize, ripplecycle);
            SwapFBOImage();
            DrawImageScale(GetFBOImageSub(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
            ResetRipple();
            
            ResetFlipV();
        }
    } 
    
    //-----------------------------------------------------------------------------------------------------//
    //  DrawFBOCrack(Gl2dShape[], float, float, float, int)
    //-----------------------------------------------------------------------------------------------------//  
    public void DrawFBOCrack(Gl2dShape[] shape, float gap, float centerx, float centery, int crackcolor)
    {
        if(shape != null && IsFBOEnable() == true)
        {
            // Redraws the previous frame as cut pieces: first the whole frame tinted by crackcolor
            // as a backdrop, unless crackcolor is 0xFFFFFF, then each shape's piece of it, pushed
            // away from the centre by gap.
            int colormul = GetColorMultiply();
            
            SetFlipV();
            
            SwapFBOImage();
            
            if(crackcolor != 0xFFFFFF)
            {    
                AddColorMultiply(crackcolor);
                DrawImageScale(GetFBOImageSub(), 0, 0, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
                SetColorMultiply(colormul);
            }
            
            {   
                Gl2dImage fboimgsub = GetFBOImageSub();
                for(int i=0; i<shape.length; i++)
                {
                    if(shape[i] != null && shape[i].GetVertex() != null)
                    {
                        float x, y;
                        
                        // The offset grows with distance from the centre: a shape centre of
                        // 300,400 with centre 240,400 and gap 0.1 moves the piece 6 right. y uses
                        // centery - mCenterY, the opposite order from x.
                        x = (shape[i].mCenterX - centerx) * gap;
                        y = (centery - shape[i].mCenterY) * gap;
                        
                        fboimgsub.SetShape(shape[i]);
                        DrawImageScale(fboimgsub, x, y, mWidthBase, mHeightBase, 0, 0, 0, FBOWIDTH, FBOHEIGHT);
                    }
                }
                // The shape is cleared from the sub image after the loop so later draws of it are
                // whole.
                fboimgsub.ResetShape();
            }	
            
            ResetFlipV();
        }
    }
}
