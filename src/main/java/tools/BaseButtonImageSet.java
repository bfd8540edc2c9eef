/*
 * Draws a button face from an off image and an on image, picking one by the pressed flag. It also
 * owns three kinds of child overlays (images, numbers and text areas), each split into three
 * groups: always shown, shown while not pressed, and shown while pressed. Every add call tags the
 * new child with its group's base id plus that group's running counter. setState, SetVisible,
 * setPress and the two child-visibility methods rebuild those ids from the counters to fetch the
 * children through GetChild. setState dims the face and all children together, while setPress
 * swaps which of the off and on groups is visible.
 */
package tools;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

public class BaseButtonImageSet extends BaseImageSet
{
	private final String LOG_TAG = "BaseButtonImageSet";

	// true : on, false : off
	private boolean bState,bPress;

	private Gl2dImage mImgOff;
	private Gl2dImage mImgOn;
    /**
     * Alpha that draw applies to the face; after the no-argument constructor it stays 0 until set,
     * setAlpha or setState assigns one, and draw then passes 0 to SetAlpha.
     */
    private int nAlpha;

	/**
	 * Group base ids sit 100 apart, so a group's children get base, base+1 and so on; a group
	 * holds 100 children before its ids reach the next group's base.
	 */
	private final int	OFFCHILD_IMAGE_ID		= 100;
	private final int   ONCHILD_IMAGE_ID 		= 200;
	private final int   CHILD_IMAGE_ID 			= 300;

	private final int   OFFCHILD_NUMBER_ID 		= 400;
	private final int   ONCHILD_NUMBER_ID 		= 500;
	private final int   CHILD_NUMBER_ID 		= 600;

	private final int   OFFCHILD_TEXT_ID 		= 700;
	private final int   ONCHILD_TEXT_ID 		= 800;
	private final int   CHILD_TEXT_ID 			= 900;


	/**
	 * Each counter is both the next free offset in its group and the number of children the loops
	 * below fetch, so it must only grow when a child is really added.
	 */
	private int nImage_OffChildCount;
	private int nImage_OnChildCount;
	private int nImage_ChildCount;

	private int nNumber_OffChildCount;
	private int nNumber_OnChildCount;
	private int nNumber_ChildCount;

	private int nText_OffChildCount;
	private int nText_OnChildCount;
	private int nText_ChildCount;


	public static final int TYPE_NUMBER         		= 1;
	public static final int TYPE_NUMBER_PRE     		= 3;
	public static final int TYPE_NUMBER_COMMA   		= 5;
	public static final int TYPE_NUMBER_COMMA_PRE       = 6;
	public static final int TYPE_NUMBER_POINT           = 7;

	
	/**
	 * Passes the same image for both states, so pressing does not change the face.
	 */
	public BaseButtonImageSet(Gl2dImage img){
		set(img,img,null);
	}

	public BaseButtonImageSet(Gl2dImage img_off,Gl2dImage img_on){
		set(img_off,img_on,null);
	}

	public BaseButtonImageSet(Gl2dImage img_off,Gl2dImage img_on, Gl2dImage img_text){
		set(img_off,img_on,img_text);
	}

	public BaseButtonImageSet(){
	}
	
	/**
	 * Sets both faces, marks the button enabled and resets the face alpha to fully opaque.
	 */
	public void set(Gl2dImage img_off,Gl2dImage img_on, Gl2dImage img_text)
	{
        setOffImage(img_off);
        setOnImage(img_on);
		bState = true;
        nAlpha = 255;
	}
	

	public void setOffImage(Gl2dImage img)
	{
		mImgOff = img;
	}

   public void setOnImage(Gl2dImage img)
   {
      mImgOn = img;
   }

	/**
	 * A null image adds no child; the public callers do not call this for a null image, so their
	 * counters only count children that were added.
	 */
	private void setIconImage(Gl2dImage img, int x, int y, int w, int h, int anchor,int id){
		if(img != null)
		{
			BaseImage mImg = new BaseImage(img, x, y, w, h, anchor);
			AddChild(mImg);
			mImg.SetUserData(id);	
		}
	}

	/**
	 * The counter increments only for a non-null image, so a null call leaves no gap in the image
	 * ids.
	 */
	public void setIconImage(Gl2dImage img, int x, int y, int w, int h, int anchor){
		if(img != null) setIconImage(img,x,y,w,h,anchor,CHILD_IMAGE_ID+nImage_ChildCount++);
	}

	public void setOffIconImage(Gl2dImage img_off, int x, int y, int w, int h, int anchor){
		if(img_off != null) setIconImage(img_off,x,y,w,h,anchor,OFFCHILD_IMAGE_ID+nImage_OffChildCount++);
	}

	public void setOnIconImage(Gl2dImage img_off, int x, int y, int w, int h, int anchor) {
		if(img_off != null) setIconImage(img_off,x,y,w,h,anchor,ONCHILD_IMAGE_ID+nImage_OnChildCount++);
	}	
	
