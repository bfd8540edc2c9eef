/*
 * Wraps a Gl2dImage built from a Uri, a URL string or a ready image, and draws it scaled into this
 * object's screen rectangle. Once setScreen has given a region, Step keeps the image loaded while
 * the object's rectangle overlaps that region and releases it once it does not. bClear records
 * whether the image is currently freed. clearImage and loadImage do the same by hand, and every
 * reload prefers the Uri over the URL. Draw passes mImg as it stands, so between a clear and a
 * reload it passes null.
 */
package tools;

import android.net.Uri;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.wipi.WipiTools;

public class BaseProfileImage extends BaseObject {
	
	private final String LOG_TAG = "BaseProfileImage";
	
	/**
	 * Region tested against in Step; while it is null, Step neither loads nor frees anything.
	 */
	private XYWHi mScreen;
	
	private Gl2dImage mImg;
	private Uri mUri;
	private String mURL;

	/**
	 * True once the image has been freed and must be rebuilt from mUri or mURL; a constructor
	 * given a null source leaves it at its default false with no image.
	 */
	private boolean bClear;
	private int nCheck;
	
	public BaseProfileImage(int x,int y,int w,int h,Uri uri) {
		super(x,y,w,h);
		
		mUri = uri;
		if(mUri!=null){
			mImg = new Gl2dImage(mUri);
			bClear = false;
		}
	}
	
	/**
	 * No Uri or URL is kept here, so once Step or clearImage frees this image, nothing can rebuild
	 * it.
	 */
	public BaseProfileImage(int x,int y,int w,int h,Gl2dImage img) {
		super(x,y,w,h);
		
		mImg = img;
		bClear = false;
	}
	
	public BaseProfileImage(int x,int y,int w,int h,String url) {
		super(x,y,w,h);
		
		mURL = url;
		if(mURL!=null){
			mImg = new Gl2dImage(mURL);
			bClear = false;
		}
	}
	
	public void Release() {
		if(mURL!=null) mURL = null;
		if(mUri!=null) mUri = null;
		if(mImg!=null){
			mImg.Release();
			mImg = null;
		}
		if(mScreen!=null) mScreen = null;
		super.Release();
	}
	
	public void clearImage(){
		if(mImg!=null){
			mImg.Clear();
			mImg.Release();
			mImg = null;
		}
		bClear = true;
	}
	
	public void loadImage(){
		if(mImg==null){
			if(mUri!=null){
				mImg = new Gl2dImage(mUri);
				bClear = false;
			}else if(mURL!=null){
				mImg = new Gl2dImage(mURL);
				bClear = false;
			}
		}
	}
	
	synchronized public int Step(){
		XYWHi xywh = GetScreenXYWHi();
		
		if(mScreen!=null){
			
			// load the image while on screen, free it once it leaves the screen
			if(WipiTools.HitCheck(mScreen.X, mScreen.Y, 0, mScreen.W, mScreen.H, 1, xywh.X, xywh.Y, 0, xywh.W, xywh.H, 1) == true){
				// Rebuild only after an earlier clear, so an already loaded image is not recreated
				// on each frame.
				if(bClear==true){
					if(mImg!=null){
						mImg.Release();
						mImg = null;
					}
					if(mUri!=null){
						mImg = new Gl2dImage(mUri);
						bClear = false;
					}else if(mURL!=null){
						mImg = new Gl2dImage(mURL);
						bClear = false;
					}
				}
			}else{
				// The bClear guard makes the release happen once on leaving the region, not on
				// every frame offscreen.
				if(bClear==false){
					if(mImg!=null){
						mImg.Clear();
						mImg.Release();
						mImg = null;
					}
					bClear = true;
				}
			}
		}
		
		return super.Step();
	}
	
	synchronized public void Draw(Gl2dDraw gl2ddraw){
		XYWHi xywh = GetScreenXYWHi();
		gl2ddraw.DrawImageScale(mImg, xywh.X, xywh.Y, xywh.W, xywh.H, 0 , 0, 0, 9999, 9999);
		super.Draw(gl2ddraw);
	}
	
	/**
	 * Clears the image data but keeps the mImg object; setting bClear makes the next on-screen
	 * Step release it and build a new one.
	 */
	public void ClearGl2dImage() {
		if(mImg!=null){
			mImg.Clear();
			bClear = true;
		}
		super.ClearGl2dImage();
	}
	
	/**
	 * Copies the four values, so later changes to the caller's xywh do not move the region.
	 */
	public void setScreen(XYWHi xywh){
		if(mScreen!=null) mScreen = null;
		mScreen = new XYWHi();
		mScreen.Set(xywh.X, xywh.Y, xywh.W, xywh.H);
	}
}
