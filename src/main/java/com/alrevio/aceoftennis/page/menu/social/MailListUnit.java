/*
 * Renders one row of the mail list and turns a tap on its accept button into a receive request.
 * SetUnit builds the row's children at fixed offsets inside the row: an optional sender picture,
 * the present icon and the accept button. Draw skips rows outside the parent's visible rect,
 * paints the frames and text, then hands off to the base draw. A click is passed to the registered
 * MailListUnitListener with the row itself, and the listener reads the mail back through getUnit.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.menu.asset.AssetDraw;

import data.mail.MailUnit;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseProfileImage;
import tools.ListUnit;
import tools.StaticDraw;

public class MailListUnit extends ListUnit implements BaseButtonListener {
	private final String LOG_TAG	= MailListUnit.class.getSimpleName();
	private final int BUTTON_ACCEPT			= 1001;
	private final int CHILD_PROFILE_IAMGE	= 1002;
	/*=========================================================================*
	 * Instance
	 *=========================================================================*/
	private MailUnit mUnit;
	/**
	 * Receives onMailReceive when the accept button is clicked; while null, clicks are ignored.
	 */
	private MailListUnitListener mListener;
	
	/*=========================================================================*
	 * Constructor - Destructor
	 *=========================================================================*/
	public MailListUnit(MailUnit unit)
	{
		mUnit = unit;
	}
	
	@Override
	public void SetUnit(int x, int y, int w, int h)
	{
		Set(x, y, w, h);
		
		// The picture child is added only when the mail carries an image URL; otherwise only the
		// empty frame painted in Draw shows.
		BaseProfileImage mProfile = null;
		if(mUnit != null && mUnit.getImgURL() != null)
		{
			mProfile = new BaseProfileImage(11,8,92,92,mUnit.getImgURL().get());
		}
		if(mProfile != null)
		{
			AddChild(mProfile);
			mProfile.SetUserData(CHILD_PROFILE_IAMGE);
			// GetParent is dereferenced here, so the row must already be attached to its list when
			// SetUnit runs.
			mProfile.setScreen(GetParent().GetScreenXYWHi());
		}
		
		// The present icon occupies the same 563,18,87x80 rect as the frame Draw paints for it.
		AssetDraw unit = new AssetDraw(563, 18, 87, 80, mUnit.getPresentType(), 100);
		AddChild(unit);
		
		BaseButtonImageSet img = new BaseButtonImageSet(GlobalImageMenu.ImgMail[5], GlobalImageMenu.ImgMail[6], null);
		img.setIconImage(GlobalImageMenu.ImgMail[7], 78,47,119,41,48);
		LocalButton btn = new LocalButton(BUTTON_ACCEPT, 651, 8, 156, 94,img);
		AddChild(btn);
		// The row listens to its own button, so a click reaches OnButtonClick below and from there
		// mListener.
		btn.SetListener(this);
		btn.SetTouchArea(-100, 0, 200, 0);
		btn.SetTouchSize(110);
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWHi parent = GetParent().GetScreenXYWHi();
		XYWHi	unit = GetScreenXYWHi();
		// skip drawing when the unit is outside the visible list area
		if(!WipiTools.HitCheck(parent.X, parent.Y, 0, parent.W, parent.H, 1, unit.X, unit.Y, 0, unit.W, unit.H, 1))
		{
			return;
		}
		
	    
		// The background and frames are painted before super.Draw, at the offsets used for the
		// children in SetUnit; for example, the 92x92 frame at +11,+8 matches the profile
		// picture's rect.
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMail[1], unit.X, unit.Y, unit.W, unit.H, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
			    
		//mail profile image
	    gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMail[2], unit.X+ 11, unit.Y+8,92.0F,92.0F,0,0.0F,0.0F,9999.0F,9999.0F);
	    
	    gl2ddraw.SetColor(0xffffff);
	    // The nickname starts at y+15, the divider sits at y+50 and the message at y+65, each text
	    // given a 440x30 area to the right of the picture.
	    StaticDraw.DrawStringArea(gl2ddraw, mUnit.getNickName().get(),unit.X+ 118, unit.Y+15,440,30, 0,30);
	    gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMail[4], unit.X+ 110, (unit.Y+ 50),450.0F, 5.0F, 0,0.0F,0.0F,9999.0F,9999.0F);
        StaticDraw.DrawStringArea(gl2ddraw, mUnit.getMessage().get(),unit.X+ 118, unit.Y+15+50,440,30, 0,30);
	    
	    gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMail[3], unit.X+ 563, (unit.Y+ 18),87.0F,80.0F, 0,0.0F,0.0F,9999.0F,9999.0F);
		
		super.Draw(gl2ddraw);
	}
	
	/************************************************************************
	 * Property
	 ************************************************************************/
	public void SetListener(MailListUnitListener listener)
	{
		mListener = listener;
	}
	
	/*=========================================================================*
	 * OnButton Listener (BaseButtonListener)
	 *=========================================================================*/
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		// The row is passed rather than its MailUnit, so the listener gets both the view and,
		// through getUnit, the data.
		if(mListener != null)
			mListener.onMailReceive(this);
	}
	
	public MailUnit getUnit()
	{
		return mUnit;
	}

}