	/**
	 * A below_num of 0 selects the BaseNumber constructor that takes img_pre; any other value
	 * selects the one that takes below_num and does not receive img_pre.
	 */
	private void setNumImage(int num, int below_num,Gl2dImage img[], Gl2dImage img_comma, Gl2dImage img_pre, int x,
			int y, int anchor, int size, int type,int id, int gap) {
		BaseNumber number;
		if (below_num == 0) {
			number = new BaseNumber(num, img, img_comma, img_pre, x, y, anchor, size, gap);
		} else {
			number = new BaseNumber(num, below_num, img, img_comma, x, y, anchor, size, gap);
		}
		number.setType(type);
		AddChild(number);
		number.SetUserData(id);
	}
	
	public void setNumImage(int num, Gl2dImage img[], Gl2dImage img_comma, Gl2dImage img_pre, int x,
			int y, int anchor, int size, int type, int gap) {
		setNumImage(num, 0, img, img_comma, img_pre, x, y, anchor, size, type,CHILD_NUMBER_ID+nNumber_ChildCount++,gap);
	}

	public void setNumImage(int num, int below_num, Gl2dImage img[], Gl2dImage img_comma, Gl2dImage img_pre, int x,
			int y, int anchor, int size, int type, int gap) {
		setNumImage(num, below_num, img, img_comma, img_pre, x, y, anchor, size, type,CHILD_NUMBER_ID+nNumber_ChildCount++,gap);
	}	

	/**
	 * The off and on number groups always pass 0 for below_num, so they always use the img_pre
	 * form.
	 */
	public void setOffNumImage(int num,Gl2dImage img[], Gl2dImage img_comma, Gl2dImage img_pre, int x,
				int y, int anchor, int size, int type, int gap) {
		setNumImage(num, 0, img, img_comma, img_pre, x, y, anchor, size, type,OFFCHILD_NUMBER_ID+nNumber_OffChildCount++,gap);
	}

	public void setOnNumImage(int num, Gl2dImage img[], Gl2dImage img_comma,
			Gl2dImage img_pre, int x, int y, int anchor, int size, int type, int gap) {
		setNumImage(num, 0, img, img_comma, img_pre, x, y, anchor, size, type,ONCHILD_NUMBER_ID+nNumber_OnChildCount++,gap);
	}


	/**
	 * Unlike images there is no null check, so every call adds a text child and uses up an id from
	 * its caller's counter.
	 */
	private void setText(String str,int x, int y, int w, int h, int anchor, int color, int font_size,int id){
		BaseTextArea text = new BaseTextArea(x, y, w, h, str, anchor, color, font_size);
		AddChild(text);
		text.SetUserData(id);
	}

	public void setText(String str,int x, int y, int w, int h, int anchor, int color, int font_size){
		setText(str,x,y,w,h,anchor,color,font_size,CHILD_TEXT_ID+nText_ChildCount++);
	}

	public void setOffText(String str,int x, int y, int w, int h, int anchor, int color,int font_size) {
		setText(str,x,y,w,h,anchor,color,font_size,OFFCHILD_TEXT_ID+nText_OffChildCount++);
	}

	public void setOnText(String str,int x, int y, int w, int h, int anchor, int color, int font_size) {
		setText(str,x,y,w,h,anchor,color,font_size,ONCHILD_TEXT_ID+nText_OnChildCount++);
	}


	/**
	 * Sets the bounds first, then applies the enabled state through setState, which also sets the
	 * face alpha and every child's alpha.
	 */
	@Override
	public void init(int x, int y, int w, int h, boolean state)
	{
		Set(x,y,w,h);
		setState(state);
	}
	@Override
	public void setState(boolean state)
	{
		// Enabled gives alpha 255 and disabled gives 50; for example, setState(false) stores 50 in
		// nAlpha through the overridden setAlpha and sets 50 on every child in all nine groups.
		bState = state;
		int alpha = 255;
		if(!bState)
			alpha = 50;
		setAlpha(alpha);

		// Each cast relies on the ids base+i, for i below the counter, having been added by the
		// matching add method for that kind.
		for(int i=0;i<nImage_ChildCount;i++){
			((BaseImage)GetChild(CHILD_IMAGE_ID+i)).SetAlpha(alpha);
		}
		for(int i=0;i<nNumber_ChildCount;i++){
			((BaseNumber)GetChild(CHILD_NUMBER_ID+i)).SetAlpha(alpha);
		}
		for(int i=0;i<nText_ChildCount;i++){
			((BaseTextArea)GetChild(CHILD_TEXT_ID+i)).SetAlpha(alpha);
		}

		for(int i=0;i<nImage_OffChildCount;i++){
			((BaseImage)GetChild(OFFCHILD_IMAGE_ID+i)).SetAlpha(alpha);
		}
		for(int i=0;i<nNumber_OffChildCount;i++){
			((BaseNumber)GetChild(OFFCHILD_NUMBER_ID+i)).SetAlpha(alpha);
		}
		for(int i=0;i<nText_OffChildCount;i++){
			((BaseTextArea)GetChild(OFFCHILD_TEXT_ID+i)).SetAlpha(alpha);
		}

		for(int i=0;i<nImage_OnChildCount;i++){
			((BaseImage)GetChild(ONCHILD_IMAGE_ID+i)).SetAlpha(alpha);
		}
		for(int i=0;i<nNumber_OnChildCount;i++){
			((BaseNumber)GetChild(ONCHILD_NUMBER_ID+i)).SetAlpha(alpha);
		}
		for(int i=0;i<nText_OnChildCount;i++){
			((BaseTextArea)GetChild(ONCHILD_TEXT_ID+i)).SetAlpha(alpha);
		}
	}

	@Override
	public void SetVisible(boolean visible) {
		for(int i=0;i<nImage_ChildCount;i++){
			((BaseImage)GetChild(CHILD_IMAGE_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nNumber_ChildCount;i++){
			((BaseNumber)GetChild(CHILD_NUMBER_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nText_ChildCount;i++){
			((BaseTextArea)GetChild(CHILD_TEXT_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nImage_OffChildCount;i++){
			((BaseImage)GetChild(OFFCHILD_IMAGE_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nNumber_OffChildCount;i++){
			((BaseNumber)GetChild(OFFCHILD_NUMBER_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nText_OffChildCount;i++){
			((BaseTextArea)GetChild(OFFCHILD_TEXT_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nImage_OnChildCount;i++){
			((BaseImage)GetChild(ONCHILD_IMAGE_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nNumber_OnChildCount;i++){
			((BaseNumber)GetChild(ONCHILD_NUMBER_ID+i)).SetVisible(visible);
		}
		for(int i=0;i<nText_OnChildCount;i++){
			((BaseTextArea)GetChild(ONCHILD_TEXT_ID+i)).SetVisible(visible);
		}
		super.SetVisible(visible);
	}

	@Override
	public void setAlpha(int alpha) {
		nAlpha = alpha;
	}
	@Override
	public void setPress(boolean press) {
		bPress = press;
		if(!bPress)
		{
			setOffChildVisible(true);
			setOnChildVisible(false);
		}
		else
		{
			setOffChildVisible(false);
			setOnChildVisible(true);
		}
	}

	public void setOffChildVisible(boolean state){
		for (int i = 0; i < nImage_OffChildCount; i++) {
			((BaseImage) GetChild(OFFCHILD_IMAGE_ID + i)).SetVisible(state);
		}
		for(int i=0;i<nNumber_OffChildCount;i++){
			((BaseNumber)GetChild(OFFCHILD_NUMBER_ID+i)).SetVisible(state);
		}
		for(int i=0;i<nText_OffChildCount;i++){
			((BaseTextArea)GetChild(OFFCHILD_TEXT_ID+i)).SetVisible(state);
		}
	}
	public void setOnChildVisible(boolean state){
		for (int i = 0; i < nImage_OnChildCount; i++) {
			((BaseImage) GetChild(ONCHILD_IMAGE_ID + i)).SetVisible(state);
		}
		for(int i=0;i<nNumber_OnChildCount;i++){
			((BaseNumber)GetChild(ONCHILD_NUMBER_ID+i)).SetVisible(state);
		}
		for(int i=0;i<nText_OnChildCount;i++){
			((BaseTextArea)GetChild(ONCHILD_TEXT_ID+i)).SetVisible(state);
		}
	}


	@Override
	public
	synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {
		// Draws at the object's current screen rectangle.
		XYWHi xywh = GetScreenXYWHi();
		draw(gl2ddraw,xywh.X, xywh.Y, xywh.W, xywh.H);
	}

	public void draw(Gl2dDraw gl2ddraw,float x, float y, float w, float h)
	{
		if(GetVisible())
		{
			// Alpha is only set when it is not 255, but ResetAlpha runs after every visible draw.
			if(nAlpha != 255)
				gl2ddraw.SetAlpha(nAlpha);
	       // With no on image, the off image is drawn whatever the pressed flag is; with an on
	       // image, bPress picks on or off, and a missing off image draws nothing while not
	       // pressed.
	       if(mImgOn != null)
	       {
			if(!bPress)
			{
			    if(mImgOff != null)
			    {
			    	gl2ddraw.DrawImageScale(mImgOff, x, y,w,h, 0, 0, 0, 9999, 9999);            		
			    }
			}
			else
			{
			    if(mImgOn != null)
			    {
			    	gl2ddraw.DrawImageScale(mImgOn, x, y,w,h, 0, 0, 0, 9999, 9999);
			    }
			}
	       }
	       else
	       {
	    	   if(mImgOff != null)
	    		   	gl2ddraw.DrawImageScale(mImgOff, x, y,w,h, 0, 0, 0, 9999, 9999);
	       }
			gl2ddraw.ResetAlpha();
       }
	}
	
}
